/*
 * Shows shop brands as the group rows of an expandable list with no children and highlights the
 * selected brand. Tapping a brand makes it the single selected entry and redraws the list. It also
 * empties the linked CommodityAdapter, shows progress and resets the owning CommodityActivity's
 * brand, class and page fields. Two methods pass brand and category requests to HttpInterface with
 * the caller's handler.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.CommodityActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.ShopBrandBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class BrandListAdapter extends BaseExpandableListAdapter {

	public ArrayList<ShopBrandBean> brandDatas = new ArrayList<ShopBrandBean>();

	CommodityActivity mContext;

	public BrandListAdapter(Context c, CommodityAdapter adapter) {
		// The context is cast to CommodityActivity, so any other Context type throws
		// ClassCastException here.
		mContext = (CommodityActivity) c;
		this.commodityAdapter = adapter;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	CommodityAdapter commodityAdapter;

	/**
	 * Both request methods hand the handler and event id to HttpInterface with fixed arguments;
	 * the adapter itself does not read any response.
	 */
	public void getCommodityCategoryList(Handler mHandler, String eventid) {
		HttpInterface.getShopCategoryList(mContext, mHandler, 1, 1, eventid);
	}

	public void getShopBrandList(Handler mHandler, String eventid) {
		HttpInterface.getShopBrand(mContext, mHandler, 1, 58, eventid);
	}

	public void getCommodity() {

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return null;
	}

	/**
	 * Every group has zero children, so groups have nothing to expand into.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return brandDatas.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return brandDatas.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are the positions themselves.
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {

		// A fresh view is inflated on every call, and convertView is not reused.
		final View itemView = LayoutInflater.from(mContext).inflate(R.layout.vertical_item, null);
		TextView tv = (TextView) itemView.findViewById(R.id.name);

		tv.setText(brandDatas.get(groupPosition).getBrandname());
		// The selected brand gets white text on the application's colour string, which
		// Color.parseColor must accept, for example "#RRGGBB". Other brands get dark grey text on
		// light grey.
		if (brandDatas.get(groupPosition).isClicked() == true) {
			tv.setTextColor(Color.parseColor("#ffffff"));
			YidongApplication.App.getColor().substring(YidongApplication.App.getColor().length() - 7, YidongApplication.App.getColor().length());
			tv.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
		} else {
			tv.setTextColor(Color.parseColor("#4a4a4a"));
			tv.setBackgroundColor(Color.parseColor("#d6d9dd"));
		}

		itemView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// The loop clears every brand, the tapped one included, so the check below always
				// finds false and selects it. Tapping an already selected brand therefore leaves
				// it selected.
				for (int i = 0; i < brandDatas.size(); i++) {
					if (brandDatas.get(i).isClicked() == true)
						brandDatas.get(i).setClicked(false);
				}
				if (brandDatas.get(groupPosition).isClicked() == true)
					brandDatas.get(groupPosition).setClicked(false);
				else
					brandDatas.get(groupPosition).setClicked(true);

				// Redraws the brand column with the new highlight, then empties the commodity list
				// so old items disappear.
				notifyDataSetChanged();
				mContext.showProgress();
				commodityAdapter.mDatas.clear();
				commodityAdapter.notifyDataSetChanged();

				// Takes the tapped brand's id, clears the class filter and resets the page to 1 on
				// the activity.
				mContext.brandid = brandDatas.get(groupPosition).getBrandid();
				mContext.classid = "";
				mContext.currentPage = 1;

			}
		});

		return itemView;

	}
}
