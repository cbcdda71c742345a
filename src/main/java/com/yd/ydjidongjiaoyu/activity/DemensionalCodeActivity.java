/*
 * Shows the signed-in user's phone number as a QR code, with the number as text below it. onCreate
 * reads the current user bean from the application. With no user, it shows a sign-in toast, opens
 * LoginNewActivity naming IndexActivity as the screen to open after login, and finishes. onCreate
 * writes to the image and text views that initUI looks up, so those views must already be found by
 * the time super.onCreate returns.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

public class DemensionalCodeActivity extends BaseActivity implements View.OnClickListener{
	DemensionalCodeActivity mActivity;
	TextView backBtn;
	TextView titleTxt;
	TextView telTxt;
	ImageView erweimaImg;
	String account = "";
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity =this;
		if(YidongApplication.App.getCurrentBean()!=null){
			account = YidongApplication.App.getCurrentBean().getPhone();
			try {
				// A WriterException from the encoder is caught below and shown as a toast. A null
				// bitmap leaves both views unchanged and shows no message.
				Bitmap bitmap = MyUtil.Create2DCode(account);
				if(bitmap!=null){
					erweimaImg.setImageBitmap(bitmap);
					telTxt.setText(account);
				}
			} catch (WriterException e) {
				e.printStackTrace();
				makeToast("生成二维码出错了");
			}
		}else {
			makeToast("请先登录..");
			Intent intent = new Intent(mActivity, LoginNewActivity.class);
			// The login screen receives IndexActivity's class name under this key, as the screen
			// to open once login succeeds.
			intent.putExtra("login_success_activity", IndexActivity.class.getName());
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			finish();
		}
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_dimensionalcode;
	}

	@Override
	protected int getTitleType() {
		return 1;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// The back press is routed through onKeyDown before finishing, so the activity's own
			// back-key handling runs first.
			onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SOFT_LEFT));
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initUI() {
		backBtn = (TextView) findViewById(R.id.back);
		titleTxt = (TextView) findViewById(R.id.head_title);
		titleTxt.setText("我的二维码凭证");
		telTxt = (TextView) findViewById(R.id.tel);
		erweimaImg = (ImageView) findViewById(R.id.img);

		backBtn.setOnClickListener(this);
	}
}
