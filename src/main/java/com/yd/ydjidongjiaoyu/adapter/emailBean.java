/*
 * Serializable holder for one contact entry, whose single field carries comma-separated values.
 */
package com.yd.ydjidongjiaoyu.adapter;

import java.io.Serializable;

/**
 * 广告联系项（JSON "note"）：item_name 为逗号分隔的值
 */
public class emailBean implements Serializable {

	private String item_name;

	public String getItem_name() {
		return item_name;
	}
}
