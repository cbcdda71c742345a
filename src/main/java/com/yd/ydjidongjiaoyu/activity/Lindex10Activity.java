/*
 * Runs a screen that turns server replies into a rotating banner, a grid of module tiles and a
 * bottom bar, and routes taps on them to other screens. onCreate sends the first requests, and the
 * replies come back through myHandleMessage, keyed by msg.what. Case 5 fills mAdapter.mDatas and
 * hands it to index2 and initBottomBtnData; case 26 fills hDatas and hands it to initViewPager. A
 * background thread advances the banner by posting page numbers to viewHandler, and tile taps run
 * their routing on clickThread, writing shared state such as which and the event id into
 * YidongApplication.App. onCreate needs the views bound in initUI to exist once super.onCreate
 * returns.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.Lindex10Adapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.HotNewsListBean;
import com.yd.ydjidongjiaoyu.beans.ImgBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.beans.LoadingBean;
import com.yd.ydjidongjiaoyu.beans.NewsDetailBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.beans.SearchBean;
import com.yd.ydjidongjiaoyu.google.core.CaptureActivity;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyS;
import com.yd.ydjidongjiaoyu.widget.MyScrollViews;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Lindex10Activity extends BaseActivity   implements OnClickListener{

	/**
	 * Self-reference used as the Context inside anonymous listeners, runnables and dialog
	 * builders, where this would refer to the inner object instead.
	 */
	Lindex10Activity mActivity;
	/**
	 * Holds mDatas, the list of parsed IndexBean modules. Case 5 appends to it, and index2,
	 * initBottomBtnData and the tile click handlers read it by position.
	 */
	Lindex10Adapter mAdapter;
	HotNewsListBean HotNewsListBean;
	LoadingBean cBean;
	NewsListBean  newsListBean;
	NewsDetailBean currentBean;
	MyS GS;
	TextView areaBtn;

	ExpandableListView expandListView;

	boolean  disPlayCacheData = false ;


	ArrayList<HotNewsListBean> hotNewsListDatas=new ArrayList<HotNewsListBean>();
	/**
	 * Banner entries parsed from what-26 replies. initViewPager builds one page per entry and
	 * reads each page's title from here by the same index, so entries and pages must stay in step.
	 */
	ArrayList<SearchBean> hDatas=new ArrayList<SearchBean>();

	/**
	 * Receives only the first title TextView; page changes rewrite that view's text instead of
	 * swapping in the other title views.
	 */
	private ViewGroup group1;
	private RelativeLayout rl;
	private RelativeLayout v;
	private TextView pointTxt;
	/**
	 * One already-shortened title per banner page. Only element 0 is ever attached to the layout;
	 * the rest hold text that onPageSelected copies from.
	 */
	private TextView[] pointTxts;

	/**
	 * Parent for the dot indicators, one ImageView per banner page.
	 */
	private ViewGroup group;
	private ImageView pointView;
	/**
	 * Dot indicators in page order; their count also sets the wrap point for the auto-scroll index
	 * in whatOption.
	 */
	private ImageView[] pointImages;
	/**
	 * Banner page views in page order. AdPageAdapter reads them to add and remove pages, and
	 * whatOption reads their count to wrap the index; the list starts empty, so the pager shows
	 * nothing until initViewPager fills it.
	 */
	ArrayList<View> ad_PageViews = new ArrayList<View>();
	AdPageAdapter adPageAdapter = null;
	private MyViewPager viewPager;
	/**
	 * Position of the most recently selected banner page, written by GuidePageChangeListener.
	 */
	int pageNum = 0;

	/**
	 * Touch state for the banner: false while a finger is down or moving, which makes the
	 * auto-scroll thread wait in 100 ms steps instead of advancing.
	 */
	private boolean isContinue = true;
	/**
	 * Stop flag for the auto-scroll thread. It is volatile so that the write made in onDestroy on
	 * the main thread is seen by the background loop, which then exits.
	 */
	private volatile boolean bannerStopped = false;
	/**
	 * Next page index the auto-scroll thread sends. It is atomic because the background thread
	 * reads and changes it while its value travels to the main thread inside messages.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * Background looper on which tile clicks run their routing, one runnable at a time in tap
	 * order; it is quit in onDestroy.
	 */
	private HandlerThread clickThread;
	private Handler clickHandler;



	private ProgressDialog pd;
	AlertDialog ad = null;

	/**
	 * The field initializer runs while the activity is constructed on the main thread, so this
	 * handler is bound to the main looper. It turns page numbers sent by the auto-scroll thread
	 * into setCurrentItem calls, keeping pager changes on the UI thread.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};

	/**
	 * Screen size in pixels, filled in onCreate before any reply arrives; index2 derives every
	 * banner and tile size from it.
	 */
	private DisplayMetrics dm;
	TextView headTitleTv;

	ImageView btn;

	View regionView;
	GridView gd ;

	static ArrayList<ImgBean> imgList;

	int REL_COLOR = 0;
	/**
	 * Number of tile rows index2 builds for the current module count.
	 */
	int  row =0;
	private LinearLayout mainView1;
	private MyScrollViews mv_lindex;
	private String layout;

	/**
	 * Drawable table; index2 only reads its length into a local.
	 */
	int[] imgs={
			R.drawable.imge1,
			R.drawable.imge2,
			R.drawable.imge3,
			R.drawable.imge4,
			R.drawable.imge5,
			R.drawable.imge6,
			R.drawable.imge7,
			R.drawable.imge8
	};
	LinearLayout mainView;


	TextView loginBtn;
	/**
	 * Reused for two different preference stores: "token_msg" in the token reply and
	 * "app_setting_msg" in the settings reply.
	 */
	SharedPreferences preferences;
	ImageView iv1;
	ImageView iv2;
	ImageView iv3;

	/**
	 * Sets up the click thread and screen metrics, asks for index data, and attaches an empty
	 * banner adapter before asking for banner content. Both network branches call getIndexData;
	 * they differ only in the progress spinner and in how the stored background image is applied.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Started before any tile exists, because every tile listener created in index2 posts to
		// clickHandler. HandlerThread.getLooper blocks until the new thread has prepared its
		// looper, so the handler gets a live looper.
		clickThread = new HandlerThread("Lindex10Click");
		clickThread.start();
		clickHandler = new Handler(clickThread.getLooper());

		// Must be filled before index2 runs, since every tile and banner size is a fraction of
		// these width and height values.
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		layout = YidongApplication.App.getlayout();

		mActivity = this ;
		mAdapter = new Lindex10Adapter(this, gd);

		// With the network reported up, a spinner is shown that myHandleMessage closes when a
		// reply arrives. The offline branch requests the same data without a spinner and applies
		// the stored image through ShowMark instead of setBackground.
		if (net_isOK) {


			showProgress();

			mAdapter.getIndexData();

			if (YidongApplication.App.isimg) {
				YidongApplication.ImageLoader.setBackground(YidongApplication.App.getImg(), rl_lindex);

			}
		} else {

			mAdapter.getIndexData();

			if (YidongApplication.App.isimg) {

				YidongApplication.ImageLoader.ShowMark(YidongApplication.App.getImg(), rl_lindex);
			}
		}

		// Runs after either image branch, whatever isimg was.
		rl_lindex.setBackgroundColor(getResources().getColor(R.color.bg10));

		MyUtil.setViwScroll(viewPager, 2000);
		// Attached while ad_PageViews is still empty, so getCount returns 0 until initViewPager
		// adds pages and calls notifyDataSetChanged.
		adPageAdapter=new AdPageAdapter();
		viewPager.setAdapter(adPageAdapter);
		// Asks for banner content. The 26 passed here is the same value myHandleMessage switches
		// on to parse the banner list and call initViewPager.
		HttpInterface.getindexhot(mActivity, mHandler, 1, 26, "5","","","","","");
	}

	/**
	 * Sends the stored access id and key to request a token. The 1 passed is the msg.what value
	 * whose branch saves the returned appid and token and then reloads index data. The
	 * settings-reply branch calls this, so settings, token and index data arrive in that order.
	 */
	public  void checkLocalMsg(){


		HttpInterface.getToken(this, mHandler, 1, 1, YidongApplication.App.getAccess_id(), YidongApplication.App.getAccess_key());

	}

	private RelativeLayout rl_lindex;
	/**
	 * Binds the views that other methods use: onCreate needs rl_lindex and viewPager, index2 needs
	 * rl and mainView, and initViewPager needs group and group1.
	 */
	@Override
	protected void initUI() {

		rl_lindex = (RelativeLayout) findViewById(R.id.rl_lindex);

		headTitleTv = (TextView) findViewById(R.id.head_title);
		btn = (ImageView) findViewById(R.id.btn);
		btn.setOnClickListener(this);
		View line = findViewById(R.id.line);
		// Sets the divider background to alpha 80 out of 255, about a third opaque.
		line.getBackground().setAlpha(80);


		group1 = (ViewGroup) findViewById(R.id.vg);
		group = (ViewGroup)findViewById(R.id.viewGroup);
		rl = (RelativeLayout) findViewById(R.id.myView);
		v = (RelativeLayout) findViewById(R.id.v);


		mainView = (LinearLayout) findViewById(R.id.main_view);

		mainView1 = (LinearLayout) findViewById(R.id.main_view1);


		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);
		
		loginBtn = (TextView) findViewById(R.id.login);
		
		// onResume relabels the button on every resume from the same current-user check, so
		// whatever is set here is replaced before the user can tap it.
		if (YidongApplication.App.getCurrentBean() != null) {

			loginBtn.setText("登录");
		}

		loginBtn.setOnClickListener(this);


	}


	/**
	 * Keeps the login button in step with the session each time the screen returns, for example
	 * after LoginNewActivity. The label is "注销" (log out) when YidongApplication.App has a current
	 * user and "登录" (log in) otherwise.
	 */
	@Override
	protected void onResume() {
		super.onResume(); 


		if (YidongApplication.App.getCurrentBean() != null) {


			loginBtn.setText("注销");
		}else {
			loginBtn.setText("登录");
		}

	}

	/**
	 * Stops the auto-scroll thread, which notices the flag once its current sleep ends. Then it
	 * drops queued page changes so none reach the pager after teardown, and quits the click
	 * looper, which discards click runnables that have not yet run.
	 */
	@Override
	protected void onDestroy() {
		bannerStopped = true;
		viewHandler.removeCallbacksAndMessages(null);
		if (clickThread != null) {
			clickThread.quit();
		}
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


	/**
	 * Layout inflated for this screen; every id looked up in initUI has to exist in it.
	 */
	@Override
	protected int getLayoutId() {

		return R.layout.activity_lindex8;
	}

	/**
	 * Entry point for every server reply: the payload is the string under "msg" in the message
	 * bundle, and msg.what says which request it answers. A missing or empty payload closes the
	 * spinner and ends handling for any msg.what, so no branch below ever sees empty content.
	 */
	@Override
	protected void myHandleMessage(Message msg) {

		super.myHandleMessage(msg);
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		
		if (content==null||content.equals("")) {
			closeProgress();
			return;
		}

		switch (msg.what) {
			// Share reply; unlike the other branches, this one leaves the progress spinner as it
			// is.
			case 37:
				showShare();
				break;

			// Token reply, a JSON object with "appid" and "token". Both keys are read before
			// anything is stored, so if either is missing, getString throws and the catch skips
			// all saving, the commit and the index reload. Each value that is present is saved to
			// YidongApplication.App and to the preferences only if it is non-empty.
			case 1:


				closeProgress();

				preferences = getSharedPreferences("token_msg", MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();

				try {
					JSONObject json = new JSONObject(content);

					String appid = json.getString("appid");
					String token = json.getString("token");

					if ( appid!= null && appid.length() >0){

						YidongApplication.App.setAppid(appid);
						editor.putString("appid", appid);
						Log.i("chen", "appid:----------> "+appid);
					}
					if ( token!= null && token.length() >0){
						YidongApplication.App.setToken(token);
						editor.putString("token", token);

						Log.i("chen", "token:---------->  saved");
					}

					// commit writes synchronously, so both values are on disk before getIndexData
					// is called again below.
					editor.commit();

					mAdapter.getIndexData();

				} catch (Exception e) {
					e.printStackTrace();
				}


				break;

			// Module-list reply, a JSON array. Each element becomes an IndexBean, and its optional
			// "module" array becomes that bean's list of CustomerNavigationBean items, which the
			// tile click handlers later route on.
			case 5:

				closeProgress();
				try {
					JSONArray jsonArray = new JSONArray(content);

					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject json = jsonArray.getJSONObject(i);
						IndexBean bean = (IndexBean) new JsonObjectParse(
								json.toString(), IndexBean.class)
								.getObj();

						// Elements without a "module" array get no customer list set here; their
						// tiles then depend on whatever JsonObjectParse left in that field.
						if (json.has("module")) {
							JSONArray itemArray = json.getJSONArray("module");
							ArrayList<CustomerNavigationBean> customerList = new ArrayList<CustomerNavigationBean>();

							for (int j = 0; j < itemArray.length(); j++) {

								JSONObject itemJson = itemArray.getJSONObject(j);
								CustomerNavigationBean itemBean = (CustomerNavigationBean) new JsonObjectParse(
										itemJson.toString(),
										CustomerNavigationBean.class)
										.getObj();
								customerList.add(itemBean);
								
								// The item whose id_N is "13137" also sets the app-wide tid and
								// event id; a later match in the same reply overwrites an earlier
								// one.
								if ("13137".equals(itemBean.getId_N())) {
									
									
									YidongApplication.App.setTid(itemBean.getTid_N());
									YidongApplication.App.seteventid(itemBean.getId_N());
								}
							}

							bean.setCustomerData(customerList);
						}

						// Appends without clearing, so a second module reply adds to the modules
						// already held, and index2 and initBottomBtnData then work on the combined
						// list.
						mAdapter.mDatas.add(bean);
					}

					// index2 rebuilds the tile rows from the whole list. The bottom bar then gets
					// the count, which decides how many of its four slots are filled.
					index2(mAdapter.mDatas);

					YidongApplication.App.setIndexBeans(mAdapter.mDatas);
					initBottomBtnData(mAdapter.mDatas.size());

					mAdapter.notifyDataSetChanged();

					// Reads the installed versionCode from this app's own package info. When the
					// style bean has a non-empty version string, that string is parsed into
					// versionCode1; an empty or null string leaves versionCode1 at 0.
					PackageManager packMana = getPackageManager();
					PackageInfo info = null;
					try {
						info = packMana.getPackageInfo(getPackageName(), 0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					//得到当前的版本号
					int currentVersionCode = info.versionCode;

					Log.v("chen", currentVersionCode+"");

					int versionCode1 = 0;

					if (YidongApplication.getInstance_2().getStyleBean() != null) {
						if (YidongApplication.getInstance_2().getStyleBean().getVersionCode() != null
								&& YidongApplication.getInstance_2().getStyleBean().getVersionCode().length() > 0) {

							versionCode1 = Integer.parseInt(YidongApplication.getInstance_2().getStyleBean().getVersionCode());

						}
					}


				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;

			

			// Settings reply: a "color" value, if present, is saved under "appcColor" in
			// "app_setting_msg" and shown in a toast. The spinner is closed and the token request
			// is chained only after a successful parse, so a body that is not a JSON object skips
			// both.
			case 8:

				preferences = getSharedPreferences("app_setting_msg", MODE_PRIVATE) ;
				SharedPreferences.Editor et = preferences.edit();

				try {
					JSONObject js = new JSONObject(content);

					if (js.has("color")) {
						String appcColor = js.getString("color");
						et.putString("appcColor", appcColor);
						et.commit();
						makeToast("app 配置信息保存成功!  color is: "+appcColor);
					}

					closeProgress();

					checkLocalMsg();

				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				break;
				// Banner reply, a JSON array. An empty array leaves the pager blank; otherwise
				// each element is appended to hDatas and initViewPager is called with that list. A
				// parse error shows "数据出错!" (data error).
				case 26:
					closeProgress();
					try {
						JSONArray array=new JSONArray(content);


						if (array.length() > 0) {
							for (int i = 0; i < array.length(); i++) {
								JSONObject obj = array.getJSONObject(i);
								SearchBean indexhot =  (SearchBean) new JsonObjectParse(
										obj.toString(),
										SearchBean.class)
										.getObj();
								hDatas.add(indexhot);
							}
							initViewPager(hDatas);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						makeToast("数据出错!");
					}
					break;
		}


	}

	/**
	 * Builds the banner. It creates one FIT_XY ImageView page per entry, plus a dot and a
	 * shortened title per page. It adds a page-change listener that keeps dot and title in step
	 * and a touch listener that pauses scrolling, then starts a background thread that advances
	 * the page every three seconds.
	 */
	private void initViewPager(ArrayList<SearchBean> hotindex) {

		// This local shadows the field of the same name; the loop reads the list passed in, which
		// the case 26 caller passes as hDatas itself.
		final ArrayList<SearchBean> hotNewsListDatas=hotindex;
		int i;
		for (i = 0; i < hotNewsListDatas.size(); i++) {
			final ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ImageView.ScaleType.FIT_XY);
			final SearchBean hotBean=hotindex.get(i);
			// Pages without an image URL get no image load and stay blank, but they still count as
			// pages and still open the detail screen when tapped.
			if(hotBean.getImgurl() != null && hotBean.getImgurl().length() > 0)
				YidongApplication.AsyncImageLoader.ShowView(hotBean.getImgurl(),appPage);

			// Each page captures its own SearchBean. With the network up, a tap opens
			// SearchNewsDetailActivity with the bean serialized under "SearchBean" plus its id_N
			// and bid_N; otherwise it only shows the network-error toast.
			appPage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {


					if (net_isOK) {
						Intent intent = new Intent(mActivity,SearchNewsDetailActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("SearchBean", hotBean);
						intent.putExtras(b);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("id_N", hotBean.getId_N());
						intent.putExtra("bid_N",hotBean.getBid_N());
						mActivity.startActivity(intent);

					} else {
						Toast.makeText(mActivity,mActivity.getString(R.string.net_error),Toast.LENGTH_LONG).show();
						return;
					}


				}
			});
			ad_PageViews.add(appPage);
		}

		// Sized from ad_PageViews, so there is one dot per page view.
		pointImages = new ImageView[ad_PageViews.size()];

		for (i = 0; i < ad_PageViews.size(); i++) {
			pointView = new ImageView(mActivity);
			pointView.setLayoutParams(new android.view.ViewGroup.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			pointView.setPadding(1, 10, 10, 0);
			pointImages[i] = pointView;
			// The first dot starts with h1, the selected look, and every other dot with h2,
			// matching the pager's initial page 0.
			if (i == 0) {
				pointImages[i].setImageDrawable(getResources().getDrawable(
						R.drawable.h1));
			} else
				pointImages[i].setImageDrawable(getResources().getDrawable(
						R.drawable.h2));

			group.addView(pointImages[i]);
		}

		pointTxts = new TextView[ad_PageViews.size()];

		for (i = 0; i < ad_PageViews.size(); i++) {

			pointTxt = new TextView(mActivity);
			pointTxt.setLayoutParams(new android.view.ViewGroup.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			pointTxt.setPadding(10, 0, 0, 0);
			pointTxt.setTextSize(16);
			pointTxt.setTextColor(Color.WHITE);
			pointTxt.setTypeface(Typeface.SERIF, Typeface.BOLD);

			pointTxts[i] = pointTxt;
			String scrollTextContent;
			// Titles longer than 14 characters are cut to their first 13: a 20-character title
			// shows 13, and a 14-character one shows in full. The text comes from hDatas at the
			// same index, which lines up with the pages when hDatas is the list passed in.
			if (i == 0) {
				if (hDatas.get(0).getTitle().length()>14){
					scrollTextContent=hDatas.get(0).getTitle().substring(0,13);
					pointTxts[0].setText(scrollTextContent);
				}else{
					pointTxts[0].setText(hDatas.get(0).getTitle());
				}
			}
			else {
				if (hDatas.get(i).getTitle().length()>14){
					scrollTextContent=hDatas.get(i).getTitle().substring(0,13);
					pointTxts[i].setText(scrollTextContent);
				}else{
					pointTxts[i].setText(hDatas.get(i).getTitle());
				}

			}
		}

		// Only the first title view goes into the layout; the others stay detached and act as text
		// sources for onPageSelected.
		group1.addView(pointTxts[0]);
		adPageAdapter.notifyDataSetChanged();
		// The first title's text is passed separately because onPageSelected overwrites
		// pointTxts[0]; this copy is what restores it when page 0 comes back.
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(pointTxts,
				pointImages,pointTxts[0].getText()));

		// 滚动控制
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			// Down and move pause the auto-scroll; up and every other action resume it. Returning
			// false leaves the event unconsumed, so the pager still performs the swipe.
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

		// Each call starts a new auto-scroll thread. While running, it sends the current index to
		// viewHandler and then sleeps three seconds in whatOption; during a touch it sleeps in 100
		// ms steps instead. It ends only when onDestroy sets bannerStopped.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!bannerStopped) {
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
	 * Moves the auto-scroll index one page forward, wraps it, then holds the banner thread for
	 * 3000 ms. With four pages the sent indices run 0, 1, 2, 3; then 4 exceeds the last index 3
	 * and becomes 4 - 4 = 0. An interrupt only cuts the pause short.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() > pointImages.length-1) {
			what.getAndAdd(-ad_PageViews.size());
		}
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
	}



	/**
	 * Serves the prebuilt views in ad_PageViews by position instead of inflating pages.
	 * instantiateItem adds the stored view to the pager and returns it as the page key,
	 * isViewFromObject matches by identity, and destroyItem detaches the same view so it can be
	 * added again later.
	 */
	class AdPageAdapter extends PagerAdapter {
		public AdPageAdapter(){

		}
		public int getCount() {
			// The page count tracks ad_PageViews, so the pager grows once initViewPager fills the
			// list and calls notifyDataSetChanged.
			return ad_PageViews != null ? ad_PageViews.size() : 0;
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		public void setPosition(int position) {
		}

		/**
		 * The inherited result is POSITION_UNCHANGED, so notifyDataSetChanged keeps pages that are
		 * already shown in place rather than rebinding them.
		 */
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View view, int position, Object arg2) {
			((ViewPager) view).removeView(ad_PageViews.get(position));
		}

		@Override
		public Object instantiateItem(View view, int position) {
			((ViewPager) view).addView(ad_PageViews.get(position));
			return ad_PageViews.get(position);
		}
		@Override
		public void finishUpdate(View arg0) {
		}
		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}
		/**
		 * Returning null gives the pager no adapter state to keep, and restoreState ignores
		 * whatever it receives.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}
		@Override
		public void startUpdate(View arg0) {
		}
	}

	/**
	 * Keeps the single visible title and the dots in step with the selected banner page, using its
	 * own references to the title and dot arrays built in initViewPager.
	 */
	public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		TextView[] pointTxts;
		ImageView[] pointImages;
		CharSequence title;

		public GuidePageChangeListener(TextView[] pointTxts,
									   ImageView[] pointImages, CharSequence charSequence) {
			this.pointTxts = pointTxts;
			this.pointImages = pointImages;
			this.title = charSequence;
		}

		public void onPageScrollStateChanged(int arg0) {
		}
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		/**
		 * Page 0 restores the saved first title, because later pages have overwritten
		 * pointTxts[0]. Other pages copy the text of their detached title view into pointTxts[0]:
		 * selecting page 2 shows the third title, and going back to 0 shows the first again.
		 */
		public void onPageSelected(int position) {
			pageNum = position;

			if (position == 0) {
				pointTxts[0].setText(this.title);
			} else {
				pointTxts[0].setText(pointTxts[position].getText());
			}

			// Every pass marks the selected dot with h1 and each other dot with h2, so after the
			// loop exactly one dot shows h1.
			for (int i = 0; i < pointImages.length; i++) {
				pointImages[position].setImageDrawable(getResources()
						.getDrawable(R.drawable.h1));
				if (position != i) {
					pointImages[i].setImageDrawable(getResources()
							.getDrawable(R.drawable.h2));
				}
			}
		}

	}

	/**
	 * Asks whether to update. On confirm it reads the APK address from the style bean and starts
	 * UpdateService with it under "url"; cancel only closes the dialog.
	 */
	public void showUpdateDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle("提示");
		builder.setMessage("发现新版本,是否更新?");

		builder.setPositiveButton("确定",new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog,int which) {
				//调用下载更新

				String mApkAddress = YidongApplication.getInstance_2()
						.getStyleBean().getApk_url();
				Log.w("tag", mApkAddress);

				pd = new ProgressDialog(mActivity);
				pd.setTitle("正在下载");
				pd.setMessage("请稍后。。。");
				pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);

				Intent i = new Intent(mActivity,UpdateService.class);
				i.putExtra("url", mApkAddress);
				startService(i);

			}
		});

		builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog,int which) {

			}
		});

		builder.create().show();
	}

	/**
	 * 处理模块按钮的数据
	 */
	public void initBottomBtnData(int size) {

		// size is the number of modules. Sizes 1 to 3 fill that many bottom slots, and 4 or more
		// fill exactly four. Slot k shows drawable bottom(k+1)_normal and the name of the module
		// at index k-1, and sets its App flag and index bean. Zero hides bottomLay. The flags are
		// only ever set true here, and the tile click handlers read them to choose which. icon0
		// gets its image in every case.
		icon0.setImageResource(R.drawable.bottom1_normal);

		if (size == 1) {

			// One module fills only the first slot, so tv1 shows mDatas.get(0).getName() and icon1
			// shows bottom2_normal.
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

		} else if(size == 2){

			// Two modules fill slots one and two; slots three and four keep their layout defaults.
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

		}else if (size == 3) {

			// Three modules fill slots one to three, with icon3 using bottom4_normal and tv3 the
			// third module's name.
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

		} else if (size >= 4){

			// Four or more modules fill only the first four slots; a fifth or later module appears
			// in the tile grid but not in the bottom bar.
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

			// Reached only for zero, because the caller passes a list size; the whole bottom bar
			// is hidden.
			bottomLay.setVisibility(View.GONE);
		}
	}

	
	/**
	 * Intercepts the back key and shows a confirmation dialog, returning true so the default back
	 * action does not finish this screen. Confirming calls YidongApplication.App.finishActivity,
	 * and "再看看" (keep browsing) just closes the dialog. Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			//点击BACK返回键询问用户确定退出应用程序

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("消息");
			alertDialog.setMessage("确认退出!");
			alertDialog.setNegativeButton("再看看", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});

			alertDialog.setPositiveButton("确认",new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					YidongApplication.App.finishActivity();
				}
			});
			alertDialog.show();
			return true;

		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Handles the login button and the search button; any other view id is ignored.
	 */
	@Override
	public void onClick(View v) {


		switch (v.getId()) {


			// Both checks must pass: MyUtil.checkNet and the net_isOK flag. A logged-in user is
			// first logged out by clearing the current user and personal info. In either case
			// LoginNewActivity then opens, with this class named as the screen to return to after
			// login.
			case R.id.login:

				if (!MyUtil.checkNet(mActivity)) {
					makeToast("网络不给力，请检查网络");
					return;
				}

				if (net_isOK) {

					if (YidongApplication.App.getCurrentBean() != null) {

						//注销操作
						YidongApplication.App.setCurrentBean(null);
						YidongApplication.App.setPesernInfo(null);

						makeToast("注销成功!");

					}


					Intent intent = new Intent(mActivity, LoginNewActivity.class);
					intent.putExtra("login_success_activity", Lindex10Activity.class.getName());
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				} else {

					Toast.makeText(mActivity,mActivity.getString(R.string.net_error),Toast.LENGTH_LONG).show();
					return;
				}

				break;

			// After the same network check used for login, opens SearchActivity with an empty
			// "input" and "TAG" set to "0".
			case R.id.btn:
				if (!MyUtil.checkNet(mActivity)) {
					makeToast("网络不给力，请检查网络");
					return;
				}

				Intent in = new Intent(mActivity, SearchActivity.class);


				String inpurStr = "";

				if (in != null) {

					Bundle bu = new Bundle();

					in.putExtra("input", inpurStr);
					in.putExtra("TAG", "0");

					mActivity.startActivity(in);
					mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}

				break;

			default:
				break;
		}
	}

	/**
	 * Rebuilds the module tiles inside mainView from the module list. Rows alternate between one
	 * large tile and up to three small ones, filled in list order, and each tile gets a click
	 * listener that routes on its first customer item.
	 */
	private void index2(ArrayList<IndexBean> indexDatas){

		// rl gets full width and 7/16 of the screen height; on a 1920-pixel-high screen that is
		// 840 pixels.
		rl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dm.heightPixels * 7/16));

		// Clearing first lets a later module reply rebuild the grid instead of stacking a second
		// copy under the first.
		mainView.removeAllViews();

		// Each full group of four modules needs two rows, one large and one small. A remainder of
		// 1 adds a large row, and a remainder of 2 or 3 adds a large and a small row. Sizes 4, 5,
		// 6 and 7 give 2, 3, 4 and 4 rows; with 6, the rows hold module 0, modules 1 to 3, module
		// 4 and module 5.
		if(mAdapter.mDatas.size() % 4 == 0){
			row = mAdapter.mDatas.size() /4 * 2 ;
		}else if (mAdapter.mDatas.size() % 4 == 1) {
			row = mAdapter.mDatas.size() /4 * 2 + 1;
		}else{
			row = mAdapter.mDatas.size() /4 * 2 + 2;
		}

		Log.w("ROW", row+"");

		// Even rows hold one large item, odd rows hold up to three small items
		int n = 0;

		// n is not reset per row; it carries across rows, so each module is placed once, in list
		// order.
		for (int i = 0; i < row; i++) {

			LinearLayout layitem = new LinearLayout(mActivity);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			param.width = dm.widthPixels;

			// Even rows are one fifth of the screen height, and odd rows one twelfth with 10-pixel
			// side margins; on a 1920-pixel-high screen that is 384 and 160 pixels.
			if (i%2 == 0) {

				param.height = dm.heightPixels/5;
			}else{

				param.setMargins(10, 0, 10, 0);
				param.height = dm.heightPixels/12;
			}
			layitem.setLayoutParams(param);
			layitem.setOrientation(LinearLayout.HORIZONTAL);

			if (i%2 == 0) {

				for (int j = 0; j < 1; j++) {

					// If n has run past the list end, the guard leaves the row empty rather than
					// reading out of range.
					if (n < mAdapter.mDatas.size()) {

						final IndexBean bean = indexDatas.get(n);

						View  view ;

						// Large rows alternate layouts: rows 0, 4 and 8 use item_10, while rows 2,
						// 6 and 10 use item10_b.
						if((i+1) % 4 == 1){
							 view = LayoutInflater.from(mActivity).inflate(R.layout.item_10, null);
						}else{
							 view = LayoutInflater.from(mActivity).inflate(R.layout.item10_b, null);
						}

						// The width starts at 0 but is then set to the full screen width, with
						// height one fifth of the screen, a 3-pixel top margin and weight 1.
						ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.width = dm.widthPixels;
						layoutParams.height = dm.heightPixels/5;
						((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 3, 0, 0);

						((LinearLayout.LayoutParams) layoutParams).weight = 1.0f;

						// n moves on as soon as the module is taken, before the view is filled.
						n++;
						view.setLayoutParams(layoutParams);
						ImageView img = (ImageView) view.findViewById(R.id.iv2);
						RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.rl_bg);

						ImageView view1 = (ImageView) view.findViewById(R.id.iv_img);



						int length = imgs.length;

						TextView txt = (TextView) view.findViewById(R.id.tv1);
						txt.setTextSize(22.0f);
						txt.setText(bean.getName());

						// Online, the icon URL is always loaded. Offline, it is loaded only when
						// mMark already holds a bitmap for that URL, so uncached icons stay empty.
						if (bean.getIcon() != null && bean.getIcon().length() > 0) {

							if (MyUtil.checkNet(this)){
								YidongApplication.ImageLoader.setUSBackground(bean.getIcon(), img);
							}else {
								if (YidongApplication.mMark.getAsBitmap(bean.getIcon()) != null) {
									YidongApplication.ImageLoader.setUSBackground(bean.getIcon(), img);
								}
							}
						}
						// The listener keeps one intent field for all taps on this tile, and each
						// branch below assigns it before the shared launch at the end.
						view.setOnClickListener(new OnClickListener() {

							Intent intent = null;

							@Override
							public void onClick(View v) {

								// Hands the routing to clickThread, so tid checks and activity
								// starts run off the main thread in tap order.
								clickHandler.post(new Runnable(){
									@Override
									public void run() {

										// net_isOK is read when the runnable runs on clickThread,
										// not at the moment of the tap.
										if(net_isOK){

											// Only the first customer item decides the route: its
											// id_N becomes the app-wide event id, and its tid_N
											// picks the target. A module with a null or empty list
											// shows "该模块没有数据" (this module has no data).
											if (bean.getCustomerData() != null && bean.getCustomerData().size() > 0) {

												YidongApplication.App.seteventid(bean.getCustomerData().get(0).getId_N());

												String tid = bean.getCustomerData().get(0).getTid_N();

												// Each routed branch first sets which to the number
												// of the first of isOne, isTwo, isThree and isFour
												// that returns true, or to 0 when none does.
												if (tid.equals("1")) { // 新闻



													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}

													// With style "2" and more than one customer item,
													// the target is NavigationColumnActivity; otherwise,
													// including any other style, it is NewsActivity.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {
															intent = new Intent( mActivity, NewsActivity.class);
														}
													}else {

														intent = new Intent( mActivity, NewsActivity.class);
													}

												}
												else if (tid.equals("27")) {//视频
													
													// Same which step and style rule as the first
													// branch, with VideoModelActivity as the single-item
													// target.
													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}


													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {

															intent = new Intent( mActivity, VideoModelActivity.class);
														}
													}else {
														
														intent = new Intent( mActivity, VideoModelActivity.class);
													}
													
													
												} else if (tid.equals("26")) {//社群
													
													// Same style rule, with CircleActivity as the
													// single-item target.
													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}


													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {

															intent = new Intent( mActivity, CircleActivity.class);
														}
													}else {
														
														
														intent = new Intent( mActivity, CircleActivity.class);
													}

												} else if (tid.equals("21")){ // 分享

													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}


													// This branch calls HttpInterface.getIndexShare and
													// assigns no intent of its own.
													HttpInterface.getIndexShare(mActivity);
												} else if(tid.equals("22")) { // 收藏

													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}


													// Starts CollectionActivity directly, so the
													// customer list, brandid and name extras added at
													// the end are not passed to it.
													Intent intent3 = new Intent(mActivity, CollectionActivity.class) ;
													mActivity.startActivity(intent3);
													mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

												} else if(tid.equals("25")) { // 扫一扫

													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}


													// Starts CaptureActivity directly, without the
													// shared extras.
													Intent in2 = new Intent(mActivity, CaptureActivity.class) ;

													mActivity.startActivity(in2);
													mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

												}else if( tid.equals("23") ){


													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}

													// Same style rule, with DiyInfoActivity as the
													// single-item target.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {

															intent = new Intent( mActivity, DiyInfoActivity.class);
														}
													}else {
														intent = new Intent( mActivity, DiyInfoActivity.class);
													}

												}else if(tid.equals("24")){

													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}

													// A fresh key from MyUtil.generateCarKey goes to
													// ShoppingCarActivity under "cartkey", and that
													// activity is started directly.
													String cartkey = MyUtil.generateCarKey();
													Intent i = new Intent( mActivity, ShoppingCarActivity.class);
													i.putExtra("cartkey", cartkey);
													mActivity.startActivity(i);
													mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

												} else if (tid.equals("2")) {  // 相册


													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}

													// Same style rule, with AlbumActivity as the
													// single-item target.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {
															intent = new Intent( mActivity, AlbumActivity.class);
														}
													}else {
														intent = new Intent( mActivity, AlbumActivity.class);
													}


												}else if(tid.equals("3")){   //商品管理

													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}

													// Always CommodityActivity, with no style check.
													intent = new Intent( mActivity, CommodityActivity.class);

												}else if(tid.equals("31")){


													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}

													// Starts MyWebViewActivity with "ZXing" set to "31"
													// and returns at once, so the shared extras are
													// never added.
													intent = new Intent( mActivity, MyWebViewActivity.class);
													intent.putExtra("ZXing", "31");

													startActivity(intent);
													overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

													return;
												}else if (tid.equals("4")) { // 报名

													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}


													// Same style rule, with SignUpActivity as the
													// single-item target.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {
															intent = new Intent(mActivity,  SignUpActivity.class);
														}
													}else {
														intent = new Intent(mActivity,  SignUpActivity.class);
													}

												}else if (tid.equals("5")) {  //优惠券

													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}


													// Same style rule, with CouponListActivity as the
													// single-item target.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {

															intent = new Intent(mActivity,  CouponListActivity.class);
														}
													}else {
														intent = new Intent(mActivity,  CouponListActivity.class);
													}


												}else if (tid.equals("6")) {    // 地址

													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}

													// Same style rule, with MyMapActivity as the
													// single-item target.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {

															intent = new Intent( mActivity,  MyMapActivity.class);
														}
													}else {
														intent = new Intent( mActivity,  MyMapActivity.class);
													}


												}else if(tid.equals("7")){    //拨号短信


													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}

													// Same style rule, with SmsActivity as the
													// single-item target.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {
															intent = new Intent(mActivity, SmsActivity.class);
														}
													}else {
														intent = new Intent(mActivity, SmsActivity.class);
													}


												}else if (tid.equals("8")) { // 关于

													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}

													// Same style rule, with AboutUsActivity as the
													// single-item target.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {
															intent = new Intent(mActivity, AboutUsActivity.class);
														}
													}else {
														intent = new Intent(mActivity, AboutUsActivity.class);
													}


												}else if(tid.equals("9")){

												}else if(tid.equals("10")) {

													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}

													// Same style rule, with AskActivity as the
													// single-item target.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {

															intent = new Intent( mActivity, AskActivity.class);
														}
													}else {

														intent = new Intent( mActivity, AskActivity.class);
													}


												}else if(tid.equals("11")){

													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}

													// Same style rule, with OnlineServiceActivity as the
													// single-item target.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {

															intent = new Intent(mActivity, OnlineServiceActivity.class);
														}

													}else {

														intent = new Intent(mActivity, OnlineServiceActivity.class);
													}



												}else if(tid.equals("12")){

													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}


													// Always NewsCommentActivity, with no style check.
													intent = new Intent(mActivity, NewsCommentActivity.class);


												}else if(tid.equals("13")){

													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}

													// Same style rule, with FAQActivity as the
													// single-item target.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {
															intent = new Intent(mActivity, FAQActivity.class);
														}
													}else {
														intent = new Intent(mActivity, FAQActivity.class);
													}

												}else if(tid.equals("14")){

													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}

													// Opens SearchActivity through the shared launch, so
													// unlike the search button it also receives the
													// module's extras.
													intent = new Intent(mActivity, SearchActivity.class);
												}else if (tid.equals("17")){

													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}


													// Same style rule, with OnePagerActivity as the
													// single-item target.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {

															intent = new Intent(mActivity, OnePagerActivity.class);
														}

													}else {
														intent = new Intent(mActivity, OnePagerActivity.class);
													}
												}else if(tid.equals("18")){

													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}


													// Always AdListActivity, with no style check.
													intent = new Intent(mActivity, AdListActivity.class);

												}else if(tid.equals("15")){
													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}

													// Same style rule, with DiyActivity as the
													// single-item target.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {
															intent = new Intent(mActivity, DiyActivity.class);
														}
													}else {
														intent = new Intent(mActivity, DiyActivity.class);
													}
												}else if(tid.equals("19")){

													// Needs a logged-in user. Without one,
													// LoginNewActivity opens with IndexActivity named as
													// the screen after login, and the runnable returns;
													// with one, which is set and
													// IndividualCenterActivity is chosen.
													if(YidongApplication.App.getCurrentBean() == null){

														Intent intent1 = new Intent(mActivity, LoginNewActivity.class);
														intent1.putExtra("login_success_activity", IndexActivity.class.getName());
														mActivity.startActivity(intent1);
														mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
														return;

													}else{

														if (YidongApplication.App.isOne()) {
															
															if (YidongApplication.App.isOne()) {
																
																YidongApplication.App.which = 1;
															}
														} else if (YidongApplication.App.isTwo()) {
															
															YidongApplication.App.which = 2;
														} else if(YidongApplication.App.isThree()){
															
															YidongApplication.App.which = 3;
															
														}else if(YidongApplication.App.isFour()){
															
															YidongApplication.App.which = 4;
														} else {
															
															YidongApplication.App.which = 0;
														}

														intent = new Intent(mActivity, IndividualCenterActivity.class);
													}

												}else if(tid.equals("29")){

													// Logged-in users go to DescriptionActivity, others
													// to GoLogingActivity. which is updated only on the
													// logged-in path, while the style-"2" rule applies
													// on both paths.
													if(YidongApplication.App.getCurrentBean() != null) {

														if (YidongApplication.App.isOne()) {
															
															if (YidongApplication.App.isOne()) {
																
																YidongApplication.App.which = 1;
															}
														} else if (YidongApplication.App.isTwo()) {
															
															YidongApplication.App.which = 2;
														} else if(YidongApplication.App.isThree()){
															
															YidongApplication.App.which = 3;
															
														}else if(YidongApplication.App.isFour()){
															
															YidongApplication.App.which = 4;
														} else {
															
															YidongApplication.App.which = 0;
														}

														if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

															if (bean.getCustomerData().size() > 1) {

																intent = new Intent(mActivity, NavigationColumnActivity.class);
															}else {
																intent = new Intent(mActivity, DescriptionActivity.class);
															}
														}else {
															intent = new Intent(mActivity, DescriptionActivity.class);
														}
													}else{

														if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

															if (bean.getCustomerData().size() > 1) {

																intent = new Intent(mActivity, NavigationColumnActivity.class);
															}else {
																intent = new Intent(mActivity, GoLogingActivity.class);
															}
														}else {
															intent = new Intent(mActivity, GoLogingActivity.class);

														}
													}

												}else if(tid.equals("20")){

													if (YidongApplication.App.isOne()) {
														
														if (YidongApplication.App.isOne()) {
															
															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {
														
														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){
														
														YidongApplication.App.which = 3;
														
													}else if(YidongApplication.App.isFour()){
														
														YidongApplication.App.which = 4;
													} else {
														
														YidongApplication.App.which = 0;
													}

													// Same cart flow as the "24" branch: a new cart key
													// and a direct start of ShoppingCarActivity.
													String cartkey = MyUtil.generateCarKey();
													Intent i = new Intent( mActivity, ShoppingCarActivity.class);
													i.putExtra("cartkey", cartkey);
													mActivity.startActivity(i);
													mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
												}else if(!bean.getCustomerData().get(0).getTid_N().equals("15")){

													// tid is the first item's tid_N, and "15" was
													// already matched above, so every tid not handled so
													// far reaches these checks; "102" opens
													// JZMapActivity.
													if (tid.equals("102")) {

														if (YidongApplication.App.isOne()) {
															
															if (YidongApplication.App.isOne()) {
																
																YidongApplication.App.which = 1;
															}
														} else if (YidongApplication.App.isTwo()) {
															
															YidongApplication.App.which = 2;
														} else if (YidongApplication.App.isThree()) {
															
															YidongApplication.App.which = 3;

														} else if (YidongApplication.App.isFour()) {
															
															YidongApplication.App.which = 4;
														} else {
															
															YidongApplication.App.which = 0;
														}

														intent = new Intent(mActivity, JZMapActivity.class);

													}else if(tid.equals("101")){
														if (YidongApplication.App.isOne()) {
															
															if (YidongApplication.App.isOne()) {
																
																YidongApplication.App.which = 1;
															}
														} else if (YidongApplication.App.isTwo()) {
															
															YidongApplication.App.which = 2;
														} else if(YidongApplication.App.isThree()){
															
															YidongApplication.App.which = 3;
															
														}else if(YidongApplication.App.isFour()){
															
															YidongApplication.App.which = 4;
														} else {
															
															YidongApplication.App.which = 0;
														}

														// "101" opens ForumActivity, with no style check.
														intent = new Intent(mActivity, ForumActivity.class);

													}else if(tid.equals("16")){

														if (YidongApplication.App.isOne()) {
															
															if (YidongApplication.App.isOne()) {
																
																YidongApplication.App.which = 1;
															}
														} else if (YidongApplication.App.isTwo()) {
															
															YidongApplication.App.which = 2;
														} else if(YidongApplication.App.isThree()){
															
															YidongApplication.App.which = 3;
															
														}else if(YidongApplication.App.isFour()){
															
															YidongApplication.App.which = 4;
														} else {
															
															YidongApplication.App.which = 0;
														}


														// "16" follows the style rule, with ShengHuoActivity
														// as the single-item target.
														if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

															if (bean.getCustomerData().size() > 1) {

																intent = new Intent(mActivity, NavigationColumnActivity.class);
															}else {
																intent = new Intent(mActivity, ShengHuoActivity.class);
															}
														}else {
															intent = new Intent(mActivity, ShengHuoActivity.class);
														}

													}else if(tid.equals("103")){
														
														if (YidongApplication.App.isOne()) {
															
															if (YidongApplication.App.isOne()) {
																
																YidongApplication.App.which = 1;
															}
														} else if (YidongApplication.App.isTwo()) {
															
															YidongApplication.App.which = 2;
														} else if(YidongApplication.App.isThree()){
															
															YidongApplication.App.which = 3;
															
														}else if(YidongApplication.App.isFour()){
															
															YidongApplication.App.which = 4;
														} else {
															
															YidongApplication.App.which = 0;
														}
														// "103" opens XinxiIndexActivity, with no style
														// check.
														intent = new Intent(mActivity, XinxiIndexActivity.class);

														
													}
													else {

														// Any other tid shows a toast naming it ("没有找到系统模型",
														// no matching system model) and stops without
														// launching.
														Toast.makeText(mActivity,"id为: "+tid+"  没有找到系统模型",Toast.LENGTH_LONG).show();
														return ;
													}
												}

												// Shared launch for branches that set intent. It
												// carries the module's whole customer list under
												// "data", an empty "brandid" and the module name
												// under "name", followed by the zoom transition.
												if (intent != null) {

													Bundle b = new Bundle() ;

													b.putSerializable("data", bean.getCustomerData());

													intent.putExtras(b);
													intent.putExtra("brandid", "");
													intent.putExtra("name", bean.getName());
													mActivity.startActivity(intent);

													mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

												}

											}else {
												// Reached when the module has no customer items, so
												// there is nothing to route on.
												Toast.makeText(mActivity,"该模块没有数据",Toast.LENGTH_LONG).show();
											}
										}else {
											Toast.makeText(mActivity,mActivity.getString(R.string.net_error),Toast.LENGTH_LONG).show();
										}



									}
								});
							}
						});

						layitem.addView(view);
					}
				}
			}else{


				// Small rows place up to three modules side by side. The n guard stops early when
				// the list runs out, as in the last row for sizes 6 and 7.
				for (int j = 0; j < 3; j++) {

					if (n < mAdapter.mDatas.size()) {

						final IndexBean bean = indexDatas.get(n);
						Log.w("下标", n+"");
						View  view = LayoutInflater.from(mActivity).inflate(R.layout.bgrid10, null);
						// Each small tile has weight 1, a width then set to a third of the screen
						// width, and a height of one twelfth; with 2-pixel side and 3-pixel top
						// margins, a 1080×1920 screen starts each tile at 360×160 pixels.
						ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
						layoutParams.width = dm.widthPixels / 3;
						layoutParams.height = dm.heightPixels/12;
						n++;
						((ViewGroup.MarginLayoutParams) layoutParams).setMargins(2, 3, 2, 0);
						view.setLayoutParams(layoutParams);

						ImageView img = (ImageView) view.findViewById(R.id.lay1_img);
						RelativeLayout line = (RelativeLayout)view.findViewById(R.id.line);
						// The divider inside each small tile gets the fixed colour #DCE7E9.
						line.setBackgroundColor(Color.parseColor("#DCE7E9"));

						TextView txt = (TextView) view.findViewById(R.id.lay1_txt);

						txt.setText(bean.getName());

						// Online, icons load through AsyncImageLoader.ShowViews; offline, ShowMark
						// runs only when mMark already has that URL cached.
						if (bean.getIcon() != null && bean.getIcon().length() > 0) {


							if (MyUtil.checkNet(this)){

								YidongApplication.AsyncImageLoader.ShowViews(bean.getIcon(), img);
							}else {
								if (YidongApplication.mMark.getAsBitmap(bean.getIcon()) != null) {

									YidongApplication.AsyncImageLoader.ShowMark(bean.getIcon(), img);
								}
							}

						}

						// Repeats the large-tile routing for small tiles, so a change to one tree
						// has to be made in the other for both tile sizes to behave alike.
						view.setOnClickListener(new OnClickListener() {

							Intent intent = null;

							@Override
							public void onClick(View v) {

								// As with large tiles, the decision runs on clickThread, in tap
								// order.
								clickHandler.post(new Runnable(){
									@Override
									public void run() {

										if(net_isOK){

											// A module with a null or empty customer list falls
											// through to the no-data toast below.
											if (bean.getCustomerData() != null && bean.getCustomerData().size() > 0) {

												YidongApplication.App.seteventid(bean.getCustomerData().get(0).getId_N());

												String tid = bean.getCustomerData().get(0).getTid_N();

												// Each branch repeats the which step from the
												// large-tile tree before choosing a target.
												if (tid.equals("1")) { // 新闻



													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}

													// Style "2" with several customer items opens
													// NavigationColumnActivity; otherwise NewsActivity.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {
															intent = new Intent( mActivity, NewsActivity.class);
														}
													}else {

														intent = new Intent( mActivity, NewsActivity.class);
													}

												}
												else if (tid.equals("27")) {//视频

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}


													// Same style rule, with VideoModelActivity as the
													// single-item target.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {

															intent = new Intent( mActivity, VideoModelActivity.class);
														}
													}else {

														intent = new Intent( mActivity, VideoModelActivity.class);
													}


												} else if (tid.equals("26")) {//社群

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}


													// Same style rule, with CircleActivity as the
													// single-item target.
													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {

															intent = new Intent( mActivity, CircleActivity.class);
														}
													}else {


														intent = new Intent( mActivity, CircleActivity.class);
													}

												} else if (tid.equals("21")){ // 分享

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}


													// Calls HttpInterface.getIndexShare instead of
													// choosing an activity here.
													HttpInterface.getIndexShare(mActivity);
												} else if(tid.equals("22")) { // 收藏

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}


													// Started directly, so none of the shared extras
													// reach CollectionActivity.
													Intent intent3 = new Intent(mActivity, CollectionActivity.class) ;
													mActivity.startActivity(intent3);
													mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

												} else if(tid.equals("25")) { // 扫一扫

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}


													// Started directly, without the shared extras.
													Intent in2 = new Intent(mActivity, CaptureActivity.class) ;

													mActivity.startActivity(in2);
													mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

												}else if( tid.equals("23") ){


													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}

													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {

															intent = new Intent( mActivity, DiyInfoActivity.class);
														}
													}else {
														intent = new Intent( mActivity, DiyInfoActivity.class);
													}

												}else if(tid.equals("24")){

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}

													// A new cart key per tap is passed under "cartkey".
													String cartkey = MyUtil.generateCarKey();
													Intent i = new Intent( mActivity, ShoppingCarActivity.class);
													i.putExtra("cartkey", cartkey);
													mActivity.startActivity(i);
													mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

												} else if (tid.equals("2")) {  // 相册


													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}

													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {
															intent = new Intent( mActivity, AlbumActivity.class);
														}
													}else {
														intent = new Intent( mActivity, AlbumActivity.class);
													}


												}else if(tid.equals("3")){   //商品管理

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}

													// Always CommodityActivity, regardless of style.
													intent = new Intent( mActivity, CommodityActivity.class);

												}else if(tid.equals("31")){


													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}

													// Returns right after starting, skipping the shared
													// launch.
													intent = new Intent( mActivity, MyWebViewActivity.class);
													intent.putExtra("ZXing", "31");

													startActivity(intent);
													overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

													return;
												}else if (tid.equals("4")) { // 报名

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}


													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {
															intent = new Intent(mActivity,  SignUpActivity.class);
														}
													}else {
														intent = new Intent(mActivity,  SignUpActivity.class);
													}

												}else if (tid.equals("5")) {  //优惠券

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}


													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {

															intent = new Intent(mActivity,  CouponListActivity.class);
														}
													}else {
														intent = new Intent(mActivity,  CouponListActivity.class);
													}
												}else if (tid.equals("6")) {    // 地址

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}

													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {

															intent = new Intent( mActivity,  MyMapActivity.class);
														}
													}else {
														intent = new Intent( mActivity,  MyMapActivity.class);
													}


												}else if(tid.equals("7")){    //拨号短信


													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}

													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {
															intent = new Intent(mActivity, SmsActivity.class);
														}
													}else {
														intent = new Intent(mActivity, SmsActivity.class);
													}


												}else if (tid.equals("8")) { // 关于

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}

													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {
															intent = new Intent(mActivity, AboutUsActivity.class);
														}
													}else {
														intent = new Intent(mActivity, AboutUsActivity.class);
													}


												}else if(tid.equals("9")){

												}else if(tid.equals("10")) {

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}

													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {

															intent = new Intent( mActivity, AskActivity.class);
														}
													}else {

														intent = new Intent( mActivity, AskActivity.class);
													}


												}else if(tid.equals("11")){

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}

													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {

															intent = new Intent(mActivity, OnlineServiceActivity.class);
														}

													}else {

														intent = new Intent(mActivity, OnlineServiceActivity.class);
													}


												}else if(tid.equals("12")){

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}


													// Always NewsCommentActivity, regardless of style.
													intent = new Intent(mActivity, NewsCommentActivity.class);


												}else if(tid.equals("13")){

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}

													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {
															intent = new Intent(mActivity, FAQActivity.class);
														}
													}else {
														intent = new Intent(mActivity, FAQActivity.class);
													}

												}else if(tid.equals("14")){

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}

													// SearchActivity receives the module's extras
													// through the shared launch.
													intent = new Intent(mActivity, SearchActivity.class);
												}else if (tid.equals("17")){

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}


													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {

															intent = new Intent(mActivity, OnePagerActivity.class);
														}

													}else {
														intent = new Intent(mActivity, OnePagerActivity.class);
													}
												}else if(tid.equals("18")){

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}


													// Always AdListActivity, regardless of style.
													intent = new Intent(mActivity, AdListActivity.class);

												}else if(tid.equals("15")){
													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}

													if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

														if (bean.getCustomerData().size() > 1) {

															intent = new Intent(mActivity, NavigationColumnActivity.class);
														}else {
															intent = new Intent(mActivity, DiyActivity.class);
														}
													}else {
														intent = new Intent(mActivity, DiyActivity.class);
													}
												}else if(tid.equals("19")){

													// Without a logged-in user, this opens login with
													// IndexActivity as the follow-up screen and stops.
													if(YidongApplication.App.getCurrentBean() == null){

														Intent intent1 = new Intent(mActivity, LoginNewActivity.class);
														intent1.putExtra("login_success_activity", IndexActivity.class.getName());
														mActivity.startActivity(intent1);
														mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
														return;

													}else{

														if (YidongApplication.App.isOne()) {

															if (YidongApplication.App.isOne()) {

																YidongApplication.App.which = 1;
															}
														} else if (YidongApplication.App.isTwo()) {

															YidongApplication.App.which = 2;
														} else if(YidongApplication.App.isThree()){

															YidongApplication.App.which = 3;

														}else if(YidongApplication.App.isFour()){

															YidongApplication.App.which = 4;
														} else {

															YidongApplication.App.which = 0;
														}

														intent = new Intent(mActivity, IndividualCenterActivity.class);
													}

												}else if(tid.equals("29")){

													// Logged-in users get DescriptionActivity and a new
													// which; others get GoLogingActivity.
													if(YidongApplication.App.getCurrentBean() != null) {

														if (YidongApplication.App.isOne()) {

															if (YidongApplication.App.isOne()) {

																YidongApplication.App.which = 1;
															}
														} else if (YidongApplication.App.isTwo()) {

															YidongApplication.App.which = 2;
														} else if(YidongApplication.App.isThree()){

															YidongApplication.App.which = 3;

														}else if(YidongApplication.App.isFour()){

															YidongApplication.App.which = 4;
														} else {

															YidongApplication.App.which = 0;
														}

														if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

															if (bean.getCustomerData().size() > 1) {

																intent = new Intent(mActivity, NavigationColumnActivity.class);
															}else {
																intent = new Intent(mActivity, DescriptionActivity.class);
															}
														}else {
															intent = new Intent(mActivity, DescriptionActivity.class);
														}
													}else{

														if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

															if (bean.getCustomerData().size() > 1) {

																intent = new Intent(mActivity, NavigationColumnActivity.class);
															}else {
																intent = new Intent(mActivity, GoLogingActivity.class);
															}
														}else {
															intent = new Intent(mActivity, GoLogingActivity.class);

														}
													}

												}else if(tid.equals("20")){

													if (YidongApplication.App.isOne()) {

														if (YidongApplication.App.isOne()) {

															YidongApplication.App.which = 1;
														}
													} else if (YidongApplication.App.isTwo()) {

														YidongApplication.App.which = 2;
													} else if(YidongApplication.App.isThree()){

														YidongApplication.App.which = 3;

													}else if(YidongApplication.App.isFour()){

														YidongApplication.App.which = 4;
													} else {

														YidongApplication.App.which = 0;
													}

													String cartkey = MyUtil.generateCarKey();
													Intent i = new Intent( mActivity, ShoppingCarActivity.class);
													i.putExtra("cartkey", cartkey);
													mActivity.startActivity(i);
													mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
												}else if(!bean.getCustomerData().get(0).getTid_N().equals("15")){

													// Reached by every tid not matched above; "102"
													// opens JZMapActivity.
													if (tid.equals("102")) {

														if (YidongApplication.App.isOne()) {

															if (YidongApplication.App.isOne()) {

																YidongApplication.App.which = 1;
															}
														} else if (YidongApplication.App.isTwo()) {

															YidongApplication.App.which = 2;
														} else if (YidongApplication.App.isThree()) {

															YidongApplication.App.which = 3;

														} else if (YidongApplication.App.isFour()) {

															YidongApplication.App.which = 4;
														} else {

															YidongApplication.App.which = 0;
														}

														intent = new Intent(mActivity, JZMapActivity.class);

													}else if(tid.equals("101")){
														if (YidongApplication.App.isOne()) {

															if (YidongApplication.App.isOne()) {

																YidongApplication.App.which = 1;
															}
														} else if (YidongApplication.App.isTwo()) {

															YidongApplication.App.which = 2;
														} else if(YidongApplication.App.isThree()){

															YidongApplication.App.which = 3;

														}else if(YidongApplication.App.isFour()){

															YidongApplication.App.which = 4;
														} else {

															YidongApplication.App.which = 0;
														}

														intent = new Intent(mActivity, ForumActivity.class);

													}else if(tid.equals("16")){

														if (YidongApplication.App.isOne()) {

															if (YidongApplication.App.isOne()) {

																YidongApplication.App.which = 1;
															}
														} else if (YidongApplication.App.isTwo()) {

															YidongApplication.App.which = 2;
														} else if(YidongApplication.App.isThree()){

															YidongApplication.App.which = 3;

														}else if(YidongApplication.App.isFour()){

															YidongApplication.App.which = 4;
														} else {

															YidongApplication.App.which = 0;
														}


														if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

															if (bean.getCustomerData().size() > 1) {

																intent = new Intent(mActivity, NavigationColumnActivity.class);
															}else {
																intent = new Intent(mActivity, ShengHuoActivity.class);
															}
														}else {
															intent = new Intent(mActivity, ShengHuoActivity.class);
														}

													}else if(tid.equals("103")){

														if (YidongApplication.App.isOne()) {

															if (YidongApplication.App.isOne()) {

																YidongApplication.App.which = 1;
															}
														} else if (YidongApplication.App.isTwo()) {

															YidongApplication.App.which = 2;
														} else if(YidongApplication.App.isThree()){

															YidongApplication.App.which = 3;

														}else if(YidongApplication.App.isFour()){

															YidongApplication.App.which = 4;
														} else {

															YidongApplication.App.which = 0;
														}
														intent = new Intent(mActivity, XinxiIndexActivity.class);


													}
													else {

														// Unknown tids only show the toast naming the id; no
														// screen opens.
														Toast.makeText(mActivity,"id为: "+tid+"  没有找到系统模型",Toast.LENGTH_LONG).show();
														return ;
													}
												}

												// Shared launch with "data", "brandid" and "name"
												// extras, as for large tiles.
												if (intent != null) {

													Bundle b = new Bundle() ;

													b.putSerializable("data", bean.getCustomerData());

													intent.putExtras(b);
													intent.putExtra("brandid", "");
													intent.putExtra("name", bean.getName());
													mActivity.startActivity(intent);

													mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

												}

											}else {
												// Shown when the module has no customer items to
												// route on.
												Toast.makeText(mActivity,"该模块没有数据",Toast.LENGTH_LONG).show();
											}
										}else {
											// Shown when net_isOK is false at the time the
											// runnable runs.
											Toast.makeText(mActivity,mActivity.getString(R.string.net_error),Toast.LENGTH_LONG).show();
										}



									}
								});
							}
						});

						// Each small tile joins its row in list order, left to right.
						layitem.addView(view);
					}
				}
			}


			// Every row is added, even one its guard left empty, so mainView always receives
			// exactly row children.
			mainView.addView(layitem);

		}

	}



}
