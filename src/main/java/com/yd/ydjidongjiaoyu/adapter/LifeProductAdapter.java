/*
 * Lists product beans as rows with a name, price, stock count and picture, and opens
 * ProductActivity when a product is tapped. Callers fill the public data list and refresh the list
 * view themselves. The event id given to the constructor is kept and sent with every click. It
 * travels together with the product bean, the application's sync bean and the product id.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.ProductActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.LifeProductBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class LifeProductAdapter extends BaseAdapter {

	public ArrayList<LifeProductBean> data = new ArrayList<LifeProductBean>();
	/**
	 * Must be an Activity, because the row click casts it.
	 */
	private Context mContext;
	/**
	 * Event id from the constructor, forwarded unchanged as the "eventid" extra on each click.
	 */
	String teventid;
	public static String coupid = "";

	public LifeProductAdapter(Context context, String eventid) 
	{
		mContext = context;
		teventid = eventid;
	}

	@Override
	public int getCount() 
	{
		return data.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		
		MyrHolder holder;
		if ((convertView == null)|| (convertView.getTag(R.layout.coupon_listview_item)) == null) 
		{
			holder = new MyrHolder();

			convertView = LayoutInflater.from(mContext).inflate(R.layout.coupon_listview_item, null);
			holder.titleTxt = (TextView)convertView.findViewById(R.id.title);
			holder.limitTxt = (TextView)convertView.findViewById(R.id.limit);
			holder.numTxt = (TextView)convertView.findViewById(R.id.num);
			holder.picImg = (ImageView)convertView.findViewById(R.id.pic);
			// The price line is coloured red once, when the row is inflated.
			holder.limitTxt.setTextColor(Color.parseColor("#ff0000"));

			convertView.setTag(R.layout.coupon_listview_item);

		} else 
		{
			holder = (MyrHolder) convertView.getTag(R.layout.coupon_listview_item);
		}
		
		final LifeProductBean bean = data.get(position);
		holder.titleTxt.setText(bean.getName());
		// A non-empty price shows as "价格: " followed by the price. An empty price leaves the price
		// text as the layout or an earlier binding set it.
		if(bean.getPrice().length()>0)
			holder.limitTxt.setText("价格: " + bean.getPrice());
		
		if(holder.numTxt.length()>0)
			holder.numTxt.setText("数量： " + bean.getStock());
		else
			holder.numTxt.setText("数量： 0");
		
		holder.picImg.setScaleType(ImageView.ScaleType.FIT_XY);
		// Image loading starts only for a non-null, non-empty URL, and FIT_XY stretches the result
		// to fit.
		if (bean.getImgurl()!=null&&bean.getImgurl().length() > 0)
			YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(),holder.picImg);

		convertView.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(mContext, ProductActivity.class);
						
				// The product and the application's sync bean both travel as Serializable extras,
				// under "bean" and "data".
				Bundle b = new Bundle();
				b.putSerializable("bean", bean);
				b.putSerializable("data", YidongApplication.App.getSysnBean());
				intent.putExtras(b);
				
				intent.putExtra("eventid", teventid);
				// The product id is sent under the "coupid" key.
				intent.putExtra("coupid", bean.getProductid());
				
				((Activity) mContext).startActivity(intent);
				((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});

		return convertView;
	}

	public static class MyrHolder 
	{
		TextView titleTxt;		
		TextView limitTxt;
		TextView numTxt;
		ImageView picImg;
	}
}
