/*
 * Covers the yellow pages: a category list filtered by sort_id, the detail intent, and the area
 * popup with pinyin-sorted streets and a letter side bar. It also posts a comment that must reach
 * both the detail and the merchant centre, and checks the pinyin helpers on their own. The long
 * test depends on step order. The detail intent is captured before the popup is used, and the
 * comment screen's result is handed back by hand. The centre also needs a YellowBean from the
 * backend's store login.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.activity.SortModel;
import com.yd.ydjidongjiaoyu.activity.YCCommentsActivity;
import com.yd.ydjidongjiaoyu.activity.YellowDetailsActivity;
import com.yd.ydjidongjiaoyu.activity.YellowDetailsCommentActivity;
import com.yd.ydjidongjiaoyu.activity.YellowPagerActivity;
import com.yd.ydjidongjiaoyu.beans.YellowBean;
import com.yd.ydjidongjiaoyu.model.CharacterParser;
import com.yd.ydjidongjiaoyu.model.PinyinComparator;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Server;

/** 黄页: 行业商家列表, 地区的 A-Z 列表和字母条, 商家详情, 评论 */
@RunWith(RobolectricTestRunner.class)
public class YellowPagesTest {

	@Test
	public void yellowPagesListDetailAndComment() throws Exception {
		TestApp.behindCheck();
		TestApp.modules();
		TestApp.signIn("demo", "123456");
		// 同 LocalCommonAdapter: 分类名, 分类 id
		Intent in = new Intent().putExtra("catname", "装修").putExtra("sort_id", "1").putExtra("calss_id", "");
		YellowPagerActivity a = TestApp.start(YellowPagerActivity.class, in);
		AdapterView<?> list = (AdapterView<?>) a.findViewById(R.id.listview);
		TestApp.waitUntil(() -> TestApp.rows(list).contains("兴义装修公司"));
		assertFalse(TestApp.rows(list).contains("兴义家政服务")); // 家政类的不在装修类里

		// 详情
		list.getAdapter().getView(0, null, list).performClick();
		Intent d = TestApp.next(a);
		assertEquals("1", d.getStringExtra("id"));

		// 地区: 街道按拼音 A-Z 排, 字母条跳到该字母的第一项
		a.findViewById(R.id.nearby).performClick();
		PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView streets = (ListView) pop.getContentView().findViewById(R.id.rightListView);
		// Rows 0 to 3 hold the A, F, H and J sections in that order, which the side-bar check
		// below relies on.
		assertEquals("A全部街道\nA\n丰都街道\nF\n黄草街道\nH\n桔山街道\nJ\n", TestApp.rows(streets)); // 每节第一行带字母
		// Idling the main looper lets work queued while the popup opened run before the touch.
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		View bar = pop.getContentView().findViewById(R.id.sidrbar);
		// The bar gets an explicit 20×270 frame, so the touch at y 95 lands at a known place
		// within its height.
		bar.layout(0, 0, 20, 270);
		bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, 10, 95, 0)); // 第 10 个字母 J
		// Position 3 is the first row of the J section, so the touch moved the selection there.
		assertEquals(3, streets.getSelectedItemPosition());

		// The detail is started from the intent d captured before the popup was used.
		YellowDetailsActivity detail = TestApp.start(YellowDetailsActivity.class, d);
		TestApp.waitForText(detail, "0859-3220002");
		assertTrue(TestApp.texts(detail).contains("兴义装修公司"));
		AdapterView<?> news = (AdapterView<?>) detail.findViewById(R.id.lv);
		TestApp.waitUntil(() -> TestApp.rows(news).contains("年底装修优惠")); // 它的动态

		// 评论: 空的被拒, 发出的进了后台并显示在详情的评论里
		detail.findViewById(R.id.comment_img).performClick();
		Intent c = TestApp.next(detail);
		YellowDetailsCommentActivity comment = TestApp.start(YellowDetailsCommentActivity.class, c);
		// With empty content the click is refused locally with a toast, and nothing is posted.
		comment.findViewById(R.id.bt_commit).performClick();
		assertEquals("请输入评论内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		((EditText) comment.findViewById(R.id.content)).setText("报价很透明");
		comment.findViewById(R.id.bt_commit).performClick();
		// The comment screen finishes after posting, so isFinishing signals that the backend has
		// answered.
		TestApp.waitUntil(comment::isFinishing);
		Map<String, Object> r = Server.table("reviews").get(0);
		assertEquals("报价很透明", r.get("note"));
		// tid_N "32" matches the yellow pages module id that TestApp.modules stores through
		// setYellow.
		assertEquals("32", r.get("tid_N"));
		// receiveResult pairs the request intent c with result code 1 and the comment screen's
		// result data, then delivers them to the detail screen.
		Shadows.shadowOf(detail).receiveResult(c, 1, Shadows.shadowOf(comment).getResultIntent());
		// comment_rl makes the same lv show comments, which is why the view is looked up again and
		// awaited.
		detail.findViewById(R.id.comment_rl).performClick();
		AdapterView<?> lv = (AdapterView<?>) detail.findViewById(R.id.lv);
		TestApp.waitUntil(() -> TestApp.rows(lv).contains("报价很透明"));
		// 黄页中心 (store1 登录) 的评论里也有它
		YidongApplication app = YidongApplication.App;
		// The store login answer is parsed into a YellowBean and set on the application, which
		// gives the centre a merchant to list comments for.
		app.setYellowBean((YellowBean) new JsonObjectParse(TestApp.get("life_login.json?appid=" + app.getAppid() + "&token=" + app.getToken()
				+ "&account=store1&password=123456&action=STORE"), YellowBean.class).getObj());
		YCCommentsActivity centre = TestApp.start(YCCommentsActivity.class, new Intent().putExtra("titleName", "评论"));
		AdapterView<?> mine = (AdapterView<?>) centre.findViewById(R.id.listview);
		TestApp.waitUntil(() -> TestApp.rows(mine).contains("报价很透明"));
	}

	@Test
	public void pinyinOrdersByFirstLetterWithHashLast() {
		CharacterParser p = CharacterParser.getInstance();
		// 拼音首字母; 多音字(重庆)和二级字库的地名用字(亳州)也对
		assertEquals("xy", p.getSelling("兴义"));
		assertEquals("cq", p.getSelling("重庆"));
		assertEquals("bz", p.getSelling("亳州"));
		assertEquals("a1", p.getSelling("a1"));
		List<SortModel> l = new ArrayList<SortModel>();
		for (String s : new String[] { "兴义", "#1号", "安龙", "贵阳", "abc" }) {
			SortModel m = new SortModel();
			m.setName(s);
			// The sort letter is the uppercased first character of the pinyin, or # when that is
			// not A to Z; "#1号" therefore lands under #.
			String first = p.getSelling(s).substring(0, 1).toUpperCase();
			m.setSortLetters(first.matches("[A-Z]") ? first : "#");
			l.add(m);
		}
		Collections.sort(l, new PinyinComparator());
		StringBuilder sb = new StringBuilder();
		for (SortModel m : l) {
			sb.append(m.getSortLetters()).append(m.getName()).append(' ');
		}
		// A, G and X sort in order with # last. 安龙 stays before abc, as in the input, and
		// Collections.sort is stable, so equal elements keep their order.
		assertEquals("A安龙 Aabc G贵阳 X兴义 ##1号 ", sb.toString());
	}
}
