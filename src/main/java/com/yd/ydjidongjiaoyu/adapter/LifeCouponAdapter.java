/*
 * Binds coupon beans to rows of the yhq_listview_item layout and opens a detail screen when a row
 * is tapped. Callers fill the public data list directly and must refresh the list view after
 * changing it, since getCount, getItem and getView all read that list. Each row shows the coupon's
 * title, validity range and amount, and the coupon's state picks the row background. The row's
 * click listener hands the bean to LifeCouponDetailActivity.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.LifeCouponDetailActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.LifeCouponBean;

import java.util.ArrayList;

public class LifeCouponAdapter extends BaseAdapter {

	/**
	 * Filled by callers; the positions given to getItem and getView index straight into it.
	 */
	public ArrayList<LifeCouponBean> data = new ArrayList<LifeCouponBean>();
	/**
	 * Must be an Activity, because the row click casts it to start the detail screen.
	 */
	private Context mContext;

	public LifeCouponAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		MyrHolder holder;
		if ((convertView == null)|| (convertView.getTag(R.layout.yhq_listview_item)) == null) 
		{
			holder = new MyrHolder();

			convertView = LayoutInflater.from(mContext).inflate(R.layout.yhq_listview_item, null);
			holder.titleTxt = (TextView)convertView.findViewById(R.id.title);
			holder.mark = (TextView)convertView.findViewById(R.id.mark);
			holder.limitTxt = (TextView)convertView.findViewById(R.id.limit);
			holder.numTxt = (TextView)convertView.findViewById(R.id.num);
			holder.picImg = (LinearLayout)convertView.findViewById(R.id.pic);
			holder.money = (TextView)convertView.findViewById(R.id.money);
			convertView.setTag(R.layout.yhq_listview_item);

		} else 
		{
			holder = (MyrHolder) convertView.getTag(R.layout.yhq_listview_item);
		}
		
		final LifeCouponBean bean = data.get(position);
		
		holder.titleTxt.setText(bean.getTitle());
		// Joins the two dates into "有效期限：A至B", so a start of A and an end of B read as "valid from
		// A to B".
		holder.limitTxt.setText("有效期限：" + bean.getStarttime() + "至" + bean.getEndtime());
		
		if(holder.numTxt.length()>0)
			holder.numTxt.setText("优惠金额： " + bean.getNum()+"元");
		else
			holder.numTxt.setText("优惠金额： 0");
		
		holder.money.setText(bean.getNum());
		
		// The state string is compared exactly: "true" uses the yh_quan background, "false" turns
		// the amount and mark text white over yh_expired, and any other value leaves the
		// background and colours as they already are.
		if(bean.getState().equals("true"))
			holder.picImg.setBackgroundResource(R.drawable.yh_quan);
		
		else if(bean.getState().equals("false"))
		{
			holder.money.setTextColor(Color.WHITE);
			holder.mark.setTextColor(Color.WHITE);
			holder.picImg.setBackgroundResource(R.drawable.yh_expired);
		}

		convertView.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The whole bean travels as a Serializable extra under "bean" and its title goes
				// separately under "titleName", so LifeCouponBean has to stay Serializable for
				// this call to compile.
				Intent intent = new Intent(mContext,LifeCouponDetailActivity.class);
				
				Bundle b = new Bundle();
				b.putSerializable("bean", bean);
				intent.putExtras(b);
				intent.putExtra("titleName", bean.getTitle());
				((Activity) mContext).startActivity(intent);
				((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});

		return convertView;
	}

	/**
	 * Holds the row's child views found at inflation; mark and money are set by the amount line
	 * and the state branch.
	 */
	public static class MyrHolder 
	{
		TextView titleTxt;
		TextView limitTxt;
		TextView numTxt;
		LinearLayout picImg;
		TextView money;
		TextView mark;
	}
}
