/*
 * Drives the chat screens through ChatManager, whose listener writes the latest registration and
 * login reports into the region and login fields. The first test registers two new accounts and
 * checks that registering one again is refused. It then logs in, sends a text and reads the result
 * from both sides: the sender's conversation list, then the receiver's unread count. The second
 * test checks the app's follow-up steps: registering an existing name still ends signed in as that
 * name, and logging in with an unknown name registers it first.
 */
package com.yd.ydjidongjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.yd.ydchatui.activity.ChatActivity;
import com.yd.ydchatui.activity.ChatMainActivity;
import com.easemob.chat.EMChatManager;
import com.yd.ydjidongjiaoyu.controls.ChatManager;
import com.yd.ydjidongjiaoyu.controls.OnChatStateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 聊天: 建聊天账号(已有的被拒)、登录, 发一条文字, 会话列表和对方的未读 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	/**
	 * Hold the last state text given to onRegionState and onLoginState; region is reset to null
	 * before each awaited call, so a wait on non-null sees the new report, not an older one.
	 */
	String region, login;

	@Test
	public void accountsConversationsAndATextMessage() throws Exception {
		TestApp.behindCheck();
		// The nanoTime suffix makes both names new on every run, so the first registrations cannot
		// meet accounts left from earlier runs.
		String me = "demo" + System.nanoTime(), other = "lisi" + System.nanoTime();
		ChatMainActivity main = TestApp.start(ChatMainActivity.class, new Intent());
		ChatManager cm = new ChatManager(main);
		cm.setOnChatStateListener(new OnChatStateListener() {
			public void onLoginState(String state) {
				login = state;
			}

			public void onRegionState(String state) {
				region = state;
			}
		});
		// 建账号; 同名再建被拒
		for (String u : new String[] { me, other }) {
			// Cleared each round; otherwise the wait below would pass at once on the previous
			// account's report.
			region = null;
			cm.toRegionChat(u);
			TestApp.waitUntil(() -> region != null);
			assertEquals("客服连接成功", region);
		}
		region = null;
		// Same name as the first round, so the answer must be "用户已存在" rather than success.
		cm.toRegionChat(me);
		TestApp.waitUntil(() -> region != null);
		assertEquals("用户已存在", region);
		// 没有的账号登录不上
		cm.loginChat("nobody" + System.nanoTime());
		// Read with no wait, so the login listener must already have been called when loginChat
		// returns.
		assertEquals("客服连接失败", login);
		cm.loginChat(me);
		assertEquals("客服连接成功", login);
		assertTrue(ChatManager.isChatLogined());

		// 发一条文字: 显示在会话里, 会话列表有它
		ChatActivity chat = TestApp.start(ChatActivity.class, new Intent().putExtra("chatType", 1).putExtra("userId", other));
		((EditText) chat.findViewById(R.id.msg_et)).setText("今晚一起吃饭");
		chat.findViewById(R.id.send_btn).performClick();
		// The sent text must appear in msg_list as a row prefixed "我：".
		TestApp.waitUntil(() -> TestApp.rows((AdapterView<?>) chat.findViewById(R.id.msg_list)).contains("我：今晚一起吃饭"));
		ChatMainActivity list = TestApp.start(ChatMainActivity.class, new Intent());
		AdapterView<?> rows = (AdapterView<?>) list.findViewById(R.id.chat_list);
		// Exactly one conversation row: partner name, then last message, each followed by a
		// newline; any second conversation breaks the equality.
		assertEquals(other + "\n今晚一起吃饭\n", TestApp.rows(rows));
		rows.performItemClick(null, 0, 0);
		assertEquals(other, TestApp.next(list).getStringExtra("userId"));

		// 对方登录: 一条未读; 打开会话后已读
		cm.loginChat(other);
		ChatMainActivity theirs = TestApp.start(ChatMainActivity.class, new Intent());
		// Seen from the receiver, the row names the sender and marks one unread message.
		assertEquals(me + " (1条未读)\n今晚一起吃饭\n", TestApp.rows((AdapterView<?>) theirs.findViewById(R.id.chat_list)));
		ChatActivity read = TestApp.start(ChatActivity.class, new Intent().putExtra("chatType", 1).putExtra("userId", me));
		assertTrue(TestApp.rows((AdapterView<?>) read.findViewById(R.id.msg_list)).contains(me + "：今晚一起吃饭"));
		// Opening the conversation marks it read, so the total over all conversations drops to
		// zero.
		assertEquals(0, cm.getUnreadMsgCountTotal());
	}

	/** 应用自己的回调 (ChatStateResule): 账号已存在时登录的是刚注册的这个名字; 登录不上的新名字先注册再登录 */
	@Test
	public void registeringExistingOrLoggingInNewAccountSignsInThatName() throws Exception {
		TestApp.behindCheck();
		String me = "demo" + System.nanoTime(), other = "lisi" + System.nanoTime();
		ChatMainActivity main = TestApp.start(ChatMainActivity.class, new Intent());
		ChatManager cm = new ChatManager(main);
		cm.toRegionChat(other);
		TestApp.waitUntil(() -> other.equals(EMChatManager.getInstance().getCurrentUser()));
		// Creates me on the server directly, with the app's chat_key as password, so the following
		// toRegionChat meets an existing account.
		EMChatManager.getInstance().createAccountOnServer(me, main.getString(R.string.chat_key));
		cm.toRegionChat(me);
		TestApp.waitUntil(() -> me.equals(EMChatManager.getInstance().getCurrentUser()));
		String fresh = "wangwu" + System.nanoTime();
		// fresh has never been registered; the wait passes only once it is created and signed in.
		cm.loginChat(fresh);
		TestApp.waitUntil(() -> fresh.equals(EMChatManager.getInstance().getCurrentUser()));
	}
}
