/*
 * Shared helpers for the Robolectric tests. backend starts or resets the local Server, and
 * behindCheck, modules and signIn load its answers into the YidongApplication singleton as app
 * state. start, next, the wait helpers and the text readers drive and read screens. Call order
 * matters: behindCheck runs backend and stores the appid and token, which modules, signIn and
 * get-based calls then need. Requests answer on other threads, so waitUntil polls the main looper
 * until a condition holds.
 */
package com.yd.ydjidongjiaoyu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.LoadingBean;
import com.yd.ydjidongjiaoyu.beans.UserBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import backend.Server;

/** 测试用: 后台替代服务, 等待请求返回, 应用过了状态检查之后的状态, 读屏幕上的文字 */
public class TestApp {

	/** 启动后台替代服务(每个 JVM 一次), 应用通过 app.url 指向它 */
	public static void backend() {
		try {
			// The system property doubles as the started flag. The first call in a JVM starts the
			// server and publishes its url; later calls only run Server.reset.
			if (System.getProperty("app.url") == null) {
				Server.start(0);
				System.setProperty("app.url", Server.url());
			} else {
				Server.reset();
			}
		} catch (Exception e) {
			// Checked exceptions are rethrown unchecked, so callers need no throws clause for this
			// step.
			throw new RuntimeException(e);
		}
	}

	/** 处理主线程消息, 直到条件成立(请求在后台线程上) */
	public static void waitUntil(BooleanSupplier done) {
		// The deadline is 15 seconds from the call. Each round first idles the main looper, so
		// results posted back from other threads are handled, then checks the condition and sleeps
		// 20 ms.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait quietly without the timeout error, leaving the
				// caller's next assertion to decide.
				return;
			}
		}
		throw new AssertionError("timed out");
	}

	/** 等到屏幕上出现这段文字 */
	public static void waitForText(Activity a, String text) {
		try {
			waitUntil(() -> texts(a).contains(text));
		} catch (AssertionError e) {
			// The timeout is rethrown with the screen's full visible text, so a failure shows what
			// was there instead.
			throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName() + ":\n" + texts(a));
		}
	}

	/** 过了状态检查后应用有的状态: 应用设置, 主题色, token */
	public static void behindCheck() throws Exception {
		backend();
		YidongApplication app = YidongApplication.App;
		// Server.token is called directly with the app's access_id and access_key resources, and
		// its appid and token are stored on the application.
		Map<String, Object> token = Server.token(app.getString(R.string.access_id), app.getString(R.string.access_key));
		app.setAppid((String) token.get("appid"));
		app.setToken((String) token.get("token"));
		JSONObject json = new JSONObject(get("app_get.json?appid=" + app.getAppid() + "&token=" + app.getToken()));
		LoadingBean bean = (LoadingBean) new JsonObjectParse(json.toString(), LoadingBean.class).getObj();
		// Copies the app_get answer into the application: the region, the layout, the whole bean
		// as style bean, and a cleared first-run flag.
		app.localRegion = bean.getRegion();
		app.setLayout(bean.getLayout());
		app.setStyleBean(bean);
		app.setFirstComeIn(false);
		String color = json.getString("color");
		app.setColor(color);
		// Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException
		// otherwise, so the backend's color string must be in such a form.
		app.setThemeHexColor(android.graphics.Color.parseColor(color));
		// The color is also stored as themeColor in app_setting_msg. commit writes synchronously,
		// so a screen started right after sees it.
		app.getSharedPreferences("app_setting_msg", 0).edit().putString("themeColor", color).commit();
	}

	/** 首页模块: LoadingActivity 读 part_get 时按 tid_N 记下的(生活 16, 行业商家 32, 地图 6, 优惠券 5, 评论 12, 分享 21, 收藏 22, 新闻 1, 乡邻圈 26, 商城 3, 短信 7, 关于 8, 邀请 19) */
	public static void modules() throws Exception {
		YidongApplication app = YidongApplication.App;
		// part_get answers an array of parts, each holding a module array. Every module is parsed
		// into a CustomerNavigationBean and routed by its tid_N; unknown tids are dropped.
		org.json.JSONArray parts = new org.json.JSONArray(get("part_get.json?appid=" + app.getAppid() + "&token=" + app.getToken()));
		for (int i = 0; i < parts.length(); i++) {
			org.json.JSONArray m = parts.getJSONObject(i).getJSONArray("module");
			for (int j = 0; j < m.length(); j++) {
				CustomerNavigationBean b = (CustomerNavigationBean) new JsonObjectParse(m.getJSONObject(j).toString(), CustomerNavigationBean.class).getObj();
				// A fresh one-element list is made for each module. For tids stored through
				// setters, a later module with the same tid replaces the earlier one, while tids 1
				// and 26 append to the app's existing lists.
				java.util.ArrayList<CustomerNavigationBean> l = new java.util.ArrayList<CustomerNavigationBean>();
				l.add(b);
				switch (b.getTid_N()) {
				case "16": app.setShop(l); break;
				case "3": app.setCommodity(l); break;
				case "7": app.setSms(l); break;
				case "8": app.setAbous(l); break;
				case "19": app.setInvas(l); break;
				case "32": app.setYellow(l); break;
				case "6": app.setMaps(l); break;
				case "5": app.setCoupon(l); break;
				case "12": app.setPinglunlists(l); break;
				case "21": app.setSharelists(l); break;
				case "22": app.setCollection(l); break;
				case "1": app.getNews().add(b); break;
				case "26": app.getmLocal().add(b); app.setCircle(l); break;
				default: break;
				}
			}
		}
	}

	/** 登录后的状态(LoginActivity 登录成功时设置的) */
	public static UserBean signIn(String account, String password) throws Exception {
		YidongApplication app = YidongApplication.App;
		JSONObject json = new JSONObject(get("login_get.json?appid=" + app.getAppid() + "&token=" + app.getToken()
				+ "&account=" + account + "&password=" + password));
		UserBean user = (UserBean) new JsonObjectParse(json.toString(), UserBean.class).getObj();
		// The parsed user is also returned so tests can read its fields.
		app.setCurrentBean(user);
		app.setOldPD(password);
		app.setUid(user.getUid());
		app.setUserName(account);
		app.setUserPassword(password);
		return user;
	}

	public static String get(String path) throws Exception {
		// Fetches Server.url() + path and returns the whole body read as UTF-8. The \A delimiter
		// makes next() return everything in one token; an empty body makes next() throw
		// NoSuchElementException.
		try (InputStream in = new URL(Server.url() + path).openStream()) {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup drives the activity through create, start, resume and visible, so the returned
		// activity is already showing.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** 下一个被打开的界面 */
	public static Intent next(Activity a) {
		// Consumes the next recorded start intent, so a second call returns the one after it, or
		// null when none is left.
		return Shadows.shadowOf(a).getNextStartedActivity();
	}

	/** 界面上(和最上面的对话框里)看得见的文字 */
	public static String texts(Activity a) {
		StringBuilder sb = new StringBuilder();
		// Collects the activity's window first, then the latest dialog only while it is showing; a
		// dismissed dialog adds nothing.
		collect(a.getWindow().getDecorView(), sb);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			collect(d.getWindow().getDecorView(), sb);
		}
		return sb.toString();
	}

	/** 列表各行的文字(由它的 adapter 做出的行, 列表在屏幕外时也算) */
	public static String rows(android.widget.AdapterView<?> list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built anew with a null convertView, and the loop is bounded by the
			// adapter's count rather than the list's children.
			collect(list.getAdapter().getView(i, null, list), sb);
		}
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		// A view that is INVISIBLE or GONE is skipped along with its whole subtree.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only non-empty texts are added, each followed by a newline, which makes exact
		// comparisons such as "全部\n食品\n" possible. Buttons and EditTexts are TextViews, so their
		// text counts too.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), sb);
			}
		}
	}
}
