/*
 * Groups a province name and id with its list of DiQuBean regions and a sortLetters key; it is not
 * Serializable.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.util.ArrayList;

public class AreaBean {
    private String id_N;
    private String prov, sortLetters;
    private ArrayList<DiQuBean> regions;

    /**
     * Starts with an empty region list, so getRegions returns a list rather than null unless
     * setRegions(null) is called.
     */
    public AreaBean() {
        regions = new ArrayList<DiQuBean>();
    }

    public String getProv() {
        return prov;
    }

    /**
     * Prints the id, province and regions, but leaves out sortLetters.
     */
    @Override
    public String toString() {
        return "AreaBean [id_N=" + id_N + ", prov=" + prov + ", regions=" + regions + "]";
    }

    public String getId_N() {
        return id_N;
    }

    public void setId_N(String id_N) {
        this.id_N = id_N;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public ArrayList<DiQuBean> getRegions() {
        return regions;
    }

    public void setRegions(ArrayList<DiQuBean> regions) {
        this.regions = regions;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
