/*
 * Lists ServiceBean items fetched through HttpInterface.PostStoreDiyLink with "LIST". Replies come
 * back to myHandleMessage, keyed by msg.what: 70 rebuilds the list from a JSON array, and 69
 * handles a delete reply and reloads on success. Insert opens YCChainDetailsActivity for a result,
 * and a RESULT_OK return triggers another reload. mHandler is also passed to the adapter.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.YCChainAdapter;
import com.yd.ydjidongjiaoyu.beans.ServiceBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YCChainActivity extends BaseActivity implements View.OnClickListener {
	private YCChainActivity mActivity;
	private ListView mListView;
	private YCChainAdapter mAdapter;
	private TextView insert, head_title, defaultTv;
	private String titleName;
	private ServiceBean serBean;

	/**
	 * Request code for the details screen; onActivityResult matches on it.
	 */
	public static int REQUESTCODE_IMG = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		titleName = getIntent().getStringExtra("titleName");
		// Relies on initUI having bound head_title during super.onCreate.
		head_title.setText(titleName);
		mAdapter = new YCChainAdapter(mActivity, titleName, mHandler);
		mListView.setAdapter(mAdapter);
		showProgress();
		// Passes 70, the same what value myHandleMessage handles as the list reply.
		HttpInterface.PostStoreDiyLink(mActivity, mHandler, 1, 70, "LIST", "",
				"", "", "");

	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// A missing or empty "msg" only closes the progress indicator and leaves the list as it
		// was.
		if (content != null && !content.equals("")) {
			switch (msg.what) {
			case 70:
				closeProgress();
				// Clears before parsing, so a parse failure ends with an empty list and the
				// default text showing.
				mAdapter.mDatas.clear();
				mAdapter.notifyDataSetChanged();
				try {
					ArrayList<ServiceBean> slBeanLists = new ArrayList<ServiceBean>();
					JSONArray array = new JSONArray(content);
					// An empty array hides the list and shows the default text instead.
					if (array.length() > 0) {
						defaultTv.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
						for (int i = 0; i < array.length(); i++) {
							JSONObject json = (JSONObject) array.get(i);
							// Each element is mapped to a ServiceBean by JsonObjectParse. The
							// items are collected first and then added to the adapter in one step.
							serBean = (ServiceBean) new JsonObjectParse(json
									.toString(), ServiceBean.class).getObj();
							slBeanLists.add(serBean);
						}
						mAdapter.mDatas.addAll(slBeanLists);
						mAdapter.notifyDataSetChanged();
					} else {
						mListView.setVisibility(View.GONE);
						defaultTv.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mListView.setVisibility(View.GONE);
					defaultTv.setVisibility(View.VISIBLE);
				}
				break;
			case 69:
				try {
					JSONObject json = new JSONObject(content);
					if (json.has("State")) {
						// Only State "0" counts as a successful delete; any other state or a
						// missing key does nothing.
						if (json.getString("State").equals("0")) {
							makeToast("删除成功");
							mAdapter.mDatas.clear();
							mAdapter.notifyDataSetChanged();
							showProgress();
							HttpInterface.PostStoreDiyLink(mActivity, mHandler,
									1, 70, "LIST", "", "", "", "");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		} else {
			closeProgress();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Back closes the screen only when MyUtil.checkNet reports a connection; otherwise it
			// shows a toast and stays.
			if (MyUtil.checkNet(mActivity)) {
				finish();
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.insert:
			if (MyUtil.checkNet(mActivity)) {
				Intent intent = new Intent(mActivity,
						YCChainDetailsActivity.class);
				intent.putExtra("titleName", titleName);
				// The "sate" extra is passed to the details screen as "0".
				intent.putExtra("sate", "0");
				startActivityForResult(intent, REQUESTCODE_IMG);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		}
	}

	@Override
	protected void initUI() {
		insert = (TextView) findViewById(R.id.insert);
		insert.setOnClickListener(this);
		TextView back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		head_title = (TextView) findViewById(R.id.head_title);
		mListView = (ListView) findViewById(R.id.listview);
		defaultTv = (TextView) findViewById(R.id.default_tv);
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
		return R.layout.activity_business_selects;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUESTCODE_IMG) {
			// -1 is Activity.RESULT_OK, which reloads the list; any other result is only logged.
			if (resultCode == -1) {
				showProgress();
				HttpInterface.PostStoreDiyLink(mActivity, mHandler, 1, 70,
						"LIST", "", "", "", "");
			} else {
				Log.d("calceled", "取消");
			}
		}
	}

}
