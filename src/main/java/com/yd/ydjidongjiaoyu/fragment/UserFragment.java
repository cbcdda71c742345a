/*
 * Runs a login screen that signs a user in with an account and password, or through QQ or WeChat
 * authorization via ShareSDK, and then opens whichever screen asked for the login. Button clicks
 * start either HttpInterface.login or a ShareSDK profile request; the ShareSDK listener turns the
 * returned profile into a postUserBind request. Both replies come back through mHandler into
 * myHandleMessage. That method stores the user in YidongApplication.App and routes by the activity
 * class name taken from the host intent, forwarding extras that onCreateView copied into fields.
 * Remembered credentials live in the "rember_pwd" preferences and are read in initViews and
 * written after a password login.
 */
package com.yd.ydjidongjiaoyu.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.elfin.jsonparse.JsonObjectParse;
import com.mob.tools.utils.UIHandler;
import com.yd.ydjidongjiaoyu.activity.AlbumDetailActivity;
import com.yd.ydjidongjiaoyu.activity.CatDetailActivity;
import com.yd.ydjidongjiaoyu.activity.CircleDetailActivity;
import com.yd.ydjidongjiaoyu.activity.CommodityDetailActivity;
import com.yd.ydjidongjiaoyu.activity.CouponDetailActivity;
import com.yd.ydjidongjiaoyu.activity.FoundActivity;
import com.yd.ydjidongjiaoyu.activity.FoundPasswordActivity;
import com.yd.ydjidongjiaoyu.activity.IntegralIndexActivity;
import com.yd.ydjidongjiaoyu.activity.LifeActivitysActivity;
import com.yd.ydjidongjiaoyu.activity.LifeCouponDetailActivity;
import com.yd.ydjidongjiaoyu.activity.LifeServiceActivity;
import com.yd.ydjidongjiaoyu.activity.Lindex19Activity;
import com.yd.ydjidongjiaoyu.activity.LoadingActivity;
import com.yd.ydjidongjiaoyu.activity.NewsActivity;
import com.yd.ydjidongjiaoyu.activity.NewsDetailActivity;
import com.yd.ydjidongjiaoyu.activity.OrderListActivity;
import com.yd.ydjidongjiaoyu.activity.PersonalCenterActivity;
import com.yd.ydjidongjiaoyu.activity.PostCircleActivity;
import com.yd.ydjidongjiaoyu.activity.ProductActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.RegisterApilyActivity;
import com.yd.ydjidongjiaoyu.activity.SearchCommodityDetailActivity;
import com.yd.ydjidongjiaoyu.activity.ShopCommodityActivity;
import com.yd.ydjidongjiaoyu.activity.WriteUserMsgActivity;
import com.yd.ydjidongjiaoyu.activity.ZctRegisteredActivity;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every clickable view wired in initViews, so onClick dispatches
 * on view id instead of using one listener per button.
 */
public class UserFragment extends Fragment implements View.OnClickListener {
	private Button registerBtn;
	private View loginBt;
	private TextView found_pwd;
	private ImageView loginTencent, loginQQ;
	private View view;
	private Intent intent;
	private TextView backBtn;
	private EditText accountEdit;
	private TextView passwordEdit;
	private String account;
	private String password;
	/**
	 * Intent extra whose value is the fully qualified class name of the screen to open after
	 * login; it is read into activityName and compared against X.class.getName() in
	 * myHandleMessage.
	 */
	private final static String LOGIN_SUCCESS_ACTIVITY_INTENT_KEY = "login_success_activity";
	/**
	 * Preferences holding the remember flag "ispwd" and the saved pair "pname"/"ppwd";
	 * onCreateView opens them before initViews, which reads them straight away.
	 */
	private SharedPreferences sps;
	private String tel;
	private String username;
	/**
	 * Holds a class name, not a title: each routing branch matches it with equals against a
	 * class's getName(), and the matched value is handed to Class.forName to build the intent.
	 */
	private String activityName;
	/**
	 * Copied from the host intent's "id", "title" and "score" extras, and only forwarded unchanged
	 * to the detail screen chosen after login.
	 */
	private String jzShenghuoDetail_Id, jzShenghuoDetail_Title,
			jzShenghuoDetail_Score;
	private String gid;
	private String titleName;
	private String navigationTitle;
	private CheckBox mRember;
	private String eventid;
	/**
	 * Comes from Bundle.getInt, so it is 0 when the host intent has no "currentPage" extra; it is
	 * forwarded only to AlbumDetailActivity.
	 */
	private int currentPage;
	/**
	 * Quantity-like extra copied as a string and forwarded as "num" to the commodity and
	 * user-message screens.
	 */
	private String num;
	private static final Serializable CommodityBean = null;
	// 社交平台
	private Platform platform;
	// qq登录
	private static final int MSG_USERID_FOUND = 1;
	/**
	 * These what codes are posted through UIHandler with the host activity as the callback, and
	 * handleMessage below maps each code to a toast; MSG_LOGIN's msg.obj fills the logining string
	 * resource.
	 */
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	/**
	 * One listener shared by the QQ and WeChat platforms; authorize attaches it before each
	 * request, so it must be created in onCreateView before any login button can be clicked.
	 */
	private PlatformActionListener platformActionListener;
	@SuppressWarnings("rawtypes")
	private ArrayList<CustomerNavigationBean> navigationDatas;
	/**
	 * Selected navigation entry; when the host intent carries none, onCreateView falls back to the
	 * first entry of navigationDatas.
	 */
	private CustomerNavigationBean currentNavigaiton;
	private NewsListBean newsListBean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates with a null parent and attachToRoot false; the fragment returns the view
		// itself, and initViews looks up every child through this field.
		view = inflater.inflate(R.layout.business_land, null, false);
		// Must be assigned before initViews, because initViews reads "ispwd", "pname" and "ppwd"
		// from these preferences while filling the form.
		sps = getActivity().getSharedPreferences("rember_pwd",
				getActivity().MODE_PRIVATE);
		initViews();
		// ShareSDK is initialised here, before any ShareSDK.getPlatform call in onClick, so the QQ
		// button can look up its platform.
		ShareSDK.initSDK(getActivity());
		ShareSDK.getPlatformList(getActivity());
		// Receives the outcome of Platform.showUser for both platforms: errors and cancels only
		// log and toast, and success builds a bind request whose reply arrives at mHandler with
		// what 68.
		platformActionListener = new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				Log.w("LoginReust", "授权失败");
				// The toast message is posted only when the action code is 8, while the stack
				// trace is printed for every failed action.
				if (action == 8) {
					UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, (Handler.Callback) getActivity());
				}
				throwable.printStackTrace();
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				// As in onError, only action 8 posts MSG_AUTH_COMPLETE; the profile is parsed and
				// bound for every action that completes.
				if (action == 8) {
					UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE,
							(Handler.Callback) getActivity());
				}
				try {
					// Wraps ShareSDK's result map in a JSONObject so that both platform branches
					// can read fields by key; a missing key throws JSONException, which skips the
					// bind request.
					JSONObject json = new JSONObject(res);
					Log.w("LoginReust", "授权成功" + json.toString());
					UserBean usBean = new UserBean();

					// QQ profile keys are nickname, gender, province, city and figureurl_qq_2; the
					// nickname fills both truename and username.
					if (platform.getName().equals(QQ.NAME)) {
						// QQ登录返回值
						String name = (String) json.get("nickname");
						usBean.setTruename(name);
						usBean.setUsername(name);

						String gender = (String) json.get("gender");
						usBean.setGender(gender);
						String provinceName = (String) json.get("province");
						String face = (String) json.get("figureurl_qq_2");
						
						usBean.setFace(face);
						String city = (String) json.get("city");
						// Stores the address as the plain concatenation, so province "Guangdong"
						// and city "Shenzhen" give "GuangdongShenzhen".
						usBean.setAddress(provinceName + city);
						// The QQ user id from the platform database is sent in the tel slot of the
						// bind request, and it shadows the tel field inside this branch only.
						String tel = platform.getDb().getUserId();
						// Request code 68 matches the case in myHandleMessage that stores the
						// bound user; the last argument tags the platform as "QQ".
						HttpInterface.postUserBind(getActivity(), mHandler, 0,
								68, name, provinceName, city, usBean.getGender(), tel,
								face, "QQ");
					} else if (platform.getName().equals(Wechat.NAME)) {
						// WeChat profile keys differ from QQ's: nickname, sex, province, city,
						// headimgurl and openid, each read with getString, which throws
						// JSONException when the key is missing.
						String nickname = json.getString("nickname");
						String sex = json.getString("sex");

						String province = json.getString("province");
						String city = json.getString("city");
						String img = json.getString("headimgurl");
						usBean.setFace(img);
						String openid = json.getString("openid");
						
						usBean.setUsername(nickname);
						usBean.setTruename(nickname);
						// Maps WeChat's numeric sex code to the gender text the bind request
						// sends: "2" becomes 女, "1" becomes 男, and any other value, for example
						// "0", becomes 保密.
						if (sex.equals("2")) {
							sex = "女";
						} else if (sex.equals("1")) {
							sex = "男";
						}else {
							sex ="保密";
						}
						usBean.setGender(sex);
						// The WeChat openid takes the slot that holds the QQ user id in the QQ
						// branch, and the call is tagged "WX".
						HttpInterface.postUserBind(getActivity(), mHandler, 0,
								68, nickname, province, city,
								usBean.getGender(), openid, img, "WX");
					}

				} catch (JSONException e) {
					// A parse failure is only logged; no bind request is sent and the user sees no
					// message.
					e.printStackTrace();
				}

			}

			@Override
			public void onCancel(Platform platform, int action) {
				Log.w("LoginReust", "取消登陆");
				// Like the other callbacks, the toast is posted only for action code 8.
				if (action == 8) {
					UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, (Handler.Callback) getActivity());
				}
			}

		};
		// Decides where myHandleMessage navigates after either login path; all branches there call
		// equals on it.
		activityName = getActivity().getIntent().getStringExtra(
				LOGIN_SUCCESS_ACTIVITY_INTENT_KEY);
		// Several extras are read through getExtras(), which requires the host intent to carry an
		// extras bundle, while others use getStringExtra.
		username = getActivity().getIntent().getExtras().getString("username");
		tel = getActivity().getIntent().getExtras().getString("tel");
		// The same "id" extra is forwarded under the names "id" to several different detail
		// screens.
		jzShenghuoDetail_Id = getActivity().getIntent().getStringExtra("id");
		gid = getActivity().getIntent().getStringExtra("gid");
		currentPage = getActivity().getIntent().getExtras().getInt("currentPage");
		jzShenghuoDetail_Title = getActivity().getIntent().getExtras()
				.getString("title");
		jzShenghuoDetail_Score = getActivity().getIntent().getExtras()
				.getString("score");
		titleName = getActivity().getIntent().getStringExtra("titleName");
		eventid = getActivity().getIntent().getStringExtra("eventid");
		num = getActivity().getIntent().getStringExtra("num");
		newsListBean = (NewsListBean) getActivity().getIntent()
				.getSerializableExtra("newsList");
		navigationTitle = getActivity().getIntent().getStringExtra("title");
		// Unchecked cast of the "data" extra; it is null when the host intent has none.
		navigationDatas = (ArrayList<CustomerNavigationBean>) getActivity()
				.getIntent().getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getActivity().getIntent()
				.getSerializableExtra("currentNavigaiton");
		// When no current entry was passed but a list was, the first entry becomes current and is
		// flagged clicked, so a list of three entries gives get(0) as the selection; an empty list
		// would fail at get(0).
		if (currentNavigaiton == null && navigationDatas != null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		return view;
	}

	/**
	 * Binds every widget from the inflated view, registers this fragment as their click listener,
	 * and prefills the form from saved preferences; it depends on view and sps already being set.
	 */
	private void initViews() {
		backBtn = (TextView) view.findViewById(R.id.back);
		loginQQ = (ImageView) view.findViewById(R.id.login_qq);
		loginQQ.setOnClickListener(this);
		loginTencent = (ImageView) view.findViewById(R.id.login_tencent);
		loginTencent.setOnClickListener(this);

		registerBtn = (Button) view.findViewById(R.id.register);
		loginBt = (Button) view.findViewById(R.id.login_bt);
		loginBt.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		found_pwd = (TextView) view.findViewById(R.id.found_pwd);
		found_pwd.setOnClickListener(this);
		accountEdit = (EditText) view.findViewById(R.id.account);
		// The password field is an EditText stored in a TextView-typed field; only getText and
		// setText are used on it.
		passwordEdit = (EditText) view.findViewById(R.id.pd);
		mRember = (CheckBox) view.findViewById(R.id.bt_rember_pwd);
		mRember.setOnClickListener(this);
		// The remember box starts checked when "ispwd" was never saved, because the default is
		// true.
		mRember.setChecked(sps.getBoolean("ispwd", true));
		// Prefills only when both saved strings are non-empty; unchecking the box writes null,
		// which removes the keys, so getString then returns "" and nothing is prefilled.
		if (sps.getString("pname", "").length() > 0
				&& sps.getString("ppwd", "").length() > 0) {
			Log.d("REMBER", sps.getString("pname", ""));
			accountEdit.setText(sps.getString("pname", ""));
			passwordEdit.setText(sps.getString("ppwd", ""));
		}
	}

	@Override
	public void onClick(View v) {
		// Each network-dependent branch first calls MyUtil.checkNet and shows the network message
		// instead of acting when it reports no connection.
		switch (v.getId()) {
		case R.id.register:
			if(!MyUtil.checkNet(getActivity())){
				makeToast("网络不给力，请检查网络");
			}else{
				// The registration screen depends on the access_id string resource: two specific
				// values open RegisterApilyActivity and any other value opens
				// ZctRegisteredActivity.
				if (getResources().getString(R.string.access_id)
					.equals("38323081")) {
					Intent intent = new Intent(getActivity(),
						RegisterApilyActivity.class);
					startActivity(intent);
				} else if (getResources().getString(R.string.access_id)
					.equals("53803536")) {
					Intent intent = new Intent(getActivity(),
						RegisterApilyActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(),
						ZctRegisteredActivity.class);
					startActivity(intent);
				}
				// The host activity is finished after the registration screen starts, so backing
				// out of registration does not return to this login screen.
				getActivity().finish();
			}
			break;
		case R.id.found_pwd:
			if(!MyUtil.checkNet(getActivity())){
				makeToast("网络不给力，请检查网络");
			}else{
				intent = new Intent(getActivity(),
					FoundPasswordActivity.class);
				startActivity(intent);
				getActivity().finish();
			}
			break;
		case R.id.login_qq:
			if(!MyUtil.checkNet(getActivity())){
				makeToast("网络不给力，请检查网络");
			}else{
				// ShareSDK.getPlatform can return null for a platform that is not configured;
				// authorize handles that by showing a toast instead of requesting.
				platform = ShareSDK.getPlatform(getActivity(), QQ.NAME);
				authorize(platform);
			}
			break;
		case R.id.login_tencent:
			if(!MyUtil.checkNet(getActivity())){
				makeToast("网络不给力，请检查网络");
			}else{
				// WeChat is constructed directly rather than looked up, so authorize always
				// receives a non-null platform on this path.
				authorize(new Wechat(getActivity()));
			}
			break;
		case R.id.login_bt:
			if(!MyUtil.checkNet(getActivity())){
				makeToast("网络不给力，请检查网络");
			}else{
				// The typed values are kept in fields because the handler later stores them in the
				// application object and in preferences when the reply succeeds.
				account = accountEdit.getText().toString();
				 password = passwordEdit.getText().toString();
				// Only exactly empty strings are rejected; an account made of spaces passes the
				// check and is sent as typed.
				if (account.equals("") || password.equals("")) {
					Toast.makeText(getActivity(), "账号或密码不能为空！",
					Toast.LENGTH_LONG).show();
				} else {
					// Request code 1 matches the case in myHandleMessage that checks State and
					// routes on success.
					HttpInterface.login(getActivity(), mHandler, 0, 1, account,
						password);
				}
				break;
			}
		// Saves the new checkbox state immediately; unchecking also drops the saved account and
		// password.
		case R.id.bt_rember_pwd:
			// 记住密码: 取消时清掉已记下的账号密码
			SharedPreferences.Editor et = sps.edit();
			et.putBoolean("ispwd", mRember.isChecked());
			if (!mRember.isChecked()) {
				// Passing null to putString removes the key, which makes the later getString calls
				// return their "" default.
				et.putString("pname", null);
				et.putString("ppwd", null);
			}
			// commit writes synchronously, so the remember state is stored before any later login
			// reply reads "ispwd".
			et.commit();
			break;
		}
	}

	private void makeToast(String string) {
		
	}
	/**
	 * Starts third-party login: it attaches the shared listener and calls showUser(null) to
	 * request the current account's profile, whose result arrives in platformActionListener.
	 */
	private void authorize(Platform plat) {
		if (plat == null) {
			Toast.makeText(getActivity(), "未检测到第三方插件", Toast.LENGTH_LONG)
					.show();
		} else {
			plat.setPlatformActionListener(platformActionListener);
			// SSOSetting is called with false before every request, so both platforms use the same
			// sign-on setting.
			plat.SSOSetting(false);
			plat.showUser(null);
		}
	}

	/**
	 * Maps the five MSG_ codes to toasts and returns false for every message, including codes it
	 * does not know.
	 */
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_USERID_FOUND: {
			Toast.makeText(getActivity(), R.string.userid_found,
					Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_LOGIN: {
			// The logining resource is used as a format string, with msg.obj as its argument.
			String text = getString(R.string.logining, msg.obj);
			Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();

		}
			break;
		case MSG_AUTH_CANCEL: {
			Toast.makeText(getActivity(), R.string.auth_cancel,
					Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_AUTH_ERROR: {
			Toast.makeText(getActivity(), R.string.auth_error, Toast.LENGTH_SHORT)
					.show();
		}
			break;
		case MSG_AUTH_COMPLETE: {
			Toast.makeText(getActivity(), R.string.auth_complete,
					Toast.LENGTH_SHORT).show();

		}
			break;
		}
		return false;
	}

	/**
	 * Handler created with no looper argument, so it runs on the looper of the thread that
	 * constructs the fragment; it only forwards to myHandleMessage.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			myHandleMessage(msg);
		};
	};

	/**
	 * Handles HTTP replies: the response text is read from the bundle key "msg", and msg.what
	 * picks either the password-login case 1 or the third-party bind case 68.
	 */
	protected void myHandleMessage(Message msg) {
		Bundle dataBundle = msg.getData();
		String msgResult = dataBundle.getString("msg");
		// A null or empty response is dropped silently, so a failed request leaves the login
		// screen showing with no message.
		if (msgResult == null || msgResult.equals("")) {
			return;
		}
		// Returns early when the fragment is detached, because every branch below needs the host
		// activity for toasts, intents and finish.
		if (getActivity() == null) {
			return;
		}
		switch (msg.what) {
		case 1: {
			try {
				JSONObject obj = new JSONObject(msgResult);
				// State "106" means a rejected login: with a "Message" key the toast reports a
				// wrong account or password, and without one it reports a generic login error.
				if (obj.has("State") && obj.getString("State").equals("106")) {
					if (obj.has("Message")) {
						Toast.makeText(getActivity(), "账号或密码错误",
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getActivity(), "登录发生异常!",
								Toast.LENGTH_LONG).show();
					}
				} else {
					// Any reply that does not carry State "106", including one with no State at
					// all, is parsed into a UserBean and treated as a successful login.
					UserBean bean = (UserBean) new JsonObjectParse(obj.toString(),
							UserBean.class).getObj(); 
					// The logged-in user, uid, typed account and password are kept on the
					// application object for other screens to read.
					YidongApplication.App.setCurrentBean(bean);
					Toast.makeText(getActivity(), "登录成功!", Toast.LENGTH_LONG)
							.show();
					YidongApplication.App.setOldPD(password);
					YidongApplication.App.setUid(bean.getUid());
					YidongApplication.App.setUserName(account);
					YidongApplication.App.setUserPassword(password);
					// Saves the typed credentials only when the remember flag is true or has never
					// been saved, matching the default used by initViews.
					if (sps.getBoolean("ispwd", true)) {
						SharedPreferences.Editor edit = sps.edit();
						edit.putString("pname", account);
						edit.putString("ppwd", password);
						edit.commit();
					}
					try {
						// 新闻
						if (activityName.equals(NewsDetailActivity.class
								.getName())) {
							// Class.forName turns the stored name back into a class; a
							// ClassNotFoundException is caught below, printed, and the host is
							// still finished.
							intent = new Intent(getActivity(), Class
									.forName(activityName));
							Bundle bundle = new Bundle();
							bundle.putSerializable("data", navigationDatas);
							bundle.putSerializable("newsList", newsListBean);
							intent.putExtras(bundle);
							intent.putExtra("title", navigationTitle);
							startActivity(intent);
						}
						// 二级分类之商品
						else if (activityName.equals(CommodityDetailActivity.class
										.getName())) {
							intent = new Intent(getActivity(), Class
									.forName(activityName));
							Bundle bundle = new Bundle();
							bundle.putSerializable("data", navigationDatas);
							bundle.putSerializable("newsList", newsListBean);
							// The "bean" extra is passed on from the host intent without being
							// cast or checked.
							bundle.putSerializable("bean", getActivity().getIntent().getSerializableExtra("bean"));
							bundle.putSerializable("currentNavigaiton",
									currentNavigaiton);
							intent.putExtras(bundle);
							intent.putExtra("num", num);
							intent.putExtra("titleName", titleName);
							intent.putExtra("name", navigationTitle);
							startActivity(intent);
						}
						// 二级分类之专辑
						else if (activityName.equals(AlbumDetailActivity.class
								.getName())) {
							intent = new Intent(getActivity(), Class
									.forName(activityName));
							Bundle bundle = new Bundle();
							bundle.putSerializable("data", navigationDatas);
							bundle.putSerializable("newsList", newsListBean);
							bundle.putSerializable("currentNavigaiton",
									currentNavigaiton);
							intent.putExtras(bundle);
							intent.putExtra("id", jzShenghuoDetail_Id);
							intent.putExtra("currentPage", currentPage);
							startActivity(intent);
						}
						// 订单
						else if (activityName.equals(OrderListActivity.class.getName())) {
							intent = new Intent(getActivity(), Class.forName(activityName));
							intent.putExtra("username", username);
							intent.putExtra("tel", tel);
							startActivity(intent);
						}
						// 二级分类之专题
						else if (activityName.equals(CatDetailActivity.class.getName())) {
							intent = new Intent(getActivity(), Class.forName(activityName));
							Bundle bundle = new Bundle();
							bundle.putSerializable("currentNavigaiton",
									currentNavigaiton);
							bundle.putSerializable("data", navigationDatas);
							bundle.putSerializable("newsList", newsListBean);
							intent.putExtra("title", jzShenghuoDetail_Title);
							intent.putExtra("id", jzShenghuoDetail_Id);
							intent.putExtra("score", jzShenghuoDetail_Score);
							intent.putExtras(bundle);
							intent.putExtra("name", navigationTitle);
							startActivity(intent);
						}
						// 写用户信息
						else if (activityName
								.equals(WriteUserMsgActivity.class.getName())) {
							intent = new Intent(getActivity(), Class
									.forName(activityName));
								// Each of these four values is read from the host intent's extras
								// and forwarded under the same key.
								intent.putExtra("flag", getActivity().getIntent().getExtras().getString("flag"));
								intent.putExtra("shopid", getActivity().getIntent().getExtras().getString("shopid"));
								intent.putExtra("pname", getActivity().getIntent().getExtras().getString("pname"));
								intent.putExtra("price", getActivity().getIntent().getExtras().getString("price"));
							intent.putExtra("num", num);
							startActivity(intent);
						}
						// 商品详情
						else if (activityName.equals(CommodityDetailActivity.class.getName())) {
							intent = new Intent(getActivity(), Class.forName(activityName));
							CommodityBean cbean;
							cbean = (CommodityBean) getActivity().getIntent().getSerializableExtra("bean");
							ArrayList<CustomerNavigationBean> data = (ArrayList<CustomerNavigationBean>) 
							  		getActivity().getIntent().getSerializableExtra("data");
							CustomerNavigationBean currentNavigaiton = (CustomerNavigationBean) 
									getActivity().getIntent().getSerializableExtra("currentNavigaiton");
							Bundle bundle=new Bundle();
							bundle.putSerializable("bean", cbean);
							bundle.putSerializable("data", data);
							bundle.putSerializable("currentNavigaiton",
									currentNavigaiton);
							intent.putExtras(bundle);
							intent.putExtra("titleName", getActivity().getIntent().getExtras().getString("titleName"));
							intent.putExtra("num", num);
							startActivity(intent);
						}
						// 导购购物车
						else if (activityName.equals(SearchCommodityDetailActivity.class.getName())) {
							intent = new Intent(getActivity(), Class
									.forName(activityName));
							Bundle bundle=new Bundle();
							// The shop data comes from the application object rather than from the
							// host intent.
							bundle.putSerializable("data", YidongApplication.App.getShop());
							intent.putExtras(bundle);
							intent.putExtra("eventid", eventid);
							intent.putExtra("titleName", titleName);
							intent.putExtra("id", jzShenghuoDetail_Id);
							startActivity(intent);
							getActivity().finish();
						}
						// 优惠券详情
						else if (activityName.equals(CouponDetailActivity.class.getName())) {
							// The coupon arrives under "coupBean" but is forwarded under "bean",
							// the key the detail screen receives.
							CouponListBean currentBean=(CouponListBean)getActivity().getIntent().getSerializableExtra("coupBean");
							intent = new Intent(getActivity(), Class.forName(activityName));
							Bundle bundle=new Bundle();
							bundle.putSerializable("bean", currentBean);
							intent.putExtras(bundle);
							intent.putExtra("titleName", getActivity().getIntent().getStringExtra("titleName"));
							startActivity(intent);
						}
						//资讯
						else if(activityName.equals(NewsActivity.class.getName())){
							intent = new Intent(getActivity(), NewsActivity.class);
							startActivity(intent);
						}
						//商品详情
						else if(activityName.equals(ProductActivity.class.getName())){
							intent = new Intent(getActivity(), ProductActivity.class);
							Bundle bundle=new Bundle();
							bundle.putSerializable("bean", (LifeProductBean)getActivity().getIntent()
									.getSerializableExtra("bean"));
							// Every path that opens ProductActivity or LifeServiceActivity adds
							// "sate" set to "1".
							intent.putExtra("sate", "1");
							intent.putExtras(bundle);
							startActivity(intent);
						}
						//生活活动
						else if(activityName.equals(LifeActivitysActivity.class.getName())){
							intent = new Intent(getActivity(), LifeActivitysActivity.class);
							startActivity(intent);
						}
						//优惠券
						else if(activityName.equals(LifeCouponDetailActivity.class.getName())){
							intent = new Intent(getActivity(), LifeCouponDetailActivity.class);
							Bundle bundle=new Bundle();
							bundle.putSerializable("bean", (LifeCouponBean)getActivity()
									.getIntent().getSerializableExtra("bean"));
							intent.putExtras(bundle);
							startActivity(intent);
						}
						//圈刚帖子详情
						else if(activityName.equals(CircleDetailActivity.class.getName())){
							intent = new Intent(getActivity(), CircleDetailActivity.class);
							Bundle bundle=new Bundle();
							bundle.putSerializable("cBean", (CustomerNavigationBean)
									getActivity().getIntent().getSerializableExtra("cBean"));
							bundle.putSerializable("gBean", (GroupListBean)
									getActivity().getIntent().getSerializableExtra("gBean"));
							// Plain string ids go into the bundle through putSerializable, which
							// works because String is Serializable.
							bundle.putSerializable("id", jzShenghuoDetail_Id);
							bundle.putSerializable("gid", gid);
							intent.putExtras(bundle);
							startActivity(intent);
							getActivity().finish();
						}
						//积分兑换
						else if(activityName.equals(IntegralIndexActivity.class.getName())){
							intent = new Intent(getActivity(), IntegralIndexActivity.class);
							startActivity(intent);
						}
						//生活服务
						else if(activityName.equals(LifeServiceActivity.class.getName())){
							intent = new Intent(getActivity(), LifeServiceActivity.class);
							Bundle bundle=new Bundle();
							intent.putExtra("sate", "1");
							intent.putExtras(bundle);
							startActivity(intent);
						}
						else {
							// Fallback for any class name not matched above, so a successful
							// password login always leads somewhere.
							intent = new Intent(getActivity(), PersonalCenterActivity.class);
							startActivity(intent);
						}
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					// Runs after the routing chain on every successful login, so the login screen
					// closes whether or not a branch started an activity.
					getActivity().finish();
				}
			} catch (JSONException e1) {
				// Malformed reply JSON lands here; unlike case 68, the user is also shown a
				// failure toast.
				e1.printStackTrace();
				Toast.makeText(getActivity(), "登录失败!", Toast.LENGTH_LONG).show();
			}
		}
			break;
		// Bind reply for QQ or WeChat: no State check is made, so any parseable JSON becomes the
		// current user before routing.
		case 68: {
			try {
				JSONObject obj = new JSONObject(msgResult);
				UserBean bean = (UserBean) new JsonObjectParse(obj.toString(),
						UserBean.class).getObj(); 
				YidongApplication.App.setCurrentBean(bean);
				// Separate routing table for third-party login; it also covers
				// ShopCommodityActivity, Lindex19Activity, PostCircleActivity,
				// PersonalCenterActivity and FoundActivity, and sends unmatched names to
				// LoadingActivity.getIndex instead of PersonalCenterActivity.
				try {
					// 新闻
					if (activityName.equals(NewsDetailActivity.class.getName())) {
						intent = new Intent(getActivity(), Class
								.forName(activityName));
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", navigationDatas);
						bundle.putSerializable("newsList", newsListBean);
						intent.putExtras(bundle);
						intent.putExtra("title", navigationTitle);
						startActivity(intent);
						getActivity().finish();
					}
					// 店铺商品
					else if (activityName.equals(ShopCommodityActivity.class
							.getName())) {
						intent = new Intent(getActivity(), Class
								.forName(activityName));
						Bundle bundle = new Bundle();
						// The attached bundle is empty, so ShopCommodityActivity receives no
						// extras from this screen.
						intent.putExtras(bundle);
						startActivity(intent);
						getActivity().finish();
					}
					// 导购商品
					else if (activityName
							.equals(SearchCommodityDetailActivity.class
									.getName())) {
						intent = new Intent(getActivity(), Class
								.forName(activityName));
						Bundle bundle=new Bundle();
						// Same payload as the password-login branch for this screen: shop data
						// from the application object plus eventid, titleName and id.
						bundle.putSerializable("data", YidongApplication.App.getShop());
						intent.putExtras(bundle);
						intent.putExtra("eventid", eventid);
						intent.putExtra("titleName", titleName);
						intent.putExtra("id", jzShenghuoDetail_Id);
						startActivity(intent);
						getActivity().finish();
					}
					//生活服务
					else if (activityName.equals(LifeServiceActivity.class
									.getName())) {
						intent = new Intent(getActivity(), Class
								.forName(activityName));
						intent.putExtra("sate", "1");
						Bundle bundle = new Bundle();
						intent.putExtras(bundle);
						startActivity(intent);
						getActivity().finish();
					}
					else if (activityName.equals(Lindex19Activity.class
							.getName())) {
						intent = new Intent(getActivity(), Class
								.forName(activityName));
						intent.putExtra("sate", "1");
						Bundle bundle = new Bundle();
						intent.putExtras(bundle);
						startActivity(intent);
					}
					// 写圈刚
					else if (activityName.equals(PostCircleActivity.class
							.getName())) {
						intent = new Intent(getActivity(), Class
								.forName(activityName));
						Bundle bundle = new Bundle();
						// Circle and group beans are forwarded from the host intent under the same
						// "cBean" and "gBean" keys.
						bundle.putSerializable("cBean",
						(CustomerNavigationBean) getActivity().getIntent().getSerializableExtra("cBean"));
						bundle.putSerializable("gBean", 
						(GroupListBean) getActivity().getIntent().getSerializableExtra("gBean"));
						intent.putExtras(bundle);
						startActivity(intent);
					}
					// 二级分类-专辑
					else if (activityName.equals(AlbumDetailActivity.class
							.getName())) {
						intent = new Intent(getActivity(), Class
								.forName(activityName));
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", navigationDatas);
						bundle.putSerializable("newsList", newsListBean);
						bundle.putSerializable("currentNavigaiton",
								currentNavigaiton);
						intent.putExtras(bundle);
						intent.putExtra("id", jzShenghuoDetail_Id);
						intent.putExtra("currentPage", currentPage);
						startActivity(intent);
						getActivity().finish();
					}
					// 订单
					else if (activityName.equals(OrderListActivity.class
							.getName())) {
						intent = new Intent(getActivity(), Class
								.forName(activityName));
						intent.putExtra("username", username);
						intent.putExtra("tel", tel);
						startActivity(intent);
						getActivity().finish();
					}
					// 二级分类-专题
					else if (activityName.equals(CatDetailActivity.class
							.getName())) {
						intent = new Intent(getActivity(), Class
								.forName(activityName));
						Bundle bundle = new Bundle();
						bundle.putSerializable("currentNavigaiton",
								currentNavigaiton);
						bundle.putSerializable("data", navigationDatas);
						bundle.putSerializable("newsList", newsListBean);
						intent.putExtra("title", jzShenghuoDetail_Title);
						intent.putExtra("id", jzShenghuoDetail_Id);
						intent.putExtra("score", jzShenghuoDetail_Score);
						intent.putExtras(bundle);
						intent.putExtra("name", navigationTitle);
						startActivity(intent);
						getActivity().finish();
					}
					// 商品详情
					else if (activityName.equals(CommodityDetailActivity.class.getName())) {
						intent = new Intent(getActivity(), Class
								.forName(activityName));
						CommodityBean cbean;
						cbean = (CommodityBean) getActivity().getIntent().getSerializableExtra("bean");
						ArrayList<CustomerNavigationBean> data = (ArrayList<CustomerNavigationBean>) 
						  		getActivity().getIntent().getSerializableExtra("data");
						CustomerNavigationBean currentNavigaiton = (CustomerNavigationBean) 
								getActivity().getIntent().getSerializableExtra("currentNavigaiton");
						Bundle bundle=new Bundle();
						bundle.putSerializable("bean", cbean);
						bundle.putSerializable("data", data);
						bundle.putSerializable("currentNavigaiton",
								currentNavigaiton);
						intent.putExtras(bundle);
						intent.putExtra("titleName", getActivity().getIntent().getExtras().getString("titleName"));
						intent.putExtra("num", num);
						startActivity(intent);
					}
					// 写用户购物信息
					else if (activityName.equals(WriteUserMsgActivity.class.getName())) {
						intent = new Intent(getActivity(), Class
								.forName(activityName));
						intent.putExtra("flag", getActivity().getIntent().getStringExtra(
								"flag"));
						intent.putExtra("shopid", getActivity().getIntent().getStringExtra(
								"shopid"));
						intent.putExtra("pname", getActivity().getIntent().getStringExtra(
								"pname"));
						intent.putExtra("price", getActivity().getIntent().getStringExtra(
								"price"));
						intent.putExtra("num", num);
						startActivity(intent);
						getActivity().finish();
					}
					//优惠券详情
					else if(activityName.equals(CouponDetailActivity.class.getName())){
						CouponListBean currentBean=(CouponListBean)getActivity()
								.getIntent().getSerializableExtra("coupBean");
						intent = new Intent(getActivity(), Class.forName(activityName));
						Bundle bundle=new Bundle();
						bundle.putSerializable("bean", currentBean);
						intent.putExtras(bundle);
						intent.putExtra("titleName", getActivity().getIntent()
								.getStringExtra("titleName"));
						startActivity(intent);
						getActivity().finish();
					}
					//资讯
					else if(activityName.equals(NewsActivity.class.getName())){
						intent = new Intent(getActivity(), NewsActivity.class);
						startActivity(intent);
						getActivity().finish();
					}
					//积分兑换
					else if(activityName.equals(IntegralIndexActivity.class.getName())){
						intent = new Intent(getActivity(), IntegralIndexActivity.class);
						startActivity(intent);
						getActivity().finish();
					}
					//个人中心
					else if(activityName.equals(PersonalCenterActivity.class.getName())){
						intent = new Intent(getActivity(), PersonalCenterActivity.class);
						startActivity(intent);
						getActivity().finish();
					}
					//商品详情
					else if(activityName.equals(ProductActivity.class.getName())){
						intent = new Intent(getActivity(), ProductActivity.class);
						Bundle bundle=new Bundle();
						bundle.putSerializable("bean", (LifeProductBean)getActivity().getIntent()
								.getSerializableExtra("bean"));
						// Only this login path forwards "coupid" to ProductActivity; the password
						// path sends just the bean and "sate".
						bundle.putSerializable("coupid", getActivity().getIntent()
								.getStringExtra("coupid"));
						intent.putExtra("sate", "1");
						intent.putExtras(bundle);
						startActivity(intent);
						getActivity().finish();
					}
					//生活活动
					else if(activityName.equals(LifeActivitysActivity.class.getName())){
						intent = new Intent(getActivity(), LifeActivitysActivity.class);
						startActivity(intent);
						getActivity().finish();
					}
					//优惠券
					else if(activityName.equals(LifeCouponDetailActivity.class.getName())){
						intent = new Intent(getActivity(), LifeCouponDetailActivity.class);
						Bundle bundle=new Bundle();
						bundle.putSerializable("bean", (LifeCouponBean)getActivity()
								.getIntent().getSerializableExtra("bean"));
						intent.putExtras(bundle);
						startActivity(intent);
						getActivity().finish();
					}
					//圈刚
					else if(activityName.equals(CircleDetailActivity.class.getName())){
						intent = new Intent(getActivity(), CircleDetailActivity.class);
						Bundle bundle=new Bundle();
    					bundle.putSerializable("cBean",
    					(CustomerNavigationBean) getActivity().getIntent().getSerializableExtra("cBean"));
    					bundle.putSerializable("gBean", 
    					(GroupListBean) getActivity().getIntent().getSerializableExtra("gBean"));
    					bundle.putSerializable("id", jzShenghuoDetail_Id);
    					bundle.putSerializable("gid", gid);
    					intent.putExtras(bundle);
    					startActivity(intent);
    					getActivity().finish();
					}
					//商家查找
					else if(activityName.equals(FoundActivity.class.getName())){
						// FoundActivity gets an empty bundle, so it starts with no forwarded data.
						intent = new Intent(getActivity(), FoundActivity.class);
						Bundle bundle=new Bundle();
						intent.putExtras(bundle);
						startActivity(intent);
					}else{
						// Hands an unmatched activityName to LoadingActivity.getIndex with the
						// host activity.
						LoadingActivity.getIndex(getActivity());
					}
					// The host is finished after routing, even in branches that have already
					// called finish themselves.
					getActivity().finish();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				getActivity().finish();
			} catch (JSONException e2) {
				// A malformed bind reply is only logged here: no toast is shown and the host stays
				// open.
				e2.printStackTrace();
			}

			break;
		}

	}
	}
}
