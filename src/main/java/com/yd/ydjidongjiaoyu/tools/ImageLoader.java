/*
 * Static helpers that put network images onto views through AsyncImageLoader and size HTML images
 * to the screen width. setUSBackground checks the offline cache in YidongApplication.mMark first
 * and only falls back to loading from the network when it holds no bitmap for the URL.
 */
package com.yd.ydjidongjiaoyu.tools;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.yd.ydjidongjiaoyu.model.YidongApplication;

/**
 * 把网络图片设为控件的背景(并存入离线缓存)
 */
public class ImageLoader {

	public ImageLoader() {
	}

	/** 网络图片设为背景,同时存入离线缓存 */
	public static void setBackground(String url, View view) {
		AsyncImageLoader.load(url, view, true, true);
	}

	/** 没有网络时用离线缓存的图片做背景 */
	public static void ShowMark(String url, View view) {
		AsyncImageLoader.showMark(url, view, true);
	}

	/** 先用离线缓存,没有再从网络取 */
	public static void setUSBackground(String url, ImageView view) {
		// Decodes the cached image once only to test that it exists; showMark then reads it again.
		if (YidongApplication.mMark != null && YidongApplication.mMark.getAsBitmap(url) != null) {
			AsyncImageLoader.showMark(url, view, true);
		} else {
			AsyncImageLoader.load(url, view, true, true);
		}
	}

	/** 网页里的图片按屏幕宽度等比缩放: width(Integer), height(Double) */
	public static Map<String, Object> setHtmlBackground(Drawable drawable, Activity activity) {
		// Uses the display's full pixel width as the target width for the image.
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		double height = 0;
		if (drawable.getIntrinsicWidth() > 0) {
			// Keeps the aspect ratio: a 200x100 drawable on a 1080-pixel-wide screen gives 100 *
			// 1080 / 200 = 540.0. If the intrinsic width is 0 or less, the height stays 0.
			height = (double) drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth();
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("width", width);
		map.put("height", height);
		return map;
	}

	public static Bitmap Bytes2Bimap(byte[] b) {
		// Null or empty input returns null without calling the decoder.
		if (b == null || b.length == 0) {
			return null;
		}
		return BitmapFactory.decodeByteArray(b, 0, b.length);
	}

	/** 离线缓存里按地址存的图片数据 */
	public byte[] getAsBinary(String url, Context ctx) {
		return CacheMark.get(ctx).getAsBinary(url);
	}
}
