/*
 * Shows one category's news list. onCreate reads the title, class id and navigation data from the
 * Intent extras, sends a news request tagged 6 and binds a NewsAdapter built from the navigation
 * data. myHandleMessage then appends each parsed NewsListBean from the "newslist" array to the
 * adapter and refreshes it. The back button only finishes when the network check passes.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.NewsAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalAdNewActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private String titleName;
	private TextView mTitle;
	private TextView mBack;
	private ListView newList;
	private NewsAdapter mAdapter;
	/**
	 * Size of the most recent batch received.
	 */
	private int lastPageCount;
	private ArrayList<CustomerNavigationBean> navigationDatas;
	private CustomerNavigationBean currentNavigaiton;
	private String mClassid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras() is used directly, so the Intent must carry extras.
		titleName = getIntent().getExtras().getString("name");
		mClassid = getIntent().getExtras().getString("classid");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent()
				.getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent()
				.getSerializableExtra("currentNavigaiton");
		showProgress();
		// Uses the Bid_N of the first entry from YidongApplication.App.getNews(), so that list
		// must be non-empty; the reply is handled in case 6.
		HttpInterface.getNewsList(this, mHandler, 1, 6, "",
				YidongApplication.App.getNews().get(0).getBid_N(), 1, 20, "",
				mClassid, YidongApplication.App.getRegion());
		mAdapter = new NewsAdapter(this, navigationDatas, currentNavigaiton);
		newList.setAdapter(mAdapter);
		mTitle.setText(titleName);
	}

	@Override
	protected void initUI() {
		mTitle = (TextView) findViewById(R.id.head_title);
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		newList = (ListView) findViewById(R.id.new_list);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if (!MyUtil.checkNet(this)) {// 判断网络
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
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle b = msg.getData();

		String content = b.getString("msg");
		// Any non-empty string goes to the switch; an empty string goes to the else branch, which
		// toasts it.
		if (content == null || !content.equals("")) {
			switch (msg.what) {
			case 6:
				closeProgress();
				try {
					JSONObject jObj = new JSONObject(content);
					if (jObj.has("newslist")) {
						JSONArray jsonArray = jObj.getJSONArray("newslist");
						if (jsonArray.length() > 0) {
							// Items are appended to mAdapter.mDatas, never cleared, so repeated
							// replies add to the list.
							lastPageCount = jsonArray.length();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject json = jsonArray.getJSONObject(i);
								JsonObjectParse parse = new JsonObjectParse(
										json.toString(), NewsListBean.class);
								NewsListBean bean = (NewsListBean) parse
										.getObj();
								mAdapter.mDatas.add(bean);
							}
							mAdapter.notifyDataSetChanged();
						}else{
							// A present but empty "newslist" shows a toast; a reply without that
							// key changes nothing.
							makeToast("暂无更多数据");
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
        }else{
		makeToast(content);}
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
		return R.layout.activity_ad_new;
	}

}
