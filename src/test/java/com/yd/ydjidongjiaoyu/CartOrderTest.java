/*
 * Covers the mall's cart and order flow under Robolectric against backend.Server: adding goods to
 * a cart keyed by MyUtil.generateCarKey, totals and quantity changes, checkout from the cart or by
 * buying at once, the two order lists, order detail, cancelling and paying. detail opens a product
 * the way the 特产 category list would. orders, orderRow and pay all work on the order list's first
 * row, so the tests share one path from product to paid order. Results are checked on the screens,
 * in toasts, and in the Server's carts and orders tables.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.yd.ydjidongjiaoyu.activity.CommdiyIndexActivity;
import com.yd.ydjidongjiaoyu.activity.CommodityActivity;
import com.yd.ydjidongjiaoyu.activity.CommodityDetailActivity;
import com.yd.ydjidongjiaoyu.activity.OrderDetailActivity;
import com.yd.ydjidongjiaoyu.activity.OrderListActivity;
import com.yd.ydjidongjiaoyu.activity.OrderListManActivity;
import com.yd.ydjidongjiaoyu.activity.ShoppingCarActivity;
import com.yd.ydjidongjiaoyu.activity.WriteUserMsgActivity;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Server;

/** 购物车 (本机的 cartkey, 合计, 改数量), 下单 (购物车结算 / 立即购买), 订单列表 (两种), 取消, 订单详情, 支付 */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {

	/** 商城分类 "特产" 的列表 (ShopCatAdapter 带的 extras) 里点这件商品, 打开商品详情 */
	static CommodityDetailActivity detail(ArrayList<CustomerNavigationBean> nav, String pname) {
		// Builds the same extras ShopCatAdapter puts on its intent; the 'data' bundle carries the
		// navigation list from MallTest.shopState.
		Intent intent = new Intent(YidongApplication.App, CommodityActivity.class);
		intent.putExtra("ENTER_MAIL", CommdiyIndexActivity.class.getName());
		intent.putExtra("eventid", "noeventid");
		intent.putExtra("name", "商城");
		intent.putExtra("position", 0);
		intent.putExtra("sortid", "1");
		intent.putExtra("catname", "特产");
		intent.putExtra("classid", "");
		intent.putExtra("brandid", "");
		Bundle b = new Bundle();
		b.putSerializable("data", nav);
		intent.putExtras(b);
		CommodityActivity list = TestApp.start(CommodityActivity.class, intent);
		TestApp.waitForText(list, pname);
		MallTest.click(list, pname);
		CommodityDetailActivity d = TestApp.start(CommodityDetailActivity.class, TestApp.next(list));
		// Any product returned from here shows 剩余100件, a stock of 100, which the cart test relies
		// on when it tries 101.
		TestApp.waitForText(d, "剩余100件");
		return d;
	}

	static void waitToast(String text) {
		// Polls instead of asserting once, for toasts that follow a backend reply.
		TestApp.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static String num(Map<String, Object> row) {
		// String.valueOf lets a number or a string stored under num_N compare against "1" or "2";
		// a missing value becomes "null".
		return String.valueOf(row.get("num_N"));
	}

	/** 两件商品进购物车, 购物车列出它们和合计; 加减数量改合计和后台 */
	@Test
	public void cartListsGoodsWithTotalAndChangesQuantity() throws Exception {
		ArrayList<CustomerNavigationBean> nav = MallTest.shopState();
		TestApp.signIn("demo", "123456");
		String key = MyUtil.generateCarKey();
		assertTrue(key.length() > 0);
		// Two calls give the same key, so the cart stays tied to one key instead of being made
		// anew each time.
		assertEquals(key, MyUtil.generateCarKey());
		// 空的购物车: 不能结算
		Intent empty = new Intent(YidongApplication.App, ShoppingCarActivity.class);
		empty.putExtra("cartkey", key);
		ShoppingCarActivity none = TestApp.start(ShoppingCarActivity.class, empty);
		// Waits for the empty-cart view so the submit click sees a cart that has loaded and is
		// empty.
		TestApp.waitUntil(() -> none.findViewById(R.id.default_tv).getVisibility() == View.VISIBLE);
		none.findViewById(R.id.submit_order).performClick();
		assertEquals("购物车暂无商品", ShadowToast.getTextOfLatestToast());

		CommodityDetailActivity d = detail(nav, "兴义糯米饭礼盒");
		// 超过库存的数量不能加入
		((EditText) d.findViewById(R.id.num)).setText("101");
		d.findViewById(R.id.shopcar_btn).performClick();
		// 101 is over the stock of 100 and is refused right away, with no wait.
		assertEquals("商品库存不足无法加入购物车", ShadowToast.getTextOfLatestToast());
		// 后台不收的数量 (00): 不打开购物车
		((EditText) d.findViewById(R.id.num)).setText("00");
		d.findViewById(R.id.shopcar_btn).performClick();
		waitToast("添加失败");
		// No activity was started for the refused quantity.
		assertNull(TestApp.next(d));
		((EditText) d.findViewById(R.id.num)).setText("1");
		d.findViewById(R.id.shopcar_btn).performClick();
		waitToast("已加入购物车");
		Intent car = TestApp.next(d);
		assertEquals(ShoppingCarActivity.class.getName(), car.getComponent().getClassName());
		// The cart screen receives the same key the detail screen used, so both see the same cart.
		assertEquals(key, car.getStringExtra("cartkey"));
		d = detail(nav, "刺梨汁");
		d.findViewById(R.id.addicon).performClick(); // 数量 2
		d.findViewById(R.id.shopcar_btn).performClick();
		List<Map<String, Object>> carts = Server.table("carts");
		TestApp.waitUntil(() -> carts.size() == 2);
		// The second cart row holds the juice, with the quantity of 2 set by the + click.
		assertEquals("2", num(carts.get(1)));

		ShoppingCarActivity a = TestApp.start(ShoppingCarActivity.class, car);
		TestApp.waitForText(a, "刺梨汁");
		assertTrue(TestApp.texts(a).contains("兴义糯米饭礼盒"));
		// The total is 35.0 for one 糯米饭礼盒 plus 2 × 12.5 for 刺梨汁, which gives 60.0.
		assertEquals("60.0", a.totalMoneyTxt.getText().toString());
		// 糯米饭 +1: 合计 95, 后台数量 2; 再 -1: 回到 60
		ListView lv = (ListView) a.findViewById(R.id.listview);
		// getChildAt(0) is the first laid-out row, here 糯米饭礼盒, whose cart row is carts index 0.
		View row = lv.getChildAt(0);
		row.findViewById(R.id.addicon).performClick();
		// 2 × 35 + 25 = 95. The local total changes at once, while the backend quantity is polled.
		assertEquals("95.0", a.totalMoneyTxt.getText().toString());
		TestApp.waitUntil(() -> "2".equals(num(carts.get(0))));
		row.findViewById(R.id.subicon).performClick();
		assertEquals("60.0", a.totalMoneyTxt.getText().toString());
		TestApp.waitUntil(() -> "1".equals(num(carts.get(0))));
		// 数量 1 不能再减
		row.findViewById(R.id.subicon).performClick();
		assertEquals("宝贝不能再少了哦····", ShadowToast.getTextOfLatestToast());
		assertEquals("60.0", a.totalMoneyTxt.getText().toString());
		// 数量框清空后点 + 或 -: 不崩, 合计和后台不变
		((EditText) row.findViewById(R.id.number)).setText("");
		row.findViewById(R.id.addicon).performClick();
		row.findViewById(R.id.subicon).performClick();
		assertEquals("60.0", a.totalMoneyTxt.getText().toString());
		assertEquals("1", num(carts.get(0)));
	}

	/** 订单列表 (WriteUserMsgActivity 下单后打开的, 待付款) 里的第一个订单 */
	static OrderListActivity orders(Intent intent, String orderno) {
		// Starts the list with the intent WriteUserMsgActivity fired, then waits until the new
		// order's number appears.
		OrderListActivity a = TestApp.start(OrderListActivity.class, intent);
		TestApp.waitForText(a, "订单编号: " + orderno);
		return a;
	}

	static View orderRow(OrderListActivity a) {
		// Returns the first visible child, so the list must already have laid out its rows;
		// orders() ensures this by waiting for the order number text.
		return ((ListView) a.findViewById(R.id.listview)).getChildAt(0);
	}

	/** 购物车结算: 填收货信息 (缺项被拒), 下单, 订单列表显示它, 订单详情, 取消订单 */
	@Test
	public void cartCheckoutCreatesOrderThatCanBeViewedAndCancelled() throws Exception {
		ArrayList<CustomerNavigationBean> nav = MallTest.shopState();
		TestApp.signIn("demo", "123456");
		CommodityDetailActivity d = detail(nav, "兴义糯米饭礼盒");
		d.findViewById(R.id.shopcar_btn).performClick();
		waitToast("已加入购物车");
		ShoppingCarActivity car = TestApp.start(ShoppingCarActivity.class, TestApp.next(d));
		TestApp.waitForText(car, "兴义糯米饭礼盒");
		car.findViewById(R.id.submit_order).performClick();
		Intent intent = TestApp.next(car);
		// One 糯米饭礼盒 at 35.0 goes to checkout as totalprice.
		assertEquals(35.0, intent.getDoubleExtra("totalprice", 0), 0);

		WriteUserMsgActivity w = TestApp.start(WriteUserMsgActivity.class, intent);
		assertTrue(TestApp.texts(w).contains("合计：￥35.00"));
		EditText name = (EditText) w.findViewById(R.id.username_et);
		EditText tel = (EditText) w.findViewById(R.id.tel_et);
		// The receiver name is prefilled; clearing it exercises the empty-name check.
		assertEquals("张三", name.getText().toString());
		name.setText("");
		w.findViewById(R.id.btn_ok).performClick();
		assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
		name.setText("张三");
		tel.setText("12345");
		w.findViewById(R.id.btn_ok).performClick();
		assertEquals("请输入正确的手机号码!", ShadowToast.getTextOfLatestToast());
		// Neither of the refused submits may create an order.
		assertTrue(Server.table("orders").isEmpty());
		tel.setText("13800000001");
		w.findViewById(R.id.btn_ok).performClick();
		waitToast("提交订单成功!");
		Map<String, Object> order = Server.table("orders").get(0);
		assertEquals("35.0", order.get("orderamount_N"));
		// A checkout from the cart empties the carts table.
		assertTrue(Server.table("carts").isEmpty());

		OrderListActivity list = orders(TestApp.next(w), (String) order.get("orderno"));
		assertTrue(TestApp.texts(list).contains("兴义糯米饭礼盒"));
		// 订单详情
		orderRow(list).performClick();
		OrderDetailActivity detail = TestApp.start(OrderDetailActivity.class, TestApp.next(list));
		String texts = TestApp.texts(detail);
		assertTrue(texts, texts.contains("订单编号：" + order.get("orderno")) && texts.contains("收货人：张三")
				&& texts.contains("兴义糯米饭礼盒"));
		// 取消订单: 确认后后台和列表都没有了
		orderRow(list).findViewById(R.id.cancel_order_btn).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Cancelling needs the confirm dialog's positive button. After the reply, the order leaves
		// both the table and the list.
		waitToast("取消成功!");
		assertTrue(Server.table("orders").isEmpty());
		assertEquals(0, ((ListView) list.findViewById(R.id.listview)).getAdapter().getCount());
	}

	static void pay(OrderListActivity list) {
		orderRow(list).findViewById(R.id.pay_method).performClick();
		// Online pay is picked from the payment popup that pay_method opens.
		Shadows.shadowOf(YidongApplication.App).getLatestPopupWindow().getContentView().findViewById(R.id.online_pay).performClick();
	}

	/** 立即购买下单; 支付宝替身答未付: 订单还是待付款, 屏幕说失败; 测试自己设成已付时付款成功 */
	@Test
	public void buyNowThenPaymentUnpaidAndPaid() throws Exception {
		ArrayList<CustomerNavigationBean> nav = MallTest.shopState();
		TestApp.signIn("demo", "123456");
		CommodityDetailActivity d = detail(nav, "刺梨汁");
		d.findViewById(R.id.addicon).performClick();
		d.findViewById(R.id.buy_now).performClick();
		Intent intent = TestApp.next(d);
		assertEquals(WriteUserMsgActivity.class.getName(), intent.getComponent().getClassName());
		WriteUserMsgActivity w = TestApp.start(WriteUserMsgActivity.class, intent);
		// One + click makes the quantity 2, so the order shows x2 and 2 × 12.5 = 25.00.
		assertTrue(TestApp.texts(w).contains("刺梨汁 x2"));
		assertTrue(TestApp.texts(w).contains("合计：￥25.00"));
		w.findViewById(R.id.btn_ok).performClick();
		waitToast("提交订单成功!");
		Map<String, Object> order = Server.table("orders").get(0);
		assertEquals("25.0", order.get("orderamount_N"));

		OrderListActivity list = orders(TestApp.next(w), (String) order.get("orderno"));
		pay(list);
		// 付款方式弹框的四个按钮有字
		View pop = Shadows.shadowOf(YidongApplication.App).getLatestPopupWindow().getContentView();
		String labels = "";
		for (int id : new int[] { R.id.reserve_consume, R.id.cash_on_delivery, R.id.online_pay, R.id.cancel }) {
			labels += ((android.widget.Button) pop.findViewById(id)).getText() + " ";
		}
		assertEquals("预约消费 货到付款 在线支付 取消 ", labels);
		// With the paid flag off, the payment ends in status 6001 and the order stays unpaid.
		waitToast("支付失败状态码为6001");
		// order is the row map read before paying. Reading it again relies on Server.table
		// returning the rows the backend updates in place.
		assertEquals("0", order.get("paystate_N"));
		assertTrue(TestApp.texts(list).contains("订单编号: " + order.get("orderno")));
		try {
			// The flag is static, so the finally block resets it even when an assertion fails,
			// keeping later tests on the unpaid path.
			PayTask.setPaidForTest(true);
			pay(list);
			waitToast("交易成功!");
			assertEquals("1", order.get("paystate_N"));
			// A paid order closes the order list.
			assertTrue(list.isFinishing());
		} finally {
			PayTask.setPaidForTest(false);
		}
	}

	/** 订单列表 (OrderListManActivity) 的一行: 收货人、电话、时间、金额、编号、状态 */
	@Test
	public void orderListManShowsTheUsersOrder() throws Exception {
		TestApp.behindCheck();
		YidongApplication app = YidongApplication.App;
		// signIn returns the user bean, whose uid goes on the order request.
		String uid = TestApp.signIn("demo", "123456").getUid();
		// 立即购买的订单 (同 WriteUserMsgActivity 发的)
		TestApp.get("shop_buy.json?appid=" + app.getAppid() + "&token=" + app.getToken() + "&shopid=2&pname=" + URLEncoder.encode("刺梨汁", "UTF-8")
				+ "&price=12.5&num=2&username=" + URLEncoder.encode("张三", "UTF-8") + "&telno=13800000001&phone=0859-3220002&address=" + URLEncoder.encode("兴义市桔山大道1号", "UTF-8") + "&uid=" + uid);
		// The order is created straight through the shop_buy.json request, skipping the screens.
		// Its 12.5 × 2 is the 25.0元 amount the list must show.
		Map<String, Object> order = Server.table("orders").get(0);
		OrderListManActivity a = TestApp.start(OrderListManActivity.class, new Intent());
		TestApp.waitForText(a, "订单编号: " + order.get("orderno"));
		String t = TestApp.texts(a);
		// The row must show the receiver name on its own line, the phone parameter, the buy time,
		// the amount and the 等待付款 status of an unpaid order.
		assertTrue(t, t.contains("张三\n") && t.contains("0859-3220002") && t.contains(String.valueOf(order.get("buytime_D"))) && t.contains("25.0元") && t.contains("等待付款"));
	}
}
