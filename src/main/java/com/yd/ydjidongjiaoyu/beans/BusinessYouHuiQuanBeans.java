/*
 * Serializable, read-only coupon record with a title, a start time and an end time, a count and an
 * id. It keeps two separate status strings, state and couponstate, which are read independently.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class BusinessYouHuiQuanBeans implements Serializable {

	private String title;
	private String starttime;
	private String endtime;
	private String num;
	private String state;
	private String couponstate;
	private String couponid;

	public String getTitle() {
		return title;
	}
	public String getStarttime() {
		return starttime;
	}
	public String getEndtime() {
		return endtime;
	}
	public String getNum() {
		return num;
	}
	public String getState() {
		return state;
	}
	public String getCouponstate() {
		return couponstate;
	}
	public String getCouponid() {
		return couponid;
	}
}
