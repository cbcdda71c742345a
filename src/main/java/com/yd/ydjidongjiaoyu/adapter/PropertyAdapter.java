/*
 * Lists product properties as single text rows. Each row joins the property title and value with a
 * full-width colon, and the data comes from a static list shared by every instance.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.PropertysBean;

import java.util.ArrayList;

/**
 * 商品详情 商品属性 (名称：值)
 */
public class PropertyAdapter extends BaseAdapter {

	private Activity mActivity;
	/**
	 * Static, so every screen using this adapter shows the same list. The caller fills it and then
	 * notifies the adapter.
	 */
	public static ArrayList<PropertysBean> mData = new ArrayList<PropertysBean>();

	public PropertyAdapter(Activity activity) {
		this.mActivity = activity;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_property, null);
			tv = (TextView) convertView.findViewById(R.id.property_tv);
			convertView.setTag(tv);
		} else {
			tv = (TextView) convertView.getTag();
		}
		PropertysBean bean = mData.get(position);
		// For example, a title of Colour and a value of Red give the text Colour：Red.
		tv.setText(bean.getTitle() + "：" + bean.getValue());
		return convertView;
	}
}
