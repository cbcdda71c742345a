/*
 * Serializable holder for one vendor group under a service: an id string, a display name and a
 * list of ServiceBean entries, read and written through plain getters and setters.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 服务下面的厂商
 * 
 *
 */
public class ServiceInfoBean implements Serializable{
	private String classid_N;
	private String classname;
	/**
	 * Starts as an empty list, so getSeris returns null only after setSeris is given null. The
	 * getter hands back this same list, so adding to the result changes the bean.
	 */
	private ArrayList<ServiceBean> seris = new ArrayList<ServiceBean>();
	public String getClassname() {
		return classname;
	}
	public void setClassname(String classname) {
		this.classname = classname;
	}
	public String getClassid_N() {
		return classid_N;
	}
	public void setClassid_N(String classid_N) {
		this.classid_N = classid_N;
	}
	public ArrayList<ServiceBean> getSeris() {
		return seris;
	}
	public void setSeris(ArrayList<ServiceBean> seris) {
		this.seris = seris;
	}
}
