/*
 * Lists MapBean places with name, address and distance in kilometers from the device position held
 * in YidongApplication. Each bean carries its coordinates as id/name pairs: id "0" holds longitude
 * and id "1" holds latitude. Tapping a row opens MerchantsActivity with the tapped bean and
 * finishes the hosting Activity, so the context must be an Activity.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.MerchantsActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.LatiLongtiBean;
import com.yd.ydjidongjiaoyu.beans.MapBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

public class MapAdapter extends BaseAdapter {

	Context mContext;
	/**
	 * Starts empty; setData replaces it.
	 */
	ArrayList<MapBean> mDatas = new ArrayList<MapBean>();

	public MapAdapter(Context context) {
		mContext = context;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		MyrHolder holder;
		// The holder is looked up under the key R.layout.map_listview_item; when none is found
		// there, a fresh row is inflated.
		if (convertView != null
				&& convertView.getTag(R.layout.map_listview_item) != null) {
			holder = (MyrHolder) convertView
					.getTag(R.layout.map_listview_item);
		} else {
			holder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.map_listview_item, null);
			holder.addressTxt = (TextView) convertView
					.findViewById(R.id.address);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.name);
			holder.distanceTxt = (TextView) convertView
					.findViewById(R.id.distance);
			convertView.setTag(R.layout.commodity_listview_item);
		}

		final MapBean bean = mDatas.get(position);
		holder.nameTxt.setText(bean.getTitle());
		holder.addressTxt.setText(bean.getAddress());
		ArrayList<LatiLongtiBean> latiLongtiBeans = bean.getLatiLongtiBeans();
		// A coordinate stays 0 when its pair is missing. A non-numeric name makes parseDouble
		// throw NumberFormatException.
		double latitude = 0;
		double longtitude = 0;
		// If a pair id repeats, the later entry overwrites the earlier value.
		for (int i = 0; i < latiLongtiBeans.size(); i++) {
			if (latiLongtiBeans.get(i).getItem_id().equals("0")) {
				longtitude = Double.parseDouble(latiLongtiBeans.get(i).getItem_name());
			}else if (latiLongtiBeans.get(i).getItem_id().equals("1")) {
				latitude = Double.parseDouble(latiLongtiBeans.get(i).getItem_name());
			}
		}
			// All four coordinates are rounded to 6 decimals, and the distance in meters is
			// divided by 1000 and formatted to one decimal. For example, 2345 m becomes 2.345
			// before formatting.
			holder.distanceTxt.setText(MyUtil.formatToNumberDouble(MyUtil.getDistance(
					MyUtil.formatToNumberDouble(latitude, 6),
					MyUtil.formatToNumberDouble(longtitude, 6),
					MyUtil.formatToNumberDouble(YidongApplication.currentLatitude, 6),
					MyUtil.formatToNumberDouble(YidongApplication.currentLongitude, 6)) / 1000,
					1)
					+ "公里");// 防止出现高精度
		// The map screen finishes after launching the merchant screen, so going back does not
		// return to it.
		convertView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,MerchantsActivity.class);
				Bundle bundle  = new Bundle();
				bundle.putSerializable("clickedBean", bean);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.zoomin, R.anim.zoomout);
				((Activity) mContext).finish();
			}
		});
		return convertView;
	}

	public static class MyrHolder {
		TextView addressTxt;
		TextView nameTxt;
		TextView distanceTxt;

	}

	/**
	 * Clears the old list before taking the new reference, which also empties it for anyone else
	 * holding it; nothing is redrawn until the caller calls notifyDataSetChanged.
	 */
	public void setData(ArrayList<MapBean> data) {
		mDatas.clear();
		mDatas = data;
	}
}
