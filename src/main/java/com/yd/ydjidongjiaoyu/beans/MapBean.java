/*
 * Serializable map entry with a title, phone, address, memo and creation date, plus two
 * coordinate-related lists. Most of its text fields have setters, so instances can be filled in
 * code as well as read.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class MapBean implements Serializable {

	/**
	 * Holds LatiLongtiBean items. It starts empty, and its setter stores the caller's list.
	 */
	private ArrayList<LatiLongtiBean> latiLongtiBeans = new ArrayList<LatiLongtiBean>();
	private String title;
	private String phone;
	private String createdate_D;
	private String address;
	private String memo;
	/**
	 * Distinct from latiLongtiBeans above despite the similar name. It holds LifeMapDetail items
	 * and is only assigned through setLatiLongtiBean in this class.
	 */
	private ArrayList<LifeMapDetail> latiLongtiBean = new ArrayList<LifeMapDetail>();

	public ArrayList<LatiLongtiBean> getLatiLongtiBeans() {
		return latiLongtiBeans;
	}
	public void setLatiLongtiBeans(ArrayList<LatiLongtiBean> latiLongtiBeans) {
		this.latiLongtiBeans = latiLongtiBeans;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getCreatedate_D() {
		return createdate_D;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setLatiLongtiBean(ArrayList<LifeMapDetail> latiLongtiBean) {
		this.latiLongtiBean = latiLongtiBean;
	}
}
