/*
 * A Serializable category record with id, title and num strings, each read and written through a
 * getter and setter.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class CommodityCategoryBean implements Serializable {
    private String id_N, title, num_N;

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
}
