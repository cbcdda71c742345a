/*
 * Draws one page dot per child of a ScrollLayout, with the current screen's dot in a different
 * drawable. Binding reads the child count once and draws the dots, and the layout's screen-change
 * callback redraws them for each new index.
 */
package com.yd.ydjidongjiaoyu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yd.ydjidongjiaoyu.R;

/**
 * ScrollLayout 的页码圆点,当前屏为实心点
 */
public class PageControlView extends LinearLayout {

	/**
	 * Taken at bind time; children added to the ScrollLayout later are not counted.
	 */
	private int count;

	public PageControlView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void bindScrollViewGroup(ScrollLayout scrollViewGroup) {
		count = scrollViewGroup.getChildCount();
		generatePageControl(scrollViewGroup.getCurScreen());
		// Replaces any screen-change listener already set on the ScrollLayout.
		scrollViewGroup.setOnScreenChangeListener(new ScrollLayout.OnScreenChangeListener() {
			@Override
			public void onScreenChange(int currentIndex) {
				generatePageControl(currentIndex);
			}
		});
	}

	private void generatePageControl(int currentIndex) {
		// Clears the old dots so each call rebuilds the whole row.
		removeAllViews();
		// 8 dp converted to pixels: at density 2.0 each dot is 16 px, with 8 px margins on each
		// side.
		int dotSize = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			ImageView iv = new ImageView(getContext());
			iv.setImageResource(i == currentIndex ? R.drawable.point_2 : R.drawable.point_1);
			LayoutParams lp = new LayoutParams(dotSize, dotSize);
			lp.setMargins(dotSize / 2, 0, dotSize / 2, 0);
			addView(iv, lp);
		}
	}
}
