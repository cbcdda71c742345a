/*
 * Entry screen for inviting. It shows the user's phone number when that is a valid mobile number.
 * The invite button opens MyInvite1Activity for such a number and BindingPhone otherwise, and the
 * back button finishes only when the network check passes.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

public class MyInviteActivity extends BaseActivity implements View.OnClickListener{
	private MyInviteActivity mActivity;
	private TextView mBack;
	private Intent intent;
	private Button btInvite;
	private TextView mTel ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		
	
		//判读该用户手机号码的绑定状态
		if (YidongApplication.App.getCurrentBean().getPhone()!=null&&MyUtil.isMobileNO(YidongApplication.App.getCurrentBean().getPhone())) {
			// mTel is assigned only in initUI, which must already have run by this point; a null
			// or invalid phone leaves the field at its layout text.
			mTel.setText(YidongApplication.App.getCurrentBean().getPhone());
		
		}
	}
	
	@Override
	protected void initUI() {
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		btInvite = (Button) findViewById(R.id.bt_invite);//立即邀请
		btInvite.setOnClickListener(this);
		mTel = (TextView) findViewById(R.id.tel);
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
	protected int getLayoutId() {
		return R.layout.activity_my_invite;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else{
				finish();
			}
			break;
			
		case R.id.bt_invite:  //立即邀请
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else{
				//判读该用户手机号码的绑定状态
			if (YidongApplication.App.getCurrentBean().getPhone()!=null&&MyUtil.isMobileNO(YidongApplication.App.getCurrentBean().getPhone())) {
				
				   // The invite request goes to this activity's handler and MyInvite1Activity
				   // opens right away; that screen requests the personal invite again in its own
				   // onCreate.
				   HttpInterface.getUserinvite(mActivity, mHandler, 1, 1, "", "", "INVITE");
				   intent = new Intent(mActivity, MyInvite1Activity.class);
				   startActivity(intent);
				 
			 }
			else{
				// A null or non-mobile phone opens the binding screen instead.
				Intent Intent1=new Intent(mActivity,BindingPhone.class);
				startActivity(Intent1);
				
			}
			}
			break;
		default:
			break;
		}
	}

}
