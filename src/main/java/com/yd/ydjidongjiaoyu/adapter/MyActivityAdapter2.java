/*
 * Supplies the used, not-yet-expired activity list to the shared base adapter. It backs the
 * adapter with one static list, so every instance and every caller of getmDatas work on the same
 * objects.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;

import com.yd.ydjidongjiaoyu.beans.LifeActiveBean;

import java.util.ArrayList;

/**
 * 我的活动 已使用(未过期)
 */
public class MyActivityAdapter2 extends MyActivityAdapter1 {

	private static ArrayList<LifeActiveBean> mDatas = new ArrayList<LifeActiveBean>();

	public MyActivityAdapter2(Context context, String titleName) {
		super(context, titleName, mDatas);
	}

	public static ArrayList<LifeActiveBean> getmDatas() {
		return mDatas;
	}
}
