/*
 * Tests for the circle screens against the backend `posts` and `reviews` tables. `setUp` runs
 * before each test and prepares the app state. `circles` opens the circle list the way the bottom
 * menu does and waits for a seeded circle. `posts` opens one circle's post list. `back` hands a
 * finished screen's result to the screen that opened it, because Robolectric does not do that on
 * its own.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.yd.ydjidongjiaoyu.activity.CircleActivity;
import com.yd.ydjidongjiaoyu.activity.CircleDetailActivity;
import com.yd.ydjidongjiaoyu.activity.GroupListActivity;
import com.yd.ydjidongjiaoyu.activity.PostCircleActivity;
import com.yd.ydjidongjiaoyu.activity.ReviewCircleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Server;

/** 乡邻圈: 圈子列表, 一个圈子的帖子, 发帖, 帖子详情, 回帖和点赞 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

	@Before
	public void setUp() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
	}

	/** 底部菜单 (BottomActivity) 打开圈子 */
	static CircleActivity circles() {
		Intent i = new Intent();
		i.putExtra("name", "圈子");
		// `name` and `sate` are the extras the bottom menu sends.
		i.putExtra("sate", "0");
		return circles(i);
	}

	static CircleActivity circles(Intent i) {
		CircleActivity a = TestApp.start(CircleActivity.class, i);
		// Waiting for a seeded circle's name ensures the list rows exist before a test clicks
		// `getChildAt`.
		TestApp.waitForText(a, "万峰林驴友");
		return a;
	}

	/** 圈子列表里点一个圈子: 打开它的帖子 */
	static GroupListActivity posts(CircleActivity a, int row, String text) {
		((ListView) a.findViewById(R.id.listview)).getChildAt(row).performClick();
		Intent i = TestApp.next(a);
		assertEquals(GroupListActivity.class.getName(), i.getComponent().getClassName());
		GroupListActivity g = TestApp.start(GroupListActivity.class, i);
		TestApp.waitForText(g, text);
		return g;
	}

	/** 界面返回结果给打开它的界面 */
	static void back(Activity from, Activity to, Intent opened) {
		// The sender's result code and data are delivered only after it finishes, with the
		// original opening Intent as the request.
		TestApp.waitUntil(() -> from.isFinishing());
		Shadows.shadowOf(to).receiveResult(opened, Shadows.shadowOf(from).getResultCode(), Shadows.shadowOf(from).getResultIntent());
	}

	@Test
	public void circleListAndACirclesPosts() throws Exception {
		// 首页的乡邻圈模块 (tid 26) 打开圈子
		CircleActivity a = circles(HomeTest.module(CircleActivity.class, "26"));
		String t = TestApp.texts(a);
		assertTrue(t, t.contains("生活") && t.contains("兴义吃货"));

		GroupListActivity g = posts(a, 1, "周末徒步约起");
		t = TestApp.texts(g);
		assertTrue(t, t.contains("万峰林驴友") && t.contains("demo"));
		// Row 1 must show only its own circle's posts, not the posts of the circle in row 0.
		assertFalse(t, t.contains("哪家羊肉粉最好吃"));
	}

	@Test
	public void postToACircleLandsInItsList() throws Exception {
		TestApp.signIn("demo", "123456");
		GroupListActivity g = posts(circles(), 0, "哪家羊肉粉最好吃");
		g.findViewById(R.id.opt).performClick();
		Intent i = TestApp.next(g);
		assertEquals(PostCircleActivity.class.getName(), i.getComponent().getClassName());
		PostCircleActivity p = TestApp.start(PostCircleActivity.class, i);

		// 标题或内容空: 不发
		((EditText) p.findViewById(R.id.title_et)).setText("兴义米粉节");
		p.findViewById(R.id.btn_ok).performClick();
		// A title without content is refused locally, and no post is written.
		assertEquals("标题和内容不能为空", ShadowToast.getTextOfLatestToast());

		((EditText) p.findViewById(R.id.content_et)).setText("下周六桔山广场米粉节");
		p.findViewById(R.id.btn_ok).performClick();
		back(p, g, i);
		Map<String, Object> post = Server.table("posts").get(0);
		assertEquals("兴义米粉节", post.get("title"));
		// `gid` "1" is the circle in row 0, and `uid` "1" is the signed-in account.
		assertEquals("1", post.get("gid"));
		assertEquals("1", post.get("uid"));
		TestApp.waitForText(g, "下周六桔山广场米粉节");
		// The new post is added to the circle's existing posts, giving three rows.
		assertEquals(3, ((ListView) g.findViewById(R.id.listview)).getAdapter().getCount());
		// 圈子列表的预览里有新帖和它的回帖数; demo 已关注的圈子再关注被拒
		CircleActivity c = circles();
		// The preview shows the latest post title and its reply count, each followed by a newline.
		TestApp.waitForText(c, "兴义米粉节\n回帖：0\n");
		((ListView) c.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.add).performClick();
		TestApp.waitUntil(() -> "已经订阅过".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aPostsDetailAndAReplyToIt() throws Exception {
		TestApp.signIn("lisi", "654321");
		GroupListActivity g = posts(circles(), 0, "哪家羊肉粉最好吃");
		((ListView) g.findViewById(R.id.listview)).getChildAt(0).performClick();
		Intent i = TestApp.next(g);
		assertEquals(CircleDetailActivity.class.getName(), i.getComponent().getClassName());
		CircleDetailActivity d = TestApp.start(CircleDetailActivity.class, i);
		TestApp.waitForText(d, "哪家羊肉粉最好吃, 大家来说说");
		TestApp.waitForText(d, "同意");

		d.findViewById(R.id.reply).performClick();
		Intent ri = TestApp.next(d);
		assertEquals(ReviewCircleActivity.class.getName(), ri.getComponent().getClassName());
		ReviewCircleActivity r = TestApp.start(ReviewCircleActivity.class, ri);
		r.findViewById(R.id.bt_commit).performClick();
		// An empty reply is refused locally, before any request.
		assertEquals("评论不能少于一个字数", ShadowToast.getTextOfLatestToast());
		((EditText) r.findViewById(R.id.content)).setText("沙井街那家");
		r.findViewById(R.id.bt_commit).performClick();
		back(r, d, ri);
		TestApp.waitForText(d, "沙井街那家");
		assertTrue(TestApp.texts(d).contains("lisi"));

		// 点赞: 一人一帖一次, 不算评论
		d.findViewById(R.id.zambia_ll).performClick();
		TestApp.waitUntil(() -> "赞+1".equals(ShadowToast.getTextOfLatestToast()));
		d.findViewById(R.id.zambia_ll).performClick();
		TestApp.waitUntil(() -> "已点赞过..".equals(ShadowToast.getTextOfLatestToast()));
		// The total counts the seeded review rows plus the one new reply; the two like clicks do
		// not change it.
		assertEquals(5, Server.table("reviews").size());
	}
}
