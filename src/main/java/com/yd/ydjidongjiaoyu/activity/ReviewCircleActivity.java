/*
 * Lets the user write a reply and post it. onCreate reads the event id, the target id and the name
 * of the person being replied to from the launching intent. The commit button checks the network,
 * validates the text and sends it with HttpInterface.postGroups. The server's reply reaches
 * myHandleMessage, which closes the screen with a result when the post succeeds.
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
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复评论
 */
public class ReviewCircleActivity extends BaseActivity implements View.OnClickListener {
	
	private ReviewCircleActivity mActivity;
	private EditText content; 
	private Button bt_commit;
	private String eventid;
	private String id;
	private GroupListBean gBean;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		eventid = getIntent().getStringExtra("eventid");
		// When the intent carries no event id, the first entry of the application's local list
		// supplies one, so that list must hold at least one entry or get(0) throws.
		if(eventid==null){
			eventid=YidongApplication.App.getmLocal().get(0).getBid_N();
		}
		id=getIntent().getExtras().getString("id");
		String username = getIntent().getExtras().getString("name");
	    gBean=(GroupListBean)getIntent().getSerializableExtra("gBean");
	    // If no name extra was passed, string concatenation puts the text null into the hint.
	    content.setHint("回复"+username);
	}

	@Override
	protected void initUI() {
		TextView back = (TextView) findViewById(R.id.back);
		content=(EditText)findViewById(R.id.content);
		bt_commit=(Button)findViewById(R.id.bt_commit);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Both buttons check connectivity first; with no network only the toast appears and
			// the screen stays open.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			}else{
				finish();}
			break;
		case R.id.bt_commit:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			}else{
				// Trimming makes whitespace-only input count as empty, so it gets the too-short
				// toast.
				String con=content.getText().toString().trim();
				if(con.equals("")){
					makeToast("评论不能少于一个字数");
				}else{
					boolean isCon=MyUtil.isConSpeCharacters(con);
					// The special-character check runs before any request, and the return leaves
					// onClick without posting or showing progress.
					if(isCon){
		                	makeToast("回帖内容不允许输入特殊符号！");
		                	return;
		                }
					if(con.length()>0){
						showProgress();
						// The reply is sent with the current user's uid, the target id, the event
						// id, the text and the region; the progress shown above is closed in
						// myHandleMessage.
						HttpInterface.postGroups(mActivity, mHandler, 0, 1, YidongApplication.App.getCurrentBean().getUid(), id, eventid, con, YidongApplication.App.getRegion());
					}				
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
		Bundle b = msg.getData();
		String str = b.getString("msg");
		// A missing or empty payload only dismisses the progress dialog, without a message to the
		// user.
		if (str == null || str.equals("")) {
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 1:
			closeProgress();
			try {
				JSONObject checkJSON = new JSONObject(str);
				// Only a State of the string "0" counts as success; any other value or a missing
				// key shows the failure toast, and malformed JSON is just printed while the screen
				// stays open.
				if (checkJSON.has("State") && checkJSON.getString("State").equals("0")) {
					Intent intent = getIntent();
	                // -1 is Activity.RESULT_OK, and the original intent is handed back with its
	                // extras.
	                setResult(-1, intent);
	                finish(); 
				}else{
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
