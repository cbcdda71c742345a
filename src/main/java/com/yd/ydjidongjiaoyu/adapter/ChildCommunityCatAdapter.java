/*
 * Shows community circle titles in a grid of fenlei cells, each sized from the screen width, and
 * routes taps by position. Row 0, labelled "全部", opens CircleActivity with the constructor's id
 * and groupPosition. Every other row opens GroupListActivity for that bean's id and title. Callers
 * fill the public mDatas list, which getCount, getItem and getView read. getIndexData asks
 * HttpInterface for index data through the host activity's handler and does nothing for other
 * contexts.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CircleActivity;
import com.yd.ydjidongjiaoyu.activity.GroupListActivity;
import com.yd.ydjidongjiaoyu.activity.LindexActivity;
import com.yd.ydjidongjiaoyu.activity.ListActivity;
import com.yd.ydjidongjiaoyu.activity.LoadingActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CircleBeans;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 * 
 * 首页栏目的子adapter
 * 
 */
public class ChildCommunityCatAdapter extends BaseAdapter {
	public ArrayList<CircleBeans> mDatas = new ArrayList<CircleBeans>();
	private LayoutInflater inflater;
	private Context mContext;
	private Handler mHandler;
	String sortid="";
	/**
	 * Position of the parent group this child grid belongs to, forwarded to CircleActivity as the
	 * "position" extra.
	 */
	private int groupPosition;
	private String id;
	
	public ChildCommunityCatAdapter(Context context, Handler mHandler,String id,int groupPosition) {
		this.mHandler = mHandler;
		mContext = context;
		this.id=id;
		this.groupPosition=groupPosition;
				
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

		ListItem listItem = null;

		// Screen measurement and layout params run only for freshly inflated cells; recycled cells
		// keep the size set here.
		if (convertView == null) {
			listItem = new ListItem();
			inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.fenlei, null, false);
			listItem.tv_1 = (TextView) convertView.findViewById(R.id.circle_tv);
			// 获得屏幕信息
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int w = display.getWidth();
			display.getHeight();
			// Each cell is a quarter of the screen wide and half that tall; on a 1080 px wide
			// display that is 270 by 135 px.
			convertView.setLayoutParams(new AbsListView.LayoutParams(w / 4, w / 8));
		
			convertView.setTag(listItem);
		} else {
			listItem = (ListItem) convertView.getTag();
		}

		final CircleBeans bean = mDatas.get(position);
		listItem.tv_1.setText(bean.getTitle());
		// The first cell always reads "全部", whatever bean sits at index 0, so it acts as the entry
		// for all.
		if (position == 0) {
			listItem.tv_1.setText("全部");
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (position==0){
					Intent intent = new Intent(
							mContext,
							CircleActivity.class);

					Bundle b = new Bundle();
					// Takes the bid of the first entry in the application's local list, so that
					// list must be non-empty when row 0 is tapped.
					intent.putExtra("eventid", YidongApplication.App.getmLocal().get(0).getBid_N());
					intent.putExtra("position",groupPosition);
					intent.putExtra("id",id);
					intent.putExtra("name","");
					Log.e(groupPosition+"",groupPosition+"");
					// The bundle is empty on this branch; only the extras set directly on the
					// intent carry data.
					intent.putExtras(b);
					mContext.startActivity(intent);
				}else{
					Intent intent = new Intent(
							mContext,
							GroupListActivity.class);
					Bundle b = new Bundle();
					// Other rows attach the application's forum object as the serializable "data"
					// extra, beside the group id and title.
					b.putSerializable("data", YidongApplication.App.getForum());
					intent.putExtra("gid", bean.getId_N());
					intent.putExtra("titlename", bean.getTitle());
					intent.putExtras(b);
					mContext.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	/**
	 * 说明：门户item的子item
	 */
	public class ListItem {
		TextView tv_1;
	}

	/**
	 * @Title: getIndexData
	 * @Description: 获取数据
	 */
	public void getIndexData() {
		// Only the three listed activity types are handled; with any other context no request is
		// made.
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
