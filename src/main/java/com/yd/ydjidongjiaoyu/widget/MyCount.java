/*
 * Counts down and, when time runs out, fades out and hides the given view.
 */
package com.yd.ydjidongjiaoyu.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * 倒计时:时间到后淡出并隐藏控制栏
 */
public class MyCount extends CountDownTimer {

	private Context mContext;
	private View mView;

	public MyCount(Context context, View view, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		mContext = context;
		mView = view;
	}

	/**
	 * Nothing happens on each tick; only the end of the countdown matters.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		// Only a visible view is animated, so finishing twice does not replay the fade.
		if (mView != null && mView.getVisibility() == View.VISIBLE) {
			mView.startAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out));
			mView.setVisibility(View.GONE);
		}
	}
}
