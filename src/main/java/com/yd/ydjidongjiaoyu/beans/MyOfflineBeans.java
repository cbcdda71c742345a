/*
 * Carries three string values, phone, createdate_D and point_N, for one entry; the date and number
 * arrive as unparsed text, so any formatting or arithmetic is the caller's job.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class MyOfflineBeans implements Serializable {
	
	private String phone;
	private String createdate_D;
	private String point_N;
	
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getCreatedate_D() {
		return createdate_D;
	}
	public void setCreatedate_D(String createdate_D) {
		this.createdate_D = createdate_D;
	}
	public String getPoint_N() {
		return point_N;
	}
	public void setPoint_N(String point_N) {
		this.point_N = point_N;
	}
}
