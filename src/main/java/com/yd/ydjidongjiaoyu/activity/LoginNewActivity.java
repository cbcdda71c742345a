/*
 * Runs the sign-in screen: account/password login through HttpInterface.login, or QQ/WeChat
 * authorization through ShareSDK, whose user profile is then sent to HttpInterface.postUserBind.
 * Both server replies come back on mHandler and are handled by myHandleMessage. On success,
 * myHandleMessage stores the parsed UserBean and the credentials in YidongApplication.App and
 * forwards to the screen named by the LOGIN_SUCCESS_ACTIVITY_INTENT_KEY extra, passing on the
 * extras this activity was started with. ShareSDK authorization events travel a separate path:
 * UIHandler delivers them to the Handler.Callback handleMessage, which only shows toasts. onCreate
 * must set mActivity and sps before initUI runs, because initUI uses both.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.ImageView;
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
import com.yd.ydjidongjiaoyu.beans.CommodityBean;
import com.yd.ydjidongjiaoyu.beans.CouponListBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.beans.LifeActiveBean;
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
 * The activity serves as the click listener for its own buttons and as the Handler.Callback target
 * for ShareSDK events. Server replies use the separate mHandler instead, so a what value of 1
 * means MSG_USERID_FOUND on the Callback path but a login reply on the mHandler path.
 */
public class LoginNewActivity extends Activity implements View.OnClickListener,
        Handler.Callback {
    /**
     * Stays null until the first showDialog(1) makes onCreateDialog build it. closeProgress checks
     * for null so it can be called before any dialog exists.
     */
    public ProgressDialog progressDialog=null;
    private LinearLayout ll_remberpwd, ll_losepwd;
    private Button bt_rember_pwd, loginBt;
    TextView backBtn;
    Button registerBtn;
    private ImageView loginQQ, loginTencent;
    private TextView found_pwd;
    /**
     * 登录成功后的跳转页面
     */
    public static final String LOGIN_SUCCESS_ACTIVITY_INTENT_KEY = "login_success_activity";

    LinearLayout botto;
    /**
     * The "rember_pwd" preferences hold the last successful account under "pname" and password
     * under "ppwd". initUI reads them to prefill the fields and myHandleMessage writes them after
     * a login succeeds.
     */
    private SharedPreferences sps;
    static Boolean ispwd = false;

    /**
     * Only the found_pwd click path assigns this; the other branches use local Intent variables.
     */
    private Intent intent;
    private EditText accountEdit, passwordEdit;
    /**
     * Kept as a field so the QQ click path can reuse it. The WeChat path uses a local Platform of
     * the same name instead.
     */
    private Platform platform;
    /**
     * Built once in onCreate and attached to each platform in authorize, so QQ and WeChat results
     * both arrive in the same onComplete/onError/onCancel methods.
     */
    private PlatformActionListener platformActionListener;

    /**
     * Captured when the login button is clicked and read again when the server reply arrives.
     * myHandleMessage therefore saves the values that were sent, not whatever the fields hold
     * later.
     */
    private String account, password;
    /**
     * These what codes are posted through UIHandler and handled by handleMessage (the Callback),
     * never by myHandleMessage.
     */
    private final static int MSG_USERID_FOUND = 1;
    private final static int MSG_LOGIN = 2;
    private final static int MSG_AUTH_CANCEL = 3;
    private final static int MSG_AUTH_ERROR = 4;
    private final static int MSG_AUTH_COMPLETE = 5;
    TextView lose_pwd;
    TextView rember_pwd;
    /**
     * Expected to hold a fully qualified class name, since myHandleMessage compares it with
     * X.class.getName() and passes it to Class.forName.
     */
    private String activityName;
    /**
     * This field and the string and bean fields below are copied from the starting Intent in
     * onCreate. Their only use is to be forwarded to the destination activity after login, so each
     * key must match what that destination reads.
     */
    private String gid;
    private String eventid;
    String num;
    ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
    LoginNewActivity mActivity;
    NewsListBean newsListBean;
    CommodityBean CommodityBean;
    String navigationTitle;
    CustomerNavigationBean currentNavigaiton;
    String titleName;
    String jzShenghuoDetail_Id;
    int currentPage;
    String jzShenghuoDetail_Title;
    String username;
    String tel;
    String jzShenghuoDetail_Score;
    public static boolean isChecked = false;
    /**
     * Receives the HttpInterface replies, because login and postUserBind are both given this
     * handler, and forwards every message to myHandleMessage.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            myHandleMessage(msg);
        }
    };
    @Override
    protected void onDestroy() {
        // 停止ShareSDK
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    private void login(String plat, String userId, HashMap<String, Object> userInfo) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, mActivity);
    }

    @SuppressWarnings("hiding")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化ShareSDK
        ShareSDK.initSDK(this);
        // 获取平台列表。
        ShareSDK.getPlatformList(mActivity);
        // 授权事件Listener
        this.platformActionListener = new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable t) {
                // 操作失败
                Log.w("LoginReust", "授权失败");
                // Only a failed user-info request notifies the UI; failures of any other action
                // are only logged and have their stack trace printed.
                if (action == Platform.ACTION_USER_INFOR) {
                    UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, mActivity);
                }
                t.printStackTrace();
            }
            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> res) {
                // 操作成功
                // 通知消息
                if (action == Platform.ACTION_USER_INFOR) {
                    UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, mActivity);
                }
                try {
                    // The profile map is wrapped in a JSONObject so that a missing key raises
                    // JSONException. That exception lands in the catch below, and in that case no
                    // bind request is sent and the account is not removed.
                    JSONObject json = new JSONObject(res);
                    Log.w("LoginReust", "授权成功" + json.toString());
                    UserBean usBean = new UserBean();
                    // A QQ profile supplies "nickname", "gender", "province", "city" and
                    // "figureurl_qq_2". The nickname becomes both truename and username, and
                    // province and city are concatenated into the address, e.g. "广东" + "深圳" gives
                    // "广东深圳".
                    if (platform.getName().equals(QQ.NAME)) {
                        String name = (String) json.get("nickname");
                        usBean.setTruename(name);
                        usBean.setUsername(name);
                        String gender = (String) json.get("gender");
                        usBean.setGender(gender);
                        String province = (String) json.get("province");
                        String face = (String) json.get("figureurl_qq_2");
                        usBean.setFace(face);
                        String city = (String) json.get("city");
                        usBean.setAddress(province + city);
                        // The QQ user id comes from the platform's local store rather than the
                        // profile map. It is sent as the bind id together with the channel tag
                        // "QQ".
                        String uid = platform.getDb().getUserId();
                        // The reply arrives on mHandler with what 68, matching the 68 passed here,
                        // and is handled by the 68 case of myHandleMessage.
                        HttpInterface.postUserBind(mActivity, mHandler,
                                0, 68, name,
                                province, city, usBean.getGender(), uid, face, "QQ");
                    } else if (platform.getName().equals(Wechat.NAME)) {
                        // WeChat profile fields are read with getString, and "openid" is used as
                        // the bind id with the channel tag "WX".
                        String nickname = json.getString("nickname");
                        String sex = json.getString("sex");
                        String province = json.getString("province");
                        String city = json.getString("city");
                        String face = json.getString("headimgurl");
                        usBean.setFace(face);
                        String openid = json.getString("openid");
                        usBean.setUsername(nickname);
                        usBean.setTruename(nickname);
                        // Maps WeChat's numeric sex code to the gender text sent to the server:
                        // "1" gives 男, "2" gives 女, and any other value, such as "0", gives 保密.
                        if (sex.equals("2")) {
                            sex = "女";
                        } else if (sex.equals("1")) {
                            sex = "男";
                        } else {
                            sex = "保密";
                        }
                        usBean.setGender(sex);
                        HttpInterface.postUserBind(mActivity, mHandler,
                                0, 68, nickname,
                                province, city, usBean.getGender(), openid, face, "WX");
                    }
                    // 主动删除授权
                    platform.removeAccount();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancel(Platform platform, int action) {
                // 取消事件通知
                Log.w("LoginReust", "取消登陆");
                // As in onError, only a cancelled user-info request produces a UI message.
                if (action == Platform.ACTION_USER_INFOR) {
                    UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, mActivity);
                }
            }
        };
        Log.w("ACTIVITY", "LoginNewActivity");
        // requestWindowFeature has to be called before setContentView, otherwise Android throws an
        // exception when the title feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activty_login_new);
        // Must be set before initUI, which registers mActivity as the click listener, and before
        // any ShareSDK callback, which passes mActivity to UIHandler.
        this.mActivity = this;
        // Missing extras come back as null (or 0 for currentPage). They are only forwarded, except
        // activityName, which myHandleMessage dereferences.
        activityName = this.getIntent().getStringExtra(LOGIN_SUCCESS_ACTIVITY_INTENT_KEY);
        username = this.getIntent().getStringExtra("username");
        tel = this.getIntent().getStringExtra("tel");
        jzShenghuoDetail_Id = this.getIntent().getStringExtra("id");
        gid = this.getIntent().getStringExtra("gid");
        currentPage = this.getIntent().getIntExtra("currentPage", 0);
        jzShenghuoDetail_Title = this.getIntent().getStringExtra("title");
        jzShenghuoDetail_Score = this.getIntent().getStringExtra("score");
        titleName = this.getIntent().getStringExtra("titleName");
        eventid = this.getIntent().getStringExtra("eventid");
        num = this.getIntent().getStringExtra("num");
        newsListBean = (NewsListBean) this.getIntent().getSerializableExtra(
                "newsList");
        // The same "title" extra fills both navigationTitle and jzShenghuoDetail_Title. The
        // different destinations forward it under different keys.
        navigationTitle = this.getIntent().getStringExtra("title");
        navigationDatas = (ArrayList<CustomerNavigationBean>) this.getIntent()
                .getSerializableExtra("data");
        currentNavigaiton = (CustomerNavigationBean) this.getIntent()
                .getSerializableExtra("currentNavigaiton");
        // When the caller passed a navigation list but no selected entry, the first entry is
        // chosen and marked clicked, so destinations that read "currentNavigaiton" get a value.
        if (currentNavigaiton == null && navigationDatas != null) {
            currentNavigaiton = navigationDatas.get(0);
            navigationDatas.get(0).setClicked(true);
        }
        // Must be loaded before initUI, which reads the saved credentials from it.
        sps = mActivity.getSharedPreferences("rember_pwd", Context.MODE_PRIVATE);
        initUI();
        inintWhichC(1);//根据相关activity去头和尾
        setBackGround();  //背景和立即入住
    }
    /**
     * With which equal to 1, the two area views are hidden when this activity's local class name
     * matches one of the listed names; with 0 or any other value nothing is hidden. In every case
     * it then applies the theme colour to the header and bottom bars.
     */
    public void inintWhichC(int which) {
        TextView area = (TextView) this.findViewById(R.id.area);
        TextView are = (TextView) this.findViewById(R.id.are);
        switch (which) {
            case 0:
                break;
            case 1:
                if (mActivity.getLocalClassName().equals("SindexActivity") || mActivity.getLocalClassName().equals("IndexActivity") ||
                        mActivity.getLocalClassName().equals("ImgindexActivity") || mActivity.getLocalClassName().equals("TextIndexActivity") ||
                        mActivity.getLocalClassName().equals("LindexActivity")) {
                    area.setVisibility(View.GONE);
                    are.setVisibility(View.GONE);
                }
                if (mActivity.getLocalClassName().equals("ListActivity")) {
                    area.setVisibility(View.GONE);
                    are.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(
                "app_setting_msg", Context.MODE_PRIVATE);

        // The theme colour is read from the "app_setting_msg" preferences and copied into the
        // application object. The check below then reads it back from there, and an empty string
        // means no theme is set.
        String appColor = sharedPreferences.getString("themeColor", "");

        YidongApplication.App.setColor(appColor);

        RelativeLayout head = (RelativeLayout) this
                .findViewById(R.id.head);
        LinearLayout layout = (LinearLayout) this.findViewById(R.id.load);
        botto = (LinearLayout) this.findViewById(R.id.botto);
        LinearLayout ui_bottom = (LinearLayout) this.findViewById(R.id.bottom);
        RelativeLayout layout1 = (RelativeLayout) this.findViewById(R.id.login_head);
        // A non-empty value selects the stored theme; otherwise the bars fall back to the orange
        // colour resource.
        if (!YidongApplication.App.getColor().isEmpty()
                && YidongApplication.App.getColor() != null
                && YidongApplication.App.getColor().length() > 0) {
            // Only the last seven characters are used as the colour, so a stored value such as
            // "color:#1E90FF" yields "#1E90FF" for Color.parseColor.
            String themeColor = YidongApplication.App.getColor().substring(
                    YidongApplication.App.getColor().length() - 7,
                    YidongApplication.App.getColor().length());
            Log.w("getColor————>", themeColor);
            // Each view is checked for null because this routine looks up ids that may be absent
            // from the current layout.
            if (head != null) {
                head.setBackgroundColor(Color.parseColor(themeColor));
            }
            if (botto != null) {
                botto.setBackgroundColor(Color.parseColor(themeColor));
            }
            if (ui_bottom != null) {
                ui_bottom.setBackgroundColor(Color.parseColor(themeColor));
            }
        } else {
            // The fallback only colours head and botto; ui_bottom keeps its layout colour when no
            // theme is stored.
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
     * Binds the views and routes every click to onClick. It must run after mActivity is set,
     * because mActivity is passed as the listener.
     */
    public void initUI() {
        this.backBtn = (TextView)findViewById(R.id.back);

        this.loginQQ = (ImageView)findViewById(R.id.login_qq);
        loginQQ.setOnClickListener(mActivity);
        this.loginTencent = (ImageView)findViewById(R.id.login_tencent);
        loginTencent.setOnClickListener(mActivity);

        this.registerBtn = (Button)findViewById(R.id.register);
        this.loginBt = (Button)findViewById(R.id.login_bt);
        loginBt.setOnClickListener(mActivity);

        this.registerBtn.setOnClickListener(this);

        this.backBtn.setOnClickListener(this);

        this.found_pwd = (TextView)findViewById(R.id.found_pwd);

        this.found_pwd.setOnClickListener(this);
        this.accountEdit = (EditText) findViewById(R.id.account);
        this.passwordEdit = (EditText) findViewById(R.id.pd);
        // The fields are prefilled only when both the saved account and the saved password are
        // non-empty; a half-saved pair is ignored.
        if (sps.getString("pname", "").length() > 0&&sps.getString("ppwd", "").length() > 0) {
            Log.d("REMBER", sps.getString("pname", ""));
            accountEdit.setText(sps.getString("pname", ""));
            passwordEdit.setText(sps.getString("ppwd", ""));
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch starts with MyUtil.checkNet and does nothing further when it returns false,
        // so no navigation or login happens offline.
        switch (v.getId()) {
            case R.id.back:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                    }
                finish();

                break;
            case R.id.register:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                    }
                // The access_id string resource selects the registration screen: the two listed
                // values open RegisterApilyActivity and every other value opens
                // ZctRegisteredActivity. The login screen then finishes in both cases.
                if(this.getResources().getString(R.string.access_id).equals("38323081")||this.getResources().getString(R.string.access_id).equals("53803536"))
                {
                    Intent intent = new Intent(mActivity,
                            RegisterApilyActivity.class);

                    startActivity(intent);
                }else{
                    Intent intent = new Intent(mActivity,
                            ZctRegisteredActivity.class);
                    startActivity(intent);
                }

                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                finish();
                break;

            case R.id.found_pwd:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                intent = new Intent(mActivity, FoundPasswordActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                finish();
                break;
            case R.id.login_qq:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                // Any existing QQ authorization is removed and the platform fetched again before
                // authorize runs, so a fresh user-info request always follows.
                this.platform = ShareSDK.getPlatform(mActivity, QQ.NAME);
                platform.removeAccount();
                this.platform = ShareSDK.getPlatform(mActivity, QQ.NAME);
                authorize(this.platform);
                break;
            case R.id.login_tencent: {
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                // The WeChat path repeats the QQ steps with a local Platform instead of the field.
                Platform platform = ShareSDK.getPlatform(mActivity, Wechat.NAME);
                platform.removeAccount();
                platform = ShareSDK.getPlatform(mActivity, Wechat.NAME);
                authorize(platform);
                authorize(platform);
                break;
            }
            case R.id.login_bt:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
                // The text is stored in fields because myHandleMessage later saves these values to
                // the application object and the preferences.
                account = accountEdit.getText().toString();
                password = passwordEdit.getText().toString();

                // An empty account or password stops here with a toast; no progress dialog is
                // shown and no request is made.
                if (account.equals("") || password.equals("")) {
                    Toast.makeText(mActivity, "账号或密码不能为空！", Toast.LENGTH_LONG)
                            .show();
                } else {
                    // The progress dialog stays open until myHandleMessage calls closeProgress for
                    // the reply.
                    this.showProgress();
                    // The 1 passed here matches case 1 of myHandleMessage, which handles the login
                    // reply.
                    HttpInterface.login(mActivity, this.mHandler,
                            0, 1, account, password);
                }
                break;
        }
    }

    private void makeToast(String string) {

    }
    /**
     * Handles the MSG_* codes posted by the ShareSDK listener and login through UIHandler, and
     * only shows toasts. For MSG_LOGIN, msg.obj carries the platform name inserted into the
     * logining string.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_CANCEL: {
                // 取消授权
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT)
                        .show();
            }
            break;
            case MSG_AUTH_ERROR: {
                // 授权失败
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT)
                        .show();
             }
            break;
            case MSG_AUTH_COMPLETE: {
                // 授权成功
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT)
                        .show();
            }
            break;
            case MSG_USERID_FOUND: {
                // 成功得到用户信息
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT)
                        .show();
            }
            break;
            case MSG_LOGIN: {
                String text = getString(R.string.logining, msg.obj);
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
            }
            break;
        }
        // Returns false for every code, including ones not listed.
        return false;
    }

    /**
     * A null platform, meaning getPlatform found no plugin, ends with a toast. Otherwise the
     * shared listener is attached and showUser(null) requests the current user's profile, whose
     * result reaches platformActionListener.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            Toast.makeText(mActivity, "未检测到第三方插件", Toast.LENGTH_LONG).show();
            return;
        }
        // 判断指定平台是否已经完成授权
        if (plat.isValid()) {
            plat.setPlatformActionListener(platformActionListener);
            plat.SSOSetting(false);
            plat.showUser(null);
            return;
        }
        plat.setPlatformActionListener(platformActionListener);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    /**
     * showDialog(1) makes the activity call onCreateDialog(1) the first time, which assigns
     * progressDialog. The content view then replaces the default progress layout with the
     * refreshicon layout.
     */
    @SuppressWarnings("deprecation")
    public void showProgress() {
        showDialog(1);
        progressDialog.setContentView(R.layout.refreshicon);
    }

    /**
     * dismissDialog is only called when the dialog exists and is showing, so calling this
     * repeatedly, or before showProgress, does nothing.
     */
    public void closeProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                dismissDialog(1);
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        new AlertDialog.Builder(this);
        switch (id) {
            case 1:
                this.progressDialog = new ProgressDialog(this);
                return this.progressDialog;
        }
        return null;
    }
    /**
     * Handles HttpInterface replies delivered through mHandler. The response JSON text is in the
     * Bundle under "msg", and msg.what selects the handler: 1 for account login, 68 for the
     * QQ/WeChat bind.
     */
    protected void myHandleMessage(Message msg) {
        Bundle data = msg.getData();
        String msgt = data.getString("msg");
        // A missing or empty reply body only closes the progress dialog. The screen stays open
        // with no toast so the user can try again.
        if (msgt == null || msgt.equals("")) {
            this.closeProgress();
            return;
        }
        switch (msg.what) {
            // Handles the reply to HttpInterface.login. On success it stores the user, optionally
            // saves the credentials, starts the destination activity chosen by activityName and
            // finishes this screen.
            case 1:// 登陆
                try {
                    JSONObject obj = new JSONObject(msgt);
                    // A "State" of "106" is the failure reply. With a "Message" key the
                    // wrong-credentials toast is shown, otherwise a generic error toast. The
                    // dialog closes and the screen stays open.
                    if (obj.has("State") && obj.getString("State").equals("106")) {
                        if (obj.has("Message")) {
                            Toast.makeText(mActivity, "账号或密码错误", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mActivity, "登录发生异常!", Toast.LENGTH_LONG).show();
                        }
                        this.closeProgress();
                        return;
                    }
                    // Any other reply is parsed as a UserBean and becomes the application's
                    // current user; its uid is copied into the application as well.
                    UserBean bean = (UserBean) new JsonObjectParse(obj.toString(),
                            UserBean.class).getObj();
                    YidongApplication.App.setCurrentBean(bean);
                    Toast.makeText(mActivity, "登录成功!", Toast.LENGTH_LONG).show();
                    // The password is stored both as the old password and as the user password,
                    // and the account under the user name, from the values captured when the
                    // button was clicked.
                    YidongApplication.App.setOldPD(password);

                    YidongApplication.App.setUid(bean.getUid());
                    YidongApplication.App.setUserName(account);
                    YidongApplication.App.setUserPassword(password);

                    // An unset "ispwd" flag reads as true, so by default every successful login
                    // overwrites the saved pname/ppwd pair that initUI prefills.
                    if (sps.getBoolean("ispwd", true)) {
                        SharedPreferences.Editor editor = sps.edit();
                        editor.putString("pname", account);
                        editor.putString("ppwd", password);
                        editor.commit();
                    }
                    try {
                        // Each branch compares activityName with a destination class name and
                        // rebuilds the extras that destination reads, mostly from the fields
                        // captured in onCreate. If nothing matches, the final else opens
                        // PersonalCenterActivity.
                        if (activityName.equals(NewsDetailActivity.class
                                .getName())) {
                            Intent intent = new Intent(
                                    mActivity, Class.forName(activityName));
                            Bundle b = new Bundle();
                            b.putSerializable("data",
                                    navigationDatas);
                            b.putSerializable("newsList", newsListBean);
                            intent.putExtras(b);
                            intent.putExtra("title", navigationTitle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        } else if (activityName.equals(CommodityDetailActivity.class
                                .getName())) {
                            Intent intent = new Intent(mActivity,
                                    Class.forName(activityName));

                            Bundle b = new Bundle();
                            b.putSerializable("data",
                                    navigationDatas);
                            b.putSerializable("newsList", newsListBean);
                            // The "bean" extra is passed through unchanged from the Intent that
                            // started this activity.
                            b.putSerializable("bean", this.getIntent().getSerializableExtra("bean"));
                            b.putSerializable("currentNavigaiton", currentNavigaiton);
                            intent.putExtras(b);
                            intent.putExtra("num", num);
                            intent.putExtra("titleName", titleName);
                            intent.putExtra("name", navigationTitle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        } else if (activityName.equals(AlbumDetailActivity.class
                                .getName())) {
                            Intent intent = new Intent(
                                    mActivity, Class.forName(activityName));
                            Bundle b = new Bundle();
                            b.putSerializable("data",
                                    navigationDatas);
                            b.putSerializable("newsList", newsListBean);
                            b.putSerializable("currentNavigaiton", currentNavigaiton);
                            intent.putExtras(b);
                            intent.putExtra("id", jzShenghuoDetail_Id);
                            intent.putExtra("currentPage", currentPage);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        }else if (activityName.equals(OrderListActivity.class
                                .getName())) {
                            Intent intent = new Intent(
                                    mActivity, Class.forName(activityName));
                            intent.putExtra("username", username);
                            intent.putExtra("tel", tel);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        } else if (activityName.equals(CatDetailActivity.class
                                .getName())) {
                            Intent intent = new Intent(
                                    mActivity, Class.forName(activityName));
                            Bundle b = new Bundle();
                            b.putSerializable("currentNavigaiton", currentNavigaiton);
                            b.putSerializable("data",
                                    navigationDatas);
                            b.putSerializable("newsList", newsListBean);
                            intent.putExtra("title", jzShenghuoDetail_Title);
                            intent.putExtra("id", jzShenghuoDetail_Id);
                            intent.putExtra("score", jzShenghuoDetail_Score);
                            intent.putExtras(b);
                            intent.putExtra("name", navigationTitle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        } else if (activityName.equals(WriteUserMsgActivity.class.getName())) {
                            Intent intent = new Intent(
                                    mActivity, Class.forName(activityName));
                            // The order details flag, shopid, pname and price are read straight
                            // from the starting Intent rather than from fields, and forwarded
                            // under the same keys.
                            intent.putExtra("flag", getIntent().getStringExtra("flag"));
                            intent.putExtra("shopid", getIntent().getStringExtra("shopid"));
                            intent.putExtra("pname", getIntent().getStringExtra("pname"));
                            intent.putExtra("price", getIntent().getStringExtra("price"));
                            intent.putExtra("num", num);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        } else if (activityName.equals(CommodityDetailActivity.class.getName())) {
                            Intent intent = new Intent(mActivity, Class.forName(activityName));
                            CommodityBean cbean = (CommodityBean) this.getIntent().getSerializableExtra("bean");
                            ArrayList<CustomerNavigationBean> navData = (ArrayList<CustomerNavigationBean>) this
                                    .getIntent().getSerializableExtra("data");
                            CustomerNavigationBean currentNavigaiton = (CustomerNavigationBean) this.getIntent().getSerializableExtra(
                                    "currentNavigaiton");
                            Bundle b = new Bundle();
                            b.putSerializable("bean", cbean);
                            b.putSerializable("data", navData);
                            b.putSerializable("currentNavigaiton", currentNavigaiton);
                            intent.putExtras(b);
                            intent.putExtra("titleName", getIntent().getStringExtra("titleName"));
                            intent.putExtra("num", num);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        } else if (activityName.equals(SearchCommodityDetailActivity.class
                                .getName())) {
                            Intent intent = new Intent(
                                    mActivity, Class.forName(activityName));
                            Bundle b = new Bundle();
                            // This destination receives the shop data held by the application
                            // object rather than anything from the starting Intent, and it is
                            // started without a transition animation.
                            b.putSerializable("data", YidongApplication.App.getShop());
                            intent.putExtras(b);
                            intent.putExtra("eventid", eventid);
                            intent.putExtra("titleName", titleName);
                            intent.putExtra("id", jzShenghuoDetail_Id);
                            startActivity(intent);
                            finish();
                        } else if (activityName.equals(CouponDetailActivity.class.getName())) {
                            CouponListBean currentBean = (CouponListBean) this.getIntent().getSerializableExtra("coupBean");
                            Intent intent = new Intent(
                                    mActivity, Class.forName(activityName));
                            Bundle b = new Bundle();
                            b.putSerializable("bean", currentBean);
                            intent.putExtras(b);
                            intent.putExtra("titleName", getIntent().getStringExtra("titleName"));
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        } else if (activityName.equals(NewsActivity.class
                                .getName())) {
                            Intent intent = new Intent(mActivity, NewsActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        } else if (activityName.equals(ProductActivity.class.getName())) {// 打开商品详情
                            Intent intent = new Intent(mActivity, ProductActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("bean", (LifeProductBean) this.getIntent().getSerializableExtra("bean"));
                            intent.putExtra("sate", "1");
                            intent.putExtras(b);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        } else if (activityName.equals(LifeCouponDetailActivity.class.getName())) {
                            Intent intent = new Intent(mActivity, LifeCouponDetailActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("bean", (LifeCouponBean) this.getIntent().getSerializableExtra("bean"));
                            intent.putExtras(b);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            finish();
                        } else if (activityName.equals(LifeActivitysActivity.class.getName())) {
                            Intent intent = new Intent(mActivity, LifeActivitysActivity.class);
                            intent.putExtra("sate", "0");
                            Bundle b = new Bundle();
                            b.putSerializable("bean", (LifeActiveBean) this.getIntent().getSerializableExtra("bean"));
                            intent.putExtras(b);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            finish();
                        } else if (activityName.equals(CircleDetailActivity.class.getName())) {  //打开话题详情
                            Intent intent = new Intent(mActivity, CircleDetailActivity.class);
                            Bundle b = new Bundle();
                            // Both beans are forwarded under the keys they arrived with, and the
                            // id and gid fields are added to the same Bundle.
                            b.putSerializable("cBean", (CustomerNavigationBean) this.getIntent().getSerializableExtra("cBean"));
                            b.putSerializable("gBean", (GroupListBean) this.getIntent().getSerializableExtra("gBean"));
                            b.putSerializable("id", jzShenghuoDetail_Id);
                            b.putSerializable("gid", gid);
                            intent.putExtras(b);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            finish();
                        } else if (activityName.equals(IntegralIndexActivity.class.getName())) {
                            Intent intent = new Intent(mActivity, IntegralIndexActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        } else if (activityName.equals(LifeServiceActivity.class.getName())) {
                            Intent intent = new Intent(mActivity, LifeServiceActivity.class);
                            Bundle b = new Bundle();
                            intent.putExtras(b);
                            intent.putExtra("sate", "1");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(
                                    mActivity, PersonalCenterActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, "登录失败!", Toast.LENGTH_LONG).show();
                    this.closeProgress();
                }
                // Runs after every path through this case, so the progress dialog is closed even
                // after finish has been called.
                this.closeProgress();
                break;
            // Handles the postUserBind reply sent after QQ or WeChat authorization. The reply is
            // stored as the current user with no "State" check, and the user is routed by
            // activityName in the same way. This path never shows the progress dialog, so it does
            // not close one.
            case 68:

                try {
                    JSONObject obj = new JSONObject(msgt);
                    UserBean bean;
                    bean = (UserBean) new JsonObjectParse(obj.toString(),
                            UserBean.class).getObj();
                    // Unlike the account login case, only the user bean is stored here; no uid,
                    // user name or password is copied and nothing is written to the preferences.
                    YidongApplication.App.setCurrentBean(bean);

                    try {
                        if (activityName.equals(NewsDetailActivity.class
                                .getName())) {
                            Intent intent = new Intent(
                                    mActivity, Class.forName(activityName));
                            Bundle b = new Bundle();
                            b.putSerializable("data",
                                    navigationDatas);
                            b.putSerializable("newsList", newsListBean);
                            intent.putExtras(b);
                            intent.putExtra("title", navigationTitle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            finish();
                        } else if (activityName.equals(ShopCommodityActivity.class
                                .getName())) {
                            Intent intent = new Intent(mActivity,
                                    Class.forName(activityName));

                            Bundle b = new Bundle();

                            intent.putExtras(b);
                            startActivity(intent);
                            finish();
                        } else if (activityName.equals(SearchCommodityDetailActivity.class
                                .getName())) {
                            Intent intent = new Intent(
                                    mActivity, Class.forName(activityName));
                            Bundle b = new Bundle();
                            b.putSerializable("data", YidongApplication.App.getShop());
                            intent.putExtras(b);
                            intent.putExtra("eventid", eventid);
                            intent.putExtra("titleName", titleName);
                            intent.putExtra("id", jzShenghuoDetail_Id);
                            startActivity(intent);
                            finish();
                        } else if (activityName.equals(LifeServiceActivity.class.getName())) {
                            Intent intent = new Intent(mActivity, Class.forName(activityName));
                            intent.putExtra("sate", "1");
                            Bundle b = new Bundle();
                            intent.putExtras(b);
                            startActivity(intent);
                            finish();
                        } else if (activityName.equals(Lindex19Activity.class.getName())) {
                            Intent intent = new Intent(mActivity, Class.forName(activityName));
                            intent.putExtra("sate", "1");
                            Bundle b = new Bundle();
                            intent.putExtras(b);
                        } else if (activityName.equals(PostCircleActivity.class.getName())) {
                            Intent intent = new Intent(mActivity, Class.forName(activityName));
                            Bundle b = new Bundle();
                            b.putSerializable("cBean", (CustomerNavigationBean) this.getIntent().getSerializableExtra("cBean"));
                            b.putSerializable("gBean", (GroupListBean) this.getIntent().getSerializableExtra("gBean"));
                            intent.putExtras(b);
                        } else if (activityName.equals(AlbumDetailActivity.class
                                .getName())) {
                            Intent intent = new Intent(
                                    mActivity, Class.forName(activityName));
                            Bundle b = new Bundle();
                            b.putSerializable("data",
                                    navigationDatas);
                            b.putSerializable("newsList", newsListBean);
                            b.putSerializable("currentNavigaiton", currentNavigaiton);
                            intent.putExtras(b);
                            intent.putExtra("id", jzShenghuoDetail_Id);
                            intent.putExtra("currentPage", currentPage);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            finish();
                        }else if (activityName.equals(OrderListActivity.class
                                .getName())) {
                            Intent intent = new Intent(
                                    mActivity, Class.forName(activityName));
                            intent.putExtra("username", username);
                            intent.putExtra("tel", tel);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            finish();
                        } else if (activityName.equals(CatDetailActivity.class
                                .getName())) {
                            Intent intent = new Intent(
                                    mActivity, Class.forName(activityName));
                            Bundle b = new Bundle();
                            b.putSerializable("currentNavigaiton", currentNavigaiton);
                            b.putSerializable("data",
                                    navigationDatas);
                            b.putSerializable("newsList", newsListBean);
                            intent.putExtra("title", jzShenghuoDetail_Title);
                            intent.putExtra("id", jzShenghuoDetail_Id);
                            intent.putExtra("score", jzShenghuoDetail_Score);
                            intent.putExtras(b);
                            intent.putExtra("name", navigationTitle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            finish();
                        } else if (activityName.equals(CommodityDetailActivity.class
                                .getName())) {
                            Intent intent = new Intent(mActivity,
                                    Class.forName(activityName));
                            CommodityBean cbean = (CommodityBean) this.getIntent().getSerializableExtra("bean");
                            ArrayList<CustomerNavigationBean> navData = (ArrayList<CustomerNavigationBean>) this
                                    .getIntent().getSerializableExtra("data");
                            CustomerNavigationBean currentNavigaiton = (CustomerNavigationBean) this.getIntent().getSerializableExtra(
                                    "currentNavigaiton");
                            Bundle b = new Bundle();
                            b.putSerializable("bean", cbean);
                            b.putSerializable("data", navData);
                            b.putSerializable("currentNavigaiton", currentNavigaiton);
                            intent.putExtras(b);
                            intent.putExtra("titleName", this.getIntent().getStringExtra("titleName"));
                            intent.putExtra("num", num);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

                        } else if (activityName.equals(WriteUserMsgActivity.class
                                .getName())) {
                            Intent intent = new Intent(
                                    mActivity, Class.forName(activityName));
                            intent.putExtra("flag", getIntent().getStringExtra("flag"));
                            intent.putExtra("shopid", getIntent().getStringExtra("shopid"));
                            intent.putExtra("pname", getIntent().getStringExtra("pname"));
                            intent.putExtra("price", getIntent().getStringExtra("price"));
                            intent.putExtra("num", num);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            finish();
                        } else if (activityName.equals(CouponDetailActivity.class
                                .getName())) {
                            CouponListBean currentBean = (CouponListBean) this.getIntent().getSerializableExtra(
                                    "coupBean");
                            Intent intent = new Intent(
                                    mActivity, Class.forName(activityName));
                            Bundle b = new Bundle();
                            b.putSerializable("bean", currentBean);
                            intent.putExtras(b);
                            intent.putExtra("titleName", getIntent().getIntExtra("titleName", 1));
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            finish();
                        } else if (activityName.equals(NewsActivity.class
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
                        } else if (activityName.equals(PersonalCenterActivity.class.getName())) {
                            Intent intent = new Intent(mActivity, PersonalCenterActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            finish();
                        } else if (activityName.equals(ProductActivity.class.getName())) {// 打开商品详情
                            Intent intent = new Intent(mActivity, ProductActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("bean", (LifeProductBean) this.getIntent().getSerializableExtra("bean"));
                            b.putSerializable("coupid", this.getIntent().getStringExtra("coupid"));
                            intent.putExtra("sate", "1");
                            intent.putExtras(b);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            finish();
                        } else if (activityName.equals(LifeActivitysActivity.class.getName())) {
                            Intent intent = new Intent(mActivity, LifeActivitysActivity.class);
                            intent.putExtra("sate", "0");
                            Bundle b = new Bundle();
                            b.putSerializable("bean", (LifeActiveBean) this.getIntent().getSerializableExtra("bean"));
                            intent.putExtras(b);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            finish();
                        } else if (activityName.equals(LifeCouponDetailActivity.class.getName())) {
                            Intent intent = new Intent(mActivity, LifeCouponDetailActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("bean", (LifeCouponBean) this.getIntent().getSerializableExtra("bean"));
                            intent.putExtras(b);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            finish();
                        } else if (activityName.equals(LifeActivitysActivity.class.getName())) {
                            Intent intent = new Intent(mActivity, LifeActivitysActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("bean", (LifeActiveBean) this.getIntent().getSerializableExtra("bean"));
                            intent.putExtras(b);
                            intent.putExtra("sate", "0");
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            finish();
                        } else if (activityName.equals(CircleDetailActivity.class.getName())) {  //打开话题详情
                            Intent intent = new Intent(mActivity, CircleDetailActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("cBean", (CustomerNavigationBean) this.getIntent().getSerializableExtra("cBean"));
                            b.putSerializable("gBean", (GroupListBean) this.getIntent().getSerializableExtra("gBean"));
                            b.putSerializable("id", jzShenghuoDetail_Id);
                            b.putSerializable("gid", gid);
                            intent.putExtras(b);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            finish();
                        } else if (activityName.equals(FoundActivity.class
                                .getName())) {
                            Intent intent = new Intent(mActivity, FoundActivity.class);
                            Bundle b = new Bundle();
                            intent.putExtras(b);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        } else {
                            // When no destination matches, LoadingActivity.getIndex is given this
                            // activity instead of opening a screen here, and this screen then
                            // finishes.
                            LoadingActivity.getIndex(mActivity);
                        }
                        finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    // 特定接入号使用专属背景并显示直接进入入口
    private void setBackGround(){
        // The access_id string resource is compared with two fixed values. Each value gets its own
        // background drawable and a visible ll_come row, and a tap on tv_come there skips login.
        if(this.getResources().getString(R.string.access_id).equals("38323081")){
            LinearLayout ll_bg = (LinearLayout)this.findViewById(R.id.ll_bg);
            ll_bg.setBackgroundResource(R.drawable.login_bg);
            LinearLayout ll_come = (LinearLayout)this.findViewById(R.id.ll_come);
            ll_come.setVisibility(View.VISIBLE);
            TextView tv_come = (TextView)this.findViewById(R.id.tv_come);
            // Opens CommodityActivity with the application's getc() result as the "data" extra,
            // then finishes, leaving no user signed in.
            tv_come.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity,
                            CommodityActivity.class);

                    Bundle b = new Bundle();
                    b.putSerializable("data",
                            YidongApplication.App.getc());
                    // Logs the size of the getc() result, which must not be null for this line to
                    // work.
                    Log.w("data", YidongApplication.App.getc().size() + "");
                    intent.putExtras(b);
                    startActivity(intent);
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    finish();
                }
            });
        }else if(this.getResources().getString(R.string.access_id).equals("53803536")){
            // Any other access id leaves the layout's default background, and ll_come keeps its
            // layout visibility.
            LinearLayout ll_bg = (LinearLayout)this.findViewById(R.id.ll_bg);
            ll_bg.setBackgroundResource(R.drawable.login_bg2);
            LinearLayout ll_come = (LinearLayout)this.findViewById(R.id.ll_come);
            ll_come.setVisibility(View.VISIBLE);
            TextView tv_come = (TextView)this.findViewById(R.id.tv_come);
            tv_come.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity,
                            CommdiyIndexActivity.class);

                    Bundle b = new Bundle();
                    b.putSerializable("data",
                            YidongApplication.App.getc());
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
