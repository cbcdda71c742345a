/*
 * Holds one set of account figures as String fields: an id, a time, a member id and values taken
 * from an interface response. Balances and yearly totals are text, so they must be parsed before
 * they can be added; for example, gong_bennian "100.5" plus gong_shangnian "200" gives 300.5 only
 * after parsing. There is no validation and no toString, and because the class implements
 * Serializable, every field is written when an instance is serialized.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class GongjijinBean implements Serializable {
	
	/**
	 * Separate from gong_userid; the bean keeps both values and ties neither to the other.
	 */
	private String gong_id;
	private String gong_time; // 交公积金时的时间
	private String gong_zhutai; // 接口返回 交存状态
	private String gong_zong; // 接口返回 账户总余额
	private String gong_danid; // 接口返回 单位账号
	private String gong_sfz; // 接口返回 身份证号
	/**
	 * Text like the other amounts; if it was set to null, getGong_yue returns null.
	 */
	private String gong_yue; // 接口返回 月收入
	private String gong_username; // 接口返回 姓名
	private String gong_bennian; // 接口返回 本年归集
	private String gong_shangnian; // 接口返回 上年归集
	private String gong_userid; //会员ID
	public String getGong_id() {
		return gong_id;
	}
	public void setGong_id(String gong_id) {
		this.gong_id = gong_id;
	}
	public String getGong_time() {
		return gong_time;
	}
	public void setGong_time(String gong_time) {
		this.gong_time = gong_time;
	}
	public String getGong_zhutai() {
		return gong_zhutai;
	}
	public void setGong_zhutai(String gong_zhutai) {
		this.gong_zhutai = gong_zhutai;
	}
	public String getGong_zong() {
		return gong_zong;
	}
	public void setGong_zong(String gong_zong) {
		this.gong_zong = gong_zong;
	}
	public String getGong_danid() {
		return gong_danid;
	}
	public void setGong_danid(String gong_danid) {
		this.gong_danid = gong_danid;
	}
	public String getGong_sfz() {
		return gong_sfz;
	}
	public void setGong_sfz(String gong_sfz) {
		this.gong_sfz = gong_sfz;
	}
	public String getGong_yue() {
		return gong_yue;
	}
	public void setGong_yue(String gong_yue) {
		this.gong_yue = gong_yue;
	}
	public String getGong_username() {
		return gong_username;
	}
	public void setGong_username(String gong_username) {
		this.gong_username = gong_username;
	}
	public String getGong_bennian() {
		return gong_bennian;
	}
	public void setGong_bennian(String gong_bennian) {
		this.gong_bennian = gong_bennian;
	}
	public String getGong_shangnian() {
		return gong_shangnian;
	}
	public void setGong_shangnian(String gong_shangnian) {
		this.gong_shangnian = gong_shangnian;
	}
	public String getGong_userid() {
		return gong_userid;
	}
	public void setGong_userid(String gong_userid) {
		this.gong_userid = gong_userid;
	}

	

}
