/*
 * Shows the detail screen for one institution whose id arrives in the launching intent, with tabs
 * for business info and comments. onCreate sends several HttpInterface requests, and each one
 * passes a number that myHandleMessage switches on. Those cases fill currentBean, the header
 * fields, the product, activity and coupon lists, the link banner, the photo carousel and the
 * comment list. Most onClick branches first check the network and that currentBean is non-null,
 * because it stays null until the company reply is parsed. Two background loops drive the banner
 * through timeHandler and the carousel through viewHandler. Both loops run while the volatile
 * isRunning flag is true, and onDestroy clears it.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydchatui.DemoApplication;
import com.yd.ydchatui.activity.ChatActivity;
import com.yd.ydjidongjiaoyu.adapter.LifeActivityAdapter;
import com.yd.ydjidongjiaoyu.adapter.LifeCouponAdapter;
import com.yd.ydjidongjiaoyu.adapter.LifeLinkAdapter;
import com.yd.ydjidongjiaoyu.adapter.LifeProductAdapter;
import com.yd.ydjidongjiaoyu.adapter.ShengHuoCollectionAdapter;
import com.yd.ydjidongjiaoyu.adapter.ViewPagerCommdiyAdapter;
import com.yd.ydjidongjiaoyu.beans.CommentBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.ImgBean;
import com.yd.ydjidongjiaoyu.beans.JZShengHuoCommentBean;
import com.yd.ydjidongjiaoyu.beans.LatiLongtiBean;
import com.yd.ydjidongjiaoyu.beans.LifeActiveBean;
import com.yd.ydjidongjiaoyu.beans.LifeCouponBean;
import com.yd.ydjidongjiaoyu.beans.LifeLinkBean;
import com.yd.ydjidongjiaoyu.beans.LifeProductBean;
import com.yd.ydjidongjiaoyu.beans.ShengHuoDetailBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;
import com.yd.ydjidongjiaoyu.widget.ReduceHtml2Text;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CatDetailActivity extends BaseActivity implements OnClickListener {
	/**
	 * Message code that timeHandler reacts to; the link ticker thread sends what = 0, which
	 * matches it.
	 */
	protected static final int TIME_VPAGER = 0;
	/**
	 * Request code for the comment screen started from the content_e click; onActivityResult
	 * branches only on resultCode and ignores this value.
	 */
	private static final int REQUEST_CODE = 0;
	public static int REQUESTCODE_IMG = 0;
	String id,title;
	/**
	 * keyword is passed to getShengHuoList as it is, and bid_N, infoid_N and userName are filled
	 * by the comment_ll click.
	 */
	String keyword = "",tid_N="",bid_N="",infoid_N="",userName="",score1="",score2="",score3="",score4="";
	/**
	 * currenPage and pageSize start at 0 and are only read here, as the paging arguments of
	 * getShengHuoList.
	 */
	int currenPage = 0, pageSize = 0;
	/**
	 * commentId stays empty and goes into every getComments call; url is rebuilt as "16|companyId"
	 * before each favourite request.
	 */
	String commentId = "",url="";
	ArrayList<JZShengHuoCommentBean> mDatas = new ArrayList<JZShengHuoCommentBean>();
	/**
	 * Parsed company details; null until case 1 of myHandleMessage succeeds, which is why nearly
	 * every click handler checks it first.
	 */
	ShengHuoDetailBean currentBean;
	private LinearLayout zhuxiao, mBotto, ll_activity,ll_link, ll_coupon, ll_produc, collect_ll, comment_ll, share_ll,commentLL,businessLL, LL5,LL2,LL1,LL;
	private TextView businessTv, commentTv,username;
	private View View1, View2;
	private RelativeLayout RL;
	CustomerNavigationBean currentNavigaiton;
	private ShengHuoCollectionAdapter adapter1;
	EditText inputEdit;
	TextView contentEdit, comentEdit, addressTxt, telTxt, shopNameTxt;
	private TextView num,Seach;
	private Button actionBt, productBt, volumeBt,chainBt;
	Button commentLabel;
	TextView head_title;
	private TextView areaTv,classifyTv;
	Button commentLabelBtn;
	TextView backBtn,shop_pic_num;
	ImageView shopPic, commentBtn, favBtn, shareBtn;
	private ImageView map;
	ListView commentLay;
	LinearLayout locationLay, telLay, favLay, shareLay;
	/**
	 * Cleared while a finger is down on the photo carousel, so the polling thread stops advancing
	 * pages until the finger lifts.
	 */
	private boolean isContinue = true;
	/**
	 * Volatile because the banner and carousel threads read it in their loop conditions while
	 * onDestroy writes it on the main thread.
	 */
	private volatile boolean isRunning = true;
	/**
	 * Set once, the first time a non-empty link array arrives, and never reset, so later link
	 * replies reuse the running ticker.
	 */
	private Thread linkThread;// 链接翻页线程, 只起一个
	/**
	 * The four bean fields keep the last item parsed from each array in case 65; a non-null value
	 * tells the tab buttons that content was received.
	 */
	private LifeLinkBean linkbean;
	private LifeActiveBean activebean;
	private LifeCouponBean couponbean;
	private LifeProductBean lifeproductbean;
	private LifeActivityAdapter ActivityAdapter;
	private LifeCouponAdapter CouponAdapter;
	private LifeLinkAdapter LinkAdapter;
	private LifeProductAdapter ProductAdapter;
	private ListView lv_activity, lv_coupon, lv_produc,lv_link;
	/**
	 * Filled from the company's map entries when the comment list reply (case 24) arrives.
	 */
	double latitude = 0, longtitude = 0;
	TextView  pinglunTxt;
	private RatingBar  ratingBar;
	private ImageView pointView;
	private ImageView[] imgvs;
	private LinearLayout popwind_more;
	private View mView,pophyView;
	private PopupWindow popuphyWindow;
	private ArrayAdapter<String> adapter;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	ArrayList<CommentBean> commentList = new ArrayList<CommentBean>();
	/**
	 * Photo beans from case 42; the shop_pic click refuses to open the gallery while this list is
	 * empty.
	 */
	ArrayList<ImgBean> hDatas = new ArrayList<ImgBean>();
	/**
	 * Cleared and refilled on each link reply before linkPager builds one banner page per entry.
	 */
	ArrayList<LifeLinkBean> linkDatas = new ArrayList<LifeLinkBean>();
	/**
	 * Directory used by storeInSD; it sits directly under the external storage root.
	 */
	String sdpath=Environment.getExternalStorageDirectory()+ "/downloadImg/";
    private Spannable sp;
	private LinearLayout distributionLL;
	private CatDetailActivity mActivity;
	private WebView distribution;
	private WebView linkWeb;
	private TextView link;
	private String filePathImg;
	private String added1;
	private String mBid;
	private String uid;
	private Button sh_map, sh_phone;
	private ScrollView scrollView;
    private  LinearLayout group;
    Button 	Button1,Button2,Button3;
    private ViewPager vPager;
    private ViewPagerCommdiyAdapter vAdapter;
    private MyViewPager viewpager;
    /**
     * Index of the next banner page; onPageSelected overwrites it after a manual swipe, so the
     * timer continues from the page the user chose.
     */
    private int currItem;
    WebView introduceTxt;
    TextView priceTxt;
    /**
     * Page number passed to every getComments call; nothing in this class changes it from 1.
     */
    int currentPage = 1;
    /**
     * Set when a comment post succeeds (case 15), so the next comment list reply shows the success
     * toast, clears the input and resets the flag.
     */
    boolean isDianPin = false;
	
	 /**
	  * Index of the carousel page to show next; the polling thread sends it to viewHandler and
	  * then advances it in whatOption.
	  */
	 private AtomicInteger what = new AtomicInteger(0);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The list views used just below are assigned only in initUI, so that method must already
		// have run when super.onCreate returns.
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden on entry even though the comment field is part of the layout.
		this.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		mActivity= CatDetailActivity.this;
		id = getIntent().getStringExtra("id");
		title = getIntent().getExtras().getString("title");
		String note = getIntent().getExtras().getString("eventid");
		// A missing or empty event id becomes "noeventid" before it is handed to the activity and
		// product adapters.
		if( note == null || note.equals("")) note = "noeventid";
		// The navigation list and current entry are not shown here; they are forwarded to the
		// comment, login and news-comment screens.
		navigationDatas   = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
	
		currentNavigaiton = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
	    ActivityAdapter = new LifeActivityAdapter(mActivity,note);
		lv_activity.setAdapter(ActivityAdapter);
		
		CouponAdapter = new LifeCouponAdapter(mActivity);
		lv_coupon.setAdapter(CouponAdapter);
		
		LinkAdapter=new LifeLinkAdapter(mActivity);
		
		
		ProductAdapter = new LifeProductAdapter(mActivity,note );
		lv_produc.setAdapter(ProductAdapter);
		
		// The progress indicator is closed by the reply handlers, for example case 24 and case 42,
		// or when a JSON error is caught.
		showProgress();
		// The four requests carry the codes 65, 42, 75 and 1, and myHandleMessage has a case for
		// each. They can return in any order. The comment list request (code 24) is sent only from
		// case 1, after currentBean exists.
		HttpInterface.getLifeExtinfo(mActivity, mHandler, 1, 65, id);
		
		HttpInterface.getPhoto(mActivity, mHandler, 1, 42,"company", id);

		HttpInterface.getBussnessComments(mActivity, mHandler, 1, 75, "", "16", "", id);
		HttpInterface.getShengHuoList(mActivity, mHandler, 1, 1, YidongApplication.App.getUid(), "1",
		keyword,currenPage, pageSize,id);
		
		MyUtil.setViwScroll(viewpager, 2000);
		// The carousel adapter is attached while ad_PageViews is still empty; initViewPager later
		// fills that list and calls notifyDataSetChanged.
		adPageAdapter = new AdPageAdapter();
		viewpager.setAdapter(adPageAdapter);
		
	}
	
	
	/**
	 * 根据评论列表生成评论项，第六条起显示“更多”
	 */
	public void generateDynamicCommentLayout(ArrayList<CommentBean> list) {

		// Only the first five comments get rows, and the sixth position is replaced by a "more"
		// row. For example, with 8 comments, rows 0 to 4 are added, i = 5 adds the "more" row, and
		// items 6 and 7 are skipped.
		for (int i = 0; i < list.size(); i++) {
			
			View itemView = LayoutInflater.from(this).inflate(R.layout.comment_listview_item, null);
			TextView titleTxt = (TextView) itemView.findViewById(R.id.name);
			TextView timeTxt = (TextView) itemView.findViewById(R.id.time);
			final TextView contentTxt = (TextView) itemView.findViewById(R.id.content);
			titleTxt.setTextColor(Color.parseColor("#6A6A6A"));	
			contentTxt.setTextColor(Color.parseColor("#6A6A6A"));
			timeTxt.setTextColor(Color.parseColor("#6A6A6A"));

			ImageView view = (ImageView) itemView.findViewById(R.id.line);
			final CommentBean bean = list.get(i);
			titleTxt.setText(bean.getUsername());
			
			timeTxt.setText(bean.getCreatedate_D());
			contentTxt.setText(bean.getNote());
			// post defers the check until the text has been laid out, so getLineCount reflects the
			// real wrapping. Multi-line comments are marked as clicked and allowed up to 100
			// lines, and single-line ones are capped at 2.
			contentTxt.post(new Runnable() {
				
				@Override
				public void run() {
					int count = contentTxt.getLineCount();
					Log.i("chen", "count:" + count);
					if (count > 1) {
						bean.setClicked(true);
						
						contentTxt.setMaxLines(100);
						
					} else {
						bean.setClicked(false);
						contentTxt.setMaxLines(2);
						
					}
					
				}
			});
			
			
			if (i < 5) {
				commentLay.addView(itemView);
			} else if (i == 5) {

				View moreItemView = LayoutInflater.from(this).inflate(R.layout.more_item, null);
				commentLay.addView(moreItemView);
				moreItemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
			}
		}
		
		commentLay.invalidate();
		
	}

	/**
	 * 根据 mDatas 生成评论项，点击“更多”进入评论页
	 */
	public void generateDynamicCommentLayout() {

		// Uses the same five-rows-then-"more" rule as the overload above, but reads the mDatas
		// field instead of a parameter.
		for (int i = 0; i < mDatas.size(); i++) {
			View itemView = LayoutInflater.from(this).inflate(R.layout.jz_shenghuo_listview_item, null);
			TextView titleTxt = (TextView) itemView.findViewById(R.id.name);
			TextView contentTxt = (TextView) itemView.findViewById(R.id.content);
			ImageView lineImg = (ImageView) itemView.findViewById(R.id.line);
			final JZShengHuoCommentBean bean = mDatas.get(i);
			titleTxt.setText(bean.getuName());
			contentTxt.setText(bean.getComment());
			
			// Hides the divider image under the last row only, so the list ends without a trailing
			// line.
			if (i == mDatas.size() - 1) {
				lineImg.setVisibility(View.GONE);
			} else {
				lineImg.setVisibility(View.VISIBLE);
			}
			if (i < 5) {
				commentLay.addView(itemView);
			} else if (i == 5) {
				View moreItemView = LayoutInflater.from(this).inflate(R.layout.more_item, null);
				commentLay.addView(moreItemView);
				moreItemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						// The "more" row opens the full comment screen only once the company
						// details are loaded. It passes the bean captured at i == 5, which is the
						// sixth comment, together with the navigation data.
						if(currentBean != null){
							Intent intent = new Intent(mActivity, NewsCommentActivity.class);
							Bundle b = new Bundle();
							b.putSerializable("data", navigationDatas);
							b.putSerializable("currentNavigaiton", currentNavigaiton);
							b.putSerializable("bean", bean);
							b.putSerializable("currentBean", currentBean);
							intent.putExtras(b);
							intent.putExtra("name", currentNavigaiton.getTitle());
							startActivity(intent);
							overridePendingTransition(0, 0);
						}else{
							Toast.makeText(mActivity,"后台无数据", Toast.LENGTH_LONG).show();
						}
						
					}
				});
			}
		}
		commentLay.invalidate();
	}

	
	private LinearLayout ll_chat;
	@Override
	protected void initUI() {
		// bringToFront keeps the floating chat button drawn above the scroll content that is laid
		// out after it.
		ll_chat = (LinearLayout) findViewById(R.id.ll_chat);
		ll_chat.bringToFront();
		ll_chat.setOnClickListener(this);
		shop_pic_num = (TextView) findViewById(R.id.shop_pic_num);
		head_title = (TextView) findViewById(R.id.head_title);
		backBtn = (TextView) findViewById(R.id.back);
		telTxt = (TextView) findViewById(R.id.tel);
		addressTxt = (TextView) findViewById(R.id.address);
		num = (TextView) findViewById(R.id.num);
		Seach= (TextView) findViewById(R.id.search);
		Seach.setOnClickListener(this);
		addressTxt.setOnClickListener(this);
		inputEdit = (EditText) findViewById(R.id.input);
		commentLay = (ListView) findViewById(R.id.comment_lay);
		distributionLL=(LinearLayout)findViewById(R.id.distribution_ll);
		distributionLL.setOnClickListener(this);
		mBotto=(LinearLayout) findViewById(R.id.botto);
		commentLL=(LinearLayout) findViewById(R.id.ll_comment);
		LL5=(LinearLayout) findViewById(R.id.ll5);
		LL5.setVisibility(View.GONE);
		commentLL.setOnClickListener(this);
		businessLL=(LinearLayout)findViewById(R.id.business_ll);
		businessTv=(TextView)findViewById(R.id.business_tv);
		View1 = findViewById(R.id.view1);
		View1.setVisibility(View.VISIBLE);
		View1.setBackgroundColor(Color.parseColor("#4aB8fa"));  
		businessTv.setTextColor(Color.parseColor("#4aB8fa"));
		commentTv = (TextView) findViewById(R.id.comment_tv);
		View2 = findViewById(R.id.view2);
		RL=(RelativeLayout)findViewById(R.id.rl);
		LL=(LinearLayout)findViewById(R.id.ll_aa);
		LL1=(LinearLayout)findViewById(R.id.ll1);
		LL2=(LinearLayout)findViewById(R.id.ll2);
		businessLL.setOnClickListener(this);
		mRate=(TextView)findViewById(R.id.rate);
		mStar=(RatingBar)findViewById(R.id.star);
		comentEdit= (TextView) findViewById(R.id.content_e);
		comentEdit.setOnClickListener(this);
		shopPic = (ImageView) findViewById(R.id.shop_pic);
		shopPic.setOnClickListener(this);
		telLay = (LinearLayout) findViewById(R.id.tel_lay);
		telLay.setOnClickListener(this);
		productBt = (Button) findViewById(R.id.product_bt);
		productBt.setOnClickListener(this);
		actionBt = (Button) findViewById(R.id.action_bt);
		actionBt.setOnClickListener(this);
		volumeBt = (Button) findViewById(R.id.volume_bt);
		volumeBt.setOnClickListener(this);
		chainBt=(Button) findViewById(R.id.chain_bt);
		chainBt.setOnClickListener(this);
		lv_produc = (ListView) findViewById(R.id.lv_produc);
		vPager=(ViewPager)findViewById(R.id.vPager);
		lv_activity = (ListView) findViewById(R.id.lv_activity);
		lv_coupon = (ListView) findViewById(R.id.lv_coupon);
		popwind_more = (LinearLayout) findViewById(R.id.popwind_more);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// username and zhuxiao are looked up in this first inflated popup view. They keep pointing
		// into it even after inithyPopuWindow assigns a freshly inflated layout to pophyView.
		pophyView = inflater.inflate(R.layout.popupwindow_more, null);
		username=(TextView)pophyView.findViewById(R.id.us);
		zhuxiao=(LinearLayout)pophyView.findViewById(R.id.pop_zhuxiao);
		// When a business bean is stored and its company name is non-empty, the popup shows that
		// name and the logout row; otherwise it shows a login prompt with the logout row hidden.
		if(YidongApplication.App.getBsBean() != null && YidongApplication.App.getCname().length()>0){
			username.setText(YidongApplication.App.getCname());
			zhuxiao.setVisibility(View.VISIBLE);
		}else{
			username.setText("登录");
			zhuxiao.setVisibility(View.GONE);
		}
		areaTv=(TextView)findViewById(R.id.area);
		classifyTv=(TextView)findViewById(R.id.classify);
		group = (LinearLayout)findViewById(R.id.viewGroup);
		popwind_more.setOnClickListener(this);
		Button1=(Button)findViewById(R.id.shop_introduce_label);
		Button2=(Button)findViewById(R.id.shop_introduce_label2);
		Button3=(Button)findViewById(R.id.shop_introduce_label3);
		introduceTxt=(WebView) findViewById(R.id.introduce);
		introduceTxt.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		vAdapter=new ViewPagerCommdiyAdapter();
		vPager.setAdapter(vAdapter);
		vPager.setCurrentItem(0);
		// Tracks the banner page the user lands on in currItem, which timeHandler then continues
		// from.
		vPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int positon) {
				currItem=positon;
			}

			@Override
			public void onPageScrolled(int position, float arg1, int arg2) {


			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		introduceTxt.getSettings().setDomStorageEnabled(true);
		detailRating=(RatingBar)findViewById(R.id.shop_detail_rb);
		shopNameTxt = (TextView) findViewById(R.id.shop_name);
		priceTxt=(TextView)findViewById(R.id.tv_price);

		comment_ll = (LinearLayout) findViewById(R.id.comment_ll);
		share_ll = (LinearLayout) findViewById(R.id.share_ll);
		collect_ll = (LinearLayout) findViewById(R.id.collect_ll);
		viewpager=(MyViewPager)findViewById(R.id.viewpager_pohots);
		lv_produc.setVisibility(View.VISIBLE);
		lv_activity.setVisibility(View.GONE);
		lv_coupon.setVisibility(View.GONE);
		ll_link=(LinearLayout)findViewById(R.id.ll_link);
		
		// The collect row is wired only when the application holds collection entries; with none,
		// both the collect and comment rows are hidden.
		if (YidongApplication.App.getCollection().size() > 0) {
			collect_ll.setOnClickListener(this);
		} else {
			collect_ll.setVisibility(View.GONE);
			comment_ll.setVisibility(View.GONE);
		}
		
		comment_ll.setOnClickListener(this);
		// The share row is hidden in the same way when the application has no share targets.
		if (YidongApplication.App.getSharelists().size() > 0) {
			share_ll.setOnClickListener(this);
		} else {
			share_ll.setVisibility(View.GONE);
		}
		contentEdit=(TextView)findViewById(R.id.content_e);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		commentLabel=(Button)findViewById(R.id.comment_label);
		// The focus listener hides the keyboard whenever the comment field gains focus, so a tap
		// on it acts as a click that opens the comment screen rather than inline typing.
		comentEdit.setOnFocusChangeListener(mOnFocusChangeListener);
		pinglunTxt = (TextView) findViewById(R.id.tv_news_comment);
		// The field starts non-focusable; the touch listener below makes it focusable only when
		// the user touches it.
		comentEdit.setFocusable(false);
		backBtn.setOnClickListener(this);
		Button1.setOnClickListener(this);
		Button2.setOnClickListener(this);
		Button3.setOnClickListener(this);
		// Initial tab look: Button1 keeps its layout styling, and Button2 and Button3 are drawn
		// grey on white as unselected.
		Button2.setBackgroundResource(R.color.white);
		Button2.setTextColor(Color.parseColor("#a0a0a0"));
		Button3.setBackgroundResource(R.color.white);
		Button3.setPadding(15, 10, 15, 10);
		Button3.setTextSize(16);
		Button3.setTextColor(Color.parseColor("#a0a0a0"));
		// Returning false lets the touch continue to the click listener, so the content_e case in
		// onClick still runs after focus is granted here.
		comentEdit.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				comentEdit.setFocusable(true);
				comentEdit.setFocusableInTouchMode(true);
				comentEdit.requestFocus();
				int count = YidongApplication.App.getSharelists().size();
				collect_ll.setVisibility(View.GONE);
				comment_ll.setVisibility(View.GONE);
				return false;
			}
		});
		// Touching the scroll area drops focus from the comment field. It shows the comment row
		// again when the application has no collection entries, and otherwise hides it.
		scrollView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				comentEdit.setFocusable(false);
				comentEdit.setFocusableInTouchMode(false);
				comentEdit.clearFocus();
				int count = YidongApplication.App.getSharelists().size();
				if (YidongApplication.App.getCollection().size() > 0) {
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
		return R.layout.activity_jz_shenghuo_detail;
	}

	/**
	 * Hides the soft keyboard as soon as the comment field gains focus, and puts the placeholder
	 * hint back when focus leaves.
	 */
	private OnFocusChangeListener mOnFocusChangeListener = new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(comentEdit.getWindowToken(), 0);
			} else {
				comentEdit.setHint("说点儿什么吧...");
			}

		}
	};
	
	
	/**
	 * Opens a chat with userId, but only when the chat layer has a stored user name and password,
	 * and never with the current user's own id. This activity finishes after the chat screen
	 * starts.
	 */
	public void toChat(int chatType, final String userId) {
		if(DemoApplication.getInstance().getUserName() == null || DemoApplication.getInstance().getPassword() == null)
			return;

		
		if(userId.equals(DemoApplication.getInstance().getUserName())){
			makeToast("不能和自己聊天");
			return;
		}
		
		Intent intent = new Intent(mActivity, ChatActivity.class);
		intent.putExtra("chatType", chatType);
		intent.putExtra("userId", userId);
		startActivity(intent);
		overridePendingTransition(R.anim.zoomin, R.anim.zoom_out);
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Back is refused while there is no network, so the screen stays open until
			// connectivity returns.
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			this.finish();
			break;
		 case R.id.search://搜索
			 if(currentBean == null){
					makeToast("该机构已被删除。");
					return;
				}
				if(!MyUtil.checkNet(mActivity)){
					makeToast("网络不给力，请检查网络");
					return;
				}
				Intent sintent = new Intent(mActivity,SearchActivity.class);
				sintent.putExtra("TAG", "0");
				startActivity(sintent);
				this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				break;
		case R.id.share_ll: {//分享
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			if(currentBean == null){
				makeToast("该机构已被删除。");
				return;
			}
			
			// The share branch stores table id "16", the company's bid as event id and its company
			// id as target id in the application object, then calls showShare. Any exception turns
			// into the "cannot use" toast.
			try{
				Log.w("Share","分享");
				if(YidongApplication.App.getStyleBean() != null){
					YidongApplication.App.setTid("16");//表ID
					YidongApplication.App.seteventid(currentBean.getBid_N());
					YidongApplication.App.setT_id(currentBean.getCompanyid_N());
					showShare();
				
				}else{
					makeToast("暂不能使用。。。。。");
					return;
				}
			}catch(Exception e){
				makeToast("暂不能使用");
				return;
			}
			break;
		}
		case R.id.content_e: {
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if(currentBean  == null){
				makeToast("该机构已被删除。");
				return;
			}
			// A logged-in user opens the comment screen for a result. Otherwise the login screen
			// receives this class name as login_success_activity, plus the bean and id, and this
			// activity finishes.
			if (YidongApplication.App.getCurrentBean() != null){
				  Intent intent =new Intent(mActivity, BusinessCommentActivity.class);
				  intent.putExtra("id", currentBean.getCompanyid_N());
				  startActivityForResult(intent, REQUEST_CODE);
			} else{
				 Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
				 Intent intent =new Intent(mActivity, LandActivity.class);
				 intent.putExtra("flag", CatDetailActivity.class.getName());
				 intent.putExtra("bean", currentBean);
				 intent.putExtra("id", id);
				 intent.putExtra("login_success_activity", CatDetailActivity.class.getName());
				 startActivity(intent);
				 finish();
			}
			break;
		}
		case R.id.collect_ll://收藏
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if(currentBean  == null){
				makeToast("该机构已被删除。");
				return;
			}
			try {
				// The favourite key is the table id and company id joined by "|". For example,
				// company id "88" gives "16|88". The reply comes back under code 10.
				url = "16"+ "|" + currentBean.getCompanyid_N();
				 Log.e("url", url);
				if (YidongApplication.App.getCurrentBean() == null) {
					makeToast(getString(R.string.store_need_login_label));
					Intent intent = new Intent(mActivity, LoginNewActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("data", navigationDatas);
					b.putSerializable("currentNavigaiton", currentNavigaiton);
					intent.putExtra("title", title);
					intent.putExtra("id", id);
					intent.putExtras(b);
					intent.putExtra("login_success_activity", CatDetailActivity.class.getName());
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					finish();
				} else {
					showProgress();
					HttpInterface.addFav(this, mHandler, 0, 10, currentBean.getCname(), url);
				}
			} catch (Exception e) {
				makeToast("暂不能使用");
			}
		break;
		
		case R.id.comment_ll:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			try {
				
				// An empty or whitespace-only comment stops here with a prompt before any request
				// is sent.
				String content = comentEdit.getText().toString().trim();
				if (content == null || content.length() <= 0) {
					makeToast("请输入要评论的内容!");
					return;
				}
				InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

				infoid_N = currentBean.getCompanyid_N();
				if (currentBean != null) {
					bid_N = currentBean.getBid_N();
				} else {
					YidongApplication.App.getNewsDetailBean().getId_N();
				}

				// The display name falls back to the guest label when nobody is logged in or when
				// the stored true name is the literal text "null".
				if (YidongApplication.App.getCurrentBean() != null) {
					uid = YidongApplication.App.getCurrentBean().getUid();
					userName = YidongApplication.App.getCurrentBean().getTruename();
					if (userName != null && userName.length() > 0) {
						if (userName.equals("null")) {
							userName = "游客";
						}
					}
				} else {
					userName = "游客";
				}
				showProgress();
				// Requests the comment list under code 24 with a page size of 1000000000, so one
				// page holds every comment.
				HttpInterface.getComments(mActivity, mHandler, 1, 24, uid, currentBean.getBid_N(),
				currentBean.getCompanyid_N(), currentPage, 1000000000, commentId);
			} catch (Exception e) {
				makeToast("暂不能使用");
			}
			break;
		case R.id.distribution_ll://分销
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			if(currentBean  == null){
				makeToast("该机构已被删除。");
				return;
			}
			// A logged-in user's distribution request carries the code 77; case 77 opens the
			// company's distribution URL when the server answers State "0" and Message "OK".
			if (YidongApplication.App.getCurrentBean() != null){
				HttpInterface.getWeixi(mActivity, mHandler, 1, 77, "COM_FX", currentBean.getCompanyid_N(), YidongApplication.App.getCurrentBean().getUid());

			} else{
				 Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
				Intent intent =new Intent(mActivity, LoginNewActivity.class);
				intent.putExtra("flag", CatDetailActivity.class.getName());
				intent.putExtra("bean", currentBean);
				intent.putExtra("id", currentBean.getCompanyid_N());
				intent.putExtra("login_success_activity", CatDetailActivity.class.getName());
				startActivity(intent);		 
			}
			break;
		case R.id.popwind_more:
			if(currentBean  == null){
				makeToast("该机构已被删除。");
				return;
			}
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			inithyPopuWindow(popwind_more);
			break;
		case R.id.ll_chat:
			if(currentBean  == null){
				makeToast("该机构已被删除。");
				return;
			}
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络>.<");
				return;
			}
			// Chat needs three checks in turn: a logged-in user, then a bound phone number, then
			// toChat with the company's account as the peer id.
			if (YidongApplication.App.getCurrentBean() == null) {
				makeToast("请先登录");
				Intent intent = new Intent(mActivity, PersonalCenterActivity.class);
				startActivity(intent);
			} else {
				if(YidongApplication.App.getCurrentBean().getPhone().length()==0){
					makeToast("请先绑定手机号码");
					Intent intent = new Intent(mActivity, BindingPhone.class);
					startActivity(intent);
				}else{
					toChat(1, currentBean.getAccount());
				}
			}
			break;
		// The business tab requests the extra info again (code 65), shows the business sections
		// and hides the comment area and bottom input bar.
		case R.id.business_ll://点击商家
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if(currentBean  == null){
				makeToast("该机构已被删除。");
				return;
			}
			HttpInterface.getLifeExtinfo(mActivity, mHandler, 1, 65, id);
			RL.setVisibility(View.VISIBLE);
			LL.setVisibility(View.VISIBLE);
			LL1.setVisibility(View.VISIBLE);
			LL2.setVisibility(View.VISIBLE);
			lv_produc.setVisibility(View.VISIBLE);
			LL5.setVisibility(View.GONE);
			ll_link.setVisibility(View.VISIBLE);
			mBotto.setVisibility(View.GONE);
			commentLay.setVisibility(View.GONE);
			View1.setVisibility(View.VISIBLE);
			View2.setVisibility(View.GONE);
			// A non-empty fromurl hides the price, link and two business sections. The test is
			// also true when fromurl is null, because "".equals(null) is false.
			if(!"".equals(currentBean.getFromurl())){
				LL1.setVisibility(View.GONE);
				LL.setVisibility(View.GONE);
				ll_link.setVisibility(View.GONE);
				priceTxt.setVisibility(View.GONE);
			}
			// Color.parseColor throws IllegalArgumentException on an unparseable string, so the
			// application's theme colour must be a valid "#RRGGBB"-style value.
			View1.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));  
			businessTv.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
			commentTv.setTextColor(Color.parseColor("#000000"));
			
			break;
		case R.id.ll_comment://点击评论
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
				// The comment tab reloads the full comment list (code 24) and then swaps the
				// visible sections opposite to the business tab.
				HttpInterface.getComments(mActivity, mHandler, 1, 24, "", currentBean.getBid_N(),
						currentBean.getCompanyid_N(), currentPage, 1000000000, commentId);
			
			RL.setVisibility(View.GONE);
			LL.setVisibility(View.GONE);
			LL1.setVisibility(View.GONE);
			LL2.setVisibility(View.GONE);
			lv_produc.setVisibility(View.GONE);
			lv_activity.setVisibility(View.GONE);
			lv_coupon.setVisibility(View.GONE);
			ll_link.setVisibility(View.GONE);
			LL5.setVisibility(View.VISIBLE);
			mBotto.setVisibility(View.VISIBLE);
			commentLay.setVisibility(View.VISIBLE);
			View1.setVisibility(View.GONE);
			View2.setVisibility(View.VISIBLE);
			View2.setBackgroundColor(Color.parseColor(YidongApplication.App.getColor()));  
			businessTv.setTextColor(Color.parseColor("#000000"));
			commentTv.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
			break;
		case R.id.shop_pic:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if(currentBean  == null){
				makeToast("该机构已被删除。");
				return;
			}
			// The gallery opens only after case 42 has added at least one photo to hDatas.
			if(hDatas.size()==0){
				makeToast("暂无图集!");
				return;
			}else{
				Intent intent = new Intent (mActivity,PhotosActivity.class);
				intent.putExtra("cid", id);
				mActivity.startActivity(intent);
			}
			break;
		case R.id.tel_lay:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if(currentBean  == null){
				makeToast("该机构已被删除。");
				return;
			}
			// The number is shown in a confirmation dialog. ACTION_CALL dials directly once the
			// user confirms, and an empty number only produces a toast.
			final String num = currentBean.getTelno();
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle("拨打电话");
			builder.setMessage(num);
			builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					if (num != null && num.length() > 0) {
						Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num));
						mActivity.startActivity(callIntent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					} else {
						makeToast("该店家没有添加号码");
					}
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					arg0.dismiss();

				}
			});
			builder.create().show();
			break;
		case R.id.product_bt:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if(currentBean  == null){
				makeToast("该机构已被删除。");
				return;
			}
			// Each list tab (product, activity, coupon) highlights its own button in the theme
			// colour, greys the other three, hides the other two lists, and shows its own list
			// only if case 65 has parsed at least one bean of that kind.
			productBt.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
			actionBt.setTextColor(Color.parseColor("#333333"));
			volumeBt.setTextColor(Color.parseColor("#333333"));
			chainBt.setTextColor(Color.parseColor("#333333"));
			if(lifeproductbean!=null){
				lv_produc.setVisibility(View.VISIBLE);
			}
			else{
				makeToast("暂无课程内容");
			}
			
			lv_activity.setVisibility(View.GONE);
			lv_coupon.setVisibility(View.GONE);
			
			break;
		case R.id.action_bt:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if(currentBean  == null){
				makeToast("该机构已被删除。");
				return;
			}
			actionBt.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
			productBt.setTextColor(Color.parseColor("#333333"));
			volumeBt.setTextColor(Color.parseColor("#333333"));
			chainBt.setTextColor(Color.parseColor("#333333"));
			if(activebean!=null){
				lv_activity.setVisibility(View.VISIBLE);
			}
			else
			{
				makeToast("暂无报名内容");
			}
			lv_produc.setVisibility(View.GONE);
			lv_coupon.setVisibility(View.GONE);
			
			break;
		case R.id.volume_bt:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			if(currentBean  == null){
				makeToast("该机构已被删除。");
				return;
			}
			volumeBt.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
			actionBt.setTextColor(Color.parseColor("#333333"));
			productBt.setTextColor(Color.parseColor("#333333"));
			chainBt.setTextColor(Color.parseColor("#333333"));
			if(couponbean!=null){
				lv_coupon.setVisibility(View.VISIBLE);
			}
			else{
				makeToast("暂无优惠卷内容");
			}
			lv_produc.setVisibility(View.GONE);
			lv_activity.setVisibility(View.GONE);
			
			break;
		// The two introduction labels only restyle the three buttons; they do not load content.
		case R.id.shop_introduce_label2:
			if(currentBean  == null){
				makeToast("该机构已被删除。");
				return;
			}
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			Button1.setBackgroundResource(R.color.white);
			Button1.setTextColor(Color.parseColor("#a0a0a0"));
			Button2.setBackgroundResource(R.color.bluecolor);
			Button2.setTextColor(Color.parseColor("#ffffff"));
			Button3.setBackgroundResource(R.color.white);
			Button3.setTextColor(Color.parseColor("#a0a0a0"));
			break;
		case R.id.shop_introduce_label3:
			if(currentBean  == null){
				makeToast("该机构已被删除。");
				return;
			}
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;
			}
			Button1.setBackgroundResource(R.drawable.shopunderline1);
			Button1.setPadding(15, 10, 15, 10);
			Button1.setTextSize(16);
			Button1.setTextColor(Color.parseColor("#ffffff"));
			Button2.setBackgroundResource(R.drawable.shopunderline1);
			Button2.setPadding(15, 10, 15, 10);
			Button2.setTextSize(16);
			Button2.setTextColor(Color.parseColor("#ffffff"));
			Button3.setBackgroundResource(R.drawable.shopunderline2);
			Button3.setPadding(15, 10, 15, 10);
			Button3.setTextSize(16);
			Button3.setTextColor(Color.parseColor("#4a4a4a"));
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		 SharedPreferences sp = mActivity.getSharedPreferences("bsBean", 32768);
   	     String userId= sp.getString("truename", "登录");
		// Refreshes the popup's user label when returning from a login screen; the logout row is
		// only made visible here, never hidden again.
		if(YidongApplication.App.getBsBean() != null && YidongApplication.App.getCname().length()>0){
			username.setText(YidongApplication.App.getCname());
			zhuxiao.setVisibility(View.VISIBLE);
		}
		}
	public void inithyPopuWindow(View v) {
		// The popup is built once and reused. The layout inflated here replaces pophyView before
		// inithyPop wires its rows.
		if (popuphyWindow == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			pophyView = inflater.inflate(R.layout.popupwindow_business_more, null);
			inithyPop();
			popuphyWindow = new PopupWindow(pophyView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		ColorDrawable cd = new ColorDrawable(0x0000);
		popuphyWindow.setBackgroundDrawable(cd);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The window is dimmed to 40% opacity while the popup shows; the dismiss listener below
		// restores full opacity.
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		popuphyWindow.setOutsideTouchable(true);
		// Focusable plus outside-touchable makes a tap outside the popup dismiss it, which then
		// triggers the opacity reset.
		popuphyWindow.setFocusable(true);
		popuphyWindow.showAsDropDown(v);
		popuphyWindow.update();
		popuphyWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
				lp.alpha = 1f;
				mActivity.getWindow().setAttributes(lp);
			}
		});
	}
	
	public void inithyPop() {
		LinearLayout shareLL = (LinearLayout) pophyView.findViewById(R.id.share_ll);
		LinearLayout layout = (LinearLayout) pophyView.findViewById(R.id.pop_zhuce);
		LinearLayout collectLL = (LinearLayout) pophyView.findViewById(R.id.collect_ll); 
		LinearLayout modeLL = (LinearLayout) pophyView.findViewById(R.id.mode_ll);
		// Popup share: like the bar share, but it also stores the company name, content with HTML
		// tags stripped, and image URL in the application object before showShare.
		shareLL.setOnClickListener(new OnClickListener() {
			private String mContent;
			@Override
			public void onClick(View v) {
				try {
					Log.w("Share", "分享");
					if (YidongApplication.App.getStyleBean() != null) {
						YidongApplication.App.setTid("16");// 表ID
						YidongApplication.App.seteventid(currentBean.getBid_N());
						YidongApplication.App.setT_id(currentBean.getCompanyid_N());
						YidongApplication.App.setTitle(currentBean.getCname());
						mContent = ReduceHtml2Text.removeHtmlTag(currentBean.getContent());
						YidongApplication.App.setContent(mContent);
					    YidongApplication.App.setPicture(currentBean.getImgurl());
						showShare();
					} else {
						makeToast("暂不能使用。。。。。");
					}
				} catch (Exception e) {
					makeToast("暂不能使用");
				}

			}
		});
		// Popup favourite: same "16|companyId" key and code 10 request as the bar button, but a
		// logged-out user is sent to LandActivity instead.
		collectLL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					url = "16"+ "|" + currentBean.getCompanyid_N();
					 Log.e("url", url);
					if (YidongApplication.App.getCurrentBean() != null) {
						showProgress();
						HttpInterface.addFav(mActivity, mHandler, 0, 10, currentBean.getCname(), url);
					} else {
						makeToast(getString(R.string.store_need_login_label));
						Intent intent = new Intent(mActivity, LandActivity.class);
						Bundle b = new Bundle();
						intent.putExtra("title", title);
						intent.putExtra("id", id);
						intent.putExtras(b);
						intent.putExtra("login_success_activity", CatDetailActivity.class.getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}
				} catch (Exception e) {
					makeToast("暂不能使用");
				}

			}
		});
		 modeLL.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                //创建快捷方式的Intent
	                Intent shortcutintent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
	                // The "duplicate" extra set to true asks the launcher to allow another
	                // shortcut even if one with the same name exists.
	                shortcutintent.putExtra("duplicate", true);
	                //需要显示的名称
	                shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, currentBean.getCname());

	                //快捷方式的标示
	                Intent intent=new Intent("android.intent.action.MAIN");
	                intent.putExtra("tName", currentBean.getCname());
	                intent.putExtra("tId", currentBean.getCompanyid_N());
	                // The shortcut intent opens LoadingLocationActivity with the company name and
	                // id as tName and tId; CLEAR_TOP reuses an existing instance in the task.
	                intent.setClassName("com.yd.ydjidongjiaoyu.activity", "com.yd.ydjidongjiaoyu.activity.LoadingLocationActivity");
	                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

	                // 快捷方式的图标
	                shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, BitmapFactory.decodeFile(currentBean.getImgurl()));

	                //广播
	                sendBroadcast(shortcutintent);
	            }
	        });
	}

	 public void savePicture(Bitmap bitmap) {
	        // Writes only when external storage is mounted. The name is built from the current
	        // time: four-digit year, then month (Time months start at 0, hence the +1), day, hour,
	        // minute and second, each zero-padded to two digits.
	        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	            try {
	                File sdcardDir = Environment.getExternalStorageDirectory();
	                Time t = new Time();
	                t.setToNow();
	                String filename = sdcardDir.getCanonicalPath() + "/DCIM/camera" + String.format("/ReeCam%04d%02d%02d%02d%02d%02d.jpg", t.year, t.month + 1, t.monthDay, t.hour, t.minute, t.second);
	                File file = new File(filename);
	                FileOutputStream out = new FileOutputStream(file);
	                bitmap.compress(Bitmap.CompressFormat.JPEG, 120, out);
	                out.flush();
	                out.close();
	            } catch (FileNotFoundException e) {
	                e.printStackTrace();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	    }

	private void storeInSD(Bitmap bitmap, String getUrlImg) {
		// mkdir creates a single directory level, so the parent of sdpath must already exist.
		File file = new File(sdpath);
		if (!file.exists()) {
			file.mkdir();
		}
		File imageFile = new File(file, getUrlImg + ".jpg");
		try {
			imageFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(imageFile);
			boolean mBtimp = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			// filePathImg is recorded only when compress reports success, so it keeps its previous
			// value if encoding fails.
			if (mBtimp) {
				filePathImg = imageFile.getPath();
			}
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns null when the file does not exist or cannot be decoded.
	 */
	public Bitmap getStorsdImgUrl(String sdcarpath) {
		File file = new File(sdcarpath);
		Bitmap bm = null;
		if (file.exists()) {
			bm = BitmapFactory.decodeFile(sdcarpath);
		}
		return bm;
	}

	private void startHtmlImg() {
		// Html.fromHtml runs on a worker thread because imageGetter downloads each image
		// synchronously. The result is stored in sp, and message 35 is posted to handler.
		new Thread(new Runnable() {
			public void run() {
				sp = (Spannable) Html.fromHtml(currentBean.getContent(), imageGetter, null);
				Message msg = new Message();
				msg.what = 35;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Loads each img source through the shared image loader and sizes the drawable to the bitmap's
	 * own width and height. Any exception returns a null drawable.
	 */
	final Html.ImageGetter imageGetter = new Html.ImageGetter() {
		@SuppressWarnings("deprecation")
		public Drawable getDrawable(String source) {
			Log.d("Image Path", source);
			Drawable drawable = null;
			try {
				AsyncImageLoader loader = YidongApplication.AsyncImageLoader;
				Bitmap bitmap = loader.loadImageFromUrl(source);
				drawable = new BitmapDrawable(bitmap);
			} catch (Exception e) {
				return drawable;
			}
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			return drawable;
		}
	};

	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			}
		}
	};

	Handler timeHandler = new Handler () {
        @Override
        public void handleMessage(Message msg) {
        	switch (msg.what) {
			case TIME_VPAGER:
				// Wraps before showing. For example, with 3 link pages it shows 0, 1 and 2;
				// currItem then becomes 3, and the next tick resets it to 0.
				if (currItem >= vAdapter.getListViews().size()) {
					currItem = 0;
				}
				vPager.setCurrentItem(currItem);
				currItem++;
				break;
			default:
				break;
			}
        }
	};
	
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// Reply text is read from the "msg" entry of the message bundle, then parsed according to
		// msg.what.
		String content = msg.getData().getString("msg");
		
		if (content != null && content.equals("")) {
			makeToast(content);
			closeProgress();
			return;
		}

		switch (msg.what) {
		
		case 1: // 机构详情
			try {
				JSONObject obj = new JSONObject(content);
				if (obj.has("company")) {
					JSONObject companyObj = obj.getJSONObject("company");
					currentBean = (ShengHuoDetailBean) new JsonObjectParse(companyObj.toString(),
							ShengHuoDetailBean.class).getObj();
					if(currentBean!=null){
						// The company id is stored in a static field of LifeProductAdapter before
						// the comment list is requested with a page size of 10.
						LifeProductAdapter.coupid=currentBean.getCompanyid_N();
						HttpInterface.getComments(mActivity, mHandler, 1, 24, "", currentBean.getBid_N(),
								currentBean.getCompanyid_N(), currentPage, 10, commentId);
						// adapter1 must be created before any code 24 reply is handled, because
						// case 24 clears adapter1.mDatas first.
						adapter1 = new ShengHuoCollectionAdapter(mActivity);
						commentLay.setAdapter(adapter1);
					if(currentBean.getAdded1().equals("")){
					  priceTxt.setText("暂无人均消费");
					}
					else{
						priceTxt.setText("￥"+currentBean.getAdded1()+"元");
					}
					
					if(currentBean.getFxurl()==null||currentBean.getFxurl().equals("")){
						  distributionLL.setVisibility(View.GONE);
						}
					if ("".equals(currentBean.getTelno())||currentBean.getTelno()==null) {
						telTxt.setText("暂无机构电话");
					} else {
						telTxt.setText("机构电话：" + currentBean.getTelno());
					}
					
					// The HTML description goes through getNewContent so its images scale to the
					// WebView width.
					if (!"".equals(currentBean.getContent())&&currentBean.getContent()!=null) {
						introduceTxt.loadDataWithBaseURL(null, getNewContent(currentBean.getContent()),
						"text/html", "utf-8", null);
					} 
					if(!"".equals(currentBean.getFromurl())){
						LL1.setVisibility(View.GONE);
						LL.setVisibility(View.GONE);
						ll_link.setVisibility(View.GONE);
						priceTxt.setVisibility(View.GONE);
					}
					
					if (currentBean.getImgurl()!=null && currentBean.getImgurl().length() > 0) {
						AsyncImageLoader loader = YidongApplication.AsyncImageLoader;
						loader.ShowView(currentBean.getImgurl(), shopPic);
					} 
					if (currentBean.getCname() != null) {
						shopNameTxt.setText(currentBean.getCname());
					}
					if (currentBean.getAddress() != null) {
						addressTxt.setText("机构地址：" + currentBean.getAddress());
					} else {
						addressTxt.setText("暂无地址");
					}
					// The company's "map" entries are kept on currentBean; case 24 later reads
					// item_id "0" as longitude and "1" as latitude.
					if(companyObj.has("map")){
						JSONArray array = companyObj.getJSONArray("map");
						ArrayList<LatiLongtiBean> longtiLatitudeArray = new ArrayList<LatiLongtiBean>();
						for (int i = 0; i < array.length(); i++) {
							JSONObject itemObj = array.getJSONObject(i);
							 LatiLongtiBean bean = (LatiLongtiBean) new JsonObjectParse(itemObj.toString(),
										LatiLongtiBean.class).getObj();
								longtiLatitudeArray.add(bean);
						}
						currentBean.setLatiLongtiBeans(longtiLatitudeArray);
					}
					String str=currentBean.getCatname();
	                 // Category text is split on "-". For example, "Education-Music" shows "Music"
	                 // in both the classifier and the title, and "Music" alone shows itself. Three
	                 // or more parts hide the classifier.
	                 String[] strs=str.split("[-]");
	                 if(strs.length==2){
	                 classifyTv.setText(strs[1]);
	                 head_title.setText(strs[1]);
	                 }else if(strs.length==1){
	                	 classifyTv.setText(strs[0]);
	                	 head_title.setText(strs[0]);
	                 }else{
	                	 classifyTv.setVisibility(View.GONE);
	                 }
	                String whereprovstr=currentBean.getWhereprov();
	                // In effect, one part is shown whole, and four or more parts show the fourth.
	                // For example, "P-C-D-S" shows "S". Two or three parts hide the area label.
	                String[] whereprovstrs=whereprovstr.split("[-]");
	                if(whereprovstrs.length>2&&whereprovstrs.length<3){
	                    areaTv.setText(whereprovstrs[2]);
	                }else if(whereprovstrs.length>3){
	                	 areaTv.setText(whereprovstrs[3]);
	                }
	                else if(whereprovstrs.length<2&&whereprovstrs.length<0){
	                	areaTv.setText(whereprovstrs[1]);
	                }else if(whereprovstrs.length==1){
	                	  areaTv.setText(whereprovstrs[0]);
	                }else{
	                	 areaTv.setVisibility(View.GONE);
	                }
					}
				}
				// A reply without a usable company leads to a dialog that closes the screen when
				// confirmed.
				if (currentBean == null) {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
					alertDialog.setTitle("消息");
					alertDialog.setMessage("该机构已被删掉");
					alertDialog.setPositiveButton("确认",new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							finish();
							
						}
					});
					alertDialog.show();
				}
				
			} catch (JSONException e1) {
				e1.printStackTrace();
				makeToast("网络不给力，请检查网络!");
				closeProgress();
			}
			break;
		case 65:
			try {
				// Only the adapters' lists are cleared, so activebean, couponbean and
				// lifeproductbean keep values from earlier replies when a later reply has empty
				// arrays.
				ActivityAdapter.data.clear();
				CouponAdapter.data.clear();
				ProductAdapter.data.clear();
				
				JSONObject jObj = new JSONObject(content);
				JSONArray activeArray;
				JSONArray couponArray;
				JSONArray linkArray;
				JSONObject json;
				if (jObj.has("active")) {
					activeArray = jObj.getJSONArray("active");
					if (activeArray.length() > 0) {
						for (int i = 0; i < activeArray.length(); i++) {
							json = activeArray.getJSONObject(i);
							activebean = (LifeActiveBean) new JsonObjectParse(json.toString(), LifeActiveBean.class).getObj();
							if(!activebean.getState().equals(false)){
								ActivityAdapter.data.add(activebean);
							}
						}
						ActivityAdapter.notifyDataSetChanged();
					}else{
						// An empty array hides that tab's button; a missing key leaves the button
						// as it is.
						actionBt.setVisibility(View.GONE);
					}
				}
				if (jObj.has("coupon")) {
					couponArray = jObj.getJSONArray("coupon");
					if (couponArray.length() > 0) {
						for (int i = 0; i < couponArray.length(); i++) {
							json = couponArray.getJSONObject(i);
							couponbean = (LifeCouponBean) new JsonObjectParse(json.toString(),LifeCouponBean.class).getObj();
							// Coupons whose state is the string "false" are parsed but not added
							// to the list.
							if(!couponbean.getState().equals("false")){
								CouponAdapter.data.add(couponbean);
							}
						}
						CouponAdapter.notifyDataSetChanged();
					}else{
						volumeBt.setVisibility(View.GONE);
					}
				}
                 if (jObj.has("product")) {
					
					couponArray = jObj.getJSONArray("product");
					if (couponArray.length() > 0) {
						for (int i = 0; i < couponArray.length(); i++) {
							json = couponArray.getJSONObject(i);
							lifeproductbean = (LifeProductBean) new JsonObjectParse(json.toString(),LifeProductBean.class).getObj();
							ProductAdapter.data.add(lifeproductbean);
						}
						ProductAdapter.notifyDataSetChanged();
					}else{
						productBt.setVisibility(View.GONE);
					}
				 }
                 if (jObj.has("link")) {
					
					linkArray = jObj.getJSONArray("link");
					if (linkArray.length() > 0) {
						ll_link.setVisibility(View.VISIBLE);
						// Dots, link data and banner pages are all cleared before rebuilding, so
						// repeated replies do not stack duplicate pages.
						group.removeAllViews();
						linkDatas.clear();
						vAdapter.getListViews().clear();
						for (int i = 0; i < linkArray.length(); i++) {
							json = linkArray.getJSONObject(i);
							linkbean = (LifeLinkBean) new JsonObjectParse(json.toString(), LifeLinkBean.class).getObj();
							
							linkDatas.add(linkbean);
						}
						linkPager(linkDatas);
						// Starts the banner ticker only when none exists yet. It sleeps 4 seconds
						// between TIME_VPAGER messages and exits once isRunning turns false.
						if (linkThread == null)
						 (linkThread = new Thread()
						  {
						      public void run()
						      {
						        while (isRunning)
						        {
						          try
						          {
						            sleep(4000L);
						            Message msg = new Message();
						            msg.what = 0;
						            timeHandler.sendMessage(msg);
						          }
						          catch (InterruptedException e)
						          {
						            e.printStackTrace();
						          }
						        }
						      }
						  })
						  .start();
					}else{
						ll_link.setVisibility(View.GONE);
					}
				 }

				// Chooses the default list. With nothing parsed the tab area is hidden. With no
				// products, the activity list is shown and its button highlighted. The coupon
				// branch repeats the lifeproductbean == null test that the previous branch already
				// took.
				if (activebean == null && couponbean == null && lifeproductbean == null) {
					LL.setVisibility(View.GONE);
				}else if( lifeproductbean == null){
				lv_activity.setVisibility(View.VISIBLE);
				actionBt.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
				}else if( activebean == null && lifeproductbean == null){
					lv_coupon.setVisibility(View.VISIBLE);
					volumeBt.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 75:
			try {
				JSONObject obj = new JSONObject(content);
				String state = obj.getString("State");
				if (state.equals("0")) {
					String mScore = obj.getString("score");
					String mDiscount = obj.getString("discount");
					mRate.setText(mDiscount+"%");
					// The score is halved for the star bars. For example, a score of "8" shows 4
					// stars, and discount "95" shows "95%".
					mStar.setRating((float) (Double.parseDouble(mScore)/2));
					detailRating.setRating((float) (Double.parseDouble(mScore)/2));
				}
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

				// Favourite result: State "0" with Message "OK" means saved, "107" means already
				// saved, and anything else means failure.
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

				// A successful comment post sets isDianPin, so the comment list reply that follows
				// shows the success toast and clears the input.
				if (state.equals("0") && message.equals("OK")) {
					isDianPin = true;
					HttpInterface.getComments(mActivity, mHandler, 1, 24, "", currentBean.getBid_N(),
					currentBean.getCompanyid_N(), currentPage, 1000000000, commentId);
					HttpInterface.getComments(mActivity, mHandler, 1, 24, "", currentBean.getBid_N(),
					currentBean.getCompanyid_N(), currentPage, 1000000000, commentId);
					adapter1 = new ShengHuoCollectionAdapter(mActivity);
					commentLay.setAdapter(adapter1);
				} else if (state.equals("301")) {
					makeToast("暂无权限!");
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

				// The distribution page opens only on State "0" with "OK"; "203" and every other
				// state show the same refusal toast.
				if (state.equals("0") && message.equals("OK")) {
					 Intent intent = new Intent(mActivity,MyWebViewActivity.class);
					 intent.putExtra("ZXing_Result", currentBean.getFxurl());
					 intent.putExtra("titlename", currentBean.getCname());
					 intent.putExtra("img", currentBean.getImgurl());
					 startActivity(intent);
					 overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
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

		case 24:// 评论列表
			closeProgress();
			adapter1.mDatas.clear();
			try {

				JSONArray array = new JSONArray(content);
				if (array.length() > 0) {
					// The count label shows the array length, which includes any entries later
					// skipped for State "301".
					num.setText(array.length()+"条");
					adapter1.mDatas.clear();
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						String state = "";
						if (obj.has("State")) {
							state = obj.getString("State"); 
						}
						if ("301".equals(state)) {
							makeToast("暂无权限!");
						} else {
							CommentBean bean = (CommentBean) new JsonObjectParse(obj.toString(),
									CommentBean.class).getObj();
							adapter1.mDatas.add(bean);
							adapter1.notifyDataSetChanged();
						}
					}
					
					if (isDianPin) {
						makeToast("评论成功!");
						comentEdit.setText("");
						isDianPin = false;
					}
					scrollView.setVisibility(View.VISIBLE);
					telTxt.setText("机构电话：" + currentBean.getTelno());
					addressTxt.setText("机构地址：" + currentBean.getAddress());
					if (currentBean.getContent() != null && currentBean.getContent().length() > 0) {
						introduceTxt.loadDataWithBaseURL(null, getNewContent(currentBean.getContent()),
						"text/html", "utf-8", null);
					}
					// Names longer than 16 characters are cut. For example, a 20-character name
					// shows its first 16 characters followed by "...".
					if (currentBean.getCname().length() > 16) {
						shopNameTxt.setText(currentBean.getCname().substring(0, 16) + "...");
					} else {
						shopNameTxt.setText(currentBean.getCname());
					}
					if (currentBean.getImgurl() != null && currentBean.getImgurl().length() > 0) {
						// Only http and https image URLs are handed to the loader; any other
						// non-empty value, or an empty one, shows the broken-image placeholder.
						if (currentBean.getImgurl().startsWith("http://") || currentBean.getImgurl().startsWith("https://")) {
							AsyncImageLoader loader = YidongApplication.AsyncImageLoader;
							loader.ShowView(currentBean.getImgurl(), shopPic);
						} else {
							shopPic.setImageResource(R.drawable.product_broken_image);
						}
					} else {
						shopPic.setImageResource(R.drawable.product_broken_image);
					}

					ArrayList<LatiLongtiBean> list = currentBean.getLatiLongtiBeans();
					// An empty item_name leaves the previous coordinate in place instead of
					// failing in parseDouble.
					for (int i = 0; i < list.size(); i++) {

						if (list.get(i).getItem_id().equals("0")) {
							if (list.get(i).getItem_name().length() > 0) {
								longtitude = Double.parseDouble(list.get(i).getItem_name());
							}
						} else if (list.get(i).getItem_id().equals("1")) {
							if (list.get(i).getItem_name().length() > 0) {
								latitude = Double.parseDouble(list.get(i).getItem_name());
							}
						}
					}

				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				makeToast("网络不给力，请检查网络!");
				closeProgress();
			}
			break;
			
		case 37:
			try {
				share(16,currentBean.getBid_N(),currentBean.getCompanyid_N());
			} catch (Exception e) {
				makeToast("暂不能使用！");
			}
			break;
		case 42:
			closeProgress();
			try {
				JSONArray array = new JSONArray(content);
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						final ImgBean indexhot = (ImgBean) new JsonObjectParse(obj.toString(),
						ImgBean.class).getObj();
						hDatas.add(indexhot);
						// The label is overwritten on each pass, so it ends up as the photo count.
						// For example, 3 photos leave "3".
						String s= String.valueOf(i+1);
						shop_pic_num.setText(s);
						
					}
					// initViewPager appends pages to ad_PageViews and starts a new polling thread
					// on every non-empty photo reply.
					initViewPager(hDatas);
				}
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
			break;
		}
	}
	
	private void linkPager(ArrayList<LifeLinkBean> linkDatas) {
		// Each link becomes a full-bleed image page; tapping it opens the link URL with its title
		// in MyWebViewActivity.
		for (int i = 0; i < linkDatas.size(); i++) {
			ImageView img = new ImageView(mActivity);
			img.setScaleType(ScaleType.FIT_XY);
			final LifeLinkBean lifeLinkBean = linkDatas.get(i);
			if (lifeLinkBean.getImgurl() != null && lifeLinkBean.getImgurl().length() > 0) {
				AsyncImageLoader loader = YidongApplication.AsyncImageLoader;
				loader.ShowView(lifeLinkBean.getImgurl(), img);
			}

			vAdapter.getListViews().add(img);
			vAdapter.notifyDataSetChanged();

			img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {//广告链接
					Intent intent = new Intent(mActivity,MyWebViewActivity.class);
					intent.putExtra("ZXing_Result", lifeLinkBean.getLink());
					intent.putExtra("titlename", lifeLinkBean.getTitle());
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			});
		}

		// 将点点加入到ViewGroup中
		pointImages = new ImageView[ad_PageViews.size()];
		// The first indicator dot is drawn as selected and the rest as unselected; the loop count
		// comes from ad_PageViews.
		for (int i = 0; i < ad_PageViews.size(); i++) {
			pointView = new ImageView(mActivity);
			LayoutParams params = new LayoutParams(
			LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			pointView.setLayoutParams(params);
			pointView.setPadding(1, 10, 10, 0);
			pointImages[i] = pointView;
			if (i == 0) {
				pointImages[i].setImageDrawable(getResources().getDrawable(
				R.drawable.icon_circle_on));// 选中
			} else {
				pointImages[i].setImageDrawable(getResources().getDrawable(
				R.drawable.icon_circle_off));// 不选中
			}
			group.addView(pointImages[i]);
		}
		
	}

	private void initViewPager(ArrayList<ImgBean> hotindex) {
		final ArrayList<ImgBean> hotNewsListDatas = hotindex;
		for (int i = 0; i < hotNewsListDatas.size(); i++) {
			ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ScaleType.FIT_XY);
			final ImgBean hotBean = hotindex.get(i);
			if (hotBean.getImgurl() != null && hotBean.getImgurl().length() > 0) {
				AsyncImageLoader loader = YidongApplication.AsyncImageLoader;
				loader.ShowView(hotBean.getImgurl(), appPage);
			}
			// Tapping a carousel photo opens the gallery at that image's URL for this company id.
			appPage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent (mActivity,PhotosActivity.class);
					intent.putExtra("img", hotBean.getImgurl());
					intent.putExtra("cid", id);
					mActivity.startActivity(intent);
				}
			});
			ad_PageViews.add(appPage);
		}

		// pointImages is resized to the page count, and whatOption uses its length as the upper
		// bound when wrapping the page index.
		pointImages = new ImageView[ad_PageViews.size()];
		adPageAdapter.notifyDataSetChanged();
		viewpager.setOnTouchListener(new  OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction())
				{
				// DOWN and MOVE pause auto-scrolling; UP and any other action resume it. Returning
				// false leaves the swipe to the pager.
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					isContinue = false;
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
        
		// 开启轮询
		new Thread(new Runnable() {
					public void run() {
						// While paused, the thread polls every 100 ms. While running, it posts the
						// current index and then waits about 3 seconds inside whatOption.
						while (isRunning) {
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

	@Override
	protected void onDestroy() {
		// Stops both loops at their next check and removes queued page changes, so no handler
		// moves a pager after the activity is gone.
		isRunning = false;
		viewHandler.removeCallbacksAndMessages(null);
		timeHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Advances the page index and wraps it to the start. For example, with 3 pages the index goes
	 * 1, 2, then 3, which exceeds 2, so 3 is subtracted to get 0. It then sleeps 3 seconds on the
	 * calling thread.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() > pointImages.length-1) {
			what.getAndAdd(-ad_PageViews.size());
		}
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Runs on the main thread so the carousel is moved from the UI thread, using the index the
	 * polling thread sent as msg.what.
	 */
	private final Handler viewHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			viewpager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}

	};

	private ImageView pointImages[];
	private AdPageAdapter adPageAdapter;
	private RatingBar detailRating;
	private TextView mRate;
	private RatingBar mStar;

	/**
	 * Pages are the views in ad_PageViews themselves. instantiateItem adds the view and returns it
	 * as the page key, which is why isViewFromObject can compare by identity.
	 */
	class AdPageAdapter extends PagerAdapter
	{
		public void setPosition(int position)
		{

		}
		@Override
		public int getCount() {
			// Reports zero pages when ad_PageViews is null, so the pager shows nothing before the
			// field is set.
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
	
	/**
	 * Shared by initViewPager, the adapter and whatOption; pages are only appended here, never
	 * removed.
	 */
	ArrayList<View> ad_PageViews = new ArrayList<View>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK reloads the extra info (code 65). Result code 1, from a finished comment flow,
		// shows the comment section and reloads the comments, the list and the scores.
		// getShop().get(0) requires at least one shop entry in the application.
		if(resultCode == RESULT_OK) {
            showProgress();
			HttpInterface.getLifeExtinfo(mActivity, mHandler, 1, 65, id);
		}else if(resultCode==1){
             ll_link.setVisibility(View.GONE);
             LL5.setVisibility(View.VISIBLE);
			 HttpInterface.getComments(mActivity, mHandler, 1, 24, "", currentBean.getBid_N(),
						currentBean.getCompanyid_N(), currentPage, 1000000000, commentId);
			 HttpInterface.getShengHuoList(mActivity, mHandler, 1, 1, YidongApplication.App.getUid(),
						YidongApplication.App.getShop().get(0).getBid_N(),keyword,
						currenPage, pageSize,id);
			 HttpInterface.getBussnessComments(mActivity, mHandler, 1, 75,
						"", "16", "", id);
			 generateDynamicCommentLayout(commentList);
		} else {
			Log.d("calceled", "取消");
		}
	}
	
	private String getNewContent(String htmltext){
		// jsoup wraps the fragment in a full html/head/body document. Every img gets width 100%
		// and height auto, so wide images scale down to the WebView instead of overflowing it.
		Document doc= Jsoup.parse(htmltext);
		Elements elements=doc.getElementsByTag("img");
		for (Element element : elements) {
			element.attr("width","100%").attr("height","auto");
		}
		Log.d("VACK",doc.toString());
		return  doc.toString();

	}


}
