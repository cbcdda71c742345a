/*
 * Lists the SMS messages recorded for one navigation entry, keeps their send results alongside,
 * and pages both lists with pull-to-refresh. onCreate reads the navigation list and the current
 * selection from the intent, then starts two requests: sms_get with code 1 for message rows, and
 * getsms_result_get with code 27 for result rows. Those are the same values myHandleMessage
 * switches on. Case 1 parses SmsBean rows into mAdapter.mDatas and hands the adapter the
 * activity's mData list; case 27 refills that same list with SmsGetBean rows. Every request shares
 * currentPage: a header pull resets it to 1 and a footer pull adds one.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.SmsBean;
import com.yd.ydjidongjiaoyu.beans.SmsGetBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.CopyfPullToRefreshView;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "HandlerLeak" }) public class SmsActivity
		extends
		BaseActivity
		implements
		OnClickListener,
		CopyfPullToRefreshView.OnHeaderRefreshListener,
		CopyfPullToRefreshView.OnFooterRefreshListener,
		CopyfPullToRefreshView.OnUpListener,
		CopyfPullToRefreshView.OnDownListener {
	ListView LV;
	String[] SS;
	ListView mListView;// 短信集合列表
	TextView backBtn, headTitleTv;// 返回按钮,标题栏文字
	CopyfPullToRefreshView mainPullRefreshView;// 自定义的下啦刷新上啦加载控件
	GridView navigationGrid;
	// Index into navigationDatas of the entry chosen on the previous screen; it comes from the "y"
	// extra and is 0 when that extra is absent.
	int yIndex;

	LinearLayout mainView;// 存放所有信息的大布局
	CustomerNavigationBean currentNavigaiton;// 选中的导航
	String titleName;// 传递的值
	SmsActivity mActivity;
	SmsAdapter mAdapter;// 自定义适配器
	// Starts at 1; case 1 clears the list only on page 1, so each later page appends to the rows
	// already shown.
	int currentPage = 1;// 当前页数
	ArrayList<View> ad_PageViews = new ArrayList<View>();// 需要滚动的元素
	public ArrayList<String> picmoney = new ArrayList<String>();
	private ImageView[] pointImages;// 焦点图
	private ImageView pointView;
	private ViewGroup group;// 焦点图
	private MyViewPager viewPager;// ViewPager
	private HorizontalScrollView scrollView;

	ShengHuoActivity.AdPageAdapter adPageAdapter = null;// 中间图片改变的适配器
	String yText;
	int pageNum = 0;// 定义总的页数
	EditText inputEdit;
	RelativeLayout rootLayout;// 最外层的布局
	ArrayList<SmsBean> mDatas = new ArrayList<SmsBean>();
	// Holds the send-result rows from code 27; case 1 gives the adapter this same list reference,
	// so later refills reach the adapter without another assignment.
	ArrayList<SmsGetBean> mData = new ArrayList<SmsGetBean>();
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();// 从上一个界面拿到的数据
	boolean disPlayCacheData = false;
	// Index of the last clicked navigation entry; the focus listener scrolls the strip to Which *
	// 200 pixels.
	int Which = 0;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;// 上下文对象
		mAdapter = new SmsAdapter(mActivity);
		// mListView is dereferenced here, so it must already be bound before this line runs.
		mListView.setAdapter(mAdapter);

		titleName = getIntent().getExtras().getString("name");// 取到传递过来的名字
		// The "y" extra is a numeric string, so "2" gives yIndex 2; a non-numeric value makes
		// parseInt throw, and no extra leaves yIndex at 0.
		if (getIntent().getExtras().getString("y") != null) {
			yIndex = Integer.parseInt(getIntent().getExtras().getString("y"));// 取到当前点击哪一个标记

		} else {
			yIndex = 0;
		}

		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent()
				.getSerializableExtra("data");// 从上一个界面那里取到导航集合
		currentNavigaiton = (CustomerNavigationBean) getIntent()
				.getSerializableExtra("currentNavigaiton");// 取到当前选中的导航
		// Without an explicit selection, the entry at yIndex becomes current and is marked
		// clicked, so the grid and the Which search below can find it.
		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(yIndex);// 取到点击的集合中市哪一项
			navigationDatas.get(yIndex).setClicked(true);// 把点击的位置记下来
		}

		RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);
		// Requests result rows for the first page of this entry, passing 27, the code that the
		// result branch of myHandleMessage handles.
		HttpInterface.getsms_result_get(this, mHandler, 1,
				27, currentNavigaiton.getId_N(),
				currentPage, 10);// 获取短信发送结果
		// Style "2" hides the grid of navigation entries; any other style shows it and sizes the
		// GridView to its children.
		if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {

			lr.setVisibility(View.GONE);// 隐藏图片列表布局
		} else {
			lr.setVisibility(View.VISIBLE);

			navigationGrid = (GridView) findViewById(R.id.gd);// 图片列表的GridView
			NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler,
					this, navigationDatas, titleName);// 初始化图片的适配器
			navigationGrid.setAdapter(ngd);// 设置图片适配器
			setListViewWidthBasedOnChildren(navigationGrid);// 设置图片列表宽度
		}
		// With a single entry there is nothing to switch to, so the grid is hidden whatever the
		// style.
		if (navigationDatas.size() == 1) {
			lr.setVisibility(View.GONE);// 如果只有一个隐藏掉图片列表布局
		}
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText(titleName);// 设置标题
		showProgress();
		getSms();// 取到发送的短信
		scrollView = (HorizontalScrollView) findViewById(R.id.title_lay);
		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(yIndex);// 取到点击的集合中市哪一项
			navigationDatas.get(yIndex).setClicked(true);// 把点击的位置记下来
		} else {
			// When a selection exists, Which becomes the last index whose entry is marked clicked:
			// for entries 0 to 3 with entry 2 clicked, Which is 2.
			for (int i = 0; i < navigationDatas.size(); i++) {
				// 循环判断哪一个被点了
				if (navigationDatas.get(i).isClicked()) {
					Which = i;// 定义位置
				}
			}
		}
		// Every focus change in the window scrolls the strip again so the clicked entry stays in
		// view; for example, Which 3 scrolls to x = 600.
		scrollView.getViewTreeObserver()
				.addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
					@Override public void onGlobalFocusChanged(View oldFocus,
																														 View newFocus) {
						// 滚到显示Grid显示的位置
						scrollView.smoothScrollTo(Which
								* 200, 0);
					}
				});// 根据焦点的变化,设置当前GridView滚到哪一个位置
	}

	private void getSms() {
		// Shows progress and requests message rows (code 1) for the current entry and page, with
		// the id field as the last argument.
		showProgress();// 获取到短信列表
		HttpInterface.sms_get(this, mHandler, 1, 1,
				currentNavigaiton.getId_N(), currentPage, 10,
				id);// 获取到短信的内容
	}

	String id = "";

	@Override public void onFooterRefresh(CopyfPullToRefreshView view) {
		// Loads the next page: currentPage moves from 1 to 2 before both requests, so case 1 then
		// appends the new rows instead of clearing.
		currentPage = currentPage + 1;
		HttpInterface.sms_get(this, mHandler, 1, 1,
				currentNavigaiton.getId_N(), currentPage, 10, id);
		HttpInterface
				.getsms_result_get(this, mHandler, 1,
						27, currentNavigaiton.getId_N(),
						currentPage, 10);
	}// 上拉加载时调用该方法,调用请求短信接口显示

	@Override public void onHeaderRefresh(CopyfPullToRefreshView view) {
		currentPage = 1;
		// Clears the adapter rows at once so stale rows disappear while page 1 of both lists is
		// fetched again.
		mAdapter.mDatas.clear();
		mAdapter.notifyDataSetChanged();
		HttpInterface.sms_get(this, mHandler, 1, 1,
				currentNavigaiton.getId_N(), currentPage, 10, id);
		HttpInterface
				.getsms_result_get(this, mHandler, 1,
						27, currentNavigaiton.getId_N(),
						currentPage, 10);

	}// 下拉加载时调用该方法,调用请求短信接口显示

	@Override protected void initUI() {
		headTitleTv = (TextView) findViewById(R.id.head_title);
		mListView = (ListView) findViewById(R.id.listview);
		mainPullRefreshView = (CopyfPullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		// Registers this activity for header and footer pulls, which drive onHeaderRefresh and
		// onFooterRefresh.
		mainPullRefreshView.setOnFooterRefreshListener(this);
		mainPullRefreshView.setOnHeaderRefreshListener(this);

		navigationGrid = (GridView) findViewById(R.id.gd);
		backBtn = (TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(this);
	}

	@Override protected void onResume() {
		super.onResume();
	}

	@Override protected int getTitleType() {
		return 1;
	}

	@Override protected int getTitleLayout() {
		return 0;
	}

	@Override protected int getLayoutId() {
		// Layout whose ids initUI and onCreate look up.
		return R.layout.activity_sms;
	}

	@Override protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");// 后台信息
		// An empty message closes the progress dialog and ends both pull indicators, so the screen
		// does not stay busy.
		if (content.equals("")) {
			makeToast(content);
			closeProgress();
			mainPullRefreshView.onHeaderRefreshComplete();
			mainPullRefreshView.onFooterRefreshComplete();// 隐藏下拉刷新或者上拉加载页面
		} else {
			switch (msg.what) {
				case 1:
					closeProgress();
					try {
						JSONArray jsonArray = new JSONArray(content);
						if (jsonArray.length() > 0) {
							// Page 1 replaces the list, while later pages append; after a footer
							// pull, the page 2 rows follow the rows already shown.
							if (currentPage == 1) {
								mAdapter.mDatas.clear();// 清空列表
							}
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject json = jsonArray.getJSONObject(i);// 取到短信对象
								JsonObjectParse parse = new JsonObjectParse(json
										.toString(), SmsBean.class);
								SmsBean bean = (SmsBean) parse.getObj();
								mAdapter.mDatas.add(bean);
							}
							// Gives the adapter the activity's own mData list rather than a copy,
							// so refills from case 27 reach it.
							mAdapter.mData = mData;
							mAdapter.notifyDataSetChanged();
						} else {
							// An empty array keeps the rows already shown and only informs the
							// user.
							makeToast("暂无记录!");
						}// 列表内容的长度
					} catch (JSONException e) {
						// A malformed response is only logged; the progress dialog was already
						// closed at the start of this case.
						e.printStackTrace();
					}
					break;
				case 27:

					closeProgress();
					try {
						JSONArray jsonArray = new JSONArray(content);
						if (jsonArray.length() > 0) {
							// A non-empty response replaces all result rows; an empty one leaves
							// the previous rows in place.
							mData.clear();// 清空列表
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject json = jsonArray.getJSONObject(i);// 取到短信对象
								JsonObjectParse parse = new JsonObjectParse(json
										.toString(), SmsGetBean.class);
								SmsGetBean bean = (SmsGetBean) parse.getObj();

								mData.add(bean);

							}
							Log.d("mData", mData.size() + "");
						} else {
							makeToast("暂无记录!");
						}// 列表内容的长度

						closeProgress();
						// The pull indicators are ended here, so a header or footer pull completes
						// once the result response has been handled.
						mainPullRefreshView.onHeaderRefreshComplete();
						mainPullRefreshView.onFooterRefreshComplete();// 隐藏下拉刷新或者上拉加载页面
					} catch (JSONException e) {
						e.printStackTrace();
						makeToast("网络不给力，请检查网络!");
						closeProgress();
						mainPullRefreshView.onHeaderRefreshComplete();
						mainPullRefreshView.onFooterRefreshComplete();// 隐藏下拉刷新或者上拉加载页面
					}
					break;
			}

		}

	}

	// 根据短信集合动态生成列表视图
	private void initsms() {
		// Starts from an empty container so repeated calls do not stack rows; the rows come from
		// the activity's mDatas, not from the adapter's list.
		mainView.removeAllViews();// 清空列表下的所有View
		int n = 0;// 索引
		for (int i = 0; i < mDatas.size(); i++) {
			// 动态添加View布局控件
			LinearLayout layitem = new LinearLayout(mActivity);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(5, 0, 5, 0);
			layitem.setLayoutParams(param);
			layitem.setOrientation(LinearLayout.HORIZONTAL);
			// The inner loop runs once, so n tracks i and each row holds a single item whose
			// weight of 1.0 fills the width.
			for (int j = 0; j < 1; j++) {
				final SmsBean bean = mDatas.get(n);
				n = n + 1;
				View view = LayoutInflater.from(mActivity).inflate(
						R.layout.sms_item, null);// 新建一个View
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
				// 宽度按权重分配，高度包裹内容
				view.setLayoutParams(layoutParams);
				TextView txt = (TextView) view.findViewById(R.id.time);// 短信时间
				txt.setText(bean.getCreatedate_D());
				TextView txt1 = (TextView) view.findViewById(R.id.message);// 短信内容
				txt1.setText(bean.getMessage());
				TextView istxt = (TextView) view.findViewById(R.id.isok);
				// The status label is fixed text here rather than taken from a result row.
				istxt.setText("未发送");
				view.setOnClickListener(new OnClickListener() {
					@Override public void onClick(View v) {

					}
				});
				layitem.addView(view);// 添加View
			}
			mainView.addView(layitem);// 加入到原来的列表
		}

	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				// !checkNet(...) == true holds when checkNet returns false: the user is told and
				// stays on the screen, and with a connection the screen closes.
				if (!MyUtil.checkNet(mActivity) == true) {
					makeToast("网络不给力，请检查网络");
				} else {
					finish();
				}
				break;

			default:
				break;
		}
	}// 该被点击事件中实现对应功能

	@Override public void onDownRefresh(CopyfPullToRefreshView view) {

		// Fetches the result rows for the current page again without changing currentPage or the
		// message list.
		HttpInterface
				.getsms_result_get(this, mHandler, 1,
						27, currentNavigaiton.getId_N(),
						currentPage, 10);
	}// 设置下拉刷新的数据

	@Override public void onUpRefresh(CopyfPullToRefreshView view) {
		// Same request as onDownRefresh: only the result rows for currentPage are fetched again.
		HttpInterface
				.getsms_result_get(this, mHandler, 1,
						27, currentNavigaiton.getId_N(),
						currentPage, 10);
	}// 设置上拉加载的数据
}
