/*
 * A nearby shop entry with coordinates, name, address, phone, image, company id and score. The
 * distance value differs from the rest: it is numeric and writable.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class ShengHuoBean implements Serializable {

	private String map_lat;
	private String map_lng;
	/**
	 * Defaults to 0.0 until setDistance is called. It is the only numeric field here, so it can be
	 * compared without parsing.
	 */
	private double distance;
	private String cname;
	private String address;
	private String telno;
	private String imgurl;
	private String companyid;
	private String score;

	public String getMap_lat() {
		return map_lat;
	}
	public String getMap_lng() {
		return map_lng;
	}
	public double getDistance() {
		return distance;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public String getCname() {
		return cname;
	}
	public String getAddress() {
		return address;
	}
	public String getTelno() {
		return telno;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getCompanyid() {
		return companyid;
	}
	public String getScore() {
		return score;
	}
}
