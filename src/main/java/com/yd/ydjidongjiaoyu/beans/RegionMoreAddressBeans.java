/*
 * Pairs a region name with the public list diqu. The list starts empty, and callers add to it
 * directly because no accessor exists for it.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 地区（一级）及其下的商圈/地点（JSON "zone" 由调用方填入 diqu）
 */
public class RegionMoreAddressBeans implements Serializable {

	private String region;
	public ArrayList<String> diqu = new ArrayList<String>();

	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
}
