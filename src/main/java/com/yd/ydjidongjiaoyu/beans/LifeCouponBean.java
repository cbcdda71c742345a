/*
 * Serializable, read-only coupon record: status, title, start and end times, count, content and
 * coupon id. All are strings with getters only.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class LifeCouponBean implements Serializable {

	private String state;
	private String title;
	private String starttime;
	private String endtime;
	private String num;
	private String content;
	private String couponid;

	public String getState() {
		return state;
	}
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
	public String getContent() {
		return content;
	}
	public String getCouponid() {
		return couponid;
	}
}
