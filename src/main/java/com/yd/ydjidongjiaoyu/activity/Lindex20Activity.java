/*
 * Home template with region selection and a life service grid filled by the same parser as
 * Lindex17Activity. onCreate binds the adapter to the grid found in initUI and requests index
 * columns and life services. handle reacts only to code 1, replacing the grid contents with the
 * parsed services plus the trailing "more" entry.
 */
package com.yd.ydjidongjiaoyu.activity;

import static com.yd.ydjidongjiaoyu.model.YidongApplication.App;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.Lindex17MyViewAdapter;
import com.yd.ydjidongjiaoyu.http.HttpInterface;

import org.json.JSONException;

/***
 * 首页模板 3|17 ：地区选择 + 生活服务宫格（Lindex17MyViewAdapter）
 */
public class Lindex20Activity extends RegionIndexActivity {
	GridView lifeGd;
	Lindex17MyViewAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new Lindex17MyViewAdapter(this, 1);
		lifeGd.setAdapter(mAdapter);
		showProgress();
		HttpInterface.getIndexList(this, mHandler, 1, 5, 10);
		HttpInterface.getLifeService(this, mHandler, 1, 1, "LIST", "", App.getRegion());
	}

	@Override
	protected void initUI() {
		super.initUI();
		lifeGd = (GridView) findViewById(R.id.life_grid);
		lifeGd.setVisibility(View.VISIBLE);
	}

	@Override
	protected void handle(int what, String content) throws JSONException {
		if (what == 1) { // 生活服务
			closeProgress();
			mAdapter.mDatas.clear();
			mAdapter.mDatas.addAll(Lindex17Activity.parseServices(content));
			mAdapter.notifyDataSetChanged();
		}
	}
}
