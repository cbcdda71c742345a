/*
 * Builds query strings and sends blocking GET and form POST requests with Apache HttpClient,
 * returning the body as a string. Callers tell outcomes apart by the result: the body on HTTP 200,
 * "" on another status, "1" for connect timeouts or protocol errors, "2" for other I/O failures.
 * Each request creates its own client with 30-second connect and read timeouts. httpUrl and
 * processUrl build GET URLs through the two getparameters overloads.
 */
package com.yd.ydjidongjiaoyu.tools;

import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
	public static String timeout_ERR = "1";
	public static String server_ERR = "2";
	/**
	 * 创建请求地址
	 */
	public static String httpUrl(String url, String methodName,
			Map<String, String> parames) {
		// Example: url "api/", methodName "list" and map {a=1} give "api/list?a=1"; a null or
		// empty map adds no "?".
		String httpurl = "";
		httpurl = url + methodName;
		if (parames != null && parames.size() > 0) {
			httpurl = httpurl + "?" + getparameters(parames);
		}
		Log.i("info", httpurl);
		return httpurl;
	}
    /**
     * 补充参数
     */
	public static String processUrl(String url,
			ArrayList<BasicNameValuePair> parames) {
		String httpurl = url;
		// Same rule without a method name: "api/list" with [(a,1)] gives "api/list?a=1".
		if (parames != null && parames.size() > 0) {
			httpurl = httpurl + "?" + getparameters(parames);
		}
		return httpurl;
	}

	/**
	 * 获取参数
	 */
	public static String getparameters(ArrayList<BasicNameValuePair> params) {
		String parame = "";
		if (params != null) {
			// Pairs are joined in list order; [(a,1),(b,2)] builds "a=1&b=2&", and the trailing
			// "&" is cut below.
			for (int i = 0; i < params.size(); i++) {
				BasicNameValuePair basic = params.get(i);
				String key = basic.getName();
				String value = basic.getValue();
				parame = parame + key + "=" + value + "&";
			}
		}
		// Trims only when something was appended, so null or empty input returns "".
		if (parame.length() > 0) {
			parame = parame.substring(0, parame.length() - 1);
		}
		return parame;
	}

	/**
	 * 获取参数
	 */
	public static String getparameters(Map<String, String> parames) {
		String parame = "";
		if (parames != null) {
			// Pair order follows the map's key iteration order, which a HashMap does not fix.
			for (Iterator<String> iterator = parames.keySet().iterator(); iterator
					.hasNext();) {
				String p = iterator.next();
				parame = parame + p + "=" + parames.get(p) + "&";
			}
		}
		if (parame.length() > 0) {
			parame = parame.substring(0, parame.length() - 1);
		}
		return parame;
	}

	/*
	 * 超时时间(毫秒)
	 */
	public static final int TIME_OUT_DELAY = 30 * 1000;

	/*
	 * GET 请求 url 地址
	 */
	public static String getDataByUrl(String url) {
		Log.i("info", "请求的地址====>" + url);
		String json = "";
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);// 提交方式为get
		try {
			// Both timeouts are in milliseconds, so connecting and each socket read may each take
			// up to 30 seconds.
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, TIME_OUT_DELAY);
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, TIME_OUT_DELAY);
			// The agent string is " android" followed by the OS release, for example "
			// android4.4".
			client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, " android" + Build.VERSION.RELEASE);
			HttpResponse httpResponse = client.execute(httpGet);
			// Any other status leaves json as "", the same as an empty body.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 请求服务端获得数据
				json = EntityUtils.toString(httpResponse.getEntity());
			}
			// Abort and shutdown release the connection, but they run only when execute returns
			// without throwing.
			httpGet.abort();// 关闭
			client.getConnectionManager().shutdown();
		} catch (ConnectTimeoutException e) {
			json = timeout_ERR;
			e.printStackTrace();
			System.out.println("超时");
		} catch (ClientProtocolException e) {
			json = timeout_ERR;
			e.printStackTrace();
		} catch (IOException e) {
			json = server_ERR;
			e.printStackTrace();
		}
		Log.i("info", "json====>" + json);
		return json;
	}

	public static String postDataByUrl(String url,
			List<BasicNameValuePair> parames) {
		
		Log.i("info", url);
		String json = "";
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);// 提交方式为post
		// 添加参数
		List<NameValuePair> parame = new ArrayList<NameValuePair>();
		// A null parames throws NullPointerException here, before any request is made.
		for (int i = 0; i < parames.size(); i++) {// 参数循环

			parame.add(parames.get(i));
		}
		try {
			// 设置超时和 User-Agent
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, TIME_OUT_DELAY);
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, TIME_OUT_DELAY);
			client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, " android" + Build.VERSION.RELEASE);
			// The form body is encoded as UTF-8 and the reply is decoded as UTF-8, whereas the GET
			// path uses the entity's own or default charset.
			HttpEntity entity = new UrlEncodedFormEntity(parame, HTTP.UTF_8);
			httpPost.setEntity(entity);
			HttpResponse httpResponse = client.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				json = EntityUtils.toString(httpResponse.getEntity(),HTTP.UTF_8);
			}
			httpPost.abort();// 关闭
			client.getConnectionManager().shutdown();
		} catch (ConnectTimeoutException e) {
			json = timeout_ERR;
			e.printStackTrace();
			System.out.println("超时");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			json = timeout_ERR;
			e.printStackTrace();
		} catch (IOException e) {
			json = server_ERR;
			e.printStackTrace();
		} 
		// The result is printed to standard output as well as returned.
		System.out.println(json + "post-returnjson");
		return json;
	}

}
