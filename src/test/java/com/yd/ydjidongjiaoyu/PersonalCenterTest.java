/*
 * Tests the personal centre signed in and signed out, the screens its items open, the settings
 * logout, and the wallet. The list is built from the home modules and each row takes its own
 * clicks. clickItem and opened find a row by its tv_name text and report which activity the click
 * started. Other classes reuse clickItem, and this class reuses MerchantTest.book and
 * BusinessTest.list.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CollectionActivity;
import com.yd.ydjidongjiaoyu.activity.DescriptionActivity;
import com.yd.ydjidongjiaoyu.activity.ExitAndCancellation;
import com.yd.ydjidongjiaoyu.activity.GuiZeActivity;
import com.yd.ydjidongjiaoyu.activity.LandActivity;
import com.yd.ydjidongjiaoyu.activity.MyAppointmentActivity;
import com.yd.ydjidongjiaoyu.activity.MyCommentActivity;
import com.yd.ydjidongjiaoyu.activity.MyPersonalActivity;
import com.yd.ydjidongjiaoyu.activity.MySetPersonalityActivity;
import com.yd.ydjidongjiaoyu.activity.MyWalletActivity;
import com.yd.ydjidongjiaoyu.activity.PersonalCenterActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Server;

/** 个人中心: 登录用户, 未登录的登录入口, 首页模块做出的列表项打开的界面, 设置里退出登录 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

	@Before
	public void setUp() throws Exception {
		TestApp.behindCheck();
		// Clears the current user so every test starts signed out and signs in itself when it
		// needs to.
		YidongApplication.App.setCurrentBean(null);
	}

	/** 点个人中心列表里名为 name 的一项 (列表由首页模块做出, 行自己接点击) */
	static void clickItem(PersonalCenterActivity pc, String name) {
		// Waits for an adapter, then builds each row through getView and clicks the first whose
		// tv_name equals name. A missing name throws AssertionError naming it.
		ListView list = (ListView) pc.findViewById(R.id.pc_list);
		TestApp.waitUntil(() -> list.getAdapter() != null);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
				row.performClick();
				return;
			}
		}
		throw new AssertionError("no item " + name);
	}

	/**
	 * Returns the class name of the Intent the item click fired.
	 */
	static String opened(PersonalCenterActivity pc, String name) {
		clickItem(pc, name);
		return TestApp.next(pc).getComponent().getClassName();
	}

	@Test
	public void signedInUserIsShownAndItemsOpenTheirScreens() throws Exception {
		TestApp.signIn("demo", "123456");
		PersonalCenterActivity pc = TestApp.start(PersonalCenterActivity.class, new Intent());
		String texts = TestApp.texts(pc);
		assertTrue(texts, texts.contains("张三") && texts.contains("账号:13800000001"));
		// When signed in, login_bt is GONE, the header rl opens MyPersonalActivity, and setting
		// opens the settings screen.
		assertEquals(View.GONE, pc.findViewById(R.id.login_bt).getVisibility());
		pc.findViewById(R.id.rl).performClick();
		assertEquals(MyPersonalActivity.class.getName(), TestApp.next(pc).getComponent().getClassName());
		assertEquals(CollectionActivity.class.getName(), opened(pc, "我的收藏"));
		assertEquals(MyCommentActivity.class.getName(), opened(pc, "我的评论"));
		pc.findViewById(R.id.setting).performClick();
		assertEquals(ExitAndCancellation.class.getName(), TestApp.next(pc).getComponent().getClassName());
	}

	/** 列表是首页模块的入口 (PersonalcenterAdapter); "我的预约" 列出用户的预约 */
	@Test
	public void itemsFollowTheModulesAndMyAppointmentsListTheBookings() throws Exception {
		// One booking at price 15 and quantity 2 is stored first, so My appointments must show
		// quantity 2 and the total 30.0. The nine item names must match exactly and in order.
		TestApp.signIn("demo", "123456");
		MerchantTest.book("1", "羊肉粉");
		PersonalCenterActivity pc = TestApp.start(PersonalCenterActivity.class, new Intent());
		ListView list = (ListView) pc.findViewById(R.id.pc_list);
		TestApp.waitUntil(() -> list.getAdapter() != null);
		assertEquals("我的消息\n我的购物车\n我的订单\n我的卡卷\n我的报名\n我的帖子\n我的预约\n我的评论\n我的收藏\n", TestApp.rows(list));
		clickItem(pc, "我的预约");
		MyAppointmentActivity a = TestApp.start(MyAppointmentActivity.class, TestApp.next(pc));
		AdapterView<?> l = BusinessTest.list(a, R.id.listview);
		TestApp.waitUntil(() -> TestApp.rows(l).contains("预约人:张三  13800000000"));
		assertTrue(TestApp.rows(l).contains("预约数量：2\n¥:30.0元\n兴义市桔山大道1号"));
	}

	@Test
	public void loggedOutShowsLoginEntryAndProfileAsksForLogin() {
		// Signed out, both the header and login_bt lead to LandActivity. The header's Intent names
		// PersonalCenterActivity under login_success_activity.
		PersonalCenterActivity pc = TestApp.start(PersonalCenterActivity.class, new Intent());
		assertTrue(TestApp.texts(pc).contains("未登录"));
		assertEquals(View.VISIBLE, pc.findViewById(R.id.login_bt).getVisibility());
		pc.findViewById(R.id.rl).performClick();
		Intent toLand = TestApp.next(pc);
		assertEquals(LandActivity.class.getName(), toLand.getComponent().getClassName());
		assertEquals(PersonalCenterActivity.class.getName(), toLand.getStringExtra("login_success_activity"));
		pc.findViewById(R.id.login_bt).performClick();
		assertEquals(LandActivity.class.getName(), TestApp.next(pc).getComponent().getClassName());
	}

	@Test
	public void rebateRulesAndUpdateCheckShowTheBackendsRecords() throws Exception {
		TestApp.signIn("demo", "123456");
		TestApp.modules();
		// 首页模块打开的返利规则说明: 栏目, 名字; "更多" 打开返利和积分规则
		Bundle b = new Bundle();
		// The returns description is opened with the column data and a name. Its "more" button
		// must open the rules screen listing the sign-up points.
		b.putSerializable("data", YidongApplication.App.getNews());
		DescriptionActivity d = TestApp.start(DescriptionActivity.class, new Intent().putExtras(b).putExtra("name", "我的返利"));
		TestApp.waitForText(d, "下一等级返现标准为:累计消费金额达到100元,返现5%,可提现5元。");
		d.findViewById(R.id.more).performClick();
		assertTrue(TestApp.texts(TestApp.start(GuiZeActivity.class, TestApp.next(d))).contains("注册赠送10个积分"));
		// 设置 -> 我的个性化 -> 检查更新
		ExitAndCancellation settings = TestApp.start(ExitAndCancellation.class, new Intent());
		// Settings, then the personality screen, then the update row: the check must end with the
		// already-latest toast.
		settings.findViewById(R.id.personality_rl).performClick();
		MySetPersonalityActivity me = TestApp.start(MySetPersonalityActivity.class, TestApp.next(settings));
		me.findViewById(R.id.update_rl).performClick();
		TestApp.waitUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void logoutInSettingsForgetsTheUser() throws Exception {
		TestApp.signIn("demo", "123456");
		PersonalCenterActivity pc = TestApp.start(PersonalCenterActivity.class, new Intent());
		pc.findViewById(R.id.setting).performClick();
		ExitAndCancellation settings = TestApp.start(ExitAndCancellation.class, TestApp.next(pc));
		// Exit shows a confirm dialog. After its positive button, idleMainLooper runs the posted
		// work. The user must then be cleared and the next Intent must return to a signed-out
		// personal centre.
		settings.findViewById(R.id.exit).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(TestApp.texts(settings).contains("确定要退出吗?"));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(YidongApplication.App.getCurrentBean());
		Intent back = TestApp.next(settings);
		assertEquals(PersonalCenterActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(TestApp.texts(TestApp.start(PersonalCenterActivity.class, back)).contains("未登录"));
	}

	/** 我的钱包: 有余额且可以提现时, 打开它不提现, 点"提现"才提现 */
	@Test
	public void walletWithdrawsOnlyWhenTheButtonIsClicked() throws Exception {
		TestApp.signIn("demo", "123456");
		// A cashpays row for uid 1 with State "0" answers the wallet's querying request as able to
		// withdraw.
		Map<String, Object> ready = new LinkedHashMap<String, Object>();
		ready.put("uid", "1");
		ready.put("State", "0"); // "querying" 的回答: 可以提现
		Server.table("cashpays").add(ready);
		// 同 IndividualCenterActivity: 标题, data
		Bundle b = new Bundle();
		b.putSerializable("data", YidongApplication.App.getc());
		MyWalletActivity w = TestApp.start(MyWalletActivity.class, new Intent().putExtras(b).putExtra("titleName", "我的钱包"));
		TestApp.waitForText(w, "￥120.50元");
		// A click listener appears on withdrawal once the query has been answered. The settle and
		// the count of 1 that follow show that opening the wallet alone does not withdraw.
		TestApp.waitUntil(() -> w.findViewById(R.id.withdrawal).hasOnClickListeners());
		ScreensTest.settle();
		assertEquals(1, Server.table("cashpays").size());
		// Only the click adds a second cashpays row. After it, the first row's act is "paying".
		w.findViewById(R.id.withdrawal).performClick();
		TestApp.waitForText(w, "提现正在处理");
		ScreensTest.settle();
		assertEquals(2, Server.table("cashpays").size());
		assertEquals("paying", Server.table("cashpays").get(0).get("act"));
	}
}
