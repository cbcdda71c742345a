/*
 * Runs the login screen, which signs a user in either with an account and password sent through
 * HttpInterface.login, or through QQ or WeChat authorization via ShareSDK, whose returned profile
 * is then posted to HttpInterface.postUserBind. Both requests report back through mHandler.
 * myHandleMessage parses the returned user, stores it on YidongApplication.App, and starts the
 * page named by the launching intent's login_success_activity extra, forwarding the extras copied
 * earlier. onCreateView must run first: it initialises ShareSDK, builds the shared
 * platformActionListener and reads those extras into fields that the result handler uses later.
 * Account and password can be kept in the rember_pwd preferences and restored into the form on the
 * next visit.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Context;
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
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.CommodityBean;
import com.yd.ydjidongjiaoyu.beans.CouponListBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.beans.LifeCouponBean;
import com.yd.ydjidongjiaoyu.beans.LifeProductBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.beans.ProductBean;
import com.yd.ydjidongjiaoyu.beans.ShoppointBaen;
import com.yd.ydjidongjiaoyu.beans.UserBean;
import com.yd.ydjidongjiaoyu.controls.ChatManager;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are filled in onCreateView and onClick and read back when a login reply arrives, so the
 * page opened after login depends on what the caller passed and what the user typed.
 */
public class UserFragment extends Fragment implements View.OnClickListener, Handler.Callback{

	CommodityBean CommodityBean;
	private ImageView loginQQ, loginTencent;
	private Platform platform;
	private PlatformActionListener platformActionListener;
	private Button registerBtn, loginBt;
	private View view;
	private EditText accountEdit, passwordEdit;
	/**
	 * Set when the login button is pressed and read again in myHandleMessage for the chat login,
	 * the app-wide user state and the remembered credentials; a later press overwrites them.
	 */
	private String account, password;
	private int currentPage;
	/**
	 * These values are copied from the launching intent only so they can be forwarded to the page
	 * started after login.
	 */
	private String jzShenghuoDetail_Id;
	private String jzShenghuoDetail_Score;
	private String jzShenghuoDetail_Title;
	private String num;
	private String titleName;
	/**
	 * Class name of the page to start after a successful login; myHandleMessage compares it
	 * against known activity class names to choose the target and its extras.
	 */
	private String activityName;
	private String eventid;
	private String username;
	private String tel;
	private Intent intent;
	private String gid;

	private String navigationTitle;
	private CustomerNavigationBean currentNavigaiton;
	private ArrayList<CustomerNavigationBean> navigationDatas;
	private NewsListBean newsListBean;
	private TextView found_pwd;
	private CheckBox mrember;
	/**
	 * Starts false for every new fragment instance, whatever value is stored in sps, and only
	 * drives the remember-password toggle.
	 */
	private boolean ispwd;
	/**
	 * Backing store for the "ispwd" flag and the remembered "pname" and "ppwd" values.
	 */
	private SharedPreferences sps;
	/**
	 * Results of HttpInterface requests arrive here. myHandleMessage tells them apart by msg.what,
	 * matching 1 and 68, the same numbers this class passes to HttpInterface.login and
	 * postUserBind.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			myHandleMessage(msg);
		};
	};
	/**
	 * Releases ShareSDK, which onCreateView initialised.
	 */
	@Override
	public void onDestroy() {
		ShareSDK.stopSDK(getActivity());
		super.onDestroy();
	}
	/**
	 * Codes turned into toasts by handleMessage; the MSG_AUTH_* ones are sent from
	 * platformActionListener through UIHandler.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR= 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	private static final String LOGIN_SUCCESS_ACTIVITY_INTENT_KEY = "login_success_activity";
	private void login(String plat, String userId, HashMap<String, Object> userInfo) {
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		UIHandler.sendMessage(msg, (Handler.Callback) getActivity());
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.user_land, null, false);
		sps = getActivity().getSharedPreferences("rember_pwd", Context.MODE_PRIVATE);
		// ShareSDK is initialised here and stopped in onDestroy; the platform lookups made in
		// onClick rely on this having run.
		ShareSDK.initSDK(getActivity());
		ShareSDK.getPlatformList(getActivity());
		// One listener is shared by both QQ and WeChat; authorize attaches it to whichever
		// platform is used, and it receives that platform's outcome.
		platformActionListener = new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int position, Throwable t) {
				Log.w("LoginReust", "授权失败");
				Log.w("t.toString()", t.toString());
				// The platform's stored account is dropped on every error, so a later attempt does
				// not reuse it.
				platform.removeAccount(true);
				// Only an action code of 8 raises the auth-error message; for every code the
				// failure is logged and the stack trace printed.
				if(position == 8)
				{
					UIHandler.sendEmptyMessage(
							MSG_AUTH_ERROR, (Handler.Callback) getActivity());
				}
				t.printStackTrace();
				
			}
			
			@Override
			public void onComplete(Platform platform, int position, HashMap<String, Object> map) {
				
				// As with errors, only action code 8 shows the auth-complete toast, but the
				// profile below is processed for every code.
				if(position == 8){
					UIHandler.sendEmptyMessage(
							MSG_AUTH_COMPLETE, (Handler.Callback) getActivity());
				}
				try {
					// Any existing chat session is ended with logOutChat(true) before the
					// third-party profile is bound; a ChatManager is constructed with the current
					// activity first.
					@SuppressWarnings("unused")
					ChatManager mChatManager = new ChatManager(
							getActivity());
					ChatManager.logOutChat(true);
					// The profile map is wrapped in a JSONObject so fields can be read by key; a
					// missing key throws JSONException, which skips the bind request entirely.
					JSONObject json = new JSONObject(map);
					Log.w("LoginReust", "授权成功" + json.toString());
					
					UserBean usBean = new UserBean();
				
					// Field names differ by platform: QQ supplies nickname, gender, province, city
					// and figureurl_qq_2. Its user id comes from the platform's stored data rather
					// than from the JSON.
					if(platform.getName().equals(QQ.NAME)){
						String name = (String) json.get("nickname");
						usBean.setTruename(name);
						usBean.setUsername(name);
						String gender = (String) json.get("gender");
						usBean.setGender(gender);
						String province = (String) json.get("province");
						String face = (String) json.get("figureurl_qq_2");
						usBean.setFace(face);
						String city = (String) json.get("city");
						// Province and city are joined without a separator, e.g. "Guangdong" and
						// "Shenzhen" become "GuangdongShenzhen".
						usBean.setAddress(province + city);
						String uid = platform.getDb().getUserId();
						// Posts the profile tagged "QQ"; the reply comes back to mHandler and is
						// handled under code 68 in myHandleMessage.
						HttpInterface.postUserBind(getActivity(), 
								mHandler, 0, 68, 
								name, province, city, usBean.getGender(), 
								uid, face, "QQ");
						
						
					}else if(platform.getName().equals(Wechat.NAME)){

						// WeChat fields are read with getString, so each must be present; openid
						// serves as the user id for the bind call.
						String nickname = json.getString("nickname");
						String sex = json.getString("sex");
						String province = json.getString("province");
						String city = json.getString("city");
						String face = json.getString("headimgurl");
						usBean.setFace(face);
						String openid = json.getString("openid");
						usBean.setUsername(nickname);
						usBean.setTruename(nickname);
						// WeChat reports sex as a numeric string: "1" becomes 男 (male), "2"
						// becomes 女 (female), and anything else, including "0", becomes 保密 (not
						// disclosed).
						if(sex.equals("2")){
							sex = "女";
						}else if(sex.equals("1")){
							sex = "男";
						}else{
							sex = "保密";
						}
						usBean.setGender(sex);
						// Same bind call as the QQ branch, tagged "WX" and keyed by openid.
						HttpInterface.postUserBind(getActivity(), 
								mHandler, 0, 68, 
								nickname, province, city, usBean.getGender(), 
								openid, face, "WX");
						
						
					}
					
					
				} catch (JSONException e) {
					// A JSON failure is only logged, so no bind request is sent and the user stays
					// on the login page.
					e.printStackTrace();
				}
				
			}
			
			@Override
			public void onCancel(Platform platform, int position) {
				Log.w("LoginReust", "取消登陆");
				// Only action code 8 raises the cancel toast; other codes are just logged.
				if(position == 8)
				{
					UIHandler.sendEmptyMessage(
							MSG_AUTH_CANCEL, (Handler.Callback) getActivity());
				}
				
			}
		};
		
		activityName = getActivity().getIntent().getStringExtra(LOGIN_SUCCESS_ACTIVITY_INTENT_KEY);
		// getExtras() is dereferenced directly, so these reads expect the launching intent to
		// carry an extras bundle.
		username = getActivity().getIntent().getExtras().getString("username");
		tel = getActivity().getIntent().getExtras().getString("tel");
		jzShenghuoDetail_Id = getActivity().getIntent().getStringExtra("id");
		gid = getActivity().getIntent().getStringExtra("gid");
		currentPage = getActivity().getIntent().getExtras().getInt("currentPage");
		jzShenghuoDetail_Title = getActivity().getIntent().getExtras().getString("title");
		jzShenghuoDetail_Score = getActivity().getIntent().getExtras().getString("score");
		titleName = getActivity().getIntent().getStringExtra("titleName");
		eventid = getActivity().getIntent().getStringExtra("eventid");

		num = getActivity().getIntent().getStringExtra("num");
		newsListBean = (NewsListBean) getActivity().getIntent().getSerializableExtra("newsList");
		// The same "title" extra also fills jzShenghuoDetail_Title; navigationTitle is the copy
		// forwarded under "title" or "name" after login.
		navigationTitle = getActivity().getIntent().getStringExtra("title");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getActivity().getIntent().getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getActivity().getIntent().getSerializableExtra("currentNavigaiton");
		// When no current navigation entry was passed but a list was, the first entry becomes
		// current and is marked clicked, so it is forwarded in that state after login.
		if (currentNavigaiton == null && navigationDatas != null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		
		// Runs last because initViews reads sps, which is opened above.
		initViews();
		return view;
	}
	/**
	 * Looks up the form views, wires each clickable one to onClick and restores remembered
	 * credentials from sps.
	 */
	private void initViews() {
		loginQQ = (ImageView) view.findViewById(R.id.login_qq);
		loginQQ.setOnClickListener(this);
		loginTencent = (ImageView) view.findViewById(R.id.login_tencent);
		loginTencent.setOnClickListener(this);
		registerBtn = (Button) view.findViewById(R.id.register);
		loginBt = (Button) view.findViewById(R.id.login_bt);
		loginBt.setOnClickListener(this);
		mrember = (CheckBox) view.findViewById(R.id.bt_rember_pwd);
		mrember.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		found_pwd = (TextView) view.findViewById(R.id.found_pwd);
		found_pwd.setOnClickListener(this);
		accountEdit = (EditText) view.findViewById(R.id.account_et);
		passwordEdit = (EditText) view.findViewById(R.id.pd_et);
		// Both saved values must be non-empty to prefill the form; a name without a password, or
		// the reverse, leaves both fields blank. Keys removed by the remember toggle read back as
		// the default "".
		if(sps.getString("pname", "").length()>0&&sps.getString("ppwd", "").length()>0)
		{
			Log.d("REMBER", sps.getString("pname", ""));
			accountEdit.setText(sps.getString("pname", ""));
			passwordEdit.setText(sps.getString("ppwd", ""));
		}
	}

	@Override
	public void onClick(View v) {
		// Every handled button checks the network with MyUtil.checkNet first and acts only when
		// that check passes.
		switch (v.getId()) {
		case R.id.back:
			if (!MyUtil.checkNet(getActivity())) {
				makeToast("网络出现异常，请稍后再试！");
			}else{
				getActivity().finish();
			}
			break;
			
		case R.id.register:
			if (!MyUtil.checkNet(getActivity())) {
				makeToast("网络出现异常，请稍后再试！");
			}else{
				// The access_id string resource selects the registration screen: either of the two
				// listed values opens RegisterApilyActivity, and any other value opens
				// ZctRegisteredActivity.
				if(getResources().getString(R.string.access_id).equals("38323081")||getResources().getString(R.string.access_id).equals("53803536"))
				{
					Intent intent=new Intent(getActivity(),RegisterApilyActivity.class);
					startActivity(intent);
				}else{
					Intent intent=new Intent(getActivity(),ZctRegisteredActivity.class);
					startActivity(intent);
				}
			}
			break;
		case R.id.bt_rember_pwd:
			if (!MyUtil.checkNet(getActivity())) {
				makeToast("网络出现异常，请稍后再试！");
			}else{
				// Because ispwd starts false, the first click always writes true. The next click
				// writes false and removes the saved name and password, since putString with null
				// removes a key.
				if(ispwd==false)
				{
					ispwd=true;
					SharedPreferences.Editor et=sps.edit();
					et.putBoolean("ispwd", ispwd);
					et.commit();
				}else{
					ispwd=false;
					SharedPreferences.Editor et=sps.edit();
					et.putBoolean("ispwd", ispwd);
					et.putString("pname",null);
					et.putString("ppwd", null);
					et.commit();
				}
			}
			break;
		case R.id.found_pwd:
			if (!MyUtil.checkNet(getActivity())) {
				makeToast("网络出现异常，请稍后再试！");
			}else{
				intent = new Intent(getActivity(), FoundPasswordActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.login_qq:
			if (!MyUtil.checkNet(getActivity())) {
				makeToast("网络出现异常，请稍后再试！");
			}else{
				// getPlatform can return null, and authorize reports that with a toast instead of
				// authorizing.
				platform = ShareSDK.getPlatform(getActivity(), QQ.NAME);
				authorize(platform);
			}
			
			break;
		case R.id.login_tencent:
			if (!MyUtil.checkNet(getActivity())) {
				makeToast("网络出现异常，请稍后再试！");
			}else{
				// A new Wechat instance is passed directly, so authorize's null check cannot
				// trigger on this path.
				authorize(new Wechat(getActivity()));
			}
			break;
		case R.id.login_bt:
			if (!MyUtil.checkNet(getActivity())) {
				makeToast("网络出现异常，请稍后再试！");
			}else{
				// Kept in fields because the reply arrives later and myHandleMessage needs the
				// same values.
				account = accountEdit.getText().toString();
				password = passwordEdit.getText().toString();
				// Both fields must be non-empty before a request is sent; otherwise a toast asks
				// for account and password.
				if (!account.equals("") && !password.equals("")) {
					HttpInterface.login(getActivity(), mHandler, 0, 1, account, password);
				} else {
					Toast.makeText(getActivity(), "账号或密码不能为空！",
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		default:
			break;
		}

	}

	private void makeToast(String string) {
		
	}
	/**
	 * Maps the MSG_* codes to short toasts, and unknown codes do nothing. Returns false for all
	 * codes.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		String text = null;
		switch (msg.what) {
		case MSG_USERID_FOUND: {
			Toast.makeText(getActivity(), R.string.userid_found,
					Toast.LENGTH_SHORT).show();
		}
			break;
			case MSG_LOGIN: {
				// R.string.logining is formatted with the platform name carried in msg.obj.
				text = getString(R.string.logining, msg.obj);
				Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
			}
			break;
			case MSG_AUTH_CANCEL: {
				Toast.makeText(getActivity(), R.string.auth_cancel,
						Toast.LENGTH_SHORT).show();
			}
			break;
			case MSG_AUTH_ERROR: {
				Toast.makeText(getActivity(), R.string.auth_error,
						Toast.LENGTH_SHORT).show();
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
	 * Starts third-party sign-in. The shared listener is attached before showUser(null) asks the
	 * platform for the current user's profile, so onComplete, onError or onCancel receives the
	 * outcome.
	 */
	private void authorize(Platform plat) {
		if (plat == null) {
			Toast.makeText(getActivity(), "未检测到第三方插件", Toast.LENGTH_LONG).show();
			return;
		}
		plat.setPlatformActionListener(platformActionListener);
		
		plat.SSOSetting(false);
		plat.showUser(null);
	}

	/**
	 * Handles the HTTP replies posted to mHandler. The reply body is read from the "msg" entry of
	 * the message data; an absent or empty body is ignored, and the login page stays open.
	 */
	protected void myHandleMessage(Message msg) {
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		
		if(content!=null&&!content.equals("")){
			
			switch (msg.what) {
			case 1:
				try {
					JSONObject obj = new JSONObject(content);
					// A State of "106" marks a failed login: with a Message field it is shown as
					// wrong credentials, and without one as a general login error. Any other or
					// missing State is treated as success.
					if (obj.has("State") && obj.getString("State").equals("106")) {
						
						if(obj.has("Message")) {
							Toast.makeText(getActivity(), "账号或密码错误", Toast.LENGTH_LONG).show();
						}
						else {
							Toast.makeText(getActivity(), "登录发生异常!", Toast.LENGTH_LONG).show();
						}
							
					} else {
						
						ChatManager	mChatManager = new ChatManager(
							getActivity());
						
						// The chat service is logged into with the entered account; an existing
						// chat session is logged out first so the new account replaces it.
						if (!ChatManager.isChatLogined()) {
							//登陆环信服务器
							mChatManager.loginChat(account);
							
						} else {
							ChatManager.logOutChat(true);// 处理退出环信服务器
							//登陆环信服务器
							mChatManager.loginChat(account);
						}
						// The whole reply is mapped onto UserBean and becomes the app-wide current
						// user, along with its uid, the account name and the password, stored both
						// as the old password and as the user password.
						UserBean bean = (UserBean) new JsonObjectParse(
								obj.toString(), UserBean.class).getObj();
						
						YidongApplication.App.setCurrentBean(bean);
						Toast.makeText(getActivity(), "登录成功!", Toast.LENGTH_LONG).show();
						YidongApplication.App.setOldPD(password);
						YidongApplication.App.setUid(bean.getUid());
						YidongApplication.App.setUserName(account);
						YidongApplication.App.setUserPassword(password);
						
						// getBoolean defaults to true, so credentials are saved unless the
						// remember toggle has stored false; on a fresh install with no "ispwd"
						// key, pname and ppwd are written.
						if(sps.getBoolean("ispwd", true)){
							SharedPreferences.Editor edit=sps.edit();
							edit.putString("pname", account);
							edit.putString("ppwd", password);
							edit.commit();
						}	
						try {
                            // After a password login, activityName is matched against known
                            // activity class names, and that page is started with the extras it
                            // needs, mostly values copied in onCreateView. An unmatched name opens
                            // PersonalCenterActivity.
                            if (activityName.equals(NewsDetailActivity.class.getName())) {
                                // Class.forName only runs with a name that has just matched an
                                // existing class, so it resolves to that class.
                                Intent intent = new Intent(getActivity(), Class.forName(activityName));
                                Bundle b = new Bundle();
                                // NewsDetailActivity receives the news held on
                                // YidongApplication.App rather than anything taken from the
                                // intent.
                                b.putSerializable("data",YidongApplication.App.getNews());
                                intent.putExtra("id", jzShenghuoDetail_Id);
                                intent.putExtras(b);
                                intent.putExtra("title", navigationTitle);
                                startActivity(intent);

                            } else if (activityName.equals(CommodityDetailActivity.class.getName())) {
                                // CommodityDetailActivity receives the navigation list, news list,
                                // current entry and the caller's own "bean" extra, passed through
                                // unchanged.
                                Intent intent = new Intent(getActivity(), Class.forName(activityName));
                                Bundle b = new Bundle();
                                b.putSerializable("data", navigationDatas);
                                b.putSerializable("newsList", newsListBean);
                                b.putSerializable("bean",getActivity().getIntent().getSerializableExtra("bean"));
                                b.putSerializable("currentNavigaiton", currentNavigaiton);
                                intent.putExtras(b);

                                intent.putExtra("num", num);
                                intent.putExtra("titleName", titleName);
                                intent.putExtra("name", navigationTitle);
                                startActivity(intent);

                            }else if (activityName.equals(AlbumDetailActivity.class.getName())) {
                                Intent intent = new Intent(getActivity(), Class.forName(activityName));
                                Bundle b = new Bundle();
                                b.putSerializable("data", navigationDatas);
                                b.putSerializable("newsList", newsListBean);
                                b.putSerializable("currentNavigaiton", currentNavigaiton);
                                intent.putExtras(b);
                                intent.putExtra("id", jzShenghuoDetail_Id);
                                // currentPage comes from the launching intent via getInt, which
                                // yields 0 when the extra is absent.
                                intent.putExtra("currentPage", currentPage);
                                startActivity(intent);
                            } else if (activityName.equals(OrderListActivity.class.getName())) {

                                Intent intent = new Intent(getActivity(), Class.forName(activityName));
								// username and tel are passed straight through from the launching
								// intent.
								intent.putExtra("username", username);
								intent.putExtra("tel", tel);
                                startActivity(intent);
                            }
                            else if (activityName.equals(CatDetailActivity.class.getName())) {
                                Intent intent = new Intent(getActivity(), Class.forName(activityName));
                                Bundle b = new Bundle();
                                b.putSerializable("currentNavigaiton", currentNavigaiton);
                                b.putSerializable("data", navigationDatas);
                                b.putSerializable("newsList", newsListBean);
                                // title, id and score from the launching intent travel together
                                // with the navigation data and news list.
                                intent.putExtra("title", jzShenghuoDetail_Title);
                                intent.putExtra("id", jzShenghuoDetail_Id);
                                intent.putExtra("score", jzShenghuoDetail_Score);
                                intent.putExtras(b);
                                intent.putExtra("name", navigationTitle);
                                startActivity(intent);

                            }
                            else if (activityName.equals(WriteUserMsgActivity.class.getName())) {

                                Intent intent = new Intent(getActivity(), Class.forName(activityName));
                                // The order fields flag, shopid, pname and price are re-read from
                                // the launching intent and forwarded with num; this pname is an
                                // intent extra, not the remembered-account key.
                                intent.putExtra("flag", getActivity().getIntent().getExtras().getString("flag"));
                                intent.putExtra("shopid", getActivity().getIntent().getExtras().getString("shopid"));
                                intent.putExtra("pname", getActivity().getIntent().getExtras().getString("pname"));
                                intent.putExtra("price", getActivity().getIntent().getExtras().getString("price"));
                                intent.putExtra("num", num);
                                startActivity(intent);
                            }else if (activityName.equals(CommodityDetailActivity.class.getName())) {
								Intent intent = new Intent(getActivity(), Class.forName(activityName));
								CommodityBean cbean = (CommodityBean) getActivity().getIntent()
										.getSerializableExtra("bean");
								ArrayList<CustomerNavigationBean> data =
										(ArrayList<CustomerNavigationBean>) getActivity()
										.getIntent().getSerializableExtra("data");
								CustomerNavigationBean currentNavigaiton =
										(CustomerNavigationBean) getActivity().
										getIntent().getSerializableExtra("currentNavigaiton");
								Bundle b = new Bundle();
								b.putSerializable("bean", cbean);
								b.putSerializable("data", data);
								b.putSerializable("currentNavigaiton", currentNavigaiton);
								intent.putExtras(b);
								intent.putExtra("titleName",getActivity().getIntent().getExtras().getString("titleName"));
								intent.putExtra("num", num);
								startActivity(intent);
							}
							else if(activityName.equals(SearchCommodityDetailActivity.class.getName())){
								Intent intent = new Intent(getActivity(), Class.forName(activityName));
								Bundle b = new Bundle();
								// Uses the shop data held on YidongApplication.App, and this
								// branch finishes the activity itself right after starting the
								// page.
								b.putSerializable("data",YidongApplication.App.getShop());
								intent.putExtras(b);
								intent.putExtra("eventid", eventid);
								intent.putExtra("titleName", titleName);
								intent.putExtra("id", jzShenghuoDetail_Id);
								startActivity(intent);
								getActivity().finish();
							}
							else if(activityName.equals(CouponDetailActivity.class.getName())){
								// The caller's "coupBean" extra is forwarded under the key "bean".
								CouponListBean currentBean = (CouponListBean) getActivity()
										.getIntent().getSerializableExtra("coupBean");
								Intent intent = new Intent(getActivity(), Class.forName(activityName));
								Bundle b = new Bundle();
								b.putSerializable("bean",currentBean);
								intent.putExtras(b);
								intent.putExtra("titleName", 
										getActivity().getIntent().getStringExtra("titleName"));
								startActivity(intent);
							}
							else if( activityName.equals(NewsActivity.class.getName())) {
								Intent intent = new Intent(getActivity(), NewsActivity.class);
								startActivity(intent);
							}
							else if (activityName.equals(CircleActivity.class.getName())) {
								Intent intent = new Intent(getActivity(), CircleActivity.class);
								Bundle b = new Bundle();
								// The caller's "cBean" goes out as "data", together with position
								// 0, sate "0" and the name 圈子 (circle).
								b.putSerializable("data",
										(CustomerNavigationBean) getActivity().getIntent().getSerializableExtra("cBean"));
								b.putSerializable("id", jzShenghuoDetail_Id);
								intent.putExtra("position", 0);
								intent.putExtra("sate", "0");
								intent.putExtra("name","圈子");
								intent.putExtras(b);
								startActivity(intent);
								getActivity().finish();

							}
							else if (activityName.equals(ProductActivity.class.getName())) {
								Intent intent = new Intent(getActivity(), ProductActivity.class);
								Bundle b = new Bundle();
								// The caller's "bean" is cast to ProductBean, and the id is
								// forwarded as the "coupid" intent extra with sate "1".
								b.putSerializable("bean", (ProductBean) getActivity().getIntent().getSerializableExtra("bean"));
								intent.putExtra("sate", "1");
								intent.putExtra("coupid", jzShenghuoDetail_Id);
								intent.putExtras(b);
								startActivity(intent);
							}
							else if (activityName.equals(LifeActivitysActivity.class.getName())){
								Intent intent = new Intent(getActivity(), LifeActivitysActivity.class);
								startActivity(intent);
							}
							else if (activityName.equals(LifeCouponDetailActivity.class.getName())){
								Intent intent = new Intent(getActivity(), LifeCouponDetailActivity.class);
								Bundle b = new Bundle();
								b.putSerializable("bean", (LifeCouponBean) getActivity().getIntent().getSerializableExtra("bean"));
								intent.putExtras(b);
								startActivity(intent);
							}
							else if (activityName.equals(CircleDetailActivity.class.getName())){
								Intent intent = new Intent(getActivity(), CircleDetailActivity.class);
								Bundle b =new Bundle();
								// cBean, gBean, id and gid are all forwarded inside one bundle.
								b.putSerializable("cBean", (CustomerNavigationBean)getActivity().getIntent().getSerializableExtra("cBean"));
								b.putSerializable("gBean", (GroupListBean)getActivity().getIntent().getSerializableExtra("gBean"));
								b.putSerializable("id", jzShenghuoDetail_Id);
								b.putSerializable("gid", gid);
								intent.putExtras(b);
								startActivity(intent);
								getActivity().finish();
							}
							else if (activityName.equals(IntegralIndexActivity.class.getName())){
								Intent intent = new Intent(getActivity(), IntegralIndexActivity.class);
								startActivity(intent);
							}
							else if (activityName.equals(IntegralDetailActivity.class.getName())){
								Intent intent = new Intent(getActivity(), IntegralDetailActivity.class);
								// IntegralDetailActivity receives sate "0" and the caller's "bean"
								// as a ShoppointBaen.
								intent.putExtra("sate", "0");
								Bundle b =new Bundle();
								b.putSerializable("bean", (ShoppointBaen)getActivity().getIntent().getSerializableExtra("bean"));
								intent.putExtras(b);
								startActivity(intent);
								getActivity().finish();
							}
							else if(activityName.equals(LifeServiceActivity.class.getName())){
								Intent intent =new Intent(getActivity(),LifeServiceActivity.class);
								Bundle b =new Bundle();
								intent.putExtras(b);
								// Only the sate flag "1" is passed; the bundle added above is
								// empty.
								intent.putExtra("sate", "1");
								startActivity(intent);
							}
							else {
								// Any activityName that matches none of the branches above opens
								// PersonalCenterActivity.
								Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
								startActivity(intent);
							}

                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
						
						// The login page closes after a successful login, whichever page was
						// opened, because this call comes after the routing's try block.
						getActivity().finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that is not valid JSON, or any JSON error while reading it, leaves
					// the page open with a failure toast.
					Toast.makeText(getActivity(), "登录失败!", Toast.LENGTH_LONG).show();
				}

				
				break;
			// Reply to the third-party bind request. Unlike the password path, there is no State
			// check and no chat login: the reply is mapped onto UserBean, made the current user,
			// and routed by activityName through a similar table whose default is
			// PersonalCenterActivity.
			case 68:
				try {
					JSONObject obj = new JSONObject(content);
					UserBean bean = (UserBean) new JsonObjectParse(
							obj.toString(), UserBean.class).getObj();
					YidongApplication.App.setCurrentBean(bean);
					try {
                        if (activityName.equals(NewsDetailActivity.class.getName())) {
                            Intent intent = new Intent(getActivity(), Class.forName(activityName));
                            Bundle b = new Bundle();
                            b.putSerializable("data",YidongApplication.App.getNews());
                            intent.putExtras(b);
                            intent.putExtra("title", navigationTitle);
                            intent.putExtra("id", jzShenghuoDetail_Id);
                            startActivity(intent);
                            getActivity().finish();

                        } else if (activityName.equals(ShopCommodityActivity.class.getName())) {
                            // ShopCommodityActivity is started with an empty bundle and no other
                            // extras.
                            Intent intent = new Intent(getActivity(), Class.forName(activityName));
							Bundle b = new Bundle();
							intent.putExtras(b);
							startActivity(intent);
							getActivity().finish();

						}else if (activityName.equals(SearchCommodityDetailActivity.class.getName())) {
							Intent intent = new Intent(getActivity(), Class.forName(activityName));
							Bundle b = new Bundle();
							b.putSerializable("data",YidongApplication.App.getShop());
                            intent.putExtras(b);
							intent.putExtra("eventid", eventid);
							intent.putExtra("titleName", titleName);
							intent.putExtra("id", jzShenghuoDetail_Id);
							startActivity(intent);

							getActivity().finish();
						}else if (activityName.equals(LifeServiceActivity.class.getName())) {

							Intent intent = new Intent(getActivity(), Class.forName(activityName));
							intent.putExtra("sate", "1");
							Bundle b = new Bundle();
							intent.putExtras(b);
							startActivity(intent);
							getActivity().finish();

						}else if (activityName.equals(Lindex19Activity.class.getName())) {

							Intent intent = new Intent(getActivity(), Class.forName(activityName));
							intent.putExtra("sate", "1");
							Bundle b = new Bundle();
							intent.putExtras(b);

						}else if (activityName.equals(PostCircleActivity.class.getName())) {
							Intent intent = new Intent(getActivity(), Class.forName(activityName));
							Bundle b = new Bundle();
							b.putSerializable("cBean",
									(CustomerNavigationBean) getActivity().getIntent().getSerializableExtra("cBean"));
							b.putSerializable("gBean",
									(GroupListBean) getActivity().getIntent().getSerializableExtra("gBean"));
							intent.putExtras(b);

						}
                        else if (activityName.equals(AlbumDetailActivity.class.getName())) {
                            Intent intent = new Intent(getActivity(), Class.forName(activityName));
                            Bundle b = new Bundle();
                            b.putSerializable("data",navigationDatas);
                            b.putSerializable("newsList",newsListBean);
                            b.putSerializable("currentNavigaiton", currentNavigaiton);
                            intent.putExtras(b);
                            intent.putExtra("id", jzShenghuoDetail_Id);
                            intent.putExtra("currentPage", currentPage);
                            startActivity(intent);
                            getActivity().finish();
                        }
                        else if (activityName.equals(OrderListActivity.class.getName())) {

                            Intent intent = new Intent(getActivity(), Class.forName(activityName));
                            intent.putExtra("username",username);
                            intent.putExtra("tel",tel);
                            startActivity(intent);
                            getActivity().finish();
                        }
                        else if (activityName.equals(CatDetailActivity.class.getName())) {
                            Intent intent = new Intent(getActivity(), Class.forName(activityName));
                            Bundle b = new Bundle();
                            b.putSerializable("currentNavigaiton",currentNavigaiton);
                            // Here the CatDetailActivity "data" comes from
                            // YidongApplication.App.getShop(), not from the navigation list used
                            // after a password login.
                            b.putSerializable("data",YidongApplication.App.getShop());
                            b.putSerializable("newsList", newsListBean);
                            intent.putExtra("title", jzShenghuoDetail_Title);
                            intent.putExtra("id", jzShenghuoDetail_Id);
                            intent.putExtra("score", jzShenghuoDetail_Score);
                            intent.putExtras(b);
                            intent.putExtra("name", navigationTitle);
                            startActivity(intent);
                            getActivity().finish();

                        }
                        else if (activityName.equals(CommodityDetailActivity.class.getName())) {
							Intent intent = new Intent(getActivity(), Class.forName(activityName));
							CommodityBean cbean = (CommodityBean) getActivity().getIntent()
									.getSerializableExtra("bean");
							ArrayList<CustomerNavigationBean> data =
									(ArrayList<CustomerNavigationBean>) getActivity()
									.getIntent().getSerializableExtra("data");
							CustomerNavigationBean currentNavigaiton =
									(CustomerNavigationBean) getActivity().
									getIntent().getSerializableExtra("currentNavigaiton");
							Bundle b = new Bundle();
							b.putSerializable("bean", cbean);
                            b.putSerializable("data", data);
                            b.putSerializable("currentNavigaiton", currentNavigaiton);
							intent.putExtras(b);
							intent.putExtra("titleName",getActivity().getIntent().getExtras().getString("titleName"));
							intent.putExtra("num", num);
                            startActivity(intent);
                        }


                        else if (activityName.equals(WriteUserMsgActivity.class.getName())) {
                            Intent intent = new Intent(getActivity(), Class.forName(activityName));
                            intent.putExtra("flag", getActivity().getIntent().getStringExtra("flag"));
                            intent.putExtra("shopid", getActivity().getIntent().getStringExtra("shopid"));
                            intent.putExtra("pname", getActivity().getIntent().getStringExtra("pname"));
                            intent.putExtra("price", getActivity().getIntent().getStringExtra("price"));
                            intent.putExtra("num", num);

                            startActivity(intent);
                            getActivity().finish();
                        }
                        else if(activityName.equals(CouponDetailActivity.class.getName())){
                            CouponListBean currentBean = (CouponListBean) getActivity()
                                    .getIntent().getSerializableExtra("coupBean");
                            Intent intent = new Intent(getActivity(), Class.forName(activityName));
							Bundle b = new Bundle();
							b.putSerializable("bean",currentBean);
							intent.putExtras(b);
							intent.putExtra("titleName", getActivity().getIntent().getStringExtra("titleName"));
                            startActivity(intent);
							getActivity().finish();
                        }else if( activityName.equals(NewsActivity.class.getName())) {
							Intent intent = new Intent(getActivity(), NewsActivity.class);
							startActivity(intent);
							getActivity().finish();
						}else if( activityName.equals(IntegralIndexActivity.class.getName())) {
							Intent intent = new Intent(getActivity(), IntegralIndexActivity.class);
							startActivity(intent);
							getActivity().finish();
						}else if(activityName.equals(IntegralDetailActivity.class.getName())){
							Intent intent = new Intent(getActivity(), IntegralDetailActivity.class);
							intent.putExtra("sate", "0");
							Bundle b =new Bundle();
							b.putSerializable("bean", (ShoppointBaen)getActivity().getIntent().getSerializableExtra("bean"));
							intent.putExtras(b);
							startActivity(intent);
							getActivity().finish();
						}else if(activityName.equals(PersonalCenterActivity.class.getName())){
							Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
							startActivity(intent);
							getActivity().finish();
						}else if (activityName.equals(ProductActivity.class.getName())) {
							Intent intent = new Intent(getActivity(), ProductActivity.class);
							Bundle b = new Bundle();
							// In this path the caller's "bean" is cast to LifeProductBean, and
							// "coupid" goes into the bundle instead of onto the intent.
							b.putSerializable("bean", (LifeProductBean) getActivity().getIntent().getSerializableExtra("bean"));
							b.putSerializable("coupid", jzShenghuoDetail_Id);
							intent.putExtra("sate", "1");
							intent.putExtras(b);
							startActivity(intent);
							getActivity().finish();
						}
						else if (activityName.equals(LifeActivitysActivity.class.getName())){
							Intent intent = new Intent(getActivity(), LifeActivitysActivity.class);
							startActivity(intent);
							getActivity().finish();
						}
						else if (activityName.equals(LifeCouponDetailActivity.class.getName())){
							Intent intent = new Intent(getActivity(), LifeCouponDetailActivity.class);
							Bundle b = new Bundle();
							b.putSerializable("bean", (LifeCouponBean) getActivity().getIntent().getSerializableExtra("bean"));
							intent.putExtras(b);
							startActivity(intent);
							getActivity().finish();
						}
						else if (activityName.equals(CircleActivity.class.getName())) {
							Intent intent = new Intent(getActivity(), CircleActivity.class);
							Bundle b = new Bundle();
							b.putSerializable("data",
									(CustomerNavigationBean) getActivity().getIntent().getSerializableExtra("cBean"));
							b.putSerializable("id", jzShenghuoDetail_Id);
							intent.putExtra("position", 0);
							intent.putExtra("sate", "0");
							intent.putExtra("name","圈子");
							intent.putExtras(b);
							startActivity(intent);
							getActivity().finish();

						}
						else if (activityName.equals(CircleDetailActivity.class.getName())){
							Intent intent = new Intent(getActivity(), CircleDetailActivity.class);
							Bundle b =new Bundle();
							b.putSerializable("cBean", (CustomerNavigationBean)getActivity().getIntent().getSerializableExtra("cBean"));
							b.putSerializable("gBean", (GroupListBean)getActivity().getIntent().getSerializableExtra("gBean"));
							b.putSerializable("id", jzShenghuoDetail_Id);
							b.putSerializable("gid", gid);
							intent.putExtras(b);
							startActivity(intent);
							getActivity().finish();
						}
                        else if (activityName.equals(FoundActivity.class.getName())) {
                            // FoundActivity is matched only in this bind path; the password-login
                            // table has no branch for it.
                            Intent intent = new Intent(getActivity(), FoundActivity.class);
							Bundle b =new Bundle();
							intent.putExtras(b);
                            startActivity(intent);
                        }
						else {
							Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
							startActivity(intent);
						}
                        getActivity().finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
					// The activity is closed here even when the inner try fails, since this call
					// sits outside it.
					getActivity().finish();
				} catch (JSONException e) {
					// A bind reply that is not valid JSON is only logged: no toast is shown and
					// the login page stays open.
					e.printStackTrace();
				}
				break;
				default:
					break;
			}
		}
	}

}
