/*
 * Serializable, read-only product listing record with a price, username, creation time, hit count,
 * product name, image, link and id. All values are strings.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class FenXiaoBeans1 implements Serializable {

	private String price;
	private String username;
	private String createtime;
	private String hits;
	private String pname;
	private String imgurl;
	private String fxurl;
	private String id;

	public String getPrice() {
		return price;
	}
	public String getUsername() {
		return username;
	}
	public String getCreatetime() {
		return createtime;
	}
	public String getHits() {
		return hits;
	}
	public String getPname() {
		return pname;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getFxurl() {
		return fxurl;
	}
	public String getId() {
		return id;
	}
}
