/*
 * Serializable entry for one favourites group. It pairs the group's id and name with the linked
 * merchant or info id and a type field, all through plain accessors.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class ShouCangGroups implements Serializable{
	
	private String id_N;//	小组ID
	private String title;//	小组名称
	private String bid_N;//	商家/信息ID
	/**
	 * Per the note, 0 here means bid_N refers to a merchant. The bean does not enforce that
	 * pairing.
	 */
	private String gid_N;//	信息(0=商家)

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
	public String getBid_N() {
		return bid_N;
	}
	public void setBid_N(String bid_N) {
		this.bid_N = bid_N;
	}
	public String getGid_N() {
		return gid_N;
	}
	public void setGid_N(String gid_N) {
		this.gid_N = gid_N;
	}
	
}
