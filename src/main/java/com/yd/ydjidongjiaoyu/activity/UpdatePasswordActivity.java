/*
 * Password-change screen that checks the old, new and confirmation passwords on the device, sends
 * the change through HttpInterface with mHandler, and handles the reply in myHandleMessage. On
 * State "0" it opens the login screen, may store the new password in the "rember_pwd" preferences,
 * and finishes; other states only show a toast. The progress dialog shown before the request is
 * closed when the reply is handled.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener{
	TextView backTxt;
	EditText oldPdEdit,pdEdit,confirmPdEdit;
	Button submitBtn;
	UpdatePasswordActivity mActivity;
	private SharedPreferences sps;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// Opened here because myHandleMessage writes the new password to these preferences after a
		// successful change.
		sps = mActivity.getSharedPreferences("rember_pwd",
        		Context.MODE_PRIVATE);
	}
	@Override
	protected void initUI() {
		backTxt = (TextView)findViewById(R.id.back);
		oldPdEdit = (EditText)findViewById(R.id.pd_old);
		pdEdit = (EditText) findViewById(R.id.pd);
		confirmPdEdit = (EditText)findViewById(R.id.pd_confirm);
		submitBtn = (Button)findViewById(R.id.submit_update);
		// Color.parseColor throws IllegalArgumentException if the application's color string is
		// not a valid color format.
		submitBtn.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
		backTxt.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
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
		return R.layout.activity_update_password;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			finish();
			break;
		case R.id.submit_update:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			
			String oldPd = oldPdEdit.getText().toString().trim();
			String pd = pdEdit.getText().toString().trim();
			String confirmPd = confirmPdEdit.getText().toString().trim();
			// The text is trimmed, so input that is only spaces counts as empty and gets the
			// "enter original password" prompt. The old password is checked against the value held
			// by YidongApplication.App before any request is sent.
			if(oldPd!=null && oldPd.length()>0){
				if(!oldPd.equals(YidongApplication.App.getOld())){
					makeToast("请输入正确的原始密码");
					return;
				}
				// The new password must be 6 to 20 characters after trimming: 5 characters is
				// rejected and 20 is accepted.
				if(pd!=null && pd.length()>5 && pd.length()<21){
					// Length is checked before equality, so a short confirmation gets the "enter
					// confirmation" prompt instead of the mismatch message.
					if(confirmPd!=null && confirmPd.length()>5 && confirmPd.length()<21){
						
						if(pd.equals(confirmPd)){
							showProgress();
							// At this point confirmPd equals pd, so either value can be sent as
							// the new password.
							HttpInterface.updateUserNickNameOrPassword(mActivity,mHandler,0,1,
									YidongApplication.App.getCurrentBean().getUid(),
									YidongApplication.App.getCurrentBean().getUkey(),oldPd,confirmPd,"");
						}else{
							makeToast("确认密码跟新密码不一样!");
							return;
						}
					}else{
						makeToast("请输入确认密码!");
						return;
					}
				}else{
					makeToast("请输入6-20位新密码!");
					return;
				}
			}else{
				makeToast("请输入原始密码!");
				return;
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		
		String result = msg.getData().getString("msg");
		if(result!=null && result.equals("")){
			Toast.makeText(mActivity, result, Toast.LENGTH_LONG).show();
			closeProgress();
			return;
		}
		
		switch (msg.what) {
		case 1:
			try {
				JSONObject json = new JSONObject(result);
				// A reply without "State" makes getString throw JSONException, which the catch
				// below reports as a failure.
				String stu= json.getString("State");
				if("0".equals(stu)){
					Toast.makeText(mActivity, "修改成功!,请重新登陆", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(mActivity,LoginNewActivity.class);
					intent.putExtra("flag", PersonalCenterActivity.class.getName());
					intent.putExtra("login_success_activity", PersonalCenterActivity.class.getName());
					startActivity(intent);
					// The default of true means a missing "ispwd" key is treated as remembering
					// enabled.
					if(sps.getBoolean("ispwd", true )){
				    	SharedPreferences.Editor e = sps.edit();
				    	e.putString("ppwd", pdEdit.getText().toString().trim());
				    	e.commit();
				    }
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					finish();
				}else {
					// Per its toast, state "106" means the new password matches the old one.
					if("106".equals(stu)){
						makeToast("新密码不能和旧密码一致");
						}else {
							makeToast("修改失败");
						}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(mActivity, "修改失败!", Toast.LENGTH_LONG).show();
				closeProgress();
			}
			closeProgress();
			break;
			
		default:
			break;
		}
	}
	
}
