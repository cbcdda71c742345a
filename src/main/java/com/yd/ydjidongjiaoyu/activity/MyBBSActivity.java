/*
 * Shows one forum user's page with three tab areas: their new posts, their replies (only when the
 * "sate" extra is "0"), and a profile card. onCreate sends two requests through HttpInterface, and
 * the JSON answers come back to myHandleMessage on mHandler. In that method, what 1 fills the
 * lists held by both adapters, what 74 fills the profile views and stores adsBean, and what 15
 * reports a like result. The letter button uses adsBean to open ChatActivity through toChat, and
 * sendText sends a text message through EMChatManager.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydchatui.DemoApplication;
import com.yd.ydchatui.activity.ChatActivity;
import com.yd.ydjidongjiaoyu.adapter.MyBBSGroupAdapter;
import com.yd.ydjidongjiaoyu.adapter.MyInvitationAdapter;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.beans.UserBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.FadingScrollView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBBSActivity extends BaseActivity implements View.OnClickListener{
	private ListView mListview,mLv;
	private ScrollView mScrollview;
	private FadingScrollView fadingScrollView;
	private ImageView mBack,mTop,mHook,mTheletter;
	private TextView mName,tv,text1,text4,mSaid,mSex,mCity,mTime,mSynopsis;
	private RelativeLayout mLayout;
	private MyInvitationAdapter mAdapter;
	private View inflate4;
	private String mUid,mSate;
	private EMConversation conversation;
	/**
	 * Compared with the request code in onActivityResult to decide whether the post lists are
	 * requested again.
	 */
	private static final int REQUEST_CODE = 0;
	private MyBBSGroupAdapter groupAdapter;
	private MyBBSActivity mActivity;
	/**
	 * Set from the what 74 response. It stays null until that arrives, so onClick checks it before
	 * opening a chat.
	 */
	private UserBean adsBean;
	/**
	 * Public getter and setter let other code set this value. Here it is only read, for the log
	 * line in case 15.
	 */
	private int dianZanImg = 0;
	
	
	


	public int getDianZanImg() {
		return dianZanImg;
	}

	public void setDianZanImg(int dianZanImg) {
		this.dianZanImg = dianZanImg;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
		// Both extras must be present, since mSate is compared with equals without a null check.
		// Only "0" adds the replies tab and its list.
		mUid=getIntent().getStringExtra("uid");
		mSate=getIntent().getStringExtra("sate");
		showProgress();
		getDate();
		// Both adapters receive mHandler, the same handler whose messages reach myHandleMessage.
		mAdapter = new MyInvitationAdapter(mActivity,mHandler, null);
		groupAdapter = new MyBBSGroupAdapter(mActivity,mHandler, null);
		TabHost mTab = (TabHost) findViewById(R.id.tabhost); 
		TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		mTab.setup(); 
		LayoutInflater mInflater=LayoutInflater.from(this);
		View inflate1 = mInflater.inflate(R.layout.bbs_fragment, mTab.getTabContentView());
		View inflate2 = mInflater.inflate(R.layout.bbs_data_fragment, mTab.getTabContentView());
		// When sate is not "0", inflate4 and mLv stay null, and later code only touches them under
		// the same check.
		if (mSate.equals("0")) {
			inflate4 = mInflater.inflate(R.layout.bbs_means_fragment, mTab.getTabContentView());
		}
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tab_style, null);
		text1 = (TextView) linearLayout.findViewById(R.id.tab_label);
		LinearLayout linearLayout2 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tab_style, null);
		((TextView) linearLayout2.findViewById(R.id.tab_label)).setText("个人资料");
		LinearLayout linearLayout4 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tab_style, null);
		text4 = (TextView) linearLayout4.findViewById(R.id.tab_label);
		// Tabs are added in this order: posts ("tab1"), then replies if sate is "0", then the
		// profile under "tab4". text1 and text4 label the first two and get their counts in case
		// 1.
		mTab.addTab(mTab.newTabSpec("tab1").setIndicator(linearLayout).setContent(R.id.homepage1));
		if (mSate.equals("0")) {
			mTab.addTab(mTab.newTabSpec("tab2").setIndicator(linearLayout4).setContent(R.id.homepage4));
		}
		mTab.addTab(mTab.newTabSpec("tab4").setIndicator(linearLayout2).setContent(R.id.homepage2));
		mListview = (ListView) inflate1.findViewById(R.id.listview);
		if (mSate.equals("0")) {
			mLv = (ListView) inflate4.findViewById(R.id.lv);
			mLv .setAdapter(mAdapter);
		}
		mListview.setAdapter(groupAdapter);
		mSaid= (TextView) inflate2.findViewById(R.id.tv_name);
		mSex= (TextView)inflate2.findViewById(R.id.tv_sex);
		mCity= (TextView)inflate2.findViewById(R.id.tv_city);
		mTime= (TextView) inflate2.findViewById(R.id.tv_time);
		mSynopsis=(TextView)inflate2.findViewById(R.id.tv_synopsis);
	}
	
	// Requests the user's profile (answered with what 74) and post lists (answered with what 1)
	private void getDate(){
		HttpInterface.getGroupsUserinfo(mActivity, mHandler, 1, 74, mUid);
		HttpInterface.getMyInviton(mActivity, mHandler, 1, 1, mUid);
	}

	@Override
	protected void initUI() {
		
		mBack=(ImageView) findViewById(R.id.bbs_return);
		mBack.setOnClickListener(this);
		mTop=(ImageView) findViewById(R.id.bbs_tx);
		mName=(TextView) findViewById(R.id.name);
	    mHook=(ImageView) findViewById(R.id.bbs_hook);
		mTheletter=(ImageView)findViewById(R.id.bbs_theletter);
		mTheletter.setOnClickListener(this);
	}
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		// A missing or empty "msg" payload skips every case and only dismisses the progress
		// indicator.
		if(content!=null&&!content.equals("")){
		switch (msg.what) {
		case 1:
			closeProgress();
			try {
				JSONObject hos = new JSONObject(content);
				// Both adapters' mDatas lists are referenced through the class, so clearing them
				// here makes a repeated response replace the rows instead of appending. A missing
				// RELIST or NEWLIST key throws JSONException, which leaves both lists empty.
				MyInvitationAdapter.mDatas.clear();
				MyBBSGroupAdapter.mDatas.clear();
				JSONArray json = hos.getJSONArray("RELIST");
				// RELIST fills the reply adapter and its tab label. For example, 3 items give
				// "回帖(3)" and three rows.
				if (json.length() > 0) {
					text4.setText("回帖("+json.length()+")");
					for (int i = 0; i < json.length(); i++) {
						JSONObject jsonObject = json.getJSONObject(i);
						GroupListBean bean=(GroupListBean) new JsonObjectParse(jsonObject.toString(), GroupListBean.class).getObj();
						MyInvitationAdapter.mDatas.add(bean);
						mAdapter.notifyDataSetChanged();
						mListview.setVisibility(View.VISIBLE);
					}
				}else {
					// Notifying even when the array is empty makes the list redraw after the clear
					// above.
					mAdapter.notifyDataSetChanged();
					text4.setText("回帖(0)");
				}
				// NEWLIST fills the post adapter in the same way and labels the first tab, for
				// example "发帖(5)".
				JSONArray json1 = hos.getJSONArray("NEWLIST");
				if (json1.length() > 0) {
					text1.setText("发帖("+json1.length()+")");
					for (int i = 0; i < json1.length(); i++) {
						JSONObject jsonObject2 = json1.getJSONObject(i);
						GroupListBean bean1=(GroupListBean) new JsonObjectParse(jsonObject2.toString(), GroupListBean.class).getObj();
						MyBBSGroupAdapter.mDatas.add(bean1);
						groupAdapter.notifyDataSetChanged();

					}
				}else {
					text1.setText("发帖(0)");
					groupAdapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 15:
			try {
				JSONObject obj1 = new JSONObject(content);
				String state = "";
				String message = "";
				// Missing keys leave state and message as "", which matches neither branch, so no
				// toast appears. Only the exact pairs "0"/"OK" and "107"/"Record Is Exist" produce
				// feedback.
				if (obj1.has("State")) {
					state = obj1.getString("State");
				}
				if (obj1.has("Message")) {
					message = obj1.getString("Message");
				}
				if (state.equals("0") && message.equals("OK")) {
					makeToast("点赞成功...");
				}else if (state.equals("107")&&message.equals("Record Is Exist")) {
					makeToast("已点赞过..");
				}
				Log.w("imgIndex",getDianZanImg()+"");
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
				closeProgress();
			}
			break;
		case 74:
			try {
				JSONObject array = new JSONObject(content);
				// State "106" closes the page after a toast. Any other response is parsed as a
				// UserBean.
				if (array.has("State")&&array.getString("State").equals("106")) {
					makeToast("没有通讯注册或无效号码");
					finish();
				}else{
				adsBean=(UserBean) new JsonObjectParse(array.toString(), UserBean.class).getObj();
				mName.setText(adsBean.getTruename());
				// mHook is shown only when the bean's state is "1". Nothing here hides it again.
				if (adsBean.getState().equals("1")) {
					mHook.setVisibility(View.VISIBLE);
				}
				mSaid.setText(adsBean.getTruename());
				// Each empty profile field is replaced with fixed placeholder text: gender,
				// address, creation date and content.
				if (!adsBean.getGender().equals("")) {
					mSex.setText(adsBean.getGender());
				} else {
					mSex.setText("保密");
				}
				if (!adsBean.getAddress().equals("")) {
					mCity.setText(adsBean.getAddress());
				} else {
					mCity.setText("此火星用户地址不祥");
				}
				if (!adsBean.getCreatedate().equals("")) {
					mTime.setText(adsBean.getCreatedate());
				} else {
					mTime.setText("此火星用户注册日期不祥");
				}
				if (!adsBean.getContent().equals("")) {
					mSynopsis.setText(adsBean.getContent());
				}else {
					mSynopsis.setText("此人有点懒，没留下信息");
				}
				
				AsyncImageLoader loader = YidongApplication.AsyncImageLoader;
				// Loads the face image into mTop through the static ShowView method.
				AsyncImageLoader.ShowView(adsBean.getFace(), mTop);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		default:
			break;
		}
		}else {
			closeProgress();
		}
	}
	
	
	@Override
	protected int getTitleType() {
		return 0;
	}
	@Override
	protected int getTitleLayout() {
		return 0;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.bbs_activity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bbs_return:
			// Both buttons first check the network. When offline, even the back button only shows
			// a toast and keeps the page open.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			}else {
				finish();
			}
			break;
		case R.id.bbs_theletter:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			}else {
				// The signed-in user needs a non-empty phone, otherwise BindingPhone is opened. A
				// chat starts only once the profile response has set adsBean, and chatType 1 is
				// passed.
				if (YidongApplication.App.getCurrentBean().getPhone().equals("")) {
					makeToast("请先绑定手机号码");
					Intent intent=new Intent(mActivity,BindingPhone.class);
					startActivity(intent);
				}else if (adsBean != null) {
					toChat(1, adsBean.getPhone());
				}
			}
			
			break;

		default:
			break;
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK. Only the post lists (what 1) are requested again; the profile
		// is not reloaded.
		if (requestCode==REQUEST_CODE&&resultCode==-1) {
			HttpInterface.getMyInviton(mActivity, mHandler, 1, 1, mUid);
		}
	}
	/**
	 * Builds a dialog with a fixed greeting. "发送" passes it to sendText, and any exception becomes
	 * a toast. "取消" does nothing beyond closing the dialog.
	 */
	private void toChatDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("消息--和" + adsBean.getPhone() + "打招呼");
		alertDialog.setMessage("靓女你好啊!");
		alertDialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		alertDialog.setPositiveButton("发送",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						try {
							sendText(adsBean.getPhone(), "靓女你好啊!");
						} catch (Exception e) {
							makeToast("用户没有注册即时通讯，或者已被删除");
						}
					}
				});
		alertDialog.show();
	}
	public void toChat(int chatType, String userId) {
		// When the chat login name or password is null, the method does nothing.
		if (DemoApplication.getInstance().getUserName() == null
				|| DemoApplication.getInstance().getPassword() == null) {

		} else {
			// The self-chat check compares adsBean's phone, not the userId argument, with the chat
			// login name. Opening ChatActivity also finishes this page.
			if (adsBean.getPhone().equals(
					DemoApplication.getInstance().getUserName())) {
				makeToast("不能和自己聊天");
			} else {
				Intent intent = new Intent(mActivity, ChatActivity.class);
				intent.putExtra("chatType", chatType);
				intent.putExtra("userId", userId);
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoom_out);
				finish();
			}
		}

	}
	public void sendText(String toChatUsername, String content) {

		// Gets the single-chat conversation for the recipient by username.
		conversation = EMChatManager.getInstance().getConversationByType(
				toChatUsername, EMConversation.EMConversationType.Chat);

		// Empty text sends nothing and leaves the progress state unchanged.
		if (content.length() > 0) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			TextMessageBody txtBody = new TextMessageBody(content);
			message.addBody(txtBody);
			message.setReceipt(toChatUsername);
			// The message goes into the local conversation before sending, so it is there whether
			// or not delivery succeeds.
			conversation.addMessage(message);
			// Success and error both only log and dismiss the progress indicator; the user sees no
			// failure message.
			EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
				@Override
				public void onSuccess() {
					Log.w("success", "发送成功");
					closeProgress();
				}

				@Override
				public void onProgress(int arg0, String arg1) {

				}

				@Override
				public void onError(int arg0, String arg1) {
					Log.w("eror", "发送失败");
					closeProgress();
				}
			});
		}
	}
}
