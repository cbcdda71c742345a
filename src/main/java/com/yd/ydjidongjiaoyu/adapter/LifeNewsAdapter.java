package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.ServiceBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class LifeNewsAdapter extends BaseAdapter {
	
	public ArrayList<ServiceBean> mDatas = new ArrayList<ServiceBean>();
	/**
	 * Must be an Activity, because the row click casts it.
	 */
	Context mContext;
	CustomerNavigationBean currentNavigaiton = new CustomerNavigationBean();
	
	public LifeNewsAdapter(Context Context){
		mContext = Context;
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		MyrHolder holder;
		if ((convertView == null)|| (convertView.getTag(R.layout.life_listview_item)) == null) 
		{
			holder = new MyrHolder();

			convertView = LayoutInflater.from(mContext).inflate(R.layout.life_listview_item, null);
			holder.pic = (ImageView)convertView.findViewById(R.id.pic);
			// The scale type is set once, at inflation, so every picture loaded into this view is
			// stretched with FIT_XY.
			holder.pic.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.titleTxt = (TextView)convertView.findViewById(R.id.title);

			convertView.setTag(R.layout.life_listview_item);

		} else 
		{
			holder = (MyrHolder) convertView.getTag(R.layout.life_listview_item);
		}
		
		final ServiceBean bean = mDatas.get(position);
		holder.titleTxt.setText(bean.getTitle());
		
		if (bean.getImgurl() != null && bean.getImgurl().length() > 0 && bean.getImgurl().contains("http://"))
			YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), holder.pic);
		else
			holder.pic.setVisibility(View.GONE);
		
		convertView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				
				// Uses the same extras as the other link adapters: "ZXing_Result" for the link,
				// "titlename" for the title and "img" for the image URL.
				Intent intent=new Intent(mContext,MyWebViewActivity.class);
				intent.putExtra("ZXing_Result", bean.getLink());
				intent.putExtra("titlename", bean.getTitle());
				intent.putExtra("img", bean.getImgurl());
				
				((Activity)mContext).startActivity(intent);
				((Activity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});

		return convertView;
	}
	
	/**
	 * Holds views found at inflation; getView assigns and reads only pic and titleTxt.
	 */
	public static class MyrHolder 
	{
		public ImageView pic;
		public TextView titleTxt;
		public TextView contentTxt;
		public ImageView lineImg;
		Button deleteBtn;
		ImageView icon;
		TextView moneyTxt;
		TextView integralTxt;
		TextView timeTxt;
		TextView idTxt;
	}

}
