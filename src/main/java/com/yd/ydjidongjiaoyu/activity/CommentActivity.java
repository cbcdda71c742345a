/*
 * Shows a paged list of comments for one item and lets the user post a new one. initUI reads the
 * intent extras and binds the views, then onCreate takes "infoid" and asks the adapter for page 1.
 * Server replies come back through mHandler to myHandleMessage: what 1 carries a page of comments
 * and what 15 the reply to a posted comment. Pull-down clears the list and reloads page 1, pull-up
 * asks for the next page. currentPage, currentNavigaiton, infoid and the adapter's mDatas are
 * shared across these callbacks.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.CommentAdapter;
import com.yd.ydjidongjiaoyu.beans.CommentBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.LifeReviewDetail;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.CopyfPullToRefreshView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity implements
		View.OnClickListener, CopyfPullToRefreshView.OnHeaderRefreshListener,
		CopyfPullToRefreshView.OnFooterRefreshListener {
	/**
	 * Pull view around the list; both its header and footer spinners are stopped on every reply
	 * path in myHandleMessage.
	 */
	CopyfPullToRefreshView mainPullToRefreshView;
	ListView mListView;

	TextView backBtn, headTitleTv;
	LinearLayout horizontalLay;
	GridView gd;
	EditText inputEdit;
	Button sendBtn;
	/**
	 * Owns the mDatas list that myHandleMessage appends to and onHeaderRefresh clears, and issues
	 * the page requests.
	 */
	CommentAdapter mAdapter;
	private CommentActivity mActivity;

	String titleName;

	// 请求数据的当前页
	int currentPage = 1;
	// id 为类别id
	String id = "";

	/**
	 * 1,环境 ,2，交通 ,3，卫生 4，服务
	 */
	String score1 = "", score2 = "", score3 = "", score4 = "";

	/**
	 * Category whose getId_N is sent with every page request and as infoid_N when posting; comes
	 * from the intent, or falls back to the first "data" entry.
	 */
	CustomerNavigationBean currentNavigaiton;

	// 发表参数设置***************************************************************
	String tid_N = "", bid_N = "", infoid_N = "", userName = "";

	/**
	 * Item id from the intent; passed to every page request and sent as bid_N when posting.
	 */
	String infoid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;

		infoid = getIntent().getStringExtra("infoid");
		mAdapter = new CommentAdapter(this);
		// mListView and currentNavigaiton must already be set here, as initUI does, or these calls
		// fail.
		mListView.setAdapter(mAdapter);
		showProgress();
		// Page size is fixed at 10 and id stays an empty string, so this loads the first 10
		// comments of the item in the current category.
		mAdapter.getCommentList(mHandler, YidongApplication.App.getUid(),
				currentNavigaiton.getId_N(), infoid, currentPage, 10, id);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back:
			// Back only finishes the screen when the network check passes; offline it just shows a
			// toast.
			if (!MyUtil.checkNet(mActivity))
				makeToast("网络不给力，请检查网络");

			else
				finish();
			break;

		case R.id.send:
			if (!MyUtil.checkNet(mActivity))
				makeToast("网络不给力，请检查网络");

			else {
				// Trimming rejects whitespace-only input, so "   " counts as empty.
				String content = inputEdit.getText().toString().trim();
				if (content == null || content.length() <= 0) {
					makeToast("请输入要评论的内容!");
				} else {
					// With no logged-in user, the category list, bean and title are forwarded to
					// LoginNewActivity, which is told to open NewsCommentActivity after login;
					// this screen then closes and nothing is posted.
					if (YidongApplication.App.getCurrentBean() == null) {
						makeToast(getString(R.string.store_need_login_label));
						Intent intent=new Intent(mActivity,LoginNewActivity.class);
						Bundle b=new Bundle();
						b.putSerializable("data", navigationDatas);
						b.putSerializable("newsList", bean);
						intent.putExtras(b);
						intent.putExtra("name", titleName);
						intent.putExtra("login_success_activity",NewsCommentActivity.class.getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin,
								R.anim.zoomout);
						finish();
						return;
					}
					showProgress();
					// Post fields: infoid_N gets the category id, bid_N the intent's infoid; tid_N
					// and the four scores are sent as they currently stand.
					infoid_N = currentNavigaiton.getId_N();
					bid_N = infoid;
					userName = YidongApplication.App.getCurrentBean()
							.getTruename();

					// Request code 15 routes the reply to case 15 in myHandleMessage.
					HttpInterface.postComment(mActivity, mHandler, 0, 15,
							infoid_N, YidongApplication.App.getUid(), userName,
							content, score1, score2, score3, score4, tid_N,
							bid_N, "", "");

				}

			}
			break;

		}

	}

	/**
	 * Replaced in initUI by the intent's "data" list; also passed on to the login screen.
	 */
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();

	private LifeReviewDetail bean;

	@Override
	protected void initUI() {
		mainPullToRefreshView = (CopyfPullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mainPullToRefreshView.setOnFooterRefreshListener(this);
		mainPullToRefreshView.setOnHeaderRefreshListener(this);
		mListView = (ListView) this
				.findViewById(R.id.listview);
		// The "name" extra is kept for the login screen.
		titleName = getIntent().getExtras().getString("name");
		
		bean = (LifeReviewDetail) getIntent().getSerializableExtra("bean");

		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent()
				.getSerializableExtra("data");

		currentNavigaiton = (CustomerNavigationBean) getIntent()
				.getSerializableExtra("currentNavigaiton");
		// Without a passed category the first "data" entry is used and marked clicked, so "data"
		// must be non-empty in that case.
		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		gd = (GridView) this
				.findViewById(R.id.gd);
		headTitleTv = (TextView) this
				.findViewById(R.id.head_title);
		headTitleTv.setText(titleName);
		backBtn = (TextView) this.findViewById(R.id.back);
		headTitleTv.setText("点评信息");
		inputEdit = (EditText) this
				.findViewById(R.id.input);
		sendBtn = (Button) this.findViewById(R.id.send);
		sendBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);

	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// Each reply carries its body as a string under the "msg" key.
		Bundle b = msg.getData();
		String content = b.getString("msg");

		// An empty or missing body stops both spinners and the progress dialog and ends handling,
		// so neither case below runs.
		if (content == null || content.equals("")) {
			makeToast(content);
			closeProgress();
			mainPullToRefreshView.onHeaderRefreshComplete();
			mainPullToRefreshView.onFooterRefreshComplete();
			return;
		}
		switch (msg.what) {

		// Each array element is parsed into a LifeReviewDetail and appended, so pages pile up in
		// the list until a header refresh clears it.
		case 1:
			JSONArray array;
			try {
				array = new JSONArray(content);

				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {

						JSONObject obj = array.getJSONObject(i);
						JsonObjectParse parse = new JsonObjectParse(
								obj.toString(), LifeReviewDetail.class);
						LifeReviewDetail bean = (LifeReviewDetail) parse
								.getObj();
						mAdapter.mDatas.add(bean);
					}
					mainPullToRefreshView.onHeaderRefreshComplete();
					mainPullToRefreshView.onFooterRefreshComplete();
					mAdapter.notifyDataSetChanged();

				} else {
					makeToast("暂无评论!");
					mainPullToRefreshView.onHeaderRefreshComplete();
					mainPullToRefreshView.onFooterRefreshComplete();
				}
				closeProgress();
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
				closeProgress();
				mainPullToRefreshView.onHeaderRefreshComplete();
				mainPullToRefreshView.onFooterRefreshComplete();
			}

			break;
		case 15:
			closeProgress();
			try {
				// A "State" of "0" means the post was accepted; the input is cleared and page 1
				// reloaded so the new comment shows up.
				if ("0".equals(new JSONObject(content).optString("State"))) {
					inputEdit.setText("");
					onHeaderRefresh(mainPullToRefreshView);
				} else {
					makeToast("评论失败!");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		}
	}

	@Override
	public void onFooterRefresh(CopyfPullToRefreshView copyfPullToRefreshView) {
		// The page is raised before the request: after the first load (page 1) a pull-up asks for
		// page 2, the next one for page 3.
		currentPage++;
		mAdapter.getCommentList(mHandler, YidongApplication.App.getUid(),
				currentNavigaiton.getId_N(), infoid, currentPage, 10, id);

	}

	@Override
	public void onHeaderRefresh(CopyfPullToRefreshView copyfPullToRefreshView) {
		// Clearing first keeps case 1 from appending page 1 onto old rows.
		mAdapter.mDatas.clear();
		currentPage = 1;
		mAdapter.getCommentList(mHandler, YidongApplication.App.getUid(),
				currentNavigaiton.getId_N(), infoid, currentPage, 10, id);
	}

	@Override
	protected int getTitleType() {
		return 0;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		// This layout must contain every id looked up in initUI.
		return R.layout.activity_news_comment;
	}

}
