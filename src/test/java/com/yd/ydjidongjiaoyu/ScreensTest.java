/*
 * Opens every activity declared in the manifest, except those listed as never opened, each with
 * the extras its callers would pass. The test collects failures instead of stopping at the first
 * one. Names come from a regex over AndroidManifest.xml. The space-padded tables give each screen
 * a layout, a home-module navigation, or the merchant sign-in it needs. The EXTRAS strings are
 * turned into a Bundle by bundle(), which can pull seed rows from Server tables. Between screens,
 * settle() waits until no thread is inside HttpRunable and then drains the main looper. This way a
 * screen's first responses are handled, and their errors are charged to that screen.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.activity.IndexActivity;
import com.yd.ydjidongjiaoyu.beans.AlbumBean;
import com.yd.ydjidongjiaoyu.beans.BussinessBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.YellowBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Json;
import backend.Server;

/**
 * 每个声明的界面(有人打开的)带着它的调用者给的 extras 打开: 过了状态检查并已登录(商家界面: 商家/黄页登录),
 * 它得走完 setContentView、initUI 和首批请求的回答, 不缺视图、不缺资源、不崩溃。
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** 没有任何调用者打开的界面(死代码); LoadingActivity 是状态检查本身(StartTest) */
	static final String DEAD = " LoadingActivity ShowNormalFileActivity AlbumCatsActivity AlbumShowActivity BindTelActivity BmapActivity BusinessOrderDetailActivity ChooseMapActivity "
			+ " CommdiyClassifyActivty CommentActivity CommunityActivity FenxiaoShopActivity GalleryImgs HnShopDetailActivity IntegralEarnActivity JZActivity "
			+ " JZShengHuoDetailActivity JZShengHuoMapActivity LifeDetailActivity LifeMapActivity Lindex17Activity Lindex18Activity LocalActivity LocalAdNewActivity "
			+ " LocalCommonActivity LocalIndex LocalLifeActivity LoginActivity MediavideoActivity MoreActivity MyLocationMapActivity "
			+ " MyOfflineActivity NewsCatActivity OneCommentActivity OrderListManActivity PaymentWay QingViewActivity RegionActivity RegisterActivity "
			+ " SearchAlbumDetailActivity SearchJZShengHuoDetailActivity SearchLifeServiceActivity ShopCirleActivity TThreeActivity VideoActivity ZhengwuActivity ";

	/** 首页模块打开的界面 -> 模块的 tid_N: 带 name、data(全部模块)、currentNavigaiton(这个模块; 种子里没有的模块按 tid 造一个) */
	static final String MODULES = " AboutUsActivity=8 AdListActivity=18 AlbumActivity=2 AskActivity=10 CommodityActivity=3 CouponListActivity=5 DiyActivity=15 DiyInfoActivity=23 "
			+ " FAQActivity=13 ForumActivity=101 GoLogingActivity=29 JZMapActivity=102 MessageActivity=7 MyMapActivity=6 NewsActivity=1 NewsCommentActivity=12 "
			+ " OnePagerActivity=17 OnlineServiceActivity=11 ShengHuoActivity=16 SignUpActivity=4 ThreeAlbumActivity=24 VideoModelActivity=27 ";
	/** 首页模板 -> LoadingActivity 按版式打开它之前设的 App 版式 */
	static final String LAYOUTS = " ImgindexActivity=3|5 SindexActivity=3|2 TextIndexActivity=3|6 BindexActivity=3|4 Lindex16Activity=3|16 Lindex19Activity=3|18 Lindex20Activity=3|17 "
			+ " LindexActivity=3|1 Lindex3Activity=3|3 Lindex8Activity=3|8 Lindex10Activity=3|10 Lindex12Activity=3|12 ListActivity=3|13 ";
	/** 商家中心里的界面: 商家/黄页登录后 */
	static final String MERCHANT = " BusinessCenterActivity BsQrActivity BusinessChainActivity BusinessChainDetailsActivity BusinessCouponsActivity BusinessInsertImg "
			+ " BusinessLifeActiveActivity BusinessOrderActivity BusinessProductsActivity BusinessProductsDetailActivity BusinessUpdateYHQActivity "
			+ " BusinessYouHuiQuanActivity ModificationPasswordActivity UpdateInformationActivity YellowCenterActivity YellowModifyActivity YCChainActivity "
			+ " YCCommentsActivity YCNewsActivity YCNewsUpdateActivity ";
	/** 界面 -> 调用者给的 extras "键=值": #n 整数, ~n 小数, 表名:Bean 种子数据第一行, Bean{json}, navs 全部模块; app.albums 相册列表点开前设的 */
	static final String[][] EXTRAS = {
		{ "ChatActivity", "chatType=#1", "userId=lisi" }, { "AboutUsMapActivity", "currentBean=cards:BusinessCardBean", "latitude=~25.09", "longtitude=~104.9" },
		{ "AlbumDetailActivity", "app.albums=1", "mod=2", "bid_N=12", "id=1", "currentPage=#1" }, { "BranchActivity", "data=navs", "name=关于我们" }, { "BusinessCommentActivity", "id=1" },
		{ "BusinessRegisterActivity", "sate=0", "titleName=机构注册" }, { "CatDetailActivity", "mod=16", "data=navs", "title=兴义快餐店", "id=1", "score=4.5", "bid_N=1", "eventid=1" },
		{ "CircleActivity", "name=圈子", "sate=0" }, { "CircleDetailActivity", "id=1", "gid=1" }, { "CommdiyIndexActivity", "data=navs", "name=商城", "brandid=" },
		{ "CommodityDetailActivity", "mod=3", "bean=goods:CommodityBean", "titleName=商品详情", "bid_N=13", "num=1" },
		{ "CommoditymanActivity", "mod=3", "bean=goods:CommodityBean", "titleName=商品详情", "bid_N=13", "num=1" }, { "CrashActivity", "msg=java.lang.RuntimeException" },
		{ "CouponDetailActivity", "bean=coupons:CouponListBean", "titleName=优惠券" }, { "DescriptionActivity", "name=我的返利", "data=navs" }, { "DsbActivity", "name=常见问题", "q=怎么注册", "a=点注册" },
		{ "FanXianLogActivity", "postion=#1" }, { "GroupListActivity", "eventid=36", "data=navs", "gid=1", "titlename=兴义吃货" }, { "GuiZeActivity", "bean=cashrules:CashRuleBean" },
		{ "ImgindexActivity", "layout=3|5" }, { "IntegralDetailActivity", "sate=0", "bean=pointgoods:ShoppointBaen" }, { "IntegralGoodsActivity", "titleName=我的物品" },
		{ "JZGongJiJinDetailActivity", "gongjijin=1", "indentity=522301199001010011" }, { "JZSheBaoDetailActivity", "shebaoId=1", "indentity_shebao=522301199001010011" },
		{ "LandActivity", "login_success_activity=com.yd.ydjidongjiaoyu.activity.PersonalCenterActivity" }, { "LifeActivitysActivity", "bean=lifeactives:LifeActiveBean", "eventid=1", "sate=0" },
		{ "LifeCouponDetailActivity", "bean=lifecoupons:LifeCouponBean", "titleName=优惠" }, { "LifeServiceActivity", "sate=0", "position=#0" }, { "Lindex3Activity", "layout=3|3" },
		{ "Lindex8Activity", "layout=3|8" }, { "Lindex10Activity", "layout=3|10" }, { "Lindex12Activity", "layout=3|12" }, { "ListActivity", "layout=3|13" },
		{ "LoginNewActivity", "login_success_activity=com.yd.ydjidongjiaoyu.activity.IndexActivity" }, { "MerchantsActivity", "titlename=兴义同城网络公司", "clickedBean=maps:MapBean" },
		{ "MyActiveActivity", "titleName=我的报名" }, { "MyBBSActivity", "uid=1", "sate=0" }, { "MyCommentActivity", "titleName=我的评论" },
		{ "MyCouponDetailActivity", "data=MyCouponsBeans{'title':'10元代金券','couponstate':'true','status':'false','money':'10','cid':'1','starttime':'2026-12-01','endtime':'2027-12-01','content':'满50可用'}", "titleName=我的卡卷" },
		{ "MyCouponsActivity", "titleName=我的卡卷" }, { "MyDistributionActivity", "titleName=课程分销", "ZXing_Result=31", "sate=0", "uname=1" },
		{ "MyDistributionListActivity", "titleName=我的分销", "ZXing_Result=31", "uname=1" }, { "MyGeneralActivity", "titleName=我的常用" }, { "MyInvitationActivity", "titleName=我的发帖", "sate=0" },
		{ "MyOrderActivity", "titleName=我的订单" }, { "MyPostListActivity", "titleName=我的帖子" }, { "MyWalletActivity", "titleName=我的钱包", "data=navs" }, { "MyWebViewActivity", "ZXing_Result=31" },
		{ "NavigationColumnActivity", "data=navs", "name=本地资讯" }, { "NewRegister2Activity", "bean=RegCodeBean{'phone':'13900000009','VCode':'1234'}" },
		{ "NewsDetailActivity", "data=navs", "newsList=news:NewsListBean", "id=1", "title=新闻详情" },
		{ "OrderDetailActivity", "bean=OrderListBean{'orderno':'201612010001','state':'0','paystate_N':'0','orderprice_N':'35','orderamount_N':'1','username':'demo','comodityList':[{'id_N':'1','shopid_N':'1','pname':'兴义糯米饭礼盒','spec':'标准','price_N':'35.00','num_N':'1','imgurl':''}]}" },
		{ "OrderListActivity", "state=1" }, { "PersonalCenterActivity", "name=我的", "data=navs" }, { "PhotosActivity", "cid=1" }, { "PostCircleActivity", "eventid=36", "gid=1", "titlename=兴义吃货" },
		{ "ProductActivity", "bean=lifeproducts:LifeProductBean", "coupid=1", "eventid=1" }, { "PushDetailActivity", "content=通知" },
		{ "RegSetPwdActivity", "bean=RegCodeBean{'phone':'13900000009','VCode':'1234'}" }, { "ResetPasswordActivity", "sate=0" },
		{ "ReviewCircleActivity", "eventid=36", "gBean=posts:GroupListBean", "name=demo", "id=1" }, { "SearchActivity", "TAG=0", "input=兴义" },
		{ "SearchCommodityDetailActivity", "SearchBean=goods:SearchBean", "data=navs", "eventid=13", "name=兴义糯米饭礼盒", "id=1" },
		{ "SearchNewsDetailActivity", "SearchBean=hots:SearchBean", "id_N=1", "bid_N=11" }, { "SearchRouteActivity", "latitude=~25.09", "longtitude=~104.9", "addresss=兴义市桔山大道1号" },
		{ "ShangJiaDetailActivity", "titleName=店铺介绍", "data=navs", "dataBean=CommodiyIndexBean{'desc':{'Content':'<p>兴义特产, 同城配送</p>','Qr':''}}" },
		{ "ShengHuoCatActivity", "data=navs", "classid=1", "sortid=1", "title=餐饮", "eventid=9" },
		{ "ShopCommodityActivity", "mod=3", "bean=ShopBean{'pname':'兴义糯米饭礼盒','id_N':'1','bid_N':'13','imgurl':'','shopData':[{'shop_id':'1','shop_name':'标准','shop_price':'35.00'}]}", "titleName=兴义糯米饭礼盒", "id=1", "price=35.00" },
		{ "ShopDetailActivity", "catname=全部", "sort_id=", "calss_id=", "data=navs" }, { "ShoppingCarActivity", "cartkey=k20261201" },
		{ "VideoDetailActivity", "bean=videos:VideoModelBean", "titleName=视频" },
		{ "WriteUserMsgActivity", "flag=com.yd.ydjidongjiaoyu.activity.ShoppingCarActivity", "totalprice=~35", "cartkey=k20261201" }, { "XinxiActivity", "flag=gongjijin" },
		{ "YellowDetailsActivity", "id=1", "titlename=兴义装修公司" }, { "YellowDetailsCommentActivity", "id=1", "sate=0" }, { "YellowPagerActivity", "catname=更多", "sort_id=", "calss_id=" },
		{ "YuyueActivity", "price=15", "pname=羊肉粉", "num=1", "productid=1" }, { "BusinessChainActivity", "titleName=外链" }, { "BusinessChainDetailsActivity", "titleName=外链", "sate=0" },
		{ "BusinessCouponsActivity", "titleName=报名" }, { "BusinessInsertImg", "state=1", "action=ADD", "pics=#1", "imgUrl=" }, { "BusinessLifeActiveActivity", "titleName=报名", "sate=0" },
		{ "BusinessOrderActivity", "titleName=我的订单", "state=0" }, { "BusinessProductsActivity", "titleName=课程" }, { "BusinessProductsDetailActivity", "titleName=课程" },
		{ "BusinessUpdateYHQActivity", "titleName=优惠券" }, { "BusinessYouHuiQuanActivity", "titleName=优惠券" }, { "ModificationPasswordActivity", "sate=0" }, { "YCChainActivity", "titleName=外链" },
		{ "YCCommentsActivity", "titleName=评论" }, { "YCNewsActivity", "titleName=动态" }, { "YCNewsUpdateActivity", "titleName=动态", "sate=0" },
	};

	/**
	 * Filled from the parts table inside the test. module() and bundle() read it, so every Bundle
	 * must be built after that loop has run.
	 */
	static ArrayList<CustomerNavigationBean> navs = new ArrayList<CustomerNavigationBean>();

	@Test
	public void everyScreenGetsThroughInitUI() throws Exception {
		// Every screen opens past the status check, since LoadingActivity itself is excluded.
		TestApp.behindCheck();
		TestApp.modules();
		// Each parts row holds a module list; all modules across all rows form navs, the full
		// navigation that screens receive as data.
		for (Map<String, Object> p : Server.table("parts")) { // 全部首页模块
			for (Object o : (List<?>) p.get("module")) {
				// Each row is written back to JSON and parsed with the app's own parser, so the
				// beans match what the app would build.
				navs.add((CustomerNavigationBean) new JsonObjectParse(Json.write(o), CustomerNavigationBean.class).getObj());
			}
		}
		// Signed in once as demo for all screens; the merchant screens add their own sign-in on
		// top.
		TestApp.signIn("demo", "123456");
		// The seeded layout is kept so screens without a LAYOUTS entry get it back after a
		// template screen has changed it.
		String layout = YidongApplication.App.getlayout();
		Robolectric.buildActivity(IndexActivity.class, new Intent()).setup(); // 首页(种子的版式): 记下首页模块
		settle();
		// Keyed by simple class name, which is e[0] of each entry.
		Map<String, String[]> extras = new HashMap<String, String[]>();
		for (String[] e : EXTRAS) {
			extras.put(e[0], e);
		}
		String only = System.getProperty("only"); // -Donly=某界面: 只开它
		// Each <activity android:name="..."> match yields the declared name, full or starting with
		// a dot.
		Matcher m = Pattern.compile("<activity android:name=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8"));
		List<String> names = new ArrayList<String>();
		while (m.find()) {
			String s = m.group(1).substring(m.group(1).lastIndexOf('.') + 1);
			// Names are padded with spaces before the DEAD check, so " LoginActivity " does not
			// match inside LoginNewActivity.
			if (!DEAD.contains(" " + s + " ") && (only == null || s.equals(only))) {
				// Names starting with a dot are taken as under the activity package:
				// ".IndexActivity" becomes com.yd.ydjidongjiaoyu.activity.IndexActivity.
				names.add(m.group(1).startsWith(".") ? "com.yd.ydjidongjiaoyu.activity" + m.group(1) : m.group(1));
			}
		}
		// List.sort is stable, so manifest order holds within each group. false sorts before true,
		// which puts the merchant screens last, after merchantSignIn has altered app state.
		names.sort((x, y) -> Boolean.compare(MERCHANT.contains(simple(x)), MERCHANT.contains(simple(y)))); // 商家界面最后
		List<String> failures = new ArrayList<String>();
		for (String n : names) {
			try {
				// getBsBean is null only until the first merchant screen, so the merchant sign-in
				// runs once.
				if (MERCHANT.contains(simple(n)) && YidongApplication.App.getBsBean() == null) {
					merchantSignIn();
				}
				// Reset for every screen, because a template screen's layout would otherwise leak
				// into the ones after it.
				YidongApplication.App.setLayout(find(LAYOUTS, n) != null ? find(LAYOUTS, n) : layout);
				// A screen with no EXTRAS entry gets an empty array; bundle() starts at index 1,
				// so the result is an empty Bundle.
				Bundle b = bundle(extras.getOrDefault(simple(n).trim(), new String[0]));
				if (find(MODULES, n) != null) {
					// Runs after bundle(), so module navigation overwrites any data or name the
					// EXTRAS entry set.
					module(b, find(MODULES, n));
				}
				// setup() takes the activity through create, start and resume, which covers
				// setContentView and initUI.
				Robolectric.buildActivity((Class<? extends Activity>) Class.forName(n), new Intent().putExtras(b)).setup();
				settle();
			} catch (Throwable t) {
				// The loop walks to the root cause and stops at a cause that points to itself, so
				// reports show the underlying exception.
				Throwable r = t;
				while (r.getCause() != null && r.getCause() != r) {
					r = r.getCause();
				}
				// Only the first stack frame in com.yd code is appended, naming where in the app
				// the failure began.
				failures.add(n + ": " + r + Arrays.stream(r.getStackTrace()).filter(el -> el.getClassName().startsWith("com.yd")).findFirst().map(el -> "\n    at " + el).orElse(""));
				// Leftover requests from the failed screen are drained, and their errors ignored,
				// before the next screen starts.
				settleQuietly();
			}
		}
		System.out.println("screens: " + (names.size() - failures.size()) + " opened, " + failures.size() + " failed");
		// The assertion message lists every failure, one per line.
		assertTrue(String.join("\n", failures), failures.isEmpty());
	}

	/**
	 * Pads the simple name with spaces: "com.a.B" gives " B ", which fits the padded tables.
	 */
	static String simple(String n) {
		return " " + n.substring(n.lastIndexOf('.') + 1) + " ";
	}

	/** 表里这个界面的值 (" 界面=值 ") */
	static String find(String list, String n) {
		// For Lindex16Activity this searches " Lindex16Activity=" and returns the text up to the
		// next space, "3|16". The tables end with a space, so the last entry is found too.
		int i = list.indexOf(" " + simple(n).trim() + "=");
		return i < 0 ? null : list.substring(list.indexOf('=', i) + 1, list.indexOf(' ', i + 1));
	}

	/** 首页模块点开的界面: 模块导航 (NavigationGridAdapter 放的 data/currentNavigaiton/name) */
	static void module(Bundle b, String tid) {
		// Fallback for a tid with no seeded module: tid 8 gives id_N, bid_N and tid_N all 8,
		// titled 模块8.
		CustomerNavigationBean c = (CustomerNavigationBean) new JsonObjectParse("{id_N:" + tid + ",bid_N:" + tid + ",tid_N:" + tid + ",title:模块" + tid + "}", // 种子里没有的模块
				CustomerNavigationBean.class).getObj();
		for (CustomerNavigationBean n : navs) {
			// The whole list is checked, so if several modules share the tid, the last one wins.
			c = n.getTid_N().equals(tid) ? n : c;
		}
		// The key is spelled currentNavigaiton, exactly as it is written here, so screens looking
		// it up under that name will find the module.
		b.putSerializable("currentNavigaiton", c);
		b.putString("name", c.getTitle());
		b.putSerializable("data", navs);
	}

	/** 商家(COMPANY)和黄页(STORE)登录后的状态, 如 BusinessFragment/YellowFragment 设的 */
	static void merchantSignIn() throws Exception {
		YidongApplication app = YidongApplication.App;
		// Both sign-ins share this base query built from the current appid and token.
		String q = "life_login.json?appid=" + app.getAppid() + "&token=" + app.getToken();
		// The COMPANY login with shop1 supplies the business bean, whose uuid and secret become
		// the app's uid and secret.
		BussinessBean b = (BussinessBean) new JsonObjectParse(TestApp.get(q + "&account=shop1&password=123456&action=COMPANY"), BussinessBean.class).getObj();
		app.setBsBean(b);
		app.setUid(b.getUuid());
		app.setSecret(b.getSecret());
		app.setOldpassword("123456");
		app.setCname(b.getCname());
		app.setBusinessName("shop1");
		app.setBusinessPwd("123456");
		// The STORE login with store1 sets the yellow-pages bean, so the yellow-center screens
		// open signed in too.
		app.setYellowBean((YellowBean) new JsonObjectParse(TestApp.get(q + "&account=store1&password=123456&action=STORE"), YellowBean.class).getObj());
		app.setYoldpassword("123456");
	}

	static Bundle bundle(String[] e) throws Exception {
		Bundle b = new Bundle();
		// Index 0 is the screen name; each later item splits at its first '=', and the rest, even
		// if empty, is the value.
		for (int i = 1; i < e.length; i++) {
			int k = e[i].indexOf('=');
			String key = e[i].substring(0, k), v = e[i].substring(k + 1);
			// This key writes application state instead of the Bundle, filling the album list from
			// the albums table.
			if (key.equals("app.albums")) { // 相册列表点开详情之前设的
				ArrayList<AlbumBean> l = new ArrayList<AlbumBean>();
				for (Map<String, Object> r : Server.table("albums")) {
					l.add((AlbumBean) new JsonObjectParse(Json.write(r), AlbumBean.class).getObj());
				}
				YidongApplication.App.setAlbumList(l);
			} else if (key.equals("mod")) {
				// mod=N adds the same module navigation as a home-module screen for tid N.
				module(b, v);
			} else if (v.startsWith("#")) {
				// "#1" becomes the int 1 and "~25.09" the double 25.09; other values stay strings
				// unless a later rule matches.
				b.putInt(key, Integer.parseInt(v.substring(1)));
			} else if (v.startsWith("~")) {
				b.putDouble(key, Double.parseDouble(v.substring(1)));
			} else if (v.equals("navs")) {
				// Checked before the patterns, so the literal navs always means the shared module
				// list.
				b.putSerializable(key, navs);
			} else if (v.matches("\\w+\\{.*")) {
				int j = v.indexOf('{');
				// "Name{...}" parses the braces as beans.Name. Single quotes become double quotes
				// first, so the JSON can sit inside Java strings without escapes.
				b.putSerializable(key, (Serializable) new JsonObjectParse(v.substring(j).replace('\'', '"'), Class.forName("com.yd.ydjidongjiaoyu.beans." + v.substring(0, j))).getObj());
			} else if (v.matches("\\w+:\\w+")) {
				String[] p = v.split(":");
				Class<?> c = Class.forName("com.yd.ydjidongjiaoyu.beans." + p[1]);
				// "table:Bean" parses the first row of that Server table into beans.Bean, so an
				// empty table would fail here.
				b.putSerializable(key, (Serializable) new JsonObjectParse(Json.write(Server.table(p[0]).get(0)), c).getObj());
			} else {
				// Everything else stays a string, so "brandid=" gives "" and "layout=3|5" gives
				// "3|5".
				b.putString(key, v);
			}
		}
		return b;
	}

	/** 等首批请求的回答处理完 */
	static void settle() throws InterruptedException {
		Thread.sleep(50); // 请求线程起跑
		// Request threads are found by their stack frames, so the wait ends only when none is
		// inside HttpRunable.
		TestApp.waitUntil(() -> !busy());
		// Responses post back to the main thread, so the looper is drained after the threads
		// finish.
		ShadowLooper.idleMainLooper();
	}

	static void settleQuietly() {
		// Up to five attempts; a throw from a screen already recorded is swallowed, and the next
		// attempt waits again.
		for (int i = 0; i < 5; i++) {
			try {
				settle(); // 已记下的界面的后续错误不再算
				return;
			} catch (Throwable t) {
				// 下一轮
			}
		}
	}

	static boolean busy() {
		// Every live thread's stack is scanned; a single HttpRunable frame anywhere counts as
		// busy.
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement el : t.getValue()) {
				if (el.getClassName().startsWith("com.yd.ydjidongjiaoyu.http.HttpRunable")) {
					return true;
				}
			}
		}
		return false;
	}
}
