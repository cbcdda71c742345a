/*
 * Base for the chat screens that gives layouts a back(View) click handler, which just finishes the
 * activity.
 */
package com.yd.ydchatui.activity;

import android.app.Activity;
import android.view.View;

/**
 * 聊天界面的基类
 */
public class BaseActivity extends Activity {

	/** 布局里返回键的 onClick */
	public void back(View view) {
		finish();
	}
}
