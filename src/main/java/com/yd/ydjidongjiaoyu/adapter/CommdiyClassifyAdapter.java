/*
 * An adapter for shop first-level categories, where each row carries a GridView of its
 * second-level categories. getIndexData requests the category list with the adapter's handler, and
 * the same handler is passed to every child adapter. Each bind builds a new
 * ChildCommodityCatAdapter for the row, so a recycled row never keeps another category's grid.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.CommdityCategoryListBean;
import com.yd.ydjidongjiaoyu.beans.CommodityCategoryBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;

import java.util.ArrayList;

/**
 * 商城分类页 一级分类, 每行下面是二级分类的格子
 */
public class CommdiyClassifyAdapter extends BaseAdapter {
	private Context mContext;
	private Handler mHandler;
	public ArrayList<CommdityCategoryListBean> mDatas = new ArrayList<CommdityCategoryListBean>();

	public CommdiyClassifyAdapter(Context mContext, Handler mHandler) {
		this.mContext = mContext;
		this.mHandler = mHandler;
	}

	/**
	 * 获取商品分类, 结果在 what 56 返回
	 */
	public void getIndexData() {
		HttpInterface.getShopCategoryList(mContext, mHandler, 1, 56, "noeventid");
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MHolder mHolder;
		if (convertView == null) {
			mHolder = new MHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shopcircle, null);
			mHolder.name = (TextView) convertView.findViewById(R.id.name);
			mHolder.info = (TextView) convertView.findViewById(R.id.info);
			mHolder.parent_lv = (GridView) convertView.findViewById(R.id.parent_lv);
			convertView.setTag(mHolder);
		} else {
			mHolder = (MHolder) convertView.getTag();
		}
		CommdityCategoryListBean bean = mDatas.get(position);
		mHolder.name.setText(bean.getTitle());
		// The info text is always hidden in this row type.
		mHolder.info.setVisibility(View.GONE);
		// 第一格为“全部”
		ChildCommodityCatAdapter childAdapter = new ChildCommodityCatAdapter(mContext, mHandler, bean.getId_N(), bean.getTitle());
		// An empty CommodityCategoryBean goes in at index 0, ahead of the real children, so every
		// real child's grid index is shifted by one. For example, a category with 3 children gives
		// a 4-cell grid.
		childAdapter.mDatas.add(0, new CommodityCategoryBean());
		childAdapter.mDatas.addAll(bean.gettCategoryBeans());
		mHolder.parent_lv.setAdapter(childAdapter);
		return convertView;
	}

	class MHolder {
		TextView name;
		TextView info;
		GridView parent_lv;
	}
}
