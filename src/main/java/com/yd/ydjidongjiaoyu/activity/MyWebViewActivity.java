/*
 * In-app browser that picks one source in onCreate. For "31" in either extra it first asks the
 * server for a distribution URL, and myHandleMessage loads it when the reply comes. Otherwise it
 * loads the "ZXing_Result" URL, or falls back to the R.string.web_app URL. Every page load goes
 * through load(), which records the URL that the share button sends. Back steps through WebView
 * history before leaving, and leaving can reopen the activity named in "className".
 */
package com.yd.ydjidongjiaoyu.activity;

import static com.yd.ydjidongjiaoyu.model.YidongApplication.App;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 应用内浏览器：加载 "ZXing_Result" 的网址（"31" 为分销中心，先取分销地址）
 * 标题 "titlename"，分享图片 "img"，返回时回到 "className"；无参数时为 web app 模式（R.string.web_app）
 */
public class MyWebViewActivity extends BaseActivity implements View.OnClickListener {
	MyWebViewActivity mActivity;
	WebView wb_webview;
	TextView tv_mywb, tv_share;
	ImageView mBack;
	String url, title, img, className;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		Intent intent = getIntent();
		url = intent.getStringExtra("ZXing_Result");
		title = intent.getStringExtra("titlename");
		img = intent.getStringExtra("img");
		className = intent.getStringExtra("className");
		// tv_mywb is only assigned in initUI, so initUI must already have run inside
		// super.onCreate when this line runs.
		tv_mywb.setText(title == null ? "" : title);
		if ("31".equals(url) || "31".equals(intent.getStringExtra("ZXing"))) {
			// 分销中心：先取分销网址
			showProgress();
			HttpInterface.getFenXiaoUrl(this, mHandler, 1, 1);
		} else if (url != null && url.length() > 0) {
			load(url);
		} else if (!getString(R.string.web_app).equals("isnowebapp")) {
			load(getString(R.string.web_app));
		} else {
			makeToast("暂无数据");
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initUI() {
		tv_mywb = (TextView) findViewById(R.id.tv_mywb);
		tv_share = (TextView) findViewById(R.id.tv_share);
		mBack = (ImageView) findViewById(R.id.back_web);
		RelativeLayout head = (RelativeLayout) findViewById(R.id.rl_common_title_bg);
		if (App.getColor() != null && App.getColor().length() > 0) {
			head.setBackgroundColor(Color.parseColor(App.getColor()));
		}
		wb_webview = (WebView) findViewById(R.id.wb_webview);
		wb_webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		wb_webview.getSettings().setJavaScriptEnabled(true);
		wb_webview.getSettings().setAllowFileAccess(true);
		wb_webview.getSettings().setBuiltInZoomControls(true);
		wb_webview.getSettings().setUseWideViewPort(true);
		wb_webview.getSettings().setLoadWithOverviewMode(true);
		wb_webview.getSettings().setDomStorageEnabled(true);
		wb_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String u) {
				// Each link opens in this same WebView instead of an outside browser. The url
				// field is not updated here, so sharing sends the URL last passed to load().
				view.loadUrl(u);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String u) {
				super.onPageFinished(view, u);
				// This runs on every finished page; the progress dialog is only shown on the "31"
				// path.
				closeProgress();
				// The page's own title is used only when no "titlename" extra filled the header.
				if (tv_mywb.getText().length() == 0 && view.getTitle() != null) {
					tv_mywb.setText(view.getTitle());
				}
			}
		});
		mBack.setOnClickListener(this);
		tv_share.setOnClickListener(this);
	}

	void load(String u) {
		url = u;
		wb_webview.loadUrl(u);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webview;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// An empty or missing reply ends the wait with "暂无数据".
		String content = msg.getData().getString("msg");
		if (content == null || content.equals("")) {
			closeProgress();
			makeToast("暂无数据");
			return;
		}
		switch (msg.what) {
		case 1: // 分销中心网址
			try {
				JSONObject json = new JSONObject(content);
				// "fxurl" is preferred, then "url"; if both are absent the result is "" and no
				// page is loaded.
				String fxurl = json.optString("fxurl", json.optString("url"));
				if (fxurl.length() > 0) {
					load(fxurl);
				} else {
					closeProgress();
					makeToast("暂无分销信息");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				closeProgress();
				makeToast("网络不给力，请检查网络!");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_web:
			back();
			break;
		case R.id.tv_share:
			// The header title, current url and image are stored on App before showShare runs.
			App.setTitle(tv_mywb.getText().toString());
			App.setContent(url);
			App.setPicture(img);
			showShare();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key steps back through page history while the WebView can go back. Only at
			// the first page does it call back().
			if (wb_webview.canGoBack()) {
				wb_webview.goBack();
			} else {
				back();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 返回：指定了 className 时回到该页面 */
	void back() {
		// When a class name is given, that activity is started before this one finishes.
		if (className != null && className.length() > 0) {
			Intent intent = new Intent();
			intent.setClassName(this, className);
			startActivity(intent);
		}
		finish();
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
