package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.RegionMoreAddressBeans;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 * 选择地区 左侧区县列表 (第0项为“全部”), 右侧街道由 SortAdapter 显示
 */
public class RegionLeftAdapter extends BaseAdapter {

	private Context mContext;
	private SortAdapter rightAdapter;
	public ArrayList<RegionMoreAddressBeans> mDatas = new ArrayList<RegionMoreAddressBeans>();
	// 默认选中第一个区县(右侧先显示它的街道)
	private int selectItem = 1;

	public RegionLeftAdapter(Context context, SortAdapter rightAdapter) {
		this.mContext = context;
		this.rightAdapter = rightAdapter;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.city_item, null);
			holder.tv = (TextView) convertView.findViewById(R.id.city);
			holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv.setText(mDatas.get(position).getRegion());
		if (selectItem == position) {
			holder.tv.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
			holder.rl.setBackgroundColor(Color.parseColor("#f6f4ec"));
		} else {
			holder.tv.setTextColor(Color.parseColor("#323232"));
			holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv;
		RelativeLayout rl;
	}
}
