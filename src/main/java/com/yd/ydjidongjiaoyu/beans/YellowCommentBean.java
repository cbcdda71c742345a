/*
 * Holds one review with its id, author, text and date, plus the reply. All fields are read-only
 * text, and answer stays null if no value was assigned.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

/**
 * 黄页（商家）点评及商家回复
 */
public class YellowCommentBean implements Serializable {

	private String id_N;
	private String username;
	private String note;
	private String createdate_D;
	private String answer;

	public String getId_N() {
		return id_N;
	}
	public String getUsername() {
		return username;
	}
	public String getNote() {
		return note;
	}
	public String getCreatedate_D() {
		return createdate_D;
	}
	public String getAnswer() {
		return answer;
	}
}
