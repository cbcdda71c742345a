/*
 * Holds the strings returned for one upgrade request, with no logic beyond storing and returning
 * them.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

/**
 * 升级获取到的基本信息
 * @param State 0获取失败 1获取成功
 * @param Message 提示信息
 * @param Mymoney 我的余额
 * @param Current_Level 我的等级
 * @param Next_Level 需要升级到的等级
 * @param Price 需要消费的金额
 */
public class ReluInfoBean implements Serializable {
	
	/**
	 * Field names start with capitals, so each setter assigns without this, for example State =
	 * state, since Java treats the two names as different. Every value, State included, stays as
	 * text, so test State with equals, such as "1".equals(getState()), rather than ==.
	 */
	private String State;
	private String Message;
	private String Mymoney;
	private String Current_Level;
	private String Next_Level;
	private String Price;
	
	public String getState() {
		return State;
	}
	public void setState(String state) {
		State = state;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public String getMymoney() {
		return Mymoney;
	}
	public void setMymoney(String mymoney) {
		Mymoney = mymoney;
	}
	public String getCurrent_Level() {
		return Current_Level;
	}
	public void setCurrent_Level(String current_Level) {
		Current_Level = current_Level;
	}
	public String getNext_Level() {
		return Next_Level;
	}
	public void setNext_Level(String next_Level) {
		Next_Level = next_Level;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	
	
}
