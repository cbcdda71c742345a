/*
 * Binds a phone number to the logged-in account by means of a verification code. The number field
 * is prefilled from the tel extra. The get-code button sends the number with an empty code and its
 * reply is handled under code 3, while submit checks the number and code and sends both, answered
 * under code 1. A successful bind sets the current user's state to 1, opens
 * IndividualCenterActivity and closes this screen. Both requests read uid and ukey from
 * YidongApplication.App.getCurrentBean(), so a current user bean must exist.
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

public class BindTelActivity extends BaseActivity implements View.OnClickListener {
    EditText validateCodeEdit;
    Button getValidateCodeBtn, submitBtn;
    BindTelActivity mActivity;
private TextView telTex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    /**
     * Public, with a View parameter, so that a layout onClick attribute can call it.
     */
    public void back(View view) {
        finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_validate_code_btn:
                if (MyUtil.checkNet(mActivity)) {
                    String tel = telTex.getText().toString().trim();
                    if (tel == null || tel.length() <= 0) {
                        makeToast("请输入手机号码!");
                        return;
                    }
                    showProgress();
                    // Only an empty number is rejected here; the mobile format check runs on
                    // submit alone.
                    HttpInterface.BindTel(mActivity, mHandler, 0, 3, YidongApplication.App.getCurrentBean().getUid(), YidongApplication.App.getCurrentBean().getUkey(),telTex.getText().toString().trim(),"");
                } else {
                    makeToast("网络不给力，请检查网络");
                }
                break;
            case R.id.submit_update:
                if (MyUtil.checkNet(mActivity)) {
                    String validateCode = validateCodeEdit.getText().toString().trim();
                    // The checks run in order: number present, number format through
                    // MyUtil.isMobileNO, then code present; the first failure shows a toast and
                    // nothing is sent.
                    if (telTex.getText().toString().trim() == null || !(telTex.getText().toString().trim().length() > 0)) {
                        makeToast("请输入手机号码!");
                        return;
                    }
                    boolean isMobileValid = MyUtil.isMobileNO(telTex.getText().toString().trim());
                    if(!isMobileValid){
                        Toast.makeText(mActivity, "请设置正确的手机号码!", Toast.LENGTH_LONG).show();
                        break;
                    }
                    if (validateCode == null || !(validateCode.length() > 0)) {
                        makeToast("请输入验证码!");
                        return;
                    }
                    showProgress();
                    // The same call as the code request, but with 1 as the reply code and the
                    // entered code as the last argument.
                    HttpInterface.BindTel(mActivity, mHandler, 0, 1, YidongApplication.App.getCurrentBean().getUid(), YidongApplication.App.getCurrentBean().getUkey(),telTex.getText().toString().trim(),validateCodeEdit.getText().toString().trim());
                } else {
                    makeToast("网络不给力，请检查网络");
                }
                break;
        }
    }

    @Override
    protected void initUI() {
        telTex = (TextView) findViewById(R.id.tel);
        getValidateCodeBtn = (Button) findViewById(R.id.get_validate_code_btn);
        validateCodeEdit = (EditText) findViewById(R.id.validate_code);
        submitBtn = (Button) findViewById(R.id.submit_update);
        telTex.setText(getIntent().getStringExtra("tel"));
        getValidateCodeBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // Color.parseColor throws IllegalArgumentException if App.getColor() is not a parseable
        // color string such as #RRGGBB.
        getValidateCodeBtn.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
        submitBtn.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
    }

    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        String content = msg.getData().getString("msg");
        if (content != null && content.equals("")) {
            Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
            closeProgress();
        } else {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject obj = new JSONObject(content);
                        // getString throws JSONException when State or Message is missing, which
                        // leads to the failure toast in the catch block.
                        String state = obj.getString("State");
                        String message = obj.getString("Message");
                        if ("0".equals(state) && "OK".equals(message)) {
                            Toast.makeText(mActivity, "绑定手机成功!", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(mActivity, IndividualCenterActivity.class);
                            // The state is set to 1 before this screen is left, so later screens
                            // reading the current bean see the new state.
                            YidongApplication.App.getCurrentBean().setState("1");
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(mActivity, "绑定手机失败!", Toast.LENGTH_LONG).show();
                            closeProgress();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(mActivity, "绑定手机失败!", Toast.LENGTH_LONG).show();
                        closeProgress();
                    }
                    closeProgress();
                    break;
                case 3:
                    try {
                        JSONObject ob = new JSONObject(content);
                        // A code request counts as sent only when State is 0 and Message is OK; a
                        // missing key fails through the catch block.
                        String state = ob.getString("State");
                        String message = ob.getString("Message");
                        if ("0".equals(state) && "OK".equals(message)) {
                            Toast.makeText(mActivity, "验证码发送成功!", Toast.LENGTH_LONG).show();
                            closeProgress();
                        } else {
                            Toast.makeText(mActivity, "验证码发送失败!", Toast.LENGTH_LONG).show();
                            closeProgress();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(mActivity, "验证码发送失败!", Toast.LENGTH_LONG).show();
                        closeProgress();
                    }
                    closeProgress();
                    break;
            }
        }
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
        return R.layout.activity_bind_tel;
    }
}
