/*
 * Community home screen: a ViewPager with two fragment pages under a header that has region text,
 * search, "recommend"/"collection" tabs and a weather area. A single CommnuityControls instance
 * receives every header click, page change, weather change, handler message and activity result.
 * onCreate binds views, builds the fragment list and adapter, creates the controls with mHandler,
 * wires listeners, sets the region and then starts the weather request. Public methods let other
 * code update the header, weather, current page and progress dialog.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.MyFragmentStatePagerAdapter;
import com.yd.ydjidongjiaoyu.controls.CommnuityControls;
import com.yd.ydjidongjiaoyu.model.BottomActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class CommunityActivity extends FragmentActivity {
	private TextView tvBack;
	private TextView tvHeadTitle;
	private ImageView ivSearch;
	private ViewPager mViewPager;
	private TextView tvRecommend;
	private TextView tvCollection;
	private LinearLayout weatherLl;
	private ImageView ivWeather;
	private TextView tvWeather;

	private FragmentManager fragmentManger;
	private FragmentTransaction fragmentMangerTransaction;
	private CommnuityControls mControls;
	private ProgressDialog progressDialog;

	private CommunityRightFragment fragment2;
	private CommunityLeftChildFragment fragment;
	private ArrayList<Fragment> mDatas = new ArrayList<Fragment>();
	private MyFragmentStatePagerAdapter fragmentPagerAdapter;
	private CommunityActivity mActivity;

	/**
	 * 首页handler,controls处理控制后回掉的Handler
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message goes to mControls, which onCreate creates before getContent starts the
			// weather request.
			mControls.getHandlerMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		Log.w("Activity", mActivity.toString());
		initUI();
		addFragmentDatas();
		// The pager adapter uses the support FragmentManager; getFragmentManger below returns the
		// framework one instead.
		fragmentManger = getSupportFragmentManager();
		fragmentPagerAdapter = new MyFragmentStatePagerAdapter(fragmentManger,
				mActivity, mDatas);
		// Controls get the handler so they can post results back through mHandler.
		mControls = new CommnuityControls(mActivity, mHandler);
		setOnClickListeners(mControls);
		setFragmentViewPagerAdapter(fragmentPagerAdapter);
		setViewPagerOnPagerChangeListener(mControls);
		setRegionText(YidongApplication.App.getDiquText());
		getContent();
	}
	
	void getContent(){
		// The weather reply comes back through mHandler, and mControls is also registered to be
		// told of weather changes.
		WeatherActivity.getInstensts(mActivity);
		WeatherActivity.getHttpWeather(mHandler);
		WeatherActivity.getInstensts(mActivity).setOnWeatherChangListener(mControls);
	}

	/**
	 * 添加Fragment集合
	 */
	private void addFragmentDatas() {
		// Index 0 is the left fragment and index 1 the right one, matching setTitleColor, where
		// position 0 highlights the recommend tab.
		fragment = new CommunityLeftChildFragment(
				mActivity);
		fragment2 = new CommunityRightFragment(
				mActivity);
		mDatas.add(fragment);
		mDatas.add(fragment2);
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		// Must run before any findViewById below.
		setContentView(getLayoutId());

		// 返回
		tvBack = (TextView) findViewById(R.id.back);
		// 左上角区域文字
		tvHeadTitle = (TextView) findViewById(R.id.head_title);
		// 查询按钮
		ivSearch = (ImageView) findViewById(R.id.serch_ll);
		// Fragment的ViewPager
		mViewPager = (ViewPager) findViewById(R.id.fragment_main);
		// 头条（推荐）
		tvRecommend = (TextView) findViewById(R.id.recommend);
		// 收藏
		tvCollection = (TextView) findViewById(R.id.collection);
		// 处理底部Title的点击跳转事件
		new BottomActivity(mActivity);
		weatherLl=(LinearLayout) findViewById(R.id.weather_ll);
		ivWeather=(ImageView)findViewById(R.id.weather_img);
		tvWeather=(TextView)findViewById(R.id.weather_tv);
	}

	/**
	 * 设置左上角region名称
	 */
	public void setRegionText(String region) {
		tvHeadTitle.setText(region);
	}

	/**
	 * 设置 ViewPager 页面切换监听
	 */
	public void setViewPagerOnPagerChangeListener(
			ViewPager.OnPageChangeListener onPageChangeListener) {
		mViewPager.setOnPageChangeListener(onPageChangeListener);
	}

	/**
	 * 设置头条或收藏被点 高亮
	 */
	@Override
	public void setTitleColor(int position) {
		// Position 0 highlights recommend with the sliding underline; any other position
		// highlights collection and clears the recommend underline.
		if (position == 0) {
			tvRecommend.setTextColor(Color.parseColor("#4ab8fa"));
			tvRecommend.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.sliding);
			tvCollection.setTextColor(getResources().getColor(R.color.titlecolor));
			tvCollection.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			tvCollection.setTextColor(Color.parseColor("#4ab8fa"));
			tvCollection.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.sliding);
			tvRecommend.setTextColor(getResources().getColor(R.color.titlecolor));
			tvRecommend.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	}

	/**
	 * 设置点击事件
	 */
	private void setOnClickListeners(View.OnClickListener onClickListener) {
		tvBack.setOnClickListener(onClickListener);
		tvHeadTitle.setOnClickListener(onClickListener);
		ivSearch.setOnClickListener(onClickListener);
		tvRecommend.setOnClickListener(onClickListener);
		tvCollection.setOnClickListener(onClickListener);
		weatherLl.setOnClickListener(onClickListener);
		
	}

	/**
	 * 设置天气图标资源
	 * @param resouse
	 */
	public void setWeatherImgResouse(int resouse){
		ivWeather.setImageResource(resouse);
	}
	public void setWeatherTvText(String c){
		tvWeather.setText(c);
	}
	
	/**
	 * 设置 Fragment ViewPager当前现实Fragment
	 */
	public void setFragmentViewPagerCurrentItem(int position) {
		mViewPager.setCurrentItem(position);
		Log.d("viewPager", "currentPager+" + position);
	}

	/**
	 * 获取 FragmentManager
	 */
	public android.app.FragmentManager getFragmentManger() {
		// Returns the framework FragmentManager, not the support manager used for the pager.
		android.app.FragmentManager fragmentManager = getFragmentManager();
		return fragmentManager;
	}

	/**
	 * 设置ViewPager adapter
	 * 
	 * @param pagerAdapter
	 */
	public void setFragmentViewPagerAdapter(FragmentStatePagerAdapter pagerAdapter) {
		mViewPager.setAdapter(pagerAdapter);
	}

	/**
	 * 设置传人 R.layout布局资源
	 */
	private int getLayoutId() {
		return R.layout.activity_community;
	}

	/**
	 * 监听Back键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super skips Activity's default back-key handling, which
		// starts in super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 跳转Activity返回执行
	 */
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// Results go to mControls without calling super.
		mControls.getActivityResult(arg0, arg1, arg2);
	}

	/**
	 * 吐司信息
	 * 
	 * @param str
	 */
	public void makeToast(String str) {
		Toast.makeText(mActivity, str, Toast.LENGTH_LONG).show();
	}

	/**
	 * 左侧 Fragment 重新定位
	 * 
	 * @param x
	 * @param y
	 */
	public void leftFragmentScrollTo(int x, int y) {
		// Needs the left fragment's view, which exists only after that fragment's
		// onActivityCreated has run.
		fragment.leftFragmentScrollTo(x, y);
	}

	/**
	 * 进度条
	 */
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Only id 1 builds a dialog; any other id returns null.
		switch (id) {
		case 1:
			progressDialog = new ProgressDialog(this);

			dialog = progressDialog;
			break;
		}
		return dialog;
	}

	public void showProgress() {

		// showDialog(1) calls onCreateDialog the first time and reuses the dialog after that;
		// progressDialog is set by then, so the refreshicon layout can be applied.
		showDialog(1);
		progressDialog.setContentView(R.layout.refreshicon);
		progressDialog.setCanceledOnTouchOutside(false);

	}

	public void closeProgress() {
		// The guard keeps dismissDialog from running when the dialog was never created or is
		// already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			dismissDialog(1);
		}
	}
}
