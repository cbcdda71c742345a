/*
 * A search result item: title, summary, picture flag, image, ids, pname and creation date as text,
 * plus a list of SpecBean options.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchBean implements Serializable {

	private String title;
	private String summary;
	private String ispic;
	private String imgurl;
	private String id_N;
	private String bid_N;
	private String pname;
	private String createdate_D;
	/**
	 * Starts as an empty list. setSpecList replaces the reference rather than copying the entries.
	 */
	private ArrayList<SpecBean> specList = new ArrayList<SpecBean>();

	public String getTitle() {
		return title;
	}
	public String getSummary() {
		return summary;
	}
	public String getIspic() {
		return ispic;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getId_N() {
		return id_N;
	}
	public String getBid_N() {
		return bid_N;
	}
	public String getPname() {
		return pname;
	}
	public String getCreatedate_D() {
		return createdate_D;
	}
	public void setSpecList(ArrayList<SpecBean> specList) {
		this.specList = specList;
	}
}
