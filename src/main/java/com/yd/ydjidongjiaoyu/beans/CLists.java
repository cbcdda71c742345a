package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

/**
 * 帖子的回复（JSON "lists" 的一项）
 */
public class CLists implements Serializable {

	private String id;
	private String uid;
	private String username;
	private String userface;
	private String content;
	private String createdate;

	public String getId() {
		return id;
	}
	public String getUid() {
		return uid;
	}
	public String getUsername() {
		return username;
	}
	public String getUserface() {
		return userface;
	}
	public String getContent() {
		return content;
	}
	public String getCreatedate() {
		return createdate;
	}
}
