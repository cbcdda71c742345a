/*
 * Serializable, read-only album detail record holding id_N, bid_N and a title, exposed through
 * getters only.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class AlbumDetailBean implements Serializable {

	private String id_N;
	private String title;
	private String bid_N;

	public String getId_N() {
		return id_N;
	}
	public String getTitle() {
		return title;
	}
	public String getBid_N() {
		return bid_N;
	}
}
