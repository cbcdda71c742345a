/*
 * Wraps one form POST. The constructor stores a URL and name-value pairs, and get sends them
 * through HttpUtil.postDataByUrl. It returns the response text or HttpUtil's error codes.
 */
package com.yd.ydjidongjiaoyu.tools;

import android.util.Log;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class Crun {
	private String mUrl;
	private ArrayList<BasicNameValuePair> mValuePair = null;
	/**
	 * Holds the result of the last get call.
	 */
	String content = null;

	public Crun(String url, ArrayList<BasicNameValuePair> valuePair) {
		mUrl = url;
		mValuePair = valuePair;
	}

	/**
	 * The arguments are not read; the stored mUrl and mValuePair are posted. Null pairs become an
	 * empty list because postDataByUrl iterates its list.
	 */
	public String get(String url, ArrayList<BasicNameValuePair> valuePair) {
		if (mValuePair != null) {
			Log.i("info", "mUrl = " + mUrl);
			Log.i("info", "mValuePair = " + mValuePair);
			content = HttpUtil.postDataByUrl(mUrl, mValuePair);
			Log.i("info", "content = " + content);
		} else {
			Log.i("info", "mUrl = " + mUrl);
			content = HttpUtil.postDataByUrl(mUrl, new ArrayList<BasicNameValuePair>());
		}

		return content;
	}

}
