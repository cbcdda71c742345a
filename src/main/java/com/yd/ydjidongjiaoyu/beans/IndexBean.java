/*
 * Serializable navigation entry with a name, an icon and id_N, plus a list of
 * CustomerNavigationBean children that can be replaced through its setter.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class IndexBean implements Serializable {

	/**
	 * Empty by default, so the getter stays non-null unless the setter is given null. The setter
	 * stores the caller's list without copying it.
	 */
	private ArrayList<CustomerNavigationBean> customerData = new ArrayList<CustomerNavigationBean>();
	private String name;
	private String icon;
	private String id_N;

	public ArrayList<CustomerNavigationBean> getCustomerData() {
		return customerData;
	}
	public void setCustomerData(ArrayList<CustomerNavigationBean> customerData) {
		this.customerData = customerData;
	}
	public String getName() {
		return name;
	}
	public String getIcon() {
		return icon;
	}
	public String getId_N() {
		return id_N;
	}
}
