/*
 * Template for the app's screens. onCreate picks the window title feature, measures the screen,
 * registers with App, sets the subclass layout, binds the optional bottom menu, runs initUI and
 * finally applies the theme colour. Request replies arrive on mHandler and go to myHandleMessage,
 * which subclasses override after calling super so that code 37 can open the share dialog. The
 * class also provides progress and toast helpers, and a share flow that reads title, content and
 * picture from App. Its region switch chains requests 73, 11 and 8 on a separate handler before
 * committing the new appid and token.
 */
package com.yd.ydjidongjiaoyu.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.activity.LoadingActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.LoadingBean;
import com.yd.ydjidongjiaoyu.controls.ChatManager;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 界面模板: 子类给出布局, 标题类型, initUI 和 myHandleMessage(请求结果)
 */
public abstract class BaseActivity extends Activity {

	/** 请求结果都发到这里, 转给 myHandleMessage */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			myHandleMessage(msg);
		}
	};
	/**
	 * The network state is sampled once in onCreate and is not refreshed afterwards.
	 */
	public boolean net_isOK = false;
	public boolean isLodingOver = false;
	public int screenWidth, screenHeight;
	public WindowManager windowManager;
	// 底部菜单
	public LinearLayout bottomLay;
	/**
	 * Whether menu0 exists in the layout decides if the bottom fields are bound; otherwise they
	 * all stay null.
	 */
	public LinearLayout menu0;
	public ImageView icon0, icon1, icon2, icon3, icon4;
	public TextView tv0, tv1, tv2, tv3, tv4;
	/**
	 * The dialog is created on the first showProgress call and reused after that.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * This holds the last share dialog, which code 37 checks so that a second dialog is not
	 * opened.
	 */
	private AlertDialog shareDialog;

	protected abstract int getLayoutId();

	/** 0, 1: 不要系统标题栏（默认 1） */
	protected int getTitleType() {
		return 1;
	}

	/** 自定义标题栏布局, 0 为没有（默认） */
	protected int getTitleLayout() {
		return 0;
	}

	protected abstract void initUI();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A custom title layout takes priority; otherwise types 0 and 1 (1 is the default) remove
		// the system title. requestWindowFeature has to run before setContentView.
		if (getTitleLayout() != 0) {
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		} else if (getTitleType() == 0 || getTitleType() == 1) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		net_isOK = MyUtil.checkNet(this);
		// The theme colour is re-read from preferences each time a screen is created, and
		// initThemeColor applies it at the end of onCreate.
		YidongApplication.App.setColor(getSharedPreferences("app_setting_msg", MODE_PRIVATE).getString("themeColor", ""));
		YidongApplication.App.addActivity(this);
		// A layout id of 0 skips setContentView, so later findViewById calls return null.
		if (getLayoutId() != 0) {
			setContentView(getLayoutId());
		}
		if (getTitleLayout() != 0) {
			// Setting the custom title feature must come after setContentView.
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, getTitleLayout());
		}
		// The order matters. The bottom menu is bound before initUI so subclasses can use its
		// fields, and the theme colour is applied last so it covers the views initUI has set up.
		initBottomLay();
		initUI();
		initThemeColor();
	}

	/** 界面代码按 View 使用(如 showAtLocation(findViewById(..), ..)) */
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	@Override
	protected void onDestroy() {
		closeProgress();
		// The activity is removed from App's registry, matching addActivity in onCreate.
		YidongApplication.App.removeActivity(this);
		super.onDestroy();
	}

	/** 布局里有底部菜单时: 菜单的点击和图标由 BottomActivity 设置 */
	private void initBottomLay() {
		menu0 = (LinearLayout) findViewById(R.id.menu0);
		if (menu0 == null) {
			return;
		}
		bottomLay = (LinearLayout) findViewById(R.id.bottom);
		icon0 = (ImageView) findViewById(R.id.icon0);
		icon1 = (ImageView) findViewById(R.id.icon1);
		icon2 = (ImageView) findViewById(R.id.icon2);
		icon3 = (ImageView) findViewById(R.id.icon3);
		icon4 = (ImageView) findViewById(R.id.icon4);
		tv0 = (TextView) findViewById(R.id.text0);
		tv1 = (TextView) findViewById(R.id.text1);
		tv2 = (TextView) findViewById(R.id.text2);
		tv3 = (TextView) findViewById(R.id.text3);
		tv4 = (TextView) findViewById(R.id.text4);
		// BottomActivity is created only for what its constructor does; the instance is not kept.
		new BottomActivity(this);
		// The menu refresh is skipped while App's isFirstComeIn flag is set.
		if (!YidongApplication.App.isFirstComeIn) {
			refreshBottomLay();
		}
	}

	/** 主题色: 标题栏和底部 */
	private void initThemeColor() {
		String color = YidongApplication.App.getColor();
		// At least 7 characters are needed, and only the last 7 are parsed. For example,
		// "ab#1A2B3C" is parsed as "#1A2B3C".
		if (color.length() < 7) {
			return;
		}
		int themeColor = Color.parseColor(color.substring(color.length() - 7));
		// Each of these ids present in the layout is painted; missing ones are skipped.
		int[] ids = { R.id.head, R.id.botto, R.id.bottom };
		for (int id : ids) {
			View v = findViewById(id);
			if (v != null) {
				v.setBackgroundColor(themeColor);
			}
		}
	}

	/** 首页版式 4 没有"主页"菜单 */
	public void refreshBottomLay() {
		LoadingBean bean = YidongApplication.App.getStyleBean();
		if (bean != null && menu0 != null) {
			// Layout "4" hides menu0 and any other layout shows it.
			menu0.setVisibility(bean.getLayout().equals("4") ? View.GONE : View.VISIBLE);
		}
	}

	protected void myHandleMessage(Message msg) {
		switch (msg.what) {
		case 37:
			// 子类自己处理了分享时(打开了分享框)不再重复弹出
			if ("分享".equals(msg.getData().getString("msg"))) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (shareDialog == null || !shareDialog.isShowing()) {
							showShare();
						}
					}
				});
			}
			break;
		default:
			break;
		}
	}

	public void makeToast(String msg) {
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0, 50);
		toast.show();
	}

	public void showProgress() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			// Touches outside the dialog do not dismiss it; closeProgress does.
			mProgressDialog.setCanceledOnTouchOutside(false);
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
			// The custom spinner layout is set after show(), replacing the dialog's default
			// content.
			mProgressDialog.setContentView(R.layout.refreshicon);
		}
	}

	public void closeProgress() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/** 横向导航 GridView 按条目宽度撑开 */
	public void setListViewWidthBasedOnChildren(GridView gridview) {
		ListAdapter listAdapter = gridview.getAdapter();
		if (listAdapter == null) {
			return;
		}
		// Example: three items each measuring 80 px with horizontal spacing 10 each add 80 + 20,
		// giving 300. Adding 10 * 2 makes a width of 320 px over 3 columns.
		int totalWidth = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) {
			View listItem = listAdapter.getView(i, null, gridview);
			// measure(0, 0) uses an UNSPECIFIED spec, so each item reports its natural width.
			listItem.measure(0, 0);
			totalWidth += listItem.getMeasuredWidth() + 20;
		}
		ViewGroup.LayoutParams params = gridview.getLayoutParams();
		params.width = totalWidth + gridview.getHorizontalSpacing() * (len - 1);
		gridview.setLayoutParams(params);
		gridview.setNumColumns(len);
	}

	/** 聊天未读消息数(不算聊天室) */
	public int getUnreadMsgCountTotal() {
		// A new ChatManager is built on every call.
		return new ChatManager(this).getUnreadMsgCountTotal();
	}

	// 分享 **********************************************************

	/** 分享详情: tid 1 新闻, 2 相册, 3 商品, 16 商家 */
	public void share(int tid, String eventid, String id) {
		// The share target is stored in App before the dialog opens.
		YidongApplication.App.setTid(tid + "");
		YidongApplication.App.seteventid(eventid);
		YidongApplication.App.setT_id(id);
		showShare();
	}

	/** 分享 App 里设置好的内容(setTitle/setContent/setPicture) */
	public void showShare() {
		YidongApplication app = YidongApplication.App;
		LoadingBean bean = app.getStyleBean();
		// The link is the style bean's wxurl, or empty when no style bean is loaded.
		selectPlatform(app.getTitle(), app.getContent(), app.getPicture(),
				bean != null ? bean.getWxurl() : "");
	}

	/** 分享本应用 */
	public void showShareMore() {
		LoadingBean bean = YidongApplication.App.getStyleBean();
		if (bean != null) {
			selectPlatform(getString(R.string.share_title), "APP下载地址:" + bean.getWxurl(),
					bean.getAppicon(), bean.getWxurl());
		} else {
			selectPlatform(getString(R.string.share_title), getString(R.string.share_content), "", "");
		}
	}

	private void selectPlatform(final String title, final String text,
			final String imageUrl, final String url) {
		// names and items are parallel arrays, so the tapped index picks the matching platform.
		final String[] names = { Wechat.NAME, WechatMoments.NAME, QQ.NAME, ShortMessage.NAME };
		String[] items = { "微信好友", "微信朋友圈", "QQ", "短信" };
		shareDialog = new AlertDialog.Builder(this).setTitle("分享到")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The SDK is initialised only when a platform is chosen.
						ShareSDK.initSDK(BaseActivity.this);
						Platform.ShareParams sp = new Platform.ShareParams();
						sp.setShareType(Platform.SHARE_WEBPAGE);
						sp.setTitle(title);
						sp.setText(text);
						sp.setImageUrl(imageUrl);
						sp.setUrl(url);
						Platform plat = ShareSDK.getPlatform(BaseActivity.this, names[which]);
						// The callbacks report through shareResult, which uses runOnUiThread, so
						// they may arrive on any thread.
						plat.setPlatformActionListener(shareListener);
						plat.share(sp);
					}
				}).setNegativeButton("取消", null).show();
	}

	private PlatformActionListener shareListener = new PlatformActionListener() {
		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
			shareResult("分享成功");
		}

		@Override
		public void onError(Platform platform, int action, Throwable t) {
			shareResult("分享失败");
		}

		@Override
		public void onCancel(Platform platform, int action) {
			shareResult("分享取消");
		}
	};

	private void shareResult(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				makeToast(text);
			}
		});
	}

	// 切换地区 *******************************************************

	/**
	 * 切换到地区 region("城市-...") 的应用: 取该地区的 access_id/key, token, 应用设置, 再进首页
	 */
	public void getAssidModel(String region) {
		// Only the part before the first '-' is sent, so "A-B" becomes "A". The reply goes to
		// regionHandler as code 73, so subclasses never see these codes.
		HttpInterface.getApi_Token(this, regionHandler, 1, 73, region.split("-")[0]);
	}

	/**
	 * This handler drives three chained requests, 73 then 11 then 8, and each step starts the
	 * next.
	 */
	private Handler regionHandler = new Handler() {
		String newAppid, newToken; // 新地区的, 它的应用状态通过了才用
		@Override
		public void handleMessage(Message msg) {
			YidongApplication app = YidongApplication.App;
			String content = msg.getData().getString("msg");
			try {
				switch (msg.what) {
				case 73:
					JSONObject jsonToken = new JSONObject(content);
					// A missing or empty access_id falls back to the access keys stored in
					// resources.
					if (jsonToken.has("access_id") && jsonToken.getString("access_id").length() > 0) {
						app.setAccess_id(jsonToken.getString("access_id"));
						app.setAccess_key(jsonToken.getString("access_key"));
					} else {
						app.setAccess_id(getString(R.string.access_id));
						app.setAccess_key(getString(R.string.access_key));
					}
					HttpInterface.getToken(BaseActivity.this, regionHandler, 1, 11,
							app.getAccess_id(), app.getAccess_key());
					break;
				case 11:
					JSONObject json = new JSONObject(content);
					// The new appid and token are set before app_get is issued. The saved old
					// values are then put back until code 8 accepts the region.
					String appid = app.getAppid(), token = app.getToken();
					if (json.getString("appid").length() > 0) {
						app.setAppid(json.getString("appid"));
					}
					if (json.getString("token").length() > 0) {
						app.setToken(json.getString("token"));
					}
					HttpInterface.app_get(BaseActivity.this, regionHandler, 1, 8);
					newAppid = app.getAppid();
					newToken = app.getToken();
					app.setAppid(appid); // 状态通过之前仍用原来的
					app.setToken(token);
					break;
				case 8:
					closeProgress();
					LoadingBean bean = (LoadingBean) new JsonObjectParse(content, LoadingBean.class).getObj();
					// A status other than statleyes leaves the old appid, token and style bean in
					// place.
					if (!bean.getAppstatus().equals(getString(R.string.statleyes))) {
						makeToast("该地区使用期限已到期,请联系客服");
						return;
					}
					app.setAppid(newAppid);
					app.setToken(newToken);
					app.setStyleBean(bean);
					// Only at this point is the new region committed and the home page reopened.
					LoadingActivity.getIndex(BaseActivity.this);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				closeProgress();
				makeToast("网络不给力，请检查网络!");
			}
		}
	};
}
