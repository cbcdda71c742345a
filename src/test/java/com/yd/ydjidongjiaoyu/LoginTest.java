/*
 * Checks login through the account and password form, and the redirects made when a screen needs a
 * signed-in user. setUp signs the app out before each test; login fills the form on whichever
 * login screen it is given and taps login. The redirect tests follow the intent to the login
 * screen, sign in as demo with 123456, and check where the app goes next. The other two tests
 * check refused input and the remembered password. Results are read from getCurrentBean, the
 * latest toast and the next started intent.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.yd.ydjidongjiaoyu.activity.CommodityDetailActivity;
import com.yd.ydjidongjiaoyu.activity.IntegralIndexActivity;
import com.yd.ydjidongjiaoyu.activity.LandActivity;
import com.yd.ydjidongjiaoyu.activity.LoginNewActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 用户登录 (LandActivity 的"用户登录"片段 UserFragment) 和需要登录时的跳转 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() throws Exception {
		TestApp.behindCheck();
		// A null current bean means nobody is signed in, so each test meets the redirects and its
		// waits on non-null see only its own login.
		YidongApplication.App.setCurrentBean(null);
	}

	/** 在登录界面填账号密码并点登录 */
	static void login(Activity land, String account, String password) {
		((EditText) land.findViewById(R.id.account)).setText(account);
		((EditText) land.findViewById(R.id.pd)).setText(password);
		// The activity must contain account, pd and login_bt; both LandActivity and
		// LoginNewActivity are driven this way.
		land.findViewById(R.id.login_bt).performClick();
	}

	@Test
	public void moduleNeedingLoginSendsToLoginAndBackAfterIt() {
		// 积分商城里 "我的物品" 未登录时: 去登录, 登录成功后回到积分商城
		IntegralIndexActivity shop = TestApp.start(IntegralIndexActivity.class, new Intent());
		shop.findViewById(R.id.land_ll).performClick();
		Intent toLand = TestApp.next(shop);
		assertEquals(LandActivity.class.getName(), toLand.getComponent().getClassName());
		// The login screen is told where to return by class name in "login_success_activity".
		assertEquals(IntegralIndexActivity.class.getName(), toLand.getStringExtra("login_success_activity"));

		LandActivity land = TestApp.start(LandActivity.class, toLand);
		login(land, "demo", "123456");
		TestApp.waitUntil(() -> YidongApplication.App.getCurrentBean() != null);
		// Runs main-thread work queued by the login reply, such as the toast and the return start,
		// before they are asserted.
		ShadowLooper.idleMainLooper();
		assertEquals("1", YidongApplication.App.getCurrentBean().getUid());
		assertEquals("u1key0000000000000000000000000001", YidongApplication.App.getCurrentBean().getUkey());
		assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(IntegralIndexActivity.class.getName(), TestApp.next(land).getComponent().getClassName());
		// After a successful login the return screen is started and the login screen finishes.
		assertTrue(land.isFinishing());
	}

	/** 商品详情里未登录点收藏: 去登录, 登录后回到同一件商品的详情 */
	@Test
	public void productDetailNeedingLoginReopensSameProductAfterIt() throws Exception {
		CommodityDetailActivity d = CartOrderTest.detail(MallTest.shopState(), "刺梨汁");
		d.findViewById(R.id.collect_ll).performClick();
		Intent toLogin = TestApp.next(d);
		assertEquals(LoginNewActivity.class.getName(), toLogin.getComponent().getClassName());
		LoginNewActivity login = TestApp.start(LoginNewActivity.class, toLogin);
		login(login, "demo", "123456");
		TestApp.waitUntil(() -> YidongApplication.App.getCurrentBean() != null);
		ShadowLooper.idleMainLooper();
		Intent back = TestApp.next(login);
		assertEquals(CommodityDetailActivity.class.getName(), back.getComponent().getClassName());
		// The return intent carries the product as "bean", and reopening it shows the same "刺梨汁".
		assertNotNull(back.getSerializableExtra("bean"));
		TestApp.waitForText(TestApp.start(CommodityDetailActivity.class, back), "刺梨汁");
	}

	@Test
	public void wrongPasswordOrEmptyFieldIsRefused() {
		LandActivity land = TestApp.start(LandActivity.class, new Intent().putExtra("LOGING_CAT", 0));
		login(land, "demo", "");
		// Read with no wait, so the empty-field check answers before any request is made.
		assertEquals("账号或密码不能为空！", ShadowToast.getTextOfLatestToast());
		login(land, "demo", "654321");
		// The wrong password goes to the backend, so its refusal is awaited.
		TestApp.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(YidongApplication.App.getCurrentBean());
		// A refused login starts nothing, sets no user and leaves the screen open.
		assertNull(TestApp.next(land));
		assertTrue(!land.isFinishing());
	}

	/** "记住密码" 勾着时记下账号密码, 下次登录界面填好; 取消勾选时不记, 已记下的清掉 */
	@Test
	public void rememberBoxDecidesWhetherPasswordIsKept() {
		LandActivity land = TestApp.start(LandActivity.class, new Intent().putExtra("LOGING_CAT", 0));
		// The remember box starts checked.
		assertTrue(((CheckBox) land.findViewById(R.id.bt_rember_pwd)).isChecked());
		login(land, "demo", "123456");
		TestApp.waitUntil(() -> YidongApplication.App.getCurrentBean() != null);
		// A fresh login screen reads back what the previous login stored.
		land = TestApp.start(LandActivity.class, new Intent().putExtra("LOGING_CAT", 0));
		assertEquals("123456", ((EditText) land.findViewById(R.id.pd)).getText().toString());

		// This click unchecks the box; the bean is then cleared so the next wait sees this second
		// login.
		land.findViewById(R.id.bt_rember_pwd).performClick();
		YidongApplication.App.setCurrentBean(null);
		login(land, "demo", "123456");
		TestApp.waitUntil(() -> YidongApplication.App.getCurrentBean() != null);
		land = TestApp.start(LandActivity.class, new Intent().putExtra("LOGING_CAT", 0));
		// With the box off, the stored password is cleared and the box comes back unchecked.
		assertEquals("", ((EditText) land.findViewById(R.id.pd)).getText().toString());
		assertTrue(!((CheckBox) land.findViewById(R.id.bt_rember_pwd)).isChecked());
	}
}
