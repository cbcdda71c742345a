/*
 * Left-hand district list built on the base area adapter. The public mDatas starts as the same
 * list object that was handed to the base class. name supplies each row's label from that list's
 * region strings.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;

import com.yd.ydjidongjiaoyu.beans.RegionMoreAddressBeans;

import java.util.ArrayList;

/**
 * 选择地区 左侧区县列表 (第0项为“全部”), 右侧街道由 SortAdapter 显示
 */
public class RegionLeftAdapter extends BsAreaAdapter {

	public ArrayList<RegionMoreAddressBeans> mDatas;

	public RegionLeftAdapter(Context context, SortAdapter rightAdapter) {
		this(context, new ArrayList<RegionMoreAddressBeans>());
	}

	private RegionLeftAdapter(Context context, ArrayList<RegionMoreAddressBeans> list) {
		super(context, list);
		mDatas = list;
		// 默认选中第一个区县(右侧先显示它的街道)
		setSelectedPosition(1);
	}

	public void setSelectItem(int selectItem) {
		setSelectedPosition(selectItem);
	}

	@Override
	protected String name(int position) {
		return mDatas.get(position).getRegion();
	}
}
