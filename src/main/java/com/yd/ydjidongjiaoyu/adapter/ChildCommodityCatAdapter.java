/*
 * Shows commodity category titles as rows of the fenlei layout and turns a tap on a row into a
 * launch of CommodityActivity. Callers fill the public mDatas list directly, and getCount, getItem
 * and getView all read it. The view for position 0 is always labelled "全部", whatever its bean
 * holds. The constructor's sortid goes out with every click, and its catname only with the first
 * row. getIndexData is separate from display and asks HttpInterface for index data through the
 * hosting activity's own handler.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.ClassifyIndexActivity;
import com.yd.ydjidongjiaoyu.activity.CommodityActivity;
import com.yd.ydjidongjiaoyu.activity.LindexActivity;
import com.yd.ydjidongjiaoyu.activity.ListActivity;
import com.yd.ydjidongjiaoyu.activity.LoadingActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CommodityCategoryBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 *
 * 首页栏目的子adapter
 *
 *
 */
public class ChildCommodityCatAdapter extends BaseAdapter {
	/**
	 * Filled by callers; a row's position is its index here, which getItemId also returns.
	 */
	public ArrayList<CommodityCategoryBean> mDatas = new ArrayList<CommodityCategoryBean>();
	private LayoutInflater inflater;
	private Context mContext;
	private Handler mHandler;
	String sortid="";
	String catname="";
	
	public ChildCommodityCatAdapter(Context context, Handler mHandler,String sortid,String catname) {
		this.mHandler = mHandler;
		mContext = context;
		this.sortid=sortid;
		this.catname=catname;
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

		// Holder pattern: a recycled row already carries its ListItem as tag, so findViewById runs
		// only when a row is first inflated.
		if (convertView == null) {
			listItem = new ListItem();
			inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.fenlei, null, false);
			listItem.tv_1 = (TextView) convertView.findViewById(R.id.circle_tv);
			convertView.setTag(listItem);
		} else {
			listItem = (ListItem) convertView.getTag();
		}

		final CommodityCategoryBean bean = mDatas.get(position);
		listItem.tv_1.setText(bean.getTitle());
		// The first entry stands for the whole category, so its own title is overwritten on
		// screen.
		if (position == 0) {
			listItem.tv_1.setText("全部");
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						mContext,
						CommodityActivity.class);
				intent.putExtra("ENTER_MAIL", ClassifyIndexActivity.class.getName());
				intent.putExtra("eventid","noeventid");
				intent.putExtra("name","商城");
				intent.putExtra("position",position);
				intent.putExtra("sortid",sortid);
				// Row 0 sends the constructor's catname and an empty calss_id extra. Any other row
				// sends its bean's id as classid and its title as catname; for example, a tap on
				// row 2 sends mDatas.get(2).getId_N().
				if (position==0){
					intent.putExtra("catname",catname);
					intent.putExtra("calss_id","");
				}else {
					intent.putExtra("classid",bean.getId_N());
					intent.putExtra("catname",bean.getTitle());
				}
				intent.putExtra("brandid","");
				Bundle b = new Bundle();
				// The shop object held by the application goes along as the serializable "data"
				// extra.
				b.putSerializable("data", YidongApplication.App.getShop());
				intent.putExtras(b);
				// mContext must be an Activity, because the transition call right after the start
				// casts it.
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
	public class ListItem {
		TextView tv_1;
	}

	/**
	 * @Title: getIndexData
	 * @Description: 获取数据
	 */
	public void getIndexData() {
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
