/*
 * Shows the content page of one column and handles favourite, comment and share actions for it.
 * onCreate reads the column list and current column from the intent, builds the column grid unless
 * the app style is "2" or there is only one column, and requests the page through getOnePager.
 * Each reply arrives through mHandler in myHandleMessage and is picked by its what code: 1 loads
 * the page HTML into the WebView, 10 reports a favourite result, 15 confirms a posted comment and
 * then asks for the comment list, and 24 rebuilds the comment rows. currentBean is set only by
 * reply 1, and the favourite and comment actions return early while it is null.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.beans.CommentBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.OnePagerBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyScrollViews;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnePagerActivity extends BaseActivity implements View.OnClickListener {
	TextView backBtn;
	TextView headTitleTv;
	String titleName;
	TextView headTitle;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean currentNavigaiton;
	OnePagerBean currentBean;
	TextView hotTitle;
	OnePagerActivity mActivity;
	String id = "";
	GridView gd;
	// 当前选中的栏目位置
	int Which = 0;
	TextView contentTxt;
	// 顶级栏目
	TextView titleSubTxt;
	Button commentLabel;
	LinearLayout commentLay;
	EditText contentEdit;
	ImageView shareBtn, commentBtn;
	ImageView favBtn;
	ImageView picImg;
	LinearLayout bottomLay;
	private TextView mDefaultTv;
	MyScrollViews mv;
	private TextView tv_news_comment;

	private HorizontalScrollView scrollView;
	// 用于内容加载
	int currentPage = 1;
	/**
	 * Set after a comment post succeeds so that the next comment-list reply (case 24) shows the
	 * success toast and clears the input, then resets it.
	 */
	boolean isDianPin = false;
	/**
	 * Passed unchanged as the last argument of the getComments request.
	 */
	String commentId = "";
	ArrayList<CommentBean> commentList = new ArrayList<CommentBean>();
	String url = "";
	String tid_N = "";
	// 板块ID
	String bid_N = "";
	// 资讯ID
	String infoid_N = "";
	String userName = "";
	String score1 = "";
	String score2 = "";
	String score3 = "";
	String score4 = "";
	private WebView contentWb;
	private static final String HTML_CONTENT = "这是一个测试APP，<p>这个文本是HTML格式的</p>，有链接<a href=\"http://blog.example\">示例博客</a>，有图片:<br /><img src=\"http://blog.example/uploadfiles/200906/20090630ndzar3.jpg\">";
	private Spannable sp;

	OnePagerAdapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// getExtras() must not be null here; "name" becomes the header title and is passed to the
		// grid adapter and the login screen.
		titleName = getIntent().getExtras().getString("name");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent()
				.getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent()
				.getSerializableExtra("currentNavigaiton");
		// With no current column in the intent, the first column is chosen and marked clicked so
		// the grid highlights it and getOnePager has an id; navigationDatas must then be non-empty
		// or get(0) throws.
		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		gd = (GridView) findViewById(R.id.gd);
		RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);
		// Style "2" hides the column grid; any other style fills the grid and sizes it to its
		// children.
		if ("2".equals(YidongApplication.App.getStyleBean().getStyle())) {
			lr.setVisibility(View.GONE);
		} else {
			lr.setVisibility(View.VISIBLE);
			NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler,
					this, navigationDatas, titleName);
			gd.setAdapter(ngd);
			setListViewWidthBasedOnChildren(gd);
		}
		// A single column hides the strip whatever the style is.
		if (navigationDatas.size() == 1) {
			lr.setVisibility(View.GONE);
		}

		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText(titleName);
		showProgress();
		// The request is asynchronous: its reply is handled later by case 1 in myHandleMessage.
		getOnePager();

		scrollView = (HorizontalScrollView) findViewById(R.id.title_lay);
		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		} else {
			// Which ends as the last clicked index and stays 0 when no column is marked clicked.
			for (int i = 0; i < navigationDatas.size(); i++) {
				if (navigationDatas.get(i).isClicked()) {
					Which = i;
				}
			}
		}
		// On every focus change in the window, the strip scrolls so that the selected column sits
		// near its left edge.
		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(
				new ViewTreeObserver.OnGlobalFocusChangeListener() {
					@Override
					public void onGlobalFocusChanged(View oldFocus,
							View newFocus) {
						scrollView.smoothScrollTo(Which * 60, 0);
					}
				});
	}

	public void back(final View view) {
		finish();
	}

	public void getOnePager() {
		showProgress();
		// The fourth argument, 1, matches case 1 in myHandleMessage, the same pairing as 10, 15
		// and 24 in the other requests.
		HttpInterface.getOnePager(mActivity, mHandler, 1, 1,
				YidongApplication.App.getUid(), currentNavigaiton.getId_N(),
				YidongApplication.App.getRegion());
	}



	@Override
	protected void initUI() {
		commentBtn = (ImageView) findViewById(R.id.comment_btn);
		commentBtn.setOnClickListener(this);

		// 评论
		commentLabel = (Button) findViewById(R.id.comment_label);

		commentLay = (LinearLayout) findViewById(R.id.comment_lay);

		bottomLay = (LinearLayout) findViewById(R.id.bottom);

		// The bar colour comes from the app's colour string; Color.parseColor throws
		// IllegalArgumentException if that string cannot be parsed.
		bottomLay
				.setBackgroundColor(Color.parseColor(YidongApplication.App
						.getColor()));

		// 顶级标题
		titleSubTxt = (TextView) findViewById(R.id.title_sub);

		contentWb = (WebView) findViewById(R.id.content);
		WebSettings webSettings = contentWb.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// 设置自适应屏幕
		contentWb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		contentWb.getSettings().setJavaScriptEnabled(true);
		contentWb.getSettings().setAllowFileAccess(false);
		contentWb.getSettings().setBuiltInZoomControls(false);
		contentWb.getSettings().setSupportZoom(false);
		contentWb.getSettings().setDefaultTextEncodingName("utf-8");

		// 默认提示框
		mDefaultTv = (TextView) findViewById(R.id.default_tv);

		mv = (MyScrollViews) findViewById(R.id.newsc);

		// EditView
		contentEdit = (EditText) findViewById(R.id.content_e);

		// 分享
		shareBtn = (ImageView) findViewById(R.id.share);

		tv_news_comment = (TextView) findViewById(R.id.tv_news_comment);
		// 收藏
		favBtn = (ImageView) findViewById(R.id.fav);

		// 返回
		backBtn = (TextView) findViewById(R.id.back);

		shareBtn.setOnClickListener(this);

		favBtn.setOnClickListener(this);

		backBtn.setOnClickListener(this);

		// Touching the input switches to comment mode: the input gets focus, the comment button
		// replaces the favourite button, and the label reads "评论". Returning false lets the
		// EditText still handle the touch itself.
		contentEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				contentEdit.setFocusable(true);
				contentEdit.setFocusableInTouchMode(true);
				contentEdit.requestFocus();

				shareBtn.setVisibility(View.VISIBLE);
				favBtn.setVisibility(View.GONE);
				commentBtn.setVisibility(View.VISIBLE);
				tv_news_comment.setText("评论");

				return false;
			}
		});

		// Touching the content scroll view leaves comment mode: the input loses focus, the
		// favourite button returns, and the comment button hides. Returning false lets the scroll
		// go on normally.
		mv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				contentEdit.setFocusable(false);
				contentEdit.setFocusableInTouchMode(false);
				contentEdit.clearFocus();

				shareBtn.setVisibility(View.VISIBLE);
				favBtn.setVisibility(View.VISIBLE);
				commentBtn.setVisibility(View.GONE);
				tv_news_comment.setText("收藏");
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
		return R.layout.activity_onepager;
	}




	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// Every reply carries its body as a string under "msg" in the message's data bundle.
		String content = msg.getData().getString("msg");
		// Only an empty string takes the toast-and-close path; any other body goes to the switch.
		if (content != null && content.equals("")) {
			makeToast(content);
			closeProgress();
		} else {

			switch (msg.what) {
			case 1:
				try {
					JSONObject json = new JSONObject(content);
					// An empty object hides the scroll view and shows the default text. A page
					// with non-empty content is shown in the WebView; a page with empty content
					// leaves the WebView as it was.
					if (json != null && json.length() > 0) {
					currentBean = (OnePagerBean) new JsonObjectParse(json.toString(),
							OnePagerBean.class).getObj();
					titleSubTxt.setText(currentBean.getTitle());
					if (currentBean.getContent() != null && currentBean.getContent().length() > 0) {
						contentWb.setVisibility(View.VISIBLE);
						
						contentWb.loadDataWithBaseURL(null, currentBean.getContent(), "text/html", "utf-8", null);
					}
					} else {
						mv.setVisibility(View.GONE);
						mDefaultTv.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e3) {
					e3.printStackTrace();

				}
				break;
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
					// State "0" with Message "OK" means success and State "107" means already
					// favourited. Anything else, including missing keys that stay "", counts as
					// failure.
					if (state.equals("0") && message.equals("OK")) {
						makeToast("收藏成功!");
					} else if (state.equals("107")) {
						makeToast("已经收藏过了哦~");
					} else {
						makeToast("收藏失败!");
					}
					closeProgress();
				} catch (JSONException e2) {
					e2.printStackTrace();
					makeToast("网络不给力，请检查网络!");
					closeProgress();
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
					if (state.equals("0") && message.equals("OK")) {

						// Marks the post as done and then refreshes the comments; that reply goes
						// to case 24, which shows the success toast.
						isDianPin = true;
						HttpInterface.getComments(mActivity, mHandler, 1,
								24,
								YidongApplication.App.getUid(),
								currentNavigaiton.getId_N(), "0", currentPage,
								1000000000, commentId);
					} else {
						makeToast("评论失败!");
					}
					closeProgress();
				} catch (JSONException e1) {
					e1.printStackTrace();
					makeToast("网络不给力，请检查网络!");
					closeProgress();
				}

				break;
			case 24:
				closeProgress();
				// 评论列表
				try {
					// A non-empty array replaces commentList and all comment views before
					// rebuilding them. An empty array only hides the label and the list and leaves
					// commentList as it was.
					JSONArray array = new JSONArray(content);
					if (array.length() > 0) {
						commentList.clear();
						commentLay.removeAllViews();
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							CommentBean bean = (CommentBean) new JsonObjectParse(obj
									.toString(), CommentBean.class).getObj();
							commentList.add(bean);
						}
						commentLabel.setVisibility(View.VISIBLE);
						commentLabel.setText("点评");
						commentLay.setVisibility(View.VISIBLE);
						if (isDianPin) {
							makeToast("评论成功!");
							contentEdit.setText("");
							isDianPin = false;
						}
						generateDynamicCommentLayout(commentList);
					} else {
						commentLabel.setVisibility(View.GONE);
						commentLay.setVisibility(View.GONE);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("网络不给力，请检查网络!");
					closeProgress();
				}
				break;

			}
		}

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.back: {
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			finish();
		}
			break;
		case R.id.fav:
			// 收藏
		{
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// The favourite key is the column's tid followed by "|0".
			url = currentNavigaiton.getTid_N() + "|" + "0";
			// Favouriting needs a logged-in user. Without one, the login screen opens with the
			// column list, the title and this class name so it can come back here, and this screen
			// finishes.
			if (YidongApplication.App.getCurrentBean() != null) {

				if (currentBean == null) {
					return;
				}
				showProgress();
				HttpInterface.addFav(this, mHandler, 0, 10,
						currentBean.getTitle(), url);
			} else {
				makeToast(getString(R.string.store_need_login_label));
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				Bundle b1 = new Bundle();
				b1.putSerializable("data", navigationDatas);
				intent.putExtras(b1);
				intent.putExtra("name", titleName);
				intent.putExtra("login_success_activity", OnePagerActivity.class.getName());
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				finish();
			}

		}

			break;

		case R.id.comment_btn:
			// 评论
		{
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			// The text is trimmed, so input made only of whitespace counts as empty.
			String content = contentEdit.getText().toString().trim();
			if (content != null && content.length() > 0) {
				// 资讯ID,非资讯评论传0
				infoid_N = "0";
				// 板块ID
				if (currentBean != null) {
					bid_N = currentNavigaiton.getId_N();
				} else {
					return;
				}
				if (YidongApplication.App.getCurrentBean() != null) {
					userName = YidongApplication.App.getCurrentBean()
							.getTruename();
					// Only a true name that is exactly the text "null" is replaced with the guest
					// name; a missing user also posts as guest.
					if (userName != null && userName.length() > 0
							&& userName.equals("null")) {
						userName = "游客";
					}
				} else {
					userName = "游客";
				}

				showProgress();
				HttpInterface.postComment(mActivity, mHandler, 0, 15, infoid_N,
						YidongApplication.App.getUid(), userName, content,
						score1, score2, score3, score4, tid_N, bid_N, "", "");
			} else {
				makeToast("请输入要评论的内容!");
			}
		}
			break;

		case R.id.share:
			// 分享
		{
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			String shareMsg = "";
			// With a style bean, the share text is the download prefix plus its wxurl; without
			// one, it falls back to the share_content string resource.
			if (YidongApplication.App.getStyleBean() != null) {
				shareMsg = "APP下载地址:"
						+ YidongApplication.App.getStyleBean().getWxurl();
			} else {
				shareMsg = mActivity.getResources().getString(
						R.string.share_content);
			}

			MyUtil.share(mActivity.getResources().getString(
					R.string.share_title), shareMsg, mActivity);
		}
			break;

		}

	}

	/**
	 * 动态评论列表
	 * 
	 * @param list
	 */
	public void generateDynamicCommentLayout(final ArrayList<CommentBean> list) {
		// The first five comments become rows. At index 5 a "more" row is added instead, and it
		// opens NewsCommentActivity with the column data and the sixth comment as "bean". Later
		// items are inflated but never added, so 8 comments give rows 0 to 4 plus the more row.
		for (int i = 0; i < list.size(); i++) {
			View itemView = LayoutInflater.from(this).inflate(
					R.layout.comment_listview_item, null);
			TextView titleTxt = (TextView) itemView.findViewById(R.id.name);
			TextView timeTxt = (TextView) itemView.findViewById(R.id.time);
			TextView contentTxt = (TextView) itemView
					.findViewById(R.id.content);
			ImageView lineImg = (ImageView) itemView.findViewById(R.id.line);

			final CommentBean bean = list.get(i);
			titleTxt.setText(bean.getUsername());
			timeTxt.setText(bean.getCreatedate_D());
			contentTxt.setText(bean.getNote());
			// The divider is hidden only on the list's last item, so only lists of five or fewer
			// show a row without a divider.
			if (i == list.size() - 1) {
				lineImg.setVisibility(View.GONE);
			} else {
				lineImg.setVisibility(View.VISIBLE);
			}
			if (i < 5) {
				commentLay.addView(itemView);
			} else if (i == 5) {
				View moreItemView = LayoutInflater.from(this).inflate(
						R.layout.more_item, null);
				commentLay.addView(moreItemView);
				moreItemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mActivity,
								NewsCommentActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("data", navigationDatas);
						b.putSerializable("currentNavigaiton",
								currentNavigaiton);
						b.putSerializable("bean", bean);
						intent.putExtras(b);
						intent.putExtra("infoid", "0");
						intent.putExtra("name", currentNavigaiton.getTitle());
						startActivity(intent);
						overridePendingTransition(0, 0);
					}
				});
			}
		}
		commentLay.invalidate();
	}
	/**
	 * Image loader for Html.fromHtml. It fetches the bitmap for each img source and asks
	 * setHtmlBackground for a width and height, then trims both by 50. For example, width 720 and
	 * height 400.0 give bounds of 670 by 350. A malformed source URL returns null.
	 */
	final Html.ImageGetter imageGetter = new Html.ImageGetter() {

		@Override
		public Drawable getDrawable(String source) {
			Drawable drawable = null;
			 URL url;
		        try {
		        	 url = new URL(source);
		        	try {
		        		Bitmap bitmap = YidongApplication.AsyncImageLoader.loadImageFromUrl(source);
		 				drawable = new BitmapDrawable(bitmap);
		 			} catch (OutOfMemoryError e) {
		 				System.out.println("cccccccccccccc: " + drawable);
		 				SoftReference<Drawable> abcSoftRef = new SoftReference<Drawable>(drawable);
		 				WeakReference<Drawable> abcWeakRef = new WeakReference<Drawable>(drawable);
		 				System.out.println("before gc: "+abcSoftRef.get());
		 				System.out.println("before gc: "+abcWeakRef.get());
		 				
		 				drawable = null;
		 				abcSoftRef.clear();
		 				abcWeakRef.clear();
		 				// 调用System.gc() 来强制执行垃圾回收机制
		 				System.gc();
		 				
		 				System.out.println("after gc: "+abcSoftRef.get());
		 				System.out.println("after gc: "+abcWeakRef.get());
		 				
		 				if ((abcSoftRef.get() == null)) {
		 					System.out.println(" Drawable已经被清除了 ");
		 				} else {
		 					Log.d("meiyou","Drawable没有清楚！！！");
		 				}
		 			}
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			Map<String, Object> map = YidongApplication.ImageLoader.setHtmlBackground(drawable, mActivity);
			int width = (Integer) map.get("width");
			double mHigth = (Double) map.get("height");
			int heigth = (int) mHigth;
			drawable.setBounds(0, 0, width-50, heigth-50);
			return drawable;
		}

	};
	  /**
	   * Runs on the thread that created the activity. Message 35 from startHtmlImg closes the
	   * progress and shows the parsed Spannable in contentTxt.
	   */
	  Handler handler = new Handler() {
	    	@Override
	    	public void handleMessage(final Message msg) {
	    		super.handleMessage(msg);
	    		switch (msg.what) {
	    		case 35:
	    			closeProgress();
	    			contentTxt.setText(sp);
	    			break;
	    		}
	    	}
	    };

	    /**
	     * Parses currentBean's HTML on a new thread, because imageGetter loads images during
	     * parsing; the result goes back through the sp field and message 35. currentBean must be
	     * set before this is called.
	     */
	    private void startHtmlImg() {

			new Thread(new Runnable() {
				@Override
				public void run() {
					sp = (Spannable) Html.fromHtml(currentBean.getContent(), imageGetter, null);
					Message msg = new Message();
					msg.what = 35;
					handler.sendMessage(msg);
				}
			}).start();
	    }
}
