/*
 * Shows a distribution list fetched from the server in one ListView. onCreate reads the title, the
 * "sate" mode and the "uname" flag from the intent, sends one request, and picks which of two
 * adapters the list shows. The reply comes back through mHandler into myHandleMessage. It fills
 * both adapters: the "COM_FX" array goes to FenxiaoAdapter and the "PRO_FX" array to
 * FenxiaoShopAdapter, so both are refreshed whichever one is on screen.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.FenxiaoAdapter;
import com.yd.ydjidongjiaoyu.adapter.FenxiaoShopAdapter;
import com.yd.ydjidongjiaoyu.beans.FenXiaoBeans;
import com.yd.ydjidongjiaoyu.beans.FenXiaoBeans1;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 分销列表
 */
public class MyDistributionActivity extends BaseActivity
		implements View.OnClickListener {
	private MyDistributionActivity mActivity;
	private TextView head_title;
	private ListView mListview;
	private FenxiaoAdapter mAdapter;
	private FenxiaoShopAdapter mAdapter1;
	private TextView defaultTv;
	private String titleName;
	private LinearLayout bottom;
	private String Uname;
	private Button mButton;
	private Button mButton2;
	private String mSate;
	public TextView default_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		titleName = getIntent().getStringExtra("titleName");
		mSate = getIntent().getStringExtra("sate");
		// head_title is assigned only in initUI, so this line depends on initUI having run before
		// this point.
		head_title.setText(titleName);
		Uname = getIntent().getStringExtra("uname");
		// A "uname" of "1" requests with the current user's uid and "0" requests with an empty
		// uid; any other value sends no request and shows no progress.
		if (Uname.equals("1")) {
			showProgress();
			HttpInterface.getFenxiao(mActivity, mHandler, 1, 1, "", "",
					YidongApplication.App.getCurrentBean().getUid());
		} else if (Uname.equals("0")) {
			showProgress();
			HttpInterface.getFenxiao(mActivity, mHandler, 1, 1, "", "", "");
		}
		mAdapter1 = new FenxiaoShopAdapter(mActivity);
		mAdapter = new FenxiaoAdapter(mActivity);
		// A "sate" of "0" shows the shop adapter and "1" shows FenxiaoAdapter; any other value
		// leaves the ListView without an adapter.
		if (mSate.equals("0")) {
			mListview.setAdapter(mAdapter1);
		} else if (mSate.equals("1")) {
			mListview.setAdapter(mAdapter);
		}
	}

	@Override
	protected void initUI() {
		TextView inseView = (TextView) findViewById(R.id.insert);
		inseView.setVisibility(View.GONE);
		TextView back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		head_title = (TextView) findViewById(R.id.head_title);
		mListview = (ListView) findViewById(R.id.listview);
		defaultTv = (TextView) findViewById(R.id.default_tv);
		bottom = (LinearLayout) findViewById(R.id.bottom);
		// The bottom bar is hidden only when the access_id string resource equals this value.
		if (getResources().getString(R.string.access_id).equals("66720438")) {
			bottom.setVisibility(View.GONE);
		}
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// The reply text travels in the message bundle under "msg"; null or empty text only
		// dismisses the progress indicator.
		String content = msg.getData().getString("msg");
		if (content != null && !content.equals("")) {
			switch (msg.what) {
			case 1:
				closeProgress();
				try {
					JSONObject hos = new JSONObject(content);
					// An empty JSON object swaps the list for the default text; a non-empty one
					// replaces the data of both adapters.
					if (hos.length() > 0) {
						// This list is cleared before "COM_FX" is read, so if that key is missing
						// getJSONArray throws, this list stays empty and "PRO_FX" is never parsed.
						mAdapter.lmDatas.clear();
						JSONArray json = hos.getJSONArray("COM_FX");
						for (int i = 0; i < json.length(); i++) {
							JSONObject jsonObject = json.getJSONObject(i);
							JsonObjectParse parse = new JsonObjectParse(
									jsonObject.toString(), FenXiaoBeans.class);
							FenXiaoBeans bean = (FenXiaoBeans) parse.getObj();
							mAdapter.lmDatas.add(bean);
							mAdapter.notifyDataSetChanged();
						}

						mAdapter1.ShopDatas.clear();
						JSONArray json1 = hos.getJSONArray("PRO_FX");
						for (int j = 0; j < json1.length(); j++) {
							JSONObject jsonObject2 = json1.getJSONObject(j);
							JsonObjectParse parse1 = new JsonObjectParse(
									jsonObject2.toString(), FenXiaoBeans1.class);
							FenXiaoBeans1 bean1 = (FenXiaoBeans1) parse1
									.getObj();
							mAdapter1.ShopDatas.add(bean1);
							mAdapter1.notifyDataSetChanged();
						}
					} else {
						mListview.setVisibility(View.GONE);
						defaultTv.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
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
			// Leaving is allowed only while MyUtil.checkNet passes; offline, the user gets a toast
			// and stays on the screen.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				this.finish();
			}
			break;

		default:
			break;
		}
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
		return R.layout.activity_fenxiao;
	}

}
