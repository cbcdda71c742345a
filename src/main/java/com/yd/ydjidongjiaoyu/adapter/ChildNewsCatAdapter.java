/*
 * Shows news category titles as grid cells of the listview_item layout, each sized from the screen
 * width, and opens a screen when one is tapped. The target depends on the tid of the navigation
 * bean given to the constructor. A tid of "1" opens NewsCatActivity, "2" opens AlbumCatsActivity,
 * and any other value makes the tap do nothing. Each launch carries the tapped bean's id together
 * with the constructor's sortid, title name, navigation bean and full navigation list. Callers
 * fill the public mDatas list, and getIndexData separately asks HttpInterface for index data
 * through the host activity's handler.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.AlbumCatsActivity;
import com.yd.ydjidongjiaoyu.activity.LindexActivity;
import com.yd.ydjidongjiaoyu.activity.ListActivity;
import com.yd.ydjidongjiaoyu.activity.LoadingActivity;
import com.yd.ydjidongjiaoyu.activity.NewsCatActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.NewsCateLongBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

/**
 *
 * 首页栏目的子adapter
 *
 *
 */
public class ChildNewsCatAdapter extends BaseAdapter {
	public ArrayList<NewsCateLongBean> mDatas = new ArrayList<NewsCateLongBean>();
	/**
	 * The whole navigation list, sent unchanged as the "data" extra so the opened screen receives
	 * every entry.
	 */
	ArrayList<CustomerNavigationBean> Datas = new ArrayList<CustomerNavigationBean>();
	private LayoutInflater inflater;
	private Context mContext;
	String sortid="";
	/**
	 * Navigation entry whose tid picks the target activity; it must be non-null before any cell is
	 * tapped.
	 */
	CustomerNavigationBean cusbean;
	String titlename="";
	public ChildNewsCatAdapter(Context context, ArrayList<CustomerNavigationBean> Datas,String sortid,String titlename,CustomerNavigationBean cusbean) {
		mContext = context;
		this.Datas=Datas;
		this.sortid=sortid;
		this.titlename=titlename;
		this.cusbean=cusbean;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ParentListItem parentListItem = null;

		if (convertView == null) {
			parentListItem = new ParentListItem();
			inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.listview_item, null, false);
			
			parentListItem.tv_1 = (TextView) convertView.findViewById(R.id.city);
			//获得屏幕信息
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int w = display.getWidth();
			display.getHeight();
			// Cells are a quarter of the screen wide and an eighth tall, for example 270 by 135 px
			// on a 1080 px wide screen.
			convertView.setLayoutParams(new AbsListView.LayoutParams(w/4, w/8));
			
			convertView.setTag(parentListItem);
		} else {
			parentListItem = (ParentListItem) convertView.getTag();
		}

		final NewsCateLongBean bean = mDatas.get(position);
		parentListItem.tv_1.setText(bean.getTitle());
		// The first cell is relabelled "全部", yet its click still sends the id of the bean at index
		// 0.
		if (position == 0) {
			parentListItem.tv_1.setText("全部");
		}
		MyUtil.setVisibleGrid(convertView);
		convertView.setOnClickListener(new View.OnClickListener() {
			// Kept on the listener instance, which getView creates anew on every call.
			private Intent intent;

			@Override
			public void onClick(View v) {
				if (cusbean.getTid_N().equals("1")) {
					intent = new Intent(
							mContext,
							NewsCatActivity.class);
				}else if (cusbean.getTid_N().equals("2")){
					intent = new Intent(
							mContext,
							AlbumCatsActivity.class);
				}
				// 只有新闻和相册两种栏目可跳转
				if (intent == null) {
					return;
				}
					Bundle b = new Bundle();
					// The extras mix three sources: eventid and title come from the navigation
					// bean, classid from the tapped category, and name from the constructor's
					// titlename.
					b.putSerializable("currentNavigaiton",cusbean);
					b.putSerializable("data",Datas);
					intent.putExtra("classid", bean.getId_N());
					intent.putExtra("sortid",sortid);
					intent.putExtras(b);
					intent.putExtra("eventid", cusbean.getId_N());
					intent.putExtra("title",cusbean.getTitle());
					intent.putExtra("name",titlename);
					// mContext must be an Activity, since the transition call that follows casts
					// it.
					mContext.startActivity(intent);
					((Activity) mContext).overridePendingTransition(
							R.anim.zoomin, R.anim.zoomout);
			}
		});
		return convertView;
	}

	/**
	 * 说明：门户item的子item
	 */
	public class ParentListItem {
		TextView tv_1;
	}

	/**
	 * @Title: getIndexData
	 * @Description: 获取数据
	 */
	public void getIndexData() {
		// Only the three listed activity types are handled; any other context makes no request.
		if (mContext instanceof LindexActivity) {
			HttpInterface.getIndexList(mContext,
					((LindexActivity) mContext).mHandler, 1, 5, 10);
		} else if (mContext instanceof LoadingActivity) {
			HttpInterface.getIndexList(mContext,
					((LoadingActivity) mContext).mHandler, 1, 5, 10);
		} else if (mContext instanceof ListActivity) {
			HttpInterface.getIndexList(mContext,
					((ListActivity) mContext).mHandler, 1, 5, 10);
		}
	}

}
