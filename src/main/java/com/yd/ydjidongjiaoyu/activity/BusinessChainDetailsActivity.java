/*
 * Form for adding or editing an organisation link, built on ImageFormActivity for the title bar,
 * image picking and result handling. initUI fills the fields from the passed bean only when "sate"
 * is "1". submit checks that title and link are filled, then calls post with ADD or UPDATE. The
 * reply goes back to ImageFormActivity's message handling, which closes the form on success.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.widget.EditText;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.ServiceBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;

/**
 * 机构 外链 添加("sate"=0) / 编辑("sate"=1, Bundle "data"=ServiceBean)：标题、链接、图片。
 * 黄页外链、自建生活服务与此相同，只是提交的接口不同（重写 post）
 */
public class BusinessChainDetailsActivity extends ImageFormActivity {
	protected EditText titleEdit, linkEdit;
	/**
	 * Non-null only in edit mode; it decides between UPDATE and ADD and supplies the id.
	 */
	protected ServiceBean bean;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_business_chain_details;
	}

	@Override
	protected void initUI() {
		initForm("titleName", "添加链接");
		titleEdit = (EditText) findViewById(R.id.title_et);
		linkEdit = (EditText) findViewById(R.id.link_et);
		if ("1".equals(getIntent().getStringExtra("sate"))) {
			bean = (ServiceBean) getIntent().getSerializableExtra("data");
		}
		if (bean != null) {
			titleEdit.setText(bean.getTitle());
			linkEdit.setText(bean.getLink());
			showImage(bean.getImgurl());
		}
	}

	/**
	 * 提交：action 为 ADD 或 UPDATE
	 */
	protected void post(String action, String id, String title, String link) {
		// upload holds the newly uploaded image url, or the original one set by showImage, or an
		// empty string when there is no image.
		HttpInterface.PostLink(this, mHandler, 0, 1, action, id, title, link, upload);
	}

	@Override
	protected void submit() {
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
	}
}
