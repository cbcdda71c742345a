/*
 * Lists news categories by title. It reads from the public instance list mDatas, which the owning
 * screen fills before notifying the adapter.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.NewsCatBean;

import java.util.ArrayList;

/**
 * 新闻类别列表
 */
public class NewsCatAdapter extends BaseAdapter {

	private Context mContext;
	public ArrayList<NewsCatBean> mDatas = new ArrayList<NewsCatBean>();

	public NewsCatAdapter(Context context) {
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// No holder is kept, so forum_tv is looked up on every bind, whether the row is new or
		// recycled.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_local_forum, null);
		}
		TextView nameTxt = (TextView) view.findViewById(R.id.forum_tv);
		nameTxt.setText(mDatas.get(position).getTitle());
		return view;
	}
}
