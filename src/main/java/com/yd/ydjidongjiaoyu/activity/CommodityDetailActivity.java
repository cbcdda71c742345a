/*
 * Shows one shop item's detail page and its purchase, comment, favourite and share actions.
 * onCreate sends two requests, one for the item's detail JSON and one for its photo list;
 * myHandleMessage receives every reply by its msg.what code and fills the price, per-spec stock
 * spinner, properties grid, HTML description, comment list and an auto-scrolling photo pager.
 * onClick starts further requests or opens login, cart and order screens. The cart, buy, share and
 * distribution actions read detailBean, which is only set once the detail reply has been parsed. A
 * background thread pages the photo pager every five seconds through viewHandler until onDestroy
 * clears isRunning, and ShareSDK results come back through UIHandler to handleMessage.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Context;
import android.content.Intent;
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
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.elfin.jsonparse.JsonObjectParse;
import com.mob.tools.utils.UIHandler;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.PropertyAdapter;
import com.yd.ydjidongjiaoyu.beans.CommentBean;
import com.yd.ydjidongjiaoyu.beans.CommodityBean;
import com.yd.ydjidongjiaoyu.beans.CommodityDetailBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.ImgBean;
import com.yd.ydjidongjiaoyu.beans.PropertysBean;
import com.yd.ydjidongjiaoyu.beans.SpecBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.ImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;
import com.yd.ydjidongjiaoyu.widget.ReduceHtml2Text;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OnClickListener serves every button registered in initUI, PlatformActionListener receives
 * ShareSDK results, and Callback lets UIHandler hand those results back to handleMessage.
 */
public class CommodityDetailActivity extends BaseActivity  implements OnClickListener, PlatformActionListener, Callback{

	Button commentLabel;
	TextView contentEdit;
	private TextView Pay; 
	private TextView Buy;
	/**
	 * Item passed in the "bean" extra and read in initUI; its id_N and bid_N key the detail,
	 * photo, favourite and comment requests.
	 */
	CommodityBean currentBean;
	CustomerNavigationBean currentNavigaiton;
	/**
	 * Stays null until the case 16 reply is parsed, so every action that reads it needs that reply
	 * to have arrived first.
	 */
	CommodityDetailBean detailBean;
	/**
	 * Quantity field; the cart and buy branches parse its text as an int and compare it with the
	 * selected spec's stock.
	 */
	EditText numTxt;
	private ScrollView scrollView;
	Spinner spinner;
	String[] stringArray;
	ArrayAdapter<String> adapter;
	private WebView contentTv;
	private TextView mPrice;
	TextView totalNumTxt;
	TextView priceTxt;
	CommodityDetailActivity mActivity;
	TextView specTxt;
	ImageView addBtn;
	private ImageView collect_ll,comment_ll,share_ll;
	ImageView subBtn;
	private LinearLayout   distributionLL,detailLL;
    private String mContent;
    private   ImageView[]  pointImages;
	ImageView shareBtn;
	ImageView commentBtn,favBtn;
	LinearLayout shopcarBtn;
	ImageView picImg;
	LinearLayout shareLay,favLay,buynowBtn,commentLay;
	
	private View  ll_detail;
	private WebView contentWb;
	private TextView introduceTv;
	private View introduceView, detail;
	private LinearLayout mDetail;
	TextView pinglunTxt, title;
	private GridView mProperty;
	private RelativeLayout rl_commod_pb, myView;
	private LinearLayout group;
	private ViewGroup group1;
	private MyViewPager viewPager;
	/**
	 * Taken from the "bid_N" extra and sent with the detail request.
	 */
	public String eventid="";
	/**
	 * Stays 1 on this screen; it is sent with the detail request and both comment requests.
	 */
	public int currentPage=1;
	String classId="";
	String sortId="";
	public String px="";
	public String id="";
	String imgurl;
	/**
	 * Generated fresh on each add-to-cart tap and forwarded to the cart screen when the case 17
	 * reply reports success.
	 */
	String cartkey;
	String titleName;
	/**
	 * Defaults to "1" in onCreate and is forwarded to the login screen so the quantity survives a
	 * login detour.
	 */
	String num;
	private String mName;
	private TextView mTitle;
	private String pname;
	
	ArrayList<CustomerNavigationBean> navigationDatas=new ArrayList<CustomerNavigationBean>();

	 private PopupWindow popupWindow;
	 private View popView;
	 /**
	  * Cleared while a finger is down on the pager and set again on release, so the slideshow
	  * thread waits instead of paging under the user's finger.
	  */
	 private boolean isContinue=true;
	 /**
	  * volatile because the slideshow thread reads it in its loop while onDestroy writes it on the
	  * main thread.
	  */
	 private volatile boolean isRunning = true;
	 private String naum;
	 private AdPageAdapter adPageAdapter;
	 /**
	  * One ImageView page per ImgBean, built in initViewPager and served by AdPageAdapter.
	  */
	 ArrayList<View> ad_PageViews=new ArrayList<View>();
	 private TextView[]  pointTxts;
	 private ImageView  pointView;
	 private TextView pointTxt;
	 String ptname;
	 int pageNum=0;
	 /**
	  * Index of the page the slideshow thread shows next; whatOption advances it and wraps it to
	  * zero.
	  */
	 private AtomicInteger what = new AtomicInteger(0);
	 private PropertyAdapter padapter;
	 private ArrayList<PropertysBean> pBeans;
	 /**
	  * Stock string of the selected spec, parsed with Integer.parseInt before a cart or buy
	  * request, so it must hold an integer.
	  */
	 private String stock;
	 private Spannable sp;
	 /**
	  * Clears the input's placeholder while it has focus and puts the placeholder text back when
	  * focus leaves.
	  */
	 private View.OnFocusChangeListener mOnFocusChangeListener=new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					contentEdit.setHint("");
					
				}else{
					contentEdit.setHint("说点儿什么吧...");
				}
				
			}
		};
		
		/**
		 * Favourite key sent to addFav, built as "3|" plus the item id.
		 */
		String url="";

		private static final int MSG_TOAST = 1;
		/**
		 * what value set on every share-result message; handleMessage tells those results apart by
		 * arg1, not by what.
		 */
		private static final int MSG_ACTION_CCALLBACK = 2;
		private static final int MSG_CANCEL_NOTIFY = 3;
		/**
		 * These fields and the four scores keep their empty values and are sent as-is with each
		 * posted comment.
		 */
		String tid_N="";
		String bid_N="";
		String infoid_N="";
		String userName="";
		String score1="";
		String score2="";
		String score3="";
		String score4="";
		/**
		 * Set after a comment posts successfully so that the next comment-list reply shows the
		 * success toast and clears the input, then reset there.
		 */
		boolean isDianPin=false;
		String commentId="";
		ArrayList<CommentBean> commentList=new  ArrayList<CommentBean>();
		
		/**
		 * Uses msg.what as the page index: sendEmptyMessage(2) from the slideshow thread shows the
		 * third page. The thread cannot touch the pager itself, so it goes through this
		 * main-thread handler.
		 */
		private final  Handler viewHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// 设置当前显示的图片
				viewPager.setCurrentItem(msg.what);
				super.handleMessage(msg);
			}
		};
		
		/**
		 * Pager data: the item's own image first when it has one, then the fetched photos, in the
		 * order the pager shows them.
		 */
		ArrayList<ImgBean>hDatas=new ArrayList<ImgBean>();	
		/**
		 * Used by Html.fromHtml in startHtmlImg; it downloads each image synchronously, so it must
		 * run off the main thread.
		 */
		final Html.ImageGetter imageGetter = new Html.ImageGetter() {
	        public Drawable getDrawable(String source) {
	         Drawable drawable = null;
	         try {
	          
	          // Any download or decode exception makes this tag render without an image, because
	          // the catch returns null.
	          drawable = new BitmapDrawable(AsyncImageLoader.loadImageFromUrl(source));
	          
	         } catch (Exception e) {
	          e.printStackTrace();
	          return null;
	         }
	         Map<String, Object> map = ImageLoader.setHtmlBackground(drawable, mActivity);
	         int width = (Integer) map.get("width");
	         // ImageLoader.setHtmlBackground stores the width as an Integer and the height as a
	         // Double, hence the two different casts.
	         int heigth = (int) (double)(Double)map.get("height");
	         // The bounds are 20 px smaller in each direction than the size ImageLoader computed.
	         drawable.setBounds(0, 0, width-20, heigth-20);
	         return drawable;
	        }
	   };
	   
	   /**
	    * Receives the 35 message sent when startHtmlImg finishes parsing and passes it only to the
	    * default handling.
	    */
	   Handler handler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	            super.handleMessage(msg);
	        }
	    };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// num is never assigned earlier in this class, so it starts as "1" unless something else
		// set it.
		if(num==null||num.length()==0){
			num="1";
		}
		
		// currentBean must already be set by initUI from the "bean" extra, otherwise this line
		// throws.
		id=currentBean.getId_N();
		// Navigation data is kept only so it can be forwarded to the login screen if the user has
		// to log in.
		navigationDatas= (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigaiton=(CustomerNavigationBean)getIntent().getSerializableExtra("currentNavigaiton");
		eventid=getIntent().getStringExtra("bid_N");
		// uid stays empty for a visitor who has not logged in.
		String uid = "";
		if (YidongApplication.App.getCurrentBean() != null)
			uid = YidongApplication.App.getCurrentBean().getUid();
		// The adapter is attached before any photos arrive; getCount returns 0 until initViewPager
		// fills ad_PageViews.
		adPageAdapter=new AdPageAdapter();
		viewPager.setAdapter(adPageAdapter);
		// The progress dialog is closed by the case 16 and case 42 branches, or at the top of
		// myHandleMessage when a reply body is empty.
		showProgress();
		// The 16 here pairs with the case 16 branch of myHandleMessage, which parses the item
		// detail.
		HttpInterface.getCommdityList(mActivity, mHandler, 1, 16, uid, eventid,
				currentPage, 10, sortId, classId,"",
				YidongApplication.App.getRegion(),px,id);
		 
		// The 42 pairs with case 42, which builds the photo pager from the returned array.
		HttpInterface.getPhoto(mActivity, mHandler, 1, 42, "shop",
				id);
		
	
	}

	@Override
	protected void initUI() {
		// The "bean" extra must be present; getImgurl is called on it right away.
		currentBean = (CommodityBean) getIntent().getSerializableExtra("bean");
		
		imgurl=currentBean.getImgurl();
		
		ptname=currentBean.getPname();
		titleName = getIntent().getStringExtra("titleName");
		mProperty = (GridView) findViewById(R.id.property);
		padapter = new PropertyAdapter(this);
		mProperty.setAdapter(padapter);
	
		title=(TextView) findViewById(R.id.title_one);
		title.setText(currentBean.getPname());
		TextView ttitle=(TextView) findViewById(R.id.head_title);
		ttitle.setText(titleName);
		ImageView comment=(ImageView) findViewById(R.id.right_btn);
		myView = (RelativeLayout) findViewById(R.id.myView);
		ImageView share=(ImageView) findViewById(R.id.left_btn);
		group1=(ViewGroup) findViewById(R.id.vg);
		View line=findViewById(R.id.line);
		line.getBackground().setAlpha(80);
		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);
		group = (LinearLayout)findViewById(R.id.viewGroup);
		buynowBtn = (LinearLayout) findViewById(R.id.buy_now);
		pinglunTxt = (TextView) findViewById(R.id.tv_news_comment);
		picImg=(ImageView)findViewById(R.id.img);
		priceTxt=(TextView)findViewById(R.id.price);
		mPrice=(TextView)findViewById(R.id.practical_tv);
		specTxt=(TextView)findViewById(R.id.spec);
		spinner = (Spinner) findViewById(R.id.spinner1);
		// Shows the stock of whichever spec is chosen; before the detail reply arrives detailBean
		// is null and nothing changes.
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long rowId) {
				parent.getSelectedItemPosition();
				if (detailBean != null){
					totalNumTxt.setText("剩余"+detailBean.getSpecList().get(spinner.getSelectedItemPosition()).getStock()+"件");
					// A stock string longer than 10 characters, such as "12345678901", gets the
					// smaller 10 sp size; shorter ones use 12 sp.
					if(detailBean.getSpecList().get(spinner.getSelectedItemPosition()).getStock().length()>10){
						totalNumTxt.setTextSize(10);
					}else{
						totalNumTxt.setTextSize(12);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
		numTxt = (EditText) findViewById(R.id.num);
		totalNumTxt=(TextView)findViewById(R.id.total_num);
		contentTv=(WebView)findViewById(R.id.tv_content);
		contentTv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// 设置网页布局算法 
		WebSettings ws = contentTv.getSettings(); 

		// Turning off the wide viewport and using a single-column layout makes the description
		// HTML wrap to the screen width.
		ws.setUseWideViewPort(false); 
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		addBtn=(ImageView)findViewById(R.id.addicon);
		subBtn=(ImageView)findViewById(R.id.subicon);
		shopcarBtn=(LinearLayout)findViewById(R.id.shopcar_btn);
		
		share.setOnClickListener(this);
		buynowBtn.setOnClickListener(this);
		shopcarBtn.setOnClickListener(this);
		
		addBtn.setOnClickListener(this);
		subBtn.setOnClickListener(this);
		
		contentEdit=(TextView)findViewById(R.id.content_e);
		scrollView=(ScrollView)findViewById(R.id.scrollview);
		commentLay=(LinearLayout)findViewById(R.id.comment_lay);
		commentLabel=(Button)findViewById(R.id.comment_label);
		
		contentEdit.setOnFocusChangeListener(mOnFocusChangeListener);
		// The comment input starts unfocusable so that scrolling does not open the keyboard; the
		// touch listener below makes it focusable on demand.
		contentEdit.setFocusable(false);
		comment_ll=(ImageView) findViewById(R.id.comment_ll);
		share_ll=(ImageView) findViewById(R.id.share_ll);
		collect_ll=(ImageView) findViewById(R.id.collect_ll);
		comment_ll.setOnClickListener(this);
		// The share button appears only when the app-wide share list has entries.
		if(YidongApplication.App.getSharelists().size()>0){
			share_ll.setVisibility(View.VISIBLE);
		}else{
			share_ll.setVisibility(View.GONE);
		}
		// When favourites are enabled the favourite button is shown and clickable; otherwise it is
		// hidden and the send-comment button takes its slot.
		if (YidongApplication.App.getCollection().size()>0) {
			collect_ll.setVisibility(View.VISIBLE);
			collect_ll.setOnClickListener(this);
		}else{
			collect_ll.setVisibility(View.GONE);
			comment_ll.setVisibility(View.VISIBLE);
		}
		
		introduceTv = (TextView) findViewById(R.id.introduce_tv);
		// App.getColor must return a string that Color.parseColor accepts, such as "#RRGGBB", or
		// parseColor throws IllegalArgumentException.
		introduceTv.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
		introduceView = findViewById(R.id.introduce_view);
		introduceView.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));
		Pay = (TextView) findViewById(R.id.yuyue);
		Buy = (TextView) findViewById(R.id.buy_tv);
		distributionLL = (LinearLayout) findViewById(R.id.distribution_ll);
		distributionLL.setOnClickListener(this);
		detailLL = (LinearLayout) findViewById(R.id.three);
		mDetail = (LinearLayout) findViewById(R.id.detail);
		// For this one access_id value the detail rows are hidden and the two purchase buttons get
		// different labels.
		if (getResources().getString(R.string.access_id).equals("66720438")) {
			detailLL.setVisibility(View.GONE);
			mDetail.setVisibility(View.GONE);
			Pay.setText("找人代付");
			Buy.setText("直接购买");
		}
		share_ll.setOnClickListener(this);
		
		// Touching the input focuses it and swaps in the send-comment button; returning false lets
		// the touch still reach the view so the cursor is placed.
		contentEdit.setOnTouchListener(new OnTouchListener() {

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
		
		// Touching anywhere in the scroll view drops focus from the input and restores the
		// favourite or comment button according to whether favourites are enabled.
		scrollView.setOnTouchListener(new OnTouchListener() {
			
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
		// Layout that holds every view looked up in initUI.
		return R.layout.activity_commoditydetail;
	}

	@Override
	public void onClick(View v) {
		// Every case first checks the network through MyUtil.checkNet and stops with a toast when
		// it is down, including the back button.
		switch (v.getId()) {
		case R.id.share_ll:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			Log.w("Share", "分享");
			// Sharing runs only when the app has a style bean; the share data is stored on the app
			// object before showShare reads it.
			if (YidongApplication.App.getStyleBean()!=null){
			//分享功能需要传递的参数
			YidongApplication.App.setTid("3");
			// The event id comes from the first entry of the app's commodity list, so that list
			// must not be empty.
			YidongApplication.App.seteventid(YidongApplication.App.getCommodity().get(0).getBid_N());
			YidongApplication.App.setT_id(detailBean.getId_N());
			YidongApplication.App.setTitle(detailBean.getPname());
			// The share text is the description with its HTML tags stripped.
			mContent =ReduceHtml2Text.removeHtmlTag( detailBean.getContent());
            YidongApplication.App.setContent(mContent);
			YidongApplication.App.setPicture(detailBean.getImgurl());

			showShare();
			}
			
			break;
		case R.id.collect_ll:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			// For example, an item id "58" gives the key "3|58".
			url = "3"+"|"+currentBean.getId_N();
			Log.e("url", url);
			// A logged-in user gets an addFav request whose reply arrives as case 10. Anyone else
			// is sent to login with extras that lead back to this screen, and this screen
			// finishes.
			if(YidongApplication.App.getCurrentBean()!=null){
				showProgress();
				HttpInterface.addFav(this, mHandler, 0, 10,
						currentBean.getPname(), url);
			}else{
				makeToast(getString(R.string.store_need_login_label));
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("data", navigationDatas);
				b.putSerializable("bean", currentBean);
				b.putSerializable("currentNavigaiton", currentNavigaiton);
				Serializable newsListBean = null;
				b.putSerializable("newsList", newsListBean);
				intent.putExtras(b);
				intent.putExtra("titleName", titleName);
				intent.putExtra("num", num);
				intent.putExtra("login_success_activity",CommodityDetailActivity.class.getName());
				startActivity(intent);
				this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				finish();
			}
			
			break;
		case R.id.comment_ll:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			// The trimmed text must be non-empty; otherwise a toast asks for content and nothing
			// is sent.
			String content=contentEdit.getText().toString().trim();
			if(content!=null&&content.length()>0){
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				
				infoid_N=currentBean.getId_N();
				if(currentBean!=null){
					bid_N=currentBean.getBid_N();
				}else{
					YidongApplication.App.getNewsDetailBean().getId_N();
				}
				if(YidongApplication.App.getCurrentBean()!=null){
					userName=YidongApplication.App.getCurrentBean().getTruename();
				// A true name that is the literal string "null" is replaced by the guest label, as
				// is the name of a visitor who is not logged in.
				if(userName!=null&&userName.length()>0&&userName.equals("null")){
					userName="游客";
				}
				}else{
					userName="游客";
				}
				showProgress();
				// The reply arrives as case 15; the uid is empty when nobody is logged in.
				HttpInterface.postComment(mActivity,mHandler,0,15, infoid_N, YidongApplication.App.getCurrentBean() != null ? YidongApplication.App.getCurrentBean().getUid() : "",
						userName, content, score1, score2, score3, score4,
						tid_N, bid_N, "", "");
			}else{
				makeToast("请输入要评论的内容!");
			}
			break;
		case R.id.left_btn:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			finish();
			break;
		case R.id.shopcar_btn:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			// The stock comes from the spec selected in the spinner, so detailBean and its spec
			// list must already be loaded.
			stock=detailBean.getSpecList()
					.get(spinner.getSelectedItemPosition()).getStock();
			// A quantity of "0" or an empty field is reset to "1" and nothing is sent; the user
			// must tap again.
			if(numTxt.getText().toString().trim().equals("0")||numTxt.getText().toString().trim().equals("")){
				numTxt.setText("1");
				break;
			}else if(Integer.parseInt(numTxt.getText().toString())>Integer.parseInt(stock)){
				makeToast("商品库存不足无法加入购物车");
				break;
			}
			
			cartkey = MyUtil.generateCarKey();
			if (YidongApplication.App.getCurrentBean() != null) {
				// The cart request is sent only when a non-empty key was generated; its reply
				// arrives as case 17.
				if (cartkey != null&&cartkey.length()>0) {

					showProgress();
					HttpInterface.add2ShopCar(
							mActivity,
							mHandler,
							0,
							17,
							cartkey,
							detailBean.getSpecList()
									.get(spinner.getSelectedItemPosition()).getShop_id(),
							detailBean.getPname(), detailBean.getPrice(),
							numTxt.getText().toString());

				}
			} else {
				Toast.makeText(mActivity, "请先登陆!", Toast.LENGTH_LONG).show();
				Intent intents = new Intent(mActivity, LoginNewActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("bean", currentBean);
				b.putSerializable("data", navigationDatas);
				b.putSerializable("currentNavigaiton", currentNavigaiton);
				intents.putExtras(b);
				intents.putExtra("titleName", titleName);
				intents.putExtra("num", num);
				intents.putExtra("flag", CommodityDetailActivity.class.getName());
				// After logging in, the login screen is told to continue to the cart screen.
				intents.putExtra("login_success_activity", ShoppingCarActivity.class.getName());
				startActivity(intents);
			}
			break;

		case R.id.buy_now:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}

			stock=detailBean.getSpecList()
					.get(spinner.getSelectedItemPosition()).getStock();
			naum = numTxt.getText().toString();
			// Same quantity rules as the cart branch: "0" or empty becomes "1", and more than the
			// stock is refused.
			if(naum.equals("0")||naum.equals("")){
				numTxt.setText("1");
				break;
			}
			else if(Integer.parseInt(naum)>Integer.parseInt(stock)){
				makeToast("商品库存不足无法购买");
				break;
			}
			// For these two access_id values the order form opens without a login check.
			if(getResources().getString(R.string.access_id).equals("38323081")||getResources().getString(R.string.access_id).equals("53803536")){
				Intent intent = new Intent(mActivity, WriteUserMsgActivity.class);
				intent.putExtra("flag",
						CommodityDetailActivity.class.getName());
				intent.putExtra("shopid", detailBean
						.getSpecList()
						.get(spinner.getSelectedItemPosition())
						.getShop_id());
				intent.putExtra("pname", detailBean.getPname());
				intent.putExtra("price", detailBean.getPrice());
				intent.putExtra("num", naum);
				startActivity(intent);
				this.overridePendingTransition(R.anim.zoomin,
						R.anim.zoomout);
				finish();
			}else{
				// A logged-in buyer goes to the order form with the selected spec's shop_id, the
				// quantity and the whole detailBean.
				if (YidongApplication.App.getCurrentBean() != null) {
					
							Intent intent = new Intent(mActivity, WriteUserMsgActivity.class);
							intent.putExtra("flag",
									CommodityDetailActivity.class.getName());
							intent.putExtra("shopid", detailBean
									.getSpecList()
									.get(spinner.getSelectedItemPosition())
									.getShop_id());
							intent.putExtra("pname", detailBean.getPname());
							intent.putExtra("price", detailBean.getPrice());
							
							intent.putExtra("num", naum);
							intent.putExtra("bean", detailBean);
								startActivity(intent);
								this.overridePendingTransition(R.anim.zoomin,
										R.anim.zoomout);
								finish();
						
				} else {
					Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
					String naum = numTxt.getText().toString().trim();
					Intent intent = new Intent(mActivity, LoginNewActivity.class);
					intent.putExtra("flag",
							CommodityDetailActivity.class.getName());
					// This login path sends the first spec's shop_id, whichever spec is selected
					// in the spinner.
					intent.putExtra("shopid", detailBean
							.getSpecList()
							.get(0).getShop_id());
					intent.putExtra("pname", detailBean.getPname());
					intent.putExtra("price", detailBean.getPrice());
					intent.putExtra("num", naum);
					intent.putExtra("login_success_activity",WriteUserMsgActivity.class.getName());
					startActivity(intent);
					finish();
			}
				}
			
			break;
			
		case R.id.distribution_ll:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			// The reply arrives as case 77, which opens the share popup when the item can be
			// distributed.
			if (YidongApplication.App.getCurrentBean() != null) {
			HttpInterface.getWeixi(
					mActivity,
					mHandler,
					1,
					77,
					"PRO_FX",
					detailBean.getId_N(),
					YidongApplication.App.getCurrentBean().getUid());
			} else {
				Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
				String naum = numTxt.getText().toString().trim();
				Intent intent = new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("flag",
						CommodityDetailActivity.class.getName());
				intent.putExtra("shopid", detailBean
						.getSpecList()
						.get(0).getShop_id());
				intent.putExtra("pname", detailBean.getPname());
				intent.putExtra("price", detailBean.getPrice());
				intent.putExtra("num", naum);
				intent.putExtra("login_success_activity",CommodityDetailActivity.class.getName());
				startActivity(intent);
				finish();
		}
				
			break;
		case R.id.subicon:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			naum = numTxt.getText().toString().trim();
			if (naum.equals("")) {
				makeToast("数量不能为空");
			} else {
				// The count never drops below 1: "3" becomes "2" and "1" stays "1".
				int subnum = Integer.parseInt(numTxt.getText().toString());
				if (subnum > 1)
					subnum--;
				numTxt.setText(subnum + "");
			}
			break;
		case R.id.addicon:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				break;
			}
			naum = numTxt.getText().toString().trim();
			if (naum.equals("")) {
				makeToast("数量不能为空");
			} else {
				// There is no upper limit here; the stock is checked only when adding to the cart
				// or buying.
				int addnum = Integer.parseInt(numTxt.getText().toString());
				addnum++;
				numTxt.setText(addnum + "");
			}
			break;
		default:
			break;
		}
	}

	public void initPopuWindow(View v) {
		// The popup and its buttons are built once and reused on later calls.
		if (popupWindow == null) {
			popView = LayoutInflater.from(this).inflate(
					R.layout.popupwindow_add, null);
			this.initViewPop();
			popupWindow = new PopupWindow(popView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		popupWindow.setBackgroundDrawable(cd);
		// Dims the whole window to 40% opacity while the popup is open; the dismiss listener sets
		// it back to 1.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f; // 0.0-1.0
		getWindow().setAttributes(lp);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
		popupWindow.showAtLocation(this.getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
		popupWindow.update();
		popupWindow
				.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						WindowManager.LayoutParams lp = mActivity
								.getWindow().getAttributes();
						lp.alpha = 1f;
						mActivity.getWindow().setAttributes(lp);
					}
				});
	}

	private void initViewPop() {
		// Each button shares the distribution link as a web page, to WeChat friends or to Moments.
		// Results reach this activity's onComplete, onError or onCancel, and the popup closes as
		// soon as sharing starts.
		LinearLayout friends = (LinearLayout) popView
				.findViewById(R.id.pop_friends);
		LinearLayout circle = (LinearLayout) popView
				.findViewById(R.id.pop_circle);
		// 微信好友
		friends.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Toast.makeText(mActivity, "分享正在后台进行~", Toast.LENGTH_LONG)
						.show();
				ShareSDK.initSDK(mActivity);
				ShareParams wechat = new ShareParams();
				wechat.setShareType(Platform.SHARE_WEBPAGE);
				wechat.setTitle("我的分销");
				wechat.setText(detailBean.getFxurl());
				wechat.setImageUrl(detailBean.getImgurl());// 网络图片
				wechat.setUrl(detailBean.getFxurl());
				Platform weixin = ShareSDK.getPlatform(
						CommodityDetailActivity.this, Wechat.NAME);
				weixin.setPlatformActionListener(CommodityDetailActivity.this);
				weixin.share(wechat);
				popupWindow.dismiss();
			}

		});
		// 微信朋友圈
		circle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Toast.makeText(mActivity, "分享正在后台进行~", Toast.LENGTH_LONG)
						.show();
				ShareSDK.initSDK(mActivity);
				ShareParams wechatMoments = new ShareParams();
				wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
				wechatMoments.setTitle("我的分销");
				wechatMoments.setText(detailBean.getFxurl());
				wechatMoments.setImageUrl(detailBean.getImgurl());// 网络图片
				wechatMoments.setUrl(detailBean.getFxurl());
				Platform weixin = ShareSDK.getPlatform(
						CommodityDetailActivity.this, WechatMoments.NAME);
				weixin.setPlatformActionListener(CommodityDetailActivity.this);
				weixin.share(wechatMoments);
				popupWindow.dismiss();
			}

		});
		
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// Every HttpInterface reply body travels as the "msg" string in the message's data bundle,
		// and msg.what says which request it answers.
		String content = msg.getData().getString("msg");
				
		// An empty body or "[]" only closes the progress dialog and runs no branch, so an empty
		// photo list leaves the pager hidden.
		if (content != null && (content.equals("") || content.equals("[]"))) {
			closeProgress();
		} else {
			switch (msg.what) {
			
			//分销
				case 77: 
					JSONObject obj2;
					try {
						obj2 = new JSONObject(content);
						String state = "";
						String message = "";
						if (obj2.has("State")) {
							state = obj2.getString("State");
						}
						if (obj2.has("Message")) {
							message = obj2.getString("Message");
						}

						// Only State "0" together with Message "OK" opens the popup; State "203"
						// and any other state show the same toast.
						if (state.equals("0") && message.equals("OK")) {
							
							initPopuWindow(ll_detail);
						} else {
							if (state.equals("203")) {
								makeToast("该商品暂时不能分销~");
							} else {
								makeToast("该商品暂时不能分销~");
							}
						}
						closeProgress();
					} catch (JSONException e) {
						e.printStackTrace();
						makeToast("网络不给力，请检查网络!");
						closeProgress();
					}
					break;
				
				//添加收藏
				case 10:
				JSONObject obj3;
				try {
					obj3 = new JSONObject(content);
					String state = "";
					String message = "";
					if (obj3.has("State")) {
						state = obj3.getString("State");
					}
					if (obj3.has("Message")) {
						message = obj3.getString("Message");
					}

					// "0" with "OK" means saved and "107" means the item is already a favourite;
					// anything else is a failure.
					if (state.equals("0") && message.equals("OK")) {
						makeToast("收藏成功!");
					}else if(state.equals("107")){
						makeToast("已经收藏过了哦~");
					}
					else {
						makeToast("收藏失败!");
					}
					closeProgress();
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("网络不给力，请检查网络!");
					closeProgress();
				}
				break;
				
			//获取图片
			case 42:
				closeProgress();

				try {
					JSONArray array = new JSONArray(content);
					// A non-empty photo array hides the single image and shows the pager instead.
					if (array.length() > 0) {
						picImg.setVisibility(View.GONE);
						myView.setVisibility(View.VISIBLE);
						// The item's own image goes in first with id "0". For example, an item
						// image plus two photos gives ids "0", "1" and "2", so three pages.
						if(imgurl!=null&&imgurl.length()>0){
							ImgBean hot = new ImgBean();
							hot.setId("0");
							hot.setId_N("1110");
							hot.setImgurl(imgurl);
							hot.setTitle(ptname);
							hDatas.add(hot);
						}

						for (int i = 0; i < array.length(); i++) {
							JSONObject objt = array.getJSONObject(i);
							ImgBean indexhot = (ImgBean) new JsonObjectParse(
									objt.toString(), ImgBean.class).getObj();
							// Photo ids start at "1" whether or not the item image was added.
							indexhot.setId("" + (i + 1));
							hDatas.add(indexhot);
						}

						initViewPager(hDatas);
					}

				} catch (JSONException e) {
					
					
					e.printStackTrace();

				}
				break;
			//添加购物车
			case 17:
				JSONObject obj1;
				try {
					obj1 = new JSONObject(content);
					// getInt also accepts a numeric string such as "0", so State may come back as
					// a number or as text.
					int state = obj1.getInt("State");
					String message = obj1.getString("Message");
					if (state == 0 && message.equals("OK")) {

						makeToast("已加入购物车");
						closeProgress();
						// The new cartkey is handed to the cart screen so it can load the entry
						// that was just added.
						Intent intent = new Intent(mActivity,
								ShoppingCarActivity.class);
						intent.putExtra("cartkey", cartkey);
						mActivity.startActivity(intent);
						mActivity.overridePendingTransition(R.anim.zoomin,
								R.anim.zoomout);
					} else {
						makeToast("出现异常: " + content);
						makeToast("添加失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.v("CommodityDetail", e.getMessage());

				}
				break;
			//提交评论
			case 15:
				JSONObject obj;
				try {
					obj = new JSONObject(content);
					String state = "";
					String message = "";
					if (obj.has("State")) {
						state = obj.getString("State");
					}
					if (obj.has("Message")) {
						message = obj.getString("Message");
					}

					if (state.equals("0") && message.equals("OK")) {
						// Marks the post as done and reloads the comment list; the case 24 branch
						// then shows the toast and clears the input.
						isDianPin = true;
						HttpInterface.getComments(CommodityDetailActivity.this,
								mHandler, 1, 24, "",
								currentBean.getBid_N(),
								currentBean.getId_N(),
								currentPage, 1000000000, commentId);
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
			//获取评论列表
			case 24:
				closeProgress();
				JSONArray comentsArray2;
				try {
					comentsArray2 = new JSONArray(content);
					if (comentsArray2.length() > 0) {
						// The old rows are cleared first because generateDynamicCommentLayout only
						// appends.
						commentList.clear();
						commentLay.removeAllViews();
						for (int i = 0; i < comentsArray2.length(); i++) {
							JSONObject obj11 = comentsArray2.getJSONObject(i);
							CommentBean bean = (CommentBean) new JsonObjectParse(
									obj11.toString(), CommentBean.class)
									.getObj();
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
					makeToast("出错了!");
					closeProgress();
				}
				break;
				
				
			//加载商品详情数据
			case 16:
				closeProgress();
				try {
					// The property data is cleared first so that a repeated detail reply does not
					// add duplicate properties.
					padapter.mData.clear();
					JSONObject json = new JSONObject(content);
					// JsonObjectParse fills the plain fields; the nested "spec" and "propertys"
					// arrays are parsed by hand below and set on the bean.
					detailBean = (CommodityDetailBean) new JsonObjectParse(
							json.toString(), CommodityDetailBean.class).getObj();
					JSONArray array;
					if (json.has("spec")) {
						array = json.getJSONArray("spec");
						ArrayList<SpecBean> list = new ArrayList<SpecBean>();
						for (int i = 0; i < array.length(); i++) {
							JSONObject itemObj = array.getJSONObject(i);
							SpecBean spec = (SpecBean) new JsonObjectParse(
									itemObj.toString(), SpecBean.class).getObj();
							list.add(spec);
						}
						detailBean.setSpecList(list);
					}

					JSONArray jsonArray;
					if (json.has("propertys")) {
						pBeans = new ArrayList<PropertysBean>();
						jsonArray = json.getJSONArray("propertys");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							PropertysBean pbean = (PropertysBean) new JsonObjectParse(
									jsonObject.toString(), PropertysBean.class)
									.getObj();
							pBeans.add(pbean);
						}
						detailBean.setpBean(pBeans);
					}
					

					if (pBeans != null) padapter.mData.addAll(pBeans);
					padapter.notifyDataSetChanged();

					if (!"".equals(detailBean.getContent())|| detailBean.getContent() != null) {
						contentTv.loadDataWithBaseURL(null, detailBean.getContent(),"text/html", "utf-8", null);
						}

					if (detailBean.getImgurl() != null&&detailBean.getImgurl().length()>0) {
						ImageLoader.setUSBackground(detailBean.getImgurl(),
								picImg);
					}
					
					if(detailBean.getSpecList().size()>0){
						// One spinner entry per spec, in spec order, so a spinner position is also
						// an index into getSpecList.
						adapter = new ArrayAdapter<String>(this,R.layout.simple_spinner_item);
						
	                   for(int y=0;y<detailBean.getSpecList().size();y++){
	                	   // A spec without a shop name still gets an empty entry, which keeps the
	                	   // positions aligned: specs named "S" and none give entries "S" and "".
	                	   String [] st = { "" };
	                	   if(detailBean.getSpecList().get(y).getShop_name()!=null&&detailBean.getSpecList().get(y).getShop_name().length()>0){
	                		   st = new String[] { detailBean.getSpecList().get(y).getShop_name() };
	                	   }
	                	   Log.e(String.valueOf(y), detailBean.getSpecList().get(y).getShop_name()+"");
	                	   for(int ca= 0;ca<st.length;ca++){
	                		   adapter.add(st[ca]);
	                		   Log.e(String.valueOf(ca), st[ca]);
	                	   }
	                	   
	                   }
	                   adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	                   spinner.setAdapter(adapter);
					}
					
					priceTxt.setText("￥" + detailBean.getPrice());
					// Only a non-empty description starts the background HTML parse, which
					// downloads the images in it.
					if(detailBean.getContent()!=null&&detailBean.getContent().length()>0){
						startHtmlImg();
					}
					
					// The distribution button appears only when the item has a distribution link.
					if(!detailBean.getFxurl().equals("")){
						distributionLL.setVisibility(View.VISIBLE);
					}
					
					totalNumTxt.setText("库存："
							+ detailBean.getSpecList()
									.get(spinner.getSelectedItemPosition()).getStock());
					// The comment list is requested only after the detail is in; its reply arrives
					// as case 24.
					HttpInterface.getComments(mActivity, mHandler, 1, 24, "",
							detailBean.getBid_N(), currentBean.getId_N(),
							currentPage, 1000000000, commentId);
					
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("数据解析出现异常 !");
				}
				break;
			//分享
			case 37:
				share(3,currentBean.getBid_N(),currentBean.getId_N());
				break;
			}
		}

	}



	@Override
	public boolean handleMessage(Message msg) {
		
		// arg1 carries the share outcome set by the three callbacks below: 1 success, 2 failure, 3
		// cancel.
		switch (msg.arg1) {
		case 1: {
			// 成功
			System.out.println("分享回调成功------------");
			break;
		}
		case 2: {
			// 失败
			Toast.makeText(this, "分享失败", 10000).show();
			break;
		}
		case 3: {
			// 取消
			Toast.makeText(this, "分享取消", 10000).show();
			break;
		}
	}
		// Returning false leaves the message to any further handling.
		return false;
	}
	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		// UIHandler passes the message to this activity's handleMessage, which shows the result
		// toast.
		UIHandler.sendMessage(msg, this);
	}
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = action;
		// On error the Throwable, not the platform, travels as msg.obj.
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}
	
	/**生成评论列表的布局*/
	public  void generateDynamicCommentLayout(ArrayList<CommentBean> list){
		// Adds one row per comment to commentLay without clearing it first, so callers clear it
		// when they replace the list.
		for(int i = 0;i<list.size();i++){
		View itemView  = LayoutInflater.from(this).inflate(R.layout.comment_listview_item, null);
		TextView titleTxt=(TextView)itemView.findViewById(R.id.name);
		TextView timeTxt=(TextView)itemView.findViewById(R.id.time);
		TextView contentTxt=(TextView)itemView.findViewById(R.id.content);
		ImageView lineImg=(ImageView)itemView.findViewById(R.id.line);
		CommentBean bean=list.get(i);
		titleTxt.setText(bean.getUsername());
		// The creation date is shown as an interval computed by MyUtil.getInterval.
		timeTxt.setText(MyUtil.getInterval(bean.getCreatedate_D()));
		contentTxt.setText(bean.getNote());
		// The divider is hidden on the last row only, so a single comment shows no divider.
		if(i==list.size()-1){
			lineImg.setVisibility(View.GONE);
		}else{
			lineImg.setVisibility(View.VISIBLE);
		}
		commentLay.addView(itemView);
		}
		commentLay.invalidate();
	}
	
	
	private void startHtmlImg() {
		// Html.fromHtml runs on a worker thread because imageGetter downloads each image
		// synchronously; the result is stored in sp and message 35 goes to handler.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				sp=(Spannable) Html.fromHtml(detailBean.getContent(),imageGetter, null);
				Message msg = new Message();
				msg.what = 35;
				handler.sendMessage(msg);
				
			}
		}).start();
		
	}

    private void showHtmlProgress() {

    }

	
	/**
	 * Serves the views in ad_PageViews: instantiateItem adds the stored view and returns it as the
	 * page key, which is why isViewFromObject compares by identity.
	 */
	class AdPageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return ad_PageViews != null ? ad_PageViews.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// The default returns POSITION_UNCHANGED, so existing pages are kept when
			// notifyDataSetChanged is called.
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(ad_PageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(ad_PageViews.get(position));
			return ad_PageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// No state is saved, so the pager starts from its default page after a restore.
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

		@Override
		public void finishUpdate(View container) {

		}
		public void setPosition(int position) {
			
			
		}

	}

	/**
	 * Keeps the page caption and the dot row in step with the selected page.
	 */
	public class GuidePageChangeListener implements OnPageChangeListener {
		TextView[] pointTxts;
		ImageView[] pointImages;
		/**
		 * Holds the first page's title because pointTxts[0], the only caption placed in the
		 * layout, has its text overwritten when other pages are selected.
		 */
		CharSequence firstTitle;

		public GuidePageChangeListener(TextView[] textPoints,
				ImageView[] pointImages,CharSequence titleT) {
			this.pointTxts = textPoints;
			this.pointImages = pointImages;
			this.firstTitle = titleT;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
		
			pageNum=position;
			// For example, selecting page 2 copies pointTxts[2]'s text into the visible caption,
			// and returning to page 0 restores the saved first title.
			if (position == 0) {
				pointTxts[0].setText(firstTitle);
			} else {
				pointTxts[0].setText(pointTxts[position].getText());
			}

			for (int i = 0; i < pointImages.length; i++) {
				// The selected dot is turned on and all the others are turned off.
				pointImages[position].setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_on));
				if (position != i) {
					pointImages[i].setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_off));
				}
			}
		}
	}

	private void initViewPager(ArrayList<ImgBean> hotindex) {
		ArrayList<ImgBean> hotNewsListDatas = hotindex;
		// One FIT_XY image page per ImgBean; a bean without an image URL still gets a blank page,
		// so the page count always equals the list size.
		for (int i = 0; i < hotNewsListDatas.size(); i++) {
			ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ScaleType.FIT_XY);
			ImgBean hotBean = hotindex.get(i);

			if(hotBean.getImgurl()!=null&&hotBean.getImgurl().length()>0){
			AsyncImageLoader.ShowView(hotBean.getImgurl(), appPage);
			}
			
			ad_PageViews.add(appPage);
		}
		
		
		// One dot per page, the first turned on, all added to the dot row.
		this.pointImages = new ImageView[ad_PageViews.size()];
		
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointView=new ImageView(mActivity);
			pointView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			pointView.setPadding(1, 10, 10,0);
			pointImages[i] = pointView;
			if (i == 0) {
				pointImages[i].setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_on));
			} else {
				pointImages[i].setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_off));
			}
			group.addView(pointImages[i]);
		}
		
		
		
		// One caption per page is built, but only pointTxts[0] is added to the layout below; the
		// others just hold text that the page listener copies in.
		this.pointTxts = new TextView[ad_PageViews.size()];
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointTxt=new TextView(mActivity);
			pointTxt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			pointView.setPadding(1, 10, 10,0);
			pointTxt.setTextSize(16);
			pointTxt.setTextColor(Color.WHITE);
			pointTxts[i] = pointTxt;
			if (i == 0) {
				// A title longer than 14 characters is cut to its first 13: a 20-character title
				// shows 13 characters, while a 14-character title is shown whole.
				if(hDatas.get(0).getTitle().length()>14){
					String scrollTextContent = hDatas.get(0).getTitle()
							.substring(0, 13);
					pointTxts[0].setText(scrollTextContent);
				}else{
					pointTxts[0].setText(hDatas.get(0).getTitle());
				}
				
			} else {
				if(hDatas.get(i).getTitle().length()>14){
					String scrollTextContent = hDatas.get(i).getTitle()
							.substring(0, 13);
					pointTxts[i].setText(scrollTextContent);
				}else{
					pointTxts[i].setText(hDatas.get(i).getTitle());
				}

			}
		}
		
		group1.addView(pointTxts[0]);
		

		// Tells the pager that ad_PageViews now has pages.
		adPageAdapter.notifyDataSetChanged();

		viewPager.setOnPageChangeListener(new GuidePageChangeListener(pointTxts, pointImages,pointTxts[0].getText()));
		// Down and move pause the slideshow and up or any other action resumes it; returning false
		// leaves the swipe to the pager.
		viewPager.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: // 按住动作
				case MotionEvent.ACTION_MOVE:
                	isContinue=false;
                	break;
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

		
		// While isRunning stays true, the thread sends the current index to viewHandler and then
		// waits five seconds in whatOption. While paused it checks again every 100 ms.
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (isRunning) {
					// 当进程开启时一直执行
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
	 * Advances the index and wraps it. With 3 pages the sequence is 0, 1, 2, then 3 minus 3 gives
	 * 0.
	 */
	private void whatOption() {
		
		what.incrementAndGet();
		// pointImages has one entry per page, so its length equals ad_PageViews.size().
		if (what.get() > pointImages.length - 1) {
			what.getAndAdd(-ad_PageViews.size());
		}
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {
		}

	}

	@Override
	protected void onDestroy() {
		// Ends the slideshow loop; the thread leaves after its current sleep. Pending page
		// messages are removed so none reaches the pager after the activity is gone.
		isRunning = false;
		viewHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}


}
