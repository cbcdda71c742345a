/*
 * Holds one product's detail record as a set of mutable String fields and two lists of nested
 * beans, reached only through the getter and setter pairs below. Every scalar is kept as text,
 * including price, sales and hit counts, so callers must parse values before comparing or adding
 * them. Both lists start empty, so reading one before any setter runs gives an empty list rather
 * than null. No method reads another field, so there is no required call order.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance also writes specList and pBean, so it succeeds only if the
 * SpecBean and PropertysBean objects held in them are serializable as well.
 */
public class CommodityDetailBean implements Serializable {
	
	private String id_N;
	private String userid; //商品持有者ID
	private String sortid_N;
	private String classid_N;
	private String prov; //商品省份
	private String city; //商品城市
	private String pname; //商品名称
	private String imgurl; //商品图片
	private String content; // 商品信息
	/**
	 * Kept as a String, so a value such as "12.50" stays text; convert it, for example with
	 * BigDecimal, before doing any arithmetic.
	 */
	private String price; //商品价格
	private String kwd;
	private String jiasta;
	private String status;
	private String period_N;
	private String createdate_D; //更新时间
	/**
	 * Starts as an empty list, but setSpecList can replace it with any reference, including null,
	 * and after that getSpecList returns null.
	 */
	private ArrayList<SpecBean> specList = new ArrayList<SpecBean>();
	private ArrayList<PropertysBean> pBean = new ArrayList<PropertysBean>();

	private String bid_N; // BID
	private String mylevel_N; // 商品等级
	private String hits_N;
	private String sales_N; // 已售出
	private String fxurl;
	private String orderid_N;
	
	/**
	 * Returns the stored list itself, not a copy, so adding to or removing from the result changes
	 * this bean's contents.
	 */
	public ArrayList<PropertysBean> getpBean() {
		return pBean;
	}

	public void setpBean(ArrayList<PropertysBean> pBean) {
		this.pBean = pBean;
	}

	public String getId_N() {
		return id_N;
	}

	public void setId_N(String id_N) {
		this.id_N = id_N;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getSortid_N() {
		return sortid_N;
	}

	public void setSortid_N(String sortid_N) {
		this.sortid_N = sortid_N;
	}

	public String getClassid_N() {
		return classid_N;
	}

	public void setClassid_N(String classid_N) {
		this.classid_N = classid_N;
	}

	public String getProv() {
		return prov;
	}

	public void setProv(String prov) {
		this.prov = prov;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getKwd() {
		return kwd;
	}

	public void setKwd(String kwd) {
		this.kwd = kwd;
	}

	public String getJiasta() {
		return jiasta;
	}

	public void setJiasta(String jiasta) {
		this.jiasta = jiasta;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPeriod_N() {
		return period_N;
	}

	public void setPeriod_N(String period_N) {
		this.period_N = period_N;
	}

	public String getCreatedate_D() {
		return createdate_D;
	}

	public void setCreatedate_D(String createdate_D) {
		this.createdate_D = createdate_D;
	}

	public ArrayList<SpecBean> getSpecList() {
		return specList;
	}

	/**
	 * Stores the caller's list by reference, so any later change the caller makes to that list
	 * shows up through getSpecList.
	 */
	public void setSpecList(ArrayList<SpecBean> specList) {
		this.specList = specList;
	}

	public String getBid_N() {
		return bid_N;
	}

	public void setBid_N(String bid_N) {
		this.bid_N = bid_N;
	}

	public String getMylevel_N() {
		return mylevel_N;
	}

	public void setMylevel_N(String mylevel_N) {
		this.mylevel_N = mylevel_N;
	}

	public String getHits_N() {
		return hits_N;
	}

	public void setHits_N(String hits_N) {
		this.hits_N = hits_N;
	}

	public String getSales_N() {
		return sales_N;
	}

	public void setSales_N(String sales_N) {
		this.sales_N = sales_N;
	}

	public String getFxurl() {
		return fxurl;
	}

	public void setFxurl(String fxurl) {
		this.fxurl = fxurl;
	}

	public String getOrderid_N() {
		return orderid_N;
	}

	public void setOrderid_N(String orderid_N) {
		this.orderid_N = orderid_N;
	}
	
	

}
