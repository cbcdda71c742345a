/*
 * Supplies images for Html.fromHtml by downloading each source URL and sizing it to the screen
 * width through ImageLoader.setHtmlBackground.
 */
package com.yd.ydjidongjiaoyu.widget;

import java.util.Map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.ImageLoader;

/**
 * Html.fromHtml 的图片下载器(在工作线程里用):图片按屏幕宽度缩放
 */
public class MyImageGetter implements Html.ImageGetter {

	private Activity mActivity;

	public MyImageGetter(Activity activity) {
		mActivity = activity;
	}

	@Override
	public Drawable getDrawable(String source) {
		// Network loading blocks, so fromHtml with this getter must run off the main thread.
		Bitmap bmp = AsyncImageLoader.loadImageFromUrl(source);
		if (bmp == null) {
			// A null drawable lets fromHtml go on without that image.
			return null;
		}
		Drawable drawable = new BitmapDrawable(mActivity.getResources(), bmp);
		Map<String, Object> map = ImageLoader.setHtmlBackground(drawable, mActivity);
		// Shrinks both the scaled width and height by 20 px; the Double height is truncated to an
		// int first.
		drawable.setBounds(0, 0, (Integer) map.get("width") - 20, (int) (double) (Double) map.get("height") - 20);
		return drawable;
	}
}
