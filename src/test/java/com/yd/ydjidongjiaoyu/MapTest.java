/*
 * Exercises the map screens built on MapView: markers from the backend's maps table, the popup
 * shown for a tapped marker, the about-us and life-service maps, and MyUtil.gps2m. tap sends one
 * ACTION_UP to the map at pixel coordinates taken from the map's projection. popup finds the popup
 * as the view under the MapView that holds gym_name. The tests tap once well away from a marker to
 * hide the popup and once on it to show it.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.yd.ydjidongjiaoyu.activity.AboutUsMapActivity;
import com.yd.ydjidongjiaoyu.activity.IndexActivity;
import com.yd.ydjidongjiaoyu.activity.JZShengHuoDetailActivity;
import com.yd.ydjidongjiaoyu.activity.JZShengHuoMapActivity;
import com.yd.ydjidongjiaoyu.activity.LifeMapActivity;
import com.yd.ydjidongjiaoyu.beans.LifeDetailBean;
import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.activity.MerchantsActivity;
import com.yd.ydjidongjiaoyu.activity.MyMapActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Server;

/** 地图: 后台的地图标点, 点标点弹出它的名称地址; 生活服务商家的地图; 距离规则 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	@Test
	public void markersFromTheBackendAndTheirPopup() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		// 同 Lindex10Activity: 栏目的模块列表和名称
		Bundle b = new Bundle();
		// Same extras as the layout that opens the map: the app's map modules and the title "地图".
		b.putSerializable("data", YidongApplication.App.getMaps());
		MyMapActivity a = TestApp.start(MyMapActivity.class, new Intent().putExtras(b).putExtra("name", "地图"));
		MapView map = (MapView) a.findViewById(R.id.mapview);
		TestApp.waitForText(a, "兴义同城网络公司");
		// 标点在 (25.09, 104.90), 地图以它为中心
		GeoPoint p = new GeoPoint(25090000, 104900000);
		assertEquals(p.getLatitudeE6(), map.getMapCenter().getLatitudeE6());
		assertEquals(p.getLongitudeE6(), map.getMapCenter().getLongitudeE6());

		// 点空白处: 弹窗收起; 点标点: 弹窗显示它的名称和地址
		Point at = map.getProjection().toPixels(p, null);
		// 150 px right and down from the marker is empty map and must hide the popup; 5 px above
		// its point hits the marker.
		tap(map, at.x + 150, at.y + 150);
		assertEquals(View.GONE, popup(a).getVisibility());
		tap(map, at.x, at.y - 5);
		assertEquals(View.VISIBLE, popup(a).getVisibility());
		// The popup fields are filled from the tapped marker's record.
		assertEquals("兴义市桔山大道1号", ((TextView) a.findViewById(R.id.gym_address)).getText().toString());
		// 点弹窗: 打开商家
		popup(a).performClick();
		assertEquals(MerchantsActivity.class.getName(), TestApp.next(a).getComponent().getClassName());
	}

	/** 地图记录里没有经纬度 ("map"): 提示, 不崩溃 */
	@Test
	public void markersWithoutCoordinatesAreReported() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		for (Map<String, Object> r : Server.table("maps")) {
			// Every maps row loses its "map" field before the screen requests them.
			r.remove("map");
		}
		Bundle b = new Bundle();
		b.putSerializable("data", YidongApplication.App.getMaps());
		TestApp.start(MyMapActivity.class, new Intent().putExtras(b).putExtra("name", "地图"));
		// The missing coordinates must be reported with this toast rather than stopping the
		// screen.
		TestApp.waitUntil(() -> "数据中没有包含经纬度信息...".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** 关于我们的地图再打开一次 (名片在另一处): 点它的标点弹出公司名称 */
	@Test
	public void aboutUsMapOpenedAgainShowsItsMarker() throws Exception {
		TestApp.behindCheck();
		// 同 AboutUsActivity: 名片和它的经纬度
		TestApp.start(AboutUsMapActivity.class, new Intent().putExtras(ScreensTest.bundle(new String[] { "", "currentBean=cards:BusinessCardBean", "latitude=~25.09", "longtitude=~104.9" })));
		AboutUsMapActivity a = TestApp.start(AboutUsMapActivity.class,
				new Intent().putExtras(ScreensTest.bundle(new String[] { "", "currentBean=cards:BusinessCardBean", "latitude=~25.12", "longtitude=~104.95" })));
		MapView map = (MapView) a.findViewById(R.id.mapview);
		// The marker is placed at the second opening's 25.12 and 104.95, in microdegrees.
		Point at = map.getProjection().toPixels(new GeoPoint(25120000, 104950000), null);
		tap(map, at.x + 150, at.y + 150);
		assertEquals(View.GONE, popup(a).getVisibility());
		tap(map, at.x, at.y - 5);
		assertEquals(View.VISIBLE, popup(a).getVisibility());
		assertEquals("兴义同城网络公司", ((TextView) a.findViewById(R.id.gym_name)).getText().toString());
	}

	/** 生活服务详情的地址打开这家的地图; 地图底部菜单的 "生活服务" (第一个模块是地图, tid 6) 再打开这家的地图 */
	@Test
	public void lifeServiceMapsMenuReopensTheSameBusinesssMap() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		// IndexActivity is set up only to store the bottom menu modules, which getIndexThreeBean
		// then returns.
		Robolectric.buildActivity(IndexActivity.class, new Intent()).setup(); // 首页: 记下底部菜单的模块
		TestApp.waitUntil(() -> YidongApplication.App.getIndexThreeBean() != null);
		JZShengHuoDetailActivity d = UnstartedLocalScreensTest.lifeDetail();
		d.findViewById(R.id.address).performClick();
		JZShengHuoMapActivity m = TestApp.start(JZShengHuoMapActivity.class, TestApp.next(d));
		assertEquals("兴义快餐店", ((TextView) m.findViewById(R.id.gym_name)).getText().toString());
		// menu3 is the bottom item whose first module is the map (tid 6); it must reopen this
		// business's map.
		m.findViewById(R.id.menu3).performClick();
		Intent again = TestApp.next(m);
		assertEquals(JZShengHuoMapActivity.class.getName(), again.getComponent().getClassName());
		m = TestApp.start(JZShengHuoMapActivity.class, again);
		assertEquals("兴义市沙井街5号", ((TextView) m.findViewById(R.id.gym_address)).getText().toString());
		// 生活详情的地图 (LifeMapActivity) 的同一个菜单也再打开这家的地图
		LifeDetailBean b = (LifeDetailBean) new JsonObjectParse("{cname:'兴义快餐店',mapData:[{item_id:'0',item_name:'104.9'},{item_id:'1',item_name:'25.09'}]}", LifeDetailBean.class).getObj();
		LifeMapActivity l = TestApp.start(LifeMapActivity.class, new Intent().putExtra("currentBean", b));
		l.findViewById(R.id.menu3).performClick();
		// Starting the next intent must not throw; nothing else is checked.
		TestApp.start(LifeMapActivity.class, TestApp.next(l));
	}

	@Test
	public void gps2mIsTheGreatCircleDistanceInMetres() {
		assertEquals(0, MyUtil.gps2m(25.09, 104.90, 25.09, 104.90), 0.001);
		// 纬度差 0.01 度约 1113 米; 经度差在纬度 25 度上短些
		assertEquals(1113, MyUtil.gps2m(25.09, 104.90, 25.10, 104.90), 2);
		assertEquals(1008, MyUtil.gps2m(25.09, 104.90, 25.09, 104.91), 2);
		// The distance is the same in either direction.
		assertEquals(MyUtil.gps2m(25.09, 104.90, 26.5, 106.7), MyUtil.gps2m(26.5, 106.7, 25.09, 104.90), 0.001);
	}

	static View popup(android.app.Activity a) {
		// Walks up from gym_name to the view directly under the MapView; gym_name must sit inside
		// the map's popup.
		View v = a.findViewById(R.id.gym_name);
		while (!(v.getParent() instanceof MapView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	static void tap(MapView map, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// A lone UP event with equal down and event times and no DOWN before it; the map must act
		// on the UP alone.
		map.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}
}
