/*
 * Holds one static int constant, RQF_PAY, with the value zero.
 */
package com.yd.ydjidongjiaoyu.activity;

public class AlixId {
    public static final int RQF_PAY = 0;
}
