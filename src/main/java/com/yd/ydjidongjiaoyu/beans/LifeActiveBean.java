/*
 * Serializable, read-only activity record: telephone, title, begin and end times, content, a
 * picture address, an id, a count and a request3 field. It carries three separate status strings,
 * state, activestate and status.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class LifeActiveBean implements Serializable {

	private String request3;
	private String telno;
	private String title;
	private String begintime;
	private String endtime;
	private String content;
	private String picurl;
	/**
	 * Each of the three status fields is its own value; none is derived from the others in this
	 * class.
	 */
	private String state;
	private String activeid;
	private String activestate;
	private String status;
	private String num;

	public String getRequest3() {
		return request3;
	}
	public String getTelno() {
		return telno;
	}
	public String getTitle() {
		return title;
	}
	public String getBegintime() {
		return begintime;
	}
	public String getEndtime() {
		return endtime;
	}
	public String getContent() {
		return content;
	}
	public String getPicurl() {
		return picurl;
	}
	public String getState() {
		return state;
	}
	public String getActiveid() {
		return activeid;
	}
	public String getActivestate() {
		return activestate;
	}
	public String getStatus() {
		return status;
	}
	public String getNum() {
		return num;
	}
}
