/*
 * A titled group with an id and an eventid_N, holding a list of Id_NandTitleBean entries.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreGetBean implements Serializable {

	/**
	 * Initialized empty and never reassigned in this class, so getDatas always returns the same
	 * mutable list.
	 */
	private ArrayList<Id_NandTitleBean> datas = new ArrayList<Id_NandTitleBean>();
	private String title;
	private String id;
	private String eventid_N;

	public ArrayList<Id_NandTitleBean> getDatas() {
		return datas;
	}
	public String getTitle() {
		return title;
	}
	public String getId() {
		return id;
	}
	public String getEventid_N() {
		return eventid_N;
	}
}
