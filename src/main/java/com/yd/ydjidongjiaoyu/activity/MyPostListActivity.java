/*
 * Menu screen for the user's forum activity with two visible entries, my posts and my replies.
 * Both open MyInvitationActivity and differ only in the "titleName" extra and the "sate" extra,
 * "0" for posts and "1" for replies. initUI hides the third row, and every tap checks the network
 * first.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

public class MyPostListActivity extends BaseActivity implements OnClickListener{
	private MyPostListActivity mActivity;
	private LinearLayout message,mWechatmon,mWechat;
	private TextView mBack,mCart,onTv;
	private ImageView cartImg,onImg;
	private TextView head_title;
	private String titleName;
	private Intent intent;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
		titleName=getIntent().getStringExtra("titleName");
		// head_title is assigned in initUI, which must have run during super.onCreate before this
		// line.
		head_title.setText(titleName);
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
	protected void initUI() {
		head_title=(TextView)findViewById(R.id.head_title);
		mWechat=(LinearLayout)findViewById(R.id.wechat_ll);
		mWechat.setOnClickListener(this);
		message=(LinearLayout)findViewById(R.id.short_message);
		message.setOnClickListener(this);
		mWechatmon=(LinearLayout)findViewById(R.id.wechatmon);
		mWechatmon.setOnClickListener(this);
		// short_message stays hidden, and onClick has no case for its id.
		message.setVisibility(View.GONE);
		
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		
		cartImg=(ImageView)findViewById(R.id.cart_img);
		cartImg.setBackgroundResource(R.drawable.posting);
		mCart=(TextView)findViewById(R.id.cart_tv);
		mCart.setText("我的发帖");
	
		onImg=(ImageView)findViewById(R.id.on_img);
		onImg.setBackgroundResource(R.drawable.returncard);
		onTv=(TextView)findViewById(R.id.on_tv);
		onTv.setText("我的回帖");
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_post_list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Offline, back shows the toast and the screen stays open.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				finish();
			}
			break;
		case R.id.wechat_ll:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				intent = new Intent(mActivity, MyInvitationActivity.class);
				intent.putExtra("titleName", "我的发帖");
				// The key is spelled "sate"; the receiving screen must read it under exactly this
				// name to tell posts from replies.
				intent.putExtra("sate", "0");
				startActivity(intent);
			}
			break;

			case R.id.wechatmon:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				intent = new Intent(mActivity, MyInvitationActivity.class);
				intent.putExtra("titleName", "我的回帖");
				// "1" selects replies, against "0" for posts in the branch above.
				intent.putExtra("sate", "1");
				startActivity(intent);
			}
			break;

		}
	}
}
