/*
 * Post form for a circle with a title, content and up to four images. It fills in the hooks of
 * ImageFormActivity: canPick limits picking, showPicked adds a preview, uploaded records each
 * uploaded image URL in the next free slot, and uploadFailed removes the newest preview. submit
 * checks login and text, then sends all four slots by position. posted finishes the activity with
 * RESULT_OK when the post succeeds.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

/**
 * 圈子 发帖：标题、内容、最多4张图片
 */
public class PostCircleActivity extends ImageFormActivity {
	private PostCircleActivity mActivity;
	private EditText titleEdit, contentEdit;
	private LinearLayout imgLay;
	private String eventid, gid;
	/**
	 * There are four fixed slots, sent by position; a slot with no upload is sent as "".
	 */
	private String[] uploads = { "", "", "", "" };
	private int imgCount = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_post_circle;
	}

	@Override
	protected void initUI() {
		mActivity = this;
		initForm("titlename", "发帖");
		titleEdit = (EditText) findViewById(R.id.title_et);
		contentEdit = (EditText) findViewById(R.id.content_et);
		imgLay = (LinearLayout) findViewById(R.id.img_lay);
		gid = getIntent().getStringExtra("gid");
		eventid = getIntent().getStringExtra("eventid");
		if (eventid == null) {
			// Without an "eventid" extra, the first getmLocal entry is used, so that list must
			// hold at least one item.
			eventid = YidongApplication.App.getmLocal().get(0).getBid_N();
		}
	}

	@Override
	protected boolean canPick() {
		// imgCount counts only finished uploads, so it is the number checked against the limit of
		// four.
		if (imgCount >= 4) {
			makeToast("最多上传4张图片");
			return false;
		}
		return true;
	}

	@Override
	protected void submit() {
		if (YidongApplication.App.getCurrentBean() == null) {
			makeToast("请先登录");
			return;
		}
		String title = titleEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		if (title.length() == 0 || content.length() == 0) {
			makeToast("标题和内容不能为空");
			return;
		}
		if (MyUtil.isConSpeCharacters(title) || MyUtil.isConSpeCharacters(content)) {
			makeToast("发帖内容不允许输入特殊符号！");
			return;
		}
		showProgress();
		HttpInterface.postCircle(mActivity, mHandler, 0, 1,
				YidongApplication.App.getCurrentBean().getUid(), eventid,
				"", content, title, gid, uploads[0], uploads[1],
				uploads[2], uploads[3], YidongApplication.App.getRegion());
	}

	@Override
	protected void showPicked(Uri uri) {
		ImageView img = new ImageView(mActivity);
		img.setImageURI(uri);
		imgLay.addView(img, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
	}

	@Override
	protected boolean uploaded(String url) {
		if (imgCount >= 4) {
			return false;
		}
		// Post-increment fills slot 0 first and leaves imgCount at 1; a fifth upload returns
		// false.
		uploads[imgCount++] = url;
		return true;
	}

	@Override
	protected void uploadFailed() {
		// Removes the newest preview, since showPicked always appends at the end.
		imgLay.removeViewAt(imgLay.getChildCount() - 1);
	}

	@Override
	protected void posted(boolean ok) {
		if (ok) {
			makeToast("发帖成功");
			// The starting intent is returned with RESULT_OK so the caller can reload its list.
			setResult(RESULT_OK, getIntent());
			finish();
		} else {
			makeToast("发帖失败，请稍后再试~");
		}
	}
}
