/*
 * Carries one product as plain strings, Serializable so the product form can receive it as its
 * 'data' extra and prefill its fields from the getters.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class BusinessProductsBeans implements Serializable {

	private String imgurl;
	private String name;
	private String price;
	private String stock;
	/**
	 * Sent as the id of the product to UPDATE; add requests send an empty id instead.
	 */
	private String productid;
	private String unit;
	private String cat;
	private String productinfo;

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
	public String getUnit() {
		return unit;
	}
	public String getCat() {
		return cat;
	}
	public String getProductinfo() {
		return productinfo;
	}
}
