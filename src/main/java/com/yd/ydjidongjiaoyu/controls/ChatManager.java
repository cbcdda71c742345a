package com.yd.ydjidongjiaoyu.controls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.yd.ydchatui.DemoApplication;
import com.yd.ydchatui.DemoHXSDKHelper;
import com.yd.ydchatui.activity.ChatMainActivity;
import com.yd.ydchatui.db.UserDao;
import com.yd.ydchatui.domain.User;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatManager {
	Context mContext;
	OnChatStateListener onChatStateListener;

	public ChatManager(Context activity) {
		this.mContext = activity;
		onChatStateListener = new ChatStateResule(this, activity);
	}

	public void setOnChatStateListener(OnChatStateListener onChatStateListener) {
		this.onChatStateListener = onChatStateListener;
	}

	// 注册
	public void toRegionChat(final String username) {

		final String pwd = mContext.getResources().getString(R.string.chat_key);

		new Thread(new Runnable() {
			public void run() {
				try {
					// 调用sdk注册方法
					EMChatManager.getInstance().createAccountOnServer(username,
							pwd);
					((Activity) mContext).runOnUiThread(new Runnable() {
						public void run() {
							// 保存用户名和密码
							DemoApplication.getInstance().setUserName(username);
							DemoApplication.getInstance().setPassword(pwd);
							onChatStateListener
									.onRegionState(mContext.getResources()
											.getString(R.string.chat_state_ok));
						}
					});
				} catch (final EaseMobException e) {
					((Activity) mContext).runOnUiThread(new Runnable() {
						public void run() {
							int errorCode = e.getErrorCode();
							// -1015：用户已存在
							if (errorCode != -1001 && errorCode == -1015) {
								DemoApplication.getInstance().setUserName(username);
								onChatStateListener
										.onRegionState(mContext
												.getResources()
												.getString(
														R.string.chat_user_alerday_exists));
							}
						}
					});
				}
			}
		}).start();
	}

	public void loginChat(final String currentUsername) {
		final String currentPassword = mContext.getResources().getString(
				R.string.chat_key);

		EMChatManager.getInstance().login(currentUsername, currentPassword,
				new EMCallBack() {// 回调

					@Override
					public void onSuccess() {
						onChatStateListener.onLoginState(mContext
								.getResources().getString(R.string.chat_state_ok));
						DemoApplication.getInstance().setUserName(
								currentUsername);
						DemoApplication.getInstance().setPassword(
								currentPassword);
						int num = getUnreadMsgCountTotal();
						Log.w("消息数量", num + "");
						YidongApplication.App.setMessageNum(num);
						boolean updatenick = EMChatManager.getInstance()
								.updateCurrentUserNick(
										DemoApplication.currentUserNick.trim());
						if (!updatenick) {
							Log.e("LoginActivity",
									"update current user nick fail");
						}
					}

					@Override
					public void onProgress(int progress, String status) {

					}

					@Override
					public void onError(int code, String message) {
						DemoApplication.getInstance().setUserName(currentUsername);
						onChatStateListener.onLoginState(mContext
								.getResources()
								.getString(R.string.chat_state_fail));
					}
				});
	}

	public int getUnreadMsgCountTotal() {
		int unreadMsgCountTotal = 0;
		int chatroomUnreadMsgCount = 0;
		unreadMsgCountTotal = EMChatManager.getInstance().getUnreadMsgsCount();
		for (EMConversation conversation : EMChatManager.getInstance()
				.getAllConversations().values()) {
			if (conversation.getType() == EMConversation.EMConversationType.ChatRoom)
				chatroomUnreadMsgCount = chatroomUnreadMsgCount
						+ conversation.getUnreadMsgCount();
		}
		return unreadMsgCountTotal - chatroomUnreadMsgCount;
	}

	public static boolean isChatLogined() {
		return EMChat.getInstance().isLoggedIn();
	}

	public static void logOutChat(boolean isLogout) {
		EMChatManager.getInstance().logout(isLogout);
	}

	public void loginChatToMain(final String currentUsername) {

		final String currentPassword = mContext.getResources().getString(
				R.string.chat_key);

		// 调用sdk登陆方法登陆聊天服务器
		EMChatManager.getInstance().login(currentUsername, currentPassword,
				new EMCallBack() {

					@Override
					public void onSuccess() {

						// 登陆成功，保存用户名密码
						DemoApplication.getInstance()
								.setUserName(currentUsername);
						DemoApplication.getInstance()
								.setPassword(currentPassword);

						try {
							// ** 第一次登录或者之前logout后再登录，加载所有本地群和回话
							// ** manually load all local groups and
							// conversations in case we are auto login
							// 加载所有群组信息
							EMGroupManager.getInstance().loadAllGroups();
							// 加载所有会话
							EMChatManager.getInstance()
									.loadAllConversations();
							// 处理好友和群组
							initializeContacts();
						} catch (Exception e) {
							e.printStackTrace();
							// 取好友或者群聊失败，不让进入主页面
							((Activity) mContext).runOnUiThread(new Runnable() {
								public void run() {

									DemoHXSDKHelper
											.getInstance()
											.logout(true, null);
								}
							});
							return;
						}
						// 更新当前用户的nickname

						boolean updatenick = EMChatManager.getInstance()
								.updateCurrentUserNick(
										DemoApplication.currentUserNick.trim());
						if (!updatenick) {
							Log.e("LoginActivity",
									"update current user nick fail");
						}

						// 进入主页面
						Intent intent = new Intent(mContext,
								ChatMainActivity.class);
						((Activity) mContext).startActivity(intent);
					}

					@Override
					public void onProgress(int progress, String status) {

					}

					@Override
					public void onError(int code, final String message) {
						((Activity) mContext).runOnUiThread(new Runnable() {
							public void run() {
							}
						});
					}
				});
	}

	/**
	 * 初始化联系人列表（申请与通知、群聊），并保存到内存和本地数据库
	 */
	private void initializeContacts() {

		Map<String, User> userlist = new HashMap<String, User>();
		User newFriends = new User();
		newFriends.setUsername("item_new_friends");
		String strChat = ((Activity) mContext).getResources().getString(
				R.string.Application_and_notify);
		newFriends.setNick(strChat);
		userlist.put("item_new_friends", newFriends);
		// 添加"群聊"
		User groupUser = new User();
		String strGroup = ((Activity) mContext).getResources().getString(
				R.string.group_chat);
		groupUser.setUsername("item_groups");
		groupUser.setNick(strGroup);
		groupUser.setHeader("");
		userlist.put("item_groups", groupUser);

		((DemoHXSDKHelper) HXSDKHelper.getInstance()).setContactList(userlist);// 需要保存好友到内存
		UserDao dao = new UserDao(mContext);
		List<User> users = new ArrayList<User>(userlist.values());
		dao.saveContactList(users);
	}
}
