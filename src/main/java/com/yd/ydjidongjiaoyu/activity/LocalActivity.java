/*
 * Hosts the local-content screen. initUI builds LocalView and hands its listeners, content loading
 * and every handler message to a LocalControl. The activity also tracks scrolling: once scrollY
 * passes the combined height of two header rows, it inflates a separate HorScrollGridView and adds
 * it as a WindowManager overlay pinned at the scroll view's top, and scrolling back above that
 * point removes it. The overlay view and its layout params are static and shared across instances,
 * and onDestroy removes the overlay while it is showing. The back key asks for confirmation before
 * calling YidongApplication.App.finishActivity().
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.yd.ydjidongjiaoyu.controls.LocalControl;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.view.HorScrollGridView;
import com.yd.ydjidongjiaoyu.view.LocalView;
import com.yd.ydjidongjiaoyu.widget.MyScrollView;

public class LocalActivity extends BaseActivity implements
		MyScrollView.OnScrollListener {
	public static final int REQUEST_CODE = 0;
	private LocalView mLocalView;
	private LocalActivity mActivity;
	private LocalControl mLocalControl;
	private int position = 0;
	/**
	 * Grid height, grid top and scroll view top; they are measured in onWindowFocusChanged and
	 * used to size and place the overlay.
	 */
	private int buyLayoutHeight;
	private int buyLayoutTop;
	private int myScrollViewTop;
	/**
	 * Guards against adding the overlay twice or removing it when it is absent.
	 */
	private boolean isShowing = false;
	/**
	 * Created only once, so its height and y keep the values from the first time the overlay is
	 * shown.
	 */
	private static WindowManager.LayoutParams suspendLayoutParams;
	private static HorScrollGridView suspendView;
	private Button button1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Relies on initUI having already assigned mLocalView.
		mLocalView.setAreaText(YidongApplication.App.getDiquText());// 设置区域名称
		position = getIntent().getIntExtra("position", 0);
	}

	@Override
	protected void initUI() {
		mActivity = this;
		mLocalView = (LocalView) findViewById(R.id.localview);
		button1=(Button) findViewById(R.id.button1);
		button1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mActivity,LocalBusinessActivity.class);
				startActivity(intent);
			}
		});
		mLocalView.initUI();
		// The control must exist before the pager, click and content calls below use it.
		mLocalControl = new LocalControl(mLocalView, mActivity, mHandler);
		mLocalView.setImgViewPagerOnPageChangeListener(mLocalControl);// 轮播图滚动自动切换
		mLocalView
				.setMCatViewPagerOnPageChangeListene(mLocalControl
						.getOnPagerChangListener());// 导航栏水平滑动
		mLocalControl.getContent();// 获取内容
		mLocalView.getmLVHView().initUI();
		mLocalView.getmLVHView().getHorscroll_gridview().initUI();
		mLocalView.setOnClickListener(mLocalControl);// 点击事件
		mLocalView.setMyScrollViewListener(this);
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
		return R.layout.activity_local;
	}

	@Override
	protected void myHandleMessage(Message msg) {
		// Every message goes to the control, then any progress dialog is closed.
		mLocalControl.getMessage(msg);
		closeProgress();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mLocalControl.getActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Read when focus arrives because view sizes are only known after layout.
			buyLayoutHeight = mLocalView.getmLVHView().getHorGridViewHeight();
			buyLayoutTop = mLocalView.getmLVHView().getHorGridViewTop();
			myScrollViewTop = mLocalView.getScrollViewTop();

			Log.w("viewTop", buyLayoutTop + "");
		}
	}

	@Override
	public void onScroll(int scrollY) {
		// Replaces the focus-time grid top with the sum of two header heights on every scroll.
		// Example: headers of 200 and 100 give 300, so scrollY 320 shows the overlay and 250
		// removes it.
		buyLayoutTop = getHorHeight();
		Log.w("onScrollUp", "scrollY" + scrollY + "buyLayoutTop" + buyLayoutTop
				+ "buyLayoutHeight" + buyLayoutHeight);
		if (scrollY >= buyLayoutTop) {
			if (!isShowing) {
				showSuspend();
			}
		} else if (scrollY <= buyLayoutTop + buyLayoutHeight) {
			if (isShowing) {
				removeSuspend();
			}
		}

	}

	public void showSuspend() {
		// Inflates only when no overlay view exists; removeSuspend nulls it, so each new show
		// inflates and initializes a fresh view.
		if (suspendView == null) {
			suspendView = (HorScrollGridView) LayoutInflater.from(this)
					.inflate(R.layout.layout_horscrollgridview, null);
			if (suspendLayoutParams == null) {
				suspendLayoutParams = new WindowManager.LayoutParams();
				// A TYPE_SYSTEM_ALERT window needs the system-alert-window permission;
				// FLAG_NOT_TOUCH_MODAL lets touches outside it reach the activity.
				suspendLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
				suspendLayoutParams.format = PixelFormat.RGBA_8888;
				suspendLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
				// 设置悬浮窗口长宽数据
				suspendLayoutParams.gravity = Gravity.TOP;
				suspendLayoutParams.width = screenWidth;
				suspendLayoutParams.height = buyLayoutHeight;
				suspendLayoutParams.x = 0;
				// Pins the overlay to the top of the scroll view at full screen width.
				suspendLayoutParams.y = myScrollViewTop;
			}
			initDatasView();
		}
		windowManager.addView(suspendView, suspendLayoutParams);

		isShowing = true;
		Log.w("show", "显示");
	}

	public void removeSuspend() {
		if (suspendView != null) {
			windowManager.removeView(suspendView);
			suspendView = null;
			Log.w("clos", "移除");
			isShowing = false;
		}
	}

	public int getHorHeight() {
		int height = mLocalView.getRl_Name2Height()
				+ mLocalView.getRl_Name1Height();
		return height;
	}

	public void initDatasView() {
		if (suspendView != null) {
			suspendView.initUI();
			// Hands the overlay to the control so its selection matches the in-page grid.
			mLocalControl.setSpeedView(suspendView);
			mLocalControl.setSpeedViewSeltion();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the overlay, which WindowManager would otherwise keep after this activity is
		// gone.
		if (isShowing) {
			removeSuspend();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key; only the "确认" button exits, and "再看看" simply closes the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("消息");
			alertDialog.setMessage("确认退出!");
			alertDialog.setNegativeButton("再看看",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alertDialog.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							YidongApplication.App.finishActivity();
						}
					});
			alertDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
