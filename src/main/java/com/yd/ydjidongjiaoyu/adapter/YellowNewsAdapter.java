/*
 * Binds a list of NewsListBean items to rows of the item_yellow_news layout, each showing a title,
 * a summary and an optional picture. Each row's click listener depends on the item. An item with a
 * non-empty source URL opens MyWebViewActivity; any other item opens NewsDetailActivity, which is
 * given the item along with the application's news data. The Context is cast to Activity on click,
 * so it must be an Activity.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.app.Activity;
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

import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.NewsDetailActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class YellowNewsAdapter extends BaseAdapter {

	/**
	 * Holds the row's view references; getView fills only contentTxt, pic and titleTxt.
	 */
	public static class MyrHolder {
		public TextView contentTxt;
		Button deleteBtn;
		ImageView icon;
		@SuppressWarnings("unused")
		TextView idTxt;
		TextView integralTxt;
		@SuppressWarnings("unused")
		TextView moneyTxt;
		public ImageView pic;
		@SuppressWarnings("unused")
		TextView timeTxt;
		public TextView titleTxt;
		public ImageView lineImg;
	}

	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();

	/**
	 * Backing list read by getCount, getItem and getView; callers fill it directly, and the list
	 * shows changes only after the adapter is notified.
	 */
	public ArrayList<NewsListBean> mDatas = new ArrayList<NewsListBean>();

	Context mContext;

	public YellowNewsAdapter(Context context) {
		mContext = context;
	}

	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int position) {

		return mDatas.get(position);
	}

	public long getItemId(int position) {
		return mDatas.size();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MyrHolder holder;
		// A fresh row is inflated and its views are looked up whenever there is no view to reuse
		// or no holder is stored under the item_yellow_news tag key.
		if (convertView == null
				|| (holder = (MyrHolder) convertView
						.getTag(R.layout.item_yellow_news)) == null) {
			holder = new MyrHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_yellow_news, null);
			holder.contentTxt = (TextView) convertView
					.findViewById(R.id.content);
			holder.pic = (ImageView) convertView.findViewById(R.id.pic);
			holder.pic.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.titleTxt = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(R.layout.item_yellow_news);
		}
		final NewsListBean bean = mDatas.get(position);
		holder.titleTxt.setText(bean.getTitle());
		holder.contentTxt.setText(bean.getSummary());

		if (bean.getImgurl() == null || bean.getImgurl().length() <= 0
				|| !bean.getImgurl().contains("http://")) {
			holder.pic.setVisibility(View.GONE);
		} else {
			YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(),
					holder.pic);
		}

		// getFromurl must not return null here because length() is called on it; whether it is
		// empty decides which screen the row opens.
		if (bean.getFromurl().length() > 0) {

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent1 = new Intent(mContext,
							MyWebViewActivity.class);
					// The source URL is passed under the "ZXing_Result" key, with the title and
					// image URL as separate extras.
					intent1.putExtra("ZXing_Result", bean.getFromurl());
					intent1.putExtra("titlename", bean.getTitle());
					intent1.putExtra("img", bean.getImgurl());
					((Activity) mContext).startActivity(intent1);
					((Activity) mContext).overridePendingTransition(
							R.anim.zoomin, R.anim.zoomout);

				}
			});

		} else {
			convertView.setOnClickListener(new View.OnClickListener() {

				private Intent intent;

				@Override
				public void onClick(View v) {
					intent = new Intent(mContext, NewsDetailActivity.class);
					Bundle b = new Bundle();
					// The detail screen receives the application's current news data under "data",
					// the tapped item under "newsList", a fixed title and the item id.
					b.putSerializable("data", YidongApplication.App.getNews());

					b.putSerializable("newsList", bean);
					intent.putExtras(b);
					intent.putExtra("title", "新闻详情");
					intent.putExtra("id", bean.getId_N());
					mContext.startActivity(intent);
					((Activity) mContext).overridePendingTransition(
							R.anim.zoomin, R.anim.zoomout);
				}
			});
		}
		return convertView;
	}

}
