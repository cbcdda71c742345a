/*
 * Pages through a caller-supplied list of fragments, returning the fragment at each position and
 * the list's size as the page count. The list is kept by reference, so changes to it need the
 * pager to be notified.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 社区 左右两个页面
 */
public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

	private Context mContext;
	private ArrayList<Fragment> list;

	public MyFragmentStatePagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> list) {
		super(fm);
		this.mContext = context;
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
