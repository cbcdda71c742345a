/*
 * Adds a switch that turns off paging, and claims horizontal drags from its parent while paging is
 * on.
 */
package com.yd.ydjidongjiaoyu.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以禁止滑动的 ViewPager;横向拖动时不让外层的 ScrollView 抢走手势
 */
public class MyViewPager extends ViewPager {

	/**
	 * When false, touches are neither intercepted nor handled, so the pager cannot be swiped.
	 */
	private boolean scrollble = true;
	private float downX, downY;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollble(boolean scrollble) {
		this.scrollble = scrollble;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && scrollble
				&& Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
			// Once a drag is more horizontal than vertical, the parent is asked not to intercept
			// for the rest of the gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Short-circuits, so the base class never sees the event when paging is off.
		return scrollble && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollble && super.onTouchEvent(ev);
	}
}
