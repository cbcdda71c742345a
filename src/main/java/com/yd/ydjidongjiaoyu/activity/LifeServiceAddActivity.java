/*
 * Reuses the BusinessChainDetailsActivity form to add a life service link, overriding only the
 * default title and the submit call. post sends the form to PostLifeExtinfo with the current
 * user's uid and ukey. When nobody is logged in, it closes the progress and stops with a login
 * prompt instead.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.UserBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

/**
 * 添加生活服务（"我的应用"里的自建链接）：标题、链接、图片，提交到生活扩展信息接口
 */
public class LifeServiceAddActivity extends BusinessChainDetailsActivity {

	@Override
	protected void initUI() {
		super.initUI();
		if (getIntent().getStringExtra("titleName") == null) {
			((TextView) findViewById(R.id.head_title)).setText("添加生活服务");
		}
	}

	@Override
	protected void post(String action, String id, String title, String link) {
		UserBean user = YidongApplication.App.getCurrentBean();
		if (user == null) {
			closeProgress();
			makeToast("请先登录");
			return;
		}
		HttpInterface.PostLifeExtinfo(this, mHandler, 0, 1,
				YidongApplication.App.getAppid(), YidongApplication.App.getToken(),
				title, link, "", id, action, user.getUid(), user.getUkey(), upload);
	}
}
