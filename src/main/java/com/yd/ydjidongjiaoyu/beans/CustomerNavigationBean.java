/*
 * Describes one navigation entry with an icon, a title and ids as Strings, plus an isClicked flag
 * that exists only in this object. The flag starts false because that is the boolean default, and
 * it changes only through setClicked.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class CustomerNavigationBean implements Serializable{
	
	private String id_N;
	private String icon;
	private String bid_N;
	private String title;
	private String state_B;
	/**
	 * Stored as text, so sorting entries by it directly compares strings: "10" sorts before "9".
	 */
	private String orderid_N;
	private String tid_N;
	/**
	 * Follows the boolean accessor pattern: isClicked() reads it and setClicked(boolean) writes
	 * it, so there is no getIsClicked.
	 */
	private boolean isClicked;
	
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public boolean isClicked() {
		return isClicked;
	}
	public void setClicked(boolean isClicked) {
		this.isClicked = isClicked;
	}
	public String getId_N() {
		return id_N;
	}
	public void setId_N(String id_N) {
		this.id_N = id_N;
	}
	public String getBid_N() {
		return bid_N;
	}
	public void setBid_N(String bid_N) {
		this.bid_N = bid_N;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getState_B() {
		return state_B;
	}
	public void setState_B(String state_B) {
		this.state_B = state_B;
	}
	public String getOrderid_N() {
		return orderid_N;
	}
	public void setOrderid_N(String orderid_N) {
		this.orderid_N = orderid_N;
	}
	public String getTid_N() {
		return tid_N;
	}
	public void setTid_N(String tid_N) {
		this.tid_N = tid_N;
	}
	

}
