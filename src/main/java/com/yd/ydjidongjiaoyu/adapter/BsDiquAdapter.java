/*
 * A right-column adapter for areas. It has the same rows as BsCatRightAdapter, and each row shows
 * the DiQuBean area name from the chosen inner list.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;

import com.yd.ydjidongjiaoyu.beans.DiQuBean;

import java.util.List;

/**
 * 商家注册 选择地区 右侧地区列表
 */
public class BsDiquAdapter extends BsCatRightAdapter {

	public BsDiquAdapter(List<List<DiQuBean>> listdel, Context context, int position) {
		super(listdel, context, position);
	}

	@Override
	protected String name(int position) {
		return ((DiQuBean) getItem(position)).getDiqu();
	}
}
