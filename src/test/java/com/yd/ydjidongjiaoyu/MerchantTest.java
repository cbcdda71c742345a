/*
 * Drives the merchant and yellow-pages screens end to end under Robolectric against the in-process
 * backend, checking both what the screens' lists show and which rows land in Server tables. Each
 * test first calls TestApp.behindCheck and, where merchant screens are involved, signs in as shop1
 * through the real login screen. Screens are chained by taking the intent a screen launched from
 * TestApp.next and starting the target activity with it. After the child finishes, the test feeds
 * RESULT_OK back to the parent with receiveResult and then waits for the parent's list to show the
 * change.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.activity.BusinessCenterActivity;
import com.yd.ydjidongjiaoyu.activity.BusinessCouponsActivity;
import com.yd.ydjidongjiaoyu.activity.BusinessLifeActiveActivity;
import com.yd.ydjidongjiaoyu.activity.BusinessLoginActivity;
import com.yd.ydjidongjiaoyu.activity.BusinessOrderActivity;
import com.yd.ydjidongjiaoyu.activity.BusinessProductsActivity;
import com.yd.ydjidongjiaoyu.activity.BusinessProductsDetailActivity;
import com.yd.ydjidongjiaoyu.activity.BusinessUpdateYHQActivity;
import com.yd.ydjidongjiaoyu.activity.BusinessYouHuiQuanActivity;
import com.yd.ydjidongjiaoyu.activity.YCNewsActivity;
import com.yd.ydjidongjiaoyu.activity.YCNewsUpdateActivity;
import com.yd.ydjidongjiaoyu.activity.YuyueActivity;
import com.yd.ydjidongjiaoyu.beans.YellowBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Server;

/** 商家中心: 商家登录, 产品的发布和修改, 优惠券, 商家的订单; 黄页中心的动态 */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

	@Test
	public void merchantSignsInAndPublishesAndEditsAProduct() throws Exception {
		TestApp.behindCheck();
		BusinessLoginActivity login = TestApp.start(BusinessLoginActivity.class, new Intent());
		((EditText) login.findViewById(R.id.account)).setText("shop1");
		((EditText) login.findViewById(R.id.pd)).setText("000000");
		login.findViewById(R.id.submit).performClick();
		// The first attempt uses a wrong password, so the screen must answer with this toast and
		// stay open, which lets the same activity be reused for the retry.
		TestApp.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) login.findViewById(R.id.pd)).setText("123456");
		login.findViewById(R.id.submit).performClick();
		// A successful login finishes the screen; the uuid asserted next, c1uuid, is also the
		// value expected on the coupon rows this merchant publishes.
		TestApp.waitUntil(login::isFinishing);
		assertEquals("c1uuid", YidongApplication.App.getBsBean().getUuid());
		// The centre screen is started with the intent login launched, so it sees the same extras
		// the app would pass.
		BusinessCenterActivity center = TestApp.start(BusinessCenterActivity.class, TestApp.next(login));

		// 产品列表 -> 发布一个 -> 列表里有它
		center.findViewById(R.id.product).performClick();
		// The backend already holds the product 羊肉粉 for this shop, so the list must show it before
		// anything is added.
		BusinessProductsActivity products = TestApp.start(BusinessProductsActivity.class, TestApp.next(center));
		AdapterView<?> list = (AdapterView<?>) products.findViewById(R.id.listview);
		TestApp.waitUntil(() -> TestApp.rows(list).contains("课程名称:羊肉粉"));
		products.findViewById(R.id.insert).performClick();
		// Kept, because receiveResult below must be given the same intent that launched the child.
		Intent add = TestApp.next(products);
		BusinessProductsDetailActivity d = TestApp.start(BusinessProductsDetailActivity.class, add);
		// Submitting the empty form is refused with a toast and the screen stays open; name and
		// price are the fields it names as required.
		d.findViewById(R.id.btn_ok).performClick();
		assertEquals("请填写名称和价格", ShadowToast.getTextOfLatestToast());
		((EditText) d.findViewById(R.id.name_et)).setText("酸汤鱼");
		((EditText) d.findViewById(R.id.price_et)).setText("48");
		((EditText) d.findViewById(R.id.stock_et)).setText("10");
		((EditText) d.findViewById(R.id.unit_et)).setText("份");
		((EditText) d.findViewById(R.id.info_et)).setText("凯里酸汤");
		d.findViewById(R.id.btn_ok).performClick();
		TestApp.waitUntil(d::isFinishing);
		Map<String, Object> p = Server.table("lifeproducts").get(0);
		assertEquals("酸汤鱼", p.get("name"));
		assertEquals("1", p.get("companyid"));
		// Stands in for the detail screen returning RESULT_OK; the list is expected to reload on
		// it, which the next wait checks.
		Shadows.shadowOf(products).receiveResult(add, Activity.RESULT_OK, null);
		TestApp.waitUntil(() -> TestApp.rows(list).contains("课程名称:酸汤鱼"));

		// 点一行: 带着它打开修改, 改价后列表显示新价
		View row = list.getAdapter().getView(0, null, list);
		// A DOWN/UP pair at (5,5) on a freshly built row view, not performItemClick, so the click
		// must be handled by a listener on the row view itself. Row 0 is the new 酸汤鱼 product,
		// since it is listed first.
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		Intent edit = TestApp.next(products);
		BusinessProductsDetailActivity e = TestApp.start(BusinessProductsDetailActivity.class, edit);
		// The edit screen opens prefilled from the clicked row.
		assertEquals("酸汤鱼", ((EditText) e.findViewById(R.id.name_et)).getText().toString());
		((EditText) e.findViewById(R.id.price_et)).setText("52");
		e.findViewById(R.id.btn_ok).performClick();
		TestApp.waitUntil(e::isFinishing);
		Shadows.shadowOf(products).receiveResult(edit, Activity.RESULT_OK, null);
		// Rows read "课程名称:…\n课程价格:¥…\n"; after the price change to 52 the edited row shows ¥52
		// while 羊肉粉 keeps ¥15.
		TestApp.waitUntil(() -> TestApp.rows(list).contains("课程价格:¥52"));
		assertTrue(TestApp.rows(list).contains("课程名称:羊肉粉\n课程价格:¥15\n")); // 另一个产品没被改
		assertEquals(2, Server.table("lifeproducts").size());
		// Only the price was retyped, so productinfo and unit must still hold what was saved on
		// insert; an update that sent only the changed field would blank them.
		assertEquals("凯里酸汤", Server.table("lifeproducts").get(0).get("productinfo")); // 只改了价格, 单位和介绍还在
		assertEquals("份", Server.table("lifeproducts").get(0).get("unit"));
	}

	@Test
	public void merchantEditsASignUpActivityKeepingWhatItDidNotChange() throws Exception {
		// state is set to "0" directly in the backend row before the list opens, so the edit
		// screen must show its check box unchecked.
		TestApp.behindCheck();
		signInMerchant();
		Map<String, Object> row = Server.table("lifeactives").get(0);
		row.put("state", "0");
		// The coupons screen with titleName 报名 is the one that lists sign-up activities.
		BusinessCouponsActivity actives = TestApp.start(BusinessCouponsActivity.class, new Intent().putExtra("titleName", "报名"));
		AdapterView<?> list = (AdapterView<?>) actives.findViewById(R.id.listview);
		TestApp.waitUntil(() -> TestApp.rows(list).contains("报名名称:开业酬宾"));
		View r = list.getAdapter().getView(0, null, list);
		r.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		r.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		BusinessLifeActiveActivity e = TestApp.start(BusinessLifeActiveActivity.class, TestApp.next(actives));
		assertFalse(((CheckBox) e.findViewById(R.id.state_cb)).isChecked());
		((EditText) e.findViewById(R.id.num_et)).setText("40");
		e.findViewById(R.id.btn_ok).performClick();
		TestApp.waitUntil(e::isFinishing);
		row = Server.table("lifeactives").get(0);
		assertEquals("40", row.get("num"));
		// telno, content and state are joined into one string so a single failure shows all three.
		// state staying "0" means the unchecked box was saved back as 0.
		assertEquals("0859-3220001 全场9折 0", row.get("telno") + " " + row.get("content") + " " + row.get("state"));
	}

	@Test
	public void merchantPublishesACoupon() throws Exception {
		TestApp.behindCheck();
		signInMerchant();
		BusinessYouHuiQuanActivity coupons = TestApp.start(BusinessYouHuiQuanActivity.class,
				new Intent().putExtra("titleName", "优惠券"));
		AdapterView<?> list = (AdapterView<?>) coupons.findViewById(R.id.listview);
		TestApp.waitUntil(() -> TestApp.rows(list).contains("优惠券名称:10元代金券"));
		coupons.findViewById(R.id.insert).performClick();
		Intent add = TestApp.next(coupons);
		BusinessUpdateYHQActivity u = TestApp.start(BusinessUpdateYHQActivity.class, add);
		((EditText) u.findViewById(R.id.title_et)).setText("20元代金券");
		u.findViewById(R.id.btn_ok).performClick();
		// A title alone is refused: the toast names title, amount and both dates as required.
		assertEquals("请填写名称、金额和起止时间", ShadowToast.getTextOfLatestToast());
		((EditText) u.findViewById(R.id.num_et)).setText("20");
		((EditText) u.findViewById(R.id.begin_et)).setText("2026-12-10");
		((EditText) u.findViewById(R.id.end_et)).setText("2027-01-10");
		u.findViewById(R.id.btn_ok).performClick();
		TestApp.waitUntil(u::isFinishing);
		// The coupon row is stamped with the signed-in merchant's uuid.
		assertEquals("c1uuid", Server.table("lifecoupons").get(0).get("uuid"));
		Shadows.shadowOf(coupons).receiveResult(add, Activity.RESULT_OK, null);
		TestApp.waitUntil(() -> TestApp.rows(list).contains("优惠券名称:20元代金券"));
		// The list shows the period as begin 至 end, built from the two dates typed above.
		assertTrue(TestApp.rows(list).contains("优惠券时间:2026-12-10至2027-01-10"));
	}

	@Test
	public void yellowPagesCentrePublishesNews() throws Exception {
		TestApp.behindCheck();
		// YellowFragment 登录成功时记下的黄页商家
		YidongApplication app = YidongApplication.App;
		// Instead of going through the yellow-pages login screen, the test fetches life_login.json
		// for store1 with action STORE and parses the answer into a YellowBean. It sets that bean
		// on the app, so the news screens see a signed-in store.
		String json = TestApp.get("life_login.json?appid=" + app.getAppid() + "&token=" + app.getToken()
				+ "&account=store1&password=123456&action=STORE");
		app.setYellowBean((YellowBean) new JsonObjectParse(json, YellowBean.class).getObj());
		YCNewsActivity news = TestApp.start(YCNewsActivity.class, new Intent().putExtra("titleName", "动态"));
		AdapterView<?> list = (AdapterView<?>) news.findViewById(R.id.listview);
		TestApp.waitUntil(() -> TestApp.rows(list).contains("年底装修优惠"));
		news.findViewById(R.id.insert).performClick();
		Intent add = TestApp.next(news);
		YCNewsUpdateActivity u = TestApp.start(YCNewsUpdateActivity.class, add);
		((EditText) u.findViewById(R.id.title_et)).setText("新年开工");
		((EditText) u.findViewById(R.id.summary_et)).setText("正月初八开工");
		((EditText) u.findViewById(R.id.content_et)).setText("正月初八开工, 欢迎预约");
		u.findViewById(R.id.btn_ok).performClick();
		TestApp.waitUntil(u::isFinishing);
		// The news row carries the store's uuid, s1uuid.
		assertEquals("s1uuid", Server.table("storenews").get(0).get("uuid"));
		Shadows.shadowOf(news).receiveResult(add, Activity.RESULT_OK, null);
		TestApp.waitUntil(() -> TestApp.rows(list).contains("新年开工\n正月初八开工"));
		// 删掉这条: 只删它, 原来的动态还在
		list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
		CartOrderTest.waitToast("删除成功");
		// Both conditions sit in one wait, so it passes only once the reloaded list has dropped
		// the new item and still shows the old one.
		TestApp.waitUntil(() -> TestApp.rows(list).contains("年底装修优惠") && !TestApp.rows(list).contains("新年开工"));
	}

	@Test
	public void merchantOrdersAreTheBookingsOfItsProducts() throws Exception {
		TestApp.behindCheck();
		// Bookings are made as the ordinary user demo; one booking is for product 1, which is
		// shop1's, and one for product 99, which is not.
		TestApp.signIn("demo", "123456");
		book("1", "羊肉粉"); // shop1 的产品
		book("99", "别家的课"); // 不是 shop1 的
		signInMerchant();
		BusinessOrderActivity orders = TestApp.start(BusinessOrderActivity.class,
				new Intent().putExtra("titleName", "我的订单").putExtra("state", "0"));
		AdapterView<?> list = (AdapterView<?>) orders.findViewById(R.id.listview);
		TestApp.waitUntil(() -> TestApp.rows(list).contains("羊肉粉"));
		// Exactly one row, so the merchant's orders are limited to bookings of its own products.
		assertEquals(1, list.getAdapter().getCount());
		// The label uses a full-width colon; the 2 is the num extra passed by book.
		assertTrue(TestApp.rows(list).contains("预约数量：2"));
	}

	// 同 ProductActivity 打开预约单
	static void book(String productid, String pname) {
		// Extras give price 15, quantity 2 and the product id. The caller must already be signed
		// in as a user, as the only caller here is.
		YuyueActivity y = TestApp.start(YuyueActivity.class, new Intent().putExtra("price", "15").putExtra("pname", pname)
				.putExtra("num", "2").putExtra("productid", productid));
		((EditText) y.findViewById(R.id.username)).setText("张三");
		((EditText) y.findViewById(R.id.tel)).setText("13800000000");
		((EditText) y.findViewById(R.id.address)).setText("兴义市桔山大道1号");
		y.findViewById(R.id.confirm).performClick();
		TestApp.waitUntil(y::isFinishing);
	}

	/**
	 * Same login as the first test but with the correct password only; callers run it before
	 * opening any merchant screen.
	 */
	static void signInMerchant() throws Exception {
		BusinessLoginActivity login = TestApp.start(BusinessLoginActivity.class, new Intent());
		((EditText) login.findViewById(R.id.account)).setText("shop1");
		((EditText) login.findViewById(R.id.pd)).setText("123456");
		login.findViewById(R.id.submit).performClick();
		TestApp.waitUntil(login::isFinishing);
	}
}
