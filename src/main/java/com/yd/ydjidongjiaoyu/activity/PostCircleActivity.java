package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.finals.Urls;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子 发帖：标题、内容、最多4张图片
 */
public class PostCircleActivity extends BaseActivity implements
		View.OnClickListener {
	private static final int IMAGE_CODE = 0;
	private PostCircleActivity mActivity;
	private EditText titleEdit, contentEdit;
	private LinearLayout imgLay;
	private String eventid, gid;
	private String[] uploads = { "", "", "", "" };
	private int imgCount = 0;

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
		return R.layout.activity_post_circle;
	}

	@Override
	protected void initUI() {
		mActivity = this;
		String titlename = getIntent().getStringExtra("titlename");
		((TextView) findViewById(R.id.head_title)).setText(titlename != null ? titlename : "发帖");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.addimg).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		titleEdit = (EditText) findViewById(R.id.title_et);
		contentEdit = (EditText) findViewById(R.id.content_et);
		imgLay = (LinearLayout) findViewById(R.id.img_lay);
		gid = getIntent().getStringExtra("gid");
		eventid = getIntent().getStringExtra("eventid");
		if (eventid == null) {
			eventid = YidongApplication.App.getmLocal().get(0).getBid_N();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.addimg:
			if (imgCount >= 4) {
				makeToast("最多上传4张图片");
				return;
			}
			Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
			getAlbum.setType("image/*");
			startActivityForResult(getAlbum, IMAGE_CODE);
			break;
		case R.id.btn_ok:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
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
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != IMAGE_CODE || resultCode != RESULT_OK || data == null) {
			return;
		}
		Cursor cursor = getContentResolver().query(data.getData(),
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null || !cursor.moveToFirst()) {
			makeToast("图片读取失败");
			return;
		}
		final String path = cursor.getString(0);
		cursor.close();
		ImageView img = new ImageView(mActivity);
		img.setImageURI(data.getData());
		imgLay.addView(img, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		showProgress();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = AsyncImageLoader.uploadFile(Urls.POST_IMG, path);
				Message msg = new Message();
				msg.what = 76;
				Bundle b = new Bundle();
				b.putString("msg", result);
				msg.setData(b);
				mHandler.sendMessage(msg);
			}
		}).start();
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		closeProgress();
		String content = msg.getData().getString("msg");
		if (content == null || content.equals("")) {
			return;
		}
		try {
			JSONObject json = new JSONObject(content);
			switch (msg.what) {
			case 1:
				if ("0".equals(json.getString("State"))) {
					makeToast("发帖成功");
					setResult(RESULT_OK, getIntent());
					finish();
				} else {
					makeToast("发帖失败，请稍后再试~");
				}
				break;
			case 76:
				if ("0".equals(json.getString("State")) && imgCount < 4) {
					uploads[imgCount++] = json.getString("Upload");
					makeToast("图片上传成功");
				} else {
					imgLay.removeViewAt(imgLay.getChildCount() - 1);
					makeToast("图片上传失败");
				}
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
