/*
 * Opens the single-page module (tid 17) and the about-us screen (tid 8), using Intents built by
 * HomeTest.module after TestApp.modules(). Each test checks that the backend's text appears on
 * screen.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertTrue;

import com.yd.ydjidongjiaoyu.activity.AboutUsActivity;
import com.yd.ydjidongjiaoyu.activity.OnePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 首页的单页模块 (tid 17) 和关于我们 (tid 8): 显示后台的单页和名片 */
@RunWith(RobolectricTestRunner.class)
public class PageTest {

	@Before
	public void setUp() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
	}

	@Test
	public void onePageShowsTheBackendsPage() throws Exception {
		OnePagerActivity a = TestApp.start(OnePagerActivity.class, HomeTest.module(OnePagerActivity.class, "17"));
		TestApp.waitForText(a, "关于兴义同城");
		assertTrue(TestApp.texts(a).contains("单页"));
	}

	@Test
	public void aboutUsShowsTheBackendsCard() throws Exception {
		AboutUsActivity a = TestApp.start(AboutUsActivity.class, HomeTest.module(AboutUsActivity.class, "8"));
		TestApp.waitForText(a, "兴义市桔山大道1号");
		String t = TestApp.texts(a);
		// The card must include the backend's phone, department and postcode.
		assertTrue(t, t.contains("0859-3220000") && t.contains("客服部") && t.contains("562400"));
	}
}
