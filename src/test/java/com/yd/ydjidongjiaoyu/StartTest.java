/*
 * Starts the launcher against the backend alone, with no seeded app state, and follows it to the
 * refusal dialog. It then presses the positive button and expects a view intent and a finishing
 * activity.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.yd.ydjidongjiaoyu.activity.LoadingActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * 程序的启动: 后台替代服务在 127.0.0.1 上, LoadingActivity 经 YidongApplication 启动,
 * 打印它到达的界面。应用状态是到期检查, 后台总是拒绝: 启动停在提示到期的对话框。
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherReachesTheStatusCheck() {
		TestApp.backend();
		LoadingActivity a = TestApp.start(LoadingActivity.class, new Intent(Intent.ACTION_MAIN));
		// Robolectric builds the application named in the manifest; this checks that it is
		// YidongApplication.
		assertEquals(YidongApplication.class, a.getApplication().getClass());
		TestApp.waitForText(a, "亲爱的用户，您的APP应用使用期限已到期，或者还未发布请联系客服人员!");
		// The text is printed so a test run shows everything visible on the screen where the
		// launcher stopped.
		System.out.println("== screen: " + a.getClass().getName() + "\n" + TestApp.texts(a));
		// 确定: 打开客服网址并结束应用
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Intent.ACTION_VIEW, TestApp.next(a).getAction());
		assertTrue(a.isFinishing());
	}
}
