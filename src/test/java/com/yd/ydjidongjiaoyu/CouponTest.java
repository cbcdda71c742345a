/*
 * Coupon and points tests against the backend `coupontakes`, `orders` and `users` tables. The
 * first test takes a coupon through the list, detail and popup screens, and a second take is
 * refused. The second test takes a coupon by a direct request, then places a buy-now order using
 * that coupon. The third test exchanges points for goods until the balance runs short.
 * Screen-to-screen results are delivered by hand with Robolectric shadows.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.yd.ydjidongjiaoyu.activity.CommodityDetailActivity;
import com.yd.ydjidongjiaoyu.activity.CouponDetailActivity;
import com.yd.ydjidongjiaoyu.activity.CouponListActivity;
import com.yd.ydjidongjiaoyu.activity.IntegralDetailActivity;
import com.yd.ydjidongjiaoyu.activity.IntegralGoodsActivity;
import com.yd.ydjidongjiaoyu.activity.IntegralIndexActivity;
import com.yd.ydjidongjiaoyu.activity.MyCouponsActivity;
import com.yd.ydjidongjiaoyu.activity.WriteUserMsgActivity;
import com.yd.ydjidongjiaoyu.beans.UserBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Map;

import backend.Server;

/** 优惠券: 列表, 详情, 领取 (重复领取被拒), 我的卡券; 积分商城和兑换 */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

	@Test
	public void takeCouponShowsInMyCouponsAndSecondTakeIsRefused() throws Exception {
		ArrayList<CustomerNavigationBean> nav = MallTest.shopState();
		TestApp.signIn("demo", "123456");
		// 栏目格子点 "优惠券" (NavigationColumnAdapter 带的 extras)
		Intent intent = new Intent(YidongApplication.App, CouponListActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("data", nav);
		// `currentNavigaiton` is the extra key as the column adapter spells it; entry 1 of the
		// navigation data is the selected column.
		b.putSerializable("currentNavigaiton", nav.get(1));
		intent.putExtras(b);
		intent.putExtra("name", "同城商城");
		CouponListActivity list = TestApp.start(CouponListActivity.class, intent);
		TestApp.waitForText(list, "满50减10");
		MallTest.click(list, "满50减10");
		CouponDetailActivity d = TestApp.start(CouponDetailActivity.class, TestApp.next(list));
		TestApp.waitForText(d, "有效期限： 2026-12-01~2099-12-31");
		// 领取: 弹出的框带着用户的手机号, 确定后记进后台
		d.findViewById(R.id.iv_repot).performClick();
		PopupWindow pop = Shadows.shadowOf(YidongApplication.App).getLatestPopupWindow();
		EditText phone = (EditText) pop.getContentView().findViewById(R.id.coupon_phone);
		// The phone field is prefilled with the signed-in account's number.
		assertEquals("13800000001", phone.getText().toString());
		// A number that is too short is refused with a toast, and no take is recorded.
		phone.setText("1380000");
		pop.getContentView().findViewById(R.id.coup_ok).performClick();
		CartOrderTest.waitToast("请输入有效的手机号码");
		phone.setText("13800000001");
		pop.getContentView().findViewById(R.id.coup_ok).performClick();
		CartOrderTest.waitToast("短信已经发送");
		assertEquals(1, Server.table("coupontakes").size());
		// `coupon_id_N` "1" is the coupon opened from the list.
		assertEquals("1", Server.table("coupontakes").get(0).get("coupon_id_N"));
		// 再领一次被拒
		d.findViewById(R.id.iv_repot).performClick();
		// The earlier popup reference is clicked again, so its confirm button must still send the
		// take request. The backend refuses it and the count stays at 1.
		pop.getContentView().findViewById(R.id.coup_ok).performClick();
		CartOrderTest.waitToast("你已获取过该优惠卷！");
		assertEquals(1, Server.table("coupontakes").size());
		// 我的卡券: 未使用的一栏里有它
		Intent mine = new Intent(YidongApplication.App, MyCouponsActivity.class);
		mine.putExtra("titleName", "我的卡卷");
		MyCouponsActivity my = TestApp.start(MyCouponsActivity.class, mine);
		TestApp.waitForText(my, "满50减10");
		assertTrue(TestApp.texts(my).contains("￥ 10"));
	}

	/** 下单时选一张领到的券: 合计减去面额, 订单记下这张券, 券变成已使用 */
	@Test
	public void orderWithAChosenCoupon() throws Exception {
		TestApp.behindCheck();
		UserBean user = TestApp.signIn("demo", "123456");
		YidongApplication app = YidongApplication.App;
		// 领券 (CouponDetailActivity 发的请求)
		TestApp.get("coupon_post.json?appid=" + app.getAppid() + "&token=" + app.getToken() + "&uid=" + user.getUid()
				+ "&username=demo&phone=13800000001&coupon_id_N=1&clientno=");
		// 立即购买 (CommodityDetailActivity 带的 extras)
		Intent buy = new Intent(app, WriteUserMsgActivity.class);
		buy.putExtra("flag", CommodityDetailActivity.class.getName());
		buy.putExtra("shopid", "1");
		buy.putExtra("pname", "兴义糯米饭礼盒");
		buy.putExtra("price", "35.00");
		buy.putExtra("num", "1");
		WriteUserMsgActivity w = TestApp.start(WriteUserMsgActivity.class, buy);
		w.findViewById(R.id.coupon_tv).performClick();
		Intent choose = TestApp.next(w);
		MyCouponsActivity my = TestApp.start(MyCouponsActivity.class, choose);
		TestApp.waitForText(my, "满50减10");
		View row = MallTest.find(my.getWindow().getDecorView(), "满50减10");
		// Climbs from the matched text view to the row that is a direct child of the ListView, so
		// `getPositionForView` can resolve its position.
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView lv = (ListView) row.getParent();
		// The item id passed is 0; the coupon is picked by position.
		lv.performItemClick(row, lv.getPositionForView(row), 0);
		assertTrue(my.isFinishing());
		// The chooser's result intent goes back to the form with `RESULT_OK`, which applies the
		// coupon to the total.
		Shadows.shadowOf(w).receiveResult(choose, Activity.RESULT_OK, Shadows.shadowOf(my).getResultIntent());
		// 35.00 minus the 10 coupon gives 25.00. The order stores 25.0 as its price and 10.0 as
		// the coupon money.
		assertTrue(TestApp.texts(w).contains("合计：￥25.00"));
		w.findViewById(R.id.btn_ok).performClick();
		CartOrderTest.waitToast("提交订单成功!");
		Map<String, Object> order = Server.table("orders").get(0);
		assertEquals("25.0", order.get("orderprice_N"));
		assertEquals("10.0", order.get("couponmoney_N"));
		// Using the coupon in an order marks its take row's status "true".
		assertEquals("true", Server.table("coupontakes").get(0).get("status"));
	}

	/** 积分商城: 积分和可兑换的商品; 兑换扣积分, 积分不够被拒; 我的物品里有兑到的 */
	@Test
	public void exchangePointsForGoods() throws Exception {
		TestApp.behindCheck();
		TestApp.signIn("demo", "123456");
		IntegralIndexActivity index = TestApp.start(IntegralIndexActivity.class, new Intent());
		TestApp.waitForText(index, "兴义糯米饭礼盒");
		// The balance shown before exchanging is 500.
		TestApp.waitForText(index, "500");
		MallTest.click(index, "兴义糯米饭礼盒");
		Intent intent = TestApp.next(index);
		assertEquals("0", intent.getStringExtra("sate"));
		IntegralDetailActivity d = TestApp.start(IntegralDetailActivity.class, intent);
		TestApp.waitForText(d, "库存: 10");
		d.findViewById(R.id.exchange).performClick();
		CartOrderTest.waitToast("兑换成功");
		// The item costs 300 points, so the balance drops from 500 to 200 and stock goes from 10
		// to 9.
		assertEquals("200", Server.table("users").get(0).get("point"));
		TestApp.waitForText(d, "库存: 9");
		d.findViewById(R.id.exchange).performClick();
		// 200 is less than 300, so the second exchange is refused and the balance stays 200.
		CartOrderTest.waitToast("您的积分不足以兑购此商品，快去赚积分吧！");
		assertEquals("200", Server.table("users").get(0).get("point"));
		// 我的物品
		index.findViewById(R.id.goods_ll).performClick();
		IntegralGoodsActivity goods = TestApp.start(IntegralGoodsActivity.class, TestApp.next(index));
		TestApp.waitForText(goods, "300积分");
		assertTrue(TestApp.texts(goods).contains("兴义糯米饭礼盒"));
		assertTrue(TestApp.texts(goods).contains("兑换成功"));
	}
}
