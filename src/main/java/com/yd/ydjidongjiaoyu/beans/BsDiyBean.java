/*
 * A Serializable pair of strings, a companyid and a diyurl, with getters and setters.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class BsDiyBean implements Serializable {
    private String companyid, diyurl;

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getDiyurl() {
        return diyurl;
    }

    public void setDiyurl(String diyurl) {
        this.diyurl = diyurl;
    }
}
