/*
 * Lists DIY form entries from the public mDatas list, one row per DiyInofBean. Each row is
 * labelled "表单" plus its 1-based number and shows the form name cut to 20 characters; the caller
 * fills mDatas and refreshes the list.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.DiyInofBean;

import java.util.ArrayList;

public class DiyInfoAdapter extends BaseAdapter {
	/** 成员变量 **/
	Context context;
	public ArrayList<DiyInofBean> mDatas = new ArrayList<DiyInofBean>();
	String titleName;

	public DiyInfoAdapter(Context context, String name) {
		this.context = context;
		this.titleName = name;
	}

	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	/**
	 * The position itself serves as the id.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MyAskHolder holder;
		if (convertView != null
				&& convertView.getTag(R.layout.diyinfo_listview_item) != null) {
			holder = (MyAskHolder) convertView
					.getTag(R.layout.ask_listview_item);
		} else {
			holder = new MyAskHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.diyinfo_listview_item, null);
			holder.titlename = (TextView) convertView
					.findViewById(R.id.ask_titlename);
			holder.ask_num = (TextView) convertView.findViewById(R.id.ask_num);
			convertView.setTag(R.layout.ask_listview_item);
		}

		// 显示对应的内容
		DiyInofBean diyinfo = mDatas.get(position);
		holder.titlename.setText(diyinfo.getFormname());
		// Rows are numbered from 1, so position 0 shows "表单1" and position 4 shows "表单5".
		holder.ask_num.setText("表单" + (position + 1));
		// Names of up to 20 characters are shown whole, while a 25-character name shows its first
		// 20 characters followed by "...."; getFormname must not return null.
		if (diyinfo.getFormname().length() <= 20) {
			holder.titlename.setText(diyinfo.getFormname());
		} else {
			holder.titlename.setText(diyinfo.getFormname().substring(0, 20)
					+ "....");
		}
		return convertView;
	}

	/** 内部类MyAskHolder **/
	class MyAskHolder {
		TextView titlename;
		TextView ask_num;
	}

}
