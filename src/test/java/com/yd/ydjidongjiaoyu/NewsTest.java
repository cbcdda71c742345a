/*
 * Tests the news screens against the backend's news data: the module list, one category, and a
 * detail with its comments. fromHome builds the Intent the home page uses, with App.getNews() as
 * the column data. setUp calls TestApp.modules() before any Intent is built. The comment test
 * posts through the comment screen, reads the stored review, and replays the child's actual result
 * so the detail reloads.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.yd.ydjidongjiaoyu.activity.NewsActivity;
import com.yd.ydjidongjiaoyu.activity.NewsCatActivity;
import com.yd.ydjidongjiaoyu.activity.NewsDetailActivity;
import com.yd.ydjidongjiaoyu.activity.YellowDetailsCommentActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;

import backend.Server;

/** 新闻: 首页打开的新闻列表, 按分类的列表, 新闻详情和它的评论, 发表评论 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	@Before
	public void setUp() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
	}

	/** 首页 (LindexAdapter) 打开新闻时给的: 栏目的模块, 栏目名 */
	static Intent fromHome(Class<?> cls) {
		// brandid is sent empty and name is the column title.
		Intent i = new Intent(YidongApplication.App, cls);
		Bundle b = new Bundle();
		b.putSerializable("data", YidongApplication.App.getNews());
		i.putExtras(b);
		i.putExtra("brandid", "");
		i.putExtra("name", "本地资讯");
		return i;
	}

	@Test
	public void newsListShowsTheBackendsNewsAndOpensADetail() {
		NewsActivity a = TestApp.start(NewsActivity.class, fromHome(NewsActivity.class));
		TestApp.waitForText(a, "社保卡办理指南");
		String t = TestApp.texts(a);
		// t is passed as the assertion message, so a failure prints all the screen's text.
		assertTrue(t, t.contains("兴义万峰林旅游节开幕") && t.contains("桔山大道完成改造") && t.contains("本周停水通知"));
		assertTrue(t, t.contains("万峰林旅游节今日开幕, 游客众多"));
		// 分类列表是后台的新闻分类 (news_cat_get); 分类按钮打开分类抽屉
		ExpandableListView cats = (ExpandableListView) a.findViewById(R.id.listview_cat);
		// Categories must match exactly and in order, so an extra or reordered category fails.
		TestApp.waitUntil(() -> TestApp.rows(cats).equals("本地新闻\n便民信息\n"));
		// The search button opens the category drawer, seen as lr becoming VISIBLE.
		a.findViewById(R.id.search).performClick();
		assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.lr).getVisibility());

		ListView list = (ListView) a.findViewById(R.id.listview);
		// The first list row opens NewsDetailActivity with id "1".
		list.getChildAt(0).performClick();
		Intent detail = TestApp.next(a);
		assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("id"));
	}

	@Test
	public void newsOfOneCategoryOnly() {
		// ChildNewsCatAdapter 打开分类: eventid 是模块 id, classid 是分类
		Intent i = fromHome(NewsCatActivity.class);
		// eventid 11 and classid 2 must show only category 2's news. Its two items are required,
		// and the festival item from the other category is forbidden.
		i.putExtra("eventid", "11");
		i.putExtra("classid", "2");
		i.putExtra("sortid", "");
		NewsCatActivity a = TestApp.start(NewsCatActivity.class, i);
		TestApp.waitForText(a, "本周停水通知");
		String t = TestApp.texts(a);
		assertTrue(t, t.contains("社保卡办理指南"));
		assertFalse(t, t.contains("兴义万峰林旅游节开幕"));
	}

	@Test
	public void newsDetailShowsItsCommentsAndAPostedCommentLands() throws Exception {
		Intent i = new Intent(YidongApplication.App, NewsDetailActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("data", YidongApplication.App.getNews());
		i.putExtras(b);
		i.putExtra("id", "1");
		i.putExtra("title", "新闻详情");
		// 商品 1 的评论 (CommodityDetailActivity 发的请求: 商城模块 bid_N, 没有 tid_N) 不在新闻 1 下
		YidongApplication app = YidongApplication.App;
		// Posts a product comment for infoid 1 with bid_N 13 and an empty tid_N before opening the
		// detail. Its absence on news 1 shows reviews are matched by more than infoid.
		TestApp.get("review_post.json?appid=" + app.getAppid() + "&token=" + app.getToken() + "&infoid_N=1&uid=&username=demo&content=" + java.net.URLEncoder.encode("糯米饭很香", "UTF-8") + "&tid_N=&bid_N=13");
		NewsDetailActivity a = TestApp.start(NewsDetailActivity.class, i);
		TestApp.waitForText(a, "旅游节很热闹");
		String t = TestApp.texts(a);
		assertTrue(t, t.contains("兴义万峰林旅游节开幕") && t.contains("lisi") && !t.contains("糯米饭很香"));

		// 点评论框: 打开评论界面, 写了提交, 评论进后台, 回来后列表里有它
		a.findViewById(R.id.content_e).performClick();
		// Clicking the comment box must open YellowDetailsCommentActivity. Committing an empty
		// comment must give the 请输入评论内容 toast.
		Intent ci = TestApp.next(a);
		assertEquals(YellowDetailsCommentActivity.class.getName(), ci.getComponent().getClassName());
		YellowDetailsCommentActivity c = TestApp.start(YellowDetailsCommentActivity.class, ci);
		c.findViewById(R.id.bt_commit).performClick();
		assertEquals("请输入评论内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		((EditText) c.findViewById(R.id.content)).setText("万峰林值得一去");
		c.findViewById(R.id.bt_commit).performClick();
		TestApp.waitUntil(() -> c.isFinishing());
		// Row 0 of reviews is the new comment with infoid 1 and tid_N 1. The test never sets tid_N
		// itself.
		List<Map<String, Object>> reviews = Server.table("reviews");
		assertEquals("万峰林值得一去", reviews.get(0).get("note"));
		assertEquals("1", reviews.get(0).get("infoid"));
		assertEquals("1", reviews.get(0).get("tid_N"));
		// Hands back the comment screen's own result code and Intent, rather than a fixed
		// RESULT_OK, so the detail reacts as it would in the app.
		Shadows.shadowOf(a).receiveResult(ci, Shadows.shadowOf(c).getResultCode(), Shadows.shadowOf(c).getResultIntent());
		TestApp.waitForText(a, "万峰林值得一去");
		assertTrue(TestApp.texts(a).contains("旅游节很热闹"));
	}
}
