/*
 * Lets a ViewPager sit inside a scrolling parent by claiming the gesture on touch down. It hands
 * the gesture back only when a move is more vertical than horizontal. A horizontal move also turns
 * off pulling on the linked PullToRefreshLayout, and a release within 10 px of the touch down
 * reports a single tap.
 */
package com.yd.ydjidongjiaoyu.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在可滑动容器里的图片轮播:横向拖动时父容器不拦截、不下拉刷新;轻点时回调 onSingleTouch
 */
public class ChildViewPager extends ViewPager {

	private OnSingleTouchListener onSingleTouchListener;
	private PullToRefreshLayout pullToRefreshLayout;
	private float downX, downY;

	public interface OnSingleTouchListener {
		public void onSingleTouch();
	}

	public ChildViewPager(Context context) {
		super(context);
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}

	public void setPullToRefreshLayout(PullToRefreshLayout pullToRefreshLayout) {
		this.pullToRefreshLayout = pullToRefreshLayout;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// Claims the gesture at once so the parent cannot take it before the direction is
			// known.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Compares total distance from the touch down: dx 30 and dy 10 counts as horizontal,
			// and dy greater than dx releases the parent.
			boolean horizontal = Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY);
			getParent().requestDisallowInterceptTouchEvent(horizontal);
			if (horizontal && pullToRefreshLayout != null) {
				// This class only ever passes false to setCanPull.
				pullToRefreshLayout.setCanPull(false);
			}
			break;
		case MotionEvent.ACTION_UP:
			// Example: a release 4 px right and 3 px down of the touch down counts as a tap; 12 px
			// in either axis does not.
			if (Math.abs(ev.getX() - downX) < 10 && Math.abs(ev.getY() - downY) < 10 && onSingleTouchListener != null) {
				onSingleTouchListener.onSingleTouch();
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
