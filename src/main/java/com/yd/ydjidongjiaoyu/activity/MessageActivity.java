/*
 * Lists messages for one navigation tab. initUI reads the title, the tab list and the selected tab
 * from the intent, fills a single-row GridView of tabs and prepares a scroll to the selected one.
 * onCreate then asks MessageAdapter.getSMSList for that tab's messages on mHandler, passing
 * currentPage. Replies arrive in myHandleMessage, where a JSON array becomes SmsListBean rows
 * appended to the adapter. The tab strip is hidden when there is only one tab.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.MessageAdapter;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.SmsListBean;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity implements View.OnClickListener {
	CouponListActivity mActivity;
	TextView headTitleTv;
	MessageAdapter mAdapter;
	ListView mListView;
	/**
	 * Page number sent with the list request; the first request uses 1.
	 */
	int currentPage = 1;

	LinearLayout horizontalLay;// 布局
	// 导航
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();

	public String titleName;
	CustomerNavigationBean currentNavigaiton;
	GridView gd;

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
		return R.layout.activity_message;
	}

	String[] navigationList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI();
		mAdapter = new MessageAdapter(this);
		// The tab id comes from currentNavigaiton, which initUI sets to the first tab when the
		// intent carries none, so initUI must run before this call.
		mAdapter.getSMSList(this, mHandler, 1, 1,
				currentNavigaiton.getId_N(), currentPage, 10);
		mListView.setAdapter(mAdapter);

	}

	public void back(View view) {
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void setListViewWidthBasedOnChildren(GridView gridview) {
		NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview
				.getAdapter();

		if (listAdapter != null) {
			// Adds each tab's measured width plus 20, then adds the grid's own measured width once
			// per gap between tabs, and sets one column per tab so all tabs sit in one scrollable
			// row. For example, three tabs 80 wide and a grid measured at 0 give 3 × (80 + 20) =
			// 300.
			int totalWidth = 0;
			int len = listAdapter.getCount();
			for (int i = 0; i < len; i++) {
				View listItem = listAdapter.getView(i, null, gridview);
				// measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural width.
				listItem.measure(0, 0);
				totalWidth = totalWidth + listItem.getMeasuredWidth() + 20;
			}

			ViewGroup.LayoutParams params = gridview
					.getLayoutParams();
			params.width = totalWidth
					+ ((listAdapter.getCount() - 1) * gridview
							.getMeasuredWidth());

			gridview.setLayoutParams(params);

			gridview.setNumColumns(listAdapter.getCount());
		}
	}

	private HorizontalScrollView scrollView;
	int Which = 0;

	@Override
	protected void initUI() {
		headTitleTv = (TextView) findViewById(R.id.head_title);
		mListView = (ListView) findViewById(R.id.listview);
		titleName = this.getIntent().getExtras().getString("name");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent()
				.getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) this.getIntent()
				.getSerializableExtra("currentNavigaiton");

		// With no selected tab in the intent, the first tab becomes current and is marked clicked.
		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		gd = (GridView) findViewById(R.id.gd);

		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText(titleName);
		NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler, this,
				navigationDatas, titleName);
		gd.setAdapter(ngd);

		setListViewWidthBasedOnChildren(gd);

		RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);
		// A single tab needs no strip, so its container is hidden.
		if (navigationDatas.size() == 1) {
			lr.setVisibility(View.GONE);
		}
		this.scrollView = (HorizontalScrollView) findViewById(R.id.title_lay);
		// ==========页面现实完, 滑动到指定位置==============

		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		} else {
			// Which becomes the index of the last tab marked clicked, or stays 0 if none is
			// marked.
			for (int i = 0; i < navigationDatas.size(); i++) {
				if (navigationDatas.get(i).isClicked()) {
					Which = i;
				}
			}

		}
		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(
				new ViewTreeObserver.OnGlobalFocusChangeListener() {
					@Override
					public void onGlobalFocusChanged(View oldFocus,
							View newFocus) {
						// Scrolls 200 px per tab index whenever focus changes anywhere in the view
						// tree; for example, Which 2 scrolls to x = 400.
						scrollView.smoothScrollTo(Which * 200, 0);

					}
				});
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		if (content != null && content.equals("")) {
			makeToast(content);
			closeProgress();
		} else {
			switch (msg.what) {
			case 1:
				closeProgress();
				try {
					// Handles only what == 1. Each array element is mapped to an SmsListBean by
					// JsonObjectParse and appended, so later replies add to the existing rows. An
					// empty array shows the no-information toast, and malformed JSON is only
					// printed.
					JSONArray array = new JSONArray(content);
					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject jsonItem = array.getJSONObject(i);
							JsonObjectParse parser = new JsonObjectParse(
									jsonItem.toString(), SmsListBean.class);
							SmsListBean bean = (SmsListBean) parser.getObj();
							mAdapter.mDatas.add(bean);
						}
						mAdapter.notifyDataSetChanged();
					} else {
						makeToast("暂无便民信息!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}

	}
}
