/*
 * An entry with a title, an image address and a link, all read-only text.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class YellowLinkBean implements Serializable {

	private String title;
	private String imgurl;
	private String link;

	public String getTitle() {
		return title;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getLink() {
		return link;
	}
}
