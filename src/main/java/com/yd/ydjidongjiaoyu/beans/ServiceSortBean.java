/*
 * Serializable holder for one top-level service category. It carries the category's name and id,
 * the list of ServiceInfoBean groups beneath it, and a clicked flag kept alongside that data.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 服务大类
 * 
 *
 */
public class ServiceSortBean implements Serializable{
	private String sortname;
	private String sortid_N;
	/**
	 * Created empty for each instance, and getService returns this same list, so callers that add
	 * to it change the bean directly.
	 */
	private ArrayList<ServiceInfoBean> service = new ArrayList<ServiceInfoBean>();
	/**
	 * Defaults to false. The accessors use the boolean naming style, isClicked and setClicked,
	 * which bean-style tools read as a property named clicked.
	 */
	private boolean isClicked = false;
	public String getSortname() {
		return sortname;
	}
	public void setSortname(String sortname) {
		this.sortname = sortname;
	}
	public String getSortid_N() {
		return sortid_N;
	}
	public void setSortid_N(String sortid_N) {
		this.sortid_N = sortid_N;
	}
	public ArrayList<ServiceInfoBean> getService() {
		return service;
	}
	public void setService(ArrayList<ServiceInfoBean> service) {
		this.service = service;
	}
	public boolean isClicked() {
		return isClicked;
	}
	public void setClicked(boolean isClicked) {
		this.isClicked = isClicked;
	}
}
