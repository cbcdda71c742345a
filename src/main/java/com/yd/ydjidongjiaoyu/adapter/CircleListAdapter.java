/*
 * An adapter for a list of posts. Each row shows a shortened title, the circle name, the reply
 * count, the author, the content and an optional first picture. Callers fill the rows through
 * getmDatas, which hands out the live list. Each row has two taps: the circle name opens
 * GroupListActivity for that circle with the app's forum bean, and the rest of the row opens
 * CircleDetailActivity for the post.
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
import com.yd.ydjidongjiaoyu.activity.GroupListActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

import java.util.ArrayList;

/**
 * 圈子下的帖子列表
 */
public class CircleListAdapter extends BaseAdapter {

	protected Context mContext;
	private ArrayList<GroupListBean> mDatas = new ArrayList<GroupListBean>();

	public CircleListAdapter(Context context) {
		mContext = context;
	}

	/**
	 * This returns the adapter's own list, not a copy, so call notifyDataSetChanged after changing
	 * it.
	 */
	public ArrayList<GroupListBean> getmDatas() {
		return mDatas;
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
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int index, View view, ViewGroup arg2) {
		ViewHolder holder;
		// A recycled view without a tag is inflated again, so only views built here are reused.
		if (view != null && view.getTag() != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.loccal_item_circle, null);
			holder.topImg = (ImageView) view.findViewById(R.id.iv_chat);
			holder.tv_huati = (TextView) view.findViewById(R.id.chat_text);
			holder.tv_time = (TextView) view.findViewById(R.id.replies);
			holder.tv_name = (TextView) view.findViewById(R.id.name);
			holder.cat = (TextView) view.findViewById(R.id.cat);
			holder.info_text = (TextView) view.findViewById(R.id.info_text);
			view.setTag(holder);
		}
		final GroupListBean bean = mDatas.get(index);
		// A title longer than 13 characters keeps its first 12 plus "...". A 14-character title
		// shows 12 characters and the dots, while a 13-character title is shown whole.
		if (bean.getTitle().length() > 13) {
			holder.tv_huati.setText(bean.getTitle().substring(0, 12) + "...");
		} else {
			holder.tv_huati.setText(bean.getTitle());
		}
		holder.cat.setText(bean.getGroupsname());
		holder.tv_time.setText("回帖：" + bean.getNumber());
		holder.tv_name.setText(bean.getUsername());
		holder.info_text.setText(bean.getContent());
		// getPicture1 must not be null. An empty string hides the ImageView, so a recycled row's
		// earlier picture is not seen.
		if (bean.getPicture1().length() > 0) {
			holder.topImg.setVisibility(View.VISIBLE);
			AsyncImageLoader.ShowView(bean.getPicture1(), holder.topImg);
		} else {
			holder.topImg.setVisibility(View.GONE);
		}
		// Listeners are set again on every bind, so they capture this row's bean and not the bean
		// a recycled view last showed.
		holder.cat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, GroupListActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("data", YidongApplication.App.getForum());
				intent.putExtra("gid", bean.getGid());
				intent.putExtra("titlename", bean.getGroupsname());
				intent.putExtras(b);
				mContext.startActivity(intent);
			}
		});
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CircleDetailActivity.class);
				intent.putExtra("id", bean.getId());
				intent.putExtra("gid", bean.getGid());
				mContext.startActivity(intent);
			}
		});
		return view;
	}

	private class ViewHolder {
		public ImageView topImg;
		public TextView tv_huati, tv_name, tv_time, cat, info_text;
	}
}
