/*
 * Holds a single shop_price value as read-only text.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class ShopChildBean implements Serializable {

	private String shop_price;

	public String getShop_price() {
		return shop_price;
	}
}
