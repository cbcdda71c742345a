/*
 * Serializable, read-only product record. Price and stock are strings, so numeric use needs
 * parsing.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class LifeProductBean implements Serializable {

	private String name;
	private String price;
	private String stock;
	private String imgurl;
	private String productid;

	public String getName() {
		return name;
	}
	public String getPrice() {
		return price;
	}
	public String getStock() {
		return stock;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getProductid() {
		return productid;
	}
}
