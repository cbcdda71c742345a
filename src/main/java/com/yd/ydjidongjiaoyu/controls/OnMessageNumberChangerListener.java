/*
 * Single-method callback for reacting to a change in message count.
 */
package com.yd.ydjidongjiaoyu.controls;

public interface OnMessageNumberChangerListener {
	/**
	 * @category 消息数量发生变化时更新未读消息，需要在主线程中运行
	 */
	void onMessageNumberChangerListener();
}
