/*
 * One option made of shop_id, shop_name, shop_price, shop_num and stock, all read-only. Price,
 * count and stock are strings, so any numeric check needs parsing first.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class SpecBean implements Serializable {

	private String shop_id;
	private String shop_name;
	private String shop_price;
	private String shop_num;
	private String stock;

	public String getShop_id() {
		return shop_id;
	}
	public String getShop_name() {
		return shop_name;
	}
	public String getShop_price() {
		return shop_price;
	}
	public String getShop_num() {
		return shop_num;
	}
	public String getStock() {
		return stock;
	}
}
