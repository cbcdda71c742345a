/*
 * Drives a two-step password reset keyed on a phone number. Tapping next validates the number and
 * asks the server to send a code; the reply comes back through the handler as msg.what 36, and
 * State "0" starts a 60-second countdown on that button. Tapping commit sends the stored number
 * plus the typed code as request 1; State "0" opens LoginNewActivity and closes this screen. The
 * number is saved only by the next step, so commit must follow it.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FoundPasswordActivity extends BaseActivity implements View.OnClickListener {
    private FoundPasswordActivity mActivity;
    private EditText fdcount, ydcode, code;
    /**
     * fdcountEt is assigned only in the next branch and reused by the commit request, carrying the
     * phone number between the two steps.
     */
    private String fdcount_text, ydcode_text, phone_email_text, codeEt, fdcountEt;
    private Button found_commit, next;
    private EditText phone_email;
    private TimeCount timec;
    private Button hh_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // 60000 ms total with 1000 ms ticks gives about sixty onTick calls, one per second, before
        // onFinish.
        timec = new TimeCount(60000, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Leaving the screen is refused while offline; the toast is shown instead of
                // finishing.
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    finish();
                }
                break;
            case R.id.next:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    // Trimmed before validation so stray spaces around the number do not fail the
                    // length or format check.
                    fdcountEt = fdcount.getText().toString().trim();
                    if (!MyUtil.isMobileNO(fdcountEt) && fdcountEt.length() != 11) {
                        Toast.makeText(this, "请输入有效的电话号码!!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The 36 passed here comes back as msg.what, which routes the server reply to
                    // the case 36 branch of myHandleMessage.
                    HttpInterface.foundUserPassword(mActivity, mHandler, 0, 36, fdcountEt, "", "",
                            "");
                }
                break;
            case R.id.found_commit:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {

                    // Not trimmed, so any non-empty text, even only spaces, is sent to the server.
                    codeEt = code.getText().toString();
                    if (codeEt.length() > 0) {
                        // 验证码由服务器核对
                        HttpInterface.foundUserPassword(mActivity, mHandler, 0,
                                1, fdcountEt, codeEt, "", "");
                    } else {
                        Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        // The reply body arrives as JSON text under the Bundle key "msg".
        String content = msg.getData().getString("msg");
        // A missing or empty reply skips JSON parsing and only closes the progress indicator.
        if ((content == null) || (content.equals(""))) {
            Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
            closeProgress();

        } else {
            switch (msg.what) {
                case 36:
                    try {
                        JSONObject json = new JSONObject(content);
                        // State "0" means the code was sent; starting the timer disables next
                        // until the countdown ends.
                        if (json.getString("State").equals("0")) {
                            timec.start();
                        } else {
                            if (json.getString("State").equals("106")) {
                                Toast.makeText(mActivity, "该手机号码不存在", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(mActivity, "该手机号码不存在", Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 1:
                    try {
                        JSONObject obj = new JSONObject(content);
                        // A reply without a State key shows nothing and stays on this screen.
                        if (obj.has("State")) {
                            if (obj.getString("State").equals("0")) {
                                // On success the login screen is opened with both extras set to
                                // its own class name, and finish removes this screen so back does
                                // not return here.
                                Toast.makeText(mActivity, "密码重置成功，请使用系统为提供的初始密码进行登录.", Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(mActivity, LoginNewActivity.class);
                                intent.putExtra("flag", LoginNewActivity.class.getName());
                                intent.putExtra("login_success_activity", LoginNewActivity.class.getName());
                                this.startActivity(intent);
                                finish();
                            } else {
                                Toast.makeText(mActivity, "验证码不正确", Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(mActivity, "登录失败!", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }

    @Override
    protected void initUI() {

        RelativeLayout found_head = (RelativeLayout) this.findViewById(R.id.found_head);
        // The header colour string from the application is parsed by Color.parseColor, which
        // throws IllegalArgumentException if the string is not a valid colour.
        found_head.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
        Button back = (Button) findViewById(R.id.back);
        fdcount = (EditText) findViewById(R.id.tel_number);
        code = (EditText) findViewById(R.id.code);
        found_commit = (Button) findViewById(R.id.found_commit);
        next = (Button) findViewById(R.id.next);
        next.setOnClickListener(this);
        found_commit.setBackgroundResource(R.drawable.biankuang_blue);
        back.setOnClickListener(this);
        found_commit.setOnClickListener(this);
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
        return R.layout.activity_foundpwd;
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Re-enables next once the sixty seconds pass so a new code can be requested.
            next.setClickable(true);
            next.setText("重新验证");

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            next.setClickable(false);
            // Integer division truncates, so 42500 ms left shows "42秒"; clickability is reset on
            // every tick, keeping the button disabled throughout.
            next.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
