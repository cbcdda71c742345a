/*
 * Common base for forms that carry one picture. Subclasses supply the layout, call initForm and
 * optionally showImage from initUI, and implement submit. A tap on the image opens the system
 * content picker. The chosen file's path is looked up and the picture is shown at once, then a
 * background thread uploads it and reports back as message 76. myHandleMessage treats State "0" as
 * success both for the upload (76) and for the subclass's submit reply (1); the overridable
 * methods canPick, showPicked, uploaded, uploadFailed and posted adjust each step.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.finals.Urls;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带图片的表单(机构/黄页发布、圈子发帖)公用：返回、选图并上传(消息76)、提交(消息1)的结果
 */
public abstract class ImageFormActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * The same request code is passed to startActivityForResult and checked in onActivityResult.
	 */
	private static final int IMAGE_CODE = 0;
	/**
	 * Also serves as the preview, because showImage and showPicked cast it to ImageView; every
	 * layout must therefore use an ImageView with id addimg.
	 */
	protected View addimg;
	// 上传后的图片地址，编辑时默认原图
	protected String upload = "";

	/**
	 * 标题(意图里 key 的值，没有用默认)、返回、提交、选图
	 */
	protected void initForm(String key, String defaultTitle) {
		// A missing extra shows defaultTitle, while an empty string is shown as it is.
		String titleName = getIntent().getStringExtra(key);
		((TextView) findViewById(R.id.head_title)).setText(titleName != null ? titleName : defaultTitle);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		addimg = findViewById(R.id.addimg);
		addimg.setOnClickListener(this);
	}

	/**
	 * 编辑时显示原图
	 */
	protected void showImage(String imgurl) {
		// A null or empty url leaves upload unchanged, so the form submits without an image.
		if (imgurl != null && imgurl.length() > 0) {
			upload = imgurl;
			AsyncImageLoader.ShowView(upload, (ImageView) addimg);
		}
	}

	/**
	 * 网络正常时点了提交
	 */
	protected abstract void submit();

	/**
	 * 还能否再选图
	 */
	protected boolean canPick() {
		// The default allows any number of re-picks, and each successful upload overwrites upload.
		return true;
	}

	/**
	 * 选中的图先显示出来
	 */
	protected void showPicked(Uri uri) {
		((ImageView) addimg).setImageURI(uri);
	}

	/**
	 * 上传成功：记下地址，返回 false 当作失败
	 */
	protected boolean uploaded(String url) {
		// Replaces any earlier url, including the one set by showImage.
		upload = url;
		return true;
	}

	protected void uploadFailed() {
	}

	/**
	 * 提交的结果
	 */
	protected void posted(boolean ok) {
		// RESULT_OK is set before finishing, so a caller that used startActivityForResult can tell
		// the submit succeeded.
		if (ok) {
			makeToast("提交成功");
			setResult(RESULT_OK);
			finish();
		} else {
			makeToast("提交失败");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.addimg:
			if (!canPick()) {
				return;
			}
			Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
			getAlbum.setType("image/*");
			startActivityForResult(getAlbum, IMAGE_CODE);
			break;
		case R.id.btn_ok:
			// Without a network, submit is not called and the form stays as it is.
			if (!MyUtil.checkNet(this)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			submit();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores other request codes, a cancelled picker and a missing result intent.
		if (requestCode != IMAGE_CODE || resultCode != RESULT_OK || data == null) {
			return;
		}
		// The content Uri is resolved to a file path through the MediaStore DATA column, because
		// the uploader is given a path.
		Cursor cursor = getContentResolver().query(data.getData(),
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null || !cursor.moveToFirst()) {
			makeToast("图片读取失败");
			return;
		}
		final String path = cursor.getString(0);
		cursor.close();
		// The preview is set before the upload finishes. If the upload fails, the picked image
		// stays on screen while upload keeps its old value.
		showPicked(data.getData());
		showProgress();
		// The upload runs off the main thread, and its result string is sent to mHandler as
		// message 76.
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
		// Progress is closed for every message, including empty ones, before anything else
		// happens.
		closeProgress();
		String content = msg.getData().getString("msg");
		// An empty reply is dropped silently, with no toast.
		if (content == null || content.equals("")) {
			return;
		}
		try {
			JSONObject json = new JSONObject(content);
			switch (msg.what) {
			case 1:
				// Any State other than "0" counts as failure.
				posted("0".equals(json.getString("State")));
				break;
			case 76:
				// uploaded runs only when State is "0", and a false return from it is reported the
				// same way as a server failure.
				if ("0".equals(json.getString("State")) && uploaded(json.getString("Upload"))) {
					makeToast("图片上传成功");
				} else {
					uploadFailed();
					makeToast("图片上传失败");
				}
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
