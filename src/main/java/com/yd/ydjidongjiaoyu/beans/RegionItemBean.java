/*
 * Holds one region entry's id_N, title and cha with a private isChecked flag that starts false and
 * changes only through setChecked, which isChecked() reports.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class RegionItemBean implements Serializable {
	
	private String id_N;
	private String title;
	private String cha;
	private boolean isChecked = false;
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
	public String getCha() {
		return cha;
	}
	public void setCha(String cha) {
		this.cha = cha;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
	
}
