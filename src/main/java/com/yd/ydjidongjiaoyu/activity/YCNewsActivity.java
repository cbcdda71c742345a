/*
 * Lists news items parsed from a JSON array response and lets the user add one through
 * YCNewsUpdateActivity. onCreate binds the adapter, shows progress and requests the list.
 * myHandleMessage handles what 70 by rebuilding the adapter data and choosing between the list and
 * the empty-state text. It handles what 69 by reloading after a delete whose State is "0". A
 * RESULT_OK return from the edit screen also triggers the same list request.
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
import com.yd.ydjidongjiaoyu.adapter.YCNewsAdapter;
import com.yd.ydjidongjiaoyu.beans.YCNewsBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YCNewsActivity extends BaseActivity implements View.OnClickListener {
	private YCNewsActivity mActivity;
	
	private TextView head_title;
	private TextView defaultTv;
	private ListView mListView;
	private YCNewsAdapter mAdapter;
	
	private String titleName;
	private TextView insert;
	/**
	 * Request code for the edit screen, matched again in onActivityResult.
	 */
	public static int REQUESTCODE_IMG = 0;
	/**
	 * Ends up holding the last parsed item, and stays null until a non-empty list has loaded. It
	 * is sent as "data" when insert is clicked.
	 */
	private YCNewsBean bcBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		titleName = getIntent().getStringExtra("titleName");
		head_title.setText(titleName);
		mAdapter = new YCNewsAdapter(mActivity,titleName,mHandler);
		mListView.setAdapter(mAdapter);
		showProgress();
		HttpInterface.PostStoreNews(mActivity, mHandler, 1, 70, "LIST",
				"","","",
				"","","","","");
	}
	
	
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle b = msg.getData();
		String content = b.getString("msg");
		if(null==content||content.equals("")){
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 70:
			closeProgress();
			try {
				mAdapter.mDatas.clear();
				// The response must be a top-level array; anything else throws JSONException and
				// shows the empty-state text.
				JSONArray array = new JSONArray(content);
				// For example "[]" has length 0, so the list is hidden and default_tv is shown.
				if(array.length()>0){
					for(int i = 0;i<array.length();i++){
						JSONObject json = array.getJSONObject(i);
						// bcBean is overwritten on each pass, so with three items it ends up
						// holding the third.
						bcBean = (YCNewsBean) new JsonObjectParse(json.toString(), YCNewsBean.class).getObj();
						mAdapter.mDatas.add(bcBean);
						mAdapter.notifyDataSetChanged();
					}
					mListView.setVisibility(View.VISIBLE);
					defaultTv.setVisibility(View.GONE);
				}else{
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
				if(json.has("State")){
					// Only State "0" counts. Any other State, or none, leaves the list as it is
					// and shows no message.
					if(json.getString("State").equals("0")){
						makeToast("删除成功");
						// Clearing and notifying before the reload removes the deleted item from
						// view at once.
						mAdapter.mDatas.clear();
						mAdapter.notifyDataSetChanged();
						showProgress();
						HttpInterface.PostStoreNews(mActivity, mHandler, 1, 70, "LIST",
								"","","",
								"","","","","");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_business_selects;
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Back finishes the screen only when checkNet passes.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			finish();
			break;
		case R.id.insert:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			Intent intent = new Intent(mActivity,
					YCNewsUpdateActivity.class);
			intent.putExtra("titleName", titleName);
			intent.putExtra("data", bcBean);
			// The "sate" extra is sent as "0" alongside the title and bcBean.
			intent.putExtra("sate", "0");
			startActivityForResult(intent, REQUESTCODE_IMG);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Only results for REQUESTCODE_IMG are handled. RESULT_OK reloads the list, and any
			// other result is only logged.
			if (requestCode == REQUESTCODE_IMG) {
				if (resultCode == RESULT_OK) {
					showProgress();
					HttpInterface.PostStoreNews(mActivity, mHandler, 1, 70, "LIST",
							"","","",
							"","","","","");
				}else{
					Log.d("calceled", "取消");
				}
			}
	}

}
