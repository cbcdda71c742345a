/*
 * Shows categories as rows, each with a title and a nested grid of its child entries that slides
 * down into view whenever the row is bound. Every getView builds a fresh ChildYellowCatAdapter
 * from the category's id and title. It seeds that adapter's list with one blank Id_NandTitleBean
 * ahead of the category's children and sets it on the row's grid. The category list is static, so
 * callers fill mDatas before the parent list asks for rows.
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
import com.yd.ydjidongjiaoyu.beans.Id_NandTitleBean;
import com.yd.ydjidongjiaoyu.beans.StoreGetBean;

import java.util.ArrayList;

public class YellowCatAdapter extends BaseAdapter {
	public static ArrayList<StoreGetBean> mDatas = new ArrayList<StoreGetBean>();

	/**
	 * Holds only the child adapter built by the most recent getView call; each row's grid keeps
	 * its own adapter.
	 */
	private ChildYellowCatAdapter yellowAdapter;
	Handler mHandler;

	class CommunityHolder {
		ImageView img;
		TextView name;
		TextView info;
		GridView parent_lv;
	}

	private Context mContext;

	public YellowCatAdapter(Context mContext, Handler mHandler) {
		this.mContext = mContext;
		this.mHandler = mHandler;
	}

	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		CommunityHolder mHolder;
		if (convertView == null) {
			mHolder = new CommunityHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_shopcircle, null);
			mHolder.name = (TextView) convertView.findViewById(R.id.name);
			mHolder.info = (TextView) convertView.findViewById(R.id.info);
			mHolder.parent_lv=(GridView) convertView.findViewById(R.id.parent_lv);
			convertView.setTag(mHolder);
		} else {
			mHolder = (CommunityHolder) convertView.getTag();
		}
		StoreGetBean bean = mDatas.get(position);
		mHolder.name.setText(bean.getTitle());
		// The info line is not filled by this adapter and is hidden on every bind.
		mHolder.info.setVisibility(View.GONE);
		yellowAdapter = new ChildYellowCatAdapter(mContext, mHandler,
				bean.getId(), bean.getTitle());
		// The blank bean at index 0 makes the grid's first cell an empty entry, so a category with
		// three children gives a grid of four items.
		yellowAdapter.mDatas.add(0, new Id_NandTitleBean());
		yellowAdapter.mDatas.addAll(bean.getDatas());
		mHolder.parent_lv.setAdapter(yellowAdapter);
		// Runs on every bind, so scrolling a row back into view replays the slide-down.
		setVisibleGrid( mHolder.parent_lv);
		return convertView;
	}
	/**
	 * 从上到下显现Grid
	 * 
	 * @param view
	 */
	void setVisibleGrid(View view) {
		// The y offset runs from -1.0 to 0.0 of the view's own height, so the grid starts one full
		// height above its place and moves down over 500 ms.
		TranslateAnimation mShowAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);
		view.startAnimation(mShowAction);
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * 向上滑出隐藏Grid
	 * 
	 * @param view
	 */
	void setGoneGrid(View view) {
		// The reverse of setVisibleGrid: the grid moves up by its own height over 500 ms, while
		// GONE is applied at once.
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		mHiddenAction.setDuration(500);
		view.startAnimation(mHiddenAction);
		view.setVisibility(View.GONE);
	}

}
