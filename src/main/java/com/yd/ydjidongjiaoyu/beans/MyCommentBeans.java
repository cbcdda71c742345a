/*
 * Serializable, read-only record of a user's comment: several ids, the title and image of the
 * commented source, the comment text, a date and a score. The score is the only non-string field.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class MyCommentBeans implements Serializable {

	private String tid;
	private String sourcetitle;
	private String content;
	private String createdate;
	private String sourceimagurl;
	private String infoid;
	private String id;
	private String sourcecid;
	private String eventid;
	/**
	 * An int, so it reads as 0 when no score was ever set.
	 */
	private int score;

	public String getTid() {
		return tid;
	}
	public String getSourcetitle() {
		return sourcetitle;
	}
	public String getContent() {
		return content;
	}
	public String getCreatedate() {
		return createdate;
	}
	public String getSourceimagurl() {
		return sourceimagurl;
	}
	public String getInfoid() {
		return infoid;
	}
	public String getId() {
		return id;
	}
	public String getSourcecid() {
		return sourcecid;
	}
	public String getEventid() {
		return eventid;
	}
	public int getScore() {
		return score;
	}
}
