/*
 * Groups a sortname and sortid_N with a list of ServiceInfoBean entries that starts empty;
 * getServiceInfo hands out that list itself, and setServiceInfo replaces it as given, null
 * included.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceIndexBean implements Serializable {
	
	private String sortname;
	private String sortid_N;
	private ArrayList<ServiceInfoBean> serviceInfo = new ArrayList<ServiceInfoBean>();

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
	public ArrayList<ServiceInfoBean> getServiceInfo() {
		return serviceInfo;
	}
	public void setServiceInfo(ArrayList<ServiceInfoBean> serviceInfo) {
		this.serviceInfo = serviceInfo;
	}
	
	
	
}
