/*
 * Runs a local-listings screen for one navigation section: a category grid, three filter tabs
 * (area, category, sort order), a merchant list, and an ad carousel that flips itself. onCreate
 * sends three requests through HttpInterface with what codes 34 (categories), 19 (regions) and 40
 * (listings), and every reply comes back through mHandler into myHandleMessage. That method fills
 * catBean, arrs and lifeBeanLists, which the popups later read, so each popup works only after its
 * reply has arrived. Tab and popup clicks clear the current MerchantAdapter and send a new listing
 * request, or filter lifeBeanLists locally by distance. A background thread and viewHandler share
 * isContinue, isRunning and what to drive the carousel until onDestroy stops it.
 */
package com.yd.ydjidongjiaoyu.activity;

import com.yd.ydjidongjiaoyu.finals.Urls;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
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
import com.yd.ydjidongjiaoyu.adapter.MerchantAdapter;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.adapter.PopCityAdapter;
import com.yd.ydjidongjiaoyu.adapter.ProviceAdapter;
import com.yd.ydjidongjiaoyu.adapter.ShengHuoCatAdapter;
import com.yd.ydjidongjiaoyu.adapter.ShengHuoListCatAdapter;
import com.yd.ydjidongjiaoyu.beans.AreaBean;
import com.yd.ydjidongjiaoyu.beans.BussinessBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.DiQuBean;
import com.yd.ydjidongjiaoyu.beans.LifeBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatDetailBean;
import com.yd.ydjidongjiaoyu.beans.LoadingBean;
import com.yd.ydjidongjiaoyu.beans.ShengHuoBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;
import com.yd.ydjidongjiaoyu.widget.PageControlView;
import com.yd.ydjidongjiaoyu.widget.ScrollLayout;
import com.yd.ydjidongjiaoyu.widget.ScrollLayout.OnScreenChangeListenerDataLoad;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShengHuoActivity extends BaseActivity implements OnClickListener {
	ListView mListView;
	private RelativeLayout lv_life_cat;
	MerchantAdapter mcAdapter;
	private PageControlView pageControl;
	private RelativeLayout rank;
	private ArrayList<LifeCatBean> catBean;
	private LifeCatAdapter LefecatAdapter;
	private CatRightAdapter CatRightAdapter;
	private String lefetile;
	/**
	 * yfenlei and classid hold the selected parent-category id and sub-category class id; the
	 * category and sort popups both send them as listing filters.
	 */
	private String yfenlei, classid;
	/**
	 * Not read or written anywhere in this class.
	 */
	private ArrayList<ShengHuoBean> listBeans;
	private String prov;
	private ArrayList<AreaBean> arrs;
	private ListView plistView, pcity;
	private DiQuBean ct;
	private PopCityAdapter cityAapter;
	private RelativeLayout nearby;
	private TextView tv_nearby, tv_rank, tv_sort;
	TextView backBtn;
	private ShengHuoCatAdapter adapter;
	private TextView head_title;
	EditText inputEdit;
	/**
	 * Not read anywhere in this class; every listing request passes its own literal arguments
	 * instead.
	 */
	String keyword = "";
	int currentPage = 1;
	String id = "";
	GridView gd;
	/**
	 * Navigation entry this screen was opened for; its getId_N() becomes eventid and the category
	 * request filter, so it must be non-null before onCreate sends any request.
	 */
	CustomerNavigationBean currentNavigaiton;
	/**
	 * Entries for the top navigation grid, taken from the "data" intent extra; a clicked flag on
	 * one entry marks the active section.
	 */
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	public static LoadingBean beans;
	public static RelativeLayout mainview;
	private String address;
	/**
	 * Holds a #RRGGBB string taken from the app colour in onCreate, used to highlight the active
	 * tab and sort option.
	 */
	private String themeColor = "blue";
	/**
	 * Event filter sent with every listing request; it stays "noeventid" only when no navigation
	 * entry is available.
	 */
	String eventid = "noeventid";
	private View popView, citypopView, pophyView, popfujin;
	private PopupWindow popupWindow, citypopupWindow, popuphyWindow,
			pwfujin;
	private LinearLayout rl_daohang, zhuxiao;
	private ImageView iv_nearby, search;
	private ListView lv_left_cat, lv_right_cat;
	private TextView username;
	private RelativeLayout sort;
	private LifeCatBean lefedata;
	ShengHuoActivity mActivity;
	private TextView line2;
	private TextView tv_moods, tv_price, tv_comment;
	private View v_price, v_moods;
	/**
	 * Listings from the most recent code-40 reply, with distances filled in; the distance options
	 * in the area popup filter this list locally without a new request.
	 */
	private ArrayList<LifeBean> lifeBeanLists;
	private double self_weidu, self_jindu;
	private TextView line3, line1;
	private TextView none;
	private DataLoading dataLoad;
	private ScrollLayout mScrollLayout;
	private MyViewPager viewPager;
	private ViewGroup group;
	private TextView popwind_more;
	/**
	 * Prebuilt carousel pages; AdPageAdapter adds and removes these same view objects rather than
	 * creating new ones.
	 */
	ArrayList<View> ad_PageViews = new ArrayList<View>();
	/**
	 * Not read anywhere in this class.
	 */
	public ArrayList<String> picmoney = new ArrayList<String>();
	/**
	 * One dot per carousel page, in page order; point_2 marks the current page and point_1 the
	 * rest.
	 */
	private ImageView[] pointImages;
	private ImageView pointView;
	AdPageAdapter adPageAdapter = null;
	/**
	 * Last page index reported by GuidePageChangeListener.
	 */
	int pageNum = 0;
	String titleName;
	/**
	 * Categories per grid page in the category pager, three columns by three rows; it is a float
	 * so that division in case 34 rounds up through Math.ceil.
	 */
	private final static float APP_PAGE_SIZE = 9.0f;
	private LocationListener gPS_listener;
	String[] SS;
	RelativeLayout r;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// Logs the application's stored coordinates, which case 40 later uses for listing
		// distances.
		Log.v("chen", "latitude: =====" + YidongApplication.currentLatitude);
		Log.v("chen", "longtitude: =====" + YidongApplication.currentLongitude);

		// The "name" extra is required: getExtras() returns null when the intent carries no
		// extras, and the call would then throw.
		titleName = getIntent().getExtras().getString("name");
		head_title.setText(titleName);
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent()
				.getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent()
				.getSerializableExtra("currentNavigaiton");
		// Keeps the last seven characters of the app colour, the length of a #RRGGBB string, so
		// Color.parseColor can use it in the tab handlers.
		themeColor = YidongApplication.App.getColor().substring(
				YidongApplication.App.getColor().length() - 7,
				YidongApplication.App.getColor().length());
		// Without a passed-in entry, the first navigation entry becomes current and is marked
		// clicked, so navigationDatas must hold at least one entry.
		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		gd = (GridView) findViewById(R.id.gd);
		RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);
		// Style "2" hides the navigation grid; otherwise the grid gets one adapter cell per entry,
		// and setListViewWidthBasedOnChildren sizes it to fit its children inside the horizontal
		// scroller.
		if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
			lr.setVisibility(View.GONE);
		} else {
			lr.setVisibility(View.VISIBLE);
			NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler,
					this, navigationDatas, titleName);
			gd.setAdapter(ngd);
			setListViewWidthBasedOnChildren(gd);
		}
		// A single navigation entry leaves nothing to switch to, so the grid is hidden regardless
		// of style.
		if (navigationDatas.size() == 1) {
			lr.setVisibility(View.GONE);
		}

		// The list starts with an empty adapter; case 40 appends to mcAdapter.lmDatas, so a new
		// adapter must be set before or with each fresh request.
		mcAdapter = new MerchantAdapter(mActivity);
		mListView.setAdapter(mcAdapter);
		showProgress();
		if (currentNavigaiton != null) {
			// Category request, answered as what 34 and filtered by the current navigation id.
			HttpInterface.getShengHuoCat(mActivity, mHandler, 1, 34,
					currentNavigaiton.getId_N());
		} else {
			HttpInterface.getShengHuoCat(mActivity, mHandler, 1, 34, "");
		}
		// The configured access key decides which region source is queried; both calls reply as
		// what 19, so myHandleMessage handles them the same way.
		if(getResources().getString(R.string.access_key).equals(
				"@ZCT511735")){
			HttpInterface.getRegionLocal(mActivity, mHandler, 1, 19);
		}else{
			HttpInterface.getRegion(mActivity, mHandler, 1, 19);
		}
		if (currentNavigaiton != null) {
			eventid = currentNavigaiton.getId_N();
		}
		// First listing request (what 40) for the current event and the application's stored
		// region, page 1, 10 items.
		HttpInterface.getLife(mActivity, mHandler, 1, 40,
				YidongApplication.App.getUid(), eventid, "", "",
				YidongApplication.App.getRegion(), "", 1, 10, "");
		scrollView = (HorizontalScrollView) findViewById(R.id.title_lay);
		// Second pass over the same default: with a passed-in entry, Which becomes the index of
		// the last entry flagged clicked, so the scroller can bring that tab into view.
		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		} else {
			for (int i = 0; i < navigationDatas.size(); i++) {
				if (navigationDatas.get(i).isClicked()) {
					Which = i;
				}
			}
		}
		// On any focus change in the window tree, the navigation scroller moves to Which * 60
		// pixels, for example index 3 gives x = 180, treating each tab as about 60 pixels wide.
		scrollView.getViewTreeObserver()
				.addOnGlobalFocusChangeListener(
						new ViewTreeObserver.OnGlobalFocusChangeListener() {
							@Override
							public void onGlobalFocusChanged(View oldFocus,
									View newFocus) {
								scrollView.smoothScrollTo(Which * 60, 0);
							}
						});
		// Sets the pager's scroll animation time through MyUtil, matching the 2000 ms flip
		// interval used by whatOption.
		MyUtil.setViwScroll(viewPager, 2000);
		adPageAdapter = new AdPageAdapter();
		viewPager.setAdapter(adPageAdapter);
		// The null entry still produces a page with no image, because initViewPager adds a page
		// for every element, so the carousel has four pages and four dots.
		String[] arr = { Urls.at("http://images.example/upload/usercompanylogo/20139271404097610146.jpg"),
				Urls.at("http://images.example/upload/usercompanylogo/20139271358359618050.jpg"),
				Urls.at("http://images.example/upload/usercompanylogo/20139271404097610146.jpg"),
				null,
		};
		initViewPager(arr);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The result of this preferences read is discarded; the label below comes from the
		// application object instead.
		getSharedPreferences("bsBean", MODE_APPEND).getString("truename", "登录");
		// Shows the signed-in name and the logout row only when both the business bean and a true
		// name exist; otherwise the label set earlier stays unchanged.
		if (YidongApplication.App.getBsBean() != null
				&& YidongApplication.App.getTruename() != null) {
			username.setText(YidongApplication.App.getTruename());
			zhuxiao.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing isRunning ends the carousel thread's loop, and removing queued messages stops
		// setCurrentItem calls on a destroyed pager.
		isRunning = false;
		viewHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Builds one ImageView page per URL, loading each non-empty URL asynchronously, then one dot
	 * per page, then starts the auto-flip thread; it must run after adPageAdapter is set on
	 * viewPager, since it calls notifyDataSetChanged on it.
	 */
	private void initViewPager(String[] bean) {
		for (int i = 0; i < bean.length; i++) {
			ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ScaleType.FIT_XY);
			if (bean[i] != null && bean[i].length() > 0) {
				YidongApplication.AsyncImageLoader.ShowView(bean[i], appPage);
			}
			ad_PageViews.add(appPage);
		}
		pointImages = new ImageView[ad_PageViews.size()];
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointView = new ImageView(mActivity);
			pointView.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			pointView.setPadding(10, 0, 10, 0);
			pointImages[i] = pointView;
			// The first dot starts as selected because the pager opens on page 0.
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
		// While a finger is down or moving, isContinue is false and the flip thread only sleeps;
		// lifting the finger, or any other action, restarts it. Returning false leaves the pager
		// free to handle the swipe itself.
		viewPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isContinue = false;
					break;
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

		// The worker posts the current index as the message's what value, then advances and sleeps
		// 2000 ms in whatOption; viewHandler turns that value into setCurrentItem on the main
		// thread. When paused, it checks again every 100 ms.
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
	 * Advances the shared index and wraps it by subtracting the page count once it passes the last
	 * dot. With four pages the sequence is 0, 1, 2, 3, then 4 becomes 0, so the carousel cycles.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() > pointImages.length - 1) {
			what.getAndAdd(-ad_PageViews.size());
		}
		try {
			// The sleep sets the flip period; an interrupt just ends the wait early.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
	}

	@Override
	protected void initUI() {
		none = (TextView) findViewById(R.id.none);
		mainview = (RelativeLayout) findViewById(R.id.myView);
		backBtn = (TextView) findViewById(R.id.back);
		head_title = (TextView) findViewById(R.id.head_title);
		mListView = (ListView) findViewById(R.id.listview);
		inputEdit = (EditText) findViewById(R.id.input);
		rl_daohang = (LinearLayout) findViewById(R.id.rl_daohang);
		backBtn.setOnClickListener(this);
		dataLoad = new DataLoading();
		lv_life_cat = (RelativeLayout) findViewById(R.id.lv_life_cat);
		mScrollLayout = (ScrollLayout) findViewById(R.id.ScrollLayoutTest);
		group = (ViewGroup) findViewById(R.id.viewGroup);
		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);
		popwind_more = (TextView) findViewById(R.id.popwind_more);
		pophyView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.popupwindow_more, null);
		username = (TextView) pophyView.findViewById(R.id.us);
		zhuxiao = (LinearLayout) pophyView.findViewById(R.id.pop_zhuxiao);
		// The logout row appears only when a business bean exists and the app name is non-empty.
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
		if (YidongApplication.App.getRegion().equals("-")) {
			tv_nearby.setText("全部");
		} else {
			tv_nearby.setText(YidongApplication.App.getRegion());
		}
		address = tv_nearby.getText().toString();
		tv_sort = (TextView) findViewById(R.id.tv_sort);
		tv_sort.setText("分类 ");
		tv_rank = (TextView) findViewById(R.id.tv_rank);
		search = (ImageView) findViewById(R.id.search);
		line1 = (TextView) findViewById(R.id.line1);
		line2 = (TextView) findViewById(R.id.line2);
		line3 = (TextView) findViewById(R.id.line3);
		// The area tab gets its click listener only in case 19, after region data arrives; sort
		// and rank are clickable at once.
		popwind_more.setOnClickListener(this);
		iv_nearby = (ImageView) findViewById(R.id.iv_nearby);
		sort.setOnClickListener(this);
		rank.setOnClickListener(this);

	}

	@Override
	protected int getTitleType() {
		// Title type 1 and layout 0 are handed to BaseActivity, which decides what they mean.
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
	 * Returns the left-column category picked in the sort popup, or a new empty bean, so callers
	 * can call getId() without a null check before any category is chosen.
	 */
	LifeCatBean getdata() {
		if (lefedata != null) {
			return lefedata;
		} else {
			return new LifeCatBean();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				LoadingActivity.getIndex(mActivity);
			}
			break;
		case R.id.popwind_more:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				inithyPopuWindow(popwind_more);

			}
			break;
		case R.id.nearby:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {

				line2.setBackgroundColor(Color.parseColor("#d6d9dd"));
				line1.setBackgroundColor(Color.parseColor(themeColor));
				line3.setBackgroundColor(Color.parseColor("#d6d9dd"));
				tv_nearby.setTextColor(Color.parseColor(themeColor));
				tv_sort.setTextColor(Color.parseColor("#323232"));
				tv_rank.setTextColor(Color.parseColor("#323232"));
				iv_nearby.setFocusable(true);
				// When the area label already reads the nationwide label, a listing request with
				// page size 6 and no region is sent, and a new empty adapter is set for the reply.
				if ("全国".equals(tv_nearby.getText().toString())) {
					mcAdapter.lmDatas.clear();
					HttpInterface.getLife(mActivity, mHandler, 1, 40,
							YidongApplication.App.getUid(), eventid,
							getdata().getId(), "", "", "", 1, 6, "");
					mcAdapter = new MerchantAdapter(mActivity);
					mListView.setAdapter(mcAdapter);
				}
				// Clears whichever adapter is now set, so the list stays blank while the area
				// popup is open.
				mcAdapter.lmDatas.clear();
				mcAdapter.notifyDataSetChanged();
				initCityPopuWindow(line1);
			}
			break;
		case R.id.sort:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				line1.setBackgroundColor(Color.parseColor("#d6d9dd"));
				line2.setBackgroundColor(Color.parseColor(themeColor));
				line3.setBackgroundColor(Color.parseColor("#d6d9dd"));
				tv_sort.setTextColor(Color.parseColor(themeColor));
				tv_nearby.setTextColor(Color.parseColor("#323232"));
				tv_rank.setTextColor(Color.parseColor("#323232"));
				mcAdapter.lmDatas.clear();
				mcAdapter.notifyDataSetChanged();
				// categories arrive asynchronously and may not be loaded yet
				if (catBean != null && catBean.size()>0) {
					initPopuWindow(line1);
				}else{
					makeToast("暂无分类信息");
				}
			}
			break;
		case R.id.rank:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				line1.setBackgroundColor(Color.parseColor("#d6d9dd"));
				line3.setBackgroundColor(Color.parseColor(themeColor));
				line2.setBackgroundColor(Color.parseColor("#d6d9dd"));
				tv_rank.setTextColor(Color.parseColor(themeColor));
				tv_sort.setTextColor(Color.parseColor("#323232"));
				tv_nearby.setTextColor(Color.parseColor("#323232"));
				mcAdapter.lmDatas.clear();
				mcAdapter.notifyDataSetChanged();
				initFujinpop(line3);
			}

			break;
		}

	}

	/**
	 * Creates the category popup once, full display width and half its height, and reuses it on
	 * later taps. Each showing dims the window to alpha 0.4, and the dismiss listener sets it back
	 * to 1.0.
	 */
	public void initPopuWindow(View v) {
		if (popupWindow == null) {
			popView = LayoutInflater.from(this).inflate(R.layout.pop_cat, null);
			initViewPop();
			popupWindow = new PopupWindow(popView, getWindowManager()
					.getDefaultDisplay().getWidth(), getWindowManager()
					.getDefaultDisplay().getHeight() / 2);
		}
		ColorDrawable cd = new ColorDrawable(0x000000);
		popupWindow.setBackgroundDrawable(cd);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(v);
		popupWindow.update();
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mActivity.getWindow()
						.getAttributes();
				lp.alpha = 1.0f;
				mActivity.getWindow().setAttributes(lp);
			}
		});

	}

	/**
	 * Fills the two-column category popup. Item 0 of catBean is the synthetic all-categories bean
	 * added in case 34, so item 1, the first real category, is preselected and its sub-categories
	 * fill the right column. catBean needs at least two entries here, which case 34 ensures
	 * whenever it has data.
	 */
	public void initViewPop() {
		Log.e("catBean", catBean.toString());
		// Row height is one twelfth of the display height, the same for every list in these
		// popups.
		LefecatAdapter = new LifeCatAdapter(catBean, mActivity,
				getWindowManager().getDefaultDisplay().getHeight() / 12);
		lv_left_cat = (ListView) popView.findViewById(R.id.left_cat);
		LinearLayout all_cat = (LinearLayout) popView.findViewById(R.id.all_cat);
		lv_right_cat = (ListView) popView.findViewById(R.id.right_cat);
		lv_left_cat.setAdapter(LefecatAdapter);
		LifeCatBean rcat = (LifeCatBean) LefecatAdapter.getItem(1);
		yfenlei = rcat.getId();
		lefetile = rcat.getTitle();
		// classid starts as the first sub-entry's class id, which is the synthetic all entry
		// prepended in case 34 when a catalog was present.
		classid = rcat.getCatBean().size() > 0 ? rcat.getCatBean().get(0).getClassid() : "";
		ArrayList<LifeCatDetailBean> right = rcat.getCatBean();
		if (right.size() > 0) {
			CatRightAdapter = new CatRightAdapter(mActivity, right, 0,
					getWindowManager().getDefaultDisplay().getHeight() / 12);
			lv_right_cat.setAdapter(CatRightAdapter);
			lv_right_cat.setCacheColorHint(0);
			lv_right_cat.setDivider(null);

		}
		lv_left_cat.setVerticalScrollBarEnabled(true);
		lv_left_cat.setOnItemClickListener(new LeftCat());
		// RightCat receives popupWindow while it is still null, because initPopuWindow builds the
		// window only after this method returns; its onItemClick uses the field instead.
		lv_right_cat.setOnItemClickListener(new RightCat(popupWindow));
		all_cat.setOnClickListener(new allCat());

	}

	/**
	 * The all-categories button clears the category filter, sends an unfiltered listing request
	 * and closes the popup.
	 */
	class allCat implements OnClickListener {

		@Override
		public void onClick(View v) {
			tv_sort.setText("全部");
			HttpInterface.getLife(mActivity, mHandler, 1, 40,
					YidongApplication.App.getUid(), eventid, "", "", "", "", 1,
					10, "");
			popupWindow.dismiss();

		}

	}

	/**
	 * Position 0 is the synthetic all-categories entry: it sends an unfiltered request and closes
	 * the popup. Any other position becomes lefedata and rebuilds the right column from its
	 * sub-categories, keeping the popup open.
	 */
	class LeftCat implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int lposition,
				long id) {
			LefecatAdapter.setSelectedPosition(lposition);
			LefecatAdapter.notifyDataSetInvalidated();
			if (lposition > 0) {
				lefedata = (LifeCatBean) LefecatAdapter.getItem(lposition);
				yfenlei = lefedata.getId();
				lefetile = lefedata.getTitle();
				ArrayList<LifeCatDetailBean> rightdata = lefedata.getCatBean();
				CatRightAdapter = new CatRightAdapter(mActivity, rightdata,
						lposition, getWindowManager().getDefaultDisplay()
								.getHeight() / 12);
				CatRightAdapter.notifyDataSetChanged();
				lv_right_cat.setAdapter(CatRightAdapter);
			} else {
				tv_sort.setText("全部分类");
				HttpInterface.getLife(mActivity, mHandler, 1, 40,
						YidongApplication.App.getUid(), eventid, "", "", "",
						"", 1, 10, "");
				popupWindow.dismiss();
			}
		}

	}

	/**
	 * Sub-category clicks send the listing request with the parent id, the area label and a
	 * sub-category filter, then store the chosen title and parent id on the application object.
	 */
	class RightCat implements OnItemClickListener {
		PopupWindow pop;

		public RightCat(PopupWindow pop) {
			this.pop = pop;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			LifeCatDetailBean rigdata = (LifeCatDetailBean) CatRightAdapter.getItem(position);
			CatRightAdapter.setrightSelectedPosition(position);
			// Row 0 is the synthetic all entry, so the request uses the parent category and
			// classid, and the label shows the parent title.
			if (position == 0) {
				tv_sort.setText(lefetile);
				mcAdapter.lmDatas.clear();
				HttpInterface.getLife(mActivity, mHandler, 1, 40,
						YidongApplication.App.getUid(), eventid, yfenlei, classid, address,
						"", 1, 10, "");
			} else {
				tv_sort.setText(rigdata.getTitle());
				mcAdapter.lmDatas.clear();
				HttpInterface.getLife(mActivity, mHandler, 1, 40,
						YidongApplication.App.getUid(), eventid, yfenlei,
						rigdata.getId_N(), address, "", 1, 10, "");
			}
			YidongApplication.App.setSort(rigdata.getTitle());
			YidongApplication.App.setSort_id(yfenlei);
			popupWindow.dismiss();
		}

	}

	/**
	 * Account popup, built once at wrap-content size, dimmed and restored like the other popups,
	 * and dismissable by touching outside.
	 */
	public void inithyPopuWindow(View v) {
		if (popuphyWindow == null) {
			pophyView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.popupwindow_more, null);
			inithyPop();
			popuphyWindow = new PopupWindow(pophyView,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		ColorDrawable cd = new ColorDrawable(0x000000);
		popuphyWindow.setBackgroundDrawable(cd);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		popuphyWindow.setOutsideTouchable(true);
		popuphyWindow.setFocusable(true);
		popuphyWindow.showAsDropDown(v);
		popuphyWindow.update();
		popuphyWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mActivity.getWindow()
						.getAttributes();
				lp.alpha = 1.0f;
				mActivity.getWindow().setAttributes(lp);
			}
		});

	}

	/**
	 * Rebinds username and zhuxiao to the popup view just inflated in inithyPopuWindow, replacing
	 * the ones found in initUI, so later label updates go to the visible popup.
	 */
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
		denglu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// net_isOK comes from BaseActivity. A signed-in user only sees the name refreshed;
				// otherwise the login screen opens and the popup closes.
				if (net_isOK == true) {
					if (YidongApplication.App.getBsBean() != null
							&& YidongApplication.App.getBsBean().getCname() != null
							&& YidongApplication.App.getBsBean().getCname()
									.length() > 0) {
						BussinessBean bean = YidongApplication.App.getBsBean();
						username.setText(bean.getCname());
					} else {
						username.setText("登录");
						Intent intent;
						intent = new Intent(mActivity, LandActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomin);
						popuphyWindow.dismiss();
					}
				} else {
					Toast.makeText(mActivity,
							mActivity.getString(R.string.net_error),
							Toast.LENGTH_LONG).show();
				}
			}
		});
		// The business centre needs a business bean; without one, a toast asks the user to sign
		// in.
		shangwu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (YidongApplication.App.getBsBean() != null) {
					Intent intent;
					intent = new Intent(mActivity, BusinessCenterActivity.class);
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
			public void onClick(View v) {
				if (net_isOK == true) {
					Intent intent;
					intent = new Intent(mActivity, BusinessRegisterActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					popuphyWindow.dismiss();
				} else {
					Toast.makeText(mActivity,
							mActivity.getString(R.string.net_error),
							Toast.LENGTH_LONG).show();
				}
			}
		});

		// Logging out clears the application's business bean, resets the label and hides the row,
		// then opens the login screen if the network is up; the logout happens even when the
		// network is down.
		zhuxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (YidongApplication.App.getBsBean() != null) {
					YidongApplication.App.setBsBean(null);
					username.setText("登录");
					Toast.makeText(mActivity, "注销成功!", Toast.LENGTH_LONG).show();
					zhuxiao.setVisibility(View.GONE);
					if (net_isOK == true) {
						Intent intent = new Intent(mActivity, LandActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						popuphyWindow.dismiss();
					} else {
						Toast.makeText(mActivity,
								mActivity.getString(R.string.net_error),
								Toast.LENGTH_LONG).show();
					}
				}

			}
		});

	}


	/**
	 * Area popup, full width and half height, built once; like the others it dims the window and
	 * restores alpha on dismiss.
	 */
	public void initCityPopuWindow(View v) {
		if (citypopupWindow == null) {
			citypopView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.shop_provice, null);
			initCityPop();
			citypopupWindow = new PopupWindow(citypopView, getWindowManager()
					.getDefaultDisplay().getWidth(), getWindowManager()
					.getDefaultDisplay().getHeight() / 2);
		}
		ColorDrawable cd = new ColorDrawable(0x000000);
		citypopupWindow.setBackgroundDrawable(cd);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		citypopupWindow.setOutsideTouchable(true);
		citypopupWindow.setFocusable(true);
		citypopupWindow.showAsDropDown(v);
		citypopupWindow.update();
		citypopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mActivity.getWindow()
						.getAttributes();
				lp.alpha = 1.0f;
				mActivity.getWindow().setAttributes(lp);
			}
		});
	}

	/**
	 * The province column comes from arrs, whose first entry is the synthetic nearby entry from
	 * case 19, so the region column first shows distance choices with the citydistane handler.
	 * Tapping a province swaps in its regions and, for any province after the first, the cityitem
	 * handler.
	 */
	public void initCityPop() {

		final ProviceAdapter ProviceAdapter = new ProviceAdapter(arrs,
				mActivity, getWindowManager().getDefaultDisplay().getHeight() / 12);
		AreaBean prove = (AreaBean) ProviceAdapter.getItem(0);
		prov = prove.getProv();
		ArrayList<DiQuBean> diqu = prove.getRegions();
		cityAapter = new PopCityAdapter(mActivity, diqu, 0, getWindowManager()
				.getDefaultDisplay().getHeight() / 12);
		plistView = (ListView) citypopView.findViewById(R.id.plistView);

		pcity = (ListView) citypopView.findViewById(R.id.city);
		pcity.setDivider(null);
		plistView.setAdapter(ProviceAdapter);
		pcity.setAdapter(cityAapter);
		plistView.setFocusableInTouchMode(true);
		plistView.setFocusable(true);
		pcity.setFocusableInTouchMode(true);
		pcity.setFocusable(true);

		plistView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ProviceAdapter.setSelectedPosition(position);
				ProviceAdapter.notifyDataSetInvalidated();
				AreaBean aprove = (AreaBean) ProviceAdapter.getItem(position);
				ArrayList<DiQuBean> diqu = aprove.getRegions();
				prov = aprove.getProv();
				// Position 0 is the nearby entry, so its rows are distances and are handled by
				// citydistane; other provinces use real region names handled by cityitem.
				if (position == 0) {
					cityAapter = new PopCityAdapter(mActivity, diqu, position,
							getWindowManager().getDefaultDisplay().getHeight() / 12);
					cityAapter.notifyDataSetChanged();
					pcity.setAdapter(cityAapter);
					pcity.setOnItemClickListener(new citydistane());
				} else {
					cityAapter = new PopCityAdapter(mActivity, diqu, position,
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
	 * Region filter: row 0 is the province's all-regions entry and sends "province-", while other
	 * rows send "province-region". A new empty adapter is then set so the reply fills a clean
	 * list.
	 */
	class cityitem implements OnItemClickListener {
		PopupWindow pop;

		public cityitem(PopupWindow pop) {
			this.pop = pop;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			DiQuBean ct = (DiQuBean) cityAapter.getItem(position);
			cityAapter.setrightSelectedPosition(position);
			if (position == 0) {
				tv_nearby.setText(prov);
				address = tv_nearby.getText().toString();
				mcAdapter.lmDatas.clear();
				HttpInterface.getLife(mActivity, mHandler, 1, 40,
						YidongApplication.App.getUid(), eventid, getdata().getId(), "",
						prov + "-", "", 1, 10, "");
			} else {
				tv_nearby.setText(ct.getDiqu());
				address = tv_nearby.getText().toString();
				mcAdapter.lmDatas.clear();
				HttpInterface.getLife(mActivity, mHandler, 1, 40,
						YidongApplication.App.getUid(), eventid, getdata().getId(), "",
						prov + "-" + ct.getDiqu(), "", 1, 10, "");
			}
			mcAdapter = new MerchantAdapter(mActivity);
			mListView.setAdapter(mcAdapter);
			citypopupWindow.dismiss();
		}

	}

	/**
	 * Distance filter for the nearby entry. Row 0 sends a request with no region; the other rows
	 * filter lifeBeanLists locally and send no request.
	 */
	class citydistane implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long iid) {
			DiQuBean ct = (DiQuBean) cityAapter.getItem(position);
			cityAapter.setrightSelectedPosition(position);

			if (position == 0) {
				// Row 0's label is the all entry created in case 19; the null branch covers a bean
				// whose label was never set.
				if (ct.getDiqu() != null) {
					tv_nearby.setText(ct.getDiqu());
					address = tv_nearby.getText().toString();
				} else {
					tv_nearby.setText("全国");
					address = "";
				}

				HttpInterface.getLife(mActivity, mHandler, 1, 40,
						YidongApplication.App.getUid(), eventid, getdata().getId(), "", "", "",
						1, 10, "");
				mcAdapter = new MerchantAdapter(mActivity);

			} else {
				tv_nearby.setText(ct.getDiqu());
				address = tv_nearby.getText().toString();
				String diqu = ct.getDiqu();
				mcAdapter = new MerchantAdapter(mActivity);
				mcAdapter.lmDatas.clear();
				// The radius is the number before the 米 character: "500米" gives substring "500"
				// and a limit of 500.0. lifeBeanLists must already hold a code-40 reply.
				ArrayList<LifeBean> sw = getDistence(lifeBeanLists, Double.parseDouble(diqu.substring(0, diqu.indexOf("米"))));
				mcAdapter.lmDatas.addAll(sw);
			}
			mListView.setAdapter(mcAdapter);
			citypopupWindow.dismiss();
		}

	}
	
	/**
	 * Returns the beans whose distance is strictly below min, sorted nearest first by pairwise
	 * exchange. Example: distances 800, 300 and 1200 with min 1000 keep 800 and 300, and the swap
	 * gives 300 then 800. Beans without coordinates carry 0.001 from case 40, so any positive
	 * radius keeps them and they sort first.
	 */
	public ArrayList<LifeBean> getDistence(ArrayList<LifeBean> list,double min){
		ArrayList<LifeBean> beans = new ArrayList<LifeBean>();
		for(int i = 0;i<list.size();i++){
			list.get(i).getDistance();
			if(list.get(i).getDistance()<min){
				beans.add(list.get(i));
			}
		}
		for (int i = 0; i < beans.size(); i++) {
			for (int j = i+1; j < beans.size(); j++) {
				if(beans.get(i).getDistance()>beans.get(j).getDistance()){
					LifeBean bean = beans.get(i);
					beans.set(i, beans.get(j));
					beans.set(j, bean);
				}
			}
		}
		return beans;
	}

	/**
	 * Sort-order popup at wrap-content size, built once and dismissable outside, with the same
	 * dimming as the others.
	 */
	public void initFujinpop(View v) {
		if (pwfujin == null) {
			popfujin = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.popupwindow_fujin, null);
			initfujinPop();
			pwfujin = new PopupWindow(popfujin, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		}
		ColorDrawable cd = new ColorDrawable(0x000000);
		pwfujin.setBackgroundDrawable(cd);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		pwfujin.setOutsideTouchable(true);
		pwfujin.setFocusable(true);
		pwfujin.showAsDropDown(v);
		pwfujin.update();
		pwfujin.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mActivity.getWindow()
						.getAttributes();
				lp.alpha = 1.0f;
				mActivity.getWindow().setAttributes(lp);
			}
		});

	}

	/**
	 * Each option recolours its text and underline with themeColor, greys the others, relabels the
	 * rank tab, sends getLifeFuJin with the current category filters, the stored region and a sort
	 * key ("discount", "visits" or "comment"), then sets an empty adapter for the reply.
	 */
	public void initfujinPop() {

		RelativeLayout rl_price = (RelativeLayout) popfujin.findViewById(R.id.rl_price);
		RelativeLayout rl_moods = (RelativeLayout) popfujin.findViewById(R.id.rl_moods);
		RelativeLayout rl_comment = (RelativeLayout) popfujin.findViewById(R.id.rl_comment);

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
				mcAdapter.lmDatas.clear();
				HttpInterface.getLifeFuJin(mActivity, mHandler, 1, 40,
						YidongApplication.App.getUid(), eventid, yfenlei, classid,
						YidongApplication.App.getRegion(), "discount");
				mcAdapter = new MerchantAdapter(mActivity);

				mListView.setAdapter(mcAdapter);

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
				mcAdapter.lmDatas.clear();
				HttpInterface.getLifeFuJin(mActivity, mHandler, 1, 40,
						YidongApplication.App.getUid(), eventid, yfenlei, classid,
						YidongApplication.App.getRegion(), "visits");
				mcAdapter = new MerchantAdapter(mActivity);

				mListView.setAdapter(mcAdapter);

				pwfujin.dismiss();

			}
		});
		rl_comment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				tv_comment.setTextColor(Color.parseColor(themeColor));
				tv_moods.setTextColor(Color.parseColor("#323232"));
				tv_price.setTextColor(Color.parseColor("#323232"));

				// The comment option has no underline of its own, so choosing it greys both
				// existing underlines.
				v_moods.setBackgroundColor(Color.parseColor("#ccd0d3"));
				v_price.setBackgroundColor(Color.parseColor("#ccd0d3"));
				tv_rank.setText("评论");
				mcAdapter.lmDatas.clear();
				HttpInterface.getLifeFuJin(mActivity, mHandler, 1, 40,
						YidongApplication.App.getUid(), eventid, yfenlei, classid,
						YidongApplication.App.getRegion(), "comment");
				mcAdapter = new MerchantAdapter(mActivity);

				mListView.setAdapter(mcAdapter);

				pwfujin.dismiss();
			}
		});

	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle bundle;
		bundle = msg.getData();
		String errorType = bundle.getString("msg");
		// An empty body shows a toast and closes the progress dialog; any other value, including
		// null, goes to the switch.
		if (errorType != null && errorType.equals("")) {
			Toast.makeText(mActivity, errorType, Toast.LENGTH_LONG).show();
			closeProgress();
		} else {
			switch (msg.what) {
			case 19:
				closeProgress();
				try {
					JSONArray array = new JSONArray(errorType);
					if (array.length() > 0) {
						// The area tab becomes clickable only once region data exists, since
						// initCityPop reads arrs.
						nearby.setOnClickListener(this);
						// Builds the synthetic first province, nearby, with a whole-area row and
						// four radius rows; citydistane parses the number before 米 from these
						// labels. Its regions are set on the bean, so nothing else has to fill
						// them.
						arrs = new ArrayList<AreaBean>();
						AreaBean r = new AreaBean();
						r.setId_N("0");
						r.setProv("附近");
						ArrayList<DiQuBean> dq = new ArrayList<DiQuBean>();
						DiQuBean q = new DiQuBean();
						q.setId_N("0");
						q.setDiqu("全部");
						dq.add(q);
						DiQuBean qu = new DiQuBean();
						qu.setId_N("1");
						qu.setDiqu("500米");
						dq.add(qu);
						DiQuBean qu1 = new DiQuBean();
						qu1.setId_N("2");
						qu1.setDiqu("1000米");
						dq.add(qu1);
						DiQuBean qu2 = new DiQuBean();
						qu2.setId_N("3");
						qu2.setDiqu("2000米");
						dq.add(qu2);
						DiQuBean qu3 = new DiQuBean();
						qu3.setId_N("4");
						qu3.setDiqu("10000米");
						dq.add(qu3);
						r.setRegions(dq);
						arrs.add(0, r);
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							JsonObjectParse jsonObjectParse = new JsonObjectParse(
									obj.toString(), AreaBean.class);
							AreaBean region = (AreaBean) jsonObjectParse
									.getObj();
							// Only objects with a "region" array join arrs. Each gets an
							// all-regions row with id "0" and then one row per region name with
							// ids "1" to "n"; an empty array leaves only the all row. This relies
							// on the parsed bean returning a non-null region list.
							if (obj.has("region")) {

								JSONArray optJSONArray = obj
										.optJSONArray("region");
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
										diqu.setId_N((j + 1) + "");
										diqu.setDiqu(sr[j]);
										region.getRegions().add(diqu);
									}
								}else{
									DiQuBean diqu = new DiQuBean();
									diqu.setId_N("0");
									diqu.setDiqu("全部地区");
									region.getRegions().add(diqu);
								}
								arrs.add(region);
							}

						}
					}
				} catch (JSONException e) {
					// A malformed region reply keeps whatever arrs already holds, or the
					// nearby-only list if parsing failed partway through.
					e.printStackTrace();
					makeToast("暂无地区数据!");
				}
				break;
			case 40:

				try {
					// lifeBeanLists is replaced on every listing reply, so local distance
					// filtering always works on the last page received.
					lifeBeanLists = new ArrayList<LifeBean>();
					JSONArray array = new JSONArray(errorType);
					for (int i = 0; i < array.length(); i++) {
						JSONObject json = (JSONObject) array.get(i);
						JsonObjectParse jsonObjectParse = new JsonObjectParse(json.toString(), LifeBean.class);
						LifeBean lfBean = (LifeBean) jsonObjectParse.getObj();
						// Listings with both coordinates get their distance from MyUtil.gps2m
						// using the application's stored position; the others get 0.001 so the
						// distance filter keeps them.
						if(lfBean.getMap_lat().length()>0&&lfBean.getMap_lng().length()>0){
							double distance = MyUtil.gps2m(
									YidongApplication.App.getSelf_weidu(),
									YidongApplication.App.getSelf_jindu(),
									Double.parseDouble(lfBean.getMap_lat()),
									Double.parseDouble(lfBean.getMap_lng()));
							lfBean.setDistance(distance);
						}else{
							lfBean.setDistance(0.001);
						}
						lifeBeanLists.add(lfBean);
					}
					// Replies are appended to the adapter already set, so callers that want a
					// fresh list must clear or replace mcAdapter before the reply arrives; an
					// empty reply shows the none view.
					if (lifeBeanLists.size() > 0||"[]".equals(array)) {
						mcAdapter.lmDatas.addAll(lifeBeanLists);
						mcAdapter.notifyDataSetChanged();
						none.setVisibility(View.GONE);
						
					} else {
						none.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("网络不给力，请检查网络!");
					closeProgress();
				}
				break;

			case 34:

				try {
					JSONArray jsons = new JSONArray(errorType);
					// catBean is rebuilt on each reply; parse errors are only printed, leaving
					// catBean partly filled.
					catBean = new ArrayList<LifeCatBean>();

					if(jsons.length()>0){
						rl_daohang.setVisibility(View.VISIBLE);
						for (int i = 0; i < jsons.length(); i++) {
							JSONObject json = jsons.getJSONObject(i);
							JsonObjectParse jsonObjectParse = new JsonObjectParse(
									json.toString(), LifeCatBean.class);
							LifeCatBean bean = (LifeCatBean) jsonObjectParse
									.getObj();
							// Every category with a "catalog" array gets a leading all-entries
							// sub-item, so position 0 in the right column always means the whole
							// parent category in RightCat. The two placeholder ids differ between
							// the filled and empty cases.
							if (json.has("catalog")) {
								JSONArray jsonArray = json.getJSONArray("catalog");
								ArrayList<LifeCatDetailBean> longBeans = new ArrayList<LifeCatDetailBean>();
								if(jsonArray.length()>0){
									LifeCatDetailBean lifebean = new LifeCatDetailBean();
									lifebean.setId(0);
									lifebean.setId_N("111");
									lifebean.setTitle("全部");
									longBeans.add(lifebean);
									for (int j = 0; j < jsonArray.length(); j++) {
										JSONObject jsonObject = jsonArray.getJSONObject(j);
										JsonObjectParse jsonObjectParse1 = new JsonObjectParse(
												jsonObject.toString(), LifeCatDetailBean.class);
										LifeCatDetailBean longBean = (LifeCatDetailBean) jsonObjectParse1.getObj();
										longBeans.add(longBean);	
									}
								}else{
									LifeCatDetailBean lifebean = new LifeCatDetailBean();
									lifebean.setId(0);
									lifebean.setId_N("1111");
									lifebean.setTitle("全部");
									longBeans.add(lifebean);
								}
								bean.setCatBean(longBeans);
							}
							catBean.add(bean);
							
						}
						// The all-categories bean goes in at index 0; LeftCat, initViewPop and the
						// grid pages all depend on this offset of one.
						LifeCatBean moreBean = new LifeCatBean();
						moreBean.setBid_N("111");
						moreBean.setTitle("全部");
						catBean.add(0, moreBean);
						
						// Grid pages hold nine categories each, rounded up: 20 parsed categories
						// plus the all bean make 21, and 21 / 9.0 rounds up to 3 pages of
						// three-column grids, each adapter taking its page index.
						int pageNo = (int) Math.ceil(catBean.size()
								/ APP_PAGE_SIZE);
						for (int i = 0; i < pageNo; i++) {
							GridView appPage = new GridView(mActivity);
							appPage.setAdapter(new ShengHuoListCatAdapter(
									mActivity, navigationDatas,
									currentNavigaiton.getId_N(), i, catBean));
							appPage.setNumColumns(3);
							mScrollLayout.addView(appPage);
						}
						pageControl = (PageControlView) findViewById(R.id.pageControl);
						pageControl.bindScrollViewGroup(mScrollLayout);
						// Bound after the pages are added, because DataLoading records the child
						// count at bind time.
						dataLoad.bindScrollViewGroup(mScrollLayout);
						closeProgress();
					}else{
						// With no categories the category pager is hidden, while the navigation
						// bar stays visible.
						lv_life_cat.setVisibility(View.GONE);
						rl_daohang.setVisibility(View.VISIBLE);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			}
		}
	}

	/**
	 * Pager adapter over the fixed ad_PageViews list; each position always maps to the same view
	 * object, so isViewFromObject can compare by identity.
	 */
	class AdPageAdapter extends PagerAdapter {
		@Override
		public int getCount() {

			return ad_PageViews != null ? ad_PageViews.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {

			return super.getItemPosition(object);
		}

		/**
		 * Detaches the page's view when the pager drops it; instantiateItem adds the same object
		 * back later.
		 */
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
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		public void setPosition(int index) {
		}
	}

	/**
	 * Records the selected page and redraws the dots so only the selected page's dot uses point_2.
	 */
	public class GuidePageChangeListener implements OnPageChangeListener {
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

		@Override
		public void onPageSelected(int pos) {
			pageNum = pos;
			for (int i = 0; i < pointImages.length; i++) {
				pointImages[pos].setImageDrawable(getResources().getDrawable(
						R.drawable.point_2));
				if (pos != i) {
					pointImages[i].setImageDrawable(getResources().getDrawable(
							R.drawable.point_1));
				}
			}
		}
	}

	/**
	 * Links the category pager's screen changes to generatePageControl and records how many pages
	 * the pager has at bind time.
	 */
	class DataLoading {
		private int count;

		public void bindScrollViewGroup(ScrollLayout scrollViewGroup) {
			this.count = scrollViewGroup.getChildCount();
			scrollViewGroup
					.setOnScreenChangeListenerDataLoad(new OnScreenChangeListenerDataLoad() {

						@Override
						public void onScreenChange(int currentIndex) {
							generatePageControl(currentIndex);
						}
					});
		}

		private void generatePageControl(int currentIndex) {

		}
	}

	private HorizontalScrollView scrollView;
	float y1;
	float y2;

	/**
	 * Written by the touch listener on the main thread and read by the flip thread; false pauses
	 * auto-flipping while the user touches the carousel.
	 */
	private boolean isContinue = true;
	/**
	 * volatile so the flip thread sees onDestroy's false and leaves its loop.
	 */
	private volatile boolean isRunning = true;
	/**
	 * Current carousel index, advanced by the flip thread in whatOption and passed to viewHandler
	 * as a message's what value.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * Created when the activity is constructed, so it runs on the main thread's looper, and
	 * setCurrentItem is called on the UI thread even though messages come from the flip thread.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		};
	};

	/**
	 * Index of the last navigation entry flagged clicked; the focus listener scrolls the tab strip
	 * to Which * 60 pixels.
	 */
	int Which = 0;

}
