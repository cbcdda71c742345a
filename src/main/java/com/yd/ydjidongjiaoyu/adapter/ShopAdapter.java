/*
 * Shows shop products from ShopDatas as grid cells with name, first price and picture, and opens
 * ShopCommodityActivity on click. Picture loading depends on the network: when checkNet is true
 * the async loader fetches the URL, otherwise a cached bitmap from YidongApplication.mMark is
 * shown if one exists. The click saves the product id on YidongApplication.App and passes the
 * commodity data, current navigation and the bean in a bundle.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.ShopCommodityActivity;
import com.yd.ydjidongjiaoyu.beans.ShopBean;
import com.yd.ydjidongjiaoyu.beans.ShopChildBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

public class ShopAdapter extends BaseAdapter {

	public ArrayList<ShopBean> ShopDatas = new ArrayList<ShopBean>();
	private Context mContext;

	public ShopAdapter(Context context) {
		mContext = context;
		mContext.getSharedPreferences("app_setting_msg", Context.MODE_PRIVATE);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final ShopBean bean =ShopDatas.get(position);
		//自定义设置列表样式
		 MyHolder holder = null;
			
			if (convertView == null || convertView.getTag(R.layout.item16_gv3) == null) {
				holder = new MyHolder();
				// The item16_gv3 layout is inflated when the application's layout code is "3|16",
				// "3|18" or "3|17".
				if((YidongApplication.App.getlayout().equals("3|16"))||(YidongApplication.App.getlayout().equals("3|18"))||(YidongApplication.App.getlayout().equals("3|17"))){
					convertView = LayoutInflater.from(mContext).inflate(R.layout.item16_gv3, null);
				}
				holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);// 文字
				holder.price = (TextView) convertView.findViewById(R.id.tv_price);//商城销售价格
				holder.iconImg = (ImageView) convertView.findViewById(R.id.iv_icon);// 图片
			
				holder.shop = (RelativeLayout) convertView.findViewById(R.id.gv4);
			
				convertView.setTag( R.layout.item16_gv3);
			} else {
				holder = (MyHolder) convertView.getTag(R.layout.item16_gv3);
			}
		    convertView.setTag( R.layout.item16_gv3);
		    
	      // The price comes from the first ShopChildBean, so getShopData must hold at least one
	      // entry or get(0) throws IndexOutOfBoundsException.
	      holder.price.setText("¥:"+bean.getShopData().get(0).getShop_price());
			holder.nameTxt.setText(bean.getPname());
			if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
				// islogin holds the checkNet result and picks the image source: online uses
				// ShowViews, offline uses the cache.
				boolean islogin = MyUtil.checkNet(mContext);
				if (islogin) {
					AsyncImageLoader AsyncImageLoader =YidongApplication. AsyncImageLoader;
					 AsyncImageLoader.ShowViews(bean.getImgurl(), holder.iconImg);
					} else if (YidongApplication.mMark.getAsBitmap(bean.getImgurl()) != null) {
							AsyncImageLoader ImageLoader =YidongApplication. AsyncImageLoader;
							 ImageLoader.ShowMark(bean.getImgurl(), holder.iconImg);
					}
			}
			
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, ShopCommodityActivity.class);
					Bundle b=new Bundle();
					b.putSerializable("data",YidongApplication.App.getCommodity());
					// The whole product bean is passed as a Serializable extra alongside its id
					// and name.
					b.putSerializable("bean",bean);
					b.putSerializable("currentNavigaiton",YidongApplication.App.getcc());
					intent.putExtras(b);
					intent.putExtra("titleName", bean.getPname());
					intent.putExtra("id", bean.getId_N());
					// The product id is also stored app-wide on YidongApplication.App before the
					// activity starts.
					YidongApplication.App.setT_id(bean.getId_N());
					intent.putExtra("price", bean.getShopData().get(0).getShop_price());
					mContext.startActivity(intent);
				}
			});
		return convertView;
	}
	public static class MyHolder{
		ImageView iconImg;// 图片
		TextView nameTxt;// 标题
		TextView price; //商城销售价格
		 RelativeLayout shop;
	}
}
