/*
 * A product with a name, ids and an image, holding a list of ShopChildBean rows.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopBean implements Serializable {

	/**
	 * Starts as an empty list. setShopData stores the given reference, so this bean and the caller
	 * then share the same list.
	 */
	private ArrayList<ShopChildBean> shopData = new ArrayList<ShopChildBean>();
	private String pname;
	private String id_N;
	private String imgurl;
	private String bid_N;

	public ArrayList<ShopChildBean> getShopData() {
		return shopData;
	}
	public void setShopData(ArrayList<ShopChildBean> shopData) {
		this.shopData = shopData;
	}
	public String getPname() {
		return pname;
	}
	public String getId_N() {
		return id_N;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getBid_N() {
		return bid_N;
	}
}
