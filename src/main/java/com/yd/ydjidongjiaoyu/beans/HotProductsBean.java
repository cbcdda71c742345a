package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class HotProductsBean implements Serializable {

	private String imgurl;
	private String pname;
	private String price;
	private String bid;
	private String shopid;
	private String cid;

	public String getImgurl() {
		return imgurl;
	}
	public String getPname() {
		return pname;
	}
	public String getPrice() {
		return price;
	}
	public String getBid() {
		return bid;
	}
	public String getShopid() {
		return shopid;
	}
	public String getCid() {
		return cid;
	}
}
