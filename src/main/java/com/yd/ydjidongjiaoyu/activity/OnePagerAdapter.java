/*
 * Declares an empty class, the type of OnePagerActivity's mAdapter field.
 */
package com.yd.ydjidongjiaoyu.activity;

public class OnePagerAdapter {
	
}
