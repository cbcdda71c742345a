/*
 * An entry made of a read-only title and a read-only note, both text.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class QABean implements Serializable {

	private String title;
	private String note;

	public String getTitle() {
		return title;
	}
	public String getNote() {
		return note;
	}
}
