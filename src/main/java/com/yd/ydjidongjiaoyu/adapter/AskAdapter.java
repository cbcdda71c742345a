/*
 * Lists survey entries, showing each entry's creation date, a numbered label and its title cut to
 * 20 characters.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.AskBean;

import java.util.ArrayList;

public class AskAdapter extends BaseAdapter {

	/**
	 * Public list the caller fills before the view is bound; getCount and getView read it
	 * directly.
	 */
	public ArrayList<AskBean> mDatas = new ArrayList<AskBean>();
	Context context;
	String titleName;

	public AskAdapter(Context context, String titleName) {
		this.context = context;
		this.titleName = titleName;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyAskHolder holder;
		if (convertView == null || convertView.getTag(R.layout.ask_listview_item) == null) {
			holder = new MyAskHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ask_listview_item, null);
			holder.titlename = (TextView) convertView.findViewById(R.id.ask_titlename);
			holder.time = (TextView) convertView.findViewById(R.id.ask_time);
			holder.ask_num = (TextView) convertView.findViewById(R.id.ask_num);
			convertView.setTag(R.layout.ask_listview_item);
		} else {
			holder = (MyAskHolder) convertView.getTag(R.layout.ask_listview_item);
		}
		// The bean's title must not be null, since its length is read below.
		final AskBean askBean = mDatas.get(position);
		holder.titlename.setText(askBean.getTitle());
		holder.time.setText(askBean.getCreatedate());
		// The label number is position plus one, so the first row reads 问卷1.
		holder.ask_num.setText("问卷"+(position+1));
		// Titles of 20 characters or fewer are shown whole. A 25-character title shows its first
		// 20 characters followed by "....", replacing the full title set just above.
		if(askBean.getTitle().length()<=20){
			holder.titlename.setText(askBean.getTitle());
		}else{
			holder.titlename.setText(askBean.getTitle().substring(0, 20)+"....");
		}
		return convertView;
	}

	class MyAskHolder {
		TextView titlename;
		TextView time;
		TextView ask_num;
	}
}
