/*
 * Drives the app from the loading screen into the home screen, then through each bottom tab, each
 * home grid entry, a news item with its share dialog, and the login form, using simulated taps at
 * view centres on a 360x740 dp screen. Every screen reached goes through fits, which idles the
 * main looper and walks the view tree with check. check asserts through onScreen that each visible
 * control has non-zero size and lies inside the root view. open chains touch, a wait for a started
 * activity and the building of that activity, so each screen it returns is where the next taps
 * happen.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CircleActivity;
import com.yd.ydjidongjiaoyu.activity.ClassifyIndexActivity;
import com.yd.ydjidongjiaoyu.activity.LindexActivity;
import com.yd.ydjidongjiaoyu.activity.LoadingActivity;
import com.yd.ydjidongjiaoyu.activity.LocalBusinessActivity;
import com.yd.ydjidongjiaoyu.activity.LoginNewActivity;
import com.yd.ydjidongjiaoyu.activity.NewsActivity;
import com.yd.ydjidongjiaoyu.activity.PersonalCenterActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.widget.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** 360 x 740 dp 的手机上从首页起用手指走: 每个界面上代码用到的控件都在屏幕上、不是 0 像素, 点它的中心点得到它 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkTest {

	@Test
	public void everyScreenOnTheWayFromTheHomeFitsAndAnswersTouches() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		LoadingActivity from = Robolectric.buildActivity(LoadingActivity.class).get();
		LoadingActivity.getIndex(from);
		Intent home = TestApp.next(from);
		LindexActivity a = fits(TestApp.start(LindexActivity.class, home));
		TestApp.waitForText(a, "生活服务");

		// 底部各栏
		assertEquals(LocalBusinessActivity.class, open(a, R.id.menu1).getClass());
		assertEquals(CircleActivity.class, open(a, R.id.menu2).getClass());
		assertEquals(ClassifyIndexActivity.class, open(a, R.id.menu3).getClass());
		assertEquals(PersonalCenterActivity.class, open(a, R.id.menu4).getClass());
		// 首页其余各栏
		for (int i = 1; i < ((ViewGroup) a.findViewById(R.id.gridview)).getChildCount(); i++) {
			open(a, ((ViewGroup) a.findViewById(R.id.gridview)).getChildAt(i));
		}
		// 首页第一栏 -> 新闻列表 -> 一条新闻 -> 分享
		NewsActivity news = (NewsActivity) open(a, ((ViewGroup) a.findViewById(R.id.gridview)).getChildAt(0));
		// getChildAt(0) below needs a row that is already there; on an empty list it would return
		// null.
		TestApp.waitUntil(() -> ((AbsListView) news.findViewById(R.id.listview)).getChildCount() > 0);
		fits(news);
		Activity detail = open(news, ((ViewGroup) news.findViewById(R.id.listview)).getChildAt(0));
		// 分享: 分享对话框
		touch(detail, detail.findViewById(R.id.share_ll));
		// The dialog's window is not inside the activity's decor view, so fits(detail) cannot
		// reach it, and check is run on the dialog's own decor view instead.
		TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		check(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(TestApp.texts(detail), TestApp.texts(detail).contains("微信好友"));
		ShadowDialog.getLatestDialog().dismiss();
		// 登录: 输入账号密码, 点登录
		LoginNewActivity login = (LoginNewActivity) open(a, R.id.login);
		((EditText) login.findViewById(R.id.account)).setText("demo");
		((EditText) login.findViewById(R.id.pd)).setText("123456");
		touch(login, login.findViewById(R.id.login_bt));
		// The login step passes once the application holds a current bean; nothing else about the
		// result is asserted.
		TestApp.waitUntil(() -> YidongApplication.App.getCurrentBean() != null);
	}

	/** 点这个控件, 打开它带去的界面 */
	static Activity open(Activity a, int id) {
		return open(a, a.findViewById(id));
	}

	static Activity open(Activity a, View v) {
		touch(a, v);
		try {
			// peekNextStartedActivity does not remove the intent from the queue. If this wait
			// fails, its AssertionError is replaced by one that names the touched view.
			TestApp.waitUntil(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
		} catch (AssertionError e) {
			throw new AssertionError("a touch on " + name(v) + " opens nothing");
		}
		Intent next = TestApp.next(a);
		try {
			// The class is read from the intent's component, so an intent without an explicit
			// component throws NullPointerException here. setup drives the activity through
			// create, start and resume before fits checks its layout.
			return fits(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** 手指按在控件的中心再抬起 */
	static void touch(Activity a, View v) {
		onScreen(v);
		int[] p = new int[2];
		v.getLocationInWindow(p);
		// The tap point is the centre in window coordinates: a view at 20,100 sized 80x40 is
		// tapped at 60,120.
		float x = p[0] + v.getWidth() / 2f, y = p[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		View root = a.getWindow().getDecorView();
		// The events go to the decor view, so normal hit-testing picks the receiver, and a view
		// lying on top of the target would get the tap.
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Idling lets click handlers and posted work run before the caller looks for a started
		// activity.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** 界面上看得见的、代码用到的控件(能点的、有字的、有 id 的图片等)都在屏幕里, 不是 0 像素(滚动的内容和下拉刷新的头尾除外) */
	static <T extends Activity> T fits(T a) {
		ShadowLooper.idleMainLooper();
		check(a.getWindow().getDecorView());
		return a;
	}

	static void check(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// An ImageView with an id counts as a control. A TextView without text, or a ViewGroup
		// that is not clickable, is not asserted itself, but its children are still walked.
		boolean control = v.isClickable() || (v instanceof TextView && ((TextView) v).getText().length() > 0)
				|| (v.getId() > 0 && !(v instanceof TextView) && !(v instanceof ViewGroup));
		if (v instanceof AdapterView && (((AdapterView<?>) v).getAdapter() == null || ((AdapterView<?>) v).getAdapter().isEmpty())) {
			return; // 空列表
		}
		if (control) {
			onScreen(v);
		}
		// Scrolling containers and pull-to-refresh layouts are checked themselves, but their
		// children are not, because their content may lie beyond the visible area.
		if (v instanceof ViewGroup && !(v instanceof AbsListView || v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof android.support.v4.view.ViewPager
				|| v instanceof PullToRefreshLayout)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				check(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	static void onScreen(View v) {
		int[] p = new int[2];
		v.getLocationOnScreen(p);
		int w = v.getRootView().getWidth(), h = v.getRootView().getHeight();
		assertTrue(name(v) + " is " + v.getWidth() + "x" + v.getHeight() + " px", v.getWidth() > 0 && v.getHeight() > 0);
		// For example, with a root 720 px wide, a view at x 700 that is 40 px wide fails, since
		// 740 > 720.
		assertTrue(name(v) + " at " + p[0] + "," + p[1] + " is off the screen", p[0] >= 0 && p[1] >= 0 && p[0] + v.getWidth() <= w && p[1] + v.getHeight() <= h);
	}

	static String name(View v) {
		// Views without an id, where getId() is at most 0, skip the resource lookup and get an
		// empty name part.
		String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
		return v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "")
				+ " on " + v.getContext().getClass().getSimpleName();
	}
}
