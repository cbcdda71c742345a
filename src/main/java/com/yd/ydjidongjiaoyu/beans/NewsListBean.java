/*
 * Represents a news list item. Title, summary, image, source link, id, picture flag, hit count,
 * creation date, category name and sort id are all read-only text.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class NewsListBean implements Serializable {

	private String title;
	private String summary;
	private String imgurl;
	private String fromurl;
	private String id_N;
	private String ispic;
	private String hits_N;
	/**
	 * There is no setter for isChecked, so it stays at its default of false unless the field is
	 * assigned directly.
	 */
	private boolean isChecked;
	private String createdate_D;
	private String catname;
	private String sortid_N;

	public String getTitle() {
		return title;
	}
	public String getSummary() {
		return summary;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getFromurl() {
		return fromurl;
	}
	public String getId_N() {
		return id_N;
	}
	public String getIspic() {
		return ispic;
	}
	public String getHits_N() {
		return hits_N;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public String getCreatedate_D() {
		return createdate_D;
	}
	public String getCatname() {
		return catname;
	}
	public String getSortid_N() {
		return sortid_N;
	}
}
