/*
 * Holds one group with id, title and eventid_N as Strings, a list of GroupListBean children that
 * starts empty, and an isClicked flag that starts false.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupBean implements Serializable {
	
	private String id_N; //Bid  
	private String title;  //栏目名称
	private String eventid_N; //标记新闻  
	/**
	 * getGroupListBean returns this same list, so callers can add children in place;
	 * setGroupListBean replaces it with the caller's list by reference.
	 */
	private ArrayList<GroupListBean> groupListBean = new ArrayList<GroupListBean>();
	private boolean isClicked = false;
	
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
	public String getEventid_N() {
		return eventid_N;
	}
	public void setEventid_N(String eventid_N) {
		this.eventid_N = eventid_N;
	}
	public ArrayList<GroupListBean> getGroupListBean() {
		return groupListBean;
	}
	public void setGroupListBean(ArrayList<GroupListBean> groupListBean) {
		this.groupListBean = groupListBean;
	}
	public boolean isClicked() {
		return isClicked;
	}
	public void setClicked(boolean isClicked) {
		this.isClicked = isClicked;
	}
}
