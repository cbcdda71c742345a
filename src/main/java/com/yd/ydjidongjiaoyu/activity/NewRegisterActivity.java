/*
 * First registration step, where the user enters a phone number and an optional invitation code.
 * When the network is up and MyUtil.isMobileNO accepts the number, "next" sends request 49 to
 * register the phone. On success the reply becomes the RegCodeBean and Tag switches to 1. Then
 * either request 65 submits the invitation code or, with no code, the flow moves on to
 * NewRegister2Activity. Replies reach myHandleMessage through mHandler.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.RegCodeBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @说明 注册界面
 */
public class NewRegisterActivity extends Activity implements View.OnClickListener {
	private Button bt_back;// 返回按钮
	private TextView tv_next;// 下一步按钮
	private EditText et_tel, yaoyuecard;// 手机号和邀约码输入框
	private NewRegisterActivity mActivity;
	private RegCodeBean bean;
	/**
	 * Values read at the last "next" press; the 49 handler reads card to decide whether the
	 * invitation request is needed.
	 */
	private String card, tel;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		mActivity = this;
		Log.d("ACTIVITY", "NewRegisterActivity");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_new_register);
		initUI();
		initBG();
	}
/**
 * 设置背景图片
 */
	private void initBG() {
		LinearLayout ll1=(LinearLayout)findViewById(R.id.ll1);
		if(getResources().getString(R.string.access_id).equals("53803536")){
			ll1.setBackgroundResource(R.drawable.login_bg2);
		}else if(getResources().getString(R.string.access_id).equals("38323081")){
			ll1.setBackgroundResource(R.drawable.login_bg);
		}
		

	}

	private void initUI() {
		yaoyuecard = (EditText) findViewById(R.id.yaoyuecard);
		RelativeLayout rl_login_head=(RelativeLayout)findViewById(R.id.login_head);
		rl_login_head.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
		bt_back = (Button) findViewById(R.id.back);
		tv_next = (TextView) findViewById(R.id.next);
		et_tel = (EditText) findViewById(R.id.tel_number);
		bt_back.setOnClickListener(this);
		tv_next.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else{
				finish();
			}
			break;

		case R.id.next:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else{
				card = yaoyuecard.getText().toString();
				// 电话号码
				tel = et_tel.getText().toString();
				//判断传入的手机号码是否为正确
				boolean b = MyUtil.isMobileNO(tel);
				if (b) {
					// Tag 0 means the phone has not been registered on this screen yet. Once 49
					// succeeds it becomes 1, so a retry after a rejected invitation code only
					// resends 65 with the current number and code.
					if (Tag == 0) {
						HttpInterface.getReg_Phone(mActivity, mHandler, tel, 0,49);
					} else {
						HttpInterface.postYaoYue(mActivity, mHandler, 1,65, "AddInvite", tel, card);
					}
				} else {
					Toast.makeText(NewRegisterActivity.this, "请输入有效的电话号码",Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
	}

	private void makeToast(String string) {
		Toast.makeText(mActivity, string, Toast.LENGTH_LONG).show();
	}

	/**
	 * Set to 1 only in the 49 success branch and never reset in this class.
	 */
	private int Tag = 0;

	// 消息处理
	protected void myHandleMessage(Message msg) {
		String content = msg.getData().getString("msg");
		if (content==null||!content.equals("")) {
			switch (msg.what) {
			case 49:
				try {
					JSONObject jsonObject = new JSONObject(content);
					String State = jsonObject.getString("State");
					if (State.equals("0")) {
						JsonObjectParse oj = new JsonObjectParse(
								jsonObject.toString(), RegCodeBean.class);
						bean = (RegCodeBean) oj.getObj();
						Tag = 1;
						// An empty invitation field skips request 65 and goes straight to the
						// code-entry step.
						if (card != null && card.length() > 0) {
							HttpInterface.postYaoYue(mActivity, mHandler, 1,
									65, "AddInvite", tel, card);
						} else {
							Intent intent = new Intent(mActivity,
									NewRegister2Activity.class);
							Bundle b = new Bundle();
							b.putSerializable("bean", bean);
							intent.putExtras(b);
							startActivity(intent);
							overridePendingTransition(R.anim.zoomin,
									R.anim.zoomout);
							finish();
						}
					} else {
						Toast.makeText(NewRegisterActivity.this, "账号已经注册", Toast.LENGTH_LONG).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 65:
				try {
					JSONObject json = new JSONObject(content);
					// This reply is read from "status" with "1" as the success value, unlike the
					// "State" field and "0" value used for request 49.
					String state = json.getString("status");
					if (state.equals("1")) {
						//修改记录的手机号
						YidongApplication.App.setUserName(et_tel.getText().toString());
						Intent intent = new Intent(mActivity,
								NewRegister2Activity.class);
						Bundle b = new Bundle();
						// bean is the one from the earlier 49 reply; NewRegister2Activity reads it
						// from the "bean" extra.
						b.putSerializable("bean", bean);
						intent.putExtras(b);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin,
								R.anim.zoomout);
						finish();
					} else {
						Toast.makeText(mActivity,
								"邀约码无效，请重新填写邀约码~", 1).show();
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				break;
			}
		}
	}

	// 必须得到一个Handle对象
	public Handler mHandler = new Handler() {
		// 接收到消息之后
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// 对消息进行处理
			myHandleMessage(msg);
		};
	};
}
