/*
 * Checks the home templates, which list the backend's parts (the "parts" table served by
 * part_get), and what tapping a part opens. Each test picks a layout string, starts the matching
 * home activity and waits for part names to appear before touching its views. Screens started by a
 * tap are read from Robolectric's record of started intents: peek looks without removing, and
 * TestApp.next reads the intent for the next step. The empty-part test adds a row to the shared
 * Server table; tapEnds then checks both the toast and that the thread the tap started has ended.
 * module rebuilds, from the live part list, the extras a module tap carries.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.yd.ydjidongjiaoyu.activity.BindexActivity;
import com.yd.ydjidongjiaoyu.activity.ClassifyIndexActivity;
import com.yd.ydjidongjiaoyu.activity.ImgindexActivity;
import com.yd.ydjidongjiaoyu.activity.IndexActivity;
import com.yd.ydjidongjiaoyu.activity.Lindex12Activity;
import com.yd.ydjidongjiaoyu.activity.Lindex16Activity;
import com.yd.ydjidongjiaoyu.activity.Lindex3Activity;
import com.yd.ydjidongjiaoyu.activity.Lindex8Activity;
import com.yd.ydjidongjiaoyu.activity.LindexActivity;
import com.yd.ydjidongjiaoyu.activity.ListActivity;
import com.yd.ydjidongjiaoyu.activity.LoadingActivity;
import com.yd.ydjidongjiaoyu.activity.NewsActivity;
import com.yd.ydjidongjiaoyu.activity.SearchActivity;
import com.yd.ydjidongjiaoyu.activity.SindexActivity;
import com.yd.ydjidongjiaoyu.activity.SindexAdapter;
import com.yd.ydjidongjiaoyu.activity.SearchNewsDetailActivity;
import com.yd.ydjidongjiaoyu.activity.TextIndexActivity;
import com.yd.ydjidongjiaoyu.activity.TextindexAdapter;
import com.yd.ydjidongjiaoyu.adapter.IndexAdapter;
import com.yd.ydjidongjiaoyu.adapter.Lindex12Adapter;
import com.yd.ydjidongjiaoyu.adapter.Lindex3Adapter;
import com.yd.ydjidongjiaoyu.adapter.Lindex3bAdapter;
import com.yd.ydjidongjiaoyu.adapter.Lindex8Adapter;
import com.yd.ydjidongjiaoyu.adapter.Lindex9Adapter;
import com.yd.ydjidongjiaoyu.adapter.LindexAdapter;
import com.yd.ydjidongjiaoyu.adapter.ZjjnAdapter1;
import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.json.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import backend.Server;

/** 首页模板: 应用的版式 (后台 layout "1") 打开 LindexActivity, 它列出后台的首页栏目, 点一栏打开它第一个模块的界面 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void homeListsTheBackendsPartsAndOpensAModule() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		// 过了检查后 LoadingActivity.getIndex 按版式打开首页
		LoadingActivity from = Robolectric.buildActivity(LoadingActivity.class).get();
		// getIndex runs on a built but unstarted LoadingActivity; only the intent it starts is
		// checked, so layout "1" must lead to LindexActivity.
		LoadingActivity.getIndex(from);
		Intent home = TestApp.next(from);
		assertEquals(LindexActivity.class.getName(), home.getComponent().getClassName());

		LindexActivity a = TestApp.start(LindexActivity.class, home);
		// Waits for the last part name before reading all texts, so the assertions below see the
		// whole list.
		TestApp.waitForText(a, "生活服务");
		// A leading newline lets "\n新闻\n" match even when the module name is the first line.
		String t = "\n" + TestApp.texts(a);
		assertTrue(t, t.contains("本地资讯") && t.contains("同城商城"));
		// 每栏显示它第一个模块的名字
		assertTrue(t, t.contains("\n新闻\n") && t.contains("\n商城\n") && t.contains("\n地图\n"));

		// 点 "本地资讯": 第一个模块是新闻 (tid 1), 打开新闻列表, 带上这一栏的模块
		ListView list = (ListView) a.findViewById(R.id.gridview);
		list.getChildAt(0).performClick();
		// The wait on peek allows the screen to be started after performClick returns; peek leaves
		// the intent in place for TestApp.next.
		TestApp.waitUntil(() -> peek(a) != null);
		Intent news = TestApp.next(a);
		assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("本地资讯", news.getStringExtra("name"));
		@SuppressWarnings("unchecked")
		ArrayList<CustomerNavigationBean> data = (ArrayList<CustomerNavigationBean>) news.getSerializableExtra("data");
		// The extras carry all five modules of the tapped part, not only the one opened; the first
		// is tid "1".
		assertEquals(5, data.size());
		assertEquals("1", data.get(0).getTid_N());
	}

	/** 首页的搜索按钮 (不带 TAG) 打开常用搜索; 输入 "停水" 点 "资讯", 列出搜到的新闻 */
	@Test
	public void homeSearchFindsNews() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		LindexActivity a = TestApp.start(LindexActivity.class, new Intent(YidongApplication.App, LindexActivity.class));
		a.findViewById(R.id.btn).performClick();
		// No TAG extra is set, which selects the common search.
		SearchActivity s = TestApp.start(SearchActivity.class, TestApp.next(a));
		((EditText) s.findViewById(R.id.input)).setText("停水");
		// The "left" button searches news for the typed word; results must hold the matching
		// notice and not the unrelated guide.
		s.findViewById(R.id.left).performClick();
		TestApp.waitForText(s, "本周停水通知");
		assertFalse(TestApp.texts(s).contains("社保卡办理指南"));
	}

	/** 文字首页 (版式 3|6) 每个栏目列一次, 热点在翻页里, 点一张打开它的详情 */
	@Test
	public void textIndexListsEachPartOnce() throws Exception {
		TestApp.behindCheck();
		Intent i = new Intent(YidongApplication.App, TextIndexActivity.class);
		i.putExtra("layout", "3|6");
		TextIndexActivity a = TestApp.start(TextIndexActivity.class, i);
		TestApp.waitForText(a, "同城商城");
		// Sleeps, then drains the main looper, so work posted after the first text appeared has
		// run before the rows are read.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		String rows = TestApp.rows((GridView) a.findViewById(R.id.gridview));
		// indexOf equal to lastIndexOf means the name has no second occurrence; the rows string is
		// the failure message.
		assertEquals(rows, rows.indexOf("同城商城"), rows.lastIndexOf("同城商城"));
		ViewPager hot = (ViewPager) a.findViewById(R.id.viewPager_home_top);
		// The hot pager fills after its own load; its first page must open
		// SearchNewsDetailActivity.
		TestApp.waitUntil(() -> hot.getChildCount() > 0);
		hot.getChildAt(0).performClick();
		assertEquals(SearchNewsDetailActivity.class.getName(), TestApp.next(a).getComponent().getClassName());
	}

	/** 名片版式的首页 (3|12 列出栏目, 3|13 记下栏目): 没人登录时也读完后台的栏目 (栏目里有关于我们, 要去取名片) */
	@Test
	public void cardHomesReadThePartsWithNobodySignedIn() throws Exception {
		TestApp.behindCheck();
		// The application layout and the intent extra are set to the same string before each
		// start.
		YidongApplication.App.setLayout("3|12");
		Lindex12Activity a = TestApp.start(Lindex12Activity.class, new Intent(YidongApplication.App, Lindex12Activity.class).putExtra("layout", "3|12"));
		TestApp.waitForText(a, "同城商城");
		YidongApplication.App.setLayout("3|13");
		// Clearing index beans first means the wait passes only on beans read by this
		// ListActivity, not those left by Lindex12Activity.
		YidongApplication.App.setIndexBeans(null);
		TestApp.start(ListActivity.class, new Intent(YidongApplication.App, ListActivity.class).putExtra("layout", "3|13"));
		// Index 1 must be "同城商城", so at least two parts were stored in backend order.
		TestApp.waitUntil(() -> YidongApplication.App.getIndexBeans() != null && YidongApplication.App.getIndexBeans().size() > 1
				&& YidongApplication.App.getIndexBeans().get(1).getName().equals("同城商城"));
	}

	/** 版式 3|8 的格子用栏目的图标做底图 */
	@Test
	public void lindex8TilesShowTheirPartsIcon() throws Exception {
		TestApp.behindCheck();
		YidongApplication.App.setLayout("3|8");
		Lindex8Activity a = TestApp.start(Lindex8Activity.class, new Intent(YidongApplication.App, Lindex8Activity.class).putExtra("layout", "3|8"));
		android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) a.findViewById(R.id.gridview);
		// The adapter arrives asynchronously; tile 0 is built from it only once it has at least
		// one item.
		TestApp.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		View tile = grid.getAdapter().getView(0, null, grid);
		// iv2's background is set when the icon arrives, so it is awaited instead of asserted.
		TestApp.waitUntil(() -> tile.findViewById(R.id.iv2).getBackground() != null);
	}

	/** 名片首页按返回键: 问 "确认退出!", 界面不关 */
	@Test
	public void backOnTheHomeAsksBeforeLeaving() throws Exception {
		TestApp.behindCheck();
		YidongApplication.App.setLayout("3|12");
		Lindex12Activity a = TestApp.start(Lindex12Activity.class, new Intent(YidongApplication.App, Lindex12Activity.class).putExtra("layout", "3|12"));
		TestApp.waitForText(a, "同城商城");
		// A full press is sent, DOWN then UP; the screen must stay open and show "确认退出!".
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(a.isFinishing());
		assertTrue(TestApp.texts(a).contains("确认退出!"));
	}

	/** 没有模块的栏目: 各首页模板点它提示 "该模块没有数据", 点时起的线程随后结束 */
	@Test
	@SuppressWarnings("unchecked")
	public void aPartWithoutModulesToastsAndItsTapThreadEnds() throws Exception {
		TestApp.behindCheck();
		// A part with an empty module list; the name lets each layout's rows be searched for it.
		Map<String, Object> part = new HashMap<String, Object>();
		part.put("id_N", "5");
		part.put("name", "空栏目");
		part.put("module", new ArrayList<Object>());
		// Appended to the shared parts table, so it is the last row each home lists, which is why
		// the last adapter position is tapped.
		Server.table("parts").add(part);
		// Each row holds the home activity, its layout string, and the class whose inner-class
		// thread runs the tap: the adapter, or BindexActivity itself.
		Object[][] homes = { { LindexActivity.class, "3|1", LindexAdapter.class }, { Lindex12Activity.class, "3|12", Lindex12Adapter.class },
				{ Lindex16Activity.class, "3|16", ZjjnAdapter1.class }, { IndexActivity.class, "1", IndexAdapter.class }, { ImgindexActivity.class, "3|5", Lindex9Adapter.class },
				{ SindexActivity.class, "3|2", SindexAdapter.class }, { TextIndexActivity.class, "3|6", TextindexAdapter.class }, { Lindex8Activity.class, "3|8", Lindex8Adapter.class },
				{ Lindex3Activity.class, "3|3", Lindex3Adapter.class } };
		for (Object[] h : homes) {
			YidongApplication.App.setLayout((String) h[1]);
			android.app.Activity a = TestApp.start((Class<android.app.Activity>) h[0], new Intent(YidongApplication.App, (Class<?>) h[0]).putExtra("layout", (String) h[1]));
			android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) a.findViewById(R.id.gridview);
			TestApp.waitUntil(() -> list.getAdapter() != null && TestApp.rows(list).contains("空栏目"));
			// The tile is built from the adapter at the last position rather than taken from the
			// list's laid-out children.
			tapEnds(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), (Class<?>) h[2]);
		}
		// 3|3 的右列 (Lindex3bAdapter) 放单数栏目, 3|4 (BindexActivity) 第六栏有模块才画出格子: 空栏目挪到第二, 末尾加一栏有模块的
		Server.table("parts").remove(part);
		// Moved to index 1; 3|3 puts odd-numbered parts in its right column, so this part becomes
		// position 0 of gridview2.
		Server.table("parts").add(1, part);
		// A copy of the first part's map with id_N "6", appended so the 3|4 home has a sixth part
		// with modules and draws its tiles.
		Map<String, Object> sixth = new HashMap<String, Object>(Server.table("parts").get(0));
		sixth.put("id_N", "6");
		Server.table("parts").add(sixth);
		YidongApplication.App.setLayout("3|3");
		android.widget.AdapterView<?> right = (android.widget.AdapterView<?>) TestApp.start(Lindex3Activity.class, new Intent(YidongApplication.App, Lindex3Activity.class).putExtra("layout", "3|3")).findViewById(R.id.gridview2);
		TestApp.waitUntil(() -> right.getAdapter() != null && TestApp.rows(right).contains("空栏目"));
		tapEnds(right.getAdapter().getView(0, null, right), Lindex3bAdapter.class);
		YidongApplication.App.setLayout("3|4");
		BindexActivity b = TestApp.start(BindexActivity.class, new Intent(YidongApplication.App, BindexActivity.class));
		TestApp.waitForText(b, "空栏目");
		// In BindexActivity the empty part's tile is the second child of the first row group in
		// main_view.
		tapEnds(((ViewGroup) ((ViewGroup) b.findViewById(R.id.main_view)).getChildAt(0)).getChildAt(1), BindexActivity.class);
	}

	/** 点一格: 提示 "该模块没有数据", 点时起的线程 (cls 的内部类) 随后结束 */
	private static void tapEnds(View tile, Class<?> cls) {
		// Count taken before the tap, so the wait needs a new toast rather than one left from an
		// earlier tile.
		int shown = ShadowToast.shownToastCount();
		tile.performClick();
		TestApp.waitUntil(() -> ShadowToast.shownToastCount() > shown);
		assertEquals("该模块没有数据", ShadowToast.getTextOfLatestToast());
		// Threads are matched by their own class: no live Thread may be an inner or anonymous
		// class of cls (cls name plus "$").
		String tap = cls.getName() + "$";
		TestApp.waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().startsWith(tap)));
	}

	@Test
	public void classifyPageShowsTheWeatherOfTheAppsCity() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		// 底部菜单 "分类" (BottomActivity) 打开的: 新闻栏目, 名字
		Bundle b = new Bundle();
		// Same extras as the bottom menu's "分类": the app's news modules as "data" and that title.
		b.putSerializable("data", YidongApplication.App.getNews());
		ClassifyIndexActivity a = TestApp.start(ClassifyIndexActivity.class, new Intent().putExtras(b).putExtra("name", "分类"));
		// Passes once the weather for the app's city, the 6~15℃ range, is on screen.
		TestApp.waitForText(a, "6~15℃");
	}

	/**
	 * Returns the next started intent without removing it, or null while nothing has been started.
	 */
	static Intent peek(android.app.Activity a) {
		return org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity();
	}

	/** ChildAdapter 打开首页栏目里的一个模块时给的: 栏目的模块 (data), 点的模块 (currentNavigaiton), 模块名 (name) */
	static Intent module(Class<?> cls, String tid) throws Exception {
		YidongApplication app = YidongApplication.App;
		// Reads the parts live with the app's appid and token, so any change made to the Server
		// tables shows up here.
		JSONArray parts = new JSONArray(TestApp.get("part_get.json?appid=" + app.getAppid() + "&token=" + app.getToken()));
		for (int i = 0; i < parts.length(); i++) {
			JSONArray m = parts.getJSONObject(i).getJSONArray("module");
			ArrayList<CustomerNavigationBean> data = new ArrayList<CustomerNavigationBean>();
			CustomerNavigationBean cur = null;
			for (int j = 0; j < m.length(); j++) {
				// Every module of the part goes into data; cur keeps the last module whose tid_N
				// matches, as a later match overwrites it.
				data.add((CustomerNavigationBean) new JsonObjectParse(m.getJSONObject(j).toString(), CustomerNavigationBean.class).getObj());
				if (tid.equals(data.get(j).getTid_N())) {
					cur = data.get(j);
				}
			}
			// The first part containing the tid wins; later parts are not read.
			if (cur != null) {
				cur.setClicked(true);
				Intent in = new Intent(app, cls);
				Bundle b = new Bundle();
				b.putSerializable("data", data);
				b.putSerializable("currentNavigaiton", cur);
				in.putExtras(b);
				// name is the module's title, not the part's name.
				in.putExtra("name", cur.getTitle());
				return in;
			}
		}
		// No part has a module with this tid.
		throw new AssertionError("no module " + tid);
	}
}
