/*
 * Expandable list in which each RegionBean is a city group and its item list holds the districts.
 * Tapping a district unchecks every district in all groups and checks the tapped one. It also
 * records the district's title in areaName and city-district on the application object, then
 * redraws so only that district shows in the highlight colour.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.RegionBean;
import com.yd.ydjidongjiaoyu.beans.RegionItemBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

/**
 * 设置地区 对话框: 城市(组) - 区县(子项), 选中的区县记在 areaName
 */
public class RegionListAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	// 哪个首页打开的 (0 Index, 1 Lindex, 2 Sindex, 3 List, 5 TextIndex, 6 商家/黄页)
	private int flag;
	public ArrayList<RegionBean> regionDatas = new ArrayList<RegionBean>();
	public String areaName;

	public RegionListAdapter(Context context, int flag) {
		this.mContext = context;
		this.flag = flag;
	}

	@Override
	public int getGroupCount() {
		return regionDatas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group's item list must be non-null. An empty list gives a group with no children.
		return regionDatas.get(groupPosition).getItemList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return regionDatas.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return regionDatas.get(groupPosition).getItemList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.vertical_item, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.name);
		name.setText(regionDatas.get(groupPosition).getTitle());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item, null);
		}
		TextView city = (TextView) convertView.findViewById(R.id.city);
		final RegionBean group = regionDatas.get(groupPosition);
		final RegionItemBean item = group.getItemList().get(childPosition);
		city.setText(item.getTitle());
		// The checked district uses #42B0EB and every other district uses #323232. Because this is
		// reset on each bind, recycled rows never keep a stale colour.
		city.setTextColor(Color.parseColor(item.isChecked() ? "#42B0EB" : "#323232"));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 单选
				for (RegionBean r : regionDatas) {
					for (RegionItemBean i : r.getItemList()) {
						i.setChecked(false);
					}
				}
				item.setChecked(true);
				areaName = item.getTitle();
				// The region is saved as the group and child titles joined by a dash, so city A
				// and district B give A-B.
				YidongApplication.App.setRegion(group.getTitle() + "-" + item.getTitle());
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
