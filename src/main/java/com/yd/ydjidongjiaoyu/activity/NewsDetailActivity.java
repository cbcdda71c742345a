/*
 * Shows one news article by its intent "id" and lets the user share it, save it to favourites and
 * read or post comments. onCreate sends several HttpInterface requests. The article comes either
 * from the network or, when offline, from the ACache copy. Each reply reaches myHandleMessage,
 * where msg.what picks the step. The article reply (1) caches and parses the bean, then asks for
 * comments (24). The comments reply fills in the title, HTML body, picture and time, so the body
 * only appears after the comments answer. Favourite (10) and comment-post (15) replies show a
 * toast, and a successful post reloads the comments.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.CommentBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.NewsDetailBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.http.SendMessage;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.ACache;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.ImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.ReduceHtml2Text;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The click handler for the bottom bar, back button and comment box. Views are bound in initUI and
 * filled in from currentBean once the server replies.
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
	private static final int REQUEST_CODE = 0;
	ImageView picImg;
	TextView titleTxt, timeTxt, contentTxt;
	TextView titleSubTxt;
	TextView backBtn;
	NewsDetailActivity mActivity;
	/**
	 * 底部栏
	 */
	LinearLayout bottomLay;
	String navigationTitle;
	ImageView shareBtn, favBtn, commentBtn;
	/** 评论 */
	TextView contentEdit;
	/** 评论标签 */
	Button commentLabel;
	/** 评论布局 */
	LinearLayout commentLay;
	TextView tv_news_comment;
	InputMethodManager imm;
	private Spannable sp;
	TextView optTxt;
	/**
	 * 数据list
	 */
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	ArrayList<CommentBean> commentList = new ArrayList<CommentBean>();
	/**
	 * 当前选中数据
	 */
	int Which = 0;
	CustomerNavigationBean currentNavigaiton;
	private String id, mContent;
	/**
	 * Parsed article from the detail reply. It stays null until case 1 runs, so share, comment and
	 * favourite report the article as deleted when it is null.
	 */
	NewsDetailBean currentBean;
	private NewsDetailBean pBean;
	/**
	 * 评论焦点监听
	 */
	private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				// 此处为得到焦点时的处理内容
				// 隐藏输入法
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
						contentEdit.getWindowToken(),
						0);
			} else {
				// 此处为失去焦点时的处理内容
				// 提示输入评论信息
				contentEdit.setHint("说点儿什么吧...");
			}
		}
	};
	private ImageView share_ll, collect_ll, comment_ll;
	/**
	 * Built in the favourite branch as "<navigation tid>|<article id>". For example, tid "3" and
	 * id "88" give "3|88".
	 */
	String url = ""; // 信息收藏到服务器的URL地址
	String tid_N = ""; // 企业ID或者系统tid
	String bid_N = ""; // 系统bid
	String infoid_N = ""; // 具体文章的id
	String userName = ""; // 评论用户名
	/**
	 * Sent unchanged as the four rating values of postComment; they start as empty strings.
	 */
	String score1 = "";
	String score2 = "";
	String score3 = "";
	String score4 = "";
	private WebView wb_webview;
	private RelativeLayout rl_link;
	private String zXing_Result;
	private ScrollView scrollView;
	boolean isClicked = false;
	private String id1;
	private String mSate;
	private WebView contentWb;
	private String uid = "";
	private ACache aCache;
	int currentPage = 1;
	/**
	 * Set when a comment post succeeds, so that the next comments reply (case 24) shows the
	 * success toast, clears the input and resets the flag.
	 */
	boolean isDianPin = false;
	/**
	 * Passed unchanged to every getComments call; it starts empty.
	 */
	String commentId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id = getIntent().getStringExtra("id");
		mActivity = this;

		// The fourth argument of each request matches the msg.what value handled in
		// myHandleMessage. That method has no case for 40 or 6, so these replies end in its
		// default branch.
		HttpInterface.getStore(mActivity, mHandler, 1, 40, "", YidongApplication.App
				.getNews().get(0).getBid_N(), "", "", YidongApplication.App
				.getRegion(), "", "", "1", "20", id, "");
		HttpInterface.getStoreExtinfo(mActivity, mHandler, 1, 6, id);
		navigationTitle = getIntent().getStringExtra("title");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent()
				.getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent()
				.getSerializableExtra("currentNavigaiton");
		// If no navigation entry was passed in, the first entry in "data" becomes current and is
		// marked clicked. This relies on "data" having at least one item.
		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		if (navigationTitle != null && navigationTitle.length() > 0) {
			// Relies on initUI having already bound titleTxt to the header view.
			titleTxt.setText(navigationTitle);
		}

		aCache = ACache.get(NewsDetailActivity.this);

		// When a cached copy exists and there is no network, the cached JSON is sent through the
		// handler as message 1. It then follows the same parsing path as a live reply. In every
		// other case the article is fetched again.
		if (aCache.getAsString("newsDetail" + id) != null && !MyUtil.checkNet(this)) {
			String content = aCache.getAsString("newsDetail" + id);
			new SendMessage(mHandler, 1, content);

		} else {
			getNewsDetail();
		}

	}

	@Override
	protected void initUI() {
		picImg = (ImageView) findViewById(R.id.pic);
		picImg.setVisibility(View.GONE);
		contentEdit = (TextView) this.findViewById(R.id.content_e);
		contentEdit.setFocusable(true);
		contentEdit.setOnClickListener(this);
		commentLabel = (Button) this.findViewById(R.id.comment_label);
		commentLay = (LinearLayout) this.findViewById(R.id.comment_lay);
		bottomLay = (LinearLayout) this.findViewById(R.id.bottom);
		optTxt = (TextView) this.findViewById(R.id.opt);
		rl_link = (RelativeLayout) findViewById(R.id.rl_link);
		wb_webview = (WebView) findViewById(R.id.wb_webview);
		// The link WebView shows external pages from fromurl. It has JavaScript, file access, zoom
		// and wide-viewport overview turned on so that full web pages fit the screen.
		wb_webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		wb_webview.getSettings().setJavaScriptEnabled(true);
		wb_webview.getSettings().setAllowFileAccess(true);
		wb_webview.getSettings().setBuiltInZoomControls(true);
		wb_webview.getSettings().setUseWideViewPort(true);
		wb_webview.getSettings().setLoadWithOverviewMode(true);
		wb_webview.getSettings().setDomStorageEnabled(true);
		scrollView = (ScrollView) this.findViewById(R.id.scrollview);
		titleTxt = (TextView) findViewById(R.id.head_title);
		titleSubTxt = (TextView) findViewById(R.id.title_sub);
		// The article body WebView uses a single-column layout with zoom and file access turned
		// off. It is filled from getNewContent with HTML that has been cleaned by Jsoup.
		contentWb = (WebView) findViewById(R.id.content_tv);
		contentWb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置自适应宽度
		contentWb.getSettings().setJavaScriptEnabled(true);
		contentWb.getSettings().setAllowFileAccess(false);
		contentWb.getSettings().setBuiltInZoomControls(false);
		contentWb.getSettings().setSupportZoom(false);
		contentWb.getSettings().setDefaultTextEncodingName("utf-8");

		timeTxt = (TextView) findViewById(R.id.time);
		backBtn = (TextView) findViewById(R.id.back);
		share_ll = (ImageView) findViewById(R.id.share_ll);
		comment_ll = (ImageView) findViewById(R.id.comment_ll);
		// Share and favourite icons only appear when the application has share or collection
		// settings. With no collection settings the comment icon is hidden as well.
		if (YidongApplication.App.getSharelists().size() > 0) {

			share_ll.setVisibility(View.VISIBLE);
			share_ll.setOnClickListener(this);
		} else {
			share_ll.setVisibility(View.GONE);
		}
		collect_ll = (ImageView) findViewById(R.id.collect_ll);
		if (YidongApplication.App.getCollection().size() > 0) {

			collect_ll.setVisibility(View.VISIBLE);
			collect_ll.setOnClickListener(this);
		} else {
			collect_ll.setVisibility(View.GONE);
			comment_ll.setVisibility(View.GONE);
		}
		comment_ll.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		optTxt.setOnClickListener(this);
		contentEdit.setOnFocusChangeListener(mOnFocusChangeListener); // 为评论区域加监听
		// Any touch on the scroll view makes the comment box unfocusable and clears its focus. It
		// also resets the bottom icons. It returns false so the ScrollView still handles the
		// scroll.
		this.scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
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
					comment_ll.setVisibility(View.GONE);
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
		return R.layout.activity_newsdetail;
	}

	public void back(View v) {
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back only finishes the screen when the network check passes; otherwise it shows the
		// weak-network toast.
		case R.id.back:
			if (MyUtil.checkNet(mActivity)) {
				this.finish();
			} else {
				makeToast("网络不给力，请检查网络");
			}
			break;
		case R.id.share_ll:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				// Shares the article by copying its bid, id, title, picture and plain-text summary
				// into application-wide fields before showShare runs. ReduceHtml2Text strips the
				// summary's HTML tags first.
				if (currentBean != null) {
					YidongApplication.App.setTid("1");
					YidongApplication.App.seteventid(currentBean.getBid_N());
					YidongApplication.App.setT_id(currentBean.getId_N());
					YidongApplication.App.setTitle(currentBean.getTitle());
					mContent = ReduceHtml2Text.removeHtmlTag(currentBean
							.getSummary());
					YidongApplication.App.setContent(mContent);
					YidongApplication.App.setPicture(currentBean.getImgurl());
					showShare();
				} else {
					makeToast("该新闻已被删除了不能再分享了");
				}
			}
			break;
		case R.id.content_e:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				if (currentBean != null) {
					// Opens the comment editor with request code 0 and sate "5". onActivityResult
					// reloads the comments when that screen returns result 1.
					Intent commentIntent = new Intent(mActivity,
							YellowDetailsCommentActivity.class);
					commentIntent.putExtra("id", currentBean.getId_N());
					commentIntent.putExtra("sate", "5");
					startActivityForResult(commentIntent, 0);

				} else {
					makeToast("该新闻已被删除了不能再评论了");
				}
			}
			break;
		case R.id.collect_ll:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				if (currentBean != null) {
					url = currentNavigaiton.getTid_N() + "|"
							+ currentBean.getId_N();
					Log.e("url", "url:" + url);
					// A logged-in user sends addFav (reply handled as case 10). Otherwise the
					// login screen gets the article id, news list and title plus this class name
					// through login_success_activity. This screen then finishes, so the login flow
					// opens it again.
					if (YidongApplication.App.getCurrentBean() != null) {

						showProgress();
						HttpInterface.addFav(this, mHandler, 0, 10,
								currentBean.getTitle(), url);
					} else {
						// 第一个是欲登陆的活动，第二个是用户希望访问的活动
						makeToast(getString(R.string.store_need_login_label));
						Intent intent = new Intent(mActivity, LandActivity.class);
						// 讲设置fragment中所需要的 数据传值
						Bundle b = new Bundle();
						b.putSerializable("data", YidongApplication.App
								.getNews());
						intent.putExtra("id", currentBean.getId_N());
						intent.putExtras(b);
						intent.putExtra("name", navigationTitle);
						intent.putExtra("login_success_activity",
								NewsDetailActivity.class.getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin,
								R.anim.zoomout);
						this.finish();
					}
				} else {
					makeToast("该新闻已被删除了不能再收藏了");
				}
			}
			break;
		case R.id.comment_ll:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {

				// Only posts non-blank text; an empty or whitespace-only comment shows a toast and
				// returns early.
				String content = contentEdit.getText().toString().trim();
				if (content == null || content.length() <= 0) {
					makeToast("请输入要评论的内容!");
					return;
				} else {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					if (YidongApplication.App.getCurrentBean() != null) {

						userName = YidongApplication.App.getCurrentBean()
								.getTruename();
						// A stored name equal to the text "null" is replaced by the guest label.
						// With no logged-in user the name is the guest label and the uid is empty.
						if (userName != null && userName.length() > 0
								&& userName.equals("null")) {
							userName = "游客";
						}
						id1 = YidongApplication.App.getCurrentBean().getUid();
					} else {
						userName = "游客";
						id1 = "";
					}
					showProgress();
					HttpInterface.postComment(mActivity, mHandler, 0, 15,
							pBean.getId_N(), id1, userName, content, score1,
							score2, score3, score4, tid_N, bid_N, "", "");
				}
			}
			break;
		case R.id.opt:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 获得新闻详情
	 */
	public void getNewsDetail() {
		// Shows the progress dialog until case 1 of myHandleMessage closes it. Sends the logged-in
		// uid, or an empty string, with the first news bid and the article id.
		showProgress();
		if (YidongApplication.App.getCurrentBean() != null) {

			uid = YidongApplication.App.getCurrentBean().getUid();
		} else {
			uid = "";
		}
		HttpInterface.getNewsDetail(this, mHandler, 1, 1, uid, YidongApplication.App
				.getNews().get(0).getBid_N(), id);
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// Each reply carries its payload in the "msg" string of the message data.
		String content = msg.getData().getString("msg");
		if (content != null && content.equals("")) {
			makeToast(content);
			this.closeProgress();
		} else {

			switch (msg.what) {

			// 新闻详情
			case 1:
				this.closeProgress();
				try {
					// The raw JSON is cached per article id before parsing. This is what the
					// offline branch in onCreate reads back.
					aCache.put("newsDetail" + id, content);
					JSONObject json = new JSONObject(content);
					if (json != null && json.length() > 0) {
						JsonObjectParse parse = null;
						parse = new JsonObjectParse(json.toString(),
								NewsDetailBean.class);
						Log.e("objxx", parse.getObj().toString());
						currentBean = (NewsDetailBean) parse.getObj();
						// A non-empty summary reveals the picture and the body WebView. A
						// non-empty fromurl overrides this: it hides the native title, time,
						// picture and body and loads the link page instead.
						if (currentBean.getSummary().length() > 0) {
							picImg.setVisibility(View.VISIBLE);
							contentWb.setVisibility(View.VISIBLE);

						} else {
							picImg.setVisibility(View.GONE);
						}

						if (currentBean.getFromurl().length() > 0) {
							contentWb.setVisibility(View.GONE);
							wb_webview.setVisibility(View.VISIBLE);
							rl_link.setVisibility(View.VISIBLE);
							titleSubTxt.setVisibility(View.GONE);
							picImg.setVisibility(View.GONE);
							timeTxt.setVisibility(View.GONE);
							zXing_Result = currentBean.getFromurl();
							// The web_app string resource replaces fromurl as the page address
							// unless its value is exactly "isnowebapp".
							if (!getResources().getString(R.string.web_app)
									.equals("isnowebapp")) {
								zXing_Result = getResources().getString(
										R.string.web_app);
							}
							wb_webview.loadUrl(zXing_Result);
						} else {
							picImg.setVisibility(View.VISIBLE);
						}

						// 获得新闻评论

						HttpInterface
								.getComments(mActivity, mHandler, 1, 24, "",
										YidongApplication.App.getNews().get(0)
												.getBid_N(), currentBean
												.getId_N(), currentPage,
										10, commentId);
					} else {
						// An empty JSON object means the article has no data. The dialog's confirm
						// button closes the screen.
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(
								mActivity);
						alertDialog.setTitle("消息");
						alertDialog.setMessage("该新闻已被删掉或者该新闻暂无数据!");
						alertDialog.setPositiveButton("确认",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										finish();
									}
								});
						alertDialog.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();

				}
				break;

			case 24:

				this.closeProgress();
				try {
					aCache.put("newsComments", content);

					JSONArray array = new JSONArray(content);
					// A non-empty array rebuilds commentList and the comment views from scratch,
					// so repeated replies do not add duplicate rows. An empty array hides the
					// comment area.
					if (array.length() > 0) {
						commentList.clear();
						commentLay.removeAllViews();
						commentLay.setVisibility(View.VISIBLE);
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							JsonObjectParse parse = new JsonObjectParse(obj
									.toString(), CommentBean.class);
							CommentBean bean = (CommentBean) parse.getObj();
							commentList.add(bean);
						}

						if (isDianPin) {
							makeToast("评论成功!");
							contentEdit.setText("");
							isDianPin = false;
						}
						generateDynamicCommentLayout(commentList);
					} else {
						commentLay.setVisibility(View.GONE);
					}
					// Article fields are shown here rather than in case 1, so the title, body,
					// picture and time appear only after the comments reply has been parsed.
					this.titleSubTxt.setText(currentBean.getTitle());
					if (currentBean.getSummary() != null
							&& currentBean.getSummary().length() > 0) {
						// The gate checks the summary, but the text loaded is the cleaned content
						// field, with a null base URL.
						contentWb.loadDataWithBaseURL(null,
								getNewContent(currentBean.getContent()),
								"text/html", "utf-8", null);
					}
					if (currentBean.getIspic().equalsIgnoreCase("Y")) {
						if (currentBean.getImgurl() != null
								&& currentBean.getImgurl().length() > 0
								&& currentBean.getImgurl().contains("http://")) {
							ImageLoader.setUSBackground(currentBean
									.getImgurl(), picImg);
						} else {
							picImg.setVisibility(View.GONE);
						}
					} else {
						picImg.setVisibility(View.GONE);
					}
					this.timeTxt.setText(currentBean.getCreatedate_D());

				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("网络不给力，请检查网络!");
					this.closeProgress();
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
					// Favourite result: State "0" with Message "OK" means saved and State "107"
					// means already saved. Anything else, including missing keys left as "",
					// counts as a failure.
					if (state.equals("0") && message.equals("OK")) {
						makeToast("收藏成功!");
					} else if (state.equals("107")) {
						makeToast("已经收藏过了哦~");
					} else {
						makeToast("收藏失败!");
					}
					this.closeProgress();
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("网络不给力，请检查网络!");
					this.closeProgress();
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
					// After a successful post, comments are fetched with a page size of 1000000000
					// so that the whole list comes back in one page.
					if (state.equals("0") && message.equals("OK")) {
						isDianPin = true;
						HttpInterface.getComments(mActivity, mHandler, 1, 24,
								"", pBean.getBid_N(), pBean.getId_N(), currentPage,
								1000000000, commentId);
					} else {
						makeToast("评论失败!");
					}
					this.closeProgress();
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("网络不给力，请检查网络!");
					this.closeProgress();
				}
				break;

			// The 37 reply shares using the current navigation id and the article id, which are
			// both needed here.
			case 37:
				share(1, currentNavigaiton.getId_N(), currentBean.getId_N());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 动态生成评论
	 */
	public void generateDynamicCommentLayout(ArrayList<CommentBean> list) {
		// Inflates one comment_listview_item row per bean and appends it to commentLay, showing
		// the user name, creation date and note. The caller clears the layout first.
		for (int i = 0; i < list.size(); i++) {
			View itemView = LayoutInflater.from(this).inflate(
					R.layout.comment_listview_item, null);
			TextView titleTxt = (TextView) itemView.findViewById(R.id.name);
			TextView timeTxt = (TextView) itemView.findViewById(R.id.time);
			TextView contentTxt = (TextView) itemView
					.findViewById(R.id.content);
			CommentBean bean = list.get(i);

			titleTxt.setText(bean.getUsername());
			timeTxt.setText(bean.getCreatedate_D());
			contentTxt.setText(bean.getNote());
			commentLay.addView(itemView);
		}
		commentLay.invalidate();
	}

	final Html.ImageGetter imageGetter = new Html.ImageGetter() {

		@Override
		public Drawable getDrawable(String source) {
			// Called by Html.fromHtml for each img source, on the worker thread started in
			// startHtmlImg. A failed download returns null, so that image is left out.
			Drawable drawable = null;
			Bitmap bitmap = null;
			try {
				bitmap = AsyncImageLoader.loadImageFromUrl(source);
				drawable = new BitmapDrawable(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			Map<String, Object> map = ImageLoader.setHtmlBackground(drawable,
					mActivity);
			// 这里必须得到height和width来设置图片的大小
			int width = (Integer) map.get("width");
			double heigth1 = (Double) map.get("height");
			int heigth = (int) heigth1;
			// 前面两个参数是设置图片左上角的位置，后面两个参数是图片的长和宽
			drawable.setBounds(0, 0, width - 50, heigth - 50);
			return drawable;
		}
	};

	/**
	 * Receives message 35 from startHtmlImg's worker thread and closes the progress dialog on the
	 * main thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 35:
				closeProgress();
				break;
			default:
				break;
			}
		}
	};

	private void startHtmlImg() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Parses the summary HTML off the main thread because imageGetter downloads each
				// image. The resulting Spannable is stored in sp before message 35 is sent.
				sp = (Spannable) Html.fromHtml(currentBean.getSummary(),
						imageGetter, null);
				Message msg = new Message();
				msg.what = 35;
				handler.sendMessage(msg);
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 and result 1 come from the comment editor opened by content_e. The full
		// comment list is then reloaded in one page.
		if (requestCode == 0 && resultCode == 1) {
			HttpInterface.getComments(mActivity, mHandler, 1, 24, "",
					currentBean.getBid_N(), currentBean.getId_N(), currentPage,
					1000000000, commentId);
		}
	}

	/**
	 * 获取修改后的html
	 * 
	 * @param htmltext
	 *            将要修改的html
	 * @return 生成的新html
	 */
	private String getNewContent(String htmltext) {
		// Removes every script element and strips script attributes from every element. It then
		// forces each img to width 100% and height auto so that images fit the single-column body
		// WebView.
		Document doc = Jsoup.parse(htmltext);
		doc.select("script").remove();
		for (Element element : doc.getAllElements()) {
			removeScriptAttributes(element);
		}
		Elements elements = doc.getElementsByTag("img");
		for (Element element : elements) {
			element.attr("width", "100%").attr("height", "auto");
		}
		Log.d("VACK", doc.toString());
		return doc.toString();
	}

	private void removeScriptAttributes(Element element) {
		// Attribute names are collected first and removed afterwards, because the attribute set
		// should not change while it is being looped over.
		List<String> names = new ArrayList<String>();
		for (Attribute attribute : element.attributes()) {
			String key = attribute.getKey().toLowerCase(Locale.ROOT);
			// The value is lowercased and every whitespace character is removed before the check.
			// For example, href=" Java Script:go()" becomes "javascript:go()", so it is removed,
			// as are any attributes beginning with "on", such as onclick.
			String value = attribute.getValue().replaceAll("\\s", "")
					.toLowerCase(Locale.ROOT);
			if (key.startsWith("on") || value.startsWith("javascript:")) {
				names.add(attribute.getKey());
			}
		}
		for (String name : names) {
			element.removeAttr(name);
		}
	}

}
