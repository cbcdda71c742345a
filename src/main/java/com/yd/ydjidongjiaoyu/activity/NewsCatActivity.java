/*
 * Shows one news category as a paged list plus an auto-rotating banner of hot items, with a grid
 * of sibling categories above them. onCreate picks the current category from the intent extras and
 * asks HttpInterface for page 1. The reply arrives in myHandleMessage, which appends list items to
 * the adapter and rebuilds the banner through initViewPager. Scrolling to the end of the list
 * requests the next page until an empty page clears hasMore. The banner's rotation runs on a
 * background thread that posts page indexes to viewHandler, and onDestroy stops it.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.adapter.NewsAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.HotNewsListBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyListView;
import com.yd.ydjidongjiaoyu.widget.MyScrollViews;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsCatActivity extends BaseActivity implements View.OnClickListener {
	TextView backBtn, searchBtn, headTitle, hotTitle, headTitleTv;
	MyListView mListView;
	RelativeLayout mainLay,viewPageLay;
	String titleList[], contentList[], navigationList[];
	private TextView tishi;
	LinearLayout bottomLay,horizontalLay;
	boolean Bottom;
	String offset = "";
	ArrayList<NewsListBean> mDatas = new ArrayList<NewsListBean>();
	GridView gd;
	private ViewGroup group;
ArrayList<HotNewsListBean> hotNewsListDatas = new ArrayList<HotNewsListBean>();
public ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	public CustomerNavigationBean currentNavigaiton;
	int currentPage = 1;
	ArrayList<View> ad_PageViews = new ArrayList<View>();
	AdPageAdapter adPageAdapter = null;
	NewsAdapter mAdapter;
	int pageNum = 0;
	private MyViewPager viewPager;
	private ImageView[] pointImages;
	private ImageView pointView;
	private TextView[] pointTxts;
	private TextView pointTxt;
	private ViewGroup group1;
	String titleName;
	NewsCatActivity mActivity;
	int newsCount;
	HorizontalScrollView hrs;
	/**
	 * Index of the category marked clicked in navigationDatas, multiplied by 200 to give the
	 * horizontal scroll offset of the title strip.
	 */
	int Which = 0;
	/**
	 * Cleared when a page comes back with an empty newslist, which stops the scroll listener from
	 * asking for more pages.
	 */
	boolean hasMore = true;
	MyScrollViews mv;
	private HorizontalScrollView scrollView;
	private String eventid,sortid,classid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mActivity = this;
		// The extras "name", "eventid", "sortid", "classid" and the serializable "data" are read
		// unchecked, so the launching intent has to carry them.
		titleName = getIntent().getExtras().getString("name");
		navigationDatas =(ArrayList<CustomerNavigationBean>)  getIntent().getSerializableExtra("data");
		eventid = getIntent().getExtras().getString("eventid");
		sortid = getIntent().getExtras().getString("sortid");
		classid = getIntent().getExtras().getString("classid");
		currentNavigaiton = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		// With no category passed in, the one whose id equals eventid is chosen and flagged
		// clicked; otherwise Which is set to the index of the last entry already flagged clicked,
		// for example 2 when the third entry is flagged.
		if(currentNavigaiton ==null){
			for(int i=0; i<navigationDatas.size(); i++){
				if(eventid != null && eventid.equals(navigationDatas.get(i).getId_N())){
					currentNavigaiton = navigationDatas.get(i);
					navigationDatas.get(i).setClicked(true);
				}
			}
		}else{
			for(int i=0; i < navigationDatas.size(); i++){
					if(navigationDatas.get(i).isClicked()){
						Which = i;
					}
			}
		}
		

		YidongApplication.App.setc(navigationDatas);
		gd = (GridView) findViewById(R.id.gd);
		headTitleTv =  (TextView) findViewById(R.id.head_title);
		headTitleTv.setText(titleName);
		NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler,this,navigationDatas,titleName);
		gd.setAdapter(ngd);
		setListViewWidthBasedOnChildren(gd);

		RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);
		// A single category leaves nothing to switch to, so the layout holding the category grid
		// is hidden.
		if(navigationDatas.size() ==1){
			lr.setVisibility(View.GONE);
		}
		scrollView = (HorizontalScrollView) findViewById(R.id.title_lay);
		// Each focus change in the window scrolls the title strip so the current category is in
		// view: with Which = 3 it scrolls to x = 600.
		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {

						@Override
						public void onGlobalFocusChanged(View oldFocus,
								View newFocus) {
							scrollView.smoothScrollTo(Which*200, 0);	
								
						}
					});

		// headTitle and viewPager are assigned only in initUI, so these lines depend on initUI
		// having run before this point.
		headTitle.setText(titleName);
		MyUtil.setViwScroll(viewPager, 2000);
		adPageAdapter = new AdPageAdapter();
		viewPager.setAdapter(adPageAdapter);
		
		showProgress();
		YidongApplication.App.setcc(currentNavigaiton);		

		// Page 1, ten items per page; flag 6 is the same value myHandleMessage matches in its
		// switch.
		getClassList(6, eventid, currentPage, 10, "",sortid,classid);

		mAdapter = new NewsAdapter(this,navigationDatas,currentNavigaiton);
		mListView.setAdapter(mAdapter);
	}

	public void back(View view) {
		finish();
	}

	/**
	 * Logs the paging arguments, then requests a page through HttpInterface.getNewsList with the
	 * user id; the reply goes to mHandler like getClassList's.
	 */
	public void getNewsList(int flag, String eventId, int page, int pageSize,
			String nId) {
		Log.d("eventId", eventId);
		Log.d("pageindex", String.valueOf(page));
		Log.d("pagesize", String.valueOf(pageSize));
		HttpInterface.getNewsList(this, mHandler, 1, flag, YidongApplication.App.getUid(), 
				eventId, page, pageSize,"","","");
	}
	/**
	 * Requests one page of the category filtered by sortid and classid; nId is accepted but not
	 * forwarded.
	 */
	public void getClassList(int flag, String eventId, int page, int pageSize,
			String nId,String sortid,String classid) {
		HttpInterface.getClassNewsList(this, mHandler, 1, flag, eventId,  page, pageSize,sortid,classid,"");
	}

	
	@Override
	protected void initUI() {
		headTitle = (TextView) findViewById(R.id.head_title);
		navigationList = getResources().getStringArray(
				R.array.news_navigation_names);
		mainLay = (RelativeLayout) findViewById(R.id.main);
		mListView = (MyListView) findViewById(R.id.listview);
		titleList = getResources().getStringArray(R.array.news_title);
		contentList = getResources().getStringArray(R.array.news_msg);
		tishi = (TextView) findViewById(R.id.tishi);
		viewPageLay = (RelativeLayout) findViewById(R.id.myView);
		group = (ViewGroup) findViewById(R.id.viewGroup);
		group1 = (ViewGroup) findViewById(R.id.vg);
		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);
		View line = findViewById(R.id.line);
		line.getBackground().setAlpha(80);

		backBtn = (TextView) findViewById(R.id.back);
		searchBtn = (TextView) findViewById(R.id.search);
		gd = (GridView) findViewById(R.id.gd);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		mv = (MyScrollViews) findViewById(R.id.mv);
		
		backBtn.setOnClickListener(this);
		searchBtn.setOnClickListener(this);

		// Paging trigger: when the list comes to rest with its last row visible, currentPage goes
		// up by one and the next ten items are requested, so after page 1 (rows 0 to 9) reaching
		// row 9 asks for page 2.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 移动到列表底部，加载下一页
				if (scrollState == SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == (view.getCount() - 1)) {
					if(hasMore){
					// 分页数据的加载
					currentPage = currentPage + 1;
					getClassList(6, eventid, currentPage, 10, "",sortid,classid);
					}
				}
			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			}
		});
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
		return R.layout.activity_news_cat;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		Log.i("info", "ccccccccccccc = " + content);
		// A non-null empty string is shown as a toast and ends the progress indicator without
		// parsing.
		if (content != null && content.equals("")) {
			makeToast(content);
			closeProgress();
		} else {
			switch (msg.what) {
			case 6:
				try {
					JSONObject jObj = new JSONObject(content);
					// List items are appended, not replaced, so each new page extends the rows
					// already shown; an empty array marks the end of paging and shows the tishi
					// view.
					if (jObj.has("newslist")) {
						JSONArray jsonArray = jObj
								.getJSONArray("newslist");
						if (jsonArray.length() > 0) {
							newsCount = jsonArray.length();
							for (int i = 0; i < jsonArray.length(); i++) {
							
								JSONObject json = jsonArray.getJSONObject(i);
						    	JsonObjectParse parse = new JsonObjectParse(
						    			json.toString(), NewsListBean.class);
						    	NewsListBean bean = (NewsListBean) parse
						    			.getObj();
								mAdapter.mDatas.add(bean);
							}

							mAdapter.notifyDataSetChanged();
							Log.d("xxx", String.valueOf( mAdapter.mDatas.size()));
						
						} else {

							tishi.setVisibility(View.VISIBLE);
							hasMore = false;
						}

					}
					// Hot items replace the previous banner contents; an empty array hides the
					// banner area instead.
					if (jObj.has("hotnews")) {
						JSONArray jsonArray = jObj
								.getJSONArray("hotnews");
						if (jsonArray.length() > 0) {
							hotNewsListDatas.clear();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject json = jsonArray.getJSONObject(i);
						    	JsonObjectParse parse = new JsonObjectParse(
						    			json.toString(), HotNewsListBean.class);
						    	HotNewsListBean bean = (HotNewsListBean) parse
						    			.getObj();
								hotNewsListDatas.add(bean);
							}

							viewPageLay.setVisibility(View.VISIBLE);
							initViewPager(hotNewsListDatas);

						} else {
							viewPageLay.setVisibility(View.GONE);
						}

					}

					
					// The progress indicator is closed only after a reply parses; a JSONException
					// skips this line.
					closeProgress();
					mainLay.invalidate();

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			}
		}
	}




	@Override
	protected void onDestroy() {
		// Ends the rotation thread's loop and drops page changes still queued, so none reach the
		// pager after destruction.
		isRunning = false;
		viewHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Builds one full-size ImageView page, one dot and one caption per hot item, then starts the
	 * auto-rotation thread.
	 */
	private void initViewPager(ArrayList<HotNewsListBean> datas) {
		// Clearing old pages and dots first keeps the counts of pages, dots and captions equal
		// when the banner is rebuilt.
		ad_PageViews.removeAll(ad_PageViews);
		group.removeAllViews();
		for (int i = 0; i < datas.size(); i++) {
			ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ImageView.ScaleType.FIT_XY);
			
			HotNewsListBean  hotBean = datas.get(i);
			if (hotBean.getImgurl() != null
					&& hotBean.getImgurl().length() > 0) {
				AsyncImageLoader.ShowView(hotBean.getImgurl(),
						appPage);

			}
			ad_PageViews.add(appPage);
		}

		// Dot 0 starts with the point_2 drawable and every other dot with point_1, matching page 0
		// being shown first.
		pointImages = new ImageView[ad_PageViews.size()];
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointView = new ImageView(mActivity);
			pointView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			pointView.setPadding(1, 10, 1, 0);
			pointImages[i] = pointView;
			if (i == 0) {
				pointImages[i].setImageDrawable(getResources().getDrawable(
						R.drawable.point_2));
			} else {
				pointImages[i].setImageDrawable(getResources().getDrawable(
						R.drawable.point_1));
			}
			group.addView(pointImages[i]);
		}
		pointTxts = new TextView[ad_PageViews.size()];

		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointTxt = new TextView(mActivity);
			pointTxt.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			pointTxt.setPadding(10, 0, 0, 0);
			pointTxt.setTextSize(16f);
			pointTxt.setTextColor(Color.WHITE);//设置字体颜色
			pointTxt.setTypeface(Typeface.SERIF, Typeface.BOLD);//衬线字体，风格加粗
			pointTxts[i] = pointTxt;
			String scrollTextContent;
			if (i == 0) {
				// Titles longer than 14 characters are cut to their first 13: a 20-character title
				// shows 13, while a 14-character title is shown whole.
				if (datas.get(i).getTitle().length() > 14) {
					scrollTextContent = datas.get(i).getTitle()
							.substring(0, 13);
					pointTxts[0].setText(scrollTextContent);
				} else {
					pointTxts[0].setText(datas.get(i).getTitle());
				}
			} else {
				if (datas.get(i).getTitle().length() > 14) {
					scrollTextContent = datas.get(i).getTitle()
							.substring(0, 13);
					pointTxts[i].setText(scrollTextContent);
				} else {
					pointTxts[i].setText(datas.get(i).getTitle());
				}
			}
		}

		if (group1.getChildCount() > 0) {
			group1.removeAllViews();

		}	
		// Only the first caption view is placed on screen; page changes copy the selected page's
		// caption text into it.
		group1.addView(pointTxts[0]);

		
		adPageAdapter.notifyDataSetChanged();
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(
				pointTxts, pointImages, pointTxts[0].getText()));
		// Holding or dragging the banner pauses auto-rotation and lifting the finger resumes it;
		// returning false lets the pager still handle the swipe.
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
		
		// While isRunning, the thread sends the current index to viewHandler and then advances it
		// and waits 3 seconds; when paused it checks again every 100 ms.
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
	private boolean isContinue = true;
	private volatile boolean isRunning = true;
	
	/**
	 * Index of the next banner page to show, shared between the rotation thread and the main
	 * thread.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	
	/**
	 * Created on the main thread with no explicit Looper, so setCurrentItem runs on the UI thread
	 * even though the rotation thread sends the messages.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Advances the index and wraps it past the last page by subtracting the page count: with 3
	 * pages it goes 0, 1, 2, then 3 becomes 0.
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
	/**
	 * Serves the prebuilt ImageViews in ad_PageViews as pager pages, adding and removing the same
	 * view objects by position.
	 */
	class AdPageAdapter extends PagerAdapter {

		public void setPosition(int position) {

		}

		@Override
		public int getCount() {
			return ad_PageViews != null ? ad_PageViews.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are identified by the view itself, since instantiateItem returns the view it
			// adds.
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
	 * Keeps the single visible caption and the dot row in step with the selected banner page.
	 */
	public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		TextView[] pointTxts;
		ImageView[] pointImages;
		/**
		 * Original text of caption 0, kept because onPageSelected overwrites pointTxts[0] with
		 * other pages' titles.
		 */
		CharSequence ss;

		public GuidePageChangeListener(TextView[] pointTxts,
				ImageView[] pointImages, CharSequence text) {
			this.pointTxts = pointTxts;
			this.pointImages = pointImages;
			this.ss = text;
		}

		TextView tv;

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			pageNum = arg0;

			if (arg0 == 0) {
				// Page 0 restores the saved first title; any other page copies its own caption's
				// text into the visible caption.
				pointTxts[0].setText(ss);
			} else {
				pointTxts[0].setText(pointTxts[arg0].getText());
			}

			// The selected dot gets point_2 and every other dot gets point_1.
			for (int i = 0; i < pointImages.length; i++) {
				pointImages[arg0].setImageDrawable(getResources().getDrawable(
						R.drawable.point_2));
				if (arg0 != i) {
					pointImages[i].setImageDrawable(getResources().getDrawable(
							R.drawable.point_1));
				}
			}
		}
	}
	@Override
	public void onClick(View v) {
		Intent in;
		switch (v.getId()) {
		case R.id.back:
			// Both buttons check the network first and only show a toast when it is unavailable.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				LoadingActivity.getIndex(mActivity);
			}
			break;
		case R.id.search:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				in = new Intent(mActivity, SearchActivity.class);
				String inpurStr = null;
				in.putExtra("input", inpurStr);
				mActivity.startActivity(in);
				mActivity.overridePendingTransition(R.anim.zoomin,
						R.anim.zoomout);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only when the style bean's layout is "4" does the back key ask for confirmation; in
		// every other case the default back handling runs.
		if(keyCode == KeyEvent.KEYCODE_BACK && YidongApplication.App.getStyleBean() != null 
				&& YidongApplication.App.getStyleBean().getLayout().equals("4")){
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("消息"); 
			alertDialog.setMessage("确认退出!"); 
			alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							return;
						}
			});
			alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener(){   
	      		@Override
				public void onClick(DialogInterface dialog, int which) {
	      			// Confirming finishes each listed activity that is non-null and not already
	      			// finishing, then ends the process.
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
			// Returning true consumes the back key so the activity stays open while the dialog is
			// shown.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
