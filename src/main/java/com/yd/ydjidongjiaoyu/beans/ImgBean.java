/*
 * Serializable image record with an image address, a title and two separate identifiers, id and
 * id_N. Unlike most beans here, every field has a setter, so instances can be built and changed in
 * code.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class ImgBean implements Serializable {

	private String imgurl;
	private String id;
	/**
	 * Kept apart from id; setting one leaves the other unchanged.
	 */
	private String id_N;
	private String title;

	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getId_N() {
		return id_N;
	}
	public void setId_N(String id_N) {
		this.id_N = id_N;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
