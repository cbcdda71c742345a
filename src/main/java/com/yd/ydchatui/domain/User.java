/*
 * Plain data holder for a chat contact: account name, nickname and grouping header. UserDao writes
 * these three values to its matching columns.
 */
package com.yd.ydchatui.domain;

/**
 * 聊天联系人
 */
public class User {
	private String username;
	private String nick;
	// 按首字母分组的头
	private String header;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}
}
