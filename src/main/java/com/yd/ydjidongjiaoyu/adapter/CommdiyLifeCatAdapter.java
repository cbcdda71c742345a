/*
 * A left-column adapter with the highlighting of BsAreaAdapter that shows CommdityCategoryListBean
 * titles. It starts from its own empty list, which it shares with the parent and exposes as data,
 * so callers fill data and then refresh.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.os.Handler;

import com.yd.ydjidongjiaoyu.beans.CommdityCategoryListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城分类弹窗 左侧一级分类列表 (第0项为“全部”)
 */
public class CommdiyLifeCatAdapter extends BsAreaAdapter {

	public List<CommdityCategoryListBean> data;

	public CommdiyLifeCatAdapter(Context context, Handler handler) {
		this(context, new ArrayList<CommdityCategoryListBean>());
	}

	private CommdiyLifeCatAdapter(Context context, List<CommdityCategoryListBean> list) {
		super(context, list);
		data = list;
	}

	@Override
	protected String name(int position) {
		return data.get(position).getTitle();
	}
}
