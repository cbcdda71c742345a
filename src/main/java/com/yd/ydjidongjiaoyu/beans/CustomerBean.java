/*
 * Holds one user account's profile and login data as String fields, each with a getter and setter
 * and no validation or derived values. It keeps three account keys side by side (id_N, userid and
 * userkey), so code must pick the right one when looking a user up. The group is stored both as
 * groupid_N and as its display name gpname, and the bean does not keep them in step: setting one
 * leaves the other as it was. Province and city are stored as ids, not names.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class CustomerBean implements Serializable {
	
	private String id_N; // 移动端账号
	/**
	 * Set and read only through setUserkey and getUserkey, which sit further down next to the date
	 * accessors.
	 */
	private String userkey;
	private String userid; // 本地服务账号
	private String username;
	private String password;
	private String address; //立即评价显示的地址
	private String truename;
	private String phone;
	private String email;
	private String gender;
	private String groupid_N;
	private String gpname; //用户等级名称
	/**
	 * Paired with cityid_N; the bean does not check that the city belongs to this province.
	 */
	private String provid_N;
	private String cityid_N;
	private String formurl;
	/**
	 * Stored and returned exactly as given; no comparison or expiry logic lives here.
	 */
	private String vcode;
	private String state_N;
	private String createdate_D;
	private String activetime_D;
	public String getId_N() {
		return id_N;
	}
	public void setId_N(String id_N) {
		this.id_N = id_N;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getTruename() {
		return truename;
	}
	public void setTruename(String truename) {
		this.truename = truename;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getGroupid_N() {
		return groupid_N;
	}
	public void setGroupid_N(String groupid_N) {
		this.groupid_N = groupid_N;
	}
	public String getProvid_N() {
		return provid_N;
	}
	public void setProvid_N(String provid_N) {
		this.provid_N = provid_N;
	}
	public String getCityid_N() {
		return cityid_N;
	}
	public void setCityid_N(String cityid_N) {
		this.cityid_N = cityid_N;
	}
	public String getFormurl() {
		return formurl;
	}
	public void setFormurl(String formurl) {
		this.formurl = formurl;
	}
	public String getVcode() {
		return vcode;
	}
	public void setVcode(String vcode) {
		this.vcode = vcode;
	}
	public String getState_N() {
		return state_N;
	}
	public void setState_N(String state_N) {
		this.state_N = state_N;
	}
	public String getUserkey() {
		return userkey;
	}
	public void setUserkey(String userkey) {
		this.userkey = userkey;
	}
	public String getCreatedate_D() {
		return createdate_D;
	}
	public void setCreatedate_D(String createdate_D) {
		this.createdate_D = createdate_D;
	}
	public String getActivetime_D() {
		return activetime_D;
	}
	/**
	 * Like createdate_D, kept as text in whatever format the source supplied.
	 */
	public void setActivetime_D(String activetime_D) {
		this.activetime_D = activetime_D;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getGpname() {
		return gpname;
	}
	public void setGpname(String gpname) {
		this.gpname = gpname;
	}
	
	

}
