/*
 * Reports the vertical scroll offset to one optional listener on every scroll change.
 */
package com.yd.ydjidongjiaoyu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 会报告滚动位置的 ScrollView(用于悬浮栏)
 */
public class MyScrollView extends ScrollView {

	private OnScrollListener onScrollListener;

	public interface OnScrollListener {
		public void onScroll(int scrollY);
	}

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			// Passes the new top offset t after the base class has handled the change.
			onScrollListener.onScroll(t);
		}
	}
}
