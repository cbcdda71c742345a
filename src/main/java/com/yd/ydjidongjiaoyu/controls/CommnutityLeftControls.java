/*
 * Loads community circle data through HttpInterface, parses the JSON replies that arrive as
 * handler messages, and fills CommunityLeftView with a paged category grid and a group list.
 * getLiftVPContent requests the category tree; getMessage case 1 parses it into mDatas2, and
 * setAdapter then builds the GridView pages. getGroupListContent requests the circle list; case 78
 * parses it into mDatas and shows the first circle's groups. Pull-to-refresh, load-more and
 * returning from CircleActivity all reload that circle list.
 */
package com.yd.ydjidongjiaoyu.controls;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.activity.CircleActivity;
import com.yd.ydjidongjiaoyu.activity.CommunityActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.adapter.CommintCatAdapter;
import com.yd.ydjidongjiaoyu.adapter.CommnutityLeftAdapter;
import com.yd.ydjidongjiaoyu.adapter.MoldePagerAdapter;
import com.yd.ydjidongjiaoyu.beans.CircleBeans;
import com.yd.ydjidongjiaoyu.beans.CircleCatBeans;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.view.CommunityLeftView;
import com.yd.ydjidongjiaoyu.widget.PullToRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommnutityLeftControls implements ViewPager.OnPageChangeListener, View.OnClickListener,
		AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {

	/**
	 * Request code for CircleActivity; onActivityResult reloads the group list when it matches.
	 */
	private static final int REQUESTCODE = 0;
	Context mContext;
	Handler mHandler;
	CommunityLeftView mView;
	/**
	 * Null until the first refresh or load-more, so closeRefresh does nothing before then.
	 */
	private PullToRefreshLayout pullToRefreshLayout;
	private boolean isPullRefresh = true;

	public CommnutityLeftControls(Context context, Handler handler,
			CommunityLeftView view) {
		mContext = context;
		mHandler = handler;
		mView = view;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		mView.setTipsCurrentState1(arg0);

	}

	public void getMessage(Message msg) {
		Bundle data = msg.getData();
		String content = data.getString("msg");
		// An empty reply still closes the progress dialog, whatever the message code.
		if (content == null || content.equals("")) {
			((CommunityActivity) mContext).closeProgress();
			return;
		}
		JSONArray array;
		JSONObject json;
		JSONArray itemArray;
		switch (msg.what) {
		// Each top-level object becomes a CircleCatBeans. Each item of its catalog array becomes a
		// CircleBeans, and each item in that circle's bbslist becomes a GroupListBean attached to
		// it. Results are appended to mDatas2, and setAdapter rebuilds every page from the whole
		// list.
		case 1:
			closeRefresh();
			((CommunityActivity) mContext).closeProgress();
			try {
				array = new JSONArray(content);
				for (int i = 0; i < array.length(); i++) {
					json = (JSONObject) array.get(i);
					JsonObjectParse parse = new JsonObjectParse(
							json.toString(), CircleCatBeans.class);
					CircleCatBeans circlebean = (CircleCatBeans) parse.getObj();
					if (json.has("catalog")) {
						JSONArray jsonArray = json.getJSONArray("catalog");
						for (int j = 0; j < jsonArray.length(); j++) {
							JSONObject itemJson = jsonArray.getJSONObject(j);
							CircleBeans cean = (CircleBeans) new JsonObjectParse(
									itemJson.toString(), CircleBeans.class)
									.getObj();
							if (itemJson.has("bbslist")) {
								JSONArray jsonArray2 = itemJson
										.getJSONArray("bbslist");
								for (int k = 0; k < jsonArray2.length(); k++) {
									JSONObject itemJson1 = jsonArray2
											.getJSONObject(k);
									GroupListBean itemBean = (GroupListBean) new JsonObjectParse(
											itemJson1.toString(),
											GroupListBean.class).getObj();
									cean.getGroupListBean().add(itemBean);
								}

							}
							circlebean.getLists().add(cean);
						}
					}
					mDatas2.add(circlebean);
				}
				setAdapter();
			} catch (JSONException e) {
			}
			break;

		// mDatas is cleared and refilled, and a circle's groups are set only when its bbslist is
		// present and non-empty.
		case 78:
			closeRefresh();
			((CommunityActivity) mContext).closeProgress();
			try {
				array = new JSONArray(content);
				mDatas.clear();
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						json = (JSONObject) array.get(i);
						CircleBeans gBean = (CircleBeans) new JsonObjectParse(
								json.toString(), CircleBeans.class).getObj();
						if (json.has("bbslist")) {

							itemArray = json.getJSONArray("bbslist");
							if (itemArray.length() > 0) {
								ArrayList<GroupListBean> groupList = new ArrayList<GroupListBean>();
								for (int j = 0; j < itemArray.length(); j++) {
									JSONObject itemJson = itemArray
											.getJSONObject(j);
									GroupListBean itemBean = (GroupListBean) new JsonObjectParse(
											itemJson.toString(),
											GroupListBean.class).getObj();
									groupList.add(itemBean);
								}
								gBean.setGroupListBean(groupList);
							}
						}
						mDatas.add(gBean);
					}
					// Only the first circle's groups go to the list view; an empty array leaves
					// the adapter unchanged.
					ArrayList<GroupListBean> groupListBean = mDatas.get(0)
							.getGroupListBean();
					CommintCatAdapter ccAdapter = new CommintCatAdapter(
							groupListBean, mContext);
					mView.setListViewAdapter(ccAdapter);
				}
			} catch (JSONException e) {
			}
			break;

		}
	}

	/**
	 * 获取圈子列表
	 */
	public void getLiftVPContent() {
		((CommunityActivity) mContext).showProgress();
		// The area id comes from the first entry of the application's local list, so that list
		// must not be empty.
		HttpInterface.getIndexGroupsCatList(mContext, mHandler, 1, 1,
				YidongApplication.App.getmLocal().get(0).getBid_N(), "",
				YidongApplication.App.getRegion(), "");
	}

	/**
	 * 设置Adapter
	 */
	private void setAdapter() {

		// Page 0 holds a blank cell plus items 0 to 6, and each later page x holds items x*8-1 to
		// x*8+6, so a page has up to 8 cells in 4 columns. With 10 items, (10+1)%8 is 3, giving
		// 11/8+1 = 2 pages: items 0-6, then 7-9. With 7 items there is exactly one full page, and
		// with none there are no pages.
		ArrayList<GridView> viewPagers = new ArrayList<GridView>();
		int mLength = mDatas2.size();
		int pagers = 0;
		if ((mLength + 1) % 8 == 0 && mLength > 0) {
			pagers = (mLength + 1) / 8;
		} else if ((mLength + 1) % 8 != 0 && mLength > 0) {
			pagers = (mLength + 1) / 8 + 1;
		}

		for (int x = 0; x < pagers; x++) {
			GridView gridView = new GridView(mContext);
			gridView.setNumColumns(4);
			gridView.setCacheColorHint(Color.parseColor("#00000000"));// 设置拖动时候，背景为透明色
			gridView.setVerticalSpacing(10);
			gridView.setBackgroundResource(R.color.white);
			CommnutityLeftAdapter childAdapter = new CommnutityLeftAdapter(
					mContext, x);
			if (x == 0) { // 第一页添加前七个数据
				for (int i = 0; i < 7; i++) {
					if (i < mLength)
						childAdapter.getmDatas().add(mDatas2.get(i));
				}
			} else { // 其余页按下标区间添加
				for (int i = x * 8 - 1; i < (x + 1) * 8 - 1; i++) {
					if (i < mLength)
						childAdapter.getmDatas().add(mDatas2.get(i));
				}

			}
			if (x == 0) { // 第一页首位添加一个空项
				// Inserting at index 0 shifts the first page's items to cells 1 to 7.
				childAdapter.getmDatas().add(0, new CircleCatBeans());
			}
			childAdapter.notifyDataSetChanged();

			gridView.setOnItemClickListener(this);
			gridView.setAdapter(childAdapter);
			viewPagers.add(gridView);
		}
		MoldePagerAdapter molde2PagerAdapter = new MoldePagerAdapter(viewPagers);
		mView.setPagerAdapter(molde2PagerAdapter);
		// The tip count matches the number of grid pages built.
		mView.setViewGroupTips(viewPagers.size());

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lll2: // 进入圈子页面
			Intent intent = new Intent(mContext, CircleActivity.class);
			Bundle b = new Bundle();
			// The circle page opens for a result, so returning to this screen triggers a reload in
			// onActivityResult.
			intent.putExtra("eventid",
					YidongApplication.App.getmLocal().get(0).getBid_N());
			intent.putExtra("position", 0);
			intent.putExtra("name", "");
			intent.putExtras(b);
			((CommunityActivity) mContext).startActivityForResult(intent,
					REQUESTCODE);
			break;
		}
	}

	private ArrayList<CircleBeans> mDatas = new ArrayList<CircleBeans>();
	private ArrayList<CircleCatBeans> mDatas2 = new ArrayList<CircleCatBeans>();

	/**
	 * 获取圈子列表Item数据
	 */
	public void getGroupListContent() {
		((CommunityActivity) mContext).showProgress();
		// The 78 here matches the case that getMessage handles for the circle list.
		HttpInterface.getindexhot(mContext, mHandler, 1, 78, "", "", "",
				"GROUPSLIST", "", "");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUESTCODE) {
			// 请求数据
			getGroupListContent();

		}
	}

	public void closeRefresh() { // 关闭刷新
		if (pullToRefreshLayout != null) {
			if (isPullRefresh) {
				pullToRefreshLayout
						.refreshFinish(0);
			} else {
				pullToRefreshLayout.loadmoreFinish(0);
			}
		}
	}

	/**
	 * Stores the layout so closeRefresh can finish it; both refresh and load-more reload the whole
	 * circle list, since case 78 clears mDatas.
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) { // 刷新
		isPullRefresh = true;
		this.pullToRefreshLayout = pullToRefreshLayout;
		getGroupListContent();
	}

	/**
	 * Same as onRefresh, except that closeRefresh then calls loadmoreFinish.
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		isPullRefresh = false;
		this.pullToRefreshLayout = pullToRefreshLayout;
		getGroupListContent();
	}
}
