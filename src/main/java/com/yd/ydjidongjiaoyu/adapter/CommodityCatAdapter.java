/*
 * Shows each top-level commodity category as a row holding its title and a GridView of its
 * subcategories. Every bind builds a fresh ChildCommodityCatAdapter from the category's id and
 * title, inserts an empty CommodityCategoryBean at index 0 ahead of the real children, and slides
 * the grid down into view. The category list is static, so every instance reads the same data.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CommdityCategoryListBean;
import com.yd.ydjidongjiaoyu.beans.CommodityCategoryBean;

import java.util.ArrayList;

/**
 * 分类adapter
 * 
 */
public class CommodityCatAdapter extends BaseAdapter {
	private Context mContext;
    /**
     * Static and shared by all instances; it must be filled before the list is shown, and changes
     * show up in every adapter using it.
     */
    public static ArrayList<CommdityCategoryListBean> mDatas= new ArrayList<CommdityCategoryListBean>();

	/**
	 * Replaced on each getView, so it refers only to the child adapter built last.
	 */
	private ChildCommodityCatAdapter commodityAdapter;
	Handler mHandler;
	public CommodityCatAdapter(Context mContext, Handler mHandler) {
		this.mContext = mContext;
		this.mHandler = mHandler;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MHolder mHolder;
		if (convertView == null) {
			mHolder = new MHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_shopcircle, null);
			mHolder.name = (TextView) convertView.findViewById(R.id.name);
			mHolder.info= (TextView) convertView.findViewById(R.id.info);
			mHolder.parent_lv = (GridView) convertView
					.findViewById(R.id.parent_lv);
			convertView.setTag(mHolder);
		} else {
			mHolder = (MHolder) convertView.getTag();
		}
		CommdityCategoryListBean bean = mDatas.get(position);
		mHolder.name.setText(bean.getTitle());
		mHolder.info.setVisibility(View.GONE);
		commodityAdapter = new ChildCommodityCatAdapter(mContext, mHandler,bean.getId_N(),bean.getTitle());
		// The blank first entry shifts real subcategories by one: child i from the bean appears at
		// grid position i+1.
		commodityAdapter.mDatas.add(0, new CommodityCategoryBean());
		commodityAdapter.mDatas.addAll(bean.gettCategoryBeans());

		mHolder.parent_lv.setAdapter(commodityAdapter);
		// Runs on every bind, so the slide plays again whenever a row scrolls back into view.
		setVisibleGrid(mHolder.parent_lv);
		return convertView;
	}

	class MHolder {
		TextView name;
		TextView info;
		ImageView img;
		GridView parent_lv;
	}

	/**
	 * 显示gridviews
	 * 
	 */
	void setVisibleGrid(View view) {
		// Y moves from minus one view height to zero, so the grid slides down from above its own
		// top over 500 ms.
		TranslateAnimation mShowAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		mShowAction.setDuration(500);
		view.startAnimation(mShowAction);
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * gridview的消失
	 * 
	 */
	void setGoneGrid(View view) {
		// Y moves from zero to minus one view height, sliding the grid up by its own height over
		// 500 ms.
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		mHiddenAction.setDuration(500);
		view.startAnimation(mHiddenAction);
		view.setVisibility(View.GONE);
	}
}
