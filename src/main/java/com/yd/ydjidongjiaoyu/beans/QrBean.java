/*
 * Holds two download addresses, one for each platform. They are set once in the constructor, and
 * the class offers no way to change them afterwards.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

/**
 * 二维码下载地址（android / ios）
 */
public class QrBean implements Serializable {

	private String android;
	private String ios;

	public QrBean(String android, String ios) {
		this.android = android;
		this.ios = ios;
	}

	public String getAndroid() {
		return android;
	}
	public String getIos() {
		return ios;
	}
}
