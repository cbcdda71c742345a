/*
 * Shows the user's sign-ups in the three pages of a MyCoupView. onCreate shows progress and
 * requests the list through HttpInterface.getMyActive with what 1. myHandleMessage parses each
 * JSON element into a LifeActiveBean and sorts it into one of three adapters by its activestate
 * and status. The adapters are then attached to the control's pages. The adapters' data lists are
 * reached through static getters, so they are shared with the adapter classes rather than owned by
 * this activity.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.MyActivityAdapter1;
import com.yd.ydjidongjiaoyu.adapter.MyActivityAdapter2;
import com.yd.ydjidongjiaoyu.adapter.MyActivityAdapter3;
import com.yd.ydjidongjiaoyu.beans.LifeActiveBean;
import com.yd.ydjidongjiaoyu.controls.MyActivityControl;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.view.MyCoupView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的活动界面
 * 
 */
public class MyActiveActivity extends BaseActivity implements View.OnClickListener {
	private MyCoupView myCoupView;
	/**
	 * Receives the view's clicks and page changes, and decides which adapter each page shows.
	 */
	private MyActivityControl mControl;
	private MyActiveActivity mActivity;
	private MyActivityAdapter1 mAdapter1;
	private MyActivityAdapter2 mAdapter2;
	private MyActivityAdapter3 mAdapter3;
	private String titleName;
	/**
	 * The flags are compared as the text "true" rather than parsed as booleans, so any other
	 * value, for example "false" or "1", counts as false.
	 */
	String STATE_TRUE = "true";
	String STATE_FALSE = "false";
	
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
		return R.layout.activity_activitys;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showProgress();
		// Passes mActivity to the request, so initUI must already have assigned it by this point.
		getContent();
	}

	@Override
	protected void initUI() {
		mActivity = this;
		// The title passed in by the caller is handed on to each adapter.
		titleName = getIntent().getStringExtra("titleName");
		
		mAdapter1 = new MyActivityAdapter1(mActivity,titleName);
		mAdapter2 = new MyActivityAdapter2(mActivity,titleName);
		mAdapter3 = new MyActivityAdapter3(mActivity,titleName);
		
		myCoupView = (MyCoupView) findViewById(R.id.myCoupView);
		myCoupView.initUI();
		myCoupView.setTextTitle("我的报名");
		mControl = new MyActivityControl(myCoupView, mActivity);
		myCoupView.setOnClickListeners(mControl);
		myCoupView.setOnPagerChangListener(mControl);
		myCoupView.setFinish(mActivity);
		
		// Tints the view's "noused" button with the app-wide colour string.
		myCoupView.setButtonColor(R.id.noused, Color.parseColor(YidongApplication.App.getColor()));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if(MyUtil.checkNet(mActivity)){
				finish();
			}else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		}
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		// An empty or missing reply only closes the progress indicator. The pages are left as they
		// were.
		if (content == null || content.equals("")) {
			closeProgress();
		} else {
			switch (msg.what) {
			case 1:
				try {
					closeProgress();
					JSONArray array = new JSONArray(content);
					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject jsonObj = array.getJSONObject(i);
							JsonObjectParse p = new JsonObjectParse(jsonObj.toString(), LifeActiveBean.class);
							LifeActiveBean lifeFragment = (LifeActiveBean) p.getObj();
							// An item with activestate "true" and status "true" goes to adapter 1,
							// and activestate "true" with any other status goes to adapter 2. Any
							// other activestate sends the item to adapter 3.
							if(lifeFragment.getActivestate().equals(STATE_TRUE)){//未过期
								if(lifeFragment.getStatus().equals(STATE_TRUE)){//未使用
									// Items are appended to the static lists without clearing them
									// first, so they add to whatever those lists already hold.
									MyActivityAdapter1.getmDatas().add(lifeFragment);
								}else{
									MyActivityAdapter2.getmDatas().add(lifeFragment);
								}
							}else{
								MyActivityAdapter3.getmDatas().add(lifeFragment);
							}
							
						}
						// The order differs from the numbering: page 0 shows adapter 2, page 1
						// shows adapter 1 and page 2 shows adapter 3.
						mControl.setListViewAdapter(0, mAdapter2);
						mControl.setListViewAdapter(1, mAdapter1);
						mControl.setListViewAdapter(2, mAdapter3);
						myCoupView.setStateGone();
					} else {
						// An empty array shows the view's empty-state instead of the lists.
						myCoupView.setStateVisible();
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

	void getContent(){
		HttpInterface.getMyActive(mActivity, mHandler, 1, 1,"");
	}
}
