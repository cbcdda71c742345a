/*
 * Shows a crash log, passed in the "msg" extra, in an alert dialog whose button closes the screen.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.yd.ydjidongjiaoyu.model.BaseActivity;

public class CrashActivity extends BaseActivity {

	CrashActivity mActivity;
	String logMsg = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		logMsg = getIntent().getExtras().getString("msg");
		new AlertDialog.Builder(mActivity).setTitle("对不起，您的程序奔溃了,以下为错误日志:").setMessage(logMsg)
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only this button finishes the activity; dismissing the dialog another
						// way leaves the screen open.
						finish();
					}
				}).create().show();
	}
	@Override
	protected int getTitleType() {
		return 1;
	}
	@Override
	protected int getTitleLayout() {
		return 0;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_crash;
	}
	@Override
	protected void initUI() {
	}
}
