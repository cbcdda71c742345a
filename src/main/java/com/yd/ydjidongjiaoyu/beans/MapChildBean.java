/*
 * Serializable item_id and item_name pair for a coordinate entry, read through getters only.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

/**
 * 商家坐标项（JSON "map"：item_id 0 为经度，1 为纬度）
 */
public class MapChildBean implements Serializable {

	private String item_id;
	private String item_name;

	public String getItem_id() {
		return item_id;
	}
	public String getItem_name() {
		return item_name;
	}
}
