/*
 * Runs a forum home screen with two lists: forum categories in the view held as gridview, backed
 * by CircleCatAdapter, and boards in listview, backed by CircleAdapter. onCreate reads the launch
 * extras, sets the title, fills in default ids and starts the category request through
 * HttpInterface with mHandler. myHandleMessage parses the category reply into nested beans,
 * replaces the category adapter's data and marks the preselected category. It also turns
 * subscription replies into toasts. The back text view returns the launching intent as the result,
 * and the hardware back key is not handled here.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.CircleAdapter;
import com.yd.ydjidongjiaoyu.adapter.CircleCatAdapter;
import com.yd.ydjidongjiaoyu.beans.CircleBeans;
import com.yd.ydjidongjiaoyu.beans.CircleCatBeans;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛首页
 */
public class CircleActivity extends BaseActivity implements View.OnClickListener {
	private CircleAdapter mAdapter;
	private CircleCatAdapter mForumAdapter;
	private CircleActivity mActivity;
	private CircleCatBeans circlebean;
	private CircleBeans cean;
	private GroupListBean itemBean;
	private ListView listview, gridview;
	private GridView gd;
	private RelativeLayout lr;
	private TextView head_title, back;
	private String id_N, eventid, mEventid, state, mSortid, mSate;
	/**
	 * position is the index of the category to preselect; it comes from the "position" extra,
	 * default 0.
	 */
	private int Which = 0,position=0;
	private CustomerNavigationBean currentNavigaiton;
	private ArrayList<CustomerNavigationBean> navigationDatas;
	private String titleName;
	private String message;
	public static final int REQUEST_CODE = 0;
	private long mExitTime;
	

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// Views such as head_title and listview are used from here on, so they must already be
		// bound by initUI.
		position =  getIntent().getIntExtra("position", 0);
		titleName = getIntent().getExtras().getString("name");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		if (titleName.equals("")) {
			head_title.setText("论坛");
		} else {
			head_title.setText(titleName);
		}
		eventid = getIntent().getStringExtra("eventid");
		// Without an "eventid" extra, the bid of the first local entry is used, so that list must
		// not be empty.
		if (eventid == null) {
			eventid = YidongApplication.App.getmLocal().get(0).getBid_N();
		}
		mAdapter = new CircleAdapter(mActivity, mHandler);
		listview.setAdapter(mAdapter);
		// The category adapter receives the board adapter and eventid, so it can drive the board
		// list.
		mForumAdapter = new CircleCatAdapter(mActivity, mHandler, mAdapter, eventid);
		gridview.setAdapter(mForumAdapter);
		showProgress();
		id_N = getIntent().getStringExtra("id");
		// A missing "id" extra is sent to the server as the literal "noeventid".
		if (id_N==null) {
			id_N = "noeventid";
		}
		HttpInterface.getIndexGroupsCatList(mActivity, mHandler, 1, 1, eventid, id_N, YidongApplication.App.localRegion, "");

	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle b = msg.getData();
		String content = b.getString("msg");
		// A missing or empty "msg" payload skips all parsing, whatever the message code.
		if (content != null && !content.equals("")) {
			switch (msg.what) {
			case 1:
				listview.setVisibility(View.VISIBLE);
				gridview.setVisibility(View.VISIBLE);
				closeProgress();
				try {
					// Clearing first means each new reply replaces the category list instead of
					// adding to it.
					mForumAdapter.mDatas.clear();
					JSONArray array = new JSONArray(content);
					// Parsing has three levels: each array element becomes a CircleCatBeans; each
					// entry of its "catalog" array becomes a CircleBeans added to getLists; each
					// entry of that entry's "bbslist" becomes a GroupListBean added to
					// getGroupListBean. A missing key just leaves that level empty.
					for (int i = 0; i < array.length(); i++) {
						JSONObject json = (JSONObject) array.get(i);
						JsonObjectParse parse = new JsonObjectParse(json.toString(), CircleCatBeans.class);
						circlebean = (CircleCatBeans) parse.getObj();
						if (json.has("catalog")) {
							JSONArray jsonArray = json.getJSONArray("catalog");
							for (int j = 0; j < jsonArray.length(); j++) {
								JSONObject itemJson = jsonArray.getJSONObject(j);
								JsonObjectParse itemParse = new JsonObjectParse(itemJson.toString(), CircleBeans.class);
								cean = (CircleBeans) itemParse.getObj();
								if (itemJson.has("bbslist")) {
									JSONArray jsonArray2 = itemJson.getJSONArray("bbslist");
									for (int k = 0; k < jsonArray2.length(); k++) {
										JSONObject itemJson1 = jsonArray2.getJSONObject(k);
										JsonObjectParse itemParse1 = new JsonObjectParse(itemJson1.toString(),
												GroupListBean.class);
										itemBean = (GroupListBean) itemParse1.getObj();
										cean.getGroupListBean().add(itemBean);
									}
								}
								circlebean.getLists().add(cean);
							}
						}
						mForumAdapter.mDatas.add(circlebean);
					}
					// The bounds check keeps a stale position from failing. With position 2 and
					// three categories, the third one is marked clicked and selected. With
					// position 5, nothing is marked.
					if (position >= 0 && position < mForumAdapter.mDatas.size()) {
						mForumAdapter.mDatas.get(position).setClicked(true);
						mForumAdapter.setPositionClicked(position);
						gridview.setSelection(position);
					}
					mForumAdapter.notifyDataSetChanged();
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Subscription reply: State "0" means success and "107" means already subscribed. Any
			// other State, or none at all, shows the failure toast.
			case 68:
				try {
					JSONObject json = new JSONObject(content);
					if (json.has("State") && json.getString("State").equals("0")) {
						makeToast("订阅成功`(*∩_∩*)′");
					} else if (json.has("State") && json.getString("State").equals("107")) {
						makeToast("已经订阅过");
					} else {
						makeToast("订阅失败>.<");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		} else {
			// Reached when the payload is missing or empty; the progress indicator is closed so it
			// does not stay on screen.
			Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
			closeProgress();
		}
	}

	@Override
	protected void initUI() {
		back = (TextView) findViewById(R.id.back);
		// "sate" "1" shows the back view and wires its click. "0" hides it. Any other value leaves
		// the layout default and attaches no listener.
		mSate = getIntent().getExtras().getString("sate");
		if ("1".equals(mSate)) {
			back.setVisibility(View.VISIBLE);
			back.setOnClickListener(this);
		} else if ("0".equals(mSate)) {
			back.setVisibility(View.GONE);
		}
		head_title = (TextView) findViewById(R.id.head_title);
		listview = (ListView) findViewById(R.id.listview);
		gd = (GridView) findViewById(R.id.gd);
		lr = (RelativeLayout) findViewById(R.id.lr);
		gridview = (ListView) findViewById(R.id.gridview);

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
		return R.layout.activity_circle;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to the category adapter, which receives them for its own handling.
		mForumAdapter.getResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// The same intent that started this activity is returned with RESULT_OK, so the caller
			// gets its own extras back.
			Intent intent1 = getIntent();
			setResult(RESULT_OK,intent1);
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {// 返回键不在此处理
		// Returning false reports the back key as unhandled and bypasses super.onKeyDown, so this
		// screen does not close on it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
