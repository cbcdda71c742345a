/*
 * Lists the current account's conversations, one row per conversation that has a last message.
 * Each row shows the peer account, an unread count when it is above zero, and the last text. The
 * rows and the users list are rebuilt together on every onResume, so returning from ChatActivity
 * shows updated unread counts. A tap opens ChatActivity for the peer at that position.
 */
package com.yd.ydchatui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.yd.ydjidongjiaoyu.activity.R;

import java.util.ArrayList;

/**
 * 会话列表：当前账号的所有会话，点开进入聊天
 */
public class ChatMainActivity extends BaseActivity {
	private ListView listView;
	private TextView emptyTxt;
	/**
	 * Holds the peer accounts in the same order as the adapter rows, and onItemClick maps a
	 * position to an account through it.
	 */
	private ArrayList<String> users = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chat_main);
		((TextView) findViewById(R.id.head_title)).setText("我的消息");
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		emptyTxt = (TextView) findViewById(R.id.chat_empty);
		listView = (ListView) findViewById(R.id.chat_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ChatMainActivity.this, ChatActivity.class);
				intent.putExtra("chatType", 1);
				// This lookup is valid only because refresh adds to users and rows for exactly the
				// same conversations.
				intent.putExtra("userId", users.get(position));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	/**
	 * 刷新会话列表：对方、未读数、最后一条
	 */
	private void refresh() {
		// Cleared before rebuilding so that positions line up with the new rows.
		users.clear();
		ArrayList<String> rows = new ArrayList<String>();
		for (EMConversation conversation : EMChatManager.getInstance()
				.getAllConversations().values()) {
			EMMessage last = conversation.getLastMessage();
			// A conversation with no messages gets no row and no users entry.
			if (last == null) {
				continue;
			}
			users.add(conversation.getUserName());
			String row = conversation.getUserName();
			// Example: peer "u1" with 3 unread messages and last text "hi" gives "u1 (3条未读)\nhi".
			if (conversation.getUnreadMsgCount() > 0) {
				row += " (" + conversation.getUnreadMsgCount() + "条未读)";
			}
			if (last.getBody() instanceof TextMessageBody) {
				row += "\n" + ((TextMessageBody) last.getBody()).getMessage();
			}
			rows.add(row);
		}
		listView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, rows));
		// The empty hint shows only when no conversation had a message.
		emptyTxt.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
