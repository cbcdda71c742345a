/*
 * Holds num and stock as read-only text, so parse them before comparing their values.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class ShopgroupBean implements Serializable {

	private String num;
	private String stock;

	public String getNum() {
		return num;
	}
	public String getStock() {
		return stock;
	}
}
