/*
 * Shows one shared Toast and hides it after a caller-given number of milliseconds by posting a
 * cancel to the main looper. A new call reuses the Toast, changes its text, and restarts the
 * timer.
 */
package com.yd.ydjidongjiaoyu.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 可以指定显示时长(毫秒)的 Toast
 */
public class CustomToast {

	private static Toast mToast;
	private static Handler mHandler = new Handler(Looper.getMainLooper());
	private static Runnable mCancelToast = new Runnable() {
		@Override
		public void run() {
			mToast.cancel();
		}
	};

	public static void showToast(Context context, String text, int duration) {
		// Drops any pending cancel, so only the latest call's duration applies.
		mHandler.removeCallbacks(mCancelToast);
		if (mToast != null) {
			mToast.setText(text);
		} else {
			// Created once from the first caller's context and reused after that.
			mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		}
		// The cancel runs on the main thread after duration milliseconds.
		mHandler.postDelayed(mCancelToast, duration);
		mToast.show();
	}
}
