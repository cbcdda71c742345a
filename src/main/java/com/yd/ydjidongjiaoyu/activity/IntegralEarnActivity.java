/*
 * Shows a DescBean's HTML content in a WebView, titled with the intent extra "title". The screen
 * registers itself with the application's activity list, paints its header in the application
 * colour, hides the share view and finishes when the back image is tapped.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.DescBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

public class IntegralEarnActivity extends Activity implements View.OnClickListener {
	private IntegralEarnActivity mActivity;
	private RelativeLayout head;
	private WebView wb_webview;
	private LinearLayout bottom;
	private TextView tv_share;
	private ImageView mBack;
	private DescBean descBean;
	private String mTitle;
	private TextView tv_mywb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		mActivity = this;
		// Registers this activity in the application's shared activity collection.
		YidongApplication.App.addActivity(mActivity);
		initUI();
		// The intent must carry a DescBean under "bean"; its content is loaded below.
		descBean = (DescBean) getIntent().getSerializableExtra("bean");
		mTitle = getIntent().getStringExtra("title");
		tv_mywb.setText(mTitle);
		if (!"".equals(descBean.getContent()) || descBean.getContent() != null) {
			// With a null base URL the HTML is rendered from the string alone.
			wb_webview.loadDataWithBaseURL(null, descBean.getContent(),
					"text/html", "utf-8", null);
		}
	}

	protected void initUI() {
		bottom = (LinearLayout) findViewById(R.id.bottom);
		tv_share = (TextView) findViewById(R.id.tv_share);
		tv_share.setVisibility(View.GONE);
		tv_mywb = (TextView) findViewById(R.id.tv_mywb);
		mBack = (ImageView) findViewById(R.id.back_web);
		head = (RelativeLayout) findViewById(R.id.rl_common_title_bg);
		// Color.parseColor throws IllegalArgumentException if the application colour string is not
		// a parseable colour.
		head.setBackgroundColor(Color.parseColor(YidongApplication.App
				.getColor()));
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		wb_webview = (WebView) findViewById(R.id.wb_webview);
		wb_webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		wb_webview.getSettings().setAllowFileAccess(true);
	}

	@Override
	public void onClick(View v) {

	}

}
