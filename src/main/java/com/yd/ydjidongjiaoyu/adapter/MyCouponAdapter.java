/*
 * Shows coupons from a static list as plain rows with the title, a "start~end" period and a "￥ "
 * amount, with no click handling. The list is shared by every instance and is emptied when a new
 * adapter is built, so it has to be filled after construction and then setNotifilDataChanged must
 * be called.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.MyCouponsBeans;

import java.util.ArrayList;

public class MyCouponAdapter extends BaseAdapter {
	
	private Context mContext;
	private static ArrayList<MyCouponsBeans> mDatas = new ArrayList<MyCouponsBeans>();
	/**
	 * Kept from the constructor, but getView here does not use it.
	 */
	private String titleName;
	
	public MyCouponAdapter(Context mContext, String titleName) {
		super();
		this.mContext = mContext;
		this.titleName = titleName;
		if(mDatas.size()>0)
			mDatas.clear();
	}

	public void setNotifilDataChanged(){
		this.notifyDataSetChanged();
	}


	public static ArrayList<MyCouponsBeans> getmDatas() {
		// The live list; changes show only after setNotifilDataChanged.
		return mDatas;
	}

	public static void setmDatas(ArrayList<MyCouponsBeans> mDatas) {
		MyCouponAdapter.mDatas = mDatas;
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
		// Position-based ids, so they are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder mHolder;
		if(convertView==null){
			mHolder =new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_coupon, null);
			mHolder.title=(TextView)convertView.findViewById(R.id.title_tv);
			mHolder.limit=(TextView)convertView.findViewById(R.id.time_tv);
			mHolder.money =(TextView)convertView.findViewById(R.id.money_tv);
			convertView.setTag(mHolder);
		}else{
			mHolder=(ViewHolder)convertView.getTag();
		}
		final MyCouponsBeans bean =mDatas.get(position);
		mHolder.title.setText(bean.getTitle());
		// Joins the two times with "~", so "a" and "b" show as "a~b".
		mHolder.limit.setText(bean.getStarttime()+"~"+bean.getEndtime());
		mHolder.money.setText("￥ "+bean.getMoney());
		
		return convertView;
	}
	
	private class ViewHolder{
		TextView title,money,limit;
	}
}
