/*
 * Backs a grid of recommended products, each cell loading the product image and showing a
 * shortened name, a ￥-prefixed price and a fixed hot badge. A tap picks its destination by the
 * bean's cid. Any value other than "0" opens ProductActivity keyed by the shop id. "0" opens
 * ShopCommodityActivity with commodity and navigation data taken from the app singleton, and also
 * records the shop id there through setT_id.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.ProductActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.ShopCommodityActivity;
import com.yd.ydjidongjiaoyu.beans.HotProductsBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

/**
 * 推荐信息adapter
 */
public class HotProductsAdapter extends BaseAdapter {


	public ArrayList<HotProductsBean> mDatas = new ArrayList<HotProductsBean>();
	Context context;
	Handler mHandler;

	public HotProductsAdapter(Context context, Handler mHandler) {
		this.context = context;
		this.mHandler = mHandler;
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

		MyViewHolder holder;

		// A view is reused only if it carries a holder under the item_hotproducts tag key;
		// otherwise a new cell is inflated.
		if (convertView != null
				&& convertView.getTag(R.layout.item_hotproducts) != null) {
			holder = (MyViewHolder) convertView.getTag(R.layout.item_hotproducts);
		} else {

			holder = new MyViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_hotproducts, null);
			// The view is inflated with no parent, so grid layout params wrapping content on both
			// axes are set explicitly.
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.WRAP_CONTENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(param); // 设置布局宽高
			holder.iv_pro = (ImageView) convertView.findViewById(R.id.iv_pro);
			holder.tv_pro = (TextView) convertView.findViewById(R.id.tv_pro);
			holder.tv_pro2 = (TextView) convertView.findViewById(R.id.tv_pro2);			
			holder.hot_img = (ImageView) convertView.findViewById(R.id.hot_img);
				
			convertView.setTag(R.layout.item_hotproducts);
		}

		final HotProductsBean hotProductsBean = mDatas.get(position);

		AsyncImageLoader.ShowViews(hotProductsBean.getImgurl(), holder.iv_pro);
		holder.tv_pro.setText(hotProductsBean.getPname());
		// Names longer than 20 characters are cut to their first 10 plus "..."; a 25-character
		// name shows 10 characters and an ellipsis, while a 20-character name shows whole.
		if (hotProductsBean.getPname().length() > 20) {
			holder.tv_pro.setText(hotProductsBean.getPname().substring(0, 10)+"...");
		}
		holder.tv_pro2.setText("￥" + hotProductsBean.getPrice());
		holder.hot_img.setBackgroundResource(R.drawable.icon_hot);
		
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.w("id", "eventid" + hotProductsBean.getBid() + "id"
						+ hotProductsBean.getShopid());
                    // A cid of exactly "0" takes the shop-commodity path; getCid must not be null.
                    if(!hotProductsBean.getCid().equals("0")){
                        Intent intent = new Intent(context, ProductActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("coupid", hotProductsBean.getShopid());
                        intent.putExtras(b);
                        // NEW_TASK lets startActivity run from a Context that is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }else{
					Intent intent = new Intent(context, ShopCommodityActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("data", YidongApplication.App.getCommodity());
					b.putSerializable("bean", hotProductsBean);
					b.putSerializable("currentNavigaiton",YidongApplication.App.getcc());
					intent.putExtras(b);
					intent.putExtra("titleName", hotProductsBean.getPname());
					intent.putExtra("id", hotProductsBean.getShopid());
					// The shop id is stored in the singleton as well as in the "id" extra.
					YidongApplication.App.setT_id(hotProductsBean.getShopid());
					intent.putExtra("price", hotProductsBean.getPrice());
					context.startActivity(intent);
					}
			}
		});

		return convertView;
	}

	/**
	 * Holds the four cell views found once per inflation.
	 */
	private class MyViewHolder {

		ImageView iv_pro;
		TextView tv_pro;
		TextView tv_pro2;
		ImageView hot_img;

	}
}
