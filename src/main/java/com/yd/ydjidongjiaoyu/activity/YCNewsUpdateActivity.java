/*
 * A form for adding or editing a news item. initUI fills the fields from a YCNewsBean when the
 * intent extra "sate" is "1", and submit checks the fields and posts them. Whether bean is null
 * decides both the prefilling and the ADD or UPDATE action, so bean is the only mode flag.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.widget.EditText;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.YCNewsBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

/**
 * 黄页 动态 发布("sate"=0) / 编辑("sate"=1, Bundle "data"=YCNewsBean)：标题、摘要、内容、来源、图片
 */
public class YCNewsUpdateActivity extends ImageFormActivity {
	private EditText titleEdit, summaryEdit, contentEdit, fromurlEdit;
	private YCNewsBean bean;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_yc_news_update;
	}

	@Override
	protected void initUI() {
		initForm("titleName", "动态");
		titleEdit = (EditText) findViewById(R.id.title_et);
		summaryEdit = (EditText) findViewById(R.id.summary_et);
		contentEdit = (EditText) findViewById(R.id.content_et);
		fromurlEdit = (EditText) findViewById(R.id.fromurl_et);
		// Only "sate" equal to "1" reads the bean. Any other value, or a missing extra, leaves
		// bean null, which means add mode.
		if ("1".equals(getIntent().getStringExtra("sate"))) {
			bean = (YCNewsBean) getIntent().getSerializableExtra("data");
		}
		if (bean != null) {
			titleEdit.setText(bean.getTitle());
			summaryEdit.setText(bean.getSummary());
			contentEdit.setText(bean.getContent());
			showImage(bean.getImgurl());
		}
	}

	@Override
	protected void submit() {
		String title = titleEdit.getText().toString().trim();
		String summary = summaryEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		String fromurl = fromurlEdit.getText().toString().trim();
		// Summary and source may be empty. Only a blank title or blank content stops the
		// submission, and because of trim, input made only of whitespace counts as blank.
		if (title.length() == 0 || content.length() == 0) {
			makeToast("请填写标题和内容");
			return;
		}
		// The progress indicator is shown before the request. The request is handed mHandler, so
		// its reply is handled there.
		showProgress();
		// 新增 ADD，编辑 UPDATE（编辑时带原编号）
		HttpInterface.PostStoreNews(this, mHandler, 0, 1, bean != null ? "UPDATE" : "ADD",
				YidongApplication.App.getYellowBean().getSecret(),
				bean != null ? bean.getId_N() : "", title, summary, content, fromurl,
				upload, YidongApplication.App.getRegion());
	}
}
