/*
 * Shows two lists of comment beans, one built from the "MY" array and one from the "NEWS" array of
 * a single list response, and lets the user switch between them and toggle an edit mode. onCreate
 * builds both adapters around the shared mHandler and requests the list. myHandleMessage then
 * dispatches on msg.what: 70 refills both adapters, while 1 (delete) and 2 (reply) check for State
 * "0" with Message "OK" and request the list again. The two tab clicks only swap which adapter the
 * single ListView shows, and the edit click flips isAdd on both adapters together.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.YCCNewAdapter;
import com.yd.ydjidongjiaoyu.adapter.YCCommentsAdapter;
import com.yd.ydjidongjiaoyu.beans.YellowCommentBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YCCommentsActivity extends BaseActivity implements View.OnClickListener {
	private YCCommentsActivity mActivity;
	
	private TextView head_title;
	
	private ListView mListView;
	private YCCommentsAdapter mAdapter;
	private TextView defaultTv;
	private RelativeLayout mPost;
	private RelativeLayout mCommodity;
	private TextView comments;
	private TextView newscomments;
	private View postView;
	private View commodityView;
	private ImageView checkbox;
	private String titleName;
	private TextView mEdit;
	/**
	 * Holds the "NEWS" entries while mAdapter holds the "MY" entries; both stay filled, so
	 * switching tabs needs no new request.
	 */
	private YCCNewAdapter newAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		titleName = getIntent().getStringExtra("titleName");
		// head_title is assigned only in initUI, so initUI must already have run when this line
		// executes.
		head_title.setText(titleName);
		mAdapter = new YCCommentsAdapter(mActivity,mHandler);
		newAdapter = new YCCNewAdapter(mActivity,mHandler);
		// The "MY" list is the one shown first.
		mListView.setAdapter(mAdapter);
		showProgress();
		// Both flags start true. The edit click reads only mAdapter.isAdd and then sets both, so
		// the two must stay equal.
		mAdapter.isAdd = true;
		newAdapter.isAdd = true;
		// The 70 passed here matches the case 70 branch below, which parses the list.
		HttpInterface.PostStoreExtinfo(mActivity, mHandler, 1, 70, "LIST",
				"","",
				"","","");
	}
	
	
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// A null or empty payload only closes the progress indicator, and no branch runs.
		if(null==content||content.equals("")){
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 70:						// 列表
			JSONObject obj;
			try {
				closeProgress();
				// Both lists are cleared before parsing, so each reload replaces the entries
				// instead of appending duplicates.
				mAdapter.mDatas.clear();
				newAdapter.mDatas.clear();
				obj = new JSONObject(content);
				if(obj.has("MY")){
					JSONArray arry = obj.getJSONArray("MY");
					for(int i = 0;i<arry.length();i++){
						JSONObject json = arry.getJSONObject(i);
						// Each element is turned back into a string and mapped onto
						// YellowCommentBean by JsonObjectParse.
						YellowCommentBean bean = (YellowCommentBean) new JsonObjectParse(json.toString(), YellowCommentBean.class).getObj();
						mAdapter.mDatas.add(bean);
					}
					mAdapter.notifyDataSetChanged();
				}
				if(obj.has("NEWS")){
					JSONArray newArry = obj.getJSONArray("NEWS");
					for(int j = 0;j<newArry.length();j++){
						JSONObject json = newArry.getJSONObject(j);
						YellowCommentBean bean = (YellowCommentBean) new JsonObjectParse(json.toString(), YellowCommentBean.class).getObj(); 
						newAdapter.mDatas.add(bean);
					}
					newAdapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1:						// 删除
			try {
				obj = new JSONObject(content);
				String state = "",message = "";
				if(obj.has("State"))
					state = obj.getString("State");
				if(obj.has("Message"))
					message = obj.getString("Message");
				// Both conditions must hold: State "0" with Message "Error" counts as a failure.
				// On success the list is requested again, so the case 70 reload drops the deleted
				// entry.
				if(state.equals("0")&&message.equals("OK")){
					makeToast("删除成功~");
					HttpInterface.PostStoreExtinfo(mActivity, mHandler, 1, 70, "LIST",
							"","",
							"","","");
				}else{
					// The failure toast appears only while the inherited isLodingOver flag is
					// true.
					if(isLodingOver){
						makeToast("删除失败~");
					}
				}
				closeProgress();
			}catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
				closeProgress();
			}
			break;
		case 2:						// 回复
			try {
				obj = new JSONObject(content);
				String state = "",message = "";
				if(obj.has("State"))
					state = obj.getString("State");
				if(obj.has("Message"))
					message = obj.getString("Message");
				// Uses the same success rule as delete, then reloads the list so the reply shows
				// up.
				if(state.equals("0")&&message.equals("OK")){
					makeToast("回复成功~");
					HttpInterface.PostStoreExtinfo(mActivity, mHandler, 1, 70, "LIST",
							"","",
							"","","");
				}else{
					if(isLodingOver){
						makeToast("回复失败~");
					}
				}
				closeProgress();
			}catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
				closeProgress();
			}
			break;
		}
	}


	@Override
	protected int getLayoutId() {
		return R.layout.yc_comments_activity;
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Back finishes the screen only when checkNet passes.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			finish();
			break;
		case R.id.post_rl:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// The active tab gets the app colour for its text and bar, and the other tab gets
			// black text and a #cccccc bar.
			comments.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
			newscomments.setTextColor(Color.parseColor("#000000"));
			postView.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
			commodityView.setBackgroundColor(Color.parseColor("#cccccc"));
			mListView.setAdapter(mAdapter);
			break;
		case R.id.commodity_rl:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// Mirrors the post_rl case, highlighting the "NEWS" tab instead.
			commodityView.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
			postView.setBackgroundColor(Color.parseColor("#cccccc"));
			comments.setTextColor(Color.parseColor("#000000"));
			newscomments.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
			mListView.setAdapter(newAdapter);
			break;
		case R.id.edit:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// Worked case: isAdd starts true, so the first click sets the text to "编辑" and both
			// flags to false, and the next click sets "取消" and true.
			if(mAdapter.isAdd){
				mEdit.setText("编辑");
				mAdapter.isAdd = false;
				newAdapter.isAdd = false;
			}else{
				mEdit.setText("取消");
				mAdapter.isAdd = true;
				newAdapter.isAdd = true;
			}
			// Both adapters are notified because the hidden one's flag changed too.
			mAdapter.notifyDataSetChanged();
			newAdapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	protected void initUI() {
		// Binds every view field and click listener that onCreate and onClick rely on.
		TextView back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		head_title = (TextView) findViewById(R.id.head_title);
		mListView = (ListView) findViewById(R.id.listview);
		defaultTv = (TextView) findViewById(R.id.default_tv);
		mPost = (RelativeLayout) findViewById(R.id.post_rl);
		mPost.setOnClickListener(this);
		comments = (TextView) findViewById(R.id.comments);
		newscomments = (TextView)findViewById(R.id.newscomments);
		postView = findViewById(R.id.post_view);
		mCommodity = (RelativeLayout) findViewById(R.id.commodity_rl);
		mCommodity.setOnClickListener(this);
		commodityView = findViewById(R.id.commodity_view);
		mEdit = (TextView)findViewById(R.id.edit);
		mEdit.setOnClickListener(this);
	}

}
