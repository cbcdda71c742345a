// Stand-in for ShareSDK Platform: one sharing / sign-in platform (QQ, Wechat...), known by its name.
// share() reports onComplete; authorize() and showUser() report onCancel (no one can sign in here); never a signed-in user.
// The reports come later on the main looper, as the SDK's answers come from its own thread.
package cn.sharesdk.framework;

import java.util.HashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;
	public static final int SHARE_TEXT = 1;
	public static final int SHARE_IMAGE = 2;
	public static final int SHARE_WEBPAGE = 4;

	private final Context context;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;
	private boolean sso;

	public Platform(Context context) {
		this.context = context;
	}

	public abstract String getName();

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void SSOSetting(boolean disable) {
		sso = !disable;
	}

	public boolean isValid() {
		return false;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void removeAccount() {
		db.removeAccount();
	}

	public void removeAccount(boolean removeCookie) {
		db.removeAccount();
	}

	public void authorize() {
		cancel(ACTION_AUTHORIZING);
	}

	public void showUser(String account) {
		cancel(ACTION_USER_INFOR);
	}

	public void share(ShareParams params) {
		final Platform plat = this;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onComplete(plat, ACTION_SHARE, new HashMap<String, Object>());
				}
			}
		});
	}

	// 这里没有人能登录: 报告取消
	private void cancel(final int action) {
		final Platform plat = this;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onCancel(plat, action);
				}
			}
		});
	}

	// 分享的内容
	public static class ShareParams {

		private int shareType;
		private String title;
		private String text;
		private String imageUrl;
		private String url;
		private Bitmap imageData;

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setImageData(Bitmap imageData) {
			this.imageData = imageData;
		}
	}
}
