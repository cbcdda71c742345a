/*
 * An adapter for a user's activity list. Each row shows the title, validity period, signup count
 * and picture, and a tap opens LifeActivitysActivity in view mode. The public constructor binds to
 * the static shared mDatas, while the protected one lets a subclass supply its own list and,
 * through limitPrefix, a prefix for the validity text. Both constructors clear the list they are
 * given, so creating an adapter empties any data already loaded into that list.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.LifeActivitysActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.LifeActiveBean;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

/**
 * 我的活动 未使用
 */
public class MyActivityAdapter1 extends BaseAdapter {

	private Context mContext;
	private String titleName;
	/**
	 * This list is static and shared by every instance made with the public constructor and by
	 * callers of getmDatas.
	 */
	private static ArrayList<LifeActiveBean> mDatas = new ArrayList<LifeActiveBean>();
	// 本页的数据（未使用、已使用、已过期 各有一份）
	private ArrayList<LifeActiveBean> datas;

	public MyActivityAdapter1(Context context, String titleName) {
		this(context, titleName, mDatas);
	}

	protected MyActivityAdapter1(Context context, String titleName, ArrayList<LifeActiveBean> datas) {
		this.mContext = context;
		this.titleName = titleName;
		this.datas = datas;
		// Because of this clear, a new adapter over mDatas discards whatever an earlier adapter
		// was showing.
		datas.clear();
	}

	/**
	 * This returns the static list itself, so data added through it is what instances from the
	 * public constructor display.
	 */
	public static ArrayList<LifeActiveBean> getmDatas() {
		return mDatas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.coupon_listview_item, null);
			holder.titleTxt = (TextView) convertView.findViewById(R.id.title);
			holder.limitTxt = (TextView) convertView.findViewById(R.id.limit);
			holder.numTxt = (TextView) convertView.findViewById(R.id.num);
			holder.picImg = (ImageView) convertView.findViewById(R.id.pic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final LifeActiveBean bean = datas.get(position);
		holder.titleTxt.setText(bean.getTitle());
		// For example, with the default empty prefix and times A and B, the text reads "有效期：A至B".
		holder.limitTxt.setText(limitPrefix() + "有效期：" + bean.getBegintime() + "至" + bean.getEndtime());
		holder.numTxt.setText("可报名人数: " + bean.getNum());
		holder.picImg.setScaleType(ImageView.ScaleType.FIT_XY);
		if (bean.getPicurl() != null && bean.getPicurl().length() > 0) {
			AsyncImageLoader.ShowView(bean.getPicurl(), holder.picImg);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 我的活动 只查看, 不再报名
				Intent intent = new Intent(mContext, LifeActivitysActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("bean", bean);
				intent.putExtras(b);
				intent.putExtra("sate", "1");
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * 有效期前的字
	 */
	protected String limitPrefix() {
		return "";
	}

	class ViewHolder {
		TextView titleTxt, limitTxt, numTxt;
		ImageView picImg;
	}
}
