/*
 * Runs the login screen for a STORE (yellow-page) account, built on the same business_land layout
 * and the same click and reply flow as the company login. It keeps its own keys inside the shared
 * "rember_pwd" file ("name1", "pwd1", "ispwdsss"), so the two logins remember credentials
 * separately. A successful reply is parsed into a YellowBean and stored in YidongApplication.App,
 * the name is written to "yellowBean" preferences, and YellowCenterActivity replaces the host.
 * Unlike the company path, this one starts no chat login and sets no uid or secret.
 */
package com.yd.ydjidongjiaoyu.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.activity.BusinessRegisterActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.ResetPasswordActivity;
import com.yd.ydjidongjiaoyu.activity.YellowCenterActivity;
import com.yd.ydjidongjiaoyu.beans.YellowBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class YellowFragment extends Fragment implements View.OnClickListener {
	private View view;
	private TextView registerBtn;
	private Button loginBtn;
	private Intent intent;
	private TextView found_pwd;
	private String account, password;
	private EditText accountEdit, passwordEdit;
	private SharedPreferences sps, bs;
	private CheckBox mrember;
	/**
	 * Starts true whatever "ispwdsss" holds, so the first checkbox click clears the stored
	 * credentials.
	 */
	private boolean ispwd = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.business_land, null, false);
		// The file is shared with BusinessFragment; the suffixed keys below keep the two accounts
		// apart.
		sps = getActivity().getSharedPreferences("rember_pwd",
				Context.MODE_PRIVATE);
		initViews();
		return view;
	}

	private void initViews() {
		loginBtn = (Button) view.findViewById(R.id.login_bt);
		accountEdit = (EditText) view.findViewById(R.id.account);
		passwordEdit = (EditText) view.findViewById(R.id.pd);
		registerBtn = (TextView) view.findViewById(R.id.register);
		mrember = (CheckBox) view.findViewById(R.id.bt_rember_pwd);
		mrember.setOnClickListener(this);
		// Prefills only when both "name1" and "pwd1" are non-empty.
		if (sps.getString("name1", "").length() > 0
				&& sps.getString("pwd1", "").length() > 0) {
			Log.d("REMBER", sps.getString("name1", ""));
			accountEdit.setText(sps.getString("name1", ""));
			passwordEdit.setText(sps.getString("pwd1", ""));
		}
		found_pwd = (TextView) view.findViewById(R.id.found_pwd);
		found_pwd.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 注册
		case R.id.register:
			if (!MyUtil.checkNet(getActivity())) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			intent = new Intent(getActivity(), BusinessRegisterActivity.class);
			// "1" selects the yellow-page flow in the register and reset screens.
			intent.putExtra("sate", "1");
			intent.putExtra("titleName", "黄页注册");
			startActivity(intent);
			break;
		case R.id.bt_rember_pwd:
			if (!MyUtil.checkNet(getActivity())) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// Toggles ispwd; switching it off also removes "name1" and "pwd1" by writing null.
			if (ispwd == false) {
				ispwd = true;
				SharedPreferences.Editor et = sps.edit();
				et.putBoolean("ispwdsss", ispwd);
				et.commit();
				return;
			} else {
				ispwd = false;
				SharedPreferences.Editor et = sps.edit();
				et.putBoolean("ispwdsss", ispwd);
				et.putString("name1", null);
				et.putString("pwd1", null);
				et.commit();
			}
			break;
		case R.id.found_pwd:
			if (!MyUtil.checkNet(getActivity())) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			intent = new Intent(getActivity(), ResetPasswordActivity.class);
			intent.putExtra("sate", "1");
			startActivity(intent);
			break;
		case R.id.login_bt:
			if (!MyUtil.checkNet(getActivity())) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			account = accountEdit.getText().toString();
			password = passwordEdit.getText().toString();
			// Rejects only fully empty strings.
			if (account.equals("") || password.equals("")) {
				Toast.makeText(getActivity(), "账号或密码不能为空！",
						Toast.LENGTH_LONG).show();
				return;
			} else {
				// "STORE" tells the server which account type to check.
				HttpInterface.getDengLu(getActivity(), mHandler, 0, 1, account,
						password, "STORE");
			}
			break;

		default:
			break;
		}
	}

	private void makeToast(String string) {
	}

	/**
	 * Delivers replies on the Looper of the thread that created the fragment.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			myHandleMessage(msg);
		}
	};

	protected void myHandleMessage(Message msg) {
		String content = msg.getData().getString("msg");
		if (content == null || content.equals("")) {
			return;
		}

		// Drops replies that arrive after the fragment has detached from its activity.
		if (getActivity() == null) {
			return;
		}

		switch (msg.what) {
		// login response
		case 1:
			try {
				JSONObject obj = new JSONObject(content);

				// Only a State of "106" is treated as failure; any other reply is parsed as a
				// YellowBean.
				if (obj.has("State") && obj.getString("State").equals("106")) {
					if (obj.has("Message")) {
						Toast.makeText(getActivity(), "账号或密码错误",
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getActivity(), "登录发生异常!",
								Toast.LENGTH_LONG).show();
					}

				} else {
					JsonObjectParse parse = new JsonObjectParse(obj.toString(),
							YellowBean.class);
					YellowBean bean = (YellowBean) parse.getObj();
					YidongApplication.App.setYellowBean(bean);
					// Saves the password from the last click so later screens can read it.
					YidongApplication.App.setYoldpassword(password);
					bs = getActivity().getSharedPreferences("yellowBean",
							Activity.MODE_APPEND);
					SharedPreferences.Editor ed = bs.edit();
					ed.putString("truename", bean.getCname());
					ed.commit();
					Toast.makeText(getActivity(), "登录成功!", Toast.LENGTH_LONG)
							.show();
					// With no stored flag, the default of true means credentials are saved.
					if (sps.getBoolean("ispwdsss", true)) {
						SharedPreferences.Editor edit = sps.edit();
						edit.putString("name1", account);
						edit.putString("pwd1", password);
						edit.commit();
					}
					Intent intent = new Intent(getActivity(),
							YellowCenterActivity.class);
					startActivity(intent);
					// Finishing the host removes this login from the back stack.
					getActivity().finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(getActivity(), "登录失败!", Toast.LENGTH_LONG)
						.show();
			}
			break;

		default:
			break;
		}
	}
}
