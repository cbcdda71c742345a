package com.yd.ydjidongjiaoyu.beans;

/**
 * 商城首页的热卖/新品; 点开时作为 "bean" 交给 ShopCommodityActivity (那里按 ShopBean 读: 名称, 图片, id_N, bid_N)
 */
public class HotProductsBean extends ShopBean {

	private String price;
	private String bid;
	private String shopid;
	private String cid;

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
