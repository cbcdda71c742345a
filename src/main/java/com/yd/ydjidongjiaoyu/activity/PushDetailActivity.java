/*
 * Shows one push message, passed as the "content" extra, under the fixed title "推送消息"; the back
 * button finishes the screen.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.model.BaseActivity;

public class PushDetailActivity extends BaseActivity implements View.OnClickListener{
	
	String content ;
	TextView headTitleTv;
	TextView contentTV;
	@Override
	protected int getTitleType() {
		return 1;
	}

	@Override
	public void initUI() {
		headTitleTv = (TextView) findViewById(R.id.head_title);
		contentTV = (TextView) findViewById(R.id.tv_content);
		headTitleTv.setText("推送消息");
		// Puts a "内容:" label and a line break in front of the message.
		contentTV.setText("内容: \n"+content);
		TextView back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_push_detail;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initUI, because initUI copies content into the text view.
		content = getIntent().getStringExtra("content");
		initUI();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

}
