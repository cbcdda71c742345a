/*
 * Lists shop search results from the public lmDatas list, which callers fill before the list asks
 * for rows, and binds each row's name, address, phone and optional picture. Rows keep a MyHolder
 * in the view tag, so recycled rows skip repeated view lookups. Each row gets a click listener
 * that opens YellowDetailsActivity with that row's id and name, so the context given to the
 * constructor must be an Activity.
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
import com.yd.ydjidongjiaoyu.beans.SearchBusinessShopBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

public class SearchYellowAdapter extends BaseAdapter {

	private double m;
	String nextId;
	double self_jindu;
	double self_weidu;
	/**
	 * Public backing list read by getCount, getItem and getView; after changing it, callers should
	 * call notifyDataSetChanged so the list redraws.
	 */
	public ArrayList<SearchBusinessShopBean> lmDatas = new ArrayList<SearchBusinessShopBean>();
	ArrayList<CustomerNavigationBean> mData = new ArrayList<CustomerNavigationBean>();// 存储模块数据
	private boolean showDistence = true;

	private Context mContext;

	public SearchYellowAdapter(Context context) {
		mContext = context;
	}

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
		// The row id is just the position, so ids follow list order rather than the item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHolder holder = null;
		// A recycled view without a holder tag is treated like no view, and a fresh row is
		// inflated.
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

		final SearchBusinessShopBean bean = lmDatas.get(position);
		holder.cnameTxt.setText(bean.getCname());
	    holder.addressTxt.setText(bean.getAddress());
		holder.tel.setText(bean.getTelno());
		// The picture is shown only for a non-empty URL; otherwise it is set GONE, so a recycled
		// row does not keep an earlier row's image visible.
		if (bean.getImgurl() != null && bean.getImgurl().length() > 0
				&& !bean.getImgurl().equals("")) {
			 AsyncImageLoader AsyncImageLoader =YidongApplication. AsyncImageLoader;
			 holder.pic.setVisibility(View.VISIBLE);
			 AsyncImageLoader.ShowView(bean.getImgurl(), holder.pic);
		
		}else{
			 holder.pic.setVisibility(View.GONE);
		}

		// The listener is replaced on every bind, and the final bean it captures ties the click to
		// the item now at this position.
		convertView.setOnClickListener(new View.OnClickListener() {
			private Intent intent;

			@Override
			public void onClick(View v) {
				// mContext is cast to Activity because overridePendingTransition, which plays the
				// zoom animations, exists only on Activity.
				intent = new Intent(mContext, YellowDetailsActivity.class);
              intent.putExtra("id", bean.getId_N());
              intent.putExtra("titlename", bean.getCname());
				((Activity) mContext).startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.zoomin, R.anim.zoomout);
			}
		});
		return convertView;
	}

	
	static class MyHolder {
		TextView  meterTxt, tel,cnameTxt,addressTxt,area,classify;
		RatingBar  starNumBar;

		TextView priceTxt;
		
		ImageView pic;
		
	}
}
