/*
 * Holds one news list item as String fields with plain accessors. The ispic flag stays text, so
 * code that picks out focus-image items must compare strings, for example "1".equals(getIspic()),
 * which also handles null without throwing.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class HotNewsListBean implements Serializable {
	
	private String id_N; //新闻ID
	private String title; // 新闻标题 
	private String summary; //简述
	private String imgurl;	// 图片
	private String ispic; // 焦点图标记   1为是 2为不是
	private String hotline_N; // 栏目ID
	private String bid_N; //BID
	/**
	 * Returned as stored; sorting items by it compares text, so the order is correct only if every
	 * value uses the same fixed-width format.
	 */
	private String createdate_D; // 时间
	
	public String getId_N() {
		return id_N;
	}
	public void setId_N(String id_N) {
		this.id_N = id_N;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getIspic() {
		return ispic;
	}
	public void setIspic(String ispic) {
		this.ispic = ispic;
	}
	public String getHotline_N() {
		return hotline_N;
	}
	public void setHotline_N(String hotline_N) {
		this.hotline_N = hotline_N;
	}
	public String getBid_N() {
		return bid_N;
	}
	public void setBid_N(String bid_N) {
		this.bid_N = bid_N;
	}
	public String getCreatedate_D() {
		return createdate_D;
	}
	public void setCreatedate_D(String createdate_D) {
		this.createdate_D = createdate_D;
	}
	
	
	
	

}
