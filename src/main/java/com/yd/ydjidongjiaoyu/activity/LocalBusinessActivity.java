/*
 * Builds a local-business home screen from four asynchronous HTTP requests whose replies arrive in
 * myHandleMessage and are routed by msg.what: 82 fills a paged category grid, 26 an auto-rotating
 * banner, 5 an advertisement list that a Timer scrolls, and 40 a paged shop grid driven by
 * pull-to-refresh. getContent sends the first round from onCreate and sends it again after
 * SelectRegionActivity returns a region. Banner rotation runs on a background thread that posts
 * page indexes to viewHandler and pauses while the pager is touched. onDestroy stops both the
 * timer and that thread. Click handlers check connectivity before opening the search, category,
 * region or registration screens.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Context;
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
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.LocalBusinessAdAdapter;
import com.yd.ydjidongjiaoyu.adapter.LocalBusinessAdapter;
import com.yd.ydjidongjiaoyu.adapter.LocalShopAdapter;
import com.yd.ydjidongjiaoyu.adapter.MoldePagerAdapter;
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

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for the back, more, search, area and settled views, which
 * onClick tells apart by view id.
 */
public class LocalBusinessActivity extends BaseActivity implements View.OnClickListener {

	private TextView mBack;

	private Display display;

	private LocalBusinessActivity mActivity;

	/**
	 * Tells closeRefresh which indicator to finish: true after a pull-down refresh, false after a
	 * load-more.
	 */
	private boolean isPullRefresh;

	private TextView moreTv;

	private TextView areTv;

	private Intent intent;

	private ViewPager businessVp;

	private ViewGroup imgViewGroup;

	private LinearLayout areLL;

	private GridView hotLv;

	private ListView adLv;

	private ImageView mSettled;

	private LocalBusinessAdAdapter adAdapter;
	private MyViewPager viewPager;
	private ImageView[] pointImages;
	private ImageView pointView;
	private TextView pointTxt;
	private TextView[] pointTxts;
	private AdPageAdapter adPageAdapter;
	/**
	 * Banner pages, one ImageView per entry in hDatas; AdPageAdapter serves these views and
	 * whatOption wraps its index by this size.
	 */
	ArrayList<View> ad_PageViews = new ArrayList<View>();
	/**
	 * Created once, on the first non-empty banner reply; later reloads keep using it.
	 */
	private Thread threadIndexImgs;
	/**
	 * Banner items from reply 26, index-aligned with ad_PageViews, pointImages and pointTxts.
	 */
	ArrayList<NewsListBean> hDatas = new ArrayList<NewsListBean>();
	/**
	 * Cleared by the touch listener while a finger is down or moving, so the rotation thread idles
	 * instead of changing pages.
	 */
	private boolean isContinue = true;
	private ImageView[] imgs;// 图片组
	private LocalShopAdapter mcAdapter;
	private ArrayList<LifeBean> lifeBeanLists;
	/**
	 * Item count of the advertisement list from reply 5; the Timer wraps its scroll index at this
	 * value.
	 */
	private int Length;
	private ArrayList<NewsListBean> newLists;
	private Timer autoUpdate;
	private int index = 0;
	private LinearLayout group;
	private ImageView seachImg; // 搜索

	/**
	 * Next banner page index, advanced on the rotation thread and read when posting to
	 * viewHandler.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	private ImageView mImg;
	private long mExitTime;

	/**
	 * Matched in onActivityResult to recognise the region picker's result.
	 */
	private static final int REQUEST_CODE = 0x000;

	/**
	 * 1-based page number sent with every shop-list request; reset to 1 on refresh and advanced on
	 * load-more.
	 */
	int pageIndex = 1;
	int pageSize = 10;

	private PullToRefreshLayout pullRefresh;

	private PopupWindow popuphyWindow;
	private View pophyView;
	/**
	 * Set in getContent, falling back to an empty string when there is no current user.
	 */
	private String uid;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_local_business;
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
	protected void initUI() {

		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);

		display = getWindowManager().getDefaultDisplay();
		businessVp = (ViewPager) findViewById(R.id.business_viewpager);

		imgViewGroup = (ViewGroup) findViewById(R.id.imgViewGroup);

		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);

		ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
		lp.width = display.getWidth();
		// Banner height is half the display width, e.g. a 1080 px wide screen gives a 540 px tall
		// pager.
		lp.height = (int) (display.getWidth() * 0.5);
		String p = String.valueOf(lp.width);
		String p2 = String.valueOf(lp.height);
		viewPager.setLayoutParams(lp);
		group = (LinearLayout) findViewById(R.id.viewGroup);

		hotLv = (GridView) findViewById(R.id.hot_lv);
		adLv = (ListView) findViewById(R.id.ad_lv);
		moreTv = (TextView) findViewById(R.id.more_tv);
		moreTv.setOnClickListener(this);
		mImg = (ImageView) findViewById(R.id.img);
		mImg.setImageResource(R.drawable.tongcheng);

		seachImg = (ImageView) findViewById(R.id.seach_img);
		seachImg.setOnClickListener(this);

		areLL = (LinearLayout) findViewById(R.id.rl_are);
		areLL.setOnClickListener(this);

		areTv = (TextView) findViewById(R.id.are_tv);
		// The area label comes from application-wide state, so it matches whatever region was last
		// chosen.
		areTv.setText(YidongApplication.App.getDiquText());

		mSettled = (ImageView) findViewById(R.id.settled);
		mSettled.setOnClickListener(this);
		pullRefresh = (PullToRefreshLayout) findViewById(R.id.pullRefresh);

		pullRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Keeps the layout that fired so closeRefresh can end its animation when reply 40
				// arrives.
				pullRefresh = pullToRefreshLayout;
				isPullRefresh = true;
				pageIndex = 1;
				// Reply 40 appends with addAll, so the list is emptied first to make page 1
				// replace the old rows.
				mcAdapter.getmDatas().clear();
				// Assumes getShop() holds at least one entry; get(0) supplies the shop id for the
				// request.
				HttpInterface.getLife(mActivity, mHandler, 1, 40, YidongApplication.App.getUid(),
						YidongApplication.App.getShop().get(0).getBid_N(), "", "",
						YidongApplication.App.getRegion(), "", pageIndex, pageSize, "");

			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				pullRefresh = pullToRefreshLayout;
				// False makes closeRefresh finish the load-more footer and makes pageIndex
				// advance, e.g. from 1 to 2, so the request asks for the next pageSize rows.
				isPullRefresh = false;
				if (isPullRefresh) {
					toResetPageIndex();
				} else {
					addPageIndex();
				}
				HttpInterface.getLife(mActivity, mHandler, 1, 40, YidongApplication.App.getUid(),
						YidongApplication.App.getShop().get(0).getBid_N(), "", "",
						YidongApplication.App.getRegion(), "", pageIndex, pageSize, "");
			}
		});

	}

	/**
	 * Sets the shop list back to its first page.
	 */
	private void toResetPageIndex() {

		pageIndex = 1;

	}

	/**
	 * Moves to the following page of shop results.
	 */
	private void addPageIndex() {
		pageIndex++;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		mActivity = this;

		// Closed again by reply 5 or 26, or by any reply with an empty body.
		showProgress();

		adPageAdapter = new AdPageAdapter();
		viewPager.setAdapter(adPageAdapter);
		mcAdapter = new LocalShopAdapter(mActivity);

		getContent();
		hotLv.setAdapter(mcAdapter);
		adAdapter = new LocalBusinessAdAdapter(mActivity);
		adLv.setAdapter(adAdapter);
		autoUpdate = new Timer();
		// Fires at once and then every 3000 ms; each tick hops to the UI thread because
		// smoothScrollToPosition touches views.
		autoUpdate.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() { // UI thread
					@Override
					public void run() {
						index++;
						// Wraps the scroll position, e.g. with Length 3 index runs 1, 2, 0, 1;
						// before reply 5 arrives Length is 0, so index resets to 0 on every tick.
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
	 * Sends four requests; the values 5, 26, 82 and 40 passed to them are the msg.what cases that
	 * myHandleMessage handles. Also called after a region change to reload everything.
	 */
	public void getContent() {
		HttpInterface.getAd(mActivity, mHandler, 1, 5, "", "", "74205147", "", YidongApplication.App.getRegion(),
				"");
		HttpInterface.getAd(mActivity, mHandler, 1, 26, "", "", "65289742", "", YidongApplication.App
				.getRegion(), "AD");
		HttpInterface.getShengHuoCat(mActivity, mHandler, 1, 82,
				YidongApplication.App.getShop().get(0).getBid_N());
		// Clears the shop rows so the reloaded first page does not append to the previous region's
		// list.
		mcAdapter.getmDatas().clear();
		if (YidongApplication.App.getCurrentBean() != null) {
			uid = YidongApplication.App.getCurrentBean().getUid();
		} else {
			uid = "";
		}
		HttpInterface.getLife(mActivity, mHandler, 1, 40, uid,
				YidongApplication.App.getShop().get(0).getBid_N(), "", "",
				YidongApplication.App.getRegion(), "", pageIndex, pageSize, "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				finish();
			}
			break;
		case R.id.more_tv:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				// Opens the shop list unfiltered, with the all-categories label and empty sort and
				// class ids.
				intent = new Intent(mActivity, ShopDetailActivity.class);
				intent.putExtra("catname", "全部分类");
				intent.putExtra("sort_id", "");
				intent.putExtra("calss_id", "");
				intent.putExtra("TAG", "true");
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			break;
		case R.id.rl_are:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				intent = new Intent(mActivity, SelectRegionActivity.class);
				// The chosen region comes back through onActivityResult under REQUEST_CODE.
				startActivityForResult(intent, REQUEST_CODE);
			}
			break;
		case R.id.seach_img:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				intent = new Intent(mActivity, SearchActivity.class);
				intent.putExtra("TAG", "0");
				startActivity(intent);
			}
			break;
		case R.id.settled:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				PopupWindow(mSettled);

			}
			break;
		default:
			break;
		}
	}

	/**
	 * Inflates and creates the popup only on first use and reuses it afterwards; inithyPop rebinds
	 * its click listener on every show.
	 */
	private void PopupWindow(View v) {
		final float popAlpha = 1f;
		if (popuphyWindow == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			pophyView = inflater.inflate(R.layout.popupwindow_yellow, null);
			// 创建
			popuphyWindow = new PopupWindow(pophyView, WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
		}

		inithyPop();

		// 0x000000 has zero alpha, so the background is transparent; with outside-touchable and
		// focusable set, a touch outside the popup dismisses it.
		ColorDrawable cd = new ColorDrawable(0x000000);
		popuphyWindow.setBackgroundDrawable(cd);
		popuphyWindow.setOutsideTouchable(true);
		popuphyWindow.setFocusable(true);

		popuphyWindow.showAsDropDown(v);
		popuphyWindow.update();

		// On dismiss the window alpha is set back to popAlpha, which is 1, fully opaque.
		popuphyWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			// 在dismiss中恢复透明度
			public void onDismiss() {
				android.view.WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
				lp.alpha = popAlpha; // 0.0-1.0
				mActivity.getWindow().setAttributes(lp);
			}
		});
	}

	/**
	 * Needs pophyView to be inflated already, so it must only run after the popup method has
	 * created it. The click checks the inherited net_isOK flag instead of calling checkNet.
	 */
	public void inithyPop() {
		LinearLayout zhuce = (LinearLayout) pophyView.findViewById(R.id.pop_zhuce);
		TextView tv = (TextView) pophyView.findViewById(R.id.tv);
		tv.setText("添加机构");
		zhuce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (net_isOK) {
					Intent intent = new Intent(mActivity, BusinessRegisterActivity.class);
					intent.putExtra("sate", "0");
					intent.putExtra("titleName", "添加机构");
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					popuphyWindow.dismiss();
				} else {

					Toast.makeText(mActivity, mActivity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/**
	 * Does nothing before the first pull, since pullRefresh stays null until a refresh or
	 * load-more callback sets it.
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
	public void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String strInfo = msg.getData().getString("msg");

		if ((strInfo != null) && (!strInfo.equals(""))) {
			switch (msg.what) {
			case 82:
				try {
					JSONArray storeArray = new JSONArray(strInfo);
					if (storeArray.length() > 0) {
						int mLength = storeArray.length();
						// 每页 8 个分类
						int pagers = 0;
						// Pages hold 8 categories and round up, e.g. 19 items give 16 / 8 = 2 with
						// remainder 3, so 3 pages; 16 items give exactly 2.
						if (mLength % 8 == 0 && mLength > 0) {
							pagers = mLength / 8;
						} else if (mLength % 8 != 0 && mLength > 0) {
							pagers = mLength / 8 + 1;
						}
						ArrayList<GridView> mgds = new ArrayList<GridView>();
						for (int x = 0; x < pagers; x++) {
							GridView gid = new GridView(mActivity);
							gid.setNumColumns(4);
							LocalBusinessAdapter businessAdapter = new LocalBusinessAdapter(mActivity);
							// Page x takes items 8x through 8x+7, e.g. page 2 of 19 items takes 16
							// to 18, and the i < mLength check stops the short last page.
							for (int i = x * 8; i < (x + 1) * 8; i++) {
								if (i < mLength) {
									JSONObject json = (JSONObject) storeArray.get(i);
									StoreGetBean bean = (StoreGetBean) new JsonObjectParse(json.toString(),
											StoreGetBean.class).getObj();
									businessAdapter.mDatas.add(bean);
								}
							}
							// Each page gets one empty StoreGetBean after its items, so a full
							// page shows 9 cells in the 4-column grid.
							businessAdapter.mDatas.add(new StoreGetBean());
							businessAdapter.notifyDataSetChanged();
							gid.setAdapter(businessAdapter);
							mgds.add(gid);
						}
						MoldePagerAdapter molde2PagerAdapter = new MoldePagerAdapter(mgds);
						businessVp.setAdapter(molde2PagerAdapter);
						// Builds one indicator dot per page in imgViewGroup, which MyPagerChangLer
						// then highlights by page index.
						setTips(pagers);
						businessVp.setOnPageChangeListener(new MyPagerChangLer());
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			case 5:
				try {
					closeProgress();

					// Fills adAdapter and newLists with the same beans; newLists only supplies
					// Length for the Timer's wrap.
					newLists = new ArrayList<NewsListBean>();
					NewsListBean indexhot;
					JSONArray array = new JSONArray(strInfo);
					adAdapter.mDatas.clear();

					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						indexhot = (NewsListBean) new JsonObjectParse(obj.toString(), NewsListBean.class).getObj();
						adAdapter.mDatas.add(indexhot);
						newLists.add(indexhot);
					}
					Length = newLists.size();
					adAdapter.notifyDataSetChanged();

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 26:

				closeProgress();

				try {
					JSONArray array = new JSONArray(strInfo);
					if (array.length() > 0) {

						// Old banner pages, items and dots are cleared before rebuilding so a
						// repeated reply does not duplicate them; an empty array skips this and
						// keeps the existing banner.
						hDatas.clear();
						ad_PageViews.clear();
						group.removeAllViews();
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							NewsListBean indexhot = (NewsListBean) new JsonObjectParse(obj.toString(),
									NewsListBean.class).getObj();
							hDatas.add(indexhot);
						}

						initViewPager(hDatas);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			case 40:
				try {

					// Each reply is parsed into a fresh list that is appended to the adapter, so
					// load-more pages accumulate until a refresh clears them.
					lifeBeanLists = new ArrayList<LifeBean>();
					JSONArray array = new JSONArray(strInfo);
					JSONObject json;
					// Called as soon as the array parses, so the refresh or load-more indicator
					// ends before the rows are processed.
					closeRefresh();
					for (int i = 0; i < array.length(); i++) {

						json = (JSONObject) array.get(i);
						LifeBean lfBean = (LifeBean) new JsonObjectParse(json.toString(), LifeBean.class).getObj();

						// Distance is computed only when both coordinates are non-empty, from the
						// position held in YidongApplication; otherwise 0.001 is stored.
						if (lfBean.getMap_lat().length() > 0 && lfBean.getMap_lng().length() > 0) {
							double distance = MyUtil.gps2m(YidongApplication.App.getSelf_weidu(),
									YidongApplication.App.getSelf_jindu(),
									Double.parseDouble(lfBean.getMap_lat()),
									Double.parseDouble(lfBean.getMap_lng()));
							lfBean.setDistance(distance);
						} else {
							lfBean.setDistance(0.001);
						}
						lifeBeanLists.add(lfBean);
					}
					// "[]".equals(array) compares a String with a JSONArray and is false, so rows
					// are appended only when this page returned any.
					if (lifeBeanLists.size() > 0 || "[]".equals(array)) {
						mcAdapter.getmDatas().addAll(lifeBeanLists);
						mcAdapter.notifyDataSetChanged();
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
	 * Expects ad_PageViews and group to be empty and hotindex to be hDatas, since titles below are
	 * read from hDatas by the same index.
	 */
	private void initViewPager(ArrayList<NewsListBean> hotindex) {
		ArrayList<NewsListBean> hotNewsListDatas = hotindex;

		for (int i = 0; i < hotNewsListDatas.size(); i++) {

			ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			final NewsListBean hotBean = hotindex.get(i);
			// Without an image URL the page stays blank but remains clickable.
			if (hotBean.getImgurl() != null && hotBean.getImgurl().length() > 0) {
				YidongApplication.AsyncImageLoader.ShowView(hotBean.getImgurl(), appPage);
			}

			appPage.setOnClickListener(new View.OnClickListener() {

				private Intent intent;

				@Override
				public void onClick(View v) {

					// An empty or null link opens the in-app news detail with the bean; otherwise
					// the link is opened in MyWebViewActivity with its title and image.
					if (hotBean.getFromurl() == null || hotBean.getFromurl().equals("")) {

						Intent intent = new Intent(mActivity, NewsDetailActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("data", YidongApplication.App.getNews());
						b.putSerializable("newsList", hotBean);
						intent.putExtras(b);
						intent.putExtra("title", "");
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

					} else {
						this.intent = new Intent(mActivity, MyWebViewActivity.class);
						intent.putExtra("ZXing_Result", hotBean.getFromurl());
						intent.putExtra("titlename", hotBean.getTitle());
						intent.putExtra("img", hotBean.getImgurl());
						startActivity(this.intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
				}
			});

			ad_PageViews.add(appPage);
		}

		// One dot per page, with only the first set to the on icon so it matches page 0.
		pointImages = new ImageView[ad_PageViews.size()];

		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointView = new ImageView(mActivity);
			pointView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			pointView.setPadding(1, 10, 10, 0);
			pointImages[i] = pointView;
			if (i == 0) {
				pointImages[i].setImageDrawable(getResources().getDrawable(R.drawable.icon_on));

			} else {
				pointImages[i].setImageDrawable(getResources().getDrawable(R.drawable.icon_off));
			}
			group.addView(pointImages[i]);

		}

		// Page titles longer than 14 characters are cut to their first 13, e.g. a 20-character
		// title shows 13 characters while a 14-character title stays whole.
		pointTxts = new TextView[ad_PageViews.size()];

		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointTxt = new TextView(mActivity);
			pointTxt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			pointView.setPadding(1, 10, 10, 0);

			pointTxt.setTextSize(16);
			pointTxt.setTextColor(Color.WHITE);
			pointTxts[i] = pointTxt;

			if (i == 0) {
				if (hDatas.get(0).getTitle().length() > 14) {
					String txt = hDatas.get(0).getTitle().substring(0, 13);
					pointTxts[0].setText(txt);
				} else {
					pointTxts[0].setText(hDatas.get(0).getTitle());
				}

			} else {

				if (hDatas.get(i).getTitle().length() > 14) {
					String txt = hDatas.get(i).getTitle().substring(0, 13);
					pointTxts[i].setText(txt);
				} else {
					pointTxts[i].setText(hDatas.get(i).getTitle());
				}

			}

		}

		adPageAdapter.notifyDataSetChanged();

		// The first title is passed separately because onPageSelected overwrites pointTxts[0] with
		// the selected page's title, and this copy restores it when page 0 comes back.
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(pointTxts, pointImages, pointTxts[0]
				.getText()));

		// Returns false so the ViewPager still receives the swipe; the listener only pauses and
		// resumes rotation.
		viewPager.setOnTouchListener(new android.view.View.OnTouchListener() {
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

		if (threadIndexImgs == null) {
			threadIndexImgs = new Thread(new Runnable() {

				@Override
				public void run() {
					while (!Thread.currentThread().isInterrupted()) {
						if (isContinue) {
							// Posts the current index first and then advances and sleeps, so the
							// current page shows at once and each page stays for 5 seconds; while
							// paused it polls every 100 ms.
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
	 * Advances and wraps the banner index, e.g. with 4 pages it goes 1, 2, 3, then 4 exceeds 3 and
	 * subtracting 4 gives 0. An interrupt during the sleep restores the interrupted flag so the
	 * loop in the rotation thread ends.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() > pointImages.length - 1) {
			what.getAndAdd(-ad_PageViews.size());
		}
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and can move the
	 * pager; msg.what carries the page index.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};

	/**
	 * Returning POSITION_NONE makes notifyDataSetChanged recreate every page, which keeps the
	 * pager in step when ad_PageViews is rebuilt. instantiateItem adds the stored view and
	 * destroyItem removes it, so each view is attached at most once. saveState returns null, so no
	 * page state is kept.
	 */
	class AdPageAdapter extends PagerAdapter {

		public int getCount() {
			return (ad_PageViews != null ? ad_PageViews.size() : 0);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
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
	 * Selecting a page copies its title into pointTxts[0] and switches its dot on and every other
	 * dot off.
	 */
	public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		private int pageNum;
		TextView[] pointTxts;
		ImageView[] pointImages;
		CharSequence firstTitle;

		public GuidePageChangeListener(TextView[] pointTxts, ImageView[] pointImages, CharSequence firstTitle) {
			this.pointTxts = pointTxts;
			this.pointImages = pointImages;
			this.firstTitle = firstTitle;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			this.pageNum = arg0;
			if (arg0 == 0) {
				pointTxts[0].setText(firstTitle);
			} else {
				pointTxts[0].setText(pointTxts[arg0].getText());
			}
			for (int i = 0; i < pointImages.length; i++) {
				pointImages[arg0].setImageDrawable(getResources().getDrawable(R.drawable.icon_on));
				if (arg0 != i) {
					pointImages[i].setImageDrawable(getResources().getDrawable(R.drawable.icon_off));
				}
			}
		}
	}

	/**
	 * Highlights the dot in imgViewGroup at the selected page index; setTips builds one child
	 * there per category page.
	 */
	class MyPagerChangLer implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			for (int i = 0; i < imgViewGroup.getChildCount(); i++) {
				ImageView img = (ImageView) imgViewGroup.getChildAt(i);
				if (i == arg0) {
					img.setImageDrawable(getResources().getDrawable(R.drawable.icon_on));
				} else {
					img.setImageDrawable(getResources().getDrawable(R.drawable.icon_off));
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			String region = data.getStringExtra("REGION");
			if (region != null && region.length() > 0) {
				getContent();
			}
		}
		areTv.setText(YidongApplication.App.getDiquText());

	}

	/**
	 * A length of 0 hides the dot group; otherwise one dot per page is added, with the first
	 * switched on.
	 */
	private void setTips(int length) {
		// 删除所有图片
		imgViewGroup.removeAllViews();
		if (length == 0) {
			imgViewGroup.setVisibility(View.GONE);
		}

		imgs = new ImageView[length];
		for (int j = 0; j < length; j++) {
			ImageView img = new ImageView(mActivity);
			img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			img.setPadding(1, 10, 10, 0);
			imgs[j] = img;
			if (j == 0) {
				imgs[j].setImageDrawable(getResources().getDrawable(R.drawable.icon_on));
			} else {
				imgs[j].setImageDrawable(getResources().getDrawable(R.drawable.icon_off));
			}
			imgViewGroup.addView(img);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (autoUpdate != null) {
			autoUpdate.cancel();
		}
		if (threadIndexImgs != null) {
			threadIndexImgs.interrupt();
		}
		viewHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
