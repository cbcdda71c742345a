/*
 * Serializable wrapper around a single note string, read through its getter.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class DiyBean implements Serializable {

	private String note;

	public String getNote() {
		return note;
	}
}
