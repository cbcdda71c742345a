/*
 * Shows local businesses from mDatas with name, address, phone, picture and the distance from the
 * user's stored position. getView computes that distance with gps2m, using the coordinates held on
 * YidongApplication.App and the bean's map_lat and map_lng strings, then prints it in kilometres.
 * Clicking a row opens CatDetailActivity and passes the navigation list from the constructor plus
 * the business name, company id and score, so the context must be an Activity.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CatDetailActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.ShengHuoBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

public class ShengHuoAdapter extends BaseAdapter {

	/**
	 * Distance in metres for the row being bound; getView overwrites it on every call.
	 */
	private double m;//距离
	double self_jindu;
	double self_weidu;
	ArrayList<CustomerNavigationBean> mData = new ArrayList<CustomerNavigationBean>();// 存储模块数据
	public ArrayList<ShengHuoBean> mDatas = new ArrayList<ShengHuoBean>();
	Context mContext;

	/**
	 * navigationDatas is kept by reference and sent unchanged to the detail screen on click.
	 */
	public ShengHuoAdapter(Context context, ArrayList<CustomerNavigationBean> navigationDatas) {
		mContext = context;
		this.mData = navigationDatas;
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
		return mDatas.size();
	}
	String nextId;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MyrHolder holder = null;
		if (convertView == null || convertView.getTag(R.layout.shenghuo_listview_item) == null) {
			holder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.shenghuo_listview_item, null);
			holder.cnameTxt = (TextView) convertView.findViewById(R.id.cname);
			holder.addressTxt = (TextView) convertView
					.findViewById(R.id.address);
			holder.meterTxt = (TextView) convertView.findViewById(R.id.meter);				//距离
			holder.tel = (TextView) convertView.findViewById(R.id.tel);
			
			holder.pic = (ImageView) convertView.findViewById(R.id.pic);
			holder.pic.setScaleType(ImageView.ScaleType.FIT_XY);

			
			convertView.setTag(R.layout.shenghuo_listview_item);
		}else{
			holder=(MyrHolder) convertView.getTag(R.layout.shenghuo_listview_item);
		}

		
		
		final ShengHuoBean bean = mDatas.get(position);
		// Empty coordinate strings give a distance of 0; any other value must parse as a double,
		// or parseDouble throws NumberFormatException.
		if("".equals(bean.getMap_lat())||"".equals(bean.getMap_lng())){
			m=0;
			
		}else{
			m=gps2m(YidongApplication.App.getSelf_weidu(),//维度
					YidongApplication.App.getSelf_jindu(),//经度
					Double.parseDouble(bean.getMap_lat()),//维度
					Double.parseDouble(bean.getMap_lng()));//经度
		}
		
		
		holder.cnameTxt.setText(bean.getCname());
		holder.addressTxt.setText(bean.getAddress());
		holder.tel.setText(bean.getTelno());
		
		if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
			if(bean.getImgurl().startsWith("http://")||bean.getImgurl().startsWith("https://")){
				 AsyncImageLoader AsyncImageLoader =YidongApplication. AsyncImageLoader;
				 AsyncImageLoader.ShowView(bean.getImgurl(), holder.pic);
				 Log.d("log", bean.getImgurl());
			}else{
				holder.pic.setBackgroundResource(R.drawable.product_broken_image);
			}
			
			
			
		}else{
			holder.pic.setBackgroundResource(R.drawable.product_broken_image);
		}

	     

		// Metres become kilometres by dividing by 1000, so 2345 metres shows as 2.345公里.
		holder.meterTxt.setText(m/1000 +"公里");
	
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CatDetailActivity.class);
				Bundle b=new Bundle();
				// The navigation list travels as a Serializable bundle extra, which works because
				// ArrayList is Serializable.
				b.putSerializable("data", mData);
				intent.putExtras(b);
				intent.putExtra("title", bean.getCname());
				intent.putExtra("id", bean.getCompanyid());
				intent.putExtra("score", bean.getScore());
				((Activity) mContext).startActivity(intent);
				((Activity) mContext).overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
			}
		});
		return convertView;
	}

	/**
	 * Haversine great-circle distance between two points given in degrees, using an earth radius
	 * of 6378137 metres; returns metres.
	 */
	private double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
		 double EARTH_RADIUS = 6378137.0;
		    double radLat1 = (lat_a * Math.PI / 180.0);
		    double radLat2 = (lat_b * Math.PI / 180.0);
		    // a and b are the latitude and longitude differences in radians.
		    double a = radLat1 - radLat2;
		    double b = (lng_a - lng_b) * Math.PI / 180.0;
		    double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
		            Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
		    s = s *EARTH_RADIUS;
		    // Math.round returns a long, so dividing by 10000 is integer division and the result
		    // is whole metres: 1234.5678 becomes 12345678 / 10000 = 1234.
		    s = Math.round(s * 10000) / 10000;
		        
		    return s;
	}
	
	public static class MyrHolder {

		TextView cnameTxt, addressTxt, meterTxt, tel;
		RatingBar starNumBar;

		TextView priceTxt;
		
		ImageView pic;
		
	}
	
}
