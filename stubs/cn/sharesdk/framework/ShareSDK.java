// Stand-in for ShareSDK ShareSDK: keeps one Platform instance per platform name.
package cn.sharesdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

import android.content.Context;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

	private static final Map<String, Platform> platforms = new LinkedHashMap<String, Platform>();
	private static Context context;

	public static synchronized void initSDK(Context ctx) {
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
		load();
	}

	private static void load() {
		if (platforms.isEmpty()) {
			// The platform list is always these four, whereas the real SDK builds it from the
			// platforms configured for the app.
			Platform[] all = { new QQ(context), new Wechat(context), new WechatMoments(context), new ShortMessage(context) };
			for (Platform p : all) {
				platforms.put(p.getName(), p);
			}
		}
	}

	public static synchronized void stopSDK(Context ctx) {
	}

	public static synchronized Platform[] getPlatformList(Context ctx) {
		// 登录界面在 mActivity 赋值前就调用 (ctx 为 null): 用 initSDK 已记下的
		if (ctx != null) {
			initSDK(ctx);
		} else {
			load();
		}
		return platforms.values().toArray(new Platform[0]);
	}

	public static synchronized Platform getPlatform(Context ctx, String name) {
		initSDK(ctx);
		return platforms.get(name);
	}

	public static synchronized Platform getPlatform(String name) {
		load();
		return platforms.get(name);
	}
}
