/*
 * Fades a linked view in as the content scrolls, mapping scroll offset to alpha until it reaches
 * fadingHeight.
 */
package com.yd.ydjidongjiaoyu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滚动时让标题栏渐显的 ScrollView:滚过 fadingHeight 时完全不透明
 */
public class FadingScrollView extends ScrollView {

	private View fadingView;
	private int fadingHeight;

	public FadingScrollView(Context context) {
		super(context);
	}

	public FadingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFadingView(View fadingView, int fadingHeight) {
		this.fadingView = fadingView;
		this.fadingHeight = fadingHeight;
		// Starts fully transparent, to match a scroll offset of 0.
		fadingView.setAlpha(0);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// A height of 0 is skipped to avoid dividing by zero.
		if (fadingView != null && fadingHeight > 0) {
			// With fadingHeight 200, an offset of 50 gives alpha 0.25; from 200 on, alpha stays 1.
			fadingView.setAlpha(Math.min(1f, (float) t / fadingHeight));
		}
	}
}
