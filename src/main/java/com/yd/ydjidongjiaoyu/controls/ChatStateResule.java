/*
 * Default ChatManager listener that chains the two chat steps. A successful or already-existing
 * registration triggers loginChat, and a failed login triggers toRegionChat, both with the
 * username stored in DemoApplication.
 */
package com.yd.ydjidongjiaoyu.controls;

import android.content.Context;
import android.util.Log;

import com.yd.ydchatui.DemoApplication;
import com.yd.ydjidongjiaoyu.activity.R;

public class ChatStateResule implements OnChatStateListener {
	ChatManager mChatManger;
	Context mContext;

	public ChatStateResule(ChatManager mChatManger, Context mContext) {
		this.mChatManger = mChatManger;
		this.mContext = mContext;
	}

	@Override
	public void onRegionState(String state) {
		// States are compared with the same resource strings ChatManager sends, so the texts must
		// match exactly.
		if (state.equals(mContext.getResources().getString(
				R.string.chat_state_ok))
				|| state.equals(mContext.getResources().getString(
						R.string.chat_user_alerday_exists))) {
			mChatManger.loginChat(DemoApplication.getInstance().getUserName());
			Log.w("chatRegion", "注册成功");
		}
	}

	@Override
	public void onLoginState(String state) {
		if (state.equals(mContext.getResources().getString(
				R.string.chat_state_ok))) {
			Log.w("chatLogin", "登录");
		} else if (state.equals(mContext.getResources().getString(
				R.string.chat_state_fail))) {
			mChatManger
					.toRegionChat(DemoApplication.getInstance().getUserName());
		}
	}

}
