/*
 * Backs a list of points-shop items, each row showing the item's name, its price, and its image or
 * a broken-image placeholder. Tapping a row starts IntegralDetailActivity for a result with the
 * bean and a "sate" of "0", so the Context must be an Activity. getShoppoint posts an exchange
 * request through HttpInterface.PostShoppoint, and the reply goes to the Handler given at
 * construction.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.IntegralDetailActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.ShoppointBaen;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

public class IntegralAdapter extends BaseAdapter {

	Context mContext;
	private Handler mHandler;
	private ArrayList<ShoppointBaen> mDatas = new ArrayList<ShoppointBaen>();
	/**
	 * The list starts empty and must be filled through setmDatas; this is the only constructor
	 * that sets the Handler used by getShoppoint.
	 */
	public IntegralAdapter(Context context, Handler handler){
		mContext = context;
		mHandler = handler;
	}
	/**
	 * Keeps the given list reference itself, so later changes to that list show here; mHandler
	 * stays null.
	 */
	public IntegralAdapter(Context context, ArrayList<ShoppointBaen> mData){
		mContext = context;
		mDatas = mData;
	}
	public ArrayList<ShoppointBaen> getmDatas() {
		return mDatas;
	}
public void setmDatas(ArrayList<ShoppointBaen> mDatas) {
		this.mDatas = mDatas;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderMy holder;
		if (convertView != null
				&& convertView.getTag(R.layout.integral_item) != null) {
			holder = (HolderMy) convertView.getTag(R.layout.integral_item);
		} else {

			holder = new HolderMy();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.integral_item, null);
			holder.interalTitle = (TextView) convertView
					.findViewById(R.id.interal_title);
			holder.interalNum = (TextView) convertView
					.findViewById(R.id.interal_num);
			holder.interalImg = (ImageView) convertView
					.findViewById(R.id.interal_img);
			holder.exchange = (TextView) convertView.findViewById(R.id.exchange);
			convertView.setTag(R.layout.integral_item);
		}
		final ShoppointBaen bean = mDatas.get(position);
		holder.interalNum.setText(bean.getPrice());
		holder.interalTitle.setText(bean.getPname());
		// getImgurl must not be null; an empty URL shows the placeholder image instead.
		if(bean.getImgurl().length() > 0){
			AsyncImageLoader.ShowView(bean.getImgurl(), holder.interalImg);
		}else{
			holder.interalImg.setBackgroundResource(R.drawable.product_broken_image);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			// Request code 0 identifies this detail screen's result to the hosting Activity.
			private int REQUEST_CODE = 0;

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,IntegralDetailActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("bean", bean);
				intent.putExtra("sate", "0");
				intent.putExtras(b);
				((Activity) mContext).startActivityForResult(intent,REQUEST_CODE);
			}
		});
		return convertView;
	}
	public void getShoppoint(Handler handler, String uid,String shopid,String pname,String price,String num){
		// Uses the stored mHandler and the current user's uid from the app singleton, together
		// with shopid, pname, price and num.
		HttpInterface.PostShoppoint(mContext, mHandler, 0, 68, YidongApplication.App.getCurrentBean().getUid(),shopid,pname,price,num);
	}
	/**
	 * Holds the row views found once per inflation.
	 */
	public static class HolderMy {
		TextView interalTitle, interalNum,exchange;
		ImageView interalImg;

	}
}
