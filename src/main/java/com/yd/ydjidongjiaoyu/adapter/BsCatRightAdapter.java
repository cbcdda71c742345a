package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.LifeCatDetailBean;

import java.util.List;

/**
 * 商家注册 选择行业 右侧二级分类列表
 */
public class BsCatRightAdapter extends BaseAdapter {

	private Context mContext;
	private List<LifeCatDetailBean> list;

	public BsCatRightAdapter(List<List<LifeCatDetailBean>> listdel, Context context, int position) {
		this.mContext = context;
		this.list = listdel.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
		tv.setText(list.get(position).getTitle());
		return convertView;
	}
}
