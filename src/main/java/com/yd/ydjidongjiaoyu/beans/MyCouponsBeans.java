/*
 * Holds one coupon record as ten read-only text fields. No field has an initializer, so each
 * getter returns null until a value is assigned.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class MyCouponsBeans implements Serializable {

	private String couponstate;
	private String status;
	private String cid;
	private String orderno;
	private String title;
	/**
	 * The amount is stored as text, not as a number, so parse it before doing any arithmetic.
	 */
	private String money;
	private String coupinid;
	private String starttime;
	private String endtime;
	private String content;

	public String getCouponstate() {
		return couponstate;
	}
	public String getStatus() {
		return status;
	}
	public String getCid() {
		return cid;
	}
	public String getOrderno() {
		return orderno;
	}
	public String getTitle() {
		return title;
	}
	public String getMoney() {
		return money;
	}
	public String getCoupinid() {
		return coupinid;
	}
	public String getStarttime() {
		return starttime;
	}
	public String getEndtime() {
		return endtime;
	}
	public String getContent() {
		return content;
	}
}
