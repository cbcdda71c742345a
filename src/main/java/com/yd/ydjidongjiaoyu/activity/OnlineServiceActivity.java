/*
 * Shows a customer-service message list for one navigation entry and lets the user post a new
 * message to it. initUI reads the section name, the navigation list and the current entry from the
 * launching intent, colors the send button, and shows a navigation grid unless the app style is
 * "2" or there is only one entry. onCreate requests the list through mHandler. myHandleMessage
 * rebuilds the adapter data on what 1 and handles the post reply on what 28, reloading the list
 * after a success. onClick posts the trimmed input together with the current user's profile, or
 * with visitor defaults.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.adapter.OnlineServiceAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.OnLineServiceBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 *类说明:在线客服
 */
public class OnlineServiceActivity extends BaseActivity implements View.OnClickListener{
	OnlineServiceActivity mActivity;
	int currentPage = 1;
	OnlineServiceAdapter mAdapter;
	ListView mListView;
	TextView headTitleTv;
	GridView gd;
	String titleName;
	Button sendBtn;
	EditText inputEdit;
	TextView backBtn;
	String userName;
	String telno;
	String mobile;
	String email;
	/**
	 * Filled from the intent's "data" extra in initUI, which replaces this empty list.
	 */
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();//导航菜单数据源
	/**
	 * The entry whose id is sent both when loading the list and when posting a message.
	 */
	CustomerNavigationBean currentNavigaiton;
	String bid_N;
	
	/**
	 * Kept as fields, so a reply lacking State or Message is judged with the value from the
	 * previous reply.
	 */
	String state = "";
	String message = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		initUI();
		mAdapter = new OnlineServiceAdapter(this);
		mListView.setAdapter(mAdapter);
		showProgress();
		// Uses mListView and currentNavigaiton, which initUI assigns, so both must be set before
		// this point; the progress shown here is closed in myHandleMessage.
		mAdapter.getOnlineServiceList(mHandler, 1, 1, currentNavigaiton.getId_N(), currentPage, 10);
	}

	@Override
	protected void initUI() {
		mListView = (ListView) findViewById(R.id.listview);
		((TextView)findViewById(R.id.head_title)).setText("客服");
		
		sendBtn = (Button) findViewById(R.id.send);
		String colorStr = YidongApplication.App.getColor();
		// Takes the last seven characters of the color string; a string shorter than seven throws
		// StringIndexOutOfBoundsException.
		String ccolor = colorStr.substring(colorStr.length() - 7, colorStr.length());
		sendBtn.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
		
		inputEdit = (EditText) findViewById(R.id.input);
		
		sendBtn.setOnClickListener(this);
		titleName = getIntent().getExtras().getString("name");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		// With no current entry passed in, the first navigation entry becomes current and is
		// marked clicked; an empty list throws here.
		if(currentNavigaiton==null){
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		 gd = (GridView) findViewById(R.id.gd);
		 RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);
			headTitleTv =  (TextView) findViewById(R.id.head_title);
			mListView = (ListView) findViewById(R.id.listview);
			headTitleTv.setText(titleName);
			 backBtn = (TextView) findViewById(R.id.back);
			 backBtn.setOnClickListener(this);
		  if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
				lr.setVisibility(View.GONE);
		  }else{
				lr.setVisibility(View.VISIBLE);
				NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler, this, navigationDatas,titleName);
				gd.setAdapter(ngd);
				setListViewWidthBasedOnChildren(gd);
		  }
		// A single entry hides the grid even for styles that built it above.
		if(navigationDatas.size()==1){
			lr.setVisibility(View.GONE);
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
		return R.layout.activity_online_service;
	}
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// An empty reply shows its empty text as a toast, closes the progress and skips both
		// result cases.
		if(content.equals("")){
			makeToast(content);
	    	closeProgress();
	    	return;
		}
		switch (msg.what) {
		case 1:
			closeProgress();
			JSONArray array;
			try {
				array = new JSONArray(content);
				// The old rows are cleared before parsing, so an empty array leaves the list empty
				// and only shows a toast.
				mAdapter.mDatas.clear();
				if (array.length() > 0) {
					for(int i=0;i<array.length();i++){
						JSONObject itemObj = array.getJSONObject(i);
						OnLineServiceBean bean = (OnLineServiceBean) new JsonObjectParse(itemObj.toString(),OnLineServiceBean.class).getObj();
						mAdapter.mDatas.add(bean);
					}
					mAdapter.notifyDataSetChanged();
				}else{
					makeToast("暂无数据!");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 28:
			try {
				JSONObject obj = new JSONObject(content );
				if(obj.has("State")){
					state = obj.getString("State");
				}
				if(obj.has("Message")){
					message = obj.getString("Message");
				}
				
				// Only State "0" with Message "OK" counts as success; "107" with "Record Is Exist"
				// and every other combination show the same failure toast.
				if (state.equals("0") && message.equals("OK")) {
					makeToast("操作成功!");
					inputEdit.setText("");
					// Reloads the same page so the posted message appears; the returned list is
					// handled in case 1.
					mAdapter.getOnlineServiceList(mHandler, 1, 1, currentNavigaiton.getId_N(), currentPage, 10);
					
				} else if(state.equals("107") && message.equals("Record Is Exist")) {
					makeToast("操作失败!");
				}else{
					makeToast("操作失败!");
				}
				closeProgress(); 
				
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
				closeProgress();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back://返回按钮
			// Without a network the back button only shows a toast and the screen stays open.
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else{
				finish();
			}
			break;
		case R.id.send://发送
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else{
				String content = inputEdit.getText().toString().trim();
				if(content==null || content.length()<=0){
					makeToast("请输入内容...");
				}else {
					if(mAdapter.mDatas!=null && mAdapter.mDatas.size()>0){
						OnLineServiceBean bean = mAdapter.mDatas.get(0);
						
					}
					// Messages are posted under the currently selected navigation entry.
					bid_N = currentNavigaiton.getId_N();
					if(YidongApplication.App.getCurrentBean()!=null){
						userName = YidongApplication.App.getCurrentBean().getTruename();
						telno = YidongApplication.App.getCurrentBean().getPhone();
						mobile = YidongApplication.App.getCurrentBean().getPhone();
						email = YidongApplication.App.getCurrentBean().getEmail();
						// A profile value that is null, empty or the literal text "null" is
						// replaced by a visitor default; the same rule is applied to the phone,
						// mobile and email below.
						if(userName!=null && userName.length()>0 ){
							if(userName.equals("null")){
								userName = "游客";
							}
						}else{
							userName = "游客";
						}
						if(telno!=null && telno.length()>0 ){
							if(telno.equals("null")){
								telno = "123321123321";
							}
						}else{
							telno = "123321123321";
						}
						if(mobile!=null && mobile.length()>0 ){
							if(mobile.equals("null")){
								mobile = "123321123321";
							}
						}else{
							mobile = "123321123321";
						}
						if(email!=null && email.length()>0 ){
							if(email.equals("null")){
								email = "visitor@mail.example";
							}
						}else{
							email = "visitor@mail.example";
						}
					}else{
						userName = "游客";
						telno = "123321123321";
						mobile = "123321123321";
						email = "visitor@mail.example";
					}
					showProgress();
					// Uses what 28, so the server's reply is handled by case 28 in
					// myHandleMessage.
					HttpInterface.addFeddPost(mActivity, mHandler, 0, 28, userName, telno, mobile, email, content, bid_N);
				}
				
				
			}
			break;
		default:
			break;
		}
		
	}

}
