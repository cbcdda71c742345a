/*
 * JiFenViewPagerAdapter narrowed to pages that are all GridViews.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.widget.GridView;

import java.util.List;

/**
 * 分类模块翻页 (每页一个 GridView)
 */
public class MoldePagerAdapter extends JiFenViewPagerAdapter {

	public MoldePagerAdapter(List<GridView> list) {
		super(list);
	}
}
