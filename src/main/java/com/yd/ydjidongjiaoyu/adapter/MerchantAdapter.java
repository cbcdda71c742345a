/*
 * Shows LifeBean merchants with name, address, phone, category, area, image and distance from the
 * user position held by YidongApplication.App. For each row, getView computes the distance with
 * the four-argument gps2m, splits the dash-separated catname and whereprov to choose the labels,
 * and loads the image only for http or https addresses. Like the shop list, it picks the click
 * target from fromurl. getJuLi sorts lmDatas by distance from the user with the two-argument gps2m
 * and writes "0" into empty coordinates as it goes. The context must be an Activity for the click
 * handlers.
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
import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.LifeBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

public class MerchantAdapter extends BaseAdapter{
	private Context mContext;
	double self_weidu;
	double self_jindu;
	String nextId ;
	/**
	 * Overwritten in every getView before it is read, so it carries nothing from one row to the
	 * next.
	 */
	private int distanceMeters ;
	
	/**
	 * Public and filled directly by callers; getCount and getView read it.
	 */
	public ArrayList<LifeBean> lmDatas= new ArrayList<LifeBean>();
	ArrayList<CustomerNavigationBean> mData = new ArrayList<CustomerNavigationBean>();
	
	public MerchantAdapter(Context context) {
		mContext = context;
	}

	private boolean showDistence = true;

	public boolean isShowDistence() {
		return showDistence;
	}

	public void setShowDistence(boolean showDistence) {
		this.showDistence = showDistence;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHolder myholder;
		if (convertView != null
				&& convertView.getTag() != null) {
			myholder = (MyHolder) convertView.getTag();
		} else {
			myholder = new MyHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.business_listview_item, null);
			myholder.cnameTxt = (TextView) convertView.findViewById(R.id.cname);
			myholder.addressTxt = (TextView) convertView
					.findViewById(R.id.address);
			myholder.meterTxt = (TextView) convertView.findViewById(R.id.meter);
			myholder.tel = (TextView) convertView.findViewById(R.id.tel);
			myholder.pic = (ImageView) convertView.findViewById(R.id.pic);
			myholder.area = (TextView) convertView.findViewById(R.id.area);
			myholder.classify = (TextView) convertView.findViewById(R.id.classify);
			myholder.pic.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(myholder);
		}

		final LifeBean lifeBean = lmDatas.get(position);
		// Distance is computed only when both coordinates are non-empty; otherwise 0 is shown. A
		// non-numeric coordinate makes parseDouble throw.
		if ( !"".equals( lifeBean.getMap_lat() ) && !"".equals( lifeBean.getMap_lng() ) ) {
			distanceMeters = (int)gps2m(YidongApplication.App.getSelf_weidu() ,YidongApplication.App.getSelf_jindu(),  Double.parseDouble(lifeBean.getMap_lat()) , Double.parseDouble(lifeBean.getMap_lng()));
		} else {
			distanceMeters = 0;
		}

		myholder.cnameTxt.setText(lifeBean.getCname());
		myholder.addressTxt.setText(lifeBean.getAddress());
		myholder.tel.setText("电话："+lifeBean.getTelno());
		// Splits on '-': "Food-Noodles" shows "Noodles", and a value with no dash shows as it is.
		String[] strs = lifeBean.getCatname().split("[-]");
		try {
			if(strs.length > 1){
				myholder.classify.setText(strs[1]);
			}else{
				myholder.classify.setText(strs[0]);
			}
		} catch (Exception e) {
		}
		// For "Prov-City-District" the district is shown, or the city when the third part is
		// "NULL". Two parts show the second part, and one part is shown as it is.
		String[] whereprovstrs = lifeBean.getWhereprov().split("[-]");
		if(whereprovstrs.length > 2){
			if(whereprovstrs[2].equals("NULL")){
				myholder.area.setText(whereprovstrs[1]);
			}else{
				myholder.area.setText(whereprovstrs[2]);
			}
		}else if(whereprovstrs.length == 2){
			myholder.area.setText(whereprovstrs[1]);
		}else if(whereprovstrs.length == 1){
			myholder.area.setText(whereprovstrs[0]);
		}else{
			myholder.area.setText(whereprovstrs[0]);
		}
		
		
		// Only absolute http or https addresses are loaded; an empty or other address sets the
		// broken-image drawable as the view's background instead.
		if(lifeBean.getImgurl() != null && lifeBean.getImgurl().length() > 0){
			if (lifeBean.getImgurl().startsWith("http://") || lifeBean.getImgurl().startsWith("https://")) {
				AsyncImageLoader.ShowView(lifeBean.getImgurl(), myholder.pic);
				Log.d("log", lifeBean.getImgurl());
			} else {
				myholder.pic.setBackgroundResource(R.drawable.product_broken_image);
			}
		}else{
			myholder.pic.setBackgroundResource(R.drawable.product_broken_image);
		}
		
		// Integer division truncates, so 1999 m shows "1公里" and 999 m shows "0公里".
		myholder.meterTxt.setText(distanceMeters/1000 + "公里");

		// Empty fromurl opens the detail screen with the bean's ids; otherwise the web view opens
		// on fromurl. A new listener replaces the old one on every bind.
		if(lifeBean.getFromurl().equals("")){
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,CatDetailActivity.class);
		  			Bundle bundle = new Bundle(); 
		  			bundle.putSerializable("currentNavigaiton", YidongApplication.App.getcc()); 
		  			bundle.putSerializable("data", YidongApplication.App.getSysnBean());
		  			intent.putExtras(bundle);
		  			intent.putExtra("eventid", lifeBean.getBid());
		  			intent.putExtra("title", lifeBean.getCname());
		  			intent.putExtra("id", lifeBean.getCompanyid());
		  			intent.putExtra("score",lifeBean.getScore());
		  			intent.putExtra("bid_N",lifeBean.getCompanyid());
		  			((Activity)mContext).startActivity(intent);
		  			((Activity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					
				}
			});
		}else{
			convertView.setOnClickListener(new View.OnClickListener() {
				Intent intent = null;
				@Override
				public void onClick(View v) {
					intent = new Intent(mContext, MyWebViewActivity.class);
					intent.putExtra("ZXing_Result", lifeBean.getFromurl());
					intent.putExtra("titlename", lifeBean.getCname());
					((Activity) mContext).startActivity(intent);
					((Activity) mContext).overridePendingTransition(
							R.anim.zoomin, R.anim.zoomout);
				}
			});
		}
		
		return convertView;
	}

	
	/**
	 * Built once per inflated row and stored as the view's tag.
	 */
	static class MyHolder {
		TextView cnameTxt;//名称
		TextView addressTxt;//地址
		TextView meterTxt;//多少米
		TextView tel;//电话号码
		ImageView pic;//广告图片
		TextView area;//城市
		TextView classify;//分类
		TextView priceTxt;// 销售价格
		RatingBar starNumBar;// 星级
	}
	
	/**
	 * Bubble-sorts a copy of lmDatas by ascending distance, then writes the result back into the
	 * same lmDatas object without redrawing. A swap inserts item i+1 at i and removes the old copy
	 * now at i+2. For example, [a(5 km), b(2 km)] becomes [b, a, b] and then [b, a].
	 */
	void getJuLi(){
		ArrayList<LifeBean> mDatas = new ArrayList<LifeBean>();
		mDatas.addAll(lmDatas);
		for (int j = 0; j < mDatas.size() -1; j++) {
		for (int i = 0; i < mDatas.size() -1 - j; i++) {
			LifeBean lifeBean1 = mDatas.get(i);
			LifeBean lifeBean2 = mDatas.get(i+1);
			// Empty coordinates are set to "0" in the shared beans themselves. After sorting,
			// getView therefore measures these rows against point 0,0 instead of showing 0.
			if(lifeBean1.getMap_lat().equals("")){
				lifeBean1.setMap_lat("0");
			}
			if(lifeBean1.getMap_lng().equals("")){
				lifeBean1.setMap_lng("0");
			}
			if(lifeBean2.getMap_lat().equals("")){
				lifeBean2.setMap_lat("0");
			}
			if(lifeBean2.getMap_lng().equals("")){
				lifeBean2.setMap_lng("0");
			}
			double gps2m1 = gps2m(Double.parseDouble(lifeBean1.getMap_lat()),Double.parseDouble(lifeBean1.getMap_lng()));
			double gps2m2 = gps2m(Double.parseDouble(lifeBean2.getMap_lat()),Double.parseDouble(lifeBean2.getMap_lng()));
			if(gps2m1 > gps2m2){
				LifeBean bean = mDatas.get(i);
				mDatas.add(i, mDatas.get(i+1));
				mDatas.remove(i+2);
			}
		}
		}
		lmDatas.clear();
		lmDatas.addAll(mDatas);
	}
	/** 
	 * 根据两点间经纬度坐标（double值），计算两点间距离， 单位为米 
	 */  
	private double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {  
	    // Haversine distance on a sphere of radius 6378137 m.
	    double EARTH_RADIUS = 6.378137E06;
	    double radLat1 = (lat_a * Math.PI / 180.0);  
	    double radLat2 = (lat_b * Math.PI / 180.0);  
	    double a = radLat1 - radLat2;  
	    double b = (lng_a - lng_b) * Math.PI / 180.0;  
	    double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1)*Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));  
	    s = s * EARTH_RADIUS;  
	    // Math.round returns a long, and dividing it by the int 10000 is integer division, so the
	    // result is whole meters: 1234.56789 becomes 12345679, then 1234.
	    s = Math.round(s * 10000) / 10000;  
	    return s;  
	}
	
	/** 
	 * 根据两点间经纬度坐标（double值），计算两点间距离， 单位为米 
	 * @param lat_a 当前定位商家纬度
	 * @param lng_a 当前定位商家经度
	 */
	private double gps2m(double lat_a, double lng_a) {  
       // The second point is always the user's current position from the application object.
       double lat_b = YidongApplication.App.getSelf_weidu();
       double lng_b = YidongApplication.App.getSelf_jindu() ;
	    double EARTH_RADIUS = 6.378137E06;
	    double radLat1 = (lat_a * Math.PI / 180.0);  
	    double radLat2 = (lat_b * Math.PI / 180.0);  
	    double a = radLat1 - radLat2;  
	    double b = (lng_a - lng_b) * Math.PI / 180.0;  
	    double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1)*Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));  
	    s = s * EARTH_RADIUS;
	    s = Math.round(s * 10000) / 10000;  
	    return s;  
	}

}
