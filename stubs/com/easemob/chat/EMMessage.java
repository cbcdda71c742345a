// Stand-in for the Easemob chat SDK EMMessage: one chat message (type, body, from, to, time, direction).
package com.easemob.chat;

public class EMMessage {

	public enum Type {
		TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum Status {
		SUCCESS, FAIL, INPROGRESS, CREATE
	}

	public enum ChatType {
		Chat, GroupChat, ChatRoom
	}

	private static long lastId;

	Type type;
	MessageBody body;
	String msgId;
	String from;
	String to;
	long msgTime;
	boolean unread;
	public Direct direct;
	public Status status = Status.CREATE;
	ChatType chatType = ChatType.Chat;

	EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
		this.msgTime = System.currentTimeMillis();
		synchronized (EMMessage.class) {
			msgId = String.valueOf(lastId = Math.max(lastId + 1, msgTime));
		}
	}

	public static EMMessage createSendMessage(Type type) {
		EMMessage m = new EMMessage(type, Direct.SEND);
		m.from = EMChatManager.getInstance().getCurrentUser();
		return m;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public Type getType() {
		return type;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public boolean isUnread() {
		return unread;
	}

	// 给对方的那一份: 方向是接收, 未读
	EMMessage copyForReceiver() {
		EMMessage m = new EMMessage(type, Direct.RECEIVE);
		m.msgId = msgId;
		m.body = body;
		m.from = from;
		m.to = to;
		m.msgTime = msgTime;
		m.chatType = chatType;
		m.status = Status.SUCCESS;
		m.unread = true;
		return m;
	}
}
