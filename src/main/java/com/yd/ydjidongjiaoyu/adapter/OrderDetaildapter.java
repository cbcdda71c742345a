/*
 * Renders order line items, which the owner adds through the public mDatas list after
 * construction, into order_listview_detail_item rows. Each row shows spec text, unit price,
 * quantity and a computed line total. getView reads the bean at the position, formats the numbers
 * with a 元 suffix, and sets the image as a background through SimpleImageLoader when a URL is
 * present.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.OrderListItemBean;
import com.yd.ydjidongjiaoyu.imagecache.SimpleImageLoader;

import java.util.ArrayList;

@SuppressLint("UseValueOf")
public class OrderDetaildapter extends BaseAdapter {
	/**
	 * Callers fill this list directly and the adapter keeps no copy, so call notifyDataSetChanged
	 * after changing it.
	 */
	public ArrayList<OrderListItemBean> mDatas = new ArrayList<OrderListItemBean>();
	Context mContext;
	public int index=0;

	public OrderDetaildapter(Context mContext) {
		this.mContext = mContext;
	}

	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				
				break;
			}
		};
	};
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyrHolder myHolder;
		// A fresh row is inflated when no view is offered or the view lacks a tag keyed by the
		// layout id.
		if(convertView==null||convertView.getTag(R.layout.order_listview_detail_item)==null)
		{
			myHolder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_listview_detail_item, null);
			myHolder.nameTxt = (TextView)convertView.findViewById(R.id.name);
			myHolder.specTxt = (TextView)convertView.findViewById(R.id.spec);
			myHolder.priceTxt = (TextView)convertView.findViewById(R.id.price);
			myHolder.numTxt = (TextView)convertView.findViewById(R.id.num);
			myHolder.totalPriceTxt = (TextView)convertView.findViewById(R.id.totalprice);
			myHolder.orderNumTxt = (TextView)convertView.findViewById(R.id.order_num);
			myHolder.img = (ImageView) convertView.findViewById(R.id.img);
			myHolder.cancelOrderBtn	= (Button)convertView.findViewById(R.id.cancel_order_btn);
			convertView.setTag(Integer.valueOf(R.layout.order_listview_detail_item));
		}else{
			myHolder = (MyrHolder)convertView.getTag(R.layout.order_listview_detail_item);
		}
		final OrderListItemBean bean = mDatas.get(position);
		myHolder.nameTxt.setText(bean.getSpec());
		
		myHolder.specTxt.setText(bean.getSpec());
		// Parsing normalises the price, so "8" appears as "8.0元", and a non-numeric price throws
		// NumberFormatException.
		myHolder.priceTxt.setText(Double.parseDouble(bean.getPrice_N())+"元");
		myHolder.numTxt.setText("X"+bean.getNum_N());
		// The line total is the unit price times the integer quantity: "2.5" and "3" give 7.5,
		// shown as "7.5元". A quantity written as "3.0" throws NumberFormatException because it is
		// parsed as an int.
		double totalprice = Double.parseDouble(bean.getPrice_N())*Integer.parseInt(bean.getNum_N());
		myHolder.totalPriceTxt.setText(totalprice+"元");
		if(bean.getImgurl()!=null&&bean.getImgurl().length()>0){
			// The image is applied as the view's background, and only for a non-empty URL.
			SimpleImageLoader.showBackground(myHolder.img, bean.getImgurl());
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
			}
		});
		return convertView;
	}
	public static class MyrHolder {
		TextView nameTxt;
		TextView specTxt;
		TextView priceTxt;
		TextView numTxt;
		TextView totalPriceTxt;
		TextView orderNumTxt;
		ImageView img;
		Button cancelOrderBtn;
	}
}
