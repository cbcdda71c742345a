/*
 * A message row with sign, creation date and text, all read-only. Unlike SmsBean, it has no id.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class SmsListBean implements Serializable {

	private String sign;
	private String createdate_D;
	private String message;

	public String getSign() {
		return sign;
	}
	public String getCreatedate_D() {
		return createdate_D;
	}
	public String getMessage() {
		return message;
	}
}
