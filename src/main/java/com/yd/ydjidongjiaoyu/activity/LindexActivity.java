/*
 * Runs the app's home screen: a banner carousel of hot items, an index list, a bottom button bar,
 * a region picker, and login, search and exit controls. onCreate installs the adapters, starts the
 * index load through LindexAdapter and sends a hot-list request through HttpInterface. Replies are
 * handled in myHandleMessage, where msg.what picks the parser: 1 for token, 8 for style, 5 for
 * bottom buttons, 19 for regions and 26 for the hot list. The hot-list parser builds the carousel
 * in initViewPager. That method starts a background thread which posts page indexes to viewHandler
 * every three seconds while no finger is on the pager.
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
import com.yd.ydjidongjiaoyu.adapter.LindexAdapter;
import com.yd.ydjidongjiaoyu.adapter.RegionListAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.HotNewsListBean;
import com.yd.ydjidongjiaoyu.beans.ImgBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.beans.LoadingBean;
import com.yd.ydjidongjiaoyu.beans.NewsDetailBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.beans.RegionBean;
import com.yd.ydjidongjiaoyu.beans.RegionItemBean;
import com.yd.ydjidongjiaoyu.beans.SearchBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.ACache;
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

/**
 * 应用首页
 **/
public class LindexActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Inflated once in initUI and reused as the content of the cached region dialog ad; it holds
	 * expandListView.
	 */
	View regionView;
	TextView loginBtn,areaBtn;
	ImageView btn;
	NewsDetailBean currentBean;
	NewsListBean newsListBean;
	HotNewsListBean HotNewsListBean;
	boolean disPlayCacheData = false;
	ArrayList<HotNewsListBean> hotNewsListDatas = new ArrayList<HotNewsListBean>();
	RegionListAdapter regionAdapter = null;
	
	/**
	 * Hot items parsed from the case 26 reply; initViewPager reads each page's title from here by
	 * the same index as the page, so it must hold at least as many entries as ad_PageViews.
	 */
	ArrayList<SearchBean> hDatas = new ArrayList<SearchBean>();
	
	ExpandableListView expandListView;
	LindexActivity mActivity;
	LindexAdapter mAdapter;
	LoadingBean cBean;
	MyS GS;
	ListView gd;
	SharedPreferences preferences;
	TextView headTitleTv;
	ImageView iv1,iv2,iv3;
	/**
	 * Disk cache holding the last bottom-button reply under the key "liebiao", so it can be used
	 * when a later reply is too short to store.
	 */
	private ACache aCache;
	
	static ArrayList<ImgBean> imgList;
	private RelativeLayout rl_lindex;
	private MyViewPager viewPager;
	private MyScrollViews mv_lindex;
	// 引导页面
	ArrayList<View> ad_PageViews = new ArrayList<View>();
	/**
	 * Serves the views in ad_PageViews; it is set on the pager in onCreate before any page exists
	 * and is notified once initViewPager fills the list.
	 */
	AdPageAdapter adPageAdapter = null;
	// 充当小圆点的图标
	private ViewGroup group,group1;
	// 定义ImageView数组
	private ImageView[] pointImages;
	private ImageView pointView;
	private TextView[] pointTxts;
	private TextView pointTxt;
	/**
	 * Last page index reported by onPageSelected.
	 */
	int pageNum = 0;
	/**
	 * Pause flag for the auto-scroll thread: cleared while a touch goes down or moves on the
	 * pager, and set again on any other touch action such as lift or cancel.
	 */
	private boolean isContinue = true;
	/**
	 * At most one scroll thread is kept: initViewPager interrupts the previous one before starting
	 * another, and onDestroy interrupts the current one.
	 */
	private Thread autoScrollThread;
	// 设置一个随时间改变的state
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * 
	 * 开始轮播图切换
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// msg.what carries the page index chosen by the scroll thread; applying it here keeps
			// ViewPager changes on the main thread, where the activity and this handler are
			// created.
			viewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		};
	};
	/**
	 * gd, expandListView, viewPager and rl_lindex are assigned only in initUI, so they must
	 * already be set when this runs. With a connection, a progress dialog is shown and the app
	 * image is set as the background; without one, the index is still requested and the image is
	 * drawn with ImageLoader.ShowMark.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		aCache = ACache.get(this);
		mActivity = this;
		mAdapter =  new LindexAdapter(this);
		gd.setAdapter(mAdapter);
		regionAdapter = new RegionListAdapter(this, 1);
		expandListView.setAdapter(regionAdapter);
		if(net_isOK){
			showProgress();
			mAdapter.getIndexData();
			if(YidongApplication.App.isimg) {
				ImageLoader.setBackground(YidongApplication.App.getImg(), rl_lindex);
			}
		}
		else{
			mAdapter.getIndexData();
			if(YidongApplication.App.isimg) {
				ImageLoader.ShowMark(YidongApplication.App.getImg(), rl_lindex);
			}
		}
		MyUtil.setViwScroll(viewPager, 2000);
		adPageAdapter = new AdPageAdapter();
		viewPager.setAdapter(adPageAdapter);
		
		// The 26 here matches case 26 in myHandleMessage, which parses the hot list into the
		// carousel pages.
		HttpInterface.getindexhot(mActivity, mHandler, 1, 26, "5", "", "", "", "", "");
	}
	/**
	 * 验证token_msg 和 appid
	 */
	public void checkLocalMsg() {
		// Called after the style reply in case 8; the answer is handled by case 1, which stores
		// appid and token and then calls getIndexData again.
		HttpInterface.getToken(this, mHandler, 1, 1, YidongApplication.App.getAccess_id(), YidongApplication.App.getAccess_key());
	}
	@Override
	protected void initUI() {
		rl_lindex = (RelativeLayout) findViewById(R.id.rl_lindex);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		gd = (ListView) findViewById(R.id.gridview);
		btn = (ImageView) findViewById(R.id.btn);
		btn.setOnClickListener(this);
		View line=findViewById(R.id.line);
		// An alpha of 80 out of 255 leaves the divider about 31% opaque.
		line.getBackground().setAlpha(80);
		//加载小圆点
		group = (ViewGroup) findViewById(R.id.viewGroup);
		group1 = (ViewGroup) findViewById(R.id.vg);
		
		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);
		
		loginBtn = (TextView) findViewById(R.id.login);
		areaBtn = (TextView) findViewById(R.id.area);
		regionView = LayoutInflater.from(this).inflate(R.layout.region_view, null);
		expandListView = (ExpandableListView) regionView.findViewById(R.id.expandlist);
		expandListView.setGroupIndicator(null);
		
		if(YidongApplication.App.getCurrentBean() != null){
			loginBtn.setText("登录");
		}
		loginBtn.setOnClickListener(this);
		areaBtn.setOnClickListener(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (YidongApplication.App.getCurrentBean() != null) {
			loginBtn.setText("注销");
		} else {
			loginBtn.setText("登录");
		}
	}
	@Override
	protected void onDestroy() {
		if (autoScrollThread != null) {
			autoScrollThread.interrupt();
		}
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
	
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		if(content == null || content.equals("")){
			closeProgress();
			return;
		}
		switch(msg.what){
		// getString throws when either key is missing, and the catch below absorbs it. In that
		// case nothing is saved and the index is not reloaded. Each non-empty value is set on the
		// app object and in the token_msg preferences, and commit writes them synchronously before
		// getIndexData runs again.
		case 1:{  //getToken
			
			closeProgress();
			preferences = getSharedPreferences("token_msg", MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			try {
				JSONObject json = new JSONObject(content);
				String appid = json.getString("appid");
				String token = json.getString("token");
				if (appid != null && appid.length() > 0) {
					YidongApplication.App.setAppid(appid);
					editor.putString("appid", appid);
					Log.i("chen", "appid:----------> "+appid);
				}
				if (token != null && token.length() > 0) {
					YidongApplication.App.setToken(token);
					editor.putString("token", token);
					Log.i("chen", "token:---------->  (hidden)");
				}
				editor.commit();
				mAdapter.getIndexData();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		}
		// When the reply has a color, it is saved under appcColor in app_setting_msg, then a token
		// is requested, which chains into case 1. A reply that is not a JSON object skips both the
		// dialog close and the token request.
		case 8:  //getStyle
			
			preferences = getSharedPreferences("app_setting_msg", MODE_PRIVATE);
			SharedPreferences.Editor et = preferences.edit();
			try {
				JSONObject js = new JSONObject(content);
				if(js.has("color")){
					String appcColor = js.getString("color");
					et.putString("appcColor", appcColor);
					et.commit();
					makeToast("app 配置信息保存成功!  color is: " + appcColor);
				}
				closeProgress();
				checkLocalMsg();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		case 5: {  //getBottomBtnData
			
			closeProgress();
			try {
				
				// Replies of 4 characters or fewer are not cached, and the cache is read back
				// afterwards. The list parsed is the fresh reply when it was stored, and the last
				// stored one otherwise. For example, a reply of "[]" (2 characters) leaves an
				// earlier cached list in use; with nothing cached, "[]" itself is parsed.
				if (content.length() > 4) {
					aCache.put("liebiao", content);
				}
				if (aCache.getAsString("liebiao") != null) {
					content = aCache.getAsString("liebiao");
				}
				
				JSONArray jsonArray = new JSONArray(content);
				//条目
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					IndexBean bean = (IndexBean) new JsonObjectParse(json.toString(),IndexBean.class).getObj();
					if(json.has("module")){
						JSONArray itemArray = json.getJSONArray("module");
						ArrayList<CustomerNavigationBean> customerList = new ArrayList<CustomerNavigationBean>();
						for (int j = 0; j < itemArray.length(); j++) {
							JSONObject itemJson = itemArray.getJSONObject(j);
							CustomerNavigationBean itemBean = (CustomerNavigationBean) new JsonObjectParse(itemJson.toString(),
									CustomerNavigationBean.class).getObj();
							// The entry whose id_N equals 13137 also records its tid_N and id_N on
							// the app object; if several entries match, the last one wins.
							if("13137".equals(itemBean.getId_N())){
								YidongApplication.App.setTid(itemBean.getTid_N());
								YidongApplication.App.seteventid(itemBean.getId_N());
							}
							customerList.add(itemBean);
						}
						bean.setCustomerData(customerList);//条目的子集
						
					}
					mAdapter.mDatas.add(bean);
				}
				YidongApplication.App.setIndexBeans(mAdapter.mDatas);
				initBottomBtnData(mAdapter.mDatas.size());
				mAdapter.notifyDataSetChanged();
				
				// Reads this package's own versionCode through PackageManager and logs it.
				PackageManager packMana = getPackageManager();  
				PackageInfo info = null;
				
				try {
					info = packMana.getPackageInfo(this.getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}   
				
				int currentVersionCode = info.versionCode;
				Log.v("chen", currentVersionCode+"");
				if(YidongApplication.getInstance_2().getStyleBean() != null){
					if(YidongApplication.getInstance_2().getStyleBean().getVersionCode() != null && YidongApplication.getInstance_2().getStyleBean().getVersionCode().length() > 0){
						Integer.parseInt(YidongApplication.getInstance_2().getStyleBean().getVersionCode());
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case 19: {  //getRegion
			
			closeProgress();
			try {
				JSONArray array = new JSONArray(content);
				if(array.length() > 0){
					for (int i = 0; i < array.length(); i++) {
						
						JSONObject obj = array.getJSONObject(i);
						RegionBean region = (RegionBean)new JsonObjectParse(obj.toString(), RegionBean.class).getObj();
						//一级
						if(obj.has("region")){
							
							JSONArray itemArray = obj.getJSONArray("region");
							if(itemArray.length() > 0){
								ArrayList<RegionItemBean> itemList = new ArrayList<RegionItemBean>();
								//二级
								for (int j = 0; j < itemArray.length(); j++) {
									
									JSONObject itemObj = itemArray.getJSONObject(j);
									RegionItemBean itemBean = (RegionItemBean) new JsonObjectParse(itemObj.toString(), RegionItemBean.class).getObj();
									itemList.add(itemBean);
								}
								region.setItemList(itemList);
							}
						}
						regionAdapter.regionDatas.add(region);
					}
					regionAdapter.notifyDataSetChanged();
					showRegionDialog();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
			}
			break;
		}
		case 26: {  //getindexhot
			
			closeProgress();
			try {
				JSONArray array = new JSONArray(content);
				if(array.length() > 0){
					for (int i = 0; i < array.length(); i++) {
						
						JSONObject obj = array.getJSONObject(i);
						SearchBean indexhot = (SearchBean)new JsonObjectParse(obj.toString(), SearchBean.class).getObj();
						hDatas.add(indexhot);
					}
					initViewPager(hDatas);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
			}
			break;
		}
		case 37: {
			
			showShareMore();
			break;
		}
		default:
			break;
		}
		
	}
	/**
	 * Builds one full-size ImageView page per hot item, one dot per page in group, and one title
	 * view per page. Only the first title view is shown, in group1. Clicking a page opens
	 * SearchNewsDetailActivity with the bean and its id_N when online, and shows net_error
	 * otherwise. Finally the method installs the touch pause and replaces any running scroll
	 * thread.
	 */
	private void initViewPager(final ArrayList<SearchBean> hotindex) {
		for (int i = 0; i < hotindex.size(); i++) {
			ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ImageView.ScaleType.FIT_XY);
			final SearchBean hotBean = hotindex.get(i);
			// Items without an image URL still get a page, which stays blank.
			if (hotBean.getImgurl() != null && hotBean.getImgurl().length() > 0) {
				AsyncImageLoader.ShowView(hotBean.getImgurl(), appPage);
			}
			appPage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(net_isOK){
						
						Intent intent = new Intent(mActivity, SearchNewsDetailActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("SearchBean", hotBean);
						intent.putExtras(b);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("id_N", hotBean.getId_N());
						intent.putExtra("bid_N", hotBean.getId_N());
						mActivity.startActivity(intent);
					}
					else{
						Toast.makeText(mActivity, mActivity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
					}
					 
				}
			});
			ad_PageViews.add(appPage);
		}
		pointImages = new ImageView[ad_PageViews.size()];
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointView = new ImageView(mActivity);
			pointView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			pointView.setPadding(10, 10, 10, 0);
			pointImages[i] = pointView;
			if (i == 0) {
				pointImages[i].setImageDrawable(getResources().getDrawable(
						R.drawable.icon_circle_off));
			} else {
				pointImages[i].setImageDrawable(getResources().getDrawable(
						R.drawable.icon_circle_on));
			}
			group.addView(pointImages[i]);
		}
		pointTxts = new TextView[ad_PageViews.size()];
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointTxt = new TextView(mActivity);
			pointTxt.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			pointTxt.setPadding(10, 0, 0, 0);
			pointTxt.setTextSize(16);
			pointTxt.setTextColor(Color.WHITE);
			//如果文字内容超过14个字
			pointTxts[i] = pointTxt;
					// Titles longer than 14 characters are cut to their first 13. A 20-character
					// title shows 13 characters, while one of exactly 14 is kept whole.
					String scrollTextContent; 
					if (i == 0) {
						if (hDatas.get(0).getTitle().length() > 14) {
							scrollTextContent = hDatas.get(0).getTitle().substring(0, 13);
							pointTxts[0].setText(scrollTextContent);
						} else {
							pointTxts[0].setText(hDatas.get(0).getTitle());
						}
					} else if (hDatas.get(i).getTitle().length() > 14){
						scrollTextContent = hDatas.get(i).getTitle().substring(0, 13);
						pointTxts[i].setText(scrollTextContent);
					} else {
						pointTxts[i].setText(hDatas.get(i).getTitle());
					}
		}
		
		// Only the first title view is attached; it serves as the single caption line for every
		// page.
		group1.addView(pointTxts[0]);

		adPageAdapter.notifyDataSetChanged();
		// The listener receives pointTxts[0]'s text now, before any page change overwrites it, so
		// it can restore the first title when page 0 is selected again.
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(pointTxts,pointImages,pointTxts[0].getText()));
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				switch (arg1.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					isContinue = false;
					break;
				default:
					isContinue = true;
					break;
				}
				// Returning false leaves the swipe itself to the pager; this listener only toggles
				// isContinue.
				return false;
			}
		});
		if (autoScrollThread != null) {
			autoScrollThread.interrupt();
		}
		// The loop runs until interrupted. While not paused, it posts the current index and
		// advances it, waiting three seconds in whatOption; while paused, it polls every 100 ms.
		autoScrollThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!Thread.currentThread().isInterrupted()) {
					if (isContinue) {
						viewHandler.sendEmptyMessage(what.get());
						whatOption();
					} else {
						SystemClock.sleep(100);
					}
				}
			}
		});
		autoScrollThread.start();
	}
	/**
	 * 改变 ViewPager 下面的小圆点点
	 */
	private void whatOption() {
		// Advances the index and wraps it past the last page by subtracting the page count. With 3
		// pages the posted sequence is 0, 1, 2, 0, 1, and so on, because 2 becomes 3, exceeds 2,
		// and drops back to 0.
		what.incrementAndGet();
		if (what.get() > pointImages.length - 1) {
			what.getAndAdd(-ad_PageViews.size());
		}
		try {
			// This pause sets the carousel interval; an interrupt during it sets the flag again so
			// the scroll loop exits.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Keeps the caption and dots in step with the selected page. Position 0 restores the saved
	 * first title, and any other position copies that page's title into the visible caption. The
	 * selected dot gets icon_circle_on and every other dot gets icon_circle_off. The position is
	 * also recorded in pageNum.
	 */
	public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		 
		TextView [] pointTxts;
		ImageView[] pointImages;
		/**
		 * First page's title, captured at construction because pointTxts[0] is reused as the
		 * caption and loses its own text.
		 */
		CharSequence ss;
		public GuidePageChangeListener(TextView [] pointTxts,ImageView[] pointImages,CharSequence title){
			this.pointTxts = pointTxts;
			this.pointImages = pointImages;
			ss = title;
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageSelected(int position) {
			pageNum = position;
			if(position == 0){
				pointTxts[0].setText(ss);
			}
			else{
				pointTxts[0].setText(pointTxts[position].getText());
			}
			
			for (int i = 0; i < pointImages.length; i++) {
				pointImages[position].setImageDrawable(getResources().getDrawable(
						R.drawable.icon_circle_on));
				if (position != i) {
					pointImages[i].setImageDrawable(getResources().getDrawable(
							R.drawable.icon_circle_off));
					
				}
			}
			
		}
	}
	/**
	 * Pages are the ImageViews held in ad_PageViews, and each view is its own page key.
	 * instantiateItem adds the view to the pager and returns it, destroyItem removes the same
	 * view, and isViewFromObject compares by identity. getCount returns 0 for a null list.
	 */
	class AdPageAdapter extends PagerAdapter {
		
		public void setPosition(int position) {
			
			
		}
		@Override
		public int getCount() {
			return ad_PageViews != null ? ad_PageViews.size() : 0;
		}
		@Override
		public boolean isViewFromObject(View view, Object arg1) {
			//arg1是上面return的对象
			return view == arg1; 
		}
		@Override
		public int getItemPosition(Object object) {
			// The default keeps existing pages in place on notifyDataSetChanged; pages here are
			// only ever appended to ad_PageViews.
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
		/**
		 * No pager state is saved, and restoreState ignores what it receives.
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
	private ProgressDialog pd = null;

	/**
	 * Asks whether to update. On confirm, it reads the APK address from the style bean and passes
	 * it to UpdateService as the "url" extra.
	 */
	public void showUpdateDialog(){
		new AlertDialog.Builder(mActivity).setTitle("提示")
		.setMessage("发现新版本,是否更新?")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String mApkAddress = YidongApplication.getInstance_2().getStyleBean().getApk_url();
				Log.w("tag", mApkAddress);
				
				pd = new ProgressDialog(mActivity);
				pd.setTitle("正在下载");
				pd.setMessage("请稍后。。。");
				pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				
				Intent intent = new Intent(mActivity, UpdateService.class);
				intent.putExtra("url", mApkAddress);
				startService(intent);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		})
		.create().show();
	}
	/**
	 * Built on first use and then reused, so regionView is attached to only one dialog.
	 */
	AlertDialog ad = null;
	/**
	 * On confirm, the area button shows regionAdapter.areaName when it is non-empty, and a prompt
	 * to pick a city otherwise; cancel leaves the button unchanged.
	 */
	public void showRegionDialog(){
		
		if(ad == null){
			
			ad = new AlertDialog.Builder(mActivity)
			.setTitle("设置地区")
			.setView(regionView)
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(regionAdapter.areaName != null && regionAdapter.areaName.length() > 0){
						
						areaBtn.setText(regionAdapter.areaName);
					}else{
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
		ad.show();
	}
	/**
	 * Fills up to four bottom slots from mAdapter.mDatas. Slot k gets its icon, its bean stored on
	 * the app object and its name label, and the matching setOne to setFour flag is raised; icon0
	 * is set first in every case. For size 3, slots 1 to 3 are filled and setFour is not called. A
	 * size above 4 uses only the first four entries, and size 0 hides bottomLay. A null entry
	 * skips its icon, bean and label but not its flag.
	 */
	public void initBottomBtnData(int size){
		icon0.setImageResource(R.drawable.bottom1_normal);
		if(size == 1){
			YidongApplication.App.setOne(true);
			
			if(mAdapter.mDatas.get(0) != null){
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if(mAdapter.mDatas.get(0) != null){
				YidongApplication.App.setIndexOneBean(mAdapter.mDatas.get(0));
			}
			if(mAdapter.mDatas.get(0) != null){
				tv1.setText(mAdapter.mDatas.get(0).getName());
			}
			
		}else if(size == 2){
			YidongApplication.App.setOne(true);
			YidongApplication.App.setTwo(true);
			if(mAdapter.mDatas.get(0) != null){
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if(mAdapter.mDatas.get(0) != null){
				YidongApplication.App.setIndexOneBean(mAdapter.mDatas.get(0));
			}
			if(mAdapter.mDatas.get(1) != null){
				icon2.setImageResource(R.drawable.bottom3_normal);
			}
			if(mAdapter.mDatas.get(1) != null){
				YidongApplication.App.setIndexTwoBean(mAdapter.mDatas.get(1));
			}
			
			if(mAdapter.mDatas.get(0) != null){
				tv1.setText(mAdapter.mDatas.get(0).getName());
			}
			if(mAdapter.mDatas.get(1) != null){
				tv2.setText(mAdapter.mDatas.get(1).getName());
			}
			
		}else if(size == 3){
			YidongApplication.App.setOne(true);
			YidongApplication.App.setTwo(true);
			YidongApplication.App.setThree(true);
			if(mAdapter.mDatas.get(0) != null){
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if(mAdapter.mDatas.get(0) != null){
				YidongApplication.App.setIndexOneBean(mAdapter.mDatas.get(0));
			}
			if(mAdapter.mDatas.get(1) != null){
				icon2.setImageResource(R.drawable.bottom3_normal);
			}
			if(mAdapter.mDatas.get(1) != null){
				YidongApplication.App.setIndexTwoBean(mAdapter.mDatas.get(1));
			}
			if(mAdapter.mDatas.get(2) != null){
				icon3.setImageResource(R.drawable.bottom4_normal);
			}
			if(mAdapter.mDatas.get(2) != null){
				YidongApplication.App.setIndexThreeBean(mAdapter.mDatas.get(2));
			}
			
			if(mAdapter.mDatas.get(0) != null){
				tv1.setText(mAdapter.mDatas.get(0).getName());
			}
			if(mAdapter.mDatas.get(1) != null){
				tv2.setText(mAdapter.mDatas.get(1).getName());
			}
			if(mAdapter.mDatas.get(2) != null){
				tv3.setText(mAdapter.mDatas.get(2).getName());
			}
			
		}else if(size >= 4){
			YidongApplication.App.setOne(true);
			YidongApplication.App.setTwo(true);
			YidongApplication.App.setThree(true);
			YidongApplication.App.setFour(true);
			if(mAdapter.mDatas.get(0) != null){
				icon1.setImageResource(R.drawable.bottom2_normal);
			}
			if(mAdapter.mDatas.get(0) != null){
				YidongApplication.App.setIndexOneBean(mAdapter.mDatas.get(0));
			}
			if(mAdapter.mDatas.get(1) != null){
				icon2.setImageResource(R.drawable.bottom3_normal);
			}
			if(mAdapter.mDatas.get(1) != null){
				YidongApplication.App.setIndexTwoBean(mAdapter.mDatas.get(1));
			}
			if(mAdapter.mDatas.get(2) != null){
				icon3.setImageResource(R.drawable.bottom4_normal);
			}
			if(mAdapter.mDatas.get(2) != null){
				YidongApplication.App.setIndexThreeBean(mAdapter.mDatas.get(2));
			}
			if(mAdapter.mDatas.get(3) != null){
				icon4.setImageResource(R.drawable.bottom5_normal);
			}
			if(mAdapter.mDatas.get(3) != null){
				YidongApplication.App.setIndexFourBean(mAdapter.mDatas.get(3));
			}
			
			if(mAdapter.mDatas.get(0) != null){
				tv1.setText(mAdapter.mDatas.get(0).getName());
			}
			if(mAdapter.mDatas.get(1) != null){
				tv2.setText(mAdapter.mDatas.get(1).getName());
			}
			if(mAdapter.mDatas.get(2) != null){
				tv3.setText(mAdapter.mDatas.get(2).getName());
			}
			if(mAdapter.mDatas.get(3) != null){
				tv4.setText(mAdapter.mDatas.get(3).getName());
			}
			
		}else{
			bottomLay.setVisibility(View.GONE);
		}
	}
	//退出键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens a confirm dialog instead of leaving. Returning true stops the default back
		// action, and only the confirm button calls YidongApplication.App.finishActivity. Other
		// keys go to the base class.
		if(keyCode == KeyEvent.KEYCODE_BACK ) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("消息");
			alertDialog.setMessage("确认退出!");
			alertDialog.setNegativeButton("再看看", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					YidongApplication.App.finishActivity();
				}});
			alertDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Region data is fetched once. When regionDatas already has entries, the cached dialog
		// opens without a request; otherwise the reply arrives as case 19, which fills the list
		// and opens the dialog.
		case R.id.area:{
			
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			
			if(regionAdapter.regionDatas.size() > 0){
				showRegionDialog();
				return;
			}
			showProgress();
			HttpInterface.getRegion(mActivity, mHandler, 1, 19);
			
			break;
		}
		// A logged-in user is logged out first by clearing the user bean and person info. In both
		// cases the login screen then opens with this class's name as login_success_activity, and
		// onResume refreshes the button label on return.
		case R.id.login:{
			
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			if (net_isOK) {
				if (YidongApplication.App.getCurrentBean() != null) {
					YidongApplication.App.setCurrentBean(null);
					YidongApplication.App.setPesernInfo(null);
					makeToast("注销成功!");
				}
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("login_success_activity", LindexActivity.class
						.getName());
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			
			} else {
				Toast.makeText(mActivity, mActivity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
			} 
			break;
		}
		// Opens SearchActivity with an empty input extra, after the same network check as the
		// other buttons.
		case R.id.btn:{
					if(!MyUtil.checkNet(mActivity)){
						makeToast("网络不给力，请检查网络");
						return;
					}
					Intent in = new Intent(mActivity, SearchActivity.class);
					String inpurStr = "";
					if (in != null) {
						Bundle bundle = new Bundle();
						in.putExtra("input", inpurStr);
						mActivity.startActivity(in);
						mActivity.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
					}
			break;
		}
		default:
			break;
		}
	}
	
}
