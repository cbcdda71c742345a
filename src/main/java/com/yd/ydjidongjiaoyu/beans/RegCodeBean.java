/*
 * Carries a phone number and a VCode value, both stored as read-only text.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class RegCodeBean implements Serializable {

	private String phone;
	private String VCode;

	public String getPhone() {
		return phone;
	}
	public String getVCode() {
		return VCode;
	}
}
