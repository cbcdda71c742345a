/*
 * Walks the mall: its home (categories, hot and new goods), a category's goods list, goods details
 * with spec spinners, guest comments, favourites, and the banner threads. shopState reaches the
 * shop through the home template and returns that part's modules. mallIntent and openMall turn
 * those modules into the extras that open the mall home. click and find locate on-screen text and
 * tap its clickable container. Several tests change Server tables (specs, shopcats, Ads) after
 * building the intent and before starting the screen that loads them.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CommdiyIndexActivity;
import com.yd.ydjidongjiaoyu.activity.CommodityActivity;
import com.yd.ydjidongjiaoyu.activity.CollectionActivity;
import com.yd.ydjidongjiaoyu.activity.CommodityDetailActivity;
import com.yd.ydjidongjiaoyu.activity.IntegralIndexActivity;
import com.yd.ydjidongjiaoyu.activity.LindexActivity;
import com.yd.ydjidongjiaoyu.activity.ShopCommodityActivity;
import com.yd.ydjidongjiaoyu.activity.SearchCommodityDetailActivity;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Server;

/** 商城: 首页 (分类, 热卖, 新品), 分类的商品列表, 商品详情, 收藏 */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

	/** 首页模板 (LindexActivity) 取到栏目 (part_get) 后点 "同城商城": 打开商城的商品列表; 返回那一栏的模块 */
	@SuppressWarnings("unchecked")
	static ArrayList<CustomerNavigationBean> shopState() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		LindexActivity home = TestApp.start(LindexActivity.class, new Intent(YidongApplication.App, LindexActivity.class));
		TestApp.waitForText(home, "同城商城");
		// click idles the main looper, but the next screen may be started later, so it is awaited
		// with peek.
		click(home, "同城商城");
		TestApp.waitUntil(() -> HomeTest.peek(home) != null);
		Intent intent = TestApp.next(home);
		// Waiting for a product on CommodityActivity confirms the shop loads before the modules
		// are returned.
		TestApp.waitForText(TestApp.start(CommodityActivity.class, intent), "兴义糯米饭礼盒");
		return (ArrayList<CustomerNavigationBean>) intent.getSerializableExtra("data");
	}

	/** 栏目格子点 "商城" 打开商城首页 (NavigationColumnAdapter 带的 extras) */
	static CommdiyIndexActivity openMall() throws Exception {
		return TestApp.start(CommdiyIndexActivity.class, mallIntent());
	}

	static Intent mallIntent() throws Exception {
		// Runs the whole shopState path on every call.
		ArrayList<CustomerNavigationBean> nav = shopState();
		Intent intent = new Intent(YidongApplication.App, CommdiyIndexActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("data", nav);
		// The first module is passed as the current one; the list must not be empty.
		b.putSerializable("currentNavigaiton", nav.get(0));
		intent.putExtras(b);
		intent.putExtra("name", "同城商城");
		return intent;
	}

	/** 点屏幕上这段文字所在的可点的条目 */
	static void click(android.app.Activity a, String text) {
		// Searches from the decor view, so text anywhere in the window is found.
		android.view.View v = find(a.getWindow().getDecorView(), text);
		assertTrue("no " + text + " in\n" + TestApp.texts(a), v != null);
		// The match is often a label inside a row; climb to the view itself or the nearest
		// ancestor with a click listener.
		while (!v.hasOnClickListeners()) {
			v = (android.view.View) v.getParent();
		}
		v.performClick();
		ShadowLooper.idleMainLooper();
	}

	static android.view.View find(android.view.View v, String text) {
		// An invisible or gone view hides its whole subtree.
		if (v.getVisibility() != android.view.View.VISIBLE) {
			return null;
		}
		// Matches the whole text, not a substring.
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			// Depth-first in child order, so the first match in layout order is returned.
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				android.view.View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** 后台第一件商品 (兴义糯米饭礼盒) 的规格 */
	@SuppressWarnings("unchecked")
	static List<Object> specs() {
		// Tests append to this list before opening a detail, and the detail then shows the added
		// specs.
		return (List<Object>) Server.table("goods").get(0).get("spec");
	}

	@Test
	@SuppressWarnings("unchecked")
	public void mallHomeCategoryListAndGoodsDetail() throws Exception {
		CommdiyIndexActivity home = openMall();
		// 首页: 分类, 热卖, 新品 (shop_cat_get, shop_mall)
		TestApp.waitForText(home, "兴义糯米饭礼盒");
		TestApp.waitForText(home, "布依族刺绣包");
		TestApp.waitForText(home, "特产");
		assertTrue(TestApp.texts(home).contains("工艺品"));
		// 点分类 "特产": 商品列表只有这个分类的商品
		click(home, "特产");
		Intent intent = TestApp.next(home);
		assertEquals(CommodityActivity.class.getName(), intent.getComponent().getClassName());
		CommodityActivity list = TestApp.start(CommodityActivity.class, intent);
		TestApp.waitForText(list, "刺梨汁");
		assertFalse(TestApp.texts(list).contains("布依族刺绣包"));
		// 点商品: 商品详情 (shop_get 的价格和库存)
		click(list, "兴义糯米饭礼盒");
		intent = TestApp.next(list);
		assertEquals(CommodityDetailActivity.class.getName(), intent.getComponent().getClassName());
		// 商品另有两个规格: 一个没有名字, 一个名字里有空格
		specs().addAll((List<Object>) backend.Json.parse("[{\"shop_id\":\"4\",\"shop_name\":\"\",\"stock\":\"5\"},{\"shop_id\":\"5\",\"shop_name\":\"大 盒\",\"stock\":\"7\"}]"));
		CommodityDetailActivity detail = TestApp.start(CommodityDetailActivity.class, intent);
		TestApp.waitForText(detail, "￥35.00");
		assertTrue(TestApp.texts(detail).contains("剩余100件"));
		// 下拉框一个规格一项, 选第三项显示第三个规格的库存
		Spinner spinner = (Spinner) detail.findViewById(R.id.spinner1);
		// One item per spec, the unnamed one included.
		assertEquals(3, spinner.getCount());
		// Position 2 is "大 盒" with stock "7", giving "剩余7件".
		spinner.setSelection(2);
		TestApp.waitForText(detail, "剩余7件");
		// 没登录的用户 (游客) 评论这件商品
		((TextView) detail.findViewById(R.id.content_e)).setText("糯米饭很香");
		Shadows.shadowOf(detail).setCurrentFocus(detail.findViewById(R.id.content_e));
		// Sent with nobody signed in; the comment must still appear.
		detail.findViewById(R.id.comment_ll).performClick();
		TestApp.waitForText(detail, "糯米饭很香");
	}

	/** 商城没有分类: 点新品的 "更多" 照样打开全部商品 */
	@Test
	public void moreOpensAllGoodsWhenTheMallHasNoCategories() throws Exception {
		Intent intent = mallIntent();
		// Cleared after mallIntent has loaded the shop path but before the mall home asks for
		// categories.
		Server.table("shopcats").clear();
		CommdiyIndexActivity home = TestApp.start(CommdiyIndexActivity.class, intent);
		TestApp.waitForText(home, "兴义糯米饭礼盒");
		home.findViewById(R.id.new_more).performClick();
		TestApp.waitForText(TestApp.start(CommodityActivity.class, TestApp.next(home)), "刺梨汁");
	}

	/** 后台给六个广告 (指示点只有五个): 商城首页照样显示, 轮播有六页 */
	@Test
	@SuppressWarnings("unchecked")
	public void mallHomeWithSixAds() throws Exception {
		Intent intent = mallIntent();
		List<Object> ads = (List<Object>) Server.table("malls").get(0).get("Ads");
		// Repeats the first ad until there are six; the table needs at least one ad.
		while (ads.size() < 6) {
			ads.add(ads.get(0));
		}
		CommdiyIndexActivity home = TestApp.start(CommdiyIndexActivity.class, intent);
		TestApp.waitForText(home, "兴义糯米饭礼盒");
		assertEquals(6, ((ViewPager) home.findViewById(R.id.vPager)).getAdapter().getCount());
	}

	/** 离开商城首页, 在广告回来之后或之前: 广告轮播的线程都随之结束 */
	@Test
	public void leavingTheMallEndsItsBannerThread() throws Exception {
		Intent intent = mallIntent();
		ActivityController<CommdiyIndexActivity> c = Robolectric.buildActivity(CommdiyIndexActivity.class, intent).setup();
		TestApp.waitForText(c.get(), "兴义糯米饭礼盒");
		c.pause().stop().destroy();
		bannerThreadEnds(CommdiyIndexActivity.class);
		// Holds the Server.class monitor while the screen is built and destroyed, so a reply that
		// takes the same monitor can only come back after destroy.
		synchronized (Server.class) { // 后台的回复在离开之后才到
			c = Robolectric.buildActivity(CommdiyIndexActivity.class, intent).setup().pause().stop().destroy();
		}
		ViewPager pager = (ViewPager) c.get().findViewById(R.id.vPager);
		// The count becomes 1 once the ads reply reaches the destroyed screen; only then is the
		// thread check meaningful.
		TestApp.waitUntil(() -> pager.getAdapter().getCount() == 1); // 广告到了
		bannerThreadEnds(CommdiyIndexActivity.class);
		// 积分商城也一样
		ActivityController<IntegralIndexActivity> c2;
		synchronized (Server.class) {
			c2 = Robolectric.buildActivity(IntegralIndexActivity.class, new Intent()).setup().pause().stop().destroy();
		}
		ViewPager pager2 = (ViewPager) c2.get().findViewById(R.id.vPager);
		// The adapter can still be null before the reply.
		TestApp.waitUntil(() -> pager2.getAdapter() != null && pager2.getAdapter().getCount() == 1);
		bannerThreadEnds(IntegralIndexActivity.class);
	}

	static void bannerThreadEnds(Class<?> screen) {
		String banner = screen.getName() + "$";
		// Checks every frame of every live thread: none may be running code of an inner or
		// anonymous class of screen (name plus "$"), whatever the thread's own class.
		TestApp.waitUntil(() -> Thread.getAllStackTraces().values().stream().flatMap(java.util.Arrays::stream).noneMatch(f -> f.getClassName().startsWith(banner)));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void hotGoodsDetailAndFavourite() throws Exception {
		CommdiyIndexActivity home = openMall();
		// Signed in so the favourite taps below are accepted.
		TestApp.signIn("demo", "123456");
		TestApp.waitForText(home, "兴义糯米饭礼盒");
		// 热卖商品: 打开 ShopCommodityActivity, 显示 shop_get 的详情
		click(home, "兴义糯米饭礼盒");
		Intent intent = TestApp.next(home);
		assertEquals(ShopCommodityActivity.class.getName(), intent.getComponent().getClassName());
		// 商品另有一个没有名字的规格: 下拉框照样一个规格一项
		specs().addAll((List<Object>) backend.Json.parse("[{\"shop_id\":\"4\",\"shop_name\":\"\",\"stock\":\"5\"},{\"shop_id\":\"5\",\"shop_name\":\"大盒\",\"stock\":\"7\"}]"));
		ShopCommodityActivity detail = TestApp.start(ShopCommodityActivity.class, intent);
		TestApp.waitForText(detail, "￥35.00");
		Spinner spinner = (Spinner) detail.findViewById(R.id.spinner1);
		// Position 2 is "大盒", stock "7".
		spinner.setSelection(2);
		TestApp.waitForText(detail, "剩余7件");
		// 收藏: 存进后台, 再收藏一次被拒
		detail.findViewById(R.id.collect_ll).performClick();
		TestApp.waitUntil(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
		detail.findViewById(R.id.collect_ll).performClick();
		TestApp.waitUntil(() -> "已经收藏过了哦~".equals(ShadowToast.getTextOfLatestToast()));
		// The second favourite was refused and not stored, leaving one row in favs.
		assertEquals(1, Server.table("favs").size());
		// 我的收藏: 商品一栏里有它, 点开是商品详情
		Intent i = new Intent(YidongApplication.App, CollectionActivity.class);
		i.putExtra("titleName", "我的收藏");
		CollectionActivity favs = TestApp.start(CollectionActivity.class, i);
		favs.findViewById(R.id.hasexpired).performClick();
		TestApp.waitForText(favs, "兴义糯米饭礼盒");
		click(favs, "兴义糯米饭礼盒");
		intent = TestApp.next(favs);
		// Favourites reopen the product by id "1".
		assertEquals("1", intent.getStringExtra("id"));
		SearchCommodityDetailActivity goods = TestApp.start(SearchCommodityDetailActivity.class, intent);
		TestApp.waitForText(goods, "￥35.00");
	}
}
