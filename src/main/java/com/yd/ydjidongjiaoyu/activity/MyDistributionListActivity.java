/*
 * Menu screen offering two distribution lists, each opened as MyDistributionActivity. onCreate
 * shows the title passed in and keeps the "uname" extra, which each click forwards unchanged.
 * initUI hides the short-message row and relabels the icons and captions of the reused invite
 * layout.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

/**
 * @Description: 课程分销
 */
public class MyDistributionListActivity extends BaseActivity
		implements View.OnClickListener {
	private MyDistributionListActivity mActivity;
	private TextView head_title;
	private RelativeLayout mWechat;
	private RelativeLayout message;
	private RelativeLayout mWechatmon;
	private TextView mBack;
	private TextView mCart;
	private ImageView cartImg;
	private ImageView offImg;
	private TextView offTv;
	private ImageView onImg;
	private TextView onTv;
	private Intent intent;
	private String titleName;
	private String Uname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		titleName = getIntent().getStringExtra("titleName");
		Uname = getIntent().getStringExtra("uname");
		// head_title is assigned in initUI, so this line depends on initUI having run first.
		head_title.setText(titleName);
	}

	@Override
	protected void initUI() {
		head_title = (TextView) findViewById(R.id.head_title);
		mWechat = (RelativeLayout) findViewById(R.id.wechat_ll);
		mWechat.setOnClickListener(this);
		message = (RelativeLayout) findViewById(R.id.short_message);
		message.setOnClickListener(this);
		mWechatmon = (RelativeLayout) findViewById(R.id.wechatmon);
		mWechatmon.setOnClickListener(this);
		// Only the wechat_ll and wechatmon rows stay reachable; the short-message row is hidden
		// even though its click listener is set above.
		message.setVisibility(View.GONE);
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		cartImg = (ImageView) findViewById(R.id.cart_img);
		cartImg.setBackgroundResource(R.drawable.product);
		mCart = (TextView) findViewById(R.id.cart_tv);
		mCart.setText("课程分销");
		onImg = (ImageView) findViewById(R.id.on_img);
		onImg.setBackgroundResource(R.drawable.the_store);
		onTv = (TextView) findViewById(R.id.on_tv);
		onTv.setText("机构分销");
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
		return R.layout.activity_invite;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wechat_ll:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				// Opens the course list with "sate" "0", which MyDistributionActivity maps to
				// FenxiaoShopAdapter; "uname" is passed through so that screen knows whether to
				// send the current uid.
				intent = new Intent(mActivity, MyDistributionActivity.class);
				intent.putExtra("titleName", "课程分销");
				intent.putExtra("ZXing_Result", "31");
				intent.putExtra("sate", "0");
				intent.putExtra("uname", Uname);
				startActivity(intent);
			}
			break;
		case R.id.wechatmon:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				// Opens the shop list with "sate" "1", which MyDistributionActivity maps to
				// FenxiaoAdapter.
				intent = new Intent(mActivity, MyDistributionActivity.class);
				intent.putExtra("titleName", "店铺分销");
				intent.putExtra("sate", "1");
				intent.putExtra("ZXing_Result", "31");
				intent.putExtra("uname", Uname);
				startActivity(intent);
			}
			break;
		case R.id.back:
			// As with the two rows, the action runs only when MyUtil.checkNet passes; otherwise a
			// toast is shown.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				this.finish();
			}
			break;
		default:
			break;
		}
	}
}
