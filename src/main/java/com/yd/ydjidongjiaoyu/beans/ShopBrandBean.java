/*
 * A brand id and name plus a clicked flag. The flag is the only writable field and defaults to
 * false.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class ShopBrandBean implements Serializable {

	private boolean isClicked;
	private String brandid;
	private String brandname;

	public boolean isClicked() {
		return isClicked;
	}
	public void setClicked(boolean isClicked) {
		this.isClicked = isClicked;
	}
	public String getBrandid() {
		return brandid;
	}
	public String getBrandname() {
		return brandname;
	}
}
