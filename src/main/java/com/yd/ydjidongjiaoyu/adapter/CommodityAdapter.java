/*
 * Lists products with name, price, a second price worth 1.2 times the first, remaining stock and
 * an image loaded by AsyncImageLoader. All three figures come from the first entry of the
 * product's spec list. A click routes on the category id: "0" opens one of two detail screens,
 * chosen by comparing the app's access id with a string resource, and passes the bean plus the
 * host CommodityActivity's navigation state; any other id opens ProductActivity with the product
 * id. The list is public and is cleared from outside, for example by CommodityListAdapter when a
 * category is tapped.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CommodityActivity;
import com.yd.ydjidongjiaoyu.activity.CommodityDetailActivity;
import com.yd.ydjidongjiaoyu.activity.CommoditymanActivity;
import com.yd.ydjidongjiaoyu.activity.ProductActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CommodityBean;
import com.yd.ydjidongjiaoyu.beans.SpecBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

public class CommodityAdapter extends BaseAdapter {
	/**
	 * Public so other adapters can clear it; whoever changes it must call notifyDataSetChanged.
	 */
	public ArrayList<CommodityBean> mDatas= new ArrayList<CommodityBean>();
	Context mContext;
	public CommodityAdapter(Context context) {
		super();
		this.mContext = context;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		MyrHolder holder = null;
		if (convertView == null || convertView.getTag(R.layout.commodity_listview_item) == null) {
			holder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.commodity_listview_item, null);
			holder.numTxt = (TextView) convertView.findViewById(R.id.number);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.name);
			holder.priceTxt = (TextView) convertView.findViewById(R.id.price);
			holder.priceTxt1 = (TextView) convertView.findViewById(R.id.price1);
			holder.picImg = (ImageView) convertView.findViewById(R.id.img);
			holder.Nums = (TextView) convertView.findViewById(R.id.nums);
			convertView.setTag(R.layout.commodity_listview_item);
		} else {
		
			holder = (MyrHolder)(convertView.getTag(R.layout.commodity_listview_item));
			
		}
		final CommodityBean bean = mDatas.get(position);
		holder.nameTxt.setText(bean.getPname());
		// Needs a non-empty spec list and a shop price that Float can parse, otherwise this
		// throws.
		holder.priceTxt.setText(bean.getSpecList().get(0).getShop_price());
		// Float arithmetic printed with Float's toString, so a price of "100" shows about 120, and
		// rounding may add trailing digits.
		holder.priceTxt1.setText((Float.valueOf(bean.getSpecList().get(0).getShop_price())*Float.valueOf("1.2"))+"");
		holder.Nums.setText("剩余:"+bean.getSpecList().get(0).getShop_num()+"件");
		// No image request is made for a null or empty URL.
		if(bean.getImgurl() != null  && bean.getImgurl().length() > 0) {
			AsyncImageLoader.ShowView(bean.getImgurl(), holder.picImg);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			private Intent intent1;

			@Override
			public void onClick(View v) {
				// getCid_N must be non-null, because equals is called on it.
				if(bean.getCid_N().equals("0")){
					String access_id = YidongApplication.App.getAccess_id();
					// A matching access id opens CommoditymanActivity; any other value opens
					// CommodityDetailActivity.
					if(access_id.equals(mContext.getResources().getString(R.string.access_x))) {
					intent1 = new Intent(mContext, CommoditymanActivity.class);
					}else {
					intent1 = new Intent(mContext, CommodityDetailActivity.class);
					}
					Bundle b= new Bundle();
					b.putSerializable("bean", bean);
					// Both casts require the adapter's context to be a CommodityActivity, or the
					// click throws ClassCastException.
					b.putSerializable("data", ((CommodityActivity)mContext).navigationDatas);
					b.putSerializable("currentNavigaiton", ((CommodityActivity)mContext).currentNavigaiton);
					intent1.putExtras(b);
					intent1.putExtra("titleName", "商品详情");
					intent1.putExtra("bid_N", bean.getBid_N());
					// Stores the product id in the application object before the next screen
					// starts.
					YidongApplication.App.setT_id(bean.getId_N());
					intent1.putExtra("num", bean.getSpecList().get(0).getShop_num());
					mContext.startActivity(intent1);
					((CommodityActivity)mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

				}else{
					Intent intent=new Intent(mContext,ProductActivity.class);
					Bundle b=new Bundle();
					b.putSerializable("coupid", bean.getId_N());
					intent.putExtras(b);
					// Adds FLAG_ACTIVITY_NEW_TASK in this branch only.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			};
		});
		return convertView;
	}
	
	 public static class MyrHolder {
		 TextView numTxt;
		 TextView nameTxt;
		 TextView priceTxt;
		 TextView priceTxt1;
		 TextView Nums;
		 ImageView picImg;
		 ImageView upImg;
		 ImageView downImg;
		 Button deleteBtn;
	 }

}
