/*
 * Shows one of five query pages in a ViewFlipper, picked by the "flag" extra. Two are forms, for
 * the housing fund and for social insurance, that take an account number and an ID number and open
 * a detail screen. The other three are WebViews that load fixed water, electricity and gas fee
 * pages. initUI binds the views and starts all three WebViews loading whatever the flag is;
 * onCreate then picks the child and title. Saved credentials live in the "yd_04_chaxun"
 * preferences: checkAccout_* read them into fields, and ticking or clearing a checkbox writes or
 * wipes them through onCheckedChanged.
 */
package com.yd.ydjidongjiaoyu.activity;

import com.yd.ydjidongjiaoyu.finals.Urls;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.model.BaseActivity;

public class XinxiActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Self-reference used as the Context for the Intents built in onClick.
	 */
	XinxiActivity mActivity;

	TextView gongjiTxt, shebaoTxt, zongheTxt, titleTxt, backBtn;

	EditText gongjijinEdit, indentityEdit, shebaoIdEdit, indentitySheBaoEdit;

	Button submitBtn, submitBtn_SheBao;

	CheckBox accoutCheckBox, accoutCheckBox_SheBao;

	ViewFlipper viewFlipper;

	/**
	 * flag --gongjijin:公积金 shebao:社保 shuifei:水费 dianfei:电费 ranqifei:燃气费
	 */
	String flag;

	WebView ranqifeiWebView, dianfeiWebView, shuifeiWebView;

	String url = "http://portal.example/3g/index";
	/**
	 * initUI loads this address into the gas-fee WebView; the water and electricity fields below
	 * feed the other two WebViews the same way.
	 */
	String ranqifei_url = Urls.at("http://203.0.113.10:9005/app_service_gz/u007/3g/init.action?usessionid=&urlcategory=2&appid=YOUR_RANQIFEI_APP_ID&areacode=522300&portaltype=1&columnid=0&resourceid=SV520000001606&accesstype=2&backurl=http://portal.example/3g/yyzx&islogin=0&version=2");
	String dianfei_url = Urls.at("http://203.0.113.10:9005/app_service_gz/u006/3g/powercut.action");
	String shuifei_url = Urls.at("http://203.0.113.10:9005/app_service_gz/u005/3g/init.action?usessionid=&urlcategory=2&appid=YOUR_SHUIFEI_APP_ID&areacode=522300&portaltype=1&columnid=16257&resourceid=SV520000001604&accesstype=2&backurl=http://portal.example/3g/index?areaName=qianxinan&jumpType=1&islogin=0&version=2");

	int fromX = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Everything below uses views that initUI assigns, so they must already be bound when
		// super.onCreate returns.
		super.onCreate(savedInstanceState);
		mActivity = this;

		flag = getIntent().getStringExtra("flag");

		// Child indices 0–4 follow the order gongjijin, shebao, shuifei, dianfei, ranqifei, which
		// must match the order of children in the layout's flipper.
		if (flag.equals("gongjijin")) {
			viewFlipper.setDisplayedChild(0);
			titleTxt.setText("公积金");

			// The fields are filled before the box is ticked. setChecked(true) fires
			// onCheckedChanged, which saves the current field text, so the same saved values are
			// written back. Ticking the box first would overwrite them with empty text.
			if (checkAccout_Gongjijin()) {
				gongjijinEdit.setText(gongjijin);
				indentityEdit.setText(indentity);
				accoutCheckBox.setChecked(true);
			} else {
				// With nothing saved, the cursor starts in the ID field.
				indentityEdit.requestFocus();
			}

		} else if (flag.equals("shebao")) {
			viewFlipper.setDisplayedChild(1);
			titleTxt.setText("社保");

			// Same prefill rule as the housing-fund branch, using the social-insurance keys.
			if (checkAccout_SheBao()) {
				shebaoIdEdit.setText(shebaoId);
				indentitySheBaoEdit.setText(indentityShebao);
				accoutCheckBox_SheBao.setChecked(true);
			} else {
				indentitySheBaoEdit.requestFocus();
			}
		} else if (flag.equals("shuifei")) {
			viewFlipper.setDisplayedChild(2);
			titleTxt.setText("水费");
		} else if (flag.equals("dianfei")) {
			viewFlipper.setDisplayedChild(3);
			titleTxt.setText("电费");
		} else if (flag.equals("ranqifei")) {
			viewFlipper.setDisplayedChild(4);
			titleTxt.setText("燃气费");
		}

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
		return R.layout.activity_xinxi;
	}

	@Override
	protected void initUI() {
		// Binds every view and starts loading the web pages. onCreate relies on all of this being
		// done before it reads flag.
		titleTxt = (TextView) findViewById(R.id.head_title);
		// 水费
		shuifeiWebView = (WebView) findViewById(R.id.shuifei_webview);
		// 电费
		dianfeiWebView = (WebView) findViewById(R.id.dianfei_webview);
		// 燃气费
		ranqifeiWebView = (WebView) findViewById(R.id.ranqifei_webview);

		// Each WebView gets JavaScript on, the FAR default zoom, its URL, and then a
		// WebViewClientEmb. All three load even when only one of them will be shown.
		WebSettings webSettings = shuifeiWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		shuifeiWebView.loadUrl(shuifei_url);
		shuifeiWebView.setWebViewClient(new WebViewClientEmb());

		webSettings = dianfeiWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		dianfeiWebView.loadUrl(dianfei_url);
		dianfeiWebView.setWebViewClient(new WebViewClientEmb());

		webSettings = ranqifeiWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		ranqifeiWebView.loadUrl(ranqifei_url);
		ranqifeiWebView.setWebViewClient(new WebViewClientEmb());

		// Every setDisplayedChild change slides the new child in from the left and the old one out
		// to the right.
		viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
		viewFlipper.setInAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), android.R.anim.slide_in_left));
		viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), android.R.anim.slide_out_right));

		backBtn = (TextView) findViewById(R.id.back);
		gongjiTxt = (TextView) findViewById(R.id.gongjijin);
		shebaoTxt = (TextView) findViewById(R.id.shebao);
		zongheTxt = (TextView) findViewById(R.id.zonghe);

		submitBtn = (Button) findViewById(R.id.submit);
		submitBtn_SheBao = (Button) findViewById(R.id.submit_shebao);

		gongjijinEdit = (EditText) findViewById(R.id.gongjijin_account);
		indentityEdit = (EditText) findViewById(R.id.indentity);
		indentitySheBaoEdit = (EditText) findViewById(R.id.indentity_shebao);
		shebaoIdEdit = (EditText) findViewById(R.id.shebao_account);

		accoutCheckBox = (CheckBox) findViewById(R.id.account_checkbox);
		// Both checkboxes share onCheckedChanged, which tells them apart by view id.
		accoutCheckBox.setOnCheckedChangeListener(this);

		accoutCheckBox_SheBao = (CheckBox) findViewById(R.id.account_checkbox_shebao);
		accoutCheckBox_SheBao.setOnCheckedChangeListener(this);

		backBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		submitBtn_SheBao.setOnClickListener(this);
	}

	/**
	 * shouldOverrideUrlLoading reloads each requested link in the same WebView and returns true,
	 * so navigation stays inside the app instead of going to an external browser. The page start
	 * and finish hooks only call through to the default behaviour.
	 */
	public class WebViewClientEmb extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}

	// 公积金账号
	SharedPreferences spf;
	/**
	 * Filled by checkAccout_Gongjijin and checkAccout_SheBao. spf is assigned only inside those
	 * two methods, and onCheckedChanged edits through spf, so one of them must have run first.
	 */
	String gongjijin, shebaoId, indentity, indentityShebao;

	/**
	 * Returns true only when both stored strings are non-empty. A missing key reads as "" through
	 * the default. Example: account "123" with an empty ID gives false.
	 */
	public boolean checkAccout_Gongjijin() {
		spf = getSharedPreferences("yd_04_chaxun", Context.MODE_PRIVATE);

		gongjijin = spf.getString("gongjijin", "");
		indentity = spf.getString("indentity", "");

		if (gongjijin != null && gongjijin.length() > 0) {
			if (indentity != null && indentity.length() > 0)
				return true;
		}
		return false;
	}

	// 社保账号
	public boolean checkAccout_SheBao() {
		spf = getSharedPreferences("yd_04_chaxun", Context.MODE_PRIVATE);

		shebaoId = spf.getString("shebaoId", "");
		indentityShebao = spf.getString("indentity_shebao", "");

		if (shebaoId != null && shebaoId.length() > 0) {
			if (indentityShebao != null && indentityShebao.length() > 0)
				return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			finish();
			break;

		/** 公积金 */
		case R.id.gongjijin:
			// The selected tab gets the label_focus background and white text; the other two get
			// no background and black text.
			gongjiTxt.setBackgroundResource(R.drawable.label_focus);
			shebaoTxt.setBackgroundDrawable(null);
			zongheTxt.setBackgroundDrawable(null);

			gongjiTxt.setTextColor(getResources().getColor(R.color.white));
			shebaoTxt.setTextColor(getResources().getColor(R.color.black));
			zongheTxt.setTextColor(getResources().getColor(R.color.black));

			viewFlipper.setDisplayedChild(0);
			break;

		// Checks the account first, then the ID. Input is trimmed, so "  " counts as empty: blank
		// account and blank ID together show only the account prompt.
		case R.id.submit:
			String account = gongjijinEdit.getText().toString().trim();
			// This local shadows the field of the same name, so the saved value is not touched
			// here.
			String indentity = indentityEdit.getText().toString().trim();

			if (account != null && account.length() > 0) {
				if (indentity != null && indentity.length() > 0) {
					// The extra keys "gongjijin" and "indentity" are what the detail screen
					// receives.
					Intent intent = new Intent(mActivity, JZGongJiJinDetailActivity.class);
					intent.putExtra("gongjijin", account);
					intent.putExtra("indentity", indentity);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				} else {
					makeToast("请输入身份证号码!");
				}
			} else {
				makeToast("请输入公积金账号!");
			}
			break;

		/** 社保 */
		case R.id.shebao:
			gongjiTxt.setBackgroundDrawable(null);
			shebaoTxt.setBackgroundResource(R.drawable.label_focus);
			zongheTxt.setBackgroundDrawable(null);

			gongjiTxt.setTextColor(getResources().getColor(R.color.black));
			shebaoTxt.setTextColor(getResources().getColor(R.color.white));
			zongheTxt.setTextColor(getResources().getColor(R.color.black));

			// Re-reads the saved social-insurance account each time this tab is selected.
			if (checkAccout_SheBao()) {
				// this. is needed because a local named shebaoId in the submit_shebao case shares
				// this switch's scope.
				shebaoIdEdit.setText(this.shebaoId);
				indentitySheBaoEdit.setText(indentityShebao);
				accoutCheckBox_SheBao.setChecked(true);
			} else {
				indentitySheBaoEdit.requestFocus();
			}

			viewFlipper.setDisplayedChild(1);
			break;

		case R.id.submit_shebao:
			String shebaoId = shebaoIdEdit.getText().toString().trim();
			String indentity_shebao = indentitySheBaoEdit.getText().toString()
					.trim();

			if (shebaoId != null && shebaoId.length() > 0) {
				if (indentity_shebao != null && indentity_shebao.length() > 0) {
					Intent intent = new Intent(mActivity, JZSheBaoDetailActivity.class);
					intent.putExtra("shebaoId", shebaoId);
					intent.putExtra("indentity_shebao", indentity_shebao);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				} else {
					makeToast("请输入身份证号码!");
				}
			} else {
				// The message asks for the medical-insurance card number.
				makeToast("请输入医保卡号!");
			}
			break;

		/** 综合查询 */
		case R.id.zonghe:
			gongjiTxt.setBackgroundDrawable(null);
			shebaoTxt.setBackgroundDrawable(null);
			zongheTxt.setBackgroundResource(R.drawable.label_focus);

			gongjiTxt.setTextColor(getResources().getColor(R.color.black));
			shebaoTxt.setTextColor(getResources().getColor(R.color.black));
			zongheTxt.setTextColor(getResources().getColor(R.color.white));

			// Index 2 is the same child that onCreate shows for "shuifei".
			viewFlipper.setDisplayedChild(2);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Ticking saves the trimmed text currently in the fields. Clearing writes empty strings,
		// which checkAccout_* then treat as nothing saved.
		switch (buttonView.getId()) {

		case R.id.account_checkbox:
			if (buttonView.isChecked()) {
				SharedPreferences.Editor editor = spf.edit();
				editor.putString("gongjijin", gongjijinEdit.getText()
						.toString().trim());
				editor.putString("indentity", indentityEdit.getText()
						.toString().trim());
				// commit writes synchronously; its boolean result is ignored.
				editor.commit();
			} else {
				// 删除公积金账号和身份证号
				SharedPreferences.Editor editor = spf.edit();
				editor.putString("gongjijin", "");
				editor.putString("indentity", "");
				editor.commit();
			}
			break;

		case R.id.account_checkbox_shebao:
			if (buttonView.isChecked()) {
				SharedPreferences.Editor editor = spf.edit();
				editor.putString("shebaoId", shebaoIdEdit.getText().toString()
						.trim());
				editor.putString("indentity_shebao",
						indentitySheBaoEdit.getText().toString().trim());
				editor.commit();
			} else {
				// 删除社保账号和身份证号
				SharedPreferences.Editor editor = spf.edit();
				editor.putString("shebaoId", "");
				editor.putString("indentity_shebao", "");
				editor.commit();
			}
			break;

		default:
			break;
		}
	}
}
