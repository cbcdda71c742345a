/*
 * Backs a three-tab coupon pager. It creates a ListView per tab and gives mView an inner
 * PagerAdapter over them. It then lets callers plug in a list adapter and an item-click listener
 * for each tab index. Swiping calls onPageSelected and tapping a tab button calls onClick, and
 * both paths update the title and the highlighted button on mView for the chosen index. Pages
 * exist before mView.initImageView runs in the constructor.
 */
package com.yd.ydjidongjiaoyu.controls;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.view.MyCoupView;

import java.util.ArrayList;

/**
 * @category 自定方法实化MyCoupView中的方法
 */
public class MyCouponsControl implements View.OnClickListener,ViewPager.OnPageChangeListener{
	private static final String TAG = "MyCouponsControl---click";
	MyCoupView mView;
	Context mContext;
	
	/**
	 * Page indices used by onPageSelected. They follow the order of the lists built in setDatas
	 * and the indices that onClick passes to setCurrentItem.
	 */
	static final int NOUSED = 0;// 未使用
	static final int ALREADYUSED = 1;// 已使用
	static final int HASEXPIRED = 2;// 已过期
	
	/**
	 * Holds the three page lists in order, and a later setDatas call swaps in new ones.
	 */
	private ArrayList<ListView> listViews;

	public MyCouponsControl(MyCoupView mView,Context context) {
		this.mView = mView;
		this.mContext = context;
		//初始化数据并设置到adapter中
		setDatas();
		mView.initImageView();
	}
	
	/**
	 * @category 初始化PagerAdapter数据
	 */
	public void setDatas(){
		// The adapter made earlier holds this same list object, so clearing it empties that
		// adapter's data too before a new list is created.
		if(listViews != null && listViews.size() > 0){
			listViews.clear();
		}
		listViews = new ArrayList<ListView>();
		// Creates three pages, for indices 0, 1 and 2.
		for (int i = 0; i < 3; i++) {
			ListView listView = new ListView(mContext);
			listViews.add(listView);
		}
		MyModelViewPager mAdapter = new MyModelViewPager(listViews);
		mView.setAdapter(mAdapter);
	}
	
	/**
	 * 填充ListView
	 * @param position
	 * @param mAdapter
	 */
	public void setListViewAdapter(int position,BaseAdapter mAdapter){
		// An index outside 0 to 2 makes ArrayList.get throw IndexOutOfBoundsException.
		ListView listView = listViews.get(position);
		// With a transparent cache color hint, the list draws no opaque background behind its rows
		// during scrolling.
		listView.setCacheColorHint(Color.parseColor("#00000000"));
		// A null divider draws no separator line between rows.
		listView.setDivider(null);
		listView.setAdapter(mAdapter);
		// Triggers a redraw of the list from the adapter's present data.
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 监听ListView item的点击事件
	 * @param position
	 * @param listener
	 */
	public void setListViewOnItemClickLenstener(int position,AdapterView.OnItemClickListener listener){
		ListView listView = listViews.get(position);
		listView.setOnItemClickListener(listener);
	}

	/**
	 * Serves the prebuilt ListViews as pages. instantiateItem attaches the list at a position and
	 * returns that list as the key, isViewFromObject checks identity against it, and destroyItem
	 * detaches it again.
	 */
	class MyModelViewPager extends PagerAdapter {

		ArrayList<ListView> mDatas = new ArrayList<ListView>();

		public MyModelViewPager(ArrayList<ListView> mDatas) {
			this.mDatas = mDatas;
			Log.w("viewpagersss", mDatas.size()+"");
		}
		
		@Override
		public int getCount() {
			return mDatas.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			// Inherits POSITION_UNCHANGED, so notifying a data change leaves the existing pages as
			// they are.
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mDatas.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mDatas.get(position));
			return mDatas.get(position);
		}
		


	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		Log.d(TAG, "pageSelected" + arg0);
		// The index goes to setCursuAnimal before the title and button are changed.
		mView.setCursuAnimal(arg0);
		// Any index other than 0, 1 or 2 hits no case.
		switch (arg0) {
		case NOUSED:
			mView.setTextTitle("未使用");
			mView.setButtonColor(R.id.noused);
			break;
		case ALREADYUSED:
			mView.setTextTitle("已使用");
			mView.setButtonColor(R.id.alreadyused);
			break;
		case HASEXPIRED:
			mView.setTextTitle("已过期");
			mView.setButtonColor(R.id.hasexpired);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Tab ids select pages 0 to 2 with the same title and button that onPageSelected uses, and
		// other ids fall through with no effect.
		switch (v.getId()) {
		case R.id.noused:
			mView.setCurrentItem(0);
			mView.setTextTitle("未使用");
			mView.setButtonColor(R.id.noused);
			break;
		case R.id.alreadyused:
			mView.setCurrentItem(1);
			mView.setTextTitle("已使用");
			mView.setButtonColor(R.id.alreadyused);
			break;
		case R.id.hasexpired:
			mView.setCurrentItem(2);
			mView.setTextTitle("已过期");
			mView.setButtonColor(R.id.hasexpired);
			break;
		}
	}
}
