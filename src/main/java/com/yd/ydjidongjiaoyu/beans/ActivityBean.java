/*
 * A Serializable data holder for one activity entry, with string fields that are set and read only
 * through plain getters and setters.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class ActivityBean implements Serializable {
    /**
     * Times, the hotline and the ids are all kept as raw strings; nothing here parses or checks
     * them.
     */
    private String id_N, title, imgurl, begintime_D, endtime_D, request3, hotline_N, createdate_D, bid_N, content;
    /**
     * Starts as null like the other fields until a setter is called.
     */
    private String whereprov;

    public String getWhereprov() {
        return whereprov;
    }

    public void setWhereprov(String whereprov) {
        this.whereprov = whereprov;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getBegintime_D() {
        return begintime_D;
    }

    public void setBegintime_D(String begintime_D) {
        this.begintime_D = begintime_D;
    }

    public String getEndtime_D() {
        return endtime_D;
    }

    public void setEndtime_D(String endtime_D) {
        this.endtime_D = endtime_D;
    }

    public String getRequest3() {
        return request3;
    }

    public void setRequest3(String request3) {
        this.request3 = request3;
    }

    public String getHotline_N() {
        return hotline_N;
    }

    public void setHotline_N(String hotline_N) {
        this.hotline_N = hotline_N;
    }

    public String getCreatedate_D() {
        return createdate_D;
    }

    public void setCreatedate_D(String createdate_D) {
        this.createdate_D = createdate_D;
    }

    public String getBid_N() {
        return bid_N;
    }

    public void setBid_N(String bid_N) {
        this.bid_N = bid_N;
    }
}
