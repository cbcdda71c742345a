/*
 * A single page made of a title and its body text, both read-only.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class OnePagerBean implements Serializable {

	private String title;
	private String content;

	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
}
