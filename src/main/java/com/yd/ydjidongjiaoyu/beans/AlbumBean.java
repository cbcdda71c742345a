/*
 * Serializable, read-only album entry holding a title, an image address, a link address and two
 * identifiers, id_N and bid_N. It has no setters, so the fields are filled only from outside
 * normal construction.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class AlbumBean implements Serializable {

	private String title;
	private String imgurl;
	private String id_N;
	private String fromurl;
	private String bid_N;

	public String getTitle() {
		return title;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getId_N() {
		return id_N;
	}
	public String getFromurl() {
		return fromurl;
	}
	public String getBid_N() {
		return bid_N;
	}
}
