/*
 * Holds one service entry as strings plus an isAddTag flag that starts false, with plain accessors
 * that store and return values unchanged.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class ServiceBean implements Serializable {

	private String id_N;
	private boolean isAddTag = false;
	private String title;
	/**
	 * tag is text, so branch on it with equals against the code strings; a null tag makes
	 * tag.equals throw, while "0".equals(tag) just returns false.
	 */
	private String tag;//标签 0收索 1动态 2信息
	private String bid_N;
	private String gid_N;
	private String link;
	private String imgurl;
	private String url;
	
	/**
	 * sortLetters is set and read only through its own accessors and is independent of title;
	 * nothing here derives one from the other.
	 */
	private String sortLetters;

	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	public boolean isAddTag() {
		return isAddTag;
	}
	public void setAddTag(boolean isAddTag) {
		this.isAddTag = isAddTag;
	}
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
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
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
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
	
}
