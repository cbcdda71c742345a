/*
 * A post-list adapter that reuses the rows and taps of CircleListAdapter. It copies the given
 * posts into its own list once, at construction.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;

import com.yd.ydjidongjiaoyu.beans.GroupListBean;

import java.util.ArrayList;

/**
 * 社区 左侧 热门帖子列表 (行与 CircleListAdapter 相同)
 */
public class CommintCatAdapter extends CircleListAdapter {

	public CommintCatAdapter(ArrayList<GroupListBean> list, Context context) {
		super(context);
		getmDatas().addAll(list);
	}
}
