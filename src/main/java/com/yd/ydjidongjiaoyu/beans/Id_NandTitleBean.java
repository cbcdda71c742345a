/*
 * Holds only an id_N and a title, both Strings, with plain getters and setters and no other state.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

/**
 * 页面公共使用
 */
public class Id_NandTitleBean implements Serializable {
	
	private String id_N;
	private String title;
	
	public String getId_N() {
		return id_N;
	}
	public void setId_N(String id_N) {
		this.id_N = id_N;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	

}
