/*
 * Pairs one GroupListBean detail with a list of CLists entries, and is Serializable.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class CircleDetailBean implements Serializable {
    private GroupListBean detail;

    public CircleDetailBean() {
        // Field initialisers run before this body no matter where the field is declared, and lists
        // has none, so this empty list stays.
        lists = new ArrayList<CLists>();
    }

    private ArrayList<CLists> lists;

    public ArrayList<CLists> getLists() {
        return lists;
    }

    public void setLists(ArrayList<CLists> lists) {
        this.lists = lists;
    }

    public GroupListBean getDetail() {
        return detail;
    }

    public void setDetail(GroupListBean detail) {
        this.detail = detail;
    }
}
