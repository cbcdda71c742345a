/*
 * Building the object also sends the Handler message. Afterwards the instance keeps only url and
 * content, which toString uses.
 */
package com.yd.ydjidongjiaoyu.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 把请求结果(或缓存内容)发给界面的 Handler: msg.what 为请求码, Bundle 的 "msg" 为返回的文本
 */
public class SendMessage {
	private String url;
	private String content;

	public SendMessage(Handler handler, int messageWhat, String content) {
		this(handler, messageWhat, null, content);
	}

	public SendMessage(Handler handler, int messageWhat, String url, String content) {
		this.url = url;
		// 没有内容时发空串, 界面以 "" 判断失败
		this.content = content == null ? "" : content;
		// The payload travels in a Bundle under the key "msg", and the request code goes in what.
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("msg", this.content);
		msg.what = messageWhat;
		msg.setData(bundle);
		// With a null handler, the message is built but silently dropped.
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}

	@Override
	public String toString() {
		return url + " : " + content;
	}
}
