/*
 * Form for publishing or editing an organisation coupon, built on ImageFormActivity. A bean in the
 * "data" extra switches to edit mode and fills in the name, amount, dates and open checkbox.
 * submit requires name, amount, start and end. It then sends ADD or UPDATE with the open flag and
 * the coupon state as "true"/"false" strings, plus the image url.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.widget.CheckBox;
import android.widget.EditText;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.BusinessYouHuiQuanBeans;
import com.yd.ydjidongjiaoyu.http.HttpInterface;

/**
 * 机构 优惠券 发布 / 编辑(Bundle "data"=BusinessYouHuiQuanBeans)：名称、金额、起止时间、说明、是否开放、图片
 */
public class BusinessUpdateYHQActivity extends ImageFormActivity {
	private EditText titleEdit, numEdit, beginEdit, endEdit, contentEdit;
	private CheckBox stateCb;
	private BusinessYouHuiQuanBeans bean;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_business_update_yhq;
	}

	@Override
	protected void initUI() {
		initForm("titleName", "优惠券发布");
		titleEdit = (EditText) findViewById(R.id.title_et);
		numEdit = (EditText) findViewById(R.id.num_et);
		beginEdit = (EditText) findViewById(R.id.begin_et);
		endEdit = (EditText) findViewById(R.id.end_et);
		contentEdit = (EditText) findViewById(R.id.content_et);
		stateCb = (CheckBox) findViewById(R.id.state_cb);
		// New coupons default to open; in edit mode the bean's state overwrites this.
		stateCb.setChecked(true);
		bean = (BusinessYouHuiQuanBeans) getIntent().getSerializableExtra("data");
		if (bean != null) {
			titleEdit.setText(bean.getTitle());
			numEdit.setText(bean.getNum());
			beginEdit.setText(bean.getStarttime());
			endEdit.setText(bean.getEndtime());
			// Checked only for the exact string "true"; a null or any other state leaves it
			// unchecked.
			stateCb.setChecked("true".equals(bean.getState()));
		}
	}

	@Override
	protected void submit() {
		String title = titleEdit.getText().toString().trim();
		String num = numEdit.getText().toString().trim();
		String begin = beginEdit.getText().toString().trim();
		String end = endEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		// Content is the only text field that may be empty.
		if (title.length() == 0 || num.length() == 0 || begin.length() == 0 || end.length() == 0) {
			makeToast("请填写名称、金额和起止时间");
			return;
		}
		// A new coupon sends "true" as its coupon state, while an edit sends the bean's own value
		// back unchanged. The image is never filled in from the bean, so upload stays empty unless
		// a new picture is uploaded.
		showProgress();
		// 新增 ADD，编辑 UPDATE（编辑时带原编号）
		HttpInterface.PostCoupon(this, mHandler, 0, 1, bean != null ? "UPDATE" : "ADD",
				bean != null ? bean.getCouponid() : "", title, num, begin, end, content,
				stateCb.isChecked() ? "true" : "false",
				bean != null ? bean.getCouponstate() : "true", upload);
	}
}
