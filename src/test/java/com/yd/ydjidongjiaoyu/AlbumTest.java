package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.AlbumActivity;
import com.yd.ydjidongjiaoyu.activity.AlbumDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** 相册: 首页的相册模块列出后台的相册, 点一个打开相册详情 (图片翻页, 当前相册的名字) */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

	@Test
	public void threeColumnAlbumOpensAnAlbum() throws Exception {
		// Both calls come before the module screen starts; module id "2" lists the albums.
		TestApp.behindCheck();
		TestApp.modules();
		com.yd.ydjidongjiaoyu.activity.ThreeAlbumActivity a = TestApp.start(com.yd.ydjidongjiaoyu.activity.ThreeAlbumActivity.class,
				HomeTest.module(com.yd.ydjidongjiaoyu.activity.ThreeAlbumActivity.class, "2"));
		// A known album title shows that the list has loaded.
		TestApp.waitForText(a, "兴义小吃");
		// 三栏: 一行三个相册, 点第一个
		((ViewGroup) ((ViewGroup) a.findViewById(R.id.main_view)).getChildAt(0)).getChildAt(0).performClick();
		AlbumDetailActivity d = TestApp.start(AlbumDetailActivity.class, TestApp.next(a));
		// The detail title shows which album opened.
		TestApp.waitUntil(() -> "万峰林".equals(((TextView) d.findViewById(R.id.album_names)).getText().toString()));
	}

	@Test
	public void albumListOpensAnAlbumWithItsPictures() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		AlbumActivity a = TestApp.start(AlbumActivity.class, HomeTest.module(AlbumActivity.class, "2"));
		TestApp.waitForText(a, "兴义小吃");
		assertTrue(TestApp.texts(a).contains("万峰林"));

		// 第一个相册 (相册格子在 main_view 里, 一行两个)
		ViewGroup row = (ViewGroup) ((ViewGroup) a.findViewById(R.id.main_view)).getChildAt(0);
		// Cell 1 of row 0 is the one that opens album id "2".
		row.getChildAt(1).performClick();
		Intent i = TestApp.next(a);
		assertEquals(AlbumDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("2", i.getStringExtra("id"));

		AlbumDetailActivity d = TestApp.start(AlbumDetailActivity.class, i);
		TestApp.waitUntil(() -> "兴义小吃".equals(((TextView) d.findViewById(R.id.album_names)).getText().toString()));
		// 翻页的是这一栏的相册图片, 停在点的那一张
		ViewPager pager = (ViewPager) d.findViewById(R.id.viewPager_home_top);
		// This album has two pictures, and the pager opens on the one tapped (index 1).
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		// 评论: 点一下输入框, 它拿到焦点, 写好发出, 提示成功并列出这条评论
		EditText input = (EditText) d.findViewById(R.id.content_e);
		// A real down/up tap at (5,5), 10 ms apart, so focus comes from touch handling and not
		// from requestFocus.
		input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		input.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
		assertTrue(input.isFocused());
		// Makes the activity report the input as its current focus.
		Shadows.shadowOf(d).setCurrentFocus(input);
		input.setText("小吃看着就香");
		d.findViewById(R.id.comment_ll).performClick();
		TestApp.waitUntil(() -> "评论成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(TestApp.texts(d).contains("小吃看着就香"));
	}
}
