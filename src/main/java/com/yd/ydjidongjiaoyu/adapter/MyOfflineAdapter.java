/*
 * Lists offline records from the shared static mDatas, showing each MyOfflineBeans' phone,
 * creation date and points in an item_myoffline row. A view is inflated again when it lacks a tag
 * under the item_myoffline key.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.MyOfflineBeans;

import java.util.ArrayList;

public class MyOfflineAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Static, so every instance and any outside code share this list, and it must be filled before
	 * the list renders.
	 */
	public static ArrayList<MyOfflineBeans> mDatas = new ArrayList<MyOfflineBeans>();

	public MyOfflineAdapter(Context context) {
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
	public long getItemId(int id) {
		// The position itself serves as the item id.
		return id;
	}

	@SuppressWarnings("static-access")
	@Override
	public View getView(int position, View contentView, ViewGroup viewGroup) {
		ViewHolder holder;
		if (contentView == null
				|| contentView.getTag(R.layout.item_myoffline) == null) {
			holder = new ViewHolder();
			contentView = LayoutInflater.from(mContext).inflate(
					R.layout.item_myoffline, null);

			holder.name = (TextView) contentView.findViewById(R.id.name);
			holder.time = (TextView) contentView.findViewById(R.id.time);
			holder.point = (TextView) contentView.findViewById(R.id.point);
			contentView.setTag(R.layout.item_myoffline);
		} else {
			holder = (ViewHolder) contentView.getTag(R.layout.item_myoffline);
		}
		MyOfflineBeans bean = mDatas.get(position);

		// The name column shows the phone number, the time column shows the raw creation date
		// string, and the point column shows the points value.
		holder.name.setText(bean.getPhone());
		holder.time.setText(bean.getCreatedate_D());
		holder.point.setText(bean.getPoint_N());

		return contentView;
	}

	public static class ViewHolder {
		/**
		 * Declared static, so these three fields are shared by every ViewHolder instance rather
		 * than held per row.
		 */
		public static TextView name;
		public static TextView time;
		public static TextView point;

	}

}
