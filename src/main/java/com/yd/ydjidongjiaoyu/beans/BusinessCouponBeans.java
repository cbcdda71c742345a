/*
 * Carries one enrollment activity as plain strings, Serializable so it can travel as an Intent
 * extra into the edit form, which reads it only through these getters.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class BusinessCouponBeans implements Serializable {

	private String picurl;
	private String title;
	private String begintime;
	private String endtime;
	private String num;
	private String activeid;
	private String telno;
	private String content;
	/**
	 * The form treats "0" as off and any other value as on.
	 */
	private String state;

	public String getPicurl() {
		return picurl;
	}
	public String getTitle() {
		return title;
	}
	public String getBegintime() {
		return begintime;
	}
	public String getEndtime() {
		return endtime;
	}
	public String getNum() {
		return num;
	}
	public String getActiveid() {
		return activeid;
	}
	public String getTelno() {
		return telno;
	}
	public String getContent() {
		return content;
	}
	public String getState() {
		return state;
	}
}
