/*
 * One message record with an id, creation date, text and sign. All fields are read-only and stay
 * null until assigned.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class SmsBean implements Serializable {

	private String createdate_D;
	private String message;
	private String sign;
	private String id_N;

	public String getCreatedate_D() {
		return createdate_D;
	}
	public String getMessage() {
		return message;
	}
	public String getSign() {
		return sign;
	}
	public String getId_N() {
		return id_N;
	}
}
