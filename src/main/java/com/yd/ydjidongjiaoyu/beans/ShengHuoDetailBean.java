/*
 * Serializable detail record for one merchant entry. It holds contact, location, description and
 * image fields as strings, plus a list of LatiLongtiBean coordinates. Every field has its own
 * getter and setter with no checks, so a null simply passes through. toString joins most fields
 * into one bracketed line for logging.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ShengHuoDetailBean implements Serializable{
	
	/**
	 * The account and the ids that follow are stored as text and never parsed here, so ids keep
	 * whatever form the source supplied.
	 */
	private String account;//	商家账号
	private String companyid_N;//	商家id
	private String cname;
	private String bid_N;//	商家类别id
	private String telno;
	private String mode;
	private String worktime;
	/**
	 * The numbered added fields are stored and returned as given. Their declaration order, with
	 * added8 before added7, has no effect on behaviour.
	 */
	private String added1;
	private String pname;	
	private String added2;
	private String pinpai;
	private String added3;
	private String added4;
	private String added5;
	private String added6;
	private String cbusstop;
	private String address;
	private String cbus;
	private String added8;
	private String added7;
	private String added9;
	private String content;
	private String imgurl;
	private String catname;
	private String whereprov;//所在省份
	/**
	 * Created empty for each instance, so getLatiLongtiBeans returns an empty list rather than
	 * null until setLatiLongtiBeans replaces it. The getter returns the live list, not a copy.
	 */
	private ArrayList<LatiLongtiBean> latiLongtiBeans = new ArrayList<LatiLongtiBean>();
	private String map;
	private String fxurl;
	private String title;
	private String fromurl;
	
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getCompanyid_N() {
		return companyid_N;
	}
	public void setCompanyid_N(String companyid_N) {
		this.companyid_N = companyid_N;
	}
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public String getBid_N() {
		return bid_N;
	}
	public void setBid_N(String bid_N) {
		this.bid_N = bid_N;
	}
	public String getTelno() {
		return telno;
	}
	public void setTelno(String telno) {
		this.telno = telno;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getWorktime() {
		return worktime;
	}
	public void setWorktime(String worktime) {
		this.worktime = worktime;
	}
	public String getAdded1() {
		return added1;
	}
	public void setAdded1(String added1) {
		this.added1 = added1;
	}
	public String getPname() {
		return pname;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	public String getAdded2() {
		return added2;
	}
	public void setAdded2(String added2) {
		this.added2 = added2;
	}
	public String getPinpai() {
		return pinpai;
	}
	public void setPinpai(String pinpai) {
		this.pinpai = pinpai;
	}
	public String getAdded3() {
		return added3;
	}
	public void setAdded3(String added3) {
		this.added3 = added3;
	}
	public String getAdded4() {
		return added4;
	}
	public void setAdded4(String added4) {
		this.added4 = added4;
	}
	public String getAdded5() {
		return added5;
	}
	public void setAdded5(String added5) {
		this.added5 = added5;
	}
	public String getAdded6() {
		return added6;
	}
	public void setAdded6(String added6) {
		this.added6 = added6;
	}
	public String getCbusstop() {
		return cbusstop;
	}
	public void setCbusstop(String cbusstop) {
		this.cbusstop = cbusstop;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCbus() {
		return cbus;
	}
	public void setCbus(String cbus) {
		this.cbus = cbus;
	}
	public String getAdded8() {
		return added8;
	}
	public void setAdded8(String added8) {
		this.added8 = added8;
	}
	public String getAdded7() {
		return added7;
	}
	public void setAdded7(String added7) {
		this.added7 = added7;
	}
	public String getAdded9() {
		return added9;
	}
	public void setAdded9(String added9) {
		this.added9 = added9;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getCatname() {
		return catname;
	}
	public void setCatname(String catname) {
		this.catname = catname;
	}
	public String getWhereprov() {
		return whereprov;
	}
	public void setWhereprov(String whereprov) {
		this.whereprov = whereprov;
	}
	public ArrayList<LatiLongtiBean> getLatiLongtiBeans() {
		return latiLongtiBeans;
	}
	public void setLatiLongtiBeans(ArrayList<LatiLongtiBean> latiLongtiBeans) {
		this.latiLongtiBeans = latiLongtiBeans;
	}
	public String getMap() {
		return map;
	}
	public void setMap(String map) {
		this.map = map;
	}
	public String getFxurl() {
		return fxurl;
	}
	public void setFxurl(String fxurl) {
		this.fxurl = fxurl;
	}
	public String getFromurl() {
		return fromurl;
	}
	public void setFromurl(String fromurl) {
		this.fromurl = fromurl;
	}
	/**
	 * Builds the text by concatenation in the order written. Account, bid_N, catname, whereprov,
	 * fxurl, title and fromurl are left out, so two beans that differ only in those fields print
	 * the same. A null field appears as the word null, and the coordinate list prints through
	 * ArrayList's own toString, for example [] when it is empty.
	 */
	@Override
	public String toString() {
		return "ShengHuoDetailBean [companyid_N=" + companyid_N + ", cname="
				+ cname + ", telno=" + telno + ", mode=" + mode + ", worktime="
				+ worktime + ", added1=" + added1 + ", pname=" + pname
				+ ", added2=" + added2 + ", pinpai=" + pinpai + ", added3="
				+ added3 + ", added4=" + added4 + ", added5=" + added5
				+ ", added6=" + added6 + ", cbusstop=" + cbusstop
				+ ", address=" + address + ", cbus=" + cbus + ", added8="
				+ added8 + ", added7=" + added7 + ", added9=" + added9
				+ ", content=" + content + ", imgurl=" + imgurl
				+ ", latiLongtiBeans=" + latiLongtiBeans + ", map=" + map + "]";
	}
	/**
	 * The title accessors come after toString but work like the others; title is not part of the
	 * printed text.
	 */
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	 
}
