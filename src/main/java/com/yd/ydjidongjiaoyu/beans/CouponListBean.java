/*
 * Holds one coupon row as a subset of CouponDetailBean's fields under the same names, so values
 * can be copied field by field between the two. Every field is a String with a plain getter and
 * setter.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class CouponListBean implements Serializable {
	
	/**
	 * Shares its name with CouponDetailBean's id_N, but nothing here links the two objects, so
	 * callers must match them by this value themselves.
	 */
	private String id_N;
	private String title;
	private String starttime_D;
	private String endtime_D;
	private String num_N;
	private String imgurl; // URL
	private String createdate_D;
	private String bid_N; // BID
	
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
	public String getStarttime_D() {
		return starttime_D;
	}
	public void setStarttime_D(String starttime_D) {
		this.starttime_D = starttime_D;
	}
	public String getEndtime_D() {
		return endtime_D;
	}
	public void setEndtime_D(String endtime_D) {
		this.endtime_D = endtime_D;
	}
	public String getNum_N() {
		return num_N;
	}
	public void setNum_N(String num_N) {
		this.num_N = num_N;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getCreatedate_D() {
		return createdate_D;
	}
	public void setCreatedate_D(String createdate_D) {
		this.createdate_D = createdate_D;
	}
	public String getBid_N() {
		return bid_N;
	}
	public void setBid_N(String bid_N) {
		this.bid_N = bid_N;
	}
	
	
	
	

}
