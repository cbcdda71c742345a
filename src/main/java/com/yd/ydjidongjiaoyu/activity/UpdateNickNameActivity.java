/*
 * Changes the user's nickname through the same server call that changes the password, with both
 * password arguments sent empty. onClick checks network, login, a non-empty name and special
 * characters before sending. The entered name is kept in a field, and when the reply has State "0"
 * myHandleMessage copies it into the current user's truename.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.UserBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改昵称：与修改密码同一个接口，密码留空，username 为新昵称
 */
public class UpdateNickNameActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText nickNameEdit;
	private String nickName;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_update_nickname;
	}

	@Override
	protected void initUI() {
		((TextView) findViewById(R.id.head_title)).setText("修改昵称");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		nickNameEdit = (EditText) findViewById(R.id.nickname_et);
		UserBean bean = YidongApplication.App.getCurrentBean();
		if (bean != null && bean.getTruename() != null) {
			// The field starts with the current real name, which is the value this page changes.
			nickNameEdit.setText(bean.getTruename());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_ok:
			if (!MyUtil.checkNet(this)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			UserBean bean = YidongApplication.App.getCurrentBean();
			if (bean == null) {
				makeToast("请先登录");
				return;
			}
			// Kept in a field because myHandleMessage writes it into the user only after the
			// server agrees.
			nickName = nickNameEdit.getText().toString().trim();
			if (nickName.length() == 0) {
				makeToast("请输入昵称");
				return;
			}
			if (MyUtil.isConSpeCharacters(nickName)) {
				makeToast("昵称不允许输入特殊符号！");
				return;
			}
			showProgress();
			// Both password arguments are "" and the new nickname is passed as the username.
			HttpInterface.updateUserNickNameOrPassword(this, mHandler, 0, 1,
					bean.getUid(), bean.getUkey(), "", "", nickName);
			break;
		}
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// The progress dialog closes before any check, so even an empty reply ends the wait.
		closeProgress();
		String result = msg.getData().getString("msg");
		if (result == null || result.equals("")) {
			return;
		}
		switch (msg.what) {
		case 1:
			try {
				JSONObject json = new JSONObject(result);
				// Only State "0" counts as success; the local truename changes only then, so the
				// page showing it later matches the server.
				if ("0".equals(json.getString("State"))) {
					YidongApplication.App.getCurrentBean().setTruename(nickName);
					makeToast("修改成功");
					finish();
				} else {
					makeToast("修改失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("修改失败");
			}
			break;
		}
	}
}
