/*
 * Holds one service or company detail record as plain strings, plus two lists of LifeMapDetail and
 * LifeReviewDetail entries, filled and read only through the getters and setters below. No method
 * checks or converts a value: each setter stores what it is given and each getter returns the
 * stored value. Because the class implements Serializable, a whole instance, lists included, can
 * go through Java serialization as long as the list element types are serializable too.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 服务详情
 */
public class LifeDetailBean implements Serializable {
	
	/**
	 * Every scalar field is a String, including the ones whose names end in _N, so a caller that
	 * needs a number must parse it and handle null or non-numeric text itself.
	 */
	private String companyid_N;//公司ID
	private String cname;//公司名称
	private String telno;//联系电话
	private String mode;//经营模式
	private String worktime;//营业时间
	private String added1;
	private String pname;
	private String added2;
	private String pinpai;//适用品牌
	private String added3;
	private String added4;
	private String added5;
	private String added6;
	private String cbusstop;//公交车站
	private String address;//地址
	private String cbus;
	private String added8;
	private String added7;
	private String added9;
	private String content;
	private String imgurl;
	private String bid_N;
	private String sortid_N;
	private String classid_N;
	/**
	 * Both lists start empty rather than null, so getMapData and getReviewData return a usable
	 * list on a fresh bean until a setter replaces it with something else.
	 */
	private ArrayList<LifeMapDetail> MapData = new ArrayList<LifeMapDetail>();
	private ArrayList<LifeReviewDetail> ReviewData = new ArrayList<LifeReviewDetail>();
	
	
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
	public String getBid_N() {
		return bid_N;
	}
	public void setBid_N(String bid_N) {
		this.bid_N = bid_N;
	}
	public String getSortid_N() {
		return sortid_N;
	}
	public void setSortid_N(String sortid_N) {
		this.sortid_N = sortid_N;
	}
	public String getClassid_N() {
		return classid_N;
	}
	public void setClassid_N(String classid_N) {
		this.classid_N = classid_N;
	}
	/**
	 * Returns the bean's own list, not a copy, so adding to or clearing the result changes this
	 * bean.
	 */
	public ArrayList<LifeMapDetail> getMapData() {
		return MapData;
	}
	/**
	 * The parameter mapData and the field MapData differ only in case, which Java treats as
	 * different names, so no this prefix is needed. The list reference is stored as given, so
	 * passing null makes later getMapData calls return null.
	 */
	public void setMapData(ArrayList<LifeMapDetail> mapData) {
		MapData = mapData;
	}
	public ArrayList<LifeReviewDetail> getReviewData() {
		return ReviewData;
	}
	public void setReviewData(ArrayList<LifeReviewDetail> reviewData) {
		ReviewData = reviewData;
	}
}
