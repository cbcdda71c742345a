/*
 * Downloads an APK from the "url" extra into update.apk under the app's external files directory,
 * on a background thread. When it finishes, the thread posts to a main-thread handler. The handler
 * either starts the package installer for that file or shows a failure toast, and in both cases it
 * stops the service. The apkFile field is set in onStartCommand before the thread starts and read
 * by the handler, so that order must hold.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本: extras "url" 为服务器给的 apk 地址(styleBean.apk_url), 下载完成后打开安装
 */
public class UpdateService extends Service {

	private static final int DOWN_OK = 1;
	private static final int DOWN_ERROR = 2;
	private File apkFile;

	/**
	 * The handler is created with the service, on the main thread, so starting the installer and
	 * showing toasts happen on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_OK:
				// 安装
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setDataAndType(Uri.fromFile(apkFile),
						"application/vnd.android.package-archive");
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(install);
				break;
			case DOWN_ERROR:
				Toast.makeText(UpdateService.this, "下载失败", Toast.LENGTH_SHORT).show();
				break;
			}
			// This runs after both outcomes, so the service ends after one download attempt.
			stopSelf();
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final String url = intent.getStringExtra("url");
		apkFile = new File(getExternalFilesDir(null), "update.apk");
		Toast.makeText(this, "正在下载新版本", Toast.LENGTH_SHORT).show();
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(30 * 1000);
					conn.setReadTimeout(30 * 1000);
					// A non-200 status takes the same error path as any I/O failure.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						throw new Exception("code " + conn.getResponseCode());
					}
					InputStream in = conn.getInputStream();
					FileOutputStream out = new FileOutputStream(apkFile);
					byte[] buffer = new byte[4096];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
					out.close();
					in.close();
					conn.disconnect();
					// The success message is sent only after the file has been fully written and
					// closed.
					handler.sendEmptyMessage(DOWN_OK);
				} catch (Exception e) {
					Log.w("UpdateService", "下载失败 " + url, e);
					handler.sendEmptyMessage(DOWN_ERROR);
				}
			}
		}.start();
		// START_NOT_STICKY means the system does not restart the service if it is killed
		// mid-download.
		return START_NOT_STICKY;
	}
}
