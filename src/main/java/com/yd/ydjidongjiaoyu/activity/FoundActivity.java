/*
 * Discovery screen whose rows open the invite, points, news, forum and share screens, each only
 * after a network check. A dropdown menu offers organisation login, registration, business centre
 * and logout, and it reads and clears the business bean on YidongApplication.App. Server replies
 * arrive through myHandleMessage keyed by msg.what. A configuration reply (8) saves the app colour
 * and then requests a token, and that token reply (1) stores appid and token both in preferences
 * and on the application object. The back key asks for confirmation before the application is
 * closed.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.beans.BussinessBean;
import com.yd.ydjidongjiaoyu.beans.CircleBeans;
import com.yd.ydjidongjiaoyu.beans.CircleCatBeans;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FoundActivity extends BaseActivity implements View.OnClickListener {
	private FoundActivity mActivity;
	private RelativeLayout mShare, mInvite, mRelaxed, mForum, mintegral,
			mClassification;
	private NewsListBean bean;
	private CircleBeans cean;
	private CircleCatBeans circlebean;
	private TextView mBack, popwind_more;
	private Intent intent;
	private View popView;
	private PopupWindow popupWindow;
	private LinearLayout zhuxiao;
	private TextView username;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so the anonymous listeners and dialogs below can use the activity as their context.
		mActivity = this;

	}

	@Override
	protected void initUI() {
		// 分享赚
		mShare = (RelativeLayout) findViewById(R.id.rl_share);
		mShare.setOnClickListener(this);
		// The share row is hidden right after it is wired, so its click case below cannot be
		// reached while it stays GONE.
		mShare.setVisibility(View.GONE);
		// 发现邀请
		mInvite = (RelativeLayout) findViewById(R.id.invite_rl);
		mInvite.setOnClickListener(this);
		// 资讯列表
		mClassification = (RelativeLayout) findViewById(R.id.rl_classification);
		mClassification.setOnClickListener(this);

		// 积分列表
		mintegral = (RelativeLayout) findViewById(R.id.rl_integral);
		mintegral.setOnClickListener(this);

		// 论坛
		mForum = (RelativeLayout) findViewById(R.id.rl_forum);
		mForum.setOnClickListener(this);
		popwind_more = (TextView) findViewById(R.id.popwind_more);
		popwind_more.setOnClickListener(this);
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// The reply text is read from the "msg" key of the message bundle; an empty reply is
		// treated as a failed request and only shows a toast and closes the progress indicator,
		// without dispatching on msg.what.
		String content = msg.getData().getString("msg");
		// 判断请求结果请求失败
		if (content.equals("")) {
			makeToast("" + content);
			closeProgress();

		} else {
			switch (msg.what) {
			case 37:
				showShare();
				break;
			case 1:
				closeProgress();
				// Token reply: each value goes both to the "token_msg" preferences and to the
				// application object, so the in-memory and saved copies match. getString throws
				// JSONException when a key is absent, so a reply without "appid" skips both saves
				// and the commit.
				preferences = this.getSharedPreferences("token_msg", MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				try {
					JSONObject json = new JSONObject(content);
					String appid = json.getString("appid");
					String token = json.getString("token");
					if ((appid != null) && (appid.length() > 0)) {
						YidongApplication.App.setAppid(appid);
						editor.putString("appid", appid);
						Log.i("chen", "appid:----------> " + appid);
					}
					if ((token != null) && (token.length() > 0)) {
						YidongApplication.App.setToken(token);
						editor.putString("token", token);
						Log.i("chen", "token:---------->  saved");
					}
					editor.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			// 获取app配置消息
			case 8:
				// Configuration reply: the colour is stored under "appcColor". Whenever the JSON
				// parses, the progress indicator is closed and checkLocalMsg runs, even without a
				// colour, so a configuration fetch always chains into a token request.
				preferences = this.getSharedPreferences("app_setting_msg", MODE_PRIVATE);
				SharedPreferences.Editor et = preferences.edit();
				try {
					JSONObject js = new JSONObject(content);
					if (js.has("color")) {
						String appcColor = js.getString("color");
						et.putString("appcColor", appcColor);
						et.commit();
						makeToast("app 配置信息保存成功!  color is: " + appcColor);

					}
					closeProgress();
					this.checkLocalMsg();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 验证TokenMsg(api接口配置信息)有效
	 */
	public void checkLocalMsg() {
		// The reply comes back to mHandler with what 1 and is handled by case 1 of
		// myHandleMessage, which saves appid and token. This follows the same pattern as the 36
		// request in FoundPasswordActivity.
		HttpInterface.getToken(this, mHandler, 1,
				1, YidongApplication.App.getAccess_id(),
				YidongApplication.App.getAccess_key());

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
		return R.layout.activity_found;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Every branch starts with MyUtil.checkNet and only shows a toast when it fails.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				LoadingActivity.getIndex(mActivity);
			}
			break;
		case R.id.popwind_more:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				initPopuWindow(popwind_more);
			}
			break;
		case R.id.invite_rl:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				// Inviting needs a logged-in user, meaning a non-null current bean. Otherwise the
				// login screen opens with this class name under "login_success_activity".
				if (YidongApplication.App.getCurrentBean() != null) {
					intent = new Intent(mActivity, MyInviteActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(mActivity, LoginNewActivity.class);
					intent.putExtra("login_success_activity",
							FoundActivity.class.getName());
					startActivity(intent);
				}
			}
			break;

		case R.id.rl_integral:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				intent = new Intent(mActivity, IntegralIndexActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_share:
			// 分享赚
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				intent = new Intent(mActivity, CommdiyIndexActivity.class);
				if (intent != null) {
					Bundle b = new Bundle();
					// The share screen receives the application's commodity data, a fixed title
					// and an empty brandid.
					b.putSerializable("data", YidongApplication.App.getCommodity());
					intent.putExtras(b);
					intent.putExtra("name", "分享赚");
					intent.putExtra("brandid", "");
					startActivity(intent);
				}
			}

			break;

		case R.id.rl_forum:
			// 社区论坛
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				// On failure this case breaks. On success it has no break and falls through into
				// the forum_more case, which checks the network again and opens CircleActivity, so
				// both ids share that navigation.
				break;
			}
		case R.id.forum_more:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				// 跳转到论坛界面
				intent = new Intent(mActivity, CircleActivity.class);
				Bundle b = new Bundle();
				// Forum data, the title and start position 0 all travel in the same bundle.
				b.putSerializable("data", YidongApplication.App.getForum());
				b.putSerializable("name", "社区论坛");
				b.putSerializable("position", 0);
				intent.putExtras(b);
				startActivity(intent);
			}
			break;
		case R.id.rl_classification:
			// 资讯
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				intent = new Intent(mActivity, ListActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("data", YidongApplication.App.getNews());
				intent.putExtra("name", "公共");
				intent.putExtras(b);
				startActivity(intent);
			}
			break;

		default:
			break;
		}

	}

	public void initPopuWindow(View v) {
		// The popup and its content view are built once and reused on later taps; the view is
		// inflated with no parent, so its size comes from the WRAP_CONTENT values given here.
		if (popupWindow == null) {
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popView = inflater.inflate(R.layout.popupwindow_more, null);

			popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
		}

		// Views are looked up and listeners reattached on every show, so the menu reflects the
		// current login state each time it opens.
		initViewPop();
		// A colour of zero draws fully transparent; giving the popup a background together with
		// outside-touchable and focusable lets a touch outside it dismiss it.
		ColorDrawable cd = new ColorDrawable(0000000000);
		popupWindow.setBackgroundDrawable(cd);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the whole activity window to 40% while the menu is open; the dismiss listener below
		// restores alpha 1, and without it the screen would stay dimmed.
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);

		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(v);
		// Applies the focusable and outside-touch settings to the popup that is already showing.
		popupWindow.update();
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
				lp.alpha = 1f;
				mActivity.getWindow().setAttributes(lp);

			}
		});

	}

	public void initViewPop() {
		// 登陆根据用户名判断显示，如果名字是空的显示登陆，不是空的显示名字，点击跳转
		LinearLayout denglu = (LinearLayout) popView.findViewById(R.id.pop_denglu);
		LinearLayout zhuce = (LinearLayout) popView.findViewById(R.id.pop_zhuce);
		LinearLayout shangwu = (LinearLayout) popView.findViewById(R.id.pop_shangwu);
		zhuxiao = (LinearLayout) popView.findViewById(R.id.pop_zhuxiao);
		username = (TextView) popView.findViewById(R.id.us);
		// Logged in means a business bean with a non-empty name: logout and business centre are
		// shown and registration hidden. Otherwise the reverse, with the "机构登录" label.
		if (YidongApplication.App.getBsBean() != null
				&& YidongApplication.App.getBsBean().getCname().length() > 0) {
			zhuxiao.setVisibility(View.VISIBLE);
			zhuce.setVisibility(View.GONE);
			shangwu.setVisibility(View.VISIBLE);
			username.setText(YidongApplication.App.getCname());
		} else {
			zhuxiao.setVisibility(View.GONE);
			username.setText("机构登录");
			shangwu.setVisibility(View.GONE);
			zhuce.setVisibility(View.VISIBLE);
		}

		// 机构登陆
		denglu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the net_isOK flag rather than calling MyUtil.checkNet.
				if (net_isOK) {
					// When already logged in, the tap only refreshes the shown name and leaves the
					// popup open; otherwise it opens LandActivity with a zoom animation and
					// dismisses the popup.
					if (YidongApplication.App.getBsBean() != null
							&& YidongApplication.App.getBsBean().getCname() != null
							&& YidongApplication.App.getBsBean().getCname().length() > 0) {
						BussinessBean bean = YidongApplication.App.getBsBean();
						username.setText(bean.getCname());
					} else {
						username.setText("机构登录");
						Intent intent = new Intent(mActivity, LandActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin,
								R.anim.zoomin);
						popupWindow.dismiss();
					}
				} else {
					Toast.makeText(mActivity, mActivity.getString(R.string.net_error),
							Toast.LENGTH_LONG).show();
				}

			}
		});
		// 商务中心
		shangwu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Needs only a business bean; there is no network check here.
				if (YidongApplication.App.getBsBean() != null) {
					Intent intent = new Intent(mActivity, BusinessCenterActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin,
							R.anim.zoomout);
					popupWindow.dismiss();
				} else {
					Toast.makeText(mActivity, "请先登录!", Toast.LENGTH_LONG).show();
				}
			}
		});
		// 机构注册
		zhuce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (net_isOK) {
					Intent intent = new Intent(mActivity,
							BusinessRegisterActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin,
							R.anim.zoomout);
					popupWindow.dismiss();
				} else {
					Toast.makeText(mActivity, mActivity.getString(R.string.net_error),
							Toast.LENGTH_LONG).show();
				}
			}
		});

		// 注销
		zhuxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the application's business bean and updates the label and logout row at
				// once, while the register and business rows keep their visibility until the next
				// initViewPop. The popup stays open with an error toast when net_isOK is false,
				// and nothing happens if no bean is set.
				if (YidongApplication.App.getBsBean() != null) {
					YidongApplication.App.setBsBean(null);
					username.setText("登录");
					Toast.makeText(mActivity, "注销成功!", Toast.LENGTH_LONG)
							.show();
					zhuxiao.setVisibility(View.GONE);
					if (net_isOK) {
						Intent intent = new Intent(mActivity, LandActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin,
								R.anim.zoomout);
						popupWindow.dismiss();
					} else {
						Toast.makeText(mActivity, mActivity.getString(R.string.net_error),
								Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed by returning true, so the activity is not finished by
		// default. Only the confirm button calls App.finishActivity, and the empty negative
		// listener just lets the dialog close.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("消息");
			alertDialog.setMessage("确认退出!");
			alertDialog.setNegativeButton("再看看",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alertDialog.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							YidongApplication.App.finishActivity();
						}
					});
			alertDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
