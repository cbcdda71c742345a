/*
 * Shows a landscape video screen with pause, play and stop buttons, a seek bar and a tappable
 * frame, where the frame tap and the back key carry the behaviour. Tapping the frame slides the
 * intel panel in if it is hidden and restarts a MyCount built over that panel with 3000 and 1000.
 * The back key asks for confirmation before closing.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.widget.MyCount;

public class MediavideoActivity extends BaseActivity {
	private Button btnPause, buttonstart, butonstop;
	private SurfaceView surfaceview;
	MediavideoActivity mActivity;
	private SeekBar skbProgress;
	private FrameLayout ccc;
	private LinearLayout intel;
	/**
	 * Current MyCount; it is replaced by a new instance, not reused, each time the frame is
	 * tapped.
	 */
	MyCount mc;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mActivity = this;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		mc = new MyCount(mActivity, intel, 3000, 1000);
		mc.start();
	}

	@Override
	protected void initUI() {
		surfaceview = (SurfaceView) this.findViewById(R.id.tzt_surfceview);

		skbProgress = (SeekBar) this.findViewById(R.id.skbProgress);
		skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
		btnPause = (Button) this.findViewById(R.id.btnPause);
		btnPause.setOnClickListener(new ClickEvent());

		buttonstart = (Button) this.findViewById(R.id.btnPlayUrl);
		buttonstart.setOnClickListener(new ClickEvent());
		butonstop = (Button) this.findViewById(R.id.btnStop);
		butonstop.setOnClickListener(new ClickEvent());

		ccc = (FrameLayout) findViewById(R.id.ccc);
		ccc.setOnClickListener(new ClickEvent());

		intel = (LinearLayout) findViewById(R.id.intel);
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
		return R.layout.activity_mediavideo;
	}

	class ClickEvent implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			if (arg0 == btnPause) {
			} else if (arg0 == buttonstart) {
			} else if (arg0 == butonstop) {
			} else if (arg0 == ccc) {
				// The slide-in animation runs only when the panel is hidden, so repeated taps
				// while it is showing do not replay it.
				if (!intel.isShown()) {
					intel.startAnimation(AnimationUtils.loadAnimation(
							mActivity, R.anim.donw_in));
					intel.setVisibility(View.VISIBLE);
				}
				// Cancels the running MyCount and starts a new one with the same 3000 and 1000
				// arguments, so every tap restarts it from the beginning instead of letting the
				// earlier one run on.
				mc.cancel();
				mc = new MyCount(mActivity, intel, 3000, 1000);
				mc.start();
			}
		}
	}

	class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
		int progress;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is intercepted: a dialog asks to confirm, Confirm calls finish, Cancel only
		// dismisses the dialog, and returning true keeps the default back handling from also
		// closing the activity. Other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("退出视频");

			alertDialog.setMessage("确认退出!");

			alertDialog.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alertDialog.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			alertDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
