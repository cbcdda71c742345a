/*
 * Binds a list of FenXiaoBeans1 product records to rows built from item_shop. Each row shows the
 * name, the price, the user, the creation time and the hit count, and loads the picture when one
 * is given. Tapping a row opens MyWebViewActivity with the item's fxurl. Callers fill the public
 * ShopDatas list and then notify the adapter, because getCount, getItem and getView all index into
 * that same list.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.FenXiaoBeans1;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

public class FenxiaoShopAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Public and filled from outside; valid positions run from 0 to size minus 1, and getView
	 * reads the bean before building anything.
	 */
	public ArrayList<FenXiaoBeans1> ShopDatas = new ArrayList<FenXiaoBeans1>();
	
	

	public FenxiaoShopAdapter(Context mContext) {
		this.mContext = mContext;
		mContext.getSharedPreferences("app_setting_msg",
				Context.MODE_PRIVATE);

	}

	@Override
	public int getCount() {
		return ShopDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return ShopDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		MyHolder holder;
		final FenXiaoBeans1 bean = ShopDatas.get(position);
		// Looks for a holder stored under the item_shop layout id; when none is found, the row
		// layout is inflated and each child view is looked up by id.
		if (view != null && view.getTag(R.layout.item_shop) != null) {
			holder = (MyHolder) view.getTag(R.layout.item_shop);
		} else {
			holder = new MyHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_shop, null);
			holder.nameTxt = (TextView) view.findViewById(R.id.tv_name);
			holder.price = (TextView) view.findViewById(R.id.tv_price);
			holder.username = (TextView) view.findViewById(R.id.username);
			holder.time = (TextView) view.findViewById(R.id.time);
			holder.num = (TextView) view.findViewById(R.id.num);
			holder.iconImg = (ImageView) view.findViewById(R.id.iv_icon);
			holder.shop = (RelativeLayout) view.findViewById(R.id.gv4);
			view.setTag(R.layout.item_shop);
		}
		view.setTag(R.layout.item_shop);
			
		
		// The price is wrapped in a fixed prefix and suffix, so a price of 12.5 shows as
		// "价格：¥12.5元".
		String price = "价格：¥"+ bean.getPrice()+"元";
		holder.price.setText(price);
		holder.username.setText(bean.getUsername());
		holder.time.setText(bean.getCreatetime());
		holder.num.setText(bean.getHits());
			
			holder.nameTxt.setText(bean.getPname());
			// Only a non-null, non-empty URL loads an image. Online, ShowViews fetches it;
			// offline, ShowMark runs only when mMark already holds a bitmap for that URL,
			// otherwise the image view is left as it was.
			if (bean.getImgurl()!=null && bean.getImgurl().length()>0) {
				if (MyUtil.checkNet(mContext)) {
					YidongApplication.AsyncImageLoader.ShowViews(bean.getImgurl(),
											holder.iconImg);
				} else {
					if (null != YidongApplication.mMark
							.getAsBitmap(bean.getImgurl())) {
						YidongApplication.AsyncImageLoader.ShowMark(bean.getImgurl(),
								holder.iconImg);
					} 
				}
				
			}
			
		
		// The listener is set again on every bind so that it captures the bean now shown in this
		// row. It sends fxurl under "ZXing_Result" and pname under "titlename".
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
							MyWebViewActivity.class);
				intent.putExtra("ZXing_Result", bean.getFxurl());
				intent.putExtra("titlename", bean.getPname());
				mContext.startActivity(intent);
				
				
			}
		});
		return view;
	}
	
	
	 /**
	  * Keeps the row's child views found at inflation time so binding does not need to look them
	  * up again.
	  */
	 public static class MyHolder {
		 TextView nameTxt ;
		 TextView price ;
		 TextView num ;
		 TextView time ;
		 TextView username ;
		
		ImageView iconImg;
		RelativeLayout shop ;
	}

}
