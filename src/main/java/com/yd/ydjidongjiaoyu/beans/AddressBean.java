/*
 * A Serializable pair of strings, an Ad text and its AdUrl, read and written through getters and
 * setters.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class AddressBean implements Serializable  {
	private String Ad, AdUrl;

	public String getAd() {
		return Ad;
	}

	public void setAd(String ad) {
		Ad = ad;
	}

	public String getAdUrl() {
		return AdUrl;
	}

	public void setAdUrl(String adUrl) {
		AdUrl = adUrl;
	}
}
