/*
 * Draws the ImageView, background included, through a circular clip centred in the view. The
 * radius is half the shorter side, so a 100×60 view shows a disc 60 pixels across, centred at (50,
 * 30).
 */
package com.yd.ydjidongjiaoyu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像:背景和图片都裁成圆
 */
public class PimageView extends ImageView {

	private Path mPath = new Path();

	public PimageView(Context context) {
		super(context);
	}

	public PimageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void draw(Canvas canvas) {
		mPath.reset();
		mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(mPath);
		super.draw(canvas);
		canvas.restore();
	}
}
