/*
 * Serializable place record: company and category names, address, telephone, region, image and
 * link addresses, ids, a score, a title and content. Only distance and the two coordinates have
 * setters, so they are the only fields changed after creation.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class LifeBean implements Serializable {

	/**
	 * The only numeric field; it defaults to 0.0 until setDistance is called.
	 */
	private double distance;
	/**
	 * Latitude and longitude are stored as text, so any distance calculation must parse them, and
	 * Double.parseDouble throws NumberFormatException on empty or non-numeric strings.
	 */
	private String map_lat;
	private String map_lng;
	private String cname;
	private String address;
	private String telno;
	private String catname;
	private String whereprov;
	private String imgurl;
	private String fromurl;
	private String bid;
	private String companyid;
	/**
	 * Score is also text; callers that need a number must parse it.
	 */
	private String score;
	private String content;
	private String title;
	private String id;

	public double getDistance() {
		return distance;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public String getMap_lat() {
		return map_lat;
	}
	public void setMap_lat(String map_lat) {
		this.map_lat = map_lat;
	}
	public String getMap_lng() {
		return map_lng;
	}
	public void setMap_lng(String map_lng) {
		this.map_lng = map_lng;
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
	public String getCatname() {
		return catname;
	}
	public String getWhereprov() {
		return whereprov;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getFromurl() {
		return fromurl;
	}
	public String getBid() {
		return bid;
	}
	public String getCompanyid() {
		return companyid;
	}
	public String getScore() {
		return score;
	}
	public String getContent() {
		return content;
	}
	public String getTitle() {
		return title;
	}
	public String getId() {
		return id;
	}
}
