// Stand-in for the Easemob chat SDK HXSDKHelper (the demo's applib helper): one app-wide helper; the app's subclass (DemoHXSDKHelper) is the instance.
package com.easemob.applib.controller;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

public abstract class HXSDKHelper {

	private static HXSDKHelper me;
	protected Context appContext;

	protected HXSDKHelper() {
		me = this;
	}

	public static HXSDKHelper getInstance() {
		return me;
	}

	public synchronized boolean onInit(Context context) {
		appContext = context;
		EMChat.getInstance().init(context);
		return true;
	}

	public boolean isLogined() {
		return EMChat.getInstance().isLoggedIn();
	}

	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		EMChatManager.getInstance().logout(unbindDeviceToken);
		if (callback != null) {
			callback.onSuccess();
		}
	}
}
