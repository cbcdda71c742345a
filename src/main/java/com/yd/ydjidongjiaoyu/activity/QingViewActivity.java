/*
 * Shows a web page in a full-screen WebView, using the URL from the "qingurl" extra, and keeps
 * every link it follows inside that WebView. The back key asks for confirmation and then calls
 * YidongApplication.App.finishActivity. Tapping the bottom bar leaves for LoadingActivity or
 * MyWebViewActivity, depending on the web_app string resource.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.yd.ydjidongjiaoyu.model.YidongApplication;

public class QingViewActivity extends Activity implements View.OnClickListener {

	QingViewActivity mActivity;
	private WebView wb_webview;
	private String result;
	private String zXing_Result;
	private LinearLayout bottom;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// Registers this activity with the application object before anything else.
		YidongApplication.App.addActivity(mActivity);
		Log.d("ACTIVITY", "MyWebViewActivity");
		setContentView(R.layout.activity_qingwebview);
		// Has to run before the clients are set below, because initUI is what assigns wb_webview.
		initUI();

		// Expects the launching intent to carry extras that include "qingurl".
		result = getIntent().getExtras().getString("qingurl");
		wb_webview.setWebChromeClient(new WebChromeClient() {
		    @Override
		    public void onProgressChanged(WebView view, int newProgress) {
		    }
		});

		wb_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				loadurl(view, url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				;

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
		wb_webview.loadUrl(result);
	}

	/**
	 * 返回键处理事件
	 */
	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {

		// The back key is taken over: a confirmation dialog appears, and returning true stops the
		// default finish. Any other key returns false.
		if (keyCoder == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("消息");
			alertDialog.setMessage("确认退出!");
			alertDialog.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alertDialog.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Confirming hands over to the application's finishActivity; the
							// cancel button just closes the dialog.
							YidongApplication.App.finishActivity();
						}
					});
			alertDialog.show();
			return true;
		}
		return false;
	}
	

	private void backkey() {
		onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.ACTION_DOWN);
	}

	private void onKeyDown(int keycodeBack, int actionDown) {
	}

	/**
	 * Ignores the view argument and loads the URL into wb_webview, once that view has been found.
	 */
	protected void loadurl(final WebView view, final String url) {
		if (wb_webview != null) {
			wb_webview.loadUrl(url);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {

		bottom=(LinearLayout) findViewById(R.id.bottom);
		bottom.setOnClickListener(this);
		
		wb_webview = (WebView) findViewById(R.id.wb_webview);
		wb_webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// Turns on JavaScript and DOM storage. File access is allowed, but pages loaded from file
		// URLs cannot reach other files or other origins.
		wb_webview.getSettings().setJavaScriptEnabled(true);
		wb_webview.getSettings().setAllowFileAccess(true);
		wb_webview.getSettings().setAllowFileAccessFromFileURLs(false);
		wb_webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
		wb_webview.getSettings().setBuiltInZoomControls(true);
		// The wide viewport plus overview mode make pages open zoomed out to the full screen
		// width.
		wb_webview.getSettings().setUseWideViewPort(true);
		wb_webview.getSettings().setLoadWithOverviewMode(true);
		wb_webview.getSettings().setDomStorageEnabled(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom:
			wb_webview.loadUrl("");
			// Picks the next screen by checking whether the web_app string resource equals
			// "isnowebapp"; both branches finish this activity.
			if(getResources().getString(R.string.web_app).equals("isnowebapp")){
				Intent intent=new Intent(mActivity,LoadingActivity.class);
				startActivity(intent);
				finish();
			}else{
				Intent intent = new Intent(mActivity,
						MyWebViewActivity.class);
				startActivity(intent);
				finish();
			}
			
			// Applies the zoom-in and zoom-out animations to the switch to the next screen.
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;

		default:
			break;
		}
	}

}
