/*
 * Shows the "我的" screen. onResume refreshes the header from the current user, and the entry list
 * is built from the home-page modules. If those modules are not loaded yet, initUI requests the
 * home index, and myHandleMessage parses it through Lindex8Activity.parseIndex before setting the
 * adapter. Opening the profile requires both network and login, while settings requires only
 * network. A logged-out tap goes to LandActivity, with this class as the page to come back to.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.PersonalcenterAdapter;
import com.yd.ydjidongjiaoyu.beans.UserBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;

/**
 * 我的（底部栏"我的"）：头像昵称、登录入口、个人资料、设置，以及按首页模块列出的入口（PersonalcenterAdapter）
 */
public class PersonalCenterActivity extends IndividualCenterActivity {
	private PersonalCenterActivity mActivity;
	private TextView nickNameTxt, telTxt;
	private ImageView mTop;
	private View loginBt;
	private ListView list;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_personal_center;
	}

	@Override
	protected void initUI() {
		mActivity = this;
		TextView headTitle = (TextView) findViewById(R.id.head_title);
		String name = getIntent().getStringExtra("name");
		headTitle.setText(name != null ? name : "我的");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.setting).setOnClickListener(this);
		findViewById(R.id.rl).setOnClickListener(this);
		nickNameTxt = (TextView) findViewById(R.id.nickname);
		telTxt = (TextView) findViewById(R.id.tel);
		mTop = (ImageView) findViewById(R.id.icon_top1);
		loginBt = findViewById(R.id.login_bt);
		loginBt.setOnClickListener(this);
		list = (ListView) findViewById(R.id.pc_list);
		// 入口按首页的模块列出; 首页没有记下模块时先读首页栏目
		if (YidongApplication.App.getIndexBeans() != null) {
			list.setAdapter(new PersonalcenterAdapter(mActivity));
		} else {
			// myHandleMessage only accepts replies with what 5 and non-empty content.
			HttpInterface.getIndexList(mActivity, mHandler, 1, 5, 10);
		}
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		if (msg.what == 5 && content != null && content.length() > 0) {
			try {
				// The reply is parsed first, so a JSONException skips creating the adapter and the
				// list stays empty.
				Lindex8Activity.parseIndex(content);
				list.setAdapter(new PersonalcenterAdapter(mActivity));
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("数据出错!");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The header is redrawn on every resume, so returning from login, logout or profile edits
		// shows the current user.
		showUser();
	}

	/**
	 * 显示当前登录用户（未登录时显示登录按钮）
	 */
	private void showUser() {
		UserBean bean = YidongApplication.App.getCurrentBean();
		if (bean != null) {
			loginBt.setVisibility(View.GONE);
			// The real name is shown when present, otherwise the username.
			nickNameTxt.setText(bean.getTruename() != null ? bean
					.getTruename() : bean.getUsername());
			telTxt.setText(bean.getPhone() != null ? "账号:" + bean.getPhone()
					: "");
			if (bean.getFace() != null && bean.getFace().length() > 0) {
				AsyncImageLoader.ShowView(bean.getFace(), mTop);
			} else {
				mTop.setBackgroundResource(R.drawable.head_portrait);
			}
		} else {
			loginBt.setVisibility(View.VISIBLE);
			nickNameTxt.setText("火星用户");
			telTxt.setText("未登录");
			// The old bitmap is cleared so a previous user's avatar does not stay visible after
			// logout.
			mTop.setImageBitmap(null);
			mTop.setBackgroundResource(R.drawable.head_portrait);
		}
	}

	private void open(Class<?> target, String name) {
		// The network check runs before the login check, so being offline never leads to the login
		// page.
		if (!MyUtil.checkNet(mActivity)) {
			makeToast("网络不给力，请检查网络");
			return;
		}
		// 设置 不需要登录
		if (target != ExitAndCancellation.class
				&& YidongApplication.App.getCurrentBean() == null) {
			toLogin();
			return;
		}
		Intent intent = new Intent(mActivity, target);
		intent.putExtra("titleName", name);
		startActivity(intent);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	private void toLogin() {
		makeToast("请先登录");
		Intent intent = new Intent(mActivity, LandActivity.class);
		// Both extras name this class, so after login the user lands back on this page.
		intent.putExtra("flag", PersonalCenterActivity.class.getName());
		intent.putExtra("login_success_activity",
				PersonalCenterActivity.class.getName());
		startActivity(intent);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Back does not finish this activity; it hands off to LoadingActivity.getIndex.
			LoadingActivity.getIndex(mActivity);
			break;
		case R.id.login_bt:
			toLogin();
			break;
		case R.id.rl:
			open(MyPersonalActivity.class, "个人资料");
			break;
		case R.id.setting:
			open(ExitAndCancellation.class, "设置");
			break;
		}
	}
}
