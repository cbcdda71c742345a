/*
 * Exercises the local-business screens under Robolectric with backend.Server: the business list
 * and its detail (products, coupons, link pager, claiming a coupon, posting a review), category
 * lists, and the category and area popups. Tests open each screen by starting the intent the
 * previous one fired, and they wait on texts or list rows because the data arrives later. Popups
 * are driven by item-clicking the AdapterViews inside the latest PopupWindow that Robolectric
 * recorded. linkTimers counts live CatDetailActivity threads, so a test can check that a re-fetch
 * does not start another one.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.yd.ydjidongjiaoyu.activity.BusinessCommentActivity;
import com.yd.ydjidongjiaoyu.activity.CatDetailActivity;
import com.yd.ydjidongjiaoyu.activity.LifeCouponDetailActivity;
import com.yd.ydjidongjiaoyu.activity.LocalBusinessActivity;
import com.yd.ydjidongjiaoyu.activity.MyCouponsActivity;
import com.yd.ydjidongjiaoyu.activity.ShengHuoActivity;
import com.yd.ydjidongjiaoyu.activity.ShengHuoCatActivity;
import com.yd.ydjidongjiaoyu.activity.ShopDetailActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Server;

/** 同城商家: 按分类和地区的商家列表, 商家详情(产品、优惠券、评论), 点评商家 */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

	@Test
	public void businessesOpenTheirDetailAndAReviewShows() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		TestApp.signIn("demo", "123456");
		LocalBusinessActivity list = TestApp.start(LocalBusinessActivity.class, new Intent());
		TestApp.waitForText(list, "兴义快餐店");

		// 点第一个商家: 打开详情, 带上 id/title
		AdapterView<?> grid = (AdapterView<?>) list.findViewById(R.id.hot_lv);
		// Clicking a freshly built row view fires only a listener the adapter set on the row
		// itself, not the grid's item-click listener.
		grid.getAdapter().getView(0, null, grid).performClick();
		Intent i = TestApp.next(list);
		assertEquals(CatDetailActivity.class.getName(), i.getComponent().getClassName());
		// The first business's id is "1"; the review posted below must carry the same id.
		assertEquals("1", i.getStringExtra("id"));
		CatDetailActivity detail = TestApp.start(CatDetailActivity.class, i);
		TestApp.waitForText(detail, "机构电话：0859-3220001");
		// 产品和优惠券(商家扩展信息)
		TestApp.waitUntil(() -> TestApp.rows(list(detail, R.id.lv_produc)).contains("羊肉粉"));
		TestApp.waitUntil(() -> TestApp.rows(list(detail, R.id.lv_coupon)).contains("10元代金券"));
		assertTrue(TestApp.rows(list(detail, R.id.lv_produc)).contains("数量： 99") && TestApp.rows(list(detail, R.id.lv_coupon)).contains("优惠金额： 10元"));
		// 商家的链接翻页: 再点"商家"又取一次扩展信息, 链接还是一页, 也没有再起一个翻页线程
		android.support.v4.view.ViewPager links = (android.support.v4.view.ViewPager) detail.findViewById(R.id.vPager);
		TestApp.waitUntil(() -> links.getAdapter().getCount() == 1);
		// Counted before the click so the comparison below catches a second pager thread.
		long timers = linkTimers();
		detail.findViewById(R.id.business_ll).performClick();
		ScreensTest.settle();
		assertEquals(1, links.getAdapter().getCount());
		assertEquals(timers, linkTimers());
		// 领这张商家的券: 我的卡券里是它
		AdapterView<?> cl = list(detail, R.id.lv_coupon);
		cl.getAdapter().getView(0, null, cl).performClick();
		LifeCouponDetailActivity lc = TestApp.start(LifeCouponDetailActivity.class, TestApp.next(detail));
		lc.findViewById(R.id.iv_repot).performClick();
		// The confirm button lives in a popup, so it is found through the latest PopupWindow
		// recorded for the application.
		Shadows.shadowOf(YidongApplication.App).getLatestPopupWindow().getContentView().findViewById(R.id.coup_ok).performClick();
		CartOrderTest.waitToast("短信已经发送");
		TestApp.waitForText(TestApp.start(MyCouponsActivity.class, new Intent().putExtra("titleName", "我的卡卷")), "10元代金券");

		// 点评: 评论界面发出, 评论进了后台, 详情的评论列表显示它
		detail.findViewById(R.id.content_e).performClick();
		Intent c = TestApp.next(detail);
		BusinessCommentActivity comment = TestApp.start(BusinessCommentActivity.class, c);
		((EditText) comment.findViewById(R.id.content)).setText("羊肉粉很地道");
		comment.findViewById(R.id.bt_commit).performClick();
		TestApp.waitUntil(comment::isFinishing);
		// Reads the first reviews row as the one just posted; its infoid_N ties it to business
		// "1".
		Map<String, Object> r = Server.table("reviews").get(0);
		assertEquals("羊肉粉很地道", r.get("note"));
		assertEquals("1", r.get("infoid_N"));
		r.put("state", "1"); // 评论行带着小写的 state 也照样列出
		// Hands the comment screen's result intent back to the detail screen with result code 1,
		// as a return from startActivityForResult would. The detail screen is then expected to
		// reload its comments.
		Shadows.shadowOf(detail).receiveResult(c, 1, Shadows.shadowOf(comment).getResultIntent());
		TestApp.waitUntil(() -> TestApp.rows(list(detail, R.id.comment_lay)).contains("羊肉粉很地道"));
	}

	@Test
	public void businessesOfACategory() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		// 同 ShengHuoListCatAdapter: 点了"休闲"下的"茶馆"
		android.os.Bundle b = new android.os.Bundle();
		// Puts the application's shop bean under 'data', as the category adapter's intent does.
		b.putSerializable("data", YidongApplication.App.getShop());
		Intent in = new Intent().putExtras(b).putExtra("classid", "2").putExtra("sortid", "2").putExtra("title", "茶馆")
				.putExtra("eventid", "9");
		ShengHuoCatActivity a = TestApp.start(ShengHuoCatActivity.class, in);
		AdapterView<?> l = list(a, R.id.listview);
		TestApp.waitUntil(() -> TestApp.rows(l).contains("万峰林茶馆"));
		// Exactly one business belongs to classid "2".
		assertEquals(1, l.getAdapter().getCount());
	}

	/** 分类下没有商家: 附近里选一个距离, 列表还是空的 */
	@Test
	public void aDistanceInAnEmptyCategory() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		// Deletes rows straight from the server's table, so the category request that follows
		// comes back empty.
		Server.table("lifes").removeIf(r -> "2".equals(r.get("classid"))); // "茶馆"没有商家了
		android.os.Bundle b = new android.os.Bundle();
		b.putSerializable("data", YidongApplication.App.getShop());
		Intent in = new Intent().putExtras(b).putExtra("classid", "2").putExtra("sortid", "2").putExtra("title", "茶馆")
				.putExtra("eventid", "9");
		ShengHuoCatActivity a = TestApp.start(ShengHuoCatActivity.class, in);
		// Waiting for the listener as well keeps the click below from landing before the nearby
		// button is wired.
		TestApp.waitUntil(() -> "数据为空!".equals(ShadowToast.getTextOfLatestToast()) && a.findViewById(R.id.nearby).hasOnClickListeners());
		a.findViewById(R.id.nearby).performClick();
		View area = Shadows.shadowOf(YidongApplication.App).getLatestPopupWindow().getContentView();
		// Position 1 in the city list must be the 500米 distance, and choosing it must leave the
		// list empty.
		click(area, R.id.city, 1);
		assertTrue(TestApp.texts(a).contains("500米"));
		assertEquals(0, list(a, R.id.listview).getAdapter().getCount());
	}

	@Test
	public void anAreaKeepsTheChosenCategory() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		// Opens the screen with the intent that HomeTest.module builds for module "16".
		ShengHuoActivity a = TestApp.start(ShengHuoActivity.class, HomeTest.module(ShengHuoActivity.class, "16"));
		AdapterView<?> l = list(a, R.id.listview);
		// 商家, 分类(分类格子) 和地区都到了
		TestApp.waitUntil(() -> TestApp.rows(l).contains("兴义快餐店") && ((ViewGroup) a.findViewById(R.id.ScrollLayoutTest)).getChildCount() > 0
				&& a.findViewById(R.id.nearby).hasOnClickListeners());
		// 分类: 左边"休闲", 右边"全部"
		a.findViewById(R.id.sort).performClick();
		View cat = Shadows.shadowOf(YidongApplication.App).getLatestPopupWindow().getContentView();
		click(cat, R.id.left_cat, 2);
		click(cat, R.id.right_cat, 0);
		TestApp.waitUntil(() -> TestApp.rows(l).contains("万峰林茶馆"));
		// 地区: 黔西南 -> 兴义; 还是"休闲"的商家
		a.findViewById(R.id.nearby).performClick();
		View area = Shadows.shadowOf(YidongApplication.App).getLatestPopupWindow().getContentView();
		click(area, R.id.plistView, 1);
		click(area, R.id.city, 1);
		TestApp.waitUntil(() -> TestApp.rows(l).contains("万峰林茶馆"));
		// Still one row: the area choice must not drop the category picked earlier.
		assertEquals(1, l.getAdapter().getCount());
	}

	/** 商家列表的"更多"打开的全部商家: 分类弹窗打开("全部"没有子分类), 选一个分类列出它的商家 */
	@Test
	public void allBusinessesOpenTheCategoryPopup() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		LocalBusinessActivity lb = TestApp.start(LocalBusinessActivity.class, new Intent());
		lb.findViewById(R.id.more_tv).performClick();
		ShopDetailActivity a = TestApp.start(ShopDetailActivity.class, TestApp.next(lb));
		AdapterView<?> l = list(a, R.id.listview);
		TestApp.waitUntil(() -> TestApp.rows(l).contains("兴义快餐店"));
		ScreensTest.settle(); // 分类也到了
		a.findViewById(R.id.sort).performClick();
		View cat = Shadows.shadowOf(YidongApplication.App).getLatestPopupWindow().getContentView();
		// The left list must begin with 全部, followed by the newline that TestApp.rows puts after
		// each row.
		assertTrue(TestApp.rows((AdapterView<?>) cat.findViewById(R.id.left_cat)).startsWith("全部\n"));
		click(cat, R.id.left_cat, 2);
		click(cat, R.id.right_cat, 0);
		TestApp.waitUntil(() -> TestApp.rows(l).contains("万峰林茶馆"));
		assertEquals(1, l.getAdapter().getCount());
	}

	/** 详情里还活着的链接翻页线程 (CatDetailActivity 里的 Thread 子类) */
	static long linkTimers() {
		// getAllStackTraces holds only live threads. Matching the class-name prefix
		// CatDetailActivity$ counts instances of its inner and anonymous Thread subclasses,
		// whatever they are named.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getName().startsWith(CatDetailActivity.class.getName() + "$")).count();
	}

	static void click(View pop, int id, int position) {
		AdapterView<?> v = (AdapterView<?>) pop.findViewById(id);
		// performItemClick calls the AdapterView's item-click listener with the row view and
		// passes the position as the id too, so handlers that read the id see the position.
		v.performItemClick(v.getAdapter().getView(position, null, v), position, position);
	}

	static AdapterView<?> list(android.app.Activity a, int id) {
		// A plain cast; an id that is not found gives null.
		return (AdapterView<?>) a.findViewById(id);
	}
}
