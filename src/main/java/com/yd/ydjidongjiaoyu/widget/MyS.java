/*
 * Makes a GridView inside a ScrollView report the height of all its rows instead of one row.
 */
package com.yd.ydjidongjiaoyu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在 ScrollView 里的 GridView:量出全部行的高度
 */
public class MyS extends GridView {

	public MyS(Context context) {
		super(context);
	}

	public MyS(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so shifting right by 2 gives the largest
		// size that fits; AT_MOST with it lets the grid measure to its full content height.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
