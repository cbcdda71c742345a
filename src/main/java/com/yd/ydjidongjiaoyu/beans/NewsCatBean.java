/*
 * Represents a news category: an id and a title, the list of entries under it, and a clicked flag
 * that tracks selection state.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsCatBean implements Serializable {

	private String id;
	private String title;
	/**
	 * Starts as an empty list, so getmBeans returns null only after setmBeans has been given null.
	 * setmBeans replaces the reference and does not copy the entries.
	 */
	private ArrayList<NewsCateLongBean> mBeans = new ArrayList<NewsCateLongBean>();
	private boolean isClicked;

	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public ArrayList<NewsCateLongBean> getmBeans() {
		return mBeans;
	}
	public void setmBeans(ArrayList<NewsCateLongBean> mBeans) {
		this.mBeans = mBeans;
	}
	public boolean isClicked() {
		return isClicked;
	}
	public void setClicked(boolean isClicked) {
		this.isClicked = isClicked;
	}
}
