/*
 * Serializable group post record: author face image, title, username, note, date, hit count,
 * several ids, a content text, up to four picture addresses, a number and a group name. The
 * boolean flag is the only field that can change after creation, through its setter.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class GroupListBean implements Serializable {

	private String userface;
	private String title;
	private String username;
	private String note;
	private String createdate;
	private String hits;
	/**
	 * Defaults to false. Its getter is isFolcosd and its setter is setFolcosd, following the
	 * boolean bean naming in which the "is" prefix is dropped from the setter.
	 */
	private boolean isFolcosd;
	private String id;
	private String uid;
	private String eventid;
	private String content;
	/**
	 * Four fixed picture slots rather than a list; an empty slot returns null from its getter.
	 */
	private String picture1;
	private String picture2;
	private String picture3;
	private String picture4;
	private String number;
	private String groupsname;
	private String gid;

	public String getUserface() {
		return userface;
	}
	public String getTitle() {
		return title;
	}
	public String getUsername() {
		return username;
	}
	public String getNote() {
		return note;
	}
	public String getCreatedate() {
		return createdate;
	}
	public String getHits() {
		return hits;
	}
	public boolean isFolcosd() {
		return isFolcosd;
	}
	public void setFolcosd(boolean isFolcosd) {
		this.isFolcosd = isFolcosd;
	}
	public String getId() {
		return id;
	}
	public String getUid() {
		return uid;
	}
	public String getEventid() {
		return eventid;
	}
	public String getContent() {
		return content;
	}
	public String getPicture1() {
		return picture1;
	}
	public String getPicture2() {
		return picture2;
	}
	public String getPicture3() {
		return picture3;
	}
	public String getPicture4() {
		return picture4;
	}
	public String getNumber() {
		return number;
	}
	public String getGroupsname() {
		return groupsname;
	}
	public String getGid() {
		return gid;
	}
}
