/*
 * Stops this ScrollView from intercepting moves that are more horizontal than vertical, so inner
 * horizontal views keep them.
 */
package com.yd.ydjidongjiaoyu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 只拦截竖向滑动的 ScrollView,横向滑动留给里面的图片轮播
 */
public class MyScrollViews extends ScrollView {

	private float downX, downY;

	public MyScrollViews(Context context) {
		super(context);
	}

	public MyScrollViews(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Records where the gesture started, since each move is judged by its total travel
			// from that point.
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
			// Not intercepting leaves the move with the child; vertical moves go on to the normal
			// ScrollView check.
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
