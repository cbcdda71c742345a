/*
 * Shows a hub of five buttons, each opening its own screen with the zoom transition, plus a back
 * control that hands off to LoadingActivity.getIndex.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.model.BaseActivity;

/***
 * 便民中心首页_个人
 * **/
public class JZActivity extends BaseActivity implements View.OnClickListener {

	JZActivity mActivity;
	Intent intent;
	Button zhengwuBtn;					/* 政务*/
	Button  xinxiBtn;					/* 信息*/
	Button  shenghuoBtn;				/* 生活*/
	Button  luntanBtn;					/* 论坛*/
	Button  mapBtn;						/* 地图*/
	TextView backBtn;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// intent starts empty and is reassigned on each button click, so it only ever holds the
		// last screen opened.
		intent = null;
	}

	@Override
	protected void initUI() {
		// The five buttons and back all use this activity as click listener, and onClick tells
		// them apart by view id.
		zhengwuBtn = (Button) findViewById(R.id.zhengwu);				/*政务*/ 
		xinxiBtn = (Button) findViewById(R.id.xinxi);					/*信息*/
		shenghuoBtn = (Button) findViewById(R.id.shenghuo);				/*生活*/
		luntanBtn = (Button) findViewById(R.id.luntan);					/*论坛*/
		mapBtn = (Button) findViewById(R.id.map);						/*地图*/

		zhengwuBtn.setOnClickListener(this);
		xinxiBtn.setOnClickListener(this);
		shenghuoBtn.setOnClickListener(this);
		luntanBtn.setOnClickListener(this);
		mapBtn.setOnClickListener(this);

		backBtn = (TextView) findViewById(R.id.back);					/*返回*/
		backBtn.setOnClickListener(this);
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
		return R.layout.activity_jz;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// The default case is listed first but only catches ids that no case below handles; the
		// order of cases does not change which one runs.
		default:
			break;
		case R.id.back:
			// Back does not finish this activity here; leaving the screen is left to
			// LoadingActivity.getIndex.
			LoadingActivity.getIndex(mActivity);										/*返回键*/
			break;
		case R.id.zhengwu:					
			intent = new Intent(mActivity,ZhengwuActivity.class);		/*政务*/
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.xinxi:
			intent = new Intent(mActivity,XinxiIndexActivity.class);	/*信息*/
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.shenghuo:
			intent = new Intent(mActivity,ShengHuoActivity.class);	/*生活*/
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.luntan:
			intent = new Intent(mActivity,ForumActivity.class);	/*论坛*/
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.map:
			intent = new Intent(mActivity,JZMapActivity.class);	/*地图*/
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		}
	}
}
