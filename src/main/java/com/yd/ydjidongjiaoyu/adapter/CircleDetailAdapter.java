/*
 * An adapter for the replies under a post. Each row shows a floor number with the username, a
 * relative time and the content. Rows are read from the static mDatas list, so every instance
 * shows the same data, and whoever fills that list must call notifyDataSetChanged on the adapter
 * in use.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CLists;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

/**
 * 帖子详情 回帖列表
 */
public class CircleDetailAdapter extends BaseAdapter {

	private Context mContext;
	private GroupListBean detail;
	private CustomerNavigationBean currentNavigaiton;
	/**
	 * This list is static, so it outlives any one adapter and is shared by all of them. Replies
	 * loaded for one post stay in it until someone clears it.
	 */
	public static ArrayList<CLists> mDatas = new ArrayList<CLists>();

	public CircleDetailAdapter() {
	}

	public CircleDetailAdapter(Context context, GroupListBean detail, CustomerNavigationBean currentNavigaiton) {
		this.mContext = context;
		this.detail = detail;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.news_comment_item01, null);
			holder.name = (TextView) convertView.findViewById(R.id.name01);
			holder.time = (TextView) convertView.findViewById(R.id.time01);
			holder.content = (TextView) convertView.findViewById(R.id.content01);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CLists bean = mDatas.get(position);
		// Floor numbers come from list order: position 0 shows as "1楼" and position 4 shows as
		// "5楼", so reordering the list renumbers the floors.
		holder.name.setText((position + 1) + "楼  " + bean.getUsername());
		holder.time.setText(MyUtil.getInterval(bean.getCreatedate()));
		holder.content.setText(bean.getContent());
		return convertView;
	}

	class ViewHolder {
		TextView name, time, content;
	}
}
