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
import com.yd.ydjidongjiaoyu.beans.BusinessProductsBeans;
import com.yd.ydjidongjiaoyu.finals.Urls;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构 产品(课程) 发布 / 编辑(Bundle "data"=BusinessProductsBeans)：名称、价格、库存、单位、分类、介绍、图片
 */
public class BusinessProductsDetailActivity extends BaseActivity implements View.OnClickListener {
	private static final int IMAGE_CODE = 0;
	private EditText nameEdit, priceEdit, stockEdit, unitEdit, catEdit, infoEdit;
	private ImageView addimg;
	private BusinessProductsBeans bean;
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
		return R.layout.activity_business_products_detail;
	}

	@Override
	protected void initUI() {
		String titleName = getIntent().getStringExtra("titleName");
		((TextView) findViewById(R.id.head_title)).setText(titleName != null ? titleName : "产品发布");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		addimg = (ImageView) findViewById(R.id.addimg);
		addimg.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.name_et);
		priceEdit = (EditText) findViewById(R.id.price_et);
		stockEdit = (EditText) findViewById(R.id.stock_et);
		unitEdit = (EditText) findViewById(R.id.unit_et);
		catEdit = (EditText) findViewById(R.id.cat_et);
		infoEdit = (EditText) findViewById(R.id.info_et);
		bean = (BusinessProductsBeans) getIntent().getSerializableExtra("data");
		if (bean != null) {
			nameEdit.setText(bean.getName());
			priceEdit.setText(bean.getPrice());
			stockEdit.setText(bean.getStock());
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
			String name = nameEdit.getText().toString().trim();
			String price = priceEdit.getText().toString().trim();
			String stock = stockEdit.getText().toString().trim();
			String unit = unitEdit.getText().toString().trim();
			String cat = catEdit.getText().toString().trim();
			String info = infoEdit.getText().toString().trim();
			if (name.length() == 0 || price.length() == 0) {
				makeToast("请填写名称和价格");
				return;
			}
			showProgress();
			// 新增 ADD，编辑 UPDATE（编辑时带原编号）
			HttpInterface.PostProduct(this, mHandler, 0, 1, bean != null ? "UPDATE" : "ADD",
					bean != null ? bean.getProductid() : "", name, price, stock, unit,
					info, upload, cat, YidongApplication.App.getRegion());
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
