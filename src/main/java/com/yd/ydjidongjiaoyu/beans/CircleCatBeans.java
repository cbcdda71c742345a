/*
 * A Serializable circle category: id, title and event id strings, a click flag and its list of
 * CircleBeans.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class CircleCatBeans implements Serializable {
    private String id_N, title, eventid_N;
    /**
     * Starts false; it is written and read only through setClicked and isClicked.
     */
    private boolean isClicked = false;
    private ArrayList<CircleBeans> lists;

    /**
     * Starts with an empty list, so a category with no circles returns an empty list, not null.
     */
    public CircleCatBeans() {
        lists = new ArrayList<CircleBeans>();
    }

    public String getId_N() {
        return id_N;
    }

    public void setId_N(String id_N) {
        this.id_N = id_N;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEventid_N() {
        return eventid_N;
    }

    public void setEventid_N(String eventid_N) {
        this.eventid_N = eventid_N;
    }

    public ArrayList<CircleBeans> getLists() {
        return lists;
    }

    public void setLists(ArrayList<CircleBeans> lists) {
        this.lists = lists;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }
}
