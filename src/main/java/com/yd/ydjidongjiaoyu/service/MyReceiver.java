/*
 * Handles push broadcasts from the JPush library by branching on the intent action. Registration
 * and connection changes are only logged. Received custom messages and notifications have their
 * title, message and alert logged. When the user opens a notification, it starts
 * PushDetailActivity with the alert text. The notification manager is looked up lazily into a
 * field, and the extras bundle is refreshed on every broadcast.
 */
package com.yd.ydjidongjiaoyu.service;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.yd.ydjidongjiaoyu.activity.PushDetailActivity;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "MyReceiver广播";

	/**
	 * Looked up from the context the first time onReceive finds it null.
	 */
	private NotificationManager nm;

	/**
	 * Replaced with the current intent's extras at the start of each onReceive, before any branch
	 * reads it.
	 */
	private Bundle bundle;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (null == nm) {
			nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		bundle = intent.getExtras();
		// Each branch compares the action string, and actions not listed here fall through to the
		// final log line.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d(TAG, "JPush用户注册成功");

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			// Defaults to false when the intent carries no connection extra.
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.e(TAG,"[MyReceiver]" + intent.getAction() + " 连接状态:" + connected);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG, "接受到推送下来的自定义消息,消息内容为" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			processCustomMessage(context, bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG, "接受到推送下来的通知");
			// Notifications go through the same logging as custom messages, so their title,
			// message and alert are read from the same bundle keys.
			processCustomMessage(context, bundle);
			// Logs the extra key constant itself, not the alert text from the bundle.
			Log.w("4", JPushInterface.EXTRA_ALERT);

		
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Log.d(TAG, "用户点击打开了通知");
			// 打开推送详情界面，显示通知内容
			 final String content = bundle.getString(JPushInterface.EXTRA_ALERT);
					Intent in=new Intent();
					in.setClass(context, PushDetailActivity.class);
					// The alert text travels under the key "content"; it is null when the
					// notification had no alert.
					in.putExtra("content", content);
					// A receiver's context is not an Activity, so Android requires NEW_TASK to
					// start an activity from it.
					in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(in);
				Log.w("dianji", content);

		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * Returns true only when the top task's top activity is in this app's package and its short
	 * class name is ".LoadingActivity"; a top activity from another package gives false. get(0)
	 * relies on getRunningTasks returning at least one task.
	 */
	private boolean isRunningForeground(Context paramContext) {
		ActivityManager am = (ActivityManager) paramContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		String currentPackageName = cn.getPackageName();
		String currentPackageNam = cn.getClassName();
		Log.w("currentPackageName", currentPackageName);
		Log.w("currentPackageNam", currentPackageNam);

		Log.w("curr", paramContext.getPackageName());
		Log.w("cn", cn.getShortClassName());
		Log.w("cnS", cn.toString());
		// getShortClassName drops the package prefix when the class lives in the app package,
		// hence the comparison with the leading-dot form.
		if (!TextUtils.isEmpty(currentPackageName)
				&& currentPackageName.equals(paramContext.getPackageName())
				&& (!TextUtils.isEmpty(cn.getShortClassName()))
				&& (cn.getShortClassName().equals(".LoadingActivity"))) {
			return true;
		}
		return false;
	}

	// 打印推送的标题、消息和提醒内容
	private void processCustomMessage(Context context, Bundle bundle) {
		// Any of these may be null when the push omitted that field, and concatenation then prints
		// "null".
		String title = bundle.getString(JPushInterface.EXTRA_TITLE);
		String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		String extras = bundle.getString(JPushInterface.EXTRA_ALERT);
		Log.d(title, message + "hao" + title + "buhao" + extras);
	}

}
