/*
 * Lists link beans as rows of general_item, each with a title and a stretched image, and opens the
 * link in MyWebViewActivity when a row is tapped. Callers fill the public data list. For each
 * position, getView binds the bean and gives the row a click listener that forwards the link,
 * title and image URL as intent extras.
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
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.LifeLinkBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class LifeLinkAdapter extends BaseAdapter {

	public ArrayList<LifeLinkBean> data = new ArrayList<LifeLinkBean>();
	/**
	 * Must be an Activity, because the row click casts it to start the web screen.
	 */
	private Context mContext;

	public LifeLinkAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		MyrHolder holder;
		if ((convertView == null)|| (convertView.getTag(R.layout.general_item)) == null) 
		{
			holder = new MyrHolder();

			convertView = LayoutInflater.from(mContext).inflate(R.layout.general_item, null);
			holder.titleTxt = (TextView)convertView.findViewById(R.id.tv_name);
			holder.picImg = (ImageView)convertView.findViewById(R.id.iv_icon);
			
			convertView.setTag(R.layout.general_item);

		} else 
		{
			holder = (MyrHolder) convertView.getTag(R.layout.coupon_listview_item);
		}
		
		final LifeLinkBean bean = data.get(position);
		
		holder.titleTxt.setText(bean.getTitle());
		
		// FIT_XY stretches the loaded picture to fill the icon view and does not keep its aspect
		// ratio.
		holder.picImg.setScaleType(ImageView.ScaleType.FIT_XY);
		// Loading starts only for a non-null, non-empty URL; otherwise the icon keeps what the
		// view already shows.
		if (bean.getImgurl()!=null&&bean.getImgurl().length() > 0)
			YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(),holder.picImg);

		convertView.setOnClickListener(new View.OnClickListener() 
		{
			@Override			
			public void onClick(View v) 
			{
				// The extras are "ZXing_Result" for the link, "titlename" for the title and "img"
				// for the image URL.
				Intent intent = new Intent(mContext,MyWebViewActivity.class);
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
	 * Holds the title and image views that are found at inflation.
	 */
	public static class MyrHolder 
	{
		TextView titleTxt;		
		TextView limitTxt;
		TextView numTxt;
		ImageView picImg;
	}
}
