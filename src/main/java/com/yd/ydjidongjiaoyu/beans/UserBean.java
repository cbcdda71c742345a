/*
 * Holds a user's account and profile data as text. phone, truename, gender, address, face,
 * username and state have setters, so they can be edited on the object. uid, ukey, money, email,
 * createdate, content and point have only getters and cannot be changed through this class.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class UserBean implements Serializable {

	private String uid;
	private String ukey;
	private String phone;
	private String truename;
	private String gender;
	private String address;
	private String face;
	private String username;
	private String state;
	/**
	 * money and point are stored as text, so parse them before doing any arithmetic. Because
	 * neither has a setter, a local edit cannot bring them up to date.
	 */
	private String money;
	private String email;
	private String createdate;
	private String content;
	private String point;

	public String getUid() {
		return uid;
	}
	public String getUkey() {
		return ukey;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getTruename() {
		return truename;
	}
	public void setTruename(String truename) {
		this.truename = truename;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getFace() {
		return face;
	}
	public void setFace(String face) {
		this.face = face;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getMoney() {
		return money;
	}
	public String getEmail() {
		return email;
	}
	public String getCreatedate() {
		return createdate;
	}
	public String getContent() {
		return content;
	}
	public String getPoint() {
		return point;
	}
}
