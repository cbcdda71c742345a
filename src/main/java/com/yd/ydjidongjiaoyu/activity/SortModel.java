/*
 * Plain holder for one entry of an A-Z list: a display name, its sort letters and an app status
 * string. All three are null until set.
 */
package com.yd.ydjidongjiaoyu.activity;

/**
 * A-Z列表的一项:名称、首字母、状态
 */
public class SortModel {

	private String name;
	private String sortLetters;
	private String appstatus;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getAppstatus() {
		return appstatus;
	}

	public void setAppstatus(String appstatus) {
		this.appstatus = appstatus;
	}
}
