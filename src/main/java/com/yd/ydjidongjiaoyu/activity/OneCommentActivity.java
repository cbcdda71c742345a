/*
 * Lists comments for the selected navigation entry and lets a logged-in user add one, using the
 * same layout as the news comment screen. initUI reads the navigation list from the intent, fills
 * the tab grid and finds the clicked entry. onCreate then loads page 1 through OneCommentAdapter.
 * Replies go to myHandleMessage, where what 1 appends parsed CommentBean rows and what 15 handles
 * a posted comment and reloads. Nothing here changes currentPage, so every request asks for page
 * 1.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.beans.CommentBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.OnePagerBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneCommentActivity extends BaseActivity implements
		View.OnClickListener{
	String titleName;// 标题
	OnePagerBean currentBean;// 当前Pagerid
	TextView  headTitleTv;
	EditText inputEdit;
	Button sendBtn;
	OneCommentAdapter mAdapter;
	OneCommentActivity mActivity;
	CustomerNavigationBean currentNavigaiton;
	GridView gd;
	LinearLayout horizontalLay;

	int currentPage=1;
	ListView mListView;
	String id = "";
	String score1 = "";
	String score2 = "";
	String score3 = "";
	String score4 = "";
	String tid_N = "";
	String bid_N = "";
	String infoid_N = "";
	String userName = "";
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<>();
	/**
	 * Index of the clicked navigation entry; the tab strip scrolls to it.
	 */
	int Which = 0;
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if(MyUtil.checkNet(mActivity)) {
				finish();
			}else {
				makeToast("网络不给力，请检查网络");
			}

			break;

		case R.id.send:
			// Sending stops with a toast when MyUtil.checkNet reports no connection, and again
			// when the trimmed input is empty.
			if(!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			String content =  inputEdit.getText().toString().trim();
			if(content==null ||content.length()<=0) {
				makeToast("请输入要评论的内容!");
				return;
			}
			// A null current user means nobody is logged in, so the else branch goes to the login
			// screen instead of posting.
			if(YidongApplication.App.getCurrentBean()!=null) {
				showProgress();
				// Both infoid_N and tid_N get the selected entry's id, while bid_N stays empty in
				// this screen.
				infoid_N = currentNavigaiton.getId_N();
				tid_N =  currentNavigaiton.getId_N();
				userName =YidongApplication.App.getCurrentBean().getTruename();
				HttpInterface.postComment(mActivity, mHandler, 0,15,
						infoid_N,
						YidongApplication.App.getUid(), 
						userName,
						content,
						score1,
						score2,
						score3,
						score4,
						tid_N,
						bid_N,
						"",
						"");
			}else {
				//登陆
				makeToast(getString(R.string.store_need_login_label));
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				Bundle b1 = new Bundle();
				// Only the navigation list and the title go into the login intent, and
				// OnePagerActivity is named under login_success_activity.
				b1.putSerializable("data", navigationDatas);
				intent.putExtras(b1);
				intent.putExtra("name", titleName);
				intent.putExtra("login_success_activity", OnePagerActivity.class.getName());
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin,
						R.anim.zoomout);
				finish();
			}

			break;
		}
	}

	private HorizontalScrollView scrollView;
	/**
	 * onCreate reads currentNavigaiton and mListView right after super.onCreate, so they must be
	 * set here. It needs a "name" extra, plus a non-empty "data" list when "currentNavigaiton" is
	 * absent.
	 */
	protected void initUI(){

		mListView = (ListView) findViewById(R.id.listview);
		titleName = getIntent().getExtras().getString("name");// title
		navigationDatas = (ArrayList)(getIntent().getSerializableExtra("data"));
		currentNavigaiton = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		if(currentNavigaiton ==null){
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		gd = (GridView)findViewById(R.id.gd);
		headTitleTv = (TextView) findViewById(R.id.head_title);

		headTitleTv.setText(titleName);

		inputEdit = (EditText)findViewById(R.id.input);
		sendBtn = (Button)findViewById(R.id.send);
		sendBtn.setOnClickListener(this);
		NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler,this, navigationDatas,titleName);
		gd.setAdapter(ngd);
		this.setListViewWidthBasedOnChildren(gd);
		RelativeLayout lr = (RelativeLayout)findViewById(R.id.lr);
		// With a single navigation entry, the strip container lr is hidden.
		if(navigationDatas.size()==1 )
			lr.setVisibility(RelativeLayout.GONE);
		scrollView = (HorizontalScrollView)findViewById(R.id.title_lay);
		// When a current entry came in the intent, the loop keeps the last clicked index; for
		// entries 0 to 4 with entry 3 clicked, Which becomes 3.
		if(currentNavigaiton ==null){
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}else {
			for(int i=0;i<navigationDatas.size();i++){
				if(navigationDatas.get(i).isClicked()){
					Which = i;
				}
			}
		}
		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
			@Override
			public void onGlobalFocusChanged(View oldFocus, View newFocus) {
				// On any focus change in the window, the strip scrolls 60 pixels per index, so
				// Which = 3 scrolls to x = 180.
				scrollView.smoothScrollTo(Which *60, 0);
			}
		});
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
		return R.layout.activity_news_comment;
	}
	public void back(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		currentBean =(OnePagerBean) getIntent().getSerializableExtra("currentBean");
		mAdapter  = new OneCommentAdapter(this);
		mListView.setAdapter(mAdapter);
		showProgress();
		// The selected entry's id is passed both as eventid and as infoid, with ten rows per page.
		mAdapter.getCommentList(mHandler,currentNavigaiton.getId_N(), currentNavigaiton.getId_N(), currentPage,10,id);
	}


	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String result = msg.getData().getString("msg");
		// A missing or empty reply only closes the progress dialog; no toast is shown.
		if(result==null || result.equals("")) {
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 1:
			try {
				JSONArray array = new JSONArray(result);
				// Rows are appended; the list is cleared only before the reload that follows a
				// successful post.
				if(array.length()>0) {
					for(int i = 0;i<array.length();i++) {
						JSONObject obj = array.getJSONObject(i);
						JsonObjectParse parse= new JsonObjectParse(obj.toString(), CommentBean.class); 
						CommentBean bean = (CommentBean) parse.getObj();
						mAdapter.mDatas.add(bean);
					}
					
					mAdapter.notifyDataSetChanged();
				}else {
					makeToast("暂无评论!");
				}
				closeProgress();
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
				closeProgress();
			}

			break;
	case 15:
		closeProgress();
		try {
			// A State of "0" counts as success: the input is cleared, the rows are dropped and
			// currentPage (always 1 here) is requested again. That reply then refills the list
			// under what 1.
			if ("0".equals(new JSONObject(result).optString("State"))) {
				inputEdit.setText("");
				mAdapter.mDatas.clear();
				mAdapter.getCommentList(mHandler,currentNavigaiton.getId_N(), currentNavigaiton.getId_N(), currentPage,10,id);
			} else {
				makeToast("评论失败!");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		break;
		}
	}


}
