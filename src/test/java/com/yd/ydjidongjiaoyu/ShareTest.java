/*
 * Drives the news-detail share flow under Robolectric. It seeds app state through TestApp and
 * opens NewsDetailActivity with the news module list as extras. It then clicks the share control,
 * checks the platform-choice dialog and the title and id the app recorded for this news, and picks
 * an entry expecting a success toast.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.yd.ydjidongjiaoyu.activity.NewsDetailActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** 分享: 新闻详情的分享按钮打开分享框, 选一个平台, 平台回报后提示 "分享成功" */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void shareANewsToAPlatform() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		// The id extra "2" is the value getT_id must hold once the share control has been clicked.
		Intent i = new Intent(YidongApplication.App, NewsDetailActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("data", YidongApplication.App.getNews());
		i.putExtras(b);
		i.putExtra("id", "2");
		i.putExtra("title", "新闻详情");
		NewsDetailActivity a = TestApp.start(NewsDetailActivity.class, i);
		TestApp.waitForText(a, "桔山大道完成改造");

		// The dialog must exist as soon as the click returns, because the latest dialog is read at
		// once without any waiting.
		a.findViewById(R.id.share_ll).performClick();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		ShadowAlertDialog panel = Shadows.shadowOf(d);
		assertEquals("分享到", panel.getTitle().toString());
		assertTrue(Arrays.asList(panel.getItems()).containsAll(Arrays.asList("微信好友", "微信朋友圈", "QQ", "短信")));
		// 分享的是这条新闻
		assertEquals("桔山大道完成改造", YidongApplication.App.getTitle());
		assertEquals("2", YidongApplication.App.getT_id());

		// Item 1 is the second entry of the dialog's list. Idling the main looper runs queued
		// main-thread work, so the latest toast comes from this choice.
		panel.clickOnItem(1);
		ShadowLooper.idleMainLooper();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}
