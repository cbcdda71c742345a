/*
 * Only holds the view holder for favourites rows. Its fields are package-private.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 我的收藏 各列表共用的行 (item_fav)
 */
public class CollectionAdapter {

	public static class MyFavHolder {
		ImageView fav_img;
		TextView title_name;
		TextView title;
		TextView share;
	}
}
