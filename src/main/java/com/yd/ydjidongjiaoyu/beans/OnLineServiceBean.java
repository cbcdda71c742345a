/*
 * One question-and-answer entry: a user's note with its creation date, and the reply with its
 * answer date. All fields are read-only text.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class OnLineServiceBean implements Serializable {

	private String createdate_D;
	private String username;
	private String note;
	private String answerdate_D;
	private String answer;

	public String getCreatedate_D() {
		return createdate_D;
	}
	public String getUsername() {
		return username;
	}
	public String getNote() {
		return note;
	}
	public String getAnswerdate_D() {
		return answerdate_D;
	}
	public String getAnswer() {
		return answer;
	}
}
