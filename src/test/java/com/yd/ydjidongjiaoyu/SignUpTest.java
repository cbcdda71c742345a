/*
 * Checks activity sign-up by two routes. One is the home module screen SignUpActivity, with the
 * signed-in user's details prefilled. The other is a shop's activity opened in
 * LifeActivitysActivity. Both tests seed state with TestApp, click R.id.sign_up and wait for the
 * toast that follows the backend's answer. They then read the backend's joins table to prove that
 * a second sign-up by the same user adds no row. The edit helper finds input fields by id in the
 * view tree.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import android.content.Intent;
import android.os.Bundle;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.activity.LifeActivitysActivity;
import com.yd.ydjidongjiaoyu.activity.MyActiveActivity;
import com.yd.ydjidongjiaoyu.activity.SignUpActivity;
import com.yd.ydjidongjiaoyu.beans.LifeActiveBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Server;

/** 活动报名: 首页的报名模块 (tid 4) 显示后台的活动, 商家详情里的商家活动; 报名进后台, 同一人不能报两次 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

	@Test
	public void joinAnActivityOnce() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		TestApp.signIn("demo", "123456");
		// HomeTest.module supplies the launch intent for the module with tid "4".
		SignUpActivity a = TestApp.start(SignUpActivity.class, HomeTest.module(SignUpActivity.class, "4"));
		TestApp.waitForText(a, "万峰林徒步");
		assertTrue(TestApp.texts(a).contains("2026-12-20至2026-12-31"));
		// 登录用户的姓名和电话已填好
		EditText name = edit(a.getWindow().getDecorView(), R.id.name);
		EditText tel = edit(a.getWindow().getDecorView(), R.id.tel);
		assertEquals("张三", name.getText().toString());
		assertEquals("13800000001", tel.getText().toString());

		// 姓名空, 电话不是手机号: 不报
		name.setText("");
		a.findViewById(R.id.sign_up).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		name.setText("张三");
		tel.setText("0859322");
		a.findViewById(R.id.sign_up).performClick();
		assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
		// Both rejected clicks stop before any request reaches the backend, so no join row exists
		// yet.
		assertEquals(0, Server.table("joins").size());

		tel.setText("13800000001");
		a.findViewById(R.id.sign_up).performClick();
		// The request answers on another thread, so the test polls the latest toast instead of
		// asserting right after the click.
		TestApp.waitUntil(() -> "报名成功~!".equals(ShadowToast.getTextOfLatestToast()));
		// The single row must carry the signed-in user's uid "1" and the listed activity's id "1".
		Map<String, Object> join = Server.table("joins").get(0);
		assertEquals("1", join.get("uid"));
		assertEquals("1", join.get("active_id_N"));
		assertEquals("13800000001", join.get("phone"));

		// Clicking again with the same data is refused by the backend, and the table stays at one
		// row.
		a.findViewById(R.id.sign_up).performClick();
		TestApp.waitUntil(() -> "你已经参加过报名！~".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, Server.table("joins").size());
	}

	@Test
	public void joinAShopsActivityBesideTheCitys() throws Exception {
		TestApp.behindCheck();
		TestApp.signIn("demo", "123456");
		YidongApplication app = YidongApplication.App;
		// auth is the appid/token query pair that the direct backend calls below carry.
		String auth = "appid=" + app.getAppid() + "&token=" + app.getToken();
		// 已报名了城市的活动 1 (SignUpActivity 发的同一请求)
		TestApp.get("join_post.json?" + auth + "&uid=1&username=demo&phone=13800000001&active_id_N=1");
		// 商家详情的活动列表 (LifeActivityAdapter) 打开商家的活动: 活动, eventid, sate 0
		JSONObject ext = new JSONObject(TestApp.get("life_extinfo_get.json?" + auth + "&id=1"));
		// The first entry of the answer's active array is parsed into the same bean type the shop
		// screen receives under the bean key.
		LifeActiveBean bean = (LifeActiveBean) new JsonObjectParse(ext.getJSONArray("active").getJSONObject(0).toString(), LifeActiveBean.class).getObj();
		Intent i = new Intent();
		Bundle b = new Bundle();
		b.putSerializable("bean", bean);
		i.putExtras(b);
		i.putExtra("eventid", "9");
		i.putExtra("sate", "0");
		LifeActivitysActivity a = TestApp.start(LifeActivitysActivity.class, i);
		String t = TestApp.texts(a);
		assertTrue(t, t.contains("开业酬宾") && t.contains("2026-12-01至2026-12-31") && t.contains("0859-3220001"));

		a.findViewById(R.id.sign_up).performClick();
		TestApp.waitUntil(() -> "报名成功~!".equals(ShadowToast.getTextOfLatestToast()));
		// Two rows are expected: the city activity joined above and this shop activity.
		assertEquals(2, Server.table("joins").size());
		// The shop join is expected at index 0, ahead of the earlier city join.
		assertEquals(bean.getActiveid(), Server.table("joins").get(0).get("active_id_N"));
		a.findViewById(R.id.sign_up).performClick();
		// The shop screen refuses a repeat with its own text, which differs from SignUpActivity's.
		TestApp.waitUntil(() -> "已经报过名了~!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, Server.table("joins").size());
		// 个人中心 "我的报名" 里有这个商家活动
		TestApp.waitForText(MyListsTest.open(MyActiveActivity.class, "我的报名"), "开业酬宾");
	}

	/** 这个 id 的输入框 (导航栏的条目里也有 id 为 name 的文字) */
	static EditText edit(View v, int id) {
		// Depth-first search that checks a node before its children, visiting children in index
		// order. It returns the first EditText with the id, or null when none matches; callers
		// then fail on getText with a NullPointerException.
		if (v instanceof EditText && v.getId() == id) {
			return (EditText) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				EditText e = edit(((ViewGroup) v).getChildAt(i), id);
				if (e != null) {
					return e;
				}
			}
		}
		return null;
	}
}
