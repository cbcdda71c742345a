/*
 * Home template with region selection, a grid of up to eight index columns and a mall category
 * grid. onCreate requests the index list and the shop categories. showIndex receives the parsed
 * columns and builds a fresh ZjjnAdapter1 for the grid on each call.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.ZjjnAdapter1;
import com.yd.ydjidongjiaoyu.beans.IndexBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;

import java.util.ArrayList;

/***
 * 首页模板 3|16 ：地区选择 + 栏目宫格（ZjjnAdapter1）+ 商城分类（HuiAdapter）
 */
public class Lindex16Activity extends RegionIndexActivity {
	GridView gd;
	ZjjnAdapter1 mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showProgress();
		HttpInterface.getIndexList(this, mHandler, 1, 5, 10);
		HttpInterface.getShopCategoryList(this, mHandler, 1, 56, "noeventid");
	}

	@Override
	protected void initUI() {
		super.initUI();
		gd = (GridView) findViewById(R.id.gridview);
		mallGd = (GridView) findViewById(R.id.mall_grid);
		gd.setVisibility(View.VISIBLE);
		mallGd.setVisibility(View.VISIBLE);
		city.setOnClickListener(this);
	}

	/** 首页栏目，超过 8 个时第 8 格为“更多” */
	@Override
	protected void showIndex(ArrayList<IndexBean> list) {
		// With 12 columns the flag is 1 and only the first 8 are copied; with 5 columns the flag
		// is 0 and all 5 are copied.
		mAdapter = new ZjjnAdapter1(this, list.size() > 8 ? 1 : 0);
		mAdapter.mDatas.addAll(list.size() > 8 ? list.subList(0, 8) : list);
		gd.setAdapter(mAdapter);
	}
}
