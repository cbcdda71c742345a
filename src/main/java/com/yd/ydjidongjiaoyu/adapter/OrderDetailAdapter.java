/*
 * Binds each OrderListItemBean from a list supplied at construction to an
 * order_listview_detail_item row showing name, unit price, quantity and image, and makes the whole
 * row open a product page. getView fills the row from the bean at that position and attaches a
 * click listener that branches on the bean's cid. A cid other than "0" opens ProductActivity with
 * the item id as coupid. A cid of "0" opens SearchCommodityDetailActivity with the bean and the
 * shop data held by YidongApplication.App. Both launches add FLAG_ACTIVITY_NEW_TASK, so they can
 * also start from a non-Activity context.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.ProductActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.SearchCommodityDetailActivity;
import com.yd.ydjidongjiaoyu.beans.OrderListItemBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

@SuppressLint("UseValueOf")
public class OrderDetailAdapter extends BaseAdapter {
	/**
	 * This initial list is replaced by the list passed to the constructor, which is kept by
	 * reference. Later changes to that list appear after notifyDataSetChanged, and a null list
	 * throws on the first getCount.
	 */
	public ArrayList<OrderListItemBean> mDatas = new ArrayList<OrderListItemBean>();
	private Context mContext;

	public OrderDetailAdapter(Context mContext,ArrayList<OrderListItemBean> temp) {
		this.mContext = mContext;
		this.mDatas = temp;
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
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyrHolder myHolder;
		// A fresh row is inflated when no view is offered or the view has no tag stored under the
		// layout id as key; inflating with a null parent drops the layout root's LayoutParams.
		if (convertView == null || convertView.getTag(R.layout.order_listview_detail_item)== null) {
			myHolder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_listview_detail_item, null);
			myHolder.nameTxt = (TextView)convertView.findViewById(R.id.name);
			myHolder.specTxt = (TextView)convertView.findViewById(R.id.spec);
			myHolder.priceTxt = (TextView)convertView.findViewById(R.id.price);
			myHolder.numTxt = (TextView)convertView.findViewById(R.id.num);
			myHolder.totalPriceTxt = (TextView)convertView.findViewById(R.id.totalprice);
			myHolder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(Integer.valueOf(R.layout.order_listview_detail_item));
		} else {
			myHolder = (MyrHolder) convertView.getTag(R.layout.order_listview_detail_item);
		}
		final OrderListItemBean bean = mDatas.get(position);
		myHolder.nameTxt.setText(bean.getPname());
		// The price is parsed as a double, so "10" shows as "￥10.0" and "12.5" as "￥12.5"; a
		// non-numeric price throws NumberFormatException.
		myHolder.priceTxt.setText("￥"+Double.parseDouble(bean.getPrice_N()));
		myHolder.priceTxt.setTextColor(0xffFF0000);
		myHolder.numTxt.setText("X"+bean.getNum_N());
		// The image is requested only for a non-empty URL; otherwise the ImageView is left as it
		// was.
		if(bean.getImgurl()!=null&&bean.getImgurl().length()>0){
			YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), myHolder.img);
		}

		//点击条目进入商品详情
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//商品详情 
				if(!bean.getCid_N().equals("0")){
					//优惠
					Intent intent = new Intent(mContext, ProductActivity.class);
					Bundle mbundle=new Bundle();
					mbundle.putSerializable("coupid", bean.getId_N());
					mbundle.putSerializable("sate", "0");
					intent.putExtras(mbundle);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}else{
					//普通商品
					Intent mIntent1 =new Intent(mContext, SearchCommodityDetailActivity.class);
					Bundle mbundle=new Bundle();
					mbundle.putSerializable("SearchBean", bean);
					mbundle.putSerializable("data",  YidongApplication.App.getShop());
					mIntent1.putExtras(mbundle);
					// eventid is read from the first commodity held by YidongApplication.App, so
					// that list must be non-empty when a plain product row is tapped.
					mIntent1.putExtra("eventid", YidongApplication.App.getCommodity().get(0).getBid_N());
					mIntent1.putExtra("name", bean.getPname());
					mIntent1.putExtra("id", bean.getId_N());
					mIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(mIntent1);
				}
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
		
		ImageView img;
		
	}
}
