/*
 * Holds three point settings as strings; money_to_point must be parsed before it can scale an
 * amount, and the class does no such conversion itself.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class PointsBeans implements Serializable {
	
	/**
	 * Each value stays null until its setter runs.
	 */
	private String register_point;//赠送积分
	private String money_to_point;//积分与金额换算比例
	private String award_point;//成交奖励积分
	public String getRegister_point() {
		return register_point;
	}
	public void setRegister_point(String register_point) {
		this.register_point = register_point;
	}
	public String getMoney_to_point() {
		return money_to_point;
	}
	public void setMoney_to_point(String money_to_point) {
		this.money_to_point = money_to_point;
	}
	public String getAward_point() {
		return award_point;
	}
	public void setAward_point(String award_point) {
		this.award_point = award_point;
	}
	
	
}
