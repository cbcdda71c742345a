/*
 * Lists news headlines from NewsListBean items, showing each title and its hit count in a
 * forum-style row. Tapping a row opens NewsDetailActivity with the tapped item and the
 * application's news data, then applies a zoom transition, which needs the context to be an
 * Activity.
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
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.NewsDetailActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 * 新闻列表adapter
 * 
 */
public class LocalHotNewsAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Public; callers fill it directly, and getCount reads its current size.
	 */
	public ArrayList<NewsListBean> mDatas = new ArrayList<NewsListBean>();

	public LocalHotNewsAdapter(Context context) {
		mContext = context;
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
		if (convertView != null
				&& convertView.getTag(R.layout.item_forumlist) != null) {
			holder = (ViewHolder) convertView
					.getTag(R.layout.item_grouplist);
		} else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_forumlist, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.title);
			holder.tv_time = (TextView) convertView.findViewById(R.id.time);
			holder.tv_replies = (TextView) convertView
					.findViewById(R.id.replies);
			convertView.setTag(R.layout.item_forumlist);
		}
		final NewsListBean bean = mDatas.get(position);
		holder.tv_name.setText(bean.getTitle());
		// The hit count goes into the view with id replies; the time view is looked up but not
		// written here.
		holder.tv_replies.setText(bean.getHits_N());
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tapped bean is passed whole as "newsList" alongside the app-wide news data,
				// so NewsListBean must stay Serializable for putSerializable to accept it.
				Intent intent = new Intent(mContext,
						NewsDetailActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("data", YidongApplication.App.getNews());
				b.putSerializable("newsList", bean);
				intent.putExtras(b);
				intent.putExtra("title", "新闻详情");
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(R.anim.zoomin,
						R.anim.zoomout);

			}
		});
		return convertView;
	}

	private class ViewHolder {
		public TextView tv_replies;
		public TextView tv_name;
		public TextView tv_time;
	}
}
