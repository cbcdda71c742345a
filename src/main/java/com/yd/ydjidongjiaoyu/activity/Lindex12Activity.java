/*
 * Builds the home screen: a list of index columns, a bottom tab bar, an auto-scrolling carousel of
 * hot items with dots and a caption, and an optional phone-call strip. Network requests are
 * started through HttpInterface with mHandler, and each reply comes back to myHandleMessage, which
 * switches on msg.what (1 token, 5 columns, 26 hot items, 38 business card, 8 app settings, 37
 * share). The columns reply fills mAdapter.mDatas and then drives initBottomBtnData. The hot-items
 * reply drives initViewPager, which starts a worker thread; that thread posts page indexes to
 * viewHandler until onDestroy clears isRunning.
 */
package com.yd.ydjidongjiaoyu.activity;

import static com.yd.ydjidongjiaoyu.model.YidongApplication.App;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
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
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.Lindex12Adapter;
import com.yd.ydjidongjiaoyu.beans.BusinessCardBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.HotNewsListBean;
import com.yd.ydjidongjiaoyu.beans.ImgBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.beans.LoadingBean;
import com.yd.ydjidongjiaoyu.beans.NewsDetailBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.beans.SearchBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.ImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyS;
import com.yd.ydjidongjiaoyu.widget.MyScrollViews;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 
 * 控制首页的固定样式
 * 
 * 
 */
@SuppressLint({ "HandlerLeak", "ShowToast" })
public class Lindex12Activity extends BaseActivity implements OnClickListener {
	Lindex12Activity mActivity;
	private RelativeLayout rl_lindex;
	TextView loginBtn;
	TextView areaBtn;
	TextView headTitleTv;
	View regionView;
	ExpandableListView expandListView;
	boolean disPlayCacheData = false;
	ListView gd;
	Lindex12Adapter mAdapter;
	HotNewsListBean HotNewsListBean;
	NewsListBean newsListBean;
	NewsDetailBean currentBean;
	LoadingBean cBean;

	private MyViewPager viewPager;
	MyS GS;
	ImageView btn;
	ImageView iv1;
	ImageView iv2;
	ImageView iv3;
	SharedPreferences preferences;
	ArrayList<HotNewsListBean> hotNewsListDatas = new ArrayList<HotNewsListBean>();

	// Hot items parsed from every code-26 reply are appended here and never cleared; initViewPager
	// reads the carousel captions from this list by index.
	ArrayList<SearchBean> hDatas = new ArrayList<SearchBean>();
	// Carousel pages in display order, built once per item by initViewPager; AdPageAdapter hands
	// these same instances to the ViewPager instead of creating views.
	@SuppressWarnings("rawtypes")
	ArrayList<View> ad_PageViews = new ArrayList<View>();
	AdPageAdapter adPageAdapter = null;
	// Index of the carousel page last reported by onPageSelected.
	int pageNum = 0;
	private ViewGroup group;
	private ViewGroup group1;
	private TextView pointTxt;
	private ImageView pointView;
	// Indicator dots, one per carousel page, with the same indexes as ad_PageViews; whatOption
	// also uses its length as the wrap bound.
	private ImageView[] pointImages;
	// One caption per page holding that page's title; only element 0 is added to the layout, and
	// its text is swapped as pages change.
	private TextView[] pointTxts;
	@SuppressWarnings("rawtypes")
	static ArrayList<ImgBean> imgList;
	// Cleared while the user touches the carousel, so the worker thread stops advancing pages
	// until the finger lifts.
	private boolean isContinue = true;
	// Next page index the worker thread sends to viewHandler; it cycles 0..size-1 through
	// whatOption.
	private AtomicInteger what = new AtomicInteger(0);
	// Read by the carousel worker thread on every loop; onDestroy sets it to false so that
	// thread's loop ends.
	private volatile boolean isRunning = true;
	private MyScrollViews mv_lindex;
	String layout;
	private LinearLayout tell;
	private TextView number;
	private ImageView call;

	// Wires the list adapter, requests the index columns, applies the optional background image,
	// and starts the hot-items request. Online, a progress dialog is shown and
	// ImageLoader.setBackground is used; offline, ImageLoader.ShowMark is used instead.
	// getIndexData is called in both cases.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mActivity = this;
		mAdapter = new Lindex12Adapter(this);
		// gd must already have been found by initUI at this point, or setAdapter fails.
		gd.setAdapter(mAdapter);
		if (net_isOK) {
			showProgress();
			mAdapter.getIndexData();
			if (App.isimg) {
				ImageLoader.setBackground(App.getImg(), rl_lindex);

			}
		} else {
			mAdapter.getIndexData();

			// 如果设置可以启动后显示背景图片
			if (App.isimg) {
				ImageLoader.ShowMark(App.getImg(), rl_lindex);
			}
		}
		MyUtil.setViwScroll(viewPager, 2000);

		// The adapter is attached while ad_PageViews is still empty; initViewPager fills the list
		// later and calls notifyDataSetChanged.
		adPageAdapter = new AdPageAdapter();
		viewPager.setAdapter(adPageAdapter);
		// The 26 passed here matches the code-26 branch of myHandleMessage, which parses the reply
		// into hDatas and builds the carousel.
		HttpInterface.getindexhot(mActivity, mHandler, 1, 26, "5", "", "", "",
				"", "");
	}

	// 底部Bottom控制
	public void initBottomBtnData(int size) {

		// 设置默认icon0图标
		icon0.setImageResource(R.drawable.bottom1_normal);

		// Fills the bottom tabs from the first columns in mAdapter.mDatas: each of sizes 1, 2 and
		// 3 fills that many tabs, and any size of 4 or more fills exactly four. For example, size
		// 6 sets tabs 1 to 4 from items 0 to 3 and ignores items 4 and 5. For each filled tab it
		// sets the App flag, stores the bean in App, sets the icon and copies the bean's name into
		// the label. Size 0 or below hides bottomLay. icon0 gets its default image in every case.
		if (size == 1) {
			App.setOne(true);

			if (mAdapter.mDatas.get(0) != null) // 设置默认icon1图标
			{
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if (mAdapter.mDatas.get(0) != null) {
				App.setIndexOneBean(mAdapter.mDatas.get(0));

			}
			if (mAdapter.mDatas.get(0) != null)
				tv1.setText(mAdapter.mDatas.get(0).getName());

		} else if (size == 2) {
			App.setOne(true);
			App.setTwo(true);

			if (mAdapter.mDatas.get(0) != null) // 设置默认icon1图标
			{
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if (mAdapter.mDatas.get(0) != null) {
				App.setIndexOneBean(mAdapter.mDatas.get(0));

			}
			if (mAdapter.mDatas.get(1) != null) // 设置默认icon2图标
			{
				icon2.setImageResource(R.drawable.bottom3_normal);
			}
			if (mAdapter.mDatas.get(1) != null) {
				App.setIndexTwoBean(mAdapter.mDatas.get(1));

			}

			if (mAdapter.mDatas.get(0) != null)
				tv1.setText(mAdapter.mDatas.get(0).getName());

			if (mAdapter.mDatas.get(1) != null)
				tv2.setText(mAdapter.mDatas.get(1).getName());

		} else if (size == 3) {
			App.setOne(true);
			App.setTwo(true);
			App.setThree(true);
			if (mAdapter.mDatas.get(0) != null) // 设置默认icon1图标
			{
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if (mAdapter.mDatas.get(0) != null) {
				App.setIndexOneBean(mAdapter.mDatas.get(0));

			}
			if (mAdapter.mDatas.get(1) != null) // 设置默认icon2图标
			{
				icon2.setImageResource(R.drawable.bottom3_normal);
			}
			if (mAdapter.mDatas.get(1) != null) {
				App.setIndexTwoBean(mAdapter.mDatas.get(1));

			}
			if (mAdapter.mDatas.get(2) != null) // 设置默认icon3图标
			{
				icon3.setImageResource(R.drawable.bottom4_normal);
			}
			if (mAdapter.mDatas.get(2) != null) {
				App.setIndexThreeBean(mAdapter.mDatas.get(2));

			}

			if (mAdapter.mDatas.get(0) != null)
				tv1.setText(mAdapter.mDatas.get(0).getName());

			if (mAdapter.mDatas.get(1) != null)
				tv2.setText(mAdapter.mDatas.get(1).getName());

			if (mAdapter.mDatas.get(2) != null)
				tv3.setText(mAdapter.mDatas.get(2).getName());

		} else if (size >= 4) {

			// Columns beyond the fourth get no tab.
			App.setOne(true);
			App.setTwo(true);
			App.setThree(true);
			App.setFour(true);
			if (mAdapter.mDatas.get(0) != null) // 设置默认icon1图标
			{
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if (mAdapter.mDatas.get(0) != null) {
				App.setIndexOneBean(mAdapter.mDatas.get(0));
			}
			if (mAdapter.mDatas.get(1) != null) // 设置默认icon2图标
			{
				icon2.setImageResource(R.drawable.bottom3_normal);
			}
			if (mAdapter.mDatas.get(1) != null) {
				App.setIndexTwoBean(mAdapter.mDatas.get(1));

			}
			if (mAdapter.mDatas.get(2) != null) // 设置默认icon3图标
			{
				icon3.setImageResource(R.drawable.bottom4_normal);
			}
			if (mAdapter.mDatas.get(2) != null) {
				App.setIndexThreeBean(mAdapter.mDatas.get(2));
			}
			if (mAdapter.mDatas.get(3) != null) // 设置默认icon4图标
			{
				icon4.setImageResource(R.drawable.bottom5_normal);
			}
			if (mAdapter.mDatas.get(3) != null) {
				App.setIndexFourBean(mAdapter.mDatas.get(3));

			}

			if (mAdapter.mDatas.get(0) != null)
				tv1.setText(mAdapter.mDatas.get(0).getName());

			if (mAdapter.mDatas.get(1) != null)
				tv2.setText(mAdapter.mDatas.get(1).getName());

			if (mAdapter.mDatas.get(2) != null)
				tv3.setText(mAdapter.mDatas.get(2).getName());

			if (mAdapter.mDatas.get(3) != null)
				tv4.setText(mAdapter.mDatas.get(3).getName());

		} else {

			// 没有栏目数据时隐藏底部栏
			bottomLay.setVisibility(View.GONE);

		}
	}

	/***
	 * 请求访问token
	 */
	public void checkLocalMsg() {
		// Its reply arrives as code 1, which stores the appid and token and then reloads the index
		// data.
		HttpInterface.getToken(this, mHandler, 1, 1, App
				.getAccess_id(), App.getAccess_key());
	}

	// Looks up the views and attaches click handlers to the search button, call icon, login and
	// area buttons. The area button and the region list start out hidden.
	@Override
	protected void initUI() {
		rl_lindex = (RelativeLayout) findViewById(R.id.rl_lindex);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		gd = (ListView) findViewById(R.id.gridview);
		btn = (ImageView) findViewById(R.id.btn);
		btn.setOnClickListener(this);
		tell=(LinearLayout) findViewById(R.id.tell);
		number=(TextView) findViewById(R.id.number);
		call=(ImageView) findViewById(R.id.call);
		call.setOnClickListener(this);
		
		View line=findViewById(R.id.line);
		// Alpha ranges from 0 to 255, so 80 leaves the divider about 31% opaque.
		line.getBackground().setAlpha(80);//0~255透明度值

		group = (ViewGroup) this.findViewById(R.id.viewGroup);
		group1 = (ViewGroup) this.findViewById(R.id.vg);
		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);

		loginBtn = (TextView) findViewById(R.id.login);
		areaBtn = (TextView) findViewById(R.id.area);

		// Inflated with no parent, so it is only used to reach the expandable list inside it.
		regionView = LayoutInflater.from(this).inflate(R.layout.region_view,
				null);
		expandListView = (ExpandableListView) regionView
				.findViewById(R.id.expandlist);

		areaBtn.setVisibility(View.GONE);
		expandListView.setVisibility(View.GONE);

		expandListView.setGroupIndicator(null);

		if (App.getCurrentBean() != null) {
			loginBtn.setText("登录");
		}

		loginBtn.setOnClickListener(this);
		areaBtn.setOnClickListener(this);
	}
	
	// Sets the login button text on every return to the screen: "注销" (log out) when App holds a
	// current user bean, otherwise "登录".
	@Override
	protected void onResume() {
		super.onResume();
		if (App.getCurrentBean() != null) {
			loginBtn.setText("注销");
		} else {
			loginBtn.setText("登录");
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the carousel worker thread's loop, then drops queued page-switch messages so none
		// reach the ViewPager after destroy.
		isRunning = false;
		viewHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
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
		return R.layout.activity_lindex;
	}

	// Reads the reply body from the "msg" bundle key. A null or empty body only closes the
	// progress dialog and skips every branch.
	@Override
	protected void myHandleMessage(final Message msg) {
		super.myHandleMessage(msg);
		final String content = msg.getData().getString("msg");
		if (content != null && !content.equals("")) {
			switch (msg.what) {

			// Token reply: a non-empty appid or token is stored both in App and in the private
			// "token_msg" preferences, and the index data is then requested again. A JSON error is
			// only printed, so the reload is skipped.
			case 1: // token
				closeProgress();
				preferences = getSharedPreferences("token_msg",
						MODE_PRIVATE);
				final Editor editor = preferences.edit(); // 获取编辑器
				try {
					JSONObject json = new JSONObject(content);
					final String appid = json.getString("appid");
					final String token = json.getString("token");

					if (appid != null && appid.length() > 0) {
						App.setAppid(appid);
						editor.putString("appid", appid);
						Log.i("chen", "appid:----------> " + appid);
					}
					if (token != null && token.length() > 0) {
						App.setToken(token);
						editor.putString("token", token);
						Log.i("chen", "token:---------->  saved");
					}
					editor.commit();
					mAdapter.getIndexData();
				} catch (final Exception e) {
					e.printStackTrace();
				}

				break;

			// Index-column reply: each array element becomes an IndexBean, and its optional
			// "module" array becomes a list of CustomerNavigationBean attached to that bean.
			case 5: { // 首页栏目
				closeProgress();
				try {
					JSONArray jsonArray = new JSONArray(content);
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
								// For the item whose id is 13137, its tid and id are stored in
								// App.
								if ("13137".equals(itemBean.getId_N())) {
									App.setTid(itemBean.getTid_N());
									App.seteventid(itemBean.getId_N());
								}
								// An item with tid "8" starts a business-card request; its reply
								// is handled under code 38 and may show the call strip.
								if (itemBean.getTid_N().equals("8")) {
									// 名片
									showProgress();
									HttpInterface.getBusinessCard(mActivity,
											mHandler, 1, 38,
											App.getUid(),
											itemBean.getId_N());
								}
							}
							bean.setCustomerData(customerList);
						}
						// Beans are appended and mDatas is not cleared here, so a second columns
						// reply adds its columns after the existing ones.
						mAdapter.mDatas.add(bean);
					}
					App.setIndexBeans(mAdapter.mDatas);
					// Runs after all beans are added, so the tab count reflects the whole reply.
					initBottomBtnData(mAdapter.mDatas.size()); // 设置底部Bottom状态和类型
					mAdapter.notifyDataSetChanged();
					PackageManager packMana = getPackageManager();
					PackageInfo info = null;

					try {
						info = packMana.getPackageInfo(getPackageName(), 0);
					} catch (NameNotFoundException e) {
						e.printStackTrace();
					}
					int currentVersionCode = info.versionCode;
					Log.v("chen", currentVersionCode + "");

					if ((YidongApplication.getInstance_2().getStyleBean() != null && YidongApplication
							.getInstance_2().getStyleBean().getVersionCode() != null)
							&& YidongApplication.getInstance_2().getStyleBean()
									.getVersionCode().length() > 0) {
						Integer.parseInt(YidongApplication.getInstance_2().getStyleBean()
								.getVersionCode()); // 解析出服务器上版本号
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

				break;
			// Business-card reply: the call strip appears only when MyUtil.isMobileNO accepts the
			// phone number; otherwise it keeps its layout visibility.
			case 38: // 名片
				closeProgress();
				try {
					JSONObject json = new JSONObject(content);
					BusinessCardBean bscBean = (BusinessCardBean) new JsonObjectParse(
							json.toString(), BusinessCardBean.class).getObj();

					if (MyUtil.isMobileNO(bscBean.getTelno())) {
						tell.setVisibility(View.VISIBLE);
						number.setText(bscBean.getTelno());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			// Hot-items reply: each element becomes a SearchBean in hDatas. The carousel is built
			// only when the array has at least one element, so an empty reply leaves it blank.
			case 26: // 首页热点
				closeProgress();
				JSONArray array;
				try {
					array = new JSONArray(content);
					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							SearchBean indexhot = (SearchBean) new JsonObjectParse(
									obj.toString(), SearchBean.class).getObj();
							hDatas.add(indexhot);
						}

						initViewPager(hDatas);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Only a JSON parse error shows this toast; items parsed before the error stay
					// in hDatas.
					makeToast("数据出错!");
				}
				break;

			// Settings reply: a "color" value, when present, is saved to the private
			// "app_setting_msg" preferences. The token is then requested in every case where the
			// JSON parses.
			case 8: // 保存app配置信息
				preferences = getSharedPreferences("app_setting_msg",
						MODE_PRIVATE);
				final Editor et = preferences.edit(); // 获取编辑器
				try {
					JSONObject js = new JSONObject(content);
					if (js.has("color")) {
						String appcColor = js.getString("color");
						et.putString("appcColor", appcColor);
						et.commit();
						makeToast("app 配置信息保存成功!  color is: " + appcColor);
					}
					closeProgress();
					checkLocalMsg();
				} catch (final JSONException e) {
					e.printStackTrace();
				}
				break;

			// The share code opens the share UI without using the reply body.
			case 37: // 分享
				showShare();
				break;

			default:
				break;

			}
		} else {
			closeProgress();
		}
	}

	// 初始化顶部热点新闻轮播
	@SuppressWarnings("deprecation")
	private void initViewPager(ArrayList<SearchBean> hotindex) {

		// Builds one full-bleed ImageView per hot item. The image is loaded asynchronously only
		// when the item has a non-empty URL. Tapping a page opens the item's detail view, or shows
		// a network-error toast when net_isOK is false.
		for (int i = 0; i < hotindex.size(); i++) {
			final ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ScaleType.FIT_XY);
			final SearchBean hotBean = hotindex.get(i);
			if (hotBean.getImgurl() != null
					&& hotBean.getImgurl().length() > 0) {
				AsyncImageLoader.ShowView(hotBean.getImgurl(), appPage);
			}

			appPage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (net_isOK) {

						Intent intent = new Intent(mActivity,
								SearchNewsDetailActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("SearchBean", hotBean);
						intent.putExtras(b);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("id_N", hotBean.getId_N());
						intent.putExtra("bid_N", hotBean.getBid_N());
						mActivity.startActivity(intent);

					} else {
						Toast.makeText(
								mActivity,
								mActivity
										.getString(R.string.net_error),
								Toast.LENGTH_LONG).show();
					}
				}
			});
			ad_PageViews.add(appPage);
		}

		// Dot 0 starts with the selected image ji1 and every other dot with ji2, matching the
		// initial page 0.
		pointImages = new ImageView[ad_PageViews.size()];
		// 广告的小白点
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointView = new ImageView(mActivity);
			pointView.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			pointView.setPadding(1, 10, 1, 0);
			pointImages[i] = pointView;
			if (i == 0) {
				pointImages[i].setImageDrawable(getResources().getDrawable(
						R.drawable.ji1));
			} else {
				pointImages[i].setImageDrawable(getResources().getDrawable(
						R.drawable.ji2));
			}
			group.addView(pointImages[i]);
		}
		// Captions are read from hDatas by index, which matches hotindex because onCreate's
		// request leads here with hDatas itself.
		pointTxts = new TextView[ad_PageViews.size()];
		// 广告的标题
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointTxt = new TextView(mActivity);
			pointTxt.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			pointTxt.setPadding(10, 0, 0, 0);
			pointTxt.setTextSize(16);
			pointTxt.setTextColor(Color.WHITE);
			pointTxt.setTypeface(Typeface.SERIF, Typeface.BOLD);
			pointTxts[i] = pointTxt;
			String scrollTextContent = "";
			if (i == 0) {
				// Titles longer than 14 characters are cut to their first 13. For example, a
				// 20-character title shows 13 characters, while a 14-character title shows in
				// full.
				if (hDatas.get(0).getTitle().length() > 14) {
					scrollTextContent = hDatas.get(0).getTitle()
							.substring(0, 13);
					pointTxts[0].setText(scrollTextContent);
				} else {
					pointTxts[0].setText(hDatas.get(0).getTitle());
				}
			} else {
				if (hDatas.get(i).getTitle().length() > 14) {
					scrollTextContent = hDatas.get(i).getTitle()
							.substring(0, 13);
					pointTxts[i].setText(scrollTextContent);
				} else {
					pointTxts[i].setText(hDatas.get(i).getTitle());
				}
			}

		}

		// Only the first caption is shown; GuidePageChangeListener rewrites its text for each
		// selected page.
		group1.addView(pointTxts[0]);
		adPageAdapter.notifyDataSetChanged();

		// The first caption's text is captured now, because pointTxts[0] is overwritten later and
		// page 0 needs its own title back.
		viewPager
				.setOnPageChangeListener(new GuidePageChangeListener(
						pointTxts, pointImages, pointTxts[0].getText()));
		// Pressing or dragging pauses auto-scroll; lifting the finger or any other action resumes
		// it.
		viewPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					// 暂停图片滚动
					isContinue = false;
					break;
				case MotionEvent.ACTION_UP:
					// 恢复图片滚动
					isContinue = true;
					break;
				default:
					isContinue = true;
					break;
				}
				return false; // 此处必须返回false，否则OnClickListener获取不到监听
			}
		});

		// 开启一个子线程，来定时切换广告栏页面
		new Thread(new Runnable() {
			@Override
			public void run() {
				// While auto-scroll is allowed, each pass posts the current index and then waits
				// three seconds in whatOption. While paused, it polls every 100 ms.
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
	 * 控制图片滚动
	 */
	@SuppressWarnings("deprecation")
	private void whatOption() {
		// Advances the shared page index and wraps it back to 0 after the last page, then blocks
		// the calling worker thread for three seconds. For example, with 3 pages the index goes 1,
		// 2, then 3 > 2, so 3 - 3 gives 0. An interruption is swallowed and only shortens that
		// wait.
		what.incrementAndGet();
		if (what.get() > pointImages.length - 1) {
			what.getAndAdd(-ad_PageViews.size());
		}
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
	}

	// Keeps the single visible caption and the dots in step with the selected carousel page,
	// whether it changed by swipe or by auto-scroll.
	public class GuidePageChangeListener implements OnPageChangeListener {
		TextView[] pointTxts;
		ImageView[] pointImages;
		CharSequence firstTitle;

		public GuidePageChangeListener(TextView[] pointTxts,
				ImageView[] pointImages, CharSequence charSequence) {
			this.pointTxts = pointTxts;
			this.pointImages = pointImages;
			// Page 0's title, kept separately because pointTxts[0] is the shown caption and loses
			// its own text once another page is selected.
			this.firstTitle = charSequence;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/**
		 * Records the page and updates the shown caption. It then marks the selected dot with ji1
		 * and every other dot with ji2, so exactly one dot shows as selected.
		 */
		@Override
		public void onPageSelected(int position) {
			pageNum = position;
			if (position == 0) {
				pointTxts[0].setText(firstTitle);
			} else {
				pointTxts[0].setText(pointTxts[position].getText());
			}

			for (int i = 0; i < pointImages.length; i++) {
				pointImages[position].setImageDrawable(getResources().getDrawable(
						R.drawable.ji1));

				if (position != i) {
					pointImages[i].setImageDrawable(getResources().getDrawable(
							R.drawable.ji2));
				}

			}
		}
	}

	// Serves the prebuilt views in ad_PageViews by position. Views are added to and removed from
	// the pager, never recreated.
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
		 * Detaches the page view so the same instance can be attached again when the page returns.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(ad_PageViews.get(position));
		}

		/**
		 * The returned page view is also the key object, which is why isViewFromObject compares by
		 * identity.
		 */
		@Override
		public Object instantiateItem(View container, final int position) {
			((ViewPager) container).addView(ad_PageViews.get(position));
			return ad_PageViews.get(position);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * No pager state is saved, so the pages come from ad_PageViews, not a saved state.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		public void setPosition(int position) {
		}
	}

	/**
	 * 用于切换滚动图片
	 */
	@SuppressLint("HandlerLeak")
	private final Handler viewHandler = new Handler() {
		// Created as a field on the UI thread, so messages from the carousel worker are handled on
		// the main thread. msg.what is the page index to show.
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}

	};

	// Progress dialog built when an update download is confirmed.
	private ProgressDialog pd = null;

	// 显示下载提示框
	public void showUpdateDialog() {
		// Asks whether to update. On confirm, it reads the APK URL from the app's style bean and
		// starts UpdateService with it under the "url" extra. Cancel only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle("提示");
		builder.setMessage("发现新版本,是否更新?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String mApkAddress = YidongApplication.getInstance_2().getStyleBean()
						.getApk_url();
				Log.w("tag", mApkAddress);
				pd = new ProgressDialog(mActivity);
				pd.setTitle("正在下载");
				pd.setMessage("请稍后。。。");
				pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
				Intent intent = new Intent(mActivity, UpdateService.class);
				intent.putExtra("url", mApkAddress);
				startService(intent);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		AlertDialog ad = builder.create();
		ad.show();
	}

	AlertDialog ad = null;

	// Back opens an exit confirmation, and returning true consumes the key so the activity is not
	// finished by default handling. Only confirming calls App.finishActivity. All other keys go to
	// the default handling.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 定义一个alert
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("消息");
			alertDialog.setMessage("确认退出!");
			alertDialog.setNegativeButton("再看看",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alertDialog.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							App.finishActivity();
						}
					});
			alertDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Each action first checks the network with MyUtil.checkNet and shows a toast instead when it
	// is down.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.call:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// ACTION_CALL dials the number from the business-card strip directly rather than
			// opening the dialer.
			Intent intentcall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ number.getText().toString()));
			startActivity(intentcall);
			break;
			
		case R.id.login:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if (net_isOK) {

				// When a user is logged in, tapping clears the current user and personal info
				// first. The login screen opens either way.
				if (App.getCurrentBean() != null) {

					App.setCurrentBean(null);
					App.setPesernInfo(null);
					makeToast("注销成功!");
				}
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				// Passes this activity's class name under "login_success_activity" for the login
				// screen to receive.
				intent.putExtra("login_success_activity",
						Lindex12Activity.class.getName());
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			} else {
				Toast.makeText(mActivity,
						mActivity.getString(R.string.net_error),
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btn: // 搜索按钮
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			Intent in = new Intent(mActivity, SearchActivity.class);
			mActivity.startActivity(in);
			mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		default:
			break;
		}
	}
}
