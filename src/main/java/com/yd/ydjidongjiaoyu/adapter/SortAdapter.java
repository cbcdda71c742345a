/*
 * Backs a ListView of SortModel rows grouped by their sort letter, and implements SectionIndexer
 * so that a letter maps to the first row carrying it. getView asks getSectionForPosition for the
 * row's letter code, then asks getPositionForSection for the first row with that code. It shows
 * the letter header only when the two positions match. updateListView replaces the whole list and
 * triggers a redraw.
 */
package com.yd.ydjidongjiaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.SortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区 右侧街道列表 (按 A-Z 分组)
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

	private Context mContext;
	/**
	 * Public and swapped out by updateListView; every adapter method reads whatever list this
	 * field points to at call time.
	 */
	public List<SortModel> list = new ArrayList<SortModel>();

	public SortAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * 数据变化时(搜索过滤)更新列表
	 */
	public void updateListView(List<SortModel> list) {
		// Keeps the caller's list itself, not a copy, so later changes the caller makes to it show
		// up on the next redraw.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		SortModel mContent = list.get(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			// Inflated against the parent with attachToRoot false, so the item root's layout
			// parameters apply while the ListView still adds the row itself.
			view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_listview, parent, false);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// 该分组第一次出现的位置显示字母
		int section = getSectionForPosition(position);
		// Example: rows with letters A, B, B give section 66 for rows 1 and 2; the scan returns 1,
		// so only row 1 shows the B header.
		if (position == getPositionForSection(section)) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(mContent.getSortLetters());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		// 第一项“A全部”只显示“全部”
		if (mContent.getName().equals("A全部")) {
			viewHolder.tvTitle.setText("全部");
		} else {
			viewHolder.tvTitle.setText(mContent.getName());
		}
		return view;
	}

	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the character code of the first sort letter without changing its case, so "B"
		// gives 66.
		return list.get(position).getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan from the top, so each call costs up to getCount steps, and getView calls it
		// for every row it binds.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		// No row starts with that letter.
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
