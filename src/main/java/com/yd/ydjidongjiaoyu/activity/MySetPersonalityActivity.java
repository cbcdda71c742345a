/*
 * Settings screen that offers an upgrade check. Tapping the update row, when the network is up,
 * sends request 68 through HttpInterface with mHandler, and the reply comes back to
 * myHandleMessage under the same what code. The reply's versionCode_N is compared as an integer
 * with the version code held by the application's style bean. An equal or higher local value shows
 * an up-to-date toast; otherwise a confirm dialog starts UpdateService with the APK address from
 * that same bean.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONObject;

public class MySetPersonalityActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout updateRl;
	private TextView mBack;
	private MySetPersonalityActivity mActivity;
	private ProgressDialog pd=null;
	private String code;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
		// Built here because the confirm callback in myHandleMessage sets its title, message and
		// spinner style on this instance.
		pd=new ProgressDialog(mActivity);
	}
	@Override
	protected void initUI() {
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		updateRl = (RelativeLayout) findViewById(R.id.update_rl);
		updateRl.setOnClickListener(this);
	}

	@Override
	protected int getTitleType() {
		return 0;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.personality_set;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Even leaving the screen depends on connectivity: with no network a toast is shown
			// and the activity stays open.
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else{
				finish();
			}
			break;
		case R.id.update_rl:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else{
				// 68 is the what code that the handler switch matches to recognise this reply.
				HttpInterface.getUpgrade(mActivity, mHandler, 1, 68,
						"", "");
			}
			break;
		}
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// Only non-empty replies are parsed; null or empty content goes to closeProgress instead.
		if (content != null && !content.equals("")) {
			switch (msg.what) {
			case 68:
				try {
					JSONObject json = new JSONObject(content);
					code=json.getString("versionCode_N");
					// Both sides go through Integer.parseInt, so local 12 against remote 13 opens
					// the dialog, while 13 against 13 shows the toast. A non-numeric value throws
					// NumberFormatException, which the empty catch below swallows, so nothing is
					// shown.
					if(Integer.parseInt(YidongApplication.getInstance_2().getStyleBean().getVersionCode())>=Integer.parseInt(code)){
						makeToast("已经是最新版本");
					}else{
						new AlertDialog.Builder(mActivity).setTitle("提示")
						.setMessage("发现新版本,是否更新?")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								String mApkAddress= YidongApplication.getInstance_2().getStyleBean().getApk_url();
								Log.w("tag", mApkAddress);
								pd.setTitle("正在下载");
								pd.setMessage("请稍后。。。");
								pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
								// 启动后台服务
								Intent intent = new Intent(mActivity,
										UpdateService.class);
								// The download address is handed to UpdateService under the "url"
								// extra key.
								intent.putExtra("url", mApkAddress);
								startService(intent);
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
							}
						}).create().show();
					}
				}catch (Exception e) {}
			break;
			}
		}else{
			closeProgress();
		}		
	}
}
