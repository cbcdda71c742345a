/*
 * Secondary navigation page that shows a grid of CustomerNavigationBean items passed in by the
 * caller. onCreate reads the "data" list and the "name" title from the launching Intent. It sets
 * the title and binds a NavigationColumnAdapter, built from both, to the GridView. The back label
 * closes the page.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.NavigationColumnAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.model.BaseActivity;

import java.util.ArrayList;

/**
 * @说明 导航栏二级页面
 */
public class NavigationColumnActivity extends BaseActivity implements View.OnClickListener{
	private GridView gd;
	private TextView head_title;
	private NavigationColumnActivity mActivity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// The caller must put a serializable ArrayList under "data" and a string under "name".
		// getExtras() returns null for an Intent with no extras, so the title lookup needs the
		// extras present.
		ArrayList<CustomerNavigationBean> beans=(ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		String titleName =  getIntent().getExtras().getString("name");
		head_title.setText(titleName);

		NavigationColumnAdapter adapter=new NavigationColumnAdapter(mActivity, beans,titleName);
		gd.setAdapter(adapter);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
	@Override
	protected void initUI() {
		TextView back =(TextView) findViewById(R.id.back);
		gd = (GridView) findViewById(R.id.gd);
		head_title = (TextView) findViewById(R.id.head_title);
		back.setOnClickListener(this);
	}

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
		return R.layout.activity_column;
	}
}
