/*
 * A Serializable circle record: ids, a title, counts held as strings, a click flag for list state
 * and its GroupListBean children.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class CircleBeans implements Serializable {
    private String id_N, title, gid, nums, eventid_N;
    private String number;
    /**
     * Defaults to false and, since it is not transient, is serialized along with the data.
     */
    private boolean isClicked = false;
    /**
     * Serializing this object also serializes each GroupListBean in this list, so those elements
     * must be Serializable too.
     */
    private ArrayList<GroupListBean> groupListBean;

    /**
     * Creates an empty child list so getGroupListBean is non-null until it is replaced.
     */
    public CircleBeans() {
        groupListBean = new ArrayList<GroupListBean>();
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }

    public ArrayList<GroupListBean> getGroupListBean() {
        return groupListBean;
    }

    public void setGroupListBean(ArrayList<GroupListBean> groupListBean) {
        this.groupListBean = groupListBean;
    }

    public String getEventid_N() {
        return eventid_N;
    }

    public void setEventid_N(String eventid_N) {
        this.eventid_N = eventid_N;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getId_N() {
        return id_N;
    }

    public void setId_N(String id_N) {
        this.id_N = id_N;
    }
}
