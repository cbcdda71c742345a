/*
 * Serializable description of one video item: id, title, image path, video path, note, popularity
 * count and creation time. All are strings with plain getters and setters.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class VideoModelBean implements Serializable {
	private String id_N;//0，	视频信息id
	private String title;//标题
	private String imgurl;//图片路径
	/**
	 * The image and video paths are stored as given; nothing here resolves them to full addresses
	 * or checks that they exist.
	 */
	private String vurl;//视频路径 
	private String note;//	说明
	/**
	 * Popularity is kept as text, so sorting it as a string puts "100" before "20". Parse it to a
	 * number before comparing.
	 */
	private String hits_N;//	人气
	private String createdate_D;//	添加时间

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

	public String getVurl() {
		return vurl;
	}

	public void setVurl(String vurl) {
		this.vurl = vurl;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getHits_N() {
		return hits_N;
	}

	public void setHits_N(String hits_N) {
		this.hits_N = hits_N;
	}

	public String getCreatedate_D() {
		return createdate_D;
	}

	public void setCreatedate_D(String createdate_D) {
		this.createdate_D = createdate_D;
	}
}
