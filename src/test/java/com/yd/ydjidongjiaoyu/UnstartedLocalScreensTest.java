/*
 * Opens the community, local-life, local, comment and life-service detail screens directly with
 * hand-built intents, after TestApp.modules has loaded the module list. It checks their lists,
 * pagers and dialogs against the backend's data. Some tests first post data through the backend
 * API (groups_post, review_post) so the screen must show it. The helpers simulate a vertical drag
 * on the pull-to-refresh layout, pick a region through SelectRegionActivity and build a loaded
 * life-service detail screen.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.yd.ydjidongjiaoyu.activity.CommentActivity;
import com.yd.ydjidongjiaoyu.activity.CommunityActivity;
import com.yd.ydjidongjiaoyu.activity.JZShengHuoDetailActivity;
import com.yd.ydjidongjiaoyu.activity.LocalActivity;
import com.yd.ydjidongjiaoyu.activity.LocalCommonActivity;
import com.yd.ydjidongjiaoyu.activity.LocalLifeActivity;
import com.yd.ydjidongjiaoyu.activity.SearchJZShengHuoDetailActivity;
import com.yd.ydjidongjiaoyu.activity.SelectRegionActivity;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.LifeReviewDetail;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.widget.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLEncoder;

/** 应用里没有谁打开的社区、本地生活、本地、点评、生活服务详情界面: 直接打开, 它们经自己的 adapter 显示后台的数据 */
@RunWith(RobolectricTestRunner.class)
public class UnstartedLocalScreensTest {

	@Test
	public void communityShowsHotPostsAndMyCircles() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		TestApp.signIn("demo", "123456"); // 右页 "我的圈子" 要登录
		// 发到第一个圈子的新帖 (同 PostCircleActivity 发的)
		YidongApplication app = YidongApplication.App;
		TestApp.get("groups_post.json?appid=" + app.getAppid() + "&token=" + app.getToken() + "&uid=1&eventid=36&cid=1&title="
				+ URLEncoder.encode("兴义米粉节", "UTF-8") + "&content=" + URLEncoder.encode("下周六桔山广场米粉节", "UTF-8"));
		// CommnuityControls 不读 intent 的附加数据
		CommunityActivity a = TestApp.start(CommunityActivity.class, new Intent());
		// MyFragmentStatePagerAdapter: 左页 (推荐) 和右页 (我的圈子)
		ViewPager pager = (ViewPager) a.findViewById(R.id.fragment_main);
		// Two pages, one for each of the pages named above.
		assertEquals(2, pager.getAdapter().getCount());

		// 左页 CommintCatAdapter: 第一个圈子的帖子
		TestApp.waitUntil(() -> list(a, R.id.mListView) != null && list(a, R.id.mListView).getAdapter() != null);
		AdapterView<?> hot = list(a, R.id.mListView);
		TestApp.waitUntil(() -> TestApp.rows(hot).contains("哪家羊肉粉最好吃"));
		String t = TestApp.rows(hot);
		// t is the assertion message, so a failure prints every row. 周末徒步约起 must be absent from
		// this list.
		assertTrue(t, t.contains("推荐一家糯米饭") && t.contains("兴义米粉节") && !t.contains("周末徒步约起"));

		// 右页 ComminutyRightGridAdapter: demo 加入的圈子, 最后一格 "添加"
		TestApp.waitUntil(() -> list(a, R.id.gdView) != null && list(a, R.id.gdView).getAdapter() != null);
		AdapterView<?> mine = list(a, R.id.gdView);
		// One joined circle plus the "添加" cell makes 2.
		assertEquals(2, mine.getAdapter().getCount());
		assertEquals("兴义吃货\n添加\n", TestApp.rows(mine));
	}

	@Test
	public void localLifeShowsTheSecondLocalModulesSections() throws Exception {
		TestApp.behindCheck();
		TestApp.modules(); // getmLocal: 乡邻圈, 本地生活 (tid 26)
		LocalLifeActivity a = TestApp.start(LocalLifeActivity.class, new Intent());
		// LocalLifeAdapter: 论坛板块, 每页一个 GridView
		ViewPager vp = (ViewPager) a.findViewById(R.id.business_viewpager);
		TestApp.waitUntil(() -> vp.getAdapter() != null && vp.getChildCount() > 0);
		// One page whose grid has a single cell, 民生.
		assertEquals(1, vp.getAdapter().getCount());
		AdapterView<?> grid = (AdapterView<?>) vp.getChildAt(0);
		assertEquals("民生\n", TestApp.rows(grid));
	}

	@Test
	public void commentListShowsABusinessesReviews() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		YidongApplication app = YidongApplication.App;
		// 一条对兴义快餐店 (life 1) 的点评, 同 BusinessCommentActivity 发的
		TestApp.get("review_post.json?appid=" + app.getAppid() + "&token=" + app.getToken() + "&infoid_N=1&uid=2&username=lisi&content="
				+ URLEncoder.encode("羊肉粉很地道", "UTF-8"));
		// 同 LifeDetailActivity 的 "更多评论": 模块, 点的评论, 商家 id (infoid), 模块名
		CustomerNavigationBean shop = app.getShop().get(0);
		Bundle b = new Bundle();
		b.putSerializable("data", app.getShop());
		b.putSerializable("currentNavigaiton", shop);
		b.putSerializable("bean", new LifeReviewDetail());
		// infoid 1 selects the shop whose reviews are listed, matching infoid_N=1 in the posted
		// review.
		Intent in = new Intent().putExtras(b).putExtra("infoid", "1").putExtra("name", shop.getTitle());
		CommentActivity a = TestApp.start(CommentActivity.class, in);
		AdapterView<?> l = list(a, R.id.listview);
		TestApp.waitUntil(() -> l.getAdapter().getCount() > 0);
		String t = TestApp.rows(l);
		assertTrue(t, t.contains("羊肉粉很地道") && t.contains("lisi"));
	}

	/** 生活服务详情, 同 CatDetailActivity 的调用者给的: 模块, 商家 id、名称、评分 */
	static JZShengHuoDetailActivity lifeDetail() {
		YidongApplication app = YidongApplication.App;
		Bundle b = new Bundle();
		b.putSerializable("data", app.getShop());
		b.putSerializable("currentNavigaiton", app.getShop().get(0));
		// Besides the modules, it passes the shop id, title, score and bid_N.
		Intent in = new Intent().putExtras(b).putExtra("id", "1").putExtra("title", "兴义快餐店").putExtra("score", "4.5").putExtra("bid_N", "1");
		JZShengHuoDetailActivity a = TestApp.start(JZShengHuoDetailActivity.class, in);
		// Waits for the address, so callers get a screen whose shop data has loaded.
		TestApp.waitForText(a, "兴义市沙井街5号");
		return a;
	}

	@Test
	public void lifeServiceDetailListsTheBusinesssProductsActivitiesAndCoupons() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		JZShengHuoDetailActivity a = lifeDetail();
		// 商家扩展信息: 产品、活动、优惠券
		TestApp.waitUntil(() -> TestApp.rows(list(a, R.id.lv_produc)).contains("羊肉粉"));
		assertTrue(TestApp.rows(list(a, R.id.lv_activity)).contains("开业酬宾"));
		assertTrue(TestApp.rows(list(a, R.id.lv_coupon)).contains("10元代金券"));
	}

	/** 搜索到的生活服务详情, 带同样的商家 id 和 bid_N: 点电话一栏, 问是否拨打商家的电话 */
	@Test
	public void searchedLifeServiceDetailOffersToCallTheShop() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		// The search variant gets only id and bid_N.
		SearchJZShengHuoDetailActivity a = TestApp.start(SearchJZShengHuoDetailActivity.class, new Intent().putExtra("id", "1").putExtra("bid_N", "1"));
		TestApp.waitForText(a, "兴义市沙井街5号");
		a.findViewById(R.id.tel_lay).performClick();
		// Clicking the phone row opens a dialog whose message is the shop's number.
		assertEquals("0859-3220001", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** 本地: 顶部轮播是后台的新闻图 (NEWSLIST) */
	@Test
	public void localShowsTheNewsBanner() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		LocalActivity a = TestApp.start(LocalActivity.class, new Intent());
		ViewPager banner = (ViewPager) a.findViewById(R.id.mImgViewPager);
		TestApp.waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
		// The pager must have built at least one page view, not just have an adapter.
		assertTrue(banner.getChildCount() > 0);
	}

	/** 本地商家: 下拉刷新不重复; 上拉加载后换了地区, 热门商家是新地区的第一页 (没有就空), 不留旧地区的 */
	@Test
	public void localBusinessesRefreshAndFollowTheChosenRegion() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		LocalCommonActivity a = TestApp.start(LocalCommonActivity.class, new Intent());
		AdapterView<?> hot = list(a, R.id.hot_lv);
		// The first page of hot businesses has two entries.
		TestApp.waitUntil(() -> hot.getAdapter().getCount() == 2);
		PullToRefreshLayout pull = (PullToRefreshLayout) a.findViewById(R.id.pullRefresh);
		drag(pull, 400); // 下拉刷新
		ScreensTest.settle();
		// A pull-down refresh must replace, not append: still 2.
		assertEquals(2, hot.getAdapter().getCount());
		((ScrollView) pull.getChildAt(0)).fullScroll(View.FOCUS_DOWN);
		drag(pull, -400); // 上拉加载第 2 页 (没有了)
		ScreensTest.settle();
		// There is no second page, so the count stays 2.
		assertEquals(2, hot.getAdapter().getCount());
		region(a, 2); // 安龙: 没有商家
		TestApp.waitUntil(() -> hot.getAdapter().getCount() == 0);
		region(a, 1); // 兴义
		TestApp.waitUntil(() -> TestApp.rows(hot).contains("兴义装修公司"));
		ScreensTest.settle();
		// Back in 兴义 the list holds just that region's first page; settle first so any late load
		// would be counted.
		assertEquals(2, hot.getAdapter().getCount());
	}

	/** 手指在 p 上竖着拖 dy 像素 (正数向下) */
	static void drag(PullToRefreshLayout p, int dy) {
		// Down drags start at y 50; up drags start at 50 - dy, e.g. dy = -400 starts at 450, so
		// the finger ends at 50 and y never goes negative.
		int y = dy > 0 ? 50 : 50 - dy;
		p.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten MOVE steps of dy/10 at 10 to 100 ms; for dy = 400 the y values go 90, 130, …
			// 450, and UP follows at 120 ms.
			p.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, 50, y + dy * i / 10f, 0));
		}
		p.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, 50, y + dy, 0));
	}

	/** 点地区, 在选地区界面选第 zone 个地区的 "全部", 结果回到界面 */
	static void region(LocalCommonActivity a, int zone) {
		// The area row launches the region picker; its intent is kept for receiveResult.
		a.findViewById(R.id.rl_are).performClick();
		Intent in = TestApp.next(a);
		SelectRegionActivity s = TestApp.start(SelectRegionActivity.class, in);
		ListView zones = (ListView) s.findViewById(R.id.liftListView);
		// Waits for the region list to load before clicking by position.
		TestApp.waitUntil(() -> TestApp.rows(zones).contains("安龙"));
		RegionTest.click(zones, zone);
		// Position 0 of the right list is "全部".
		RegionTest.click((ListView) s.findViewById(R.id.rightListView), 0);
		// Passes the picker's own result code and intent back, as if it had finished.
		Shadows.shadowOf(a).receiveResult(in, Shadows.shadowOf(s).getResultCode(), Shadows.shadowOf(s).getResultIntent());
	}

	static AdapterView<?> list(android.app.Activity a, int id) {
		// Throws ClassCastException if the view is not an AdapterView, and gives null if the id is
		// not in the layout.
		return (AdapterView<?>) a.findViewById(id);
	}
}
