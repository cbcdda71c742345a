/*
 * Lists the user's appointments in a ListView. initUI finds the views and hides the "insert"
 * button, and onCreate fills the title from the "titleName" extra and attaches the adapter.
 * onCreate then requests the data through HttpInterface.getMyAppointment with what 1.
 * myHandleMessage parses the JSON array into MyAppointmentBeans stored in the adapter's static
 * mDatas list. An empty result swaps the list for a default text.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.MyAppointmentAdapter;
import com.yd.ydjidongjiaoyu.beans.MyAppointmentBeans;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAppointmentActivity extends BaseActivity implements View.OnClickListener{
	private TextView head_title;
	private MyAppointmentActivity mActivity;
	private ListView mListview;
	private TextView defaultTv;
	private MyAppointmentAdapter mAdapter;
	private String titleName;
	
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
		// The lines after this call use head_title and mListview, which initUI sets. They rely on
		// initUI having run during the super call.
		super.onCreate(savedInstanceState);
		mActivity = this;
		titleName = getIntent().getStringExtra("titleName");
		head_title.setText(titleName);
		mAdapter = new MyAppointmentAdapter(mActivity);
		mListview.setAdapter(mAdapter);
		HttpInterface.getMyAppointment(mActivity, mHandler, 1, 1,"");
	}

	@Override
	protected void initUI() {
		TextView textView = (TextView) findViewById(R.id.insert);
		textView.setVisibility(View.GONE);
		TextView back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		head_title = (TextView) findViewById(R.id.head_title);
		mListview = (ListView) findViewById(R.id.listview);
		defaultTv = (TextView) findViewById(R.id.default_tv);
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
		// A missing or empty reply only closes the progress indicator. The list keeps whatever it
		// showed before.
		if(content == null || content.equals("")){
			closeProgress();
		}else {
			switch (msg.what) {
			case 1:
				try {
					JSONArray array = new JSONArray(content);
					// Clearing the shared list first means each reply replaces the earlier entries
					// instead of adding to them.
					MyAppointmentAdapter.mDatas.clear();
					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject jsonObject = array.getJSONObject(i);
							JsonObjectParse p = new JsonObjectParse(jsonObject.toString(), MyAppointmentBeans.class);
							MyAppointmentBeans objBeans = (MyAppointmentBeans) p.getObj();
							MyAppointmentAdapter.mDatas.add(objBeans);
							// Runs once per parsed item, so for a reply of 3 items the adapter is
							// notified 3 times.
							mAdapter.notifyDataSetChanged();
						}
					}else {
						// With zero items the list is hidden and the default text is shown in its
						// place.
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
		}
		
	}
}
