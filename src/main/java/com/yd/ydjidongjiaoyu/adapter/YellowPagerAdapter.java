/*
 * Lists LifeBean entries as rows of yellow_listview_item showing name, address, phone and an
 * optional picture. Tapping a row opens YellowDetailsActivity with the entry's id and title.
 * getJuLi reorders the same backing list by great-circle distance from the user's position, which
 * the application object holds and the two-argument gps2m reads. The four-argument gps2m does the
 * same haversine calculation between two given points. The Context is cast to Activity on click,
 * so it must be an Activity.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.YellowDetailsActivity;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.LifeBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class YellowPagerAdapter extends BaseAdapter {

	static class MyHolder {
		
		TextView addressTxt;
		TextView area;
		TextView classify;
		TextView cnameTxt;
		TextView meterTxt;
		ImageView pic;
		TextView priceTxt;
		RatingBar starNumBar;
		TextView tel;
	}

	/**
	 * Backing list for getCount, getItem and getView; getJuLi replaces its contents in place with
	 * the sorted order.
	 */
	public ArrayList<LifeBean> lmDatas = new ArrayList<LifeBean>();

	ArrayList<CustomerNavigationBean> mData = new ArrayList<CustomerNavigationBean>();

	private Context mContext;
	String nextId;
	double self_jindu, self_weidu;
	private boolean showDistence = true;
	private double m;

	public boolean isShowDistence() {
		return showDistence;
	}

	public void setShowDistence(boolean showDistence) {
		this.showDistence = showDistence;
	}

	public YellowPagerAdapter(Context context) {
		mContext = context;
	}

	public int getCount() {

		return lmDatas.size();
	}

	public Object getItem(int position) {
		return lmDatas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		MyHolder holder;
		// A row is reused when it carries a MyHolder tag; otherwise a new row is inflated and its
		// holder is stored as the plain tag.
		if (convertView == null || convertView.getTag() == null) {
			holder = new MyHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.yellow_listview_item, null);
			holder.cnameTxt = (TextView) convertView.findViewById(R.id.cname);
			holder.addressTxt = (TextView) convertView
					.findViewById(R.id.address);
			holder.tel = (TextView) convertView.findViewById(R.id.tel);
			holder.pic = (ImageView) convertView.findViewById(R.id.pic);
			holder.pic.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(holder);
		} else {
			holder = (MyHolder) convertView.getTag();
		}

		final LifeBean bean = lmDatas.get(position);
		holder.cnameTxt.setText(bean.getTitle());
		holder.addressTxt.setText(bean.getAddress());
		holder.tel.setText(bean.getTelno());

		// Visibility is set in both branches because a recycled row may have had its picture
		// hidden by an earlier item.
		if (bean.getImgurl() == null || bean.getImgurl().length() <= 0
				|| bean.getImgurl().equals("")) {

			holder.pic.setVisibility(View.GONE);
		} else {
			holder.pic.setVisibility(View.VISIBLE);
			YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(),
					holder.pic);
		}
		// A new listener is attached on every bind, replacing the one left by the row's previous
		// item.
		convertView.setOnClickListener(new View.OnClickListener() {

			private Intent intent;

			@Override
			public void onClick(View v) {

				intent = new Intent(mContext, YellowDetailsActivity.class);
				intent.putExtra("id", bean.getId());
				intent.putExtra("titlename", bean.getTitle());
				((Activity) mContext).startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.zoomin, R.anim.zoomout);
			}
		});

		return convertView;
	}

	/**
	 * Bubble sort on a copy of lmDatas, nearest entry first; after pass k the last k+1 places hold
	 * the farthest entries, so each pass stops one place earlier. Empty coordinates are written
	 * back as "0" on the beans themselves, which the copy shares with lmDatas. A non-numeric
	 * coordinate makes parseDouble throw.
	 */
	void getJuLi() {
		ArrayList<LifeBean> mDatas = new ArrayList<LifeBean>();
		mDatas.addAll(lmDatas);
		for (int k = 0; k < mDatas.size() - 1; k++) {
		for (int i = 0; i < mDatas.size() - 1 - k; i++) {
			LifeBean j1 = mDatas.get(i);
			LifeBean j2 = mDatas.get(i + 1);

			if (j1.getMap_lat().equals("")) {
				j1.setMap_lat("0");
			}

			if (j1.getMap_lng().equals("")) {
				j1.setMap_lng("0");
			}
			if (j2.getMap_lat().equals("")) {
				j2.setMap_lat("0");
			}

			if (j2.getMap_lng().equals("")) {
				j2.setMap_lng("0");
			}
			double d1 = gps2m(Double.parseDouble(j1.getMap_lat()),
					Double.parseDouble(j1.getMap_lng()));
			
			double d2 = gps2m(Double.parseDouble(j2.getMap_lat()),
					Double.parseDouble(j2.getMap_lng()));
			// Swaps the neighbours with add and remove: for [A, B, C] and i = 0, add(0, B) gives
			// [B, A, B, C], and remove(2) drops the old B, leaving [B, A, C].
			if (d1 > d2) {
				LifeBean bean = mDatas.get(i);
				mDatas.add(i, mDatas.get(i + 1));
				mDatas.remove(i + 2);

			}
		}
		}

		// Contents are copied back rather than replacing the field, so anything holding the
		// lmDatas reference sees the new order.
		lmDatas.clear();
		lmDatas.addAll(mDatas);

	}

	/**
	 * Haversine distance in meters between two points given in degrees, using a radius of 6378137
	 * m. The latitude and longitude differences are converted to radians and fed to
	 * 2·asin(sqrt(sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlng/2))).
	 */
	private double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
		double EARTH_RADIUS = 6378137;
		double radLat1 = (lat_a * Math.PI / 180.0);
		double radLat2 = (lat_b * Math.PI / 180.0);
		double a = radLat1 - radLat2;
		double b = (lng_a - lng_b) * Math.PI / 180.0;
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		s = Math.round(s * 10000) / 10000;
		return s;
	}
	
	/**
	 * Same formula, with the second point taken from the application's stored own position:
	 * latitude from getSelf_weidu and longitude from getSelf_jindu.
	 */
	private double gps2m(double lat_a, double lng_a) {
		double lat_b = YidongApplication.App.getSelf_weidu();
		double lng_b = YidongApplication.App.getSelf_jindu();
		double EARTH_RADIUS = 6378137;
		double radLat1 = (lat_a * Math.PI / 180.0);
		double radLat2 = (lat_b * Math.PI / 180.0);
		double a = radLat1 - radLat2;
		double b = (lng_a - lng_b) * Math.PI / 180.0;
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		s = Math.round(s * 10000) / 10000;
		return s;
	}

}
