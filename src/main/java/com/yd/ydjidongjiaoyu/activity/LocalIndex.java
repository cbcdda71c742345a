/*
 * Builds the local-service home screen: initUI wires a LocalIndexView to a LocalIndexControl that
 * shares this activity's handler, puts the region text in the header, asks the control for the
 * index content and starts a weather request on the same handler. Handler messages, key presses
 * and activity results are all passed on to the control, so the control must exist before any of
 * them arrive.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.yd.ydjidongjiaoyu.controls.LocalIndexControl;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.view.HorScrollGridView;
import com.yd.ydjidongjiaoyu.view.LocalIndexView;

/**
 *本地服务页面
 */
public class LocalIndex extends BaseActivity {
	private LocalIndexControl mLocalControl;
	private LocalIndex mActivity;
	private LocalIndexView lIndexView;
	private HorScrollGridView suspendView;
	private boolean isShowing;
	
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
		return R.layout.activity_local_index;
	}

	@Override
	protected void initUI() {
		mActivity = this;
		lIndexView = (LocalIndexView) findViewById(R.id.lIndexView);
		lIndexView.initUI(mActivity);
		// The control is built after lIndexView.initUI so it receives an initialised view, and the
		// click and pull-to-refresh listeners set below need this control to exist.
		mLocalControl = new LocalIndexControl(lIndexView, mActivity, mHandler);
		lIndexView.setOnClickListeners(mLocalControl);
    	//头部地区文字
        String diquText = YidongApplication.App.getDiquText();
        Log.w("diquText", diquText);
		lIndexView.setHeadText(diquText);
		lIndexView.setPullToRefresh(mLocalControl);
		mLocalControl.getIndexContent();
		WeatherActivity.getInstensts(mActivity);
		WeatherActivity.getHttpWeather(mHandler);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// Base handling runs first, then the control gets every message, including the weather
		// replies posted to mHandler.
		mLocalControl.getMessage(msg);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		mLocalControl.onKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		mLocalControl.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
