/*
 * Serializable id and name pair, both kept as strings and read through getters only.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class LatiLongtiBean implements Serializable {

	private String item_id;
	private String item_name;

	public String getItem_id() {
		return item_id;
	}
	public String getItem_name() {
		return item_name;
	}
}
