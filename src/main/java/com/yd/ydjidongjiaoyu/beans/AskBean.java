/*
 * Serializable, read-only record for a question item: its address, its title and its creation date
 * kept as text.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class AskBean implements Serializable {

	private String url;
	private String title;
	private String createdate;

	public String getUrl() {
		return url;
	}
	public String getTitle() {
		return title;
	}
	public String getCreatedate() {
		return createdate;
	}
}
