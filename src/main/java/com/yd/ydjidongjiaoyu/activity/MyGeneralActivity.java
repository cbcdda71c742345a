/*
 * Manages the user's subscribed services in one GridView with three tabs: common, custom and
 * groups. Every load sends the same "LIST" request as message 1. Its reply refills all three
 * adapters at once, from the "LIST", "MY" and "GROUPS" arrays, so switching tabs only swaps which
 * adapter the grid shows. The selected tab, kept in ischeck, decides which clear request the
 * confirm dialog sends. A successful clear reply (message 79) or delete reply (message 69)
 * triggers a fresh "LIST" load, and on leaving, the number of "LIST" items is returned to the
 * caller as "addLength".
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.CustomAdapter;
import com.yd.ydjidongjiaoyu.adapter.MyGeneralAdapter;
import com.yd.ydjidongjiaoyu.adapter.MyGroupsAdapter;
import com.yd.ydjidongjiaoyu.beans.ServiceBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGeneralActivity extends BaseActivity
		implements View.OnClickListener {
	private MyGeneralActivity mActivity;
	private TextView head_title;
	private TextView mEmpty;
	private GridView mGeneral;
	private ListView mListview;
	private MyGeneralAdapter mAdapter;
	private CustomAdapter customAdapter;
	private MyGroupsAdapter groupsAdapter;
	private String titleName;
	private Button commonBt;
	private Button customBt;
	private Button groupsBt;
	private LinearLayout bottom;
	/**
	 * Selected tab: 0 is common, 1 is custom and 2 is groups; it is read only by the clear dialog
	 * to choose which request to send.
	 */
	private int ischeck = 0;
	/**
	 * Count of items in the last "LIST" array, handed back to the caller on exit; it stays 0 until
	 * a reply containing "LIST" arrives.
	 */
	private int addLength;
	/**
	 * The only request code that onActivityResult reacts to.
	 */
	private static final int REQUEST_CODE = 0x0000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		titleName = getIntent().getStringExtra("titleName");
		// head_title is set in initUI, which must have run before this line.
		head_title.setText(titleName);
		mAdapter = new MyGeneralAdapter(mActivity, mHandler);
		groupsAdapter = new MyGroupsAdapter(mActivity, mHandler);
		customAdapter = new CustomAdapter(mActivity, mHandler);
		// The common tab is shown first, matching the initial ischeck value of 0.
		mGeneral.setAdapter(mAdapter);
		/** 获取常用服务数据接口 **/
		showProgress();
		HttpInterface.getSubscribe(mActivity, mHandler, 1, 1,
				YidongApplication.App.getCurrentBean().getUid(),
				YidongApplication.App.getCurrentBean().getUkey(), "", "LIST");
	}

	@Override
	protected void initUI() {
		TextView back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		head_title = (TextView) findViewById(R.id.head_title);
		mGeneral = (GridView) findViewById(R.id.general_gv);
		mEmpty = (TextView) findViewById(R.id.empty);
		mEmpty.setOnClickListener(this);
		commonBt = (Button) findViewById(R.id.common_bt);
		commonBt.setOnClickListener(this);
		customBt = (Button) findViewById(R.id.custom_bt);
		customBt.setOnClickListener(this);
		groupsBt = (Button) findViewById(R.id.groups_bt);
		groupsBt.setOnClickListener(this);
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		if (content != null && !content.equals("")) {
			switch (msg.what) {
			case 1:
				closeProgress();
				try {
					// All three lists are reset and seeded with one blank ServiceBean before
					// parsing, so malformed content leaves each list holding only that blank
					// entry.
					mAdapter.mDatas.clear();
					groupsAdapter.mDatas.clear();
					customAdapter.mDatas.clear();
					mAdapter.mDatas.add(0, new ServiceBean());
					customAdapter.mDatas.add(0, new ServiceBean());
					groupsAdapter.mDatas.add(0, new ServiceBean());
					mAdapter.notifyDataSetChanged();
					JSONObject job = new JSONObject(content);
					if (job.has("LIST")) {
						JSONArray itemArray = job.getJSONArray("LIST");
						addLength = itemArray.length();
						for (int i = 0; i < itemArray.length(); i++) {
							JSONObject jsonObject = itemArray.getJSONObject(i);
							ServiceBean bean = (ServiceBean) new JsonObjectParse(
									jsonObject.toString(), ServiceBean.class)
											.getObj();
							// Each item is inserted at index 0, so server order is reversed and
							// the blank entry ends up last: a "LIST" of [A, B, C] yields [C, B, A,
							// blank].
							mAdapter.mDatas.add(0, bean);
						}
					}
					mAdapter.notifyDataSetChanged();
					// "MY" entries feed the custom tab in the same reversed order, in front of its
					// blank entry.
					if (job.has("MY")) {
						JSONArray itemArray = job.getJSONArray("MY");
						for (int i = 0; i < itemArray.length(); i++) {
							JSONObject jsonObject = itemArray.getJSONObject(i);
							ServiceBean bean = (ServiceBean) new JsonObjectParse(
									jsonObject.toString(), ServiceBean.class)
											.getObj();
							customAdapter.mDatas.add(0, bean);
						}
					}
					customAdapter.notifyDataSetChanged();
					// Only a missing "GROUPS" key produces the no-data toast; a missing "LIST" or
					// "MY" silently leaves that list with just its blank entry.
					if (job.has("GROUPS")) {
						JSONArray itemArray = job.getJSONArray("GROUPS");
						if (itemArray.length() > 0) {
							for (int i = 0; i < itemArray.length(); i++) {
								JSONObject jsonObject = itemArray
										.getJSONObject(i);
								ServiceBean bean = (ServiceBean) new JsonObjectParse(
										jsonObject.toString(),
										ServiceBean.class).getObj();
								groupsAdapter.mDatas.add(0, bean);
							}
						}
						groupsAdapter.notifyDataSetChanged();
					} else {
						makeToast("暂无数据");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 79:
				try {
					JSONObject obj = new JSONObject(content);
					String state = "";
					String message = "";
					// Missing keys keep their empty defaults, so success requires both State "0"
					// and Message "OK".
					if (obj.has("State")) {
						state = obj.getString("State");
					}
					if (obj.has("Message")) {
						message = obj.getString("Message");
					}
					if (state.equals("0") && message.equals("OK")) {
						makeToast("清空成功~");
						// The refresh reuses message 1 without showing progress; that reply's
						// handler then refills all three adapters.
						HttpInterface.getSubscribe(mActivity, mHandler, 1, 1,
								YidongApplication.App.getCurrentBean().getUid(),
								YidongApplication.App.getCurrentBean().getUkey(),
								"", "LIST");
					} else {
						makeToast("清空失败~");
					}
					closeProgress();
				} catch (JSONException e) {
					e.printStackTrace();
					// A clear reply that fails to parse is reported as a network problem, and the
					// progress indicator is still closed.
					makeToast("网络不给力，请检查网络!");
					closeProgress();
				}
				break;
			case 69:
				try {
					JSONObject json = new JSONObject(content);
					if (json.has("State")) {
						// Only State "0" triggers a refresh; any other state, or no state, is
						// ignored without a message.
						if (json.getString("State").equals("0")) {
							makeToast("删除成功");
							HttpInterface.getSubscribe(mActivity, mHandler, 1, 1,
									YidongApplication.App.getCurrentBean().getUid(),
									YidongApplication.App.getCurrentBean().getUkey(),
									"", "LIST");
						}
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns the same result as the back button but skips the network check; the
		// method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = getIntent();
			intent.putExtra("addLength", addLength);
			this.setResult(RESULT_OK, intent);
			finish();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Exit is blocked while offline; when online, addLength goes back on the original
			// intent with RESULT_OK.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				Intent intent = getIntent();
				intent.putExtra("addLength", addLength);
				this.setResult(RESULT_OK, intent);
				finish();
			}
			break;
		case R.id.empty:
			// 清空
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setTitle("消息");
				alertDialog.setMessage("确定全部订阅清除数据？");
				alertDialog.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				alertDialog.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The clear request depends on the selected tab, and every reply
								// arrives as message 79. The notifyDataSetChanged calls here only
								// redraw data already held; new data comes from the refresh that
								// follows a successful 79 reply.
								if (ischeck == 0) {
									/** 清空接口 **/
									HttpInterface.getSubscribe(mActivity, mHandler,
											1, 79,
											YidongApplication.App.getCurrentBean().getUid(),
											YidongApplication.App.getCurrentBean().getUkey(),
											"", "CLEAR");
									mAdapter.notifyDataSetChanged();
								} else if (ischeck == 1) {
									/** 新增自建清空接口 **/
									HttpInterface.PostLifeExtinfo(mActivity, mHandler,
											1, 79, YidongApplication.App.getAppid(),
											YidongApplication.App.getToken(), "", "", "", "",
											"CLEARADD", YidongApplication.App.getCurrentBean().getUid(),
											YidongApplication.App.getCurrentBean().getUkey(), "");
									customAdapter.notifyDataSetChanged();
								} else if (ischeck == 2) {
									/** 新增自建清空接口 **/
									HttpInterface.PostLifeExtinfo(mActivity, mHandler,
											1, 79, YidongApplication.App.getAppid(),
											YidongApplication.App.getToken(), "", "", "", "",
											"CLEARBBSADD",
											YidongApplication.App.getCurrentBean().getUid(),
											YidongApplication.App.getCurrentBean().getUkey(), "");
								}
							}
						});
				alertDialog.show();
			}
			break;
		case R.id.common_bt:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				ischeck = 0;
				// The selected tab takes the app color from YidongApplication, parsed by
				// Color.parseColor; the other two tabs turn grey (#333333).
				commonBt.setTextColor(
						Color.parseColor(YidongApplication.App.getColor()));
				customBt.setTextColor(Color.parseColor("#333333"));
				groupsBt.setTextColor(Color.parseColor("#333333"));
				// 获取常用服务数据接口
				showProgress();
				// Every tab switch reloads all the data. The adapter is swapped at once, so the
				// grid shows the data already held until the reply refills it.
				HttpInterface.getSubscribe(mActivity, mHandler, 1, 1,
						YidongApplication.App.getCurrentBean().getUid(),
						YidongApplication.App.getCurrentBean().getUkey(), "",
						"LIST");
				mGeneral.setAdapter(mAdapter);
			}
			break;
		case R.id.custom_bt:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				ischeck = 1;
				customBt.setTextColor(
						Color.parseColor(YidongApplication.App.getColor()));
				commonBt.setTextColor(Color.parseColor("#333333"));
				groupsBt.setTextColor(Color.parseColor("#333333"));
				// 获取常用服务数据接口
				showProgress();
				HttpInterface.getSubscribe(mActivity, mHandler, 1, 1,
						YidongApplication.App.getCurrentBean().getUid(),
						YidongApplication.App.getCurrentBean().getUkey(), "",
						"LIST");
				mGeneral.setAdapter(customAdapter);
			}
			break;
		case R.id.groups_bt:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				ischeck = 2;
				groupsBt.setTextColor(
						Color.parseColor(YidongApplication.App.getColor()));
				customBt.setTextColor(Color.parseColor("#333333"));
				commonBt.setTextColor(Color.parseColor("#333333"));
				// 获取常用服务数据接口
				showProgress();
				HttpInterface.getSubscribe(mActivity, mHandler, 1, 1,
						YidongApplication.App.getCurrentBean().getUid(),
						YidongApplication.App.getCurrentBean().getUkey(), "",
						"LIST");
				// From here ischeck 2 makes the clear dialog send the "CLEARBBSADD" request.
				mGeneral.setAdapter(groupsAdapter);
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
		return R.layout.activity_general;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK return under REQUEST_CODE reloads the lists without showing a progress
		// indicator.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			HttpInterface.getSubscribe(mActivity, mHandler, 1, 1,
					YidongApplication.App.getCurrentBean().getUid(),
					YidongApplication.App.getCurrentBean().getUkey(), "",
					"LIST");
		}
	}
}
