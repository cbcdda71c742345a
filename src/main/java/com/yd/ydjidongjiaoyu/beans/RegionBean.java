/*
 * Holds one region with its id_N, title, cha and a list of RegionItemBean children, plus a click
 * flag that starts false.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class RegionBean implements Serializable {
	
	private String id_N;
	private String title;
	private String cha;
	/**
	 * isClicked is public, so code may set it directly or through setClicked; both change the same
	 * field, which the isClicked() method then returns.
	 */
	public boolean isClicked = false;

	private ArrayList<RegionItemBean> itemList = new ArrayList<RegionItemBean>();
	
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
	public String getCha() {
		return cha;
	}
	public void setCha(String cha) {
		this.cha = cha;
	}
	public ArrayList<RegionItemBean> getItemList() {
		return itemList;
	}
	public void setItemList(ArrayList<RegionItemBean> itemList) {
		this.itemList = itemList;
	}
	public boolean isClicked() {
		return isClicked;
	}
	public void setClicked(boolean isClicked) {
		this.isClicked = isClicked;
	}
	
}
