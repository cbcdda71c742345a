package com.yd.ydjidongjiaoyu.imagecache;

/**
 * 懒加载图片的入口:YidongApplication 只创建它(lazyImageLoader),
 * 图片的加载与缓存由 tools.AsyncImageLoader 完成
 */
public class LazyImageLoader {

	public LazyImageLoader() {
	}
}
