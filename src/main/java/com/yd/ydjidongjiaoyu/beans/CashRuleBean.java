package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Bundles a list of CashBean rules with a PointsBeans value, both public fields.
 */
public class CashRuleBean implements Serializable {
    public ArrayList<CashBean> Rules;

    public PointsBeans Points;

    /**
     * Both fields start non-null, so callers can add to Rules at once.
     */
    public CashRuleBean() {
        Rules = new ArrayList<CashBean>();
        Points = new PointsBeans();
    }

}
