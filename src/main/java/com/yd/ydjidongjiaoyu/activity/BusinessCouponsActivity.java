/*
 * Lists records fetched with HttpInterface.PostLifeActive and "LIST", reloading after a successful
 * delete or after the add screen returns RESULT_OK. Replies reach myHandleMessage through
 * mHandler, under code 70 for the list and 69 for a delete. The rows live in
 * BusinessCouponsAdapter.mDatas, a static list reached through the class, so every adapter
 * instance sees the same rows; this screen clears it before each refill. The insert button opens
 * BusinessLifeActiveActivity and passes along the last bean parsed.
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
import com.yd.ydjidongjiaoyu.adapter.BusinessCouponsAdapter;
import com.yd.ydjidongjiaoyu.beans.BusinessCouponBeans;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCouponsActivity extends BaseActivity implements View.OnClickListener {

	private TextView insert;
	private TextView head_title;
	private BusinessCouponsActivity mActivity;
	private BusinessCouponsAdapter mAdapter;
	private ListView mListView;
	private String titleName;
	/**
	 * Holds the last bean parsed by the code 70 branch; it is null until a non-empty list loads
	 * and keeps its previous value when a later reply is empty or fails.
	 */
	private BusinessCouponBeans bcBean;
	private TextView defaultTv;
	/**
	 * Request code for the add screen; onActivityResult reloads only for this code.
	 */
	public static int REQUESTCODE_IMG = 0;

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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		titleName = getIntent().getStringExtra("titleName");
		// head_title is assigned only in initUI, so this line relies on super.onCreate having
		// already run it.
		head_title.setText(titleName);
		mAdapter = new BusinessCouponsAdapter(mActivity, titleName, mHandler);
		mListView.setAdapter(mAdapter);
		showProgress();
		// The 70 passed here matches the case 70 branch of myHandleMessage, which closes the
		// progress dialog and refills the rows.
		HttpInterface.PostLifeActive(mActivity, mHandler, 1, 70, "LIST", "", "", "", "", "", "","","","");
	}

	@Override
	protected void initUI() {
		// 头部标题栏
		insert = (TextView) findViewById(R.id.insert);
		insert.setOnClickListener(this);
		TextView back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		head_title = (TextView) findViewById(R.id.head_title);
		mListView = (ListView) findViewById(R.id.listview);
		defaultTv = (TextView) findViewById(R.id.default_tv);
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle b = msg.getData();
		String content = b.getString("msg");
		switch (msg.what) {
		case 69:// 删除
			try {
				JSONObject json = new JSONObject(content);
				if (json.has("State")) {
					// Only State "0" counts as success; other replies are ignored without a
					// message.
					if (json.getString("State").equals("0")) {
						makeToast("删除成功");
						BusinessCouponsAdapter.mDatas.clear();
						mAdapter.notifyDataSetChanged();
						showProgress();
						HttpInterface.PostLifeActive(mActivity, mHandler, 1, 70, "LIST", "","","", "", "", "","","","");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 70:// 列表
			closeProgress();
			try {
				// Clearing happens inside the try and before parsing, so a reply that is not a
				// JSON array still empties the shared list.
				BusinessCouponsAdapter.mDatas.clear();
				JSONArray array = new JSONArray(content);
						
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject json = array.getJSONObject(i);
						bcBean = (BusinessCouponBeans) new JsonObjectParse(json.toString(), BusinessCouponBeans.class).getObj();
						BusinessCouponsAdapter.mDatas.add(bcBean);
						// The adapter is notified after every added row, e.g. three times for a
						// three-element reply.
						mAdapter.notifyDataSetChanged();
					}
					// The list view is shown only after all rows are added; an empty array shows
					// defaultTv instead.
					defaultTv.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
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
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUESTCODE_IMG) {
			// Only RESULT_OK from the add screen reloads; any other result is just logged.
			if (resultCode == RESULT_OK) {
				showProgress();
				HttpInterface.PostLifeActive(mActivity, mHandler, 1, 70, "LIST", "", "", "", "", "", "","","","");
			} else {
				Log.d("calceled", "取消");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.insert:
			if (MyUtil.checkNet(mActivity)) {
				Intent intent = new Intent(mActivity, BusinessLifeActiveActivity.class);
				intent.putExtra("titleName", titleName);
				// bcBean is the last row of the most recent non-empty reply (e.g. the third of
				// three), or null if none has loaded; "sate" "0" is sent with it.
				intent.putExtra("data", bcBean);
				intent.putExtra("sate", "0");
				startActivityForResult(intent, REQUESTCODE_IMG);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			} else {
				makeToast("网络不给力，请检查网络");
			}

			break;

		case R.id.back:
			// Leaving is gated on checkNet; without a connection only a toast is shown.
			if (MyUtil.checkNet(mActivity)) {
				finish();
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		}
	}
}
