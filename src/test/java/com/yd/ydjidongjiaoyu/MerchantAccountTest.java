/*
 * Tests merchant accounts against the test backend: password change and reset, the QR code,
 * profile edits, and registering merchants and yellow-page entries. setUp passes the behind check
 * and clears the merchant bean. login signs in as shop1 and waits for a given toast. shop1 reads
 * that merchant's backend row, so tests can check what each submit stored. type, imported from
 * RegisterTest, is called with a screen, a field id and the text to enter.
 */
package com.yd.ydjidongjiaoyu;

import static com.yd.ydjidongjiaoyu.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.yd.ydjidongjiaoyu.activity.BsQrActivity;
import com.yd.ydjidongjiaoyu.activity.BusinessCenterActivity;
import com.yd.ydjidongjiaoyu.activity.BusinessRegisterActivity;
import com.yd.ydjidongjiaoyu.activity.LandActivity;
import com.yd.ydjidongjiaoyu.activity.ModificationPasswordActivity;
import com.yd.ydjidongjiaoyu.activity.ResetPasswordActivity;
import com.yd.ydjidongjiaoyu.activity.ShengHuoActivity;
import com.yd.ydjidongjiaoyu.activity.UpdateInformationActivity;
import com.yd.ydjidongjiaoyu.activity.YellowDetailsActivity;
import com.yd.ydjidongjiaoyu.activity.YellowPagerActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Server;

/** 商家账号 (登录界面的"机构登录"): 改密码, 找回密码, 修改资料 */
@RunWith(RobolectricTestRunner.class)
public class MerchantAccountTest {

	@Before
	public void setUp() throws Exception {
		TestApp.behindCheck();
		YidongApplication.App.setBsBean(null);
	}

	/**
	 * The first companies row is the shop1 account, so edits made through the app must show up
	 * here.
	 */
	static Map<String, Object> shop1() {
		return Server.table("companies").get(0);
	}

	/** 机构登录 (LandActivity 默认的片段), 等到回答的提示 */
	static LandActivity login(Intent intent, String password, String toast) {
		LandActivity land = TestApp.start(LandActivity.class, intent);
		LoginTest.login(land, "shop1", password);
		// Waiting for the expected toast covers both success and refusal, so the same helper
		// checks a wrong password.
		TestApp.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		// 登录后打开的商家中心不在这里看: 取走已打开的界面
		while (TestApp.next(land) != null) {
		}
		return land;
	}

	@Test
	public void passwordChangeRefusesWrongOldAndNewOneLogsIn() {
		login(new Intent(), "123456", "登录成功!");
		// 商家中心 "修改密码"
		ModificationPasswordActivity change = TestApp.start(ModificationPasswordActivity.class,
				new Intent().putExtra("sate", "0"));
		// The first submit has a wrong old password with matching new ones, so only the
		// old-password check can fail. The second submit fixes the old password but breaks the
		// confirmation.
		type(change, R.id.pd_old, "111111");
		type(change, R.id.pd, "abc123");
		type(change, R.id.pd_confirm, "abc123");
		change.findViewById(R.id.submit_update).performClick();
		assertEquals("请输入正确的原始密码", ShadowToast.getTextOfLatestToast());
		type(change, R.id.pd_old, "123456");
		type(change, R.id.pd_confirm, "abc12");
		change.findViewById(R.id.submit_update).performClick();
		assertEquals("确认密码跟新密码不一样!", ShadowToast.getTextOfLatestToast());
		type(change, R.id.pd_confirm, "abc123");
		change.findViewById(R.id.submit_update).performClick();
		// A successful change signs the merchant out, so the cleared bean marks completion. The
		// backend row then holds the new password, and the app redirects to LandActivity with
		// LOGING_CAT 1.
		TestApp.waitUntil(() -> YidongApplication.App.getBsBean() == null);
		assertEquals("abc123", shop1().get("password"));
		Intent toLand = TestApp.next(change);
		assertEquals(LandActivity.class.getName(), toLand.getComponent().getClassName());
		assertEquals(1, toLand.getIntExtra("LOGING_CAT", 0));

		// The extras mirror that redirect. The old password is now refused and the new one signs
		// in.
		Intent again = new Intent().putExtra("login_success_activity", LandActivity.class.getName()).putExtra("LOGING_CAT", 1);
		login(again, "123456", "账号或密码错误");
		assertNull(YidongApplication.App.getBsBean());
		login(again, "abc123", "登录成功!");
		assertEquals("c1uuid", YidongApplication.App.getBsBean().getUuid());
	}

	@Test
	public void merchantCentresQrLoadsAnImage() {
		login(new Intent(), "123456", "登录成功!");
		BusinessCenterActivity center = TestApp.start(BusinessCenterActivity.class, new Intent());
		center.findViewById(R.id.qrcode_ll).performClick();
		BsQrActivity qr = TestApp.start(BsQrActivity.class, TestApp.next(center));
		ImageView img = (ImageView) qr.findViewById(R.id.qr);
		TestApp.waitUntil(() -> img.getDrawable() != null);
		// 加载的是一张图片 (不是图片的内容解出来是空白)
		assertNotEquals(0, ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(0, 0));
	}

	@Test
	public void passwordResetSendsANewPasswordToTheMerchantsPhone() {
		LandActivity land = TestApp.start(LandActivity.class, new Intent());
		land.findViewById(R.id.found_pwd).performClick();
		ResetPasswordActivity reset = TestApp.start(ResetPasswordActivity.class, TestApp.next(land));
		type(reset, R.id.fdcount, "shop1");
		// An account name in the phone-or-email field is refused locally, so the toast is read
		// without waiting.
		type(reset, R.id.phone_email, "shop1");
		reset.findViewById(R.id.hh_code).performClick();
		assertEquals("请输入正确的手机号码或邮箱！", ShadowToast.getTextOfLatestToast());
		type(reset, R.id.phone_email, "13900000002");
		reset.findViewById(R.id.hh_code).performClick();
		// A phone that does not match the account is refused by the backend, and the stored
		// password stays 123456.
		TestApp.waitUntil(() -> "手机号或邮箱与账号信息不一致".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("123456", shop1().get("password"));

		type(reset, R.id.phone_email, "13900000001");
		reset.findViewById(R.id.hh_code).performClick();
		TestApp.waitUntil(() -> "服务器已发送随机密码".equals(ShadowToast.getTextOfLatestToast()));
		// lastSms gives the text sent to that phone. It must equal the new stored password, and it
		// must sign in.
		String sent = Server.lastSms("13900000001");
		assertEquals(sent, shop1().get("password"));
		login(new Intent(), sent, "登录成功!");
	}

	@Test
	public void infoEditLandsInBackendAndShowsAfterLogin() {
		login(new Intent(), "123456", "登录成功!");
		Intent edit = new Intent().putExtra("sate", "0").putExtra("titleName", "商户修改资料");
		UpdateInformationActivity info = TestApp.start(UpdateInformationActivity.class, edit);
		// The form is prefilled from the signed-in merchant's data.
		assertEquals("王老板", ((EditText) info.findViewById(R.id.et_truename)).getText().toString());
		type(info, R.id.et_truename, "王经理");
		type(info, R.id.et_address, "兴义市沙井街6号");
		type(info, R.id.et_email, "shop1-mail");
		info.findViewById(R.id.submit_update).performClick();
		// A malformed email is refused before anything is sent.
		assertEquals("请设置正确的邮箱!", ShadowToast.getTextOfLatestToast());
		type(info, R.id.et_email, "boss@mail.example");
		info.findViewById(R.id.submit_update).performClick();
		TestApp.waitUntil(() -> "修改资料成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(BusinessCenterActivity.class.getName(), TestApp.next(info).getComponent().getClassName());
		assertEquals("王经理", shop1().get("truename"));
		assertEquals("兴义市沙井街6号", shop1().get("address"));

		// 重新登录, 资料页显示改过的
		YidongApplication.App.setBsBean(null);
		login(new Intent(), "123456", "登录成功!");
		info = TestApp.start(UpdateInformationActivity.class, edit);
		assertEquals("王经理", ((EditText) info.findViewById(R.id.et_truename)).getText().toString());
		assertEquals("boss@mail.example", ((EditText) info.findViewById(R.id.et_email)).getText().toString());
	}

	/** 机构注册 (sate 0) 和黄页注册 (sate 1): 分类选第一个的第一个, 地区由选地区的界面带回 */
	static void register(String sate, String account, String name, String phone) {
		// sate 0 registers a merchant and sate 1 a yellow-page entry. All other fields are filled
		// the same way for both.
		BusinessRegisterActivity r = TestApp.start(BusinessRegisterActivity.class, new Intent().putExtra("sate", sate).putExtra("titleName", "注册"));
		type(r, R.id.account, account);
		type(r, R.id.business, name);
		type(r, R.id.telno, phone);
		type(r, R.id.address, "兴义市新街1号");
		type(r, R.id.passwrod, "123456");
		type(r, R.id.confirm_pd, "123456");
		r.findViewById(R.id.bs_sort).performClick();
		// The sort button opens a popup window. Its first list fills once the categories load;
		// then the first sort is picked, followed by the first entry of the second list.
		View pop = Shadows.shadowOf(YidongApplication.App).getLatestPopupWindow().getContentView();
		ListView sort = (ListView) pop.findViewById(R.id.lv_sort);
		TestApp.waitUntil(() -> sort.getAdapter().getCount() > 0);
		sort.performItemClick(null, 0, 0);
		((ListView) pop.findViewById(R.id.lv_rtsort)).performItemClick(null, 0, 0);
		r.findViewById(R.id.area).performClick();
		// The area button starts a picker. receiveResult hands the activity RESULT_OK with REGION,
		// as if the picker had answered.
		Shadows.shadowOf(r).receiveResult(TestApp.next(r), Activity.RESULT_OK, new Intent().putExtra("REGION", "黔西南-兴义"));
		r.findViewById(R.id.submit).performClick();
		// A successful submit finishes the activity, which is the only signal waited on.
		TestApp.waitUntil(r::isFinishing);
	}

	@Test
	public void registeredEntriesShowInTheListsWithTheirNameAndPhone() throws Exception {
		TestApp.modules();
		register("0", "newshop", "新开米粉店", "13911112222");
		register("1", "newstore", "新开家电维修", "13933334444");
		// 同城商家的列表
		ShengHuoActivity shops = TestApp.start(ShengHuoActivity.class, HomeTest.module(ShengHuoActivity.class, "16"));
		TestApp.waitForText(shops, "电话：13911112222");
		// 黄页列表 -> 详情
		YellowPagerActivity a = TestApp.start(YellowPagerActivity.class, new Intent().putExtra("catname", "装修").putExtra("sort_id", "1").putExtra("calss_id", ""));
		AdapterView<?> list = (AdapterView<?>) a.findViewById(R.id.listview);
		TestApp.waitUntil(() -> TestApp.rows(list).contains("新开家电维修"));
		list.getAdapter().getView(0, null, list).performClick();
		TestApp.waitForText(TestApp.start(YellowDetailsActivity.class, TestApp.next(a)), "13933334444");
	}
}
