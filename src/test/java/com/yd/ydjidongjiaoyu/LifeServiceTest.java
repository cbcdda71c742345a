/*
 * Checks the life-service screens against the test backend. It covers the category grid and
 * service list for a region, a self-made entry added through 我的常用, and a booking form whose phone
 * checks run before anything is posted. Server.table reads and edits backend rows directly, so
 * tests can shrink the data before a screen loads and confirm what a submit stored.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.yd.ydjidongjiaoyu.activity.LifeServiceActivity;
import com.yd.ydjidongjiaoyu.activity.LifeServiceAddActivity;
import com.yd.ydjidongjiaoyu.activity.MyGeneralActivity;
import com.yd.ydjidongjiaoyu.activity.MyAppointmentActivity;
import com.yd.ydjidongjiaoyu.activity.YuyueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Server;

/** 生活服务列表; 预约单提交后在"我的预约"里 */
@RunWith(RobolectricTestRunner.class)
public class LifeServiceTest {

	@Test
	public void lifeServicesListByRegion() throws Exception {
		TestApp.behindCheck();
		// 同 LocalIndexControl: sate 0, 第一个分类
		LifeServiceActivity a = TestApp.start(LifeServiceActivity.class,
				new Intent().putExtra("sate", "0").putExtra("position", 0));
		// gridview holds the service categories and listview the services of the selected one.
		// Waiting for 出行 lets both load before the first service row is read.
		AdapterView<?> sorts = (AdapterView<?>) a.findViewById(R.id.gridview);
		AdapterView<?> classes = (AdapterView<?>) a.findViewById(R.id.listview);
		TestApp.waitUntil(() -> TestApp.rows(sorts).contains("出行"));
		assertTrue(TestApp.rows(sorts).contains("缴费"));
		assertEquals("生活缴费", TestApp.rows(classes).split("\n")[0]);
	}

	/** 地区只有一个服务分类: 从常用服务打开(CommonAdapter: 第二个分类)时列出这一个分类的服务 */
	@Test
	public void aRegionWithOneServiceCategoryListsIt() throws Exception {
		TestApp.behindCheck();
		// The row is removed before the activity starts, so its first load already sees a single
		// category. Position 1 then names no remaining category, yet the services of that one
		// category must still be listed.
		Server.table("servicesorts").remove(1); // 只剩"缴费"
		LifeServiceActivity a = TestApp.start(LifeServiceActivity.class,
				new Intent().putExtra("sate", "0").putExtra("position", 1).putExtra("childPosition", 0));
		AdapterView<?> sorts = (AdapterView<?>) a.findViewById(R.id.gridview);
		AdapterView<?> classes = (AdapterView<?>) a.findViewById(R.id.listview);
		TestApp.waitUntil(() -> TestApp.rows(sorts).contains("缴费"));
		assertEquals("生活缴费", TestApp.rows(classes).split("\n")[0]);
	}

	@Test
	public void aServiceAddedInMyCommonIsListedThere() throws Exception {
		TestApp.behindCheck();
		TestApp.signIn("demo", "123456");
		MyGeneralActivity my = TestApp.start(MyGeneralActivity.class, new Intent().putExtra("titleName", "我的常用"));
		my.findViewById(R.id.custom_bt).performClick();
		AdapterView<?> grid = (AdapterView<?>) my.findViewById(R.id.general_gv);
		// Before the add, the custom grid holds only the trailing 添加 cell, so its rows are exactly
		// that one line.
		TestApp.waitUntil(() -> TestApp.rows(grid).equals("添加\n"));
		// 自建的最后一格 "添加" (CustomAdapter) 打开添加生活服务
		grid.getAdapter().getView(0, null, grid).performClick();
		LifeServiceAddActivity add = TestApp.start(LifeServiceAddActivity.class, TestApp.next(my));
		((EditText) add.findViewById(R.id.title_et)).setText("兴义天气");
		((EditText) add.findViewById(R.id.link_et)).setText("http://127.0.0.1/weather");
		add.findViewById(R.id.btn_ok).performClick();
		TestApp.waitUntil(add::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// Pressing custom_bt again reloads the custom tab. The new entry now comes before the 添加
		// cell.
		my.findViewById(R.id.custom_bt).performClick();
		TestApp.waitUntil(() -> TestApp.rows(grid).equals("兴义天气\n添加\n"));
	}

	@Test
	public void bookingIsCheckedPostedAndShownInMyAppointments() throws Exception {
		TestApp.behindCheck();
		TestApp.signIn("demo", "123456");
		// 同 ProductActivity: 价格, 名称, 数量, 产品 id
		Intent in = new Intent().putExtra("price", "15").putExtra("pname", "羊肉粉").putExtra("num", "2")
				.putExtra("productid", "1");
		YuyueActivity y = TestApp.start(YuyueActivity.class, in);
		EditText tel = (EditText) y.findViewById(R.id.tel);
		((EditText) y.findViewById(R.id.username)).setText("张三");
		((EditText) y.findViewById(R.id.address)).setText("兴义市桔山大道1号");
		// The three submits step through the phone checks in order. An empty field is refused,
		// then a 5-digit number, and an 11-digit number passes and posts the order.
		tel.setText("");
		y.findViewById(R.id.confirm).performClick();
		assertEquals("请输入手机号码!", ShadowToast.getTextOfLatestToast());
		tel.setText("12345");
		y.findViewById(R.id.confirm).performClick();
		assertEquals("请输入正确的手机号码!", ShadowToast.getTextOfLatestToast());
		tel.setText("13800000000");
		y.findViewById(R.id.confirm).performClick();
		TestApp.waitUntil(y::isFinishing);
		assertEquals("提交预约单成功!", ShadowToast.getTextOfLatestToast());
		Map<String, Object> o = Server.table("orders").get(0);
		assertEquals("羊肉粉", ((Map<?, ?>) ((java.util.List<?>) o.get("shopinfo")).get(0)).get("pname"));

		MyAppointmentActivity m = TestApp.start(MyAppointmentActivity.class, new Intent().putExtra("titleName", "我的预约"));
		AdapterView<?> list = (AdapterView<?>) m.findViewById(R.id.listview);
		// The stored order's orderno ties the list row to that order. The total shown is price 15
		// times quantity 2, which is ¥:30.0元.
		TestApp.waitUntil(() -> TestApp.rows(list).contains("预约单号:" + o.get("orderno")));
		String row = TestApp.rows(list);
		assertTrue(row, row.contains("预约人:张三  13800000000") && row.contains("预约数量：2") && row.contains("¥:30.0元"));
	}
}
