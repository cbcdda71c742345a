/*
 * A Serializable set of three strings named T_Price, A_Money and R_Scale.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class CashBean implements Serializable {
    /**
     * The fields are capitalised; each setter takes a lower-case parameter and assigns it to the
     * capitalised field.
     */
    private String T_Price, A_Money;
    private String R_Scale;

    public String getT_Price() {
        return T_Price;
    }

    public void setT_Price(String t_Price) {
        T_Price = t_Price;
    }

    public String getR_Scale() {
        return R_Scale;
    }

    public void setR_Scale(String r_Scale) {
        R_Scale = r_Scale;
    }

    public String getA_Money() {
        return A_Money;
    }

    public void setA_Money(String a_Money) {
        A_Money = a_Money;
    }
}
