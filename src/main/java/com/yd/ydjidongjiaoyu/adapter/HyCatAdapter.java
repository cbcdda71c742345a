package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.LifeCatBean;

import java.util.ArrayList;

/**
 * 商家注册 行业分类列表
 */
public class HyCatAdapter extends BaseAdapter {

	private Context mContext;
	public ArrayList<LifeCatBean> mDatas = new ArrayList<LifeCatBean>();

	public HyCatAdapter(Context context) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.city_right, null);
			tv = (TextView) convertView.findViewById(R.id.tv_clas_right);
			convertView.setTag(tv);
		} else {
			tv = (TextView) convertView.getTag();
		}
		tv.setText(mDatas.get(position).getTitle());
		return convertView;
	}
}
