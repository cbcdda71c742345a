/*
 * Tests that the personal-centre lists show only the signed-in user's own comments, favourites and
 * posts. open clicks a named personal-centre item and checks which activity the Intent targets
 * before starting it. fav stores favourites by calling the backend's fav_post request directly, so
 * each test can prepare data for two accounts before opening a list.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.yd.ydjidongjiaoyu.activity.CollectionActivity;
import com.yd.ydjidongjiaoyu.activity.MyCommentActivity;
import com.yd.ydjidongjiaoyu.activity.MyInvitationActivity;
import com.yd.ydjidongjiaoyu.activity.PersonalCenterActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 个人中心里登录用户自己的列表: 我的评论, 我的收藏, 我的帖子 */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

	@Before
	public void setUp() throws Exception {
		TestApp.behindCheck();
	}

	/** 个人中心点 name, 打开它的界面 */
	static <T extends android.app.Activity> T open(Class<T> cls, String name) {
		// Asserting the Intent's component first makes a wrong item-to-screen mapping fail here,
		// instead of as a bad start later.
		PersonalCenterActivity pc = TestApp.start(PersonalCenterActivity.class, new Intent());
		PersonalCenterTest.clickItem(pc, name);
		Intent i = TestApp.next(pc);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return TestApp.start(cls, i);
	}

	/** 应用收藏时发的请求 (HttpInterface.addFav: 标题, url = 栏目tid|信息id) */
	static void fav(String title, String url) throws Exception {
		// Reads uid and ukey from the current bean, so a user must be signed in or this throws
		// NullPointerException. Title and url are URL-encoded as UTF-8 because they hold Chinese
		// text and "|".
		YidongApplication app = YidongApplication.App;
		TestApp.get("fav_post.json?appid=" + app.getAppid() + "&token=" + app.getToken() + "&uid="
				+ app.getCurrentBean().getUid() + "&ukey=" + app.getCurrentBean().getUkey() + "&title="
				+ java.net.URLEncoder.encode(title, "UTF-8") + "&url=" + java.net.URLEncoder.encode(url, "UTF-8"));
	}

	@Test
	public void myCommentsShowTheUsersReviews() throws Exception {
		TestApp.signIn("lisi", "654321");
		MyCommentActivity comments = open(MyCommentActivity.class, "我的评论");
		TestApp.waitForText(comments, "旅游节很热闹");
		// 评论的是哪条新闻
		assertEquals(true, TestApp.texts(comments).contains("兴义万峰林旅游节开幕"));
		// 没有评论的用户: 无数据
		TestApp.signIn("demo", "123456");
		MyCommentActivity none = open(MyCommentActivity.class, "我的评论");
		// A user with no reviews gets the 无数据 toast and none of the other account's review text.
		TestApp.waitUntil(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(TestApp.texts(none).contains("旅游节很热闹"));
	}

	@Test
	public void myCollectionsShowOnlyTheUsersFavourites() throws Exception {
		TestApp.signIn("lisi", "654321");
		// The other account's favourite is stored first so the demo list can be checked to exclude
		// it. Urls starting 1| are news and 26| are circle posts.
		fav("推荐一家糯米饭", "26|2");
		TestApp.signIn("demo", "123456");
		fav("兴义旅游节开幕", "1|1");
		fav("周末徒步约起", "26|3");
		CollectionActivity favs = open(CollectionActivity.class, "我的收藏");
		TestApp.waitForText(favs, "兴义旅游节开幕");
		// 圈子帖子的收藏在 "圈子" 页
		favs.findViewById(R.id.bbs).performClick();
		// The circle tab must show the demo user's 26|3 favourite and not the other account's
		// 26|2.
		TestApp.waitForText(favs, "周末徒步约起");
		assertFalse(TestApp.texts(favs).contains("推荐一家糯米饭"));
	}

	@Test
	public void myPostsShowTheUsersPostsOnly() throws Exception {
		TestApp.signIn("demo", "123456");
		MyInvitationActivity mine = open(MyInvitationActivity.class, "我的帖子");
		TestApp.waitForText(mine, "周末徒步约起");
		String texts = TestApp.texts(mine);
		// The screen title and both demo posts appear, while a post from another account does not.
		assertEquals(true, texts.contains("我的帖子") && texts.contains("哪家羊肉粉最好吃"));
		assertFalse(texts.contains("推荐一家糯米饭"));
	}
}
