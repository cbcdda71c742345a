/*
 * Shows the login form and sends the typed account and password through HttpInterface.login, with
 * mHandler as the reply target. It also runs QQ or WeChat authorization through ShareSDK. A server
 * reply reaches myHandleMessage, which parses the JSON into a UserBean and stores it and the
 * credentials in YidongApplication.App. It may save the credentials to the "rember_pwd"
 * preferences, then opens the screen named by the LOGIN_SUCCESS_ACTIVITY_INTENT_KEY extra, passing
 * on the extras that onCreate copied into fields, and finishes. ShareSDK callbacks post status
 * codes through UIHandler to handleMessage, which only shows toasts. onCreate must assign
 * mActivity and sps before initUI runs, because initUI reads the saved credentials.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.elfin.jsonparse.JsonObjectParse;
import com.mob.tools.utils.UIHandler;
import com.yd.ydchatui.DemoApplication;
import com.yd.ydjidongjiaoyu.beans.CommodityBean;
import com.yd.ydjidongjiaoyu.beans.CouponListBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.beans.LifeCouponBean;
import com.yd.ydjidongjiaoyu.beans.LifeProductBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.beans.UserBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two message paths run side by side. mHandler carries HTTP replies to myHandleMessage, while the
 * Callback interface receives ShareSDK status codes posted through UIHandler.
 */
public class LoginActivity extends Activity implements OnClickListener,
		Callback {
	/**
	 * The extra under this key holds a fully qualified class name. myHandleMessage compares it
	 * with each target's Class.getName() to choose where to go after login.
	 */
	public final static String LOGIN_SUCCESS_ACTIVITY_INTENT_KEY = "login_success_activity";

	/**
	 * Stays null until showProgress first calls showDialog(1), which makes onCreateDialog create
	 * it. closeProgress checks for null before dismissing.
	 */
	public ProgressDialog progressDialog = null;
	/**
	 * These codes go only through UIHandler to handleMessage. MSG_USERID_FOUND shares the value 1
	 * with the login reply code in myHandleMessage, but the two arrive on different handlers, so
	 * they do not collide.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;

	LoginActivity mActivity = null;
	Button backBtn, loginBtn;
	EditText accountEdit, passwordEdit;
	TextView registerBtn;
	TextView rember_pwd;
	private Button found_pwd;
	private Button bt_rember_pwd;
	/**
	 * The "" start value is replaced in onCreate by getStringExtra, which returns null when the
	 * caller sent no "tel" extra.
	 */
	String tel = "";
	private String account;
	private String password;
	private String activityName = "";
	/**
	 * Because this field is static, its value lasts across instances of this activity within the
	 * process. It is not loaded from the "ispwd" preference on create.
	 */
	static Boolean ispwd = false;
	CommodityBean CommodityBean;
	/**
	 * onCreate replaces this list with the "data" extra, so it can be null when that extra is
	 * absent.
	 */
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	NewsListBean newsListBean;
	String titleName;
	String username = "";
	String num;
	TextView lose_pwd;
	private LinearLayout ll_remberpwd;
	private LinearLayout ll_losepwd;
	CustomerNavigationBean currentNavigaiton;
	String navigationTitle;
	String jzShenghuoDetail_Id;
	String jzShenghuoDetail_Score;
	String jzShenghuoDetail_Title;
	int currentPage;
	private PlatformActionListener platformActionListener;
	LinearLayout botto;
	/**
	 * The "rember_pwd" preference file holds the keys ispwd, pname and ppwd.
	 */
	private SharedPreferences sps;

	/**
	 * This handler is created while the activity is being constructed on the main thread, so it
	 * uses the main looper. It is passed to HttpInterface.login, and it forwards every reply to
	 * myHandleMessage.
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			myHandleMessage(msg);
		}

	};

	/**
	 * Stops the SDK that onCreate started with initSDK.
	 */
	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}

	/**
	 * Only posts MSG_LOGIN with the platform name as obj. handleMessage formats that name into
	 * R.string.logining. The userId and userInfo arguments are not used.
	 */
	private void login(String plat, String userId,
			HashMap<String, Object> userInfo) {
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		UIHandler.sendMessage(msg, mActivity);
	}

	/**
	 * The steps run in this order: start ShareSDK, build the auth listener, inflate the layout,
	 * assign mActivity, copy the extras, open the preferences, then run initUI, theming and the
	 * background choice.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 开启Sharesdk
		ShareSDK.initSDK(this);
		ShareSDK.getPlatformList(mActivity);

		// ShareSDK calls these methods after showUser and authorize. They read mActivity at call
		// time, so the assignment further down is in place by then.
		platformActionListener = new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable error) {
				Log.w("LoginReust", "授权失败");
				// A toast message is posted only when action equals 8. Any other action only logs
				// and prints the trace.
				if (action == 8) {
					UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, mActivity);
				}
				error.printStackTrace();
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> res) {
				if (action == 8) {
					UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, mActivity);
				}
				try {
					// The result map is wrapped as JSON. A missing key makes get throw
					// JSONException, which the catch below handles, so setCurrentBean and getIndex
					// are skipped.
					JSONObject json = new JSONObject(res);
					Log.w("LoginReust", "授权成功" + json.toString());
					UserBean usBean = new UserBean();
					// 通过name的不同找到用户名
					if (platform.getName().equals(QQ.NAME)) {
						String name = (String) json.get("nickname");
						usBean.setUsername(name);
						usBean.setTruename(name);
					} else if (platform.getName().equals(Wechat.NAME)) {
						String tname = (String) json.get("nick");
						String name = (String) json.get("name");
						usBean.setUsername(name);
						usBean.setTruename(tname);
					}
					// The third-party user replaces the application's current bean before
					// LoadingActivity.getIndex continues from this activity.
					YidongApplication.App.setCurrentBean(usBean);
					LoadingActivity.getIndex(mActivity);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onCancel(Platform platform, int action) {
				Log.w("LoginReust", "取消登陆");
				if (action == 8) {
					UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, mActivity);
				}
			}
		};
		Log.d("ACTIVITY", "LoginActivity");
		// Android requires window features to be requested before setContentView; calling it
		// afterwards throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		mActivity = this;
		activityName = getIntent().getStringExtra(
				LOGIN_SUCCESS_ACTIVITY_INTENT_KEY);
		username = getIntent().getStringExtra("username");
		tel = getIntent().getStringExtra("tel");
		jzShenghuoDetail_Id = getIntent().getStringExtra("id");
		// Defaults to page 1 when the extra is missing.
		currentPage = getIntent().getIntExtra("currentPage", 1);
		// The same "title" extra also fills navigationTitle a few lines below.
		jzShenghuoDetail_Title = getIntent().getStringExtra("title");
		jzShenghuoDetail_Score = getIntent().getStringExtra("score");
		titleName = getIntent().getStringExtra("titleName");
		num = getIntent().getStringExtra("num");
		newsListBean = (NewsListBean) getIntent().getSerializableExtra(
				"newsList");
		navigationTitle = getIntent().getStringExtra("title");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent()
				.getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent()
				.getSerializableExtra("currentNavigaiton");
		// When a list came in without a current item, its first entry becomes current and is
		// marked clicked. An empty list makes get(0) throw IndexOutOfBoundsException.
		if (currentNavigaiton == null && navigationDatas != null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		// This must run before initUI, which reads pname and ppwd from it.
		sps = mActivity.getSharedPreferences("rember_pwd", MODE_PRIVATE);
		initUI();
		inintWhichC(1);
		// 设置背景
		setBackGround();
	}

	/**
	 * With which == 1, the area and are views are hidden when this activity's local class name
	 * matches one of the listed names. With which == 0 nothing is hidden. Both values then apply
	 * the theme color.
	 */
	public void inintWhichC(int which) {
		TextView area = (TextView) findViewById(R.id.area);
		TextView are = (TextView) findViewById(R.id.are);
		if (which == 0) {

		} else if (which == 1) {
			if (mActivity.getLocalClassName().equals("SindexActivity")
					|| mActivity.getLocalClassName().equals("IndexActivity")
					|| mActivity.getLocalClassName().equals("ImgindexActivity")
					|| mActivity.getLocalClassName()
							.equals("TextIndexActivity")
					|| mActivity.getLocalClassName().equals("LindexActivity")) {
				area.setVisibility(View.GONE);
				are.setVisibility(View.GONE);
			}
			if (mActivity.getLocalClassName().equals("ListActivity")) {
				area.setVisibility(View.GONE);
				are.setVisibility(View.GONE);
			}

		}

		// The theme color is read from "app_setting_msg" under "themeColor", defaulting to "", and
		// copied into the application object that initUI and the other screens read.
		String appColor = mActivity.getSharedPreferences("app_setting_msg", MODE_PRIVATE)
				.getString("themeColor", "");
		YidongApplication.App.setColor(appColor);
		RelativeLayout head = (RelativeLayout) findViewById(R.id.head);
		LinearLayout layout = (LinearLayout) findViewById(R.id.load);
		botto = (LinearLayout) findViewById(R.id.botto);
		LinearLayout ui_bottom = (LinearLayout) findViewById(R.id.bottom);
		RelativeLayout login_head = (RelativeLayout) findViewById(R.id.login_head);
		// Only the last 7 characters are kept. For example, "#FF6600" stays "#FF6600" and
		// "abc#12AB34" becomes "#12AB34", which Color.parseColor accepts. A stored value shorter
		// than 7 characters makes substring throw.
		if (!YidongApplication.App.getColor().isEmpty()
				&& YidongApplication.App.getColor() != null
				&& YidongApplication.App.getColor().length() > 0) {
			String themeColor = YidongApplication.App.getColor().substring(
					YidongApplication.App.getColor().length() - 7,
					YidongApplication.App.getColor().length());
			Log.w("getColor————>", themeColor);
			// Each layout id may be missing from this layout, so every view is null-checked before
			// it is tinted.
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

			// With no theme color, only head and botto get orange; ui_bottom and login_head keep
			// their layout background.
			if (head != null) {
				head.setBackgroundColor(mActivity.getResources().getColor(
						R.color.orange));
			}
			if (botto != null) {

				botto.setBackgroundColor(mActivity.getResources().getColor(
						R.color.orange));
			}

		}
	}

	/**
	 * 初始化UI界面
	 */
	public void initUI() {
		// initUI runs before inintWhichC, so the color parsed here is whatever
		// YidongApplication.App already held. Color.parseColor throws IllegalArgumentException on
		// a value it cannot parse, such as "".
		backBtn = (Button) findViewById(R.id.back);
		loginBtn = (Button) findViewById(R.id.submit);
		loginBtn.setBackgroundColor(Color
				.parseColor(YidongApplication.App.getColor()));
		accountEdit = (EditText) findViewById(R.id.account);
		passwordEdit = (EditText) findViewById(R.id.pd);
		registerBtn = (TextView) findViewById(R.id.register);
		found_pwd = (Button) findViewById(R.id.found_pwd);
		found_pwd.setBackgroundColor(Color.parseColor(YidongApplication.App
				.getColor()));
		found_pwd.setOnClickListener(LoginActivity.this);
		rember_pwd = (TextView) findViewById(R.id.rember_pwd);
		lose_pwd = (TextView) findViewById(R.id.lose_pwd);
		rember_pwd.setTextColor(Color.parseColor("#c1c1c1"));
		lose_pwd.setTextColor(Color.parseColor("#c1c1c1"));
		bt_rember_pwd = (Button) findViewById(R.id.bt_rember_pwd);
		bt_rember_pwd.setOnClickListener(this);
		// The form is prefilled and the checkbox shown as checked only when both the saved name
		// and the saved password are non-empty.
		if (sps.getString("pname", "").length() > 0 && sps.getString("ppwd", "").length() > 0) {
			Log.d("REMBER",sps.getString("pname", ""));
			accountEdit.setText(sps.getString("pname", ""));
			passwordEdit.setText(sps.getString("ppwd", ""));
			bt_rember_pwd.setBackgroundResource(R.drawable.rember_check_pwd);

		}
		ll_losepwd = (LinearLayout) findViewById(R.id.ll_losepwd);
		// This row is hidden, but it still gets a click listener below.
		ll_losepwd.setVisibility(View.GONE);
		ll_remberpwd = (LinearLayout) findViewById(R.id.ll_remberpwd);
		ll_remberpwd.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		ll_losepwd.setOnClickListener(this);
	}

	/**
	 * Every case first checks the network with MyUtil.checkNet. When offline, it calls makeToast
	 * instead of acting.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				finish();
			}

			break;
		case R.id.register:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				// The registration screen is chosen by comparing the access_id string resource
				// with two fixed values. Any other value opens ZctRegisteredActivity.
				if (getResources().getString(R.string.access_id).equals(
						"38323081")
						|| getResources().getString(R.string.access_id)
								.equals("53803536")) {
					Intent intent = new Intent(mActivity,
							RegisterApilyActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(mActivity,
							ZctRegisteredActivity.class);
					startActivity(intent);
				}

				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			break;
		case R.id.bt_rember_pwd:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				// Turning the option on only stores ispwd=true. Turning it off stores false and
				// puts null for pname and ppwd, which SharedPreferences treats as removing those
				// keys.
				if (!ispwd) {
					ispwd = true;
					bt_rember_pwd
							.setBackgroundResource(R.drawable.rember_check_pwd);
					Editor et = sps.edit();
					et.putBoolean("ispwd", ispwd);
					et.commit();
				} else {
					ispwd = false;
					bt_rember_pwd.setBackgroundResource(R.drawable.rember_pwd);
					Editor et = sps.edit();
					et.putBoolean("ispwd", ispwd);
					et.putString("pname", null);
					et.putString("ppwd", null);
					et.commit();
				}
			}
			break;

		case R.id.submit:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				account = accountEdit.getText().toString();
				password = passwordEdit.getText().toString();
				// Only exactly empty fields are rejected; input made only of spaces passes.
				if (account.equals("") || password.equals("")) {
					Toast.makeText(mActivity, "账号或密码不能为空！", Toast.LENGTH_LONG)
							.show();
					return;
				}
				// The progress dialog opens before the request. myHandleMessage closes it on every
				// reply path except a what code other than 1 or 12.
				showProgress();
				HttpInterface.login(mActivity, mHandler, 0, 1, account,
						password);
			}
			break;
		case R.id.found_pwd:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				Intent intent = new Intent(mActivity, FoundPasswordActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			break;
		case R.id.login_qq:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				// ShareSDK.getPlatform may return null, which authorize reports with a toast.
				Platform platform = ShareSDK.getPlatform(mActivity, QQ.NAME);
				authorize(platform);
			}
			break;
		}
	}

	private void makeToast(String string) {

	}

	/**
	 * Receives the codes posted through UIHandler and shows a toast for each. Unknown codes are
	 * ignored, and it always returns false.
	 */
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_USERID_FOUND: {
			Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT)
					.show();
		}
			break;
		case MSG_LOGIN: {
			// The platform name is formatted into the logining string, for example "QQ" from
			// login(plat.getName(), ...).
			String text = getString(R.string.logining, msg.obj);
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_AUTH_CANCEL: {
			Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT)
					.show();
		}
			break;
		case MSG_AUTH_ERROR: {
			Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT)
					.show();
		}
			break;
		case MSG_AUTH_COMPLETE: {
			Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT)
					.show();
		}
			break;
		}
		return false;
	}

	// 授权
	private void authorize(Platform plat) {
		if (plat == null) {
			// 没有检测到第三方插件
			Toast.makeText(mActivity, "未检测到第三方插件", Toast.LENGTH_LONG).show();
			return;
		}
		// The listener is attached before showUser and authorize so that their results reach
		// onComplete, onError and onCancel.
		plat.setPlatformActionListener(platformActionListener);
		// 关闭SSO授权
		plat.SSOSetting(true);
		// Requests the user profile, and its result arrives in onComplete. authorize then follows.
		plat.showUser(null);
		plat.authorize();

		// When the platform already holds a valid session with a stored user id, the found and
		// logining toasts are posted directly.
		if (plat.isValid()) {

			String userId = plat.getDb().getUserId();
			if (userId != null) {
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
				login(plat.getName(), userId, null);
				return;
			}
		}
	}

	/**
	 * On the first call, showDialog(1) goes through onCreateDialog, which sets progressDialog, so
	 * the field is non-null on the next line. Later calls reuse the same managed dialog.
	 */
	public void showProgress() {
		showDialog(1);
		progressDialog.setContentView(R.layout.refreshicon);
	}

	/**
	 * Dismisses only a dialog that is showing, so calling it twice in a row does nothing the
	 * second time.
	 */
	public void closeProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			dismissDialog(1);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		switch (id) {
		case 1:
			progressDialog = new ProgressDialog(this);
			dialog = progressDialog;
			break;
		}
		return dialog;
	}

	/**
	 * The reply text is read from the bundle key "msg". When it is null or empty, the progress
	 * closes and nothing else happens. Only what values 1 and 12 are parsed; for other values the
	 * progress stays open.
	 */
	protected void myHandleMessage(Message msg) {
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		if (content == null || content.equals("")) {
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 1:
			try {
				JSONObject obj = new JSONObject(content);
				// A State of "106" counts as failure. When a Message field is present it shows the
				// wrong-credentials text, otherwise a generic error. The activity stays open for
				// another try.
				if (obj.has("State") && obj.getString("State").equals("106")) {
					if (obj.has("Message")) {
						Toast.makeText(mActivity, "账号或密码错误",
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(mActivity, "登录发生异常!", Toast.LENGTH_LONG)
								.show();
					}
					closeProgress();
					break;
				}
				// JsonObjectParse maps the whole reply object onto UserBean. The uid below comes
				// from that bean, while the name and password come from what the user typed.
				UserBean bean = (UserBean) new JsonObjectParse(obj.toString(),
						UserBean.class).getObj();
				YidongApplication.App.setCurrentBean(bean);
				Toast.makeText(mActivity, "登录成功!", Toast.LENGTH_LONG).show();
				YidongApplication.App.setOldPD(password);
				
				YidongApplication.App.setUid(bean.getUid());
				YidongApplication.App.setUserName(account);
				YidongApplication.App.setUserPassword(password);
				// This local variable shadows the static field. Its default of true means the
				// credentials are saved unless the user turned the option off, which stored false.
				Boolean ispwd = sps.getBoolean("ispwd", true);
				if (ispwd) {
					Editor edit = sps.edit();
					edit.putString("pname", account);
					edit.putString("ppwd", password);
					edit.commit();
				}
				// 登录成功
				try {
					// 获得新闻详情
					if (activityName.equals(NewsDetailActivity.class.getName())) {
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						Bundle b = new Bundle();
						b.putSerializable("data", navigationDatas);
						b.putSerializable("newsList", newsListBean);
						intent.putExtras(b);
						intent.putExtra("title", navigationTitle);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					} else if (activityName
							.equals(CommodityDetailActivity.class.getName())) {
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						Bundle b = new Bundle();
						b.putSerializable("data", navigationDatas);
						b.putSerializable("newsList", newsListBean);
						// The "bean" extra is passed straight from the incoming intent without a
						// cast.
						b.putSerializable("bean", getIntent().getSerializableExtra("bean"));
						b.putSerializable("currentNavigaiton", currentNavigaiton);
						intent.putExtras(b);
						intent.putExtra("num", num);
						intent.putExtra("titleName", titleName);
						intent.putExtra("name", navigationTitle);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					} else if (activityName.equals(AlbumDetailActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						Bundle b = new Bundle();
						b.putSerializable("data", navigationDatas);

						b.putSerializable("newsList", newsListBean);
						b.putSerializable("currentNavigaiton", currentNavigaiton);
						intent.putExtras(b);
						intent.putExtra("id", jzShenghuoDetail_Id);
						intent.putExtra("currentPage", currentPage);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					} else if (activityName.equals(OrderListActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						intent.putExtra("username", username);
						intent.putExtra("tel", tel);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					} else if (activityName.equals(CatDetailActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						Bundle b = new Bundle();
						b.putSerializable("currentNavigaiton",
								currentNavigaiton);
						b.putSerializable("data", navigationDatas);
						b.putSerializable("newsList", newsListBean);
						intent.putExtra("title", jzShenghuoDetail_Title);
						intent.putExtra("id", jzShenghuoDetail_Id);
						intent.putExtra("score", jzShenghuoDetail_Score);
						intent.putExtras(b);
						intent.putExtra("name", navigationTitle);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					} else if (activityName.equals(WriteUserMsgActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						// These values come from getExtras().getString, so the incoming intent
						// must have carried an extras bundle.
						intent.putExtra("flag", getIntent().getExtras()
								.getString("flag"));
						intent.putExtra("shopid", getIntent().getExtras()
								.getString("shopid"));
						intent.putExtra("pname", getIntent().getExtras()
								.getString("pname"));
						intent.putExtra("price", getIntent().getExtras()
								.getString("price"));
						intent.putExtra("num", num);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					} else if (activityName
							.equals(CommodityDetailActivity.class.getName())) {
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						CommodityBean cbean = (CommodityBean) getIntent()
								.getSerializableExtra("bean");
						ArrayList<CustomerNavigationBean> data = (ArrayList<CustomerNavigationBean>) getIntent()
								.getSerializableExtra("data");
						CustomerNavigationBean currentNavigaiton = (CustomerNavigationBean) getIntent()
								.getSerializableExtra("currentNavigaiton");
						Bundle b = new Bundle();
						b.putSerializable("bean", cbean);
						b.putSerializable("data", data);
						b.putSerializable("currentNavigaiton",
								currentNavigaiton);
						intent.putExtras(b);
						intent.putExtra("titleName", getIntent().getExtras()
								.getString("titleName"));
						intent.putExtra("num", num);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					} else if (activityName.equals(CouponDetailActivity.class
							.getName())) {
						CouponListBean currentBean = (CouponListBean) getIntent()
								.getSerializableExtra("coupBean");
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						Bundle b = new Bundle();
						b.putSerializable("bean", currentBean);
						intent.putExtras(b);
						intent.putExtra("titleName", getIntent()
								.getStringExtra("titleName"));
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}  else if (activityName.equals(NewsActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, NewsActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					} else if (activityName.equals(IndividualCenterActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, IndividualCenterActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}else if (activityName.equals(ProductActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, ProductActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("bean",(LifeProductBean) getIntent()
								.getSerializableExtra("bean"));
						intent.putExtras(b);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}else if (activityName.equals(LifeActivitysActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, LifeActivitysActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}else if (activityName.equals(LifeCouponDetailActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, LifeCouponDetailActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("bean", (LifeCouponBean) getIntent()
								.getSerializableExtra("bean"));
						intent.putExtras(b);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}else if (activityName.equals(CircleDetailActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, CircleDetailActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("cBean", (CustomerNavigationBean) getIntent()
								.getSerializableExtra("cBean"));
						b.putSerializable("gBean",(GroupListBean) getIntent()
								.getSerializableExtra("gBean"));
						intent.putExtras(b);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
					else if (activityName.equals(IntegralIndexActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, IntegralIndexActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					} else if (activityName.equals(LifeServiceActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, LifeServiceActivity.class);
						Bundle b = new Bundle();
						intent.putExtras(b);
					} else {
						LoadingActivity.getIndex(mActivity);
					}

				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

				// Runs after any branch, including when Class.forName threw, so the login screen
				// closes once the login has succeeded.
				finish();
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(mActivity, "登录失败!", Toast.LENGTH_LONG).show();
				closeProgress();
			}
			// closeProgress is also reached after a State 106 break, because the break leaves only
			// the try block, not the switch.
			closeProgress();
			break;
		// This code follows the same parse-and-store path as code 1, and also passes the
		// credentials to DemoApplication. Its branches call finish themselves, before the shared
		// finish calls below.
		case 12:
			try {
				JSONObject obj = new JSONObject(content);
				if (obj.has("State") && obj.getString("State").equals("106")) {
					if (obj.has("Message")) {
						Toast.makeText(mActivity, "账号或密码错误",
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(mActivity, "登录发生异常!", Toast.LENGTH_LONG)
								.show();
					}
					closeProgress();
					break;
				}
				UserBean bean = (UserBean) new JsonObjectParse(obj.toString(),
						UserBean.class).getObj();
				YidongApplication.App.setCurrentBean(bean);
				Toast.makeText(mActivity, "登录成功!", Toast.LENGTH_LONG).show();
				YidongApplication.App.setOldPD(password);
				
				YidongApplication.App.setUid(bean.getUid());
				YidongApplication.App.setUserName(account);
				YidongApplication.App.setUserPassword(password);
				if (sps.getBoolean("ispwd", true)) {
					Editor edit = sps.edit();
					edit.putString("pname", account);
					edit.putString("ppwd", password);
					edit.commit();
				}
				// DemoApplication gets the same account and password that were just stored in
				// YidongApplication.App.
				DemoApplication.getInstance().setUserName(account);
				DemoApplication.getInstance().setPassword(password);
				// 登录成功
				try {
					// 获得新闻详情
					if (activityName.equals(NewsDetailActivity.class.getName())) {
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						Bundle b = new Bundle();
						b.putSerializable("data", navigationDatas);
						b.putSerializable("newsList", newsListBean);
						intent.putExtras(b);
						intent.putExtra("title", navigationTitle);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					} else if (activityName.equals(ShopCommodityActivity.class.getName())) {
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						Bundle b = new Bundle();
						intent.putExtras(b);
					} else if (activityName.equals(LifeServiceActivity.class.getName())) {
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						// These targets receive the string extra "sate" with value "1".
						intent.putExtra("sate", "1");
						Bundle b = new Bundle();
						intent.putExtras(b);
						startActivity(intent);
						finish();
					} else if (activityName.equals(Lindex19Activity.class.getName())) {
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						intent.putExtra("sate", "1");
						Bundle b = new Bundle();
						intent.putExtras(b);
					} else if (activityName.equals(PostCircleActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						Bundle b = new Bundle();
						b.putSerializable("cBean",
								(CustomerNavigationBean) getIntent()
										.getSerializableExtra("cBean"));
						b.putSerializable("gBean",
								(GroupListBean) getIntent()
										.getSerializableExtra("gBean"));
						intent.putExtras(b);
					} else if (activityName.equals(AlbumDetailActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						Bundle b = new Bundle();
						b.putSerializable("data", navigationDatas);
						b.putSerializable("newsList", newsListBean);
						b.putSerializable("currentNavigaiton", currentNavigaiton);
						intent.putExtras(b);
						intent.putExtra("id", jzShenghuoDetail_Id);
						intent.putExtra("currentPage", currentPage);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					} else if (activityName.equals(OrderListActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						intent.putExtra("username", username);
						intent.putExtra("tel", tel);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					} else if (activityName.equals(CatDetailActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						Bundle b = new Bundle();
						b.putSerializable("currentNavigaiton",
								currentNavigaiton);
						b.putSerializable("data", navigationDatas);
						b.putSerializable("newsList", newsListBean);
						intent.putExtra("title", jzShenghuoDetail_Title);
						intent.putExtra("id", jzShenghuoDetail_Id);
						intent.putExtra("score", jzShenghuoDetail_Score);
						intent.putExtras(b);
						intent.putExtra("name", navigationTitle);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					} else if (activityName
							.equals(CommodityDetailActivity.class.getName())) {
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						CommodityBean cbean = (CommodityBean) getIntent()
								.getSerializableExtra("bean");
						ArrayList<CustomerNavigationBean> data = (ArrayList<CustomerNavigationBean>) getIntent()
								.getSerializableExtra("data");
						CustomerNavigationBean currentNavigaiton = (CustomerNavigationBean) getIntent()
								.getSerializableExtra("currentNavigaiton");
						Bundle b = new Bundle();
						b.putSerializable("bean", cbean);
						b.putSerializable("data", data);
						b.putSerializable("currentNavigaiton",
								currentNavigaiton);
						intent.putExtras(b);
						intent.putExtra("titleName", getIntent().getExtras()
								.getString("titleName"));
						intent.putExtra("num", num);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					} else if (activityName.equals(WriteUserMsgActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						intent.putExtra("flag", getIntent().getStringExtra(
								"flag"));
						intent.putExtra("shopid", getIntent().getStringExtra(
								"shopid"));
						intent.putExtra("pname", getIntent().getStringExtra(
								"pname"));
						intent.putExtra("price", getIntent().getStringExtra(
								"price"));
						intent.putExtra("num", num);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					} else if (activityName.equals(CouponDetailActivity.class
							.getName())) {
						CouponListBean currentBean = (CouponListBean) getIntent()
								.getSerializableExtra("coupBean");
						Intent intent = new Intent(mActivity, Class
								.forName(activityName));
						Bundle b = new Bundle();
						b.putSerializable("bean", currentBean);
						intent.putExtras(b);
						// Here titleName is read as an int with default 1, while code 1 reads it
						// as a string.
						intent.putExtra("titleName", getIntent().getIntExtra("titleName", 1));
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}  else if (activityName.equals(NewsActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, NewsActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					} else if (activityName.equals(IntegralIndexActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, IntegralIndexActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					} else if (activityName.equals(PersonalCenterActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity,PersonalCenterActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}else if (activityName.equals(ProductActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity,ProductActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("bean",(LifeProductBean) getIntent()
								.getSerializableExtra("bean"));
						// The coupon id string is put into the bundle with putSerializable, which
						// accepts it because String is Serializable.
						b.putSerializable("coupid",getIntent()
								.getStringExtra("coupid"));
						intent.putExtra("sate", "1");
						intent.putExtras(b);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}else if (activityName.equals(LifeActivitysActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, LifeActivitysActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}else if (activityName.equals(LifeCouponDetailActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, LifeCouponDetailActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("bean", (LifeCouponBean) getIntent()
								.getSerializableExtra("bean"));
						intent.putExtras(b);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}else if (activityName.equals(CircleDetailActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, CircleDetailActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("cBean", (CustomerNavigationBean) getIntent()
								.getSerializableExtra("cBean"));
						b.putSerializable("gBean",(GroupListBean) getIntent()
								.getSerializableExtra("gBean"));
						intent.putExtras(b);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}else if (activityName.equals(FoundActivity.class
							.getName())) {
						Intent intent = new Intent(mActivity, FoundActivity.class);
						Bundle b = new Bundle();
						intent.putExtras(b);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
					
					else {
						LoadingActivity.getIndex(mActivity);
					}

					finish();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

				finish();
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(mActivity, "登录失败!", Toast.LENGTH_LONG).show();
				closeProgress();
			}
			closeProgress();
			break;

		}
	}
	

	/**
	 * The login background is chosen by the access_id resource. Either of the two listed values
	 * also shows the ll_come row, whose text opens a screen loaded with
	 * YidongApplication.App.getc() as "data" and then finishes. Any other value leaves the layout
	 * default.
	 */
	private void setBackGround() {
		// 不同的项目加载的登录背景图不同
		if (getResources().getString(R.string.access_id).equals("38323081")) {
			((LinearLayout) findViewById(R.id.ll_bg))
					.setBackgroundResource(R.drawable.login_bg);
			LinearLayout ll_come = (LinearLayout) findViewById(R.id.ll_come);
			ll_come.setVisibility(View.VISIBLE);
			TextView tv_come = (TextView) findViewById(R.id.tv_come);
			tv_come.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity,
							CommodityActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("data", YidongApplication.App.getc());
					// Logs the size of the list being passed, so getc() must not return null here.
					Log.w("data", YidongApplication.App.getc().size() + "");
					intent.putExtras(b);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					finish();
				}
			});

		} else if (getResources().getString(R.string.access_id)
				.equals("53803536")) {
			((LinearLayout) findViewById(R.id.ll_bg))
					.setBackgroundResource(R.drawable.login_bg2);
			LinearLayout ll_come = (LinearLayout) findViewById(R.id.ll_come);
			ll_come.setVisibility(View.VISIBLE);
			TextView tv_come = (TextView) findViewById(R.id.tv_come);
			tv_come.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The second access_id value opens CommdiyIndexActivity instead of
					// CommodityActivity, with the same "data" extra.
					Intent intent = new Intent(mActivity,
							CommdiyIndexActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("data", YidongApplication.App.getc());
					Log.w("data", YidongApplication.App.getc().size() + "");
					intent.putExtras(b);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					finish();
				}
			});
		}
	}

}
