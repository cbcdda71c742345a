/*
 * Lists coupons for one navigation tab, page by page. initUI reads the tab list and the selected
 * tab from the intent, builds the horizontal tab grid and wires paging on scroll. onCreate then
 * either replays the cached response when offline or requests page 1. Each response arrives as
 * what 1 in myHandleMessage, which caches it and appends the parsed beans to the adapter; an empty
 * page stops further paging. currentPage and yys are the paging state shared by the scroll
 * listener and the handler.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.CouponListAdapter;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.beans.CouponListBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.http.SendMessage;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.ACache;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponListActivity extends BaseActivity implements View.OnClickListener {
	ListView mListView;
	CouponListAdapter mAdapter;
	CouponListActivity mActivity;
	TextView headTitleTv;
	String[] navigationList;
	GridView gd;
	LinearLayout horizontalLay;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean currentNavigaiton;
	public String titleName;

	// 记录当前页码 默认为第一页
	int currentPage = 1;
	private ACache aCache;// 缓存
	// 如果没有更多数据，则停止加载更多
	boolean yys = true;
	private HorizontalScrollView scrollView;
	int Which = 0;// 记录当前选中的标签索引

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		aCache = ACache.get(this);
		mAdapter = new CouponListAdapter(this);

		showProgress();
		// mListView and currentNavigaiton are assigned only in initUI, so this step needs initUI
		// to have run inside super.onCreate.
		mListView.setAdapter(mAdapter);
		// Offline with a cached response, the cached text is posted as message 1 so it goes
		// through the same parsing as a live reply; otherwise page 1 is requested.
		if (!MyUtil.checkNet(this) && aCache.getAsString("CouponList") != null) {
			String couponListInfos = aCache.getAsString("CouponList");
			new SendMessage(mHandler, 1, couponListInfos);// 访问不了做数据加载
		} else {

			getCouponList(1, YidongApplication.App.getUid(), currentNavigaiton.getId_N(), currentPage, 10, "", "");
		}
	}

	/**
	 * 获取优惠券列表
	 */
	private void getCouponList(int mark, String id, String uid, int ModelId, int CourseId, String uid1, String cuid) {
		// The request is built from currentNavigaiton, currentPage, a page size of 10 and the app
		// region; the log lines record the third to fifth arguments.
		Log.d("eventId", uid);
		Log.d("pageindex", String.valueOf(ModelId));
		Log.d("pagesize", String.valueOf(CourseId));
		HttpInterface.getCouponList(this, mHandler, 1, 1, currentNavigaiton.getId_N(), currentPage, 10,
				YidongApplication.App.getRegion());
	}

	@Override
	protected void initUI() {
		((ImageView) findViewById(R.id.right_btn)).setVisibility(View.INVISIBLE);
		mListView = (ListView) findViewById(R.id.listview);
		findViewById(R.id.left_btn).setOnClickListener(this);
		titleName = getIntent().getExtras().getString("name");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		if (currentNavigaiton == null) {
			// With no preselected tab the first one becomes current and is marked clicked; an
			// empty list would make get(0) throw.
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		gd = (GridView) findViewById(R.id.gd);
		RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);

		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText(titleName);

		mListView = (ListView) findViewById(R.id.listview);

		// Style "2" hides the tab bar, and other styles fill the grid and size it to fit every tab
		// in one row; a single tab also hides the bar.
		if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
			lr.setVisibility(View.GONE);
		} else {
			lr.setVisibility(View.VISIBLE);
			NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler, this, navigationDatas, titleName);
			gd.setAdapter(ngd);
			setListViewWidthBasedOnChildren(gd);
		}

		if (navigationDatas.size() == 1) {
			lr.setVisibility(View.GONE);
		}

		/** 滚动到ListView底部时加载下一页 */
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView v, int status) {
				// Loads the next page when scrolling stops with the last row visible and more data
				// is expected; e.g. with 10 rows, last visible position 9 asks for page 2.
				if (status == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& v.getLastVisiblePosition() == v.getCount() - 1 && yys) {
					currentPage++;
					mAdapter.getCouponList(mActivity, mHandler, 1, 1, currentNavigaiton.getId_N(), currentPage, 10,
							YidongApplication.App.getRegion());
				}
			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			}
		});
		scrollView = (HorizontalScrollView) findViewById(R.id.title_lay);

		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		} else {
			// Which ends as the index of the last tab marked clicked.
			for (int i = 0; i < navigationDatas.size(); i++) {
				if (navigationDatas.get(i).isClicked()) {
					Which = i;
				}
			}
		}

		// 焦点变化时滚动到当前选中的标签位置
		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {

			@Override
			public void onGlobalFocusChanged(View oldFocus, View newFocus) {
				// Scrolls 200 pixels per tab index, e.g. Which 3 scrolls to x = 600.
				scrollView.smoothScrollTo(Which * 200, 0);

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
		return R.layout.activity_preferential_list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.left_btn:
			// Back closes the screen only with a connection; offline it just shows a toast.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				finish();
			}
			break;
		}
	}

	@Override
	public void setListViewWidthBasedOnChildren(GridView gridview) {
		NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview.getAdapter();
		// 获取GridView的adapter
		if (listAdapter == null) {
			return;
		}
		int totalWidth = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++)
		{
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, gridview);
			// measure(0, 0) passes an UNSPECIFIED spec, so each tab reports its natural width, and
			// 2 is added per tab as spacing.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalWidth += listItem.getMeasuredWidth() + 2; // 统计所有子项的总宽度+2每项间距
		}

		ViewGroup.LayoutParams params = gridview.getLayoutParams();
		// Width is the tab sum plus the grid's current measured width times (count - 1); e.g.
		// three 80-pixel tabs give 246 plus twice that width.
		params.width = totalWidth + gridview.getMeasuredWidth() * (listAdapter.getCount() - 1);
		// 设置GridView的总宽度
		gridview.setLayoutParams(params);
		// One column per tab keeps them all in a single row.
		gridview.setNumColumns(listAdapter.getCount());
		// 设置列数量=列表集合数

	}

	@Override
	protected void myHandleMessage(android.os.Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		if (content != null && content.equals("")) {
			makeToast(content);
			closeProgress();
			return;
		}

		switch (msg.what) {
		case 1:
			closeProgress();
			try {

				// Each response overwrites the cache, so an offline start replays the most
				// recently received page.
				aCache.put("CouponList", content);// 数据缓存

				JSONArray array = new JSONArray(content);
				// An empty array means there are no more pages: yys goes false and the scroll
				// listener stops requesting.
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonItem = array.getJSONObject(i);
						JsonObjectParse parser = new JsonObjectParse(jsonItem.toString(), CouponListBean.class);
						CouponListBean bean = (CouponListBean) parser.getObj();
						mAdapter.mDatas.add(bean);
					}
					mAdapter.notifyDataSetChanged();
				} else {
					yys = false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

}
