/*
 * Shows the ads for one navigation entry picked from a list passed in by the caller. onCreate
 * reads the entries and the selected entry from the intent, and fills a one-row navigation grid.
 * It then asks HttpInterface.getAdList for that entry's ads, with mHandler as the reply target.
 * myHandleMessage turns a type-1 JSON reply into AdListBean rows, each with its optional "note"
 * items, and refills AdListAdapter with them.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.AdListAdapter;
import com.yd.ydjidongjiaoyu.adapter.AdListBean;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.adapter.emailBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdListActivity extends BaseActivity implements View.OnClickListener {

 
	
	TextView headTitleTv;
	TextView backBtn;
	
	/**
	 * Entry whose id is sent with the ad request. It comes from the "currentNavigaiton" extra or,
	 * when that is absent, from the first entry in navigationDatas.
	 */
	CustomerNavigationBean currentNavigaiton;
	
	ListView LV;
	
	AdListAdapter mAdapter;
	GridView gd;
	private TextView defaultTv;
	
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	
	AdListActivity mActivity;
	String titleName;
	
    boolean disPlayCacheData = false;
    
    private HorizontalScrollView scrollView;
    /**
     * Index of the selected entry; the focus listener scrolls the title bar to Which*200 pixels.
     */
    int Which = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mAdapter = new AdListAdapter(AdListActivity.this);
		// LV is only assigned in initUI, so that method must have run inside super.onCreate before
		// this line.
		LV.setAdapter(mAdapter);
		titleName = this.getIntent().getExtras().getString("name");
		navigationDatas = (ArrayList<CustomerNavigationBean>)this.getIntent().getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean)this.getIntent().getSerializableExtra("currentNavigaiton");
		// With no selected entry passed in, the first entry becomes current and is marked clicked,
		// so navigationDatas must hold at least one entry.
		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		gd = (GridView) findViewById(R.id.gd);
		RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);
		// Style "2" hides the navigation bar and never builds its grid; any other style builds the
		// grid and sizes it to one row.
		if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
			lr.setVisibility(View.GONE);
		}else {
			lr.setVisibility(View.VISIBLE);
			NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler,AdListActivity.this,navigationDatas,titleName);
		    gd.setAdapter(ngd);
	        setListViewWidthBasedOnChildren(gd);
		}
		// A single entry leaves nothing to switch to, so the bar is hidden whatever the style.
		if (navigationDatas.size()==1) {
			lr.setVisibility(View.GONE);
		}
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText(titleName);
		showProgress();
		getAdList();
		
		scrollView =   (HorizontalScrollView) findViewById(R.id.title_lay);
		
		
		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}else{
			// Leaves Which at the index of the last entry flagged as clicked, or 0 when none is.
			// For example, a clicked entry at index 3 gives a scroll to x = 600.
			for (int i = 0; i < navigationDatas.size(); i++) {
				if (navigationDatas.get(i).isClicked()) {
					Which =  i;
				}
			}

		}
		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {

        	@Override
        	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        	// keep the selected navigation item in view
        	scrollView.smoothScrollTo(Which*200 , 0);
        	}
        });
		
	}
	
	private void getAdList() {
		showProgress();
		// The two 1 arguments are passed through as given; the result is handled in
		// myHandleMessage under message type 1, keyed "msg".
		HttpInterface.getAdList(AdListActivity.this, mHandler, 1, 1, currentNavigaiton.getId_N(), YidongApplication.App.getRegion());
	}
	
	@Override
	protected void initUI() {
		headTitleTv = (TextView)findViewById(R.id.head_title);
		LV = (ListView)findViewById(R.id.gridview);
		gd = (GridView)findViewById(R.id.gd);
		backBtn = (TextView)findViewById(R.id.back);
		defaultTv = (TextView) findViewById(R.id.default_tv);
		backBtn.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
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
		return R.layout.activity_adlist;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// content must not be null here. An empty string is shown as a toast and closes the
		// progress without touching the list.
		String content = msg.getData().getString("msg");
		if (content.equals("")) {
			makeToast(content);
			closeProgress();
		} else {
			switch (msg.what) {
			case 1:
				closeProgress();
				try {
					JSONArray jsonArray = new JSONArray(content);
					// Old rows are cleared only when the reply has rows, so a non-empty reply
					// replaces the list. An empty reply instead swaps the list for the default
					// text view.
					if(jsonArray.length()>0)
					{
						mAdapter.mDatas.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject json = jsonArray.getJSONObject(i);
							
							JsonObjectParse parse = new JsonObjectParse(json.toString(), AdListBean.class);
							AdListBean bean = (AdListBean)parse.getObj();
							// The "note" array is parsed on its own into emailBean items and
							// attached with seteBeans.
							if (json.has("note")) {
							JSONArray array = json.getJSONArray("note");
							ArrayList<emailBean> itemList = new ArrayList<emailBean>();
							for (int t = 0; t < array.length(); t++) {
								JSONObject itemObj = array.getJSONObject(t);
								JsonObjectParse mapParse = new JsonObjectParse(itemObj.toString(), emailBean.class);
								emailBean itemBean = (emailBean)mapParse.getObj();
								itemList.add(itemBean);
							}
							bean.seteBeans(itemList);
						  }
							mAdapter.mDatas.add(bean);
						}
						mAdapter.notifyDataSetChanged();
					}else{
						
						LV.setVisibility(View.GONE);
						defaultTv.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					// A malformed reply is only logged. The progress was already closed above, so
					// the screen keeps its previous rows.
					e.printStackTrace();
				}

				break;
			}

		}
	}
	
	/**
	 * Each item is measured unconstrained (spec 0) and adds its width plus 2 pixels; then the
	 * grid's own measured width times (count - 1) is added. For example, three 100-pixel items and
	 * a grid measured at 0 give 306. Setting numColumns to the count puts every entry in one row.
	 */
	@Override
	public void setListViewWidthBasedOnChildren(GridView gridview) {
		NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview
				.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}
		int totalWidth = 0;

		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) {
			View listItem = listAdapter.getView(i, null, gridview);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalWidth += listItem.getMeasuredWidth() + 2; // 统计所有子项的总width
		}

		ViewGroup.LayoutParams params = gridview.getLayoutParams();

		params.width = totalWidth
				+ gridview.getMeasuredWidth() * (listAdapter.getCount() - 1);

		gridview.setLayoutParams(params);
		gridview.setNumColumns(listAdapter.getCount());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back: // 返回
			LoadingActivity.getIndex(mActivity);
			break;
		}
	}

}
