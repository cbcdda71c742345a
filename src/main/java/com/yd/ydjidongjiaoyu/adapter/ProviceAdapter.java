/*
 * Reuses the base area adapter's rows for the province list and raises each row to at least the
 * height given to the constructor.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yd.ydjidongjiaoyu.beans.AreaBean;

import java.util.ArrayList;

/**
 * 附近 弹出菜单 左侧省份列表 (第0项为“附近”)，条目有最小高度
 */
public class ProviceAdapter extends BsAreaAdapter {

	private int minimumHeight;

	public ProviceAdapter(ArrayList<AreaBean> list, Context context, int minimumHeight) {
		super(context, list);
		this.minimumHeight = minimumHeight;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Applied on every bind, so recycled rows also keep the minimum height.
		view.setMinimumHeight(minimumHeight);
		return view;
	}
}
