/*
 * Serializable, read-only link entry made of an image address, a target link and a title.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class LifeLinkBean implements Serializable {

	private String imgurl;
	private String link;
	private String title;

	public String getImgurl() {
		return imgurl;
	}
	public String getLink() {
		return link;
	}
	public String getTitle() {
		return title;
	}
}
