/*
 * Collects a text review and four star ratings for the item whose "id" arrived in the intent
 * extras, and posts them with HttpInterface.postComment. Each RatingBar change overwrites one of
 * score1 to score4, which start at 5. The commit button sends the typed text along with each score
 * doubled. The reply comes back as code 15 in myHandleMessage, which closes the progress dialog
 * and, on State "0", returns the id to the caller and finishes.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCommentActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {
	private TextView mBack;
	private EditText mContent;
	private RatingBar mPriceRB;
	private RatingBar mAmbientRB;
	private RatingBar mServiceRB;
	private RatingBar mPlaceRB;
	private BusinessCommentActivity mActivity;
	private String userName;
	private Button mComment;
	/**
	 * Each bar defaults to 5, so a bar the user never touches is sent as "10.0".
	 */
	private float score1 = (float) 5, score2 = (float) 5, score3 = (float) 5, score4 = (float) 5;
	private String uid;
	private String id;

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
		return R.layout.activity_business_comment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		Bundle b = this.getIntent().getExtras();
		id = b.getString("id");
	}

	@Override
	protected void initUI() {
		mContent = (EditText) findViewById(R.id.content);
		mBack = (TextView) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		mComment = (Button) findViewById(R.id.bt_commit);
		mComment.setOnClickListener(this);
		mPriceRB = (RatingBar) findViewById(R.id.price_ratingbar);
		mPriceRB.setOnRatingBarChangeListener(this);
		mAmbientRB = (RatingBar) findViewById(R.id.ambient_ratingbar);
		mAmbientRB.setOnRatingBarChangeListener(this);
		mServiceRB = (RatingBar) findViewById(R.id.service_ratingbar);
		mServiceRB.setOnRatingBarChangeListener(this);
		mPlaceRB = (RatingBar) findViewById(R.id.place_ratingbar);
		mPlaceRB.setOnRatingBarChangeListener(this);
	}

	// RatingBar 的状态监听；
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

		// The bar's view id decides which score field the new rating replaces; bars with other ids
		// are ignored.
		switch (ratingBar.getId()) {
		case R.id.price_ratingbar:					//星星评论
			score1 = rating;
			break;
		case R.id.ambient_ratingbar:
			score2 = rating;
			break;
		case R.id.service_ratingbar:
			score3 = rating;
			break;
		case R.id.place_ratingbar:
			score4 = rating;
			break;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.bt_commit:
			String  content = mContent.getText().toString();
			// Only empty text is rejected; the ratings need no check since each score field
			// already holds a value.
			if(content.length()>0&&(content!=null)){
				// Scores are doubled and turned into strings, e.g. 3.5 stars gives "7.0". The
				// poster's uid and truename come from the current user bean, and 15 matches the
				// case 15 branch below.
				HttpInterface.postComment(mActivity, mHandler, 0 , 15, id, YidongApplication.App.getCurrentBean().getUid(), YidongApplication.App.getCurrentBean().getTruename(), content, 
						score1*2 +"",score2*2 +"",score3*2 +"",score4*2 +"", "16", "", "", "");
			}else{
				makeToast("评论内容不能为空！");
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
		String content = b.getString("msg");
		// A null or empty body skips parsing and only closes the progress dialog.
		if (content != null && !content.equals("")) {
			switch (msg.what) {
			case 15: // 机构点评
				closeProgress();
				try {
					JSONObject json = new JSONObject(content);
					// State "0" means the review was posted; "107" means a review by this user
					// already exists.
					if (json.has("State") && json.getString("State").equals("0")) { // 成功
						makeToast("评论成功");
						Intent intent = getIntent();
						intent.putExtra("coupid", id);
						// Result code 1 equals RESULT_FIRST_USER, not RESULT_OK, so the caller
						// must check for 1; the "coupid" extra carries the reviewed id.
						setResult(1, intent);
						finish();
					}else if(json.getString("State").equals("107")){
						makeToast("您已评价过该机构了");
					} else {
						makeToast("评论失败，请稍后再评论~");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		} else {
		closeProgress();
		}
	}
}
