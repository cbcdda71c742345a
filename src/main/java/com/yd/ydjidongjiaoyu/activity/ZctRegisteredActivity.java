/*
 * Runs the first step of phone registration: the user enters a mobile number, asks for a
 * verification code and then types it in. Pressing next sends getReg_Phone with request code 49.
 * mHandler forwards each reply to myHandleMessage, which on success stores the returned
 * RegCodeBean in bean and starts the 60-second TimeCount that locks the next button. Pressing
 * submit compares the typed code with bean's VCode on the device, opens RegSetPwdActivity with
 * bean on a match, and then reports the code with request code 50. Until a code reply has filled
 * bean, submit only shows a toast.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.RegCodeBean;
import com.yd.ydjidongjiaoyu.beans.VCodeBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ZctRegisteredActivity extends Activity implements
		android.view.View.OnClickListener {
	private EditText et_code, et_tel;
	private Button tv_next;
	private ZctRegisteredActivity mActivity;
	private int Tag = 0;
	private String Code;// 输入的验证码
	private String tel;
	private Button back;
	private TimeCount timec;
	/**
	 * bean is filled from the reply to request 49 and stays null until then, which stops submit
	 * from going on.
	 */
	private RegCodeBean bean;
	private Button bt_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		Log.w("mActivity", mActivity.getClass().getName());
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registered_page);// 引入布局文件
		initUI();// 初始化控件
		// The timer counts 60000 ms in 1000 ms steps; it is created here but started only when a
		// code request succeeds.
		timec = new TimeCount(60000, 1000);// 这是1分钟倒计时的操作
	}


	/**
	 * 初始化控件
	 */
	private void initUI() {
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		tv_next = (Button) findViewById(R.id.next);
		et_code = (EditText) findViewById(R.id.code);
		et_tel = (EditText) findViewById(R.id.tel);
		bt_submit = (Button) findViewById(R.id.submit);
		bt_submit.setOnClickListener(this);
		tv_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back: // 返回键
			
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			finish();// 结束当前的Activity
			break;
		case R.id.next: // 获取下一步
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			tel = et_tel.getText().toString();// 获取输入的电话号码		
			// The number must pass MyUtil.isMobileNO and be exactly 11 characters long; the raw
			// text is not trimmed, so surrounding spaces fail the length check.
			if(MyUtil.isMobileNO(tel)&&tel.length()==11){
				HttpInterface.getReg_Phone(mActivity, mHandler, tel, 0, 49);
				Log.d("号码正确！！！_________________>", tel);
			}else{
				Log.d("号码不正确！_________________>", tel);
				Toast.makeText(this, "请输入有效的电话号码", Toast.LENGTH_LONG).show();
				break;
			}
			break;
		case R.id.submit:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			Code = et_code.getText().toString();// 获取输入的验证码			
			// Submit needs non-empty input and a bean holding a code, which exists only after a
			// successful reply to request 49.
			if(Code.length()>0&&bean!=null&&bean.getVCode()!=null){
				// The typed code is checked on the device against the value the server returned; a
				// mismatch clears the field but keeps bean, so another attempt can be made.
				if(Code.equals(bean.getVCode())){	
					Toast.makeText(mActivity, "验证成功", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(mActivity, RegSetPwdActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("bean", bean);
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					finish();
				}else{
					Toast.makeText(mActivity, "验证码错误,请输入正确的验证码！", Toast.LENGTH_LONG).show();
					et_code.setText("");
				}
				// This call runs after both branches, even after finish() on a match, and it sends
				// the phone and code stored in bean rather than the typed text.
				HttpInterface.getReg_VCode(mActivity, mHandler, 0, 50, bean.getPhone(), bean.getVCode());
				Log.d("提交！！！_________________>", Code);
				break;
			}else{
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
				break;
			}
		}
	}

	private void makeToast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Called for every message mHandler receives; an empty or missing body is ignored.
	 */
	protected void myHandleMessage(Message msg) {
		String content = msg.getData().getString("msg");
		if (content == null || content.equals("")) {
			return;
		}
		switch (msg.what) {
		case 49:
			try {
				JSONObject json = new JSONObject(content);
				// getString also returns a numeric State as text, so both 0 and "0" match.
				if (json.getString("State").equals("0")) {
					JsonObjectParse data = new JsonObjectParse(json.toString(),RegCodeBean.class);
					bean = (RegCodeBean) data.getObj();
					// The countdown locks the next button, so a new code cannot be requested for
					// 60 seconds.
					timec.start();// 开始倒计时
					
				}else {
					// Any State other than "0" is reported as a phone number that is already
					// registered.
					bt_submit.setBackgroundResource(R.drawable.biankuang_blue);
					Toast.makeText(mActivity, "已经注册的手机号", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// This is the reply to the code report sent on submit; on State "0" the body is parsed
		// into a VCodeBean that stays local and does not replace the bean field.
		case 50:
			try {
				JSONObject json = new JSONObject(content);
				if (json.getString("State").equals("0")) {
					JsonObjectParse data = new JsonObjectParse(json.toString(),
							VCodeBean.class);
					VCodeBean bean = (VCodeBean) data.getObj();
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 计时器
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Once the 60 seconds run out, the button is unlocked and given a retry label.
			tv_next.setClickable(true);
			tv_next.setBackgroundResource(R.drawable.biankuang_orange);// 橘黄色背景
			tv_next.setText("重新验证");
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			tv_next.setClickable(false);
			// Shows whole seconds left, e.g. 59500 ms gives "59秒"; the button is set unclickable
			// on every tick.
			tv_next.setText(millisUntilFinished / 1000 + "秒");
			tv_next.setBackgroundResource(R.drawable.biankuang_grey);// 灰色背景
		}
	}

	/**
	 * This Handler is created without a Looper, so it binds to the thread that constructs the
	 * activity and runs myHandleMessage on that thread.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			myHandleMessage(msg);
		}
	};

}
