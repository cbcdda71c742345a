/*
 * Serializable, read-only reply entry with an author name, a content text and a creation date
 * string. There are no setters.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

/**
 * 帖子的回复（JSON "lists" 的一项）
 */
public class CLists implements Serializable {

	private String username;
	private String content;
	private String createdate;

	public String getUsername() {
		return username;
	}
	public String getContent() {
		return content;
	}
	public String getCreatedate() {
		return createdate;
	}
}
