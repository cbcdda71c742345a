/*
 * Holds one record of String fields with plain accessors and a toString override.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class FavBean implements Serializable {
	
	private String eventid_N; //1为新闻资讯2为生活服务 3为便民查询
	private String tid_N; //Bid 再通过Bid去调用新闻对应的栏目
	private String id_N;
	private String title;
	private String infoid_N; // 信息ID
	private String createdate_D;
	
	public String getEventid_N() {
		return eventid_N;
	}
	public void setEventid_N(String eventid_N) {
		this.eventid_N = eventid_N;
	}
	public String getTid_N() {
		return tid_N;
	}
	public void setTid_N(String tid_N) {
		this.tid_N = tid_N;
	}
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
	public String getInfoid_N() {
		return infoid_N;
	}
	public void setInfoid_N(String infoid_N) {
		this.infoid_N = infoid_N;
	}
	public String getCreatedate_D() {
		return createdate_D;
	}
	public void setCreatedate_D(String createdate_D) {
		this.createdate_D = createdate_D;
	}
	@Override
	public String toString() {
		// Prints only id_N, title, infoid_N and createdate_D and leaves out eventid_N, tid_N and
		// cid. Two records that differ only in those three fields therefore print the same, for
		// example FavBean [id_N=5, title=A, infoid_N=9, createdate_D=x].
		return "FavBean [id_N=" + id_N + ", title=" + title + ", infoid_N="
				+ infoid_N + ", createdate_D=" + createdate_D + "]";
	}
	/**
	 * Declared after toString but is an ordinary field like the others; field order has no effect
	 * on behaviour.
	 */
	private String cid; //便民id
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	
	
	
	
	

}
