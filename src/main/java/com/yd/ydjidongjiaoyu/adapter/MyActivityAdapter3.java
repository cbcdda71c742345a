/*
 * Shows expired activities through the shared base adapter, using its own static list exposed by
 * getmDatas. It overrides limitPrefix to return the expired label followed by two spaces.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;

import com.yd.ydjidongjiaoyu.beans.LifeActiveBean;

import java.util.ArrayList;

/**
 * 我的活动 已过期
 */
public class MyActivityAdapter3 extends MyActivityAdapter1 {

	private static ArrayList<LifeActiveBean> mDatas = new ArrayList<LifeActiveBean>();

	public MyActivityAdapter3(Context context, String titleName) {
		super(context, titleName, mDatas);
	}

	public static ArrayList<LifeActiveBean> getmDatas() {
		return mDatas;
	}

	@Override
	protected String limitPrefix() {
		return "已过期  ";
	}
}
