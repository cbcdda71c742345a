/*
 * Shows the life-service catalogue as two linked lists and keeps a counter of the services the
 * user has added. onCreate reads the start position, child position and "sate" mode from the
 * Intent, sets the static LifeService2Adapter.isAdd flag, wires both adapters, then sends two
 * requests whose replies come back through myHandleMessage, keyed by msg.what. Case 1 parses the
 * three-level category tree into the static LifeService2Adapter.mDatas1 and picks the highlighted
 * category. Cases 28 and 68 update the count shown in mAdd. onClick routes the header buttons, and
 * onActivityResult takes an updated count back from MyGeneralActivity.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.ChildServiceAdapter;
import com.yd.ydjidongjiaoyu.adapter.LifeService2Adapter;
import com.yd.ydjidongjiaoyu.adapter.LifeServiceAdapter;
import com.yd.ydjidongjiaoyu.beans.ServiceBean;
import com.yd.ydjidongjiaoyu.beans.ServiceInfoBean;
import com.yd.ydjidongjiaoyu.beans.ServiceSortBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.CustomToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LifeServiceActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Set in initUI and used as the Context for adapters and Intents, so it is null until initUI
	 * has run.
	 */
	private LifeServiceActivity mActivity;
	private TextView cate_name;
	private JSONArray jsonArraysadd;
	private ArrayList<View> views;
	private ViewPager viePager;
	private ListView listview;
	private ListView listview1;
	private TextView mSubscribe;
	private TextView mAdd;
	/**
	 * mAdapter drives the category list (listview); mAdapter1 drives the detail list (listview1).
	 */
	private LifeService2Adapter mAdapter;
	private LifeServiceAdapter mAdapter1;
	private ChildServiceAdapter mAdapter2;
	private ArrayList<ServiceSortBean> ssBeans;
	/**
	 * Index of the highlighted category; case 1 moves it back into range when the parsed list is
	 * shorter.
	 */
	private int position = 0;
	private int childPosition = 0;
	/**
	 * Count shown in mAdd: case 28 sets it from the subscribed list, case 68 adds one per success,
	 * and onActivityResult replaces it.
	 */
	private int addLength;
	private LinearLayout mSerch;
	private String mSate;
	private boolean isLastRow = true;
	private static final int REQUEST_CODE = 0;
	/**
	 * Static, so every instance shares one Toast and a new message replaces the one on screen
	 * instead of stacking.
	 */
	private static Toast mToast = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both indices default to 0 when the extra is missing.
		position = getIntent().getIntExtra("position", 0);
		childPosition = getIntent().getIntExtra("childPosition", 0);
		mSate = getIntent().getStringExtra("sate");
		// "0" clears and "1" sets the static isAdd flag, which every LifeService2Adapter sees; "1"
		// also switches the subscribe button label, and onClick toggles the same flag later.
		if (mSate.equals("0")) {// 是取消
			LifeService2Adapter.isAdd = false;
		} else if (mSate.equals("1")) {// 是添加
			LifeService2Adapter.isAdd = true;
			mSubscribe.setText("取消");
		}
		mAdapter1 = new LifeServiceAdapter(mActivity, mHandler);
		listview1.setAdapter(mAdapter1);
		// Takes mAdapter1 as an argument, so mAdapter1 must be built first.
		mAdapter = new LifeService2Adapter(mActivity, mHandler, mAdapter1);
		listview.setAdapter(mAdapter);
		showProgress();
		// The subscribed count is only requested for a logged-in user; the request is tagged 28,
		// and its reply is handled in case 28.
		if (YidongApplication.App.getCurrentBean() != null) {
			HttpInterface.getSubscribe(mActivity, mHandler, 1, 28,
					YidongApplication.App.getCurrentBean().getUid(),
					YidongApplication.App.getCurrentBean().getUkey(), "", "LIST");// 获取已经订阅了的生活生活信息
		} else {
			mAdd.setText("已添加(0)");
		}
		// The catalogue is requested in both cases; its reply is handled in case 1, which also
		// closes the progress shown above.
		HttpInterface.getLifeService(mActivity, mHandler, 1, 1, "LIST", "",
				YidongApplication.App.getRegion());

	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle b = msg.getData();
		String content = b.getString("msg");
		// A null or empty reply for any message code only shows a toast and returns before the
		// switch.
		if (content == null || content.length() == 0) {
			makeToast("数据为空");
			return;
		}
		switch (msg.what) {
		case 1:
			closeProgress();
			try {
				// Cleared before parsing so a repeated reply replaces the categories instead of
				// appending; a JSONException part way through leaves only the entries parsed so
				// far.
				LifeService2Adapter.mDatas1.clear();
				JSONArray array = new JSONArray(content);
				if (array.length() > 0) {
					listview.setVisibility(View.VISIBLE);
					listview1.setVisibility(View.VISIBLE);
					mAdd.setVisibility(View.VISIBLE);
					ssBeans = new ArrayList<ServiceSortBean>();
					// Three levels: each category object may hold a "service" array of
					// ServiceInfoBean, and each of those may hold a "list" array of ServiceBean
					// added to getSeris(); a missing key leaves that level empty.
					for (int i = 0; i < array.length(); i++) {
						JSONObject json = array.getJSONObject(i);
						JsonObjectParse parse = new JsonObjectParse(json
								.toString(), ServiceSortBean.class);
						ServiceSortBean bean = (ServiceSortBean) parse.getObj();
						if (json.has("service")) {
							JSONArray array1 = json.getJSONArray("service");
							for (int j = 0; j < array1.length(); j++) {
								JSONObject json1 = array1.getJSONObject(j);
								JsonObjectParse parse1 = new JsonObjectParse(
										json1.toString(), ServiceInfoBean.class);
								ServiceInfoBean sBean = (ServiceInfoBean) parse1
										.getObj();
								if (json1.has("list")) {
									JSONArray array2 = json1
											.getJSONArray("list");
									for (int k = 0; k < array2.length(); k++) {
										JSONObject json2 = array2
												.getJSONObject(k);
										JsonObjectParse parse2 = new JsonObjectParse(
												json2.toString(),
												ServiceBean.class);
										ServiceBean serviceBean = (ServiceBean) parse2
												.getObj();
										sBean.getSeris().add(serviceBean);
									}

								}
								bean.getService().add(sBean);
							}
						}
						LifeService2Adapter.mDatas1.add(bean);
						ssBeans.add(bean);
					}

					mAdapter.notifyDataSetChanged();
					// Example: a saved position of 5 with only 3 categories resets both indices to
					// 0.
					if (position >= LifeService2Adapter.mDatas1.size()) {
						position = 0;
						childPosition = 0;
					}
					// Skips an empty first category: with 3 categories and none under index 0,
					// position becomes 1. With a single category it stays 0 even if that category
					// is empty.
					if (position == 0
							&& LifeService2Adapter.mDatas1.size() > 1
							&& LifeService2Adapter.mDatas1.get(position)
									.getService().size() == 0) {
						position = 1;
						childPosition = 0;
					}
					// Marks the chosen category in both the bean and the adapter, then scrolls the
					// detail list to childPosition.
					LifeService2Adapter.mDatas1.get(position).setClicked(true);
					mAdapter.setPositionClicked(position);
					listview1.setSelection(childPosition);
				}
				// Leaves the switch on success; after a JSONException control falls through to the
				// break below.
				break;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 28:
			try {
				JSONObject job = new JSONObject(content);

				if (job.has("LIST")) {
					JSONArray addArray = job.getJSONArray("LIST");

					if (addArray.length() > 0) {

						// The label only changes when "LIST" is non-empty, so an empty list keeps
						// the text set earlier.
						addLength = addArray.length();
						mAdd.setText("已添(" + addLength + ")");

					}
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			break;
		case 68:
			try {
				JSONObject job = new JSONObject(content);
				// State "0" counts one more subscription and "107" means it was already
				// subscribed; any other State, or a reply without one, changes nothing.
				if (job.has("State") && job.getString("State").equals("0")) {
					CustomToast.showToast(getBaseContext(), "亲，您已订阅成功", 1000);
					addLength++;
					mAdd.setText("已添加(" + addLength + ")");
				} else if (job.has("State")
						&& job.getString("State").equals("107")) {
					makeToast("亲，您已订阅过，无需重复订阅。");

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	// 只弹出一个添加信息
	public static void showToast(LifeServiceActivity mActivity2, String text,
			int duration) {
		// The first call builds the shared Toast; later calls reuse it and only update its text
		// and duration.
		if (mToast == null) {
			mToast = Toast.makeText(mActivity2, "添加成功", 1000);
		} else {
			mToast.setText(text);
			mToast.setDuration(duration);
		}
		mToast.show();
	}

	@Override
	protected void initUI() {
		mActivity = this;
		mSerch = (LinearLayout) findViewById(R.id.serch_ll);
		mSerch.setOnClickListener(this);
		ImageView seach = (ImageView) findViewById(R.id.btn);
		seach.setOnClickListener(this);
		TextView back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);

		listview = (ListView) findViewById(R.id.gridview);
		listview1 = (ListView) findViewById(R.id.listview);
		MyUtil.setListViewHeightBasedOnChildren(listview);
		mSubscribe = (TextView) findViewById(R.id.subscribe);
		mSubscribe.setOnClickListener(this);
		mAdd = (TextView) findViewById(R.id.add);
		mAdd.setOnClickListener(this);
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
		return R.layout.activity_lifeservice;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Each button checks the network first and does nothing else when offline.
			if (!MyUtil.checkNet(mActivity)) {// 判断网络
				makeToast("网络不给力，请检查网络");
				return;
			}
			Intent intent1 = getIntent();
			// Hands the launching Intent back as RESULT_OK to whoever started this screen for a
			// result.
			setResult(RESULT_OK, intent1);
			finish();
			break;
		case R.id.add:// 已添加/总
			if (!MyUtil.checkNet(mActivity)) {// 判断网络
				makeToast("网络不给力，请检查网络");
				return;
			}
			if (YidongApplication.App.getCurrentBean() != null) {
				Intent intent = new Intent(mActivity, MyGeneralActivity.class);
				// Uses REQUEST_CODE 0, the value onActivityResult checks for.
				startActivityForResult(intent, REQUEST_CODE);
			} else {
				makeToast("请先登陆");
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				// Both extras name this activity for LoginNewActivity.
				intent.putExtra("flag", LifeServiceActivity.class.getName());
				intent.putExtra("bean", "");
				intent.putExtra("login_success_activity",
						LifeServiceActivity.class.getName());
				startActivity(intent);
			}

			break;
		case R.id.serch_ll:// 搜索
			if (!MyUtil.checkNet(mActivity)) {// 判断网络
				makeToast("网络不给力，请检查网络");
				return;
			}
			Intent sintent = new Intent(mActivity, SearchActivity.class);
			sintent.putExtra("TAG", "0");
			startActivity(sintent);
			this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.btn:// 添加生活服务
			if (!MyUtil.checkNet(mActivity)) {// 判断网络
				makeToast("网络不给力，请检查网络");
				return;
			}
			if (YidongApplication.App.getCurrentBean() != null) {
				Intent intent = new Intent(mActivity,
						LifeServiceAddActivity.class);
				startActivity(intent);
				this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			} else {
				Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("flag", LifeServiceActivity.class.getName());
				intent.putExtra("bean", "");
				intent.putExtra("login_success_activity",
						LifeServiceActivity.class.getName());
				startActivity(intent);
			}
			break;
		case R.id.subscribe:// 全部订阅
			if (!MyUtil.checkNet(mActivity)) {// 判断网络
				makeToast("网络不给力，请检查网络");
				return;
			}
			// Flips the shared isAdd flag and the button label together; notifyDataSetChanged
			// makes the category rows redraw with the new mode.
			if (LifeService2Adapter.isAdd) {// 正在取消订阅
				mSubscribe.setText("订阅");
				LifeService2Adapter.isAdd = false;
			} else {// 全部订阅

				mSubscribe.setText("取消");
				LifeService2Adapter.isAdd = true;

			}
			mAdapter.notifyDataSetChanged();

			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to request 0 is read; a missing "addLength" extra sets the count
		// to 0.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			addLength = data.getIntExtra("addLength", 0);
			mAdd.setText("已添加(" + addLength + ")");
		}
	}

}
