/*
 * Drives the forum-category popup: each row shows a CircleBeans title, highlighted when its
 * clicked flag is set. A click leaves only that row flagged, reports the position to LocalControl,
 * closes the popup, shows LocalActivity's progress and requests the category's group list through
 * HttpInterface, with the reply delivered to the supplied Handler. setPositionClicked copies the
 * chosen category's group list into LocalCircleAdapter's static data and refreshes it. mLcView and
 * mLocalControl must be set through their setters before these paths run.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.LocalActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CircleBeans;
import com.yd.ydjidongjiaoyu.controls.LocalControl;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.view.LocalViewHotProductsView;

import java.util.ArrayList;

public class PopForumCatAdapter extends BaseAdapter {
	private Context mContext;
	private ImageView img;
	private TextView nameTxt;
	private View	view;
	private int end = 0;
	/**
	 * Public and filled by callers; a row's position indexes this list for both display and
	 * clicks.
	 */
	public ArrayList<CircleBeans> mDatas = new ArrayList<CircleBeans>();
	private LocalViewHotProductsView mLcView;
	private LocalControl mLocalControl;
	private int positionClicked=0;
	private Handler mHandler;
	private LocalCircleAdapter circleAdapter;
	String defalutColor="blue";
	private LinearLayout mLL;
	
	public PopForumCatAdapter(Context c,Handler handler,LocalCircleAdapter circleAdapter) {
		mContext=c;
		mHandler=handler;
		this.circleAdapter=circleAdapter;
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
	 * The position must be in range, and mLcView must already be set, because it resizes the child
	 * list after the shared data is replaced.
	 */
	public void setPositionClicked(int positionClicked) {
		this.positionClicked = positionClicked;
		// LocalCircleAdapter.mDatas is static, so clearing and refilling it changes what every
		// user of that list sees before the refresh.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused; the nameTxt and
		// view fields end up holding the last row bound.
		View v=LayoutInflater.from(mContext).inflate(R.layout.item_pop_local_forum, null);
		nameTxt = (TextView) v.findViewById(R.id.forum_tv);
		view=v.findViewById(R.id.view);
		final CircleBeans bean=mDatas.get(position);
		nameTxt.setText(bean.getTitle());
		
		if(mDatas.get(position).isClicked()){
			nameTxt.setTextColor(Color.parseColor("#42B0EB"));
			view.setBackgroundColor(Color.parseColor("#42B0EB"));
		}else{
			nameTxt.setTextColor(Color.parseColor("#333333"));
			view.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		
		
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears every flag first, so after the click at most one category is marked.
				for(int i=0;i<mDatas.size();i++){
					if(mDatas.get(i).isClicked()){
						mDatas.get(i).setClicked(false);
					}
				}
				// The loop has just cleared all flags, so this test is false and the clicked row
				// becomes selected.
				if(mDatas.get(position).isClicked()){
					mDatas.get(position).setClicked(false);
				}else{
					mDatas.get(position).setClicked(true);

				}
				mLocalControl.setPosition(position);
				mLocalControl.closeLocalCatPopWindow();
				((LocalActivity)mContext).showProgress();
				// Sends the clicked bean's id with page 1 and the "GROUPSLIST" type; the result is
				// handled on mHandler, not here.
				HttpInterface.getindexhot(mContext, mHandler, 1,
						78, "", "", "", "GROUPSLIST",bean.getId_N(),"");
			}
		});
		return v;
	}
	
	/**
	 * Declares a holder with icon, background and name fields.
	 */
	public static class MyHolder {
		ImageView iconImg;
		RelativeLayout mainItemBackGd;
		RelativeLayout mainItemBackGd1;
		TextView nameTxt;
	}
}
