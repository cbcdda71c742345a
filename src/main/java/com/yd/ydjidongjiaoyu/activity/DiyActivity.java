/*
 * Shows an online DIY page. It picks a navigation entry from the intent, asks the server for its
 * DIY record, and loads the record's note as a URL in a JavaScript-enabled WebView. onCreate
 * chooses the entry and starts the request as message 1. myHandleMessage parses the reply into a
 * DiyBean, then either loads the page or shows a no-data toast.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.DiyBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 在线DIY（模块 tid 15）：取 DIY 配置，把它的网址（note）装进 WebView
 */
public class DiyActivity extends BaseActivity implements View.OnClickListener {
	DiyActivity mActivity;
	TextView backBtn, headTitleTv;
	WebView webView;
	ArrayList<CustomerNavigationBean> navigationDatas;
	CustomerNavigationBean currentNavigaiton;
	DiyBean currentBean;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		String titleName = getIntent().getStringExtra("name");
		// headTitleTv is read straight after super.onCreate, so initUI has to be called within it.
		// A null or empty "name" falls back to the default title.
		headTitleTv.setText(titleName == null || titleName.equals("") ? "在线DIY" : titleName);
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		// The entry comes from the explicit "currentNavigaiton" extra first, otherwise from the
		// first element of the "data" list.
		if (currentNavigaiton == null && navigationDatas != null && navigationDatas.size() > 0) {
			currentNavigaiton = navigationDatas.get(0);
		}
		// With neither, no request is sent and the page stays blank.
		if (currentNavigaiton == null) {
			makeToast("暂无数据!");
			return;
		}
		showProgress();
		HttpInterface.getDiy(this, mHandler, 1, 1, currentNavigaiton.getId_N());
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initUI() {
		backBtn = (TextView) findViewById(R.id.back);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		backBtn.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_diy;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// An empty reply for any message closes the progress and shows the no-data toast.
		if (content == null || content.equals("")) {
			closeProgress();
			makeToast("暂无数据!");
			return;
		}
		switch (msg.what) {
		case 1:
			closeProgress();
			try {
				JSONObject json = new JSONObject(content);
				currentBean = (DiyBean) new JsonObjectParse(json.toString(), DiyBean.class).getObj();
				// The note string is used as-is as the URL to load.
				if (currentBean.getNote() != null && currentBean.getNote().length() > 0) {
					webView.loadUrl(currentBean.getNote());
				} else {
					makeToast("暂无数据!");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}
}
