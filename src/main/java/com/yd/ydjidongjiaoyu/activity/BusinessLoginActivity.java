/*
 * Business login screen: it prefills saved credentials, tints the header from a stored theme
 * color, and on submit sends the account and password with type "COMPANY" through
 * HttpInterface.getDengLu, passing mHandler. Messages on mHandler go to myHandleMessage. On a
 * successful JSON reply it stores the parsed BussinessBean and the credentials in
 * YidongApplication.App, may save the login to the "rember_pwd" preferences, and opens
 * BusinessCenterActivity. The remember-password button writes the "ispwdss" key that the success
 * path reads to decide whether to save. Progress is shown before the request and closed by
 * myHandleMessage.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.BussinessBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家登录
 * 
 */
public class BusinessLoginActivity extends Activity implements View.OnClickListener,
		Handler.Callback {
	private LinearLayout backBtn;
	private Button loginBtn;
	private Button bt_rember_pwd; // 记住密码
	private TextView registerBtn;
	private TextView Forgot_password; // 忘记密码
	private TextView rember_pwd, lose_pwd;
	private ProgressDialog progressDialog;
	/**
	 * Same object as this, assigned in onCreate, and used wherever a Context is needed.
	 */
	private BusinessLoginActivity mActivity;
	private EditText accountEdit, passwordEdit;
	/**
	 * Message codes; myHandleMessage matches only MSG_USERID_FOUND (1), and any other code passes
	 * through without action.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	/**
	 * Captured from the inputs on submit and read again on success to store in the application and
	 * the preferences.
	 */
	private String account, password;
	// 设置handler处理message的msg.what
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			myHandleMessage(msg);
		}
	};
	private PlatformActionListener platformActionListener;
	/**
	 * Preferences file "rember_pwd", holding the keys name, pwd and ispwdss.
	 */
	private SharedPreferences sps;
	private LinearLayout botto, ll_losepwd, ll_remberpwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化ShareSDK
		ShareSDK.initSDK(this);
		ShareSDK.getPlatformList(mActivity);
		Log.d("ACTIVITY", "BusinessLoginActivity");
		// Must run before setContentView, since window features cannot be requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bs_denglu);
		mActivity = this;

		// Loaded before initUI, which reads it to prefill the fields.
		sps = mActivity.getSharedPreferences("rember_pwd", MODE_PRIVATE);
		initUI();
		inintWhichC();
	}

	public void initUI() {

		backBtn = (LinearLayout) findViewById(R.id.back);
		loginBtn = (Button) findViewById(R.id.submit);
		loginBtn.setBackgroundResource(R.drawable.biankuang_blue);
		accountEdit = (EditText) findViewById(R.id.account);
		passwordEdit = (EditText) findViewById(R.id.pd);
		registerBtn = (TextView) findViewById(R.id.register);
		/*
		 * 忘记密码
		 */
		Forgot_password = (TextView) findViewById(R.id.Forgot_password);
		Forgot_password.setOnClickListener(this);
		/*
		 * 记住密码
		 */
		rember_pwd = (TextView) findViewById(R.id.rember_pwd);
		lose_pwd = (TextView) findViewById(R.id.lose_pwd);
		rember_pwd.setTextColor(Color.parseColor("#c1c1c1"));
		lose_pwd.setTextColor(Color.parseColor("#c1c1c1"));

		bt_rember_pwd = (Button) findViewById(R.id.bt_rember_pwd);
		bt_rember_pwd.setOnClickListener(this);
		// Prefills only when both a saved name and a saved password are non-empty, and then marks
		// the remember button as chosen.
		if (sps.getString("name", "").length() > 0
				&& sps.getString("pwd", "").length() > 0) {
			Log.d("REMBER", sps.getString("name", ""));
			accountEdit.setText(sps.getString("name", ""));
			passwordEdit.setText(sps.getString("pwd", ""));
			bt_rember_pwd.setBackgroundResource(R.drawable.business_onchoose);
		}
		ll_losepwd = (LinearLayout) findViewById(R.id.ll_losepwd);
		ll_remberpwd = (LinearLayout) findViewById(R.id.ll_remberpwd);

		registerBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);

	}

	/*
	 * 设置title
	 */
	public void inintWhichC() {
		// Reads the theme color from "app_setting_msg", stores it on the application, then paints
		// the header and bottom bars with it.
		SharedPreferences sharedPrefs = mActivity.getSharedPreferences(
				"app_setting_msg", MODE_PRIVATE);
		String themeColor = sharedPrefs.getString("themeColor", "");
		YidongApplication.App.setColor(themeColor);

		RelativeLayout head = (RelativeLayout) findViewById(R.id.head);
		LinearLayout layout = (LinearLayout) findViewById(R.id.load);
		botto = (LinearLayout) findViewById(R.id.botto);
		LinearLayout ui_bottom = (LinearLayout) findViewById(R.id.bottom); // 最底下的
		RelativeLayout login_head = (RelativeLayout) findViewById(R.id.login_head);
		// With no theme color, only head and botto fall back to orange; ui_bottom and login_head
		// keep their layout colors.
		if (YidongApplication.App.getColor().isEmpty()
				|| YidongApplication.App.getColor() == null
				|| YidongApplication.App.getColor().length() <= 0) {
			if (head != null)
				head.setBackgroundColor(mActivity.getResources().getColor(
						R.color.orange));
			if (botto != null)
				botto.setBackgroundColor(mActivity.getResources().getColor(
						R.color.orange));

		} else {
			// Keeps the last seven characters as a #RRGGBB value, e.g. a stored "abc#3366ff" gives
			// "#3366ff". The stored string therefore needs at least seven characters.
			String substring = YidongApplication.App.getColor().substring(
					YidongApplication.App.getColor().length() - 7,
					YidongApplication.App.getColor().length());
			Log.w("getColor———->", substring);
			if (head != null)
				head.setBackgroundColor(Color.parseColor(substring));
			if (botto != null)
				botto.setBackgroundColor(Color.parseColor(substring));
			if (ui_bottom != null)
				ui_bottom.setBackgroundColor(Color.parseColor(substring));
			if (login_head != null)
				login_head.setBackgroundColor(Color.parseColor(substring));
		}

	}

	/**
	 * Returns false so the message is not consumed; mHandler does not use this callback.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onClick(View v) {
		// Each button branch first calls MyUtil.checkNet and returns without acting when it
		// reports no network.
		switch (v.getId()) {

		case R.id.back:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			finish();
			break;
		case R.id.register: // 注册
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			Intent intent = new Intent(mActivity, BusinessRegisterActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			finish();
			break;

		case R.id.bt_rember_pwd:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// Flips the static ispwd flag and persists it as "ispwdss". The flag starts false in
			// each process, so the first tap turns remembering on.
			if (!ispwd) {
				ispwd = true;
				bt_rember_pwd
						.setBackgroundResource(R.drawable.business_onchoose);
				SharedPreferences.Editor et = sps.edit();
				et.putBoolean("ispwdss", ispwd);
				et.commit();
			} else {
				ispwd = false;
				bt_rember_pwd
						.setBackgroundResource(R.drawable.business_offchoose);
				SharedPreferences.Editor et = sps.edit();
				et.putBoolean("ispwdss", ispwd);
				// Writing null removes these keys, so initUI will not prefill on the next visit.
				et.putString("name", null);
				et.putString("pwd", null);
				et.commit();
			}
			break;

		case R.id.submit: // 登录
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			account = accountEdit.getText().toString();
			password = passwordEdit.getText().toString();
			// Both fields are required; no request is sent if either one is empty.
			if (account.equals("") || password.equals("")) {
				Toast.makeText(mActivity, "账号或密码不能为空！", Toast.LENGTH_LONG)
						.show();
			} else {
				// The progress dialog opens before the request, and myHandleMessage closes it when
				// the reply is handled.
				showProgress();

				// 请求后台接口
				HttpInterface.getDengLu(mActivity, mHandler, 0, 1, account,
						password, "COMPANY");
			}
			break;

		case R.id.Forgot_password: // 忘记密码

			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// Unlike register, this branch does not finish, so going back returns to the login
			// screen.
			Intent intent2 = new Intent(mActivity, ResetPasswordActivity.class);
			startActivity(intent2);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;

		default:
			break;
		}
	}

	/**
	 * Empty body: the network warnings passed to it are not displayed.
	 */
	private void makeToast(String string) {
	}

	// 打开加载中提示
	public void showProgress() {
		// On first use, showDialog(1) creates progressDialog through onCreateDialog, so it must
		// run before setContentView uses that field.
		showDialog(1);
		progressDialog.setContentView(R.layout.refreshicon);
	}

	// 关闭加载中提示
	public void closeProgress() {
		// dismissDialog keeps the managed dialog, so the next showDialog(1) reuses the same
		// instance.
		if (progressDialog != null && progressDialog.isShowing()) {
			dismissDialog(1);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		// Id 1 is the only dialog here; any other id yields null.
		case 1:
			progressDialog = new ProgressDialog(this);
			return progressDialog;
		default:
			return null;
		}
	}

	// 消息处理方法
	protected void myHandleMessage(Message msg) {
		String content;
		Bundle b = msg.getData();
		content = b.getString("msg");
		// A null or empty reply shows an empty toast and closes progress without further handling.
		if (content == null || content.equals("")) {
			Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
			closeProgress();
		} else {
			switch (msg.what) {
			case MSG_USERID_FOUND:

				try {
					JSONObject json = new JSONObject(content);
					// State "106" marks a failed login; any other reply, including one with no
					// State, is parsed as a BussinessBean.
					if (!(json.has("State") && json.getString("State").equals(
							"106"))) {
						JsonObjectParse parse = new JsonObjectParse(
								json.toString(), BussinessBean.class);
						BussinessBean bean = (BussinessBean) parse.getObj();
						YidongApplication.App.setBsBean(bean);
						YidongApplication.App.setUid(bean.getUuid());
						YidongApplication.App.setSecret(bean.getSecret());
						YidongApplication.App.setOldpassword(password);
						YidongApplication.App.setCname(bean.getCname());
						
						YidongApplication.App.setBusinessName(account);
						YidongApplication.App.setBusinessPwd(password);
						
						// Opened into the static bs field, storing the company name under
						// truename.
						bs = getSharedPreferences("bsBean", MODE_APPEND);
						SharedPreferences.Editor ed = bs.edit();
						ed.putString("truename", bean.getCname());
						ed.commit();
						Toast.makeText(mActivity, "登录成功!", Toast.LENGTH_LONG)
								.show();

						// 判断是否要保存密码
						if (sps.getBoolean("ispwdss", true)) {
							SharedPreferences.Editor edit = sps.edit();
							edit.putString("name", account);
							edit.putString("pwd", password);
							edit.commit();
						}

						Intent intent = new Intent(mActivity,
								BusinessCenterActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomin);
						// Finishing removes the login screen, so back from the business center
						// does not return to it.
						finish();
					} else {
						if (json.has("Message")) {
							Toast.makeText(mActivity, "账号或密码错误",
									Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(mActivity, "登录发生异常!",
									Toast.LENGTH_LONG).show();
						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					Toast.makeText(mActivity, "登录失败!", Toast.LENGTH_LONG).show();
				}

				// Reached after success, failure and JSON errors alike, so the dialog closes in
				// each case.
				closeProgress();
				break;

			}
		}

	}

	/**
	 * Static, so the toggle state is shared by every instance and outlives activity recreation
	 * within the process.
	 */
	static Boolean ispwd = false;
	public static SharedPreferences bs;
}
