/*
 * Groups the parts of one index view: a list of AddressBean entries, two lists of HotProductsBean
 * (hot and new) and one DescBean. Each is created non-null at construction, so the getters return
 * empty containers until a setter replaces them.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class CommodiyIndexBean implements Serializable {
	
	private ArrayList<AddressBean> ads = new ArrayList<AddressBean>();
	private ArrayList<HotProductsBean> hotProducts = new ArrayList<HotProductsBean>();
	/**
	 * Has the same element type as hotProducts; only the field keeps the two lists apart.
	 */
	private ArrayList<HotProductsBean> newProducts = new ArrayList<HotProductsBean>();
	private DescBean desc = new DescBean();
	public ArrayList<AddressBean> getAds() {
		return ads;
	}
	public void setAds(ArrayList<AddressBean> ads) {
		this.ads = ads;
	}
	public ArrayList<HotProductsBean> getHotProducts() {
		return hotProducts;
	}
	public void setHotProducts(ArrayList<HotProductsBean> hotProducts) {
		this.hotProducts = hotProducts;
	}
	public ArrayList<HotProductsBean> getNewProducts() {
		return newProducts;
	}
	public void setNewProducts(ArrayList<HotProductsBean> newProducts) {
		this.newProducts = newProducts;
	}
	public DescBean getDesc() {
		return desc;
	}
	public void setDesc(DescBean desc) {
		this.desc = desc;
	}
}
