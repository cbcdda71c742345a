/*
 * Shows the logged-in user's invitation record: a list of invited entries, a count and a points
 * total. When a current user exists, onCreate requests the data through HttpInterface.
 * myHandleMessage then parses the reply into an OfflineBean for the summary and one MyOfflineBeans
 * row per LIST element, stored in the adapter's static mDatas list. The invitation button checks
 * the network, then opens MyInviteActivity for a logged-in user or the login screen otherwise.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.MyOfflineAdapter;
import com.yd.ydjidongjiaoyu.beans.MyOfflineBeans;
import com.yd.ydjidongjiaoyu.beans.OfflineBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOfflineActivity extends BaseActivity implements OnClickListener{
	private ListView mListView;
	private MyOfflineActivity mActivity;
	private MyOfflineAdapter mAdapter;
	private TextView defaultTv;
	private TextView mInvitation,mNumber,mIntegral;
	private Intent intent;
	private int mLength;
	private OfflineBean offlineBean;
	private TextView mBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
		// Without a current user no request is sent, so the list stays empty and the count fields
		// keep their layout text.
		if(YidongApplication.App.getCurrentBean()!=null) {
			HttpInterface.getUserinvite(mActivity, mHandler, 1, 1, "", "", "LIST");
		}
		mAdapter=new MyOfflineAdapter(mActivity);
		// mListView is only assigned in initUI, so initUI must already have run by the time
		// super.onCreate returns, or this call fails.
		mListView.setAdapter(mAdapter);
	}
	
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content=msg.getData().getString("msg");
		// An empty or missing reply skips parsing entirely and only closes the progress indicator.
		if(content!=null&&!content.equals("")){
			switch (msg.what) {
			case 1:
				   try {
						// mDatas is static and shared by every adapter instance, so it is cleared
						// first; a repeated reply would otherwise append duplicate rows.
						MyOfflineAdapter.mDatas.clear();
						JSONObject json=new JSONObject(content);
						// The whole reply maps onto OfflineBean for the summary fields, while each
						// LIST element below maps onto its own MyOfflineBeans row.
						JsonObjectParse parse=new JsonObjectParse(json.toString(), OfflineBean.class);
						offlineBean=(OfflineBean) parse.getObj();
						if(json.has("LIST")){
							JSONArray jsonArray=json.getJSONArray("LIST");
							if(jsonArray.length()>0){
								for(int i=0;i<jsonArray.length();i++){
									JSONObject jsonObject=jsonArray.getJSONObject(i);
									JsonObjectParse jparse=new JsonObjectParse(jsonObject.toString(),MyOfflineBeans.class);
									MyOfflineBeans bean=(MyOfflineBeans) jparse.getObj();
									MyOfflineAdapter.mDatas.add(bean);
									mAdapter.notifyDataSetChanged();
								}	
							}else{
								// Only a present but empty LIST swaps the list for defaultTv; when
								// LIST is absent, neither view changes visibility.
								mListView.setVisibility(View.GONE);
								defaultTv.setVisibility(View.VISIBLE);
							}
						}
					    // Runs whether or not LIST exists; a JSONException thrown earlier skips
					    // these updates and leaves the previous texts.
					    mNumber.setText(offlineBean.getCount());
					    mIntegral.setText(offlineBean.getTotalpoint());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				break;
			}
		}else{
			closeProgress();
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
	protected void initUI() {
		mListView=(ListView)findViewById(R.id.mListView);
        mBack = (TextView) findViewById(R.id.back);
        mBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				MyOfflineActivity.this.finish();
			}
		});
        mInvitation=(TextView)findViewById(R.id.invitation);
        mInvitation.setOnClickListener(this);
        mNumber=(TextView)findViewById(R.id.number);
        defaultTv=(TextView)findViewById(R.id.default_tv);
        mIntegral=(TextView)findViewById(R.id.integral);
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_myoffline;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.invitation:
			// Offline, only the network toast shows and nothing is started.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				if (YidongApplication.App.getCurrentBean() != null) {
					this.intent = new Intent(mActivity, MyInviteActivity.class);
					startActivity(this.intent);
				} else {
					Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();;
					intent = new Intent(mActivity, LandActivity.class);
					// LandActivity receives PersonalCenterActivity's class name under the
					// "login_success_activity" key.
					intent.putExtra("login_success_activity", PersonalCenterActivity.class.getName());
					startActivity(intent);
				 }
			 }
		   break;
		}
			
	}
	
	
}
