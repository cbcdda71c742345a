package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.os.Handler;

/**
 * 黄页中心 评论管理 (对我的新闻的评论), 行与 YCCommentsAdapter 相同
 */
public class YCCNewAdapter extends YCCommentsAdapter {

	public YCCNewAdapter(Context context, Handler handler) {
		super(context, handler);
	}
}
