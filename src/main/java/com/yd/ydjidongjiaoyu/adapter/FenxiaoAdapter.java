/*
 * Shows distribution records from lmDatas as rows with company name, address, phone, user name,
 * creation time, hit count and a picture. Pictures load through YidongApplication.AsyncImageLoader
 * only for http or https URLs; anything else gets a placeholder background. Tapping a row opens
 * MyWebViewActivity on the record's fxurl, titled with the company name, and the distance text in
 * the layout is hidden on every row.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.FenXiaoBeans;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class FenxiaoAdapter extends BaseAdapter {
	/**
	 * Backing list read by getCount, getItem and getView; the caller fills it and refreshes the
	 * adapter.
	 */
	public ArrayList<FenXiaoBeans> lmDatas = new ArrayList<FenXiaoBeans>();
	ArrayList<CustomerNavigationBean> mData  = new ArrayList<CustomerNavigationBean>();
	private Context mContext;
	String nextId;
	private double m;
	double self_jindu;// 本地经度
	double self_weidu;// 本地纬度
	public FenxiaoAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return lmDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return lmDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyHolder holder;
		if (convertView != null && convertView.getTag(R.layout.business_listview_item) != null) {
			holder = (MyHolder) convertView.getTag(R.layout.business_listview_item);
		} else {
			holder = new MyHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.business_listview_item, null);
			holder.cnameTxt = (TextView) convertView.findViewById(R.id.cname);
			holder.addressTxt = (TextView) convertView.findViewById(R.id.address);
			holder.meterTxt = (TextView) convertView.findViewById(R.id.meter);
			holder.tel = (TextView) convertView.findViewById(R.id.tel);
			holder.pic = (ImageView) convertView.findViewById(R.id.pic);
			// FIT_XY stretches each picture to fill the image view, whatever its aspect ratio.
			holder.pic.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.username = (TextView) convertView.findViewById(R.id.username);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.num = (TextView) convertView.findViewById(R.id.num);
			holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
			convertView.setTag(R.layout.shenghuo_listview_item);
		}
		// 显示对应的内容
		if (position >= lmDatas.size())
			return null;
		final FenXiaoBeans bean = lmDatas.get(position);
		// rl is set visible on every bind, whichever view is being reused.
		holder.rl.setVisibility(View.VISIBLE);
		holder.cnameTxt.setText(bean.getCname());
		holder.addressTxt.setText(bean.getAddress());
		holder.tel.setText(bean.getTelno());
		holder.username.setText(bean.getUsername());
		holder.time.setText(bean.getCreatetime());
		holder.num.setText(bean.getHits());
		if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
			if (bean.getImgurl().startsWith("http://") || bean.getImgurl().startsWith("https://")) {
				YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), holder.pic);
				// Logs each loaded URL at debug level under the tag "log".
				Log.d("log",bean.getImgurl());
			} else {
				holder.pic.setBackgroundResource(R.drawable.product_broken_image);
			}
		} else {
			holder.pic.setBackgroundResource(R.drawable.product_broken_image);
		}
		// The distance text is hidden for every row, and its value is never set here.
		holder.meterTxt.setVisibility(View.GONE);

		// The listener captures this position's bean, so a recycled view opens the record it
		// currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The URL goes under "ZXing_Result" and the title under "titlename", the same keys
				// CustomAdapter uses when it opens MyWebViewActivity.
				Intent intent1 = new Intent(mContext, MyWebViewActivity.class);
				intent1.putExtra("ZXing_Result", bean.getFxurl());
				intent1.putExtra("titlename", bean.getCname());
				mContext.startActivity(intent1);
			}
		});
		return convertView;
	}


	// 计算两点经纬度的距离-米
	private double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
		double EARTH_RADIUS = 6378137;
		double radLat1 = (lat_a * Math.PI / 180.0);
		double radLat2 = (lat_b * Math.PI / 180.0);
		double a = radLat1 - radLat2;
		double b = (lng_a - lng_b) * Math.PI / 180.0;
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));

		s = s * EARTH_RADIUS;
		s = Math.round(s * 10000) / 10000;
		return s;
	}

	/**
	 * A static nested class, so a holder keeps no reference to the adapter.
	 */
	static class MyHolder {
		TextView cnameTxt;
		TextView addressTxt;
		TextView meterTxt;
		TextView tel;
		RatingBar starNumBar;
		TextView priceTxt;
		ImageView pic;
		TextView username, time, num;
		RelativeLayout rl;
	}
}
