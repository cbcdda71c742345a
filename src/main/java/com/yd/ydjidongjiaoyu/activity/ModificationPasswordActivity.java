/*
 * Changes the signed-in user's password. When submit is tapped, the three fields are checked
 * locally and the old password is compared with the one held by YidongApplication.App. Which
 * stored password, credentials and account type are used depends on the "sate" extra read in
 * onCreate. HttpInterface.rePw then sends the request with what 1, and myHandleMessage reads the
 * JSON reply. On success it clears the stored business bean and sends the user back to
 * LandActivity to sign in again.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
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

/**
 * 该activity供修改密码操作
 */
public class ModificationPasswordActivity extends BaseActivity implements View.OnClickListener{
	private EditText oldPdEdit;//旧密码
	private EditText pdEdit;//新密码
	private EditText confirmPdEdit;//确认密码
	private Button submitBtn;
	private ModificationPasswordActivity mActivity;
	private TextView backTxt;
	/**
	 * Account mode from the "sate" extra: "0" uses the App's oldpassword and BsBean with type
	 * "COMPANY", and "1" uses yoldpassword and YellowBean with type "STORE".
	 */
	private String mSate;
	private String flag;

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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mSate = getIntent().getStringExtra("sate");
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
            case R.id.back:{
                if (MyUtil.checkNet(mActivity)) finish();
                else makeToast("网络不给力，请检查网络");
                break;
            }
			case R.id.submit_update:{
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                    break;
                }
				// Values are trimmed, so a field holding only spaces counts as empty. A confirm
				// value of "abc " still matches a new password of "abc".
				String oldPd = oldPdEdit.getText().toString().trim();
				String pd = pdEdit.getText().toString().trim();
				String confirmPd = confirmPdEdit.getText().toString().trim();
				if (oldPd == null || oldPd.length() <= 0) {
					makeToast("请输入密码!");
					break;
				}
				if (pd == null || pd.length() <= 0) {
					makeToast("请输入新密码!");
					break;
				}
				if (confirmPd == null || confirmPd.length() <= 0) {
					makeToast("请输入确认密码!");
					break;
				}
				if (!pd.equals(confirmPd)) {
					makeToast("确认密码跟新密码不一样!");
					break;
				}
				// Only modes "0" and "1" check the typed old password against the copy kept in the
				// App before any request is sent.
				if(mSate.equals("0")){
					if (!oldPd.equals(YidongApplication.App.getOldpassword())) {
						makeToast("请输入正确的原始密码");
						break;
					}
				}else if(mSate.equals("1")){
					if (!oldPd.equals(YidongApplication.App.getYoldpassword())) {
						makeToast("请输入正确的原始密码");
						break;
					}
				}
				// The progress indicator shown here is closed in myHandleMessage once the reply
				// arrives.
				showProgress();
				if(mSate.equals("0")){
					// Arguments 0 and 1 go to HttpInterface unchanged. The reply is expected back
					// through mHandler as what 1, the case that myHandleMessage handles.
					HttpInterface.rePw(mActivity,mHandler, 0, 1,
					YidongApplication.App.getBsBean().getUuid(), YidongApplication.App.getBsBean().getSecret(),oldPd,confirmPd,"COMPANY");
				}else if(mSate.equals("1")){
					HttpInterface.rePw(mActivity,mHandler, 0, 1,
					YidongApplication.App.getYellowBean().getUuid(), YidongApplication.App.getYellowBean().getSecret(),oldPd,confirmPd,"STORE");
				}
				break;
			}
			default:
				break;
		}
	}

	@Override
	protected void initUI() {
		backTxt = (TextView) findViewById(R.id.back);
		oldPdEdit = (EditText) findViewById(R.id.pd_old);
		pdEdit = (EditText) findViewById(R.id.pd);
		confirmPdEdit = (EditText) findViewById(R.id.pd_confirm);
		submitBtn = (Button) findViewById(R.id.submit_update);

		// The button is tinted with the app-wide colour string, which Color.parseColor must be
		// able to parse, for example "#RRGGBB".
		submitBtn.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
		backTxt.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
	}

	/* 
	 * 处理消息
	 */
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		
		// The network layer puts the raw reply text in the message bundle under the key "msg".
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		if(content != null && content.equals("")){
			Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
			closeProgress();
			return;
		}
		switch(msg.what){
		case 1:
			try {
				JSONObject obj = new JSONObject(content);
				String state = obj.get("State").toString();
				String message = obj.get("Message").toString();
				// Success needs both State "0" and Message "OK". State "106" means the server
				// refused a new password equal to the old one, and anything else is shown as a
				// failure.
				if ("0".equals(state) && "OK".equals(message)) {
					// The stored business bean is cleared so the old session is not reused. The
					// flags passed to LandActivity below tell it which screen to return to after
					// the next sign-in.
					YidongApplication.App.setBsBean(null);
					Toast.makeText(mActivity, "修改成功!,请重新登陆", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(mActivity, LandActivity.class);
					intent.putExtra("flag",LandActivity.class.getName());
					intent.putExtra("login_success_activity", LandActivity.class.getName());
					intent.putExtra("LOGING_CAT", 1);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.zoomin, R.anim.zoomin);
				}else if("106".equals(state)){
					makeToast("新密码不能和旧密码一致");
				}else{
					Toast.makeText(mActivity, "修改失败!", Toast.LENGTH_LONG).show();
					closeProgress();

				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(mActivity, "修改失败!", Toast.LENGTH_LONG).show();
				closeProgress();
			}
			// Reached after every branch of case 1, including the JSON error path, so the progress
			// indicator is always closed for this reply.
			closeProgress();
			break;
		default:
			break;
		}
	}
}
