// Stand-in for the Easemob chat SDK EMChatManager: the chat server, kept in memory:
// accounts and passwords, the logged-in user, each account's conversations; a sent message lands in the sender's
// conversation with the receiver and, unread, in the receiver's conversation with the sender.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

public class EMChatManager {

	// 错误码 (调用者按这些数字判断)
	public static final int USER_ALREADY_EXISTS = -1015;
	public static final int ILLEGAL_USER_NAME = -1025;
	public static final int INVALID_PASSWORD_USERNAME = -1005;
	public static final int FILE_NOT_FOUND = -1001;

	private static EMChatManager instance = new EMChatManager();

	private final Map<String, String> accounts = new HashMap<String, String>();
	private final Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<String, Hashtable<String, EMConversation>>();
	private final Map<String, String> nicks = new HashMap<String, String>();
	private String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	public synchronized void createAccountOnServer(String username, String pwd) throws EaseMobException {
		if (username == null || username.trim().length() == 0) {
			throw new EaseMobException(ILLEGAL_USER_NAME, "illegal user name");
		}
		if (accounts.containsKey(username)) {
			throw new EaseMobException(USER_ALREADY_EXISTS, "the user already exists");
		}
		accounts.put(username, pwd);
	}

	public void login(String username, String pwd, EMCallBack callback) {
		boolean ok;
		synchronized (this) {
			ok = username != null && pwd != null && pwd.equals(accounts.get(username));
			if (ok) {
				currentUser = username;
			}
		}
		// In this stub the callback runs at once on the calling thread, while the SDK logs in
		// asynchronously and calls back from its own thread.
		if (ok) {
			callback.onSuccess();
		} else {
			callback.onError(INVALID_PASSWORD_USERNAME, "invalid user name or password");
		}
	}

	public synchronized void logout() {
		currentUser = null;
	}

	/**
	 * The unbindDeviceToken flag is ignored here, while the SDK uses it to decide whether to
	 * unbind the push device token.
	 */
	public void logout(boolean unbindDeviceToken) {
		logout();
	}

	public synchronized String getCurrentUser() {
		return currentUser;
	}

	synchronized boolean isLoggedIn() {
		return currentUser != null;
	}

	public synchronized boolean updateCurrentUserNick(String nick) {
		if (currentUser == null) {
			return false;
		}
		nicks.put(currentUser, nick);
		return true;
	}

	// 会话都在内存里, 不用再加载
	public void loadAllConversations() {
	}

	private Hashtable<String, EMConversation> conversationsOf(String owner) {
		String key = owner == null ? "" : owner;
		Hashtable<String, EMConversation> map = conversations.get(key);
		if (map == null) {
			map = new Hashtable<String, EMConversation>();
			conversations.put(key, map);
		}
		return map;
	}

	private EMConversation conversation(String owner, String user, EMConversation.EMConversationType type) {
		Hashtable<String, EMConversation> map = conversationsOf(owner);
		String key = user == null ? "" : user;
		EMConversation c = map.get(key);
		if (c == null) {
			c = new EMConversation(key, type);
			map.put(key, c);
		}
		return c;
	}

	public synchronized Hashtable<String, EMConversation> getAllConversations() {
		return new Hashtable<String, EMConversation>(conversationsOf(currentUser));
	}

	public synchronized EMConversation getConversation(String username) {
		return conversation(currentUser, username, EMConversation.EMConversationType.Chat);
	}

	public synchronized EMConversation getConversationByType(String username, EMConversation.EMConversationType type) {
		return conversation(currentUser, username, type);
	}

	public synchronized int getUnreadMsgsCount() {
		int n = 0;
		for (EMConversation c : conversationsOf(currentUser).values()) {
			n += c.getUnreadMsgCount();
		}
		return n;
	}

	public void sendMessage(EMMessage message, EMCallBack callback) {
		synchronized (this) {
			if (message.from == null) {
				message.from = currentUser;
			}
			message.status = EMMessage.Status.SUCCESS;
			conversation(message.from, message.to, EMConversation.EMConversationType.Chat).addMessage(message);
			conversation(message.to, message.from, EMConversation.EMConversationType.Chat).addMessage(message.copyForReceiver());
		}
		if (callback != null) {
			callback.onSuccess();
		}
	}

	// 这里没有文件服务器
	public void downloadFile(String remoteUrl, String localFilePath, Map<String, String> headers, EMCallBack callback) {
		// Every download fails at once here, while the SDK fetches the file from its server.
		callback.onError(FILE_NOT_FOUND, "no file server");
	}
}
