/*
 * Handles clicks, pager changes, handler messages, activity results and weather updates for
 * CommunityActivity, reaching it by casting the stored context, so it only works when built with
 * that activity. The recommend and collection buttons switch the fragment pager between pages 0
 * and 1, and the collection page first requires a logged-in user. Choosing a new region restarts
 * the activity with its own intent.
 */
package com.yd.ydjidongjiaoyu.controls;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.yd.ydjidongjiaoyu.activity.CommunityActivity;
import com.yd.ydjidongjiaoyu.activity.LandActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.SearchActivity;
import com.yd.ydjidongjiaoyu.activity.SelectRegionActivity;
import com.yd.ydjidongjiaoyu.activity.WeatherActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

public class CommnuityControls implements View.OnClickListener, ViewPager.OnPageChangeListener,
		WeatherActivity.WeatherChangeListener {

	private Context mContext;
	private Handler mHandler;
	/**
	 * Request code for the region picker, checked again in getActivityResult.
	 */
	private static final int REQUEST_CODE = 0;
	private static final int RESULT_OK = -1;

	public CommnuityControls(Context context, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.weather_ll:
			WeatherActivity.getInstensts(mContext).showWeatherPopuWindow();

			break;
		case R.id.back:
			((CommunityActivity) mContext).finish();
			break;
		case R.id.head_title:
			Intent intent = new Intent(mContext, SelectRegionActivity.class);
			((CommunityActivity) mContext).startActivityForResult(intent, REQUEST_CODE); // 请求更换地区
			break;

		case R.id.collection:
			// With no current user bean it shows a login toast and opens LandActivity, passing
			// this activity's class name under login_success_activity, instead of switching pages.
			if (YidongApplication.App.getCurrentBean() == null) {
				((CommunityActivity) mContext).makeToast("请登录~");
				Intent intent2 = new Intent(mContext, LandActivity.class);
				intent2.putExtra("login_success_activity", mContext.getClass().getName());

				((CommunityActivity) mContext).startActivity(intent2);
				break;
			}
			((CommunityActivity) mContext).setFragmentViewPagerCurrentItem(1);
			((CommunityActivity) mContext).setTitleColor(1);
			break;
		case R.id.serch_ll:
			Intent intent2 = new Intent(mContext, SearchActivity.class);
			intent2.putExtra("TAG", "0");
			mContext.startActivity(intent2);
			break;
		case R.id.recommend:
			((CommunityActivity) mContext).setFragmentViewPagerCurrentItem(0);
			((CommunityActivity) mContext).setTitleColor(0);
			break;

		}

	}

	/**
	 * Only messages with a non-empty msg string are handled; what 81 forwards that text to the
	 * weather popup.
	 */
	public void getHandlerMessage(Message msg) {

		Bundle data = msg.getData();
		String content = data.getString("msg");
		if (content == null || content.equals("")) {
			return;
		}
		switch (msg.what) {
		case 81:
			WeatherActivity.getInstensts(mContext).getWeatherContent(content);
			break;

		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		((CommunityActivity) mContext).setTitleColor(position);
		// Returning to the first page also scrolls the left fragment back to its origin.
		if (position == 0) {
			((CommunityActivity) mContext).leftFragmentScrollTo(0, 0);
		}
	}

	public void getActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is not checked, so any return from the region picker restarts the
		// activity: it finishes, starts again with its own intent and uses the zoom animations.
		if (requestCode == REQUEST_CODE) { // 更换地区的请求
			Intent intent = ((CommunityActivity) mContext).getIntent();
			((CommunityActivity) mContext).finish();
			((CommunityActivity) mContext).startActivity(intent);
			((CommunityActivity) mContext).overridePendingTransition(R.anim.zoomout, R.anim.zoomin);
		}
	}

	@Override
	public void weatherChange(String c, int id) { // 更换天气的监听器
		((CommunityActivity) mContext).setWeatherImgResouse(id);
		((CommunityActivity) mContext).setWeatherTvText(c);

	}
}
