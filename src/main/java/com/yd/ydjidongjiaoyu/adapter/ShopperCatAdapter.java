/*
 * Lists top-level shop categories, each row showing the category title and a grid of its
 * subcategories. For every bound row, getView builds a fresh ChildShopperCatAdapter that shares
 * this adapter's context and handler. It fills that child with one empty LifeCatDetailBean
 * followed by the category's children, then slides the grid in from above. The category list is a
 * static field, so every instance reads the same list, and it must be filled before the owning
 * view asks for rows.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.LifeCatBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatDetailBean;

import java.util.ArrayList;

/**
 * @Description 经营分类适配器
 * 
 */
public class ShopperCatAdapter extends BaseAdapter {
	/**
	 * Static and shared by every instance; getCount, getItem and getView read it directly, so code
	 * that changes it must also refresh the list view that uses this adapter.
	 */
	public static ArrayList<LifeCatBean> mDatas = new ArrayList<LifeCatBean>();
	private Context mContext;
	/**
	 * Not used here except to be passed on to each child adapter.
	 */
	Handler mHandler;

	@Override
	public int getCount() {
		return mDatas.size();
	}

	public ShopperCatAdapter(Context context, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
	}

	@Override
	public Object getItem(int position) {
		LifeCatBean item = mDatas.get(position);
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();

			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shopcircle, null);
			mHolder.name = (TextView) convertView.findViewById(R.id.name);
			mHolder.info = (TextView) convertView.findViewById(R.id.info);
			mHolder.parent_lv = (GridView) convertView.findViewById(R.id.parent_lv);

			convertView.setTag(mHolder);

		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final LifeCatBean bean = mDatas.get(position);
		mHolder.name.setText(bean.getTitle());
		// The info line is hidden on every row, whatever the category holds.
		mHolder.info.setVisibility(View.GONE);
		// A child adapter is created on every bind, carrying this category's id and title, so a
		// recycled row never keeps the grid contents of the category it showed before.
		ChildShopperCatAdapter cAdapter = new ChildShopperCatAdapter(mContext, mHandler, bean.getId(), bean.getTitle());
		// Index 0 holds a blank entry ahead of the real children, so a category with two children
		// yields a grid of three items.
		cAdapter.mDatas.add(0, new LifeCatDetailBean());
		cAdapter.mDatas.addAll(bean.getCatBean());
		mHolder.parent_lv.setAdapter(cAdapter);
		// The slide-in runs on every bind, including when scrolling brings a row back into view.
		setVisibleGrid(mHolder.parent_lv);
		return convertView;
	}

	/**
	 * Moves the view from one full own height above its place (fromY -1.0 relative to self) down
	 * to its place over 500 ms; visibility is set after the animation starts, and the animation
	 * still plays.
	 */
	void setVisibleGrid(View mView) {
		//平移动画
		TranslateAnimation mShowAction=new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,0,TranslateAnimation.RELATIVE_TO_SELF,0,TranslateAnimation.RELATIVE_TO_SELF,(float) -1.0,TranslateAnimation.RELATIVE_TO_SELF,0);
		mShowAction.setDuration(500);
		mView.startAnimation(mShowAction);
		mView.setVisibility(View.VISIBLE);
	}

	/**
	 * Mirror of setVisibleGrid: slides from its place up by its own height over 500 ms, then the
	 * view is set GONE.
	 */
	void setGoneGrid(View mView) {
		//平移动画
		TranslateAnimation mHiddenAction=new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,TranslateAnimation.RELATIVE_TO_SELF,0,TranslateAnimation.RELATIVE_TO_SELF,0,TranslateAnimation.RELATIVE_TO_SELF,(float) -1.0);
		mHiddenAction.setDuration(500);
		mView.startAnimation(mHiddenAction);
		mView.setVisibility(View.GONE);
	}

	/**
	 * Holds the row's views, looked up once when a row is inflated and stored as that view's tag.
	 */
	class ViewHolder {
		TextView name;
		TextView info;
		GridView parent_lv;
		ImageView img;
	}
}
