/*
 * Serializable startup configuration record holding region, layout and style settings, app status
 * and load images, a list of ImgBean images, version and download data, payment values, an icon, a
 * name and a memo. Only the image list has a setter.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class LoadingBean implements Serializable {

	private String region;
	private String layout;
	private String national;
	private String weathercity;
	private String style;
	private String appstatus;
	private String apploadpic;
	private String appimg;
	/**
	 * Empty by default, so getImgs is non-null unless setImgs is given null. The setter keeps the
	 * caller's list.
	 */
	private ArrayList<ImgBean> imgs = new ArrayList<ImgBean>();
	/**
	 * The version code is a string, so comparing it with an installed version needs an integer
	 * parse first, and that parse throws on non-numeric text.
	 */
	private String versionCode;
	private String apk_url;
	private String wxurl;
	private String fanli;
	/**
	 * The price and notify values are plain strings, with no parsing or checking here.
	 */
	private String alipay_price;
	private String alipay_notify;
	private String appicon;
	private String name;
	private String memo;

	public String getRegion() {
		return region;
	}
	public String getLayout() {
		return layout;
	}
	public String getNational() {
		return national;
	}
	public String getWeathercity() {
		return weathercity;
	}
	public String getStyle() {
		return style;
	}
	public String getAppstatus() {
		return appstatus;
	}
	public String getApploadpic() {
		return apploadpic;
	}
	public String getAppimg() {
		return appimg;
	}
	public ArrayList<ImgBean> getImgs() {
		return imgs;
	}
	public void setImgs(ArrayList<ImgBean> imgs) {
		this.imgs = imgs;
	}
	public String getVersionCode() {
		return versionCode;
	}
	public String getApk_url() {
		return apk_url;
	}
	public String getWxurl() {
		return wxurl;
	}
	public String getFanli() {
		return fanli;
	}
	public String getAlipay_price() {
		return alipay_price;
	}
	public String getAlipay_notify() {
		return alipay_notify;
	}
	public String getAppicon() {
		return appicon;
	}
	public String getName() {
		return name;
	}
	public String getMemo() {
		return memo;
	}
}
