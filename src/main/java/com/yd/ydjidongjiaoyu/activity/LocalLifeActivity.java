/*
 * Builds a local-life screen from several server replies handled in myHandleMessage: a paged grid
 * of category tiles, a looping ad list, an image carousel with dots and titles, and a paged group
 * list with pull-to-refresh and load-more. getContent sends four requests at start, each with a
 * code that matches one case of the handler, and each case parses a JSON array into beans and
 * rebuilds its view. A background thread drives the carousel by posting page numbers to
 * viewHandler while isContinue is true, and a Timer scrolls the ad list every three seconds;
 * onDestroy stops both. A fixed four-tile grid opens group lists, and returning from the region
 * picker restarts the activity.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.LocalLifeAdAdapter;
import com.yd.ydjidongjiaoyu.adapter.LocalLifeAdapter;
import com.yd.ydjidongjiaoyu.adapter.LocalLifeListAdapter;
import com.yd.ydjidongjiaoyu.adapter.MoldePagerAdapter;
import com.yd.ydjidongjiaoyu.beans.CircleCatBeans;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;
import com.yd.ydjidongjiaoyu.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地生活
 */
public class LocalLifeActivity extends BaseActivity implements View.OnClickListener {
	private LocalLifeActivity mActivity;
	private TextView mBack;
	private ViewPager businessVp;
	private PullToRefreshLayout pullRefresh;
	private ListView hotLv;
	private ListView adLv;
	private LocalLifeAdAdapter adAdapter;
	private LocalLifeListAdapter mLifeAdapter;
	/**
	 * Replaced on every ad-list reply; only its size is read, to set Length.
	 */
	private ArrayList<NewsListBean> newLists;
	private TextView moreTv;
	/**
	 * One-based page number for getGroups: refresh sets it to 1 and load-more adds one, and case
	 * 74 clears the old rows only when it is 1.
	 */
	int pageIndex=1;
	int pageSize=10;
	private GridView gd;
	private ImageView seachImg;
	private LinearLayout areLL;
	private TextView areTv;
	/**
	 * Tags the region-picker launch so onActivityResult can recognise its result.
	 */
	private static final int REQUEST_CODE = 0x00;
	private Intent intent;
	/**
	 * Records which gesture started the latest groups request, so closeRefresh ends that same
	 * gesture.
	 */
	private boolean isPullRefresh;
	private int[] images; 
	private String[] texts; 
	private String[] content; 
	private Timer autoUpdate;
	/**
	 * index is the ad-list row the timer last scrolled to; Length is the item count from the
	 * latest case 5 reply and stays 0 until one arrives.
	 */
	private int index = 0;
	private int Length;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// images, texts and content are parallel arrays: entry i of each fills grid tile i, and
		// ItemClickListener relies on that same order.
		images = new int[]{
				R.drawable.computer, R.drawable.shouji, 
				R.drawable.fangzi, R.drawable.zhaopin
			};
		texts = new String[]{"二手电脑", "二手手机", "租房", "招聘"};
		content = new String[]{"乐享家二手电脑最高享888元红包","乐享家二手手机最高享5折优惠","用乐享家租房返现了租房最高返现888元","工作好找工资高你找工作我发红包"};
		showProgress();
		getContent();
		// The carousel adapter reads ad_PageViews, which stays empty until a case 26 reply fills
		// it, so the pager starts with no pages.
		adPageAdapter = new AdPageAdapter();
		viewPager.setAdapter(adPageAdapter);
		// hotLv, adLv, viewPager and gd are used here without being looked up in this method, so
		// initUI must already have bound them.
		mLifeAdapter = new LocalLifeListAdapter(mActivity, null,YidongApplication.App.getmLocal().get(1).getBid_N());
		hotLv.setAdapter(mLifeAdapter);
		adAdapter = new LocalLifeAdAdapter(mActivity);
		adLv.setAdapter(adAdapter);
		// Runs every 3000 ms starting now. With Length 3, index goes 1, 2, 0, 1; while Length is
		// 0, each tick resets index to 0.
		autoUpdate = new Timer();
		autoUpdate.schedule(new TimerTask() {

			@Override
			public void run() {
				// TimerTask runs on the timer's own thread, so the scroll is posted to the main
				// thread, the only thread allowed to touch the ListView.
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
		// SimpleAdapter copies each map key in the from array to the view id at the same position,
		// e.g. itemText into R.id.title; the loop bound of 4 must not exceed the arrays' length.
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		for(int i=0;i<4;i++)
		{
		  HashMap<String, Object> map = new HashMap<String, Object>();
		  map.put("itemImage", images[i]);
		  map.put("itemText", texts[i]);
		  map.put("itemcontent", content[i]);
		  lstImageItem.add(map);
		}
		SimpleAdapter saImageItems = new SimpleAdapter(this,
		                              lstImageItem,
		                              R.layout.local_item_life,
		                              new String[] {"itemImage","itemText","itemcontent"},
		                              new int[] {R.id.img,R.id.title,R.id.content});
		gd.setAdapter(saImageItems);
		gd.setOnItemClickListener(new ItemClickListener());
	}
	/**
	 * Each request carries a code (5, 26, 1, 74) that matches a case in myHandleMessage, which
	 * builds the ad list, carousel, category pager and group list respectively.
	 */
	void getContent() {
		showProgress();
		HttpInterface.getAd(mActivity, mHandler, 1, 5, "", "",
				"11563851", "", YidongApplication.App.getRegion(),"");
		HttpInterface.getAd(mActivity, mHandler, 1, 26, "", "",
				"15176979", "", YidongApplication.App.getRegion(),"AD");
		HttpInterface.getGroupsCatList(mActivity, mHandler, 1, 1, YidongApplication.App.getmLocal().get(1).getBid_N());
		// Requests the page given by pageIndex with pageSize rows; refresh and load-more repeat
		// this call after changing pageIndex.
		HttpInterface.getGroups(mActivity, mHandler, 1,	74, "",
				YidongApplication.App.getmLocal().get(1).getBid_N(), "", "",
				YidongApplication.App.getRegion(),pageIndex, pageSize);
	}
	@Override
	protected void initUI() {
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		businessVp = (ViewPager) findViewById(R.id.business_viewpager);
		imgViewGroup = (ViewGroup) findViewById(R.id.imgViewGroup);
		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);
		group = (LinearLayout) findViewById(R.id.viewGroup);
		hotLv = (ListView) findViewById(R.id.hot_lv);
		adLv = (ListView) findViewById(R.id.ad_lv);
		moreTv = (TextView) findViewById(R.id.more_tv);
		moreTv.setOnClickListener(this);
		gd = (GridView) findViewById(R.id.gd);
		seachImg = (ImageView) findViewById(R.id.seach_img);
		seachImg.setOnClickListener(this);
		areLL = (LinearLayout) findViewById(R.id.rl_are);
		areLL.setOnClickListener(this);
		areTv = (TextView) findViewById(R.id.are_tv);
		areTv.setText(YidongApplication.App.getDiquText());
		pullRefresh=(PullToRefreshLayout) findViewById(R.id.pullRefresh);
		pullRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
				
				@Override
				public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
					// Keeps the layout that fired the gesture so closeRefresh can finish it when
					// the reply arrives.
					pullRefresh=pullToRefreshLayout;
					isPullRefresh=true;
					showProgress();
					// Going back to page 1 makes case 74 clear the list before adding rows, so a
					// refresh replaces the list.
					pageIndex=1;
					HttpInterface.getGroups(mActivity, mHandler, 1,	74, "",
							YidongApplication.App.getmLocal().get(1).getBid_N(), "", "",
							YidongApplication.App.getRegion(),pageIndex, pageSize);
				}
				
				@Override
				public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
					pullRefresh=pullToRefreshLayout;
					isPullRefresh=false;
					showProgress();
					// isPullRefresh was just set false, so addPageIndex runs and each load-more
					// asks for the next page, e.g. 1 becomes 2.
					if (isPullRefresh) {
						toResetPageIndex();
					}else {
						addPageIndex();
					}
					HttpInterface.getGroups(mActivity, mHandler, 1,	74, "",
							YidongApplication.App.getmLocal().get(1).getBid_N(), "", "",
							YidongApplication.App.getRegion(),pageIndex, pageSize);
				}
			});
	}
	private void toResetPageIndex() {
		pageIndex = 1;
	}
	private void addPageIndex() {
		pageIndex ++;
	}
	@Override
	public void onClick(View v) {
		// Every handled id first checks the network and, when it is down, shows a toast and
		// returns without acting.
		switch (v.getId()) {
		case R.id.back:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			finish();
			break;
		case R.id.more_tv: {
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// Opens CircleActivity with the event id, position 0 and an empty name; the Bundle b
			// is empty, so putExtras adds nothing.
			Intent intent = new Intent(mActivity,CircleActivity.class);
			Bundle b = new Bundle();
			intent.putExtra("eventid",YidongApplication.App.getmLocal().get(1).getBid_N());
			intent.putExtra("position", 0);
			intent.putExtra("name","");
			intent.putExtras(b);
			startActivity(intent);
			break;
		}
		case R.id.rl_are:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// The result comes back to onActivityResult under REQUEST_CODE.
			this.intent = new Intent(mActivity, SelectRegionActivity.class);
			startActivityForResult(this.intent, REQUEST_CODE);
			break;
		case R.id.seach_img:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			this.intent = new Intent(mActivity,SearchActivity.class);
			this.intent.putExtra("TAG", "0");
			startActivity(this.intent);
			break;
		default:
			break;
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
		return R.layout.activity_local_life;
	}

	@Override
	public void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle data = msg.getData();
		String content = data.getString("msg");
		if (content == null || content.equals("")) {
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 1:
			try {
				JSONArray array = new JSONArray(content);
				if(array.length()>0){
					int mLength = array.length();
					int pagers = 0;
					// Rounds up to whole pages of 8: 19 items give 19 % 8 = 3, so 19 / 8 + 1 = 3
					// pages, and 16 items give exactly 2.
					if (mLength % 8 == 0 && mLength > 0) {
						pagers = mLength / 8;
					} else if (mLength % 8 != 0 && mLength > 0) {
						pagers = mLength / 8 + 1;
					}
					ArrayList<GridView> mgds = new ArrayList<GridView>();
					for (int x = 0; x < pagers; x++) {
						GridView gid = new GridView(mActivity);
						// Four columns with eight items per page fill two rows.
						gid.setNumColumns(4);
						LocalLifeAdapter adapter = new LocalLifeAdapter(mActivity);
						adapter.setEventid(YidongApplication.App.getmLocal().get(1).getBid_N());
						// Page x covers indexes 8x to 8x + 7; the i < mLength check stops the last
						// page early, e.g. page 2 of 19 items takes only 16 to 18.
						for (int i = (x * 8); i < ((x + 1) * 8); i++) {
							if (i < mLength) {
								JSONObject json = (JSONObject) array.get(i);
								CircleCatBeans bean = (CircleCatBeans) new JsonObjectParse(
										json.toString(), CircleCatBeans.class).getObj();
								adapter.mDatas.add(bean);
								adapter.notifyDataSetChanged();
							}
						}
						gid.setAdapter(adapter);
						mgds.add(gid);
					}
					MoldePagerAdapter molde2PagerAdapter = new MoldePagerAdapter(
							mgds);
					businessVp.setAdapter(molde2PagerAdapter);
					// One dot per page; MyPagerChangLer then lights the dot that matches the
					// selected page.
					setTips(pagers, imgViewGroup);
					businessVp.setOnPageChangeListener(new MyPagerChangLer(
							imgViewGroup));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 5:
			try {
				closeProgress();
				// adAdapter.mDatas is appended to without being cleared, so each reply adds its
				// rows after any existing ones.
				newLists = new ArrayList<NewsListBean>();
				JSONArray array = new JSONArray(content);
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					NewsListBean indexhot = (NewsListBean) new JsonObjectParse(obj.toString(), NewsListBean.class).getObj();
					adAdapter.mDatas.add(indexhot);
					newLists.add(indexhot);
				}
				// Sets the point where the timer wraps index back to 0.
				Length=newLists.size();
				adAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 26:
			closeProgress();
			try {
				JSONArray array = new JSONArray(content);
				// An empty array leaves the current carousel untouched; otherwise the old beans,
				// pages and dots are all cleared first, because initViewPager only appends.
				if (array.length() > 0) {// 判断资讯是否为空
					hDatas.clear();// 在添加数据之前,先清空集合数据
					ad_PageViews.clear();// 在添加数据之前,布局数据清空
					group.removeAllViews();// 在添加数据之前,清空指示小圆点
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						NewsListBean indexhot = (NewsListBean) new JsonObjectParse(obj.toString(), NewsListBean.class).getObj();
						hDatas.add(indexhot);
					}
					initViewPager(hDatas);// 设置焦点图
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 74:
			try {
				JSONArray array = new JSONArray(content);
				// Ends the pull gesture that started this request before the rows change.
				closeRefresh();
				// Page 1 replaces the rows, any later page appends to them.
				if (pageIndex == 1) {
					mLifeAdapter.mDatas.clear();
				}
				mLifeAdapter.notifyDataSetChanged();
				for(int i=0;i<array.length();i++){
					JSONObject json = (JSONObject) array.get(i);
					GroupListBean groupBean = (GroupListBean) new JsonObjectParse(
							json.toString(), GroupListBean.class).getObj();
					mLifeAdapter.mDatas.add(groupBean);
				}
				mLifeAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops the ad-list scroll; interrupting the thread ends the carousel
		// loop, which checks its interrupt flag on each pass.
		if (autoUpdate != null) {
			autoUpdate.cancel();
		}
		if (threadIndexImgs != null) {
			threadIndexImgs.interrupt();
		}
		// Drops page changes the carousel thread has already queued, so setCurrentItem does not
		// run after the activity is destroyed.
		viewHandler.removeCallbacksAndMessages(null);
	}

	public void closeRefresh(){
		if(pullRefresh!=null){
			// Calls refreshFinish or loadmoreFinish to match the gesture recorded in
			// isPullRefresh; nothing happens before any gesture has set pullRefresh.
			if(isPullRefresh){
				pullRefresh.refreshFinish(0);
			}else{
				pullRefresh.loadmoreFinish(0);
			}
		}
	}

	/**
	 * Carousel state: viewPager shows ad_PageViews built from hDatas, group holds one dot per page
	 * in pointImages, and pointTxts holds one title per page.
	 */
	private MyViewPager viewPager;
	/** 引导页面指示点 */
	private ImageView[] pointImages;
	/** 底部面板 */
	private LinearLayout group;

	/** 底部面板TextView */
	private TextView pointTxt;
	/** 底部面板ImageView */
	private ImageView pointView;
	/** 底部面板TextView集合 */
	private TextView[] pointTxts;
	/** 适配器 */
	private AdPageAdapter adPageAdapter;
	// 广告视图集合
	ArrayList<View> ad_PageViews = new ArrayList<View>();

	// 焦点图集合数据
	ArrayList<NewsListBean> hDatas = new ArrayList<NewsListBean>();


	/**
	 * Appends one ImageView per bean to ad_PageViews and one dot per page to group, builds a title
	 * per page, and refreshes the adapter. The caller must clear ad_PageViews and group first, or
	 * pages and dots pile up on each call.
	 */
	private void initViewPager(ArrayList<NewsListBean> hotindex) {
		/** 轮播图广告数据 */
		ArrayList<NewsListBean> hotNewsListDatas;
		ImageView appPage;

		hotNewsListDatas = hotindex;
		for (int i = 0; i < hotNewsListDatas.size(); i++) {
			// 动态创建imageView
			appPage = new ImageView(mActivity);
			appPage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			final NewsListBean hotBean = hotindex.get(i);
			// A bean without an image URL still gets an ImageView, so page positions stay aligned
			// with hDatas.
			if (hotBean.getImgurl() != null && hotBean.getImgurl().length() > 0) {
				YidongApplication.AsyncImageLoader.ShowView(
						hotBean.getImgurl(), appPage);
			}
			appPage.setOnClickListener(new View.OnClickListener() {
				private Intent intent;

				@Override
				public void onClick(View v) {
					// A bean with no fromurl opens the news detail screen; otherwise its URL,
					// title and image are handed to MyWebViewActivity.
					if (hotBean.getFromurl() ==null || hotBean.getFromurl().equals("")) {
						Intent intent = new Intent(mActivity,
								NewsDetailActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("data", YidongApplication.App.getNews());
						b.putSerializable("newsList", hotBean);
						intent.putExtras(b);
						intent.putExtra("title", "");
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					} else {
						intent = new Intent(mActivity,
								MyWebViewActivity.class);
						intent.putExtra("ZXing_Result", hotBean.getFromurl());
						intent.putExtra("titlename", hotBean.getTitle());
						intent.putExtra("img", hotBean.getImgurl());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
				}
			});
			ad_PageViews.add(appPage);
		}

		// 设置底部面板指示焦点图点集合有多个
		pointImages = new ImageView[ad_PageViews.size()];
		// The first dot starts lit because the pager opens on page 0.
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointView = new ImageView(mActivity);
			pointView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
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

		// 设置底部面板TextView集合有多个
		pointTxts = new TextView[ad_PageViews.size()];
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointTxt = new TextView(mActivity);
			pointTxt.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			pointView.setPadding(1, 10, 10, 0);

			//设置标题大小
			pointTxt.setTextSize(16.0f);
			//设置标题颜色
			pointTxt.setTextColor(Color.WHITE);

			pointTxts[i] = pointTxt;
			if (i == 0) {
				// Titles longer than 14 characters are cut to their first 13: a 20-character title
				// shows 13, while a 14-character one is kept whole.
				if(hDatas.get(0).getTitle().length() > 14){
					String scrollTextContent = hDatas.get(0).getTitle().substring(0,13);
					pointTxts[0].setText(scrollTextContent);
				}else{
					pointTxts[0].setText(hDatas.get(0).getTitle());
				}
			}else{
				if(hDatas.get(i).getTitle().length() > 14){
					String scrollTextContent = hDatas.get(i).getTitle().substring(0,13);
					pointTxts[i].setText(scrollTextContent);
				}else{
					pointTxts[i].setText(hDatas.get(i).getTitle());
				}
			}
		}

		// 填充ViewPager的数据适配器
		adPageAdapter.notifyDataSetChanged();
		// Page 0's title is captured here, before the listener starts overwriting pointTxts[0].
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(pointTxts,pointImages,pointTxts[0].getText()));
		// Auto-rotation pauses while a finger is down or moving and resumes on release or any
		// other action; returning false lets the pager still handle the touch.
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
						isContinue = false;
						break;
					case MotionEvent.ACTION_UP:
						//重新开始图片滚动
						isContinue = true;
						break;

					default:
						//重新开始图片滚动
						isContinue = true;
						break;
				}
				return false;
			}
		});
		// 图片轮播
		if (threadIndexImgs == null){
			// Only created on the first call, so later carousel rebuilds reuse the running loop,
			// which reads the fields afresh on each pass.
			threadIndexImgs = new Thread(new Runnable() {
				@Override
				public void run() {
					while (!Thread.currentThread().isInterrupted()) {
						if (isContinue) {
							// Posts the current page number, then whatOption advances it and
							// waits; while paused, the loop polls every 100 ms.
							viewHandler.sendEmptyMessage(what.get());
							whatOption();
						} else {
							SystemClock.sleep(100);
						}
					}
				}
			});
			// 开始轮播
			threadIndexImgs.start();
		}
	}

	/**
	 * 自动轮播线程
	 */
	private Thread threadIndexImgs;
	private boolean isContinue = true;
	/**
	 * Next carousel page to show; changed on the rotation thread and read through its value when
	 * posting.
	 */
	private AtomicInteger what = new AtomicInteger(0);

	/**
	 * Advances to the next page and wraps: with 4 pages the values go 0, 1, 2, 3, then 4 > 3, so
	 * subtracting 4 gives 0.
	 */
	private void whatOption() {
		what.incrementAndGet();
		//判断是否是最后一张图片
		if (what.get() > pointImages.length - 1) {
			//画面停到第一张图片
			what.getAndAdd(-ad_PageViews.size());
		}
		// Each page stays about 5 seconds. Catching the interrupt clears the flag, so it is set
		// again to let the while loop see it and stop.
		try {
			//更新间隔
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Built while the activity is constructed on the main thread, so handleMessage runs there and
	 * may change the ViewPager; msg.what carries the page number.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};

	/**
	 * 底部指示图片广告图片
	 */
	private ImageView[] imgs;
	/**
	 * 广告图片底部指示点父布局
	 */
	private ViewGroup imgViewGroup;

	/**
	 * 添加底部小点
	 *
	 * @param numbers 小点个数
	 * @param tips 小点父布局
	 */
	private void setTips(int numbers, ViewGroup tips) {
		// Clears old dots first, so repeated calls do not add to them. With 0 pages the container
		// is hidden and no dots are made.
		tips.removeAllViews();
		if (numbers == 0) {
			tips.setVisibility(View.GONE);
		}
		imgs = new ImageView[numbers];
		for (int i = 0; i < numbers; i++) {
			ImageView img = new ImageView(mActivity);
			img.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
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

	/**
	 * Lights the child of viewGroup at the selected index and dims the rest; it casts every child
	 * to ImageView, which holds for the dots setTips adds.
	 */
	class MyPagerChangLer implements ViewPager.OnPageChangeListener {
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
		public void onPageSelected(int arg0) {
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				ImageView img = (ImageView) viewGroup.getChildAt(i);
				if (i ==arg0) {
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		// After any return from the region picker, whatever the result code, the activity finishes
		// and starts itself again from its own intent, so every request runs afresh.
		if (requestCode == REQUEST_CODE) {
			switch (resultCode) {
				case RESULT_OK:
					String region = data.getStringExtra("REGION");
					if (region != null) {
						region.length();
					}
					areTv.setText(YidongApplication.App.getDiquText());
					break;
			}
			Intent intent = getIntent();
			finish();
			startActivity(intent);
		}
    }
	class AdPageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return ad_PageViews != null ? ad_PageViews.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself, so identity decides whether a view
			// belongs to a page.
			return arg0 == arg1;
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
			MyUtil.setVisibleGrid(ad_PageViews.get(position));
			return ad_PageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		/**
		 * Returning null means no pager state is saved, so restoreState has nothing to read.
		 */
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
	 * 自定义OnPageChangeListener类，监听ViewPager视图
	 */
	public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * pageNum holds the last selected position. pointTxts[0] is reused to show the current
		 * title, so firstTitle keeps page 0's original text.
		 */
		private int pageNum;
		TextView pointTxts[];
		ImageView pointImages[];
		CharSequence firstTitle;

		public GuidePageChangeListener(TextView pointTxts[],ImageView pointImages[],	CharSequence title) {
			this.pointTxts = pointTxts;
			this.pointImages = pointImages;
			firstTitle = title;
		}

		@Override
		public void onPageScrollStateChanged(int num) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * 页面切换后调用 postion是新的页面位置
		 */
		@Override
		public void onPageSelected(int position) {
			pageNum = position;
			// Choosing page 2 copies page 2's title into slot 0; returning to page 0 restores
			// firstTitle, since slot 0's own text has been overwritten.
			if (position == 0) {
				/*
				要更换显示的文字
				 */
				pointTxts[0].setText(firstTitle);
			} else {
				pointTxts[0].setText(pointTxts[position].getText());
			}

			// Lights the dot at position and dims every other one; with 4 dots and position 1,
			// dots 0, 2 and 3 turn off.
			for (int i = 0; i < pointImages.length; i++) {
				//当前位置的底部小点设为选中
				pointImages[position]
						.setImageDrawable(getResources().getDrawable(
								R.drawable.icon_on));
				//其余小点设为未选中
				if (position != i) {
					pointImages[i].setImageDrawable(getResources().getDrawable(
							R.drawable.icon_off));
				}
			}
		}

	}
	/**
	 * Grid positions 0 to 3 follow the order of texts; each opens GroupListActivity with the event
	 * id, a fixed gid, the tile's title and the forum data.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
		private Intent intent;
		private Bundle b;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			switch (position) {
				case 0:
					intent = new Intent(mActivity,
							GroupListActivity.class);
					intent.putExtra("eventid",YidongApplication.App.getmLocal().get(1).getBid_N());
					b = new Bundle();
					b.putSerializable("data",
							YidongApplication.App.getForum());
					intent.putExtra("gid", "92594887");
					intent.putExtra("titlename", "二手电脑");
					intent.putExtras(b);
					startActivity(intent);
					break;
				case 1:
					intent = new Intent(mActivity,
							GroupListActivity.class);
					b = new Bundle();
					intent.putExtra("eventid",YidongApplication.App.getmLocal().get(1).getBid_N());
					b.putSerializable("data",
							YidongApplication.App.getForum());
					intent.putExtra("gid", "15465371");
					intent.putExtra("titlename", "二手手机");
					intent.putExtras(b);
					startActivity(intent);
					break;
				case 2:
					intent = new Intent(mActivity,
							GroupListActivity.class);
					b = new Bundle();
					b.putSerializable("data",
							YidongApplication.App.getForum());
					intent.putExtra("gid", "34230019");
					intent.putExtra("titlename", "租房");
					intent.putExtra("eventid",YidongApplication.App.getmLocal().get(1).getBid_N());
					intent.putExtras(b);
					startActivity(intent);
					break;
				case 3:
					intent = new Intent(mActivity,
							GroupListActivity.class);
					b = new Bundle();
					b.putSerializable("data",
							YidongApplication.App.getForum());
					intent.putExtra("gid", "85041787");
					intent.putExtra("eventid",YidongApplication.App.getmLocal().get(1).getBid_N());
					intent.putExtra("titlename", "招聘");
					intent.putExtras(b);
					startActivity(intent);
					break;
			}
		}

	}
}
