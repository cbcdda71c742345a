/*
 * Shows the businesses of a life category in a grid, nearest first, each row with name, address,
 * phone, distance and picture. Every getView call re-sorts a copy of lDatas by distance from the
 * user's position held by YidongApplication.App. It writes the sorted order back into lDatas, then
 * binds the row at the requested position. Distances come from gps2m, a haversine on a sphere with
 * the WGS-84 equatorial radius. Tapping a row opens CatDetailActivity with the business and the
 * app's current navigation data.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CatDetailActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.LifeBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

/**
 * @see 生活分类进入分类列标的适配器
 *
 */
public class LifeAdapter extends BaseAdapter {
	Context mContext;
	/**
	 * Filled by the caller, but its order is rewritten on each getView, so positions refer to the
	 * sorted order. Every bean needs numeric map_lat and map_lng strings, or Double.parseDouble
	 * throws NumberFormatException.
	 */
	public ArrayList<LifeBean> lDatas = new ArrayList<LifeBean>();
	double self_jindu, self_weidu;
	private double m;
	String nextId; 
	
	public LifeAdapter(Context context) {
		this.mContext = context;
		context.getSharedPreferences(
				"app_setting_msg", 0);
	}

	@Override
	public int getCount() {
		return lDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return lDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Sorting a copy and then replacing lDatas' contents keeps the same list object that the
		// caller holds.
		ArrayList<LifeBean> mDatas = new ArrayList<LifeBean>();
		mDatas.addAll(lDatas);
		// repeated passes moving the farther of each neighbouring pair backwards until sorted
		for (int j=0; j<mDatas.size()-1; j++)
		for (int i=0; i<mDatas.size()-1; i++) {
			LifeBean lifeBean2 = mDatas.get(i);
			LifeBean lifeBean3 = mDatas.get(i+1);
			// Each comparison computes both neighbours' distances from their string coordinates.
			// With n items, one getView call makes about 2(n-1)² calls to gps2m.
			double a =  gps2m(Double.parseDouble(lifeBean2.getMap_lat()), Double.parseDouble(lifeBean2.getMap_lng()));
			double b =  gps2m(Double.parseDouble(lifeBean3.getMap_lat()), Double.parseDouble(lifeBean3.getMap_lng()));
			if (a >b) {
				LifeBean bean4 = mDatas.get(i);
				// Inserting a copy of item i+1 at index i pushes the old item i to i+1 and the
				// original i+1 to i+2, which the remove then drops, so the pair ends up swapped.
				// Example: [B(500m), A(200m)] becomes [A, B, A], then [A, B].
				mDatas.add(i, mDatas.get(i+1));				
				mDatas.remove(i + 2);
			}
		}
		lDatas.clear();
		lDatas.addAll(mDatas);
		// position indexes the freshly sorted list, not the order the caller supplied.
		final LifeBean bean = lDatas.get(position);
		MyHolder holder;
		 
		if (convertView == null||convertView.getTag(R.layout.item16_gv2)==null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item16_gv2, null);
			holder = new MyHolder();
			holder.nameTxt = (TextView) convertView
					.findViewById(R.id.business_title);
			holder.intro = (TextView) convertView
					.findViewById(R.id.business_address);			
			holder.img = (ImageView) convertView
					.findViewById(R.id.business_img);
			holder.style=(TextView)convertView
					.findViewById(R.id.business_phone);
			holder.distance=(TextView)convertView
					.findViewById(R.id.business_distance);
			
			convertView.setTag(R.layout.item16_gv2);
		} else {
			holder = (MyHolder) convertView.getTag(R.layout.item16_gv2);
		}
		convertView.setTag(R.layout.item16_gv2);
		holder.nameTxt.setText(bean.getCname());
		holder.intro.setText(bean.getAddress());		
		holder.style.setText(bean.getTelno());
		// The user's position is passed as the second point, with self_weidu as latitude and
		// self_jindu as longitude, the same pairing the two-argument gps2m uses.
		double distancetwo=gps2m(Double.parseDouble(bean.getMap_lat()),Double.parseDouble(bean.getMap_lng()),YidongApplication.App.getSelf_weidu(), YidongApplication.App.getSelf_jindu());
		// Values under 1000 show in metres, otherwise divided into kilometres. For example, 850.0
		// shows as 850.0m and 2500.0 as 2.5km.
		if(distancetwo<1000){
			
			holder.distance.setText(distancetwo+"m");
		}else{
			holder.distance.setText(distancetwo/1000+"km");	
		}
		// With a network connection the image loads through ShowViews. Offline, it is shown only
		// if mMark already holds a bitmap for that URL; otherwise the view keeps its old picture.
		if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
			if (MyUtil.checkNet(mContext)) {
				YidongApplication.AsyncImageLoader.ShowViews(
						bean.getImgurl(),holder.img);
			} else {
				if (YidongApplication.mMark.getAsBitmap(bean.getImgurl()) != null) {
					YidongApplication.AsyncImageLoader.ShowMark(
							bean.getImgurl(),holder.img);
				}
			}
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			Intent intent = null;

			@Override
			public void onClick(View v) {
				// Extras: title, score, and the company id under both id and bid_N, with the bid
				// under eventid. The navigation data are read from App.getcc and App.getc at click
				// time.
				intent = new Intent(mContext, CatDetailActivity.class);//小图标跳转
				Bundle b = new Bundle();
				b.putSerializable("currentNavigaiton", YidongApplication.App
						.getcc());
				b.putSerializable("data", YidongApplication.App.getc());
				intent.putExtras(b);
				intent.putExtra("title", bean.getCname());
				intent.putExtra("id", bean.getCompanyid());
				intent.putExtra("score", bean.getScore());
				intent.putExtra("bid_N", bean.getCompanyid());
				intent.putExtra("eventid", bean.getBid());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	static class MyHolder {
		TextView nameTxt;
		TextView intro;
		TextView style;
		TextView distance;
		ImageView img;
		LinearLayout life;
	}
	/**
     * 求两个已知经纬度之间的距离,单位为米
     *
     * @param lat_a 点1纬度
     * @param lng_a 点1经度
     * @param lat_b 点2纬度
     * @param lng_b 点2经度
     * @return 距离，单位米
     */
    private double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
        // Haversine formula: a and b are the latitude and longitude differences in radians, s is
        // the central angle, and the result is scaled by 6378137 m.
        double radLat1 = (lat_a * Math.PI / 180.0);
        double radLat2 = (lat_b * Math.PI / 180.0);
        double a = radLat1 - radLat2;
        double b = (lng_a - lng_b) * Math.PI / 180.0;
        double EARTH_RADIUS = 6378137.0;
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Math.round yields a long, so dividing by 10000 is integer division and the result is
        // whole metres. For example, 1234.56789 m gives 12345679, then 1234.
        s = Math.round(s * 10000) / 10000;
        return s;
    }
    
    /**
     * 求已知经纬度与自身位置之间的距离,单位为米
     *
     * @param lat_a 纬度
     * @param lng_a 经度
     * @return 距离，单位米
     */
    private double gps2m(double lat_a, double lng_a) {
    	// Same formula as the four-argument version, with the user's stored position as the second
    	// point. App must already hold that position.
    	double lat_b=YidongApplication.App.getSelf_weidu();
    	double lng_b=YidongApplication.App.getSelf_jindu();
        double radLat1 = (lat_a * Math.PI / 180.0);
        double radLat2 = (lat_b * Math.PI / 180.0);
        double a = radLat1 - radLat2;
        double b = (lng_a - lng_b) * Math.PI / 180.0;
        double EARTH_RADIUS = 6378137.0;
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        s = Math.round(s * 10000) / 10000;
        return s;
    }
}
