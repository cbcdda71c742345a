/*
 * A business returned by a search: name, address, phone, image and id as text, plus a list of
 * MapChildBean entries.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchBusinessShopBean implements Serializable {

	/**
	 * Initialized empty and never reassigned in this class, so getMaps always returns the same
	 * list object, which callers can modify.
	 */
	private ArrayList<MapChildBean> maps = new ArrayList<MapChildBean>();
	private String cname;
	private String address;
	private String telno;
	private String imgurl;
	private String id_N;

	public ArrayList<MapChildBean> getMaps() {
		return maps;
	}
	public String getCname() {
		return cname;
	}
	public String getAddress() {
		return address;
	}
	public String getTelno() {
		return telno;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getId_N() {
		return id_N;
	}
}
