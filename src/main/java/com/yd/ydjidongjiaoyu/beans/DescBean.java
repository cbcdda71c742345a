/*
 * Holds a description text and a Qr value, and serves as the desc field of CommodiyIndexBean.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class DescBean implements Serializable {
	
	private String Content;
	private String Qr;
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getQr() {
		return Qr;
	}
	public void setQr(String qr) {
		Qr = qr;
	}
	
	

}
