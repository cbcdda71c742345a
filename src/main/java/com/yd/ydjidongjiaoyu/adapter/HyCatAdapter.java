/*
 * A text-only category list built on the rows of BsCatRightAdapter. It owns an empty list, exposed
 * as mDatas, which callers fill with LifeCatBean items before refreshing.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;

import com.yd.ydjidongjiaoyu.beans.LifeCatBean;

import java.util.ArrayList;

/**
 * 商家注册 行业分类列表
 */
public class HyCatAdapter extends BsCatRightAdapter {

	public ArrayList<LifeCatBean> mDatas;

	public HyCatAdapter(Context context) {
		this(context, new ArrayList<LifeCatBean>());
	}

	private HyCatAdapter(Context context, ArrayList<LifeCatBean> list) {
		super(context, list);
		mDatas = list;
	}

	@Override
	protected String name(int position) {
		return mDatas.get(position).getTitle();
	}
}
