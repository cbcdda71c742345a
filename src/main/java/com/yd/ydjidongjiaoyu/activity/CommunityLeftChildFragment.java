/*
 * Left community page: inflates its layout, then in onActivityCreated binds a CommunityLeftView,
 * creates CommnutityLeftControls with the fragment's handler and that view, starts two content
 * loads and registers the controls as the view's pager, click and pull-refresh listener. Handler
 * messages and activity results are passed to the controls.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.controls.CommnutityLeftControls;
import com.yd.ydjidongjiaoyu.view.CommunityLeftView;

public class CommunityLeftChildFragment extends Fragment {
	
	private Context mContext;
	private CommunityLeftView comLView;
	private CommnutityLeftControls mControls;
	
	/**
	 * Used when the system recreates the fragment; the context then comes from getActivity in
	 * onActivityCreated.
	 */
	public CommunityLeftChildFragment() {
		super();
	}
	
	public CommunityLeftChildFragment(Context context) {
		super();
		mContext=context;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.community_left_fragment, container, false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (mContext == null) {
			mContext = getActivity();
		}
		comLView=(CommunityLeftView) getView().findViewById(R.id.communityview);
		// The view is initialised before the controls that drive it are created.
		comLView.initUI(mContext);
		mControls=new CommnutityLeftControls(mContext,mHandler,comLView);
		// Loads start before listeners are attached; their replies arrive later through mHandler.
		mControls.getLiftVPContent();
		mControls.getGroupListContent();
		comLView.setPagerChangListeners(mControls);
		comLView.setOnClickListeners(mControls);
		comLView.setPullRefeshListener(mControls);
	}
	
	Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Relies on mControls, which exists only once onActivityCreated has run.
			mControls.getMessage(msg);
		}
	};
	
	/**
	 * 重新定位
	 */
	public void leftFragmentScrollTo(int x,int y) {
		// Valid only after onActivityCreated has bound comLView.
		comLView.scrollTo(x, y);
	}
	
	/**
	 * 跳转Activity返回执行
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mControls.onActivityResult(requestCode, resultCode, data);
	}
}
