/*
 * Backs a list of LifeBean shops, showing each row's name, image, HTML-stripped content and a
 * translucent background strip. getView reuses rows through a ViewHolder kept as the view's tag,
 * binds the bean at the position, and sets a click listener chosen by the bean's fromurl. An empty
 * fromurl opens CatDetailActivity with the bean's ids plus navigation and sync data from the
 * application object. Any other fromurl opens MyWebViewActivity on that address. The context must
 * be an Activity, because both handlers cast it to start the screen and set the zoom transition.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CatDetailActivity;
import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.LifeBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.widget.ReduceHtml2Text;

import java.util.ArrayList;

public class LocalShopAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<LifeBean> mDatas;
	
	/**
	 * Starts with an empty list, so getCount returns 0 until setmDatas supplies data.
	 */
	public LocalShopAdapter(Context mContext){
		mDatas = new ArrayList<LifeBean>();
		this.mContext = mContext;
	}
	/**
	 * Keeps the caller's list object itself, so the caller's later edits show up on the next
	 * redraw.
	 */
	public LocalShopAdapter(ArrayList<LifeBean> mDatas, Context mContext){
		this.mDatas = mDatas;
		this.mContext = mContext;
	}
	
	public ArrayList<LifeBean> getmDatas() {
		return mDatas;
	}
	
	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the list view to
	 * redraw.
	 */
	public void setmDatas(ArrayList<LifeBean> mDatas){
		this.mDatas = mDatas;
	}
	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mDatas.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Ids are just positions, so they do not follow an item when the list changes.
		return arg0;
	}

	@Override
	public View getView(int position, View convertentView, ViewGroup arg2) {
		ViewHolder holder = null;
		// A recycled view without a tag was not built here, so a fresh row is inflated instead of
		// casting a missing holder.
		if(convertentView == null || convertentView.getTag() == null){
			holder = new ViewHolder();
			convertentView = LayoutInflater.from(mContext).inflate(R.layout.item_localshop, null);
			holder.img = (ImageView) convertentView.findViewById(R.id.img);
			holder.tvName = (TextView) convertentView.findViewById(R.id.tvName);
			holder.tvContent = (TextView) convertentView.findViewById(R.id.tvContent);
			holder.lltx = (LinearLayout) convertentView.findViewById(R.id.lltx);
			convertentView.setTag(holder);
		}else{
			holder = (ViewHolder) convertentView.getTag();
		}
		// Drawable alpha runs from 0 to 255, so 80 leaves the strip about one third opaque; it is
		// set again on every bind.
		holder.lltx.getBackground().setAlpha(80);
		final LifeBean bean = mDatas.get(position);
		holder.tvName.setText(bean.getCname());
		YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), holder.img);
		holder.tvContent.setText(ReduceHtml2Text.removeHtmlTag(bean.getContent()));
		// A new listener is set in both branches on every bind, replacing the old one, so a
		// recycled row never keeps its previous item's action; fromurl must not be null because
		// equals is called on it.
		if(bean.getFromurl().equals("")){
			convertentView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,CatDetailActivity.class);
		  			Bundle bundle = new Bundle(); 
		  			// Navigation and sync data come from the application singleton, not from the
		  			// row's bean.
		  			bundle.putSerializable("currentNavigaiton", YidongApplication.App.getcc()); 
		  			bundle.putSerializable("data", YidongApplication.App.getSysnBean());
		  			intent.putExtras(bundle);
		  			intent.putExtra("eventid", bean.getBid());
		  			intent.putExtra("title", bean.getCname());
		  			// The company id is sent twice, under "id" and under "bid_N".
		  			intent.putExtra("id", bean.getCompanyid());
		  			intent.putExtra("score",bean.getScore());
		  			intent.putExtra("bid_N",bean.getCompanyid());
		  			((Activity)mContext).startActivity(intent);
		  			((Activity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			});
		}else{
			convertentView.setOnClickListener(new View.OnClickListener() {
				// The intent field is rebuilt on each click, so nothing carries over between taps.
				Intent intent = null;
				@Override
				public void onClick(View v) {
					intent = new Intent(mContext, MyWebViewActivity.class);
					intent.putExtra("ZXing_Result", bean.getFromurl());
					intent.putExtra("titlename", bean.getCname());
					((Activity) mContext).startActivity(intent);
					((Activity) mContext).overridePendingTransition(
							R.anim.zoomin, R.anim.zoomout);
				}
			});
		}
		
		return convertentView;
	}

	/**
	 * Holds the four child views so findViewById runs only once per inflated row.
	 */
	class ViewHolder {
		ImageView img;
		TextView tvName;
		TextView tvContent;
		LinearLayout lltx;
	}
}
