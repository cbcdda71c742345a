/*
 * Second registration step, where the user enters the verification code sent to the phone number
 * carried in the RegCodeBean from the first step. A 60-second TimeCount starts in onCreate and
 * keeps the resend button disabled while it ticks. Pressing resend starts it again and sends
 * request 49, whose successful reply replaces the bean. Pressing next sends the typed code with
 * request 50; a State of 0 forwards the bean to RegSetPwdActivity and closes this screen. Replies
 * arrive through mHandler, which passes each message to myHandleMessage.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @说明 注册界面第二个界面
 */
public class NewRegister2Activity extends Activity implements View.OnClickListener {
	private Button bt_back, bt_continu;
	private TextView tv_next;
	private EditText et_tel_pwd;
	private NewRegister2Activity mActivity;
	private RegCodeBean bean;
	private TimeCount timec;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		mActivity = this;
		Log.d("ACTIVITY", "NewRegisterActivity");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_new_register2);
		// The previous step must pass a RegCodeBean under "bean"; its phone number is used by both
		// requests below.
		bean = (RegCodeBean) getIntent().getExtras().getSerializable("bean");
		initUI();
		// 60000 ms in 1000 ms steps, so the resend button shows the whole seconds left, counting
		// down from about 60.
		timec=new TimeCount(60000,1000);
		timec.start();
		initBG();
	}
/**
 * 设置背景图片
 */
	private void initBG(){
		LinearLayout ll1=(LinearLayout)findViewById(R.id.ll1);
		// The background is chosen by comparing the access_id string resource with two fixed
		// values; any other value leaves the layout's own background.
		if(getResources().getString(R.string.access_id).equals("53803536")){
			ll1.setBackgroundResource(R.drawable.login_bg2);
		}else if(getResources().getString(R.string.access_id).equals("38323081")){
			ll1.setBackgroundResource(R.drawable.login_bg);
		}
	}
	
	private void initUI() {
		RelativeLayout rl_login_head=(RelativeLayout)findViewById(R.id.login_head);
		// The header and the continue button take the application's colour string;
		// Color.parseColor throws IllegalArgumentException if the string is not a valid colour.
		rl_login_head.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
		bt_back = (Button) findViewById(R.id.back);
		tv_next = (TextView) findViewById(R.id.next);
		bt_continu = (Button) findViewById(R.id.continu);
		bt_continu.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
		bt_continu.setTextColor(getResources().getColor(R.color.white));
		et_tel_pwd = (EditText) findViewById(R.id.tel_pwd);
		bt_back.setOnClickListener(this);
		tv_next.setOnClickListener(this);
		bt_continu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.next:
			String str_code=et_tel_pwd.getText().toString();
			// The code is sent exactly as typed, with no length or emptiness check here; 50 is the
			// what code matched in myHandleMessage.
			HttpInterface.getReg_VCode(mActivity, mHandler, 0, 50, bean.getPhone(), str_code);

			break;
		case R.id.continu:
			timec.start();
			HttpInterface.getReg_Phone(mActivity, mHandler, bean.getPhone(), 0,
					49);
			break;
		}
	}

	// 消息处理
	protected void myHandleMessage(Message msg) {
		String content = msg.getData().getString("msg");
		// Any content other than the empty string, null included, goes on to the switch.
		if (content==null||!content.equals("")) {
			switch (msg.what) {
			case 49:
				try {
					JSONObject jsonObject = new JSONObject(content);
					String State = jsonObject.getString("State");
					if (State.equals("0")) {
						JsonObjectParse oj = new JsonObjectParse(
								jsonObject.toString(), RegCodeBean.class);
						// On success the reply replaces the bean, so the bean forwarded after
						// verification comes from the latest resend.
						bean = (RegCodeBean) oj.getObj();

						Toast.makeText(mActivity, "验证码已经重新发送", Toast.LENGTH_LONG).show();
					} else {
						
						Toast.makeText(mActivity, "已经注册的手机号", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 50:
				try {
					JSONObject userjson = new JSONObject(content);
					String userName = userjson.getString("State");
					if (userName.equals("0")) {
						Intent intets = new Intent(mActivity,
								RegSetPwdActivity.class);
						Bundle bs = new Bundle();
						bs.putSerializable("bean", bean);
						intets.putExtras(bs);
						startActivity(intets);
						overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
						// finish() removes this step, so pressing back on the password screen does
						// not return here.
						finish();
					} else {
						Toast.makeText(mActivity, "验证失败", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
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
	/**
	 * 1分钟计时类
	 * 
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			bt_continu.setClickable(true);
			bt_continu.setText("重新验证");
			bt_continu.setTextColor(getResources().getColor(R.color.bblack));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick disables the button and shows the whole seconds left; for example, 45300
			// ms left shows 45.
			bt_continu.setClickable(false);
			bt_continu.setText("重新验证" + "(" + millisUntilFinished / 1000
					+ "秒" + ")");
			bt_continu.setTextColor(getResources().getColor(R.color.text_color));
		}
	}
}
