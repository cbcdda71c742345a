/*
 * Holds an id_N and a title as strings; it does not implement Serializable, unlike NewsDetailBean.
 */
package com.yd.ydjidongjiaoyu.beans;

/**
 * 新闻一级
 */
public class NewsCateLongBean {
	
	private String id_N;
	private String title;
	
	public String getId_N() {
		return id_N;
	}
	public void setId_N(String id_N) {
		this.id_N = id_N;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
