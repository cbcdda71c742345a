/*
 * Downloads the remote file described by a FileMessageBody passed in the intent to that body's
 * local path, and shows the download's progress on a ProgressBar. Each EMCallBack callback
 * switches to the UI thread before it touches views. On success the file is opened with FileUtils
 * and the screen closes. On failure any partly written file is removed, an error toast is shown
 * and the screen closes.
 */
package com.yd.ydchatui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.FileMessageBody;
import com.easemob.util.FileUtils;
import com.yd.ydjidongjiaoyu.activity.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShowNormalFileActivity extends BaseActivity{
	
	private ProgressBar progressBar ;
	private File file;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_file);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		FileMessageBody msgbody = (FileMessageBody) getIntent().getParcelableExtra("msgbody");
		file = new File(msgbody.getLocalUrl());
		Map<String, String> maps = new HashMap<String, String>();
		// The share-secret header is sent only when the body carries a non-empty secret; otherwise
		// the header map goes out empty.
		if(!TextUtils.isEmpty(msgbody.getSecret())){
			maps.put("share-secret", msgbody.getSecret());
		}
		EMChatManager.getInstance().downloadFile(msgbody.getRemoteUrl(), msgbody.getLocalUrl(),maps , new EMCallBack() {
			
			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					public void run() {
						FileUtils.openFile(file, ShowNormalFileActivity.this);
						ShowNormalFileActivity.this.finish();
					}
				});
			}
			
			@Override
			public void onProgress(final int progress, String status) {
				runOnUiThread(new Runnable() {
					public void run() {
						progressBar.setProgress(progress);
					}
				});
			}
			
			@Override
			public void onError(int error, final String msg) {
				runOnUiThread(new Runnable() {
					public void run() {
						// Removes whatever was written to the local path before the failure.
						if (file!=null&&file.exists()&&file.isFile()) {
							file.delete();
						}
						Toast.makeText(ShowNormalFileActivity.this, getResources().getString(R.string.Failed_to_download_file)+msg, Toast.LENGTH_SHORT).show();
						ShowNormalFileActivity.this.finish();
					}
				});
			}
		});
	}

}
