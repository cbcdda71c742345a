/*
 * Serializable, read-only listing record: company name, address, phone, username, creation time, a
 * hit count kept as text, an image address and a link address.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class FenXiaoBeans implements Serializable {

	private String cname;
	private String address;
	private String telno;
	private String username;
	private String createtime;
	private String hits;
	private String imgurl;
	private String fxurl;

	public String getCname() {
		return cname;
	}
	public String getAddress() {
		return address;
	}
	public String getTelno() {
		return telno;
	}
	public String getUsername() {
		return username;
	}
	public String getCreatetime() {
		return createtime;
	}
	public String getHits() {
		return hits;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getFxurl() {
		return fxurl;
	}
}
