/*
 * A pager adapter over a fixed list of prepared views. Each page adds the view at its position to
 * the container and uses that view itself as the page key.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 返现记录 四个列表页（分类模块翻页 MoldePagerAdapter 与此相同）
 */
public class JiFenViewPagerAdapter extends PagerAdapter {

	private List<? extends View> list;

	public JiFenViewPagerAdapter(List<? extends View> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(list.get(position));
		return list.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view is only removed from the container, so the same instance is added again when
		// the page comes back.
		container.removeView((View) object);
	}
}
