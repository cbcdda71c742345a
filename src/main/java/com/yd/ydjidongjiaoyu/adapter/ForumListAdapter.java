/*
 * Lists posts from a static list of GroupBean. Each row shows only the first entry of the bean's
 * group list: its title, its username (placed in the time field), its hit count, and picture1 when
 * that is non-empty. Tapping a row opens CircleDetailActivity with that entry's id and the
 * CustomerNavigationBean given to the constructor. Because mDatas is static, every instance shares
 * one list, and callers that change it must notify the adapter.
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
import com.yd.ydjidongjiaoyu.beans.GroupBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 * 
 * @ClassName:  ForumListAdapter   
 * @Description:TODO(帖子列表)   
 */
public class ForumListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Static, so every ForumListAdapter instance reads and shows the same contents.
	 */
	public static ArrayList<GroupBean> mDatas = new ArrayList<GroupBean>();
	private CustomerNavigationBean currentNavigaiton;

	public ForumListAdapter(Context mContext, CustomerNavigationBean currentNavigaiton) {
		this.mContext = mContext;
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
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder holder;
		
		
		if (view != null && view.getTag(R.layout.item_forumlist) != null) {
			holder = (ViewHolder)view.getTag(R.layout.item_grouplist);
		}else {
			// No holder was found, so a new item_forumlist row is inflated and its title, time,
			// replies and icon views are looked up.
			holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_forumlist, null);
			holder.tv_name = (TextView) view
					.findViewById(R.id.title);
			holder.tv_time = (TextView) view
					.findViewById(R.id.time);
			holder.tv_replies= (TextView) view
					.findViewById(R.id.replies);
			holder.img = (ImageView) view.findViewById(R.id.iv_icon);
			view.setTag(R.layout.item_forumlist);
		}
		final GroupBean bean = mDatas.get(position);
		// Every bean needs at least one entry in getGroupListBean(); get(0) on an empty list
		// throws. Entries after the first are never shown.
		holder.tv_name.setText(bean.getGroupListBean().get(0).getTitle());
		holder.tv_time.setText(bean.getGroupListBean().get(0).getUsername());
		holder.tv_replies.setText(bean.getGroupListBean().get(0).getHits());
		//有图片
			if (!bean.getGroupListBean().get(0).getPicture1().equals("")) {
				// The icon is shown and loaded only when picture1 is non-empty; otherwise it is
				// set to GONE, so rows without a picture take no image space.
				holder.img.setVisibility(View.VISIBLE);
				YidongApplication.AsyncImageLoader.ShowViews(bean.getGroupListBean().get(0).getPicture1(),
						holder.img);
			}else {
				//无图片
				holder.img.setVisibility(View.GONE);
			}
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, CircleDetailActivity.class);
					Bundle b = new Bundle();
					// The post id goes under "id" and the navigation bean from the constructor
					// goes under "cBean".
					b.putSerializable("id", bean.getGroupListBean().get(0).getId());
					b.putSerializable("cBean", currentNavigaiton);
					intent.putExtras(b);
					mContext.startActivity(intent);
				}
			});
		return view;
	}

	
	
	
	/**
	 * Holds the row's three text views and its icon for binding.
	 */
	private class ViewHolder{
		public TextView tv_name,tv_time,tv_replies;
		public ImageView img;
	}

}
