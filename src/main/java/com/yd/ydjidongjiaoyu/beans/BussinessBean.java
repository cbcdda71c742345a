/*
 * Merchant account that adds a phone number, an account name and a company id to the fields
 * inherited from YellowBean.
 */
package com.yd.ydjidongjiaoyu.beans;

/**
 * 商家(机构)账号：黄页账号的各项，另有手机、账号、公司编号
 */
public class BussinessBean extends YellowBean {

	private String phone;
	private String account;
	private String companyid;

	public String getPhone() {
		return phone;
	}
	public String getAccount() {
		return account;
	}
	public String getCompanyid() {
		return companyid;
	}
}
