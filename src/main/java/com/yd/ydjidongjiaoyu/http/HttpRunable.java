/*
 * Performs one network request when run, choosing POST or GET by flag. A usable response is stored
 * in the application cache under cacheKey, and the text is then passed to the given Handler
 * through SendMessage. Call setFlag(0) before the runnable starts to send a POST; otherwise it
 * sends a GET.
 */
package com.yd.ydjidongjiaoyu.http;

import android.os.Handler;
import android.util.Log;

import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 请求线程: flag 0 为 POST, 1 为 GET; 结果存入缓存(离线时 HttpInterface 读取)后发给 Handler
 */
public class HttpRunable implements Runnable {
	private Handler mHandler;
	private int messageWhat;
	private String url;
	private ArrayList<BasicNameValuePair> valuePair;
	private String cacheKey;
	private int flag = 1;

	public HttpRunable(Handler handler, int messageWhat, String url,
			ArrayList<BasicNameValuePair> valuePair, String cacheKey) {
		this.mHandler = handler;
		this.messageWhat = messageWhat;
		this.url = url;
		this.valuePair = valuePair;
		this.cacheKey = cacheKey;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	@Override
	public void run() {
		String content;
		if (flag == 0) {
			content = HttpUtil.postDataByUrl(url, valuePair);
		} else {
			// GET 的参数要编码(中文, 空格, | 等)
			ArrayList<BasicNameValuePair> encoded = new ArrayList<BasicNameValuePair>();
			// valuePair must not be null on the GET path, because this loop iterates over it
			// directly. Null values are passed on unencoded as null.
			for (BasicNameValuePair pair : valuePair) {
				String value = pair.getValue();
				try {
					if (value != null) {
						value = URLEncoder.encode(value, "UTF-8");
					}
				} catch (UnsupportedEncodingException e) {
					// If encoding fails, the value keeps its raw form instead of being dropped
					// from the query.
					e.printStackTrace();
				}
				encoded.add(new BasicNameValuePair(pair.getName(), value));
			}
			content = HttpUtil.getDataByUrl(HttpUtil.processUrl(url, encoded));
		}
		// 正常的返回才缓存
		if (content != null && content.length() > 0
				&& !content.equals(HttpUtil.timeout_ERR)
				&& !content.equals(HttpUtil.server_ERR)) {
			YidongApplication.mAcache.put(cacheKey, content);
		}
		Log.i("info", messageWhat + " " + url);
		// The message is sent even for empty or error responses. In those cases only the caching
		// step is skipped.
		new SendMessage(mHandler, messageWhat, url, content);
	}
}
