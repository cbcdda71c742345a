/*
 * Pairs a region id and name with a checked flag that starts false, so a list of these beans can
 * mark which entries are chosen.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class DiQuBean implements Serializable {
	
	private String id_N;
	private String diqu;
	private boolean checked = false;
	
	public String getId_N() {
		return id_N;
	}
	public void setId_N(String id_N) {
		this.id_N = id_N;
	}
	public String getDiqu() {
		return diqu;
	}
	public void setDiqu(String diqu) {
		this.diqu = diqu;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	

}
