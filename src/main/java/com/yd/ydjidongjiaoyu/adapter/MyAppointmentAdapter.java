/*
 * Renders appointment orders as list rows from the public static mDatas list, which outside code
 * fills before notifying the adapter. getView inflates a row and a ViewHolder only when no
 * recycled view is offered. It then fills the order number, the person and phone, the quantity,
 * the total price and the address from the bean at that position.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.MyAppointmentBeans;

import java.util.ArrayList;

/**
 * 我的预约
 */
public class MyAppointmentAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Static, so every instance and any outside code read and write one list. getCount, getItem
	 * and getView all index it directly, so it must not shrink between getCount and a bind.
	 */
	public static ArrayList<MyAppointmentBeans> mDatas = new ArrayList<MyAppointmentBeans>();

	public MyAppointmentAdapter(Context context) {
		this.mContext = context;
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
	public View getView(int position, View convertentView, ViewGroup viewGroup) {
		ViewHolder holder;
		if (convertentView == null) {
			holder = new ViewHolder();
			convertentView = LayoutInflater.from(mContext).inflate(R.layout.yuyue_listview_item, null);
			holder.title = (TextView) convertentView.findViewById(R.id.title);
			holder.limit = (TextView) convertentView.findViewById(R.id.limit);
			holder.num = (TextView) convertentView.findViewById(R.id.num);
			holder.price = (TextView) convertentView.findViewById(R.id.price);
			holder.address = (TextView) convertentView.findViewById(R.id.address);
			holder.image = (ImageView) convertentView.findViewById(R.id.image);
			// Set once when the row is created, because this background does not vary per item and
			// recycled rows keep it.
			holder.image.setBackgroundResource(R.drawable.myactivities);
			convertentView.setTag(holder);
		} else {
			holder = (ViewHolder) convertentView.getTag();
		}
		MyAppointmentBeans bean = mDatas.get(position);
		holder.title.setText("预约单号:" + bean.getOrderno());
		holder.limit.setText("预约人:" + bean.getName() + "  " + bean.getTelno());
		holder.num.setText("预约数量：" + bean.getNum_N());
		// The bean's total price is wrapped in a currency sign and unit, so a value of 25 shows as
		// ¥:25元.
		holder.price.setText("¥:" + bean.getCountprice() + "元");
		holder.address.setText(bean.getAddress());
		return convertentView;
	}

	class ViewHolder {
		ImageView image;
		TextView title, num, limit, price, address;
	}
}
