/*
 * Orders SortModel items by their sort-letter string and forces "#" after every other value.
 */
package com.yd.ydjidongjiaoyu.model;

import java.util.Comparator;

import com.yd.ydjidongjiaoyu.activity.SortModel;

/**
 * 按首字母排序,"#"排在最后
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		if (o1.getSortLetters().equals("#") && !o2.getSortLetters().equals("#")) {
			return 1;
		}
		if (o2.getSortLetters().equals("#") && !o1.getSortLetters().equals("#")) {
			return -1;
		}
		// Two "#" entries reach this line and compare as equal. All other pairs use ordinary
		// string order.
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
