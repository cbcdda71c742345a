/*
 * Shows one album picture in a swipeable pager built from the application's album list, loads that
 * entry's details and comments, and lets the user favorite, share or post a comment. onCreate
 * reads the album id and navigation data from the intent, uses checkCurrentId to find the starting
 * page, builds one ImageView page per album entry, and then requests the details. Server replies
 * arrive in myHandleMessage and are routed by msg.what: 1 for details, 10 for favorite, 15 for
 * posting a comment, 24 for the comment list and 37 for share. A detail reply triggers the comment
 * request. A successful post sets isDianPin and requests the comments again, so that refresh shows
 * the success toast. Swiping to another page updates currentIndex and requests that entry's
 * details, while touch listeners switch which of the favorite, comment and share bars are visible.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.FloatMath;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.AlbumBean;
import com.yd.ydjidongjiaoyu.beans.AlbumDetailBean;
import com.yd.ydjidongjiaoyu.beans.CommentBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.imagecache.SimpleImageLoader;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.BigImgDialog;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumDetailActivity extends BaseActivity implements OnClickListener {
	/**
	 * Refers to this activity, so anonymous listeners and inner adapters can use it as their
	 * Context.
	 */
	AlbumDetailActivity mActivity;
	String id;
	ImageView favBtn, shareBtn, commentBtn, picImg;
	LinearLayout favLay, shareLay, commentLay;
	TextView nameTxt, descTxt, backBtn, contentEdit;
	MyViewPager viewPager;
	/**
	 * Stays null until the first detail reply is parsed; the favorite and comment taps do nothing
	 * while it is null.
	 */
	AlbumDetailBean currentBean;
	AdPageAdapter adPageAdapter;
	
	TextView album_nameText,album_contentText;
	
	private RelativeLayout album_rl;

	CustomerNavigationBean currentNavigaiton;
	private String eventid;

	Button commentLabel;
	ArrayList<AlbumBean> lastDataList;
	private ScrollView scrollView;

	private LinearLayout collect_ll, share_ll, comment_ll;
	private Gallery gallery;
	/**
	 * Activity-wide flag that lets MyAdapter's handler refresh the gallery only once, on the first
	 * image load.
	 */
	private boolean fresh_mMyAdapter = false;
	public MyAdapter mMyAdapter;
	/**
	 * Multiplier on the gallery item size; for example, a 480x800 screen gives 3360x5600 items.
	 */
	private int zoom_step = 7;

	private ArrayList<String> mDatas = new ArrayList<String>();

	float beforeLenght = 0.0f; // 两触点距离
	float afterLenght = 0.0f; // 两触点距离
	boolean isScale = false; // 是否为放大缩小操作
	float currentScale = 1.0f;

	/**
	 * Holds one page view per entry of lastDataList, in the same order, so a pager position is
	 * also an index into that list and into imgUrlList.
	 */
	ArrayList<View> ad_PageViews = new ArrayList<View>();
	TextView tv_news_comment;

	/**
	 * currentIndex is the position of the shown album id in lastDataList and stays 0 when no entry
	 * matches. currentPage comes from the intent and is passed as the page argument of the comment
	 * request.
	 */
	int pageNum = 0, currentIndex = 0, currentPage = 0;
	List<String> imgUrlList = new ArrayList<String>();
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// getExtras() must be non-null, so the launching intent has to carry extras.
		id = getIntent().getExtras().getString("id");
		eventid = getIntent().getExtras().getString("bid_N");
		currentPage = getIntent().getExtras().getInt("currentPage");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent()
				.getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent()
				.getSerializableExtra("currentNavigaiton");
		// Application-held list that fills the pager; it must be non-null because size() is called
		// on it right away.
		lastDataList = YidongApplication.App.getAlbumList();

		// Runs before the pages are built so that currentIndex is set in time for setCurrentItem
		// and for the dialog opened on tap.
		checkCurrentId(id);
		for (int i = 0; i < lastDataList.size(); i++) {
			AlbumBean item = lastDataList.get(i);
			imgUrlList.add(item.getImgurl());
			ImageView appPage = new ImageView(mActivity);
			// An entry with an empty URL still gets a blank page, so positions stay aligned with
			// lastDataList.
			if (item.getImgurl() != null && item.getImgurl().length() > 0) {
				YidongApplication.AsyncImageLoader.ShowView(item.getImgurl(),
						appPage);
			}
			appPage.setScaleType(ScaleType.FIT_XY);
			appPage.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT));
			appPage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The dialog is told there is a single image only when imgUrlList has exactly
					// one URL. It opens at currentIndex, which onPageSelected keeps in step with
					// the shown page.
					boolean isOnlyOne = false;
					if (imgUrlList.size() == 1) {
						isOnlyOne = true;
					} else {
						isOnlyOne = false;
					}
					BigImgDialog mDialog = new BigImgDialog(isOnlyOne,
							currentIndex, mActivity, R.style.dialog,
							imgUrlList, screenWidth+100, screenHeight);
					mDialog.setCanceledOnTouchOutside(true);
					mDialog.show();
				}
			});
			ad_PageViews.add(appPage);

		}
		adPageAdapter = new AdPageAdapter();
		// viewPager must already have been assigned by initUI at this point, or this call throws.
		viewPager.setAdapter(adPageAdapter);
		viewPager.setCurrentItem(currentIndex);
		adPageAdapter.notifyDataSetChanged();
		// The listener receives the same list the pages were built from, so onPageSelected can map
		// a position to its AlbumBean.
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(lastDataList));
		showProgress();
		// Shows progress and asks for the details of the opened album; the reply comes back as
		// case 1 in myHandleMessage, which also closes the progress indicator.
		HttpInterface.getAlbumDetail(mActivity, mHandler, 1, 1, YidongApplication.App.getUid(), currentNavigaiton.getId_N(), id);
	}

	/**
	 * 檢查當前所用的ID在PAGE中的位置
	 * 
	 * @param id_N
	 */
	public void checkCurrentId(String id_N) {
		// 如果 list has no data, do nothing
		if (lastDataList.size() == 0) {
			return;
		}
		// The loop does not stop at the first match, so the last matching entry wins. If nothing
		// matches, currentIndex is left unchanged rather than reset.
		for (int i = 0; i < lastDataList.size(); i++) {
			if (id_N.equals(lastDataList.get(i).getId_N())) {
				currentIndex = i;
			}
		}
	}

	@Override
	protected void initUI() {
		album_nameText = (TextView) findViewById(R.id.album_names);
		album_contentText = (TextView)findViewById(R.id.album_contents);
		album_rl = (RelativeLayout) findViewById(R.id.album_rl);
		// Alpha 80 out of 255 makes the caption strip's background translucent.
		album_rl.getBackground().setAlpha(80);
		nameTxt = (TextView) findViewById(R.id.name);
		descTxt = (TextView) findViewById(R.id.desc);
		backBtn = (TextView) findViewById(R.id.back);
		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);
		backBtn.setOnClickListener(this);
		contentEdit = (TextView) findViewById(R.id.content_e);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		commentLay = (LinearLayout) findViewById(R.id.comment_lay);
		commentLabel = (Button) findViewById(R.id.comment_label);
		contentEdit.setOnFocusChangeListener(mOnFocusChangeListener);
		// The input starts out not focusable, so the keyboard does not open on entry; the touch
		// listener below enables it.
		contentEdit.setFocusable(false);
		comment_ll = (LinearLayout) findViewById(R.id.comment_ll);
		comment_ll.setOnClickListener(this);
		share_ll = (LinearLayout) findViewById(R.id.share_ll);
		collect_ll = (LinearLayout) findViewById(R.id.collect_ll);

		// The favorite bar appears only when the application's collection list is non-empty.
		// Otherwise the comment bar takes its place.
		if (YidongApplication.App.getCollection().size() > 0) {
			collect_ll.setVisibility(View.VISIBLE);
			collect_ll.setOnClickListener(this);
		} else {
			collect_ll.setVisibility(View.GONE);
			comment_ll.setVisibility(View.VISIBLE);
		}

		if (YidongApplication.App.getSharelists().size() > 0) {
			share_ll.setVisibility(View.VISIBLE);
			share_ll.setOnClickListener(this);
		} else {
			share_ll.setVisibility(View.GONE);
		}
		// Touching the input makes it focusable, and the comment bar replaces the favorite bar.
		// Returning false lets the touch still reach the view.
		contentEdit.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				contentEdit.setFocusable(true);
				contentEdit.setFocusableInTouchMode(true);
				contentEdit.requestFocus();
				if (YidongApplication.App.getSharelists().size() > 0) {
					share_ll.setVisibility(View.VISIBLE);
				}
				collect_ll.setVisibility(View.GONE);
				comment_ll.setVisibility(View.VISIBLE);
				return false;
			}
		});
		// Touching the comment scroll area reverses this: the input loses focus, and the favorite
		// bar comes back if favorites are configured.
		scrollView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				contentEdit.setFocusable(false);
				contentEdit.setFocusableInTouchMode(false);
				contentEdit.clearFocus();
				if (YidongApplication.App.getSharelists().size() > 0) {
					share_ll.setVisibility(View.VISIBLE);
				}
				if (YidongApplication.App.getCollection().size() > 0) {
					collect_ll.setVisibility(View.VISIBLE);
					comment_ll.setVisibility(View.GONE);
				} else {
					collect_ll.setVisibility(View.GONE);
					comment_ll.setVisibility(View.VISIBLE);
				}
				return false;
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
		return R.layout.activity_album_detail;
	}

	/**
	 * 两触点距离
	 * 
	 * @param event
	 * @return
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// Only an exact empty string takes this branch; any other value, including null, falls
		// through to the switch on msg.what.
		if (content != null && content.equals("")) {
			makeToast(content);
			closeProgress();
		} else {
			switch (msg.what) {
			case 1:
				closeProgress();
				try {
					JSONObject json = new JSONObject(content);
					// The parsed bean is stored before the comment request because that request
					// needs its id. The request asks for 10 comments and is answered as case 24.
					currentBean = (AlbumDetailBean) new JsonObjectParse(
							json.toString(), AlbumDetailBean.class).getObj();
					// 来获取评论内容
					HttpInterface.getComments(mActivity, mHandler, 1, 24, "",currentNavigaiton.getId_N(), currentBean.getId_N(), currentPage, 10, commentId);
					if (currentBean.getTitle() != null) {
						album_nameText.setText(currentBean.getTitle());
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Re-applies currentIndex, which after a swipe already points at the newly
				// selected entry.
				viewPager.setCurrentItem(currentIndex);
				break;
			//加入收藏
			case 10:
				try {
					JSONObject object = new JSONObject(content);
					String result = "";
					String message = "";
					// A missing State or Message stays an empty string and ends in the failure
					// toast. Success needs State "0" together with Message "OK", and State "107"
					// gives the already-favorited toast.
					if (object.has("State")) {
						result = object.getString("State");
					}
					if (object.has("Message")) {
						message = object.getString("Message");
					}
					if (result.equals("0") && message.equals("OK")) {
						// 成功
						makeToast("收藏成功!");
					} else if (result.equals("107")) {
						makeToast("已经收藏过了哦~");
					} else {
						makeToast("收藏失败!");
					}
					closeProgress();
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("网络不给力，请检查网络!");
					closeProgress();
				}
				break;
			case 24:
				closeProgress();
				try {
					// A non-empty array replaces commentList and rebuilds commentLay from scratch,
					// while an empty array hides the whole comment area.
					JSONArray objs = new JSONArray(content);
					if (objs.length() > 0) {
						commentList.clear();
						commentLay.removeAllViews();
						for (int i = 0; i < objs.length(); i++) {
							JSONObject obj = objs.getJSONObject(i);
							CommentBean bean = (CommentBean) new JsonObjectParse(obj.toString(), CommentBean.class).getObj();
							commentList.add(bean);
						}
						scrollView.setVisibility(View.VISIBLE);
						commentLabel.setVisibility(View.VISIBLE);
						commentLabel.setText("点评");
						commentLay.setVisibility(View.VISIBLE);
						
					    // isDianPin is set only by a successful post (case 15), so only that
					    // refresh shows the success toast and clears the input; the flag is then
					    // reset.
					    if(isDianPin){
					    	makeToast("评论成功!");
					    	contentEdit.setText("");
					    	isDianPin = false;
					    }
					    generateDynamicCommentLayout(commentList);
					} else {
						commentLabel.setVisibility(View.GONE);
						commentLay.setVisibility(View.GONE);
						scrollView.setVisibility(View.GONE);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("网络不给力，请检查网络!");
					closeProgress();
				}
				break;
			case 37:
				// Shares using the event id read from the intent's "bid_N" extra and the album id
				// it was opened with.
				share(2, eventid, id);
				break;
			case 15:
				try {
					JSONObject object = new JSONObject(content);
					String result = "";
					String message = "";
					if (object.has("State")) {
						result = object.getString("State");
					}
					if (object.has("Message")) {
						message = object.getString("Message");
					}
					if (result.equals("0") && message.equals("OK")) {
					    // After a successful post, the comments are fetched again with a much
					    // larger count than the 10 used in case 1, and case 24 then redraws them.
					    isDianPin = true;
						HttpInterface.getComments(mActivity, mHandler, 1, 24,
								"",currentNavigaiton.getId_N(),
								currentBean.getId_N(), currentPage, 1000000000,
								commentId);
					} else {
						makeToast("评论失败!");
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
	}

	// 评论输入框获得焦点时清空提示
	private OnFocusChangeListener mOnFocusChangeListener = new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Clears the placeholder while the input is focused and restores it when focus leaves.
			if (hasFocus) {
				contentEdit.setHint("");
			} else {
				contentEdit.setHint("说点儿什么吧...");
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Leaving the screen also depends on the network check; without a connection the user
			// stays here and gets a toast.
			if (MyUtil.checkNet(mActivity)) {
				finish();
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.share_ll:
			if (MyUtil.checkNet(mActivity)) {
				if (YidongApplication.App.getStyleBean() != null) {
					HttpInterface.getIndexShare(mActivity);
				}
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.collect_ll:
			if (MyUtil.checkNet(mActivity)) {
				// Ignores the tap until the detail reply has produced currentBean.
				if (currentBean == null) {
					break;
				}
				// Favorite key is the navigation tid and the album id joined by "|"; for example,
				// tid "5" and id "123" give "5|123".
				url = currentNavigaiton.getTid_N() + "|"
						+ currentBean.getId_N();
				// A logged-in user is needed. Otherwise the login screen is opened with the
				// navigation data, album id, page and this class name, and this activity finishes.
				if (YidongApplication.App.getCurrentBean() != null) {
					showProgress();
					HttpInterface.addFav(this, mHandler, 0, 10, currentBean.getTitle(),
							url);
				} else {
					makeToast(getString(R.string.store_need_login_label));
					Intent intent1 = new Intent(mActivity,
							LoginNewActivity.class);
					Bundle b1 = new Bundle();
					b1.putSerializable("data", navigationDatas);
					b1.putSerializable("bean", currentBean);
					b1.putSerializable("currentNavigaiton", currentNavigaiton);
					b1.putSerializable("newsList", null);
					intent1.putExtras(b1);
					intent1.putExtra("id", id);
					intent1.putExtra("currentPage", currentPage);
					intent1.putExtra("login_success_activity",AlbumDetailActivity.class.getName());
					startActivity(intent1);
					//页面跳转动画
					this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					//结束当前Activity
					finish();
				}
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.comment_ll:
			if (MyUtil.checkNet(mActivity)) {
				String content = contentEdit.getText().toString().trim();
				// The text is trimmed first, so input made only of spaces counts as empty.
				if (content == null || content.length() <= 0) {
					makeToast("请输入要评论的内容!");
					return;
				}
				if (currentBean != null) {
					infoid_N = currentBean.getId_N();
					bid_N = currentNavigaiton.getId_N();
				} else {
					return;
				}

				if (YidongApplication.App.getCurrentBean() != null) {
					userName = YidongApplication.App.getCurrentBean().getTruename();
					// The visitor label is used only when the stored name is the literal text
					// "null"; an empty name is kept as it is.
					if (userName != null && userName.length() > 0&& userName.equals("null")) {
						userName = "游客";
					}
				} else {
					userName = "游客";
				}
				showProgress();
				HttpInterface.postComment(this, mHandler, 0, 15, infoid_N,
						YidongApplication.App.getUid(), userName,
						content, score1, score2, score3, score4, tid_N, bid_N,
						"", "");
				// Closes the keyboard through the focused view's window token once the post
				// request has been sent.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// 关闭软键盘
				imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		}

	}

	String userName = "";
	boolean isDianPin = false;
	ArrayList<CommentBean> commentList = new ArrayList<CommentBean>();
// 评分用的
	String commentId = "", url = "", score1 = "", score2 = "", score3 = "",
			score4 = "", tid_N = "", infoid_N = "", bid_N = "";

	/**
	 * Pages are built in advance, so instantiateItem adds the stored view and returns that same
	 * view as the key, and isViewFromObject compares by identity.
	 */
	class AdPageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return ad_PageViews != null ? ad_PageViews.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * Removes the view from the pager but keeps it in ad_PageViews, so it can be added again
		 * when the user swipes back.
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(ad_PageViews.get(arg1));
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(ad_PageViews.get(arg1));
			return ad_PageViews.get(arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}
	}

	public class GuidePageChangeListener implements OnPageChangeListener {
		ArrayList<AlbumBean> list = new ArrayList<AlbumBean>();
		
		public GuidePageChangeListener(ArrayList<AlbumBean>data){
			list = data;
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
			// Records the position, moves currentIndex to the selected album's id, and loads its
			// details using the album's own bid rather than currentNavigaiton. No progress
			// indicator is shown for this request.
			pageNum = arg0;
			
			AlbumBean bean = list.get(arg0);
			checkCurrentId(bean.getId_N());
			HttpInterface.getAlbumDetail(mActivity, mHandler, 1, 1, YidongApplication.App.getUid(), bean.getBid_N(), bean.getId_N());
		}
	}

	/**
	 * Gallery adapter over image URL strings; each item is the screen size multiplied by
	 * zoom_step.
	 */
	class MyAdapter extends BaseAdapter {
		private int screenWidth;
		private int screenHeight;
		private int item_count = 0, count = 0;
		/**
		 * On the first image-loaded message, refreshes the gallery once if the network is
		 * available, because fresh_mMyAdapter is never reset afterwards.
		 */
		private Handler nHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					if (MyUtil.checkNet(mActivity)) {
						if (!fresh_mMyAdapter) {
							fresh_mMyAdapter = true;
							mMyAdapter.notifyDataSetChanged();
						}
					} else {
						makeToast("网络不给力，请检查网络");
					}
					break;
				}
			}
		};

		class ViewHolder {
			private ImageView pic;
			private LinearLayout pic_LinearLayout;
		}

		ArrayList<String> list;

		public MyAdapter(int w, int h, ArrayList<String> list) {
			screenHeight = h;
			screenWidth = w;
			this.list = list;
		}

		@Override
		public int getCount() {
			if (list != null) {
				item_count = list.size();
				return item_count;
			}
			return 0;

		}

		@Override
		public Object getItem(int position) {
			return list != null ? list.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Creates a new ImageView on every call and does not reuse convertView.
			ImageView iv = new ImageView(mActivity);
			iv.setLayoutParams(new Gallery.LayoutParams(screenWidth
					* zoom_step, screenHeight * zoom_step));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);

			// Returns a cached bitmap right away when one exists. Otherwise the callback sets the
			// drawable later, and only its first call in this adapter's life posts the refresh
			// message.
			final Bitmap cachedImage = SimpleImageLoader.showImgex(iv, list
					.get(position).toString(),
					new SimpleImageLoader.ImageCallback_ex() {
						@Override
						public void imageLoaded(Drawable imageDrawable,
								ImageView imageView, String imageUrl) {
							count++;
							if (count == 1) {
								Message msg = nHandler.obtainMessage();
								msg.what = 1;
								msg.obj = imageDrawable;
								msg.arg1 = position;
								msg.sendToTarget();
							}
							if (imageView != null && imageDrawable != null) {
								imageView.setImageDrawable(imageDrawable);
							}
						}
					});
			if (cachedImage != null) {
				Drawable nDrawable = new BitmapDrawable(cachedImage);
				iv.setImageDrawable(nDrawable);
			}

			return iv;
		}
	}
	
	/**
	 * Adds rows for the first five comments. At the sixth it adds a "more" row instead, and later
	 * comments are inflated but never added. For example, with 8 comments: rows 0-4 are shown,
	 * then the "more" row, while comments 6 and 7 are dropped. The caller clears commentLay before
	 * calling this.
	 */
	public void generateDynamicCommentLayout(ArrayList<CommentBean> list){
		for(int i=0; i<list.size(); i++){
			View itemView = LayoutInflater.from(this).inflate(R.layout.comment_listview_item, null);
			TextView titleTxt = (TextView)itemView.findViewById(R.id.name);
			TextView timeTxt = (TextView)itemView.findViewById(R.id.time);
			TextView contentTxt = (TextView)itemView.findViewById(R.id.content);
			ImageView lineImg = (ImageView)itemView.findViewById(R.id.line);
			final CommentBean bean = list.get(i);
			titleTxt.setText(bean.getUsername());
			timeTxt.setText("("+bean.getCreatedate_D()+")");
			contentTxt.setText(bean.getNote());
			// The divider is hidden only for the last comment in the list, so with more than five
			// comments the fifth shown row keeps its divider.
			if(i == (list.size()-1)){
				lineImg.setVisibility(View.GONE);
			}else{
				lineImg.setVisibility(View.VISIBLE);
			}
			if(i <5){
				commentLay.addView(itemView);
			}else if(i==5){
				View moreItemView = LayoutInflater.from(this).inflate(R.layout.more_item, null);
				commentLay.addView(moreItemView);
				moreItemView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mActivity,NewsCommentActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("data", navigationDatas);
						b.putSerializable("currentNavigaiton", currentNavigaiton);
						// The bean captured here is the sixth comment, the one at index 5.
						b.putSerializable("bean", bean);
						intent.putExtras(b);
						intent.putExtra("infoid", currentBean.getId_N());
						intent.putExtra("name", currentNavigaiton.getTitle());
						startActivity(intent);
						overridePendingTransition(0, 0);
					}
				});
			}
		}
		commentLay.invalidate();
	}
}
