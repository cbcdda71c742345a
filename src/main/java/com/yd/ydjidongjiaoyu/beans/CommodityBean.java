/*
 * Serializable product record with an id, a name, an image address, two further ids (cid_N and
 * bid_N) and a list of SpecBean specifications. Only the specification list can be replaced.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class CommodityBean implements Serializable {

	private String id_N;
	private String pname;
	/**
	 * Empty by default, so getSpecList is non-null unless setSpecList is given null. The setter
	 * keeps the caller's list itself.
	 */
	private ArrayList<SpecBean> specList = new ArrayList<SpecBean>();
	private String imgurl;
	private String cid_N;
	private String bid_N;

	public String getId_N() {
		return id_N;
	}
	public String getPname() {
		return pname;
	}
	public ArrayList<SpecBean> getSpecList() {
		return specList;
	}
	public void setSpecList(ArrayList<SpecBean> specList) {
		this.specList = specList;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getCid_N() {
		return cid_N;
	}
	public String getBid_N() {
		return bid_N;
	}
}
