package com.yd.ydjidongjiaoyu.controls;

/**
 * 即时通讯状态监听器，监听连接状态，登录状态，log记录等
 */
public interface OnChatStateListener {
	/**监听登录连接状态等*/
	public void onLoginState(String state);
	/**监听注册连接状态等*/
	public void onRegionState(String state);
}
