/*
 * Runs the loading screen that decides where the app opens. onCreate sends the first requests: app
 * status, index list, an optional saved-credential login and a chat login, and it shows a cached
 * splash image. Replies come back through myHandleMessage, whose case labels match the numbers
 * passed to HttpInterface here. The app-status reply (case 1) leads to one of three outcomes: an
 * expiry dialog, a one-time guide pager driven by a background auto-advance thread, or interIndex.
 * interIndex checks the version and then starts a home activity chosen by the layout code. Most
 * results are written into shared state on YidongApplication.App, where later screens read them.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydchatui.DemoApplication;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.IndexAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.ImgBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.beans.LoadingBean;
import com.yd.ydjidongjiaoyu.beans.UserBean;
import com.yd.ydjidongjiaoyu.controls.ChatManager;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.ImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set to this in onCreate and used as the Context for the adapter, dialogs and intents below;
	 * a newer instance replaces it.
	 */
	public static LoadingActivity mActivity;
	ShengHuoActivity Sh;
	/**
	 * Pages of the guide pager. initViewPager appends to this list, AdPageAdapter reads it, and
	 * case 5 builds the pager from currentBean only while it is still empty.
	 */
	ArrayList<View> ad_PageViews = new ArrayList<View>();
	AdPageAdapter adPageAdapter = null;
	/**
	 * Index of the last page chosen, written by GuidePageChangeListener.onPageSelected.
	 */
	int pageNum = 0;
	public ProgressDialog progressDialog = null;
	public boolean net_isOK = false;
	ImageView loader;
	/**
	 * App-status bean kept from the case 1 reply. interIndex, inter and the case 5 fallback all
	 * read its layout code, and it is null until that reply has been parsed.
	 */
	LoadingBean currentBean;
	LinearLayout loading;
	boolean Change = false;
	/**
	 * Created in onCreate. interIndex checks whether it is showing to choose between dismissing it
	 * and posting UPDATE_APP, and showUpdateDialog sets its title and message.
	 */
	private ProgressDialog pd = null;
	IndexAdapter indexAdapter;
	/**
	 * Message code that handler maps to showUpdateDialog.
	 */
	private static final int UPDATE_APP = 10;
	/**
	 * Key of the splash image, read from the "app_load" preferences. It is used both to look up a
	 * cached bitmap in YidongApplication.mMark and as the image source.
	 */
	String appload;
	private SharedPreferences sp;
	/**
	 * "appDown" preferences holding isAppDown. Case 11 reports the device while that flag is true,
	 * and case 0 clears it once the report is answered with OK.
	 */
	private SharedPreferences spdown;
	/**
	 * "rember_pwd" preferences holding the saved account (pname), password (ppwd) and the ispwd
	 * switch that case 12 checks.
	 */
	private SharedPreferences sps;
	private LinearLayout bottom;
	private String account;
	private String password;


	/**
	 * Main-thread handler used only for UPDATE_APP, so interIndex can ask for the update dialog by
	 * posting a message instead of calling it directly.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_APP:
				showUpdateDialog();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		indexAdapter = new IndexAdapter(mActivity);
		// The app-status and index-list requests go out together, so their replies (cases 1 and 5)
		// can arrive in either order; case 5 relies on currentBean, which only case 1 sets.
		HttpInterface.app_get(mActivity, mHandler, 1, 1);
		HttpInterface.getIndexList(mActivity, mHandler, 1, 5, 10);
		spdown = getSharedPreferences("appDown", Context.MODE_PRIVATE);
		sps = mActivity.getSharedPreferences("rember_pwd", Context.MODE_PRIVATE);
		// Both values default to the empty string, which the length checks below treat as no saved
		// login.
		account = sps.getString("pname", "");
		password = sps.getString("ppwd", "");

		Log.w("登录状态",EMChat.getInstance().isLoggedIn()+"");
		
		// Auto-login runs only when both an account and a password were saved. The server login
		// reply is handled in case 12.
		if (account.length()>0&&password.length()>0) {
			HttpInterface.login(mActivity, mHandler, 0, 12, account,
					password);
			ChatManager mChatManager = new ChatManager(mActivity);
			  // Three chat states are handled. If chat is not logged in, it logs in as the
			  // account. If it is logged in as another user name, it logs out and then logs in
			  // again. If it is logged in as the same user, it copies the total unread count into
			  // the app for badges.
			  if(!ChatManager.isChatLogined()){
				  mChatManager.loginChat(account);
				 }else{
					 if (!account.equals(DemoApplication.getInstance().getUserName())) {
						EMChatManager.getInstance().logout(true);
						mChatManager.loginChat(account);
					}else {
						int count = getUnreadMsgCountTotal();
						Log.w("消息数量",count+"");
						YidongApplication.App.setMessageNum(count);
					}
				 }
			  
		}

		appload = mActivity.getSharedPreferences("app_load",
				Context.MODE_PRIVATE).getString("apploadpic", "");
		loading = (LinearLayout) findViewById(R.id.load);
		// A cached bitmap for the key is shown from the cache. Otherwise a non-empty key is handed
		// to ImageLoader.setBackground, and an empty key leaves the layout's own background.
		if (appload != null && appload.length() > 0
				&& YidongApplication.mMark.getAsBitmap(appload) != null) {
			ImageLoader.ShowMark(appload, loading);
		} else if (appload != null && appload.length() > 0) {
			ImageLoader.setBackground(appload, loading);
		}
		// Registers this screen in the application's shared activity list, the same list
		// App.finishActivity works on in showStatDialog.
		YidongApplication.App.activities.add(mActivity);
		// The adapter is attached while ad_PageViews is still empty, so getCount returns 0 until
		// initViewPager fills the list and calls notifyDataSetChanged.
		adPageAdapter = new AdPageAdapter();
		viewPager.setAdapter(adPageAdapter);
		pd = new ProgressDialog(mActivity);
		// Stores the device id in the app. It can be null where TelephonyManager has none to give.
		YidongApplication.App.setImei(Imei());
		// The returned string is only logged here. The call still goes through idAdress, which can
		// switch Wi-Fi on.
		getTelInfo();
	}

	
	

	String getTelInfo(){
		String telInfos=idAdress()+"|"+Imei()+"|"+android.os.Build.VERSION.RELEASE+"||1";
		Log.w("OOOOOOOOO",telInfos);
		return telInfos;
	}
	
	private String idAdress() {
		String ip = "";
		WifiManager wifiManager = (WifiManager) this
				.getSystemService(Context.WIFI_SERVICE);
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		/* 取得IpAddress */
		if (wifiInfo != null) {
			int ipress = wifiInfo.getIpAddress();
			ip = intToIp(ipress);
		} else {
			ip = getLocalIpAddress();
		}
		return ip;
	}

	private String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}

	/**
	 * Returns the first non-loopback address found on any interface, which may be an IPv6 address.
	 * It returns null when there is none or when listing the interfaces throws a SocketException.
	 */
	String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// 从网络中遍历取得网络地址
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("WifiPreference IpAddress", ex.toString());
		}
		return null;
	}

	public String Imei() {
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
		return imei;
	}

	/**
	 * Handles every HTTP reply posted to mHandler. The body is read from the Bundle key "msg" and
	 * the case is chosen by msg.what. A null or empty body only closes the progress indicator, so
	 * no case runs for it.
	 */
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle b = msg.getData();
		String data = b.getString("msg");
		if (data == null || data.equals("")) {
			closeProgress();
			return;
		}
		switch (msg.what) {
		// Reply to the device report sent from case 11. Only when Message is exactly the string
		// "OK" is isAppDown set to false, so later launches skip the report.
		case 0:
			try {
				JSONObject appjson = new JSONObject(data);
				if (appjson.has("State") && appjson.has("Message")) {
					if (appjson.get("Message").equals("OK")) {
						SharedPreferences.Editor edit = spdown.edit();
						edit.putBoolean("isAppDown", false);
						edit.commit();
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			break;
		// 获取APP的状态
		case 1:
			try {
				JSONObject json = new JSONObject(data);
				LoadingBean bean = (LoadingBean) new JsonObjectParse(
						json.toString(), LoadingBean.class).getObj();
				currentBean = bean;
				if (!bean.getAppstatus().equals(
						getResources().getString(R.string.statleyes))) {
					YidongApplication.App.setRegion("");
					showStatDialog();
				} else {
					// Saves the region, then applies the splash image, the app image flag, the
					// guide pages and the theme request in the order below.
					YidongApplication.App.localRegion = bean.getRegion();
					
					if (bean.getLayout().substring(0, 1).equals("4")) {
					}
					// The splash image is loaded only when the key is present and non-empty.
					// isload is set to true in both branches, which later makes interIndex and
					// inter run their isload routing block.
					if (json.has("apploadpic") && bean.getApploadpic().length() > 0) {
						Log.w("没有缓存", "没有缓存啊");
						ImageLoader.setBackground(bean.getApploadpic(), loading);
						YidongApplication.App.isload = true;
						Log.d("appload", "YES");
					}else {
						YidongApplication.App.isload = true;
						Log.d("appload", "NO"); 
					}
					// isimg records whether appimg was sent at all, so screens can tell a missing
					// image from one that was set.
					if (json.has("appimg")) {
						YidongApplication.App.isimg = true;
						YidongApplication.App.setImg(bean.getAppimg());
					}else {
						YidongApplication.App.isimg = false;
					}
					// Guide pages are shown once per install, tracked by isLoadimgShow in the
					// "area" preferences. With a non-empty extinfo array and the flag still false,
					// the pager is built and the flag set. Otherwise interIndex routes straight
					// away, and a reply without extinfo does neither.
					if (json.has("extinfo")) {
						sp = getSharedPreferences("area", MODE_PRIVATE);
						//这个方法只用做解析,非网络请求
						JSONArray array = json.getJSONArray("extinfo");
						if (array.length()>0 && sp.getBoolean("isLoadimgShow",false) ==false) {
							ArrayList<ImgBean> mDatas = new ArrayList<ImgBean>();
							for (int i = 0; i < array.length(); i++) {
								JSONObject obj = array.getJSONObject(i);
								ImgBean itemBean = (ImgBean) new JsonObjectParse(
										obj.toString(), ImgBean.class).getObj();
								mDatas.add(itemBean);
							}
							bean.setImgs(mDatas);
							// Marks that the guide pager is on screen; the routing code clears it
							// once it leaves for a home screen.
							hasLoadingPage = true;
							if (bean.getLayout().substring(0, 1).equals("4")) {
								indexAdapter.getIndexData();
							} else {
								indexAdapter.getIndexData();
							}
							YidongApplication.App.setLayout(bean.getLayout());
							initViewPager(bean);
							// The flag is written after the pager is built, so a later launch
							// takes the interIndex branch even if this one is left early.
							sp.edit().putBoolean("isLoadimgShow", true).commit();
						} else {
							interIndex();
						}
					}else {
						Log.e("error", "没有图片");
					}
					
					// These steps run after any routing above has started. interIndex already
					// stores the same bean itself before reading its version code.
					YidongApplication.App.setStyleBean(bean);
					refreshBottomLay();
					YidongApplication.App.setFirstComeIn(false);
					
					// Asks for app settings; the reply is handled in case 8 and applies the theme
					// color.
					HttpInterface
					.getAppSetting(this, mHandler, 1, 8);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
			}

			break;

		// Index-list reply, a JSON array of IndexBean, each with an optional module array. Every
		// module item is parsed into a CustomerNavigationBean and collected on its IndexBean. Some
		// Tid_N codes are also published to the app, and mLocal is cleared first so it holds only
		// this reply's items.
		case 5:
			try {
				YidongApplication.App.getmLocal().clear();
				JSONArray jsonArray = new JSONArray(data);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					IndexBean bean = (IndexBean) new JsonObjectParse(json
							.toString(), IndexBean.class).getObj();
					if (json.has("module")) {
						JSONArray itemArray = json.getJSONArray("module");
						ArrayList<CustomerNavigationBean> customerList = new ArrayList<CustomerNavigationBean>();
						for (int j = 0; j < itemArray.length(); j++) {
							JSONObject itemJson = itemArray.getJSONObject(j);
							CustomerNavigationBean itemBean = (CustomerNavigationBean) new JsonObjectParse(
									itemJson.toString(),
									CustomerNavigationBean.class).getObj();
							customerList.add(itemBean);

							// Each setter in this group gets a new one-item list, so when several
							// items share a Tid_N, the last one seen wins. For example, two "5"
							// modules leave only the second as the coupon entry.
							if (itemBean.getTid_N().equals("3")) {
								ArrayList<CustomerNavigationBean> datas = new ArrayList<CustomerNavigationBean>();
								datas.add(itemBean);
							
								YidongApplication.App.setCommodity(datas);
								
								Log.w("DATA",bean.getCustomerData().size()+"");
							}
							if (itemBean.getTid_N().equals("7")) {//短信
								ArrayList<CustomerNavigationBean> datas = new ArrayList<CustomerNavigationBean>();
								datas.add(itemBean);
								YidongApplication.App.setSms(datas);
							}
							if (itemBean.getTid_N().equals("5")) {//优惠券
								ArrayList<CustomerNavigationBean> datas = new ArrayList<CustomerNavigationBean>();
								datas.add(itemBean);
								YidongApplication.App.setCoupon(datas);
							}
							if (itemBean.getTid_N().equals("26")) {//乡邻圈
								ArrayList<CustomerNavigationBean> datas = new ArrayList<CustomerNavigationBean>();
								datas.add(itemBean);
								YidongApplication.App.setCircle(datas);
							}
							if (itemBean.getTid_N().equals("12")) {//评论
								ArrayList<CustomerNavigationBean> datas = new ArrayList<CustomerNavigationBean>();
								datas.add(itemBean);
								YidongApplication.App.setPinglunlists(datas);
							}
							if (itemBean.getTid_N().equals("21")) {//分享
								ArrayList<CustomerNavigationBean> datas = new ArrayList<CustomerNavigationBean>();
								datas.add(itemBean);
								YidongApplication.App.setSharelists(datas);
							}
							if (itemBean.getTid_N().equals("32")) {//行业商家
								ArrayList<CustomerNavigationBean> datas = new ArrayList<CustomerNavigationBean>();
								datas.add(itemBean);
								YidongApplication.App.setYellow(datas);
							}
							if (itemBean.getTid_N().equals("8")) {//关于
								ArrayList<CustomerNavigationBean> datas = new ArrayList<CustomerNavigationBean>();
								datas.add(itemBean);
								YidongApplication.App.setAbous(datas);
							}
							if (itemBean.getTid_N().equals("19")) {//邀请好友
								ArrayList<CustomerNavigationBean> datas = new ArrayList<CustomerNavigationBean>();
								datas.add(itemBean);
								YidongApplication.App.setInvas(datas);
							}
							// News items are added to the list that App.getNews returns rather
							// than replaced, so every "1" module in the reply is kept.
							if (itemBean.getTid_N().equals("1")) {//新闻
								ArrayList<CustomerNavigationBean> news = YidongApplication.App.getNews();
								news.add(itemBean);
								YidongApplication.App.setNews(news);
							}
							if (itemBean.getTid_N().equals("6")) {//地图
								ArrayList<CustomerNavigationBean> datas = new ArrayList<CustomerNavigationBean>();
								datas.add(itemBean);
								YidongApplication.App.setMaps(datas);
							}
							if (itemBean.getTid_N().equals("22")) {//收藏
								ArrayList<CustomerNavigationBean> datas = new ArrayList<CustomerNavigationBean>();
								datas.add(itemBean);
								YidongApplication.App.setCollection(datas);
							}
							if (itemBean.getTid_N().equals("16")) {//商城
								ArrayList<CustomerNavigationBean> datas = new ArrayList<CustomerNavigationBean>();
								datas.add(itemBean);
								YidongApplication.App.setShop(datas);
							}
							if (itemBean.getTid_N().equals("30")) {//论坛
								ArrayList<CustomerNavigationBean> datas = new ArrayList<CustomerNavigationBean>();
								datas.add(itemBean);
								YidongApplication.App.setForum(datas);
							}

							
							/**
							 * 本地论坛
							 * 
							 */
							if (itemBean.getTid_N().equals("26")) {
								// 本地论坛排在最前
								if (itemBean.getTitle().equals("本地论坛")) {
									// Tid_N "26" items are both set as the circle entry above and
									// collected in mLocal. An item whose title matches the string
									// in the check is put at index 0 and all others are appended,
									// so the named forum leads the list.
									YidongApplication.App.getmLocal().add(0, itemBean);
								}else {
									YidongApplication.App.getmLocal().add(itemBean);
								}
							}
						}
						bean.setCustomerData(customerList);

					}
				}
					// When the launch intent carries an extra "t", the code searches
					// indexAdapter.mDatas, not the beans just parsed, for a module with Tid_N "7".
					// On a match it opens SmsActivity with that section's module list, the
					// position y and the section name, then finishes.
					if (getIntent().getStringExtra("t")!=null) {
						Log.w("不是空","不是空");
						Log.w("SIZE",indexAdapter.mDatas.size()+"");
						for (int x = 0; x < indexAdapter.mDatas.size(); x++) {
							for (int y = 0; y < indexAdapter.mDatas.get(x).getCustomerData().size(); y++) {
								 Log.w("T_idN",indexAdapter.mDatas.get(x).getCustomerData().get(y).getTid_N());
								if (indexAdapter.mDatas.get(x).getCustomerData().get(y).getTid_N().equals("7")) {
									YidongApplication.App.seteventid(indexAdapter.mDatas.get(x).getCustomerData().get(y).getId_N());
									// which takes the number of the first bottom-button flag that
									// is set, checked in the order One, Two, Three, Four, and 0
									// when none is set.
									if (YidongApplication.App.isOne()) {
										YidongApplication.App.which = 1;
									}else if (YidongApplication.App.isTwo()){
										YidongApplication.App.which = 2;
									}else if (YidongApplication.App.isThree()){
										YidongApplication.App.which = 3;
									}else if (YidongApplication.App.isFour()) {
										YidongApplication.App.which = 4;
									}else {
										YidongApplication.App.which = 0;
									}
									intent = new Intent(mActivity,SmsActivity.class);
									if (intent != null) {
										Bundle b2 = new Bundle();
										b2.putSerializable("data",indexAdapter.mDatas.get(x).getCustomerData());
										intent.putExtras(b2);
										intent.putExtra("y", String.valueOf(y));
										intent.putExtra("name", indexAdapter.mDatas.get(x).getName());
										mActivity.startActivity(intent);
										mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
										finish();
									}
								}
							}
						}
					}else if (ad_PageViews.isEmpty())
					{
					// Builds the pager from the saved status bean if nothing has been added yet;
					// initViewPager reads currentBean.getImgs.
					initViewPager(currentBean);
					Log.w("是空","是空");
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			closeProgress();
			break;
		// Settings reply. Only the last seven characters of color are kept, for example
		// "xx#12AB34" becomes "#12AB34", which Color.parseColor accepts. That value becomes the
		// theme color, the bottom bar background and themeColor in "app_setting_msg". A color
		// shorter than seven characters makes substring throw an exception that the JSONException
		// catch does not cover.
		case 8:
			preferences = getSharedPreferences("app_setting_msg", MODE_PRIVATE);
			SharedPreferences.Editor et = preferences.edit();
			try {
				Log.w("content", data);
				JSONObject js = new JSONObject(data);
				String appColor = js.getString("color");
				appColor = appColor.substring(appColor.length() - 7);
				Log.w("color", appColor);
				YidongApplication.App.setColor(appColor);
				YidongApplication.App.setThemeHexColor(Color.parseColor(appColor));
				bottom.setBackgroundColor(Color.parseColor(appColor));
				et.putString("themeColor", appColor);
				et.commit();
				closeProgress();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
			
		// Token reply. getString throws when appid or token is missing, and the broad catch then
		// skips everything after it. Non-empty values are stored both in the app and in
		// "token_msg".
		case 11:
			Log.w("color", data);
			preferences = getSharedPreferences("token_msg", MODE_PRIVATE);
			SharedPreferences.Editor e1t = preferences.edit();
			try {
				JSONObject json = new JSONObject(data);
				String appid = json.getString("appid");
				String token = json.getString("token");
				if (appid != null && appid.length() > 0) {
					YidongApplication.App.setAppid(appid);
					e1t.putString("appid", appid);
					
				}
				if (token != null && token.length() > 0) {
					YidongApplication.App.setToken(token);
					e1t.putString("token", token);
				}
				e1t.commit();
				Log.w("SSSSSSSSSSSSSSSSS",spdown.getBoolean("isAppDown", true)+"");
				// isAppDown defaults to true, so the device report is sent until a case 0 reply of
				// OK clears the flag. The report carries getTelInfo's string.
				if (spdown.getBoolean("isAppDown", true)) {
					HttpInterface.getAppdown(mActivity, mHandler, 0, 0,getTelInfo());
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Login reply for the saved credentials. State "106" ends handling without storing
		// anything. Any other reply is parsed as a UserBean and its uid, account and password are
		// published to the app.
		case 12://登录
			try {
				JSONObject obj = new JSONObject(data);
				if (obj.has("State")) {
					String state = obj.getString("State");
					if (state.equals("106")) {
						closeProgress();
						return;
					}
				}
				UserBean bean = (UserBean) new JsonObjectParse(obj.toString(),
						UserBean.class).getObj();
				YidongApplication.App.setCurrentBean(bean);
				YidongApplication.App.setOldPD(password);
				YidongApplication.App.setUid(bean.getUid());//记录全局uid
				
				YidongApplication.App.setUserName(account);//设置登录账号
				YidongApplication.App.setUserPassword(password);
				
				// ispwd defaults to true, so the credentials are written back to "rember_pwd"
				// unless that switch was saved as false.
				if (sps.getBoolean("ispwd", true)) {
					SharedPreferences.Editor pwct = sps.edit();
					pwct.putString("pname", account);
					pwct.putString("ppwd", password);
					pwct.commit();
				}
				// Also passes the credentials to the chat application object, whose getUserName is
				// what onCreate compares against on the next launch.
				DemoApplication.getInstance().setUserName(account);
				DemoApplication.getInstance().setPassword(password);
			} catch (JSONException e) {
				e.printStackTrace();
				closeProgress();
			}
			closeProgress();
			break;
		default:
			break;
		}

	}

	/**
	 * True while the guide pager built in case 1 is showing; cleared by the routing code.
	 */
	boolean hasLoadingPage = false;
	SharedPreferences preferences;

	/**
	 * Publishes currentBean, compares its versionCode with this package's versionCode, and either
	 * asks for an update or routes to a home screen. It returns early when versionCode is null or
	 * empty. A versionCode that is not a number makes parseInt throw.
	 */
	private void interIndex() {
		YidongApplication.App.setStyleBean(currentBean);
		// 获取当前app的版本号,是否进行更新
		int currentVersionCode = 0;
		PackageManager packMana = getPackageManager();
		PackageInfo info = null;
		try {
			info = packMana.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// info is null only if getPackageInfo threw NameNotFoundException for this app's own
		// package name.
		currentVersionCode = info.versionCode; // 当前程序的版本号
		Log.v("chen", currentVersionCode + "a"
				+ YidongApplication.getInstance_2().getStyleBean().getVersionCode());
		if (YidongApplication.getInstance_2().getStyleBean() == null
				|| YidongApplication.getInstance_2().getStyleBean()
						.getVersionCode() == null
				|| YidongApplication.getInstance_2().getStyleBean()
						.getVersionCode().length() <= 0) {
			return;
		}
		// For example, a server versionCode of "12" against an installed 11 posts UPDATE_APP
		// unless pd is showing, in which case pd is only dismissed. A value of 11 or lower goes to
		// the routing below.
		if (Integer.parseInt(YidongApplication.getInstance_2()
				.getStyleBean().getVersionCode()) > currentVersionCode) {
			if (pd.isShowing()) {
				pd.dismiss();
			} else {
				Message msg = new Message();
				msg.what = UPDATE_APP;
				handler.sendMessage(msg);
			}
		} else {// 处理业务逻辑
			Animation myAnimation = AnimationUtils.loadAnimation(mActivity,
					R.anim.zoom_out);
			Log.e("SB", "wuxxx");
			if (Change) {
				if (YidongApplication.mMark.getAsBitmap(appload) == null) {
					finish();
					if (YidongApplication.mMark.getAsBitmap(appload) != null) {
						hasLoadingPage = false;
						YidongApplication.App.setLayout(currentBean.getLayout());
						indexAdapter.getIndexData();
						
						if (currentBean.getLayout().substring(0, 1).equals("4")) {
							indexAdapter.getIndexData();
						} else if (currentBean.getLayout().equals("3|1")) {
							Intent intent = new Intent(mActivity,
									LindexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
							// 图文
						} else if (currentBean.getLayout().equals("3|2")
								|| currentBean.getLayout().equals("3|7")) {
							// 九宫
							Intent intent = new Intent(mActivity,
									SindexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
							// 文字
						} else if (currentBean.getLayout().equals("3|6")) {
							Intent intent = new Intent(mActivity,
									TextIndexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|3")) {
							Intent intent = new Intent(mActivity,
									Lindex3Activity.class);
							intent.putExtra("layout", currentBean.getLayout());
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|5")
								|| currentBean.getLayout().equals("3|9")
								|| currentBean.getLayout().equals("3|11")) {
							Intent intent = new Intent(mActivity,
									ImgindexActivity.class);
							intent.putExtra("layout", currentBean.getLayout());
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
							// 原版式10开始
						} else if (currentBean.getLayout().equals("3|10")) {
							Intent intent = new Intent(mActivity,
									Lindex10Activity.class);
							intent.putExtra("layout", currentBean.getLayout());
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|8")) {
							Intent intent = new Intent(mActivity,
									Lindex8Activity.class);
							intent.putExtra("layout", currentBean.getLayout());
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|12")) {
							Intent intent = new Intent(mActivity,
									Lindex12Activity.class);
							intent.putExtra("layout", currentBean.getLayout());
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|13")) {
							Intent intent = new Intent(mActivity,
									ListActivity.class);
							intent.putExtra("layout", currentBean.getLayout());
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|4")) {
							Intent intent = new Intent(mActivity,
									BindexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|16")) {
							Intent intent = new Intent(mActivity,
									Lindex16Activity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|18")) {
							Intent intent = getIntent();
							if (intent != null) {
								String tName = intent.getStringExtra("tName");
								if (tName != null) {
									Intent intent1 = new Intent();
									intent1.setClass(mActivity,
											CatDetailActivity.class);
									intent1.putExtra("tName", tName);
									this.startActivity(intent1);
								} else {
									Intent intent1 = new Intent(mActivity,
											Lindex19Activity.class);
									startActivity(intent1);
								}
							}
							finish();
						} else if (currentBean.getLayout().equals("3|17")) {
							Intent intent = new Intent(mActivity,
									Lindex20Activity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						}else if (currentBean.getLayout().equals("3|14")) {
							Intent intent = new Intent(mActivity,
									LindexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else  {
							Intent intent = new Intent(mActivity,
									IndexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} 
					}
				}

			} else {
				// getLoadok or a cached splash bitmap allows the first routing block, and loadok
				// is reset so it is used only once. Each block starts one activity for the layout
				// code and finishes this one. Layout codes starting with "4" only set the layout
				// and load index data. An empty layout string makes substring(0, 1) throw.
				Log.w("zhenjia", YidongApplication.App.getLoadok().toString());
				if (YidongApplication.mMark.getAsBitmap(appload) == null)
					Log.w("kong", "kong");
				if (YidongApplication.App.getLoadok()
						|| YidongApplication.mMark.getAsBitmap(appload) != null) {
					YidongApplication.App.setLoadok(false);
					Log.w("c1", "kong");
					hasLoadingPage = false;
					YidongApplication.App
							.setLayout(currentBean.getLayout());
					indexAdapter.getIndexData();
					
					if (currentBean.getLayout().substring(0, 1).equals("4")) {
					} else {
						// Layout table used by every routing block here and in inter. "3|1" and
						// "3|14" open LindexActivity, "3|2" and "3|7" open SindexActivity, and
						// "3|6" opens TextIndexActivity. "3|3", "3|5", "3|9", "3|11", "3|10",
						// "3|8", "3|12" and "3|13" open their activities with a layout extra.
						// "3|4", "3|16" and "3|17" open their activities without one. "3|18" opens
						// CatDetailActivity when the launch intent has tName, or Lindex19Activity
						// otherwise, and any other code opens IndexActivity.
						if (currentBean.getLayout().equals("3|1")) {
							Intent intent = new Intent(mActivity,
									LindexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
							// 图文
						} else if (currentBean.getLayout().equals("3|2")
								|| currentBean.getLayout().equals("3|7")) {
							// 九宫
							Intent intent = new Intent(mActivity,
									SindexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
							// 文字
						} else if (currentBean.getLayout().equals("3|6")) {
							Intent intent = new Intent(mActivity,
									TextIndexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|3")) {
							Intent intent = new Intent(mActivity,
									Lindex3Activity.class);
							intent.putExtra("layout", currentBean.getLayout());
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|5")
								|| currentBean.getLayout().equals("3|9")
								|| currentBean.getLayout().equals("3|11")) {
							Intent intent = new Intent(mActivity,
									ImgindexActivity.class);
							intent.putExtra("layout", currentBean.getLayout());
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
							// 原版式10开始
						} else if (currentBean.getLayout().equals("3|10")) {
							Intent intent = new Intent(mActivity,
									Lindex10Activity.class);
							intent.putExtra("layout", currentBean.getLayout());
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|8")) {
							Intent intent = new Intent(mActivity,
									Lindex8Activity.class);
							intent.putExtra("layout", currentBean.getLayout());
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|12")) {
							Intent intent = new Intent(mActivity,
									Lindex12Activity.class);
							intent.putExtra("layout", currentBean.getLayout());
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|13")) {
							Intent intent = new Intent(mActivity,
									ListActivity.class);
							intent.putExtra("layout", currentBean.getLayout());
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|4")) {
							Intent intent = new Intent(mActivity,
									BindexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|16")) {
							Intent intent = new Intent(mActivity,
									Lindex16Activity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|18")) {
							Intent intent = getIntent();
							if (intent != null) {
								String tName = intent.getStringExtra("tName");
								if (tName != null) {
									Intent intent1 = new Intent();
									intent1.setClass(mActivity,
											CatDetailActivity.class);
									intent1.putExtra("tName", tName);
									this.startActivity(intent1);
								} else {
									Intent intent1 = new Intent(mActivity,
											Lindex19Activity.class);
									startActivity(intent1);
								}
							}
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|17")) {
							Intent intent = new Intent(mActivity,
									Lindex20Activity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						}else if (currentBean.getLayout().equals("3|14")) {
							Intent intent = new Intent(mActivity,
									LindexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else  {
							Intent intent = new Intent(mActivity,
									IndexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						}
					}
				}
				// isload is set to true by every case 1 path that reaches interIndex, so this
				// block also runs after the one above. It requests the index list again, and the
				// reply is handled in case 5.
				if (YidongApplication.App.isload) {
					hasLoadingPage = false;
					YidongApplication.App
							.setLayout(currentBean.getLayout());
					HttpInterface.getIndexList(mActivity, mHandler, 1, 5, 10);
					Log.w("c2", "kong");
					if (currentBean.getLayout().substring(0, 1).equals("4")) {
					} else {
						if (currentBean.getLayout().equals("3|1")) {
							Intent intent = new Intent(mActivity,
									LindexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
							// 图文
						} else if (currentBean.getLayout().equals("3|2")
								|| currentBean.getLayout().equals("3|7")) {
							// 九宫
							Intent intent = new Intent(mActivity,
									SindexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
							// 文字
						} else if (currentBean.getLayout().equals("3|6")) {
							Intent intent = new Intent(mActivity,
									TextIndexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|3")) {
							Intent intent = new Intent(mActivity,
									Lindex3Activity.class);
							intent.putExtra("layout", currentBean.getLayout());
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|5")
								|| currentBean.getLayout().equals("3|9")
								|| currentBean.getLayout().equals("3|11")) {
							Intent intent = new Intent(mActivity,
									ImgindexActivity.class);
							intent.putExtra("layout", currentBean.getLayout());
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
							// 原版式10开始
						} else if (currentBean.getLayout().equals("3|10")) {
							Intent intent = new Intent(mActivity,
									Lindex10Activity.class);
							intent.putExtra("layout", currentBean.getLayout());
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|8")) {
							Intent intent = new Intent(mActivity,
									Lindex8Activity.class);
							intent.putExtra("layout", currentBean.getLayout());
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|12")) {
							Intent intent = new Intent(mActivity,
									Lindex12Activity.class);
							intent.putExtra("layout", currentBean.getLayout());
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|13")) {
							Intent intent = new Intent(mActivity,
									ListActivity.class);
							intent.putExtra("layout", currentBean.getLayout());
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|4")) {
							Intent intent = new Intent(mActivity,
									BindexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|16")) {
							Intent intent = new Intent(mActivity,
									Lindex16Activity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|18")) {
							Intent intent = getIntent();
							if (intent != null) {
								String tName = intent.getStringExtra("tName");
								if (tName != null) {
									Intent intent1 = new Intent();
									intent1.setClass(mActivity,
											CatDetailActivity.class);
									intent1.putExtra("tName", tName);
									this.startActivity(intent1);
								} else {
									Intent intent1 = new Intent(mActivity,
											Lindex19Activity.class);
									startActivity(intent1);
								}
							}
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|17")) {
							Intent intent = new Intent(mActivity,
									Lindex20Activity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else if (currentBean.getLayout().equals("3|14")) {
							Intent intent = new Intent(mActivity,
									LindexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						} else  {
							Intent intent = new Intent(mActivity,
									IndexActivity.class);
							startActivity(intent);
							overridePendingTransition(0, 0);
							finish();
						}
					}
				}
				
					Log.w("c3", "kong");

			}
			Log.e("没更新", "没更新");

		}
	}

	/**
	 * The confirm button starts UpdateService with the server's apk_url as the "url" extra. The
	 * cancel button calls inter, which routes the same way as interIndex but without the version
	 * check.
	 */
	public void showUpdateDialog() {
		new AlertDialog.Builder(mActivity)
				.setTitle("提示")
				.setMessage("发现新版本,是否更新?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String mApkAddress = YidongApplication.getInstance_2()
								.getStyleBean().getApk_url();
						Log.w("tag", mApkAddress);
						pd.setTitle("正在下载");
						pd.setMessage("请稍后。。。");
						pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						Intent intent = new Intent(mActivity,
								UpdateService.class);
						intent.putExtra("url", mApkAddress);
						startService(intent);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						inter();
					}
				}).create().show();
	}

	/**
	 * Shown when case 1 reports a status other than statleyes. The confirm button opens a VIEW
	 * intent in the browser and the cancel button skips it, and both then call App.finishActivity.
	 */
	private void showStatDialog() {
		new AlertDialog.Builder(mActivity)
				.setTitle("提示")
				.setMessage("亲爱的用户，您的APP应用使用期限已到期，或者还未发布请联系客服人员!")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri uri = Uri.parse("http://www.app-vendor.example");
						intent.setData(uri);
						startActivity(intent); // 启动浏览器
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						YidongApplication.App.finishActivity();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						YidongApplication.App.finishActivity();
					}
				}).create().show();
	}

	/**
	 * Plays the zoom-out animation on the splash layout and then runs the same routing as
	 * interIndex. The one difference is that its isload block loads index data through
	 * indexAdapter instead of sending a new index-list request.
	 */
	public void inter() {
		Log.e("SB", "wuxxx");
		Animation myAnimation = AnimationUtils.loadAnimation(mActivity,
				R.anim.zoom_out);
		loading.startAnimation(myAnimation);
		if (Change) {
			if (YidongApplication.mMark.getAsBitmap(appload) == null) {
				finish();
				if (YidongApplication.mMark.getAsBitmap(appload) != null) {
					hasLoadingPage = false;
					YidongApplication.App.setLayout(currentBean.getLayout());
					indexAdapter.getIndexData();
					if (currentBean.getLayout().substring(0, 1).equals("4")) {
						indexAdapter.getIndexData();
					} else if (currentBean.getLayout().equals("3|1")) {
						Intent intent = new Intent(mActivity,
								LindexActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
						// 图文
					} else if (currentBean.getLayout().equals("3|2")
							|| currentBean.getLayout().equals("3|7")) {
						// 九宫
						Intent intent = new Intent(mActivity,
								SindexActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
						// 文字
					} else if (currentBean.getLayout().equals("3|6")) {
						Intent intent = new Intent(mActivity,
								TextIndexActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|3")) {
						Intent intent = new Intent(mActivity,
								Lindex3Activity.class);
						intent.putExtra("layout", currentBean.getLayout());
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|5")
							|| currentBean.getLayout().equals("3|9")
							|| currentBean.getLayout().equals("3|11")) {
						Intent intent = new Intent(mActivity,
								ImgindexActivity.class);
						intent.putExtra("layout", currentBean.getLayout());
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
						// 原版式10开始
					} else if (currentBean.getLayout().equals("3|10")) {
						Intent intent = new Intent(mActivity,
								Lindex10Activity.class);
						intent.putExtra("layout", currentBean.getLayout());
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|8")) {
						Intent intent = new Intent(mActivity,
								Lindex8Activity.class);
						intent.putExtra("layout", currentBean.getLayout());
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|12")) {
						Intent intent = new Intent(mActivity,
								Lindex12Activity.class);
						intent.putExtra("layout", currentBean.getLayout());
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|13")) {
						Intent intent = new Intent(mActivity,
								ListActivity.class);
						intent.putExtra("layout", currentBean.getLayout());
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|4")) {
						Intent intent = new Intent(mActivity,
								BindexActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|16")) {
						Intent intent = new Intent(mActivity,
								Lindex16Activity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|18")) {
						Intent intent = getIntent();
						if (intent != null) {
							String tName = intent.getStringExtra("tName");
							if (tName != null) {
								Intent intent1 = new Intent();
								intent1.setClass(mActivity,
										CatDetailActivity.class);
								intent1.putExtra("tName", tName);
								this.startActivity(intent1);
							} else {
								Intent intent1 = new Intent(mActivity,
										Lindex19Activity.class);
								startActivity(intent1);
							}
						}
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|17")) {
						Intent intent = new Intent(mActivity,
								Lindex20Activity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|14")) {
						Intent intent = new Intent(mActivity,
								LindexActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else  {
						Intent intent = new Intent(mActivity,
								IndexActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					}
				}
			}

		} else {
			Log.w("zhenjia", YidongApplication.App.getLoadok().toString());
			if (YidongApplication.mMark.getAsBitmap(appload) == null)
				Log.w("kong", "kong");
			// The same two-block routing as interIndex: first when loadok is set or the splash
			// bitmap is cached, then again when isload is true.
			if (YidongApplication.App.getLoadok()
					|| YidongApplication.mMark.getAsBitmap(appload) != null) {
				YidongApplication.App.setLoadok(false);
				Log.w("c1", "kong");
				hasLoadingPage = false;
				YidongApplication.App.setLayout(currentBean.getLayout());
				indexAdapter.getIndexData();
				if (currentBean.getLayout().substring(0, 1).equals("4")) {
				} else {
					if (currentBean.getLayout().equals("3|1")) {
						Intent intent = new Intent(mActivity,
								LindexActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
						// 图文
					} else if (currentBean.getLayout().equals("3|2")
							|| currentBean.getLayout().equals("3|7")) {
						// 九宫
						Intent intent = new Intent(mActivity,
								SindexActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
						// 文字
					} else if (currentBean.getLayout().equals("3|6")) {
						Intent intent = new Intent(mActivity,
								TextIndexActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|3")) {
						Intent intent = new Intent(mActivity,
								Lindex3Activity.class);
						intent.putExtra("layout", currentBean.getLayout());
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|5")
							|| currentBean.getLayout().equals("3|9")
							|| currentBean.getLayout().equals("3|11")) {
						Intent intent = new Intent(mActivity,
								ImgindexActivity.class);
						intent.putExtra("layout", currentBean.getLayout());
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
						// 原版式10开始
					} else if (currentBean.getLayout().equals("3|10")) {
						Intent intent = new Intent(mActivity,
								Lindex10Activity.class);
						intent.putExtra("layout", currentBean.getLayout());
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|8")) {
						Intent intent = new Intent(mActivity,
								Lindex8Activity.class);
						intent.putExtra("layout", currentBean.getLayout());
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|12")) {
						Intent intent = new Intent(mActivity,
								Lindex12Activity.class);
						intent.putExtra("layout", currentBean.getLayout());
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|13")) {
						Intent intent = new Intent(mActivity,
								ListActivity.class);
						intent.putExtra("layout", currentBean.getLayout());
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|4")) {
						Intent intent = new Intent(mActivity,
								BindexActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|16")) {
						Intent intent = new Intent(mActivity,
								Lindex16Activity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|18")) {
						Intent intent = getIntent();
						if (intent != null) {
							String tName = intent.getStringExtra("tName");
							if (tName != null) {
								Intent intent1 = new Intent();
								intent1.setClass(mActivity,
										CatDetailActivity.class);
								intent1.putExtra("tName", tName);
								this.startActivity(intent1);
							} else {
								Intent intent1 = new Intent(mActivity,
										Lindex19Activity.class);
								startActivity(intent1);
							}
						}
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|17")) {
						Intent intent = new Intent(mActivity,
								Lindex20Activity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					}  else if (currentBean.getLayout().equals("3|14")) {
						Intent intent = new Intent(mActivity,
								LindexActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					}  else {
						Intent intent = new Intent(mActivity,
								IndexActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();

					}
				}
			}
			if (YidongApplication.App.isload) {
				hasLoadingPage = false;
				YidongApplication.App.setLayout(currentBean.getLayout());
				indexAdapter.getIndexData();
				Log.w("c2", "kong");
				if (currentBean.getLayout().substring(0, 1).equals("4")) {
				} else {
					if (currentBean.getLayout().equals("3|1")) {
						Intent intent = new Intent(mActivity,
								LindexActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
						// 图文
					} else if (currentBean.getLayout().equals("3|2")
							|| currentBean.getLayout().equals("3|7")) {
						// 九宫
						Intent intent = new Intent(mActivity,
								SindexActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
						// 文字
					} else if (currentBean.getLayout().equals("3|6")) {
						Intent intent = new Intent(mActivity,
								TextIndexActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|3")) {
						Intent intent = new Intent(mActivity,
								Lindex3Activity.class);
						intent.putExtra("layout", currentBean.getLayout());
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|5")
							|| currentBean.getLayout().equals("3|9")
							|| currentBean.getLayout().equals("3|11")) {
						Intent intent = new Intent(mActivity,
								ImgindexActivity.class);
						intent.putExtra("layout", currentBean.getLayout());
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
						// 原版式10开始
					} else if (currentBean.getLayout().equals("3|10")) {
						Intent intent = new Intent(mActivity,
								Lindex10Activity.class);
						intent.putExtra("layout", currentBean.getLayout());
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|8")) {
						Intent intent = new Intent(mActivity,
								Lindex8Activity.class);
						intent.putExtra("layout", currentBean.getLayout());
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|12")) {
						Intent intent = new Intent(mActivity,
								Lindex12Activity.class);
						intent.putExtra("layout", currentBean.getLayout());
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|13")) {
						Intent intent = new Intent(mActivity,
								ListActivity.class);
						intent.putExtra("layout", currentBean.getLayout());
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|4")) {
						Intent intent = new Intent(mActivity,
								BindexActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|16")) {
						Intent intent = new Intent(mActivity,
								Lindex16Activity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|18")) {
						Intent intent = getIntent();
						if (intent != null) {
							String tName = intent.getStringExtra("tName");
							if (tName != null) {
								Intent intent1 = new Intent();
								intent1.setClass(mActivity,
										CatDetailActivity.class);
								intent1.putExtra("tName", tName);
								this.startActivity(intent1);
							} else {
								Intent intent1 = new Intent(mActivity,
										Lindex19Activity.class);
								startActivity(intent1);
							}
						}
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|17")) {
						Intent intent = new Intent(mActivity,
								Lindex20Activity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else if (currentBean.getLayout().equals("3|14")) {
						Intent intent = new Intent(mActivity,
								LindexActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					} else {
						Intent intent = new Intent(mActivity,
								IndexActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();
					}
				}
			}
			
				Log.w("c3", "kong");

		}
	}

	/**
	 * Sets up the bottom buttons from indexAdapter.mDatas. Each size turns on that many of the One
	 * to Four flags, and any size below 1 hides the bar. The null checks guard null entries only,
	 * so a size larger than mDatas makes get throw. For sizes 3 and up, the third section is
	 * stored as a bean but gets no icon or label here.
	 */
	public void initBottomBtnData(int size) {// 底部菜单按钮初始化
		icon0.setImageResource(R.drawable.bottom1_normal);

		// For example, with size 2, One and Two are set, icons 1 and 2 and labels 1 and 2 come
		// from entries 0 and 1, and both are stored as index beans.
		if (size == 1) {
			YidongApplication.App.setOne(true);
			if (indexAdapter.mDatas.get(0) != null) {
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if (indexAdapter.mDatas.get(0) != null) {
				YidongApplication.App.setIndexOneBean(indexAdapter.mDatas.get(0));
			}
			if (indexAdapter.mDatas.get(0) != null) {
				tv1.setText(indexAdapter.mDatas.get(0).getName());
			}
		} else if (size == 2) {
			YidongApplication.App.setOne(true);
			YidongApplication.App.setTwo(true);
			if (indexAdapter.mDatas.get(0) != null) {
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if (indexAdapter.mDatas.get(0) != null) {
				YidongApplication.App.setIndexOneBean(indexAdapter.mDatas.get(0));
			}
			if (indexAdapter.mDatas.get(1) != null) {
				icon2.setImageResource(R.drawable.bottom3_normal);
			}
			if (indexAdapter.mDatas.get(1) != null) {
				YidongApplication.App.setIndexTwoBean(indexAdapter.mDatas.get(1));
			}
			if (indexAdapter.mDatas.get(0) != null) {
				tv1.setText(indexAdapter.mDatas.get(0).getName());
			}
			if (indexAdapter.mDatas.get(1) != null) {
				tv2.setText(indexAdapter.mDatas.get(1).getName());
			}
		} else if (size == 3) {
			YidongApplication.App.setOne(true);
			YidongApplication.App.setTwo(true);
			YidongApplication.App.setThree(true);
			if (indexAdapter.mDatas.get(0) != null) {
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if (indexAdapter.mDatas.get(0) != null) {
				YidongApplication.App.setIndexOneBean(indexAdapter.mDatas.get(0));
			}
			if (indexAdapter.mDatas.get(1) != null) {
				icon2.setImageResource(R.drawable.bottom3_normal);
			}
			if (indexAdapter.mDatas.get(1) != null) {
				YidongApplication.App.setIndexTwoBean(indexAdapter.mDatas.get(1));
			}

			if (indexAdapter.mDatas.get(2) != null) {
				YidongApplication.App
						.setIndexThreeBean(indexAdapter.mDatas.get(2));
			}
			if (indexAdapter.mDatas.get(0) != null) {
				tv1.setText(indexAdapter.mDatas.get(0).getName());
			}
			if (indexAdapter.mDatas.get(1) != null) {
				tv2.setText(indexAdapter.mDatas.get(1).getName());
			}

		} else if (size >= 4) {
			YidongApplication.App.setOne(true);
			YidongApplication.App.setTwo(true);
			YidongApplication.App.setThree(true);
			YidongApplication.App.setFour(true);
			if (indexAdapter.mDatas.get(0) != null) {
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if (indexAdapter.mDatas.get(0) != null) {
				YidongApplication.App.setIndexOneBean(indexAdapter.mDatas.get(0));
			}
			if (indexAdapter.mDatas.get(1) != null) {
				icon2.setImageResource(R.drawable.bottom3_normal);
			}
			if (indexAdapter.mDatas.get(1) != null) {
				YidongApplication.App.setIndexTwoBean(indexAdapter.mDatas.get(1));
			}

			if (indexAdapter.mDatas.get(2) != null) {
				YidongApplication.App
						.setIndexThreeBean(indexAdapter.mDatas.get(2));
			}

			if (indexAdapter.mDatas.get(3) != null) {
				icon4.setImageResource(R.drawable.bottom5_normal);
			}
			if (indexAdapter.mDatas.get(3) != null) {
				YidongApplication.App.setIndexFourBean(indexAdapter.mDatas.get(3));
			}

			if (indexAdapter.mDatas.get(0) != null) {
				tv1.setText(indexAdapter.mDatas.get(0).getName());
			}
			if (indexAdapter.mDatas.get(1) != null) {
				tv2.setText(indexAdapter.mDatas.get(1).getName());
			}
			if (indexAdapter.mDatas.get(3) != null) {
				tv4.setText(indexAdapter.mDatas.get(3).getName());
			}

		} else {
			bottomLay.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
	}
	


	/**
	 * Publishes the bean to ShengHuoActivity.beans and its image list to LindexActivity.imgList,
	 * then adds one full-size ImageView per ImgBean. When online, images load from the network.
	 * When offline, only images already in the cache are shown, and the rest stay blank so that
	 * pages and dots still line up. Pages and dots are appended to any already present.
	 */
	private void initViewPager(LoadingBean bean) {
		ShengHuoActivity.beans = bean;
		ArrayList<ImgBean> imgList = bean.getImgs();
		LindexActivity.imgList = imgList;
		for (int i = 0; i < imgList.size(); i++) {
			ImgBean item = imgList.get(i);
			ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ImageView.ScaleType.FIT_XY);
			if (item.getImgurl() != null && item.getImgurl().length() > 0) {
				if (MyUtil.checkNet(this)) {
					Log.w("我靠kai", "为空");
					AsyncImageLoader.ShowViews(item.getImgurl(), appPage);
				} else if (YidongApplication.mMark.getAsBitmap(item.getImgurl()) != null) {
					AsyncImageLoader.ShowMark(item.getImgurl(), appPage);
					Log.w("我靠", "为空");
				}
			}
			ad_PageViews.add(appPage);
		}
		// One dot per page. Dot 0 starts selected to match the pager's first page, and
		// GuidePageChangeListener moves the selection afterwards.
		pointImages = new ImageView[ad_PageViews.size()];
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointView = new ImageView(mActivity);
			pointView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			pointView.setPadding(10, 0, 10, 0);
			pointImages[i] = pointView;
			if (i == 0) {
				pointImages[i].setImageDrawable(getResources().getDrawable(
						R.drawable.point_2));
				// 默认选中的是第一张图片，此时第一个小圆点是选中状态
			} else {
				pointImages[i].setImageDrawable(getResources().getDrawable(
						R.drawable.point_1));
				// 其他图片都是未选中状态
			}
			group.addView(pointImages[i]);
		}
		adPageAdapter.notifyDataSetChanged();
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(
				pointImages));

		// Touching pauses auto-advance until the finger lifts. Returning false leaves swipe
		// handling to the pager.
		viewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					isContinue = false;
					break;
				case MotionEvent.ACTION_UP:
					isContinue = true;
					break;
				default:
					isContinue = true;
					break;
				}
				return false;
			}
		});
		// Auto-advance loop that runs until the activity is finishing. While isContinue is true,
		// it posts the page index held in what to viewHandler, and whatOption then moves it on and
		// sleeps. While paused, it polls every 100 ms.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!isFinishing()) {
					if (isContinue) {
						Log.i("Logining--isContinue", isContinue + "");
						viewHandler.sendEmptyMessage(what.get());
						whatOption();
					} else {
						SystemClock.sleep(100);
					}
				}

			}
		}).start();

	}

	/**
	 * Runs on the auto-advance thread after each page post. Advances what and stops when it equals
	 * the page count. If the user has swiped ahead, it jumps what to that page and stops. A
	 * single-page pager goes to interIndex immediately. It then waits 1.5 s, so with three pages
	 * 0, 1 and 2 are posted 1.5 s apart and the loop stops at 3.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() == pointImages.length) {
			isContinue = false;
		}
		if (what.get() < viewPager.getCurrentItem()) {
			int currentItem = viewPager.getCurrentItem();
			what.set(currentItem);
			isContinue = false;
		}
		if (viewPager.getAdapter().getCount() == 1) {
			interIndex();
			isContinue = false;
		}
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Pager adapter over ad_PageViews. Pages are created once and only added to or removed from
	 * the pager, never rebuilt.
	 */
	class AdPageAdapter extends PagerAdapter {

		public void setPosition(int position) {
		}

		/**
		 * Returns 0 while the list is empty, so the pager shows nothing until initViewPager has
		 * filled it.
		 */
		@Override
		public int getCount() {
			return ad_PageViews != null ? ad_PageViews.size() : 0;
		}

		/**
		 * instantiateItem returns the page view itself, so a page matches its key when the two are
		 * the same object.
		 */
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		/**
		 * The default result keeps existing pages in place on notifyDataSetChanged, which suits a
		 * list that is only ever added to.
		 */
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * Removes the stored page view for that position; the view stays in ad_PageViews and is
		 * added again when it comes back into range.
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(ad_PageViews.get(arg1));

		}

		/**
		 * Adds the stored view for the position to the pager and returns it as the key that
		 * isViewFromObject compares.
		 */
		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(ad_PageViews.get(arg1));

			return ad_PageViews.get(arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		/**
		 * No pager state is saved, so restoreState has nothing to restore.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}
	}

	/** 指引页面改监听器 */
	public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Dots for each page, passed in by initViewPager. The same array is also kept in the
		 * activity's pointImages field.
		 */
		ImageView[] pointImages;

		public GuidePageChangeListener(ImageView[] pointImages) {
			this.pointImages = pointImages;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Marks the selected page's dot and clears the others. Landing on the first or last page
		 * leaves the guide through interIndex and pauses auto-advance, so swiping back to page 0
		 * also counts.
		 */
		@Override
		public void onPageSelected(int arg0) {
			pageNum = arg0;
			for (int i = 0; i < pointImages.length; i++) {
				pointImages[arg0].setImageDrawable(getResources().getDrawable(
						R.drawable.point_2));
				if (arg0 != i) {
					pointImages[i].setImageDrawable(getResources().getDrawable(
							R.drawable.point_1));
				}
			}
			if (arg0 == pointImages.length - 1 || arg0 == 0) {
				interIndex();
				isContinue = false;
			}
		}
	}

	private ImageView pointView;
	private ImageView[] pointImages;
	private ViewGroup group;
	private MyViewPager viewPager;

	/**
	 * Gate for the auto-advance thread, written by the touch listener, whatOption and
	 * onPageSelected.
	 */
	private boolean isContinue = true;
	/**
	 * Index of the next page the auto-advance thread posts; whatOption increments it or jumps it
	 * to the current page.
	 */
	private AtomicInteger what = new AtomicInteger(0);

	/**
	 * Created on the main thread, so setCurrentItem runs on the UI thread even though the page
	 * index, carried in msg.what, is posted from the background loop.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			viewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};

	/**
	 * Reused by case 5 to open SmsActivity.
	 */
	Intent intent = null;
	
	/**
	 * onCreate uses viewPager right after super.onCreate, and case 8 uses bottom, so these lookups
	 * must have run before either.
	 */
	@Override
	protected void initUI() {
		bottom = (LinearLayout) findViewById(R.id.bottom);
		loader = (ImageView) findViewById(R.id.loader);
		group = (ViewGroup) findViewById(R.id.viewGroup);
		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);
	}

	/**
	 * Title settings read by BaseActivity, which uses them to set up the header.
	 */
	@Override
	protected int getTitleType() {
		return 1;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.loading;
	}

	/**
	 * Turns the bytes cached under icon into a Drawable. BitmapDrawable(Bitmap) is created without
	 * the screen's density.
	 */
	public Drawable Read(String icon, Context ctx) {
		byte[] iconBytes = YidongApplication.ImageLoader.getAsBinary(icon, ctx);

		Bitmap bitmap = ImageLoader.Bytes2Bimap(iconBytes);
		Drawable icon1 = new BitmapDrawable(bitmap);
		return icon1;
	}

	/**
	 * Static form of the layout routing, driven by the app's stored style bean, so any activity
	 * can jump to its home screen. Its table differs from the instance one in a few codes. "3|6"
	 * also passes the layout extra, and "3|14" leaves the caller open. Unknown codes go to
	 * LindexActivity, and "3|18" sets no transition.
	 */
	public static void getIndex(Activity mActivity) {
		LoadingBean Layout = YidongApplication.App.getStyleBean();
		if (Layout.getLayout().equals("3|1")) {
			Intent intent = new Intent(mActivity, LindexActivity.class);
			mActivity.startActivity(intent);
			mActivity.overridePendingTransition(0, 0);
			mActivity.finish();
			// 图文
		} else if (Layout.getLayout().equals("3|2")
				|| Layout.getLayout().equals("3|7")) {
			// 九宫
			Intent intent = new Intent(mActivity, SindexActivity.class);
			mActivity.startActivity(intent);
			mActivity.overridePendingTransition(0, 0);
			mActivity.finish();
		}  else if (Layout.getLayout().equals("3|3")) {
			Intent intent = new Intent(mActivity, Lindex3Activity.class);
			intent.putExtra("layout", Layout.getLayout());
			mActivity.startActivity(intent);
			mActivity.overridePendingTransition(0, 0);
			mActivity.finish();
		} else if (Layout.getLayout().equals("3|5")
				|| Layout.getLayout().equals("3|9")
				|| Layout.getLayout().equals("3|11")) {
			Intent intent = new Intent(mActivity, ImgindexActivity.class);
			intent.putExtra("layout", Layout.getLayout());
			mActivity.startActivity(intent);
			mActivity.overridePendingTransition(0, 0);
			mActivity.finish();
			// 原版式10开始
		} else if (Layout.getLayout().equals("3|10")) {
			Intent intent = new Intent(mActivity, Lindex10Activity.class);
			intent.putExtra("layout", Layout.getLayout());
			mActivity.startActivity(intent);
			mActivity.overridePendingTransition(0, 0);
			mActivity.finish();
		} else if (Layout.getLayout().equals("3|8")) {
			Intent intent = new Intent(mActivity, Lindex8Activity.class);
			intent.putExtra("layout", Layout.getLayout());
			mActivity.startActivity(intent);
			mActivity.overridePendingTransition(0, 0);
			mActivity.finish();
		} else if (Layout.getLayout().equals("3|12")) {
			Intent intent = new Intent(mActivity, Lindex12Activity.class);
			intent.putExtra("layout", Layout.getLayout());
			mActivity.startActivity(intent);
			mActivity.overridePendingTransition(0, 0);
			mActivity.finish();
		} else if (Layout.getLayout().equals("3|13")) {
			Intent intent = new Intent(mActivity, ListActivity.class);
			intent.putExtra("layout", Layout.getLayout());
			mActivity.startActivity(intent);
			mActivity.overridePendingTransition(0, 0);
			mActivity.finish();
		} else if (Layout.getLayout().equals("3|4")) {
			Intent intent = new Intent(mActivity, BindexActivity.class);
			mActivity.startActivity(intent);
			mActivity.overridePendingTransition(0, 0);
			mActivity.finish();
		} else if (Layout.getLayout().equals("3|16")) {
			Intent intent = new Intent(mActivity, Lindex16Activity.class);
			mActivity.startActivity(intent);
			mActivity.overridePendingTransition(0, 0);
			mActivity.finish();
		} else if (Layout.getLayout().equals("3|18")) {
			Intent intent = mActivity.getIntent();
			if (intent != null) {
				String tName = intent.getStringExtra("tName");
				if (tName != null) {
					Intent intent1 = new Intent();
					intent1.setClass(mActivity, CatDetailActivity.class);
					intent1.putExtra("tName", tName);
					mActivity.startActivity(intent1);
				} else {
					Intent intent1 = new Intent(mActivity, Lindex19Activity.class);
					mActivity.startActivity(intent1);
				}
			}
			mActivity.finish();
		} else if (Layout.getLayout().equals("3|17")) {
			Intent intent = new Intent(mActivity, Lindex20Activity.class);
			mActivity.startActivity(intent);
			mActivity.overridePendingTransition(0, 0);
			mActivity.finish();
		} else if (Layout.getLayout().equals("3|14")) {
			Intent intent = new Intent(mActivity, LindexActivity.class);
			mActivity.startActivity(intent);
			mActivity.overridePendingTransition(0, 0);
		} else if (Layout.getLayout().equals("3|6")) {
			Intent intent = new Intent(mActivity, TextIndexActivity.class);
			intent.putExtra("layout", Layout.getLayout());
			mActivity.startActivity(intent);
			mActivity.overridePendingTransition(0, 0);
			mActivity.finish();
		} else {
			Intent intent = new Intent(mActivity, LindexActivity.class);
			mActivity.startActivity(intent);
			mActivity.overridePendingTransition(0, 0);
			mActivity.finish();
		}
	}

}
