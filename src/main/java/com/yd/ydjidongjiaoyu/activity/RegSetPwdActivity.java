/*
 * Drives the final registration step: after the user enters a password twice, it registers the
 * phone number from the incoming RegCodeBean, then logs in and opens the personal center. Clicking
 * next sends a registration request tagged 51, and its reply comes back through mHandler into
 * myHandleMessage. On success that branch starts a background chat-account creation, clears
 * RegisterApilyActivity.sp, and sends a login request tagged 1. The login reply stores the
 * password and user, joins the region chat and leaves for PersonalCenterActivity. The pwd field
 * carries the typed password from the click handler into both reply branches.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydchatui.DemoApplication;
import com.yd.ydjidongjiaoyu.beans.RegCodeBean;
import com.yd.ydjidongjiaoyu.beans.UserBean;
import com.yd.ydjidongjiaoyu.controls.ChatManager;
import com.yd.ydjidongjiaoyu.controls.ChatStateResule;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegSetPwdActivity extends Activity implements View.OnClickListener {

	private Button back;
	private TextView next, phone;
	private EditText ed_pwd, ed_pwd2;
	private String pwd;
	private RegSetPwdActivity mActivity;
	private RegCodeBean bean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reg_setpwd);
		mActivity = this;
		// Throws if the intent has no extras; the bean's phone number is used for registration,
		// login and chat, so every later step depends on it.
		bean = (RegCodeBean) getIntent().getExtras().getSerializable("bean");
		initUI();
		initBG();
	}

	private void initBG() {
		LinearLayout ll1 = (LinearLayout) this.findViewById(R.id.ll1);
		// Only two access_id values select a background; any other value leaves the layout's
		// default.
		if (getResources().getString(R.string.access_id).equals("53803536")) {
			ll1.setBackgroundResource(R.drawable.login_bg2);
		} else if (getResources().getString(R.string.access_id).equals(
				"38323081")) {
			ll1.setBackgroundResource(R.drawable.login_bg);
		}
	}

	private void initUI() {
		back = (Button) findViewById(R.id.back);
		next = (TextView) findViewById(R.id.next);
		ed_pwd = (EditText) findViewById(R.id.pwd1);
		ed_pwd2 = (EditText) findViewById(R.id.pwd2);
		phone=(TextView) findViewById(R.id.phone);
		if (bean.getPhone() != null) {
			phone.setText(bean.getPhone());
		}
		RelativeLayout login_head = (RelativeLayout) findViewById(R.id.login_head);
		login_head.setBackgroundColor(Color.parseColor(YidongApplication.App
				.getColor()));
		back.setOnClickListener(this);
		next.setOnClickListener(this);
	}

	/**
	 * Each reply carries its body under the bundle key "msg" and its request tag in msg.what; a
	 * null or empty body is dropped without closing the progress dialog.
	 */
	protected void myHandleMessage(Message msg) {
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");

		if (content == null || content.equals("")) {
			return;
		}
		JSONObject json;
		switch (msg.what) {
		case 1:
			try {
				closeProgress();
				json = new JSONObject(content);
				if (json.has("State")) {
					String state = json.getString("State");
					// State "106" is treated as a failed login whether or not a Message key is
					// present; only the toast text differs, and the method returns before anything
					// is stored.
					if (state.equals("106")) {
						if (json.has("Message")) {
							Toast.makeText(mActivity, "账号或密码错误",
									Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(mActivity, "登录发生异常!",
									Toast.LENGTH_LONG).show();
						}
						closeProgress();
						return;
					}
				}
				// Saved before parsing so the session keeps the password typed here, since the
				// login reply is not read for it.
				YidongApplication.App.setUserPassword(pwd);
				YidongApplication.App.setOldPD(pwd);
				JsonObjectParse jsonParse = new JsonObjectParse(
						json.toString(), UserBean.class);
				UserBean bean = (UserBean) jsonParse.getObj();
				YidongApplication.App.setCurrentBean(bean);
				Toast.makeText(mActivity, "登录成功!", Toast.LENGTH_LONG).show();
				/***
				 * 加入地区频道
				 */
				ChatManager mChatManager = new ChatManager(mActivity);
				// The listener is attached after toRegionChat is called.
				mChatManager.toRegionChat(bean.getPhone());
				mChatManager
						.setOnChatStateListener(new ChatStateResule(
								mChatManager, mActivity));
				Intent intent = new Intent(mActivity,
						PersonalCenterActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("data", YidongApplication.App.getInvas());
				intent.putExtras(b);
				intent.putExtra("name", "我的");
				startActivity(intent);
				mActivity.finish();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 51:
			try {
				JSONObject jsonObject = new JSONObject(content);
				// getString throws JSONException when State is absent, which lands in the catch
				// below without a toast.
				if (jsonObject.getString("State").equals("0")) {
					registerChat(bean.getPhone(), pwd);
					if (RegisterApilyActivity.sp != null) {
						RegisterApilyActivity.sp.edit().clear().commit();
					}
					showProgress();
					// Reuses the same phone and password so login follows registration directly;
					// its reply returns with what 1.
					HttpInterface.login(mActivity, mHandler, 0, 1,
							bean.getPhone(), pwd);
				} else {
					// Restores the button look that was greyed out when the request was sent.
					next.setBackgroundResource(R.drawable.biankuang_blue);
					Toast.makeText(mActivity, "注册失败", Toast.LENGTH_LONG).show();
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
	 * Created at field initialisation, so it is bound to the looper of the thread building the
	 * activity, and replies from HttpInterface run on that thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			myHandleMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				finish();
			}
			break;
		case R.id.next:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				pwd = ed_pwd.getText().toString();
				String pwd2 = ed_pwd2.getText().toString();
				// Both must be short for this message; for example pwd "abc" with pwd2 "abcdefg"
				// fails this test and the next, and falls through to the 6-20 message.
				if (pwd.length() < 6 && pwd2.length() < 6) {
					Toast.makeText(this, "密码不能少于6位", Toast.LENGTH_LONG).show();
				} else if (pwd.length() > 5 && pwd.length() < 21) {
					if (pwd.equals(pwd2)) {
						next.setBackgroundResource(R.drawable.biankuang_grey);
						HttpInterface.getRegPost(mActivity, mHandler, 0, 51,
								bean.getPhone(), pwd);
					} else {
						Toast.makeText(this, "两次密码不一致！", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast.makeText(this, "请设置6-20位密码", Toast.LENGTH_LONG)
							.show();
				}
			}
			break;
		}
	}

	private void makeToast(String string) {

	}

	public ProgressDialog progressDialog = null;

	/**
	 * The first showDialog(1) makes onCreateDialog assign progressDialog, so the field is non-null
	 * by the time setContentView runs.
	 */
	public void showProgress() {
		showDialog(1);
		progressDialog.setContentView(R.layout.refreshicon);
	}

	public void closeProgress() {
		// The guard prevents dismissDialog(1) from being called for a dialog that was never shown.
		if (progressDialog != null && progressDialog.isShowing()) {
			dismissDialog(1);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case 1:
			progressDialog = new ProgressDialog(this);
			return progressDialog;
		default:
			return null;
		}

	}

	/**
	 * createAccountOnServer blocks, so it runs on a new thread; results are posted back with
	 * runOnUiThread because DemoApplication and Toast are used from the UI side.
	 */
	public void registerChat(final String username, final String pwd) {
		new Thread(new Runnable() {
			public void run() {
				try {
					// 调用sdk注册方法
					EMChatManager.getInstance().createAccountOnServer(username,
							pwd);
					runOnUiThread(new Runnable() {
						public void run() {
							// 保存用户名
							DemoApplication.getInstance().setUserName(
									username);
							// 保存密码
							DemoApplication.getInstance().setPassword(pwd);
							// A duration of 0 is Toast.LENGTH_SHORT.
							Toast.makeText(
									getApplicationContext(),
									getResources().getString(
											R.string.Registered_successfully),
									0).show();
							// 注册成功后，关闭当前页面
							RegSetPwdActivity.this.finish();
						}
					});
				} catch (final EaseMobException e) {
					runOnUiThread(new Runnable() {
						public void run() {
							int errorCode = e.getErrorCode();
							// 账号已存在时仍保存用户名和密码
							if (errorCode == -1015) {
								// 保存用户名
								DemoApplication.getInstance().setUserName(
										username);
								// 保存密码
								DemoApplication.getInstance().setPassword(pwd);
							}
						}
					});
				}
			}
		}).start();

	}
}
