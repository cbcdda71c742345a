/*
 * Hosts the three login tabs as fragments switched in one container. onCreate chooses the first
 * tab from the intent and fills in a default post-login target for UserFragment. showTab creates
 * each fragment lazily, swaps it in and recolours the tab labels. Third-party login messages are
 * forwarded to the user fragment, and finish reports RESULT_OK whenever a user is logged in.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.fragment.BusinessFragment;
import com.yd.ydjidongjiaoyu.fragment.UserFragment;
import com.yd.ydjidongjiaoyu.fragment.YellowFragment;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

/**
 * 登录：用户登录 / 机构登录 / 黄页登录 三个片段。
 * "login_success_activity" 为登录成功后要打开的页面（由 UserFragment 处理），
 * "LOGING_CAT" 为初始选中的登录类别（0 用户，1 机构，2 黄页）。
 */
public class LandActivity extends FragmentActivity implements
		View.OnClickListener, Handler.Callback {
	private TextView[] tabs = new TextView[3];
	private Fragment[] fragments = new Fragment[3];
	/**
	 * -1 means no tab has been shown yet, so the first showTab call always proceeds.
	 */
	private int current = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_land);
		// target is read before the default is written, so the organisation-tab default still sees
		// a missing target: no target gives cat 1, a target of some other page gives 0, and an
		// explicit LOGING_CAT overrides both.
		String target = getIntent().getStringExtra("login_success_activity");
		// 没有指定或指定自己的，是"机构登录"入口
		int cat = getIntent().getIntExtra("LOGING_CAT",
				target == null || target.equals(LandActivity.class.getName()) ? 1 : 0);
		// UserFragment 在 onCreateView 里直接读 getExtras()，登录后按目标页面跳转，默认个人中心
		if (target == null) {
			getIntent().putExtra("login_success_activity",
					PersonalCenterActivity.class.getName());
		}
		findViewById(R.id.land_back).setOnClickListener(this);
		tabs[0] = (TextView) findViewById(R.id.land_user);
		tabs[1] = (TextView) findViewById(R.id.land_business);
		tabs[2] = (TextView) findViewById(R.id.land_yellow);
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		// Out-of-range categories such as 5 or -1 fall back to the user tab.
		showTab(cat >= 0 && cat < 3 ? cat : 0);
	}

	private void showTab(int index) {
		// Reselecting the current tab does nothing, so the fragment is not replaced again.
		if (index == current) {
			return;
		}
		// Fragments are cached in the array, so switching back to a tab reuses the same instance.
		if (fragments[index] == null) {
			fragments[index] = index == 0 ? new UserFragment()
					: index == 1 ? new BusinessFragment() : new YellowFragment();
		}
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.land_content, fragments[index]).commit();
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(i == index ? themeColor() : Color.GRAY);
		}
		current = index;
	}

	private int themeColor() {
		String color = YidongApplication.App.getColor();
		// Uses the last seven characters, for example "#1E90FF" taken from a longer string, and
		// these must form a #RRGGBB value or Color.parseColor throws; null or shorter strings give
		// red.
		return color == null || color.length() < 7 ? Color.RED
				: Color.parseColor(color.substring(color.length() - 7));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.land_back:
			finish();
			break;
		case R.id.land_user:
			showTab(0);
			break;
		case R.id.land_business:
			showTab(1);
			break;
		case R.id.land_yellow:
			showTab(2);
			break;
		}
	}

	/**
	 * 第三方登录（ShareSDK UIHandler）回调，交给用户登录片段
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (fragments[0] != null) {
			// fragments[0] is always a UserFragment, because showTab creates only that type at
			// index 0; it stays null until the user tab has been shown.
			return ((UserFragment) fragments[0]).handleMessage(msg);
		}
		return false;
	}

	@Override
	public void finish() {
		// 积分兑换等以 startActivityForResult 打开，用户登录成功则返回 RESULT_OK
		if (YidongApplication.App.getCurrentBean() != null) {
			setResult(RESULT_OK);
		}
		super.finish();
	}
}
