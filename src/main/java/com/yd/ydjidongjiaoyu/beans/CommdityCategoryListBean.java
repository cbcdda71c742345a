/*
 * A Serializable category list entry: id, title, count and event id strings, a click flag and its
 * CommodityCategoryBean children.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class CommdityCategoryListBean implements Serializable {
    private String id_N, title, num_N, eventid_N;
    private boolean isClicked = false;

    public CommdityCategoryListBean() {
        // tCategoryBeans is declared further down without an initialiser, so this empty list is
        // the value callers get back.
        tCategoryBeans = new ArrayList<CommodityCategoryBean>();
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

    public String getNum_N() {
        return num_N;
    }

    public void setNum_N(String num_N) {
        this.num_N = num_N;
    }

    /**
     * The accessor names keep the field's leading t, giving gettCategoryBeans and
     * settCategoryBeans.
     */
    public ArrayList<CommodityCategoryBean> gettCategoryBeans() {
        return tCategoryBeans;
    }

    public void settCategoryBeans(ArrayList<CommodityCategoryBean> tCategoryBeans) {
        this.tCategoryBeans = tCategoryBeans;
    }

    private ArrayList<CommodityCategoryBean> tCategoryBeans;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }

    public String getEventid_N() {
        return eventid_N;
    }

    public void setEventid_N(String eventid_N) {
        this.eventid_N = eventid_N;
    }
}
