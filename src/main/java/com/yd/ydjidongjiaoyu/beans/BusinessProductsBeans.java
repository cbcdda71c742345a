/*
 * Serializable, read-only product record. Price and stock are strings, so arithmetic or comparison
 * requires parsing first, and parsing can fail on empty text.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class BusinessProductsBeans implements Serializable {

	private String imgurl;
	private String name;
	private String price;
	private String stock;
	private String productid;

	public String getImgurl() {
		return imgurl;
	}
	public String getName() {
		return name;
	}
	public String getPrice() {
		return price;
	}
	public String getStock() {
		return stock;
	}
	public String getProductid() {
		return productid;
	}
}
