/*
 * Shows the coupon list, with the same request, parse and reload cycle as the product list screen.
 * onCreate posts a LIST coupon request, and the code 70 reply refills the adapter's static mDatas.
 * A code 69 reply with State "0" clears the list and requests it again. The insert button opens
 * BusinessUpdateYHQActivity for a result, and RESULT_OK reloads. Views are assigned in initUI,
 * which must run before onCreate reads head_title and mListView. The coupon request passes only
 * empty strings after "LIST", with no region.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.BusinessYouHuiQuanAdapter;
import com.yd.ydjidongjiaoyu.beans.BusinessYouHuiQuanBeans;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//优惠券选择列表
public class BusinessYouHuiQuanActivity extends BaseActivity implements View.OnClickListener{
	private TextView insert;
	private BusinessYouHuiQuanActivity mActivity;
	private BusinessYouHuiQuanAdapter mAdapter;
	private ListView mListView;
	private TextView head_title;
	private TextView defaultTv;
	private String titleName;
	private BusinessYouHuiQuanBeans bean;
	/**
	 * Public and static, so onActivityResult reads it through the class; the value passed to
	 * startActivityForResult must match it there.
	 */
	public static  int REQUESTCODE_IMG = 0;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		titleName = getIntent().getStringExtra("titleName");
		head_title.setText(titleName);
		// The adapter gets mHandler, so adapter-side requests report back through myHandleMessage.
		mAdapter = new BusinessYouHuiQuanAdapter(mActivity, titleName, mHandler);
		mListView.setAdapter(mAdapter);
		showProgress();
		// The 70 passed here matches the case 70 branch that parses the coupon array.
		HttpInterface.PostCoupon(mActivity, mHandler, 1, 70, "LIST", "", "", "", "", "", "", "", "", "");
	}

	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle b = msg.getData();
		String content = b.getString("msg");
		if (content != null && !(content.equals(""))) {
			switch (msg.what) {
			case 70:
				closeProgress();
				try {
					// Static list shared by every adapter instance; clearing it first keeps
					// reloads from duplicating rows.
					BusinessYouHuiQuanAdapter.mDatas.clear();
					JSONArray array = new JSONArray(content);
					// Zero coupons swaps the list for the default text.
					if(array.length()>0){
						for (int i = 0; i < array.length(); i++) {
							JSONObject json = array.getJSONObject(i);
							BusinessYouHuiQuanBeans bcBean = (BusinessYouHuiQuanBeans) new JsonObjectParse(json.toString(), BusinessYouHuiQuanBeans.class).getObj();
							BusinessYouHuiQuanAdapter.mDatas.add(bcBean);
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
						// After a successful delete, the rows are cleared at once and refetched;
						// closeProgress runs when the 70 reply lands.
						if(json.getString("State").equals("0")){
							makeToast("删除成功");
							BusinessYouHuiQuanAdapter.mDatas.clear();
							mAdapter.notifyDataSetChanged();
							showProgress();
							HttpInterface.PostCoupon(mActivity, mHandler, 1, 70, "LIST", "", "", "", "", "", "", "", "", "");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			// Reached for a null or empty reply; the toast shows that reply text and the progress
			// indicator closes.
			Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
			closeProgress();
		}		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.back:
				if (!MyUtil.checkNet(mActivity)) {
					makeToast("网络不给力，请检查网络");
				}else {
					finish();
				}	
			break;
			case R.id.insert:
				// Offline taps on either button only show the network toast.
				if (!MyUtil.checkNet(mActivity)) {
					makeToast("网络不给力，请检查网络");
				}else {
				//优惠券发布
					Intent intent = new Intent(mActivity, BusinessUpdateYHQActivity.class);
					intent.putExtra("titleName", titleName);
					startActivityForResult(intent, REQUESTCODE_IMG);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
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
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Any other request code is ignored; RESULT_OK reloads, anything else only logs.
		if (requestCode == BusinessYouHuiQuanActivity.REQUESTCODE_IMG) {
			if (resultCode == RESULT_OK) {
				showProgress();
				HttpInterface.PostCoupon(mActivity, mHandler, 1, 70, "LIST", "", "", "", "", "", "", "", "", "");
			} else {
				Log.d("calceled", "取消");
			}
		}
	}
	
	}
