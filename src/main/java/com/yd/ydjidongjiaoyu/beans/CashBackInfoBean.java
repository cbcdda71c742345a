/*
 * A Serializable record of one cash-back entry: amount, an isok flag, a creation date and an item,
 * all kept as strings.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class CashBackInfoBean implements Serializable {
    /**
     * isok_B is a string, not a boolean, so callers compare its text.
     */
    private String amount_N, isok_B, createdate_D, item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getAmount_N() {
        return amount_N;
    }

    public void setAmount_N(String amount_N) {
        this.amount_N = amount_N;
    }

    public String getIsok_B() {
        return isok_B;
    }

    public void setIsok_B(String isok_B) {
        this.isok_B = isok_B;
    }

    public String getCreatedate_D() {
        return createdate_D;
    }

    public void setCreatedate_D(String createdate_D) {
        this.createdate_D = createdate_D;
    }
}
