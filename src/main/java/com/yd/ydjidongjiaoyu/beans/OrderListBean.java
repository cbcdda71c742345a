/*
 * One order as shown in an order list: payment and order state, totals, buyer contact, invoice
 * details, shop identifiers, and the list of purchased items. Every value except the item list is
 * read-only text, and only the item list can be replaced, through setComodityList.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderListBean implements Serializable {

	/**
	 * orderamount_N and orderamount are separate fields with their own getters, and neither is
	 * derived from the other.
	 */
	private String orderamount_N;
	/**
	 * Starts as an empty list, so callers can iterate it without a null check. setComodityList
	 * stores the given reference, so later changes to the caller's list also show up here.
	 */
	private ArrayList<OrderListItemBean> comodityList = new ArrayList<OrderListItemBean>();
	private String paystate_N;
	private String orderno;
	private String orderprice_N;
	private String userphone;
	private String address;
	private String username;
	private String buytime_D;
	/**
	 * Amounts such as money_N, couponmoney_N and orderprice_N are stored as text. Convert them
	 * before comparing or adding them.
	 */
	private String money_N;
	private String couponmoney_N;
	private String invoicetitle;
	private String invoice;
	private String invoicememo;
	private String message;
	private String orderamount;
	private String state;
	private String cname;
	private String companyid;
	private String company_bid;
	private String phone;

	public String getOrderamount_N() {
		return orderamount_N;
	}
	public ArrayList<OrderListItemBean> getComodityList() {
		return comodityList;
	}
	public void setComodityList(ArrayList<OrderListItemBean> comodityList) {
		this.comodityList = comodityList;
	}
	public String getPaystate_N() {
		return paystate_N;
	}
	public String getOrderno() {
		return orderno;
	}
	public String getOrderprice_N() {
		return orderprice_N;
	}
	public String getUserphone() {
		return userphone;
	}
	public String getAddress() {
		return address;
	}
	public String getUsername() {
		return username;
	}
	public String getBuytime_D() {
		return buytime_D;
	}
	public String getMoney_N() {
		return money_N;
	}
	public String getCouponmoney_N() {
		return couponmoney_N;
	}
	public String getInvoicetitle() {
		return invoicetitle;
	}
	public String getInvoice() {
		return invoice;
	}
	public String getInvoicememo() {
		return invoicememo;
	}
	public String getMessage() {
		return message;
	}
	public String getOrderamount() {
		return orderamount;
	}
	public String getState() {
		return state;
	}
	public String getCname() {
		return cname;
	}
	public String getCompanyid() {
		return companyid;
	}
	public String getCompany_bid() {
		return company_bid;
	}
	public String getPhone() {
		return phone;
	}
}
