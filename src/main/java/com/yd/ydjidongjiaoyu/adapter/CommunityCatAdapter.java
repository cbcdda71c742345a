/*
 * Shows circle categories as rows, each holding a grid of that category's entries, and the grid
 * slides down into view whenever a row is bound. mDatas is static, so every instance and every
 * caller share the same category list. For each row, getView builds a new
 * ChildCommunityCatAdapter, puts an empty CircleBeans at index 0 ahead of the category's own list,
 * and attaches the adapter to the row's grid.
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
import com.yd.ydjidongjiaoyu.beans.CircleBeans;
import com.yd.ydjidongjiaoyu.beans.CircleCatBeans;

import java.util.ArrayList;

public class CommunityCatAdapter extends BaseAdapter {
	public static ArrayList<CircleCatBeans> mDatas = new ArrayList<CircleCatBeans>();
	private Context mContext;
	Handler mHandler;

	public CommunityCatAdapter(Context context, Handler mHandler) {
		mContext = context;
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
		CommunityHolder mHolder = null;
		if (convertView == null) {
			mHolder = new CommunityHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_shopcircle, null);
			mHolder.name = (TextView) convertView.findViewById(R.id.name);
			mHolder.info = (TextView) convertView.findViewById(R.id.info);

			mHolder.parent_lv = (GridView) convertView.findViewById(R.id.parent_lv); 
			convertView.setTag(mHolder);
		} else {
			mHolder = (CommunityHolder) convertView.getTag();
		}
		CircleCatBeans bean = mDatas.get(position);
		mHolder.name.setText(bean.getTitle());
		// The info line is always hidden, so a category row shows only its title.
		mHolder.info.setVisibility(View.GONE);
		// The child adapter receives the category id and this row's position. It is rebuilt on
		// every bind, so no grid state survives scrolling, and the field keeps only the last one
		// built.
		communityAdapter = new ChildCommunityCatAdapter(
				mContext, mHandler,  bean.getId_N(),position);
		// The empty bean goes first, so a category with three entries yields a grid of four cells.
		communityAdapter.mDatas.add(0, new CircleBeans());
		communityAdapter.mDatas.addAll(bean.getLists());
		mHolder.parent_lv.setAdapter(communityAdapter);
		setVisibleGrid(mHolder.parent_lv) ; 
		return convertView;
	}

	   // shop circle category grid view adapter
	   private ChildCommunityCatAdapter communityAdapter; 
 
	   /**
	    * Slides the view down from one full height above its place to its place over 500 ms.
	    * Visibility is set to VISIBLE right after the animation starts.
	    */
	   void setVisibleGrid(View view) {
	    TranslateAnimation mShowAction = new TranslateAnimation(
	      Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
	      Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	    mShowAction.setDuration(500);
	    view.startAnimation(mShowAction);
	    view.setVisibility(View.VISIBLE);
	   }

	   /**
	    * Mirror of setVisibleGrid: moves the view up by its own height over 500 ms and marks it
	    * GONE.
	    */
	   void setGoneGrid(View view) {

	    TranslateAnimation mHiddenAction = new TranslateAnimation(
	      Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
	      Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
	    mHiddenAction.setDuration(500);
	    view.startAnimation(mHiddenAction);
	    view.setVisibility(View.GONE);
	   }

	/**
	 * Row view cache stored as the tag. getView fills name, info and parent_lv and leaves img
	 * null.
	 */
	class CommunityHolder {
		TextView name;
		TextView info;
		ImageView img;
		GridView parent_lv;
	}
}
