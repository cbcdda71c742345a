/*
 * Holds one icon entry's fields as strings, read and written through plain accessors with no
 * checks.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class SearchCircleBeans implements Serializable {
	
	private String id_N;//图标id
	private String  title;//图标名
	private String  imgurl;//图标地址
	private String  bid_N;//网站id
	/**
	 * cid_N and createdate_D are stored like the rest, as unparsed text that stays null until set.
	 */
	private String  cid_N;
	private String  createdate_D;
	
	/**
	 * Each getter returns the stored String as is, null included when its setter never ran.
	 */
	public String getId_N() {
		return id_N;
	}
	public void setId_N(String id_N) {
		this.id_N = id_N;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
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
	public String getCid_N() {
		return cid_N;
	}
	public void setCid_N(String cid_N) {
		this.cid_N = cid_N;
	}
	public String getCreatedate_D() {
		return createdate_D;
	}
	public void setCreatedate_D(String createdate_D) {
		this.createdate_D = createdate_D;
	}
	
	
}
