/*
 * Tests region picking on SelectRegionActivity and the city pickers, all against backend data that
 * loads asynchronously. The first test waits for the zone list, then chooses a zone and then the
 * "all" street row, and expects a "city-zone" region string and RESULT_OK. The other two pick a
 * city whose service is closed, one from the more-city popup and one from Lindex16Activity's hot
 * grid. They check that nothing changes: not the region, not the appid and not the token. The only
 * outcome is a join prompt that opens a web page, or an expiry toast.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.yd.ydjidongjiaoyu.activity.Lindex16Activity;
import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.SelectRegionActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 选地区: 后台的地区和街道, 选一个; 别的城市的应用状态(到期检查)总被拒 */
@RunWith(RobolectricTestRunner.class)
public class RegionTest {

	@Test
	public void choosingAZoneSetsTheRegion() throws Exception {
		TestApp.behindCheck();
		// Each test begins after TestApp.behindCheck, so the screen starts with the app state the
		// status check leaves behind.
		SelectRegionActivity a = TestApp.start(SelectRegionActivity.class, new Intent());
		ListView zones = (ListView) a.findViewById(R.id.liftListView);
		ListView streets = (ListView) a.findViewById(R.id.rightListView);
		// Zones come from a request, so the lists are polled until a known zone appears rather
		// than read straight after start.
		TestApp.waitUntil(() -> TestApp.rows(zones).contains("安龙"));
		assertTrue(TestApp.rows(zones).startsWith("全部\n兴义\n"));
		// Street rows are grouped under single-letter headers, F then H, so the headers show up as
		// rows between the names.
		assertTrue(TestApp.rows(streets).contains("丰都街道\nF\n黄草街道\nH\n桔山街道"));
		// Rows run 全部, 兴义, 安龙, so position 2 is 安龙, and the street list reloads for it.
		click(zones, 2); // 安龙
		assertTrue(TestApp.rows(streets).contains("栖凤街道"));
		// Row 0 of the street list picks the whole zone, which ends the screen and stores the
		// region as city-zone.
		click(streets, 0); // 全部
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
		assertEquals("黔西南-安龙", YidongApplication.App.getRegion());
	}

	@Test
	public void anotherCitysAppStatusStaysRefused() throws Exception {
		TestApp.behindCheck();
		// The region is saved first so the refusal can be shown to leave it untouched.
		String region = YidongApplication.App.getRegion();
		SelectRegionActivity a = TestApp.start(SelectRegionActivity.class, new Intent());
		a.findViewById(R.id.more_city).performClick();
		// The popup is created after a click and a load, so the test polls the shadow application
		// for the latest popup window.
		TestApp.waitUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView cities = (ListView) pop.getContentView().findViewById(R.id.country_lvcountry);
		assertTrue(TestApp.rows(cities), TestApp.rows(cities).contains("贵阳-南明"));
		// 第 0 行是列表头, 1 是字母 G, 2 是贵阳-南明
		cities.performItemClick(null, 2, 2);
		// Running the main looper lets the dialog that the item click posted actually show before
		// it is fetched.
		ShadowLooper.idleMainLooper();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(TestApp.texts(a).contains("该地区暂未开通服务，是否申请加盟"));
		assertEquals(region, YidongApplication.App.getRegion());
		// The refused city keeps the popup open, so the user can still pick another one.
		assertTrue(pop.isShowing());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(MyWebViewActivity.class.getName(), TestApp.next(a).getComponent().getClassName());
		// Accepting the join prompt opens the web page on top, and the region screen stays alive
		// underneath.
		assertTrue(!a.isFinishing());
	}

	@Test
	public void aRefusedHotCityKeepsTheAppIdAndToken() throws Exception {
		TestApp.behindCheck();
		YidongApplication app = YidongApplication.App;
		// Both credentials are captured before the click, since a refused city must not replace
		// them.
		String appid = app.getAppid(), token = app.getToken();
		// The value 3|16 is the one ScreensTest's LAYOUTS lists for Lindex16Activity.
		app.setLayout("3|16");
		Lindex16Activity a = TestApp.start(Lindex16Activity.class, new Intent());
		a.findViewById(R.id.area).performClick();
		// moreCityPopWindow is read directly and is only non-null once the area click has built
		// the popup.
		TestApp.waitUntil(() -> a.moreCityPopWindow != null);
		GridView hot = (GridView) a.moreCityPopWindow.getContentView().findViewById(R.id.hot_grid);
		hot.getAdapter().getView(1, null, hot).performClick(); // 热门: 贵阳-南明
		// The refusal arrives as a toast after a request, so it is polled for, not asserted
		// straight away.
		TestApp.waitUntil(() -> "该地区使用期限已到期,请联系客服".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(appid, app.getAppid());
		assertEquals(token, app.getToken());
	}

	/**
	 * The row view is built from the adapter so the listener gets a real view; position doubles as
	 * the item id.
	 */
	static void click(ListView l, int position) {
		l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
	}
}
