/*
 * Holds the permission name strings for Baidu location and JPush messaging as constants for other
 * code to reference.
 */
package com.yd.ydjidongjiaoyu.activity;

public final class Manifest {

    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
        public static final String JPUSH_MESSAGE = "com.yd.ydjidongjiaoyu.activity.permission.JPUSH_MESSAGE";
    }
}
