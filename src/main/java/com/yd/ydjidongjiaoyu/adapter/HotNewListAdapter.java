/*
 * Backs the list of news items under a category, showing for each one its summary, its title, the
 * date part of its creation time, its category name and an optional thumbnail. Position 0 and all
 * other rows are reported as separate view types, though both inflate hot_item_new. The category
 * label opens NewsActivity for that category, and the row itself opens MyWebViewActivity when the
 * item has a source URL, or NewsDetailActivity otherwise. mDatas is public and is cleared by
 * HotNewCatAdapter when a category is picked.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.NewsActivity;
import com.yd.ydjidongjiaoyu.activity.NewsDetailActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

/**
 * 新闻子栏目
 */
public class HotNewListAdapter extends BaseAdapter {

	Context mContext;

	public ArrayList<NewsListBean> mDatas = new ArrayList<NewsListBean>();

	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();// 导航数据

	CustomerNavigationBean currentNavigaiton = new CustomerNavigationBean();// 当前导航数据

	public HotNewListAdapter(Context context, CustomerNavigationBean bean) {
		currentNavigaiton = bean;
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

	/**
	 * Index of the first checked item, or 0 when none is checked or the list is empty.
	 */
	public int getItemChecked() {

		int index = 0;
		for (int i = 0; i < mDatas.size(); i++) {
			if (mDatas.get(i).isChecked()) {
				index = i;
				break;
			}
		}
		return index;
	}

	public void setmDatas(ArrayList<NewsListBean> mDatas) {
		this.mDatas = mDatas;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 gets type 0 and every other row type 1, which matches the count of 2 returned
		// below.
		return position == 0?0:1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {

		NewsHolder holde;

		// A new holder and row are built when there is no view, or when the view carries no holder
		// under the hot_item_new tag key.
		if (convertView == null
				|| convertView.getTag(R.layout.hot_item_new) == null) {
			holde = new NewsHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.hot_item_new, null);
				holde.NewsContent = (TextView) convertView
						.findViewById(R.id.content);
				holde.NewsImg = (ImageView) convertView.findViewById(R.id.new_img);
				holde.NewsName = (TextView) convertView.findViewById(R.id.title);
				holde.NewsClassify = (TextView) convertView
						.findViewById(R.id.classify);
				holde.NewsTime = (TextView) convertView.findViewById(R.id.time);
			
		} else {
			holde = (NewsHolder) convertView.getTag(R.layout.hot_item_new);
		}

		final NewsListBean bean = mDatas.get(position);

			holde.NewsContent.setText(bean.getSummary());
			holde.NewsName.setText(bean.getTitle());

			String str = bean.getCreatedate_D();
			// Keeps the text before the first space, so a "date time" value shows only its date
			// part; a value without a space shows whole, and a null value throws.
			String sr[] = str.split("[ ]");
			holde.NewsTime.setText(sr[0]);

			holde.NewsClassify.setText(bean.getCatname());

			if (bean.getIspic().equalsIgnoreCase("Y") && MyUtil.checkNet(mContext)) {
				if (bean.getImgurl() != null && bean.getImgurl().length() > 0
						&& bean.getImgurl().contains("http://")) {
					holde.NewsImg.setVisibility(View.VISIBLE);
					AsyncImageLoader.ShowView(bean.getImgurl(), holde.NewsImg);
				} else {
					holde.NewsImg.setVisibility(View.GONE);
				}

			} else {
				holde.NewsImg.setVisibility(View.GONE);
			}

			// Opens the category screen with the item's category name and sort id, an empty class
			// id, and the app's news data.
			holde.NewsClassify.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, NewsActivity.class);
					intent.putExtra("name", bean.getCatname());
					intent.putExtra("sortid", bean.getSortid_N());
					intent.putExtra("classid", "");
					Bundle b = new Bundle();
					b.putSerializable("data", YidongApplication.App.getNews());
					intent.putExtras(b);
					((Activity) mContext).startActivity(intent);
				}
			});
			// A non-empty source URL sends the tap to the web view with that URL, the title and
			// the image; getFromurl must not be null.
			if (bean.getFromurl().length() > 0) {
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								MyWebViewActivity.class);
						intent.putExtra("ZXing_Result", bean.getFromurl());
						intent.putExtra("titlename", bean.getTitle());
						intent.putExtra("img", bean.getImgurl());
						((Activity) mContext).startActivity(intent);

						((Activity) mContext).overridePendingTransition(
								R.anim.zoomin, R.anim.zoomout);

					}
				});
			} else {
				// Without a source URL, the detail screen gets the whole bean, its id and the
				// app's news data.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								NewsDetailActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("data", YidongApplication.App.getNews());
						b.putSerializable("newsList", bean);
						intent.putExtra("id", bean.getId_N());
						intent.putExtras(b);
						intent.putExtra("title", "新闻详情");
						((Activity) mContext).startActivity(intent);
						((Activity) mContext).overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
					}
				});
			}

		MyUtil.setVisibleGrid(convertView);
		return convertView;
	}


	/**
	 * Holds the five row views found once per inflation, so binding needs no further lookups.
	 */
	public static class NewsHolder {
		
		TextView NewsName;
		TextView NewsClassify;
		TextView NewsTime;
		TextView NewsContent;
		ImageView NewsImg;
	}
}
