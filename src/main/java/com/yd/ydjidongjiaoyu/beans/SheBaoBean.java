/*
 * Serializable record of insurance-application fields, all held as strings with plain getters and
 * setters. Nothing here parses or validates the values, so amounts and years arrive and leave
 * exactly as text.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class SheBaoBean implements Serializable{
	
	/**
	 * Kept as text, so any numeric use of the amount, such as adding it up, must parse it first
	 * and deal with non-numeric input.
	 */
	private String yi_money;//投保金额
	private String yi_nianmoney;//年限
	/**
	 * The note lists several items grouped under this one field. The bean stores whatever single
	 * string it is given and never splits it into parts.
	 */
	private String yi_id;//被保人证件类型+，证件类型(1)、证件号(4)、国籍(5)、姓名、单位名称(1)、邮编（1）、被保人地址（1）
	private String yi_name;
	private String yi_cardid;//被保人证件号
	private String yi_sfz;//投保人身份证
	
	public String getYi_money() {
		return yi_money;
	}
	public void setYi_money(String yi_money) {
		this.yi_money = yi_money;
	}
	public String getYi_cardid() {
		return yi_cardid;
	}
	public void setYi_cardid(String yi_cardid) {
		this.yi_cardid = yi_cardid;
	}
	public String getYi_nianmoney() {
		return yi_nianmoney;
	}
	public void setYi_nianmoney(String yi_nianmoney) {
		this.yi_nianmoney = yi_nianmoney;
	}
	public String getYi_sfz() {
		return yi_sfz;
	}
	public void setYi_sfz(String yi_sfz) {
		this.yi_sfz = yi_sfz;
	}
	public String getYi_name() {
		return yi_name;
	}
	public void setYi_name(String yi_name) {
		this.yi_name = yi_name;
	}
	public String getYi_id() {
		return yi_id;
	}
	public void setYi_id(String yi_id) {
		this.yi_id = yi_id;
	}
}
