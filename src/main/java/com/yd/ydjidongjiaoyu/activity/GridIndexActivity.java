/*
 * Shared base for grid-style home screens. It binds the header title, the login label, the btn
 * image and the grid from activity_home_grid. Title setup, header clicks and the back-key exit
 * dialog all go through static helpers on Lindex8Activity.
 */
package com.yd.ydjidongjiaoyu.activity;

import static com.yd.ydjidongjiaoyu.model.YidongApplication.App;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.model.BaseActivity;

/***
 * 宫格首页模板（Imgindex、Lindex8、Lindex17）共用：标题栏（标题、登录/注销、分享）、宫格、返回键退出
 */
public abstract class GridIndexActivity extends BaseActivity implements OnClickListener {
	TextView headTitleTv, loginBtn;
	ImageView btn;
	GridView gd;

	@Override
	protected void initUI() {
		headTitleTv = (TextView) findViewById(R.id.head_title);
		loginBtn = (TextView) findViewById(R.id.login);
		btn = (ImageView) findViewById(R.id.btn);
		gd = (GridView) findViewById(R.id.gridview);
		Lindex8Activity.setHeadTitle(headTitleTv);
		loginBtn.setOnClickListener(this);
		btn.setOnClickListener(this);
	}

	/**
	 * Refreshed on every resume, so the label follows a login or logout made on another screen:
	 * "注销" when App holds a current user, "登录" otherwise.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loginBtn.setText(App.getCurrentBean() != null ? "注销" : "登录");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_home_grid;
	}

	@Override
	public void onClick(View v) {
		// Passes the concrete subclass's class along with the clicked view id.
		Lindex8Activity.onHeadClick(this, v.getId(), getClass());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Lindex8Activity.showExitDialog(this);
			// Returning true stops the default back handling, so leaving goes through the exit
			// dialog.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
