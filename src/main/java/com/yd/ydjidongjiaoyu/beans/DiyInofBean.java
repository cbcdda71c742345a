/*
 * Holds three Strings, url, formname and bid, with plain accessors and no logic.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class DiyInofBean implements Serializable {
	
	private String url;
	private String formname;
	/**
	 * Named bid, not bid_N as in the other beans, so code that copies values between them must map
	 * the name by hand.
	 */
	private String bid;
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getFormname() {
		return formname;
	}
	public void setFormname(String formname) {
		this.formname = formname;
	}
	public String getBid() {
		return bid;
	}
	public void setBid(String bid) {
		this.bid = bid;
	}

}
