/*
 * Serializable record for one product. It ties the product id to sort, class and bid ids, and
 * holds a name, two image fields and a list of InfoBean details. It has plain accessors and a
 * toString for debugging.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopInfoBean implements Serializable {
	
	private String id_N;//	商品ID
	private String sortid_N;
	private String classid_N;
	private String pname;
	private String imgurl;
	private String bid_N;
	/**
	 * Starts as an empty list, and the getter returns that same object, so code that appends to
	 * the result of getInfoBean edits the bean itself.
	 */
	private ArrayList<InfoBean> infoBean = new ArrayList<InfoBean>();
	private String indexpic;
	
	
	
	
	public String getIndexpic() {
		return indexpic;
	}
	public void setIndexpic(String indexpic) {
		this.indexpic = indexpic;
	}
	public String getId_N() {
		return id_N;
	}
	public void setId_N(String id_N) {
		this.id_N = id_N;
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
	public String getBid_N() {
		return bid_N;
	}
	public void setBid_N(String bid_N) {
		this.bid_N = bid_N;
	}
	public ArrayList<InfoBean> getInfoBean() {
		return infoBean;
	}
	public void setInfoBean(ArrayList<InfoBean> infoBean) {
		this.infoBean = infoBean;
	}
	/**
	 * Prints the three ids, pname, imgurl, bid_N and the InfoBean list through its own toString.
	 * indexpic is not included, so it never shows in log output.
	 */
	@Override
	public String toString() {
		return "ShopInfoBean [id_N=" + id_N + ", sortid_N=" + sortid_N
				+ ", classid_N=" + classid_N + ", pname=" + pname + ", imgurl="
				+ imgurl + ", bid_N=" + bid_N + ", infoBean=" + infoBean + "]";
	}
}
