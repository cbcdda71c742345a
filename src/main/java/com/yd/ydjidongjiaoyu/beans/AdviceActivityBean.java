/*
 * Carries an advice text and an EmailName; unlike most beans here, it is not Serializable, so it
 * cannot be sent as a Serializable extra.
 */
package com.yd.ydjidongjiaoyu.beans;

public class AdviceActivityBean {
	private String AdviceContent, EmailName;

	public String getEmailName() {
		return EmailName;
	}

	public void setEmailName(String emailName) {
		EmailName = emailName;
	}

	public String getAdviceContent() {
		return AdviceContent;
	}

	public void setAdviceContent(String adviceContent) {
		AdviceContent = adviceContent;
	}
}
