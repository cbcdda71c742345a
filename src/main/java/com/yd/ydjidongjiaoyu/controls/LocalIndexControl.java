/*
 * Drives the local home screen: it handles its buttons, pull-to-refresh, list taps, the ad
 * carousel and weather updates, and turns server replies into adapters for LocalIndexView. A
 * refresh calls getIndexContent, which requests categories and ads. getMessage takes each reply
 * message from mHandler and switches on msg.what. The category reply builds lscAdapter, checks its
 * first entry and calls getShops, and the shop reply fills lsAdapter. The request and reply sides
 * share isPullRefresh and pageIndex, which decide whether a shop reply replaces or extends the
 * list, and mContext is cast to LocalIndex or Activity throughout, so it must be that activity.
 */
package com.yd.ydjidongjiaoyu.controls;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.activity.BusinessRegisterActivity;
import com.yd.ydjidongjiaoyu.activity.CatDetailActivity;
import com.yd.ydjidongjiaoyu.activity.LifeServiceActivity;
import com.yd.ydjidongjiaoyu.activity.LocalBusinessActivity;
import com.yd.ydjidongjiaoyu.activity.LocalCommonActivity;
import com.yd.ydjidongjiaoyu.activity.LocalIndex;
import com.yd.ydjidongjiaoyu.activity.LocalLifeActivity;
import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.SearchActivity;
import com.yd.ydjidongjiaoyu.activity.SelectRegionActivity;
import com.yd.ydjidongjiaoyu.activity.ShopDetailActivity;
import com.yd.ydjidongjiaoyu.activity.WeatherActivity;
import com.yd.ydjidongjiaoyu.adapter.LocalShopAdapter;
import com.yd.ydjidongjiaoyu.adapter.LocalShopCatAdapter;
import com.yd.ydjidongjiaoyu.beans.AdGetBean;
import com.yd.ydjidongjiaoyu.beans.LifeBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatDetailBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.view.LocalIndexView;
import com.yd.ydjidongjiaoyu.view.LocalView;
import com.yd.ydjidongjiaoyu.widget.ChildViewPager;
import com.yd.ydjidongjiaoyu.widget.PullToRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalIndexControl implements View.OnClickListener,
		PullToRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,
		ViewPager.OnPageChangeListener, ChildViewPager.OnSingleTouchListener,
		WeatherActivity.WeatherChangeListener {

	private LocalIndexView lIndexView;
	private PopupWindow popWindowAdd;
	private Context mContext;
	private Intent intent;
	private PullToRefreshLayout pullToRefreshLayout;
	private static final String LocalIndex = null;
	private LocalShopAdapter lsAdapter;

	/**
	 * True for a pull-down refresh or a category change, false for load-more. getShops reads it to
	 * reset or advance pageIndex, the shop reply reads it to replace or extend lsAdapter, and
	 * closeRefresh reads it to pick which spinner to stop.
	 */
	private boolean isPullRefresh = true;
	/**
	 * 1-based page requested by getShops; each load-more adds one, so after two load-mores page 3
	 * is requested.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	private Handler mHandler;

	/**
	 * Category adapter, null until the first category reply (56) is parsed; onLoadMore relies on
	 * it being set.
	 */
	private LocalShopCatAdapter lscAdapter;

	private ArrayList<LifeBean> lifeBeanLists;

	private View contentView;

	/**
	 * Matches the 0 passed to every startActivityForResult here, so onActivityResult handles all
	 * those results alike.
	 */
	private static final int REQUEST_CODE = 0;

	private LocalView mLocalView;

	/**
	 * Ad request parameters, passed unchanged to getAD_Get.
	 */
	private static final String EVENTID = "11199929";
	/**
	 * Same value as Activity.RESULT_OK.
	 */
	private static final int RESULT_OK = -1;
	private static final String OFFSET = "5";
	private static final String OPTION = "AD";

	// ViewPager
	private ArrayList<ImageView> mViews;
	/**
	 * Ad beans parallel to mViews by index; onSingleTouch picks one using the last selected page.
	 */
	private ArrayList<AdGetBean> mDatas;
	// 图片组
	private ImageView[] addViewGroups;
	/**
	 * Started once by startImageToRun; the null check there keeps a second slide thread from
	 * starting.
	 */
	private Thread thread;
	/**
	 * Last page index sent by the slide thread.
	 */
	private int imageStates;
 
	/**
	 * Creates lsAdapter up front so a category tap can clear it before any shop reply, and
	 * registers for weather callbacks on the shared WeatherActivity instance.
	 */
	public LocalIndexControl(LocalIndexView lIndexView, Context mContext,
			Handler mHandler) {
		this.lIndexView = lIndexView;
		this.mContext = mContext;
		this.mHandler = mHandler;
		pageIndex = 1;
		lsAdapter = new LocalShopAdapter(mContext);
		WeatherActivity.getInstensts(mContext).setOnWeatherChangListener(this);
	}

	/**
	 * 实现首页的按钮的监听事件
	 */

	@Override
	public void onClick(View v) {
		// Every button except rl4 checks the network first and stops through makeToast when it is
		// down.
		switch (v.getId()) {
		case R.id.weather_ll:
			if (!MyUtil.checkNet(mContext)) {
				makeToast("网络不给力，请检查网络");
				return;
			}

			WeatherActivity.getInstensts(mContext).showWeatherPopuWindow();
			break;
		// Region selection starts for a result with REQUEST_CODE, so onActivityResult restarts the
		// screen when it returns RESULT_OK.
		case R.id.head_title:
			if (!MyUtil.checkNet(mContext)) {
				makeToast("网络不给力，请检查网络");
				return;
			}

			((LocalIndex) mContext).startActivityForResult(new Intent(mContext, SelectRegionActivity.class), 0);
			break;
		case R.id.serch_ll:
			if (!MyUtil.checkNet(mContext)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			Intent searchIntent = new Intent(mContext, SearchActivity.class);
			searchIntent.putExtra("TAG", "0");
			mContext.startActivity(searchIntent);
			break;
		case R.id.menu:
			if (!MyUtil.checkNet(mContext)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			lIndexView.showPopWindow(this);
			break;
		case R.id.rl3:
			if (!MyUtil.checkNet(mContext)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			toLifeServiceActivity();
			break;
		// These three screens also start for a result, so a RESULT_OK from any of them restarts
		// the screen the same way.
		case R.id.shop_imgs:
			if (!MyUtil.checkNet(mContext)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			((LocalIndex) mContext).startActivityForResult(new Intent(mContext, LocalBusinessActivity.class), 0);
			break;
		case R.id.img_public:
			if (!MyUtil.checkNet(mContext)) {
				makeToast("网络不给力，请检查网络");
				return;
			}

			((LocalIndex) mContext).startActivityForResult(new Intent(mContext, LocalCommonActivity.class), 0);
			break;
		case R.id.img_life:
			if (!MyUtil.checkNet(mContext)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			((LocalIndex) mContext).startActivityForResult(new Intent(mContext, LocalLifeActivity.class), 0);
			break;
		case R.id.rl4:
			if (!MyUtil.checkNet(mContext)) {
				makeToast("网络不给力，请检查网络");
				return;
			}

			// Opens the full shop list with an empty sort_id, catname meaning "all", and the
			// application's shop list as the data extra.
			Intent intent1 = new Intent(mContext, ShopDetailActivity.class);
			intent1.putExtra("sort_id", "");
			intent1.putExtra("calss_id", "calss_id城");
			intent1.putExtra("catname", "全部");
			Bundle b = new Bundle();
			b.putSerializable("data", YidongApplication.App.getShop());
			intent1.putExtras(b);
			mContext.startActivity(intent1);
			((Activity) mContext).overridePendingTransition(R.anim.zoomin,
					R.anim.zoomout);// 开店动画

			break;
		case R.id.add_shangjia:
			// 添加商家
			if (!MyUtil.checkNet(mContext)) {
				makeToast("网络不给力，请检查网络");
				return;
			}

			Intent intent2 = new Intent(mContext, BusinessRegisterActivity.class);
			// Sends sate "0" with the institution-registration title; addjigou sends "1" with the
			// yellow-pages title to the same activity.
			intent2.putExtra("sate", 0 + "");
			intent2.putExtra("titleName", "机构注册");
			mContext.startActivity(intent2);
			break;
		case R.id.addjigou:
			// 添加机构注册
			if (!MyUtil.checkNet(mContext)) {
				makeToast("网络不给力，请检查网络");
				return;
			}

			Intent intent3 = new Intent(mContext, BusinessRegisterActivity.class);
			intent3.putExtra("sate", 1 + "");
			intent3.putExtra("titleName", "黄页注册");
			mContext.startActivity(intent3);
			break;

		default:
			break;
		}
	}

	/**
	 * Opens the life-service screen at position 0 with the same zoom transition as rl4.
	 */
	private void toLifeServiceActivity() {

		Intent intent = new Intent(mContext, LifeServiceActivity.class);
		intent.putExtra("sate", "0");
		intent.putExtra("position", 0);
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.zoomin,
				R.anim.zoomout);

	}

	private static final String PULL = "pull";

	private void makeToast(String string) {
	}

	// 下拉刷新需要修改所获取的page_index
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Keeps the layout so closeRefresh can stop its spinner later, then reloads categories,
		// which in turn reload shops from page 1.
		this.pullToRefreshLayout = pullToRefreshLayout;
		isPullRefresh = true;
		((LocalIndex) mContext).showProgress();
		getIndexContent();
	}

	// 上啦刷新时需要修改page_index++
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Requests the next page for the checked category; the reply is appended to lsAdapter
		// instead of replacing it.
		this.pullToRefreshLayout = pullToRefreshLayout;
		isPullRefresh = false;
		((LocalIndex) mContext).showProgress();
		LifeCatBean lcBean = (LifeCatBean) lscAdapter.getItem(lscAdapter
				.getItemChecked());
		getShops(lcBean.getId());

	}

	/**
	 * Stops whichever spinner the last request started. It does nothing before any pull gesture,
	 * because pullToRefreshLayout is still null then.
	 */
	public void closeRefresh() {
		if (pullToRefreshLayout != null) {
			if (isPullRefresh) {
				pullToRefreshLayout.refreshFinish(0);
			} else {
				pullToRefreshLayout.loadmoreFinish(0);
			}
		}
	}

	/*
	 * 获取类别
	 */
	public void getIndexContent() {
		// 获取 类别
		HttpInterface.getShengHuoCat(mContext, mHandler,
				1,
				56,
				YidongApplication.App.getShop().get(0).getBid_N());
		// 获取AD
		HttpInterface.getAD_Get(mContext, mHandler,
				1, 88,
				EVENTID, OFFSET, YidongApplication.App.getRegion(), OPTION);
	}

	/*
	 * 获取商家
	 */
	public void getShops(String sortid) {
		((LocalIndex) mContext).showProgress();
		// A refresh or category change goes back to page 1; a load-more moves one page forward
		// before the request is built.
		if (isPullRefresh) {
			toResetPageIndex();
		} else {
			addPageIndex();
		}
		// Without a current user an empty uid is sent.
		String uid = "";
		if (YidongApplication.App.getCurrentBean() != null) {
			uid = YidongApplication.App.getCurrentBean().getUid();
		}
		// 40 is the code getMessage handles as the shop reply. The first shop's Bid_N and the
		// current region scope the query, and pageIndex and pageSize page it.
		HttpInterface.getLife(mContext, mHandler,
				1,
				40, uid,
				YidongApplication.App.getShop().get(0).getBid_N(), sortid, "",
				YidongApplication.App.getRegion(), "", pageIndex, pageSize,
				"");
	}

	private void toResetPageIndex() {
		pageIndex = 1;
	}

	private void addPageIndex() {
		pageIndex++;
	}

	/*
	 * 处理mHandler
	 */
	public void getMessage(Message msg) {
		// The reply text is read from the msg key, and a null or empty reply is dropped before any
		// progress or refresh spinner is closed.
		Bundle data = msg.getData();
		String content = data.getString("msg");
		if (content == null || content.equals("")) {
			return;
		}
		JSONArray array;
		switch (msg.what) {
		// Category reply: builds a fresh lscAdapter and attaches the nested catalog list to each
		// category that has one.
		case 56:
			try {
				((LocalIndex) mContext).closeProgress();
				closeRefresh();
				array = new JSONArray(content);
				if (array.length() > 0) {
					lscAdapter = new LocalShopCatAdapter(mContext);
					for (int i = 0; i < array.length(); i++) {
						JSONObject json = array.getJSONObject(i);
						JsonObjectParse jp = new JsonObjectParse(json
								.toString(), LifeCatBean.class);
						LifeCatBean bean = (LifeCatBean) jp.getObj();
						if (json.has("catalog")) {

							JSONArray itemArray = json
									.getJSONArray("catalog");
							ArrayList<LifeCatDetailBean> catList = new ArrayList<LifeCatDetailBean>();
							for (int j = 0; j < itemArray.length(); j++) {
								JSONObject itemJson = itemArray
										.getJSONObject(j);
								JsonObjectParse jsonParse = new JsonObjectParse(
										itemJson.toString(),
										LifeCatDetailBean.class);
								LifeCatDetailBean itemBean = (LifeCatDetailBean) jsonParse
										.getObj();
								catList.add(itemBean);
							}
							bean.setCatBean(catList);
						}

						lscAdapter.getmDatas().add(bean);
					}
					// The first category is checked and its shops requested, which leads to the 40
					// reply; an empty array leaves the previous adapter and shops in place.
					lscAdapter.setItemChecked(0);
					lIndexView.setScrollGridViewAdapter(lscAdapter);
					lIndexView.setScrollGridOnItemClsner(this);
					getShops(lscAdapter.getmDatas().get(0).getId());

				}

			} catch (JSONException e) {
				// A parse failure ends the pull refresh with 1, where closeRefresh passes 0.
				if (pullToRefreshLayout != null) {
					pullToRefreshLayout
							.refreshFinish(1);
				}
			}

			break;
		// 得到商家信息
		case 40:

			// Shop reply: a refresh swaps in a new lsAdapter and a load-more keeps the old one so
			// entries append, so pages 1 and 2 of ten give twenty entries.
			try {
				((LocalIndex) mContext).closeProgress();
				lifeBeanLists = new ArrayList<LifeBean>();
				array = new JSONArray(content);
				if (isPullRefresh) {
					lsAdapter = new LocalShopAdapter(mContext);
				}
				closeRefresh();
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = (JSONObject) array.get(i);
					JsonObjectParse jp = new JsonObjectParse(json.toString(),
							LifeBean.class);
					LifeBean lfBean = (LifeBean) jp.getObj();
					// Distance from the user's own position is computed with MyUtil.gps2m when
					// both coordinates are non-empty; otherwise 0.001 is stored.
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

					lsAdapter.getmDatas().add(lfBean);
				}
				lsAdapter.notifyDataSetChanged();
				// The adapter is set again each time because a refresh may have replaced it.
				lIndexView.setLocalGridViewAdapter(lsAdapter);
				lIndexView.setLocalGridViewOnItemClickListener(this);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 81:
			// Weather text goes to WeatherActivity, which reports back through weatherChange.
			WeatherActivity.getInstensts(mContext).getWeatherContent(content);
			break;
		// Ad reply: builds one ImageView per ad, loaded asynchronously, and one indicator from
		// addViewGroup, then starts the carousel thread before attaching the adapter.
		case 88:

			try {
				array = new JSONArray(content);
				if (array.length() > 0) {
					mViews = new ArrayList<ImageView>();
					mDatas = new ArrayList<AdGetBean>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject = array.getJSONObject(i);
						JsonObjectParse jp = new JsonObjectParse(jsonObject
								.toString(), AdGetBean.class);
						AdGetBean adGetBean = (AdGetBean) jp.getObj();
						mDatas.add(adGetBean);
						ImageView imgView = new ImageView(mContext);
						imgView.setScaleType(ImageView.ScaleType.FIT_XY);
						imgView.setLayoutParams(new ActionBar.LayoutParams(
								ActionBar.LayoutParams.MATCH_PARENT,
								ActionBar.LayoutParams.WRAP_CONTENT));
						YidongApplication.AsyncImageLoader.ShowView(
								adGetBean.getImgurl(), imgView);
						mViews.add(imgView);
					}

					addViewGroups = lIndexView.addViewGroup(array.length());
					startImageToRun();
					lIndexView.setViewPagerAdapter(setViewPager());
					lIndexView.setOnPagerChangListener(this);
					lIndexView.setOnSingleTouchListener(this);

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View view, int position,
			long arg3) {
		switch (parentView.getId()) {
		case R.id.local_lift_listview:
			if (!MyUtil.checkNet(mContext)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// A category tap counts as a refresh: page 1 is requested, the tapped item is checked,
			// and the current shops are cleared at once so the list empties while the new page
			// loads.
			isPullRefresh = true;
			LifeCatBean bean = (LifeCatBean) parentView
					.getItemAtPosition(position);

			getShops(bean.getId());
			lscAdapter.setItemChecked(position);
			lsAdapter.getmDatas().clear();
			break;
		case R.id.local_gridView:
			if (!MyUtil.checkNet(mContext)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// Opens detail for the tapped shop. The navigation and data extras come from the
			// application, the rest from the shop bean, and its bid is sent as both bid_N and
			// eventid.
			LifeBean sBean = (LifeBean) parentView.getItemAtPosition(position);
			Intent intent1 = new Intent(mContext, CatDetailActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("currentNavigaiton", YidongApplication.App.getcc());
			b.putSerializable("data", YidongApplication.App.getc());
			intent1.putExtras(b);
			intent1.putExtra("title", sBean.getCname());
			intent1.putExtra("id", sBean.getCompanyid());
			intent1.putExtra("score", "");
			intent1.putExtra("bid_N", sBean.getBid());
			intent1.putExtra("eventid", sBean.getBid());
			mContext.startActivity(intent1);
			break;

		default:
			break;
		}

	}

	/**
	 * The back key shows a confirm dialog; its negative button only dismisses it, and its positive
	 * button calls finishActivity on the application. Nothing is returned, so the caller decides
	 * whether the key is consumed.
	 */
	public void onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
			alertDialog.setTitle("消息");
			alertDialog.setMessage("确认退出!");
			alertDialog.setNegativeButton("再看看",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alertDialog.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							YidongApplication.App.finishActivity();
						}
					});

			alertDialog.show();
		}
	}
 
	/**
	 * Any RESULT_OK for REQUEST_CODE restarts LocalIndex with its own launch intent, which reloads
	 * everything, and the header region text is refreshed in every case.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE) {
			if (resultCode == RESULT_OK) {

				Intent intent = ((LocalIndex) mContext).getIntent();
				((LocalIndex) mContext).finish();
				((LocalIndex) mContext).startActivity(intent);
			}
		}
		lIndexView.setHeadText(YidongApplication.App.getDiquText());
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Last selected carousel page, read by onSingleTouch.
	 */
	private int position;

	@Override
	public void onPageSelected(int position) {
		Log.w("SelectedPagerPosition", position + "");
		// Remembers the page so a tap opens the matching ad, then lights its indicator.
		this.position = position;
		setImgResoures(position);
	}

	public void setImgResoures(int position) {
		// Only the indicator at position shows icon_on; an index past the end lights none.
		for (int i = 0; i < addViewGroups.length; i++) {
			if (i == position) {
				addViewGroups[i].setImageResource(R.drawable.icon_on);
			} else {
				addViewGroups[i].setImageResource(R.drawable.icon_off);
			}

		}

	}

	public void startImageToRun() {
		// Auto-advance runs only when there is more than one ad.
		if (addViewGroups.length > 1) {
			if (thread == null) {
				imageStates = 0;
				thread = new Thread(new Runnable() {
					@Override
					public void run() { 
						boolean isContunite = true;
						// isContunite is never cleared, so the thread ends only when the activity
						// is finishing.
						while (isContunite && !((Activity) mContext).isFinishing()) {
							try {
								// imageStates counts up to addViewGroups.length and then back to
								// 0, so with three ads the pages sent every 3000 ms are 1, 2, 3,
								// 0, 1, and so on.
								if (imageStates < addViewGroups.length) {
									imageStates++;
								} else {
									imageStates = 0;
								}
								// The page change is posted to viewHandler so the pager is moved
								// on that handler's thread, not on this background one.
								viewHandler.sendEmptyMessage(imageStates);
								Thread.sleep(3000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				});
				thread.start();
			}

		}

	}

	/**
	 * Pages are the prebuilt mViews, and each ImageView is its own key, which isViewFromObject
	 * checks by identity.
	 */
	private PagerAdapter setViewPager() {
		PagerAdapter pagerAdapter = new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return mViews.size();
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(mViews.get(position));
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(mViews.get(position));
				return mViews.get(position);

			}

		};
		return pagerAdapter;
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds this control; msg.what
	 * carries the page index.
	 */
	Handler viewHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			lIndexView.setViewPagerCurrentItem(msg.what);
		}

	};

	@Override
	public void onSingleTouch() {
		// Opens the ad for the last selected page in MyWebViewActivity with its target URL and
		// title; position starts at 0, so a tap before any page change opens the first ad.
		if (mDatas.size() > 0) {
			AdGetBean adGetBean = mDatas.get(position);
			Intent intent = new Intent(mContext, MyWebViewActivity.class);
			intent.putExtra("ZXing_Result", adGetBean.getFromurl());
			intent.putExtra("titlename", adGetBean.getTitle());
			((LocalIndex) mContext).startActivity(intent);
			((LocalIndex) mContext).overridePendingTransition(R.anim.zoomin,
					R.anim.zoom_out);
		}

	}

	@Override
	public void weatherChange(String c, int id) {
		// Called by WeatherActivity after the registration in the constructor, and updates the
		// weather icon and text.
		lIndexView.setWeatherImgResouse(id);
		lIndexView.setWeatherTvText(c);
	}

}
