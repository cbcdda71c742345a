/*
 * Lists regions as lettered sections. A region with a non-empty getLitter is drawn as a header
 * showing that letter; any other region is drawn as a plain row with its region name. lTter
 * collects header entries together with their list positions, so getPositionSection can map a
 * letter to the position of its header. The SectionIndexer methods instead work on the first
 * character of each item's getCha string. setListViewHeight measures every row so the list can be
 * sized to show all rows at once.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.beans.ApiRegionBeans;

import java.util.ArrayList;

public class SortListViewAdapter extends BaseAdapter implements SectionIndexer {
	 private Context mContext;
	 /**
	  * Header entries, each with its position set; filled by the two-argument constructor and
	  * again by getView whenever a header row is bound, so one entry may appear several times.
	  */
	 private ArrayList<ApiRegionBeans> lTter=new ArrayList<ApiRegionBeans>();
	public ArrayList<ApiRegionBeans> getlTter() {
		return lTter;
	}

	public void setlTter(ArrayList<ApiRegionBeans> lTter) {
		this.lTter = lTter;
	}

	private ArrayList<ApiRegionBeans> mDatas = new ArrayList<ApiRegionBeans>();

	public ArrayList<ApiRegionBeans> getmDatas() {
		return mDatas;
	}

	public void setmDatas(ArrayList<ApiRegionBeans> mDatas) {
		this.mDatas = mDatas;
	}

	/**
	 * Replaces the rows and redraws; lTter is not rebuilt here, and header positions are refreshed
	 * only as getView binds each header.
	 */
	public void updateListView(ArrayList<ApiRegionBeans> mDatas) {
		this.mDatas = mDatas;
		notifyDataSetChanged();
	}

	public SortListViewAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public SortListViewAdapter(Context mContext, ArrayList<ApiRegionBeans> datas) {
		this.mContext = mContext;
		this.mDatas = datas;
		Log.w("regionmDatas", mDatas.size() + "");
		// One pass that records each header's index on the bean before collecting it, so later
		// lookups need no scan of the full list.
		for (int i = 0; i < datas.size(); i++) {
			ApiRegionBeans region = datas.get(i);
			if (region.getLitter() != null && region.getLitter().length() > 0) {
				region.setPosition(i);
				this.lTter.add(region);
			}
		}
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
	public View getView(final int position, View view, ViewGroup arg2) {
		final ApiRegionBeans mContent = mDatas.get(position);
		ViewHolder viewHolder = null;
		if (view == null || view.getTag() == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_listview, arg2, false);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// Header row: stores the current position on the bean, shows the letter and hides the
		// title.
		if (mContent.getLitter() != null && mContent.getLitter().length() > 0) {
			mContent.setPosition(position);
			this.lTter.add(mContent);
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(mContent.getLitter());
			viewHolder.tvTitle.setVisibility(View.GONE);
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
			viewHolder.tvTitle.setText(mContent.getRegion());
			viewHolder.tvTitle.setVisibility(View.VISIBLE);
		}

		Log.w("position", position + "");
		return view;
	}

	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the character code of the first character of getCha as is, with no upper-casing:
		// "beijing" gives 98 ('b'). An empty getCha throws.
		return mDatas.get(position).getCha().charAt(0);
	}

	/**
	 * Linear scan that upper-cases each first character and returns the first index where it
	 * equals sectionIndex. For example, 66 ('B') matches "beijing"; -1 means no match.
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = mDatas.get(i).getCha();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Returns the position of the first collected header whose letter equals str; with no match it
	 * returns 0, the first row.
	 */
	public int getPositionSection(String str) {
		for (int i = 0; i < lTter.size(); i++) {
			ApiRegionBeans region = lTter.get(i);
			if (region.getLitter().equals(str)) {
				Log.w("section", lTter.get(i).getLitter() + "按下" + str);
				return region.getPosition();

			}
		}

		return 0;
	}

	/**
	 * Trims, then upper-cases the first character: "a" gives "A", and "3x" gives "#". A string
	 * that is empty after trimming throws.
	 */
	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	private int totalHeight = 0;

	private void getAdapterHeight(View listitem) {

		// UNSPECIFIED specs let each row report its natural height, unbounded by the parent.
		listitem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		totalHeight += listitem.getMeasuredHeight();
		Log.w("totalHeight", totalHeight + "");
	}

	/**
	 * Calls getView with no recycled view, so every row is freshly inflated, and each header row
	 * is added to lTter again. For example, three 40 px rows with a 1 px divider give 40*3 + 1*2 =
	 * 122.
	 */
	public void setListViewHeight(ListView listView) {
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		totalHeight = 0;
		for (int i = 0; i < getCount(); i++) {
			getAdapterHeight(getView(i, null, listView));
		}
		params.height = totalHeight + listView.getDividerHeight() * (mDatas.size() - 1);
		// params.height最后得到整个ListView完整显示需要的高度
		Log.w("params.height", params.height + "");
		listView.setLayoutParams(params);
	}
}
