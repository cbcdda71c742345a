/*
 * Serializable, read-only business card: contact number, company and person names, address, postal
 * code, fax, text content and an image. Only the coordinate list can be replaced after creation.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class BusinessCardBean implements Serializable {

	private String telno;
	private String cname;
	private String address;
	/**
	 * Starts as an empty list, so the getter returns non-null unless the setter is given null. The
	 * setter keeps the caller's list rather than copying it.
	 */
	private ArrayList<LatiLongtiBean> latiLongtiBeans = new ArrayList<LatiLongtiBean>();
	private String content;
	private String truename;
	private String postno;
	private String fax;
	private String img;

	public String getTelno() {
		return telno;
	}
	public String getCname() {
		return cname;
	}
	public String getAddress() {
		return address;
	}
	public ArrayList<LatiLongtiBean> getLatiLongtiBeans() {
		return latiLongtiBeans;
	}
	public void setLatiLongtiBeans(ArrayList<LatiLongtiBean> latiLongtiBeans) {
		this.latiLongtiBeans = latiLongtiBeans;
	}
	public String getContent() {
		return content;
	}
	public String getTruename() {
		return truename;
	}
	public String getPostno() {
		return postno;
	}
	public String getFax() {
		return fax;
	}
	public String getImg() {
		return img;
	}
}
