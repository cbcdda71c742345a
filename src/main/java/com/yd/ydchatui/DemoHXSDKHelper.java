/*
 * Extends the library's HXSDKHelper with an in-memory contact map that starts out null and is
 * filled through setContactList. On logout it drops that map and the stored chat password before
 * handing over to the library logout.
 */
package com.yd.ydchatui;

import com.easemob.EMCallBack;
import com.easemob.applib.controller.HXSDKHelper;
import com.yd.ydchatui.domain.User;

import java.util.Map;

/**
 * 应用自己的环信帮助类: 在内存里保存好友列表
 */
public class DemoHXSDKHelper extends HXSDKHelper {

	// 内存中的好友列表
	private Map<String, User> contactList;

	public Map<String, User> getContactList() {
		return contactList;
	}

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	/** 退出: 清掉好友列表和保存的聊天密码 */
	@Override
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		// The username stays in preferences; only the cached contacts and the password are
		// cleared.
		setContactList(null);
		DemoApplication.getInstance().setPassword(null);
		super.logout(unbindDeviceToken, callback);
	}
}
