/*
 * Shows the details of one shop item and lets the user buy it, add it to the cart, favorite it,
 * comment on it and share it. onCreate starts two HttpInterface requests, and their replies come
 * back through myHandleMessage, keyed by msg.what. Reply 16 fills detailBean, the spec spinner,
 * the property grid, the price and the HTML description, and then asks for comments (24). Reply 42
 * builds the image carousel, which a background thread advances through viewHandler. The click
 * handlers read detailBean and the selected spinner position, so they need reply 16 to have
 * arrived first.
 */
package com.yd.ydjidongjiaoyu.activity;

import static com.yd.ydjidongjiaoyu.model.YidongApplication.App;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.text.Spannable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.elfin.jsonparse.JsonObjectParse;
import com.mob.tools.utils.UIHandler;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.PropertyAdapter;
import com.yd.ydjidongjiaoyu.beans.CommentBean;
import com.yd.ydjidongjiaoyu.beans.CommodityDetailBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.ImgBean;
import com.yd.ydjidongjiaoyu.beans.PropertysBean;
import com.yd.ydjidongjiaoyu.beans.ShopBean;
import com.yd.ydjidongjiaoyu.beans.SpecBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.ImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;
import com.yd.ydjidongjiaoyu.widget.ReduceHtml2Text;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OnClickListener serves every tappable view bound in initUI. PlatformActionListener receives
 * ShareSDK results, and Callback turns those results into toasts on the UI thread through
 * handleMessage.
 */
public class ShopCommodityActivity extends BaseActivity implements OnClickListener, PlatformActionListener, Callback {
	TextView priceTxt, specTxt, totalNumTxt;
	ImageView picImg,shareBtn,favBtn,addBtn,subBtn,commentBtn,comment_ll,share_ll,collect_ll;
	EditText numTxt;
	Button commentLabel;
	LinearLayout shopcarBtn,shareLay, favLay,buynowBtn,commentLay,distributionLL;
	EditText contentEdit;
	TextView pinglunTxt;
	RelativeLayout myView;
	LinearLayout group;
	ViewGroup group1;
	TextView title;
	ArrayAdapter<String> adapter;
	Spinner spinner;
	private AdPageAdapter adPageAdapter;
	public String eventid = "";
	public int currentPage = 1;
	String classId = "", sortId = "";
	public String px = "";
	public String id = "";
	String num = "";
	ShopCommodityActivity mActivity;
	ShopBean currentBean;
	String cartkey;
	CommodityDetailBean detailBean;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean currentNavigaiton;
	String[] stringArray;
	ArrayList<ImgBean> hDatas = new ArrayList<ImgBean>();
	private TextView introduceTv;
	private TextView pointTxt;
	private TextView contentTv;
	private LinearLayout detailLL;
	private WebView contentWb;
	private View introduceView;
	/**
	 * Gate for the carousel thread: while false, the thread polls every 100 ms instead of
	 * advancing a page.
	 */
	private boolean isContinue = true;
	/**
	 * Set in onDestroy to end the carousel thread's loop. It is volatile because that thread reads
	 * it while the UI thread writes it.
	 */
	private volatile boolean pagerStopped = false;
	private ImageView[] pointImages;
	private MyViewPager viewPager; 
	ArrayList<View> ad_PageViews = new ArrayList<View>();
	/**
	 * Index of the carousel page last selected, written by GuidePageChangeListener.
	 */
	int pageNum = 0;
	private TextView[] pointTxts;
	private ImageView pointView;
	/**
	 * Next carousel index for the background thread to post. whatOption keeps it in the range 0 to
	 * page count minus one.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	private ScrollView scrollView;
	private PopupWindow popupWindow;
	private View popView;
	private String price = null;
	private View ll_detail;
	private PropertyAdapter padapter;
	private GridView mProperty;
	private LinearLayout mDetail;
	private TextView Pay;
	private TextView Buy;
	/**
	 * Clears the comment box placeholder while the box has focus and puts it back once focus
	 * leaves.
	 */
	private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				contentEdit.setHint("");
			} else {
				contentEdit.setHint("说点儿什么吧...");
			}
		}
	};
	private String stock;
	String url = "", tid_N = "", bid_N = "", infoid_N = "", userName = "";
	String score1 = "", score2 = "", score3 = "", score4 = "";
	/**
	 * Set after a comment post succeeds, so the next comment reply (24) shows the success toast
	 * and empties the input, then resets it.
	 */
	boolean isDianPin = false;
	String commentId = "";
	ArrayList<CommentBean> commentList = new ArrayList<CommentBean>();
	private String mContent;
	private ArrayList<PropertysBean> pBeans;

	/**
	 * Relies on initUI having bound the views used here (numTxt, viewPager). The extras it reads
	 * here ("data", "currentNavigaiton", "id") are the same ones the login screen is handed when
	 * this screen must be rebuilt after login.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;

		mProperty = (GridView) findViewById(R.id.property);
		padapter = new PropertyAdapter(this);
		mProperty.setAdapter(padapter);
		
		
		
		// num was read from the intent in initUI, where it defaults to "1".
		numTxt.setText(num);
		id = getIntent().getStringExtra("id");
		price = getIntent().getStringExtra("price");
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		// With no current navigation passed, the first entry of "data" is taken and marked
		// clicked. This requires "data" to be present and non-empty.
		if (currentNavigaiton == null) {
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		String uid = App.getUid();

		// The adapter is attached while ad_PageViews is still empty. initViewPager fills that list
		// later and calls notifyDataSetChanged.
		adPageAdapter = new AdPageAdapter();
		viewPager.setAdapter(adPageAdapter);

		showProgress();
		
		// Request code 16 is matched by case 16 in myHandleMessage, which parses the item detail.
		// The photo request that follows uses code 42 for the carousel images.
		HttpInterface.getCommdityList(mActivity, mHandler, 1, 16, uid,
				"noeventid", currentPage, 10, sortId, classId, "", App.getRegion(), px, id);
		 //获取广告图片
		HttpInterface.getPhoto(mActivity, mHandler, 1, 42, "shop",id);
	}

	/**
	 * Binds views and reads the "bean", "titleName" and "num" extras. currentBean must be present,
	 * because its image URL and name are read right away.
	 */
	@Override
	protected void initUI() {

		currentBean = (ShopBean) getIntent().getSerializableExtra("bean");
		imgurl=currentBean.getImgurl();
		titleName = getIntent().getStringExtra("titleName");
		// A missing or empty quantity falls back to "1".
		num = getIntent().getExtras().getString("num");
		if (num == null || num.length() == 0)
			num = "1";
		title = (TextView) findViewById(R.id.title_one);
		title.setText(currentBean.getPname());
		TextView textView = (TextView) findViewById(R.id.head_title);
		textView.setText("商品详情");

		ImageView v = (ImageView) findViewById(R.id.right_btn);
		ImageView backBtn = (ImageView) findViewById(R.id.left_btn);
		buynowBtn = (LinearLayout) findViewById(R.id.buy_now);
		pinglunTxt = (TextView) findViewById(R.id.tv_news_comment);
		picImg = (ImageView) findViewById(R.id.img);

		myView = (RelativeLayout) findViewById(R.id.myView);
		group1 = (ViewGroup) findViewById(R.id.vg);

		View line = findViewById(R.id.line);
		// Drawable alpha runs from 0 to 255, so 80 leaves the divider about 31% opaque.
		line.getBackground().setAlpha(80);
		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);
		group = (LinearLayout) findViewById(R.id.viewGroup);
		

		priceTxt = (TextView) findViewById(R.id.price);
		specTxt = (TextView) findViewById(R.id.spec);

		spinner = (Spinner) findViewById(R.id.spinner1);
		

		// When the user picks another spec, the stock label is replaced with that spec's stock.
		// Spinner positions line up one to one with detailBean's spec list, because case 16 adds
		// one entry per spec.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				int pos = parent.getSelectedItemPosition();
				if (detailBean != null)
					totalNumTxt.setText("剩余" + detailBean.getSpecList().get(spinner.getSelectedItemPosition()).getStock()
							+ "件");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		introduceTv = (TextView) findViewById(R.id.introduce_tv);
		introduceView = findViewById(R.id.introduce_view);
		Pay = (TextView) findViewById(R.id.yuyue);
		Buy = (TextView) findViewById(R.id.buy_tv);
		
		detailLL = (LinearLayout)findViewById(R.id.three);
		mDetail = (LinearLayout) findViewById(R.id.detail);
		
		// For the build whose access_id string resource has this value, the detail block layout is
		// swapped and the two bottom buttons are relabeled.
		if (getResources().getString(R.string.access_id).equals("66720438")) {
			detailLL.setVisibility(View.GONE);
			mDetail.setVisibility(View.VISIBLE);
			Pay.setText("找人代付");
			Buy.setText("直接购买");
		}
		
		numTxt = (EditText) findViewById(R.id.num);
		totalNumTxt = (TextView) findViewById(R.id.total_num);
		contentTv = (TextView) findViewById(R.id.tv_content);
		addBtn = (ImageView) findViewById(R.id.addicon);
		subBtn = (ImageView) findViewById(R.id.subicon);
		shopcarBtn = (LinearLayout) findViewById(R.id.shopcar_btn);

		backBtn.setOnClickListener(this);

		buynowBtn.setOnClickListener(this);
		shopcarBtn.setOnClickListener(this);
		addBtn.setOnClickListener(this);
		subBtn.setOnClickListener(this);
		shareBtn = (ImageView) findViewById(R.id.share);
		favBtn = (ImageView) findViewById(R.id.fav);
		contentEdit = (EditText) findViewById(R.id.content_e);
		commentBtn = (ImageView) findViewById(R.id.comment_btn);
		commentBtn.setOnClickListener(this);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		commentLay = (LinearLayout) findViewById(R.id.comment_lay);
		commentLabel = (Button) findViewById(R.id.comment_label);

		contentEdit.setOnFocusChangeListener(mOnFocusChangeListener);
		
		
		distributionLL = (LinearLayout) findViewById(R.id.distribution_ll);// 分销
		distributionLL.setOnClickListener(this);
		// The comment box starts out unfocusable so it does not pop the keyboard. Touching it
		// makes it focusable (listener below), and touching the scroll view takes focus away
		// again.
		contentEdit.setFocusable(false);
		
		comment_ll = (ImageView) findViewById(R.id.comment_ll);
		share_ll = (ImageView) findViewById(R.id.share_ll);
		collect_ll = (ImageView) findViewById(R.id.collect_ll);

		//配置share
		comment_ll.setOnClickListener(this);
		// The favorite icon appears only when the app has collection entries. Otherwise the
		// send-comment icon takes its place in the bottom bar.
		if (App.getCollection().size() > 0) {
			collect_ll.setVisibility(View.VISIBLE);
			collect_ll.setOnClickListener(this);
		} else {
			collect_ll.setVisibility(View.GONE);
			comment_ll.setVisibility(View.VISIBLE);
		}
		if (App.getSharelists().size() > 0) {
			share_ll.setVisibility(View.VISIBLE);
		} else {
			share_ll.setVisibility(View.GONE);
		}

		share_ll.setOnClickListener(this);
		// Entering the comment box switches the bar into comment mode: the favorite icon is hidden
		// and the send-comment icon is shown. Returning false lets the EditText handle the touch
		// itself.
		contentEdit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				contentEdit.setFocusable(true);
				contentEdit.setFocusableInTouchMode(true);
				contentEdit.requestFocus();
				if (App.getSharelists().size() > 0) {
					share_ll.setVisibility(View.VISIBLE);
				}
				collect_ll.setVisibility(View.GONE);
				comment_ll.setVisibility(View.VISIBLE);
				return false;
			}
		});
		// Touching the content leaves comment mode and shows the same icons initUI chose at
		// startup. Returning false keeps scrolling working.
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				contentEdit.setFocusable(false);
				contentEdit.setFocusableInTouchMode(false);
				contentEdit.clearFocus();

				if (App.getSharelists().size() > 0) {
					share_ll.setVisibility(View.VISIBLE);
				}
				if (App.getCollection().size() > 0) {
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
		return R.layout.activity_shopcommodity;
	}

	/**
	 * Every branch first checks connectivity with MyUtil.checkNet and shows the same "no network"
	 * toast when it fails.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.subicon:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				String naum = numTxt.getText().toString().trim();
				if (naum.equals("")) {
					makeToast("数量不能为空");
					return;
				} else {
					// The quantity never goes below 1. For example, "5" becomes "4", while "1" is
					// written back unchanged.
					int subnum = Integer.parseInt(numTxt.getText().toString());
					if (subnum <= 1) {
					} else {
						subnum = subnum - 1;
					}
					numTxt.setText(subnum + "");
				}

			}
			break;
		case R.id.addicon:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				String naum = numTxt.getText().toString().trim();
				if (naum.equals("")) {
					makeToast("数量不能为空");
					return;
				} else {
					// No upper bound here. The stock limit is enforced only when buying or adding
					// to the cart.
					int addnum = Integer.parseInt(numTxt.getText().toString()) + 1;
					numTxt.setText(addnum + "");
				}

			}
			break;

		case R.id.buy_now:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				// Reads the stock of the spec selected in the spinner. This needs detailBean,
				// which is filled by reply 16.
				stock = detailBean.getSpecList().get(spinner.getSelectedItemPosition()).getStock();
				String naum = numTxt.getText().toString().trim();
				// A quantity of "0" or empty is reset to "1" and the click ends there, so the user
				// must tap again.
				if(naum.equals("0") || naum.equals("")){
					numTxt.setText("1");
					return;
				}
				// Buying is blocked only when the quantity exceeds stock. For example, 3 against
				// "2" shows the toast, while 2 against "2" proceeds.
				if (Integer.parseInt(naum) > Integer.parseInt(stock)) {
					makeToast("商品库存不足无法购买");
					return; 
				} else {
					
					// For these two access_id values, the order form opens without checking for a
					// logged-in user.
					if (getResources().getString(R.string.access_id).equals("38323081") || getResources().getString(R.string.access_id).equals("53803536")) {
						Intent intents = new Intent(mActivity, WriteUserMsgActivity.class);
						intents.putExtra("flag", ShopCommodityActivity.class.getName());
						intents.putExtra("shopid", detailBean.getSpecList().get(spinner.getSelectedItemPosition()).getShop_id());
						intents.putExtra("pname", detailBean.getPname());
						intents.putExtra("price", detailBean.getPrice());
						intents.putExtra("bean", detailBean);
						intents.putExtra("num", naum);
						startActivity(intents);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}else {
					
					// A logged-in user goes to WriteUserMsgActivity with the selected spec's shop
					// id, the name, the price, the bean and the quantity, and this screen
					// finishes.
					if (App.getCurrentBean() != null) {
						Intent intents = new Intent(mActivity, WriteUserMsgActivity.class);
						intents.putExtra("flag", ShopCommodityActivity.class.getName());
						intents.putExtra("shopid", detailBean.getSpecList().get(spinner.getSelectedItemPosition()).getShop_id());
						intents.putExtra("pname", detailBean.getPname());
						intents.putExtra("price", detailBean.getPrice());
						intents.putExtra("bean", detailBean);
						intents.putExtra("num", naum);
						startActivity(intents);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					} else {
						Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
						Intent intent = new Intent(mActivity, LoginNewActivity.class);
						intent.putExtra("flag", ShopCommodityActivity.class.getName());
						intent.putExtra("shopid", detailBean.getSpecList().get(0).getShop_id());
						intent.putExtra("pname", detailBean.getPname());
						intent.putExtra("price", detailBean.getPrice());
						intent.putExtra("num", naum);
						intent.putExtra("login_success_activity", WriteUserMsgActivity.class.getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();

					}
				  }
                 }

			}

			break;

		case R.id.share_ll:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				Log.w("Share", "分享");
				// Sharing happens only when the app has a style bean. The item's fields are copied
				// into App's shared state, which showShare then reads.
				if (App.getStyleBean() != null) {
					App.setTid("3");
					App.seteventid(currentNavigaiton.getId_N());
					App.setT_id(detailBean.getId_N());
					App.setTitle(detailBean.getPname());
					// Tags are stripped from the HTML description so that plain text goes into the
					// shared content.
					mContent = ReduceHtml2Text.removeHtmlTag(detailBean.getContent());
					App.setContent(mContent);
					App.setPicture(detailBean.getImgurl());
					showShare();
				}
			}

			break;
		case R.id.collect_ll:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				// The favorite key is "3|" followed by the item id, and it is sent with the item
				// name. The reply comes back as request 10.
				url = "3|" + currentBean.getId_N();
				Log.e("url", url);
				if (App.getCurrentBean() != null) {
					showProgress();
					HttpInterface.addFav(this, mHandler, 0, 10, currentBean.getPname(), url);
				} else {
					makeToast(getString(R.string.store_need_login_label));
					Intent intent = new Intent(mActivity, LoginNewActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("data", navigationDatas);
					b.putSerializable("sbean", currentBean);
					b.putSerializable("currentNavigaiton", currentNavigaiton);
					b.putSerializable("newsList", null);
					intent.putExtras(b);
					intent.putExtra("titleName", titleName);
					intent.putExtra("num", num);
					intent.putExtra("login_success_activity", ShopCommodityActivity.class.getName());
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					finish();

				}
			}
			break;
		case R.id.comment_ll:

			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				// Empty or whitespace-only input stops here with a toast, and nothing is posted.
				String content = contentEdit.getText().toString().trim();
				if (content == null || content.length() <= 0) {
					makeToast("请输入要评论的内容!");
					return;
				}
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden before posting.
				imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				infoid_N = currentBean.getId_N();
				if (currentBean != null) {
					bid_N = currentBean.getBid_N();

				} else
					App.getNewsDetailBean().getId_N();

				// The display name falls back to "游客" when nobody is logged in or when the stored
				// real name is the literal string "null".
				if (App.getCurrentBean() != null) {
					userName = App.getCurrentBean().getTruename();

					if (userName != null && userName.length() > 0 && userName.equals("null"))
						userName = "游客";
				} else {
					userName = "游客";
				}
				showProgress();
				// Posts the comment as request 15. On success, case 15 reloads the comment list.
				HttpInterface.postComment(mActivity, mHandler, 0, 15, infoid_N, App.getUid(),
						userName, content, score1, score2, score3, score4, tid_N, bid_N, "", "");
			}
			break;

		case R.id.left_btn:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				finish();
			}
			break;
		case R.id.shopcar_btn:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				// Same stock and quantity checks as buy_now, with the stock taken from the
				// selected spec.
				stock = detailBean.getSpecList().get(spinner.getSelectedItemPosition()).getStock();
				if(numTxt.getText().toString().trim().equals("0") || numTxt.getText().toString().trim().equals("")){
					numTxt.setText("1");
					return;
				}
				if (Integer.parseInt(numTxt.getText().toString()) > Integer.parseInt(stock)) {
					makeToast("商品库存不足无法加入购物车");
					return;
				} else {
					// A new cart key is generated for each add. The toast and the jump to
					// ShoppingCarActivity happen right after sending, without waiting for reply
					// 17.
					cartkey = MyUtil.generateCarKey();
					if (App.getCurrentBean() != null) {
						if (cartkey != null && cartkey.length() > 0) {
							makeToast("已加入购物车");
							showProgress();
							HttpInterface.add2ShopCar(mActivity, mHandler, 0, 17, cartkey,
									detailBean.getSpecList().get(spinner.getSelectedItemPosition()).getShop_id(), detailBean.getPname(),
									detailBean.getPrice(),numTxt.getText().toString());

							Intent intent = new Intent(mActivity, ShoppingCarActivity.class);
							intent.putExtra("cartkey", cartkey);
							mActivity.startActivity(intent);
							mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						}
					} else {
						makeToast("请先登陆");
						// The bundle carries "bean", "data", "currentNavigaiton", "titleName" and
						// "num", which are what initUI and onCreate read. With them, login can
						// reopen this screen through login_success_activity. This screen stays
						// open on this path.
						Intent intent = new Intent(mActivity, LoginNewActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("bean", currentBean);
						b.putSerializable("data", navigationDatas);
						b.putSerializable("currentNavigaiton", currentNavigaiton);
						intent.putExtras(b);
						intent.putExtra("titleName", titleName);
						intent.putExtra("num", numTxt.getText().toString());
						intent.putExtra("flag", CommodityDetailActivity.class.getName());
						intent.putExtra("login_success_activity", ShopCommodityActivity.class.getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
				}
			}
			break;
			
		case R.id.distribution_ll: // 分销
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			} else {
				if (App.getCurrentBean() != null) {
					// Requests distribution info as request 77. Case 77 opens the WeChat share
					// popup on success.
					HttpInterface.getWeixi(mActivity, mHandler, 1, 77, "PRO_FX", detailBean.getId_N(), App.getCurrentBean().getUid());
				} else {
					Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
					String naum = numTxt.getText().toString().trim();
					Intent intent = new Intent(mActivity, LoginNewActivity.class);
					intent.putExtra("flag", ShopCommodityActivity.class.getName());
					intent.putExtra("shopid", detailBean.getSpecList().get(0).getShop_id());
					intent.putExtra("pname", detailBean.getPname());
					intent.putExtra("price", detailBean.getPrice());
					intent.putExtra("num", naum);
					intent.putExtra("login_success_activity", ShopCommodityActivity.class.getName());
					startActivity(intent);
					finish();
				}
			}
		}

	}

	/**
	 * Handles HTTP replies. The reply body is in the "msg" string of the message data, and
	 * msg.what is the request code given to HttpInterface.
	 */
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// Only a non-null empty string or "[]" short-circuits here. Every other value, including
		// null, reaches the switch.
		if (content != null && (content.equals("") || content.equals("[]"))) {
			closeProgress();
		} else {
				switch (msg.what) {
				case 16:// 获取商品详情
					// PropertyAdapter.mData is accessed through the class, not through padapter.
					// It is cleared before refilling so that repeated replies do not stack up.
					PropertyAdapter.mData.clear();
					closeProgress();
					try {
						JSONObject json = new JSONObject(content);
						// Top-level fields are parsed into the bean. The "spec" and "propertys"
						// arrays are parsed separately below and attached to it.
						detailBean = (CommodityDetailBean) new JsonObjectParse(json.toString(), CommodityDetailBean.class).getObj();
						if (json.has("spec")) {
							JSONArray array = json.getJSONArray("spec");
							ArrayList<SpecBean> list = new ArrayList<SpecBean>();
							for (int i = 0; i < array.length(); i++) {
								JSONObject itemObj = array.getJSONObject(i);
								SpecBean spec = (SpecBean) new JsonObjectParse(itemObj.toString(), SpecBean.class).getObj();
								list.add(spec);
							}
							detailBean.setSpecList(list);
						}
						
						if (json.has("propertys")) {
							pBeans = new ArrayList<PropertysBean>();
							JSONArray jsonArray = json.getJSONArray("propertys");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								PropertysBean pbean = (PropertysBean) new JsonObjectParse(jsonObject.toString(), PropertysBean.class).getObj();
								pBeans.add(pbean);
							}
							detailBean.setpBean(pBeans);
						}
						
						 if (pBeans != null)
							 PropertyAdapter.mData.addAll(pBeans);
							
						 padapter.notifyDataSetChanged();

						if (detailBean.getImgurl() != null && detailBean.getImgurl().length() > 0) {
							ImageLoader.setUSBackground(detailBean.getImgurl(), picImg);
						}
						// Adds one spinner entry per spec, using an empty string when shop_name is
						// missing. This keeps spinner position i pointing at spec i, which the
						// click handlers index by.
						if (detailBean.getSpecList().size() > 0) {
							adapter = new ArrayAdapter<String>(mActivity, R.layout.simple_spinner_item);
							for (int y = 0; y < detailBean.getSpecList().size(); y++) {
								String[] st = { "" };
								if (detailBean.getSpecList().get(y).getShop_name() != null && detailBean.getSpecList().get(y).getShop_name().length() > 0) {
									st = new String[] { detailBean.getSpecList().get(y).getShop_name() };
								}
								Log.e(y + "", detailBean.getSpecList().get(y).getShop_name() + "");

								if (st != null) {
									for (int ca = 0; ca < st.length; ca++) {
										adapter.add(st[ca]);
										Log.e(ca + "", st[ca]);
									}
								}
							}
							adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner.setAdapter(adapter);
						}
						priceTxt.setText("￥" + detailBean.getPrice());
						if(detailBean.getContent()!=null&&detailBean.getContent().length()>0){
							startHtmlImg();
						}
						// The distribution button is shown only when the item has a non-empty
						// distribution URL. This requires getFxurl to return a non-null value.
						if (!detailBean.getFxurl().equals("")) {
							distributionLL.setVisibility(View.VISIBLE);
						}
						// Shows the first selected spec's stock, then requests every comment in a
						// single page (code 24) using a very large page size.
						totalNumTxt.setText("库存：" + detailBean.getSpecList().get(spinner.getSelectedItemPosition()).getStock());
						// 评论
						HttpInterface.getComments(mActivity, mHandler, 1, 24, "", detailBean.getBid_N(), currentBean.getId_N(), currentPage, 1000000000, commentId);
					
					} catch (JSONException e) {

						e.printStackTrace();
						makeToast("数据解析出现异常 !");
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
						// Success means State "0" and Message "OK". The comments are then
						// reloaded, and isDianPin makes case 24 confirm the post.
						if (state.equals("0") && message.equals("OK")) {
							isDianPin = true;
							HttpInterface.getComments(mActivity, mHandler, 1, 24, "", bid_N, currentBean.getId_N(), currentPage, 1000000000, commentId);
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
							makeToast("收藏成功!");

						} else if (state.equals("107")) {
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
				case 17:
					try {
						JSONObject obj = new JSONObject(content);
						// getInt and getString throw when a key is missing. That exception is
						// caught below and only logged, so the progress indicator stays up.
						int state = obj.getInt("State");
						String message = obj.getString("Message");
						if ((state == 0) && message.equals("OK")) {
							makeToast("已加入购物车");
							closeProgress();
						} else {
							makeToast("出现异常: " + content);
							makeToast("添加失败");
						}

					} catch (JSONException e) {
						e.printStackTrace();
						Log.v("chen", e.getMessage());
					}
					break;

				case 24:
					closeProgress();
					try {
						// The list and its views are rebuilt only for a non-empty array. An empty
						// array never gets here, because the "[]" check at the top catches it.
						JSONArray array = new JSONArray(content);
						if (array.length() > 0) {
							commentList.clear();
							commentLay.removeAllViews();
							for (int i = 0; i < array.length(); i++) {
								JSONObject obj = array.getJSONObject(i);
								CommentBean bean = (CommentBean) new JsonObjectParse(obj.toString(), CommentBean.class).getObj();
								commentList.add(bean);
							}
							commentLabel.setVisibility(View.VISIBLE);
							commentLabel.setText("评论");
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
				case 42:
					closeProgress();
					try {
						JSONArray array = new JSONArray(content);
						if (array.length() > 0) {
							picImg.setVisibility(View.GONE);
							myView.setVisibility(View.VISIBLE);
							
							
							// The item's own image becomes carousel page 0 with id "0", ahead of
							// the fetched images. For example, one item image plus 2 fetched
							// images gives ids 0, 1 and 2, so three pages.
							if(imgurl!=null&&imgurl.length()>0){
								ImgBean hot=new ImgBean();
								hot.setId("0");
								hot.setId_N("1110");
								hot.setImgurl(imgurl);
								hot.setTitle(titleName);
								hDatas.add(hot);
							}
							for (int i = 0; i < array.length(); i++) {
								JSONObject objt = array.getJSONObject(i);
								ImgBean indexhot = (ImgBean) new JsonObjectParse(objt.toString(), ImgBean.class).getObj();
								// Fetched images get ids starting at 1, following the item image.
								indexhot.setId((i+1)+"");
								hDatas.add(indexhot);
							}
							initViewPager(hDatas);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;

				// Reply 37 forwards to share with type 3 and the item's bid and id.
				case 37:
					share(3, currentBean.getBid_N(), currentBean.getId_N());
					break;
				case 77:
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
						// State "203" and every other failure show the same "cannot distribute"
						// toast.
						if (state.equals("0") && message.equals("OK")) {
							initPopuWindow(ll_detail);
						} else if (state.equals("203")) {
							makeToast("该商品暂时不能分销~");
						} else {
							makeToast("该商品暂时不能分销~");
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

	/**
	 * Pages come straight from ad_PageViews. Each view is its own page key, which is why
	 * isViewFromObject compares by identity.
	 */
	class AdPageAdapter extends PagerAdapter {

		public AdPageAdapter() {

		}

		public void setPosition(int position) {

		}

		/**
		 * Returns zero if the list is null, so the pager can be attached before any images exist.
		 */
		public int getCount() {
			return ((ad_PageViews != null) ? ad_PageViews.size() : 0);
		}

		public boolean isViewFromObject(View view, Object object) {
			return (view == object);
		}

		public int getItemPosition(Object object) {

			return super.getItemPosition(object);
		}

		/**
		 * Removes the exact view that instantiateItem added for this position.
		 */
		public void destroyItem(View container, int position, Object object) {
			ViewPager pViewPager = ((ViewPager) container);
			pViewPager.removeView(ad_PageViews.get(position));
		}

		public Object instantiateItem(View container, int position) {
			ViewPager pViewPager = ((ViewPager) container);
			pViewPager.addView(ad_PageViews.get(position));
			return ad_PageViews.get(position);
		}

		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		/**
		 * Returning null means no pager state is saved or restored across configuration changes.
		 */
		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View container) {

		}

		public void finishUpdate(View container) {

		}

	}

	/**
	 * Keeps the single caption and the indicator dots in step with the current carousel page.
	 */
	public class GuidePageChangeListener implements OnPageChangeListener {

		TextView[] pointTxts;
		ImageView[] pointImages;
		CharSequence firstTitle;

		public GuidePageChangeListener(TextView[] pointTxts, ImageView[] pointImages, CharSequence charSequence) {
			super();
			this.pointTxts = pointTxts;
			this.pointImages = pointImages;
			this.firstTitle = charSequence;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Only pointTxts[0] is on screen, so another page's caption is copied into it. Page 0
			// gets back the caption saved at setup, because its own text has been overwritten.
			pageNum = arg0;
			if (arg0 == 0) {
				pointTxts[0].setText(firstTitle);
			} else {
				pointTxts[0].setText(pointTxts[arg0].getText());

			}

			// Turns on the selected page's dot and turns off every other dot.
			for (int i = 0; i < pointImages.length; i++) {

				pointImages[arg0].setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_on));

				if (arg0 != i) {

					pointImages[i].setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_off));

				}

			}
		}
	}

	/**
	 * Builds one ImageView page per image, a dot per page, and a caption per page. It then starts
	 * the auto-advance thread. It reads hDatas directly for captions, so it expects to be passed
	 * hDatas.
	 */
	private void initViewPager(final ArrayList<ImgBean> hotindex) {

		ArrayList<ImgBean> hotNewsListDatas = hotindex;
		for (int i = 0; i < hotNewsListDatas.size(); i++) {
			ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ScaleType.FIT_XY);
			final ImgBean hotBean = hotindex.get(i);
			if (hotBean.getImgurl() != null && hotBean.getImgurl().length() > 0) {

				AsyncImageLoader.ShowView(hotBean.getImgurl(), appPage);
			}
			ad_PageViews.add(appPage);

		}

		// The first dot starts "on" to match page 0, which the pager shows first.
		pointImages = new ImageView[ad_PageViews.size()];
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointView = new ImageView(mActivity);
			pointView.setLayoutParams(new ActionBar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			pointView.setPadding(1, 10, 10, 0);
			pointImages[i] = pointView;

			if (i == 0) {
				pointImages[i].setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_on));
			} else {
				pointImages[i].setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_off));
			}
			group.addView(pointImages[i]);
		}
		// Caption TextViews are created for every page, but only the first is added to group1. The
		// page listener swaps text into it.
		pointTxts = new TextView[ad_PageViews.size()];
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointTxt = new TextView(mActivity);
			pointTxt.setLayoutParams(new ActionBar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			pointView.setPadding(1, 10, 10, 0);
			pointTxt.setTextSize(16);
			pointTxt.setTextColor(Color.WHITE);
			pointTxts[i] = pointTxt;
			String scrollTextContent = "";
			if (i == 0) {
				// Titles longer than 14 characters are cut to their first 13. For example, a
				// 20-character title shows 13 characters, while a 14-character title is shown
				// whole.
				if (hDatas.get(0).getTitle().length() > 14) {
					scrollTextContent = hDatas.get(0).getTitle().substring(0, 13);
					pointTxts[0].setText(scrollTextContent);
				} else {
					pointTxts[0].setText(hDatas.get(0).getTitle());
				}

			} else {
				if (hDatas.get(i).getTitle().length() > 14) {
					scrollTextContent = hDatas.get(i).getTitle().substring(0, 13);
					pointTxts[i].setText(scrollTextContent);
				} else {
					pointTxts[i].setText(hDatas.get(i).getTitle());
				}
			}
		}
		group1.addView(pointTxts[0]);

		adPageAdapter.notifyDataSetChanged();
		// The first caption's text is captured now, before any page change can overwrite it.
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(pointTxts, pointImages, pointTxts[0].getText()));
		// Returning false lets the pager still receive and handle the swipe itself.
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					isContinue = false;
					// falls through
				case MotionEvent.ACTION_UP:
					isContinue = true;
					break;
				default:
					isContinue = true;
					break;
				}
				return false;
			}
		});
		// Runs until onDestroy sets pagerStopped. Each pass posts the current index to viewHandler
		// and then sleeps 5 s in whatOption, while a paused pass sleeps 100 ms.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (!pagerStopped) {
					if (isContinue) {
						viewHandler.sendEmptyMessage(what.get());
						whatOption();
					} else {
						SystemClock.sleep(100);
					}
				}
			}

		}).start();
	}

	/**
	 * Advances the carousel index and wraps it, then blocks the calling background thread for 5 s.
	 * With 3 pages the index runs 0, 1, 2, and when it reaches 3, adding -3 brings it back to 0.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() > pointImages.length - 1) {
			what.getAndAdd(-ad_PageViews.size());
		}
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Created with the activity on the main thread, so setCurrentItem runs there. The message's
	 * what field carries the page index, not a request code.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}

	};

	/**
	 * Stops the carousel loop and drops pending page messages, so no page change lands after
	 * destruction. A thread that is mid-sleep exits when it wakes.
	 */
	@Override
	protected void onDestroy() {
		pagerStopped = true;
		viewHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Appends one inflated row per comment to commentLay, showing user name, date and note.
	 * Callers clear commentLay first, as case 24 does.
	 */
	public void generateDynamicCommentLayout(ArrayList<CommentBean> list) {
		for (int i = 0; i < list.size(); i++) {
			View itemView = LayoutInflater.from(this).inflate(R.layout.comment_listview_item, null);
			TextView titleTxt = (TextView) itemView.findViewById(R.id.name);
			TextView timeTxt = (TextView) itemView.findViewById(R.id.time);
			TextView contentTxt = (TextView) itemView.findViewById(R.id.content);
			CommentBean bean = list.get(i);
			titleTxt.setText(bean.getUsername());
			timeTxt.setText(bean.getCreatedate_D());
			contentTxt.setText(bean.getNote());
			list.size();
			commentLay.addView(itemView);
		}
		commentLay.invalidate();

	}

	/**
	 * Builds the popup and its click handlers only once, then reuses them. Each call dims the
	 * window and shows the popup centered on the decor view, ignoring the view passed in.
	 */
	public void initPopuWindow(View v) {
		if (popupWindow == null) {

			popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_add, null);

			initViewPop();
			popupWindow = new PopupWindow(popView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		}

		// A transparent background drawable is set on the popup before it is shown.
		ColorDrawable cd = new ColorDrawable(0);

		popupWindow.setBackgroundDrawable(cd);

		// Dims the whole activity window to 40% while the popup is open. The dismiss listener
		// below puts it back to full opacity.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);

		popupWindow.setOutsideTouchable(false);

		popupWindow.setFocusable(true);

		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

		popupWindow.update();
		
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
				lp.alpha = 1f;
				mActivity.getWindow().setAttributes(lp);

			}
		});

	}

	/**
	 * Wires the two popup choices: WeChat friends and WeChat Moments. Both dismiss the popup and
	 * share the distribution URL as a web page.
	 */
	private void initViewPop() {

		LinearLayout friends = (LinearLayout) popView.findViewById(R.id.pop_friends);
		LinearLayout circle = (LinearLayout) popView.findViewById(R.id.pop_circle);

		friends.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
				Toast.makeText(mActivity, "分享正在后台进行~", Toast.LENGTH_LONG).show();


				// Initializes ShareSDK before looking up the platform, on every tap. Results come
				// back to this activity's PlatformActionListener methods.
				ShareSDK.initSDK(ShopCommodityActivity.this);
				Platform.ShareParams sp = new Platform.ShareParams();
				sp.setShareType(Platform.SHARE_WEBPAGE);
				sp.setTitle("我的分销");
				sp.setText(detailBean.getFxurl());
				sp.setImageUrl(detailBean.getImgurl());
				sp.setUrl(detailBean.getFxurl());
				Platform weixin = ShareSDK.getPlatform(ShopCommodityActivity.this, Wechat.NAME);
				weixin.setPlatformActionListener(ShopCommodityActivity.this);
				weixin.share(sp);
			}
		});

		circle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
				
				Toast.makeText(mActivity, "分享正在后台进行~", Toast.LENGTH_LONG).show();

				ShareSDK.initSDK(ShopCommodityActivity.this);
				Platform.ShareParams sp = new Platform.ShareParams();
				sp.setShareType(Platform.SHARE_WEBPAGE);
				sp.setTitle("我的分销");
				sp.setText(detailBean.getFxurl());
				sp.setImageUrl(detailBean.getImgurl());
				sp.setUrl(detailBean.getFxurl());
				// Same share as the friends option, but sent to Moments.
				Platform weixin = ShareSDK.getPlatform(ShopCommodityActivity.this, WechatMoments.NAME);
				weixin.setPlatformActionListener(ShopCommodityActivity.this);
				weixin.share(sp);

			}
		});

	}

	/**
	 * Parses the HTML description off the UI thread, because imageGetter downloads images
	 * synchronously. It then posts message 35 so the text view is updated on the main thread.
	 */
	private void startHtmlImg() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				sp = (Spannable) Html.fromHtml(detailBean.getContent(), imageGetter, null);
				Message msg = new Message();
				msg.what = 35;
				handler.sendMessage(msg);

			}
		}).start();
	}

	private void showHtmlProgress() {
	};

	/**
	 * Called by Html.fromHtml for each img tag, on the background thread. A download failure
	 * returns null for that image. Otherwise the bitmap is sized from the width and height
	 * returned by ImageLoader.setHtmlBackground.
	 */
	final Html.ImageGetter imageGetter = new Html.ImageGetter() {

		@Override
		public Drawable getDrawable(String source) {
			Drawable drawable = null;

			try {
				Bitmap	bitmap = AsyncImageLoader.loadImageFromUrl(source);
				drawable = new BitmapDrawable(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			Map<String, Object> map = ImageLoader.setHtmlBackground(drawable, mActivity);
			int width = (Integer) map.get("width");
			int heigth = (int) ((double) map.get("height"));
			
			// Shrinks the bounds by 20 px in each dimension. For example, 700 by 400 becomes 680
			// by 380.
			drawable.setBounds(0, 0, width - 20, heigth - 20);

			return drawable;
		}
	};

	/**
	 * Written by the parsing thread and read in handler case 35 after the message posted at the
	 * end of the parse.
	 */
	private Spannable sp;

	/**
	 * Main-thread handler that receives only message 35 and shows the parsed description.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 35:
				contentTv.setText(sp);
				break;
			}

		}
	};

	String imgurl;
	String titleName;
	/**
	 * MSG_ACTION_CCALLBACK is the what value for completion and error messages. MSG_CANCEL_NOTIFY
	 * is the arg1 value for cancellation.
	 */
	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;

	/**
	 * Callback for share results handed over through UIHandler. It switches on arg1, not what: 1
	 * logs success, 2 toasts failure, 3 toasts cancellation. Returning false marks the message as
	 * not consumed.
	 */
	public boolean handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1: {// 成功
			System.out.println("分享回调成功------------");
		}
			break;
		case 2: {// 失败
			Toast.makeText(this, "分享失败", 10000).show();
		}
			break;
		case 3: {// 取消
			Toast.makeText(this, "分享取消", 10000).show();
		}
			break;
		}
		return false;
	}

	/**
	 * Forwards a ShareSDK cancel to handleMessage through UIHandler. arg1 of 3 selects the cancel
	 * toast.
	 */
	@Override
	public void onCancel(Platform arg0, int arg1) {
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = MSG_CANCEL_NOTIFY;
		msg.arg2 = arg1;
		msg.obj = arg0;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Forwards a successful share with arg1 1, which handleMessage only logs.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;
		msg.arg2 = arg1;
		msg.obj = arg0;
		UIHandler.sendMessage(msg, this);

	}

	/**
	 * Prints the error, then forwards it with arg1 2 so handleMessage shows the failure toast on
	 * the UI thread.
	 */
	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		arg2.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = arg1;
		msg.obj = arg2;
		UIHandler.sendMessage(msg, this);
	}
}
