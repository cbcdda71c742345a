/*
 * A Serializable order record: order number, quantity, total price, and the receiver's name,
 * address, postcode, phone and memo.
 */
package com.yd.ydjidongjiaoyu.beans;

import java.io.Serializable;

public class BusinessOrderBeans implements Serializable {
    /**
     * Quantity and price are strings, so any arithmetic needs the caller to parse them first.
     */
    private String orderno, num_N, countprice, name, address, postcode_N, telno, meno;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getNum_N() {
        return num_N;
    }

    public void setNum_N(String num_N) {
        this.num_N = num_N;
    }

    public String getCountprice() {
        return countprice;
    }

    public void setCountprice(String countprice) {
        this.countprice = countprice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostcode_N() {
        return postcode_N;
    }

    public void setPostcode_N(String postcode_N) {
        this.postcode_N = postcode_N;
    }

    public String getTelno() {
        return telno;
    }

    public void setTelno(String telno) {
        this.telno = telno;
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }
}
