/*
 * Shows one circle post with its replies and handles the actions on it. onCreate reads the intent
 * extras and requests the post through HttpInterface.getGroups, and the reply arrives in
 * myHandleMessage as what 1. That handler parses the "detail" and "lists" JSON into bean, fills
 * the views, collects picture URLs into imgas and refills the static CircleDetailAdapter.mDatas.
 * Clicks start sharing, new posts, favoriting (what 10), liking (what 15) or a reply screen, and a
 * return from the reply screen reloads the post. Until bean has a detail, every click except back
 * is ignored.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.CircleDetailAdapter;
import com.yd.ydjidongjiaoyu.beans.CLists;
import com.yd.ydjidongjiaoyu.beans.CircleDetailBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.GroupBean;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.http.SendMessage;
import com.yd.ydjidongjiaoyu.imagecache.MyImageLoader;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyScrollViews;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;
import com.yd.ydjidongjiaoyu.widget.PimageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "deprecation"})
public class CircleDetailActivity extends BaseActivity implements OnClickListener{

	// Holds this activity and is used as the Context for requests, intents and toasts, including
	// inside anonymous listeners.
	private CircleDetailActivity mActivity;
	private CircleDetailAdapter mAdapter;
	private LinearLayout bottom;
	private TextView back,classifyTv,browseTv;
	private ImageView img1,img2,img3,img4;
	private ImageView topImg;
	private TextView tv_title,tv_time,tv_name,tv_content;
	private TextView tv_reply_number,hits;
	// Stays null until the first what-1 response, and each reload replaces it; onClick checks it
	// before any action that reads the detail.
	private CircleDetailBean bean;
	// id is the post id sent to getGroups and handed to the login screen; url holds the favorite
	// key built in the collection click.
	private String id,gid,id_N,eventid,url;
	private LinearLayout reply,ll_imgs;
	private MyScrollViews circleSview;
	private LinearLayout ll_reply_number;
	private ListView  listview;
	private LinearLayout ll_reply,shareLL,zambiaLL;
	private GroupBean gBean;
	
	private ImageView mPost;
	// Stays an empty string when no user is logged in, and is sent that way in the detail request.
	private String uid="";
	// Request code for the reply screen; onActivityResult reloads the post when it sees this code.
	private static final int REQUEST_CODE = 0;
	private MyViewPager viewpager;
	private AdPageAdapter adPageAdapter;
	// Backs AdPageAdapter, which reports zero pages while this list is null.
	private ArrayList<View> viewList;
	View viewPagerPop;
	private ImageView collection;
	private PopupWindow popWindow;
	// URLs of the non-empty pictures 1 to 4 in order; it is cleared and rebuilt on every detail
	// load and feeds the zoom popup.
	private ArrayList<String> imgas;
	// One ImageView per URL, rebuilt every time the popup opens.
	private ArrayList<View> pAgerViews;
	private CustomerNavigationBean currentNavigaiton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		id = getIntent().getStringExtra("id");
		gid = getIntent().getStringExtra("gid");
		id_N = getIntent().getStringExtra("id_N");
		// The launching intent must carry extras; this navigation bean is forwarded to the
		// adapter, the reply screen and the login screen.
		currentNavigaiton=(CustomerNavigationBean) getIntent().getExtras().getSerializable("cBean");
		eventid=getIntent().getStringExtra("eventid");
		// Without an eventid extra, the first local entry's Bid_N is used.
		if (eventid == null) {
			eventid = YidongApplication.App.getmLocal().get(0).getBid_N();
		}
		if (YidongApplication.App.getCurrentBean() != null) {
			uid = YidongApplication.App.getCurrentBean().getUid();
		}
		// Progress stays shown until myHandleMessage closes it for the what-1 reply;
		// onActivityResult repeats this request with the same arguments.
		showProgress();
		HttpInterface.getGroups(mActivity, mHandler, 1, 1, uid, eventid, "",
				 id, YidongApplication.App.getRegion(), 1, 10);
		// Placeholder adapter; the first successful response replaces it with one built from the
		// post detail.
		mAdapter = new CircleDetailAdapter();
		this.imgas=new ArrayList<String>();

	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle b = msg.getData();
		String content = b.getString("msg");
		if (null == content || content.equals("")) {
			Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 1:
			closeProgress();
			try {
				// Clearing the shared reply list and the URL list first keeps a reload from
				// appending duplicates.
				CircleDetailAdapter.mDatas.clear();
				imgas.clear();
				bean = new CircleDetailBean();
				JSONObject json = new JSONObject(content);
				if (json.has("detail")) {
					// An empty detail object means the post is gone, so a toast is shown and the
					// screen closes.
					if (json.getJSONObject("detail").toString().equals("{}")) {
						makeToast("帖子已删除");
						finish();
						return;
					}
					JSONObject jsonObj = (JSONObject) json.get("detail");
					JsonObjectParse parse = new JsonObjectParse(
							jsonObj.toString(), GroupListBean.class);
					GroupListBean cdtBean = (GroupListBean) parse.getObj();
					bean.setDetail(cdtBean);
				}

				// Each element of "lists" is mapped to a CLists reply and appended to bean in
				// server order.
				if (json.has("lists")) {
					JSONArray array = (JSONArray) json.get("lists");
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObj = (JSONObject) array.get(i);
						JsonObjectParse parse = new JsonObjectParse(
								jsonObj.toString(), CLists.class);
						CLists clBean = (CLists) parse.getObj();
						bean.getLists().add(clBean);
					}
				}
				// The avatar loads from userface when it is non-empty; otherwise the default head
				// drawable is used.
				if (bean.getDetail().getUserface().length() > 0
						|| !(bean.getDetail().getUserface().equals(""))) {
					MyImageLoader.getInstance().loadImage(
							bean.getDetail().getUserface(), topImg, true);
				
				} else {
					topImg.setBackgroundResource(R.drawable.head_portrait);
				}
				// Each picture slot is shown and added to imgas only when its URL is non-empty.
				// For example, if only picture1 and picture3 are set, imgas becomes [picture1,
				// picture3] and the popup has two pages.
				if (bean.getDetail().getPicture1().length() > 0) {
					MyImageLoader.getInstance().loadImage(
							bean.getDetail().getPicture1(), img1, true);
					img1.setVisibility(View.VISIBLE);
					imgas.add(bean.getDetail().getPicture1());
				}
				if (bean.getDetail().getPicture2().length() > 0) {
					img2.setVisibility(View.VISIBLE);
					MyImageLoader.getInstance().loadImage(
							bean.getDetail().getPicture2(), img2, true);
					imgas.add(bean.getDetail().getPicture2());
				}
				if (bean.getDetail().getPicture3().length() > 0) {
					img3.setVisibility(View.VISIBLE);
					MyImageLoader.getInstance().loadImage(
							bean.getDetail().getPicture3(), img3, true);
					imgas.add(bean.getDetail().getPicture3());
				}
				if (bean.getDetail().getPicture4().length() > 0) {
					img4.setVisibility(View.VISIBLE);
					MyImageLoader.getInstance().loadImage(
							bean.getDetail().getPicture4(), img4, true);
					imgas.add(bean.getDetail().getPicture4());
				}
				// Replies go into the adapter's static list; the reply section is hidden when the
				// post has none.
				if (bean.getLists().size() > 0) {
					CircleDetailAdapter.mDatas.addAll(bean.getLists());
					mAdapter.notifyDataSetChanged();
					ll_reply.setVisibility(View.VISIBLE);
				} else {
					ll_reply.setVisibility(View.GONE);
				}
				tv_title.setText(bean.getDetail().getTitle());
				// The creation date is turned into display text by MyUtil.getInterval.
				String interval = MyUtil.getInterval(bean.getDetail()
						.getCreatedate());
				tv_time.setText(interval);
				tv_name.setText(bean.getDetail().getUsername());
				if(!bean.getDetail().getContent().equals("")){
					tv_content.setText(bean.getDetail().getContent());
				}else{
					tv_content.setVisibility(View.GONE);
				}
				tv_reply_number.setText(bean.getDetail().getNumber());
				hits.setText(bean.getDetail().getHits());
				classifyTv.setText(bean.getDetail().getGroupsname());
				browseTv.setText("浏览量："+bean.getDetail().getHits());
				// The new adapter gets the post detail and navigation bean, and it reads the
				// static mDatas filled above.
				mAdapter = new CircleDetailAdapter(mActivity, bean.getDetail(),currentNavigaiton);
				listview.setAdapter(mAdapter);
				// Scrolls back to the top once the content has been replaced.
				circleSview.smoothScrollTo(0, 0);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		
		// Favorite reply: State "0" with Message "OK" marks the icon and confirms; State "107"
		// means already favorited; anything else, including missing keys that stay "", counts as
		// failure.
		case 10:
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
				if (state.equals("0") && message.equals("OK")) {
					collection.setBackgroundResource(R.drawable.circledatail_collection);
					makeToast("收藏成功!");
				} else if (state.equals("107")) {
					makeToast("已经收藏过了~");
				} else {
					makeToast("收藏失败!");
				}
				closeProgress();
			} catch (JSONException e1) {
				e1.printStackTrace();
				closeProgress();
			}
			break;

		// Like reply: "0"/"OK" shows +1 and "107" with "Record Is Exist" shows already liked;
		// other replies show no toast, and unparsable JSON shows the network toast.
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
				if (state.equals("0") && message.equals("OK")) {
					makeToast("赞+1");
				} else if (state.equals("107")&& message.equals("Record Is Exist")) {
					makeToast("已点赞过..");
				}
				closeProgress();
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
				closeProgress();
			}
			break;
		
		}
	}

	
	/**
	 * 显示图片放大的pop
	 */
	void initPopWiondws(ArrayList<String> arrays) {
		if(popWindow==null){
			LayoutInflater inflater = getLayoutInflater();
			viewPagerPop = LayoutInflater.from(mActivity).inflate(R.layout.item_viewpager_circle,null);
			popWindow = new PopupWindow(viewPagerPop,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		}
		// A background drawable is set along with outside-touchable and focusable so the
		// full-screen window can be dismissed by an outside touch or the back key.
		ColorDrawable cd = new ColorDrawable(0);
		popWindow.setBackgroundDrawable(cd);
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);
		// Anchored on its own content view and centered with no offset.
		popWindow.showAtLocation(viewPagerPop, Gravity.CENTER, 0, 0);
		popWindow.update();
		ViewPager vPager=(ViewPager) viewPagerPop.findViewById(R.id.viewPager_home_top);
		TextView back;
		back=(TextView) viewPagerPop.findViewById(R.id.back1);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		pAgerViews = new ArrayList<View>();
		for(int i=0;i<arrays.size();i++){
			// Each URL gets its own ImageView, loaded through MyImageLoader before the pager asks
			// for it.
			ImageView imgView = new ImageView(mActivity);
			pAgerViews.add(imgView);
			MyImageLoader.getInstance().loadImage(arrays.get(i), imgView, true);
		}
		// instantiateItem adds the prebuilt view and returns it as the page key, so
		// isViewFromObject compares by identity; destroyItem removes the same view by position.
		vPager.setAdapter(new PagerAdapter() {
			
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}
			
			@Override
			public int getCount() {
				return pAgerViews.size();
			}
			
			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(pAgerViews.get(position));
			}
			 
			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(pAgerViews.get(position));
				return pAgerViews.get(position);
			}
		});
	}
	
	
	@Override
	protected void initUI() {
		// The bottom bar starts hidden, and the favorite icon starts in its unfavorited drawable
		// until a favorite reply changes it.
		bottom = (LinearLayout) findViewById(R.id.bottom);
		bottom.setVisibility(View.GONE);
		back = (TextView) findViewById(R.id.back);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_name = (TextView) findViewById(R.id.tv_name);
		hits = (TextView) findViewById(R.id.hits);
		tv_content = (TextView) findViewById(R.id.tv_content);
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		img4 = (ImageView) findViewById(R.id.img4);
		// The avatar view is a PimageView kept in an ImageView field; its click opens the author's
		// page.
		topImg = (PimageView) findViewById(R.id.iv1);
		reply = (LinearLayout) findViewById(R.id.reply);
		circleSview = (MyScrollViews) findViewById(R.id.circle_sv);
		ll_reply_number = (LinearLayout) findViewById(R.id.ll_reply_number);
		tv_reply_number = (TextView) findViewById(R.id.tv_reply_number);
		listview = (ListView) findViewById(R.id.listview);
		ll_reply = (LinearLayout) findViewById(R.id.ll_reply);
		mPost = (ImageView) findViewById(R.id.opt);
		mPost.setOnClickListener(this);

		back.setOnClickListener(this);
		reply.setOnClickListener(this);
		topImg.setOnClickListener(this);
		shareLL = (LinearLayout) findViewById(R.id.share_ll);
		shareLL.setOnClickListener(this);
		zambiaLL = (LinearLayout) findViewById(R.id.zambia_ll);
		zambiaLL.setOnClickListener(this);
		collection = (ImageView) findViewById(R.id.collection);
		collection.setOnClickListener(this);
		collection.setBackgroundResource(R.drawable.wsc);
		classifyTv=(TextView) findViewById(R.id.classify_tv);
		browseTv=(TextView) findViewById(R.id.browse_tv);
		// All four picture views open the same popup over the whole imgas list.
		img1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				initPopWiondws(imgas);
			}
		});
		img2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				initPopWiondws(imgas);
			}
		});
		img3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				initPopWiondws(imgas);
			}
		});
		img4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				initPopWiondws(imgas);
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
		return R.layout.activity_circledetail;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else
			return false;
	}

	@Override
	public void onClick(View v) {
		// Until detail is loaded, only the back button is handled.
		if ((bean == null || bean.getDetail() == null) && v.getId() != R.id.back) {
			return;
		}
		switch (v.getId()) {
		case R.id.back:
			if (MyUtil.checkNet(mActivity)) {
				Intent intent = getIntent();
				setResult(RESULT_OK, intent);
				finish();
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.share_ll:
			if (MyUtil.checkNet(mActivity)) {
				// 分享
				YidongApplication.App.setTid("26");// 标识哪个模块
				YidongApplication.App.seteventid(bean.getDetail().getEventid());
				YidongApplication.App.setT_id(bean.getDetail().getId());
				YidongApplication.App.setTitle(bean.getDetail().getTitle());
				YidongApplication.App.setContent(bean.getDetail().getContent());
				YidongApplication.App.setPicture(bean.getDetail().getPicture1());
				new SendMessage(mHandler, 37, "分享");
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.opt:
			// 发帖
			if (MyUtil.checkNet(mActivity)) {
				if (isLogin()) {
					Intent intent = new Intent(mActivity,
							PostCircleActivity.class);
					Bundle b = new Bundle();
					intent.putExtra("eventid", eventid);
					intent.putExtra("gid", bean.getDetail().getGid());
					intent.putExtra("titlename", bean.getDetail()
							.getGroupsname());
					intent.putExtras(b);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
				}
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.iv1:
			// 头像
			if (MyUtil.checkNet(mActivity)) {
				Intent intentbbs = new Intent(mActivity, MyBBSActivity.class);
				// A uid of "0" marks an author whose page is not public, so only a toast is shown.
				if (bean.getDetail().getUid().equals("0")) {
					makeToast("当前用户中心未公开访问");
				} else {
					intentbbs.putExtra("uid", bean.getDetail().getUid());
					intentbbs.putExtra("sate", "1");
					startActivity(intentbbs);
				}
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.collection:
			// 收藏
			if (MyUtil.checkNet(mActivity)) {
				// The icon turns favorited before the login check and the request; the what-10
				// reply then confirms it.
				collection.setBackgroundResource(R.drawable.circledatail_collection);
				// Favorite key is the module tag and post id, e.g. post id 123 gives "26|123".
				url = "26" + "|" + bean.getDetail().getId();
				if (isLogin()) {
					HttpInterface.addFav(this, mHandler, 0, 10, bean
							.getDetail().getTitle(), url);
				}
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.reply:
			if (MyUtil.checkNet(mActivity)) {
				// 回复
				if (isLogin()) {
					Intent intent = new Intent(mActivity,
							ReviewCircleActivity.class);
					intent.putExtra("eventid", eventid);
					Bundle b = new Bundle();
					b.putSerializable("gBean", bean.getDetail());
					b.putSerializable("cBean", currentNavigaiton);
					intent.putExtras(b);
					intent.putExtra("name", bean.getDetail().getUsername());
					intent.putExtra("id", bean.getDetail().getId());
					startActivityForResult(intent, REQUEST_CODE);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		// 赞
		case R.id.zambia_ll:
			if (MyUtil.checkNet(mActivity)) {
				if (isLogin()) {
					// The like is sent through postComment with what 15, using the app's uid and
					// the current user's name; isLogin has already made sure a current user
					// exists.
					HttpInterface.postComment(mActivity, mHandler, 0, 15, bean
							.getDetail().getId(), YidongApplication.App.getUid(), YidongApplication.App
							.getCurrentBean().getUsername(), "", "", "", "",
							"", "", "", "userinfo", bean.getDetail().getUid());
				}
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		default:
			break;
		}
	}

	// When no user is logged in, this opens the login screen with the post detail, navigation
	// bean, ids and this class name so login can come back here. It then finishes this activity
	// and returns false, and callers skip their action.
	private boolean isLogin() {
		if (YidongApplication.App.getCurrentBean() == null) {
			Intent intent = new Intent(mActivity, LoginNewActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("gBean", bean.getDetail());
			b.putSerializable("cBean", currentNavigaiton);
			b.putSerializable("id", id);
			b.putSerializable("gid", gid);
			intent.putExtras(b);
			intent.putExtra("login_success_activity",CircleDetailActivity.class.getName());
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			finish();
			return false;
		} else
			return true;
	}
	// Pages over viewList with saved pager state turned off: saveState returns null and
	// restoreState does nothing.
	class AdPageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return viewList != null ? viewList.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public void setPosition(int p) {
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(viewList.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(viewList.get(position));
			return viewList.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE) {
			showProgress();
			HttpInterface.getGroups(mActivity, mHandler, 1, 1, uid, eventid,
					"", id, YidongApplication.App.getRegion(), 1, 10);
		}
	}
}
