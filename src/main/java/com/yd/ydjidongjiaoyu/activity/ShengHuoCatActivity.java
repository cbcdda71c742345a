/*
 * Shows a filterable list of local-life listings under a horizontal tab strip, with an
 * auto-rotating banner above it. onCreate reads the tab list and filter ids from the Intent, then
 * starts three HttpInterface requests whose replies come back through myHandleMessage as cases 1
 * (listings), 19 (regions) and 34 (categories). The region and category replies build the data for
 * the 附近 and 分类 dropdowns; each listing reply is appended to whatever ShengHuoAdapter mAdapter
 * holds at that moment, so every filter swaps in a fresh adapter before results arrive. A
 * background thread posts page indexes to viewHandler every 2000 ms to rotate the banner until
 * onDestroy clears isRunning.
 */
package com.yd.ydjidongjiaoyu.activity;

import com.yd.ydjidongjiaoyu.finals.Urls;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalFocusChangeListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.CatRightAdapter;
import com.yd.ydjidongjiaoyu.adapter.LifeCatAdapter;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.adapter.PopCityAdapter;
import com.yd.ydjidongjiaoyu.adapter.ProviceAdapter;
import com.yd.ydjidongjiaoyu.adapter.ShengHuoAdapter;
import com.yd.ydjidongjiaoyu.beans.AreaBean;
import com.yd.ydjidongjiaoyu.beans.BussinessBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.DiQuBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatDetailBean;
import com.yd.ydjidongjiaoyu.beans.LoadingBean;
import com.yd.ydjidongjiaoyu.beans.ShengHuoBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.CopyfPullToRefreshView;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: ShengHuoCatActivity
 */
public class ShengHuoCatActivity extends BaseActivity implements OnClickListener {

	/**
	 * Set in initUI; onCreate and every filter handler rebind it to a new ShengHuoAdapter.
	 */
	ListView mListView;
	RelativeLayout r;
	ShengHuoCatActivity mActivity;
	String titleName;
	CopyfPullToRefreshView mainPullRefreshView;

	/**
	 * Static, so it stays reachable from outside this class and outlives the instance that set it.
	 */
	public static RelativeLayout mainview;
	public static LoadingBean beans;
	TextView backBtn;
	private TextView popwind_more;
	EditText inputEdit;
	String keyword = "";
	int currentPage = 1;
	String id = "";
	private String eventid;
	/**
	 * Tab entries passed in the Intent under "data"; they feed both the tab grid and every
	 * ShengHuoAdapter built here.
	 */
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	/**
	 * Tab for this screen: taken from the Intent, or found by matching eventid against an entry
	 * that is already clicked.
	 */
	CustomerNavigationBean currentNavigaiton;
	private String sortid;
	private String classid;
	ShengHuoAdapter mAdapter;
	GridView gd;
	String[] SS;
	private ArrayList<LifeCatBean> catBean;
	// 一级分类适配器
	private LifeCatAdapter LefecatAdapter;
	// 二级分类适配器
	private CatRightAdapter CatRightAdapter;
	/**
	 * Overwritten in onCreate with the last seven characters of the app colour, and then passed to
	 * Color.parseColor to highlight the selected tab and sort option.
	 */
	private String themeColor = "blue";
	/**
	 * Banner pages built in initViewPager; AdPageAdapter adds these same views to and removes them
	 * from the pager, and never creates new ones.
	 */
	ArrayList<View> ad_PageViews = new ArrayList<View>();
	public ArrayList<String> picmoney = new ArrayList<String>();
	/**
	 * Indicator dots, one per banner page, so its length equals ad_PageViews.size(); whatOption
	 * relies on this to wrap its index.
	 */
	private ImageView[] pointImages;
	private ImageView pointView;
	private ViewGroup group;
	private MyViewPager viewPager;
	AdPageAdapter adPageAdapter = null;
	int pageNum = 0;
	/**
	 * Index of the last clicked tab; the focus listener scrolls the tab strip to Which * 60 px.
	 */
	int Which = 0;
	float y1;
	float y2;
	private LinearLayout zhuxiao;// 注销
	private TextView username;// 用户
	private RelativeLayout nearby;
	private RelativeLayout sort;
	private RelativeLayout rank;
	private View pophyView;
	private PopupWindow popuphyWindow;
	private TextView tv_nearby;
	private TextView tv_sort;
	private TextView tv_rank;
	private TextView line1;
	private TextView line2;
	private TextView line3;

	private TextView cat_tishi;
	private PopupWindow popupWindow;
	private PopupWindow pwfujin;
	private PopupWindow citypopupWindow; // 城市
	private ListView pcity;
	private ListView plistView;

	/**
	 * Region most recently picked in cityitem; the sort options send its name, or "" while it is
	 * null.
	 */
	private DiQuBean ct;// 地区
	private PopCityAdapter cityAapter;// 地区适配器
	private View popView;
	private View popfujin;
	private View citypopView;
	private TextView tv_price;
	private TextView tv_moods;
	private TextView tv_comment;
	private View v_price;
	private View v_moods;

	private ImageView search;
	private HorizontalScrollView scrollView; // 横滑

	/**
	 * Id of the first-level category that is selected; the category and sort requests send it.
	 */
	private String yfenlei;
	private ListView lv_left_cat;
	private ListView lv_right_cat;
	private String title;
	/**
	 * Province list built from the case 19 reply. Index 0 is always the built-in 附近 entry with
	 * distance choices, and the server provinces follow it.
	 */
	private ArrayList<AreaBean> arrs;
	double self_weidu;
	double self_jindu;
	private ImageView iv_nearby;
	/**
	 * Listings from the latest non-empty case 1 reply, with distances filled in; citydistane
	 * filters this list locally instead of asking the server again.
	 */
	private ArrayList<ShengHuoBean> listBeans = new ArrayList<ShengHuoBean>();
	/**
	 * Province name currently picked in the city popup; cityitem builds its region query by adding
	 * "-" and a region name to it.
	 */
	private String prov;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The views used below, such as tv_sort, mListView and viewPager, are looked up in initUI,
		// so initUI must have run before this body continues.
		super.onCreate(savedInstanceState);
		mActivity = this;
		Log.v("chen", "latitude: =====" + YidongApplication.currentLatitude);
		Log.v("chen", "longtitude: =====" + YidongApplication.currentLongitude);
		titleName = getIntent().getExtras().getString("name");
		// 获取id
		eventid = getIntent().getExtras().getString("eventid");
		// 获取item
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent()
				.getSerializableExtra("data");
		// 获取当前item
		currentNavigaiton = (CustomerNavigationBean) getIntent()
				.getSerializableExtra("currentNavigaiton");
		// The match needs the entry id to equal eventid and the entry to already be clicked, so
		// setClicked(true) only confirms the state; if no entry matches, the field stays null.
		if (currentNavigaiton == null) {
			for (int i = 0; i < navigationDatas.size(); i++) {
				if (eventid != null && eventid.equals(navigationDatas.get(i).getId_N())
						&& navigationDatas.get(i).isClicked()) {
					currentNavigaiton = navigationDatas.get(i);
					navigationDatas.get(i).setClicked(true);
				}
			}
		}
		// Keeps only the trailing seven characters, e.g. a value ending in "#3366cc" yields
		// "#3366cc", which Color.parseColor accepts; a value shorter than seven characters would
		// make substring throw.
		themeColor = YidongApplication.App.getColor().substring(
				YidongApplication.App.getColor().length() - 7,
				YidongApplication.App.getColor().length());
		String title = getIntent().getExtras().getString("title");
		TextView view1 = (TextView) findViewById(R.id.head_title);
		// getString("title") can return null, and title.length() would then throw, so callers are
		// expected to always put a title extra in the Intent.
		if (title.length() > 0) {
			tv_sort.setText(title);
		}

		gd = (GridView) findViewById(R.id.gd);
		// The grid adapter gets mHandler, so tab clicks in the grid report back through the same
		// handler that parses the network replies.
		NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler,
				ShengHuoCatActivity.this, navigationDatas, titleName);
		gd.setAdapter(ngd);
		setListViewWidthBasedOnChildren(gd);
		RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);
		// With a single tab there is nothing to switch between, so the tab container is hidden.
		if (navigationDatas.size() == 1) {
			lr.setVisibility(View.GONE);
		}

		sortid = getIntent().getExtras().getString("sortid");
		classid = getIntent().getExtras().getString("classid");
		// Starts the list with an empty adapter; the case 1 reply to the request below fills
		// mAdapter.mDatas and calls notifyDataSetChanged.
		mAdapter = new ShengHuoAdapter(mActivity, navigationDatas);
		mListView.setAdapter(mAdapter);
		// The progress dialog is closed by the case 1 or case 19 reply, or by the fallback branch
		// of myHandleMessage.
		showProgress();

		// 获取数据
		HttpInterface.getShengHuoCatList(ShengHuoCatActivity.this, mHandler, 1,
				1, keyword, currentPage, 10, id, eventid, sortid, classid,
				YidongApplication.App.getRegion());

		// Region and category data load alongside the listings; the 19 and 34 passed here match
		// the case 19 and case 34 branches that parse the replies.
		HttpInterface.getRegion(mActivity, mHandler, 1, 19);
		HttpInterface.getShengHuoCat(ShengHuoCatActivity.this, mHandler, 1,
				34, "");

		scrollView = (HorizontalScrollView) findViewById(R.id.title_lay);
		// Runs the same eventid match again when nothing was passed in; when a tab was passed in,
		// Which becomes the index of the last clicked entry, and that index drives the scroll
		// offset below.
		if (currentNavigaiton == null) {
			for (int i = 0; i < navigationDatas.size(); i++) {
				if (eventid != null && eventid.equals(navigationDatas.get(i).getId_N())
						&& navigationDatas.get(i).isClicked()) {
					currentNavigaiton = navigationDatas.get(i);
					navigationDatas.get(i).setClicked(true);
				}
			}
		} else {
			for (int i = 0; i < navigationDatas.size(); i++) {
				if (navigationDatas.get(i).isClicked()) {
					Which = i;
				}
			}
		}

		// The callback fires on any focus change in the window, and each time it moves the tab
		// strip so the selected tab is in view, e.g. Which = 3 scrolls to x = 180 px.
		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(
				new OnGlobalFocusChangeListener() {

					@Override
					public void onGlobalFocusChanged(View oldFocus,
							View newFocus) {

						scrollView.smoothScrollTo(Which * 60, 0);
					}
				});

		// Configures the banner pager's scroll timing through MyUtil; viewPager comes from initUI.
		MyUtil.setViwScroll(viewPager, 2000);
		adPageAdapter = new AdPageAdapter();
		viewPager.setAdapter(adPageAdapter);
		// The fourth entry is null, so initViewPager still creates a page and a dot for it but
		// loads no image, which gives four pages in total.
		String[] arr = { Urls.at("http://img.example/upload/usercompanylogo/20139271404097610146.jpg"),
						Urls.at("http://img.example/upload/usercompanylogo/20139271358359618050.jpg"),
						Urls.at("http://img.example/upload/usercompanylogo/20139271404097610146.jpg"), null };
		initViewPager(arr);
	}

	@Override
	protected void onDestroy() {
		// Lets the rotation thread leave its while loop; if it is inside its 2000 ms sleep, it
		// exits once it wakes.
		isRunning = false;
		// Drops page-change messages that are already queued, so none of them reaches viewPager
		// after the activity is destroyed.
		viewHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Builds one ImageView per URL and one dot per page, wires the dots and the touch pause, then
	 * starts the rotation thread. It must run only once, because each call adds views to
	 * ad_PageViews and group and starts another thread.
	 */
	private void initViewPager(String[] bean) {

		for (int i = 0; i < bean.length; i++) {
			ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ScaleType.FIT_XY);
			// Null or empty URLs still get a blank page, so the page count always equals
			// bean.length.
			if (bean[i] != null && bean[i].length() > 0) {
				AsyncImageLoader.ShowView(bean[i], appPage);
			}
			ad_PageViews.add(appPage);

		}
		// Sized from ad_PageViews after the loop, which keeps the dot count and the page count
		// equal.
		pointImages = new ImageView[ad_PageViews.size()];
		// 导航点
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointView = new ImageView(mActivity);
			pointView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			pointView.setPadding(10, 0, 10, 0);
			pointImages[i] = pointView;
			// Page 0 starts selected, so only the first dot gets point_2.
			if (i == 0) {
				pointImages[i].setImageDrawable(getResources().getDrawable(
						R.drawable.point_2));
			} else {
				pointImages[i].setImageDrawable(getResources().getDrawable(
						R.drawable.point_1));
			}
			group.addView(pointImages[i]);
		}
		adPageAdapter.notifyDataSetChanged();
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(
				pointImages));
		// Touch only switches isContinue; returning false leaves the event to the pager so that
		// swiping still works.
		viewPager.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// DOWN and MOVE pause the rotation while the finger is on the banner; UP and every
				// other action resume it.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					// 停止图片滚动
					isContinue = false;
					break;

				case MotionEvent.ACTION_UP:
					// 开始图片滚动
					isContinue = true;
					break;
				default:
					isContinue = true;
					break;
				}
				return false;
			}
		});
		// The rotation loop posts the current index, advances it, then sleeps 2000 ms inside
		// whatOption; while paused it polls every 100 ms so it can resume quickly.
		new Thread(new Runnable() {

			@Override
			public void run() {

				while (isRunning) {
					if (isContinue) {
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
	 * Pager adapter over the prebuilt ad_PageViews; it only attaches and detaches those existing
	 * views.
	 */
	class AdPageAdapter extends PagerAdapter {

		public void setPosition(int position) {

		}

		@Override
		public int getCount() {

			// The null check is defensive: the field is initialised at declaration and never set
			// to null.
			return ad_PageViews != null ? ad_PageViews.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == object;
		}

		public int getItemPosition(Object object) {

			return super.getItemPosition(object);
		}

		/**
		 * Removes the same view that instantiateItem added for this position, keeping the pager's
		 * children in step with ad_PageViews.
		 */
		public void destroyItem(View container, int position, Object object) {

			((ViewPager) container).removeView(ad_PageViews.get(position));
		}

		/**
		 * The returned key is the view itself, which is what makes the identity check in
		 * isViewFromObject work.
		 */
		@Override
		public Object instantiateItem(View container, int position) {

			((ViewPager) container).addView(ad_PageViews.get(position));
			return ad_PageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {

			return null;
		}

		public void startUpdate(View container) {

		}

		public void finishUpdate(View container) {

		}
	}

	/**
	 * 指引页面更改事件监听器
	 * */
	public class GuidePageChangeListener implements OnPageChangeListener {
		ImageView pointImages1[];

		public GuidePageChangeListener(ImageView[] pointImages) {
			pointImages1 = pointImages;
		}

		public void onPageScrollStateChanged(int state) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Records the page in pageNum, then marks the selected dot point_2 and every other dot
		 * point_1.
		 */
		public void onPageSelected(int position) {

			pageNum = position;
			// The selected dot is set again on every pass of the loop; the result is the same as
			// setting it once.
			for (int i = 0; i < pointImages1.length; i++) {
				pointImages1[position].setImageDrawable(getResources()
						.getDrawable(R.drawable.point_2));
				if (position != i) {
					pointImages1[i].setImageDrawable(getResources().getDrawable(
							R.drawable.point_1));
				}
			}
		}
	}

	/**
	 * Next banner index to post; it is atomic because the rotation thread changes it while the UI
	 * side reads the messages.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * Written from the touch listener on the UI thread and read by the rotation thread.
	 */
	private boolean isContinue = true;
	/**
	 * Volatile, so the rotation thread sees the false written in onDestroy and stops.
	 */
	private volatile boolean isRunning = true;

	/**
	 * Advances the banner index and wraps it to the start, then blocks the calling thread for 2000
	 * ms. With four pages the index goes 0, 1, 2, 3, then 4 exceeds 3 and 4 - 4 gives 0 again.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() > pointImages.length - 1) {
			what.getAndAdd(-ad_PageViews.size());
		}
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
	}

	// 异步处理
	private final Handler viewHandler = new Handler() {

		// Runs on the main thread, so the background loop changes pages only through these
		// messages; msg.what carries the page index.
		@Override
		public void handleMessage(Message msg) {

			viewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};

	/**
	 * Updates the menu's user label after returning from login; the label only switches to a
	 * logged-in name, and it is never reset here.
	 */
	@Override
	protected void onResume() {

		super.onResume();
		SharedPreferences sp = getSharedPreferences("bsBean",
				Context.MODE_APPEND);
		String str = sp.getString("truename", "登录");
		if (YidongApplication.App.getBsBean() != null
				&& YidongApplication.App.getCname().length() > 0) {
			username.setText(YidongApplication.App.getCname());
			zhuxiao.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initUI() {

		// Looks up the views used by onCreate and the click handlers. The more-menu layout is
		// inflated here only to set the initial login state, and inithyPopuWindow inflates its own
		// copy.
		mainview = (RelativeLayout) findViewById(R.id.myView);
		backBtn = (TextView) findViewById(R.id.back);
		mainPullRefreshView = (CopyfPullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		LinearLayout rl_daohang = (LinearLayout) findViewById(R.id.rl_daohang);
		rl_daohang.setVisibility(View.VISIBLE);
		mListView = (ListView) findViewById(R.id.listview);
		inputEdit = (EditText) findViewById(R.id.input);
		backBtn.setOnClickListener(this);
		group = (ViewGroup) findViewById(R.id.viewGroup);
		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);

		popwind_more = (TextView) findViewById(R.id.popwind_more);
		popwind_more.setVisibility(View.VISIBLE);

		pophyView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.popupwindow_more, null);
		username = (TextView) pophyView.findViewById(R.id.us);
		zhuxiao = (LinearLayout) pophyView.findViewById(R.id.pop_zhuxiao);

		// With a business bean and a non-empty name, the menu shows the name and the logout row;
		// otherwise it shows 登录 and hides logout.
		if (YidongApplication.App.getBsBean() != null
				&& YidongApplication.App.getCname().length() > 0) {
			username.setText(YidongApplication.App.getCname());
			zhuxiao.setVisibility(View.VISIBLE);
		} else {
			username.setText("登录");
			zhuxiao.setVisibility(View.GONE);
		}
		nearby = (RelativeLayout) findViewById(R.id.nearby);
		sort = (RelativeLayout) findViewById(R.id.sort);
		rank = (RelativeLayout) findViewById(R.id.rank);

		tv_nearby = (TextView) findViewById(R.id.tv_nearby);
		if (getResources().getString(R.string.access_id).equals("29871193")) {
			tv_nearby.setText(YidongApplication.App.getRegion());
		}
		tv_sort = (TextView) findViewById(R.id.tv_sort);
		tv_rank = (TextView) findViewById(R.id.tv_rank);

		search = (ImageView) findViewById(R.id.search);
		line1 = (TextView) findViewById(R.id.line1);
		line2 = (TextView) findViewById(R.id.line2);
		line3 = (TextView) findViewById(R.id.line3);
		iv_nearby = (ImageView) findViewById(R.id.iv_nearby);

		// The nearby row gets no listener here; it is attached only after a non-empty region reply
		// arrives in case 19, so the 附近 dropdown never opens before arrs exists.
		sort.setOnClickListener(this);
		rank.setOnClickListener(this);

		popwind_more.setOnClickListener(this);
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

		return R.layout.activity_shenghuo;
	}

	/**
	 * Every button first checks the network and shows a toast instead of acting when it is down.
	 * The three filter tabs highlight their own underline and text in themeColor and reset the
	 * others to grey.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			LoadingActivity.getIndex(mActivity);
			break;
		case R.id.popwind_more:// 右上角按钮
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			inithyPopuWindow(popwind_more);
			break;
		// 附近
		case R.id.nearby:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			line2.setBackgroundColor(Color.parseColor("#d6d9dd"));
			line1.setBackgroundColor(Color.parseColor(themeColor));
			line3.setBackgroundColor(Color.parseColor("#d6d9dd"));
			tv_nearby.setTextColor(Color.parseColor(themeColor));
			tv_sort.setTextColor(Color.parseColor("#323232"));
			tv_rank.setTextColor(Color.parseColor("#323232"));
			iv_nearby.setFocusable(true);
			// When the label reads 全城, the list is requested again without sort or class filters
			// and a fresh adapter receives the reply.
			if ("全城".equals(tv_nearby.getText().toString())) {
				mAdapter.mDatas.clear();
				HttpInterface.getShengHuoCatList(ShengHuoCatActivity.this,
						mHandler, 1, 1, keyword, currentPage, 10, id, eventid,
						"", "", YidongApplication.App.getRegion());
				mAdapter = new ShengHuoAdapter(mActivity, navigationDatas);
				mListView.setAdapter(mAdapter);
			}
			// Empties the list while the region popup is open; the choice made in citydistane or
			// cityitem refills it.
			mAdapter.mDatas.clear();
			mAdapter.notifyDataSetChanged();

			initCityPopuWindow(line1);
			break;
		// 分类
		case R.id.sort:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			line1.setBackgroundColor(Color.parseColor("#d6d9dd"));
			line2.setBackgroundColor(Color.parseColor(themeColor));
			line3.setBackgroundColor(Color.parseColor("#d6d9dd"));
			tv_sort.setTextColor(Color.parseColor(themeColor));
			tv_nearby.setTextColor(Color.parseColor("#323232"));
			tv_rank.setTextColor(Color.parseColor("#323232"));
			// The list stays empty until a second-level category is picked in RightCat.
			mAdapter.mDatas.clear();
			mAdapter.notifyDataSetChanged();

			initPopuWindow(line1);
			break;
		// 排序
		case R.id.rank:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			line1.setBackgroundColor(Color.parseColor("#d6d9dd"));
			line3.setBackgroundColor(Color.parseColor(themeColor));
			line2.setBackgroundColor(Color.parseColor("#d6d9dd"));
			tv_rank.setTextColor(Color.parseColor(themeColor));
			tv_sort.setTextColor(Color.parseColor("#323232"));
			tv_nearby.setTextColor(Color.parseColor("#323232"));
			mAdapter.mDatas.clear();

			// Opens the sort menu and at the same time requests the list again with the current
			// sortid and classid, so the list refills before an option is picked.
			initFujinpop(line3);
			HttpInterface.getShengHuoCatList(ShengHuoCatActivity.this, mHandler,
					1, 1, keyword, currentPage, 10, id, eventid, sortid,
					classid, YidongApplication.App.getRegion());
			break;
		default:
			break;
		}
	}

	/** 右上角按钮pop */
	public void inithyPopuWindow(View parent) {

		if (popuphyWindow == null) {
			pophyView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.popupwindow_more, null);
			inithyPop();// 调用内部控件类
			popuphyWindow = new PopupWindow(pophyView, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);// 实例化popupWindow
		}

		// A background drawable set on a PopupWindow lets touches outside it and the back key
		// dismiss it.
		ColorDrawable cd = new ColorDrawable(0x000000);
		popuphyWindow.setBackgroundDrawable(cd);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		popuphyWindow.setOutsideTouchable(true);
		popuphyWindow.setFocusable(true);
		popuphyWindow.showAsDropDown(parent);
		popuphyWindow.update();
		popuphyWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {

				WindowManager.LayoutParams l = mActivity.getWindow()
						.getAttributes();
				l.alpha = 1f;
				mActivity.getWindow().setAttributes(l);
			}
		});
	}

	/** popwindow初始化 */
	public void inithyPop() {

		LinearLayout denglu = (LinearLayout) pophyView
				.findViewById(R.id.pop_denglu);
		LinearLayout zhuce = (LinearLayout) pophyView
				.findViewById(R.id.pop_zhuce);
		LinearLayout shangwu = (LinearLayout) pophyView
				.findViewById(R.id.pop_shangwu);
		username = (TextView) pophyView.findViewById(R.id.us);
		zhuxiao = (LinearLayout) pophyView.findViewById(R.id.pop_zhuxiao);

		if (YidongApplication.App.getBsBean() != null
				&& YidongApplication.App.getBsBean().getCname().length() > 0) {
			zhuxiao.setVisibility(View.VISIBLE);
		} else {
			zhuxiao.setVisibility(View.GONE);
		}
		if (YidongApplication.App.getCname() != null
				&& YidongApplication.App.getCname().length() > 0) {
			username.setText(YidongApplication.App.getCname());
		} else {
			username.setText("登录");
		}
		// 登录
		denglu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// net_isOK is inherited state; when it is false the row shows the network error
				// toast. When the user is already logged in, the row only refreshes the name, and
				// it opens LandActivity only when logged out.
				if (net_isOK) {
					if (YidongApplication.App.getBsBean() != null
							&& YidongApplication.App.getBsBean().getCname() != null
							&& YidongApplication.App.getBsBean().getCname()
									.length() > 0) {
						BussinessBean bean = YidongApplication.App.getBsBean();
						username.setText(bean.getCname());
					} else {
						username.setText("登录");
						Intent intent = new Intent(mActivity, LandActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomin);
						popuphyWindow.dismiss();
						return;
					}
				} else {
					Toast.makeText(mActivity, mActivity.getString(R.string.net_error),
							Toast.LENGTH_LONG).show();
				}
			}
		});
		shangwu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The business centre opens only when a business bean exists; without one the user
				// is asked to log in first.
				if (YidongApplication.App.getBsBean() != null) {
					Intent intent = new Intent(mActivity,
							BusinessCenterActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					popuphyWindow.dismiss();
				} else {
					Toast.makeText(mActivity, "请先登录!", Toast.LENGTH_LONG).show();
				}

			}
		});
		zhuce.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (net_isOK) {
					Intent intent = new Intent(mActivity,
							BusinessRegisterActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					popuphyWindow.dismiss();
				} else {
					Toast.makeText(mActivity, mActivity.getString(R.string.net_error),
							Toast.LENGTH_LONG).show();
				}
			}
		});
		zhuxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Logout clears the business bean and updates the label; when there is no bean it
				// returns, so the login screen below opens only after an actual logout.
				if (YidongApplication.App.getBsBean() != null) {
					YidongApplication.App.setBsBean(null);
					username.setText("登录");
					Toast.makeText(mActivity, "注销成功!", Toast.LENGTH_LONG).show();
					zhuxiao.setVisibility(View.GONE);
				} else {
					return;
				}
				if (net_isOK) {
					Intent intent = new Intent(mActivity, LandActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					popuphyWindow.dismiss();
				} else {
					Toast.makeText(mActivity, mActivity.getString(R.string.net_error),
							Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/** 一级菜单 */
	public void initPopuWindow(View parent) {

		if (popupWindow == null) {
			popView = LayoutInflater.from(this).inflate(R.layout.pop_cat, null);
			initViewPop();
			// 调用内部控件类
			popupWindow = new PopupWindow(
					popView,
					getWindowManager().getDefaultDisplay().getWidth(),
					getWindowManager().getDefaultDisplay().getHeight() / 2);
			// 实例化popupWindow
		}

		ColorDrawable cd = new ColorDrawable(0x000000);
		popupWindow.setBackgroundDrawable(cd);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		// Unlike the other popups, this one does not close on outside touches, so it closes
		// through a RightCat pick or the back key.
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(parent);
		popupWindow.update();
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {

				WindowManager.LayoutParams l = mActivity.getWindow()
						.getAttributes();
				l.alpha = 1f;
				mActivity.getWindow().setAttributes(l);
			}
		});
	}

	/** 一级分类 */
	public void initViewPop() {

		LefecatAdapter = new LifeCatAdapter(
				catBean,
				mActivity,
				getWindowManager().getDefaultDisplay().getHeight() / 12);
		lv_left_cat = (ListView) popView.findViewById(R.id.left_cat);
		lv_right_cat = (ListView) popView.findViewById(R.id.right_cat);

		lv_left_cat.setAdapter(LefecatAdapter);
		// 默认第一个二级列表为全部

		LifeCatBean rcat = (LifeCatBean) LefecatAdapter.getItem(0);
		yfenlei = rcat.getId();

		title = rcat.getTitle();

		// Index 0 of every catalog list is the 全部 entry added in case 34, so classid takes that
		// entry's class id; RightCat sends this stored value when 全部 is picked.
		classid = rcat.getCatBean().size() > 0 ? rcat.getCatBean().get(0).getClassid() : "";
		ArrayList<LifeCatDetailBean> right = rcat.getCatBean();
		// A category without a catalog key has no catalog list; then the right list keeps no
		// adapter until a left item is clicked.
		if (right.size() > 0) {
			CatRightAdapter = new CatRightAdapter(
					mActivity,
					right,
					0,
					getWindowManager().getDefaultDisplay().getHeight() / 12);
			lv_right_cat.setAdapter(CatRightAdapter);
			lv_right_cat.setCacheColorHint(0);
			lv_right_cat.setDivider(null);
		}

		lv_left_cat.setVerticalScrollBarEnabled(true);
		lv_left_cat.setOnItemClickListener(new LeftCat());
		lv_right_cat.setOnItemClickListener(new RightCat());
	}

	/** 点击一级分类时 */
	class LeftCat implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long rowId) {

			// Selects the left row, remembers its title and id for the queries that follow, and
			// rebuilds the right list from that category's catalog.
			LefecatAdapter.setSelectedPosition(position);
			LefecatAdapter.notifyDataSetInvalidated();
			LifeCatBean lefedata = (LifeCatBean) LefecatAdapter.getItem(position);
			title = lefedata.getTitle();
			yfenlei = lefedata.getId();
			final ArrayList<LifeCatDetailBean> rightdata = lefedata.getCatBean();

			CatRightAdapter = new CatRightAdapter(
					mActivity,
					rightdata,
					position,
					getWindowManager().getDefaultDisplay().getHeight() / 12);
			CatRightAdapter.notifyDataSetChanged();
			lv_right_cat.setAdapter(CatRightAdapter);

		}
	}

	/** 点击二级分类时 */
	class RightCat implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long rowId) {

			// Empties the current list and requests listings for the chosen category, then points
			// mListView at a fresh adapter that the reply will fill.
			LifeCatDetailBean rigdata = (LifeCatDetailBean) CatRightAdapter
					.getItem(position);

			CatRightAdapter.setrightSelectedPosition(position);
			mAdapter.mDatas.clear();

			// Row 0 is the built-in 全部 entry: the tab shows the first-level title, and the request
			// sends the stored classid. Other rows send their own class id and show their own
			// title.
			if (position == 0) {
				tv_sort.setText(title);
				HttpInterface.getLife(ShengHuoCatActivity.this, mHandler, 1, 1,
						YidongApplication.App.getUid(), eventid, yfenlei,
						classid, "", keyword, currentPage, 10, id);
			} else {
				tv_sort.setText(rigdata.getTitle());
				HttpInterface.getLife(ShengHuoCatActivity.this, mHandler, 1, 1,
						YidongApplication.App.getUid(), eventid, yfenlei,
						rigdata.getClassid(), "", keyword, currentPage, 10, id);
			}
			mAdapter = new ShengHuoAdapter(ShengHuoCatActivity.this,
					navigationDatas);
			mListView.setAdapter(mAdapter);
			popupWindow.dismiss();
		}
	}

	/** 城市弹出菜单 */
	public void initCityPopuWindow(View parent) {

		if (citypopupWindow == null) {
			citypopView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.shop_provice, null);
			initCityPop();// 调用内部控件类
			//实例化popupWindow
			citypopupWindow = new PopupWindow(
					citypopView,
					getWindowManager().getDefaultDisplay().getWidth(),
					getWindowManager().getDefaultDisplay().getHeight() / 2);
		}

		ColorDrawable cd = new ColorDrawable(0x000000);
		citypopupWindow.setBackgroundDrawable(cd);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		citypopupWindow.setOutsideTouchable(true);
		citypopupWindow.setFocusable(true);
		citypopupWindow.showAsDropDown(parent);
		citypopupWindow.update();
		citypopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {

				WindowManager.LayoutParams l = mActivity.getWindow()
						.getAttributes();
				l.alpha = 1f;
				mActivity.getWindow().setAttributes(l);
			}
		});
	}

	/**
	 * 附近弹出菜单初始化
	 */
	public void initCityPop() {

		ProviceAdapter ProviceAdapter1 = new ProviceAdapter(
				arrs,
				mActivity,
				getWindowManager().getDefaultDisplay().getHeight() / 12);

		AreaBean prove = (AreaBean) ProviceAdapter1.getItem(0);
		prov = prove.getProv();
		final ArrayList<DiQuBean> diqu = prove.getRegions();
		cityAapter = new PopCityAdapter(
				mActivity,
				diqu,
				0,
				getWindowManager().getDefaultDisplay().getHeight() / 12);

		plistView = (ListView) citypopView.findViewById(R.id.plistView);
		pcity = (ListView) citypopView.findViewById(R.id.city);
		pcity.setDivider(null);
		plistView.setAdapter(ProviceAdapter1);

		pcity.setAdapter(cityAapter);

		plistView.setFocusableInTouchMode(true);
		plistView.setFocusable(true);
		pcity.setFocusableInTouchMode(true);
		pcity.setFocusable(true);
		plistView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
									int position, long id) {

				ProviceAdapter1.setSelectedPosition(position);
				ProviceAdapter1.notifyDataSetInvalidated();
				AreaBean aprove = (AreaBean) ProviceAdapter1.getItem(position);

				final ArrayList<DiQuBean> diqu = aprove.getRegions();
				prov = aprove.getProv();
				// Picking the 附近 province wires its rows to citydistane for local distance
				// filtering; any other province wires them to cityitem, which queries the server
				// by region name.
				if (position == 0) {
					cityAapter = new PopCityAdapter(
							mActivity,
							diqu,
							position,
							getWindowManager().getDefaultDisplay().getHeight() / 12);

					cityAapter.notifyDataSetChanged();
					pcity.setAdapter(cityAapter);
					pcity.setOnItemClickListener(new citydistane());
				} else {

					cityAapter = new PopCityAdapter(
							mActivity,
							diqu,
							position,
							getWindowManager().getDefaultDisplay().getHeight() / 12);

					cityAapter.notifyDataSetChanged();
					pcity.setAdapter(cityAapter);
					pcity.setOnItemClickListener(new cityitem(citypopupWindow));
				}
			}
		});
		pcity.setOnItemClickListener(new citydistane());

	}

	/**
	 * 附近距离点击：按距离筛选已加载的数据
	 */
	class citydistane implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long rowId) {

			DiQuBean ct = (DiQuBean) cityAapter.getItem(position);
			cityAapter.setrightSelectedPosition(position);
			// Row 0 is 全国, which has no 米 in its text, so it cannot go through the number parsing
			// in the other branch.
			if (position == 0) {
				tv_nearby.setText("全国");
				//发送请求
				HttpInterface.getShengHuoCatList(mActivity, mHandler, 1, 1,
						keyword, currentPage, 10, id, eventid, "", "", YidongApplication.App.getRegion());
				mAdapter = new ShengHuoAdapter(mActivity, navigationDatas);
			} else {

				tv_nearby.setText(ct.getDiqu());
				// The number is the text before 米, e.g. "500米" gives 500.0, and getDistence keeps
				// only listings closer than that, ordered nearest first.
				String diqu = ct.getDiqu();
				mAdapter.mDatas.clear();
				ArrayList<ShengHuoBean> rw = getDistence(listBeans,
						Double.parseDouble(diqu.substring(0, diqu.indexOf("米"))));

				// This adapter is filled directly with the filtered beans instead of waiting for a
				// network reply.
				mAdapter = new ShengHuoAdapter(mActivity, navigationDatas);
				mAdapter.mDatas.addAll(rw);
			}
			mListView.setAdapter(mAdapter);
			citypopupWindow.dismiss();
		}

	}

	/**
	 * 地区点击：按省份和地区请求数据
	 */
	class cityitem implements OnItemClickListener {

		PopupWindow pop;

		public cityitem(PopupWindow pop) {

			this.pop = pop;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long rowId) {

			ct = (DiQuBean) cityAapter.getItem(position);
			cityAapter.setrightSelectedPosition(position);
			// Row 0 is the 全部地区 entry added in case 19, so only "prov-" is sent, e.g. a province P
			// becomes "P-"; other rows send "P-" plus the region name.
			if (position == 0) {
				tv_nearby.setText(prov);
				HttpInterface.getLife(ShengHuoCatActivity.this, mHandler, 1, 1,
						YidongApplication.App.getUid(), eventid, "", "", prov+"-", keyword,
						currentPage, 10, id);
			} else {
				tv_nearby.setText(ct.getDiqu());
				mAdapter.mDatas.clear();
				HttpInterface.getLife(ShengHuoCatActivity.this, mHandler, 1, 1,
						YidongApplication.App.getUid(), eventid, "", "", prov+"-"+ct.getDiqu(), keyword,
						currentPage, 10, id);
			}

			// A fresh adapter is set so the reply to the request above fills an empty list.
			mAdapter = new ShengHuoAdapter(ShengHuoCatActivity.this,
					navigationDatas);
			mListView.setAdapter(mAdapter);
			citypopupWindow.dismiss();
		}
	}

	/**
	 * 排序弹出菜单
	 */
	public void initFujinpop(View parent) {

		if (pwfujin == null) {
			popfujin = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.popupwindow_fujin, null);
			initfujinPop();// 调用内部控件类
			pwfujin = new PopupWindow(popfujin, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);// 实例化popupWindow
		}

		ColorDrawable cd = new ColorDrawable(0x000000);
		pwfujin.setBackgroundDrawable(cd);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		pwfujin.setOutsideTouchable(true);
		pwfujin.setFocusable(true);
		pwfujin.showAsDropDown(parent);
		pwfujin.update();
		pwfujin.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {

				WindowManager.LayoutParams l = mActivity.getWindow()
						.getAttributes();
				l.alpha = 1f;
				mActivity.getWindow().setAttributes(l);
			}
		});
	}

	/** 排序弹出菜单初始化 */
	public void initfujinPop() {

		RelativeLayout rl_price = (RelativeLayout) popfujin
				.findViewById(R.id.rl_price);
		RelativeLayout rl_moods = (RelativeLayout) popfujin
				.findViewById(R.id.rl_moods);
		RelativeLayout rl_comment = (RelativeLayout) popfujin
				.findViewById(R.id.rl_comment);
		tv_price = (TextView) popfujin.findViewById(R.id.tv_price);
		v_price = popfujin.findViewById(R.id.v_price);

		tv_moods = (TextView) popfujin.findViewById(R.id.tv_moods);
		v_moods = popfujin.findViewById(R.id.v_moods);
		tv_comment = (TextView) popfujin.findViewById(R.id.tv_comment);
		rl_price.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				tv_price.setTextColor(Color.parseColor(themeColor));
				tv_moods.setTextColor(Color.parseColor("#323232"));
				tv_comment.setTextColor(Color.parseColor("#323232"));
				v_price.setBackgroundColor(Color.parseColor(themeColor));
				v_moods.setBackgroundColor(Color.parseColor("#ccd0d3"));

				tv_rank.setText("价格");
				mAdapter.mDatas.clear();
				// ct is null until a region has been picked in cityitem; the request then sends an
				// empty region name.
				HttpInterface.getLifeFuJin(mActivity, mHandler, 1, 40,
						YidongApplication.App.getUid(), eventid,yfenlei, classid,
						ct != null ? ct.getDiqu() : "", "discount");
				mAdapter = new ShengHuoAdapter(mActivity, navigationDatas);
				mListView.setAdapter(mAdapter);
				pwfujin.dismiss();
			}
		});
		rl_moods.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				tv_moods.setTextColor(Color.parseColor(themeColor));
				tv_price.setTextColor(Color.parseColor("#323232"));
				tv_comment.setTextColor(Color.parseColor("#323232"));
				v_moods.setBackgroundColor(Color.parseColor(themeColor));
				v_price.setBackgroundColor(Color.parseColor("#ccd0d3"));

				tv_rank.setText("人气");
				mAdapter.mDatas.clear();
				// 人气
				HttpInterface.getLifeFuJin(mActivity, mHandler, 1, 40,
						YidongApplication.App.getUid(), eventid,yfenlei, classid,
						ct != null ? ct.getDiqu() : "", "visits");
				mAdapter = new ShengHuoAdapter(mActivity, navigationDatas);
				mListView.setAdapter(mAdapter);
				pwfujin.dismiss();
			}
		});
		rl_comment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				tv_comment.setTextColor(Color.parseColor(themeColor));
				tv_moods.setTextColor(Color.parseColor("#323232"));
				tv_price.setTextColor(Color.parseColor("#323232"));
				v_moods.setBackgroundColor(Color.parseColor("#ccd0d3"));
				v_price.setBackgroundColor(Color.parseColor("#ccd0d3"));

				tv_rank.setText("评论");
				mAdapter.mDatas.clear();
				// 评论
				HttpInterface.getLifeFuJin(mActivity, mHandler, 1, 40,
						YidongApplication.App.getUid(), eventid,yfenlei, classid,
						ct != null ? ct.getDiqu() : "", "comment");
				mAdapter = new ShengHuoAdapter(mActivity, navigationDatas);
				mListView.setAdapter(mAdapter);
				pwfujin.dismiss();
			}
		});

	}

	/**
	 * Parses the network replies by msg.what: 19 builds the region tree arrs, 34 builds the
	 * category tree catBean, and 1 appends listings to the current adapter.
	 */
	@Override
	protected void myHandleMessage(Message msg) {

		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		if (content == null || !content.equals("")) {
			switch (msg.what) {
				// The progress dialog is closed before parsing, so a slow region reply can close
				// it while the listing request is still pending.
				case 19:
					closeProgress();
					try {
						JSONArray array = new JSONArray(content);
						if (array.length() > 0) {
							// The 附近 tab only becomes clickable here, once regions exist to show.
							nearby.setOnClickListener(mActivity);
							arrs = new ArrayList<AreaBean>();
							// The built-in 附近 province is created before the server data, so it
							// sits at index 0 with distance rows 全国, 500米, 1000米, 2000米 and
							// 10000米, which citydistane depends on.
							AreaBean r = new AreaBean();
							r.setId_N("0");
							r.setProv("附近");
							ArrayList<DiQuBean> dq = new ArrayList<DiQuBean>();
							DiQuBean qu = new DiQuBean();
							qu.setId_N("0");
							qu.setDiqu("全国");
							dq.add(qu);
							qu = new DiQuBean();
							qu.setId_N("1");
							qu.setDiqu("500米");
							dq.add(qu);
							qu = new DiQuBean();
							qu.setId_N("2");
							qu.setDiqu("1000米");
							dq.add(qu);
							qu = new DiQuBean();
							qu.setId_N("3");
							qu.setDiqu("2000米");
							dq.add(qu);
							qu = new DiQuBean();
							qu.setId_N("4");
							qu.setDiqu("10000米");
							dq.add(qu);
							r.setRegions(dq);
							arrs.add(0, r);

							for (int i = 0; i < array.length(); i++) {
								JSONObject obj = array.getJSONObject(i);
								AreaBean region = (AreaBean) new JsonObjectParse(
										obj.toString(), AreaBean.class).getObj();

								// Provinces without a region key are skipped; each kept one gets
								// 全部地区 as row 0, followed by its regions numbered from 1.
								if (obj.has("region")) {
									JSONArray optJSONArray = obj.optJSONArray("region");
									String[] sr = new String[optJSONArray.length()];
									for (int j = 0; j < optJSONArray.length(); j++) {
										sr[j] = (String) optJSONArray.get(j);
									}
									if (sr.length > 0) {
										DiQuBean diqu = new DiQuBean();
										diqu.setId_N("0");
										diqu.setDiqu("全部地区");
										region.getRegions().add(diqu);
										for (int j = 0; j < sr.length; j++) {
											diqu = new DiQuBean();
											diqu.setId_N(j + 1 + "");
											diqu.setDiqu(sr[j]);

											region.getRegions().add(diqu);
										}
									} else {
										DiQuBean diqu = new DiQuBean();
										diqu.setId_N("0");
										diqu.setDiqu("全部地区");
										region.getRegions().add(diqu);
									}

									arrs.add(region);
								}
							}
						} else {
							makeToast("暂无地区数据!");
						}
					} catch (JSONException e) {
						makeToast("暂无地区数据!");
						e.printStackTrace();
					}
					break;
				// Each category with a catalog gets a built-in 全部 entry with id 0 first, followed
				// by the server items with ids 1, 2 and so on, so position 0 in RightCat always
				// means 全部.
				case 34:
					try {
						JSONArray jsonArray = new JSONArray(content);
						if (jsonArray.length() > 0) {
							// catBean is replaced only when the reply is non-empty; an empty array
							// leaves the earlier categories in place.
							catBean = new ArrayList<LifeCatBean>();
							for (int i = 0; i < jsonArray.length(); i++) {

								JSONObject json = jsonArray.getJSONObject(i);
								LifeCatBean bean = (LifeCatBean) new JsonObjectParse(
										json.toString(), LifeCatBean.class)
										.getObj();

								if (json.has("catalog")) {

									JSONArray itemArray = json
											.getJSONArray("catalog");
									ArrayList<LifeCatDetailBean> catList = new ArrayList<LifeCatDetailBean>();
									if (itemArray.length() > 0) {
										LifeCatDetailBean lifebean = new LifeCatDetailBean();
										lifebean.setId(0);
										lifebean.setId_N("111");
										lifebean.setTitle("全部");
										catList.add(lifebean);
										for (int j = 0; j < itemArray.length(); j++) {

											JSONObject itemJson = itemArray
													.getJSONObject(j);
											LifeCatDetailBean itemBean = (LifeCatDetailBean) new JsonObjectParse(
													itemJson.toString(),
													LifeCatDetailBean.class)
													.getObj();
											itemBean.setId(j + 1);
											catList.add(itemBean);
										}
									} else {
										LifeCatDetailBean lifebean = new LifeCatDetailBean();
										lifebean.setId(0);
										lifebean.setId_N("1111");
										lifebean.setTitle("全部");
										catList.add(lifebean);

									}

									bean.setCatBean(catList);
								}
								// Categories without a catalog key are still added, with no detail
								// list of their own.
								catBean.add(bean);
							}
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;

				// A non-empty reply replaces listBeans and appends to mAdapter.mDatas, so the list
				// grows only when the caller cleared it or set a new adapter before the request.
				case 1:
					try {
						JSONArray array = new JSONArray(content);
						if (array.length() > 0) {
							listBeans = new ArrayList<ShengHuoBean>();
							for (int i = 0; i < array.length(); i++) {
								JSONObject obj = array.getJSONObject(i);
								ShengHuoBean bean = (ShengHuoBean) new JsonObjectParse(obj.toString(), ShengHuoBean.class).getObj();
								// Listings with coordinates get their distance from the app's
								// stored position through MyUtil.gps2m; those without get 0.001,
								// which places them below every 米 threshold in getDistence.
								if (bean.getMap_lat().length() > 0 && bean.getMap_lng().length() > 0) {
									double distance = MyUtil.gps2m(YidongApplication.App.getSelf_weidu(), YidongApplication.App.getSelf_jindu(),
											Double.parseDouble(bean.getMap_lat()), Double.parseDouble(bean.getMap_lng()));
									bean.setDistance(distance);
								} else {
									bean.setDistance(0.001d);
								}
								listBeans.add(bean);
								mAdapter.mDatas.add(bean);
							}
							mAdapter.notifyDataSetChanged();
						} else {
							makeToast("数据为空!");
						}
						closeProgress();
					} catch (JSONException e) {
						e.printStackTrace();
						makeToast("网络不给力，请检查网络!");
						closeProgress();
					}
					break;
				default:
					break;
			}
		} else {
			Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
			closeProgress();
		}
	}

	/**
	 * Back also goes to the index screen through LoadingActivity before the default back handling
	 * runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LoadingActivity.getIndex(mActivity);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns a new list of the beans whose distance is strictly below min, sorted ascending by
	 * swapping pairs; the input list is left unchanged. With distances 800, 300 and 1200 and min
	 * 1000, the result is 300, 800.
	 */
	public static ArrayList<ShengHuoBean> getDistence(ArrayList<ShengHuoBean> list, double min) {

		ArrayList<ShengHuoBean> beans = new ArrayList<ShengHuoBean>();
		for (int i = 0; i < list.size(); i++) {
			list.get(i).getDistance();
			if (list.get(i).getDistance() < min) {
				beans.add(list.get(i));
			}
		}
		// For each slot i, every later element that is nearer is swapped in, so slot i ends with
		// the smallest remaining distance.
		for (int i = 0; i < beans.size(); i++) {
			for (int j = i + 1; j < beans.size(); j++) {
				if (beans.get(i).getDistance() > beans.get(j).getDistance()) {
					ShengHuoBean bean = beans.get(i);
					beans.set(i, beans.get(j));
					beans.set(j, bean);
				}
			}
		}
		return beans;
	}
}
