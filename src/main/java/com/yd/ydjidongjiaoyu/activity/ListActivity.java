/*
 * Builds a home screen that loads data over HTTP and fills two list adapters, a paging banner and
 * a bottom tab bar from the replies. Requests go out through HttpInterface with the inherited
 * mHandler, and myHandleMessage dispatches each reply by the what code given with the request: 1
 * is the token, 5 is index data, 8 is app settings, 19 is regions, 26 is hot items, 34 is
 * categories and 38 is a business card. Hot items become banner pages. GuidePageChangeListener
 * keeps the dots and caption in step with the banner, and a background thread advances it every
 * three seconds unless a finger is on it. Taps on ll1 and ll2 swap the one ListView between the
 * index adapter and the category adapter. The layout string on the application object decides
 * which header and bottom bars show.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.ListAdapter;
import com.yd.ydjidongjiaoyu.adapter.RegionListAdapter;
import com.yd.ydjidongjiaoyu.adapter.ShopperCatAdapter;
import com.yd.ydjidongjiaoyu.beans.AreaBean;
import com.yd.ydjidongjiaoyu.beans.BusinessCardBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.DiQuBean;
import com.yd.ydjidongjiaoyu.beans.HotNewsListBean;
import com.yd.ydjidongjiaoyu.beans.ImgBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatDetailBean;
import com.yd.ydjidongjiaoyu.beans.LoadingBean;
import com.yd.ydjidongjiaoyu.beans.NewsDetailBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.beans.SearchBean;
import com.yd.ydjidongjiaoyu.finals.Urls;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.HttpUtil;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyS;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener, so the single onClick handles the tabs, call, area, login and search
 * views registered in initUI.
 */
public class ListActivity extends BaseActivity implements View.OnClickListener {

	RelativeLayout head;
	TextView headTitleTv;
	LoadingBean cBean;
	HotNewsListBean HotNewsListBean;
	ArrayList<HotNewsListBean> hotNewsListDatas = new ArrayList<HotNewsListBean>();
	ArrayList<BasicNameValuePair> valuePair = new ArrayList<BasicNameValuePair>();
	ArrayList<View> ad_PageView = new ArrayList<View>();
	TextView loginBtn,areaBtn;
	NewsDetailBean currentBean;
	CustomerNavigationBean currentNavigaiton;
	/**
	 * Static, so other code can reach it through getHandler. It is replaced on each onCreate and
	 * handles only what 0, which comes from LooperThread.
	 */
	public static Handler myHandler;
	ListView gridView;
	LinearLayout botto;
	String layout;
	private RelativeLayout myView;
	MyS myWidget;
	private ViewGroup group;
	private ViewGroup group1;
	private MyViewPager viewPager;// 广告滚动View
	View regionView;
	ExpandableListView expandListView;
	NewsListBean newsListBean;
	/********************************************列表*******************************************************/
	ListAdapter mAdapter;
	private TextView pointTxt;
	/********-**********************************辨别网络缓存还是读网络数据**********************************/
	boolean disPlayCacheData = false;
	/**************************************固定列表菜单**********************************************/
	ImageView iv1,iv2,iv3;//列表菜单
	private TextView headTitle,headTitleTv2;//菜单标题
	
	private LinearLayout ll1,ll2,ll3;//菜单
	
	private TextView number;//电话号码
	private ImageView call;//拨打电话
	private LinearLayout tell;//点击打电话
	
	private ShopperCatAdapter mAdapter2;
	
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();

	ListActivity mActivity;
	int currentPage = 1;
	private TextView[] pointTxts;
	private ImageView[] pointImages;// 小圆圈
	private ImageView pointView;// 小圆圈
	RegionListAdapter regionAdapter = null;
	/**
	 * Hot items from every what 26 reply, appended in order. initViewPager reads them by index to
	 * caption the banner pages.
	 */
	ArrayList<SearchBean> hDatas = new ArrayList<SearchBean>();
	/**
	 * One ImageView per banner page. AdPageAdapter adds and removes these by position, so its
	 * count always equals this list's size.
	 */
	ArrayList<View> ad_PageViews = new ArrayList<View>();
	AdPageAdapter adPageAdapter = null;
	SharedPreferences preferences;
	/**
	 * Index of the banner page most recently selected, written by
	 * GuidePageChangeListener.onPageSelected.
	 */
	int pageNum = 0;
	/**
	 * False while a finger is down or moving on the banner and true again on release. The
	 * auto-scroll thread advances pages only while it is true.
	 */
	private boolean isContinue = true;
	/**
	 * Next banner page to show. It is atomic because the auto-scroll thread increments it while
	 * the main-thread handler receives its value as the message code.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	static ArrayList<ImgBean> imgList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mActivity = this;
	
		// Both adapters are given the inherited mHandler, so their network replies also arrive in
		// myHandleMessage.
		mAdapter = new ListAdapter(this, mHandler);
		MyUtil.setListViewHeightBasedOnChildren(gridView);
		
		// The category reply comes back as what 34 and refills the static
		// ShopperCatAdapter.mDatas.
		HttpInterface.getShengHuoCat(mActivity, mHandler, 1,
				34, "noeventid");
		
		// The category adapter is the first one the list shows. Tapping ll1 swaps in mAdapter.
		mAdapter2 = new ShopperCatAdapter(mActivity, mHandler);
		gridView.setAdapter(mAdapter2);
		
		regionAdapter = new RegionListAdapter(this, 3);
		expandListView.setAdapter(regionAdapter);
		
		// Cast from the serializable "data" extra. If the starting intent has no such extra, this
		// is null.
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent()
				.getSerializableExtra("data");
		// The same call is made again from the what 1 reply once appid and token are stored.
		mAdapter.getIndexData();
		//广告小广告
		MyUtil.setViwScroll(viewPager, 2000);
		adPageAdapter = new AdPageAdapter();
		viewPager.setAdapter(adPageAdapter);
		
		// What 0 closes the progress dialog. This handler must exist before LooperThread starts,
		// because that thread posts to it.
		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					closeProgress();
					String yd = (String) msg.obj;
					break;
				}
			}

		}; 
		// Started after myHandler is assigned, because the thread's first message goes to
		// myHandler.
		new LooperThread().start();
		// The reply arrives as what 26 and builds the banner pages from the hot items.
		HttpInterface.getindexhot(mActivity, mHandler, 1, 26,"5","","","","","");
	}

	/**
	 * 请求 token
	 */
	public void checkLocalMsg() {
		// The token reply returns as what 1. This is called from the what 8 branch, so the
		// settings reply chains into the token request.
		HttpInterface.getToken(this, mHandler, 1, 1,
				YidongApplication.App.getAccess_id(),
				YidongApplication.App.getAccess_key());
	}
	@Override
	protected void initUI() {
		ll1 = (LinearLayout) findViewById(R.id.ll1);
		headTitle = (TextView) findViewById(R.id.head_title1);
		// Color.parseColor throws IllegalArgumentException if the application colour string is not
		// a recognised colour. The ll1 tap handler parses the same string.
		headTitle.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
		ll1.setOnClickListener(this);
		
		ll2 = (LinearLayout) findViewById(R.id.ll2);
		headTitleTv2 = (TextView) findViewById(R.id.head_title2);
		ll2.setOnClickListener(this);
		
		ll3 = (LinearLayout) findViewById(R.id.ll3);
		ll3.setOnClickListener(this);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		loginBtn = (TextView) findViewById(R.id.login);
		tell = (LinearLayout)findViewById(R.id.tell);
		number = (TextView) findViewById(R.id.number);
		call = (ImageView) findViewById(R.id.call);
		RelativeLayout btn = (RelativeLayout) findViewById(R.id.btn);
		btn.setOnClickListener(this);
		myView = (RelativeLayout) findViewById(R.id.myView);
		gridView = (ListView) findViewById(R.id.gridview);
		LinearLayout bottom = (LinearLayout) findViewById(R.id.bottom);
		layout = YidongApplication.App.getlayout();
		head = (RelativeLayout)findViewById(R.id.head);
		botto = (LinearLayout)findViewById(R.id.botto);
		// Layouts "3|7" and "3|8" hide the botto bar. "3|13" shows myView and the login button and
		// hides the bottom bar. Any other value keeps the XML visibility.
		if (layout.equals("3|7")||layout.equals("3|8")) {
			botto.setVisibility(View.GONE);
		}else if(layout.equals("3|13")){
			myView.setVisibility(View.VISIBLE);
			loginBtn.setVisibility(View.VISIBLE);
			bottom.setVisibility(View.GONE);
		}
		View line = findViewById(R.id.line);
		// An alpha of 80 out of 255 leaves the divider background at about 31% opacity.
		line.getBackground().setAlpha(80);
		group = (ViewGroup) findViewById(R.id.viewGroup);
		group1 = (ViewGroup) findViewById(R.id.vg);
		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);
		areaBtn = (TextView) findViewById(R.id.area);
		// Inflated with no parent because showRegionDialog later uses it as its dialog's content
		// view.
		regionView = LayoutInflater.from(this).inflate(R.layout.region_view,
				null);
		expandListView = (ExpandableListView) regionView
				.findViewById(R.id.expandlist);
		expandListView.setGroupIndicator(null);
		// An existing current bean means someone is logged in, so the button offers logout.
		// onResume sets the label again.
		if (YidongApplication.App.getCurrentBean() != null) {
			loginBtn.setText("注销");
		}
		loginBtn.setOnClickListener(this);
		areaBtn.setOnClickListener(this);
		call.setOnClickListener(this);
	}
	
	public Handler getHandler() {
		
		return myHandler;
	}

	/**
	 * Posts mValuePair to mUrl through HttpUtil and returns the response body. When the pairs are
	 * non-null, an OutOfMemoryError is caught and null is returned. When the pairs are null, the
	 * call is made without that catch.
	 */
	private String Crun(String mUrl, ArrayList<BasicNameValuePair> mValuePair) {
		String content = null;
		if (mValuePair != null) {
			Log.i("info", "mUrl = " + mUrl);
			Log.i("info", "mValuePair = " + mValuePair);
			try {
				content = HttpUtil.postDataByUrl(mUrl, mValuePair);
			} catch (OutOfMemoryError e) {
				SoftReference<String> abcSoftRef = new SoftReference<String>(content);
				content = null;
				abcSoftRef.clear();
			}
			Log.i("info", "content = " + content);
		} else {
			Log.i("info", "mUrl = " + mUrl);
			content = HttpUtil.postDataByUrl(mUrl, mValuePair);
		}
		return content;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set on every resume, so the label follows a login or logout that happened on another
		// screen.
		if (YidongApplication.App.getCurrentBean() != null) {
			loginBtn.setText("注销");
		}else {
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
		return R.layout.activity_list;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// Each reply carries its body in the message bundle under "msg". A null or empty body
		// falls to the else branch, which only closes the progress dialog.
		String content = msg.getData().getString("msg");
		
		if (content != null && !content.equals("")) {
			switch (msg.what) {
			case 1:
				closeProgress();
				// appid and token are kept both on the application object and in the private
				// token_msg preferences. An empty value is skipped and leaves the earlier one in
				// place.
				preferences = getSharedPreferences("token_msg", MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				try {
					// getString throws if either key is missing. The catch then skips the commit
					// and the index reload below.
					JSONObject json = new JSONObject(content);
					String appid = json.getString("appid");
					String token = json.getString("token");
					if (appid != null && appid.length() > 0) {

						YidongApplication.App.setAppid(appid);
						editor.putString("appid", appid);

						Log.i("chen", "appid:----------> " + appid);
					}
					if (token != null && token.length() > 0) {

						YidongApplication.App.setToken(token);
						editor.putString("token", token);
						Log.i("chen", "token:---------->  received");
					}
					editor.commit();
					mAdapter.getIndexData();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 5:// 首页数据
				closeProgress();
				try {
					// Each array entry becomes one IndexBean appended to mAdapter.mDatas in array
					// order, so the first four entries later map to the bottom tabs.
					JSONArray jsonArray = new JSONArray(content);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						IndexBean bean = (IndexBean) new JsonObjectParse(
								json.toString(), IndexBean.class).getObj();
						if(bean.getName().equals("个人中心")){
							// 遇到个人中心时停止处理剩余的首页数据
							return;
						}else{
							
							if (json.has("module")) {
								// The nested module array becomes the bean's list of
								// CustomerNavigationBean items, in order.
								JSONArray itemArray = json.getJSONArray("module");
								ArrayList<CustomerNavigationBean> customerList = new ArrayList<CustomerNavigationBean>();
								for (int j = 0; j < itemArray.length(); j++) {
									JSONObject itemJson = itemArray.getJSONObject(j);
									CustomerNavigationBean itemBean = (CustomerNavigationBean) new JsonObjectParse(
											itemJson.toString(),
											CustomerNavigationBean.class).getObj();
									customerList.add(itemBean);
									// An item whose id is "13137" sets the application's tid and
									// event id. If several items match, the last one's values
									// remain.
									if ("13137".equals(itemBean.getId_N())) {
										YidongApplication.App.setTid(itemBean
												.getTid_N());
										YidongApplication.App.seteventid(itemBean.getId_N());
									}
									// 当前界面风格是电话名片时，
									// 需要请求名片信息
									if (layout.equals("3|13")) {
										// Under layout "3|13", each item with tid "8" sends its
										// own business-card request, which is answered as what 38.
										if (itemBean.getTid_N().equals("8")) {
											showProgress();
											HttpInterface
													.getBusinessCard(
															mActivity,
															mHandler,
															1,
															38,
															YidongApplication.App
																	.getUid(),
															itemBean.getId_N());
										}
									}
								}
								bean.setCustomerData(customerList);
							}
							mAdapter.mDatas.add(bean);
							// Hands the application the same list object that the adapter holds,
							// so later additions are visible through both.
							YidongApplication.App.setIndexBeans(mAdapter.mDatas);
							mAdapter.notifyDataSetChanged();	
						}
						
					}
					// Reached only when no entry was named 个人中心, because that branch returns from
					// the whole method and leaves the tabs unset. For example, three parsed
					// entries give three labelled tabs.
					initBottomBtnData(mAdapter.mDatas.size());
						
						// 得到当前软件版本
						PackageManager packMana = getPackageManager();
						PackageInfo info = null;
						try {
							// 当前软件的版本信息
							info = packMana.getPackageInfo(getPackageName(), 0);
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
						int currentVersionCode = info.versionCode;
						Log.v("chen", currentVersionCode +"");
						
						if(YidongApplication.getInstance_2().getStyleBean() != null
								&& YidongApplication.getInstance_2().getStyleBean().getVersionCode() != null
								&& YidongApplication.getInstance_2().getStyleBean().getVersionCode().length() >0 ){

							Integer.parseInt(YidongApplication.getInstance_2().getStyleBean().getVersionCode());
						}		
				} catch (JSONException e) {

					e.printStackTrace();
				}	
				break;
			case 37:
				// What 37 needs no parsing and only opens the share panel.
				showShareMore();
				break;
			case 38:
				closeProgress();
				try {
					JSONObject json = new JSONObject(content);
					BusinessCardBean bscBean = (BusinessCardBean) new JsonObjectParse(
							json.toString(), BusinessCardBean.class).getObj();
					// The tell row and number are shown only when telno passes MyUtil.isMobileNO.
					// Otherwise the row keeps its current visibility, and the call button dials
					// that number.
					if (MyUtil.isMobileNO(bscBean.getTelno())) {
						tell.setVisibility(View.VISIBLE);
						number.setText(bscBean.getTelno());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 8:
				preferences = getSharedPreferences("app_setting_msg",
						MODE_PRIVATE);
				SharedPreferences.Editor et = preferences.edit();
				try {
					// The colour is saved under appcColor in app_setting_msg only if the reply has
					// a color key. A parse error skips both closing the progress dialog and the
					// token request.
					JSONObject js = new JSONObject(content);
					if (js.has("color")) {
						String appcColor = js.getString("color");
						et.putString("appcColor", appcColor);
						et.commit();
						makeToast("app 配置信息保存成功!" + "  color is: " + appcColor);
					}

					closeProgress();
					
				    checkLocalMsg();
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 19:
				closeProgress();
				try {
					// Each string in an entry's region array is wrapped in a DiQuBean and appended
					// to that AreaBean's region list. The dialog opens only for a non-empty array,
					// and a JSON error shows the network toast.
					JSONArray array = new JSONArray(content);
					if (array.length() > 0) {
						ArrayList<AreaBean> regions = new ArrayList<AreaBean>();
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							AreaBean region = (AreaBean) new JsonObjectParse(
									obj.toString(), AreaBean.class).getObj();
							if (obj.has("region")) {
								JSONArray itemArray = obj.getJSONArray("region");
								if (itemArray.length() > 0) {
									for (int j = 0; j < itemArray.length(); j++) {
										String diqu = (String) itemArray.get(j);
										DiQuBean diqubean = new DiQuBean();
										diqubean.setDiqu(diqu);
										region.getRegions().add(diqubean);
									}
								}
							}
							 
						}
						regionAdapter.notifyDataSetChanged();
						showRegionDialog();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("网络不给力，请检查网络!");
				} 
				break;
			case 26:
				closeProgress();
				try {
					// Appends to hDatas instead of replacing it, then passes the whole list to
					// initViewPager. An empty array builds no pages.
					JSONArray array = new JSONArray(content);
					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							SearchBean indexhot = (SearchBean) new JsonObjectParse(obj.toString(), SearchBean.class).getObj();
							hDatas.add(indexhot);
						}
						initViewPager(hDatas);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("网络不给力，请检查网络!");
				} 
				break;
			case 34:
				
				  try {
					  // Clears the shared static list first, so a repeat request, such as a tap on
					  // ll2, replaces the categories instead of adding them twice.
					  ShopperCatAdapter.mDatas.clear();
	                   JSONArray jsonArray = new JSONArray(content);
	                   for (int i = 0; i < jsonArray.length(); i++) {
	                      JSONObject json = jsonArray.getJSONObject(i);
	          			LifeCatBean bean = (LifeCatBean) new JsonObjectParse(
	          					json.toString(), LifeCatBean.class).getObj();
	          			if (json.has("catalog")) {
	          				JSONArray itemArray = json.getJSONArray("catalog");
	          				ArrayList<LifeCatDetailBean> catList = new ArrayList<LifeCatDetailBean>();
	          				for (int j = 0; j < itemArray.length(); j++) {
	          					JSONObject itemJson = itemArray.getJSONObject(j);
	          					// Each catalog child becomes a LifeCatDetailBean stored on its
	          					// parent LifeCatBean. The adapter is notified after every parent
	          					// entry.
	          					LifeCatDetailBean itemBean = (LifeCatDetailBean) new JsonObjectParse(
	          							itemJson.toString(),
	          							LifeCatDetailBean.class).getObj();
	          					catList.add(itemBean);
	                             
	          				}
	          				bean.setCatBean(catList);
	          			}
	          			ShopperCatAdapter.mDatas.add(bean);
	          			mAdapter2.notifyDataSetChanged();
	                  }
	              } catch (JSONException e) {
	                  e.printStackTrace();
	              }
				break;
			default:
				break;
			}
		} else {
			closeProgress();
		}

	}

	/**
	 * Builds one full-size image page per hot item, then a dot and a caption per page, and starts
	 * the auto-scroll thread. It is called only with a non-empty list, which the hDatas.get(0)
	 * reads below depend on.
	 */
	private void initViewPager(final ArrayList<SearchBean> hotindex) {
		ArrayList<SearchBean> hotNewsListDatas = hotindex;
		for (int i = 0; i < hotNewsListDatas.size(); i++) {
			ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ImageView.ScaleType.FIT_XY);
			final SearchBean hotBean = hotindex.get(i);
			// A page whose URL is null or empty gets no image but still counts as a page.
			if(hotBean.getImgurl()!=null&&hotBean.getImgurl().length()>0){
				AsyncImageLoader loader = YidongApplication.AsyncImageLoader;
				AsyncImageLoader.ShowView(hotBean.getImgurl(), appPage);
			}
			// A tap opens SearchNewsDetailActivity with the bean and its id_N and bid_N. The
			// listener captures that page's bean, not the loop index.
			appPage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity,
							SearchNewsDetailActivity.class);
					 Bundle b = new Bundle();
					 b.putSerializable("SearchBean", hotBean);
					 intent.putExtras(b);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("id_N", hotBean.getId_N());
					intent.putExtra("bid_N", hotBean.getBid_N());
					mActivity.startActivity(intent);
				}
			});
			ad_PageViews.add(appPage);
		}
		
		// One dot per page. r1 marks the selected page and r2 the others, starting with page 0
		// selected.
		pointImages = new ImageView[ad_PageViews.size()];
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointView = new ImageView(mActivity);
			pointView
					.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			pointView.setPadding(1, 10, 1, 0);
			pointImages[i] = pointView;
			// 默认选中第一张图片
			if (i == 0) {
				pointImages[i].setImageDrawable(this.getResources().getDrawable(
						R.drawable.r1));
			} else {
				pointImages[i].setImageDrawable(this.getResources().getDrawable(
						R.drawable.r2));
			}
			group.addView(pointImages[i]);
		}

		pointTxts = new TextView[ad_PageViews.size()];
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointTxt = new TextView(mActivity);
			pointTxt
					.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			pointTxt.setPadding(10, 0, 0, 0);
			pointTxt.setTextSize(16);
			pointTxt.setTextColor(Color.WHITE);
			pointTxt.setTypeface(Typeface.SERIF, Typeface.BOLD);
			pointTxts[i] = pointTxt;
			// 默认选中第一张图片
			if (i == 0) {
				// Titles longer than 14 characters are cut to their first 13. A 20-character title
				// shows characters 0 to 12, while a title of exactly 14 stays whole.
				if (hDatas.get(0).getTitle().length() > 14) {
					String scrollTextContent = hDatas.get(0).getTitle()
							.substring(0, 13);
					pointTxts[0].setText(scrollTextContent);
				} else {
					pointTxts[0].setText(hDatas.get(0).getTitle());
				}
			} else {
				if (hDatas.get(i).getTitle().length() > 14) {
					String scrollTextContent = hDatas.get(i).getTitle()
							.substring(0, 13);
					pointTxts[i].setText(scrollTextContent);
				} else {
					pointTxts[i].setText(hDatas.get(i).getTitle());
				}

			}

		}
		// Only the first caption is added to the layout. onPageSelected copies the other pages'
		// text into it, so it acts as the single visible caption.
		group1.addView(pointTxts[0]);
		adPageAdapter.notifyDataSetChanged();
		// Page 0's title is captured now, before onPageSelected starts overwriting pointTxts[0]
		// with other pages' text.
		viewPager
				.setOnPageChangeListener(new GuidePageChangeListener(pointTxts,
						pointImages, pointTxts[0].getText()));
		
		// Returns false so the ViewPager still receives the events and handles swipes normally.
		viewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					// 触摸时暂停自动轮播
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

		// Loops until the activity is finishing. While isContinue is true it posts the current
		// index and then waits three seconds in whatOption. While paused it polls every 100 ms.
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (!isFinishing()) {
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
	 * Created during construction on the main thread, so setCurrentItem runs on the UI thread even
	 * though the auto-scroll thread sends the messages.
	 */
	private final Handler viewHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}

	};
	
	/**
	 * Steps the page index and wraps it past the last page; both lengths used here equal the page
	 * count. With 4 pages the index goes 1, 2, 3, then 4 exceeds 3 and subtracting 4 gives 0. An
	 * interrupt only ends the 3000 ms sleep early.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() > pointImages.length - 1) {
			what.getAndAdd(-ad_PageViews.size());
		}
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
	}
	private ProgressDialog pd=null;
	/**
	 * Confirming starts UpdateService with the style bean's apk_url under "url". Cancelling does
	 * nothing.
	 */
	public void showUpdateDialog(){
		new AlertDialog.Builder(mActivity)
		.setTitle("提示")
		.setMessage("发现新版本,是否更新?")
		.setPositiveButton("确定", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which){
				String mApkAddress=YidongApplication.getInstance_2().getStyleBean().getApk_url();
				Log.w("tag",mApkAddress);
				pd=new ProgressDialog(mActivity);
				pd.setTitle("正在下载");
				pd.setMessage("请稍后。。。");
				pd.setProgressStyle(ProgressDialog.STYLE_SPINNER); 
				
				Intent intent=new Intent(mActivity,UpdateService.class);
				intent.putExtra("url", mApkAddress);
				startService(intent);
			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		}).create().show();
	}

	AlertDialog regionDialog = null;

	/**
	 * Built once and then reused, because regionView can have only one parent and a second dialog
	 * would try to attach it again.
	 */
	public void showRegionDialog() {
		if (regionDialog == null) {
			regionDialog = new AlertDialog.Builder(mActivity).setTitle("设置地区")
					.setView(regionView)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							// OK copies the adapter's chosen area name onto the area button. An
							// empty or null name shows a prompt instead and keeps the old text.
							if (regionAdapter.areaName != null
									&& regionAdapter.areaName.length() > 0) {
								areaBtn.setText(regionAdapter.areaName);
							} else {
								makeToast("请设置城市");
							}
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).create();
		}
		regionDialog.show();
	}

	/**
	 * 
	 * 初始化底部 栏目
	 */
	public void initBottomBtnData(int size) {
		// The first icon is set for every size, including the case where the bar is hidden.
		icon0.setImageResource(R.drawable.bottom1_normal);
		if (size == 1) {
			YidongApplication.App.setOne(true);
			if (mAdapter.mDatas.get(0) != null) {
				icon1.setImageResource(R.drawable.bottom2_normal);
			}

			if (mAdapter.mDatas.get(0) != null) {
				YidongApplication.App.setIndexOneBean(mAdapter.mDatas.get(0));
			}

			if (mAdapter.mDatas.get(0) != null) {
				tv1.setText("公共");
			}
		} else if (size == 2) {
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
				tv1.setText("公共");
			}
			if (mAdapter.mDatas.get(1) != null) {
				tv2.setText("商圈");
			}

		} else if (size == 3) {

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
				tv1.setText("公共");
			}
			if (mAdapter.mDatas.get(1) != null) {
				tv2.setText("商圈");
			}
			if (mAdapter.mDatas.get(2) != null) {
				tv3.setText("闪惠");
			}

		} else if (size >= 4) {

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
				tv1.setText("公共");
			}
			if (mAdapter.mDatas.get(1) != null) {
				tv2.setText("商圈");
			}
			if (mAdapter.mDatas.get(2) != null) {
				tv3.setText("闪惠");
			}

			if (mAdapter.mDatas.get(3) != null) {
				tv4.setText("我的");
			}

		} else {
			bottomLay.setVisibility(View.GONE);
		}

	}
	/**
	 * Under layout "3|13", Back asks for confirmation and returns true to consume the key. In
	 * every other layout it calls LoadingActivity.getIndex and then still passes the key to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(layout.equals("3|13")){
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);   
				alertDialog.setTitle("消息");
				alertDialog.setMessage("确认退出!");
				alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}
				});
				alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						// Finishes every tracked activity that is non-null and not already
						// finishing, before the process exits.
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
				return true;
			}
			else{
				LoadingActivity.getIndex(mActivity);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Serves ad_PageViews directly as pages, with each view as its own key object, so
	 * isViewFromObject compares identity. saveState returns null, so nothing is restored after
	 * recreation.
	 */
	class AdPageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Zero pages when the list is null, so the pager shows nothing until initViewPager
			// fills it.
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
		
		public void setPosition(int position){
			
		}
		
		/**
		 * Removes only the view at the given position. The views stay in ad_PageViews and are
		 * added again when the page is revisited.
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
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
		
		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}
	}
	
	/**
	 * Holds the page-0 title separately because pointTxts[0] is also the live caption and its
	 * original text is lost once another page is selected.
	 */
	public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		TextView[] pointTxts;
		ImageView[] pointImages;
		CharSequence pageTitle;
		public GuidePageChangeListener(TextView[] pointTxts, ImageView[] pointImages, CharSequence charSequence) {
			this.pointTxts = pointTxts;
			this.pointImages = pointImages;
			pageTitle = charSequence;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * The selected page's caption is copied into pointTxts[0], the only attached TextView.
		 * Page 0 uses the saved title instead.
		 */
		@Override
		public void onPageSelected(int arg0) {
			pageNum = arg0;
			if (arg0 == 0) {
				pointTxts[0].setText(pageTitle);
			}else {
				pointTxts[0].setText(pointTxts[arg0].getText());
			}
			// The selected dot gets r1 and every other dot gets r2. The r1 assignment repeats on
			// each pass without changing the result.
			for (int i = 0; i < pointImages.length; i++) {
				pointImages[arg0].setImageDrawable(getResources().getDrawable(
						R.drawable.r1));

				if (arg0 != i) {
					pointImages[i].setImageDrawable(getResources().getDrawable(
							R.drawable.r2));
				}
			}

		}
	}
	
	/**
	 * Every branch except default first checks connectivity with MyUtil.checkNet and stops with a
	 * toast if there is none.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.call:   //点击电话打电话
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			// ACTION_CALL dials at once with no dialer confirmation, using the number filled in
			// from the what 38 reply.
			Intent intentcall = new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:"+number.getText().toString()));  
			startActivity(intentcall);
			
			break;
		case R.id.ll1:  //点击公共
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			headTitle.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
			headTitleTv2.setTextColor(Color.parseColor("#323232"));
			// ll1 highlights its own title in the app colour, greys the other, and puts the index
			// adapter back on the list.
			gridView.setAdapter(mAdapter);
			
			break;
			
		case R.id.ll2:  //点击生活分类
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			headTitleTv2.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
			headTitle.setTextColor(Color.parseColor("#323232"));
			// Every tap on ll2 requests the categories again. The what 34 branch clears and
			// refills them, so repeat taps do not duplicate entries.
			HttpInterface.getShengHuoCat(mActivity, mHandler, 1,
					34, "noeventid");
			gridView.setAdapter(mAdapter2);
			
			break;
       case R.id.ll3:  //打开生活服务
			
    	   if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
    	   Intent intent7 = new Intent(mActivity ,LifeServiceActivity.class);
       	   intent7.putExtra("sate", "0");
    	   startActivity(intent7);
    	   overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			
			break;
		case R.id.area:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// The area button only checks connectivity.
			break;
		case R.id.login:
		
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			// A second check against the base activity's net_isOK flag, with its own error text.
			if(!net_isOK){
				Toast.makeText(mActivity, mActivity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
				return;
			}
			// A logged-in user is logged out first, clearing both the current bean and the person
			// info. The login screen opens in either case and receives this class name as
			// login_success_activity.
			if (YidongApplication.App.getCurrentBean() != null) {
				YidongApplication.App.setCurrentBean(null);
				YidongApplication.App.setPesernInfo(null);
				makeToast("注销成功!");
			}
			Intent intent = new Intent(mActivity, LoginNewActivity.class);
			intent.putExtra("login_success_activity", ListActivity.class.getName());
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.btn:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			Intent intent1 = new Intent(mActivity, SearchActivity.class);
			startActivity(intent1);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Runs off the main thread. When net_isOK is true it posts to INDEX_GETHOT with the empty
	 * valuePair list, caches the body in mMark under that URL, and sends it to myHandler as what
	 * 0. When false it sends the cached string instead.
	 */
	public class LooperThread extends Thread {
		@Override
		public void run() {
			// 准备消息队列
			Looper.prepare();

			if (net_isOK) {
				String cc = Crun(Urls.INDEX_GETHOT, valuePair);
				YidongApplication.mMark.put(Urls.INDEX_GETHOT, cc);
				Message msg = myHandler.obtainMessage(0, cc);
				myHandler.sendMessage(msg);
			} else {
				String yd = YidongApplication.mMark.getAsString(Urls.INDEX_GETHOT);
				Message msg = myHandler.obtainMessage(0, yd);
				myHandler.sendMessage(msg);
			}

			// 启动消息循环
			Looper.myLooper().quit();
			Looper.loop();
		}
	}
}
