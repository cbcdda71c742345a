/*
 * A directory listing entry with contact, address, postcode, region, category and description
 * fields. Most fields have setters, so one instance can be filled in step by step. secret, uuid
 * and cname are read-only.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class YellowBean implements Serializable {

	/**
	 * secret and uuid have getters only, so nothing in this class can change them once they are
	 * assigned.
	 */
	private String secret;
	private String uuid;
	/**
	 * cat and catname are separate fields, and setting one does not update the other.
	 */
	private String cat;
	private String truename;
	private String telno;
	private String email;
	private String address;
	private String postno;
	private String region;
	private String content;
	private String catname;
	private String cname;
	private String imgurl;

	public String getSecret() {
		return secret;
	}
	public String getUuid() {
		return uuid;
	}
	public String getCat() {
		return cat;
	}
	public void setCat(String cat) {
		this.cat = cat;
	}
	public String getTruename() {
		return truename;
	}
	public void setTruename(String truename) {
		this.truename = truename;
	}
	public String getTelno() {
		return telno;
	}
	public void setTelno(String telno) {
		this.telno = telno;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPostno() {
		return postno;
	}
	public void setPostno(String postno) {
		this.postno = postno;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCatname() {
		return catname;
	}
	public void setCatname(String catname) {
		this.catname = catname;
	}
	public String getCname() {
		return cname;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
}
