/*
 * Serializable, read-only record of an advertisement: its image address, target link and title. It
 * has getters only.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class AdGetBean implements Serializable {

	private String imgurl;
	private String fromurl;
	private String title;

	public String getImgurl() {
		return imgurl;
	}
	public String getFromurl() {
		return fromurl;
	}
	public String getTitle() {
		return title;
	}
}
