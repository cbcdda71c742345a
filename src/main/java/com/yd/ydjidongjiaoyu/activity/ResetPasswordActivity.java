/*
 * Requests a server-generated password for an account. The user enters an account name plus a
 * mobile number or email, and the "sate" intent extra picks the type sent: "0" gives COMPANY, "1"
 * gives STORE. onClick validates the input and calls HttpInterface.resetPassword with request code
 * 36. myHandleMessage turns the reply's State and Message into a toast and disables the button
 * once the server reports success.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private ResetPasswordActivity mActivity;
	private Button back_btn;
	private EditText fdcount;
	private EditText phone_email;
	private Button hh_code;
	private String mSate; // 0 企业 1门店
	private String fdcount_text, phone_email_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mSate = getIntent().getStringExtra("sate");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			finish();
			break;
		case R.id.hh_code:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// Values are not trimmed, so surrounding spaces are kept as typed and reach the mobile
			// and email checks.
			fdcount_text = fdcount.getText().toString();
			phone_email_text = phone_email.getText().toString();

			// 账号空验证
			if (fdcount_text == null || fdcount_text.length() <= 0) {
				makeToast("请输入账号");
				return;
			} else if ((!MyUtil.isMobileNO(phone_email_text))
					&& (!MyUtil.isEmail(phone_email_text))) {
				makeToast("请输入正确的手机号码或邮箱！");
				return;
			} else if (MyUtil.isMobileNO(phone_email_text)) {

				if (mSate.equals("0")) {
					HttpInterface
							.resetPassword(mActivity, mHandler, 0, 36,
									fdcount_text, phone_email_text, "",
									"COMPANY");
				} else if (mSate.equals("1")) {
					HttpInterface.resetPassword(mActivity, mHandler, 0, 36,
							fdcount_text, phone_email_text, "", "STORE");
				}
			} else if (MyUtil.isEmail(phone_email_text)) {
				if (mSate.equals("0")) {
					HttpInterface
							.resetPassword(mActivity, mHandler, 0, 36,
									fdcount_text, "", phone_email_text,
									"COMPANY");
				} else if (mSate.equals("1")) {
					HttpInterface.resetPassword(mActivity, mHandler, 0, 36,
							fdcount_text, "", phone_email_text, "STORE");
				}
			}

			break;
		}
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// The base handler has already seen the message, and an empty or missing body here only
		// hides the progress dialog.
		String content = msg.getData().getString("msg");
		if (content == null || content.equals("")) {
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 36:
			try {
				JSONObject obj = new JSONObject(content);
				String state = obj.getString("State");
				String message = obj.getString("Message");

				// Success needs both State "0" and Message "OK", and the button is then disabled
				// so the request cannot be repeated from this screen. State "106" means the phone
				// or email does not match the account. The failing branches hide the progress
				// dialog.
				if ("0".equals(state) && "OK".equals(message)) {
					hh_code.setEnabled(false);
					makeToast("服务器已发送随机密码");

				} else if ("106".equals(state)) {
					Toast.makeText(mActivity, "手机号或邮箱与账号信息不一致",
							Toast.LENGTH_LONG).show();
					closeProgress();
				} else {
					Toast.makeText(mActivity, "获取失败!", Toast.LENGTH_LONG)
							.show();
					closeProgress();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		}
	}

	@Override
	protected void initUI() {
		back_btn = (Button) findViewById(R.id.back_btn);
		fdcount = (EditText) findViewById(R.id.fdcount);
		phone_email = (EditText) findViewById(R.id.phone_email);
		hh_code = (Button) findViewById(R.id.hh_code);
		back_btn.setOnClickListener(this);
		hh_code.setOnClickListener(this);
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
		return R.layout.resetpassword_activity;
	}

}
