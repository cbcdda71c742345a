/*
 * Opens the video module (tid 27) and waits for the backend's videos to show. It then clicks the
 * first list row and starts the recorded detail intent to check its texts, including the click
 * count.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.yd.ydjidongjiaoyu.activity.VideoDetailActivity;
import com.yd.ydjidongjiaoyu.activity.VideoModelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 视频: 首页的视频模块 (tid 27) 列出后台的视频, 点一个打开视频详情 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	@Test
	public void videoListOpensTheVideoDetail() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		VideoModelActivity a = TestApp.start(VideoModelActivity.class, HomeTest.module(VideoModelActivity.class, "27"));
		TestApp.waitForText(a, "万峰林航拍");
		assertTrue(TestApp.texts(a).contains("万峰林风光"));

		((ListView) a.findViewById(R.id.listview)).getChildAt(0).performClick();
		Intent i = TestApp.next(a);
		assertEquals(VideoDetailActivity.class.getName(), i.getComponent().getClassName());
		// The detail is started from the captured intent itself, so it receives exactly the extras
		// the list set.
		VideoDetailActivity d = TestApp.start(VideoDetailActivity.class, i);
		String t = TestApp.texts(d);
		assertTrue(t, t.contains("万峰林航拍") && t.contains("点击：30") && t.contains("万峰林风光") && t.contains("视频"));
	}
}
