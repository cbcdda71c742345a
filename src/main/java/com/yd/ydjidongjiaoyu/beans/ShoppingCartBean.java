/*
 * Serializable cart line holding product id, spec, shop id, price, quantity, stock, cart key,
 * image and name. Every value is a string, read and written through plain getters and setters.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class ShoppingCartBean implements Serializable {
	
	private String id_N;//产品ID
	private String spec;//产品规格
	/**
	 * According to the note, 0 marks a cross-store item. The bean keeps the value as text and
	 * never tests it.
	 */
	private String shopid_N;//商家ID（0=跨店商品）
	/**
	 * Price, quantity and stock are strings. Any arithmetic, such as price times quantity, must
	 * parse them first and handle empty or non-numeric text.
	 */
	private String price_N;//价格
	private String num_N;//数量
	private String stock_N;//库存量
	/**
	 * Holds the key exactly as given; this bean never computes the hash itself.
	 */
	private String cartkey;//加入购物车md5(产品号+加入时间)
	private String imgurl;
	private String pname;
	
	
	public String getId_N() {
		return id_N;
	}
	public void setId_N(String id_N) {
		this.id_N = id_N;
	}
	public String getSpec() {
		return spec;
	}
	public void setSpec(String spec) {
		this.spec = spec;
	}
	public String getShopid_N() {
		return shopid_N;
	}
	public void setShopid_N(String shopid_N) {
		this.shopid_N = shopid_N;
	}
	public String getPrice_N() {
		return price_N;
	}
	public void setPrice_N(String price_N) {
		this.price_N = price_N;
	}
	public String getNum_N() {
		return num_N;
	}
	public void setNum_N(String num_N) {
		this.num_N = num_N;
	}
	public String getStock_N() {
		return stock_N;
	}
	public void setStock_N(String stock_N) {
		this.stock_N = stock_N;
	}
	public String getCartkey() {
		return cartkey;
	}
	public void setCartkey(String cartkey) {
		this.cartkey = cartkey;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getPname() {
		return pname;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
}
