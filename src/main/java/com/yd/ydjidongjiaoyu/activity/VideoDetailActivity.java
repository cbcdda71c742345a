/*
 * Video detail page for the "bean" extra. It fills in title, hits, time and note, and starts
 * playback at once when vurl is set. Playback pauses when the activity pauses, and the back button
 * stops playback before finishing.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.VideoModelBean;
import com.yd.ydjidongjiaoyu.model.BaseActivity;

/***
 * 视频详情：标题、点击数、时间、简介，播放 vurl
 */
public class VideoDetailActivity extends BaseActivity implements View.OnClickListener {
	VideoDetailActivity mActivity;
	TextView backBtn, headTitleTv, titleTxt, hitsTxt, timeTxt, noteTxt;
	VideoView videoView;
	VideoModelBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		String titleName = getIntent().getStringExtra("titleName");
		// headTitleTv is assigned in initUI, so this needs initUI to have run inside
		// super.onCreate.
		headTitleTv.setText(titleName == null ? "视频" : titleName);
		bean = (VideoModelBean) getIntent().getSerializableExtra("bean");
		if (bean == null) {
			makeToast("暂无数据!");
			return;
		}
		titleTxt.setText(bean.getTitle());
		hitsTxt.setText("点击：" + bean.getHits_N());
		timeTxt.setText(bean.getCreatedate_D());
		noteTxt.setText(bean.getNote());
		if (bean.getVurl() != null && bean.getVurl().length() > 0) {
			// A MediaController gives the viewer play, pause and seek controls over the VideoView.
			videoView.setMediaController(new MediaController(this));
			videoView.setVideoURI(Uri.parse(bean.getVurl()));
			videoView.start();
		} else {
			makeToast("暂无视频");
		}
	}

	@Override
	protected void initUI() {
		backBtn = (TextView) findViewById(R.id.back);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		titleTxt = (TextView) findViewById(R.id.title);
		hitsTxt = (TextView) findViewById(R.id.hits);
		timeTxt = (TextView) findViewById(R.id.time);
		noteTxt = (TextView) findViewById(R.id.note);
		videoView = (VideoView) findViewById(R.id.video);
		backBtn.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only pauses; nothing restarts playback when the activity resumes.
		if (videoView.isPlaying()) {
			videoView.pause();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_video_detail;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			// stopPlayback releases the player before the activity finishes.
			videoView.stopPlayback();
			finish();
		}
	}
}
