/*
 * A left-column adapter for first-level categories. It keeps the highlighting of BsAreaAdapter but
 * shows each LifeCatBean title instead of a province.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;

import com.yd.ydjidongjiaoyu.beans.LifeCatBean;

import java.util.List;

/**
 * 商家注册 选择行业 左侧一级分类列表
 */
public class BusinessCatAdapter extends BsAreaAdapter {

	public BusinessCatAdapter(Context context, List<LifeCatBean> list) {
		super(context, list);
	}

	@Override
	protected String name(int position) {
		return ((LifeCatBean) getItem(position)).getTitle();
	}
}
