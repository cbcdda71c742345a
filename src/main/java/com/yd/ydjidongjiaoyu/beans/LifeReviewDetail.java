/*
 * Serializable review entry with an author, a date string and content. It also carries a mutable
 * clicked flag.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class LifeReviewDetail implements Serializable {

	private String username;
	private String createdate_D;
	private String content;
	/**
	 * The only mutable field. It defaults to false and is changed only through setClicked.
	 */
	private boolean isClicked;

	public String getUsername() {
		return username;
	}
	public String getCreatedate_D() {
		return createdate_D;
	}
	public String getContent() {
		return content;
	}
	public boolean isClicked() {
		return isClicked;
	}
	public void setClicked(boolean isClicked) {
		this.isClicked = isClicked;
	}
}
