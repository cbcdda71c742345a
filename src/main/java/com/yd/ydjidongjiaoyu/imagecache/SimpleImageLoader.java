/*
 * Offers two image paths over AsyncImageLoader. showImgex returns a bitmap already in memory right
 * away; otherwise it starts a thread that downloads the image and reports it on the main thread.
 * showBackground hands the URL to AsyncImageLoader with the background flag set.
 */
package com.yd.ydjidongjiaoyu.imagecache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

/**
 * 简单图片加载:缓存里有就直接返回,否则下载完成后回调
 */
public class SimpleImageLoader {

	/**
	 * Bound to the main looper so the callback can touch views, even though the download runs on a
	 * worker thread.
	 */
	private static final Handler mHandler = new Handler(Looper.getMainLooper());

	public interface ImageCallback_ex {
		public void imageLoaded(Drawable imageDrawable, ImageView imageView, String imageUrl);
	}

	public SimpleImageLoader() {
	}

	/** 返回内存里已有的图片;没有时返回null,下载完成后回调 callback */
	public static Bitmap showImgex(final ImageView imageView, final String url, final ImageCallback_ex callback) {
		Bitmap cached = AsyncImageLoader.getCache(url);
		if (cached != null) {
			return cached;
		}
		new Thread() {
			@Override
			public void run() {
				final Bitmap bmp = AsyncImageLoader.loadImageFromUrl(url);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// A failed download still triggers the callback, passing null as the
						// drawable, so callers must handle null.
						callback.imageLoaded(bmp == null ? null : new BitmapDrawable(imageView.getResources(), bmp),
								imageView, url);
					}
				});
			}
		}.start();
		return null;
	}

	/** 网络图片设为背景 */
	public static void showBackground(ImageView imageView, String url) {
		AsyncImageLoader.load(url, imageView, false, true);
	}
}
