/*
 * Order hub screen that reuses the activity_invite layout: initUI relabels its three rows as cart,
 * business orders and order list, and hides the business-order row. The title comes from the
 * "titleName" extra. Each tap passes a network check first. The cart row opens ShoppingCarActivity
 * with a key from MyUtil.generateCarKey, and the order-list row opens OrderListActivity with state
 * "1".
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

public class MyOrderActivity extends BaseActivity implements OnClickListener{
	private RelativeLayout mBooking,mWechat,mWechatmon,message;
	private Intent intent;
	private MyOrderActivity mActivity;
	private TextView mCart,onTv,offTv;
	private ImageView cartImg;
	private TextView head_title;
	private ImageView bookimg,onImg,offImg;
	private String titleName;
	private TextView mBack;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
		titleName=getIntent().getStringExtra("titleName");
		// head_title is assigned in initUI, which must have run during super.onCreate; a missing
		// "titleName" extra leaves the title empty.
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
		mWechat=(RelativeLayout)findViewById(R.id.wechat_ll);
		mWechat.setOnClickListener(this);
		message=(RelativeLayout)findViewById(R.id.short_message);
		message.setOnClickListener(this);
		mWechatmon=(RelativeLayout)findViewById(R.id.wechatmon);
		mWechatmon.setOnClickListener(this);
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		// Hidden right after receiving its listener, leaving only the cart and order-list rows
		// visible.
		mWechatmon.setVisibility(View.GONE);
		
		cartImg=(ImageView)findViewById(R.id.cart_img);
		cartImg.setBackgroundResource(R.drawable.dd_theshoppingcart);
		mCart=(TextView)findViewById(R.id.cart_tv);
		mCart.setText("购物车");
	
		onImg=(ImageView)findViewById(R.id.on_img);
		onImg.setBackgroundResource(R.drawable.dd_myreservation);
		onTv=(TextView)findViewById(R.id.on_tv);
		onTv.setText("机构订单");
		
		offImg=(ImageView)findViewById(R.id.off_img);
		offImg.setBackgroundResource(R.drawable.dd_paymenthasbeen);
		offTv=(TextView)findViewById(R.id.off_tv);
		offTv.setText("订单列表");
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_invite;
	}

	@Override
	public void onClick(View v) {
		String cartkey="";
		switch (v.getId()) {
		case R.id.back:
			// Even going back requires a connection; offline, the toast shows and the screen stays
			// open.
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
				 // generateCarKey is called on each tap, and its result travels as the "cartkey"
				 // extra.
				 cartkey=MyUtil.generateCarKey();
				intent = new Intent(mActivity, ShoppingCarActivity.class);
				intent.putExtra("cartkey", cartkey);
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			break;
		case R.id.wechatmon:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				Intent intent = new Intent(mActivity, BusinessOrderActivity.class);
				// Business orders get a fixed title and state "1"; the order-list branch below
				// sends the same state.
				intent.putExtra("titleName", "机构订单");
				intent.putExtra("state", "1");
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			break;
			case R.id.short_message:
				if (!MyUtil.checkNet(mActivity)) {
					makeToast("网络不给力，请检查网络");
				} else {
				Intent intent = new Intent(mActivity, OrderListActivity.class);
				intent.putExtra("state", "1");
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			  }
			break;
		}
	}
}
