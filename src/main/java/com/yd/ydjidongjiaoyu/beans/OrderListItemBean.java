/*
 * Holds one order or product line as strings, read and written only through the accessors below,
 * and serializable as a whole since every field is a String.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class OrderListItemBean implements Serializable {
	
	private String createdate_D;
	private String shopid_N;
	private String cid_N;
	private String id_N;
	private String imgurl;
	private String pname;
	private String spec;
	/**
	 * price_N and price, like stock_N and stock, are separate fields; setting one leaves the other
	 * unchanged, so code that reads one must be sure that same one was filled.
	 */
	private String price_N;
	/**
	 * num_N is text; if it is multiplied with price_N both must be parsed first, for example "2.5"
	 * and "4" give 2.5 × 4 = 10.0, and parsing throws on null or non-numeric values.
	 */
	private String num_N;

	private String stock;
	private String content;
	private String stock_N;
	private String price;
	
	
	public String getCid_N() {
		return cid_N;
	}
	public void setCid_N(String cid_N) {
		this.cid_N = cid_N;
	}
	public String getStock() {
		return stock;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getStock_N() {
		return stock_N;
	}
	public void setStock_N(String stock_N) {
		this.stock_N = stock_N;
	}
	
	
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getCreatedate_D() {
		return createdate_D;
	}
	public void setCreatedate_D(String createdate_D) {
		this.createdate_D = createdate_D;
	}
	public String getShopid_N() {
		return shopid_N;
	}
	public void setShopid_N(String shopid_N) {
		this.shopid_N = shopid_N;
	}
	public String getId_N() {
		return id_N;
	}
	public void setId_N(String id_N) {
		this.id_N = id_N;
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
	public String getSpec() {
		return spec;
	}
	public void setSpec(String spec) {
		this.spec = spec;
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
	
	
}
