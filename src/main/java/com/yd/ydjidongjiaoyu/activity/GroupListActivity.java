/*
 * Lists the posts of one circle group, identified by the "gid" extra, and lets a logged-in user
 * add a post. onCreate starts a getCircleList request with code 1. myHandleMessage turns the reply
 * into one CircleBeans carrying its GroupListBean entries and hands it to GroupListAdapter. The
 * adapter also gets mHandler, so its rows can send their own requests, such as the like request
 * whose answer is handled under code 15. Posting goes through isLogin and then PostCircleActivity
 * for a result, and onActivityResult reloads the list when that activity returns.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.GroupListAdapter;
import com.yd.ydjidongjiaoyu.beans.CircleBeans;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupListActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tv_title;
	private GridView gd;
	private RelativeLayout lr;
	private ListView listview;
	private GroupListActivity mActivity;
	private String gid;
	private TextView back;
	private ImageView mPost;
	private ArrayList<CustomerNavigationBean> navigationDatas;
	private CustomerNavigationBean currentNavigaiton; 
	private GroupListAdapter mAdapter ;
	private ArrayList<GroupListBean> groupList;
	private String titlename;
	private TextView tv_number,tv_title2,tv_number2;
	private CircleBeans cBean;
	/**
	 * Request code for PostCircleActivity. onActivityResult matches it to trigger a reload.
	 */
	private static final int REQUEST_CODE=0;//定义请求CODE
	private String eventid,uid = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		gid = getIntent().getStringExtra("gid");
		titlename = getIntent().getStringExtra("titlename");
		eventid = getIntent().getStringExtra("eventid");
		// Without an eventid extra, the Bid_N of the first entry in the app's local list is used,
		// so that list must hold at least one entry here.
		if (eventid==null) {
		eventid = YidongApplication.App.getmLocal().get(0).getBid_N();
		}
		// Relies on initUI having bound tv_title before this point.
		tv_title.setText(titlename);
		if (YidongApplication.App.getCurrentBean()!=null) {
			uid = YidongApplication.App.getCurrentBean().getUid();
		}
		
			showProgress();
			HttpInterface.getCircleList(mActivity, mHandler, 1, 1, "", gid,
					YidongApplication.App.getRegion());
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		
		Bundle b = msg.getData();
		String content = b.getString("msg");
		// A missing or empty reply only shows the empty-data toast and returns, without closing
		// the progress indicator.
		if (content == null || content.length() == 0 || content.equals("")) {
			makeToast("数据为空");
			return;
		}
		switch (msg.what) {
		case 1:
			try {
				closeProgress();
				JSONObject job = new JSONObject(content);
				// The whole reply object is mapped onto CircleBeans first. Its "list" array is
				// parsed separately into GroupListBean objects and attached only when it has at
				// least one element.
				JsonObjectParse itemParse = new JsonObjectParse(job.toString(), CircleBeans.class);
				CircleBeans gBean=(CircleBeans) itemParse.getObj();
				if(job.has("list")){
					JSONArray itemArray = job.getJSONArray("list");
					if(itemArray.length()>0){
						groupList = new ArrayList<GroupListBean>();
						for(int j=0;j<itemArray.length();j++){
							JSONObject itemJson = itemArray.getJSONObject(j);
							JsonObjectParse itemParse2 = new JsonObjectParse(itemJson.toString(), GroupListBean.class);
							GroupListBean itemBean=(GroupListBean) itemParse2.getObj();
							groupList.add(itemBean);
						}
						gBean.setGroupListBean(groupList);
					}
				}
				
				// The adapter takes a list of circles, so the single parsed circle is wrapped in a
				// one-element list. Each reload replaces the old adapter with a new one.
				ArrayList<CircleBeans> arrayListBean = new ArrayList<CircleBeans>();
				arrayListBean.add(gBean);
				//传入一些参数到GroupListAdapter
				mAdapter = new GroupListAdapter(mActivity,mHandler,currentNavigaiton,arrayListBean);
				listview.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();//刷新界面
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 15:
			try {
				JSONObject obj = new JSONObject(content);
				String state = "";
				String message = "";
				if (obj.has("State")) {
					state = obj.getString("State");
				}
				if (obj.has("Message")) {
					message = obj.getString("Message");
				}
				// State "0" with Message "OK" means the like was recorded. State "107" with
				// "Record Is Exist" means this user had already liked the post. Any other pairing
				// shows no toast.
				if (state.equals("0") && message.equals("OK")) {
					makeToast("赞+1");
				} else {
					if(state.equals("107") && message.equals("Record Is Exist")){
						makeToast("已点赞过..");
					}
				}
				closeProgress();
			} catch (JSONException e) {
				e.printStackTrace();
				closeProgress();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initUI() {
		tv_title = (TextView) findViewById(R.id.head_title);
		gd = (GridView) findViewById(R.id.gd);
		lr = (RelativeLayout) findViewById(R.id.lr);
		listview = (ListView) findViewById(R.id.listview);
		mPost = (ImageView) findViewById(R.id.opt);
		mPost.setOnClickListener(this);
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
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
		return R.layout.activity_groupslist;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Leaving the page is refused with a toast while MyUtil.checkNet reports no
			// connection, and the post button follows the same rule.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				finish();
			}
			break;
		case R.id.opt:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				// isLogin may open the login page instead, in which case PostCircleActivity is not
				// started from here.
				if (isLogin()) {
					Intent intent = new Intent(mActivity, PostCircleActivity.class);
					Bundle b = new Bundle();
					intent.putExtras(b);
					intent.putExtra("eventid",eventid);
					intent.putExtra("gid",gid);
					intent.putExtra("titlename",titlename);
					startActivityForResult(intent, REQUEST_CODE);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * 判断用户是否登陆，如果未登录，弹出登录页面，提示登录
	 */
	private boolean isLogin() {
		// With no current user, the login page is opened with gid and the current navigation bean
		// and told to continue to PostCircleActivity on success. Returning false stops the caller
		// from opening the post page itself.
		if (null == YidongApplication.App.getCurrentBean()) {

			Intent intent = new Intent(mActivity, LoginNewActivity.class);
			Bundle b = new Bundle();
			intent.putExtra("gid",gid);
			b.putSerializable("cBean", currentNavigaiton);
			intent.putExtras(b);
			intent.putExtra("login_success_activity",PostCircleActivity.class.getName());

			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			return false;
		}
		return true;
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from PostCircleActivity reloads the list, whatever the result code, so a
		// cancelled post also refreshes it.
		if (requestCode==REQUEST_CODE) {//requestCode请求CODE,判断是否是从回调过来的
			showProgress();
			HttpInterface.getCircleList(mActivity, mHandler, 1, 1, "", gid,
					YidongApplication.App.getRegion());
		}
	}
}
