/*
 * Shows one product's detail page for the distribution shop: it requests the product detail (reply
 * code 16) and its extra photos (42), then fills the price, spec spinner, property grid, HTML
 * description, an auto-scrolling photo pager and a comment list from replies that arrive in
 * myHandleMessage. Clicks in onClick either start further requests whose replies return through
 * the same switch (cart 17, comment 15, favourite 10, comments 24, distribution link 77) or open
 * cart, order-entry and login screens with the extras they need. detailBean, set by the code 16
 * reply, is read by the cart, buy, distribution and share actions, and the spinner's position is
 * used as an index into its spec list. Two background threads run: one parses the HTML description
 * while loading its images, and one advances the photo pager every five seconds until the activity
 * finishes.
 */
package com.yd.ydjidongjiaoyu.activity;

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
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.yd.ydjidongjiaoyu.beans.FenXiaoBeans1;
import com.yd.ydjidongjiaoyu.beans.ImgBean;
import com.yd.ydjidongjiaoyu.beans.PropertysBean;
import com.yd.ydjidongjiaoyu.beans.SpecBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PlatformActionListener so ShareSDK reports share results here, and Handler.Callback
 * so those results, re-sent through UIHandler, are handled in handleMessage by their arg1 code.
 */
public class FenxiaoShopActivity extends BaseActivity implements View.OnClickListener,PlatformActionListener,Handler.Callback{
	
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;
	private static final int MSG_TOAST = 1;
	/**微信 */
	private View popView;
	private PopupWindow popupWindow;
	FenxiaoShopActivity mActivity;
	private MyViewPager viewPager;
	EditText contentEdit;
	private LinearLayout comment_ll, share_ll, mDetail, collect_ll;
	public String eventid = "";
	/**
	 * Page number sent with the detail and comment requests; nothing in this class changes it from
	 * 1.
	 */
	public int currentPage = 1;
	String classId = "";
	String sortId = "";
	public String px = "";
	/**
	 * Product id from the intent's "id" extra, sent with the detail and photo requests.
	 */
	public String id = "";
	@Override
	protected int getTitleLayout() {
		return 0;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_fenxiao_shop;
	}
	private LinearLayout detailLL;
	private ViewGroup group1;
	private LinearLayout group;
	private ImageView pointView;
	private ImageView[] pointImages; // 底部导航栏
	private TextView[] pointTxts;
	private TextView pointTxt;
	private TextView introduceTv;
	private View introduceView;
	private View ll_detail;
	private TextView Pay;
	private TextView Buy;
	CustomerNavigationBean  currentNavigaiton;
	private AdPageAdapter adPageAdapter;
	LinearLayout shareLay;
	LinearLayout favLay;
	
	ImageView addBtn;
	ImageView subBtn;
	LinearLayout shopcarBtn;
	LinearLayout commentLay;
	private RelativeLayout rl_commod_pb,myView;
	 private ScrollView scrollView;
	 CommodityDetailBean detailBean;
	 /**
	  * Replaced in onCreate by the intent's "data" extra and handed on in the login and
	  * comment-list intents.
	  */
	 ArrayList<CustomerNavigationBean> navigationDatas= new ArrayList<CustomerNavigationBean>();
	 /**
	  * Pager images: the intent's own image comes first, then the server photos from the code 42
	  * reply; their titles become the pager captions.
	  */
	 ArrayList<ImgBean> hDatas= new ArrayList<ImgBean>();
	 /**
	  * Written by the pager's touch listener on the UI thread and read by the auto-scroll thread;
	  * false while a finger is down or moving, which pauses auto-scrolling.
	  */
	 private boolean isContinue = true;
	 FenXiaoBeans1 currentBean;
	 TextView title;
	 TextView descTxt;
	/**
	 * Purchase quantity from the intent's "num" extra, defaulted to "1" in initUI when missing or
	 * empty.
	 */
	String num="";
			EditText numTxt;
			TextView totalNumTxt;
			TextView specTxt;
			/** 数据源 */
			private ArrayList<PropertysBean> pBeans;
			/** 商品属性GridView*/
			private GridView mProperty;
			/** 页面的图片列表 */
			ArrayList<View> ad_PageViews = new ArrayList<View>();
			Button commentLabel;
			ImageView commentBtn;
			ImageView picImg;
			TextView priceTxt;
			String[] stringArray;
			Spinner spinner;
			TextView pinglunTxt;
			LinearLayout buynowBtn;
			String imgurl;
			String titleName;
			ImageView favBtn;
			ImageView shareBtn;
			/**
			 * Index of the last page selected in the photo pager.
			 */
			int pageNum=0;
			private LinearLayout distributionLL;
			private Spannable sp;
			private String stock;
			/**
			 * Index of the next page the auto-scroll thread shows; it is advanced and wrapped by
			 * whatOption.
			 */
			private AtomicInteger what = new AtomicInteger(0);
			private String price=null;
	
			ArrayAdapter<String> adapter;
	 
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				// Kept as the Context for requests, toasts and intents built inside anonymous
				// listeners.
				mActivity = this;
				mProperty = (GridView) findViewById(R.id.property);
				padapter = new PropertyAdapter(this);
				mProperty.setAdapter(padapter);
				
				// numTxt and viewPager are assigned in initUI, so that setup must already have run
				// when these lines execute.
				numTxt.setText(num);
				
				id =getIntent().getStringExtra("id");
				price =getIntent().getStringExtra("price");
				
				// The cast assumes the "data" extra holds an ArrayList of navigation beans.
				navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
				currentNavigaiton  =(CustomerNavigationBean)getIntent().getSerializableExtra("currentNavigaiton");
				// With no navigation passed in, the first entry becomes current and is marked
				// clicked.
				if(currentNavigaiton ==null){
					currentNavigaiton = navigationDatas.get(0);
					navigationDatas.get(0).setClicked(true);
				}
				
				
				// An empty uid is sent when no user is logged in.
				String uid = YidongApplication.App.getCurrentBean() != null ? YidongApplication.App.getCurrentBean().getUid() : "";
				adPageAdapter = new  AdPageAdapter();
				viewPager.setAdapter(adPageAdapter);
				// The progress shown here is closed by the code 16 and code 42 replies, and also
				// by the early return for empty replies.
				showProgress();
				// Detail request; its reply is parsed in case 16, which fills detailBean.
				HttpInterface.getCommdityList(mActivity, mHandler, 1, 16, uid, "noeventid", currentPage, 
						 10,  sortId,classId,"",YidongApplication.App.getRegion(),px,id);
				// Photo request for the "shop" type; its reply is parsed in case 42 into the
				// pager.
				HttpInterface.getPhoto(mActivity, mHandler, 1, 42, "shop",id);
			}
			
			 

	@Override
	protected int getTitleType() {
		return 1;
	}

	
	   /**
	    * Called by Html.fromHtml for every img tag while startHtmlImg's worker thread parses the
	    * description, so the synchronous bitmap download below runs off the UI thread.
	    */
	   final Html.ImageGetter imageGetter = new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String source) {
				
				// If the download throws, null is returned and that image is left out of the text.
				Drawable drawable = null;
				try {
					Bitmap tmp = YidongApplication.AsyncImageLoader.loadImageFromUrl(source);	
								drawable  = new BitmapDrawable(tmp);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				} 
				// The helper returns a map whose "width" is an Integer and "height" a Double; the
				// casts depend on those types.
				Map<String,Object> result = YidongApplication.ImageLoader.setHtmlBackground(drawable,mActivity );
				int width = (Integer) result.get("width") ;
				double mHigth =  (Double) result.get("height");
				int heigth = (int) mHigth;
				// Bounds are shrunk by 20 pixels each way, e.g. a 700 by 500 result gives bounds
				// 0,0,680,480.
				drawable.setBounds(0, 0, width-20, heigth-20);
				return drawable;
			}
		};
		
		/**
		 * Receives code 35 from startHtmlImg's worker once the description is parsed, and shows it
		 * on the UI thread.
		 */
		Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 35:
					closeHtmlProgress();
				
					// sp was written by the worker thread before it sent code 35, so it is
					// complete here.
					descTxt.setText(sp);
					break;
				}
			}
		};
	@Override
	protected void initUI() {
		rl_commod_pb =	(RelativeLayout) findViewById(R.id.rl_commod_pb);
		// Product passed in the "bean" extra; its name is the title and its image becomes the
		// first pager page in case 42.
		currentBean =(FenXiaoBeans1) getIntent().getSerializableExtra("bean");
		imgurl = currentBean.getImgurl();
		
		titleName = getIntent().getStringExtra("titleName");
		// Quantity arriving back from the login screen; missing or empty falls back to one item.
		num=  getIntent().getExtras().getString("num");
		if(num==null||num.length()==0){
			num="1";
		}
		title = (TextView) findViewById(R.id.title_one);
		title.setText(currentBean.getPname());
		TextView  mtitle = (TextView) findViewById(R.id.head_title);
		mtitle.setText("商品详情");
		ImageView  view  = (ImageView) findViewById(R.id.right_btn);
		ImageView backBtn  = (ImageView) findViewById(R.id.left_btn);
		buynowBtn  = (LinearLayout) findViewById(R.id.buy_now);
		
		pinglunTxt  = (TextView) findViewById(R.id.tv_news_comment);
		picImg  = (ImageView) findViewById(R.id.img);
		myView=	(RelativeLayout) findViewById(R.id.myView);
		group1 = (ViewGroup) this.findViewById(R.id.vg);
		  View line = findViewById(R.id.line);
		// Sets the divider's background alpha to 80 of 255.
		line.getBackground().setAlpha(80);
		
		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);
		group = (LinearLayout) findViewById(R.id.viewGroup);
		
		priceTxt = (TextView) findViewById(R.id.price);
		specTxt = (TextView) findViewById(R.id.spec);
		spinner = (Spinner) findViewById(R.id.spinner1);
		// Each time the spec changes, the remaining-stock text is updated for that spec.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				int pos = parent.getSelectedItemPosition();
				
				// Before the code 16 reply arrives there is no spec list, so selection events are
				// ignored.
				if(detailBean!=null){
					
					// The spinner position is used as an index into the spec list; case 16 keeps
					// the two aligned by adding one spinner entry per spec.
					totalNumTxt.setText("剩余"+detailBean.getSpecList().get(spinner.getSelectedItemPosition()).getStock()+"件");
					
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		introduceTv = (TextView) findViewById(R.id.introduce_tv);
		// The application's theme colour string is parsed with Color.parseColor and applied to the
		// introduction tab's text and underline.
		introduceTv.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
		introduceView =  findViewById(R.id.introduce_view);
		introduceView.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
		 Pay = (TextView) findViewById(R.id.yuyue);
		 Buy = (TextView) findViewById(R.id.buy_tv);
		detailLL = (LinearLayout) findViewById(R.id.three);
		mDetail = (LinearLayout) findViewById(R.id.detail);
		// For one access_id value the three-button bar is hidden and the detail bar shown, with
		// its two buttons relabelled.
		if(getResources().getString(R.string.access_id).equals("66720438")){
			detailLL.setVisibility(View.GONE);
			mDetail.setVisibility(View.VISIBLE);
			Pay.setText("找人代付");
			Buy.setText("直接购买");
			
			}

		numTxt = (EditText) findViewById(R.id.num);
		totalNumTxt = (TextView) findViewById(R.id.total_num);
		descTxt = (TextView) findViewById(R.id.content);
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
		distributionLL=(LinearLayout) findViewById(R.id.distribution_ll);
		distributionLL.setOnClickListener(this);
		// The comment box starts non-focusable so the page opens without focusing it; the touch
		// listener below enables focus on the first touch.
		contentEdit.setFocusable(false);
		
		comment_ll = (LinearLayout) findViewById(R.id.comment_ll);
		share_ll = (LinearLayout) findViewById(R.id.share_ll);
		collect_ll = (LinearLayout) findViewById(R.id.collect_ll);
		comment_ll.setOnClickListener(this);
		// The collect button is shown only when the application's collection list is non-empty;
		// otherwise the comment-send button takes its place.
		if(YidongApplication.App.getCollection().size()>0){
			collect_ll.setVisibility(View.VISIBLE);
			collect_ll.setOnClickListener(this);
		}else{
			collect_ll.setVisibility(View.GONE);
			comment_ll.setVisibility(View.VISIBLE);
		}
		
		
		if(YidongApplication.App.getSharelists().size()>0){
			share_ll.setVisibility(View.VISIBLE);
		}else{
			share_ll.setVisibility(View.GONE);
		}
		share_ll.setOnClickListener(this);
		
		// Touching the comment box makes it focusable and swaps the collect button for the
		// comment-send button; returning false lets the box handle the touch as usual.
		contentEdit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				contentEdit.setFocusable(true);
				contentEdit.setFocusableInTouchMode(true);
				contentEdit.requestFocus();
				if(YidongApplication.App.getSharelists().size()>0){
					share_ll.setVisibility(View.VISIBLE);
				}
				collect_ll.setVisibility(View.GONE);
				comment_ll.setVisibility(View.VISIBLE);
				return false;
			}
		});
		// Touching the scroll area drops the comment box's focus and puts back the collect button
		// when the collection list is non-empty, else the comment button.
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				contentEdit.setFocusable(false);
				contentEdit.setFocusableInTouchMode(false);
				contentEdit.clearFocus();
				if(YidongApplication.App.getSharelists().size()>0){
					share_ll.setVisibility(View.VISIBLE);
				}
				if(YidongApplication.App.getCollection().size()>0){
					collect_ll.setVisibility(View.VISIBLE);
					comment_ll.setVisibility(View.GONE);
				}else{
					collect_ll.setVisibility(View.GONE);
					comment_ll.setVisibility(View.VISIBLE);
				}
				return false;
			}
		});
	
	}

	/**
	 * Clears the hint while the comment box has focus and restores it when focus leaves.
	 */
	private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				// 此处为得到焦点时的处理内容
				contentEdit.setHint("");

			} else {
				// 此处为失去焦点时的处理内容
				contentEdit.setHint("说点儿什么吧...");
			}
		}
	};

	
	@Override
	public void onClick(View v) {
		// Every action, including going back, first checks the network and stops with a toast when
		// it is down.
		switch (v.getId()) {
		case R.id.left_btn:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			this.finish();
			break;
		case R.id.shopcar_btn:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			// Stock of the spec chosen in the spinner; detailBean must already be set by the code
			// 16 reply.
			stock = detailBean.getSpecList().get(spinner.getSelectedItemPosition()).getStock();
			// A quantity of "0" is only reset to 1; the user must tap again to add to the cart.
			if (numTxt.getText().toString().equals("0")) {
				numTxt.setText("1");
			} else {
				
				// The quantity is compared numerically with the spec's stock, e.g. 5 against stock
				// "3" refuses, 3 against "3" proceeds.
				if (Integer.parseInt(numTxt.getText().toString()) > Integer
						.parseInt(stock)) {
					makeToast("商品库存不足无法加入购物车");
					
				} else {
					// The cart key is made locally and sent both with the add request and to the
					// cart screen.
					cartkey = MyUtil.generateCarKey();
					if (YidongApplication.App.getCurrentBean() != null) {
						if (cartkey != null && cartkey.length() > 0) {
							makeToast("已加入购物车");
							showProgress();
							// Request code 17; its reply is checked in case 17, while the cart
							// screen below is opened at once without waiting.
							HttpInterface.add2ShopCar(mActivity, mHandler, 0, 17,
									cartkey, detailBean.getSpecList().get(spinner.getSelectedItemPosition()).getShop_id(),
									detailBean.getPname(), detailBean.getPrice(),
									numTxt.getText().toString());
						
							Intent intent1 = new Intent(mActivity,ShoppingCarActivity.class);
							intent1.putExtra("cartkey", cartkey);
							mActivity.startActivity(intent1);
							mActivity.overridePendingTransition(
									R.anim.zoomin, R.anim.zoomout);
						}
					} else {
						makeToast("请先登陆");
						// Logged out: the login screen receives the product, navigation data,
						// title and quantity, with this class named as the screen to return to
						// after login.
						Intent intent = new Intent(mActivity, LoginNewActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("bean",currentBean);
                b.putSerializable("data",navigationDatas);
                b.putSerializable("currentNavigaiton", currentNavigaiton);
                intent.putExtras(b);
                intent.putExtra("titleName", titleName);
                intent.putExtra("num", numTxt.getText().toString());
						intent.putExtra("flag",
								  CommodityDetailActivity.class.getName());
						
                intent.putExtra(
						"login_success_activity",
						FenxiaoShopActivity.class
								.getName());
                startActivity(intent);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
			} 
			}
			break;
			
		case R.id.buy_now:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			 // naum is declared here and reused by the quantity buttons below.
			 stock = detailBean.getSpecList().get(spinner.getSelectedItemPosition()).getStock();
			  String naum =	numTxt.getText().toString().trim();
			  
				// An empty or zero quantity is reset to 1 and the purchase stops, so the user must
				// tap buy again.
				if(naum.equals("0")||naum.equals("")){
					numTxt.setText("1");
					return;
				}
				if (Integer.parseInt(naum) > Integer
						.parseInt(stock)) {
					makeToast("商品库存不足无法购买");
					return;
				}
				Intent intents ;
				// For two specific access_id values the login check is skipped and the order-entry
				// screen opens directly.
				if(!getResources().getString(R.string.access_id).equals(
						"38323081")&&!getResources().getString(R.string.access_id).equals(
								"53803536")){
					
						if (YidongApplication.App.getCurrentBean() != null) {
							// 有缓存直接跳转
							intents = new Intent(
									mActivity,
									WriteUserMsgActivity.class);
							
							intents.putExtra(
									"flag",
									FenxiaoShopActivity.class
											.getName());
							// The order-entry screen gets the selected spec's shop id, name, price
							// and quantity, and this activity finishes.
							intents.putExtra("shopid", detailBean.getSpecList().get(spinner.getSelectedItemPosition()).getShop_id());
							intents.putExtra("pname", detailBean.getPname());
							intents.putExtra("price", detailBean.getPrice());
							intents.putExtra("num", naum);
							startActivity(intents);
							overridePendingTransition(R.anim.zoomin,
									R.anim.zoomout);
							finish();

						} else {
							// 无缓存跳转登陆界面
							Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
							Intent intent = new Intent(mActivity,
									LoginNewActivity.class);
							 
							intent.putExtra(
									"flag",
									FenxiaoShopActivity.class
											.getName());
							// The logged-out path passes the first spec's shop id and names the
							// order-entry screen as the one to open after login.
							intent.putExtra("shopid", detailBean.getSpecList().get(0).getShop_id());
							intent.putExtra("pname", detailBean.getPname());
							intent.putExtra("price", detailBean.getPrice());
							intent.putExtra("num", naum);
							intent.putExtra(
									"login_success_activity",
									WriteUserMsgActivity.class
											.getName());
							startActivity(intent);
							overridePendingTransition(R.anim.zoomin,
									R.anim.zoomout);
							finish();

						}
				}else{
					
					intents = new Intent(
							mActivity,
							WriteUserMsgActivity.class);
					
					intents.putExtra(
							"flag",
							FenxiaoShopActivity.class
									.getName());
					intents.putExtra("shopid", detailBean.getSpecList().get(spinner.getSelectedItemPosition()).getShop_id());
					intents.putExtra("pname", detailBean.getPname());
					intents.putExtra("price", detailBean.getPrice());
					intents.putExtra("num", naum);
					startActivity(intents);
					overridePendingTransition(R.anim.zoomin,
							R.anim.zoomout);
					finish();
				
				}
			break;
		case R.id.distribution_ll:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			//分销功能
					if (YidongApplication.App.getCurrentBean() != null) {
						
						// Request code 77 for the product's distribution link; case 77 opens the
						// share popup when the reply is OK.
						HttpInterface.getWeixi(mActivity, mHandler, 1, 77, "PRO_FX", detailBean.getId_N(),YidongApplication.App.getCurrentBean().getUid());
						
					} else {
						Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
						String naum1 =	numTxt.getText().toString().trim();
						Intent intent = new Intent(mActivity,
								LoginNewActivity.class);
						
						intent.putExtra(
								"flag",
								CommodityDetailActivity.class
										.getName());
						intent.putExtra("shopid", detailBean.getSpecList().get(0).getShop_id());
						intent.putExtra("pname", detailBean.getPname());
						intent.putExtra("price", detailBean.getPrice());
						intent.putExtra("num", naum1);
						intent.putExtra(
								"login_success_activity",
								WriteUserMsgActivity.class
										.getName());
						startActivity(intent);
						finish();
					}
			
		
			break;
		case R.id.subicon:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			 // Decreases only while the value is above 1, e.g. 3 becomes 2 and 1 stays 1.
			 naum =	numTxt.getText().toString().trim();
			if(naum.equals("")){
				makeToast("数量不能为空");
				return;
			}
			int subnum =Integer.parseInt(numTxt.getText().toString());
			if (subnum> 1) {
				subnum -= 1;
				
			}
			numTxt.setText(subnum+"");
			break;
		case R.id.addicon:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			naum =	numTxt.getText().toString().trim();
			if(naum.equals("")){
				makeToast("数量不能为空");
				return;
			}
		    // Increases by one with no upper bound here; stock is checked when adding to the cart
		    // or buying.
		    int addnum =Integer.parseInt(numTxt.getText().toString());
			addnum += 1;
			numTxt.setText(addnum+"");
			break;
		case R.id.comment_ll:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			// Blank comments are refused before any request is made.
			String content = contentEdit.getText().toString().trim();
			if (content == null || content.length() <= 0) {
				makeToast("请输入要评论的内容!");
				return;
			}
			// Hides the soft keyboard, using the window token of the focused view.
			final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// infoid_N and bid_N both take the product id and are sent with the comment and later
			// used to reload comments.
			infoid_N = currentBean.getId();
			if(currentBean!=null){
				bid_N = currentBean.getId();
			}else{
				YidongApplication.App.getNewsDetailBean().getId_N();
			}
			
			
			if (YidongApplication.App.getCurrentBean() != null) {
				userName = YidongApplication.App.getCurrentBean().getTruename();
				// A stored real name equal to the text "null" is replaced by the guest label 游客.
				if (userName!=null&&userName.length()>0&&userName.equals("null")) {
					userName = "游客";
				}
			} else {
				userName = "游客";
			}
			showProgress();

			// Request code 15; on an OK reply case 15 reloads the comments, and case 24 then
			// confirms success and clears the box. The score and tid fields are sent as their
			// initial empty strings.
			HttpInterface.postComment(mActivity, mHandler, 0, 15, infoid_N,
					YidongApplication.App.getCurrentBean() != null ? YidongApplication.App.getCurrentBean().getUid() : "", userName,
					 content, score1, score2, score3, score4, 
					 tid_N , bid_N, "", "");

			
			break;
		case R.id.share_ll:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			
			Log.w("Share", "分享");
			
			 // Sharing runs only when the application has a style bean; it stores the type "3",
			 // the current navigation id and the product id on the application before showShare.
			 if(YidongApplication.App.getStyleBean()!=null){
				 YidongApplication.App.setTid("3");
				 YidongApplication.App.seteventid(currentNavigaiton.getId_N());
				 YidongApplication.App.setT_id(detailBean.getId_N());
				 showShare();
			 }
			
			break;
		case R.id.collect_ll:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			// The favourite key is "3|" plus the product id, e.g. id 45 gives "3|45".
			url="3"+"|"+currentBean.getId();
				Log.e("url", url);
				if(YidongApplication.App.getCurrentBean()!=null){
					showProgress();
					// Request code 10; case 10 reports success, already-favourited or failure.
					HttpInterface.addFav(this, mHandler, 0, 10, currentBean.getPname(), url);
				}else{
					makeToast(getString(R.string.store_need_login_label));
					Intent intent = new Intent(mActivity, LoginNewActivity.class);
	                Bundle b = new Bundle();
	                // Logged out: the login screen gets the product under "sbean" with this class
	                // as the return screen, and this activity finishes.
	                b.putSerializable("data", navigationDatas);
	                b.putSerializable("sbean", currentBean);
					b.putSerializable("currentNavigaiton", currentNavigaiton);
	                b.putSerializable("newsList", null);
	                intent.putExtras(b);
	                intent.putExtra("titleName", titleName);
	                intent.putExtra("num", num);
	                intent.putExtra("login_success_activity",
	                		FenxiaoShopActivity.class
							.getName());
	                startActivity(intent); 
	                overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
	                finish();
				}
				
			
			break;
		
		
		default:
			break;
		}
	}
	/** 商品属性适配器 */
	private PropertyAdapter padapter;
	/**
	 * Set on each add-to-cart click and passed to the cart screen.
	 */
	String cartkey;
	String  url = "";
	/**
	 * Fields sent with postComment; infoid_N and bid_N are filled on each comment click, the
	 * others stay empty.
	 */
	String userName="",score1="",score2="",score3="",score4="",infoid_N="",bid_N="",tid_N="";
	/**
	 * Set when a comment was just posted so the next comment list reply shows a success toast and
	 * clears the box.
	 */
	boolean isDianPin = false;
	String commentId="";
	/**
	 * Filled from each non-empty code 24 reply and rendered by generateDynamicCommentLayout.
	 */
	ArrayList<CommentBean> commentList =new ArrayList<CommentBean>();

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// Every reply carries its text under "msg"; an empty body or "[]" only closes the progress
		// and is otherwise ignored, so an empty comment list leaves the old comments on screen.
		String msgString = msg.getData().getString("msg");		
		 if(msgString!=null&&(msgString.equals("") || msgString.equals("[]"))) {
			 
			 closeProgress();
			 return;
		 }
		
		
		switch (msg.what) {

		case 16:
			// mData is a static list on PropertyAdapter, so it is cleared before refilling with
			// this product's properties.
			PropertyAdapter.mData.clear();

			closeProgress();
			try {
				JSONObject json = new JSONObject(msgString);
				detailBean = (CommodityDetailBean) new JsonObjectParse(json.toString(),
						CommodityDetailBean.class).getObj();

				// 解析规格
				if (json.has("spec")) {

					// Each spec object becomes a SpecBean; the cart, buy and stock code later
					// index this list by spinner position.
					JSONArray array = json.getJSONArray("spec");
					ArrayList<SpecBean> list = new ArrayList<SpecBean>();
					for (int i = 0; i < array.length(); i++) {

						JSONObject obj1 = array.getJSONObject(i);
						SpecBean lbean = (SpecBean) new JsonObjectParse(obj1.toString(),
								SpecBean.class).getObj();

						list.add(lbean);
					}
					detailBean.setSpecList(list);
				}
				// 解析属性
				  if(json.has("propertys")){
                	  
                	  // pBeans is replaced only when the reply has "propertys"; otherwise the
                	  // previous list stays and is re-added below.
                	  pBeans = new ArrayList<PropertysBean>();
                      JSONArray jsonArray = json.getJSONArray("propertys");
                      for (int i = 0; i < jsonArray.length(); i++) {
                          // JSONObject对象
                          JSONObject jsonObject = jsonArray.getJSONObject(i);
                          PropertysBean pbean = (PropertysBean) new JsonObjectParse(jsonObject.toString(),
                          		PropertysBean.class).getObj();
                          pBeans.add(pbean);
                      }
                      detailBean.setpBean(pBeans);
                	  
                		
                	}
		
				if (pBeans != null) PropertyAdapter.mData.addAll(pBeans);
				padapter.notifyDataSetChanged();
				
				// The main image is loaded into picImg, which case 42 hides when extra photos
				// exist.
				if(detailBean.getImgurl()!=null&&detailBean.getImgurl().length()>0){
					YidongApplication.AsyncImageLoader.ShowView(detailBean.getImgurl(), picImg);
					}
				// The spinner is filled only when at least one spec exists.
				if(detailBean.getSpecList().size()>0){
					adapter= new ArrayAdapter<String>(this,
							R.layout.simple_spinner_item);
					
					for(int y=0;y<detailBean.getSpecList().size();y++){
						// Each spec adds exactly one entry, an empty string when it has no shop
						// name, so spinner positions match spec list indexes.
						String[] st = { "" };
						
						if(detailBean.getSpecList().get(y).getShop_name()!=null&&detailBean.getSpecList().get(y).getShop_name().length()>0){
							st= new String[] { detailBean.getSpecList().get(y).getShop_name() };
						}
					
						Log.e(String.valueOf(y),detailBean.getSpecList().get(y).getShop_name()+"");
					for(int ca=0;ca<st.length;ca++){
						adapter.add(st[ca]);
						Log.e(String.valueOf(ca),st[ca]);
						
					}
					}
					
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner.setAdapter(adapter);
				}
				// Price is shown with a ￥ prefix, e.g. 12.5 shows as ￥12.5.
				priceTxt.setText("￥" + detailBean.getPrice());

				if (detailBean.getContent() != null
							&& detailBean.getContent().length() > 0) {
					// The description is parsed on a worker thread because its images are
					// downloaded synchronously by imageGetter.
					startHtmlImg();
					
				}
				
				// The distribution button appears only when the product has a non-empty
				// distribution link.
				if(!detailBean.getFxurl().equals("")){
					distributionLL.setVisibility(View.VISIBLE);
				}
				

				
				// Stock for the currently selected spec; with no specs set up, get on the empty
				// list throws.
				totalNumTxt.setText("还剩余"+detailBean.getSpecList().get(spinner.getSelectedItemPosition()).getStock()+"件");
				// Request code 24 for this product's comments, with a very large page size so one
				// page holds them all.
				HttpInterface.getComments(mActivity, mHandler, 1, 24, "", detailBean.getBid_N(), currentBean.getId(),  currentPage,1000000000,
					commentId);

			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("数据解析出现异常 !");
			}
			break;
		case 10:
			try {
				JSONObject obj = new JSONObject(msgString);
				String State="";
				String Message = "";
				if(obj.has("State")){
					State = obj.getString("State");
				}
				if(obj.has("Message")){
					Message = obj.getString("Message");
				}
				// Success needs State "0" and Message "OK"; State "107" means the item is already
				// favourited.
				if (State.equals("0") && Message.equals("OK")) {

					makeToast("收藏成功!");

				} else if(State.equals("107")){
					makeToast("已经收藏过了哦~");
					
				}else 
					makeToast("收藏失败!");
				closeProgress();
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
				closeProgress();
			}
			break;
		case 15:
			try {
				JSONObject obj1 = new JSONObject(msgString);
				String State = "";
				String Message = "";
				if (obj1.has("State")) {
					State = obj1.getString("State");
				}
				if (obj1.has("Message")) {
					Message = obj1.getString("Message");
				}
				// On a successful post the comment list is requested again, and the success toast
				// waits for that reply.
				if (State.equals("0") && Message.equals("OK")) {
					isDianPin = true;
					HttpInterface.getComments(mActivity, mHandler, 1, 24, "", bid_N, currentBean.getId(), currentPage,
							1000000000, commentId);
				}
				closeProgress();
			} catch (JSONException e) {
				e.printStackTrace();
				makeToast("网络不给力，请检查网络!");
				closeProgress();
			}
			break;
		case 17: // 购物车
			try {
				JSONObject obj = new JSONObject(msgString);
				// The cart reply must contain both an integer "State" and a "Message"; a missing
				// key throws and is only logged.
				int state = obj.getInt("State");
				String message = obj.getString("Message");
				if (state == 0 && message.equals("OK")) {
					makeToast("已加入购物车");
					closeProgress();
				}else {
					makeToast("出现异常: "+msgString);
					makeToast("添加失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.v("chen", e.getMessage());
			}
			break;
		
		case 24:// 评论

			closeProgress();
			try {
				JSONArray array = new JSONArray(msgString);
				// A non-empty list replaces the shown comments: the old views are removed before
				// new ones are added.
				if (array.length() > 0) {
					commentList.clear();
					commentLay.removeAllViews();
					for (int i = 0; i < array.length(); i++) {

						JSONObject obj = array.getJSONObject(i);
						CommentBean bean = (CommentBean) new JsonObjectParse(obj.toString(),
								CommentBean.class).getObj();
						commentList.add(bean);
					}
					commentLabel.setVisibility(View.VISIBLE);
					commentLabel.setText("点评");
					commentLay.setVisibility(View.VISIBLE);
					// Only a reload triggered by posting a comment shows the success toast and
					// clears the input.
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
			
		case 37:
			// Code 37 triggers share with type 3 and the product id for both ids.
			share(3, currentBean.getId(), currentBean.getId());
			break;
			
		case 42://多图接口
			closeProgress();
			try {
				JSONArray array = new JSONArray(msgString);
				if (array.length() > 0) {
					
					 picImg.setVisibility(View.GONE);
					myView.setVisibility(View.VISIBLE);
					// When the intent supplied an image it becomes the first page with id "0" and
					// the product title as caption.
					if (imgurl!=null&&imgurl.length()>0 ) {
						ImgBean hot = new ImgBean();
						
							hot.setId("0");
							hot.setId_N("1110");
							hot.setImgurl(imgurl);
							hot.setTitle(titleName);
							hDatas.add(hot);
						
					}
					for (int i = 0; i < array.length(); i++) {

						JSONObject obj = array.getJSONObject(i);

						ImgBean indexhot = (ImgBean) new JsonObjectParse(obj.toString(),
								ImgBean.class).getObj();
						// Server photos are renumbered from 1 in arrival order, after the intent's
						// image.
						indexhot.setId((i+1)+"");
						hDatas.add(indexhot);
						
					}
					initViewPager(hDatas);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
			
		case 77:// 获取微信访问地址
			try {
				JSONObject obj = new JSONObject(msgString);
				String State = "";
				String Message = "";
				if (obj.has("State")) {
					State = obj.getString("State");
				}
				if (obj.has("Message")) {
					Message = obj.getString("Message");
				}
				if (State.equals("0") && Message.equals("OK")) {
					initPopuWindow(ll_detail);
				} else if(State.equals("203")){
					makeToast("该商品暂时不能分销~");
				}else 
					makeToast("该商品暂时不能分销~");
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
	 * Inflates the popup once and reuses it; each call dims the window and shows the popup centred
	 * on the decor view, and the dismiss listener restores full opacity.
	 */
	public void initPopuWindow(View view) {
    	if (popupWindow == null) {
    		popView = LayoutInflater.from(this).inflate(
    				R.layout.popupwindow_add, null);
    		initViewPop();
    		popupWindow = new PopupWindow(popView,
			    		ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	}
    	// The colour value has zero alpha, so the popup background is fully transparent.
    	ColorDrawable cd = new ColorDrawable(0x000000);
    	popupWindow.setBackgroundDrawable(cd);
    	WindowManager.LayoutParams lp = this.getWindow().getAttributes();
    	// Dims the whole activity to 40 percent while the popup is open.
    	lp.alpha = 0.4f;
    	this.getWindow().setAttributes(lp);
    	popupWindow.setOutsideTouchable(false);
    	popupWindow.setFocusable(true);
    	popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
    	popupWindow.showAtLocation(this.getWindow().getDecorView(),
	    		Gravity.CENTER, 0, 0);
    	popupWindow.update();
    	// Without this reset the activity would stay dimmed after the popup closes.
    	popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 添加pop窗口关闭事件
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		    	lp.alpha = 1f;
		    	mActivity.getWindow().setAttributes(lp);
			}
		});
    	
    }


	/**
	 * Both buttons close the popup and share the distribution link as a web page, with the app
	 * icon as the image; they differ only in the platform used.
	 */
	private void initViewPop() {
		LinearLayout friends = (LinearLayout) popView.findViewById(R.id.pop_friends);
		LinearLayout circle = (LinearLayout) popView.findViewById(R.id.pop_circle);
		friends.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				popupWindow.dismiss();
				Toast.makeText(mActivity, "分享正在后台进行~", Toast.LENGTH_LONG).show();
				
				// ShareSDK is initialised before each share, then the chosen platform reports back
				// to this activity's listener methods.
				ShareSDK.initSDK(mActivity);
				Platform.ShareParams sp = new Platform.ShareParams();
				sp.setShareType(Platform.SHARE_WEBPAGE);
				sp.setTitle("我的分销");
					sp.setText(detailBean.getFxurl());
				sp.setImageUrl(YidongApplication.App.getStyleBean().getAppicon());
					sp.setUrl(detailBean.getFxurl());
				// Wechat.NAME sends to a chat, while the other button uses WechatMoments.NAME to
				// post to Moments.
				Platform weixin = ShareSDK.getPlatform(FenxiaoShopActivity.this, Wechat.NAME);
				weixin.setPlatformActionListener(FenxiaoShopActivity.this);
				weixin.share(sp);
			
			}
		});
		circle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				Toast.makeText(mActivity, "分享正在后台进行~", Toast.LENGTH_LONG).show();
				ShareSDK.initSDK(mActivity);
				Platform.ShareParams sp = new Platform.ShareParams();
				sp.setShareType(Platform.SHARE_WEBPAGE);
				sp.setTitle("我的分销");
					sp.setText(detailBean.getFxurl());
				sp.setImageUrl(YidongApplication.App.getStyleBean().getAppicon());
					sp.setUrl(detailBean.getFxurl());
				Platform weixin = ShareSDK.getPlatform(FenxiaoShopActivity.this, WechatMoments.NAME);
				weixin.setPlatformActionListener(FenxiaoShopActivity.this);
				weixin.share(sp);
			}
		});
	}
    
	/**
	 * Builds one full-size image page per bean, a dot per page and a caption per page, attaches
	 * them to the pager, then starts the auto-scroll thread.
	 */
	private void initViewPager(final ArrayList<ImgBean> hotindex) {
		for (int i = 0; i < hotindex.size(); i++) {
			ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ImageView.ScaleType.FIT_XY);
			ImgBean hotBean = hotindex.get(i);
			if(hotBean.getImgurl()!=null&&hotBean.getImgurl().length()>0){
				String localUrl = hotBean.getImgurl();
				YidongApplication.AsyncImageLoader.ShowView(localUrl, appPage);
			}
			
			// ad_PageViews is the list the adapter reads, so pages become visible after
			// notifyDataSetChanged below.
			ad_PageViews.add(appPage);

		}

		// 初始化导航
		pointImages = new ImageView[ad_PageViews.size()];

		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointView = new ImageView(mActivity);
			pointView.setLayoutParams(new ActionBar.LayoutParams(
					ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));
			pointView.setPadding(1, 10, 10, 0);
			pointImages[i] = pointView;
			// The first dot starts selected; the page listener switches dots as pages change.
			if (i == 0) {// 默认选中第一张图片
				pointImages[i].setImageDrawable(getResources().getDrawable(
						R.drawable.icon_circle_on));
			} else {
				pointImages[i].setImageDrawable(getResources().getDrawable(
						R.drawable.icon_circle_off));
			}
			group.addView(pointImages[i]);
		}
		// 导航文字
		pointTxts = new TextView[ad_PageViews.size()];
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointTxt = new TextView(mActivity);
			pointTxt.setLayoutParams(new ActionBar.LayoutParams(
					ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));
			pointView.setPadding(1, 10, 10, 0);
			pointTxt.setTextSize(16);
			pointTxt.setTextColor(Color.WHITE);
			
			pointTxts[i] = pointTxt;
			if (i == 0) {// 默认选中第一张图片
				// Captions longer than 14 characters are cut to their first 13, e.g. a 20
				// character title shows 13; a 14 character title stays whole.
				if(hDatas.get(0).getTitle().length()>14){
					String shortTitle = hDatas.get(0).getTitle().substring(0, 13);
					pointTxts[0].setText(shortTitle);
				}else{
					pointTxts[0].setText(hDatas.get(0).getTitle());
				}
			} else {
				if(hDatas.get(i).getTitle().length()>14){
					String shortTitle = hDatas.get(i).getTitle().substring(0, 13);
					pointTxts[i].setText(shortTitle);
				}else{
					pointTxts[i].setText(hDatas.get(i).getTitle());
				}
			}
		}
		// Only the first caption view is placed on screen; the page listener copies other captions
		// into it.
		group1.addView(pointTxts[0]);
		adPageAdapter.notifyDataSetChanged();
		// The first caption's text is saved separately because pointTxts[0] is overwritten as
		// pages change.
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(
				pointTxts, pointImages,pointTxts[0].getText()));
		
		
		// Pauses auto-scrolling while the user touches or drags the pager and resumes on release;
		// returning false keeps normal paging.
		viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
            	
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isContinue = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        isContinue = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                    	isContinue = false;
                    	break;
                    default:
                        isContinue = true;
                        break;
                }
                return false;
            }
        });
		
		 // Runs until the activity is finishing: when not paused it asks viewHandler to show page
		 // what and then waits five seconds, otherwise it checks again every 100 ms.
		 new Thread(new Runnable() {
		        @Override
		        public void run() {
		            while (!isFinishing()) {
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
	  * Moves the pager on the UI thread to the page index carried in msg.what.
	  */
	 private final Handler viewHandler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	            viewPager.setCurrentItem(msg.what);
	            super.handleMessage(msg);
	        }
	    };
	 
	 /**
	  * Advances the page index and wraps past the end, e.g. with 3 pages it goes 0, 1, 2, then 3
	  * becomes 0; then it sleeps five seconds on the auto-scroll thread.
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
	  * Serves the prebuilt views in ad_PageViews; each page's object is its own view, so
	  * isViewFromObject compares identity.
	  */
	 class AdPageAdapter extends PagerAdapter {

		public void setPosition(int position) {
		}
		@Override
		public int getCount() {
			// The page count follows ad_PageViews, so it is 0 until case 42 fills it.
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

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(ad_PageViews.get(arg1));
		}

		/**
		 * Adds the prebuilt view for the position to the pager and returns it as the page key.
		 */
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

	// 指引页面更改事件监听器
	public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		TextView[] pointTxts;
		ImageView[] pointImages;
		CharSequence firstTitle;
		public GuidePageChangeListener(TextView[] pointTxts, ImageView[] pointImages,CharSequence charSequence) {
			this.pointTxts = pointTxts;
			this.pointImages = pointImages;
			this.firstTitle =charSequence;
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Updates the single visible caption and the dots for the newly selected page.
			pageNum =position;
			// 设置底部小点选中状态
			if (position == 0) {
				// Page 0's own caption view holds the shown text, so its original title comes from
				// firstTitle rather than pointTxts[0].
				pointTxts[0].setText(firstTitle);
			} else {
				pointTxts[0].setText(pointTxts[position].getText());
			}
			// The selected dot is set on and every other dot off, whichever page was selected
			// before.
			for (int i = 0; i < pointImages.length; i++) {
				pointImages[position].setImageDrawable(getResources()
						.getDrawable(R.drawable.icon_circle_on));
				if (position != i) {
					pointImages[i].setImageDrawable(getResources()
							.getDrawable(R.drawable.icon_circle_off));

				}
			}
		}

	}
	/**
	 * Adds a view for each of the first five comments; the sixth comment adds a "more" entry
	 * instead, and later comments are not shown here.
	 */
	public void generateDynamicCommentLayout(ArrayList<CommentBean> list) {

		for (int i = 0; i < list.size(); i++) {

			View v = LayoutInflater.from(this).inflate(
					R.layout.comment_listview_item, null);
			TextView name = (TextView) v.findViewById(R.id.name);
			TextView time = (TextView) v.findViewById(R.id.time);
			TextView content = (TextView) v.findViewById(R.id.content);
			final CommentBean bean = list.get(i);
			name.setText(bean.getUsername());
			time.setText(bean.getCreatedate_D());
			content.setText(bean.getNote());
			if (i <list.size()) {

					if (i < 5) {
						commentLay.addView(v);
					} else if (i == 5) {
						View v1 = LayoutInflater.from(this).inflate(
								R.layout.more_item, null);
						commentLay.addView(v1);
						// The "more" entry opens the full comment screen with the navigation data,
						// the sixth comment, the product and its id.
						v1.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent2 = new Intent(mActivity,
										NewsCommentActivity.class);
								Bundle b = new Bundle();
								b.putSerializable("data", navigationDatas);
								b.putSerializable("currentNavigaiton", currentNavigaiton);
								b.putSerializable("bean", bean);
								b.putSerializable("currentBean",currentBean);
								intent2.putExtras(b);// 传值
								intent2.putExtra("infoid", currentBean.getId());
								intent2.putExtra("name",currentNavigaiton.getTitle());
								startActivity(intent2);
								overridePendingTransition(0, 0);
							}
						});
					}
				
			}

		}
		// Requests a redraw after the comment views are added.
		commentLay.invalidate();
	}
	/**
	 * Parses the description HTML on a new thread with imageGetter, stores the result in sp, and
	 * sends code 35 to handler to display it.
	 */
	private void startHtmlImg() {
		new Thread(new Runnable() {
			
				@Override
				public void run() {
					sp = (Spannable) Html.fromHtml(
							detailBean.getContent(),
							imageGetter, null);
					Message msg = new Message();
					msg.what = 35;
					handler.sendMessage(msg);
				}
			}).start();
		
	}
	
	private void showHtmlProgress() {
	}
	/**
	 * Hides the loading overlay once the description text is ready.
	 */
	private void closeHtmlProgress() {
		rl_commod_pb.setVisibility(View.GONE);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// arg1 carries the share result set by the listener methods below: 1 success, 2 failure, 3
		// cancel.
		switch(msg.arg1) {
		case 1: { // 成功
			System.out.println("分享回调成功------------");
			
		} break;
		case 2: { // 失败
			Toast.makeText(this, "分享失败",10000).show();
		} break;
		case 3: { // 取消
			Toast.makeText(this, "分享取消",10000).show();
		} break;
	}
		return false;
	}
	@Override
	public void onCancel(Platform platform, int action) {
		// Each ShareSDK callback packs its result code in arg1, the action in arg2 and the
		// platform or error in obj, then passes it to handleMessage through UIHandler.
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> arg2) {
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}
}
