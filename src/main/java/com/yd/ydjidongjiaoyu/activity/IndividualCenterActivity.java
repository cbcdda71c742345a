/*
 * Runs the personal-centre screen. initUI binds the views and fills the name, account and avatar
 * from the logged-in user held in YidongApplication.App. setVisibility reveals entries whose
 * navigation codes appear in the app's index data. onClick guards every entry with a network check
 * and then a login check, sending logged-out users to LoginNewActivity. myHandleMessage takes a
 * user JSON reply, refreshes the avatar and replaces the stored user. The three share callbacks
 * post a Message through UIHandler, and handleMessage turns its arg1 code into a log line or
 * toast.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.elfin.jsonparse.JsonObjectParse;
import com.mob.tools.utils.UIHandler;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.beans.UserBean;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 这是个人中心的界面 1. 初始化各个组建 2. 各个功能的点击事件添加
 */
public class IndividualCenterActivity extends BaseActivity implements
		View.OnClickListener, PlatformActionListener, Handler.Callback {
	TextView headTitleTv;
	TextView nickNameTxt;
	TextView telTxt;
	RelativeLayout updateNickNameTxt;
	RelativeLayout checkOutTxt;
	TextView bindTelTxt;
	TextView emailTxt;
	TextView updatePword;
	/**
	 * Shared by the logged-in branches of onClick, which reassign it on each click; the logged-out
	 * branches declare a local intent that shadows this field.
	 */
	Intent intent = null;
	private RelativeLayout myOrder;
	private RelativeLayout myWallet;
	private RelativeLayout myPost;
	private RelativeLayout myDistribution;
	private RelativeLayout myActivity;
	private RelativeLayout myInvite;
	private RelativeLayout myCard;
	private LinearLayout myCollect;
	private LinearLayout myGeneral;
	private LinearLayout myCommont;
	private LinearLayout myoffline;
	private ImageView mPersonal;
	/**
	 * Assigned to this in initUI and used as the Context for intents, toasts and network checks,
	 * so it is null until initUI has run.
	 */
	IndividualCenterActivity mActivity;
	private RelativeLayout mPersonalLL;
	private RelativeLayout lr;
	private LinearLayout bottom;
	private String invicard;
	// 分享功能所需的常量
	private static final int MSG_TOAST = 1;
	/**
	 * Written to msg.what by onCancel, onComplete and onError; handleMessage tells the outcomes
	 * apart by arg1, not by this value.
	 */
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;
	private TextView back;
	private ImageView mTop;

	/**
	 * Adds nothing beyond the superclass; view setup is done in the initUI override.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * setVisibility must run after myCollect, myOrder, myDistribution, myWallet, myPost, myCard,
	 * myActivity and myCommont are bound here, or it would dereference null fields.
	 */
	@Override
	protected void initUI() {
		mActivity = this;

		// 初始化分享
		ShareSDK.initSDK(mActivity);

		myGeneral = (LinearLayout) findViewById(R.id.general_ll);
		myGeneral.setOnClickListener(this);

		myCollect = (LinearLayout) findViewById(R.id.collect_ll);
		myCollect.setOnClickListener(this);

		myCommont = (LinearLayout) findViewById(R.id.commont_ll);
		myCommont.setOnClickListener(this);

		myWallet = (RelativeLayout) findViewById(R.id.wallet_rl);
		myWallet.setOnClickListener(this);

		myInvite = (RelativeLayout) findViewById(R.id.invite_rl);
		myInvite.setOnClickListener(this);

		myOrder = (RelativeLayout) findViewById(R.id.order_rl);
		myOrder.setOnClickListener(this);

		myPost = (RelativeLayout) findViewById(R.id.post_rl);
		myPost.setOnClickListener(this);

		myDistribution = (RelativeLayout) findViewById(R.id.distribution_rl);
		myDistribution.setOnClickListener(this);

		myCard = (RelativeLayout) findViewById(R.id.rl_card);
		myCard.setOnClickListener(this);

		myActivity = (RelativeLayout) findViewById(R.id.activity_rl);
		myActivity.setOnClickListener(this);

		mPersonalLL = (RelativeLayout) findViewById(R.id.rl);
		mPersonalLL.setOnClickListener(this);

		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText("我的");

		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);

		nickNameTxt = (TextView) findViewById(R.id.nickname);
		telTxt = (TextView) findViewById(R.id.tel);

		// 大头像
		mPersonal = (ImageView) findViewById(R.id.personal);
		// 监听图片
		mPersonal.setOnClickListener(this);

		setVisibility();

		// Bound after setVisibility because that method never touches the avatar view.
		mTop = (ImageView) findViewById(R.id.icon_top1);
		mTop.setOnClickListener(this);
		// A null current bean means no user is logged in, and the else branch shows placeholder
		// text instead.
		if (YidongApplication.App.getCurrentBean() != null) {
			// 是否有昵称
			if (YidongApplication.App.getCurrentBean().getUsername() != null) {
				nickNameTxt.setText(YidongApplication.App.getCurrentBean()
						.getUsername());
			}
			// Runs after the username check, so a true name replaces the username; with both set,
			// the true name is shown.
			if (YidongApplication.App.getCurrentBean().getTruename() != null) {
				nickNameTxt.setText(YidongApplication.App.getCurrentBean()
						.getTruename());
			}
			// A face URL is loaded asynchronously into mTop; without one the default portrait
			// drawable is used.
			if (YidongApplication.App.getCurrentBean().getFace() != null) {
				AsyncImageLoader.ShowView(YidongApplication.App.getCurrentBean()
						.getFace(), mTop);
			} else {

				mTop.setBackgroundResource(R.drawable.head_portrait);
			}
			if (YidongApplication.App.getCurrentBean().getPhone() != null) {
				telTxt.setText("账号:"
						+ YidongApplication.App.getCurrentBean().getPhone());
			} else if (YidongApplication.App.getCurrentBean().getPhone() == null) {// 没有手机号码
				// 则跳转到输入页面
				Intent intent2 = new Intent(mActivity,
						UpdateNickNameActivity.class);
				startActivity(intent2);
			}
		} else {
			telTxt.setText("未登录");
			nickNameTxt.setText("火星用户");

		}

	}

	/**
	 * 这里设置根据是否隐藏功能
	 */
	private void setVisibility() {
		// Scans every navigation item of every index bean; an entry is made visible as soon as any
		// item carries its code, and duplicates just set it visible again. Nothing is hidden here,
		// so an entry with no matching code keeps its layout visibility. The index list, each
		// customerData list and each getTid_N value must be non-null, or the loops throw.
		ArrayList<IndexBean> indexBeans = YidongApplication.App
				.getIndexBeans();
		for (int i = 0; i < indexBeans.size(); i++) {
			IndexBean indexBean = indexBeans.get(i);
			ArrayList<CustomerNavigationBean> customerData = indexBean
					.getCustomerData();
			for (int j = 0; j < customerData.size(); j++) {
				CustomerNavigationBean customerNavigationBean = customerData
						.get(j);
				if (customerNavigationBean.getTid_N().equals("22")) { // 收藏

					myCollect.setVisibility(View.VISIBLE);

				}
				if (customerNavigationBean.getTid_N().equals("3")) {// 订单
					myOrder.setVisibility(View.VISIBLE);
				}

				if (customerNavigationBean.getTid_N().equals("31")) { // 分销

					myDistribution.setVisibility(View.VISIBLE);

				}
				if (customerNavigationBean.getTid_N().equals("29")) { // 钱包

					myWallet.setVisibility(View.VISIBLE);

				}
				if (customerNavigationBean.getTid_N().equals("26")) { // 我的帖子

					myPost.setVisibility(View.VISIBLE);

				}
				if (customerNavigationBean.getTid_N().equals("5")) { // 我的卡卷

					myCard.setVisibility(View.VISIBLE);

				}
				if (customerNavigationBean.getTid_N().equals("4")) { // 我的报名

					myActivity.setVisibility(View.VISIBLE);

				}
				if (customerNavigationBean.getTid_N().equals("12")) { // 我的评论

					myCommont.setVisibility(View.VISIBLE);

				}
			}
		}
	}

	// 返回
	public void back(View view) {
		// Closes this screen without the network check the back view's onClick branch performs.
		finish();

	}

	@Override
	protected int getTitleType() {
		// Title type used by BaseActivity when building the screen header.
		return 1;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_individual_center;
	}

	/**
	 * Every branch first requires a network connection, toasting and returning if there is none.
	 * The entries then open their screen only for a logged-in user; otherwise they toast and open
	 * LoginNewActivity with login_success_activity set to this class name.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl: // 个人信息修改
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// Opens the profile editor only for a logged-in user.
			if (YidongApplication.App.getCurrentBean() != null) {

				intent = new Intent(mActivity, MyPersonalActivity.class);
				startActivity(intent);
			} else {
				Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
				// This local intent shadows the intent field, so the login route leaves the field
				// unchanged.
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("login_success_activity",
						IndividualCenterActivity.class.getName());
				startActivity(intent);
			}
			break;
		case R.id.back:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// The back view does not call finish here; it hands control to
			// LoadingActivity.getIndex with this activity.
			LoadingActivity.getIndex(mActivity);
			break;
		case R.id.icon_top1:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if (YidongApplication.App.getCurrentBean() != null) {
				intent = new Intent(mActivity, MyBBSActivity.class);

				// Passes the current user's uid plus sate set to "0" so MyBBSActivity opens on
				// this user.
				intent.putExtra("uid", YidongApplication.App.getCurrentBean()
						.getUid());
				intent.putExtra("sate", "0");
				startActivity(intent);

			} else {
				Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("login_success_activity",
						IndividualCenterActivity.class.getName());
				startActivity(intent);
				// Only the avatar and general branches add the zoom transition on the login route.
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			break;
		case R.id.general_ll:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if (YidongApplication.App.getCurrentBean() != null) {
				intent = new Intent(mActivity, MyGeneralActivity.class);
				intent.putExtra("titleName", "我的常用");
				// An empty Bundle is attached, so only titleName reaches MyGeneralActivity.
				Bundle bundle = new Bundle();
			
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("login_success_activity",
						IndividualCenterActivity.class.getName());
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			break;
		case R.id.collect_ll:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if (YidongApplication.App.getCurrentBean() != null) {
				intent = new Intent(mActivity, CollectionActivity.class);
				startActivity(intent);
				// Here the zoom transition is applied when the collection screen opens, not on the
				// login route.
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			} else {
				Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("login_success_activity",
						IndividualCenterActivity.class.getName());
				startActivity(intent);
			}
			break;
		case R.id.commont_ll:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if (YidongApplication.App.getCurrentBean() != null) {
				intent = new Intent(mActivity, MyCommentActivity.class);
				intent.putExtra("titleName", "我的评论");
				Bundle bundle = new Bundle();
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("login_success_activity",
						IndividualCenterActivity.class.getName());
				startActivity(intent);
			}
			break;
		case R.id.wallet_rl:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if (YidongApplication.App.getCurrentBean() != null) {
				intent = new Intent(mActivity, MyWalletActivity.class);
				intent.putExtra("titleName", "我的钱包");
				Bundle bundle = new Bundle();
				// The wallet screen is the only one given a Serializable payload, stored under
				// data from getc().
				bundle.putSerializable("data", YidongApplication.App.getc());
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("login_success_activity",
						IndividualCenterActivity.class.getName());
				startActivity(intent);
			}
			break;
		case R.id.order_rl:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if (YidongApplication.App.getCurrentBean() != null) {
				intent = new Intent(mActivity, MyOrderActivity.class);
				Bundle bundle = new Bundle();
				intent.putExtras(bundle);
				intent.putExtra("titleName", "我的订单");
				startActivity(intent);
			} else {
				Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("login_success_activity",
						IndividualCenterActivity.class.getName());
				startActivity(intent);
			}
			break;
		case R.id.post_rl:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if (YidongApplication.App.getCurrentBean() != null) {
				intent = new Intent(mActivity, MyPostListActivity.class);
				Bundle bundle = new Bundle();
				intent.putExtras(bundle);
				intent.putExtra("titleName", "我的帖子");
				startActivity(intent);
			} else {
				Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("login_success_activity",
						IndividualCenterActivity.class.getName());
				startActivity(intent);
			}
			break;
		// 分销的点击事件
		case R.id.distribution_rl:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if (YidongApplication.App.getCurrentBean() != null) {
				intent = new Intent(mActivity, MyDistributionListActivity.class);
				intent.putExtra("titleName", "我的分销");
				// Besides the title, MyDistributionListActivity receives ZXing_Result "31" and
				// uname "1" as fixed strings.
				intent.putExtra("ZXing_Result", "31");
				intent.putExtra("uname", "1");
				startActivity(intent);
			} else {
				Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("login_success_activity",
						IndividualCenterActivity.class.getName());
				startActivity(intent);
			}
			break;
		case R.id.rl_card:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if (YidongApplication.App.getCurrentBean() != null) {
				intent = new Intent(mActivity, MyCouponsActivity.class);
				Bundle bundle = new Bundle();
				intent.putExtra("titleName", "我的卡卷");
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("login_success_activity",
						IndividualCenterActivity.class.getName());
				startActivity(intent);
			}
			break;
		case R.id.activity_rl:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if (YidongApplication.App.getCurrentBean() != null) {
				intent = new Intent(mActivity, MyActiveActivity.class);
				intent.putExtra("titleName", "我的报名");
				Bundle bundle = new Bundle();
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("login_success_activity",
						IndividualCenterActivity.class.getName());
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// The reply text travels in the message Bundle under the key msg.
		String result = msg.getData().getString("msg");
		// The progress indicator is closed on both paths, so an empty or missing reply ends the
		// request without parsing.
		if (result == null || result.equals("")) {
			closeProgress();
			return;
		}
		closeProgress();

		switch (msg.what) {
		// Only what value 1 is handled; other values return after closing progress.
		case 1:
			JSONObject json;
			try {
				json = new JSONObject(result);
				if (json.has("State")) {
					String state = json.getString("State");
					// State 106 leaves the stored user and avatar unchanged.
					if (state.equals("106")) {
						break;
					}
					if (state.equals("301")) {

					}
				}
				// Otherwise the whole reply is mapped onto UserBean, its face URL reloads the
				// avatar, and it becomes the app's current user.
				JsonObjectParse parse = new JsonObjectParse(json.toString(),
						UserBean.class);
				UserBean userBean = (UserBean) parse.getObj();
				AsyncImageLoader.ShowView(userBean.getFace(), mTop);

				YidongApplication.App.setCurrentBean(userBean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Runs for messages posted by the share callbacks below. arg1 1 prints a success line, 2
	 * toasts a failure, 3 toasts a cancel, and other values do nothing. Returning false reports
	 * the message as unhandled to the Handler.Callback caller.
	 */
	public boolean handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1: {
			// 成功
			System.out.println("分享回调成功------------");
		}
			break;
		case 2: {
			// 失败
			Toast.makeText(IndividualCenterActivity.this, "分享失败", 10000)
					.show();
		}
			break;
		case 3: {
			// 取消
			Toast.makeText(IndividualCenterActivity.this, "分享取消", 10000)
					.show();
		}
			break;
		}
		return false;
	}

	/**
	 * Each share outcome is packed into a Message and handed to handleMessage through UIHandler,
	 * not shown directly from the callback. arg1 is the outcome code that handleMessage switches
	 * on, and arg2 carries the share action.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		// 分享取消的回调处理
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> arg2) {
		// 分享成功的回调处理
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		// Success puts the platform in obj; handleMessage reads only arg1.
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		// 分享失败的回调处理
		throwable.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = action;
		// Unlike the other two callbacks, obj holds the throwable rather than the platform.
		msg.obj = throwable;
		UIHandler.sendMessage(msg, this);
	}
}
