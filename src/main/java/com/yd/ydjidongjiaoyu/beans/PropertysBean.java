/*
 * A title and a value, both stored as read-only text.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class PropertysBean implements Serializable {

	private String title;
	private String value;

	public String getTitle() {
		return title;
	}
	public String getValue() {
		return value;
	}
}
