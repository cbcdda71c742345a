/*
 * A shop item made of shopid, price, pname and imgurl, all read-only text. Parse the price before
 * using it in arithmetic.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class ShoppointBaen implements Serializable {

	private String shopid;
	private String price;
	private String pname;
	private String imgurl;

	public String getShopid() {
		return shopid;
	}
	public String getPrice() {
		return price;
	}
	public String getPname() {
		return pname;
	}
	public String getImgurl() {
		return imgurl;
	}
}
