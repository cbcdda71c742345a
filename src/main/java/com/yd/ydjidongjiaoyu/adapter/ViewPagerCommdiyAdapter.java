/*
 * Serves a fixed set of prebuilt page views to a ViewPager. Callers add views to the list returned
 * by getListViews, and each page's key object is the view itself.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 广告图片翻页 (调用者往 getListViews() 里加图片)
 */
public class ViewPagerCommdiyAdapter extends PagerAdapter {

	private ArrayList<View> listViews = new ArrayList<View>();

	public ArrayList<View> getListViews() {
		return listViews;
	}

	@Override
	public int getCount() {
		return listViews.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// A page matches its key only when both are the same view instance, because
		// instantiateItem returns the view it added.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = listViews.get(position);
		// A View can have only one parent, so a view still attached elsewhere is detached first;
		// otherwise addView would throw IllegalStateException.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
