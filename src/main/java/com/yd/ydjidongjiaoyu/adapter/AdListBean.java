/*
 * A serializable bean holding an image URL, a title, an extra string and a list of emailBean
 * entries. Only eBeans has a setter here.
 */
package com.yd.ydjidongjiaoyu.adapter;

import java.io.Serializable;
import java.util.ArrayList;

public class AdListBean implements Serializable {

	private String imgurl;
	private String title;
	/**
	 * This starts as an empty list, so geteBeans returns null only if seteBeans was given null.
	 */
	private ArrayList<emailBean> eBeans = new ArrayList<emailBean>();
	private String ext;

	public String getImgurl() {
		return imgurl;
	}
	public String getTitle() {
		return title;
	}
	public ArrayList<emailBean> geteBeans() {
		return eBeans;
	}
	public void seteBeans(ArrayList<emailBean> eBeans) {
		this.eBeans = eBeans;
	}
	public String getExt() {
		return ext;
	}
}
