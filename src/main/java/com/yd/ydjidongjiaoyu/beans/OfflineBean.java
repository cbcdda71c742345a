/*
 * Groups Point, Count and Totalpoint strings with a list of MyOfflineBeans entries; the list
 * starts empty and Count is stored separately, so nothing here keeps it equal to the list's size.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.util.ArrayList;

public class OfflineBean {

	private String Point;
	private String Count;
	private String Totalpoint;
	private ArrayList<MyOfflineBeans> offlineBean = new ArrayList<MyOfflineBeans>();
	
	public String getPoint() {
		return Point;
	}
	public void setPoint(String point) {
		Point = point;
	}
	public String getCount() {
		return Count;
	}
	public void setCount(String count) {
		Count = count;
	}
	public String getTotalpoint() {
		return Totalpoint;
	}
	public void setTotalpoint(String totalpoint) {
		Totalpoint = totalpoint;
	}
	public ArrayList<MyOfflineBeans> getOfflineBean() {
		return offlineBean;
	}
	public void setOfflineBean(ArrayList<MyOfflineBeans> offlineBean) {
		this.offlineBean = offlineBean;
	}
}
