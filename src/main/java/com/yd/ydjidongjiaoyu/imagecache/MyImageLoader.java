/*
 * A lazily created singleton whose loadImage forwards the URL, view and cache flag to
 * AsyncImageLoader, passing false for the last argument.
 */
package com.yd.ydjidongjiaoyu.imagecache;

import android.widget.ImageView;

import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;

/**
 * 单例图片加载器(圈子详情的头像和图片)
 */
public class MyImageLoader {

	private static MyImageLoader mInstance;

	private MyImageLoader() {
	}

	/**
	 * synchronized so that two threads calling at the same time cannot create two instances.
	 */
	public static synchronized MyImageLoader getInstance() {
		if (mInstance == null) {
			mInstance = new MyImageLoader();
		}
		return mInstance;
	}

	/** isCache 为 true 时同时存入离线缓存 */
	public void loadImage(String url, ImageView imageView, boolean isCache) {
		AsyncImageLoader.load(url, imageView, isCache, false);
	}
}
