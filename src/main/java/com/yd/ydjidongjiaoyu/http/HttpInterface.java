/*
 * Builds requests for a remote HTTP API and dispatches them off the UI thread, routing the outcome
 * through the caller's Handler and message code. Most public methods put an ordered list of
 * name/value pairs together, usually opening with appid and token read from the shared
 * YidongApplication.App state. They then pass the list with a Urls endpoint to getContent. When
 * MyUtil.checkNet passes, getContent starts an HttpRunable on a new thread; otherwise it reads a
 * cached string stored under the endpoint URL. Separately, mSendMsg and getIndexShare post a fixed
 * share Message to an activity's public handler. None of the methods return a value.
 */
package com.yd.ydjidongjiaoyu.http;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.yd.ydjidongjiaoyu.activity.AlbumDetailActivity;
import com.yd.ydjidongjiaoyu.activity.AlbumShowActivity;
import com.yd.ydjidongjiaoyu.activity.BindexActivity;
import com.yd.ydjidongjiaoyu.activity.CatDetailActivity;
import com.yd.ydjidongjiaoyu.activity.CommodityDetailActivity;
import com.yd.ydjidongjiaoyu.activity.HnShopDetailActivity;
import com.yd.ydjidongjiaoyu.activity.ImgindexActivity;
import com.yd.ydjidongjiaoyu.activity.IndexActivity;
import com.yd.ydjidongjiaoyu.activity.LifeDetailActivity;
import com.yd.ydjidongjiaoyu.activity.Lindex10Activity;
import com.yd.ydjidongjiaoyu.activity.Lindex12Activity;
import com.yd.ydjidongjiaoyu.activity.Lindex16Activity;
import com.yd.ydjidongjiaoyu.activity.Lindex17Activity;
import com.yd.ydjidongjiaoyu.activity.Lindex19Activity;
import com.yd.ydjidongjiaoyu.activity.Lindex3Activity;
import com.yd.ydjidongjiaoyu.activity.Lindex8Activity;
import com.yd.ydjidongjiaoyu.activity.LindexActivity;
import com.yd.ydjidongjiaoyu.activity.ListActivity;
import com.yd.ydjidongjiaoyu.activity.NewsDetailActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.SearchCommodityDetailActivity;
import com.yd.ydjidongjiaoyu.activity.ShopCommodityActivity;
import com.yd.ydjidongjiaoyu.activity.SindexActivity;
import com.yd.ydjidongjiaoyu.activity.TextIndexActivity;
import com.yd.ydjidongjiaoyu.finals.Urls;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.HttpUtil;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Has no instance state: every member is static, so callers use the class as a namespace and never
 * construct it. Requests depend on whatever YidongApplication.App holds at the moment of the call,
 * for example the current appid, token, region and signed-in user beans.
 */
public class HttpInterface {

	/**
	 * Public alias of Urls.APP_URL, kept so callers can reach the base address through this class.
	 */
	public final static String APP_URL = Urls.APP_URL;

	public static void getUserInfo(String sid) {
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("sID", sid));
	}

	/**
	 * Single dispatch point shared by the public request methods. It picks between a live request
	 * and the offline cache, and it never blocks the caller. The method argument selects the
	 * worker's mode through setFlag. messsageWhat is the code the worker is given for its result
	 * message, and url is both the request target and the offline cache key.
	 */
	private static void getContent(Context mContext, Handler handler,
			int method, int messsageWhat, String url,
			ArrayList<BasicNameValuePair> valuePair) {
		// Connectivity is checked once, before the worker is created. If the network drops after
		// this point, the request still goes out on the worker thread and has no cached fallback
		// here.
		if (MyUtil.checkNet(mContext)) {
			// A fresh HttpRunable is built per call, with the URL passed in two argument
			// positions. The list of pairs is handed over as is, so the caller must not change it
			// after this call.
			HttpRunable mHttpRunable = new HttpRunable(handler, messsageWhat,
					url, valuePair, url);
			// The flag is set before Thread.start. Because start happens-before everything the new
			// thread runs, the worker is guaranteed to see this value.
			mHttpRunable.setFlag(method);
			// Starts one new thread per request with no pooling or limit. Five rapid calls mean
			// five concurrent threads, and the calling method returns at once.
			new Thread(mHttpRunable).start();
		} else {
			// 没有连接时的读缓存
			String yd = YidongApplication.mAcache.getAsString(url);

			// Wraps the handler, message code, URL and cached text in a SendMessage and writes its
			// string form to the warning log. Whatever the SendMessage constructor does with the
			// handler is what the offline caller gets.
			Log.w("+++++++++content++++",
					new SendMessage(handler, messsageWhat, url, yd).toString());
			// Logs the URL together with the cached text, so an empty or missing cache entry shows
			// up in the log next to the endpoint it was looked up for.
			Log.w("color", "duanwnaglema+++++++++++++++ " + url + "----------"
					+ yd);
		}
	}

	/**
	 * Posts a bare notification to an activity's handler, carrying only the message code and a
	 * fixed bundle. No network is involved, which is why the share flow below uses it directly
	 * instead of getContent.
	 */
	public static void mSendMsg(Handler mHandler, int messageWhat) {
		Message msg = new Message();
		// new一个Bundle来存放消息
		Bundle bundle = new Bundle();
		// The bundle's "msg" entry holds the same fixed share text on every call. Receivers can
		// tell these messages apart only by msg.what.
		bundle.putString("msg", "分享");
		// 设置消息参数
		msg.what = messageWhat;
		msg.setData(bundle);
		// A null handler makes this a silent no-op, so a caller passing an activity whose mHandler
		// is not yet set sends nothing and gets no error.
		if (mHandler != null) {
			mHandler.sendMessage(msg);
		}
	}

	/*
	 * 首页分享
	 */
	public static void getIndexShare(Context mContext) {
		// Walks an instanceof chain and stops at the first activity type that matches, then posts
		// message code 37 to that activity's public mHandler through mSendMsg. The order of the
		// branches decides the winner if a context matches more than one type. A context of any
		// other type, or null, matches nothing (instanceof is false for null), and nothing is
		// posted.
		if (mContext instanceof Lindex12Activity) {
			mSendMsg(((Lindex12Activity) mContext).mHandler, 37);
		} else if (mContext instanceof Lindex10Activity) {
			mSendMsg(((Lindex10Activity) mContext).mHandler, 37);
		} else if (mContext instanceof Lindex8Activity) {
			mSendMsg(((Lindex8Activity) mContext).mHandler, 37);
		} else if (mContext instanceof BindexActivity) {
			mSendMsg(((BindexActivity) mContext).mHandler, 37);
		} else if (mContext instanceof ImgindexActivity) {
			mSendMsg(((ImgindexActivity) mContext).mHandler, 37);
		} else if (mContext instanceof IndexActivity) {
			mSendMsg(((IndexActivity) mContext).mHandler, 37);
		} else if (mContext instanceof Lindex3Activity) {
			mSendMsg(((Lindex3Activity) mContext).mHandler, 37);
		} else if (mContext instanceof LindexActivity) {
			mSendMsg(((LindexActivity) mContext).mHandler, 37);
		} else if (mContext instanceof ListActivity) {
			mSendMsg(((ListActivity) mContext).mHandler, 37);
		} else if (mContext instanceof SindexActivity) {
			mSendMsg(((SindexActivity) mContext).mHandler, 37);
		} else if (mContext instanceof TextIndexActivity) {
			mSendMsg(((TextIndexActivity) mContext).mHandler, 37);
		} else if (mContext instanceof Lindex16Activity) {
			mSendMsg(((Lindex16Activity) mContext).mHandler, 37);
		} else if (mContext instanceof LifeDetailActivity) {
			// 点击生活资讯详情分享
			mSendMsg(((LifeDetailActivity) mContext).mHandler, 37);
		} else if (mContext instanceof CommodityDetailActivity) {
			mSendMsg(((CommodityDetailActivity) mContext).mHandler, 37);
		} else if (mContext instanceof NewsDetailActivity) {
			// 点击新闻详情分享
			mSendMsg(((NewsDetailActivity) mContext).mHandler, 37);
		} else if (mContext instanceof ShopCommodityActivity) {
			// 点击商品分享
			mSendMsg(((ShopCommodityActivity) mContext).mHandler, 37);
		} else if (mContext instanceof AlbumDetailActivity) {
			mSendMsg(((AlbumDetailActivity) mContext).mHandler, 37);
		} else if (mContext instanceof AlbumShowActivity) {
			mSendMsg(((AlbumShowActivity) mContext).mHandler, 37);
		} else if (mContext instanceof Lindex19Activity) {
			mSendMsg(((Lindex19Activity) mContext).mHandler, 37);
		} else if (mContext instanceof Lindex17Activity) {
			mSendMsg(((Lindex17Activity) mContext).mHandler, 37);
		} else if (mContext instanceof HnShopDetailActivity) {
			mSendMsg(((HnShopDetailActivity) mContext).mHandler, 37);
		} else if (mContext instanceof CatDetailActivity) {
			mSendMsg(((CatDetailActivity) mContext).mHandler, 37);
		} else if (mContext instanceof SearchCommodityDetailActivity) {
			mSendMsg(((SearchCommodityDetailActivity) mContext).mHandler, 37);
		} else if (mContext instanceof CatDetailActivity) {
			// 点击商品分类详情分享
			mSendMsg(((CatDetailActivity) mContext).mHandler, 37);
		}
	}

	/*
	 * 获取 token
	 */
	public static void getToken(Context mContext, Handler handler, int method,
			int messageWhat, String access_id, String access_key) {
		// Sends access_id and access_key as its only two parameters to Urls.TOKEN_URL. Unlike most
		// builders in this class it reads nothing from YidongApplication.App, so it works before
		// an appid or token has been stored there.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("access_id", access_id));
		valuePair.add(new BasicNameValuePair("access_key", access_key));
		getContent(mContext, handler, method, messageWhat, Urls.TOKEN_URL,
				valuePair);
	}

	/*
	 * APP 是否升级
	 */
	public static void getUpgrade(Context mContext, Handler handler,
			int method, int messageWhat, String appid, String token) {
		// Asks Urls.GET_UPGRADE for upgrade data. The appid and token entries are taken from
		// YidongApplication.App at call time, so that state must be filled in before this runs.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		getContent(mContext, handler, method, messageWhat, Urls.GET_UPGRADE,
				valuePair);
	}

	/*
	 * 获取 广告
	 */
	public static void getAd(Context mContext, Handler handler, int method,
			int messageWhat, String appid, String token, String eventid,
			String offset, String region, String action) {
		// Builds the ad request for Urls.AD_URL. appid and token come from the application, then
		// eventid, offset, region and action are appended in that order. getAD_Get sends the same
		// parameter set to Urls.AD_GET.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("offset", offset));
		valuePair.add(new BasicNameValuePair("region", region));
		valuePair.add(new BasicNameValuePair("action", action));
		getContent(mContext, handler, method, messageWhat, Urls.AD_URL,
				valuePair);
	}

	/*
	 * 获取 收藏
	 */
	public static void getFav(Context mContext, Handler handler, int method,
			int messageWhat, String pageindex, String pagesize) {
		// Reads the favourites list for the signed-in user. uid and ukey come from
		// YidongApplication.App.getCurrentBean(), which must return a non-null bean here or the
		// call throws NullPointerException before anything is sent. Paging values are passed
		// through as the strings given.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", YidongApplication.App
				.getCurrentBean().getUid()));
		valuePair.add(new BasicNameValuePair("ukey", YidongApplication.App
				.getCurrentBean().getUkey()));
		valuePair.add(new BasicNameValuePair("pageindex", pageindex));
		valuePair.add(new BasicNameValuePair("pagesize", pagesize));
		getContent(mContext, handler, method, messageWhat, Urls.GET_FAV,
				valuePair);
	}

	/*
	 * 删除 收藏
	 */
	public static void getDelectFav(Context mContext, Handler handler,
			int method, int messageWhat, String Action, String id_N) {
		// Shares Urls.GET_FAV with getFav but sends Action and id_N instead of paging fields. The
		// parameters alone are what set this request apart from a list read. It needs the same
		// non-null current user bean as getFav.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", YidongApplication.App
				.getCurrentBean().getUid()));
		valuePair.add(new BasicNameValuePair("ukey", YidongApplication.App
				.getCurrentBean().getUkey()));
		valuePair.add(new BasicNameValuePair("Action", Action));
		valuePair.add(new BasicNameValuePair("id_N", id_N));
		getContent(mContext, handler, method, messageWhat, Urls.GET_FAV,
				valuePair);
	}

	/*
	 * 提交 订单
	 */
	public static void submitOrder(Context mContext, Handler handler,
			int method, int messageWhat, String cartkey, double price,
			String username, String telno, String phone, String address,
			String message, String uid, String invoice, String invoicetitle,
			String invoicememo, String usemoney, String usecoupon) {
		// Cart checkout variant with the full set of address, invoice and balance fields. It posts
		// to Urls.SHOP_ORDER_URL, the same endpoint as the shorter String-priced overload further
		// down. Java picks between the two by argument count and the type of price.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("cartkey", cartkey));
		// The double price is turned into text by String.valueOf. For example, 12.5 becomes "12.5"
		// and 10 becomes "10.0", so whole amounts carry a trailing ".0".
		valuePair.add(new BasicNameValuePair("price", String.valueOf(price)));
		valuePair.add(new BasicNameValuePair("username", username));
		valuePair.add(new BasicNameValuePair("telno", telno));
		valuePair.add(new BasicNameValuePair("phone", phone));
		valuePair.add(new BasicNameValuePair("address", address));
		valuePair.add(new BasicNameValuePair("message", message));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("invoice", invoice));
		valuePair.add(new BasicNameValuePair("invoicetitle", invoicetitle));
		valuePair.add(new BasicNameValuePair("invoicememo", invoicememo));
		valuePair.add(new BasicNameValuePair("usemoney", usemoney));
		valuePair.add(new BasicNameValuePair("usecoupon", usecoupon));
		getContent(mContext, handler, method, messageWhat, Urls.SHOP_ORDER_URL,
				valuePair);
	}

	/*
	 * 获取评论
	 */
	public static void getComments(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String eventid,
			String infoid, int pageindex, int pagesize, String id) {
		// Comment fetch with the caller's uid; it differs from getCommentList, which omits uid and
		// targets Urls.REVIEW_URL instead of Urls.REVIEW_GET_URL. pageindex and pagesize are ints
		// turned into decimal text, e.g. 1 becomes "1".
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("infoid", infoid));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(mContext, handler, method, messageWhat,
				Urls.REVIEW_GET_URL, valuePair);
	}

	/*
	 * 用户绑定接口
	 */
	public static void postUserBind(Context mContext, Handler handler,
			int method, int messageWhat, String nickname, String province,
			String city, String gender, String uid, String face, String action) {
		// Sends third-party profile details (nickname, province, city, gender, uid, face, action)
		// to Urls.USER_BIND_POST_URL. All of these come straight from the arguments, after the
		// application's appid and token.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("nickname", nickname));
		valuePair.add(new BasicNameValuePair("province", province));
		valuePair.add(new BasicNameValuePair("city", city));
		valuePair.add(new BasicNameValuePair("gender", gender));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("face", face));
		valuePair.add(new BasicNameValuePair("action", action));
		getContent(mContext, handler, method, messageWhat,
				Urls.USER_BIND_POST_URL, valuePair);
		// Runs after the worker thread has been started, so the log line does not mean the request
		// has finished.
		Log.v("warn", Urls.USER_BIND_POST_URL);
	}

	/*
	 * 获取 短信 结果
	 */
	public static void getsms_result_get(Context mContext, Handler handler,
			int method, int messageWhat, String eventid, int pageindex,
			int pagesize) {
		// Reads SMS results, with paging first and eventid last. getSMSList sends the same keys in
		// a different order but to Urls.SMS_LIST_URL, so the two differ by endpoint.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		getContent(mContext, handler, method, messageWhat,
				Urls.SMS_RESULT_GET_URL, valuePair);
	}

	/*
	 * 获取 短信
	 */
	public static void sms_get(Context mContext, Handler handler, int method,
			int messageWhat, String eventid, int pageindex, int pagesize,
			String id) {
		// Like getsms_result_get but adds an id entry and targets Urls.SMS_GET_URL. With int
		// paging, for example pageindex 3 and pagesize 20, the values go out as "3" and "20".
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(mContext, handler, method, messageWhat, Urls.SMS_GET_URL,
				valuePair);
	}

	/*
	 * 获取 热点
	 */
	public static void getindexhot(Context mContext, Handler handler,
			int method, int messageWhat, String offset, String eventid,
			String id, String action, String id_N, String region) {
		// Builds the index hot-list request. Six caller values are added in order (offset,
		// eventid, id, action, id_N), followed by a region entry.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("offset", offset));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("id", id));
		valuePair.add(new BasicNameValuePair("action", action));
		valuePair.add(new BasicNameValuePair("id_N", id_N));
		// The region entry is read from YidongApplication.App.getRegion() at call time, so it
		// reflects the application's current region setting.
		valuePair.add(new BasicNameValuePair("region", YidongApplication.App
				.getRegion()));
		getContent(mContext, handler, method, messageWhat,
				Urls.INDEX_GETHOT, valuePair);
	}

	/*
	 * 获取 品牌
	 */
	public static void getShopBrand(Context mContext, Handler handler,
			int method, int messageWhat, String eventid) {
		// Brand lookup scoped by eventid only, sent to Urls.SHOP_BRAND_GET_URL after appid and
		// token.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		getContent(mContext, handler, method, messageWhat,
				Urls.SHOP_BRAND_GET_URL, valuePair);
	}

	/*
	 * 获取 商家 信息
	 */
	public static void getShopInfo(Context mContext, Handler handler,
			int method, int messageWhat, String state, String region) {
		// Merchant info request filtered by state and region, both passed through as given.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("state", state));
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(mContext, handler, method, messageWhat, Urls.SHOP_INGO_GET,
				valuePair);
	}

	/*
	 * 获取 相册 信息
	 */
	public static void getAlbumInfo(Context mContext, Handler handler,
			int method, int messageWhat) {
		// Sends only appid and token, so the reply depends entirely on the application identity
		// and token held at call time.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		getContent(mContext, handler, method, messageWhat,
				Urls.ALBUM_INFO_GET_URL, valuePair);
	}

	/*
	 * 获取 新闻列表
	 */
	public static void getNewsList(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String eventid,
			int pageIndex, int pageSize, String sortid, String classid,
			String region) {
		// Paged news list for Urls.NEWS_LIST_URL. The ints pageIndex and pageSize become decimal
		// strings, while sortid, classid and region are passed as given, so null stays a null
		// value.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageIndex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pageSize)));
		valuePair.add(new BasicNameValuePair("sortid", sortid));
		valuePair.add(new BasicNameValuePair("classid", classid));
		// 区域
		valuePair.add(new BasicNameValuePair("region", region));
		// The request is dispatched first. The lines after it only log and do not affect what is
		// sent.
		getContent(mContext, handler, method, messageWhat, Urls.NEWS_LIST_URL,
				valuePair);
		// Rebuilds a URL from the same endpoint and pairs through HttpUtil.processUrl only to log
		// it at debug level. This gives a readable copy of the request that getContent is sending
		// in the background.
		String processUrl = HttpUtil.processUrl(Urls.NEWS_LIST_URL, valuePair);
		Log.d("processUrl", processUrl);
	}

	/*
	 * 分类 新闻列表
	 */
	public static void getClassNewsList(Context mContext, Handler handler,
			int method, int messageWhat, String eventid, int pageIndex,
			int pageSize, String sortid, String classid, String region) {
		// Category news list on the same endpoint as getNewsList, without uid. Unlike getNewsList
		// it wraps sortid and classid in String.valueOf.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageIndex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pageSize)));
		// String.valueOf on a String argument picks the Object overload, so a null sortid or
		// classid is sent as the four-letter text "null" rather than as a null value.
		valuePair.add(new BasicNameValuePair("sortid", String.valueOf(sortid)));
		valuePair
				.add(new BasicNameValuePair("classid", String.valueOf(classid)));
		// 区域
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(mContext, handler, method, messageWhat, Urls.NEWS_LIST_URL,
				valuePair);
	}

	/*
	 * 获取 首页 列表
	 */
	public static void getIndexList(Context mContext, Handler handler,
			int method, int messageWhat, int offset) {
		// Sends only appid and token to Urls.INDEX_URL, so no caller argument affects the request.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		getContent(mContext, handler, method, messageWhat, Urls.INDEX_URL,
				valuePair);
	}

	/*
	 * 用户注册
	 */
	public static void getZhuce(Context mContext, Handler handler, int method,
			int messageWhat, String account, String password, String cname,
			String phone, String address, String cat, String region,
			String map, String action) {
		// Registration that sends nine caller fields (account, password, cname, phone, address,
		// cat, region, map, action) to Urls.ZHUCE_URL. The order of the pairs follows the order of
		// the parameters.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("account", account));
		valuePair.add(new BasicNameValuePair("password", password));
		valuePair.add(new BasicNameValuePair("cname", cname));
		valuePair.add(new BasicNameValuePair("phone", phone));
		valuePair.add(new BasicNameValuePair("address", address));
		valuePair.add(new BasicNameValuePair("cat", cat));
		valuePair.add(new BasicNameValuePair("region", region));
		valuePair.add(new BasicNameValuePair("map", map));
		valuePair.add(new BasicNameValuePair("action", action));
		getContent(mContext, handler, method, messageWhat, Urls.ZHUCE_URL,
				valuePair);
	}

	/*
	 * 用户登陆
	 */
	public static void getDengLu(Context mContext, Handler handler, int method,
			int messageWhat, String account, String password, String action) {
		// Login with an action field, sent to Urls.DENGLU_URL. The separate login method below
		// sends only account and password to Urls.LOGIN_GET_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("account", account));
		valuePair.add(new BasicNameValuePair("password", password));
		valuePair.add(new BasicNameValuePair("action", action));
		getContent(mContext, handler, method, messageWhat, Urls.DENGLU_URL,
				valuePair);
	}

	/*
	 * 参加活动
	 */
	public static void joinActivity(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String username,
			String phone, String active_id_N) {
		// Activity sign-up: uid, username, phone and active_id_N are passed through from the
		// caller to Urls.ACTIVE_JOIN_POST_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("username", username));
		valuePair.add(new BasicNameValuePair("phone", phone));
		valuePair.add(new BasicNameValuePair("active_id_N", active_id_N));
		getContent(mContext, handler, method, messageWhat,
				Urls.ACTIVE_JOIN_POST_URL, valuePair);
	}

	/*
	 * 获取 专辑列表
	 */
	public static void getAlbumList(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String eventid,
			int pageindex, int pagesize, String region) {
		// Paged album list scoped by uid, eventid and region. Java tells it apart from the next
		// overload by its argument count.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(mContext, handler, method, messageWhat,
				Urls.ALBUM_LIST_URL, valuePair);
	}

	/*
	 * 获取 专辑 详情
	 */
	public static void getAlbumList(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String id) {
		// Overload with no paging: it sends uid and id to the same Urls.ALBUM_LIST_URL, so the
		// server sees an id in place of paging fields.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(mContext, handler, method, messageWhat,
				Urls.ALBUM_LIST_URL, valuePair);
	}

	/*
	 * 获取 专辑 详情
	 */
	public static void getAlbumDetail(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String id) {
		// Six-argument form sending an eventid entry and id to Urls.ALBUM_LIST_URL. The
		// seven-argument overload below also sends uid; Java chooses between them by argument
		// count.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", uid));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(mContext, handler, method, messageWhat,
				Urls.ALBUM_LIST_URL, valuePair);
	}

	/*
	 * 获取 相册分类
	 */
	public static void getAlbumCat(Context mContext, Handler handler,
			int method, int messageWhat, String eventid) {
		// Album categories for an eventid, requested from Urls.ALBUM_CAT_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		getContent(mContext, handler, method, messageWhat, Urls.ALBUM_CAT_URL,
				valuePair);
	}

	/*
	 * 获取 相册列表
	 */
	public static void getAlbumCatList(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String eventid,
			String sortid, String classid) {
		// Album list filtered by category, sent to the shared Urls.ALBUM_LIST_URL with uid and
		// eventid ahead of the sort and class fields.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		// As in getClassNewsList, String.valueOf turns a null sortid or classid into the text
		// "null" instead of leaving the value null.
		valuePair
				.add(new BasicNameValuePair("sortid", String.valueOf(sortid)));
		valuePair.add(new BasicNameValuePair("classid", String
				.valueOf(classid)));
		getContent(mContext, handler, method, messageWhat,
				Urls.ALBUM_LIST_URL, valuePair);
	}

	/*
	 * 相册详情
	 */
	public static void getAlbumDetail(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String eventid, String id) {
		// Seven-argument overload that sends uid, eventid and id to Urls.ALBUM_LIST_URL. It is the
		// same endpoint used by the album list calls, so only the parameters differ.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(mContext, handler, method, messageWhat,
				Urls.ALBUM_LIST_URL, valuePair);
	}

	/*
	 * 获取 详情
	 */
	public static void getNewsDetail(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String eventid,
			String newsDetailId) {
		// News detail with uid: it posts to Urls.NEWS_LIST_URL, the list endpoint, and the id
		// entry carries newsDetailId. Offline it shares the cache entry of that URL with the list
		// calls.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("id", newsDetailId));
		getContent(mContext, handler, method, messageWhat, Urls.NEWS_LIST_URL,
				valuePair);
	}

	/*
	 * 获取 新闻 详情（不带 uid）
	 */
	public static void getSearchNewsDetail(Context mContext, Handler handler,
			int method, int messageWhat, String eventid, String newsDetailId) {
		// Same as getNewsDetail minus uid, for callers that have no signed-in user, with eventid
		// and id only.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("id", newsDetailId));
		getContent(mContext, handler, method, messageWhat, Urls.NEWS_LIST_URL,
				valuePair);
	}

	/*
	 * 获取 单页
	 */
	public static void getOnePager(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String eventid,
			String region) {
		// Single-page content request keyed by uid, eventid and region.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(mContext, handler, method, messageWhat,
				Urls.ONE_PAGER_URL, valuePair);
	}

	/*
	 * 获取 新闻分类
	 */
	public static void getNewsCat(Context mContext, Handler handler,
			int method, int messageWhat, String eventid) {
		// News categories for one eventid, requested from Urls.NEWS_CAT_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		getContent(mContext, handler, method, messageWhat, Urls.NEWS_CAT_URL,
				valuePair);
	}

	/*
	 * 获取 提问
	 */
	public static void getAsk(Context mContext, Handler handler, int method,
			int messageWhat, String eventid) {
		// Q&A content scoped by eventid, sent to Urls.GET_ASK.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		getContent(mContext, handler, method, messageWhat, Urls.GET_ASK,
				valuePair);
	}

	/*
	 * 获取 DIY 信息
	 */
	public static void getDiyInfo(Context mContext, Handler handler,
			int method, int messageWhat, String eventid) {
		// DIY info for an eventid. getDiy sends the identical parameter set to Urls.DIY_URL rather
		// than Urls.GET_DIYINFO.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		getContent(mContext, handler, method, messageWhat, Urls.GET_DIYINFO,
				valuePair);
	}

	/*
	 * 获取 DIY 内容
	 */
	public static void getDiy(Context mContext, Handler handler, int method,
			int messageWhat, String eventid) {
		// Same three entries as getDiyInfo; only the endpoint differs.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		getContent(mContext, handler, method, messageWhat, Urls.DIY_URL,
				valuePair);
	}

	/*
	 * 获取 广告列表
	 */
	public static void getAdList(Context mContext, Handler handler, int method,
			int messageWhat, String eventid, String region) {
		// Ad list filtered by eventid and region, sent to Urls.Ad_LIST_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(mContext, handler, method, messageWhat, Urls.Ad_LIST_URL,
				valuePair);
	}

	/*
	 * 获取 APP 模块
	 */
	public static void getAppModel(Context mContext, Handler handler,
			int method, int messageWhat) {
		// Sends only appid and token to Urls.MODEL_URL, so the module list depends on application
		// state alone.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		getContent(mContext, handler, method, messageWhat, Urls.MODEL_URL,
				valuePair);
	}

	/*
	 * 活动
	 */
	public static void getActivity(Context mContext, Handler handler,
			int method, int messageWhat, String eventid, int pageindex,
			int pagesize) {
		// Paged activity request. getActivitys below shares Urls.ACTIVITY_URL but sends uid and
		// region instead of paging.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		getContent(mContext, handler, method, messageWhat, Urls.ACTIVITY_URL,
				valuePair);
	}

	/*
	 * 活动列表
	 */
	public static void getActivitys(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String eventid,
			String region) {
		// Unpaged activity list on the same endpoint as getActivity, scoped by uid, eventid and
		// region.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(mContext, handler, method, messageWhat, Urls.ACTIVITY_URL,
				valuePair);
	}

	/*
	 * 获取 优惠券
	 */
	public static void getCouponList(Context mContext, Handler handler,
			int method, int messageWhat, String eventid, int pageindex,
			int pagesize, String region) {
		// Paged coupon list; getCouponDetail reuses Urls.COUPONLIST_URL with uid and id instead of
		// paging and region.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(mContext, handler, method, messageWhat, Urls.COUPONLIST_URL,
				valuePair);
	}

	/*
	 * 获取 优惠券 详情
	 */
	public static void getCouponDetail(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String eventid, String id) {
		// Coupon detail on the list endpoint, picked out by the id entry.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(mContext, handler, method, messageWhat, Urls.COUPONLIST_URL,
				valuePair);
	}

	/*
	 * 获取 优惠券
	 */
	public static void getCoupon(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String phone,
			String username, String coupon_id_N, String clientno) {
		// Claims a coupon. The pairs are added with username before phone, which is the reverse of
		// the parameter order, and clientno comes last.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("username", username));
		valuePair.add(new BasicNameValuePair("phone", phone));
		valuePair.add(new BasicNameValuePair("coupon_id_N", coupon_id_N));
		valuePair.add(new BasicNameValuePair("clientno", clientno));
		getContent(mContext, handler, method, messageWhat, Urls.COUPON,
				valuePair);
	}

	/*
	 * 短信列表
	 */
	public static void getSMSList(Context mContext, Handler handler,
			int method, int messageWhat, String eventid, int pageindex,
			int pagesize) {
		// Paged SMS list sent to Urls.SMS_LIST_URL, using the same keys as getsms_result_get but a
		// different endpoint.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		getContent(mContext, handler, method, messageWhat, Urls.SMS_LIST_URL,
				valuePair);
	}

	/*
	 * 获取 地图
	 */
	public static void getMap(Context mContext, Handler handler, int method,
			int messageWhat, String eventid) {
		// Map data for one eventid, requested from Urls.MAP_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		getContent(mContext, handler, method, messageWhat, Urls.MAP_URL,
				valuePair);
	}

	/*
	 * 提交 DIY 图片
	 */
	public static void diyPhoto(Context mContext, Handler handler, int method,
			int messageWhat, String uuid, String secret, int pics,
			String action, String id_N, String upload) {
		// DIY photo submit with merchant uuid and secret from the caller. The int pics is sent as
		// decimal text, e.g. 4 becomes "4".
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", uuid));
		valuePair.add(new BasicNameValuePair("secret", secret));
		valuePair.add(new BasicNameValuePair("pics", String.valueOf(pics)));
		valuePair.add(new BasicNameValuePair("action", action));
		valuePair.add(new BasicNameValuePair("id_N", id_N));
		valuePair.add(new BasicNameValuePair("upload", upload));
		getContent(mContext, handler, method, messageWhat, Urls.DIY_PHOTO,
				valuePair);
	}

	/*
	 * 仓库 图片
	 */
	public static void StorediyPhoto(Context mContext, Handler handler,
			int method, int messageWhat, String uuid, String secret,
			String action, String id_N, String upload) {
		// Same as diyPhoto without pics, sent to Urls.STORE_DIY_PHOTO.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", uuid));
		valuePair.add(new BasicNameValuePair("secret", secret));
		valuePair.add(new BasicNameValuePair("action", action));
		valuePair.add(new BasicNameValuePair("id_N", id_N));
		valuePair.add(new BasicNameValuePair("upload", upload));
		getContent(mContext, handler, method, messageWhat, Urls.STORE_DIY_PHOTO,
				valuePair);
	}

	/*
	 * 获取 后台 链接
	 */
	public static void diyLink(Context mContext, Handler handler, int method,
			int messageWhat, String uuid, String secret) {
		// Back-office link lookup using the caller's uuid and secret.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", uuid));
		valuePair.add(new BasicNameValuePair("secret", secret));
		getContent(mContext, handler, method, messageWhat, Urls.DIY_LINK,
				valuePair);
	}

	/*
	 * 获取 名片
	 */
	public static void getBusinessCard(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String eventid) {
		// Business card for uid within an eventid.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		getContent(mContext, handler, method, messageWhat,
				Urls.BUSINESS_CARD_URL, valuePair);
	}

	/*
	 * 获取 APP 设置
	 */
	public static void getAppSetting(Context mContext, Handler handler,
			int method, int messageWhat) {
		// App settings: only appid and token are sent.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		getContent(mContext, handler, method, messageWhat,
				Urls.APP_SETTING_URL, valuePair);
	}

	/*
	 * 获取 支付宝 信息
	 */
	public static void getAliPay(Context mContext, Handler handler, int method,
			int messageWhat) {
		// Payment configuration request for Urls.ALI_PAY_GET, sending only appid and token.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		getContent(mContext, handler, method, messageWhat, Urls.ALI_PAY_GET,
				valuePair);
	}

	/*
	 * 常见问题
	 */
	public static void getFQA(Context mContext, Handler handler, int method,
			int messageWhat, String eventid, int pageindex, int pagesize) {
		// Paged FAQ list; int paging is turned into text by String.valueOf.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		getContent(mContext, handler, method, messageWhat, Urls.QA_URL,
				valuePair);
	}

	/*
	 * 获取 在线客服列表
	 */
	public static void getOnLineServiceList(Context mContext, Handler handler,
			int method, int messageWhat, String eventid, int pageindex,
			int pagesize) {
		// Paged online-service list; its parameter layout matches getFQA, but it targets
		// Urls.ONLINE_SERVICE_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		getContent(mContext, handler, method, messageWhat,
				Urls.ONLINE_SERVICE_URL, valuePair);
	}

	/*
	 * 获取 商品 分类
	 */
	public static void getShopCategoryList(Context mContext, Handler handler,
			int method, int messageWhat, String eventid) {
		// Shop categories for an eventid, sent to Urls.SHOP_CAT_GET_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		getContent(mContext, handler, method, messageWhat,
				Urls.SHOP_CAT_GET_URL, valuePair);
	}

	/*
	 * 订阅
	 */
	public static void getSubscribe(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String ukey,
			String eventid, String action) {
		// Subscription action with the caller's uid and ukey. getMyShouCang sends the identical
		// key set to the same Urls.SUBSCRIBE_POST_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("ukey", ukey));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("action", action));
		getContent(mContext, handler, method, messageWhat,
				Urls.SUBSCRIBE_POST_URL, valuePair);

	}

	/*
	 * 提交 积分 商品
	 */
	public static void PostShoppoint(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String shopid,
			String pname, String price, String num) {
		// Points-shop order: the same product keys as add2ShopCar (shopid, pname, price, num), but
		// led by uid instead of cartkey and sent to Urls.SHOPPOINT_POST_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("shopid", shopid));
		valuePair.add(new BasicNameValuePair("pname", pname));
		valuePair.add(new BasicNameValuePair("price", price));
		valuePair.add(new BasicNameValuePair("num", num));
		getContent(mContext, handler, method, messageWhat,
				Urls.SHOPPOINT_POST_URL, valuePair);

	}

	/*
	 * 获取 商品列表
	 */
	public static void getCommdityList(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String eventid,
			int pageindex, int pagesize, String sortid, String classid,
			String brandid, String region, String px, String id) {
		// Product list with the fullest filter set, including brandid. getShop sends the same keys
		// minus brandid to the same Urls.GET_COMMODITY_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		valuePair.add(new BasicNameValuePair("sortid", sortid));
		valuePair.add(new BasicNameValuePair("classid", classid));
		valuePair.add(new BasicNameValuePair("brandid", brandid));
		valuePair.add(new BasicNameValuePair("region", region));
		valuePair.add(new BasicNameValuePair("px", px));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(mContext, handler, method, messageWhat,
				Urls.GET_COMMODITY_URL, valuePair);
	}

	/*
	 * 添加 收藏
	 */
	public static void addFav(Context mContext, Handler handler, int method,
			int messageWhat, String title, String url) {
		// Adds a favourite for the signed-in user. uid and ukey come from getCurrentBean(), so a
		// null bean throws before any request starts. title and url are passed through.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", YidongApplication.App
				.getCurrentBean().getUid()));
		valuePair.add(new BasicNameValuePair("ukey", YidongApplication.App
				.getCurrentBean().getUkey()));
		valuePair.add(new BasicNameValuePair("title", title));
		valuePair.add(new BasicNameValuePair("url", url));
		getContent(mContext, handler, method, messageWhat, Urls.FAV_POST_URL,
				valuePair);
	}

	/*
	 * 获取 APP 下载
	 */
	public static void getAppdown(Context mContext, Handler handler,
			int method, int messageWhat, String data) {
		// Download info request that carries one caller field, data.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("data", data));
		getContent(mContext, handler, method, messageWhat, Urls.GET_APPDOWN,
				valuePair);
	}

	/*
	 * 获取 用户 订单
	 */
	public static void shop_userorder_get(Context mContext, Handler handler,
			int method, int messageWhat, int currentPage, int pageSize,
			String id) {
		// Paged user orders. The uid entry is read from getCurrentBean() at call time, and the
		// ints currentPage and pageSize become decimal strings.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(currentPage)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pageSize)));
		valuePair.add(new BasicNameValuePair("uid", YidongApplication.App
				.getCurrentBean().getUid()));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(mContext, handler, method, messageWhat,
				Urls.SHOP_USERORDER_GET, valuePair);
	}

	/*
	 * 评论
	 */
	public static void getCommentList(Context mContext, Handler handler,
			int method, int messageWhat, String eventid, String infoid,
			int pageindex, int pagesize, String id) {
		// Paged comment list without uid, sent to Urls.REVIEW_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("infoid", infoid));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(mContext, handler, method, messageWhat, Urls.REVIEW_URL,
				valuePair);
	}

	/*
	 * 评论 添加
	 */
	public static void postComment(Context mContext, Handler handler,
			int method, int messageWhat, String infoid_N, String uid,
			String userame, String content, String score1, String score2,
			String score3, String score4, String tid_N, String bid_N,
			String Action, String BBSuid) {
		// Posts a review with four separate score fields plus thread and board ids and an Action
		// entry. All values come from the caller apart from appid and token.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));

		valuePair.add(new BasicNameValuePair("infoid_N", infoid_N));
		valuePair.add(new BasicNameValuePair("uid", uid));
		// The entry key is "username"; its value comes from the parameter spelled userame.
		valuePair.add(new BasicNameValuePair("username", userame));
		valuePair.add(new BasicNameValuePair("content", content));
		valuePair.add(new BasicNameValuePair("score1", score1));
		valuePair.add(new BasicNameValuePair("score2", score2));
		valuePair.add(new BasicNameValuePair("score3", score3));
		valuePair.add(new BasicNameValuePair("score4", score4));
		valuePair.add(new BasicNameValuePair("tid_N", tid_N));
		valuePair.add(new BasicNameValuePair("bid_N", bid_N));
		valuePair.add(new BasicNameValuePair("Action", Action));
		valuePair.add(new BasicNameValuePair("BBSuid", BBSuid));

		getContent(mContext, handler, method, messageWhat,
				Urls.REVIEW_POST_URL, valuePair);
		// Logged after the worker has started, so it records the target but not the outcome.
		Log.v("warn", Urls.REVIEW_POST_URL);
	}

	/*
	 * 微信
	 */
	public static void getWeixi(Context mContext, Handler handler, int method,
			int messageWhat, String action, String eventid, String uid) {
		// WeChat-related request with action, eventid and uid, followed by a verbose log of the
		// endpoint.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("action", action));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("uid", uid));
		getContent(mContext, handler, method, messageWhat,
				Urls.WEIXIN_GET_URL, valuePair);
		// Runs after dispatch and only records the endpoint.
		Log.v("warn", Urls.WEIXIN_GET_URL);
	}

	/*
	 * 获取 APP 信息
	 */
	public static void app_get(Context mContext, Handler handler, int method,
			int messageWhat) {
		// App info request carrying only appid and token.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		getContent(mContext, handler, method, messageWhat, Urls.APP_GET_URL,
				valuePair);
	}

	/*
	 * 登陆
	 */
	public static void login(Context mContext, Handler handler, int method,
			int messageWhat, String account, String password) {
		// Plain login: account and password after appid and token, with no action entry (compare
		// getDengLu).
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("account", account));
		valuePair.add(new BasicNameValuePair("password", password));
		getContent(mContext, handler, method, messageWhat, Urls.LOGIN_GET_URL,
				valuePair);
	}

	/*
	 * 获取 分类
	 */
	public static void Cat(Context mContext, Handler handler, int method,
			int messageWhat, String action) {
		// Category list picked out by action, requested from Urls.CAT_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("action", action));
		getContent(mContext, handler, method, messageWhat, Urls.CAT_URL,
				valuePair);
	}

	/*
	 * 绑定 手机
	 */
	public static void BindTel(Context mContext, Handler handler, int method,
			int messageWhat, String uid, String ukey, String phone, String vcode) {
		// Phone binding that sends only uid, ukey, phone and vcode, with no appid or token.
		// bingTel sends the same four keys to Urls.USERPHONE_URL instead of Urls.BIND_TEL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("ukey", ukey));
		valuePair.add(new BasicNameValuePair("phone", phone));
		valuePair.add(new BasicNameValuePair("vcode", vcode));
		getContent(mContext, handler, method, messageWhat, Urls.BIND_TEL,
				valuePair);
	}

	/*
	 * 修改 消费者 相关信息
	 */
	public static void modifyConsumerInfo(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String ukey,
			String password, String newpassword, String username,
			String gender, String address, String telno, String postcode,
			String alipay, String content, String card, String upload) {
		// Full consumer profile update with thirteen caller fields, including both the old and new
		// password. It shares Urls.UPDATE_UNAME_OR_PASSWROD_URL with updateUserNickNameOrPassword.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("ukey", ukey));
		valuePair.add(new BasicNameValuePair("password", password));
		valuePair.add(new BasicNameValuePair("newpassword", newpassword));
		valuePair.add(new BasicNameValuePair("username", username));
		valuePair.add(new BasicNameValuePair("gender", gender));
		valuePair.add(new BasicNameValuePair("address", address));
		valuePair.add(new BasicNameValuePair("telno", telno));
		valuePair.add(new BasicNameValuePair("postcode", postcode));
		valuePair.add(new BasicNameValuePair("alipay", alipay));
		valuePair.add(new BasicNameValuePair("content", content));
		valuePair.add(new BasicNameValuePair("card", card));
		valuePair.add(new BasicNameValuePair("upload", upload));
		getContent(mContext, handler, method, messageWhat,
				Urls.UPDATE_UNAME_OR_PASSWROD_URL, valuePair);
	}

	/*
	 * 修改 用户名 部分接口
	 */
	public static void updateUserNickNameOrPassword(Context mContext,
			Handler handler, int method, int messageWhat, String uid,
			String ukey, String password, String newpassword, String username) {
		// A reduced form of modifyConsumerInfo on the same endpoint that sends only uid, ukey,
		// password, newpassword and username.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("ukey", ukey));
		valuePair.add(new BasicNameValuePair("password", password));
		valuePair.add(new BasicNameValuePair("newpassword", newpassword));
		valuePair.add(new BasicNameValuePair("username", username));
		getContent(mContext, handler, method, messageWhat,
				Urls.UPDATE_UNAME_OR_PASSWROD_URL, valuePair);
	}

	/*
	 * 积分
	 */
	public static void getShoppoint(Context mContext, Handler handler,
			int method, int messageWhat, String pageindex, String pagesize,
			String region, String px, String id) {
		// Points-shop list; paging arrives already as strings and is passed through unchanged,
		// unlike the int-based methods.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("pageindex", pageindex));
		valuePair.add(new BasicNameValuePair("pagesize", pagesize));
		valuePair.add(new BasicNameValuePair("region", region));
		valuePair.add(new BasicNameValuePair("px", px));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(mContext, handler, method, messageWhat, Urls.SHOPPOINT_URL,
				valuePair);
	}

	/*
	 * 找回 密码
	 */
	public static void foundUserPassword(Context mContext, Handler handler,
			int method, int messageWhat, String phone, String code,
			String email, String account) {
		// Password recovery sending phone, code, email and account.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("phone", phone));
		valuePair.add(new BasicNameValuePair("code", code));
		valuePair.add(new BasicNameValuePair("email", email));
		valuePair.add(new BasicNameValuePair("account", account));
		getContent(mContext, handler, method, messageWhat,
				Urls.FOUND_PASSWORD, valuePair);
	}

	/*
	 * 重设密码
	 */
	public static void resetPassword(Context mContext, Handler handler,
			int method, int messageWhat, String account, String phone,
			String email, String action) {
		// Password reset request with account, phone, email and action, sent to Urls.RESETPW_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("account", account));
		valuePair.add(new BasicNameValuePair("phone", phone));
		valuePair.add(new BasicNameValuePair("email", email));
		valuePair.add(new BasicNameValuePair("action", action));
		getContent(mContext, handler, method, messageWhat, Urls.RESETPW_URL,
				valuePair);
	}

	/*
	 * 提交 企业信息
	 */
	public static void UpdateInfo(Context mContext, Handler handler,
			int method, int messageWhat, String uuid, String truename,
			String telno, String email, String address, String postno,
			String cat, String region, String map, String content,
			String action) {
		// Company info submit keyed by the caller's uuid, with eleven fields ending in action.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", uuid));
		valuePair.add(new BasicNameValuePair("truename", truename));
		valuePair.add(new BasicNameValuePair("telno", telno));
		valuePair.add(new BasicNameValuePair("email", email));
		valuePair.add(new BasicNameValuePair("address", address));
		valuePair.add(new BasicNameValuePair("postno", postno));
		valuePair.add(new BasicNameValuePair("cat", cat));
		valuePair.add(new BasicNameValuePair("region", region));
		valuePair.add(new BasicNameValuePair("map", map));
		valuePair.add(new BasicNameValuePair("content", content));
		valuePair.add(new BasicNameValuePair("action", action));
		getContent(mContext, handler, method, messageWhat, Urls.INFO_URL,
				valuePair);
	}

	/*
	 * 修改 密码
	 */
	public static void rePw(Context mContext, Handler handler, int method,
			int messageWhat, String uuid, String secret, String password,
			String newpassword, String action) {
		// Merchant password change using the caller's uuid and secret plus the old and new
		// passwords.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", uuid));
		valuePair.add(new BasicNameValuePair("secret", secret));
		valuePair.add(new BasicNameValuePair("password", password));
		valuePair.add(new BasicNameValuePair("newpassword", newpassword));
		valuePair.add(new BasicNameValuePair("action", action));
		getContent(mContext, handler, method, messageWhat, Urls.REPW_URL,
				valuePair);
	}

	/*
	 * 注册接口
	 */
	public static void register(Context mContext, Handler handler, int method,
			int messageWhat, String account, String password, String email,
			String truename, String pname) {
		// Registration that sends account, password, email, truename and a phone entry to
		// Urls.REGISTER_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("account", account));
		valuePair.add(new BasicNameValuePair("password", password));
		valuePair.add(new BasicNameValuePair("email", email));
		valuePair.add(new BasicNameValuePair("truename", truename));
		valuePair.add(new BasicNameValuePair("phone", pname));
		getContent(mContext, handler, method, messageWhat, Urls.REGISTER_URL,
				valuePair);
	}

	/*
	 * 获取 生活资讯
	 */
	public static void getShengHuoList(Context mContext, Handler handler,
			int method, int messageWhat, String keyword, int pageindex,
			int pagesize, String id, String eventid, String region) {
		// Life-info list led by keyword; its ten parameters make Java pick this overload over the
		// uid-first one below.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("keyword", keyword));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		valuePair.add(new BasicNameValuePair("id", id));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(mContext, handler, method, messageWhat, Urls.SHENGHUO_URL,
				valuePair);
	}

	/*
	 * 分类 生活资讯
	 */
	public static void getShengHuoCatList(Context mContext, Handler handler,
			int method, int messageWhat, String keyword, int pageindex,
			int pagesize, String id, String eventid, String sortid,
			String classid, String region) {
		// Category-filtered life-info list on the shared Urls.SHENGHUO_URL, adding sortid and
		// classid.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("keyword", keyword));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		valuePair.add(new BasicNameValuePair("id", id));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("sortid", sortid));
		valuePair.add(new BasicNameValuePair("classid", classid));
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(mContext, handler, method, messageWhat, Urls.SHENGHUO_URL,
				valuePair);
	}

	/*
	 * 获取 生活资讯 分类
	 */
	public static void getShengHuoCat(Context mContext, Handler handler,
			int method, int messageWhat, String eventid) {
		// Life-info categories for one eventid.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		getContent(mContext, handler, method, messageWhat,
				Urls.SHENGHUO_CAT_URL, valuePair);
	}

	/**
	 * Overload with uid and no region; keyword is still added before uid, so the order of the
	 * pairs does not follow the order of the parameters.
	 */
	public static void getShengHuoList(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String eventid,
			String keyword, int pageindex, int pagesize, String id) {
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("keyword", keyword));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(mContext, handler, method, messageWhat, Urls.SHENGHUO_URL,
				valuePair);
	}

	/*
	 * 公积金
	 */
	public static void yd_04_GONGJIJIN_SEARCH(Context mContext,
			Handler handler, int method, int messageWhat, String indentity,
			String userId) {
		// Housing-fund lookup that sends only two dotted keys, with no appid or token. The
		// endpoint is built by Urls.at from a fixed literal instead of a Urls constant.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("gjj.gong_sfz", indentity));
		valuePair.add(new BasicNameValuePair("gjj.gong_userid", userId));
		getContent(mContext, handler, method, messageWhat,
				Urls.at("http://203.0.113.10/xyzc_android/gjjlogin"), valuePair);
	}

	/*
	 * 医社保
	 */
	public static void yd_04_YISHEBAO_SEARCH(Context mContext,
			Handler handler, int method, int messageWhat, String indentity,
			String shebaoId) {
		// Insurance lookup with the same shape as the housing-fund one: two dotted keys and an
		// endpoint from Urls.at, with no application credentials.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("yb.yi_sfz", indentity));
		valuePair.add(new BasicNameValuePair("yb.yi_cardid", shebaoId));
		getContent(mContext, handler, method, messageWhat,
				Urls.at("http://203.0.113.10/xyzc_android/yibaologin"), valuePair);
	}

	/*
	 * 添加 购物车
	 */
	public static void add2ShopCar(Context mContext, Handler handler,
			int method, int messageWhat, String cartkey, String shopid,
			String pname, String price, String num) {
		// Adds an item to the cart identified by cartkey; price and num are passed as strings and
		// never parsed here.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("cartkey", cartkey));
		valuePair.add(new BasicNameValuePair("shopid", shopid));
		valuePair.add(new BasicNameValuePair("pname", pname));
		valuePair.add(new BasicNameValuePair("price", price));
		valuePair.add(new BasicNameValuePair("num", num));
		getContent(mContext, handler, method, messageWhat, Urls.SHOP_CART_URL,
				valuePair);
	}

	/*
	 * 单个预约 Post
	 */
	public static void yuyuePost(Context mContext, Handler handler, int method,
			int messageWhat, String shopid, String pname, String price,
			String num, String username, String telno, String phone,
			String address, String lx, String message, String uid,
			String invoice, String invoicetitle, String invoicememo,
			String usemoney, String usecoupon) {
		// Single-item booking with product, contact, invoice and balance fields, sent to
		// Urls.YUYUE_POST_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("shopid", shopid));
		valuePair.add(new BasicNameValuePair("pname", pname));
		valuePair.add(new BasicNameValuePair("price", price));
		valuePair.add(new BasicNameValuePair("num", num));
		valuePair.add(new BasicNameValuePair("username", username));
		valuePair.add(new BasicNameValuePair("telno", telno));
		valuePair.add(new BasicNameValuePair("phone", phone));
		valuePair.add(new BasicNameValuePair("address", address));
		valuePair.add(new BasicNameValuePair("lx", lx));
		valuePair.add(new BasicNameValuePair("message", message));
		// The uid entry is read from getCurrentBean() at call time, so a signed-in user bean must
		// exist.
		valuePair.add(new BasicNameValuePair("uid", YidongApplication.App
				.getCurrentBean().getUid()));
		valuePair.add(new BasicNameValuePair("invoice", invoice));
		valuePair.add(new BasicNameValuePair("invoicetitle", invoicetitle));
		valuePair.add(new BasicNameValuePair("invoicememo", invoicememo));
		valuePair.add(new BasicNameValuePair("usemoney", usemoney));
		valuePair.add(new BasicNameValuePair("usecoupon", usecoupon));
		getContent(mContext, handler, method, messageWhat,
				Urls.YUYUE_POST_URL, valuePair);
	}

	/*
	 * 提交订单
	 */
	public static void submitOrder(Context mContext, Handler handler,
			int method, int messageWhat, String cartkey, String price,
			String username, String telno, String phone, String message) {
		// Short checkout overload with a String price, sent to the same Urls.SHOP_ORDER_URL as the
		// double-priced form. Java picks it by argument count.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("cartkey", cartkey));
		valuePair.add(new BasicNameValuePair("price", price));
		valuePair.add(new BasicNameValuePair("username", username));
		valuePair.add(new BasicNameValuePair("telno", telno));
		valuePair.add(new BasicNameValuePair("phone", phone));
		valuePair.add(new BasicNameValuePair("message", message));
		getContent(mContext, handler, method, messageWhat, Urls.SHOP_ORDER_URL,
				valuePair);
	}

	/*
	 * 获取 搜索 内容
	 */
	public static void getSearch(Context mContext, Handler handler, int method,
			int messageWhat, String eventid, String keyword, int tid) {
		// Search by keyword; the int tid becomes text, e.g. 2 becomes "2".
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("keyword", keyword));
		valuePair.add(new BasicNameValuePair("tid", String.valueOf(tid)));
		getContent(mContext, handler, method, messageWhat, Urls.SEARCH_GET_URL,
				valuePair);
	}

	/*
	 * 购物车
	 */
	public static void getShopCar(Context mContext, Handler handler,
			int method, int messageWhat, String eventid, int pageindex,
			int pagesize, String cartkey) {
		// Paged cart contents for a cartkey, sent to Urls.SHOP_CART_GET_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		valuePair.add(new BasicNameValuePair("cartkey", cartkey));
		getContent(mContext, handler, method, messageWhat,
				Urls.SHOP_CART_GET_URL, valuePair);
	}

	/*
	 * 获取 订单列表
	 */
	public static void getShopOrderList(Context mContext, Handler handler,
			int method, int messageWhat, int pageindex, int pagesize,
			String orderId) {
		// Paged order list; the orderId argument is sent under the key id.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		valuePair.add(new BasicNameValuePair("id", orderId));
		getContent(mContext, handler, method, messageWhat,
				Urls.SHOP_ORDER_GET_URL, valuePair);
	}

	/*
	 * 获取 位置 信息
	 */
	public static void getRegion(Context mContext, Handler handler, int method,
			int messageWhat) {
		// Sends the application's full region string unchanged; getRegionLocal below sends only
		// its first segment.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("region", YidongApplication.App
				.getRegion()));
		getContent(mContext, handler, method, messageWhat,
				Urls.REGION_GET_URL, valuePair);
	}

	/*
	 * 获取 位置 信息
	 */
	public static void getRegionLocal(Context mContext, Handler handler,
			int method, int messageWhat) {
		// 地区 参数的传递
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		// Keeps only the part before the first dash. For example "A-B" gives "A", while "AB" has
		// no dash, so split returns one element and the value stays as is. A one-character region
		// skips the split. A null region throws at length().
		String region = YidongApplication.App.getRegion();
		if (region.length() > 1) {
			String[] split = region.split("-");
			if (split.length > 1) {
				region = split[0];
			}
		}
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(mContext, handler, method, messageWhat,
				Urls.REGION_LOCAL_GET_URL, valuePair);
	}

	/*
	 * 获取 位置 信息
	 */
	public static void getRegionLocal(Context mContext, Handler handler,
			int method, int messageWhat, String action) {
		// 地区 参数的传递
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		// Same trimming as the other overload but adds an action entry and starts from the
		// application's localRegion field instead of getRegion().
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("action", action));
		// localRegion is read directly from the field, so it must be non-null before this call.
		String region = YidongApplication.App.localRegion;
		if (region.length() > 1) {
			String[] split = region.split("-");
			if (split.length > 1) {
				region = split[0];
			}
		}
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(mContext, handler, method, messageWhat,
				Urls.REGION_LOCAL_GET_URL, valuePair);
	}

	/*
	 * 取消 订单
	 */
	public static void cancel_ShopOrder(Context mContext, Handler handler,
			int method, int messageWhat, String orderno) {
		// Cancels the order named by orderno.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("orderno", orderno));
		getContent(mContext, handler, method, messageWhat,
				Urls.SHOP_CANCELORDER_GET_URL, valuePair);
	}

	/*
	 * 立即购买
	 */
	public static void buyCommdityRightNow(Context mContext, Handler handler,
			int method, int messageWhat, String shopid, String pname,
			String price, String num, String username, String telno,
			String phone, String address, String message, String uid,
			String invoice, String invoicetitle, String invoicememo,
			String usemoney, String usecoupon) {
		// Immediate purchase of one product with contact, invoice and balance fields; the uid
		// comes from the caller here, unlike yuyuePost.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("shopid", shopid));
		valuePair.add(new BasicNameValuePair("pname", pname));
		valuePair.add(new BasicNameValuePair("price", price));
		valuePair.add(new BasicNameValuePair("num", num));
		valuePair.add(new BasicNameValuePair("username", username));
		valuePair.add(new BasicNameValuePair("telno", telno));
		valuePair.add(new BasicNameValuePair("phone", phone));
		valuePair.add(new BasicNameValuePair("address", address));
		valuePair.add(new BasicNameValuePair("message", message));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("invoice", invoice));
		valuePair.add(new BasicNameValuePair("invoicetitle", invoicetitle));
		valuePair.add(new BasicNameValuePair("invoicememo", invoicememo));
		valuePair.add(new BasicNameValuePair("usemoney", usemoney));
		valuePair.add(new BasicNameValuePair("usecoupon", usecoupon));
		getContent(mContext, handler, method, messageWhat,
				Urls.SHOP_BUY_GET_URL, valuePair);
		// After dispatch, writes a query-style line with the product, contact and uid fields to
		// the warning log; the invoice and balance fields are not included.
		Log.w("Post参数", "shopid=" + shopid + "&pname=" + pname + "&price="
				+ price + "&num=" + num + "&username=" + username + "&telno="
				+ telno + "&phone=" + phone + "&address=" + address
				+ "&message=" + message + "&uid=" + uid);
	}

	/*
	 * 客服服务
	 */
	public static void getCustomer(Context mContext, Handler handler,
			int method, int messageWhat, String appid, String token) {
		// Customer-service request where appid and token come from the arguments rather than from
		// the application.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", appid));
		valuePair.add(new BasicNameValuePair("token", token));
		getContent(mContext, handler, method, messageWhat,
				Urls.customer_get_URL, valuePair);
	}

	/*
	 * 提交 反馈
	 */
	public static void addFeddPost(Context mContext, Handler handler,
			int method, int messageWhat, String username, String telno,
			String mobile, String email, String content, String bid_N) {
		// Feedback submit with contact fields, content and bid_N.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("username", username));
		valuePair.add(new BasicNameValuePair("telno", telno));
		valuePair.add(new BasicNameValuePair("mobile", mobile));
		valuePair.add(new BasicNameValuePair("email", email));
		valuePair.add(new BasicNameValuePair("content", content));
		valuePair.add(new BasicNameValuePair("bid_N", bid_N));
		getContent(mContext, handler, method, messageWhat, Urls.FEED_POST_URL,
				valuePair);
	}

	// 绑定手机
	public static void bingTel(Context mContext, Handler handler, int method,
			int messageWhat, String uid, String ukey, String phone, String vcode) {
		// Same four keys as BindTel, with no appid or token, but sent to Urls.USERPHONE_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("ukey", ukey));
		valuePair.add(new BasicNameValuePair("phone", phone));
		valuePair.add(new BasicNameValuePair("vcode", vcode));
		getContent(mContext, handler, method, messageWhat, Urls.USERPHONE_URL,
				valuePair);
	}

	/*
	 * 获取 分组
	 */
	public static void getShopgroup(Context mContext, Handler handler,
			int method, int messageWhat, String eventid) {
		// Shop group list for one eventid, sent to Urls.SHOP_GROUP_GET.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		getContent(mContext, handler, method, messageWhat,
				Urls.SHOP_GROUP_GET, valuePair);
	}

	/*
	 * 获取 支付 信息
	 */
	public static void Postpayget(Context mActivity, Handler alipayHandler,
			int post, int payGet, String out_trade_no) {
		// Payment status lookup by orderno. Here the parameter named post is the method flag and
		// payGet is the message code handed to getContent.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("orderno", out_trade_no));
		getContent(mActivity, alipayHandler, post, payGet, Urls.PAY_GET,
				valuePair);
	}

	/*
	 * 获取 图片
	 */
	public static void getPhoto(Context mContext, Handler handler, int method,
			int messageWhat, String action, String eventid) {
		// Photo list picked out by action and eventid.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("action", action));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		getContent(mContext, handler, method, messageWhat, Urls.PHOTO_GET_URL,
				valuePair);
	}

	/**
	 * Service list filtered by action, eventid and region; getLifeService sends the identical keys
	 * to the same Urls.SERVICE_GET_URL.
	 */
	public static void getService(Context mContext, Handler handler,
			int method, int messageWhat, String action, String eventid,
			String region) {
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("action", action));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(mContext, handler, method, messageWhat,
				Urls.SERVICE_GET_URL, valuePair);
	}

	/*
	 * 提交 生活 扩展信息
	 */
	public static void PostLifeExtinfo(Context context, Handler mHandler,
			int method, int messageWhat, String appid, String token,
			String title, String link, String tag, String id, String action,
			String uid, String ukey, String upload) {
		// Life extra-info post where appid and token are caller arguments rather than application
		// state, followed by content fields and the user's uid and ukey.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", appid));
		valuePair.add(new BasicNameValuePair("token", token));
		valuePair.add(new BasicNameValuePair("title", title));
		valuePair.add(new BasicNameValuePair("link", link));
		valuePair.add(new BasicNameValuePair("tag", tag));
		valuePair.add(new BasicNameValuePair("id", id));
		valuePair.add(new BasicNameValuePair("action", action));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("ukey", ukey));
		valuePair.add(new BasicNameValuePair("upload", upload));
		getContent(context, mHandler, method, messageWhat,
				Urls.POST_LIFE_Extinfo, valuePair);
	}

	/*
	 * DIY：新闻 发布 接口
	 */
	public static void PostLifeNews(Context context, Handler mHandler,
			int method, int messageWhat, String appid, String token,
			String uuid, String secret, String action, String eventid,
			String title, String summary, String content, String fromurl,
			String upload, String region) {
		// DIY news publish that also takes appid and token as arguments. It adds the merchant uuid
		// and secret before the article fields.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", appid));
		valuePair.add(new BasicNameValuePair("token", token));
		valuePair.add(new BasicNameValuePair("uuid", uuid));
		valuePair.add(new BasicNameValuePair("secret", secret));
		valuePair.add(new BasicNameValuePair("action", action));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("title", title));
		valuePair.add(new BasicNameValuePair("summary", summary));
		valuePair.add(new BasicNameValuePair("content", content));
		valuePair.add(new BasicNameValuePair("fromurl", fromurl));
		valuePair.add(new BasicNameValuePair("upload", upload));
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(context, mHandler, method, messageWhat,
				Urls.POST_LIFE_NEWS, valuePair);
	}

	/*
	 * 获取 生活 相关 信息
	 */
	public static void getLifeExtinfo(Context mContext, Handler handler,
			int method, int messageWhat, String id) {
		// Life extra info by id; getLifeExtinfo1 uses the same endpoint keyed by shopid.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(mContext, handler, method, messageWhat,
				Urls.LIFE_EXTINFO_GET_URL, valuePair);
	}

	/*
	 * 获取 商家 评论
	 */
	public static void getBussnessComments(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String tid,
			String eventid, String infoid) {
		// Merchant reviews scoped by uid, tid, eventid and infoid, sent to Urls.REVIEWS_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("tid", tid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("infoid", infoid));
		getContent(mContext, handler, method, messageWhat, Urls.REVIEWS_URL,
				valuePair);
	}

	/*
	 * 获取 仓库 相关 信息
	 */
	public static void getStoreExtinfo(Context mContext, Handler handler,
			int method, int messageWhat, String id) {
		// Store extra info by id, sent to Urls.STORE_EXTINFO_GET_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(mContext, handler, method, messageWhat,
				Urls.STORE_EXTINFO_GET_URL, valuePair);
	}

	/*
	 * 按 商家 获取 生活 相关 信息
	 */
	public static void getLifeExtinfo1(Context mContext, Handler handler,
			int method, int messageWhat, String shopid) {
		// Same endpoint as getLifeExtinfo but looks records up by shopid instead of id.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("shopid", shopid));
		getContent(mContext, handler, method, messageWhat,
				Urls.LIFE_EXTINFO_GET_URL, valuePair);
	}

	/*
	 * 获取 生活资讯
	 */
	public static void getLife(Context mContext, Handler handler, int method,
			int messageWhat, String uid, String eventid, String sortid,
			String classid, String region, String keyword, int pageindex,
			int pagesize, String id) {
		// Life-info list without px; the next overload has one more parameter, px, and Java
		// chooses by count.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("sortid", sortid));
		valuePair.add(new BasicNameValuePair("classid", classid));
		valuePair.add(new BasicNameValuePair("region", region));
		valuePair.add(new BasicNameValuePair("keyword", keyword));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(mContext, handler, method, messageWhat, Urls.SHENGHUO_URL,
				valuePair);
	}

	/*
	 * 获取 生活资讯（带 排序）
	 */
	public static void getLife(Context mContext, Handler handler, int method,
			int messageWhat, String uid, String eventid, String sortid,
			String classid, String px, String region, String keyword,
			int pageindex, int pagesize, String id) {
		// Life-info list with a px entry placed after region; int paging is turned into decimal
		// text.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("sortid", sortid));
		valuePair.add(new BasicNameValuePair("classid", classid));
		valuePair.add(new BasicNameValuePair("region", region));
		valuePair.add(new BasicNameValuePair("px", px));
		valuePair.add(new BasicNameValuePair("keyword", keyword));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(mContext, handler, method, messageWhat, Urls.SHENGHUO_URL,
				valuePair);
	}

	/*
	 * 获取 附近 生活资讯
	 */
	public static void getLifeFuJin(Context mContext, Handler handler,
			int method, int messageWhat, String uid, String eventid,
			String sortid, String classid, String region, String px) {
		// Nearby life-info request with no paging, keyword or id, sent to the shared
		// Urls.SHENGHUO_URL.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("sortid", sortid));
		valuePair.add(new BasicNameValuePair("classid", classid));
		valuePair.add(new BasicNameValuePair("region", region));
		valuePair.add(new BasicNameValuePair("px", px));
		getContent(mContext, handler, method, messageWhat, Urls.SHENGHUO_URL,
				valuePair);
	}

	/*
	 * 获取 商品
	 */
	public static void getShop(Context mContext, Handler handler, int method,
			int messageWhat, String uid, String eventid, int pageindex,
			int pagesize, String sortid, String classid, String region,
			String px, String id) {
		// Product list on Urls.GET_COMMODITY_URL, with the same keys as getCommdityList except
		// brandid.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		valuePair.add(new BasicNameValuePair("sortid", sortid));
		valuePair.add(new BasicNameValuePair("classid", classid));
		valuePair.add(new BasicNameValuePair("region", region));
		valuePair.add(new BasicNameValuePair("px", px));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(mContext, handler, method, messageWhat,
				Urls.GET_COMMODITY_URL, valuePair);
	}

	/*
	 * 获取 二维码
	 */
	public static void getQr(Context mContext, Handler handler, int method,
			int messageWhat) {
		// QR code request carrying only appid and token.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		getContent(mContext, handler, method, messageWhat, Urls.QR_GET_URL,
				valuePair);
	}

	/*
	 * 注册 手机号
	 */
	public static void getReg_Phone(Context mContext, Handler handler,
			String phone, int method, int messageWha) {
		// The parameter order differs from the rest of the class: phone comes before method and
		// messageWha, so passing arguments in the usual order would not compile for int-typed
		// phone values but would misplace strings.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("phone", phone));
		getContent(mContext, handler, method, messageWha, Urls.REG_PHONE,
				valuePair);
	}

	/*
	 * 注册 验证码
	 */
	public static void getReg_VCode(Context mContext, Handler handler,
			int method, int messageWha, String phone, String code) {
		// Checks a registration code: phone and code are sent to Urls.REG_CVODE.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("phone", phone));
		valuePair.add(new BasicNameValuePair("code", code));
		getContent(mContext, handler, method, messageWha, Urls.REG_CVODE,
				valuePair);
	}

	/*
	 * 注册 提交
	 */
	public static void getRegPost(Context mContext, Handler handler,
			int method, int messageWha, String phone, String pwd) {
		// Final registration step that sends phone and the pwd argument under the key password.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("phone", phone));
		valuePair.add(new BasicNameValuePair("password", pwd));
		getContent(mContext, handler, method, messageWha, Urls.REG_POST,
				valuePair);
	}

	/*
	 * 绑定 手机号
	 */
	public static void getRegBindingPhone(Context mContext, Handler handler,
			int method, int messageWha, String phone, String uid, String ukey,
			String code) {
		// Phone binding through Urls.REG_PHONE, the same endpoint as getReg_Phone, adding uid,
		// ukey and code.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("phone", phone));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("ukey", ukey));
		valuePair.add(new BasicNameValuePair("code", code));
		getContent(mContext, handler, method, messageWha, Urls.REG_PHONE,
				valuePair);
	}

	/*
	 * 获取 规则 信息
	 */
	public static void getRuleInfo(Context mContext, Handler handler,
			int method, int messageWhat) {
		// Rule info request whose uuid and secret entries are filled from the current user's uid
		// and ukey, so getCurrentBean() must be non-null.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", YidongApplication.App
				.getCurrentBean().getUid()));
		valuePair.add(new BasicNameValuePair("secret", YidongApplication.App
				.getCurrentBean().getUkey()));
		getContent(mContext, handler, method, messageWhat, Urls.RULEINFO_GET,
				valuePair);
	}

	/*
	 * 获取 用户 积分商品
	 */
	public static void getShoppointUser(Context mContext, Handler handler,
			int method, int messageWhat, String pageindex, String pagesize,
			String uid, String id) {
		// User points-shop records; all paging values are strings passed through as given.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("pageindex", pageindex));
		valuePair.add(new BasicNameValuePair("pagesize", pagesize));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(mContext, handler, method, messageWhat,
				Urls.SHOPPOINT_USER_GET, valuePair);
	}

	/*
	 * 获取 提现 规则
	 */
	public static void getCashRule(Context mContext, Handler handler,
			int method, int messageWhat) {
		// Cash-out rules: only appid and token are sent.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		getContent(mContext, handler, method, messageWhat, Urls.CASHRULE_GET,
				valuePair);
	}

	/*
	 * 获取 积分
	 */
	public static void getPoint(Context context, Handler mHandler, int method,
			int messageWhat) {
		// Points lookup with uuid and secret from the current user bean. getConsumeGet,
		// getCashBack, getMoneyLog and getCashLog use the same four-entry layout with other
		// endpoints.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", YidongApplication.App
				.getCurrentBean().getUid()));
		valuePair.add(new BasicNameValuePair("secret", YidongApplication.App
				.getCurrentBean().getUkey()));
		getContent(context, mHandler, method, messageWhat, Urls.POINT_GET,
				valuePair);
	}

	/*
	 * 获取 消费 记录
	 */
	public static void getConsumeGet(Context context, Handler mHandler,
			int method, int messageWhat) {
		// Same four entries as getPoint, sent to Urls.CONSUME_GET.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", YidongApplication.App
				.getCurrentBean().getUid()));
		valuePair.add(new BasicNameValuePair("secret", YidongApplication.App
				.getCurrentBean().getUkey()));
		getContent(context, mHandler, method, messageWhat, Urls.CONSUME_GET,
				valuePair);
	}

	/*
	 * 获取 返现
	 */
	public static void getCashBack(Context context, Handler mHandler,
			int method, int messageWhat) {
		// Same four entries as getPoint, sent to Urls.CASHBACK_GET.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", YidongApplication.App
				.getCurrentBean().getUid()));
		valuePair.add(new BasicNameValuePair("secret", YidongApplication.App
				.getCurrentBean().getUkey()));
		getContent(context, mHandler, method, messageWhat, Urls.CASHBACK_GET,
				valuePair);
	}

	/*
	 * 获取 商城
	 */
	public static void getShop_mall(Context context, Handler mHandler,
			int method, int messageWhat) {
		// Mall request carrying only appid and token.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		getContent(context, mHandler, method, messageWhat, Urls.GET_SHOP_MALL,
				valuePair);
	}

	/*
	 * 获取 圈子 用户信息
	 */
	public static void getGroupsUserinfo(Context context, Handler mHandler,
			int method, int messageWhat, String uid) {
		// Circle user info for the given uid.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		getContent(context, mHandler, method, messageWhat,
				Urls.GET_GROUPS_USERINFO, valuePair);
	}

	/*
	 * 获取 商品 详情
	 */
	public static void getShopDetail(Context context, Handler mHandler,
			int method, int messageWhat, String eventID, String id) {
		// Product detail by eventid and id, sent to Urls.SHOP_GET.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventID));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(context, mHandler, method, messageWhat, Urls.SHOP_GET,
				valuePair);
	}

	/*
	 * 获取 分销 链接
	 */
	public static void getFenXiaoUrl(Context context, Handler mHandler,
			int method, int messageWhat) {
		// Distribution link request carrying only appid and token.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		getContent(context, mHandler, method, messageWhat, Urls.FENXIAO_GET,
				valuePair);
	}

	/*
	 * 获取 视频
	 */
	public static void getVieoModel(Context context, Handler mHandler,
			int method, int messageWhat, String uid, String eventid,
			String pageindex, String classid, String id, String region) {
		// Video list where pageindex arrives as a string and no pagesize entry is sent.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("pageindex", pageindex));
		valuePair.add(new BasicNameValuePair("classid", classid));
		valuePair.add(new BasicNameValuePair("id", id));
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(context, mHandler, method, messageWhat, Urls.VIDEO_GET,
				valuePair);
	}

	/*
	 * 获取 圈子 分类
	 */
	public static void getGroupsCatList(Context context, Handler mHandler,
			int method, int messageWhat, String eventid) {
		// Circle categories for an eventid, sent to Urls.CIRCLE_CAT_GET.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		getContent(context, mHandler, method, messageWhat,
				Urls.CIRCLE_CAT_GET, valuePair);
	}

	/*
	 * 获取 首页 圈子 分类
	 */
	public static void getIndexGroupsCatList(Context context,
			Handler mHandler, int method, int messageWhat, String region,
			String action) {
		// Short overload that sends region and action only; the next one adds eventid and id_N,
		// and Java chooses by argument count.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("region", region));
		valuePair.add(new BasicNameValuePair("action", action));
		getContent(context, mHandler, method, messageWhat,
				Urls.GET_INDEX_GROUP_CAT, valuePair);
	}

	/*
	 * 获取 首页 圈子 分类
	 */
	public static void getIndexGroupsCatList(Context context,
			Handler mHandler, int method, int messageWhat, String eventid,
			String id_N, String region, String action) {
		// Longer overload on the same Urls.GET_INDEX_GROUP_CAT, putting eventid and id_N ahead of
		// region and action.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("id_N", id_N));
		valuePair.add(new BasicNameValuePair("region", region));
		valuePair.add(new BasicNameValuePair("action", action));
		getContent(context, mHandler, method, messageWhat,
				Urls.GET_INDEX_GROUP_CAT, valuePair);
	}

	/*
	 * 获取 圈子 列表
	 */
	public static void getCircleList(Context context, Handler mHandler,
			int method, int messageWhat, String id_N, String gid,
			String region) {
		// Circle list filtered by id_N, gid and region.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("id_N", id_N));
		valuePair.add(new BasicNameValuePair("gid", gid));
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(context, mHandler, method, messageWhat,
				Urls.CIRCLE_LIST_GET, valuePair);
	}

	/*
	 * 获取 圈子
	 */
	public static void getGroups(Context context, Handler mHandler,
			int method, int messageWhat, String uid, String eventid,
			String gid, String id, String region, int pageindex, int pagesize) {
		// Paged circle posts; int paging is appended last as decimal strings.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("gid", gid));
		valuePair.add(new BasicNameValuePair("id", id));
		valuePair.add(new BasicNameValuePair("region", region));
		valuePair.add(new BasicNameValuePair("pageindex", String
				.valueOf(pageindex)));
		valuePair.add(new BasicNameValuePair("pagesize", String
				.valueOf(pagesize)));
		getContent(context, mHandler, method, messageWhat, Urls.CIRCLE_GET,
				valuePair);
	}

	/*
	 * 圈子 回复
	 */
	public static void postGroups(Context context, Handler mHandler,
			int method, int messageWhat, String uid, String id,
			String eventid, String content, String region) {
		// Circle reply sent to Urls.POST_GROUPS, the same endpoint postCircle uses for new posts.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("id", id));
		valuePair.add(new BasicNameValuePair("content", content));
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(context, mHandler, method, messageWhat, Urls.POST_GROUPS,
				valuePair);
	}

	/*
	 * 圈子 发帖
	 */
	public static void postCircle(Context context, Handler mHandler,
			int method, int messageWhat, String uid, String eventid,
			String id, String content, String title, String cid,
			String upload1, String upload2, String upload3, String upload4,
			String region) {
		// New circle post with up to four upload fields; it shares Urls.POST_GROUPS with
		// postGroups and adds title, cid and the uploads.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("id", id));
		valuePair.add(new BasicNameValuePair("content", content));
		valuePair.add(new BasicNameValuePair("title", title));
		valuePair.add(new BasicNameValuePair("cid", cid));
		valuePair.add(new BasicNameValuePair("upload1", upload1));
		valuePair.add(new BasicNameValuePair("upload2", upload2));
		valuePair.add(new BasicNameValuePair("upload3", upload3));
		valuePair.add(new BasicNameValuePair("upload4", upload4));
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(context, mHandler, method, messageWhat, Urls.POST_GROUPS,
				valuePair);
	}

	/*
	 * 会员 服务
	 */
	public static void postMember(Context context, Handler mHandler,
			int method, int messageWhat, String orderno, String action) {
		// The keys here are capitalised, OrderNo and Action, unlike the lower-case keys elsewhere;
		// the server receives these exact names.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("OrderNo", orderno));
		valuePair.add(new BasicNameValuePair("Action", action));
		getContent(context, mHandler, method, messageWhat,
				Urls.POST_MEMBERSRIVICE, valuePair);
	}

	/*
	 * 现金 支付
	 */
	public static void postCashPay(Context context, Handler mHandler,
			int method, int messageWhat, String action) {
		// Cash payment with uuid and secret from the current user bean and a capitalised Action
		// key.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", YidongApplication.App
				.getCurrentBean().getUid()));
		valuePair.add(new BasicNameValuePair("secret", YidongApplication.App
				.getCurrentBean().getUkey()));
		valuePair.add(new BasicNameValuePair("Action", action));
		getContent(context, mHandler, method, messageWhat, Urls.POST_CASHPAY,
				valuePair);
	}

	/*
	 * 申请 返现
	 */
	public static void postCashBack(Context context, Handler mHandler,
			int method, int messageWhat, String money) {
		// Cash-back application carrying money as a string after the user's uuid and secret.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", YidongApplication.App
				.getCurrentBean().getUid()));
		valuePair.add(new BasicNameValuePair("secret", YidongApplication.App
				.getCurrentBean().getUkey()));
		valuePair.add(new BasicNameValuePair("money", money));
		getContent(context, mHandler, method, messageWhat, Urls.POST_CASHBACK,
				valuePair);
	}

	/*
	 * 获取 资金 日志
	 */
	public static void getMoneyLog(Context context, Handler mHandler,
			int method, int messageWhat) {
		// Money log using the getPoint layout, sent to Urls.GET_MONEYLOG.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", YidongApplication.App
				.getCurrentBean().getUid()));
		valuePair.add(new BasicNameValuePair("secret", YidongApplication.App
				.getCurrentBean().getUkey()));
		getContent(context, mHandler, method, messageWhat, Urls.GET_MONEYLOG,
				valuePair);
	}

	/*
	 * 获取 提现 日志
	 */
	public static void getCashLog(Context context, Handler mHandler,
			int method, int messageWhat) {
		// Cash-out log using the getPoint layout, sent to Urls.GET_CASHLOG.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", YidongApplication.App
				.getCurrentBean().getUid()));
		valuePair.add(new BasicNameValuePair("secret", YidongApplication.App
				.getCurrentBean().getUkey()));
		getContent(context, mHandler, method, messageWhat, Urls.GET_CASHLOG,
				valuePair);
	}

	/*
	 * 提交 邀请码
	 */
	public static void postYaoYue(Context context, Handler mHandler,
			int method, int messageWhat, String mtd, String userName,
			String inviteCode) {
		// Invite-code submit that uses MyUtil.getYaoYueToken() instead of the application token
		// and sends no appid. The endpoint comes from Urls.at with a fixed literal that is shared
		// with getYaoYue and getMyOffline.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("token", MyUtil.getYaoYueToken()));
		valuePair.add(new BasicNameValuePair("method", mtd));
		valuePair.add(new BasicNameValuePair("username", userName));
		valuePair.add(new BasicNameValuePair("invitecode", inviteCode));
		getContent(context, mHandler, method, messageWhat,
				Urls.at("http://dl.invite.example/ashx/Invite.ashx"), valuePair);
	}

	/*
	 * 获取 邀请 信息
	 */
	public static void getYaoYue(Context context, Handler mHandler,
			int method, int messageWhat, String mtd, String userName) {
		// Same invite endpoint and token as postYaoYue without invitecode; the mtd value in the
		// method entry selects the operation.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("token", MyUtil.getYaoYueToken()));
		valuePair.add(new BasicNameValuePair("method", mtd));
		valuePair.add(new BasicNameValuePair("username", userName));
		getContent(context, mHandler, method, messageWhat,
				Urls.at("http://dl.invite.example/ashx/Invite.ashx"), valuePair);
	}

	/*
	 * 获取 用户 邀请
	 */
	public static void getUserinvite(Context context, Handler mHandler,
			int method, int messageWhat, String uid, String ukey,
			String action) {
		// User invite info where the uid and ukey entries are read from the current user bean,
		// followed by action.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", YidongApplication.App
				.getCurrentBean().getUid()));
		valuePair.add(new BasicNameValuePair("ukey", YidongApplication.App
				.getCurrentBean().getUkey()));
		valuePair.add(new BasicNameValuePair("action", action));
		getContent(context, mHandler, method, messageWhat,
				Urls.Get_USERINVITE, valuePair);
	}

	/*
	 * 获取 商家 推荐
	 */
	public static void getBusinessinvite(Context context, Handler mHandler,
			int method, int messageWhat, String uid, String ukey,
			String action) {
		// Same layout as getUserinvite, sent to Urls.Get_USERRECOMMEND.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", YidongApplication.App
				.getCurrentBean().getUid()));
		valuePair.add(new BasicNameValuePair("ukey", YidongApplication.App
				.getCurrentBean().getUkey()));
		valuePair.add(new BasicNameValuePair("action", action));
		getContent(context, mHandler, method, messageWhat,
				Urls.Get_USERRECOMMEND, valuePair);
	}

	/*
	 * 获取 我的 下线
	 */
	public static void getMyOffline(Context context, Handler mHandler,
			int method, int messageWhat, String mtd, String userName) {
		// Identical in structure to getYaoYue: invite token, method and username sent to the same
		// literal endpoint.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("token", MyUtil.getYaoYueToken()));
		valuePair.add(new BasicNameValuePair("method", mtd));
		valuePair.add(new BasicNameValuePair("username", userName));
		getContent(context, mHandler, method, messageWhat,
				Urls.at("http://dl.invite.example/ashx/Invite.ashx"), valuePair);
	}

	/*
	 * 发布 活动
	 */
	public static void PostLifeActive(Context context, Handler mHandler,
			int method, int messageWhat, String action, String eventid,
			String title, String num, String telno, String begintime,
			String endtime, String content, String upload, String state) {
		// Publishes an activity as a merchant: uuid and secret come from getBsBean(), which must
		// be non-null, followed by the activity fields.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", YidongApplication.App
				.getBsBean().getUuid()));
		valuePair.add(new BasicNameValuePair("secret", YidongApplication.App
				.getBsBean().getSecret()));
		valuePair.add(new BasicNameValuePair("action", action));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("title", title));
		valuePair.add(new BasicNameValuePair("num", num));
		valuePair.add(new BasicNameValuePair("telno", telno));
		valuePair.add(new BasicNameValuePair("begintime", begintime));
		valuePair.add(new BasicNameValuePair("endtime", endtime));
		valuePair.add(new BasicNameValuePair("content", content));
		valuePair.add(new BasicNameValuePair("upload", upload));
		valuePair.add(new BasicNameValuePair("state", state));
		getContent(context, mHandler, method, messageWhat,
				Urls.POST_LIFE_ACTIVE, valuePair);
	}

	/*
	 * 发布 优惠券
	 */
	public static void PostCoupon(Context context, Handler mHandler,
			int method, int messageWhat, String action, String eventid,
			String title, String num, String starttime, String endtime,
			String content, String state, String couponstate, String upload) {
		// Coupon publish with getBsBean() credentials and the coupon fields, with upload added
		// last.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", YidongApplication.App
				.getBsBean().getUuid()));
		valuePair.add(new BasicNameValuePair("secret", YidongApplication.App
				.getBsBean().getSecret()));
		valuePair.add(new BasicNameValuePair("action", action));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("title", title));
		valuePair.add(new BasicNameValuePair("num", num));
		valuePair.add(new BasicNameValuePair("starttime", starttime));
		valuePair.add(new BasicNameValuePair("endtime", endtime));
		valuePair.add(new BasicNameValuePair("content", content));
		valuePair.add(new BasicNameValuePair("state", state));
		valuePair.add(new BasicNameValuePair("couponstate", couponstate));
		valuePair.add(new BasicNameValuePair("upload", upload));
		getContent(context, mHandler, method, messageWhat,
				Urls.POST_YOUHUIQUAN, valuePair);
	}

	/*
	 * 发布 链接
	 */
	public static void PostLink(Context context, Handler mHandler, int method,
			int messageWhat, String action, String id_N, String title,
			String link, String upload) {
		// Link publish with getBsBean() credentials, sent to Urls.POST_LIFE_LINK.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", YidongApplication.App
				.getBsBean().getUuid()));
		valuePair.add(new BasicNameValuePair("secret", YidongApplication.App
				.getBsBean().getSecret()));
		valuePair.add(new BasicNameValuePair("action", action));
		valuePair.add(new BasicNameValuePair("id_N", id_N));
		valuePair.add(new BasicNameValuePair("title", title));
		valuePair.add(new BasicNameValuePair("link", link));
		valuePair.add(new BasicNameValuePair("upload", upload));
		getContent(context, mHandler, method, messageWhat,
				Urls.POST_LIFE_LINK, valuePair);
	}

	/*
	 * 上传 企业 相关信息
	 */
	public static void PostStoreExtinfo(Context context, Handler mHandler,
			int method, int messageWhat, String uuid, String secret,
			String action, String eventid, String answer, String state) {
		// Store extra-info submit whose uuid and secret come from getYellowBean(), so that bean
		// must be non-null at call time.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", YidongApplication.App
				.getYellowBean().getUuid()));
		valuePair.add(new BasicNameValuePair("secret", YidongApplication.App
				.getYellowBean().getSecret()));
		valuePair.add(new BasicNameValuePair("action", action));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("answer", answer));
		valuePair.add(new BasicNameValuePair("state", state));
		getContent(context, mHandler, method, messageWhat,
				Urls.POST_DIY_EXTINFO, valuePair);
	}

	/*
	 * 仓库 链接
	 */
	public static void PostStoreDiyLink(Context context, Handler mHandler,
			int method, int messageWhat, String action, String id_N,
			String title, String link, String upload) {
		// Store link post with getYellowBean() credentials; the field layout matches PostLink but
		// it targets Urls.POST_DIY_LINK.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", YidongApplication.App
				.getYellowBean().getUuid()));
		valuePair.add(new BasicNameValuePair("secret", YidongApplication.App
				.getYellowBean().getSecret()));
		valuePair.add(new BasicNameValuePair("action", action));
		valuePair.add(new BasicNameValuePair("id_N", id_N));
		valuePair.add(new BasicNameValuePair("title", title));
		valuePair.add(new BasicNameValuePair("link", link));
		valuePair.add(new BasicNameValuePair("upload", upload));
		getContent(context, mHandler, method, messageWhat,
				Urls.POST_DIY_LINK, valuePair);
	}

	/*
	 * 仓库 新闻
	 */
	public static void PostStoreNews(Context context, Handler mHandler,
			int method, int messageWhat, String action, String secret,
			String eventid, String title, String summary, String content,
			String fromurl, String upload, String region) {
		// Store news post with getYellowBean() credentials, followed by the article fields and
		// region.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", YidongApplication.App
				.getYellowBean().getUuid()));
		valuePair.add(new BasicNameValuePair("secret", YidongApplication.App
				.getYellowBean().getSecret()));
		valuePair.add(new BasicNameValuePair("action", action));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("title", title));
		valuePair.add(new BasicNameValuePair("summary", summary));
		valuePair.add(new BasicNameValuePair("content", content));
		valuePair.add(new BasicNameValuePair("fromurl", fromurl));
		valuePair.add(new BasicNameValuePair("upload", upload));
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(context, mHandler, method, messageWhat,
				Urls.POST_DIY_NEWS, valuePair);
	}

	/*
	 * 发布 商品
	 */
	public static void PostProduct(Context context, Handler mHandler,
			int method, int messageWhat, String action, String eventid,
			String productname, String productprice, String productstock,
			String unit, String productinfo, String upload, String cat,
			String region) {
		// Product publish with getBsBean() credentials; price and stock are strings passed through
		// without parsing.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", YidongApplication.App
				.getBsBean().getUuid()));
		valuePair.add(new BasicNameValuePair("secret", YidongApplication.App
				.getBsBean().getSecret()));
		valuePair.add(new BasicNameValuePair("action", action));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("productname", productname));
		valuePair.add(new BasicNameValuePair("productprice", productprice));
		valuePair.add(new BasicNameValuePair("productstock", productstock));
		valuePair.add(new BasicNameValuePair("unit", unit));
		valuePair.add(new BasicNameValuePair("productinfo", productinfo));
		valuePair.add(new BasicNameValuePair("upload", upload));
		valuePair.add(new BasicNameValuePair("cat", cat));
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(context, mHandler, method, messageWhat, Urls.POST_PRODUCT,
				valuePair);
	}

	/*
	 * post 获取 订单
	 */
	public static void PostLifeOrder(Context context, Handler mHandler,
			int method, int messageWhat, String uuid, String secret,
			String pageindex, String pagesize) {
		// Merchant order list using getBsBean() uuid and secret with string paging; getLifeOrder
		// below uses the same endpoint for a consumer.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uuid", YidongApplication.App
				.getBsBean().getUuid()));
		valuePair.add(new BasicNameValuePair("secret", YidongApplication.App
				.getBsBean().getSecret()));
		valuePair.add(new BasicNameValuePair("pageindex", pageindex));
		valuePair.add(new BasicNameValuePair("pagesize", pagesize));
		getContent(context, mHandler, method, messageWhat,
				Urls.POST_LIFTORDER, valuePair);
	}

	/**
	 * Consumer view of Urls.POST_LIFTORDER: the uid entry is read from the current user bean
	 * rather than the merchant bean.
	 */
	public static void getLifeOrder(Context context, Handler mHandler,
			int method, int messageWhat, String uid, String pageindex,
			String pagesize) {
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", YidongApplication.App
				.getCurrentBean().getUid()));
		valuePair.add(new BasicNameValuePair("pageindex", pageindex));
		valuePair.add(new BasicNameValuePair("pagesize", pagesize));
		getContent(context, mHandler, method, messageWhat,
				Urls.POST_LIFTORDER, valuePair);
	}

	/*
	 * 获取 优惠券
	 */
	public static void getMyCoupons(Context context, Handler mHandler,
			int method, int messageWhat, String eventid) {
		// My coupons: eventid plus the uid read from the current user bean.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("uid", YidongApplication.App
				.getCurrentBean().getUid()));
		getContent(context, mHandler, method, messageWhat,
				Urls.GET_MYCOUPONS, valuePair);
	}

	/*
	 * 获取 活动列表
	 */
	public static void getMyActive(Context context, Handler mHandler,
			int method, int messageWhat, String eventid) {
		// My activities, using the same layout as getMyCoupons and sent to Urls.GET_MYACTIVE.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("uid", YidongApplication.App
				.getCurrentBean().getUid()));
		getContent(context, mHandler, method, messageWhat,
				Urls.GET_MYACTIVE, valuePair);
	}

	/*
	 * 获取 我的 评论
	 */
	public static void getMyComment(Context context, Handler mHandler,
			int method, int messageWhat, String id_N) {
		// My comments: the current user's uid plus id_N.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", YidongApplication.App
				.getCurrentBean().getUid()));
		valuePair.add(new BasicNameValuePair("id_N", id_N));
		getContent(context, mHandler, method, messageWhat,
				Urls.GET_MYCOMMENT, valuePair);
	}

	/*
	 * 获取 邀请
	 */
	public static void getMyInviton(Context context, Handler mHandler,
			int method, int messageWhat, String uid) {
		// Invitation list for the uid passed in by the caller.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		getContent(context, mHandler, method, messageWhat,
				Urls.GET_MYINDIVTON, valuePair);
	}

	/*
	 * 获取 分销日志
	 */
	public static void getFenxiao(Context context, Handler mHandler,
			int method, int messageWhat, String pageindex, String pagesize,
			String uid) {
		// Distribution log with string paging and the caller's uid.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("pageindex", pageindex));
		valuePair.add(new BasicNameValuePair("pagesize", pagesize));
		valuePair.add(new BasicNameValuePair("uid", uid));
		getContent(context, mHandler, method, messageWhat,
				Urls.GET_FENXIAO, valuePair);
	}

	/*
	 * 获取 我的 预约
	 */
	public static void getMyAppointment(Context context, Handler mHandler,
			int method, int messageWhat, String eventid) {
		// My appointments: eventid plus the current user's uid.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("uid", YidongApplication.App
				.getCurrentBean().getUid()));
		getContent(context, mHandler, method, messageWhat,
				Urls.GET_MYAPPOINTMENT, valuePair);
	}

	/*
	 * 获取 生活 服务 列表
	 */
	public static void getLifeService(Context context, Handler mHandler,
			int method, int messageWhat, String action, String eventid,
			String region) {
		// Same keys and endpoint as getService.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("action", action));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(context, mHandler, method, messageWhat,
				Urls.SERVICE_GET_URL, valuePair);
	}

	/**
	 * Region lookup that sends only a token taken from the string resource R.string.token, with no
	 * appid. It does not need the application's stored token to be set yet.
	 */
	public static void getApi_Region(Context context, Handler mHandler,
			int method, int messageWhat) {
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getResources().getString(R.string.token)));
		getContent(context, mHandler, method, messageWhat,
				Urls.GET_API_REGION, valuePair);
	}

	/**
	 * Sends region as its only parameter, with no appid or token, to Urls.GET_API_TOKEN.
	 */
	public static void getApi_Token(Context context, Handler mHandler,
			int method, int messageWhat, String region) {
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(context, mHandler, method, messageWhat, Urls.GET_API_TOKEN,
				valuePair);
	}

	/*
	 * 获取 天气
	 */
	public static void getWeather(Context context, Handler mHandler,
			int method, int messageWhat, String region) {
		// Weather for the given region text; getWeatherContent decides which region string to
		// pass.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("region", region));
		getContent(context, mHandler, method, messageWhat, Urls.GET_WEATHER,
				valuePair);
	}

	/*
	 * 获取 仓库分类列表
	 */
	public static void getStoreCat(Context context, Handler mHandler,
			int method, int messageWhat, String eventid) {
		// Store categories for an eventid.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		getContent(context, mHandler, method, messageWhat,
				Urls.GET_STORE_CAT, valuePair);
	}

	/*
	 * 获取 仓库 列表
	 */
	public static void getStore(Context context, Handler mHandler, int method,
			int messageWhat, String uid, String eventid, String sortid,
			String classid, String region, String px, String keyword,
			String pageindex, String pagesize, String id, String action) {
		// Store list with every filter passed as a string, including paging, ending with id and
		// action.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("sortid", sortid));
		valuePair.add(new BasicNameValuePair("classid", classid));
		valuePair.add(new BasicNameValuePair("region", region));
		valuePair.add(new BasicNameValuePair("px", px));
		valuePair.add(new BasicNameValuePair("keyword", keyword));
		valuePair.add(new BasicNameValuePair("pageindex", pageindex));
		valuePair.add(new BasicNameValuePair("pagesize", pagesize));
		valuePair.add(new BasicNameValuePair("id", id));
		valuePair.add(new BasicNameValuePair("action", action));
		getContent(context, mHandler, method, messageWhat, Urls.GET_STORE,
				valuePair);
	}

	/*
	 * 获取 收藏列表 参数
	 */
	public static void getMyShouCang(Context context, Handler mHandler,
			int method, int messageWhat, String uid, String ukey,
			String eventid, String action) {
		// Same key set and endpoint as getSubscribe, so the action value is what sets the two uses
		// apart.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("ukey", ukey));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("action", action));
		getContent(context, mHandler, method, messageWhat,
				Urls.SUBSCRIBE_POST_URL, valuePair);
	}

	/*
	 * 获取 生活资讯 筛选
	 */
	public static void getShops(Context context, Handler mHandler, int method,
			int messageWhat, String uid, String eventid, String pageindex,
			String pagesize, String sortid, String classid, String brandid,
			String region, String px, String id) {
		// Filtered listing sent to Urls.SHNEGHUO_URL, a separate constant from the
		// Urls.SHENGHUO_URL used by the other life-info calls, with string paging and brandid.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("uid", uid));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("pageindex", pageindex));
		valuePair.add(new BasicNameValuePair("pagesize", pagesize));
		valuePair.add(new BasicNameValuePair("sortid", sortid));
		valuePair.add(new BasicNameValuePair("classid", classid));
		valuePair.add(new BasicNameValuePair("brandid", brandid));
		valuePair.add(new BasicNameValuePair("region", region));
		valuePair.add(new BasicNameValuePair("px", px));
		valuePair.add(new BasicNameValuePair("id", id));
		getContent(context, mHandler, method, messageWhat,
				Urls.SHNEGHUO_URL, valuePair);
	}

	/*
	 * 发送 建议
	 */
	public static void getAdvice(Context context, Handler mHandler,
			int method, int messageWhat, String truename, String role,
			String email, String upload, String content) {
		// Advice submit; content is added before upload even though upload comes first among the
		// parameters.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("truename", truename));
		valuePair.add(new BasicNameValuePair("role", role));
		valuePair.add(new BasicNameValuePair("email", email));
		valuePair.add(new BasicNameValuePair("content", content));
		valuePair.add(new BasicNameValuePair("upload", upload));
		getContent(context, mHandler, method, messageWhat, Urls.GET_ADVICE,
				valuePair);
	}

	/*
	 * 获取 广告 信息
	 */
	public static void getAD_Get(Context context, Handler mHandler, int method,
			int messageWhat, String eventid, String offset, String region,
			String action) {
		// Ad request with the same keys as getAd but sent to Urls.AD_GET.
		ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));
		valuePair.add(new BasicNameValuePair("eventid", eventid));
		valuePair.add(new BasicNameValuePair("offset", offset));
		valuePair.add(new BasicNameValuePair("region", region));
		valuePair.add(new BasicNameValuePair("action", action));
		getContent(context, mHandler, method, messageWhat, Urls.AD_GET,
				valuePair);
	}

	// 获取天气
	public static void getWeatherContent(Context context, Handler mHandler) {

		// Chooses the weather region from the style bean. When the national value equals "CHINA"
		// it uses the application region; otherwise it uses the configured weather city.
		// getStyleBean() and getNational() must both be non-null here.
		if (YidongApplication.App.getStyleBean().getNational().equals("CHINA")) {
			// split("[-]") splits on each dash, and index 0 always exists even with no dash. For
			// example "A-B" gives "A" and "AB" stays "AB". The request uses method 1 and message
			// code 81.
			getWeather(context, mHandler, 1, 81, YidongApplication.App
					.getRegion().split("[-]")[0]);
		} else {
			getWeather(context, mHandler, 1, 81, YidongApplication.App
					.getStyleBean().getWeathercity());
		}

	}
}
