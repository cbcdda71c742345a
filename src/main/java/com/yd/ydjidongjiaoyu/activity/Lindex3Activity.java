/*
 * Activity that fills two list columns with index entries, runs an auto-advancing image carousel
 * with one caption and a row of dots, and handles login or logout, search and a confirmed exit.
 * Network replies arrive in myHandleMessage keyed by msg.what. Reply 8 saves a color and requests
 * a token. Reply 1 stores appid and token and reloads the index data. Reply 5 spreads its first
 * seven entries over the two columns, and reply 26 builds the carousel. The carousel views live in
 * ad_PageViews, shared with AdPageAdapter, and a background thread advances the pages through
 * viewHandler, pausing while the pager is touched and exiting once onDestroy sets
 * autoScrollStopped.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.Lindex3Adapter;
import com.yd.ydjidongjiaoyu.adapter.Lindex3bAdapter;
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
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyS;
import com.yd.ydjidongjiaoyu.widget.MyScrollViews;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself, so the login, search and area buttons all route to onClick;
 * areaBtn stays hidden and onClick has no case for it.
 */
public class Lindex3Activity extends BaseActivity implements View.OnClickListener {

	Lindex3Activity mActivity;
	
	boolean disPlayCacheData = false;
	
	/**
	 * Two list columns filled by case 5 of myHandleMessage: gd is backed by mAdapter and gd2 by
	 * bAdapter.
	 */
	ListView gd;
	ListView gd2;
	ImageView btn;
	ImageView iv1,iv2,iv3;
	ArrayList<HotNewsListBean> hotNewsListDatas = new ArrayList<HotNewsListBean>();
	Lindex3Adapter mAdapter;
	private Lindex3bAdapter bAdapter;
	SharedPreferences preferences;
	
	TextView headTitleTv;
	NewsDetailBean currentBean;
	
	LoadingBean cBean;
	
	NewsListBean newsListBean;
	HotNewsListBean HotNewsListBean;
	
	private ImageView[] pointImages;
	private ImageView pointView;
	private TextView[] pointTxts;
	private TextView pointTxt;
	private ViewGroup group;
	private ViewGroup group1;
	
	TextView loginBtn;
	
	private RelativeLayout rl_lindex;
	
	/**
	 * SearchBean entries from each case 26 reply, appended in order; initViewPager reads captions
	 * from it by the same index as the carousel pages, so the two must stay in step.
	 */
	ArrayList<SearchBean> hDatas = new ArrayList<SearchBean>();
	static ArrayList<ImgBean> imgList;
	
	private MyViewPager viewPager;
	private MyScrollViews mv_lindex;
	/**
	 * Carousel page views, one ImageView per SearchBean; AdPageAdapter serves these views directly
	 * and whatOption uses the list size to wrap the page counter.
	 */
	ArrayList<View> ad_PageViews = new ArrayList<View>();
	AdPageAdapter adPageAdapter = null;
	
	TextView areaBtn;
	View regionView ;
	ExpandableListView expandListView;
	MyS GS;
	
	/**
	 * Last page index reported by GuidePageChangeListener.onPageSelected.
	 */
	int pageNum = 0;
	/**
	 * Cleared by the pager's touch listener while a finger is down or moving, so the scroll thread
	 * polls in 100 ms steps instead of advancing.
	 */
	private boolean isContinue = true;
	/**
	 * Volatile because onDestroy writes it on the main thread while the scroll thread's loop reads
	 * it and exits once it sees true.
	 */
	private volatile boolean autoScrollStopped = false;
	
	/**
	 * Next page index to show; the scroll thread sends its value as the message code and then
	 * advances it in whatOption.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * Created on the main thread, so setCurrentItem runs there even though the scroll thread sends
	 * the messages; msg.what carries the target page index.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};
	
	
	//下载进度条
	private ProgressDialog pd = null;
	AlertDialog ad = null;
	
	/**
	 * gd, gd2 and viewPager must already be assigned by initUI when super.onCreate returns, since
	 * they are used right after it. Both network branches request the index data; they differ only
	 * in the progress dialog and in how the stored background image is applied to rl_lindex.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mActivity = this;
		mAdapter = new Lindex3Adapter(this);
		gd.setAdapter(mAdapter);
		
		bAdapter = new Lindex3bAdapter(mActivity);
		gd2.setAdapter(bAdapter);
		
		if(net_isOK){
			showProgress();
			mAdapter.getIndexData();
			
			if(YidongApplication.App.isimg ){
				YidongApplication.ImageLoader.setBackground(YidongApplication.App.getImg(), rl_lindex);
			}
		}else{
			//根据本地栏目信息获取列表数据
			mAdapter.getIndexData();			
			//根据本地背景图设置
			if(YidongApplication.App.isimg ){
				YidongApplication.ImageLoader.ShowMark(YidongApplication.App.getImg(), rl_lindex);
			}
		}
		
		MyUtil.setViwScroll(viewPager,2000);
		// The adapter starts with an empty ad_PageViews, so the pager shows nothing until
		// initViewPager fills the list and calls notifyDataSetChanged.
		adPageAdapter = new AdPageAdapter();
        viewPager.setAdapter(adPageAdapter);
        
        
        // Requests the hot list for the carousel; the 26 matches the case in myHandleMessage that
        // parses SearchBean entries and calls initViewPager.
        HttpInterface.getindexhot(mActivity, mHandler, 1, 26, "5", "", "", "", "", "");
	}
	
	/**
	 * Asks for a token with the stored access id and key; the 1 matches the case in
	 * myHandleMessage that saves appid and token and then reloads the index data.
	 */
	public void checkLocalMsg(){
		HttpInterface.getToken(this, mHandler, 1, 1, YidongApplication.App.getAccess_id(), YidongApplication.App.getAccess_key());//请求 token
		
	}
	
	/**
	 * Binds the views that onCreate uses right after super.onCreate. The region view is inflated
	 * off-screen, and both the area button and its expandable list start hidden.
	 */
	@Override
	protected void initUI() {
		rl_lindex = (RelativeLayout) this.findViewById(R.id.rl_lindex);
		headTitleTv = (TextView)this.findViewById(R.id.head_title);
		
		gd = (ListView)this.findViewById(R.id.gridview);
		gd2 = (ListView)this.findViewById(R.id.gridview2);
		gd2.setVisibility(View.VISIBLE);
		
		btn = (ImageView)this.findViewById(R.id.btn);
		btn.setOnClickListener(this);
		
		View line = this.findViewById(R.id.line);
		line.getBackground().setAlpha(80);
		
		group = (ViewGroup) findViewById(R.id.viewGroup);
		group1 = (ViewGroup) findViewById(R.id.vg);
        viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);
		
		loginBtn = (TextView)this.findViewById(R.id.login);
		
		areaBtn = (TextView)this.findViewById(R.id.area);
		regionView = LayoutInflater.from(this).inflate(R.layout.region_view, null);

		expandListView = (ExpandableListView)regionView.findViewById(R.id.expandlist);
		areaBtn.setVisibility(View.GONE);
		expandListView.setVisibility(View.GONE);
		expandListView.setGroupIndicator(null);
		if( YidongApplication.App.getCurrentBean() != null ){
			loginBtn.setText("登录");
		}
		
		loginBtn.setOnClickListener(this);
		areaBtn.setOnClickListener(this);

	}
	
	/**
	 * Sets the button label each time the activity returns to the foreground, for example after
	 * LoginNewActivity: 注销 while a user bean is set, 登录 otherwise.
	 */
	@Override
	protected void onResume() {
		
		super.onResume();
		
		if( YidongApplication.App.getCurrentBean() != null ){
			loginBtn.setText("注销");
		}else{
			loginBtn.setText("登录");
		}

	}
	
	/**
	 * Stops the scroll thread's loop and drops page-change messages already queued on viewHandler.
	 */
	@Override
	protected void onDestroy() {
		autoScrollStopped = true;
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

	/**
	 * Dispatches network replies by msg.what; each reply carries its body as the string extra
	 * "msg". A null or empty body only dismisses the progress dialog, whatever the code.
	 */
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		
		Bundle bundle = msg.getData();
		String str = bundle.getString("msg");
		
		if(str==null || str.equals("")){
			closeProgress();
			return ;
		}
		
		switch(msg.what){
		// Both keys must be present, because getString throws on a missing key and the catch then
		// skips the commit and the reload. An empty value is skipped on its own, leaving the
		// earlier stored value.
		case 1://获取token
			closeProgress();
			
			preferences = getSharedPreferences("token_msg", MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			try {
				JSONObject json = new JSONObject(str);

				String appid = json.getString("appid");
				String token = json.getString("token");

				if(appid!=null && appid.length()>0){
					YidongApplication.App.setAppid(appid);
					editor.putString("appid", appid);
					Log.i("chen", "appid:----------> "+appid);
				}
				if(token!=null && token.length()>0){
					YidongApplication.App.setToken(token);
					editor.putString("token", token);
					Log.i("chen", "token received");
				}
				// Commits both values and only then reloads the index data, once the application
				// holds the new token.
				editor.commit();
				mAdapter.getIndexData();			//重新请求主页面数据
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			
		// Saves the color only when the key exists, then requests a token, which leads on to case
		// 1 and an index reload. Malformed JSON stops before the token request and leaves the
		// progress dialog open.
		case 8://get config data		
			preferences = getSharedPreferences("app_setting_msg", MODE_PRIVATE);
			SharedPreferences.Editor et = preferences.edit();
			
			try {
				JSONObject js = new JSONObject(str);
				if(js.has("color")){	//设置取回来的color 颜色值
					
					String appcColor = js.getString("color");
					et.putString("appcColor", appcColor);
					et.commit();
					
					makeToast("app 配置信息保存成功!  color is: "+appcColor);
				}
				closeProgress();
				
				checkLocalMsg();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
			
		// Parses the index array into IndexBean objects and attaches each entry's optional module
		// array as CustomerNavigationBean children. The full list is stored on the application,
		// but only entries 0 to 6 are shown in the columns.
		case 5://首页面下面的，请求应用的列表
			closeProgress();
			try {
				JSONArray jsonArray = new JSONArray(str);
				ArrayList<IndexBean> listBeans = new ArrayList<IndexBean>();
				for(int i=0 ; i<jsonArray.length() ; i++){
					JSONObject json = jsonArray.getJSONObject(i);
					JsonObjectParse par = new JsonObjectParse(json.toString(), IndexBean.class);
					IndexBean bean = (IndexBean)par.getObj();
					listBeans.add(bean);
					if(json.has("module")){
						JSONArray jsMoudle = json.getJSONArray("module");
						ArrayList<CustomerNavigationBean> cList = new ArrayList<CustomerNavigationBean>();
						for(int m=0 ; m<jsMoudle.length() ; m++){
							JSONObject jso = jsMoudle.getJSONObject(m);
							JsonObjectParse parser = new JsonObjectParse(jso.toString(), CustomerNavigationBean.class);
							CustomerNavigationBean CNBean = (CustomerNavigationBean)parser.getObj();
							cList.add(CNBean);
							// The module with id 13137 stores its tid and id on the application;
							// if several match, the last one wins.
							if("13137".equals(CNBean.getId_N())){
								YidongApplication.App.setTid(CNBean.getTid_N());
								YidongApplication.App.seteventid(CNBean.getId_N());
							}
						}
						bean.setCustomerData(cList);
						
					}
					// Odd indices always go to gd2; an even index goes to gd2 if gd measures
					// taller, otherwise to gd, so ties go to gd. Example with both columns empty:
					// entry 0 goes to gd because 0 is not greater than 0, entry 1 goes to gd2, and
					// entry 2 goes to gd2 only if getTotalHeightofListView now reports gd taller.
					if(i<7){
						if(i%2 ==0 ){
							if(MyUtil.getTotalHeightofListView(gd)>MyUtil.getTotalHeightofListView(gd2)){	
								bAdapter.mDatas.add(bean);
							}else{
								mAdapter.mDatas.add(bean);
							}
						}else{
							bAdapter.mDatas.add(bean);
						}
					}
					
				}
				YidongApplication.App.setIndexBeans(listBeans);
				mAdapter.notifyDataSetChanged();
				bAdapter.notifyDataSetChanged();
				
				// Reads the installed versionCode, which is only logged below.
				PackageManager packMana = this.getPackageManager();
				PackageInfo info = null;
				try {
					info = packMana.getPackageInfo(this.getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				int currentVersionCode = info.versionCode;
				Log.v("chen", currentVersionCode+"");
				if(YidongApplication.getInstance_2().getStyleBean() != null && 
						YidongApplication.getInstance_2().getStyleBean().getVersionCode() != null &&
						YidongApplication.getInstance_2().getStyleBean().getVersionCode().length() > 0){
				// the remote version code is only parsed, no update prompt is shown here
				Integer.parseInt(YidongApplication.getInstance_2().getStyleBean().getVersionCode());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
			
		// Appends every SearchBean in the reply to hDatas and builds the carousel. An empty array
		// leaves the carousel untouched, and malformed JSON shows an error toast.
		case 26:

			closeProgress();
			try {
				JSONArray array = new JSONArray(str);
				if(array.length()>0){
					for(int i=0 ; i<array.length() ; i++){
						JSONObject obj = array.getJSONObject(i);
						JsonObjectParse par = new JsonObjectParse(obj.toString(), SearchBean.class);
						SearchBean SearchBean = (SearchBean)par.getObj();
						hDatas.add(SearchBean);
					}
					initViewPager(hDatas);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("数据出错!");
			}
			
			break;
			
		case 37:
			showShare();
			break;
		}
		
	}
	
	/**
	 * Builds one clickable ImageView per SearchBean, a dot per page in group and one visible
	 * caption in group1, then wires the page and touch listeners and starts the auto-scroll
	 * thread. Captions are read from hDatas by index, so the list passed in must line up with
	 * hDatas; the only caller passes hDatas itself.
	 */
	private void initViewPager(ArrayList<SearchBean> hotindex){
		final ArrayList<SearchBean> hotNewsListDatas = hotindex;
		for (int i = 0; i < hotNewsListDatas.size(); i++) {
			ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ImageView.ScaleType.FIT_XY);
			final SearchBean hotBean = hotindex.get(i);
			// A page without an image URL stays a blank ImageView but still counts as a page and
			// keeps its click action.
			if (hotBean.getImgurl() != null
					&& hotBean.getImgurl().length() > 0) {
				YidongApplication.AsyncImageLoader.ShowView(hotBean.getImgurl(),
						appPage);
			}
			
			appPage.setOnClickListener(new View.OnClickListener() {
				
				@SuppressLint("ShowToast")
				@Override
				public void onClick(View v) {
					// net_isOK is read at click time, not when the page was built; when it is
					// false, a toast appears instead of the detail screen.
					if (net_isOK) {
						Intent intent = new Intent(mActivity, SearchNewsDetailActivity.class);
						Bundle b = new Bundle();
						// The detail screen receives the whole bean plus its id_N and bid_N as
						// separate extras.
						b.putSerializable("SearchBean", hotBean);
						intent.putExtras(b);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    
						intent.putExtra("id_N", hotBean.getId_N());
						intent.putExtra("bid_N", hotBean.getBid_N());
						mActivity.startActivity(intent);
					} else {
						Toast.makeText(mActivity,
										mActivity.getString(R.string.net_error), 1).show();
					}
					
				}
			});
			
			
			ad_PageViews.add(appPage);
		}

		// 添加Point引导
		pointImages = new ImageView[ad_PageViews.size()];
		// Dot i marks page i; dot 0 starts highlighted, matching the pager's initial item.
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointView = new ImageView(mActivity);
			pointView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			pointView.setPadding(1, 10, 10, 0);
			pointImages[i] = pointView;
			if (i == 0) {
				pointImages[i].setImageDrawable(getResources().getDrawable(
						R.drawable.icon_circle_on));
			} else {
				pointImages[i].setImageDrawable(getResources().getDrawable(
						R.drawable.icon_circle_off));
			}
			group.addView(pointImages[i]);
		}
		
		//添加对应文字
		pointTxts = new TextView[ad_PageViews.size()];
		// A title longer than 14 characters is cut to its first 13: a 20-character title shows 13
		// characters, while a title of exactly 14 is kept whole.
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointTxt = new TextView(mActivity);
			pointTxt.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			pointTxt.setPadding(10, 0, 0, 0);
			pointTxt.setTextSize(16);
			pointTxt.setTextColor(Color.WHITE);
			pointTxts[i] = pointTxt;
			if(i==0){
				if(hDatas.get(0).getTitle().length() > 14 ){
					String str = hDatas.get(0).getTitle().substring(0, 13);
					pointTxts[0].setText(str);
				}else{
					pointTxts[0].setText(hDatas.get(0).getTitle());
				}
			}else {
				if(hDatas.get(i).getTitle().length()>14){
					String str = hDatas.get(i).getTitle().substring(0, 13);
					pointTxts[i].setText(str);
				}else{
					pointTxts[i].setText(hDatas.get(i).getTitle());
				}
			}
			
		}
		// Only the first TextView is attached. It is the visible caption, and the others just hold
		// the truncated titles that onPageSelected copies into it.
		group1.addView(pointTxts[0]);
		
		adPageAdapter.notifyDataSetChanged();
		// Page 0's caption is captured now because pointTxts[0]'s text is overwritten whenever
		// another page is selected.
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(pointTxts,pointImages,pointTxts[0].getText()));
		//TouchListener监听
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Pauses auto-scroll while a finger is down or moving and resumes on release or
				// any other action. Returning false lets the pager still handle the swipe.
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
		
		// While running, the loop sends the current index to viewHandler and then waits three
		// seconds inside whatOption; while paused it polls every 100 ms. Example with 3 pages: it
		// shows 0, 1, 2, 0, and so on, one page every 3 s.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!autoScrollStopped) {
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
	 * Advances the shared index and wraps it past the last page by subtracting the page count.
	 * With 3 pages, 2 becomes 3, which is above 2, so it drops to 0. It then sleeps 3000 ms, so it
	 * belongs on the scroll thread, never the main thread; an interrupt only ends the sleep early.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() > pointImages.length-1) {//viewpager中图片的数量根据这个页码来判断
			what.getAndAdd(-ad_PageViews.size());//你有几条图片，now=ad_PageViews.size
		}
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
	}
	
	/**
	 * Keeps the caption and dots in step with the selected page, using the arrays built by
	 * initViewPager and the saved caption of page 0.
	 */
	public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		TextView[] pointTxts;
		ImageView[] pointImages;
		CharSequence ss;
		public GuidePageChangeListener(TextView[] pointTxts,ImageView[] pointImages,CharSequence title){
			this.pointTxts = pointTxts;
			this.pointImages = pointImages;
			this.ss = title;
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Copies the selected page's title into the single visible caption, restoring the saved
		 * title for page 0, then highlights dot arg0 and clears every other dot. Example:
		 * selecting page 2 of 3 shows pointTxts[2]'s text and turns dots 0 and 1 off.
		 */
		@Override
		public void onPageSelected(int arg0) {
			pageNum = arg0;
			if(arg0 == 0){
				pointTxts[0].setText(ss);
			}else{
				pointTxts[0].setText(pointTxts[arg0].getText());
			}
			
			for (int i = 0; i < pointImages.length; i++) {
				pointImages[arg0].setImageDrawable(getResources()
						.getDrawable(R.drawable.icon_circle_on));
				if (arg0 != i ) {
					pointImages[i].setImageDrawable(getResources().getDrawable(
							R.drawable.icon_circle_off));
				}
			}
		}

	}

	/**
	 * Handles the login and search buttons; both first check connectivity with MyUtil.checkNet and
	 * show a toast when that fails.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.login:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return ;
			}
			// With a user logged in, the click logs out by clearing the current bean and person
			// info. In both cases the login screen opens next, with this class's name passed as
			// login_success_activity.
			if(net_isOK){
				if( YidongApplication.App.getCurrentBean() != null ){
					YidongApplication.App.setCurrentBean(null);
					YidongApplication.App.setPesernInfo(null);
					makeToast("注销成功!");
				}
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("login_success_activity", Lindex3Activity.class.getName());
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}else{
				Toast.makeText(mActivity, mActivity.getString(R.string.net_error), Toast.LENGTH_LONG)
						.show();
			}
			break;

		case R.id.btn:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return ;
			}
			Intent in = new Intent(mActivity,SearchActivity.class);
			mActivity.startActivity(in);			
			mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		}
	}
	
	/**
	 * Serves the prebuilt views in ad_PageViews. instantiateItem adds the view at a position to
	 * the pager and returns that same view as its key, which is why isViewFromObject compares by
	 * identity; destroyItem removes it again. Because getItemPosition keeps the default unchanged
	 * result, notifyDataSetChanged picks up pages appended at the end but does not rebuild pages
	 * already shown.
	 */
	class AdPageAdapter extends PagerAdapter {

		public AdPageAdapter() {

		}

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
		public void restoreState(Parcelable state, ClassLoader loader) {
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

		public void setPosition(int position){
			
		}
	}
	
	
	//更新提示弹框
		public void showUpdateDialog() {  
			// Asks before updating: confirming hands the style bean's apk URL to UpdateService as
			// the "url" extra, and cancelling does nothing.
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);  
			builder.setTitle("提示");  
			builder.setMessage("发现新版本,是否更新?");  
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
				@Override  
				public void onClick(DialogInterface dialog, int which) {  
					
					String mApkAddress =  YidongApplication.getInstance_2().getStyleBean().getApk_url();
					Log.w("tag", mApkAddress);
						
					 pd = new ProgressDialog(mActivity);  
					 pd.setTitle("正在下载");  
					 pd.setMessage("请稍后。。。");  
					 pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);  
					 Intent intent = new Intent(mActivity,UpdateService.class);  
					intent.putExtra("url", mApkAddress);  
					 startService(intent); 
					
				}  
			});  
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
				@Override  
				public void onClick(DialogInterface dialog, int which) {  
					
				}  
			});  
			builder.create().show();  
		}  

		
		/**
		 * Sets up the bottom buttons from the first entries of mAdapter.mDatas. A size of 1 to 3
		 * fills that many slots and 4 or more fills four, so a size of 6 still fills only four; 0
		 * or less hides bottomLay. The list must hold at least min(size, 4) entries or get throws,
		 * while a null entry just leaves its icon, bean and label unset.
		 */
		public void initBottomBtnData(int size ){
			icon0.setImageResource(R.drawable.bottom1_normal);
			//设置button 个数
			if( size == 1){
				// Each size branch sets the matching flags on the application, then for each slot
				// sets the icon, stores the bean and copies its name to the label.
				YidongApplication.App.setOne(true);
				if(mAdapter.mDatas.get(0)!= null ){
					icon1.setImageResource(R.drawable.bottom2_normal);
				}
				if(mAdapter.mDatas.get(0)!= null ){
					YidongApplication.App.setIndexOneBean(mAdapter.mDatas.get(0));
				}
				if(mAdapter.mDatas.get(0)!= null ){
					tv1.setText(mAdapter.mDatas.get(0).getName());
				}
			}else if( size == 2 ){
				YidongApplication.App.setOne(true);
				YidongApplication.App.setTwo(true);
				if(mAdapter.mDatas.get(0)!= null ){
					icon1.setImageResource(R.drawable.bottom2_normal);
				}
				if(mAdapter.mDatas.get(0)!= null ){
					YidongApplication.App.setIndexOneBean(mAdapter.mDatas.get(0));
				}
				if(mAdapter.mDatas.get(1)!= null ){
					icon2.setImageResource(R.drawable.bottom3_normal);
				}
				if(mAdapter.mDatas.get(1)!= null ){
					YidongApplication.App.setIndexTwoBean(mAdapter.mDatas.get(1));
				}
				
				if(mAdapter.mDatas.get(0)!= null ){
					tv1.setText(mAdapter.mDatas.get(0).getName());
				}
				if(mAdapter.mDatas.get(1)!= null ){
					tv2.setText(mAdapter.mDatas.get(1).getName());
				}
			}else if( size == 3 ){
				YidongApplication.App.setOne(true);
				YidongApplication.App.setTwo(true);
				YidongApplication.App.setThree(true);
				if(mAdapter.mDatas.get(0)!= null ){
					icon1.setImageResource(R.drawable.bottom2_normal);
				}
				if(mAdapter.mDatas.get(0)!= null ){
					YidongApplication.App.setIndexOneBean(mAdapter.mDatas.get(0));
				}
				if(mAdapter.mDatas.get(1)!= null ){
					icon2.setImageResource(R.drawable.bottom3_normal);
				}
				if(mAdapter.mDatas.get(1)!= null ){
					YidongApplication.App.setIndexTwoBean(mAdapter.mDatas.get(1));
				}
				
				if(mAdapter.mDatas.get(2)!= null ){
					icon3.setImageResource(R.drawable.bottom4_normal);
				}
				if(mAdapter.mDatas.get(2)!= null ){
					YidongApplication.App.setIndexThreeBean(mAdapter.mDatas.get(2));
				}
				
				
				if(mAdapter.mDatas.get(0)!= null ){
					tv1.setText(mAdapter.mDatas.get(0).getName());
				}
				if(mAdapter.mDatas.get(1)!= null ){
					tv2.setText(mAdapter.mDatas.get(1).getName());
				}
				if(mAdapter.mDatas.get(2)!= null ){
					tv3.setText(mAdapter.mDatas.get(2).getName());
				}
				
			}else if( size >= 4  ){
				YidongApplication.App.setOne(true);
				YidongApplication.App.setTwo(true);
				YidongApplication.App.setThree(true);
				YidongApplication.App.setFour(true);
				if(mAdapter.mDatas.get(0)!= null ){
					icon1.setImageResource(R.drawable.bottom2_normal);
				}
				if(mAdapter.mDatas.get(0)!= null ){
					YidongApplication.App.setIndexOneBean(mAdapter.mDatas.get(0));
				}
				if(mAdapter.mDatas.get(1)!= null ){
					icon2.setImageResource(R.drawable.bottom3_normal);
				}
				if(mAdapter.mDatas.get(1)!= null ){
					YidongApplication.App.setIndexTwoBean(mAdapter.mDatas.get(1));
				}
				if(mAdapter.mDatas.get(2)!= null ){
					icon3.setImageResource(R.drawable.bottom4_normal);
				}
				if(mAdapter.mDatas.get(2)!= null ){
					YidongApplication.App.setIndexThreeBean(mAdapter.mDatas.get(2));
				}
				if(mAdapter.mDatas.get(3)!= null ){
					icon4.setImageResource(R.drawable.bottom5_normal);
				}
				if(mAdapter.mDatas.get(3)!= null ){
					YidongApplication.App.setIndexFourBean(mAdapter.mDatas.get(3));
				}
				
				if(mAdapter.mDatas.get(0)!= null ){
					tv1.setText(mAdapter.mDatas.get(0).getName());
				}
				if(mAdapter.mDatas.get(1)!= null ){
					tv2.setText(mAdapter.mDatas.get(1).getName());
				}
				if(mAdapter.mDatas.get(2)!= null ){
					tv3.setText(mAdapter.mDatas.get(2).getName());
				}
				if(mAdapter.mDatas.get(3)!= null ){
					tv4.setText(mAdapter.mDatas.get(3).getName());
				}
			}else{
				bottomLay.setVisibility(View.GONE);
			}
		}
		

		
		/**
		 * Back shows a confirm dialog and consumes the key by returning true, so the default
		 * handler never sees it. Only the confirm button calls App.finishActivity, and 再看看 just
		 * closes the dialog; other keys fall through to the base class.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event){
			if(keyCode==KeyEvent.KEYCODE_BACK){
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);    
	            alertDialog.setTitle("消息");  
	            alertDialog.setMessage("确认退出!");  
	            alertDialog.setNegativeButton("再看看", new DialogInterface.OnClickListener() {  
	                @Override  
	                public void onClick(DialogInterface dialog, int which) {  
	                }  
	            });  
	            alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {  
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

}
