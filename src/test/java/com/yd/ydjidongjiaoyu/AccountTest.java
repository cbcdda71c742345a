/*
 * Drives the account screens under Robolectric against backend.Server, whose tables the tests read
 * directly: password change, password reset by SMS, phone binding on two screens, and nickname
 * change. Each test moves from screen to screen by clicking a view, taking the intent the activity
 * fired with TestApp.next, and starting that activity itself. It then checks the toasts, the users
 * table, and the signed-in bean held by YidongApplication.
 */
package com.yd.ydjidongjiaoyu;

import static com.yd.ydjidongjiaoyu.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.yd.ydjidongjiaoyu.activity.BindTelActivity;
import com.yd.ydjidongjiaoyu.activity.BindingPhone;
import com.yd.ydjidongjiaoyu.activity.FoundPasswordActivity;
import com.yd.ydjidongjiaoyu.activity.LandActivity;
import com.yd.ydjidongjiaoyu.activity.LoginNewActivity;
import com.yd.ydjidongjiaoyu.activity.MyPersonalActivity;
import com.yd.ydjidongjiaoyu.activity.PersonalCenterActivity;
import com.yd.ydjidongjiaoyu.activity.UpdateNickNameActivity;
import com.yd.ydjidongjiaoyu.activity.UpdatePasswordActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Server;

/** 账号: 改密码, 找回密码, 绑定手机, 改昵称 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void setUp() throws Exception {
		TestApp.behindCheck();
		// Each test starts signed out; tests that need a user sign in themselves.
		YidongApplication.App.setCurrentBean(null);
	}

	/**
	 * Returns the first row of the users table, which the tests treat as the demo account, whose
	 * uid is "1".
	 */
	static Map<String, Object> demo() {
		return Server.table("users").get(0);
	}

	/** 个人中心 -> 个人资料 (MyPersonalActivity) */
	static MyPersonalActivity personal() {
		// Reaches the profile screen the way a user does, so the click handler on R.id.rl must
		// still start MyPersonalActivity.
		PersonalCenterActivity pc = TestApp.start(PersonalCenterActivity.class, new Intent());
		pc.findViewById(R.id.rl).performClick();
		return TestApp.start(MyPersonalActivity.class, TestApp.next(pc));
	}

	/** 在 LoginNewActivity (改/找回密码之后打开的登录界面) 上登录 */
	static void loginOn(Intent intent, String account, String password, String toast) {
		LoginNewActivity login = TestApp.start(LoginNewActivity.class, intent);
		LoginTest.login(login, account, password);
		// Polls for the expected toast instead of asserting once, because the login result appears
		// after the click returns.
		TestApp.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void passwordChangeRefusesWrongOldAndNewOneLogsIn() throws Exception {
		TestApp.signIn("demo", "123456");
		MyPersonalActivity me = personal();
		me.findViewById(R.id.password_rl).performClick();
		Intent toChange = TestApp.next(me);
		UpdatePasswordActivity change = TestApp.start(UpdatePasswordActivity.class, toChange);
		// The old password typed here is wrong (demo's is 123456), so the first submit must be
		// refused before anything changes.
		type(change, R.id.pd_old, "111111");
		type(change, R.id.pd, "abc123");
		type(change, R.id.pd_confirm, "abc123");
		change.findViewById(R.id.submit_update).performClick();
		assertEquals("请输入正确的原始密码", ShadowToast.getTextOfLatestToast());
		type(change, R.id.pd_old, "123456");
		type(change, R.id.pd_confirm, "abc124");
		change.findViewById(R.id.submit_update).performClick();
		assertEquals("确认密码跟新密码不一样!", ShadowToast.getTextOfLatestToast());
		// Neither of the refused submits may touch the stored password.
		assertEquals("123456", demo().get("password"));

		type(change, R.id.pd_confirm, "abc123");
		change.findViewById(R.id.submit_update).performClick();
		// The screen finishing marks a successful change; only then is the stored password
		// checked.
		TestApp.waitUntil(change::isFinishing);
		assertEquals("abc123", demo().get("password"));
		// 改好后去登录界面, 登录后回个人中心
		Intent toLogin = TestApp.next(change);
		assertEquals(LoginNewActivity.class.getName(), toLogin.getComponent().getClassName());
		// The login screen is given the class name to return to after a successful login.
		assertEquals(PersonalCenterActivity.class.getName(), toLogin.getStringExtra("login_success_activity"));
		// Signs out so the failed login below can be shown to leave no current user.
		YidongApplication.App.setCurrentBean(null);
		loginOn(toLogin, "demo", "123456", "账号或密码错误");
		assertNull(YidongApplication.App.getCurrentBean());
		loginOn(toLogin, "demo", "abc123", "登录成功!");
		assertEquals("1", YidongApplication.App.getCurrentBean().getUid());
	}

	@Test
	public void passwordResetSendsNewPasswordByPhone() throws Exception {
		LandActivity land = TestApp.start(LandActivity.class, new Intent().putExtra("LOGING_CAT", 0));
		land.findViewById(R.id.found_pwd).performClick();
		FoundPasswordActivity found = TestApp.start(FoundPasswordActivity.class, TestApp.next(land));
		// 没有这个号码的用户
		type(found, R.id.tel_number, "13912345670");
		found.findViewById(R.id.next).performClick();
		TestApp.waitUntil(() -> "该手机号码不存在".equals(ShadowToast.getTextOfLatestToast()));

		type(found, R.id.tel_number, "13800000002");
		found.findViewById(R.id.next).performClick();
		// Waits both for the SMS to be recorded and for countdown text containing 秒 to appear on
		// the screen.
		TestApp.waitUntil(() -> Server.lastSms("13800000002") != null && TestApp.texts(found).contains("秒"));
		// 验证码只到手机, 答复里没有
		assertFalse(TestApp.get("userpassword.json?appid=" + YidongApplication.App.getAppid() + "&token="
				+ YidongApplication.App.getToken() + "&phone=13800000002").contains(Server.lastSms("13800000002")));
		// "12" is not the code that was sent, so the commit is refused with 验证码不正确.
		type(found, R.id.code, "12");
		found.findViewById(R.id.found_commit).performClick();
		TestApp.waitUntil(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
		type(found, R.id.code, Server.lastSms("13800000002"));
		found.findViewById(R.id.found_commit).performClick();
		TestApp.waitUntil(found::isFinishing);
		// After a correct code, the latest SMS to this number holds the new password, and it must
		// equal the password stored in users row 1, which belongs to lisi.
		String newPassword = Server.lastSms("13800000002");
		assertEquals(newPassword, Server.table("users").get(1).get("password"));
		Intent toLogin = TestApp.next(found);
		assertEquals(LoginNewActivity.class.getName(), toLogin.getComponent().getClassName());
		// lisi's previous password must no longer work.
		loginOn(toLogin, "lisi", "654321", "账号或密码错误");
		loginOn(toLogin, "lisi", newPassword, "登录成功!");
		assertEquals("2", YidongApplication.App.getCurrentBean().getUid());
	}

	@Test
	public void phoneBindingTakesCodeAndRefusesTakenNumber() throws Exception {
		TestApp.signIn("demo", "123456");
		BindingPhone bind = TestApp.start(BindingPhone.class, new Intent());
		type(bind, R.id.number_tel, "13800000002");
		bind.findViewById(R.id.next).performClick();
		// 13800000002 already belongs to another user, so binding it is refused.
		TestApp.waitUntil(() -> "已经注册的手机号".equals(ShadowToast.getTextOfLatestToast()));

		type(bind, R.id.number_tel, "13912348888");
		bind.findViewById(R.id.next).performClick();
		TestApp.waitUntil(() -> Server.lastSms("13912348888") != null && TestApp.texts(bind).contains("秒"));
		type(bind, R.id.code, "1");
		bind.findViewById(R.id.submit).performClick();
		// A wrong code is reported at once; this assertion does not wait.
		assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.code, Server.lastSms("13912348888"));
		bind.findViewById(R.id.submit).performClick();
		TestApp.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("13912348888", demo().get("phone"));
		// Binding must update both the backend row and the signed-in bean.
		assertEquals("13912348888", YidongApplication.App.getCurrentBean().getPhone());
		assertEquals(PersonalCenterActivity.class.getName(), TestApp.next(bind).getComponent().getClassName());
	}

	@Test
	public void bindTelSendsACodeAndBindsWithIt() throws Exception {
		TestApp.signIn("demo", "123456");
		// The number to bind comes in through the 'tel' extra.
		BindTelActivity bind = TestApp.start(BindTelActivity.class, new Intent().putExtra("tel", "13912347777"));
		bind.findViewById(R.id.get_validate_code_btn).performClick();
		TestApp.waitUntil(() -> "验证码发送成功!".equals(ShadowToast.getTextOfLatestToast()));
		type(bind, R.id.validate_code, Server.lastSms("13912347777"));
		bind.findViewById(R.id.submit_update).performClick();
		TestApp.waitUntil(() -> "绑定手机成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("13912347777", demo().get("phone"));
	}

	@Test
	public void nicknameChangeLandsInBackendAndShows() throws Exception {
		TestApp.signIn("demo", "123456");
		MyPersonalActivity me = personal();
		me.findViewById(R.id.modify).performClick();
		UpdateNickNameActivity nick = TestApp.start(UpdateNickNameActivity.class, TestApp.next(me));
		type(nick, R.id.nickname_et, "小张#");
		nick.findViewById(R.id.btn_ok).performClick();
		// A nickname containing '#' is refused, and this assertion runs without waiting.
		assertEquals("昵称不允许输入特殊符号！", ShadowToast.getTextOfLatestToast());
		type(nick, R.id.nickname_et, "小张");
		nick.findViewById(R.id.btn_ok).performClick();
		TestApp.waitUntil(nick::isFinishing);
		assertEquals("小张", demo().get("username"));
		// 重新登录后, 个人中心和个人资料显示新昵称
		TestApp.signIn("demo", "123456");
		assertTrue(TestApp.texts(TestApp.start(PersonalCenterActivity.class, new Intent())).contains("小张"));
		assertTrue(TestApp.texts(personal()).contains("小张"));
	}
}
