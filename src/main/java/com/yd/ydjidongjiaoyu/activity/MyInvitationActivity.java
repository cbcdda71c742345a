/*
 * Shows one of two lists of group entries for the current user, chosen by the "sate" intent extra.
 * onCreate sets the title from the "titleName" extra, builds both adapters, binds one of them to
 * the ListView and requests the invitation data. myHandleMessage later parses the response's
 * RELIST and NEWLIST arrays into the static mDatas lists of the two adapters. The layout and title
 * bar come from the BaseActivity hooks, and initUI must have run before onCreate touches
 * head_title.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.MyBBSGroupAdapter;
import com.yd.ydjidongjiaoyu.adapter.MyInvitationAdapter;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的邀约查看列表
 */
public class MyInvitationActivity extends BaseActivity implements View.OnClickListener{
	
	private MyInvitationActivity mActivity;

	/**
	 * mSate holds the "sate" extra: "0" selects the NEWLIST/group adapter and "1" the
	 * RELIST/invitation adapter; any other value binds no adapter.
	 */
	private String mSate,titleName;
	private ListView mListview;
	private TextView defaultTv;
	//自定义网点adapter
	private MyBBSGroupAdapter groupAdapter;
	//自定义消息adapter
	private MyInvitationAdapter mAdapter;
	private TextView head_title;
	
	@Override
	protected void initUI() {
		TextView insert = (TextView) findViewById(R.id.insert);
		insert.setVisibility(View.GONE);
		TextView back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		head_title = (TextView) findViewById(R.id.head_title);
		mListview = (ListView) findViewById(R.id.listview);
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		
		titleName = getIntent().getStringExtra("titleName");
		head_title.setText(titleName);
		
		mAdapter = new MyInvitationAdapter(mActivity,mHandler, null);
		groupAdapter = new MyBBSGroupAdapter(mActivity,mHandler, null);

		mSate = getIntent().getStringExtra("sate");
		
		showProgress();
		// The progress dialog stays up until myHandleMessage gets a reply, which closes it either
		// in case 1 or on an empty message.
		HttpInterface.getMyInviton(mActivity, mHandler, 1, 1, YidongApplication.App.getCurrentBean().getUid());
		
	
		// Every response fills both adapters; this choice only decides which one the ListView
		// shows.
		if(mSate.equals("0")){
			mListview.setAdapter(groupAdapter);
		}else if(mSate.equals("1")){
			
			mListview.setAdapter(mAdapter);
		}
	
	
	}
	
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);

		String msgstr = msg.getData().getString("msg");

		// An empty or absent "msg" payload closes the progress dialog and ends handling, leaving
		// both lists as they were.
		if (msgstr == null || msgstr.equals("")) {
			closeProgress();
			return;
		}
		JSONObject hos;

		switch (msg.what) {
		case 1:
			closeProgress();
			try {
				hos = new JSONObject(msgstr);
				// The static list is cleared before refilling, so a repeated response replaces the
				// entries instead of appending to them.
				MyInvitationAdapter.mDatas.clear();
				
				JSONArray json = hos.getJSONArray("RELIST");
				
				// A non-empty RELIST hides the empty-state text whichever mode is shown, but an
				// empty RELIST shows the empty view only in mode "1".
				if(json.length()>0){
					defaultTv.setVisibility(View.GONE);
					for(int i=0;i<json.length();i++){
					JSONObject jsonObject =json.getJSONObject(i);
					// Each array element is serialized back to a string and mapped by
					// JsonObjectParse onto a GroupListBean.
					JsonObjectParse pa = new JsonObjectParse(jsonObject.toString(), GroupListBean.class);
					GroupListBean groupList = (GroupListBean) pa.getObj();
					MyInvitationAdapter.mDatas.add(groupList);
					mAdapter.notifyDataSetChanged();
					mListview.setVisibility(View.VISIBLE);
				  }
				}
				else if(mSate.equals("1")){
					mListview.setVisibility(View.GONE);
					defaultTv.setVisibility(View.VISIBLE);
				}
				
		    // The same pass runs for NEWLIST into the group adapter's list, with its empty view
		    // tied to mode "0".
		    MyBBSGroupAdapter.mDatas.clear();
		    
				
			JSONArray json1 = hos.getJSONArray("NEWLIST");
				
				if(json1.length()>0){
					defaultTv.setVisibility(View.GONE);
					for(int i=0;i<json1.length();i++){
					JSONObject jsonObject =json1.getJSONObject(i);
					JsonObjectParse pa = new JsonObjectParse(jsonObject.toString(), GroupListBean.class);
					GroupListBean groupList = (GroupListBean) pa.getObj();
					MyBBSGroupAdapter.mDatas.add(groupList);
				
					groupAdapter.notifyDataSetChanged();
				  }
				}
				else if(mSate.equals("0")){
					mListview.setVisibility(View.GONE);
					defaultTv.setVisibility(View.VISIBLE);
				}
				
			} catch (JSONException e) {
				// A JSONException, such as a missing RELIST or NEWLIST key, stops parsing; lists
				// cleared or filled before that point stay in that state.
				e.printStackTrace();
			}
		
			break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Back finishes the activity only when MyUtil.checkNet succeeds; otherwise it shows a
			// toast and stays.
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else{
				finish();
			}
			break;

		default:
			break;
		}
	}


}
