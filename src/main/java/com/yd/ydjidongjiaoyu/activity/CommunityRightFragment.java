/*
 * Right community page: inflates its layout, then in onActivityCreated binds a CommunityRightView,
 * creates CommunityRightControl with the fragment's handler and that view, and starts loading its
 * content. Every handler message is passed to that control.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.controls.CommunityRightControl;
import com.yd.ydjidongjiaoyu.view.CommunityRightView;

public class CommunityRightFragment extends Fragment{
	
	private Context mContext;
	private CommunityRightView comRightView;
	private CommunityRightControl mControl;
	
	
	/**
	 * Used on system recreation; onActivityCreated then takes the context from getActivity.
	 */
	public CommunityRightFragment() {
	}
	
	public CommunityRightFragment(Context context) {
		mContext = context;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.community_right_fragment, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (mContext == null) {
			mContext = getActivity();
		}
		comRightView = (CommunityRightView) getView().findViewById(R.id.communityRightView);
		// The view is initialised before the control that fills it is created.
		comRightView.initUI();
		
		mControl = new CommunityRightControl(mContext, mHandler, comRightView);
		// Content replies arrive later through mHandler.
		mControl.getContent();
		
	}
	
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Relies on mControl, which is set only in onActivityCreated.
			mControl.getMessageContent(msg);
		}
	};
	
	public void makeToast(String str) {
		Toast.makeText(mContext, str, Toast.LENGTH_LONG).show();
	}
	
}
