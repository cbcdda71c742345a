/*
 * Tests the home-page SMS and online-service modules by building the launch intent the home page
 * would pass, using the backend's part_get answer. It then checks lists, paging and posted
 * messages against Server tables. setUp runs behindCheck before every test, and all three tests
 * get their intent from module, whose tid picks the module: "7" for SMS, "11" for online service.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.activity.MessageActivity;
import com.yd.ydjidongjiaoyu.activity.MoreActivity;
import com.yd.ydjidongjiaoyu.activity.OnlineServiceActivity;
import com.yd.ydjidongjiaoyu.activity.SmsActivity;
import com.yd.ydjidongjiaoyu.activity.SmsDetailActivity;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.widget.CopyfPullToRefreshView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import backend.Server;

/** 首页模块: 短信 (SmsActivity / MessageActivity 的列表), 在线客服 (OnlineServiceActivity 留言) */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	@Before
	public void setUp() throws Exception {
		TestApp.behindCheck();
	}

	/** 首页打开模块时带的: "data" = 该模块的栏目 (part_get 里 tid_N 为 tid 的), "name" = 标题 */
	static Intent module(String tid) throws Exception {
		YidongApplication app = YidongApplication.App;
		// part_get.json answers with an array of parts, each holding a "module" array; every entry
		// whose tid_N equals tid is parsed into a CustomerNavigationBean.
		JSONArray parts = new JSONArray(TestApp.get("part_get.json?appid=" + app.getAppid() + "&token=" + app.getToken()));
		ArrayList<CustomerNavigationBean> data = new ArrayList<CustomerNavigationBean>();
		for (int i = 0; i < parts.length(); i++) {
			JSONArray m = parts.getJSONObject(i).getJSONArray("module");
			for (int j = 0; j < m.length(); j++) {
				JSONObject o = m.getJSONObject(j);
				if (tid.equals(o.optString("tid_N"))) {
					data.add((CustomerNavigationBean) new JsonObjectParse(o.toString(), CustomerNavigationBean.class).getObj());
				}
			}
		}
		Bundle b = new Bundle();
		b.putSerializable("data", data);
		// data.get(0) throws if no module matched, so an unknown tid fails the test here. The
		// title comes from the first match.
		return new Intent().putExtras(b).putExtra("name", data.get(0).getTitle());
	}

	@Test
	public void smsModuleListsItsMessages() throws Exception {
		SmsActivity sms = TestApp.start(SmsActivity.class, module("7"));
		TestApp.waitForText(sms, "欢迎使用兴义同城");
		// 行上的 "查看详情" 打开这条短信: 它的发送结果
		MallTest.click(sms, "查看详情");
		SmsDetailActivity detail = TestApp.start(SmsDetailActivity.class, TestApp.next(sms));
		// The detail screen shows the recipient's phone and the send result.
		TestApp.waitForText(detail, "电话：13800000001");
		assertEquals(true, TestApp.texts(detail).contains("发送成功！"));
		// "更多" 里的 "短信" 打开的列表 (MessageActivity) 也是这个模块的短信
		TestApp.modules();
		MoreActivity more = TestApp.start(MoreActivity.class, new Intent());
		more.findViewById(R.id.message_lay).performClick();
		// The More screen's message entry must open a list of the same module's messages.
		MessageActivity messages = TestApp.start(MessageActivity.class, TestApp.next(more));
		TestApp.waitForText(messages, "欢迎使用兴义同城");
	}

	/** 短信多于一页: 上拉加载出第二页, 第一页的还在 */
	@Test
	public void smsLoadMoreKeepsTheFirstPage() throws Exception {
		for (int i = 2; i <= 12; i++) {
			// Each clone is copied into a new map so row 0 is not changed; ids 2 to 12 give 12
			// rows in all.
			Map<String, Object> r = new HashMap<String, Object>(Server.table("sms").get(0));
			r.put("id_N", "" + i);
			r.put("message", "通知" + i);
			Server.table("sms").add(r);
		}
		SmsActivity sms = TestApp.start(SmsActivity.class, module("7"));
		ListView list = (ListView) sms.findViewById(R.id.listview);
		// The first page holds 10 rows.
		TestApp.waitUntil(() -> list.getAdapter().getCount() == 10);
		// Load-more is triggered by calling the footer callback directly, not by a drag.
		sms.onFooterRefresh((CopyfPullToRefreshView) sms.findViewById(R.id.main_pull_refresh_view));
		TestApp.waitUntil(() -> list.getAdapter().getCount() != 10);
		// Exactly 12 means the second page's 2 rows were appended to the first 10 rather than
		// replacing them.
		assertEquals(12, list.getAdapter().getCount());
		assertEquals(true, TestApp.rows(list).contains("欢迎使用兴义同城"));
	}

	@Test
	public void onlineServiceMessageIsPostedAndListed() throws Exception {
		TestApp.signIn("demo", "123456");
		Intent intent = module("11");
		OnlineServiceActivity service = TestApp.start(OnlineServiceActivity.class, intent);
		TestApp.waitForText(service, "营业时间?");
		service.findViewById(R.id.send).performClick();
		// Sending with an empty input is refused with this toast.
		assertEquals("请输入内容...", ShadowToast.getTextOfLatestToast());
		EditText input = (EditText) service.findViewById(R.id.input);
		input.setText("明天营业吗");
		service.findViewById(R.id.send).performClick();
		// 发出后输入框清空, 列表重新读出, 有这条留言
		TestApp.waitUntil(() -> input.getText().length() == 0 && TestApp.texts(service).contains("明天营业吗"));
		Map<String, Object> feed = Server.table("feeds").get(0);
		// Neither name nor mobile is typed on this screen; the feed row carries the signed-in demo
		// account's values.
		assertEquals("张三", feed.get("username"));
		assertEquals("13800000001", feed.get("mobile"));

		// 别的客服栏目看不到这条留言
		ArrayList<?> data = (ArrayList<?>) intent.getSerializableExtra("data");
		((CustomerNavigationBean) data.get(0)).setId_N("99");
		OnlineServiceActivity other = TestApp.start(OnlineServiceActivity.class, intent);
		TestApp.waitUntil(() -> "暂无数据!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(TestApp.texts(other).contains("明天营业吗"));
	}
}
