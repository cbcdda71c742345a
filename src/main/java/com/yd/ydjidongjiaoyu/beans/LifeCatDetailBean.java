/*
 * Serializable category detail holding a class id, a title and two identifiers: id_N as a string
 * and id as an int.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class LifeCatDetailBean implements Serializable {

	private String classid;
	private String title;
	private String id_N;
	/**
	 * An int that defaults to 0 and can be written through setId; it is separate from the string
	 * id_N.
	 */
	private int id;

	public String getClassid() {
		return classid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getId_N() {
		return id_N;
	}
	public void setId_N(String id_N) {
		this.id_N = id_N;
	}
	public void setId(int id) {
		this.id = id;
	}
}
