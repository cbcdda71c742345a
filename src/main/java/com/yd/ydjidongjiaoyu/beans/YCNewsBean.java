/*
 * A news article with image, title, summary, full content, creation date and id. All fields are
 * read-only text and stay null until assigned.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class YCNewsBean implements Serializable {

	private String imgurl;
	private String title;
	private String summary;
	private String content;
	private String createdate_D;
	private String id_N;

	public String getImgurl() {
		return imgurl;
	}
	public String getTitle() {
		return title;
	}
	public String getSummary() {
		return summary;
	}
	public String getContent() {
		return content;
	}
	public String getCreatedate_D() {
		return createdate_D;
	}
	public String getId_N() {
		return id_N;
	}
}
