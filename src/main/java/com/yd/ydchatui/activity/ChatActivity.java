/*
 * One-to-one chat screen. onCreate reads the peer account from the "userId" extra, wires the back
 * and send buttons, and fetches the SDK conversation for that account. Every onResume and every
 * successful send rebuilds the list from the conversation's messages. Sending builds a text
 * message, and the SDK callback moves back to the UI thread to clear the input and refresh, or to
 * toast the error.
 */
package com.yd.ydchatui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.yd.ydjidongjiaoyu.activity.R;

import java.util.ArrayList;

/**
 * 聊天："userId" 为对方账号，"chatType" 1 为单聊
 */
public class ChatActivity extends BaseActivity {
	private String toChatUsername;
	private EMConversation conversation;
	private ListView listView;
	private EditText msgEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_chat);
		// The same value serves as the title, the conversation key in onCreate and the receiver in
		// sendText.
		toChatUsername = getIntent().getStringExtra("userId");
		((TextView) findViewById(R.id.head_title)).setText(toChatUsername);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.msg_list);
		msgEdit = (EditText) findViewById(R.id.msg_et);
		findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendText(msgEdit.getText().toString().trim());
			}
		});
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	/**
	 * 显示会话里的消息，并标为已读
	 */
	private void refresh() {
		String me = EMChatManager.getInstance().getCurrentUser();
		ArrayList<String> rows = new ArrayList<String>();
		// Only text bodies become rows and other message types are skipped, so row positions do
		// not match message positions.
		for (EMMessage message : conversation.getAllMessages()) {
			if (message.getBody() instanceof TextMessageBody) {
				// Messages sent by the current account are labelled "我". Others show the sender's
				// account name, and a null sender prints as "null".
				String who = message.getFrom() != null && message.getFrom().equals(me) ? "我" : message.getFrom();
				rows.add(who + "：" + ((TextMessageBody) message.getBody()).getMessage());
			}
		}
		// Everything now on screen counts as read, so the unread count that ChatMainActivity shows
		// drops to zero.
		conversation.resetUnreadMsgCount();
		listView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, rows));
		// Scrolls to the newest row: for example, 5 rows select index 4.
		listView.setSelection(rows.size() - 1);
	}

	private void sendText(String content) {
		// The input arrives already trimmed, so whitespace-only text sends nothing.
		if (content.length() == 0) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		message.setReceipt(toChatUsername);
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				// SDK callbacks may arrive off the main thread, so view updates are posted with
				// runOnUiThread.
				runOnUiThread(new Runnable() {
					public void run() {
						// The input is cleared only on success, so the text of a failed message
						// stays in the box.
						msgEdit.setText("");
						refresh();
					}
				});
			}

			@Override
			public void onError(int code, final String error) {
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(ChatActivity.this, "发送失败:" + error, Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}
}
