/*
 * Serializable, read-only appointment record: order number, name, phone, a quantity string, a
 * total price string and an address. Any arithmetic on quantity or price needs parsing first.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class MyAppointmentBeans implements Serializable {

	private String orderno;
	private String name;
	private String telno;
	private String num_N;
	private String countprice;
	private String address;

	public String getOrderno() {
		return orderno;
	}
	public String getName() {
		return name;
	}
	public String getTelno() {
		return telno;
	}
	public String getNum_N() {
		return num_N;
	}
	public String getCountprice() {
		return countprice;
	}
	public String getAddress() {
		return address;
	}
}
