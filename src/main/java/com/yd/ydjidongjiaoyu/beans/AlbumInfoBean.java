/*
 * A Serializable record of an album entry, with id, title, image URL and bid strings.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class AlbumInfoBean implements Serializable {
    private String id_N, title, imgurl, bid_N;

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

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getBid_N() {
        return bid_N;
    }

    public void setBid_N(String bid_N) {
        this.bid_N = bid_N;
    }

    /**
     * Lists all four fields in a fixed format; unset fields appear as the text null.
     */
    @Override
    public String toString() {
        return "AlbumInfoBean [id_N=" + id_N + ", title=" + title + ", imgurl=" + imgurl + ", bid_N=" + bid_N + "]";
    }
}
