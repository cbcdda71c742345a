/*
 * Runs the form that publishes a new enrollment activity or edits an existing one, filling the
 * layout, setup and submit hooks of ImageFormActivity. initUI binds the fields. Only when the
 * 'sate' extra is "1" does it take the BusinessCouponBeans from 'data' and copy it into the form.
 * submit later reads the same bean field to choose between adding and updating, so the two methods
 * share it as the mode flag.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.widget.CheckBox;
import android.widget.EditText;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.BusinessCouponBeans;
import com.yd.ydjidongjiaoyu.http.HttpInterface;

/**
 * 机构 报名活动 发布("sate"=0) / 编辑("sate"=1, Bundle "data"=BusinessCouponBeans)：标题、名额、电话、起止时间、内容、图片
 */
public class BusinessLifeActiveActivity extends ImageFormActivity {
	private EditText titleEdit, numEdit, telEdit, beginEdit, endEdit, contentEdit;
	private CheckBox stateCb;
	/**
	 * Null means add mode. The field is set only in edit mode and never cleared, so every submit
	 * from this screen uses the same mode.
	 */
	private BusinessCouponBeans bean;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_business_life_active;
	}

	@Override
	protected void initUI() {
		initForm("titleName", "报名");
		titleEdit = (EditText) findViewById(R.id.title_et);
		numEdit = (EditText) findViewById(R.id.num_et);
		telEdit = (EditText) findViewById(R.id.tel_et);
		beginEdit = (EditText) findViewById(R.id.begin_et);
		endEdit = (EditText) findViewById(R.id.end_et);
		contentEdit = (EditText) findViewById(R.id.content_et);
		stateCb = (CheckBox) findViewById(R.id.state_cb);
		stateCb.setChecked(true);
		// A 'data' extra is ignored unless 'sate' is "1". With any other value, or no extra, the
		// form stays empty and submits as ADD.
		if ("1".equals(getIntent().getStringExtra("sate"))) {
			bean = (BusinessCouponBeans) getIntent().getSerializableExtra("data");
		}
		if (bean != null) {
			titleEdit.setText(bean.getTitle());
			numEdit.setText(bean.getNum());
			telEdit.setText(bean.getTelno());
			contentEdit.setText(bean.getContent());
			// A state of "0" unchecks the box. Any other value, null included, leaves it checked
			// as set above.
			stateCb.setChecked(!"0".equals(bean.getState()));
			beginEdit.setText(bean.getBegintime());
			endEdit.setText(bean.getEndtime());
			showImage(bean.getPicurl());
		}
	}

	@Override
	protected void submit() {
		String title = titleEdit.getText().toString().trim();
		String num = numEdit.getText().toString().trim();
		String tel = telEdit.getText().toString().trim();
		String begin = beginEdit.getText().toString().trim();
		String end = endEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		// Phone and content may be empty; only the title, the quota and both times are required.
		if (title.length() == 0 || num.length() == 0 || begin.length() == 0 || end.length() == 0) {
			makeToast("请填写标题、名额和起止时间");
			return;
		}
		showProgress();
		// 新增 ADD，编辑 UPDATE（编辑时带原编号）
		HttpInterface.PostLifeActive(this, mHandler, 0, 1, bean != null ? "UPDATE" : "ADD",
				bean != null ? bean.getActiveid() : "", title, num, tel, begin, end,
				content, upload, stateCb.isChecked() ? "1" : "0");
	}
}
