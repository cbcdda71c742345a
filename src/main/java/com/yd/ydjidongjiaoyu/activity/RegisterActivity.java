/*
 * Registration screen: on submit it reads six text fields, checks them in a fixed order, shows a
 * progress dialog and sends a registration request through HttpInterface using this activity's
 * Handler. Replies arrive in myHandleMessage, where msg.what picks the branch: 1 for the
 * registration reply and 12 for the login reply. A successful registration starts a chat account
 * registration on a worker thread and sends a login request with the same account and password. A
 * successful login stores the parsed UserBean in the application object and opens the index
 * screen. The theme colour is loaded from shared preferences in inintWhichC and applied to header
 * and footer views.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydchatui.DemoApplication;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.UserBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册管理界面
 */
public class RegisterActivity extends Activity implements View.OnClickListener {

	/**
	 * The string fields hold the trimmed input captured at submit time, so myHandleMessage can
	 * reuse account, password and pname after the asynchronous reply.
	 */
	EditText truename, phonename, accountEdit, emailEdit, passwrodEdit, confirmPasswordEdit;
	Button submitBtn, backBtn;
	String account, email, password, confirmPassword;
	String tname, pname;

	/**
	 * Set in onCreate before inintWhichC runs, because inintWhichC calls getLocalClassName and
	 * getSharedPreferences on it.
	 */
	RegisterActivity mActivity;
	/**
	 * Stays null until showDialog(1) first runs onCreateDialog, which is why closeProgress checks
	 * for null.
	 */
	public ProgressDialog progressDialog = null;
	LinearLayout botto;

	/**
	 * Built on the thread that constructs the activity, the main thread, so replies posted to it
	 * can show toasts and touch views.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			myHandleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("ACTIVITY", "RegisterActivity");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		mActivity = this;

		truename = (EditText) findViewById(R.id.truename);// 真实姓名
		phonename = (EditText) findViewById(R.id.phonename);// 电话名称
		accountEdit = (EditText) findViewById(R.id.account);
		passwrodEdit = (EditText) findViewById(R.id.passwrod);
		emailEdit = (EditText) findViewById(R.id.email);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_pd);
		submitBtn = (Button) findViewById(R.id.submit);

		// Uses the colour already held by the application object; inintWhichC reloads it from
		// preferences afterwards. Color.parseColor throws IllegalArgumentException on a value it
		// cannot parse.
		String btnColor = YidongApplication.App.getColor();
		if (btnColor != null && btnColor.length() > 0) {
			submitBtn.setBackgroundColor(Color.parseColor(btnColor));
		}

		backBtn = (Button) findViewById(R.id.back);
		backBtn.setOnClickListener(this);

		submitBtn.setOnClickListener(this);

		// 初始化顶部
		inintWhichC(1);

	}

	/**
	 * 初始化顶部
	 */
	public void inintWhichC(int which) {
		TextView area = (TextView) findViewById(R.id.area);
		TextView are = (TextView) findViewById(R.id.are);
		// The area views are hidden only when which is 1 and the local class name is one of the
		// listed index screens or ListActivity.
		if (which == 1) {
			if (mActivity.getLocalClassName().equals("SindexActivity")
					|| mActivity.getLocalClassName().equals("IndexActivity")
					|| mActivity.getLocalClassName().equals("ImgindexActivity")
					|| mActivity.getLocalClassName().equals("TextIndexActivity")
					|| mActivity.getLocalClassName().equals("LindexActivity")) {
				area.setVisibility(View.GONE);
				are.setVisibility(View.GONE);
			}
			if (mActivity.getLocalClassName().equals("ListActivity")) {
				area.setVisibility(View.GONE);
				are.setVisibility(View.GONE);
			}

		}
		// The default is an empty string, so the application colour is overwritten with "" when no
		// theme has been saved.
		String appColor = mActivity.getSharedPreferences("app_setting_msg", Context.MODE_PRIVATE).getString("themeColor",
				"");
		YidongApplication.App.setColor(appColor);
		RelativeLayout head = (RelativeLayout) findViewById(R.id.head);
		LinearLayout layout = (LinearLayout) findViewById(R.id.load);
		botto = (LinearLayout) findViewById(R.id.botto);
		LinearLayout ui_bottom = (LinearLayout) findViewById(R.id.bottom);
		RelativeLayout login_head = (RelativeLayout) findViewById(R.id.login_head);
		Button button = (Button) findViewById(R.id.submit);

		if (!YidongApplication.App.getColor().isEmpty() && YidongApplication.App.getColor() != null
				&& YidongApplication.App.getColor().length() > 0) {

			// Keeps the last seven characters, so a stored "color:#1A2B3C" becomes "#1A2B3C", and
			// a plain "#1A2B3C" passes through unchanged. A value shorter than seven characters
			// makes substring throw.
			String themeColor = YidongApplication.App.getColor().substring(YidongApplication.App.getColor().length() - 7,
					YidongApplication.App.getColor().length());

			Log.w("getColor————>", themeColor);

			// Each view is null-checked because the layout may lack some of these ids.
			if (head != null) {
				head.setBackgroundColor(Color.parseColor(themeColor));
			}

			if (botto != null) {
				botto.setBackgroundColor(Color.parseColor(themeColor));
			}

			if (ui_bottom != null) {
				ui_bottom.setBackgroundColor(Color.parseColor(themeColor));
			}

			if (login_head != null) {
				login_head.setBackgroundColor(Color.parseColor(themeColor));
			}

		} else {
			// Without a theme colour, only head and botto fall back to the orange resource.
			if (head != null) {
				head.setBackgroundColor(mActivity.getResources().getColor(R.color.orange));
			}
			if (botto != null) {
				botto.setBackgroundColor(mActivity.getResources().getColor(R.color.orange));
			}

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:// 返回按钮点击事件
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}

			this.finish();
			break;
		case R.id.submit:// 注册按钮点击事件
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// The input is trimmed, so a field holding only spaces counts as empty in the checks
			// below.
			account = accountEdit.getText().toString().trim();
			email = emailEdit.getText().toString().trim();
			password = passwrodEdit.getText().toString().trim();
			confirmPassword = confirmPasswordEdit.getText().toString().trim();
			tname = truename.getText().toString().trim();// 真实姓名
			pname = phonename.getText().toString().trim();// 电话名称

			// The first failing check shows its toast and returns, so the user sees one message at
			// a time and no request is sent.
			if (null == account || account.length() <= 0) {// 判断“账号”是否为空

				Toast.makeText(mActivity, "请设置登录昵称!", Toast.LENGTH_LONG).show();
				return;
			}

			if (tname == null || tname.length() <= 0) {
				Toast.makeText(mActivity, "请设置真实姓名!", Toast.LENGTH_LONG).show();
				return;
			}
			if (!MyUtil.isMobileNO(pname)) {
				Toast.makeText(mActivity, "请输入正确的手机号!", Toast.LENGTH_LONG).show();
				return;
			}
			
			if (!MyUtil.isEmail(email)) {// 判断“邮箱”的格式是否正确
				Toast.makeText(mActivity, "请输正确的邮箱邮箱!", Toast.LENGTH_LONG).show();
				return;
			}

			if (null == password || password.length() <= 0) {// 判断“密码”是否为空
				Toast.makeText(mActivity, "请输入密码!", Toast.LENGTH_LONG).show();
				return;
			}
			if (confirmPassword == null || confirmPassword.length() <= 0) {
				Toast.makeText(mActivity, "请输入确认密码!", Toast.LENGTH_LONG).show();
				return;
			}
			// Both fields are already known to be non-empty here, so equals compares two real
			// entries.
			if (!password.equals(confirmPassword)) {// 判断两次密码是否一致
				Toast.makeText(mActivity, "两次密码不一致!", Toast.LENGTH_LONG).show();
				return;
			}

			if (!MyUtil.isEmail(email)) {// 判断“邮箱”的格式是否正确
				Toast.makeText(mActivity, "对不起,邮箱格式不正确,请重新填写!", Toast.LENGTH_LONG).show();
				return;
			}

			// The dialog is closed on failure replies. On a successful login the activity finishes
			// instead.
			showProgress();
			HttpInterface.register(mActivity, mHandler, 0, 1, account, password,
					email, tname, pname);

			break;

		default:
			break;
		}
	}

	private void makeToast(String str) {
	}

	// 处理请求返回的结果
	protected void myHandleMessage(Message msg) {
		// The server reply text travels in the message bundle under the key "msg".
		String mmsg = msg.getData().getString("msg");
		if (mmsg != null && mmsg.equals("")) {
			Toast.makeText(mActivity, mmsg, Toast.LENGTH_LONG).show();
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 1:
			try {
				JSONObject obj = new JSONObject(mmsg);
				// A reply with no State, or State "0", counts as success. {"State":"107"} shows
				// the already-registered message, and any other state shows the generic error.
				if (!obj.has("State") || (obj.getString("State").equals("0"))) {// 注册成功

					Toast.makeText(mActivity, "注册成功!", Toast.LENGTH_LONG).show();
					// The phone number serves as the chat username. This runs on its own thread at
					// the same time as the login request below.
					registerChat(pname, password);
					// Uses what 12, so the login reply is handled by case 12 with the account and
					// password captured at submit.
					HttpInterface.login(mActivity, mHandler, 0, 12, account,
							password);

				} else {// 失败
					if ("107".equals(obj.getString("State"))) {
						Toast.makeText(mActivity, "用户名或电话号码已经被注册", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(mActivity, "注册异常!", Toast.LENGTH_LONG).show();
					}
					closeProgress();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(mActivity, "注册失败!", Toast.LENGTH_LONG).show();
				closeProgress();
			}

			break;
		case 12:
			try {
				JSONObject obj = new JSONObject(mmsg);
				// Only State "106" is treated as a failed login. The presence of a Message key
				// picks the wrong-credentials text.
				if (obj.has("State") && "106".equals(obj.getString("State"))) {

					if (obj.has("Message")) {
						Toast.makeText(mActivity, "账号或密码错误", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(mActivity, "登录发生异常!", Toast.LENGTH_LONG).show();
					}
					closeProgress();
					return;
				}
				// Any other reply is mapped onto UserBean and stored as the current user before
				// the index screen opens and this screen closes.
				JsonObjectParse parse = new JsonObjectParse(obj.toString(), UserBean.class);
				UserBean bean = (UserBean) parse.getObj();
				YidongApplication.App.setCurrentBean(bean);
				Toast.makeText(mActivity, "登录成功!", Toast.LENGTH_LONG).show();
				LoadingActivity.getIndex(mActivity);
				finish();
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(mActivity, "登录失败!", Toast.LENGTH_LONG).show();
				closeProgress();
			}
			break;
		default:
			break;
		}
	}

	public void showProgress() {
		// The first showDialog(1) calls onCreateDialog, which assigns progressDialog. It must come
		// before setContentView, or the field is still null on the first call.
		showDialog(1);
		progressDialog.setContentView(R.layout.refreshicon);
	}

	public void closeProgress() {
		if (null != progressDialog && progressDialog.isShowing()) {
			// dismissDialog keeps the managed dialog cached, so a later showDialog(1) reuses the
			// same ProgressDialog.
			dismissDialog(1);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Only id 1 yields a dialog; any other id returns null.
		switch (id) {
		case 1:
			progressDialog = new ProgressDialog(this);
			dialog = progressDialog;
			break;
		default:
			break;
		}
		return dialog;
	}

	/**
	 * The SDK account call runs on a worker thread, and every result goes back through
	 * runOnUiThread because toasts and finish need the main thread.
	 */
	public void registerChat(final String username, final String pwd) {
		new Thread(new Runnable() {
			public void run() {
				try {
					// 调用sdk注册方法
					EMChatManager.getInstance().createAccountOnServer(username, pwd);
					runOnUiThread(new Runnable() {
						public void run() {
							// The username is saved only while the activity is not finishing, but
							// the password is saved either way. finish then closes this screen
							// even if the login reply has not arrived.
							if (!RegisterActivity.this.isFinishing()) {
								// 保存用户名
								DemoApplication.getInstance().setUserName(username);
							}
							// 保存密码
							DemoApplication.getInstance().setPassword(pwd);
							Toast.makeText(getApplicationContext(),
									getResources().getString(R.string.Registered_successfully), Toast.LENGTH_SHORT)
									.show();
							// 关闭当前界面
							finish();
						}
					});
				} catch (final EaseMobException e) {
					// Toast 只能在主线程中显示
					runOnUiThread(new Runnable() {
						public void run() {
							// errorCode stays 0 when the activity is finishing, so that case falls
							// through to the generic failure toast with the exception message.
							// Known codes map to the network, existing-user, no-permission and
							// illegal-name string resources.
							int errorCode = 0;
							if (!RegisterActivity.this.isFinishing())
								errorCode = e.getErrorCode();
							if (errorCode == -1001) {
								Toast.makeText(getApplicationContext(),
										getResources().getString(R.string.network_anomalies), Toast.LENGTH_SHORT).show();
							} else if (errorCode == -1015) {
								Toast.makeText(getApplicationContext(),
										getResources().getString(R.string.User_already_exists), Toast.LENGTH_SHORT).show();
							} else if (errorCode == -1021) {
								Toast.makeText(getApplicationContext(),
										getResources().getString(R.string.registration_failed_without_permission),
										Toast.LENGTH_SHORT).show();
							} else if (errorCode == -1025) {
								Toast.makeText(getApplicationContext(),
										getResources().getString(R.string.illegal_user_name), Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(getApplicationContext(),
										getResources().getString(R.string.Registration_failed) + e.getMessage(),
										Toast.LENGTH_SHORT).show();
							}
						}
					});
				}
			}
		}).start();

	}
}
