/*
 * Runs the form that publishes or edits a product, using the same ImageFormActivity hooks as the
 * activity form. Unlike that form, edit mode depends only on a BusinessProductsBeans being present
 * under 'data'. submit also tags the request with the application's current region.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.widget.EditText;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.BusinessProductsBeans;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

/**
 * 机构 产品(课程) 发布 / 编辑(Bundle "data"=BusinessProductsBeans)：名称、价格、库存、单位、分类、介绍、图片
 */
public class BusinessProductsDetailActivity extends ImageFormActivity {
	private EditText nameEdit, priceEdit, stockEdit, unitEdit, catEdit, infoEdit;
	private BusinessProductsBeans bean;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_business_products_detail;
	}

	@Override
	protected void initUI() {
		initForm("titleName", "产品发布");
		nameEdit = (EditText) findViewById(R.id.name_et);
		priceEdit = (EditText) findViewById(R.id.price_et);
		stockEdit = (EditText) findViewById(R.id.stock_et);
		unitEdit = (EditText) findViewById(R.id.unit_et);
		catEdit = (EditText) findViewById(R.id.cat_et);
		infoEdit = (EditText) findViewById(R.id.info_et);
		// No mode extra is checked here. Any intent carrying a product bean opens in edit mode,
		// and a missing bean leaves the field null, which means add mode.
		bean = (BusinessProductsBeans) getIntent().getSerializableExtra("data");
		if (bean != null) {
			nameEdit.setText(bean.getName());
			priceEdit.setText(bean.getPrice());
			stockEdit.setText(bean.getStock());
			unitEdit.setText(bean.getUnit());
			catEdit.setText(bean.getCat());
			infoEdit.setText(bean.getProductinfo());
			showImage(bean.getImgurl());
		}
	}

	@Override
	protected void submit() {
		String name = nameEdit.getText().toString().trim();
		String price = priceEdit.getText().toString().trim();
		String stock = stockEdit.getText().toString().trim();
		String unit = unitEdit.getText().toString().trim();
		String cat = catEdit.getText().toString().trim();
		String info = infoEdit.getText().toString().trim();
		// Only name and price are required; stock, unit, category and description may go out
		// empty.
		if (name.length() == 0 || price.length() == 0) {
			makeToast("请填写名称和价格");
			return;
		}
		// The call below passes the category after upload, not next to the other text fields, so
		// keep that order if fields are added.
		showProgress();
		// 新增 ADD，编辑 UPDATE（编辑时带原编号）
		HttpInterface.PostProduct(this, mHandler, 0, 1, bean != null ? "UPDATE" : "ADD",
				bean != null ? bean.getProductid() : "", name, price, stock, unit,
				info, upload, cat, YidongApplication.App.getRegion());
	}
}
