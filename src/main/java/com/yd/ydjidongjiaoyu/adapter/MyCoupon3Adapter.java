/*
 * Shows coupons from a static list as rows with title, "start~end" period, "￥ " amount and a fixed
 * background, and opens MyCouponDetailActivity with the tapped coupon and the adapter's title
 * name. The list is shared by every instance and is emptied when a new adapter is built, so
 * callers fill it after construction through getmDatas or setmDatas and then call
 * setNotifilDataChanged.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.MyCouponDetailActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.MyCouponsBeans;

import java.util.ArrayList;

public class MyCoupon3Adapter extends BaseAdapter { 
	
	private Context mContext;
	/**
	 * Static, shared by every instance of this class, and kept apart from the lists of the other
	 * coupon adapters.
	 */
	private static ArrayList<MyCouponsBeans> mDatas = new ArrayList<MyCouponsBeans>();
	private String titleName;

	public MyCoupon3Adapter(Context mContext, String titleName) {
		super();
		this.mContext = mContext;
		this.titleName = titleName;
		// Empties the list currently held, even one a caller passed in earlier through setmDatas.
		if(mDatas.size()>0)
			mDatas.clear();
	}

	public void setNotifilDataChanged(){
		this.notifyDataSetChanged();
	}

	public static ArrayList<MyCouponsBeans> getmDatas() {
		// Returns the live list so that a caller can change it in place before it notifies the
		// adapter.
		return mDatas;
	}

	public static void setmDatas(ArrayList<MyCouponsBeans> mDatas) {
		// Swaps the reference for all instances; callers still need to call setNotifilDataChanged.
		MyCoupon3Adapter.mDatas = mDatas;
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
		// The position doubles as the id, so ids shift when items move.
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
			mHolder.img =(RelativeLayout) convertView.findViewById(R.id.yh_imgs);
			convertView.setTag(mHolder);
		}else{
			mHolder=(ViewHolder)convertView.getTag();
		}
		final MyCouponsBeans bean =mDatas.get(position);
		mHolder.title.setText(bean.getTitle());
		// Set on every bind so that recycled rows keep one title color.
		mHolder.title.setTextColor(convertView.getResources().getColor(R.color.titleColor));
		mHolder.limit.setText(bean.getStarttime()+"~"+bean.getEndtime());
		mHolder.money.setText("￥ "+bean.getMoney());

		// Every coupon gets the same background, whatever its period.
		mHolder.img.setBackgroundResource(R.drawable.yh_gq);
		
		// The listener is rebound each time so it captures this row's bean, since the view may be
		// reused for another item.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				Intent intent = new Intent(mContext,MyCouponDetailActivity.class);
				Bundle b=new Bundle();
				b.putSerializable("data", bean);
				b.putString("titleName", titleName);
				intent.putExtras(b);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	
	private class ViewHolder{
		TextView title,money,limit;
		RelativeLayout img;
	}
}
