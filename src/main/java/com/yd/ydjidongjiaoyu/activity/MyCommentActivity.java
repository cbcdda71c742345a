/*
 * Shows the user's own comments in four tabs (posts, businesses, commodities, yellow pages), all
 * filled from one comment request. Each request goes through HttpInterface.getMyComment with
 * mHandler. The reply, handled under case 1 in myHandleMessage, empties and refills the four
 * adapters' static mDatas lists by each bean's tid, then notifies every adapter. A tab click
 * checks the network, recolours the four indicator strips, sends the same request again and swaps
 * which adapter the single ListView shows. A case 69 reply carries the result of a delete and
 * triggers a fresh fetch when it reports success.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.MyBusinessCommentAdapter;
import com.yd.ydjidongjiaoyu.adapter.MyCommentAdapter;
import com.yd.ydjidongjiaoyu.adapter.MyCommodityCommentAdapter;
import com.yd.ydjidongjiaoyu.adapter.MyYellowCommentAdapter;
import com.yd.ydjidongjiaoyu.beans.MyCommentBeans;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 个人中心--评论界面
 * */
public class MyCommentActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in onCreate after initUI runs, so initUI must not rely on it.
	 */
	private MyCommentActivity mActivity;// 当前activity
	private RatingBar mRatingBar;// 评论星级控件
	private String titleName; // 传递过来的标题名称
	private TextView head_title;// 页面标题
	private ListView mListview;// 评论的显示列表
	private TextView default_tv;// 无数据的时候显示
	private LinearLayout bottom;// 底部选项卡
	/**
	 * Tab containers for posts, businesses, commodities and yellow pages; each one is its own
	 * click target in onClick.
	 */
	private RelativeLayout mPost, mbusiness, mCommodity, mYellow;
	/**
	 * Indicator strips under the tabs: the selected one takes the colour from
	 * YidongApplication.App, and the other three are set to #cccccc.
	 */
	private View postView, businessView, commodityView, yellowView;
	// 适配器类
	private MyCommentAdapter mAdapter;
	private MyCommodityCommentAdapter mCommodityAdapter;
	private MyBusinessCommentAdapter mBusinessAdapter;
	private MyYellowCommentAdapter yellowAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the views first, because head_title and mListview are used a few lines below.
		initUI();
		mActivity = this;
		titleName = getIntent().getStringExtra("titleName");

		head_title.setText(titleName);
		// Requests the comment list; the reply comes back to myHandleMessage through mHandler and
		// is handled under case 1.
		HttpInterface.getMyComment(mActivity, mHandler, 1, 1, "");
		// All four adapters get mHandler, the same handler that receives the delete result handled
		// under case 69.
		mAdapter = new MyCommentAdapter(mActivity, mHandler);
		mBusinessAdapter = new MyBusinessCommentAdapter(mActivity, mHandler);
		mCommodityAdapter = new MyCommodityCommentAdapter(mActivity, mHandler);
		yellowAdapter = new MyYellowCommentAdapter(mActivity,mHandler);
		// Posts are the tab shown first.
		mListview.setAdapter(mAdapter);
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// An empty or missing reply only closes the progress indicator, and the lists keep their
		// previous contents.
		if (content == null || content.equals("")) {
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 1://获取评论列表
			try {
			    // Clearing all four lists before parsing makes each reply replace earlier data
			    // rather than add to it. If the JSON then fails to parse, the lists stay empty and
			    // no adapter is notified.
			    MyCommentAdapter.mDatas.clear();
				MyCommodityCommentAdapter.mDatas.clear();
				MyBusinessCommentAdapter.mDatas.clear();
				MyYellowCommentAdapter.mDatas.clear();
				JSONArray array = new JSONArray(content);
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject = array.getJSONObject(i);
						JsonObjectParse parse = new JsonObjectParse(jsonObject.toString(), MyCommentBeans.class);
						MyCommentBeans bean = (MyCommentBeans) parse.getObj();
						// The tid picks the list: "3" for commodity, "16" for business, "1" for
						// post and "32" for yellow page, and any other tid is dropped. For tids
						// "1", "3" and "7", the post and commodity lists each get one bean and the
						// third bean is discarded.
						if(bean.getTid().equals("3")){//商品
							MyCommodityCommentAdapter.mDatas.add(bean);
						}else if(bean.getTid().equals("16")){//企业
							MyBusinessCommentAdapter.mDatas.add(bean);
						}else if(bean.getTid().equals("1")){//帖子
							MyCommentAdapter.mDatas.add(bean);
						}else if(bean.getTid().equals("32")){//黄页
							MyYellowCommentAdapter.mDatas.add(bean);
						}
					}
					// Every adapter is notified, not only the one on screen, since any tab may be
					// shown next.
					mBusinessAdapter.notifyDataSetChanged();
					mCommodityAdapter.notifyDataSetChanged();
					mAdapter.notifyDataSetChanged();
					yellowAdapter.notifyDataSetChanged();
				} else {
				    // An empty array hides the list and shows default_tv instead; because the
				    // lists were cleared above, every tab is empty as well.
				    makeToast("无数据");
					mListview.setVisibility(View.GONE);
					default_tv.setVisibility(View.VISIBLE);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 69://删除评论
			try {
				JSONObject obj = new JSONObject(content);
				// getString throws JSONException if State or Message is absent; the catch below
				// then skips both toasts.
				String state = obj.getString("State");
				String message = obj.getString("Message");
				// Success needs both State "0" and Message "OK"; the list is then fetched again so
				// the deleted comment drops out of it.
				if ("0".equals(state) && "OK".equals(message)) {
					makeToast("删除成功!");
					HttpInterface.getMyComment(mActivity, mHandler, 1, 1, "");
				} else {
					makeToast("删除失败!");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_comment;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	@Override
	protected int getTitleType() {
		return 1;
	}

	@Override
	protected void initUI() {
		TextView back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		head_title = (TextView) findViewById(R.id.head_title);
		mListview = (ListView) findViewById(R.id.listview);
		bottom = (LinearLayout) findViewById(R.id.bottom);
		default_tv = (TextView) findViewById(R.id.default_tv);
		mRatingBar = (RatingBar) findViewById(R.id.rb);
		// When the access_id string resource equals this value, the bottom tab bar is hidden,
		// leaving only the post list that onCreate attaches.
		if (getResources().getString(R.string.access_id).equals("66720438")) {
			bottom.setVisibility(View.GONE);
		}
		mPost = (RelativeLayout) findViewById(R.id.post_rl);
		mPost.setOnClickListener(this);
		postView = findViewById(R.id.post_view);
		mbusiness = (RelativeLayout) findViewById(R.id.business_rl);
		mbusiness.setOnClickListener(this);
		businessView = findViewById(R.id.business_view);
		mCommodity = (RelativeLayout) findViewById(R.id.commodity_rl);
		mCommodity.setOnClickListener(this);
		commodityView = findViewById(R.id.commodity_view);
		mYellow = (RelativeLayout) findViewById(R.id.yellow_rl);
		mYellow.setOnClickListener(this);
		yellowView = findViewById(R.id.yellow_view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// The back button finishes only when MyUtil.checkNet passes; otherwise a toast is
			// shown and the page stays open.
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}else{
				finish();
			}
			break;
		case R.id.post_rl://帖子标签点击
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}else{
				// Each tab follows the same sequence: highlight its own strip, grey the other
				// three, refetch all comments and attach its own adapter. The refetch refills all
				// four lists, not just this tab's list.
				postView.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
				businessView.setBackgroundColor(Color.parseColor("#cccccc"));
				commodityView.setBackgroundColor(Color.parseColor("#cccccc"));
				yellowView.setBackgroundColor(Color.parseColor("#cccccc"));
				HttpInterface.getMyComment(mActivity, mHandler, 1, 1, "");
				mListview.setAdapter(mAdapter);
			}
			break;
		case R.id.business_rl://企业
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}else{
				businessView.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
				postView.setBackgroundColor(Color.parseColor("#cccccc"));
				commodityView.setBackgroundColor(Color.parseColor("#cccccc"));
				yellowView.setBackgroundColor(Color.parseColor("#cccccc"));
				HttpInterface.getMyComment(mActivity, mHandler, 1, 1, "");
				mListview.setAdapter(mBusinessAdapter);
			}
			break;
		case R.id.yellow_rl://黄页
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}else{
				yellowView.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
				businessView.setBackgroundColor(Color.parseColor("#cccccc"));
				commodityView.setBackgroundColor(Color.parseColor("#cccccc"));
				postView.setBackgroundColor(Color.parseColor("#cccccc"));
				HttpInterface.getMyComment(mActivity, mHandler, 1, 1, "");
				mListview.setAdapter(yellowAdapter);
			}
			break;
		case R.id.commodity_rl://商品
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}else{
				commodityView.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
				postView.setBackgroundColor(Color.parseColor("#cccccc"));
				businessView.setBackgroundColor(Color.parseColor("#cccccc"));
				yellowView.setBackgroundColor(Color.parseColor("#cccccc"));
				HttpInterface.getMyComment(mActivity, mHandler, 1, 1, "");
				mListview.setAdapter(mCommodityAdapter);
			}
			break;

		default:
			break;
		}
	}
}
