package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.BusinessYouHuiQuanBeans;
import com.yd.ydjidongjiaoyu.finals.Urls;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构 优惠券 发布 / 编辑(Bundle "data"=BusinessYouHuiQuanBeans)：名称、金额、起止时间、说明、是否开放、图片
 */
public class BusinessUpdateYHQActivity extends BaseActivity implements View.OnClickListener {
	private static final int IMAGE_CODE = 0;
	private EditText titleEdit, numEdit, beginEdit, endEdit, contentEdit;
	private CheckBox stateCb;
	private ImageView addimg;
	private BusinessYouHuiQuanBeans bean;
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
		return R.layout.activity_business_update_yhq;
	}

	@Override
	protected void initUI() {
		String titleName = getIntent().getStringExtra("titleName");
		((TextView) findViewById(R.id.head_title)).setText(titleName != null ? titleName : "优惠券发布");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		addimg = (ImageView) findViewById(R.id.addimg);
		addimg.setOnClickListener(this);
		titleEdit = (EditText) findViewById(R.id.title_et);
		numEdit = (EditText) findViewById(R.id.num_et);
		beginEdit = (EditText) findViewById(R.id.begin_et);
		endEdit = (EditText) findViewById(R.id.end_et);
		contentEdit = (EditText) findViewById(R.id.content_et);
		stateCb = (CheckBox) findViewById(R.id.state_cb);
		stateCb.setChecked(true);
		bean = (BusinessYouHuiQuanBeans) getIntent().getSerializableExtra("data");
		if (bean != null) {
			titleEdit.setText(bean.getTitle());
			numEdit.setText(bean.getNum());
			beginEdit.setText(bean.getStarttime());
			endEdit.setText(bean.getEndtime());
			stateCb.setChecked("true".equals(bean.getState()));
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
			String num = numEdit.getText().toString().trim();
			String begin = beginEdit.getText().toString().trim();
			String end = endEdit.getText().toString().trim();
			String content = contentEdit.getText().toString().trim();
			if (title.length() == 0 || num.length() == 0 || begin.length() == 0 || end.length() == 0) {
				makeToast("请填写名称、金额和起止时间");
				return;
			}
			showProgress();
			// 新增 ADD，编辑 UPDATE（编辑时带原编号）
			HttpInterface.PostCoupon(this, mHandler, 0, 1, bean != null ? "UPDATE" : "ADD",
					bean != null ? bean.getCouponid() : "", title, num, begin, end, content,
					stateCb.isChecked() ? "true" : "false",
					bean != null ? bean.getCouponstate() : "true", upload);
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
