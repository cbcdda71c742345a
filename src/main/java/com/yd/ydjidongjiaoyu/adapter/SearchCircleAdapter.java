/*
 * Lists post search results from a static list shared by every instance, showing title, creation
 * date and an optional picture. A tap opens CircleDetailActivity with the post id, group id and
 * event id as extras and the constructor's navigation bean as cBean.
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
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CircleDetailActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.SearchCircleBeans;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

/**
 * 搜索 帖子结果
 */
public class SearchCircleAdapter extends BaseAdapter {

	private Context mContext;
	private CustomerNavigationBean currentNavigaiton;
	/**
	 * Static, so clearing or refilling it changes what every list bound to this adapter shows.
	 */
	public static ArrayList<SearchCircleBeans> mDatas = new ArrayList<SearchCircleBeans>();

	public SearchCircleAdapter(Context context, CustomerNavigationBean currentNavigaiton) {
		this.mContext = context;
		this.currentNavigaiton = currentNavigaiton;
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_forumlist, null);
			holder.tv_name = (TextView) view.findViewById(R.id.title);
			holder.tv_time = (TextView) view.findViewById(R.id.time);
			holder.tv_replies = (TextView) view.findViewById(R.id.replies);
			holder.img = (ImageView) view.findViewById(R.id.iv_icon);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final SearchCircleBeans bean = mDatas.get(position);
		holder.tv_name.setText(bean.getTitle());
		holder.tv_time.setText(bean.getCreatedate_D());
		// The reply count text is always blanked, so a recycled row never shows an older value.
		holder.tv_replies.setText("");
		// The image is hidden for a null or empty URL and shown again for a recycled row whose new
		// bean has one.
		if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
			holder.img.setVisibility(View.VISIBLE);
			AsyncImageLoader.ShowView(bean.getImgurl(), holder.img);
		} else {
			holder.img.setVisibility(View.GONE);
		}
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CircleDetailActivity.class);
				Bundle b = new Bundle();
				// The ids come from the bean's _N getters. Plain startActivity is used with no
				// result request, so any Context can host this adapter.
				intent.putExtra("id", bean.getId_N());
				intent.putExtra("gid", bean.getCid_N());
				intent.putExtra("eventid", bean.getBid_N());
				b.putSerializable("cBean", currentNavigaiton);
				intent.putExtras(b);
				mContext.startActivity(intent);
			}
		});
		return view;
	}

	private class ViewHolder {
		public TextView tv_name, tv_time, tv_replies;
		public ImageView img;
	}
}
