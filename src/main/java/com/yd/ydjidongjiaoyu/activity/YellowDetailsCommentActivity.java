/*
 * Collects a comment for an item whose id and "sate" mode arrive in the launching intent, and
 * posts it when the commit button is pressed. The mode picks the request: "1" posts a store review
 * whose reply comes back as message code 2. Every other mode posts a general comment with a
 * mode-dependent type value and is answered as code 15. On a code-2 success the screen opens
 * YCCommentsActivity and closes; on a code-15 success it returns result code 1 with the id to the
 * caller and closes.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class YellowDetailsCommentActivity extends BaseActivity implements View.OnClickListener {
    private Button bt_commit;
    private EditText content;
    private YellowDetailsCommentActivity mActivity;
    private String userName = "";
    private String id;
    /**
     * Mode string from the caller; several branches call equals on it, so it is expected to be
     * present.
     */
    private String mSate;
    private Intent intent;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // getExtras returns null when the intent carries no extras; the detail screen adds an
        // empty bundle and then id and sate, so both keys are present for that caller.
        id = this.getIntent().getExtras().getString("id");
        mSate = this.getIntent().getExtras().getString("sate");
    }

    @Override
    protected void initUI() {
        TextView back = (TextView) findViewById(R.id.back);
        content = (EditText) findViewById(R.id.content);
        bt_commit = (Button) findViewById(R.id.bt_commit);
        back.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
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
        return R.layout.activity_review_circle;
    }

    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
        Bundle data = msg.getData();
        // This local content shadows the EditText field of the same name inside this method.
        String content = data.getString("msg");

        if (content == null || content.equals("")) {
            closeProgress();
        } else {
            switch (msg.what) {
                case 2:
                    closeProgress();
                    try {
                        JSONObject json = new JSONObject(content);
                        // Code 2 answers the mode-"1" store review; on success the screen moves on
                        // to the comment list without setting a result, so the caller receives a
                        // cancelled result.
                        if (json.has("State")
                                && json.getString("State").equals("0")) {
                            makeToast("评论成功");
                            Intent intent = new Intent(mActivity, YCCommentsActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.zoomin,
                                    R.anim.zoomout);
                            finish();
                        } else {
                            makeToast("评论失败，请稍后再评论~");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 15:
                    closeProgress();
                    try {
                        JSONObject json = new JSONObject(content);
                        if (json.has("State")
                                && json.getString("State").equals("0")) {
                            makeToast("评论成功");
                            // Reuses the launching intent as the result data; mode "4" returns the
                            // id under "coupid" and every other mode under "id". Result code 1 is
                            // what YellowDetailsActivity checks before reloading its reviews.
                            Intent intent = getIntent();
                            if (mSate.equals("4")) {
                                intent.putExtra("coupid", id);
                            } else {
                                intent.putExtra("id", id);
                            }
                            setResult(1, intent);
                            finish();
                        } else {
                            makeToast("评论失败，请稍后再评论~");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    finish();
                }
                break;
            case R.id.bt_commit:
                if (!MyUtil.checkNet(mActivity)) {
                    makeToast("网络不给力，请检查网络");
                } else {
                    // Checks run in order: special characters first, then empty text, then the
                    // user lookup; only text that passes both checks is posted.
                    String str = content.getText().toString();
                    if (MyUtil.isConSpeCharacters(str)) {
                        makeToast("评论内容不允许输入特殊符号！");
                    } else {
                        if (str.length() > 0) {
                            // A logged-in user's true name is sent, with the literal string "null"
                            // replaced by the guest label; with no current user the guest label is
                            // used and uid keeps whatever value it held before.
                            if (YidongApplication.App.getCurrentBean() != null) {
                                userName = YidongApplication.App.getCurrentBean().getTruename();
                                if (YidongApplication.App.getCurrentBean() != null) {
                                    uid = YidongApplication.App.getCurrentBean().getUid();
                                } else {
                                    uid = "";
                                }
                                if (userName != null && userName.length() > 0) {
                                    if (userName.equals("null")) {
                                        userName = "游客";
                                    }
                                }
                            } else {
                                userName = "游客";
                            }
                            showProgress();
                            if (!MyUtil.checkNet(mActivity)) {
                                makeToast("网络不给力，请检查网络");
                            } else {
                                // Example: the detail screen passes "0", which matches none of the
                                // listed modes, so the last branch posts with type "32" under code
                                // 15 and a success returns result 1. Modes "4" and "8" send the
                                // same type, "3".
                                if (mSate.equals("1")) {
                                    // Mode "1" signs the request with the uuid and secret of the
                                    // application's current yellow bean, so that bean must be set;
                                    // its reply arrives as message code 2.
                                    HttpInterface.PostStoreExtinfo(mActivity, mHandler, 1, 2, YidongApplication.App.getYellowBean().getUuid(),
                                            YidongApplication.App.getYellowBean().getSecret(), "REVIEW", id, str, "1");
                                } else if (mSate.equals("4")) {
                                    HttpInterface.postComment(mActivity, mHandler, 0, 15, id, uid, userName,
                                            str, "", "", "", "", "3", "", "", "");
                                } else if (mSate.equals("5")) {
                                    HttpInterface.postComment(mActivity, mHandler, 0, 15, id, uid, userName,
                                            str, "", "", "", "", "1", "", "", "");
                                } else if (mSate.equals("6")) {
                                    HttpInterface.postComment(mActivity, mHandler, 0, 15, id, uid, userName,
                                            str, "", "", "", "", "16", "", "", "");
                                } else if (mSate.equals("8")) {
                                    HttpInterface.postComment(mActivity, mHandler, 0, 15, id, uid, userName,
                                            str, "", "", "", "", "3", "", "", "");
                                } else {
                                    HttpInterface.postComment(mActivity, mHandler, 0, 15, id, uid, userName,
                                            str, "", "", "", "", "32", "", "", "");
                                }
                            }
                        } else {
                            makeToast("请输入评论内容");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
