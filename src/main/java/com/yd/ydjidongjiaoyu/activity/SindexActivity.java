/*
 * Runs the home screen: a grid of index entries, a bottom bar built from the first four of those
 * entries, an auto-rotating banner of hot items, and a region picker dialog. The hot-item list is
 * fetched on a background LooperThread, or read back from the YidongApplication.mMark cache when
 * offline, and is handed to myHandler as what 0. Other server replies reach myHandleMessage as a
 * Bundle "msg" string and are dispatched on msg.what. initViewPager turns hDatas into banner
 * pages, dot indicators and title views. A carousel thread then posts page indices to viewHandler
 * every three seconds.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.RegionListAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.beans.LoadingBean;
import com.yd.ydjidongjiaoyu.beans.RegionBean;
import com.yd.ydjidongjiaoyu.beans.RegionItemBean;
import com.yd.ydjidongjiaoyu.beans.SearchBean;
import com.yd.ydjidongjiaoyu.finals.Urls;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.HttpUtil;
import com.yd.ydjidongjiaoyu.tools.ImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SindexActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Reassigned on each use, to the "token_msg" store for the token reply or to "app_setting_msg"
	 * for the settings reply.
	 */
	SharedPreferences preferences;
	boolean net;
	LoadingBean currentBean;
	SindexActivity mActivity;
	GridView gd;
	SindexAdapter mAdapter;
	/**
	 * onResume sets loginBtn's label from whether a user bean is present, so the label follows
	 * logins and logouts made on other screens.
	 */
	TextView headTitleTv, areaBtn, loginBtn;
	ImageView btn;
	private RelativeLayout rl;
	/**
	 * Layout code read from the application object in initUI; the value "3|7" switches the grid to
	 * four columns and selects the q1/q2 dot drawables.
	 */
	String layout;
	ExpandableListView expandListView;
	/**
	 * Inflated once in initUI and reused as the content view of the single region dialog built in
	 * showRegionDialog.
	 */
	View regionView;
	boolean disPlayCacheData = false;

	/**
	 * POST parameters for the hot-item request (appid, token, offset "5"); they are filled in
	 * onCreate before LooperThread starts and reads them.
	 */
	ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
	/**
	 * Hot items appended by both the what 0 and what 26 replies; initViewPager reads titles from
	 * this list by page index, so its order must match ad_PageViews.
	 */
	ArrayList<SearchBean> hDatas = new ArrayList<SearchBean>();
	RegionListAdapter regionAdapter = null;

	public ArrayList<IndexBean> mDatas = new ArrayList<IndexBean>();
	public ArrayList<SearchBean> SearchBeans = new ArrayList<SearchBean>();
	private HashMap<Integer, ArrayList<SearchBean>> SearchMap;

	private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {

		public void onFocusChange(View v, boolean hasFocus) {
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// gd and expandListView must already be bound by initUI at this point, otherwise
		// setAdapter here throws a NullPointerException.
		mAdapter = new SindexAdapter(this, gd);
		gd.setAdapter(mAdapter);

		regionAdapter = new RegionListAdapter(this, 2);
		expandListView.setAdapter(regionAdapter);
		pd = new ProgressDialog(mActivity);

		// Both branches load the index data. Only the online branch shows the progress dialog, and
		// it calls setBackground where the offline branch calls ShowMark.
		if (net_isOK) {
			showProgress();
			mAdapter.getIndexData();
			if (YidongApplication.App.isimg) {
				// The grid background image is applied only when the application reports an image
				// (isimg) and the layout is "3|7".
				if (YidongApplication.App.getlayout().equals("3|7")) {
					ImageLoader imageloader = YidongApplication.ImageLoader;
					imageloader.setBackground(YidongApplication.App.getImg(), gd);
				}
			}
		} else {
			mAdapter.getIndexData();
			if (YidongApplication.App.isimg) {
				if (YidongApplication.App.getlayout().equals("3|7")) {
					ImageLoader imageloader = YidongApplication.ImageLoader;
					imageloader.ShowMark(YidongApplication.App.getImg(), gd);
				}
			}
		}

		SearchMap = new HashMap<Integer, ArrayList<SearchBean>>();

		MyUtil.setViwScroll(viewPager, 2000);
		adPageAdapter = new AdPageAdapter();
		viewPager.setAdapter(adPageAdapter);

		// Credentials are copied from the application object at this moment, so a token refreshed
		// later by case 1 is not reflected in these pairs.
		valuePair.add(new BasicNameValuePair("appid", YidongApplication.App
				.getAppid()));
		valuePair.add(new BasicNameValuePair("token", YidongApplication.App
				.getToken()));

		valuePair.add(new BasicNameValuePair("offset", "5"));

		// Created here on the main thread, so handleMessage runs on the UI thread even though
		// LooperThread sends to it from a background thread.
		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0: {
					closeProgress();
					String string1 = (String) msg.obj;
					try {
						JSONArray array = new JSONArray(string1);
						// An empty array leaves the banner unbuilt, and no pages, dots or carousel
						// thread are created.
						if (array.length() > 0) {
							for (int i = 0; i < array.length(); i++) {
								JSONObject obj = array.getJSONObject(i);
								JsonObjectParse parse = new JsonObjectParse(
										obj.toString(), SearchBean.class);
								SearchBean indexhot = (SearchBean) parse
										.getObj();
								hDatas.add(indexhot);
							}
							initViewPager(hDatas);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						makeToast("网络不给力，请检查网络!");
					}
				}
					break;

				default:
					break;
				}
			}
		};
		// Started last because run() uses both myHandler and valuePair, which are set up just
		// above.
		new LooperThread().start();

	}

	// 同步提交请求并返回响应内容
	private String Crun(String mUrl, ArrayList<BasicNameValuePair> mValuePair) {
		// Blocking POST through HttpUtil.postDataByUrl on the calling thread; it is called here
		// only from LooperThread, off the UI thread.
		String content = null;
		if (mValuePair != null) {
			Log.i("info", "mUrl = " + mUrl);
			Log.i("info", "mValuePair = " + mValuePair);
			try {
				content = HttpUtil.postDataByUrl(mUrl, mValuePair);
			} catch (OutOfMemoryError e) {
				SoftReference<String> abcSoftRef = new SoftReference<String>(
						content);
				content = null;
				abcSoftRef.clear();
			}
		} else {
			Log.i("info", "mUrl = " + mUrl);
			content = HttpUtil.postDataByUrl(mUrl, mValuePair);

		}
		return content;
	}

	/**
	 * Asks the server for a fresh appid/token pair using the stored access id and key; the reply
	 * is parsed in case 1 of myHandleMessage.
	 */
	public void checkLocalMsg() {
		HttpInterface.getToken(SindexActivity.this, mHandler, 1, 1,
				YidongApplication.App.getAccess_id(),
				YidongApplication.App.getAccess_key());

	}

	@Override
	protected void initUI() {
		
		headTitleTv = (TextView) findViewById(R.id.head_title);
		gd = (GridView) findViewById(R.id.gridview);
		rl = (RelativeLayout) findViewById(R.id.rl);
		layout = YidongApplication.App.getlayout();
		// For example, layout "3|7" gives a four-column grid; any other layout keeps the column
		// count set in the XML.
		if (layout.equals("3|7")) {
			gd.setNumColumns(4);
		}
		loginBtn = (TextView) findViewById(R.id.login);
		areaBtn = (TextView) findViewById(R.id.area);

		regionView = LayoutInflater.from(this).inflate(R.layout.region_view,
				null);
		expandListView = (ExpandableListView) regionView
				.findViewById(R.id.expandlist);
		// Passing null removes the default expand/collapse arrow drawn beside each region group.
		expandListView.setGroupIndicator(null);

		if (YidongApplication.App.getCurrentBean() != null) {
			loginBtn.setText("登录");
		}
		View line = findViewById(R.id.line);
		// Drawable alpha runs from 0 to 255, so 80 makes the divider about 31% opaque.
		line.getBackground().setAlpha(80);
		
		
		group = (ViewGroup) findViewById(R.id.viewGroup);
		group1 = (ViewGroup) findViewById(R.id.vg);
		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);
		btn = (ImageView) findViewById(R.id.btn);
		loginBtn.setOnClickListener(this);
		areaBtn.setOnClickListener(this);
		btn.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A non-null current bean means a user is logged in, so the button offers logout (注销);
		// otherwise it offers login (登录).
		if (YidongApplication.App.getCurrentBean() != null) {
			loginBtn.setText("注销");
		} else {
			loginBtn.setText("登录");
		}

	}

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
		return R.layout.activity_sindex;
	}

	/**
	 * Static, so every instance shares one field, and each onCreate replaces it with that
	 * instance's handler; getHandler exposes it to other classes.
	 */
	public static Handler myHandler;

	public Handler getHandler() {
		return myHandler;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// Every reply carries its text under the Bundle key "msg"; a null or empty text only
		// closes the progress dialog.
		Bundle b = msg.getData();
		String str = b.getString("msg");

		if (str != null && !str.equals("")) {
			switch (msg.what) {
			// Token reply: getString throws when "appid" or "token" is missing, the catch then
			// skips commit and the reload, and nothing is saved.
			case 1: {
				closeProgress();
				preferences = getSharedPreferences("token_msg", MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				try {
					JSONObject json = new JSONObject(str);
					String appid = json.getString("appid");
					String token = json.getString("token");
					// Only non-empty values overwrite the stored ones, so an empty token in the
					// reply keeps the previous token in memory and in preferences.
					if (appid != null && appid.length() > 0) {
						YidongApplication.App.setAppid(appid);
						editor.putString("appid", appid);
						Log.i("chen", "appid:----------> " + appid);
					}
					if (token != null && token.length() > 0) {
						YidongApplication.App.setToken(token);
						editor.putString("token", token);
						Log.i("chen", "token:---------->  updated");
					}
					// The new credentials are persisted before getIndexData runs, so the reload
					// uses the refreshed appid and token.
					editor.commit();
					mAdapter.getIndexData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			// Settings reply: the colour is saved as "appcColor" when present, and then a token
			// request follows through checkLocalMsg.
			case 8: {
				preferences = getSharedPreferences("app_setting_msg",
						MODE_PRIVATE);
				SharedPreferences.Editor et = preferences.edit();
				try {
					JSONObject js = new JSONObject(str);
					if (js.has("color")) {
						String appcColor = js.getString("color");
						et.putString("appcColor", appcColor);
						et.commit();
						makeToast("app 配置信息保存成功!" + "  color is: " + appcColor);
					}
					closeProgress();
					// Reached only when the JSON parses, so a malformed settings reply never
					// triggers the token request.
					checkLocalMsg();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
				break;
			case 37: {
				showShare();
			}
				break;
			// Index reply: each element becomes an IndexBean, and its "module" array, if present,
			// becomes its list of CustomerNavigationBean items.
			case 5: {
				closeProgress();
				try {
					JSONArray jsonArray = new JSONArray(str);

					if (YidongApplication.App.getlayout().equals("3|7")) {
						// Layout "3|7" keeps at most eight entries; for example a 10-element reply
						// yields entries 0 to 7, while other layouts keep all ten.
						for (int i = 0; i < 8 && i < jsonArray.length(); i++) {
							JSONObject json = jsonArray.getJSONObject(i);
							JsonObjectParse parse = new JsonObjectParse(json
									.toString(), IndexBean.class);
							IndexBean indexbean = (IndexBean) parse.getObj();
							if (json.has("module")) {
								JSONArray itemArray = json
										.getJSONArray("module");
								ArrayList<CustomerNavigationBean> customerList = new ArrayList<CustomerNavigationBean>();
								for (int j = 0; j < itemArray.length(); j++) {
									JSONObject itemJson = itemArray
											.getJSONObject(j);
									JsonObjectParse itemParse = new JsonObjectParse(
											itemJson.toString(),
											CustomerNavigationBean.class);
									CustomerNavigationBean itemBean = (CustomerNavigationBean) itemParse
											.getObj();
									// When several module items match this id, the last one parsed
									// sets tid and eventid.
									if ("13137".equals(itemBean.getId_N())) {
										YidongApplication.App.setTid(itemBean
												.getTid_N());
										YidongApplication.App
												.seteventid(itemBean.getId_N());
									}
									customerList.add(itemBean);
								}
								indexbean.setCustomerData(customerList);
							}
							mAdapter.mDatas.add(indexbean);
						}
					} else {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject json = jsonArray.getJSONObject(i);
							JsonObjectParse parse = new JsonObjectParse(json
									.toString(), IndexBean.class);
							IndexBean indexbean = (IndexBean) parse.getObj();
							if (json.has("module")) {
								JSONArray itemArray = json
										.getJSONArray("module");
								ArrayList<CustomerNavigationBean> customerList = new ArrayList<CustomerNavigationBean>();
								for (int j = 0; j < itemArray.length(); j++) {
									JSONObject itemJson = itemArray
											.getJSONObject(j);
									JsonObjectParse itemParse = new JsonObjectParse(
											itemJson.toString(),
											CustomerNavigationBean.class);
									CustomerNavigationBean itemBean = (CustomerNavigationBean) itemParse
											.getObj();
									if ("13137".equals(itemBean.getId_N())) {
										YidongApplication.App.setTid(itemBean
												.getTid_N());
										YidongApplication.App
												.seteventid(itemBean.getId_N());
									}
									customerList.add(itemBean);
								}
								indexbean.setCustomerData(customerList);
							}
							mAdapter.mDatas.add(indexbean);
						}
					}
					// Entries are appended to the adapter's list, so the size passed on counts
					// every entry added so far, not just this reply.
					YidongApplication.App.setIndexBeans(mAdapter.mDatas);
					// The bottom bar is built from the first entries of the list, so it must run
					// after the list is filled.
					initBottomBtnData(mAdapter.mDatas.size());

					mAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
				break;
			// Region reply: each RegionBean gets its RegionItemBean list only when its "region"
			// array is non-empty; otherwise its item list is left unset.
			case 19: {
				closeProgress();
				try {
					JSONArray array = new JSONArray(str);
					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							JsonObjectParse parse = new JsonObjectParse(
									obj.toString(), RegionBean.class);
							RegionBean regionBean = (RegionBean) parse.getObj();
							if (obj.has("region")) {
								JSONArray itemArray = obj
										.getJSONArray("region");
								if (itemArray.length() > 0) {
									ArrayList<RegionItemBean> itemList = new ArrayList<RegionItemBean>();
									for (int j = 0; j < itemArray.length(); j++) {
										JSONObject itemObj = itemArray
												.getJSONObject(j);
										JsonObjectParse itemParse = new JsonObjectParse(
												itemObj.toString(),
												RegionItemBean.class);
										RegionItemBean itemBean = (RegionItemBean) itemParse
												.getObj();
										itemList.add(itemBean);
									}
									regionBean.setItemList(itemList);
								}
							}
							// Regions accumulate in the adapter; the area button reuses this list
							// once it is non-empty, so the request is made only while it is empty.
							regionAdapter.regionDatas.add(regionBean);
						}
						// The dialog is shown only when the reply held at least one region.
						regionAdapter.notifyDataSetChanged();
						showRegionDialog();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("网络不给力，请检查网络!");
				}
			}
				break;
			// Same parsing as the what 0 path in myHandler, used when the hot list arrives through
			// the base activity's handler.
			case 26: {
				closeProgress();
				try {
					JSONArray array = new JSONArray(str);
					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							JsonObjectParse parse = new JsonObjectParse(
									obj.toString(), SearchBean.class);
							SearchBean indexhot = (SearchBean) parse.getObj();
							hDatas.add(indexhot);
						}
						initViewPager(hDatas);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("网络不给力，请检查网络!");
				}
			}
				break;
			default:
				break;
			}
		} else {
			// Empty or missing reply text still closes the progress dialog, so the spinner does
			// not stay up.
			closeProgress();
		}

	}

	AdPageAdapter adPageAdapter = null;
	private MyViewPager viewPager;
	/**
	 * Prebuilt banner pages, one ImageView per hot item, that AdPageAdapter hands to the pager by
	 * index.
	 */
	ArrayList<View> ad_PageViews = new ArrayList<View>();
	private ViewGroup group;
	private ViewGroup group1;
	/**
	 * Dot indicators and title views are parallel to ad_PageViews: index i of each belongs to page
	 * i.
	 */
	private ImageView pointView;
	private ImageView[] pointImages;

	private TextView pointTxt;
	private TextView[] pointTxts;

	/**
	 * Last selected page index, updated by GuidePageChangeListener.
	 */
	int pageNum = 0;

	/**
	 * Builds one page per hot item, then one dot and one title per page, attaches the page-change
	 * and touch listeners, and starts a new carousel thread.
	 */
	private void initViewPager(final ArrayList<SearchBean> hotindex) {
		ArrayList<SearchBean> hotNewsListDatas = hotindex;
		for (int i = 0; i < hotNewsListDatas.size(); i++) {
			ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ImageView.ScaleType.FIT_XY);
			final SearchBean hotBean = hotindex.get(i);
			// Items without an image URL still get a blank, clickable page.
			if (hotBean.getImgurl() != null && hotBean.getImgurl().length() > 0) {
				if (MyUtil.checkNet(this)) {
					AsyncImageLoader asyncImageLoader = YidongApplication.AsyncImageLoader;
					asyncImageLoader
							.ShowViews(hotBean.getImgurl(), appPage);
				} else {
					// Offline, an image is shown only if mMark already holds a bitmap for that
					// URL; otherwise the page stays blank.
					if (YidongApplication.mMark.getAsBitmap(hotBean.getImgurl()) != null) {
						AsyncImageLoader asyncImageLoader = YidongApplication.AsyncImageLoader;
						asyncImageLoader.ShowMark(hotBean.getImgurl(), appPage);
					}
				}
			}
			// The click handler captures this page's own bean, so each page opens its own detail
			// screen.
			appPage.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (net_isOK) {
						Intent intent = new Intent(mActivity,
								SearchNewsDetailActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("SearchBean", hotBean);
						intent.putExtras(b);
						// NEW_TASK is added to the intent before it is started from mActivity.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("id_N", hotBean.getId_N());
						intent.putExtra("bid_N", hotBean.getBid_N());
						mActivity.startActivity(intent);

					} else {
						// Duration 1 equals Toast.LENGTH_LONG.
						Toast.makeText(mActivity,
								mActivity.getString(R.string.net_error), 1)
								.show();
					}
				}
			});
			ad_PageViews.add(appPage);
		}

		// Page 0 gets the selected drawable and the others get the unselected one; layouts other
		// than "3|2" and "3|7" get dots with no image.
		pointImages = new ImageView[ad_PageViews.size()];
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointView = new ImageView(mActivity);
			pointView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			pointView.setPadding(1, 10, 10, 0);
			pointImages[i] = pointView;
			// Dot images are chosen per layout: e1/e2 for "3|2" and q1/q2 for "3|7".
			if (YidongApplication.App.getlayout().equals("3|2")) {
				if (i == 0) {
					pointImages[i].setImageDrawable(getResources()
							.getDrawable(R.drawable.e1));
				} else {
					pointImages[i].setImageDrawable(getResources()
							.getDrawable(R.drawable.e2));
				}
			}
			if (YidongApplication.App.getlayout().equals("3|7")) {
				if (i == 0) {
					pointImages[i].setImageDrawable(getResources()
							.getDrawable(R.drawable.q1));
				} else {
					pointImages[i].setImageDrawable(getResources()
							.getDrawable(R.drawable.q2));
				}
			}
			group.addView(pointImages[i]);
		}

		// Titles longer than 14 characters are cut to their first 13; for example a 20-character
		// title shows 13, while a title of exactly 14 is kept whole.
		pointTxts = new TextView[ad_PageViews.size()];
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointTxt = new TextView(mActivity);
			pointTxt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			pointTxt.setPadding(10, 0, 0, 0);
			pointTxt.setTextSize(16.0f);
			pointTxt.setTextColor(0xffffffff);
			pointTxts[i] = pointTxt;

			if (i == 0) {
				if (hDatas.get(0).getTitle().length() > 14) {
					String string = hDatas.get(0).getTitle().substring(0, 13);
					pointTxts[0].setText(string);
				} else {
					pointTxts[0].setText(hDatas.get(0).getTitle());
				}
			} else {
				if (hDatas.get(i).getTitle().length() > 14) {
					String string = hDatas.get(i).getTitle().substring(0, 13);
					pointTxts[i].setText(string);
				} else {
					pointTxts[i].setText(hDatas.get(i).getTitle());
				}
			}
		}

		// 视图加载绑定
		group1.addView(pointTxts[0]);

		// Tells the pager that ad_PageViews has grown, so getCount picks up the new pages.
		adPageAdapter.notifyDataSetChanged();
		// Only pointTxts[0] is attached to group1; the other title views just hold text that the
		// listener copies into it when their page is selected.
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(
				pointTxts, pointImages, pointTxts[0].getText()));
		// Updates isContinue, which the carousel thread reads before each automatic page change.
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case 0:
				case 2:
					isContinue = false;
				case 1:
					isContinue = true;
					break;
				default:
					isContinue = true;
					break;
				}
				// Returning false leaves the touch for the ViewPager's own swiping.
				return false;
			}
		});

		// 开始轮播效果
		if (carouselThread != null) {
			// Stops any earlier carousel so that only one thread posts page changes.
			carouselThread.interrupt();
		}
		// While isContinue is true the thread posts the current index and then waits three seconds
		// in whatOption; otherwise it polls every 100 ms. It ends once interrupted.
		carouselThread = new Thread(new Runnable() {
			public void run() {
				while (!Thread.currentThread().isInterrupted()) {
					if (isContinue) {
						viewHandler.sendEmptyMessage(what.get());
						whatOption();
					} else {
						// The 100 ms poll keeps the paused loop from spinning the CPU.
						SystemClock.sleep(100);
					}
				}
			}

		});
		carouselThread.start();
	}

	/**
	 * Written on the UI thread by the touch listener and read by the carousel thread.
	 */
	private boolean isContinue = true;
	private Thread carouselThread;
	/**
	 * Index of the next page to show; atomic because the carousel thread changes it while the
	 * handler posts it.
	 */
	private AtomicInteger what = new AtomicInteger(0);

	/**
	 * Built during activity construction on the main thread, so setCurrentItem runs on the UI
	 * thread although the carousel thread sends the messages.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};

	// 切到下一页并等待 3 秒
	private void whatOption() {

		// Advances the index and wraps it: with three pages it goes 0, 1, 2, then 3 minus 3 gives
		// 0 again. pointImages.length equals ad_PageViews.size() after initViewPager.
		what.incrementAndGet();
		if (what.get() > pointImages.length - 1) {
			what.getAndAdd(-ad_PageViews.size());
		}
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the carousel loop's isInterrupted check sees it and
			// exits.
			Thread.currentThread().interrupt();
		}

	}

	@Override
	protected void onDestroy() {
		// Stops the carousel thread and drops queued page messages, so nothing touches viewPager
		// after the activity is destroyed.
		if (carouselThread != null) {
			carouselThread.interrupt();
		}
		viewHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Keeps the title and dot arrays plus the first page's title (ss), which is needed because
	 * pointTxts[0] is overwritten as pages change.
	 */
	public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		TextView[] pointTxts;
		ImageView[] pointImages;
		CharSequence ss;

		public GuidePageChangeListener(TextView[] pointTxts,
				ImageView[] pointImages, CharSequence charSequence) {
			this.pointTxts = pointTxts;
			this.pointImages = pointImages;
			ss = charSequence;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			pageNum = position;
			// Page 0 restores the saved first title, capped at 13 characters; any other page
			// copies its own title view's text into the visible pointTxts[0].
			if (position == 0) {
				if (ss.length() > 13) {
					pointTxts[0].setText(ss.subSequence(0, 13));
				} else {
					pointTxts[0].setText(ss);
				}

			} else {
				pointTxts[0].setText(pointTxts[position].getText());
			}
			// Marks the selected dot and resets every other dot to the unselected image, for
			// whichever of the two layouts applies.
			if (YidongApplication.App.getlayout().equals("3|2")) {
				for (int i = 0; i < pointImages.length; i++) {
					pointImages[position].setImageDrawable(getResources()
							.getDrawable(R.drawable.e1));
					if (position != i) {
						pointImages[i].setImageDrawable(getResources()
								.getDrawable(R.drawable.e2));
					}
				}
			}
			if (YidongApplication.App.getlayout().equals("3|7")) {
				for (int i = 0; i < pointImages.length; i++) {
					pointImages[position].setImageDrawable(getResources()
							.getDrawable(R.drawable.q1));
					if (position != i) {
						pointImages[i].setImageDrawable(getResources()
								.getDrawable(R.drawable.q2));
					}
				}
			}

		}
	}

	/**
	 * Pages are prebuilt views: instantiateItem adds the view at that position to the pager and
	 * returns it as its key, isViewFromObject compares by identity, and destroyItem removes it
	 * again.
	 */
	class AdPageAdapter extends PagerAdapter {

		public void setPosition(int position) {
		}

		@Override
		public int getCount() {
			// Page count follows ad_PageViews directly, so pages added by initViewPager appear
			// after notifyDataSetChanged.
			return ad_PageViews != null ? ad_PageViews.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// The default returns POSITION_UNCHANGED, so existing pages are not rebuilt on
			// notifyDataSetChanged.
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(ad_PageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(ad_PageViews.get(position));
			return ad_PageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager saves no adapter state across configuration changes.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

	}

	private ProgressDialog pd = null;
	AlertDialog ad = null;

	/**
	 * The confirm button reads the APK address from the application's style bean, configures the
	 * progress dialog, and starts UpdateService with the address under "url".
	 */
	public void showUpdateDialog() {

		new AlertDialog.Builder(mActivity)
				.setTitle("提示")
				.setMessage("发现新版本,是否更新?")
				.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								String mApkAddress = YidongApplication
										.getInstance_2().getStyleBean()
										.getApk_url();
								Log.w("tag", mApkAddress);
								pd.setTitle("正在下载");
								pd.setMessage("请稍后。。。");
								pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
								Intent service = new Intent(mActivity,
										UpdateService.class);
								service.putExtra("url", mApkAddress);
								startService(service);
							}
						})
				.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).create().show();
	}

	/**
	 * Fills up to four bottom buttons from the first entries of mAdapter.mDatas and publishes them
	 * to the application object; for example a size of 6 fills four buttons, and a size of 0 hides
	 * the bar.
	 */
	public void initBottomBtnData(int size) {

		// The first bottom icon is set whatever the size, before the branch on size.
		icon0.setImageResource(R.drawable.bottom1_normal);
		// For each button n up to the size, the matching setOne..setFour flag, the icon, the label
		// and the IndexOne..IndexFourBean are set from entry n-1.
		if (size == 1) {
			YidongApplication.App.setOne(true);
			if (mAdapter.mDatas.get(0) != null) {
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if (mAdapter.mDatas.get(0) != null) {
				YidongApplication.App.setIndexOneBean(mAdapter.mDatas.get(0));
			}
			if (mAdapter.mDatas.get(0) != null) {
				tv1.setText(mAdapter.mDatas.get(0).getName());
			}

		} else if (size == 2)// 2个按钮
		{
			YidongApplication.App.setOne(true);
			YidongApplication.App.setTwo(true);
			if (mAdapter.mDatas.get(0) != null) {
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if (mAdapter.mDatas.get(0) != null) {
				YidongApplication.App.setIndexOneBean(mAdapter.mDatas.get(0));
			}
			if (mAdapter.mDatas.get(1) != null) {
				icon2.setImageResource(R.drawable.bottom3_normal);
			}
			if (mAdapter.mDatas.get(1) != null) {
				YidongApplication.App.setIndexTwoBean(mAdapter.mDatas.get(1));
			}
			if (mAdapter.mDatas.get(0) != null) {
				tv1.setText(mAdapter.mDatas.get(0).getName());
			}
			if (mAdapter.mDatas.get(1) != null) {
				tv2.setText(mAdapter.mDatas.get(1).getName());
			}

		} else if (size == 3)// 3个按钮
		{
			YidongApplication.App.setOne(true);
			YidongApplication.App.setTwo(true);
			YidongApplication.App.setThree(true);
			if (mAdapter.mDatas.get(0) != null) {
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if (mAdapter.mDatas.get(0) != null) {
				YidongApplication.App.setIndexOneBean(mAdapter.mDatas.get(0));
			}
			if (mAdapter.mDatas.get(1) != null) {
				icon2.setImageResource(R.drawable.bottom3_normal);
			}
			if (mAdapter.mDatas.get(1) != null) {
				YidongApplication.App.setIndexTwoBean(mAdapter.mDatas.get(1));
			}
			if (mAdapter.mDatas.get(2) != null) {
				icon3.setImageResource(R.drawable.bottom4_normal);
			}
			if (mAdapter.mDatas.get(2) != null) {
				YidongApplication.App.setIndexThreeBean(mAdapter.mDatas.get(2));
			}
			if (mAdapter.mDatas.get(0) != null) {
				tv1.setText(mAdapter.mDatas.get(0).getName());
			}
			if (mAdapter.mDatas.get(1) != null) {
				tv2.setText(mAdapter.mDatas.get(1).getName());
			}
			if (mAdapter.mDatas.get(2) != null) {
				tv3.setText(mAdapter.mDatas.get(2).getName());
			}
		} else if (size >= 4)// 4个按钮
		{
			YidongApplication.App.setOne(true);
			YidongApplication.App.setTwo(true);
			YidongApplication.App.setThree(true);
			YidongApplication.App.setFour(true);
			if (mAdapter.mDatas.get(0) != null) {
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if (mAdapter.mDatas.get(0) != null) {
				YidongApplication.App.setIndexOneBean(mAdapter.mDatas.get(0));
			}
			if (mAdapter.mDatas.get(1) != null) {
				icon2.setImageResource(R.drawable.bottom3_normal);
			}
			if (mAdapter.mDatas.get(1) != null) {
				YidongApplication.App.setIndexTwoBean(mAdapter.mDatas.get(1));
			}
			if (mAdapter.mDatas.get(2) != null) {
				icon3.setImageResource(R.drawable.bottom4_normal);
			}
			if (mAdapter.mDatas.get(2) != null) {
				YidongApplication.App.setIndexThreeBean(mAdapter.mDatas.get(2));
			}
			if (mAdapter.mDatas.get(3) != null) {
				icon4.setImageResource(R.drawable.bottom5_normal);
			}
			if (mAdapter.mDatas.get(3) != null) {
				YidongApplication.App.setIndexFourBean(mAdapter.mDatas.get(3));
			}
			if (mAdapter.mDatas.get(0) != null) {
				tv1.setText(mAdapter.mDatas.get(0).getName());
			}
			if (mAdapter.mDatas.get(1) != null) {
				tv2.setText(mAdapter.mDatas.get(1).getName());
			}
			if (mAdapter.mDatas.get(2) != null) {
				tv3.setText(mAdapter.mDatas.get(2).getName());
			}
			if (mAdapter.mDatas.get(3) != null) {
				tv4.setText(mAdapter.mDatas.get(3).getName());
			}
		} else {
			// Reached when size is 0 or less, for example when the index reply held no entries.
			bottomLay.setVisibility(View.GONE);
		}

	}

	/**
	 * Back does not close this screen; it asks for confirmation, and confirming shuts the whole
	 * app down.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("消息");
			alertDialog.setMessage("确认退出!");
			alertDialog.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			alertDialog.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							// Finishes every registered activity that is non-null and not already
							// finishing, and then ends the process with System.exit(0).
							for (int i = 0; i < YidongApplication.App.activities.size(); i++) {
								if (YidongApplication.App.activities.get(i) != null
										&& !YidongApplication.App.activities.get(i).isFinishing()) {
									YidongApplication.App.activities.get(i).finish();
								}
							}
							System.exit(0);
						}
					});
			alertDialog.show();
			// Returning true consumes the back key, so the default handling that would finish the
			// activity is skipped.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// Each button first checks connectivity with MyUtil.checkNet and shows a toast instead of
		// acting when there is no network.
		switch (v.getId()) {
		case R.id.area:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			// Regions load only once; later taps reopen the dialog with the list already held by
			// the adapter.
			if (regionAdapter.regionDatas.size() > 0) {
				showRegionDialog();
			} else {
				showProgress();
				// The region reply comes back as what 19 and is parsed in myHandleMessage, which
				// also shows the dialog.
				HttpInterface.getRegion(mActivity, mHandler, 1, 19);
			}

			break;
		case R.id.login:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			if (net_isOK) {
				// When a user is logged in, the tap logs out by clearing the current bean and
				// person info, then opens the login screen anyway.
				if (YidongApplication.App.getCurrentBean() != null) {
					YidongApplication.App.setCurrentBean(null);
					YidongApplication.App.setPesernInfo(null);
					makeToast("注销成功!");
				}
				// The class name passed as "login_success_activity" tells the login screen which
				// activity started it.
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("login_success_activity", SindexActivity.class
						.getName());
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			} else {
				Toast.makeText(mActivity,
						mActivity.getString(R.string.net_error), 1).show();
			}
			break;
		case R.id.btn:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			if (net_isOK) {
				Intent intent1 = new Intent(mActivity, SearchActivity.class);
				// The search screen is opened with an empty "input" extra.
				String inpurStr = "";
				if (intent1 != null) {
					
					Bundle b = new Bundle();
					intent1.putExtra("input", inpurStr);
					mActivity.startActivity(intent1);

					mActivity.overridePendingTransition(R.anim.zoomin,
							R.anim.zoomout);
				}

			} else {
				Toast.makeText(mActivity,
						mActivity.getString(R.string.net_error), 1).show();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Fetches the hot-item list off the UI thread and delivers the raw JSON text to myHandler as
	 * what 0.
	 */
	public class LooperThread extends Thread {
		@Override
		public void run() {
			// 1. 创建Looper, 绑定调用该方法的线程(即子线程)
			Looper.prepare();
			// Online, the reply is cached in mMark under the request URL, so a later offline start
			// can show the same banner.
			if (net_isOK) {
				String cc = Crun(Urls.INDEX_GETHOT, valuePair);
				YidongApplication.mMark.put(Urls.INDEX_GETHOT, cc);

				Message msg = myHandler.obtainMessage(0,
						cc);
				myHandler.sendMessage(msg);
			} else {
				// Offline with nothing cached, no message is sent and the banner is never built.
				String yd = YidongApplication.mMark.getAsString(Urls.INDEX_GETHOT);
				if (yd != null) {
					Message msg = myHandler.obtainMessage(0, yd);
					myHandler.sendMessage(msg);
				}
			}

			Looper.myLooper().quit();
			Looper.loop();
		}
	}

	/**
	 * Builds the region dialog lazily once and reuses it, so regionView is attached to one dialog
	 * only.
	 */
	public void showRegionDialog() {
		if (ad == null) {
			ad = new AlertDialog.Builder(mActivity)
					.setTitle("设置地区").setView(regionView).setPositiveButton(
							"确定",
							new android.content.DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Confirming with no area chosen keeps the button text and
									// asks the user to pick a city (请设置城市).
									if (regionAdapter.areaName != null
											&& regionAdapter.areaName.length() > 0) {
										areaBtn
												.setText(regionAdapter.areaName);
									} else {
										makeToast("请设置城市");
									}
								}
							}).setNegativeButton("取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).create();

		}
		ad.show();
	}

}
