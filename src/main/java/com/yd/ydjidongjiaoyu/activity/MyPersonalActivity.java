/*
 * Profile screen for the logged-in user. initUI fills phone, real name, gender, address and avatar
 * from YidongApplication's current bean and wires the nickname, password, back and logout
 * controls. Logout asks for confirmation first. For users without a uid it then removes any stored
 * QQ and WeChat authorization through ShareSDK. It clears the app's current bean and person info
 * and opens PersonalCenterActivity. Every navigation here is preceded by a network check.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

public class MyPersonalActivity extends BaseActivity implements OnClickListener{
	private Button mCheckou;
	private TextView mNickname,modify,mSex,mLocation;
	private Intent intent;
	private MyPersonalActivity mActivity;
	private RelativeLayout mPassword;
	private TextView mName;
   private ImageView mTop;
    private TextView mBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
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
	protected void initUI() {
		mPassword = (RelativeLayout) findViewById(R.id.password_rl);
		mPassword.setOnClickListener(this);
		mName = (TextView) findViewById(R.id.name_tv);
		// initUI dereferences getCurrentBean() throughout, so a user must be logged in before this
		// screen opens; the phone is shown only when non-empty, otherwise the layout text stays.
		if (YidongApplication.App.getCurrentBean().getPhone() != null && !YidongApplication.App.getCurrentBean().getPhone().equals(""))
			mName.setText(YidongApplication.App.getCurrentBean().getPhone());
		mCheckou=(Button)findViewById(R.id.checkou);
		// The logout button goes through a confirmation dialog; the logout itself runs only from
		// the positive button.
		mCheckou.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setMessage("确定要退出吗?");
				builder.setTitle("提示");

				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// The network check happens after confirming, so offline the dialog closes
						// and the user stays logged in.
						if (!MyUtil.checkNet(mActivity)) {
							makeToast("网络不给力，请检查网络");
						} else {

							if(YidongApplication.App.getUid()==null||YidongApplication.App.getUid().equals("")){
								// third-party login: drop the stored QQ / WeChat authorization
								Platform qq = ShareSDK.getPlatform(mActivity, QQ.NAME);
								// Each platform account is removed only when isValid reports a
								// stored authorization.
								if(qq.isValid()){
									qq.removeAccount();
								}

								Platform wc =  ShareSDK.getPlatform(mActivity, Wechat.NAME);
								if(wc.isValid()){
									wc.removeAccount();
								}
							}
							// The current bean and person info are both reset to null before
							// PersonalCenterActivity starts; this activity itself is not finished.
							YidongApplication.App.setCurrentBean(null);
							YidongApplication.App.setPesernInfo(null);
							Intent intent = new Intent(mActivity, PersonalCenterActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						}
					}
				});

				// Cancelling only dismisses the dialog and leaves the session untouched.
				builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				builder.create().show();
			}
		});
		mNickname=(TextView)findViewById(R.id.nickname);
		mNickname.setText(YidongApplication.App.getCurrentBean().getTruename());
		mSex=(TextView)findViewById(R.id.sex);
		mSex.setText(YidongApplication.App.getCurrentBean().getGender());
		mLocation=(TextView)findViewById(R.id.location);
		mLocation.setText(YidongApplication.App.getCurrentBean().getAddress());
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		
	    modify=(TextView)findViewById(R.id.modify);
		modify.setOnClickListener(this);
		mTop=(ImageView)findViewById(R.id.icon_top);
		// A non-empty face URL is loaded asynchronously into mTop; a null or empty one falls back
		// to the bundled head_portrait drawable.
		if (YidongApplication.App.getCurrentBean().getFace()!=null&&YidongApplication.App.getCurrentBean().getFace().length()>0) {
			YidongApplication.AsyncImageLoader.ShowView(YidongApplication.App.getCurrentBean().getFace(), mTop);
		}else{
			mTop.setBackgroundResource(R.drawable.head_portrait);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_personal;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.back:
			// Going back is refused while offline, like every other entry here.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				finish();
			}
			break;
		case R.id.modify:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				/*修改昵称*/
				intent = new Intent(mActivity, UpdateNickNameActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			break;
		case R.id.password_rl:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				/*跟改密码*/
				this.intent = new Intent(mActivity, UpdatePasswordActivity.class);
				startActivity(this.intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			break;
		// Performs the same logout steps as the dialog's positive button, but without asking for
		// confirmation.
		case R.id.checkou:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {  
				
				
				if(YidongApplication.App.getUid()==null||YidongApplication.App.getUid().equals("")){
					// third-party login: drop the stored QQ / WeChat authorization
					Platform qq = ShareSDK.getPlatform(MyPersonalActivity.this, QQ.NAME);
					if(qq.isValid()){
						qq.removeAccount();
					}

					Platform wc =  ShareSDK.getPlatform(MyPersonalActivity.this, Wechat.NAME);
					if(wc.isValid()){
						wc.removeAccount();
					}
				}
				YidongApplication.App.setCurrentBean(null);
				YidongApplication.App.setPesernInfo(null);
				intent = new Intent(mActivity, PersonalCenterActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			break;
		default:
			break;
		}
		
		
	}
	
}
