/*
 * Shows the FAQ list for one navigation section. initUI takes the title, the list of sections and
 * an optional current section from the intent, defaulting to the first section and marking it
 * clicked. It builds an FAQAdapter and a navigation grid that stays hidden in style "2" or when
 * there is only one section. It then requests FAQ data for the current section's id.
 * myHandleMessage parses the JSON array reply into QABean items and appends them to the adapter.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.FAQAdapter;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.QABean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常见问题
 */
public class FAQActivity extends BaseActivity implements View.OnClickListener{

	FAQActivity mActivity;
	 ListView mListView;
	FAQAdapter mAdapter;
	TextView backBtn;
	private HorizontalScrollView scrollView;
	/**
	 * Sent with every getFQA call together with a count of 10.
	 */
	int currentPage = 1;
	/**
	 * Index of the clicked section; the focus listener scrolls the title strip to Which*200
	 * pixels.
	 */
	int Which = 0;
	GridView gd ;
	
	TextView headTitleTv;
	String titleName;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean currentNavigaiton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		
	}
	
	public void back(View v){
		finish();
	}
	
	@Override
	protected void initUI() {
		titleName = getIntent().getExtras().getString("name");
		// This cast is unchecked. When no "currentNavigaiton" extra is given, "data" must hold at
		// least one entry, or get(0) throws.
		navigationDatas= (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		gd = (GridView) findViewById(R.id.gd);
		RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		mListView = (ListView) findViewById(R.id.listview);
		mAdapter = new FAQAdapter(this,titleName);
		mListView.setAdapter(mAdapter);
		headTitleTv.setText(titleName);
		
		// getStyleBean() is dereferenced without a null check here, so it must be set before this
		// screen opens. Putting the literal first keeps a null style from throwing.
		if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
			lr.setVisibility(View.GONE);
		}else{
			lr.setVisibility(View.VISIBLE);
			NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler, this,navigationDatas, titleName);
			gd.setAdapter(ngd);
			
			setListViewWidthBasedOnChildren(gd);
		}
		
		// A single section hides the grid row even after the branch above made it visible.
		if (navigationDatas.size()==1) {
			lr.setVisibility(View.GONE);
		}
		
		// The progress dialog opened here is closed when the reply reaches myHandleMessage as
		// message 1.
		showProgress();
		HttpInterface.getFQA(this, mHandler, 1,1,currentNavigaiton.getId_N(), currentPage, 10);
		
		backBtn = (TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(this);
		
		scrollView = (HorizontalScrollView) findViewById(R.id.title_lay);
		// currentNavigaiton is already non-null from the default above, so the loop runs. The last
		// clicked entry wins: with four sections and index 2 clicked, Which becomes 2.
		if (currentNavigaiton ==null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}else{
			for (int i = 0; i <navigationDatas.size(); i++) {
				if (navigationDatas.get(i).isClicked()) {
					Which = i;
				}
			}
		}
		// Fires on every focus change in the window. With Which = 2 it scrolls to x = 400.
		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
			
			@Override
			public void onGlobalFocusChanged(View oldFocus, View newFocus) {
				scrollView.smoothScrollTo(Which*200, 0);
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
		return R.layout.activity_faq;
	}
	
	
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		if (content!=null&&content.equals("")) {
			makeToast(content);
			closeProgress();
		}else{
			switch (msg.what) {
			case 1:
				closeProgress();
					try {
						// Items are appended, not replaced, so each reply adds to what is already
						// shown. An empty array shows the no-data toast.
						JSONArray array = new JSONArray(content);
					if (array.length()>0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject itemObj = array.getJSONObject(i);
							JsonObjectParse parse = new JsonObjectParse(itemObj.toString(),QABean.class);
							QABean bean = (QABean) parse.getObj();
							mAdapter.mDatas.add(bean);
						}
						mAdapter.notifyDataSetChanged();
					}
					else{
						makeToast("暂无数据!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// The back view does not finish this screen; it goes through LoadingActivity.getIndex,
			// while back(View) above calls finish().
			LoadingActivity.getIndex(mActivity);
			break;
		default:
			break;
		}
	}
	
	
	
}
