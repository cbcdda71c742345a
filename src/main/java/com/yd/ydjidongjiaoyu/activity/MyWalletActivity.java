/*
 * Wallet screen that shows the user's balance and drives a withdrawal request chain through
 * HttpInterface and mHandler. On creation, if a user is logged in, request 74 loads the user info.
 * Its reply sets the balance text and, for a non-zero balance, sends a "querying" cash request
 * (61), whose State decides whether the withdrawal button becomes clickable. Tapping that button
 * sends a "paying" request (57). A State of 0 marks the withdrawal as in progress and reloads the
 * user info with 74.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.UserBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @说明 我的钱包界面
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout tixian;
	private MyWalletActivity mActivity;
	private TextView mBack, mBalance;
	private Button mWithdrawal;
	private String titleName;
	private Intent intent;
	/**
	 * Last user info parsed from reply 74; its money string sets the balance label and the button
	 * background.
	 */
	private UserBean adsBean;
	private RelativeLayout mExchange;
	private TextView head_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		titleName = getIntent().getStringExtra("titleName");
		head_title.setText(titleName);
		// With no current user, no request is made, so the balance label and button keep their
		// layout defaults.
		if (YidongApplication.App.getCurrentBean() != null) {
			HttpInterface.getGroupsUserinfo(mActivity, mHandler, 1, 74,
					YidongApplication.App.getCurrentBean().getUid());
		} 
	}

	@Override
	protected void initUI() {
		tixian = (RelativeLayout) findViewById(R.id.tixian);
		tixian.setOnClickListener(this);
		head_title = (TextView) findViewById(R.id.head_title);
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		mWithdrawal = (Button) findViewById(R.id.withdrawal);
		mExchange = (RelativeLayout) findViewById(R.id.exchange);
		mExchange.setOnClickListener(this);
		mBalance = (TextView) findViewById(R.id.balance);
		if (YidongApplication.App.getStyleBean().getFanli().equals("On")) {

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
		return R.layout.activity_wallet;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");

		// Only an exactly empty reply stops here. Any other value, null included, closes the
		// progress indicator and goes on to the switch.
		if (content != null && content.equals("")) {
			closeProgress();
		} else {
			closeProgress();
			switch (msg.what) {
			case 57:// 提现
				try {
					JSONObject userjson = new JSONObject(content);
					// The State field must read "0" for success; any other value shows a failure
					// toast.
					String userName = userjson.getString("State");
					if (userName.equals("0")) {
						mWithdrawal.setText("提现正在处理");
						mWithdrawal.setTextSize(11);
						if (YidongApplication.App.getCurrentBean() != null) {
							// Reloading user info after a successful payout refreshes the balance
							// and, for a non-zero balance, repeats the 61 query.
							HttpInterface.getGroupsUserinfo(mActivity, mHandler, 1, 74, YidongApplication.App.getCurrentBean().getUid());
						} 
					} else {
						makeToast("提现失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 61:
				try {
					JSONObject json = new JSONObject(content);
					String ad = json.getString("State");
					// "0"代表可以提现
					if (ad.equals("0")) {
						// The listener is attached only on this path, so the withdrawal button
						// does nothing until a query returns State 0.
						mWithdrawal.setOnClickListener(this);
					} else if (ad.equals("302")) {
						// 表示正在提现
						mWithdrawal.setText("提现正在处理");
						mWithdrawal.setTextSize(11);
					} else {
						makeToast("提现正在处理");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 74:// 个人中心
				try {
					JSONObject jsonObject = new JSONObject(content);
					JsonObjectParse oj = new JsonObjectParse(
							jsonObject.toString(), UserBean.class);
					adsBean = (UserBean) oj.getObj();
					// 首先需要赋值余额
					mBalance.setText("￥"+adsBean.getMoney()+"元");
					// 表示余额为零
					if (adsBean.getMoney().equals("0")) {
						mWithdrawal
								.setBackgroundResource(R.drawable.biankuang_grey);
					} else {
						// 表示有钱可以进行提现
						HttpInterface.postCashPay(mActivity, mHandler, 1, 61,
								"querying");
						mWithdrawal
								.setBackgroundResource(R.drawable.biankuang_orange);
					}
				} catch (JSONException e2) {
					e2.printStackTrace();
				}
				break;

			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.back:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else{
				finish();
			}
			break;
		case R.id.withdrawal:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else{
				// 如果可以提现的话则在这里进行提现操作
				HttpInterface.postCashPay(mActivity, mHandler, 1, 57,
						"paying");
			}
			break;
		case R.id.exchange:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			}
			break;
			
		case R.id.tixian:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else{
				intent = new Intent(mActivity, FanXianLogActivity.class);
				// FanXianLogActivity receives the value 1 under the extra key "postion".
				intent.putExtra("postion", 1);
				startActivity(intent);
			}
			break;
		

		}

	}
}
