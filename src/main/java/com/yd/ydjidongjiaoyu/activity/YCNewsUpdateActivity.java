package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.YCNewsBean;
import com.yd.ydjidongjiaoyu.finals.Urls;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 黄页 动态 发布("sate"=0) / 编辑("sate"=1, Bundle "data"=YCNewsBean)：标题、摘要、内容、来源、图片
 */
public class YCNewsUpdateActivity extends BaseActivity implements View.OnClickListener {
	private static final int IMAGE_CODE = 0;
	private EditText titleEdit, summaryEdit, contentEdit, fromurlEdit;
	private ImageView addimg;
	private YCNewsBean bean;
	// 上传后的图片地址，编辑时默认原图
	private String upload = "";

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
		return R.layout.activity_yc_news_update;
	}

	@Override
	protected void initUI() {
		String titleName = getIntent().getStringExtra("titleName");
		((TextView) findViewById(R.id.head_title)).setText(titleName != null ? titleName : "动态");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		addimg = (ImageView) findViewById(R.id.addimg);
		addimg.setOnClickListener(this);
		titleEdit = (EditText) findViewById(R.id.title_et);
		summaryEdit = (EditText) findViewById(R.id.summary_et);
		contentEdit = (EditText) findViewById(R.id.content_et);
		fromurlEdit = (EditText) findViewById(R.id.fromurl_et);
		if ("1".equals(getIntent().getStringExtra("sate"))) {
			bean = (YCNewsBean) getIntent().getSerializableExtra("data");
		}
		if (bean != null) {
			titleEdit.setText(bean.getTitle());
			summaryEdit.setText(bean.getSummary());
			contentEdit.setText(bean.getContent());
			if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
				upload = bean.getImgurl();
				AsyncImageLoader.ShowView(upload, addimg);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.addimg:
			Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
			getAlbum.setType("image/*");
			startActivityForResult(getAlbum, IMAGE_CODE);
			break;
		case R.id.btn_ok:
			if (!MyUtil.checkNet(this)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			String title = titleEdit.getText().toString().trim();
			String summary = summaryEdit.getText().toString().trim();
			String content = contentEdit.getText().toString().trim();
			String fromurl = fromurlEdit.getText().toString().trim();
			if (title.length() == 0 || content.length() == 0) {
				makeToast("请填写标题和内容");
				return;
			}
			showProgress();
			// 新增 ADD，编辑 UPDATE（编辑时带原编号）
			HttpInterface.PostStoreNews(this, mHandler, 0, 1, bean != null ? "UPDATE" : "ADD",
					YidongApplication.App.getYellowBean().getSecret(),
					bean != null ? bean.getId_N() : "", title, summary, content, fromurl,
					upload, YidongApplication.App.getRegion());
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
		addimg.setImageURI(data.getData());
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
					makeToast("提交成功");
					setResult(RESULT_OK);
					finish();
				} else {
					makeToast("提交失败");
				}
				break;
			case 76:
				if ("0".equals(json.getString("State"))) {
					upload = json.getString("Upload");
					makeToast("图片上传成功");
				} else {
					makeToast("图片上传失败");
				}
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
