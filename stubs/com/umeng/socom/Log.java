// Stand-in for the Umeng social component's Log: hands on to android.util.Log.
package com.umeng.socom;

public class Log {

	public static int d(String tag, String msg) {
		return android.util.Log.d(tag, msg);
	}
}
