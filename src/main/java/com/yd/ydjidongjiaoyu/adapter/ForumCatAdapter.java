/*
 * Category list for LocalActivity: each row shows a CircleBeans title, drawn in #42B0EB with a
 * matching indicator when its clicked flag is set. Tapping a row leaves only that category
 * flagged, passes its position to the LocalControl, shows progress on the host LocalActivity, and
 * requests that category's circle list through HttpInterface.getCircleList with mHandler.
 * setPositionClicked instead copies a category's group list into the static
 * LocalCircleAdapter.mDatas, refreshes the given LocalCircleAdapter and resizes the
 * LocalViewHotProductsView. mLocalControl and mLcView must be set through their setters before any
 * tap or setPositionClicked call.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.LocalActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CircleBeans;
import com.yd.ydjidongjiaoyu.controls.LocalControl;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.view.LocalViewHotProductsView;

import java.util.ArrayList;

/**
 * 
 * @ClassName:  ForumCatAdapter   
 * @Description:TODO(类别 适配器)   
 */
public class ForumCatAdapter extends BaseAdapter {
	private Context mContext;
	private int end = 0;
	private Handler mHandler;
	public ArrayList<CircleBeans> mDatas = new ArrayList<CircleBeans>();
	String defalutColor = "blue";
	/**
	 * Index of the chosen category; it is stored by setPositionClicked and returned by the getter.
	 */
	private int positionClicked = 0;
	private LocalControl mLocalControl;
	private LocalViewHotProductsView mLcView;
	private LocalCircleAdapter circleAdapter;
	

	public ForumCatAdapter(Context mContext, Handler mHandler,LocalCircleAdapter circleAdapter) {
		this.mContext = mContext;
		this.mHandler = mHandler;
		this.circleAdapter = circleAdapter;
	}
	
	

	public LocalControl getmLocalControl() {
		return mLocalControl;
	}

	public void setmLocalControl(LocalControl mLocalControl) {
		this.mLocalControl = mLocalControl;
	}

	public LocalViewHotProductsView getmLcView() {
		return mLcView;
	}

	public void setmLcView(LocalViewHotProductsView mLcView) {
		this.mLcView = mLcView;
	}

	public int getPositionClicked() {
		return positionClicked;
	}

	/**
	 * Requires positionClicked to be inside mDatas and mLcView to be set. It replaces the contents
	 * of the static list that every LocalCircleAdapter reads, then refreshes and resizes the
	 * views.
	 */
	public void setPositionClicked(int positionClicked) {
		this.positionClicked = positionClicked;
		LocalCircleAdapter.mDatas.clear();
		LocalCircleAdapter.mDatas.addAll(mDatas.get(positionClicked).getGroupListBean());
		circleAdapter.notifyDataSetChanged();
		mLcView.setListViewHeightChild();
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
	public View getView(final int position, View view, ViewGroup arg2) {
		 // A fresh row is inflated on every call, with no reuse. The nameTxt and view fields are
		 // overwritten each time, so they refer only to the row bound most recently.
		 view = LayoutInflater.from(mContext).inflate(
				R.layout.item_local_forum, null);
		 nameTxt = (TextView) view.findViewById(R.id.forum_tv);
		 // this.view is the child indicator with id "view", which is not the row passed in as the
		 // parameter.
		 this.view = view.findViewById(R.id.view);
		 final CircleBeans bean = mDatas.get(position);
		 nameTxt.setText(bean.getTitle());
		 
		 if (mDatas.get(position).isClicked()) {
			nameTxt.setTextColor(Color.parseColor("#42B0EB"));
			this.view.setBackgroundColor(Color.parseColor("#42B0EB"));
		}else {
			nameTxt.setTextColor(Color.parseColor("#333333"));
			this.view.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		 view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// After this loop every flag is false, so the check below always takes the else
				// branch. The tapped item ends up as the single selected one, even when it is
				// tapped again.
				for (int i=0;i<mDatas.size();i++) {
					if (mDatas.get(i).isClicked()) {
						mDatas.get(i).setClicked(false);
					}
				}
				if (mDatas.get(position).isClicked()) {
					mDatas.get(position).setClicked(false);
				}else {
					mDatas.get(position).setClicked(true);
				}
				mLocalControl.setPosition(position);
				((LocalActivity)mContext).showProgress();
				// Sends the category id from getId_N and the app's region; mHandler is handed over
				// for the reply.
				HttpInterface.getCircleList(mContext, mHandler, 1, 78, bean.getId_N(), "", YidongApplication.App.getRegion());
				
		}
		});
		return view;
	}

	public static class MyHolder {
		TextView nameTxt;

		ImageView iconImg;
		RelativeLayout mainItemBackGd;
		RelativeLayout mainItemBackGd1;
	}
	/**
	 * Shared across all getView calls rather than held per row.
	 */
	private TextView nameTxt ;
	private View view ;

}
