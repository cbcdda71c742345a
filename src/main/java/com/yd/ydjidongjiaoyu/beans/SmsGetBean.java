/*
 * Serializable record of one SMS entry: its ids, the recipient's username and mobile number, a
 * status code and a send time. All of them are stored as strings with plain accessors.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class SmsGetBean implements Serializable {
	private String id_N;//0，	编号
	private String sms_id_N;//	指定ID发送
	private String username;//	运营者或接收用户名
	private String mobile;//	接收人手机号
	/**
	 * The status stays a string such as "0", "1" or "2". Compare it with equals, because == on
	 * strings tests identity.
	 */
	private String stauts_no_N;//	状态(0等待发送|1已发送|2已读)
	/**
	 * The send time is plain text, not a date type, so sorting or reformatting it needs parsing
	 * elsewhere.
	 */
	private String createdate_D;//	发送时间

	public String getId_N() {
		return id_N;
	}

	public void setId_N(String id_N) {
		this.id_N = id_N;
	}

	public String getCreatedate_D() {
		return createdate_D;
	}

	public void setCreatedate_D(String createdate_D) {
		this.createdate_D = createdate_D;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getStauts_no_N() {
		return stauts_no_N;
	}

	public void setStauts_no_N(String stauts_no_N) {
		this.stauts_no_N = stauts_no_N;
	}

	public String getSms_id_N() {
		return sms_id_N;
	}

	public void setSms_id_N(String sms_id_N) {
		this.sms_id_N = sms_id_N;
	}
}
