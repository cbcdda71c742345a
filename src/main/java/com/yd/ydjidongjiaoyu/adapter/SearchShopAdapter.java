/*
 * Lists product search results with name, creation date and an optional picture. A tap routes on
 * the bean's bid. An empty bid opens ProductActivity with the item id as coupid and sate "0".
 * Otherwise SearchCommodityDetailActivity receives the whole bean, the application's shop data,
 * and the bid, name and id as extras.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.ProductActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.SearchCommodityDetailActivity;
import com.yd.ydjidongjiaoyu.beans.SearchBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

/**
 * 搜索 商品结果
 */
public class SearchShopAdapter extends BaseAdapter {

	private Context mContext;
	private Handler mHandler;
	public ArrayList<SearchBean> mDatas = new ArrayList<SearchBean>();

	public SearchShopAdapter(Context context, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.news_listview_item, null);
			holder.titleTxt = (TextView) convertView.findViewById(R.id.title);
			holder.contentTxt = (TextView) convertView.findViewById(R.id.content);
			holder.pic = (ImageView) convertView.findViewById(R.id.pic);
			holder.lineImg = (ImageView) convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final SearchBean bean = mDatas.get(position);
		holder.titleTxt.setText(bean.getPname());
		// The content line shows the creation date, not a description.
		holder.contentTxt.setText(bean.getCreatedate_D());
		if (bean.getImgurl() != null && bean.getImgurl().length() > 0
				&& bean.getImgurl().contains("http://")) {
			holder.pic.setVisibility(View.VISIBLE);
			AsyncImageLoader.ShowView(bean.getImgurl(), holder.pic);
		} else {
			holder.pic.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// getBid_N must not be null, because equals is called on it. An empty value
				// selects the ProductActivity branch.
				if (bean.getBid_N().equals("")) {
					Intent intent = new Intent(mContext, ProductActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("coupid", bean.getId_N());
					b.putSerializable("sate", "0");
					intent.putExtras(b);
					// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not
					// an Activity, such as an application context.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				} else {
					Intent intent = new Intent(mContext, SearchCommodityDetailActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("SearchBean", bean);
					// The shop data held by the application object is passed alongside the
					// selected bean.
					b.putSerializable("data", YidongApplication.App.getShop());
					intent.putExtras(b);
					intent.putExtra("eventid", bean.getBid_N());// 事件id公环境id
					intent.putExtra("name", bean.getPname());// 商品名称
					intent.putExtra("id", bean.getId_N());// 商品id
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView titleTxt, contentTxt;
		ImageView pic, lineImg;
	}
}
