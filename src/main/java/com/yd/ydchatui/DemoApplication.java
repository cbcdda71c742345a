/*
 * Process-wide entry point for the chat part. On start it publishes itself through static fields,
 * then creates and initialises the single DemoHXSDKHelper. It keeps the chat account's username
 * and password in a private preferences file, where other code can read or clear them.
 */
package com.yd.ydchatui;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天部分的 Application: 环信初始化, 保存聊天账号和密码
 */
public class DemoApplication extends Application {

	/**
	 * Set in onCreate, so this and instance are null until the Application has been created.
	 */
	public static Context applicationContext;
	private static DemoApplication instance;
	// 当前用户的昵称
	public static String currentUserNick = "";
	public static DemoHXSDKHelper hxSDKHelper;

	private static final String PREF_USERNAME = "username";
	private static final String PREF_PWD = "pwd";

	@Override
	public void onCreate() {
		super.onCreate();
		applicationContext = this;
		instance = this;
		hxSDKHelper = new DemoHXSDKHelper();
		hxSDKHelper.onInit(applicationContext);
	}

	public static DemoApplication getInstance() {
		return instance;
	}

	private SharedPreferences getChatPreferences() {
		// All chat credentials live in the private "chat_user" file, and every getter and setter
		// reopens it by name.
		return getSharedPreferences("chat_user", Context.MODE_PRIVATE);
	}

	/** 当前聊天用户名 */
	public String getUserName() {
		return getChatPreferences().getString(PREF_USERNAME, null);
	}

	public void setUserName(String username) {
		// commit writes synchronously, and its boolean result is ignored.
		getChatPreferences().edit().putString(PREF_USERNAME, username).commit();
	}

	/** 当前聊天密码 */
	public String getPassword() {
		return getChatPreferences().getString(PREF_PWD, null);
	}

	public void setPassword(String pwd) {
		// Passing null removes the key, so getPassword returns null afterwards;
		// DemoHXSDKHelper.logout does exactly that.
		getChatPreferences().edit().putString(PREF_PWD, pwd).commit();
	}
}
