/*
 * Builds a local listings screen from four HTTP replies: an announcement list, a rotating image
 * banner, a paged grid of store categories and a paged store list. getContent sends the requests
 * with codes 5, 26, 82 and 40, which are the same values myHandleMessage switches on, and each
 * reply fills its adapter. Two loops keep things moving: a Timer scrolls the announcement list
 * every 3 seconds, and a background thread steps the banner through viewHandler every 5 seconds
 * while no finger is on it. Pull-to-refresh and load-more reuse pageIndex and getContentList, and
 * onDestroy stops both loops.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.LocalCommonAdAdapter;
import com.yd.ydjidongjiaoyu.adapter.LocalCommonAdapter;
import com.yd.ydjidongjiaoyu.adapter.MoldePagerAdapter;
import com.yd.ydjidongjiaoyu.adapter.YellowPagerAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.LifeBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.beans.StoreGetBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;
import com.yd.ydjidongjiaoyu.widget.PullToRefreshLayout;
import com.yd.ydjidongjiaoyu.widget.PullToRefreshLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地
 */

public class LocalCommonActivity extends BaseActivity implements OnClickListener,OnRefreshListener{

	/**
	 * Request code for SelectRegionActivity; onActivityResult matches on it before it reloads
	 * anything.
	 */
	private final static int REQUEST_CODE = 0;
	
	private TextView mBack;
	private ImageView seachImg;
	/**
	 * Shared by several click handlers, each of which builds a fresh Intent and overwrites this
	 * field before starting an activity.
	 */
	private Intent intent;
	private LocalCommonActivity mActivity;
	private TextView moreTv;//和黄页一样的更多
	private ListView adLv;
	private PopupWindow popuphyWindow;
	/**
	 * 标签
	 */
	private TextView areTv;
	private ImageView mImg;
	private ListView hotLv;
	private LinearLayout areLL;
	private YellowPagerAdapter mcAdapter;
	private LocalCommonAdAdapter adAdapter;//广告
	
	/**启动线程滚动图片*/
	private Thread threadIndexImgs;
	private ViewGroup imgViewGroup;
	private ViewPager  businessVp;
	private ImageView[] imgs;
	private ImageView businessImg;
	
	private Timer autoUpdate;
	
	/**
	 * Count of announcements from the last code-5 reply; the auto-scroll timer wraps index back to
	 * 0 once it reaches this value, so with zero entries index stays at 0.
	 */
	private int Length;
	/**
	 * 列表数据
	 */
	private ArrayList<LifeBean> lifeBeanLists;
	/**
	 * Page number sent with every store request; when it is 1 the code-40 branch replaces the list
	 * instead of appending to it.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	/**
	 * 新闻数据
	 */
	private ArrayList<NewsListBean> newLists;
	/**
	 * 标签viewpager
	 */
	private LinearLayout group;
	private ImageView pointView;
	/**
	 * Banner items from the last non-empty code-26 reply; initViewPager reads titles from here by
	 * the same positions it uses for ad_PageViews.
	 */
	ArrayList<NewsListBean> hDatas = new ArrayList<NewsListBean>();
	private ImageView[] pointImages;
	private TextView[] pointTxts;
	private TextView pointTxt;
	private MyViewPager viewPager;
	/************listview延时滚动**********/
	private int index = 0;
	private View pophyView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // Set before getContent because every request passes mActivity as its context.
	    mActivity = this;
	    showProgress();
	    getContent();
	    adPageAdapter = new AdPageAdapter();
	    // viewPager, hotLv and adLv must already be bound by initUI by this point, or these calls
	    // fail.
	    viewPager.setAdapter(adPageAdapter);
	    mcAdapter = new YellowPagerAdapter(mActivity);
	    hotLv.setAdapter(mcAdapter);
	    adAdapter = new LocalCommonAdAdapter(mActivity);
	    adLv.setAdapter(adAdapter);
	    autoUpdate = new Timer();
		// TimerTask runs on the Timer's own thread, so each tick moves to the UI thread before
		// touching the ListView. It fires at 0 ms and then every 3000 ms; with 3 announcements the
		// list scrolls to rows 1, 2, 0, 1 and so on.
		autoUpdate.schedule(new TimerTask() {
			
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						index++;
						if (index >= Length) {
							index = 0;
                        }
						adLv.smoothScrollToPosition(index);
						
					}
				});
				
			}
		}, 0, 3000);
	}

	/**
	 * Sends all four first-screen requests for the region held by the application object, so
	 * calling it again after a region change reloads every section. App.getYellow() must hold at
	 * least one entry, since get(0) supplies the category id for the category and store requests.
	 */
	private void getContent() {
		showProgress();
		String region = YidongApplication.App.getRegion();
		// 第一个为广告内容
		HttpInterface.getAd(mActivity, mHandler, 1, 5, "", "", "11199929", "",region,"");
		// 第一个为重点推广 
		HttpInterface.getAd(mActivity, mHandler, 1, 26, "", "", "81723915", "", region, "AD");

		// 商家分类
		HttpInterface.getStoreCat(mActivity, mHandler, 1, 82, YidongApplication.App.getYellow().get(0).getBid_N());
		// hot
		HttpInterface.getStore(
				mActivity,
				mHandler,
				1,
				40,
				"",
				YidongApplication.App.getYellow().get(0).getBid_N(),
				"",
				"",
				region, "", "", pageIndex + "", pageSize + "","",
				"");
	}
	/**
	 * Re-requests only the store list (code 40) with the current pageIndex. Refresh and load-more
	 * set pageIndex before calling it, and the reply branch then decides whether to replace or
	 * append.
	 */
	public void getContentList(){
		// hot
		HttpInterface.getStore(
				mActivity,
				mHandler,
				1,
				40,
				"",
				YidongApplication.App.getYellow().get(0).getBid_N(),
				"",
				"",
				YidongApplication.App.getRegion(), "", "", pageIndex + "", pageSize + "","",
				"");
	}
	@Override
	protected void initUI() {
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		businessVp = (ViewPager) findViewById(R.id.business_viewpager);
        imgViewGroup = (ViewGroup) findViewById(R.id.imgViewGroup);
		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);
		group = (LinearLayout)findViewById(R.id.viewGroup);
        hotLv = (ListView) findViewById(R.id.hot_lv);
        adLv = (ListView) findViewById(R.id.ad_lv);//广告
        moreTv = (TextView) findViewById(R.id.more_tv);//更多
        moreTv.setOnClickListener(this);
        mImg = (ImageView) findViewById(R.id.img);//喇叭
        mImg.setImageResource(R.drawable.the_announcement);
        
        seachImg = (ImageView) findViewById(R.id.seach_img);
        seachImg.setOnClickListener(this);
        areLL = (LinearLayout) findViewById(R.id.rl_are);//地区
        areLL.setOnClickListener(this);
        areTv = (TextView) findViewById(R.id.are_tv);
        areTv.setText(YidongApplication.App.getDiquText());//地区
        
        pullRefresh = (PullToRefreshLayout)findViewById(R.id.pullRefresh);
        // These anonymous callbacks are the ones the layout invokes; the activity's own onRefresh
        // and onLoadMore below are not registered here.
        pullRefresh.setOnRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Keeps the layout that fired so closeRefresh finishes the right view;
				// isPullRefresh tells closeRefresh which of the two animations to end.
				pullRefresh = pullToRefreshLayout;
				isPullRefresh = true;
				showProgress();
				// Back to the first page so the code-40 branch clears the list before adding the
				// fresh rows.
				pageIndex = 1;
				getContentList();
			}
			
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				pullRefresh = pullToRefreshLayout;
				// With the flag just set to false the else branch runs, so pageIndex moves up by
				// one, for example from 1 to 2, and the reply is appended.
				isPullRefresh = false;
				showProgress();
				if (isPullRefresh) {
					toResetPageIndex();
				} else {
					addPageIndex();
				}
				getContentList();
				
			}
		});
        
        businessImg = (ImageView) findViewById(R.id.settled);
        businessImg.setOnClickListener(this);
	}

	private void toResetPageIndex() {
		pageIndex = 1;
	}
	private void addPageIndex() {
		pageIndex++;
	}

	@Override
	public void onClick(View v) {
		// Every case checks connectivity first; when offline it shows a toast and returns without
		// acting, including for the back button, which then leaves the screen open.
		switch (v.getId()) {
		case R.id.back:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			finish();
			break;
		case R.id.more_tv://更多
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			
			intent = new Intent(mActivity, YellowPagerActivity.class);
			// Opens the yellow-pages list with the "more" label and empty sort_id and calss_id
			// extras.
			intent.putExtra("catname", "更多");
			intent.putExtra("sort_id", "");
			intent.putExtra("calss_id", "");
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.rl_are://更换地区
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			intent = new Intent(mActivity, SelectRegionActivity.class);
			// The chosen region comes back through onActivityResult, which reloads the screen.
			startActivityForResult(intent, REQUEST_CODE);
			break;
		case R.id.seach_img:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			intent = new Intent(mActivity, SearchActivity.class);
			intent.putExtra("TAG", "0");
			startActivity(intent);
			break;
		case R.id.settled://商家入驻
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			inithyPopuWindow(businessImg);
			break;
		default:
			break;
		}
	}
	/**
	 * The popup is inflated once and reused on later taps, while inithyPop rebinds its click
	 * listener on each call. A transparent background together with outside-touchable and
	 * focusable lets a tap outside the popup close it, and the dismiss listener then sets the
	 * window alpha back to 1.
	 */
	public void inithyPopuWindow(View v) {

		if (popuphyWindow == null) { 
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
			pophyView = layoutInflater.inflate(R.layout.popupwindow_yellow, null);
			popuphyWindow = new PopupWindow(pophyView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		}
		inithyPop();

		// A colour value with zero alpha, so the popup background is fully transparent.
		ColorDrawable cd = new ColorDrawable(0x0000000);
		popuphyWindow.setBackgroundDrawable(cd);
		popuphyWindow.setOutsideTouchable(true);
		popuphyWindow.setFocusable(true);
		popuphyWindow.showAsDropDown(v);
		popuphyWindow.update();
		popuphyWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
				lp.alpha = 1f;
				mActivity.getWindow().setAttributes(lp);
			}
		});
	}
	 /**
	  * pophyView must already be inflated by inithyPopuWindow. Opens business registration with
	  * sate "1" and a title, then closes the popup.
	  */
	 public void inithyPop() {//商家入驻
			LinearLayout zhuce = (LinearLayout) pophyView.findViewById(R.id.pop_zhuce);
			zhuce.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(mActivity, BusinessRegisterActivity.class);
					intent.putExtra("sate", "1");//1黄页注册
					intent.putExtra("titleName", "黄页注册");
					startActivity(intent);
					popuphyWindow.dismiss();;
				}
			});
			}
		   /**
		    * Ends whichever animation the last gesture started: refresh when isPullRefresh is
		    * true, load-more otherwise. It does nothing until pullRefresh has been set.
		    */
		   public void closeRefresh() {
				if (pullRefresh != null) {
					if (isPullRefresh) {
						pullRefresh.refreshFinish(0);
					} else {
						pullRefresh.loadmoreFinish(0);
					}
				}
			}

	@Override
	protected int getTitleType() {
		return 0;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_local_common;
	}

	@Override
	public void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		
		// Reply text travels in the "msg" key of the message bundle. A null or empty reply only
		// hides the progress indicator, so the adapters keep their old data and any pull animation
		// stays open.
		String content = msg.getData().getString("msg");
		
		if (null == content || content.equals("")) {
			closeProgress();
			return;
		}
		
		switch (msg.what) {
		
		//本地最新公告
		case 5:
			try {
				newLists = new ArrayList<NewsListBean>();
				// Parsing happens before the clear, so malformed text leaves the previous
				// announcements in place.
				JSONArray array = new JSONArray(content);
				adAdapter.mDatas.clear();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					NewsListBean indexhot = (NewsListBean)new JsonObjectParse(
							obj.toString(), NewsListBean.class).getObj();
					adAdapter.mDatas.add(indexhot);
					newLists.add(indexhot);
				}
				// Updating Length keeps the auto-scroll timer's wrap point in step with the new
				// list.
				Length = newLists.size();
				adAdapter.notifyDataSetChanged();
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		//首页滚动图片
		case 26:
			// Only a non-empty array replaces the banner. Old items, pages and dots are cleared
			// first because initViewPager appends to hDatas, ad_PageViews and group instead of
			// resetting them.
			closeProgress();
			try {
				JSONArray array = new JSONArray(content);
				if (array.length() > 0) {
					hDatas.clear();
					ad_PageViews.clear();
					group.removeAllViews();
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						NewsListBean indexhot = (NewsListBean) new JsonObjectParse(
								obj.toString(), NewsListBean.class).getObj();
						hDatas.add(indexhot);
					}
					initViewPager(hDatas);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// 商家列表
		case 40:
			try {
				closeProgress();
				closeRefresh();
				lifeBeanLists = new ArrayList<LifeBean>();
				final JSONArray array = new JSONArray(content);
				for (int i = 0; i < array.length(); i++) {
					final JSONObject json = (JSONObject) array.get(i);
					LifeBean lfBean = (LifeBean) new JsonObjectParse(
							json.toString(), LifeBean.class).getObj();
					// Stores that have both coordinates get a distance from the device's own
					// position through MyUtil.gps2m; the rest get 0.001 instead.
					if (lfBean.getMap_lat().length() > 0
							&& lfBean.getMap_lng().length() > 0) {
						double distance = MyUtil.gps2m(YidongApplication.App
								.getSelf_weidu(), YidongApplication.App
								.getSelf_jindu(), Double.parseDouble(lfBean
								.getMap_lat()), Double.parseDouble(lfBean
								.getMap_lng()));
						lfBean.setDistance(distance);
					} else {
						lfBean.setDistance(0.001);
					}
					lifeBeanLists.add(lfBean);
					
				}
				// An empty page still reaches the adapter when the server returns [], so a refresh
				// that yields nothing clears the list. Page 1 replaces the rows and later pages
				// append, so pageIndex 2 adds up to ten more rows below the first ten.
				if (lifeBeanLists.size() > 0 || "[]".equals(array.toString())) {
					if (pageIndex == 1) {
						mcAdapter.lmDatas.clear();
					}
					mcAdapter.lmDatas.addAll(lifeBeanLists);
					mcAdapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// 商家分类
		case 82:
			try {
				JSONArray storeArray = new JSONArray(content);
				/*****************轮播*******************/
				if (storeArray.length()>0) {
					// Categories are split into pages of 8 shown in 4 columns, that is two rows
					// per page, with the page count rounded up: 19 categories give 19/8+1 = 3
					// pages holding 8, 8 and 3.
					final int mLength = storeArray.length();
					int pagers = 0;
					if (mLength % 8 == 0 && mLength > 0) {
						pagers = mLength / 8;
					} else if (mLength % 8 != 0 && mLength > 0) {
						pagers = mLength / 8 + 1;
					}
					final ArrayList<GridView> mgds = new ArrayList<GridView>();
					for (int x = 0; x < pagers; x++) {
						GridView gid = new GridView(mActivity);
						gid.setNumColumns(4);
						final LocalCommonAdapter businessAdapter = new LocalCommonAdapter(mActivity);
						// Walks indices x*8 through x*8+7 and skips any past the end, so only the
						// last page can be partial.
						for (int i = x * 8; i < (x + 1) * 8; i++) {
							if (i < mLength) {
								final JSONObject json = (JSONObject) storeArray.get(i);
								StoreGetBean bean = (StoreGetBean) new JsonObjectParse(
										json.toString(), StoreGetBean.class)
										.getObj();
								businessAdapter.getmDatas().add(bean);
								businessAdapter.notifyDataSetChanged();
								
								
							}
						}
						gid.setAdapter(businessAdapter);
						mgds.add(gid);
					}
					MoldePagerAdapter molde2PagerAdapter = new MoldePagerAdapter(mgds);

					businessVp.setAdapter(molde2PagerAdapter);
					
					// One dot per page; MyPagerChangLer then turns on the dot that matches the
					// selected page.
					setTips(pagers, imgViewGroup);
					businessVp
							.setOnPageChangeListener(new MyPagerChangLer(imgViewGroup));
				
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		
		}
	};
	/******************标签页面滑动********************************/
	 private PullToRefreshLayout pullRefresh;
		/**
		 * True after a pull-down refresh and false after load-more; read by closeRefresh.
		 */
		private boolean isPullRefresh;
		
		/**
		 * Banner page views, shared by AdPageAdapter, initViewPager and whatOption.
		 */
		ArrayList<View> ad_PageViews = new ArrayList<View>();
		
		private AdPageAdapter adPageAdapter;
		
		// 自动滚动广告栏
		private boolean isContinue = true;
		/**
		 * Next banner position to show; the scroll thread both reads it and advances it.
		 */
		private AtomicInteger what = new AtomicInteger(0);
		class AdPageAdapter extends PagerAdapter {
			@Override
			public int getCount() {
				//绘制多个滑动的视图
				return ad_PageViews != null ? ad_PageViews.size() : 0;
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;		
			}

			@Override
			public int getItemPosition(Object object) {
				// Reporting every page as gone makes notifyDataSetChanged rebuild all banner
				// pages, which is needed because ad_PageViews is replaced as a whole on each
				// code-26 reply.
				return POSITION_NONE;
			}

			@Override
			public void destroyItem(View arg0, int arg1, Object arg2) {
				((ViewPager)arg0).removeView((View) arg2);
			}

			@Override
			public Object instantiateItem(View arg0, int arg1) {
				
				//将第position位置view显示出来，并装入容器中
			
				((ViewPager) arg0).addView(ad_PageViews.get(arg1));
				MyUtil.setVisibleGrid(ad_PageViews.get(arg1));
				return ad_PageViews.get(arg1);
			}

			@Override
			public void restoreState(Parcelable arg0, ClassLoader arg1) {
			}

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
		public class GuidePageChangeListener implements
				ViewPager.OnPageChangeListener {
			/**
			 * Title views and dots built by initViewPager, indexed by banner position.
			 */
			TextView[] pointTxts;
			ImageView[] pointImages;
			/**
			 * First title as it was at creation, restored when page 0 is selected again.
			 */
			CharSequence ss;
			private int pageNum;

			public GuidePageChangeListener(TextView[] pointTxts, ImageView[] pointImages,
					CharSequence ss) {
				this.pointTxts = pointTxts;
				this.pointImages = pointImages;
				this.ss = ss;
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// Copies the selected page's title into pointTxts[0], or restores ss for page 0,
				// then lights only the selected dot; selecting page 2 of 4 leaves dots 0, 1 and 3
				// off.
				pageNum = arg0;
				if (arg0 == 0) {
					pointTxts[0].setText(ss);
				} else {
					pointTxts[0].setText(pointTxts[arg0].getText());
				}

				for (int i = 0; i < pointImages.length; i++) {
					pointImages[arg0]
							.setImageDrawable(getResources().getDrawable(
									R.drawable.icon_on));
					if (arg0 != i) {
						pointImages[i].setImageDrawable(getResources()
								.getDrawable(R.drawable.icon_off));
					}
				}

			}
		}

		/**
		 * Pages a list of GridViews and adds and removes the same view instance for each position.
		 */
		class MyModelViewPager extends PagerAdapter {
			ArrayList<GridView> mDatas = new ArrayList<GridView>();

			public MyModelViewPager(ArrayList<GridView> mDatas) {
				this.mDatas = mDatas;
				Log.w("viewpagersss", mDatas.size() + "");
			}

			@Override
			public int getCount() {
				return mDatas.size();
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getItemPosition(Object object) {
				return super.getItemPosition(object);
			}

			@Override
			public void destroyItem(View container, int position, Object object) {

				((ViewPager) container).removeView(mDatas.get(position));
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(mDatas.get(position));
				return mDatas.get(position);
			}
		}

		/** 初始化viewpager页面 */
		private void initViewPager(ArrayList<NewsListBean> hotindex ) {
			final ArrayList<NewsListBean> hotNewsListDatas = hotindex;
			// Builds one cropped ImageView per banner item; an image is loaded asynchronously only
			// when imgurl is non-empty.
			for (int i = 0; i < hotNewsListDatas.size(); i++) {
				ImageView appPage = new ImageView(mActivity);
				appPage.setScaleType(ScaleType.CENTER_CROP); // 不拉伸显示图片
				final NewsListBean hotBean = hotindex.get(i);
				if (hotBean.getImgurl() != null
						&& hotBean.getImgurl().length() > 0) {
					YidongApplication.AsyncImageLoader.ShowView(
							hotBean.getImgurl(), appPage);
				}
				appPage.setOnClickListener(new OnClickListener() {
					private Intent intent;

					//第几张图片绑定新闻数据
					@Override
					public void onClick(View v) {
						// Items without a fromurl open NewsDetailActivity with the bean and the
						// app's news data; items with one open that URL in MyWebViewActivity with
						// its title and image.
						if (hotBean.getFromurl() == null || hotBean.getFromurl().equals("")) {
							
							Intent intent = new Intent(mActivity,
									NewsDetailActivity.class);
							Bundle b = new Bundle();
							b.putSerializable("data", YidongApplication.App
									.getNews());
							b.putSerializable("newsList", hotBean);
							intent.putExtras(b);
							intent.putExtra("title", "");
							startActivity(intent);
							overridePendingTransition(R.anim.zoomin,
									R.anim.zoomout);
						} else {
							intent = new Intent(mActivity, MyWebViewActivity.class);
							intent.putExtra("ZXing_Result", hotBean.getFromurl());
							intent.putExtra("titlename", hotBean.getTitle());
							intent.putExtra("img", hotBean.getImgurl());
							startActivity(intent);
							overridePendingTransition(R.anim.zoomin,
									R.anim.zoomout);
						}
					}
				});

				ad_PageViews.add(appPage);//最终集合数据
			}
			// One dot per banner page, first on and the rest off, appended to group, which the
			// caller has already emptied.
			pointImages = new ImageView[ad_PageViews.size()];
			for (int i = 0; i < ad_PageViews.size(); i++) {
				pointView = new ImageView(mActivity);
				pointView.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				pointView.setPadding(1, 10, 10, 0);
				pointImages[i] = pointView;
				if (i == 0) {
					pointImages[i].setImageDrawable(getResources().getDrawable(
							R.drawable.icon_on));
				} else {
					pointImages[i].setImageDrawable(getResources().getDrawable(
							R.drawable.icon_off));
				}
				
				 group.addView(pointImages[i]);
			}

			pointTxts = new TextView[ad_PageViews.size()];
			for (int i = 0; i < ad_PageViews.size(); i++) {
				pointTxt = new TextView(mActivity);
				
				pointTxt.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				// Titles longer than 14 characters are cut to their first 13, so a 20-character
				// title shows 13 characters, while a title of exactly 14 stays whole.
				pointView.setPadding(1, 10, 10, 0);
				pointTxt.setTextSize(16);
				pointTxt.setTextColor(Color.WHITE);
				pointTxts[i] = pointTxt;
				if (i == 0) {
					String scrollTextContent;
					if (hDatas.get(0).getTitle().length() > 14) {
						scrollTextContent = hDatas.get(0).getTitle().substring(0, 13);
						pointTxts[0].setText(scrollTextContent);

					} else {
						pointTxts[0].setText(hDatas.get(0).getTitle());
					}
				} else {
					if (hDatas.get(i).getTitle().length() > 14) {
						String scrollTextContent2 = hDatas.get(i).getTitle().substring(0, 13);
						pointTxts[i].setText(scrollTextContent2);
					} else {
						pointTxts[i].setText(hDatas.get(i).getTitle());
					}

				}
			
			}
			
			// Called once ad_PageViews is full so the adapter count and pages reflect the new
			// items.
			adPageAdapter.notifyDataSetChanged();
			
			viewPager.setOnPageChangeListener(new GuidePageChangeListener(
					pointTxts, pointImages, pointTxts[0].getText()));
            

			// Returning false leaves the touch to the ViewPager so swiping still works while
			// auto-scroll is paused.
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

			// 启动线程滚动图片
			if (threadIndexImgs == null) {
				threadIndexImgs = new Thread(new Runnable() {
					@Override
					public void run() {
						while (!Thread.currentThread().isInterrupted()) {
							if (isContinue) {
								// what++
								viewHandler.sendEmptyMessage(what.get());
								whatOption();
							} else {
								SystemClock.sleep(100);
							}

						}
					}
				});
				threadIndexImgs.start();

			}

		}
		 /**
		  * Created during construction of the activity on the UI thread, so page switches posted
		  * from the scroll thread run setCurrentItem there; msg.what carries the target page.
		  */
		 private final Handler viewHandler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					viewPager.setCurrentItem(msg.what);//view切换了
					super.handleMessage(msg);
				}

			};
		/**
		 * Advances what and wraps it by subtracting the page count: with 4 pages it goes 1, 2, 3,
		 * and then 4 becomes 0. An interrupt during the sleep sets the flag again so the thread's
		 * loop exits.
		 */
		private void whatOption() {
			what.incrementAndGet();//先加
			if (what.get() > pointImages.length-1) {
				what.getAndAdd(-ad_PageViews.size());//再 -变为0
			}
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}

		}
		/** 设置点点个数 */
		private void setTips(int numbers, ViewGroup tips) {
			// Clears old dots and hides the container when there are no pages; otherwise adds one
			// dot per page with the first one on.
			tips.removeAllViews();
			if (numbers == 0) {
				tips.setVisibility(View.GONE);
			}

			imgs = new ImageView[numbers];
			for (int i = 0; i < numbers; i++) {
				
				ImageView img = new ImageView(mActivity);
				img.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				img.setPadding(1, 10, 10, 0);

				imgs[i] = img;
				if (i == 0) {
					imgs[i].setImageDrawable(getResources().getDrawable(
							R.drawable.icon_on));
				} else {
					imgs[i].setImageDrawable(getResources().getDrawable(
							R.drawable.icon_off));
				}
				tips.addView(img);
			}
		}

		/** 商家界面切换时更新点点 */
		class MyPagerChangLer implements OnPageChangeListener {
			private ViewGroup viewGroup;

			public MyPagerChangLer(ViewGroup viewGroup) {
				this.viewGroup = viewGroup;
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {

				// Lights the child whose index matches the selected page and turns every other
				// child off.
				for (int i = 0; i < viewGroup.getChildCount(); i++) {
					ImageView img = (ImageView) viewGroup.getChildAt(i);
					if (i == position) {
						img.setImageDrawable(getResources().getDrawable(
								R.drawable.icon_on));
					} else {
						img.setImageDrawable(getResources().getDrawable(
								R.drawable.icon_off));
					}
				}

			}

		}

		@Override
		protected void onDestroy() {
			// Cancels the announcement Timer and interrupts the banner thread, then drops queued
			// page switches so none run after the screen is gone.
			if (autoUpdate != null) {
				autoUpdate.cancel();
			}
			if (threadIndexImgs != null) {
				threadIndexImgs.interrupt();
			}
			viewHandler.removeCallbacksAndMessages(null);
			super.onDestroy();
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Only RESULT_OK with a non-empty REGION extra reloads from page 1. getContent reads
			// the region back from the application object, and the extra only decides whether to
			// reload.
			if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
				String region = data.getStringExtra("REGION");
				if (region != null && region.length() > 0) {
					toResetPageIndex();
					getContent();
				}

			}
			// The region label is refreshed on every result, including cancelled ones.
			areTv.setText(YidongApplication.App.getDiquText());
		}
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			
		}
		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			
		}
}
