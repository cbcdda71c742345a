/*
 * Catches uncaught exceptions, logs the full stack trace, and opens CrashActivity with that trace
 * in the "msg" extra. It then kills its own process, so the app stops right after the crash screen
 * is launched.
 */
package com.yd.ydjidongjiaoyu.tools;

import java.io.PrintWriter;
import java.io.StringWriter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yd.ydjidongjiaoyu.activity.CrashActivity;

/**
 * 全局异常捕获:把错误日志交给 CrashActivity 显示,然后结束进程
 */
public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

	private Context mContext;

	public MyExceptionHandler(Context context) {
		mContext = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		String log = sw.toString();
		Log.e("MyExceptionHandler", log);
		Intent intent = new Intent(mContext, CrashActivity.class);
		intent.putExtra("msg", log);
		// Needed because mContext may not be an Activity, and starting an activity from a
		// non-activity context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
		// Runs after startActivity, so the crash screen is requested before this process ends.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
