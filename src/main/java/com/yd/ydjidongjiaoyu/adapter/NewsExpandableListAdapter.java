/*
 * Shows top-level news categories as a column of group rows and drives NewsCatListAdapter.
 * Choosing a group makes it the only selected one and refills the sub-category list with a "全部"
 * entry followed by that group's children. The clicked flag on each NewsCatBean is the shared
 * selection state. getGroupView reads that flag to pick highlight colours and, for the first
 * group, to refill the sub-list while drawing.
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
import com.yd.ydjidongjiaoyu.beans.NewsCatBean;
import com.yd.ydjidongjiaoyu.beans.NewsCateLongBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class NewsExpandableListAdapter extends BaseExpandableListAdapter {

	public ArrayList<NewsCatBean> mDatas = new ArrayList<NewsCatBean>();

	private Context mContext;
	/**
	 * The sub-category adapter this class fills. It must be the same instance the screen displays,
	 * or refills go unseen.
	 */
	private NewsCatListAdapter mAdapter;

	public NewsExpandableListAdapter(Context mContext, NewsCatListAdapter mAdapter) {
		super();
		this.mContext = mContext;
		this.mAdapter = mAdapter;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mDatas.get(groupPosition).getmBeans().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mDatas.get(groupPosition).getmBeans().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mDatas.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mDatas.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		View itemView = null;
		// A new row is inflated on every call and convertView is not used, so colours and the
		// listener are always set on a fresh view.
		itemView = LayoutInflater.from(mContext).inflate(R.layout.vertical_item, null);

		TextView tv = ((TextView) itemView.findViewById(R.id.name));
		tv.setText(mDatas.get(groupPosition).getTitle());

		if (mDatas.get(groupPosition).isClicked()) {
			// Color.parseColor needs a string such as "#RRGGBB" and throws
			// IllegalArgumentException on an unparsable app colour.
			tv.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
			tv.setBackgroundColor(Color.parseColor("#f8f8f8"));
		} else {
			tv.setTextColor(Color.parseColor("#4a4a4a"));
			tv.setBackgroundColor(Color.parseColor("#d6d9dd"));
		}

		// When the first group is selected, drawing it refills the sub-list, so the first group's
		// sub-categories appear without a tap. This runs again on every redraw of that row.
		if (groupPosition == 0 && mDatas.get(groupPosition).isClicked()) {
			mAdapter.mDatas.clear();
			NewsCateLongBean beancat = new NewsCateLongBean();
			beancat.setId_N("");
			beancat.setTitle("全部");

			// sorid is set before notifying so that later taps in NewsCatListAdapter send this
			// group's id.
			mAdapter.setSorid(mDatas.get(groupPosition).getId());

			// Inserting at index 0 keeps "全部" ahead of the group's own children.
			mAdapter.mDatas.add(0, beancat);
			mAdapter.mDatas.addAll(mDatas.get(groupPosition).getmBeans());

			mAdapter.notifyDataSetChanged();
		}

		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Clearing every flag first leaves at most one group selected.
				for (int i = 0; i < mDatas.size(); i++) {
					if (mDatas.get(i).isClicked()) {
						mDatas.get(i).setClicked(false);
					}
				}
				// The loop has just cleared this flag, so this always sets it to true. Tapping an
				// already selected group keeps it selected rather than toggling it off.
				if (mDatas.get(groupPosition).isClicked()) {
					mDatas.get(groupPosition).setClicked(false);
				} else {
					mDatas.get(groupPosition).setClicked(true);
				}
				// Redraws the group rows so the highlight colours follow the new flags.
				notifyDataSetChanged();

				mAdapter.mDatas.clear();
				NewsCateLongBean beancat = new NewsCateLongBean();
				beancat.setId_N("0");
				beancat.setTitle("全部");

				mAdapter.setSorid(mDatas.get(groupPosition).getId());

				mAdapter.mDatas.add(0, beancat);
				mAdapter.mDatas.addAll(mDatas.get(groupPosition).getmBeans());

				mAdapter.notifyDataSetChanged();
			}
		});

		return itemView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
