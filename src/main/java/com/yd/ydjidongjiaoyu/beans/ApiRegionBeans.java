/*
 * A Serializable record of one region, with its status, name, a character, its pinyin, a letter
 * field and an integer position.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class ApiRegionBeans implements Serializable {
    private String appstatus, region, cha, pinyin, litter;
    /**
     * Unlike the other fields this is an int, so it reads 0 until it is set rather than null.
     */
    private int position;

    public String getLitter() {
        return litter;
    }

    public void setLitter(String litter) {
        this.litter = litter;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCha() {
        return cha;
    }

    public void setCha(String cha) {
        this.cha = cha;
    }

    public String getAppstatus() {
        return appstatus;
    }

    public void setAppstatus(String appstatus) {
        this.appstatus = appstatus;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
