/*
 * Walks phone registration end to end against the in-process backend. The first test goes from the
 * login screen's register button to the SMS code screen, then the password screen, then sign-in
 * and a password change. The second test goes through each refusal: a short number, a phone
 * already registered, an empty or wrong code, and a password that is too short or not repeated the
 * same. Server.lastSms supplies the code the backend sent, and user() looks the account up in the
 * backend's users table. Each screen is started by hand from the Intent its predecessor launched,
 * as TestApp.next reports it.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.yd.ydjidongjiaoyu.activity.LandActivity;
import com.yd.ydjidongjiaoyu.activity.MyPersonalActivity;
import com.yd.ydjidongjiaoyu.activity.PersonalCenterActivity;
import com.yd.ydjidongjiaoyu.activity.RegSetPwdActivity;
import com.yd.ydjidongjiaoyu.activity.UpdatePasswordActivity;
import com.yd.ydjidongjiaoyu.activity.ZctRegisteredActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Server;

/** 注册: 登录界面的"注册" -> ZctRegisteredActivity (手机号, 后台发的验证码) -> RegSetPwdActivity (设密码, 注册并登录) */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	/**
	 * Runs before each test so both start past the status check with nobody signed in.
	 */
	@Before
	public void setUp() throws Exception {
		TestApp.behindCheck();
		// Clearing the current bean makes getCurrentBean() != null a reliable sign that this run's
		// registration signed in.
		YidongApplication.App.setCurrentBean(null);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Linear scan of the backend users table that returns the first row whose phone equals the
	 * given one, or null when none does.
	 */
	static Map<String, Object> user(String phone) {
		for (Map<String, Object> u : Server.table("users")) {
			// Calling equals on the argument keeps rows without a phone from failing, but a null
			// argument would throw.
			if (phone.equals(u.get("phone"))) {
				return u;
			}
		}
		return null;
	}

	@Test
	public void newPhoneGetsCodeSetsPasswordAndIsSignedIn() {
		// LOGING_CAT=0 selects the login mode whose screen carries the register button.
		LandActivity land = TestApp.start(LandActivity.class, new Intent().putExtra("LOGING_CAT", 0));
		land.findViewById(R.id.register).performClick();
		Intent toReg = TestApp.next(land);
		assertEquals(ZctRegisteredActivity.class.getName(), toReg.getComponent().getClassName());

		ZctRegisteredActivity reg = TestApp.start(ZctRegisteredActivity.class, toReg);
		type(reg, R.id.tel, "13912345678");
		reg.findViewById(R.id.next).performClick();
		// Sending the code is asynchronous; the wait needs both the SMS recorded by the server and
		// the countdown text (containing 秒) on screen.
		TestApp.waitUntil(() -> Server.lastSms("13912345678") != null && TestApp.texts(reg).contains("秒"));
		// The code is read from the server each run, so the test never hardcodes it.
		type(reg, R.id.code, Server.lastSms("13912345678"));
		reg.findViewById(R.id.submit).performClick();
		Intent toPwd = TestApp.next(reg);
		assertEquals(RegSetPwdActivity.class.getName(), toPwd.getComponent().getClassName());

		RegSetPwdActivity pwd = TestApp.start(RegSetPwdActivity.class, toPwd);
		// The password screen shows the phone passed along in its Intent, which proves the phone
		// carried over.
		assertEquals(true, TestApp.texts(pwd).contains("13912345678"));
		type(pwd, R.id.pwd1, "abc123");
		type(pwd, R.id.pwd2, "abc123");
		pwd.findViewById(R.id.next).performClick();
		// Registration signs in asynchronously, so the test waits for the current bean before
		// checking the stored account.
		TestApp.waitUntil(() -> YidongApplication.App.getCurrentBean() != null);
		// 新账号在后台, 用它的手机号和密码登录成功
		Map<String, Object> u = user("13912345678");
		assertNotNull(u);
		// The signed-in uid must equal the new backend row's uid, which ties the session to the
		// account just created.
		assertEquals(u.get("uid"), YidongApplication.App.getCurrentBean().getUid());
		assertEquals("13912345678", YidongApplication.App.getCurrentBean().getPhone());
		Intent after = TestApp.next(pwd);
		assertEquals(PersonalCenterActivity.class.getName(), after.getComponent().getClassName());
		// 接着改密码: 原始密码就是刚设的那个
		PersonalCenterActivity pc = TestApp.start(PersonalCenterActivity.class, after);
		// Personal center, then the profile screen, then the password screen: each hop is started
		// from the Intent the previous click launched.
		pc.findViewById(R.id.rl).performClick();
		MyPersonalActivity me = TestApp.start(MyPersonalActivity.class, TestApp.next(pc));
		me.findViewById(R.id.password_rl).performClick();
		UpdatePasswordActivity change = TestApp.start(UpdatePasswordActivity.class, TestApp.next(me));
		type(change, R.id.pd_old, "abc123");
		type(change, R.id.pd, "abc456");
		type(change, R.id.pd_confirm, "abc456");
		change.findViewById(R.id.submit_update).performClick();
		// The old-password check is local and synchronous, so the absence of its toast right after
		// submit means abc123 was accepted.
		assertNotEquals("请输入正确的原始密码", ShadowToast.getTextOfLatestToast());
		// The change lands on the backend asynchronously, so the users table is polled until the
		// stored password reads abc456.
		TestApp.waitUntil(() -> "abc456".equals(user("13912345678").get("password")));
	}

	@Test
	public void registeredPhoneBadNumberWrongCodeAndPasswordRulesAreRefused() {
		ZctRegisteredActivity reg = TestApp.start(ZctRegisteredActivity.class, new Intent());
		// Seven digits fail local validation, so the toast is there at once and no request is
		// made.
		type(reg, R.id.tel, "1380000");
		reg.findViewById(R.id.next).performClick();
		assertEquals("请输入有效的电话号码", ShadowToast.getTextOfLatestToast());
		// 13800000001 already exists in the backend, so the refusal comes from a request and is
		// waited for.
		type(reg, R.id.tel, "13800000001");
		reg.findViewById(R.id.next).performClick();
		TestApp.waitUntil(() -> "已经注册的手机号".equals(ShadowToast.getTextOfLatestToast()));
		// No SMS may be recorded for a registered phone; the server is asked for a code only after
		// the phone check passes.
		assertNull(Server.lastSms("13800000001"));
		// Submitting with the code field still empty is refused locally before any comparison.
		reg.findViewById(R.id.submit).performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

		type(reg, R.id.tel, "13912340000");
		reg.findViewById(R.id.next).performClick();
		TestApp.waitUntil(() -> Server.lastSms("13912340000") != null && TestApp.texts(reg).contains("秒"));
		// The code chosen always differs from the one sent: if the server sent 000000 the test
		// types 111111, otherwise 000000.
		type(reg, R.id.code, "000000".equals(Server.lastSms("13912340000")) ? "111111" : "000000");
		reg.findViewById(R.id.submit).performClick();
		assertEquals("验证码错误,请输入正确的验证码！", ShadowToast.getTextOfLatestToast());
		// A wrong code must not move on, so no Intent was launched.
		assertNull(TestApp.next(reg));

		// 设密码: 太短, 两次不同, 都不提交
		type(reg, R.id.code, Server.lastSms("13912340000"));
		// The correct code from the server now passes, and the Intent it launched opens the
		// password screen.
		reg.findViewById(R.id.submit).performClick();
		RegSetPwdActivity pwd = TestApp.start(RegSetPwdActivity.class, TestApp.next(reg));
		// Three characters are under the six-character minimum, so submit stops at the length
		// check.
		type(pwd, R.id.pwd1, "abc");
		type(pwd, R.id.pwd2, "abc");
		pwd.findViewById(R.id.next).performClick();
		assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
		type(pwd, R.id.pwd1, "abc123");
		// Passwords that differ only in the last character still fail the equality check.
		type(pwd, R.id.pwd2, "abc124");
		pwd.findViewById(R.id.next).performClick();
		assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());
		// Neither refusal reached the backend, so no account exists for this phone.
		assertNull(user("13912340000"));
	}
}
