/*
 * Holds one category with id_N, bid_N, id, title and eventid_N as Strings, a list of
 * LifeCatDetailBean entries that starts empty, and an isChecked flag that starts false.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class LifeCatBean implements Serializable {
	
	private String id_N;
	private String bid_N;
	private String title;
	/**
	 * A separate field from id_N with its own getId and setId; setting one does not change the
	 * other.
	 */
	private String id;
	private String eventid_N;
	private ArrayList<LifeCatDetailBean> catBean = new ArrayList<LifeCatDetailBean>();
	/**
	 * Read through isChecked() and written through setChecked(boolean), following the usual
	 * boolean accessor naming.
	 */
	private boolean isChecked = false;
	
	public String getId_N() {
		return id_N;
	}
	public void setId_N(String id_N) {
		this.id_N = id_N;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public String getEventid_N() {
		return eventid_N;
	}
	public void setEventid_N(String eventid_N) {
		this.eventid_N = eventid_N;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBid_N() {
		return bid_N;
	}
	public void setBid_N(String bid_N) {
		this.bid_N = bid_N;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public ArrayList<LifeCatDetailBean> getCatBean() {
		return catBean;
	}
	public void setCatBean(ArrayList<LifeCatDetailBean> catBean) {
		this.catBean = catBean;
	}
	
}
