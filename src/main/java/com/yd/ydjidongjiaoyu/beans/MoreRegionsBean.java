/*
 * Pairs one WORD string with a list of ApiRegionBeans that starts empty; the getter hands out the
 * stored list itself and the setter replaces it as given.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class MoreRegionsBean implements Serializable {
	
	private String WORD;
	private ArrayList<ApiRegionBeans> mArages = new ArrayList<ApiRegionBeans>();
	public String getWORD() {
		return WORD;
	}
	public void setWORD(String wORD) {
		WORD = wORD;
	}
	public ArrayList<ApiRegionBeans> getmArages() {
		return mArages;
	}
	public void setmArages(ArrayList<ApiRegionBeans> mArages) {
		this.mArages = mArages;
	}

}
