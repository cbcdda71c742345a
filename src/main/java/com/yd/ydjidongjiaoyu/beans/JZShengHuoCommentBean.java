/*
 * Serializable comment pair of user name and comment text. The getter getuName follows bean naming
 * for the field uName.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class JZShengHuoCommentBean implements Serializable {

	private String uName;
	private String comment;

	public String getuName() {
		return uName;
	}
	public String getComment() {
		return comment;
	}
}
