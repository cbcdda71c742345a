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
import com.yd.ydjidongjiaoyu.beans.ServiceBean;
import com.yd.ydjidongjiaoyu.finals.Urls;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构 外链 添加("sate"=0) / 编辑("sate"=1, Bundle "data"=ServiceBean)：标题、链接、图片。
 * 黄页外链、自建生活服务与此相同，只是提交的接口不同（重写 post）
 */
public class BusinessChainDetailsActivity extends BaseActivity implements
		View.OnClickListener {
	private static final int IMAGE_CODE = 0;
	protected EditText titleEdit, linkEdit;
	private ImageView addimg;
	protected ServiceBean bean;
	// 上传后的图片地址，编辑时默认原图
	protected String upload = "";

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
		return R.layout.activity_business_chain_details;
	}

	@Override
	protected void initUI() {
		String titleName = getIntent().getStringExtra("titleName");
		((TextView) findViewById(R.id.head_title)).setText(titleName != null ? titleName : "添加链接");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		titleEdit = (EditText) findViewById(R.id.title_et);
		linkEdit = (EditText) findViewById(R.id.link_et);
		addimg = (ImageView) findViewById(R.id.addimg);
		addimg.setOnClickListener(this);
		if ("1".equals(getIntent().getStringExtra("sate"))) {
			bean = (ServiceBean) getIntent().getSerializableExtra("data");
		}
		if (bean != null) {
			titleEdit.setText(bean.getTitle());
			linkEdit.setText(bean.getLink());
			if (bean.getImgurl() != null && bean.getImgurl().length() > 0) {
				upload = bean.getImgurl();
				AsyncImageLoader.ShowView(upload, addimg);
			}
		}
	}

	/**
	 * 提交：action 为 ADD 或 UPDATE
	 */
	protected void post(String action, String id, String title, String link) {
		HttpInterface.PostLink(this, mHandler, 0, 1, action, id, title, link, upload);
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
			String link = linkEdit.getText().toString().trim();
			if (title.length() == 0 || link.length() == 0) {
				makeToast("标题和链接不能为空");
				return;
			}
			showProgress();
			if (bean != null) {
				post("UPDATE", bean.getId_N(), title, link);
			} else {
				post("ADD", "", title, link);
			}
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
