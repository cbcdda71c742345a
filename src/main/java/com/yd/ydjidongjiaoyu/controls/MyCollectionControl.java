/*
 * Runs a four-page favourites screen. It creates a ListView per page, hands an inner PagerAdapter
 * over those lists to mView, and lets callers attach an adapter and an item-click listener to a
 * page by index. Two inputs change the visible tab: a swipe reaches onPageSelected and a tap on
 * one of the four buttons reaches onClick. Each input sets the title and highlighted button on
 * mView for that index. The constructor calls setDatas and then mView.initImageView.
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
import com.yd.ydjidongjiaoyu.view.MyCollectionView;

import java.util.ArrayList;

/**
 * @category 我的收藏
 */
public class MyCollectionControl implements View.OnClickListener,ViewPager.OnPageChangeListener{
	private static final String TAG = "MyCollectionControl---click";
	MyCollectionView mView;
	Context mContext;
	
	/**
	 * Each entry is the page at the same index, and the list is rebuilt on every setDatas call.
	 */
	private ArrayList<ListView> listViews;

	/**
	 * Page indices 0 to 3, shared by onPageSelected and the setCurrentItem calls in onClick. Index
	 * 1 is named HASEXPIRED and pairs with R.id.hasexpired.
	 */
	static final int NOUSED = 0;// 新闻
	static final int HASEXPIRED = 1;// 商品
	static final int MERCHANTS = 2;// 机构
	static final int BBS = 3;// 论坛
	
	public MyCollectionControl(MyCollectionView mView,Context context) {
		this.mView = mView;
		this.mContext = context;
		setDatas();
		mView.initImageView();
	}
	
	/**
	 * @category 初始化PagerAdapter数据
	 */
	public void setDatas(){
		// Clears the previous list object, which the adapter set earlier still references, before
		// a new list is assigned.
		if(listViews != null && listViews.size() > 0){
			listViews.clear();
		}
		listViews = new ArrayList<ListView>();
		// BBS is 3, so the loop runs for i = 0, 1, 2 and 3 and builds four pages.
		for (int i = 0; i <= BBS; i++) {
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
		// position must be between 0 and BBS, because any other value makes ArrayList.get throw.
		ListView listView = listViews.get(position);
		// Setting the cache color hint to full transparency avoids a solid fill behind the rows
		// while the list scrolls.
		listView.setCacheColorHint(Color.parseColor("#00000000"));
		listView.setAdapter(mAdapter);
		// Asks the list to refresh from whatever data the adapter currently holds.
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
	 * The pager's pages are the ListViews themselves. instantiateItem adds the list at that
	 * position to the container and returns it as the key, isViewFromObject matches the key by
	 * reference, and destroyItem removes the same list, so no page is ever rebuilt.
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
			// POSITION_UNCHANGED is what the superclass returns, so a data-set change does not
			// move or drop the existing pages.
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
		// Hands the index to setCursuAnimal first, then sets the title and the button.
		mView.setCursuAnimal(arg0);
		// Indices above 3 or below 0 fall through every case, so only the setCursuAnimal call
		// takes effect.
		switch (arg0) {
		case NOUSED:
			mView.setTextTitle("新闻");
			mView.setButtonColor(R.id.noused);
			break;
		case HASEXPIRED:
			mView.setTextTitle("商品");
			mView.setButtonColor(R.id.hasexpired);
			break;
		case MERCHANTS:
			mView.setTextTitle("机构");
			mView.setButtonColor(R.id.merchants);
			break;
		case BBS:
			mView.setTextTitle("论坛");
			mView.setButtonColor(R.id.bbs);
			break;		
		}
	}

	@Override
	public void onClick(View v) {
		// The four button ids map to pages 0 to 3 with the same title and button as
		// onPageSelected, and any other view id is ignored.
		switch (v.getId()) {
		case R.id.noused:
			mView.setCurrentItem(0);
			mView.setTextTitle("新闻");
			mView.setButtonColor(R.id.noused);
			break;
		case R.id.hasexpired:
			mView.setCurrentItem(1);
			mView.setTextTitle("商品");
			mView.setButtonColor(R.id.hasexpired);
			break;
		case R.id.merchants:
			mView.setCurrentItem(2);
			mView.setTextTitle("机构");
			mView.setButtonColor(R.id.merchants);
			break;
		case R.id.bbs:
			mView.setCurrentItem(3);
			mView.setTextTitle("论坛");
			mView.setButtonColor(R.id.bbs);
			break;
		}
	}
}
