/*
 * Keeps a second cache, in its own directory, that adds Bitmap storage on top of the inherited
 * byte and string methods. Images go in as PNG bytes under their URL and come back decoded.
 */
package com.yd.ydjidongjiaoyu.tools;

import java.io.ByteArrayOutputStream;
import java.io.File;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 离线缓存:按图片地址存图片,也存首页的json(cacheDir/CacheMark)
 */
public class CacheMark extends ACache {

	/**
	 * Separate from ACache's own singleton, so the two caches never share a directory.
	 */
	private static CacheMark mInstance;

	private CacheMark(File dir) {
		super(dir);
	}

	public static synchronized CacheMark get(Context ctx) {
		if (mInstance == null) {
			mInstance = new CacheMark(new File(ctx.getCacheDir(), "CacheMark"));
		}
		return mInstance;
	}

	public void put(String url, Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect and the stored image matches
		// the bitmap.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		put(url, out.toByteArray());
	}

	public Bitmap getAsBitmap(String url) {
		byte[] data = getAsBinary(url);
		if (data == null) {
			return null;
		}
		// Returns null if the stored bytes cannot be decoded as an image.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
