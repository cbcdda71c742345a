/*
 * Shows the detail screen for one local-life business: its contact and address, an HTML
 * introduction, a photo carousel, lists of products, activities, coupons and links, and its
 * comments, with actions to call, open a map, add a favourite, post a comment and share. onCreate
 * sends three HttpInterface requests, and their replies come back through myHandleMessage, which
 * switches on the message number. The detail reply (1) then requests the comments (24), and a
 * posted comment (15) asks for the comments again. Parsed data is kept in fields such as
 * currentBean, commentList and hDatas, which the click handlers read later. Two worker threads
 * report back through handlers: one renders the introduction HTML, and the other moves the
 * carousel forward every three seconds.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.LifeActivityAdapter;
import com.yd.ydjidongjiaoyu.adapter.LifeCouponAdapter;
import com.yd.ydjidongjiaoyu.adapter.LifeLinkAdapter;
import com.yd.ydjidongjiaoyu.adapter.LifeProductAdapter;
import com.yd.ydjidongjiaoyu.beans.BussinessBean;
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

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that initUI can register the activity itself on most buttons.
 * onClick then tells the views apart by their id.
 */
public class JZShengHuoDetailActivity extends BaseActivity implements View.OnClickListener {
	JZShengHuoDetailActivity mActivity;
	TextView head_title,backBtn;
	private TextView Seach;
	Button Button1,Button2,Button3;
	EditText inputEdit,comentEdit;
	ImageView shopPic,commentBtn,favBtn;
	String keyword = "";
	ImageView shareBtn;
	TextView telTxt;
	TextView introduceTxt,addressTxt;
	LinearLayout locationLay;
	/**
	 * Paging values sent with the detail request. Both stay 0 here. Comment requests use
	 * currentPage instead, with a page size given at each call.
	 */
	int currenPage= 0,pageSize= 0;
	/**
	 * Sent as the last argument of every comment request. Nothing in this class assigns it a new
	 * value.
	 */
	String commentId = "";
	ArrayList<JZShengHuoCommentBean> mDatas = new ArrayList<JZShengHuoCommentBean>();
	LinearLayout telLay;
	/**
	 * Business detail parsed from the reply to request 1. It is null until that reply arrives, so
	 * the click handlers that read it test for null first.
	 */
	ShengHuoDetailBean currentBean;
	/**
	 * The map coordinates, filled in case 24 from the map entries of currentBean and handed to the
	 * map screen. Both stay 0 until that branch has run.
	 */
	double latitude = 0;
	double longtitude = 0;
	/**
	 * Selected navigation entry, taken from the intent or, when the intent has none, from the
	 * first item of navigationDatas. Its getId_N value is passed to the adapters and to the detail
	 * and comment requests.
	 */
	CustomerNavigationBean currentNavigaiton;
	/**
	 * Read from the launching intent. id identifies the business in every request. score is
	 * expected to be an integer from 0 to 10, which case 24 turns into stars.
	 */
	String id,title,score;
	LinearLayout commentLay;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	/**
	 * Comments from the latest non-empty comment reply. The list is cleared and refilled each time
	 * so that entries are not duplicated.
	 */
	ArrayList<CommentBean> commentList = new ArrayList<CommentBean>();
	/**
	 * Carousel images from reply 42. When it is empty, the shop picture click shows a toast
	 * instead of opening the photo screen.
	 */
	ArrayList<ImgBean> hDatas = new ArrayList<ImgBean>();
	private ArrayAdapter<String> adapter;
	Button commentLabel,commentLabelBtn;
	LinearLayout favLay,shareLay;
	private LinearLayout  comment_ll,collect_ll,share_ll,zhuxiao,ll_produc,ll_activity,ll_coupon,ll_link;
	TextView priceTxt,shopNameTxt;
	private ListView lv_link , lv_activity ,lv_coupon , lv_produc ;
	 EditText contentEdit;
	private LifeActivityAdapter ActivityAdapter;
	private LifeCouponAdapter CouponAdapter;
	private LifeLinkAdapter LinkAdapter;
	private LifeProductAdapter ProductAdapter;
	private ScrollView scrollView;
	private  MyViewPager viewpager;
	/**
	 * Only the array's length is read, by whatOption. initViewPager sizes it to the number of
	 * carousel pages, so that length sets where the auto-scroll index wraps.
	 */
	private ImageView[] pointImages; // 定义指示图片数组
	 /**
	  * Carousel page views, in display order. AdPageAdapter returns these exact objects from
	  * instantiateItem.
	  */
	 ArrayList<View> ad_PageViews = new ArrayList<View>();
	private View pophyView, mView;
	private PopupWindow popuphyWindow;
	private TextView popwind_more, username, link;
	// 广告图片页
	private AdPageAdapter adPageAdapter;
	RatingBar ratingBar;
	private Spannable sp;
	TextView pinglunTxt;
	private Button sh_map,sh_phone,productBt,actionBt,volumeBt,chainBt;
	/**
	 * Page number sent with every comment request.
	 */
	int currentPage = 1;
	/**
	 * Set to true after a comment is posted successfully. The next non-empty comment reply then
	 * shows the success toast, clears the input and resets the flag.
	 */
	boolean isDianPin = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The list views used below are assigned in initUI, so they must already be set by the
		// time super.onCreate returns.
		super.onCreate(savedInstanceState);
		mActivity=this;
		id=getIntent().getStringExtra("id");
		title=getIntent().getExtras().getString("title");
		score=getIntent().getExtras().getString("score");
		getIntent().getExtras().getString("bid_N");
		navigationDatas=(ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigaiton=(CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		// When no entry was passed in, the first item of navigationDatas is used and marked as
		// clicked. In that case the intent must carry a non-empty "data" list.
		if(currentNavigaiton == null){
			currentNavigaiton=navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		//初始化预约、优惠券、链接的adapter data为空
		ActivityAdapter = new LifeActivityAdapter(mActivity,currentNavigaiton.getId_N());
		lv_activity.setAdapter(ActivityAdapter);
		
		CouponAdapter = new LifeCouponAdapter(mActivity);
		lv_coupon.setAdapter(CouponAdapter);
		
		LinkAdapter = new LifeLinkAdapter(mActivity);
		
		ProductAdapter = new LifeProductAdapter(mActivity,currentNavigaiton.getId_N());
		lv_produc.setAdapter(ProductAdapter);
		//获取详细信息
		showProgress();
		// Requests the business detail, which is parsed in case 1. When no user is signed in, an
		// empty uid is sent.
		HttpInterface.getShengHuoList(mActivity, mHandler, 1, 1, YidongApplication.App.getCurrentBean() != null ? YidongApplication.App.getCurrentBean().getUid() : "", 
				currentNavigaiton.getId_N(), keyword,currenPage, pageSize,id); 
		//获取预约、优惠券、链接的信息
		HttpInterface.getLifeExtinfo(mActivity, mHandler, 1, 65, id);
		//获取轮播图
		HttpInterface.getPhoto(mActivity, mHandler, 1, 42, "company", id);
		//启动ViewPager线程
		MyUtil.setViwScroll(viewpager,2000);
		// The adapter is attached while ad_PageViews is still empty. initViewPager adds the pages
		// later and notifies the adapter.
		adPageAdapter = new AdPageAdapter();
		viewpager.setAdapter(adPageAdapter);
	}
	/**
	 * 动态加评论布局
	 */
	public void generateDynamicCommentLayout(final ArrayList<CommentBean>list){
		for(int i = 0;i < list.size();i++){
			View itemView=LayoutInflater.from(this).inflate(R.layout.comment_listview_item, null);
			final TextView titleTxt=(TextView) itemView.findViewById(R.id.name);
			TextView timeTxt=(TextView) itemView.findViewById(R.id.time);
			final TextView contentTxt=(TextView) itemView.findViewById(R.id.content);
			
			titleTxt.setTextColor(Color.parseColor("#6A6A6A"));
			contentTxt.setTextColor(Color.parseColor("#6A6A6A"));
			timeTxt.setTextColor(Color.parseColor("#6A6A6A"));
			
			ImageView view=(ImageView) itemView.findViewById(R.id.line);
			final CommentBean bean=list.get(i);
			titleTxt.setText(bean.getUsername());
			timeTxt.setText(bean.getCreatedate_D());
			contentTxt.setText(bean.getNote());
			
			// The text is measured after layout, because getLineCount is only known once the view
			// has been laid out. Text with more than one line may grow to 100 lines, and
			// single-line text is capped at 2. bean.setClicked records which case applied.
			contentTxt.post(new Runnable() {

				@Override
				public void run() {
					int count = contentTxt.getLineCount();
					Log.i("chen", "count:"+count);
					if(count > 1){
						bean.setClicked(true);
						contentTxt.setMaxLines(100);
					} else {
						bean.setClicked(false);
						contentTxt.setMaxLines(2);
					}
				}
			});
			if(i < 5){
				commentLay.addView(itemView);
			}else if(i == 5){
				View moreItemView= LayoutInflater.from(this).inflate(R.layout.more_item, null);;
				commentLay.addView(moreItemView);
				// Opens the full comment list. It passes the navigation data, the comment at index
				// 5, and the business id as "infoid".
				moreItemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 评论list
						Intent intent = new Intent(mActivity, NewsCommentActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("data", navigationDatas);
						b.putSerializable("currentNavigaiton", currentNavigaiton);
						b.putSerializable("bean", bean);
						intent.putExtras(b);
						intent.putExtra("infoid", id);
						intent.putExtra("name", currentNavigaiton.getTitle());
						startActivity(intent);
						overridePendingTransition(0,0);
					}
				});
			}
		}
		commentLay.invalidate();
	}
	/**
	 * Builds rows from mDatas with the same rule: five rows, then a "more" row. The divider line
	 * is hidden on the last item. The more row opens the list only when currentBean has loaded.
	 */
	public void generateDynamicCommentLayout(){
		
		for(int i = 0;i < mDatas.size();i++){
			View itemView=LayoutInflater.from(this).inflate(R.layout.jz_shenghuo_listview_item, null);
			final TextView titleTxt=(TextView) itemView.findViewById(R.id.name);
			TextView contentTxt=(TextView) itemView.findViewById(R.id.content);
			ImageView lineImg=(ImageView) itemView.findViewById(R.id.line);
			final JZShengHuoCommentBean bean=mDatas.get(i);
			titleTxt.setText(bean.getuName());
			contentTxt.setText(bean.getComment());
			if( i == mDatas.size() - 1){
				lineImg.setVisibility(View.GONE);
			}else{
				lineImg.setVisibility(View.VISIBLE);
			}
			if(i < 5){
				commentLay.addView(itemView); 
			}else if(i == 5){
				View moreItemView= LayoutInflater.from(this).inflate(R.layout.more_item, null);
				commentLay.addView(moreItemView);
				moreItemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 评论list
						if(currentBean!=null){
							Intent intent = new Intent(mActivity, NewsCommentActivity.class);
							Bundle b = new Bundle();
							b.putSerializable("data", navigationDatas);
							b.putSerializable("currentNavigaiton", currentNavigaiton);
							b.putSerializable("bean", bean);
							b.putSerializable("currentBean", currentBean);
							intent.putExtras(b); 
							intent.putExtra("name", currentNavigaiton.getTitle());
							startActivity(intent);
							overridePendingTransition(0,0);
						}else{
							Toast.makeText(mActivity, "后台无数据", Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		}
		commentLay.invalidate();
	}

	@Override
	protected void initUI() {
		head_title=(TextView) findViewById(R.id.head_title); 
		backBtn=(TextView) findViewById(R.id.back);
		telTxt=(TextView) findViewById(R.id.tel);
		addressTxt=(TextView) findViewById(R.id.address);
		Seach=(TextView) findViewById(R.id.search);
		Seach.setOnClickListener(this);
		addressTxt.setOnClickListener(this);
		inputEdit=(EditText) findViewById(R.id.input);
		mView = findViewById(R.id.view);
		
		
		commentLay=(LinearLayout) findViewById(R.id.comment_lay);
		comentEdit = (EditText) findViewById(R.id.content_e);
		shopPic=(ImageView) findViewById(R.id.shop_pic);
		shopPic.setOnClickListener(this);
		telLay=(LinearLayout) findViewById(R.id.tel_lay);
		productBt=(Button) findViewById(R.id.product_bt);
		productBt.setOnClickListener(this);
		actionBt=(Button) findViewById(R.id.action_bt);
		actionBt.setOnClickListener(this);
		volumeBt=(Button) findViewById(R.id.volume_bt);
		volumeBt.setOnClickListener(this);
		chainBt=(Button) findViewById(R.id.chain_bt);
		chainBt.setOnClickListener(this);
		
		lv_produc = (ListView) findViewById(R.id.lv_produc);
		lv_activity = (ListView) findViewById(R.id.lv_activity);
		lv_coupon = (ListView) findViewById(R.id.lv_coupon);
		ll_produc = (LinearLayout) findViewById(R.id.ll_produc);
		ll_activity = (LinearLayout) findViewById(R.id.ll_activity);
		ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
		ll_link = (LinearLayout) findViewById(R.id.ll_link);
		lv_produc.setVisibility(View.VISIBLE);
		lv_activity.setVisibility(View.GONE);
		lv_coupon.setVisibility(View.GONE);
		
		popwind_more = (TextView) findViewById(R.id.popwind_more);
		viewpager = (MyViewPager) findViewById(R.id.viewpager_pohots);

		pophyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.popupwindow_more, null);
		username = (TextView) pophyView.findViewById(R.id.us);
		zhuxiao = (LinearLayout) pophyView.findViewById(R.id.pop_zhuxiao);
		// A signed-in business with a non-empty name shows that name and the logout row. Otherwise
		// the entry reads as a login prompt.
		if (YidongApplication.App.getBsBean() != null && YidongApplication.App.getCname().length() > 0) {
			username.setText(YidongApplication.App.getCname());
			zhuxiao.setVisibility(View.VISIBLE);
		} else {
			username.setText("登录");
			zhuxiao.setVisibility(View.GONE);
		}
		popwind_more.setOnClickListener(this);
		telLay.setOnClickListener(this);
		commentLabelBtn=(Button) findViewById(R.id.comment_label);
		Button1=(Button) findViewById(R.id.shop_introduce_label);
		Button2=(Button) findViewById(R.id.shop_introduce_label2);
		Button3=(Button) findViewById(R.id.shop_introduce_label3);
		introduceTxt=(TextView) findViewById(R.id.introduce);
		//ratingBar
		ratingBar=(RatingBar) findViewById(R.id.shop_detail_rb);
		shopNameTxt=(TextView) findViewById(R.id.shop_name);
		priceTxt=(TextView) findViewById(R.id.price);
		//赞收藏
		comment_ll = (LinearLayout) findViewById(R.id.comment_ll);
		share_ll = (LinearLayout) findViewById(R.id.share_ll);
		collect_ll = (LinearLayout) findViewById(R.id.collect_ll);
		// The bottom bar shows the favourite button when the app has collection entries. Otherwise
		// it shows the comment button, but only if comment entries exist. Share appears only when
		// share entries exist.
		if(YidongApplication.App.getCollection().size() > 0){
			collect_ll.setVisibility(View.VISIBLE);
			collect_ll.setOnClickListener(this);
		}else{
			collect_ll.setVisibility(View.GONE);
			if(YidongApplication.App.getPinglunlists().size() > 0){
				comment_ll.setVisibility(View.VISIBLE);
			}
		}
		comment_ll.setOnClickListener(this);
		if(YidongApplication.App.getSharelists().size() > 0){
			share_ll.setVisibility(View.VISIBLE);
			share_ll.setOnClickListener(this);
		}else{
			share_ll.setVisibility(View.GONE);
		}
		contentEdit = (EditText) findViewById(R.id.content_e);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		commentLabel = (Button) findViewById(R.id.comment_label);
		comentEdit.setOnFocusChangeListener(mOnFocusChangeListener);//增加焦点改变监听器  
		pinglunTxt = (TextView) findViewById(R.id.tv_news_comment);
		// The comment box starts non-focusable so the keyboard does not open when the screen
		// opens. The touch listener below makes it focusable on demand.
		comentEdit.setFocusable(false);
		backBtn.setOnClickListener(this);
		Button1.setOnClickListener(this);
		Button2.setOnClickListener(this);
		Button3.setOnClickListener(this);
		// The first introduction tab starts highlighted, matching the styling that onClick applies
		// for shop_introduce_label.
		Button1.setBackgroundResource(R.color.bluecolor);
		Button1.setTextColor(Color.parseColor("#ffffff"));
		Button2.setBackgroundResource(R.color.white);
		Button2.setTextColor(Color.parseColor("#a0a0a0"));
		Button3.setBackgroundResource(R.color.white);
		Button3.setPadding(15, 10, 15, 10);
		Button3.setTextSize(16);
		Button3.setTextColor(Color.parseColor("#a0a0a0"));
		//评论
		comentEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				comentEdit.setFocusable(true);
				comentEdit.setFocusableInTouchMode(true);
				comentEdit.requestFocus();
				if (YidongApplication.App.getSharelists().size() > 0) {
					share_ll.setVisibility(View.VISIBLE);
				}
				collect_ll.setVisibility(View.GONE);
				comment_ll.setVisibility(View.VISIBLE);
				return false;
			}
		});
		//点击其他地方时输入法消失添加赞收藏
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				comentEdit.setFocusable(false);
				comentEdit.setFocusableInTouchMode(false);
				comentEdit.clearFocus();
				if (YidongApplication.App.getSharelists().size() > 0) {
					share_ll.setVisibility(View.VISIBLE);
				}
				if(YidongApplication.App.getCollection().size() > 0){
					collect_ll.setVisibility(View.VISIBLE);
					comment_ll.setVisibility(View.GONE);
				}else{
					collect_ll.setVisibility(View.GONE);
					if(YidongApplication.App.getPinglunlists().size() > 0){
						comment_ll.setVisibility(View.VISIBLE);
					}else{
						comment_ll.setVisibility(View.GONE);
					}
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
		// Layout inflated for this screen. It must contain every id looked up in initUI.
		return R.layout.activity_jz_shenghuo;
	}

	@Override
	public void onClick(View v) {
		// Every case except default first calls MyUtil.checkNet and only shows a toast when that
		// check fails.
		switch (v.getId()) {
		case R.id.back:
				if (!MyUtil.checkNet(mActivity)) {
					makeToast("网络不给力，请检查网络");
				}else{
					finish();
				}
				break;
			case R.id.address:
				if (!MyUtil.checkNet(mActivity)) {
					makeToast("网络不给力，请检查网络");
				}else{
					// The map needs at least one coordinate entry on currentBean. The latitude and
					// longitude sent along are the values set in case 24, or 0 if that branch has
					// not run.
					if(currentBean!=null&&currentBean.getLatiLongtiBeans().size()>0){
						Intent intent1 = new Intent(mActivity, JZShengHuoMapActivity.class);
						Bundle intent=new Bundle();
						intent.putSerializable("currentBean", currentBean);
						intent1.putExtra("latitude", latitude);
						intent1.putExtra("longtitude", longtitude);
						intent1.putExtras(intent);
						startActivity(intent1);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}else{
						makeToast("没有标记地址~");
					} 
				}
				break;	
			case R.id.search:
				if (!MyUtil.checkNet(mActivity)) {
					makeToast("网络不给力，请检查网络");
				}else{
					Intent sintent = new Intent(mActivity, SearchActivity.class);
					sintent.putExtra("TAG", "0");
					startActivity(sintent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
				break;
			case R.id.share_ll:
				 if (!MyUtil.checkNet(mActivity)){
					makeToast("网络不给力，请检查网络");
				}else{
					Log.w("Share", "分享");
					if (YidongApplication.App.getStyleBean() != null) {
						HttpInterface.getIndexShare(mActivity);
					}
				}
				break;
			case R.id.collect_ll:
				if (!MyUtil.checkNet(mActivity)){
					makeToast("网络不给力，请检查网络");
				}else{
					if (currentBean == null) {
						makeToast("后台无数据");
						break;
					}
					// The favourite key joins the navigation tid and the company id with a bar.
					// For example, tid "3" and company "88" give "3|88". The reply is handled in
					// case 10.
					url = currentNavigaiton.getTid_N() + "|" + currentBean.getCompanyid_N();
					if (YidongApplication.App.getCurrentBean() != null) {
						showProgress();
						HttpInterface.addFav(JZShengHuoDetailActivity.this, mHandler, 0, 10, currentBean.getCname(), url);
					}else {
						makeToast(getString(R.string.store_need_login_label));
						// Without a signed-in user, the screen goes to login. It forwards the same
						// extras this activity read in onCreate, plus this class's name, and then
						// finishes itself.
						Intent intent = new Intent(mActivity, LoginNewActivity.class);
						Bundle b = new Bundle();
						b.putSerializable("data", navigationDatas);
						b.putSerializable("currentNavigaiton", currentNavigaiton);
						intent.putExtra("title", title);
						intent.putExtra("id", id);
						intent.putExtra("score", score);
						intent.putExtras(b);
						intent.putExtra("login_success_activity",JZShengHuoDetailActivity.class.getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}
				}
				break;
			case R.id.comment_ll://评论
				if (!MyUtil.checkNet(mActivity)){
					makeToast("网络不给力，请检查网络");
				}else{
					// Posting needs comment entries in the app and non-empty trimmed text. The
					// keyboard is hidden through the window token of the view that currently has
					// focus.
					if(YidongApplication.App.getPinglunlists().size() > 0){
						String content = comentEdit.getText().toString().trim();
						if(content != null && content.length() > 0){
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
							
							if(currentBean != null){
								infoid_N = currentBean.getCompanyid_N();
								bid_N = currentNavigaiton.getId_N();
							}else {
								makeToast("后台无数据");
								break;
							}
							if (YidongApplication.App.getCurrentBean() != null) {
								userName = YidongApplication.App.getCurrentBean().getTruename();
								// A real name stored as the literal text "null" is replaced by the
								// guest name. So is a missing user.
								if (userName != null && userName.length() > 0 && userName.equals("null")) {
									userName = "游客";
								}
							}else {
								userName="游客";
							}
							showProgress();
							// Sends the comment. The reply is handled in case 15.
							HttpInterface.postComment(mActivity, mHandler, 0, 15, infoid_N, YidongApplication.App.getCurrentBean() != null ? YidongApplication.App.getCurrentBean().getUid() : "",
									userName,content, score1, score2, score3, score4, tid_N, bid_N,"","");
						}else{
							makeToast("请输入要评论的内容!");
						}
					}else{
						Toast.makeText(mActivity, "未添加评论模型,不能评论!", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.popwind_more:
				if (!MyUtil.checkNet(mActivity)) {
					makeToast("网络不给力，请检查网络");
				} else {
					inithyPopuWindow(popwind_more);
				}
				break;
			case R.id.shop_pic:
				if (!MyUtil.checkNet(mActivity)){
					makeToast("网络不给力，请检查网络");
				}else {
					// With no carousel images loaded, this returns right away with a toast.
					if(hDatas.size() == 0){
						makeToast("暂无图集!");
						return;
					}
					Intent intent=new Intent(mActivity,PhotosActivity.class);
					intent.putExtra("cid", id);
					mActivity.startActivity(intent);
				}
				break;
			case R.id.tel_lay:
				if (!MyUtil.checkNet(mActivity)) {
					makeToast("网络不给力，请检查网络");
				} else {
					// num is null when the detail has not loaded. The dialog then has no message,
					// and the call button only shows a toast.
					final String num=currentBean != null ? currentBean.getTelno() : null;
					AlertDialog.Builder builder= new AlertDialog.Builder(mActivity);
					builder.setTitle("拨打电话").setMessage(num).setPositiveButton("拨打", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							if(num!= null&&num.length() >0){
								// ACTION_CALL dials right away instead of opening the dialer,
								// which needs the CALL_PHONE permission.
								Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num));
								mActivity.startActivity(callIntent);	
								overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
							}else{ 
								makeToast("该店家没有添加号码");
							}
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					}).create().show();
				}
				break;
			case R.id.product_bt:
				if (!MyUtil.checkNet(mActivity)){
					makeToast("网络不给力，请检查网络");
				}else {
					// The four tab buttons share one pattern: the chosen button turns blue with
					// white text and the others turn white with grey text. Then the matching list
					// is shown and the other two are hidden.
					productBt.setBackgroundResource(R.color.bluecolor);
					productBt.setTextColor(Color.parseColor("#ffffff"));
					actionBt.setBackgroundResource(R.color.white);
					actionBt.setTextColor(Color.parseColor("#a0a0a0"));
					volumeBt.setTextColor(Color.parseColor("#a0a0a0"));
					volumeBt.setBackgroundResource(R.color.white);
					chainBt.setTextColor(Color.parseColor("#a0a0a0"));
					chainBt.setBackgroundResource(R.color.white);
					lv_produc.setVisibility(View.VISIBLE);
					lv_activity.setVisibility(View.GONE);
					lv_coupon.setVisibility(View.GONE);
				}
				break;
			case R.id.action_bt:
				if (!MyUtil.checkNet(mActivity)){
					makeToast("网络不给力，请检查网络");
				}else {
					actionBt.setBackgroundResource(R.color.bluecolor);
					actionBt.setTextColor(Color.parseColor("#ffffff"));
					productBt.setBackgroundResource(R.color.white);
					productBt.setTextColor(Color.parseColor("#a0a0a0"));
					volumeBt.setTextColor(Color.parseColor("#a0a0a0"));
					volumeBt.setBackgroundResource(R.color.white);
					chainBt.setTextColor(Color.parseColor("#a0a0a0"));
					chainBt.setBackgroundResource(R.color.white);
					lv_activity.setVisibility(View.VISIBLE);
					lv_produc.setVisibility(View.GONE);
					lv_coupon.setVisibility(View.GONE);
				}
				break; 
			case R.id.volume_bt:
				if (!MyUtil.checkNet(mActivity)){
					makeToast("网络不给力，请检查网络");
				}else {
					volumeBt.setBackgroundResource(R.color.bluecolor);
					volumeBt.setTextColor(Color.parseColor("#ffffff"));
					actionBt.setBackgroundResource(R.color.white);
					actionBt.setTextColor(Color.parseColor("#a0a0a0"));
					productBt.setTextColor(Color.parseColor("#a0a0a0"));
					productBt.setBackgroundResource(R.color.white);
					chainBt.setTextColor(Color.parseColor("#a0a0a0"));
					chainBt.setBackgroundResource(R.color.white);
					lv_coupon.setVisibility(View.VISIBLE);
					lv_produc.setVisibility(View.GONE);
					lv_activity.setVisibility(View.GONE);
				}
				break;
			case R.id.chain_bt:
				if (!MyUtil.checkNet(mActivity)){
					makeToast("网络不给力，请检查网络");
				}else {
					// The chain tab highlights itself and hides all three lists.
					chainBt.setBackgroundResource(R.color.bluecolor);
					chainBt.setTextColor(Color.parseColor("#ffffff"));
					actionBt.setBackgroundResource(R.color.white);
					actionBt.setTextColor(Color.parseColor("#a0a0a0"));
					productBt.setTextColor(Color.parseColor("#a0a0a0"));
					productBt.setBackgroundResource(R.color.white);
					volumeBt.setTextColor(Color.parseColor("#a0a0a0"));
					volumeBt.setBackgroundResource(R.color.white);
					lv_produc.setVisibility(View.GONE);
					lv_activity.setVisibility(View.GONE);
					lv_coupon.setVisibility(View.GONE);
				}
				break;
			case R.id.shop_introduce_label:
				if (!MyUtil.checkNet(mActivity)){
					makeToast("网络不给力，请检查网络");
				}else {
					// These introduction tabs only restyle the three buttons. The introduction
					// text stays the same.
					Button1.setBackgroundResource(R.color.bluecolor);
					Button1.setTextColor(Color.parseColor("#ffffff"));
					Button2.setBackgroundResource(R.color.white);
					Button2.setTextColor(Color.parseColor("#a0a0a0"));
					Button3.setTextColor(Color.parseColor("#a0a0a0"));
					Button3.setBackgroundResource(R.color.white);
				}
				break;
			case R.id.shop_introduce_label2:
				if (!MyUtil.checkNet(mActivity)){
					makeToast("网络不给力，请检查网络");
				}else {
					Button1.setBackgroundResource(R.color.white);
					Button1.setTextColor(Color.parseColor("#a0a0a0"));
					Button2.setBackgroundResource(R.color.bluecolor);
					Button2.setTextColor(Color.parseColor("#ffffff"));
					Button3.setBackgroundResource(R.color.white);
					Button3.setTextColor(Color.parseColor("#a0a0a0"));
				}
				break;
			case R.id.shop_introduce_label3:
				if (!MyUtil.checkNet(mActivity)){
					makeToast("网络不给力，请检查网络");
				}else {
					// The third tab uses the underline drawables and resets padding and text size
					// on all three buttons.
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
				}
				break;
			default:
				break;
		}
	}
	/**
	 * Fields sent with a posted comment. infoid_N, bid_N and userName are set just before each
	 * post.
	 */
	String url = "",tid_N = "" ,bid_N ="" ,infoid_N = "", userName = "" ;
	String score1 = "", score2 = "",score3 = "",score4 = "";
	@Override
	protected void onResume() {
		// Refreshes the popup's name and logout row when the user comes back from login.
		super.onResume();

		SharedPreferences sp = mActivity.getSharedPreferences("bsBean", Context.MODE_APPEND);

		sp.getString("truename","登录");
		if (YidongApplication.App.getBsBean() != null&&YidongApplication.App.getCname().length()>0) {
			username.setText(YidongApplication.App.getCname());
			zhuxiao.setVisibility(View.VISIBLE);
		}

	}
	
	/**
	 * 点击右上角商家大玩家按钮PopupWindow
	 */
	@SuppressWarnings("deprecation")
	public void inithyPopuWindow(View v) {
		if (popuphyWindow == null) {
			pophyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.popupwindow_more, null);
			inithyPop();
			// 创建一个PopuWidow对象
			popuphyWindow = new PopupWindow(pophyView,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		// A background drawable is set so that touches outside the popup can dismiss it.
		ColorDrawable cd = new ColorDrawable(0x000000);
		popuphyWindow.setBackgroundDrawable(cd);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);

		// 设置外部可点击
		popuphyWindow.setOutsideTouchable(true);
		// 设置可以获取焦点
		popuphyWindow.setFocusable(true);
		// 设置弹出的位置
		popuphyWindow.showAsDropDown(v);

		popuphyWindow.update();

		popuphyWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mActivity.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				mActivity.getWindow().setAttributes(lp);
			}
		});
	}
	/**
	 * 监控PopuWindow控件的事件
	 */
	
	public void inithyPop() {
		// Wires the popup rows. It also points username and zhuxiao at the popup's own views, so
		// that later updates in onResume reach the visible popup.
		LinearLayout denglu = (LinearLayout) pophyView.findViewById(R.id.pop_denglu);
		LinearLayout zhuce = (LinearLayout) pophyView.findViewById(R.id.pop_zhuce);
		LinearLayout shangwu = (LinearLayout) pophyView.findViewById(R.id.pop_shangwu);
		username = (TextView) pophyView.findViewById(R.id.us);
		zhuxiao = (LinearLayout) pophyView.findViewById(R.id.pop_zhuxiao);
		if ((YidongApplication.App.getBsBean() != null
				&& YidongApplication.App.getBsBean().getCname().length()>0)) { 
			zhuxiao.setVisibility(View.VISIBLE);
		}else{
			zhuxiao.setVisibility(View.GONE);
		}
		
		// 跟登录判断
		if ((YidongApplication.App.getCname() != null
				&& YidongApplication.App.getCname().length()>0)) { 
				username.setText(YidongApplication.App.getCname());
		} else {
			username.setText("登录");
		}
		
		denglu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) { 
				// net_isOK is inherited. With the network down, each row only shows the network
				// error toast.
				if (net_isOK) {
					if ((YidongApplication.App.getBsBean() != null && YidongApplication.App.getBsBean().getCname()!= null&& YidongApplication.App.getBsBean().getCname().length()>0)) {
						BussinessBean bean = YidongApplication.App.getBsBean();
						username.setText(bean.getCname());
					} else {
						username.setText("登录");
						Intent intent = new Intent(mActivity,LandActivity.class); 
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomin);
						popuphyWindow.dismiss(); 
					}
				} else {
					Toast.makeText(mActivity, mActivity.getString(R.string.net_error),Toast.LENGTH_LONG).show();
				}
			}
		});

		shangwu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The business center opens only for a signed-in business.
				if (YidongApplication.App.getBsBean() != null) {
					Intent intent = new Intent(mActivity,BusinessCenterActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					popuphyWindow.dismiss();
				}else{
					Toast.makeText(mActivity, "请先登录!", Toast.LENGTH_LONG).show();
				}
			}
		});
		// 商家注册
		zhuce.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (net_isOK) {
					Intent intent = new Intent(mActivity, BusinessRegisterActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					popuphyWindow.dismiss();
				} else {
					Toast.makeText(mActivity,mActivity.getString(R.string.net_error),Toast.LENGTH_LONG).show();
				}
			}
		});

		// 注销
		zhuxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logging out clears the business bean, resets the name and hides the logout row,
				// then opens the login screen.
				if (YidongApplication.App.getBsBean() != null) {
					YidongApplication.App.setBsBean(null);
					username.setText("登录");
					Toast.makeText(mActivity, "注销成功!", Toast.LENGTH_LONG)
							.show();
					zhuxiao.setVisibility(View.GONE);
					if (net_isOK) {
						Intent intent = new Intent(mActivity, LandActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
						popuphyWindow.dismiss();
					} else {
						Toast.makeText(mActivity,
								mActivity.getString(R.string.net_error),
								Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}
	
	/**
	 * 评论编辑框焦点改变。
	 */
	private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The hint is cleared while the box has focus and comes back when focus leaves.
		if(hasFocus) {  
			comentEdit.setHint("");
		} else {
			comentEdit.setHint("说点儿什么吧...");
		}
	   	}
	};
	/**
	 * Html.fromHtml runs on a worker thread because imageGetter downloads each image
	 * synchronously. The result is stored in sp, and message 35 asks the main-thread handler to
	 * show it.
	 */
	private void startHtmlImg(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				sp = (Spannable) Html.fromHtml(currentBean.getContent(), imageGetter,null);	
				Message msg = new Message();
				msg.what = 35;
				handler.sendMessage(msg);
				
			}
		}).start();
	}
	/**
	 * Created on the main thread, so setText in case 35 runs on the UI thread.
	 */
	Handler handler = new Handler()
	{    
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
		    switch(msg.what){
		        case 35:
		        	introduceTxt.setText(sp);
		            break;
		    }
		}
	};
	
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content=msg.getData().getString("msg");
		if(content!=null&&content.equals("")){
			makeToast(content);
			closeProgress();
		}else{
			switch (msg.what) {
				case 1:
					//商圈详情
					try { 
						// Detail reply: parses the company object into currentBean and fills in
						// phone, introduction, image, name and address. Missing phone or address
						// shows placeholder text.
						JSONObject obj=new JSONObject(content);
						if(obj.has("company")){
							JSONObject companyObj=obj.getJSONObject("company");
							currentBean = (ShengHuoDetailBean) new JsonObjectParse(companyObj.toString(), ShengHuoDetailBean.class).getObj();
							if(currentBean.getTelno() == null || "".equals(currentBean.getTelno())){
								telTxt.setText("暂无联系方式!");
							}else{
								telTxt.setText(currentBean.getTelno()); 
							}
							if(currentBean.getContent() != null && currentBean.getContent().length() > 0){
								//获取图文详情
								startHtmlImg();
							}
							//图片
							if(currentBean.getImgurl() != null && currentBean.getImgurl().length() > 0){
								AsyncImageLoader.ShowView(currentBean.getImgurl(),shopPic);
							}
							if(currentBean.getCname() != null){
								shopNameTxt.setText(currentBean.getCname());
							}
							if(currentBean.getAddress() != null){
								addressTxt.setText(currentBean.getAddress()); 
							}else{
								addressTxt.setText("暂无地址"); 
							}
							//经纬度
							if(companyObj.has("map")){
								JSONArray array=companyObj.getJSONArray("map");
								ArrayList<LatiLongtiBean>longtiLatitudeArray=new ArrayList<LatiLongtiBean>();
								for(int i=0;i<array.length();i++){
									JSONObject itemObj=array.getJSONObject(i);
									LatiLongtiBean bean=(LatiLongtiBean) new JsonObjectParse(itemObj.toString(), LatiLongtiBean.class).getObj();
									longtiLatitudeArray.add(bean);
								}
								currentBean.setLatiLongtiBeans(longtiLatitudeArray);
							}
							// The comment request needs currentBean's company id, so it can only
							// be sent after this reply. It asks for page currentPage with 10
							// items.
							if(currentBean != null){
								HttpInterface.getComments(mActivity, mHandler, 1, 24, "", currentNavigaiton.getId_N(),
										currentBean.getCompanyid_N(), currentPage, 10, commentId);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						makeToast("网络不给力，请检查网络!");
						closeProgress(); 
					} 
					break;
				case 24:
					//评论
					closeProgress();
					try {
						JSONArray array=new JSONArray(content);
						if(array.length()>0){
							commentList.clear();
							commentLay.removeAllViews();
							for(int i=0;i<array.length();i++){
								JSONObject obj=array.getJSONObject(i);
								CommentBean bean=(CommentBean) new JsonObjectParse(obj.toString(), CommentBean.class).getObj();
								commentList.add(bean);
							}
							//提交评论
							if(isDianPin){
								makeToast("评论成功!");
								comentEdit.setText("");
								isDianPin = false;
							}
							generateDynamicCommentLayout(commentList);
							commentLabelBtn.setVisibility(View.VISIBLE);
							commentLabelBtn.setText(" 评论 "+array.length());
							commentLay.setVisibility(View.VISIBLE);
							mView.setVisibility(View.VISIBLE);
							scrollView.setVisibility(View.VISIBLE);
							telTxt.setText(currentBean.getTelno());
							addressTxt.setText(currentBean.getAddress());
							if(currentBean.getContent() != null && currentBean.getContent().length() > 0){
								//获取图文详情
								startHtmlImg();
							}
							// 商家名称
							if(currentBean.getCname() != null && currentBean.getCname().length() >16){
								shopNameTxt.setText(currentBean.getCname().substring(0, 16) + "...");
							}else{
								shopNameTxt.setText(currentBean.getCname());
							}
							// added1 is shown with the yuan sign in front. An empty value shows
							// "0".
							if(currentBean.getAdded1().length() > 0){
								// 价格
								if (currentBean.getAdded1().contains("元")) {// 包含中文"元"
									priceTxt.setText("￥" + currentBean.getAdded1());
								} else {
									priceTxt.setText("￥" + currentBean.getAdded1());
								}
							}else{
								priceTxt.setText("0");
							}
							// 图片
							if (currentBean.getImgurl() != null && currentBean.getImgurl().length() > 0) {
								// Only http or https image URLs are loaded. Anything else shows
								// the broken-image placeholder.
								if (currentBean.getImgurl().startsWith("http://") || currentBean.getImgurl().startsWith("https://")) {
									AsyncImageLoader.ShowView(currentBean.getImgurl(),shopPic);
								} else {
									shopPic.setImageResource(R.drawable.product_broken_image);
								}
							}else{
								shopPic.setImageResource(R.drawable.product_broken_image);
							}
							// star
							if (score != null && score.length() > 0) {
								if (Integer.parseInt(score) == 0) {
									ratingBar.setRating(0f);
								} else if (Integer.parseInt(score) == 1) {
									ratingBar.setRating(0.5f);
								} else if (Integer.parseInt(score) == 2) {
									ratingBar.setRating(1f);
								} else if (Integer.parseInt(score) == 3) {
									ratingBar.setRating(1.5f);
								} else if (Integer.parseInt(score) == 4) {
									ratingBar.setRating(2f);
								} else if (Integer.parseInt(score) == 5) {
									ratingBar.setRating(2.5f);
								} else if (Integer.parseInt(score) == 6) {
									ratingBar.setRating(3f);
								} else if (Integer.parseInt(score) == 7) {
									ratingBar.setRating(3.5f);
								} else if (Integer.parseInt(score) == 8) {
									ratingBar.setRating(4f);
								} else if (Integer.parseInt(score) == 9) {
									ratingBar.setRating(4.5f);
								} else if (Integer.parseInt(score) == 10) {
									ratingBar.setRating(5f);
								}
							}
							// 经纬度
							ArrayList<LatiLongtiBean> list = currentBean.getLatiLongtiBeans();
							// Item id "0" holds the longitude and "1" holds the latitude, both
							// parsed from item_name.
							for (int j = 0; j < list.size(); j++) {
								if (list.get(j).getItem_id().equals("0")) {
									longtitude =Double.parseDouble(list.get(j).getItem_name());
								} else if (list.get(j).getItem_id().equals("1")) {
									latitude =Double.parseDouble(list.get(j).getItem_name());
								}
							}
						}else{
							commentLabelBtn.setVisibility(View.GONE);
							commentLay.setVisibility(View.GONE);
							mView.setVisibility(View.GONE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						makeToast("网络不给力，请检查网络!");
						closeProgress(); 
					} 
					break;
					case 10:
						//收藏
						try {
							// Favourite reply: State "0" with Message "OK" means it was saved, and
							// State "107" means it was already saved. Anything else is reported as
							// a failure.
							JSONObject obj=new JSONObject(content);
							String state="",message="";
							if(obj.has("State")){
								state=obj.getString("State");
							}
							if(obj.has("Message")){
								message=obj.getString("Message");
							}
							if(state.equals("0")&&message.equals("OK")){
								makeToast("收藏成功!");
							}else if(state.equals("107")){ 
								makeToast("已经收藏过了哦~");
							}else{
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
						//提交评论
						try {
							JSONObject obj=new JSONObject(content);
							String state="",message="";
							if(obj.has("State")){
								state=obj.getString("State");
							}
							if(obj.has("Message")){
								message=obj.getString("Message");
							}
							if(state.equals("0")&&message.equals("OK")){
								//查询评论是否成功
								isDianPin = true;
								HttpInterface.getComments(mActivity, mHandler, 1, 24, "", currentNavigaiton.getId_N(),
										currentBean.getCompanyid_N(), currentPage, 1000000000, commentId);
							}else{
								makeToast("评论失败!");
							}
							closeProgress();
						} catch (JSONException e) {
							e.printStackTrace();
							makeToast("网络不给力，请检查网络!");
							closeProgress(); 
						}
						break;
					case 37:
						//分享
						share(16,currentNavigaiton.getId_N(),currentBean.getCompanyid_N());
						break;
					case 42:
						closeProgress();
						// Photo reply: appends each image to hDatas and builds the carousel pages
						// from the whole list.
						try {
							JSONArray array = new JSONArray(content);
							if (array.length() > 0) {
								for (int i = 0; i < array.length(); i++) {
									JSONObject obj = array.getJSONObject(i);
									ImgBean indexhot = (ImgBean) new JsonObjectParse(obj.toString(),ImgBean.class).getObj();
									hDatas.add(indexhot);
								}
								initViewPager(hDatas);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
						case 65:
							try {
								// Extra-info reply: each of the active, coupon, product and link
								// arrays, when present and non-empty, shows its section and is
								// appended to its adapter's data list.
								JSONObject jObj=new JSONObject(content);
								if(jObj.has("active")){
									//活动
									JSONArray activeArray=jObj.getJSONArray("active"); 
									if(activeArray.length()>0){
										ll_activity.setVisibility(View.VISIBLE);
										for(int i=0;i<activeArray.length();i++){
											JSONObject json=activeArray.getJSONObject(i);
											LifeActiveBean bean=(LifeActiveBean) new JsonObjectParse(json.toString(), LifeActiveBean.class).getObj();
											ActivityAdapter.data.add(bean);
										}
										ActivityAdapter.notifyDataSetChanged();
									}
								}
								if(jObj.has("coupon")){
									//优惠券
									JSONArray couponArray =jObj.getJSONArray("coupon");
									if(couponArray.length()>0){
										ll_coupon.setVisibility(View.VISIBLE);
										for(int i=0;i<couponArray.length();i++){
											JSONObject json=couponArray.getJSONObject(i);
											LifeCouponBean bean=(LifeCouponBean) new JsonObjectParse(json.toString(), LifeCouponBean.class).getObj();
											CouponAdapter.data.add(bean);
										}
										CouponAdapter.notifyDataSetChanged();
									}
								}
								if (jObj.has("product")) {
									//产品
									JSONArray couponArray = jObj.getJSONArray("product");
									if(couponArray.length()>0){
										ll_produc.setVisibility(View.VISIBLE);
										for(int i=0;i<couponArray.length();i++){
											JSONObject json=couponArray.getJSONObject(i);
											LifeProductBean bean=(LifeProductBean) new JsonObjectParse(json.toString(), LifeProductBean.class).getObj();
											ProductAdapter.data.add(bean);
										}
										ProductAdapter.notifyDataSetChanged();
									}
								}
								if(jObj.has("link")){
									//链接
									JSONArray linkArray=jObj.getJSONArray("link");
									if(linkArray.length()>0){
										ll_link.setVisibility(View.VISIBLE);
										for(int i=0;i<linkArray.length();i++){
											JSONObject json=linkArray.getJSONObject(i);
											LifeLinkBean bean=(LifeLinkBean) new JsonObjectParse(json.toString(), LifeLinkBean.class).getObj();
											LinkAdapter.data.add(bean);
										}
										LinkAdapter.notifyDataSetChanged();
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							break;
				default:
					break;
			}
		}
	}
	/**
	 * 初始化多个ViewPager
	 */
	private void initViewPager(ArrayList<ImgBean> hotindex) {
		final ArrayList<ImgBean> hotNewsListDatas = hotindex;
		for (int i = 0; i < hotNewsListDatas.size(); i++) {
			ImageView appPage = new ImageView(mActivity);
			appPage.setScaleType(ImageView.ScaleType.FIT_XY);
			final ImgBean hotBean = hotindex.get(i);
			if (hotBean.getImgurl() != null && hotBean.getImgurl().length() > 0) {
				AsyncImageLoader.ShowView(hotBean.getImgurl(), appPage);
			}
			appPage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent= new Intent(mActivity,PhotosActivity.class);
					intent.putExtra("img", hotBean.getImgurl()); 
					intent.putExtra("cid", id);
					mActivity.startActivity(intent);
				}
			});
			ad_PageViews.add(appPage);
		}
		// The array is sized to the page count so that whatOption wraps the index at the last
		// page.
		pointImages = new ImageView[ad_PageViews.size()];// 定义指示图片数组

		this.adPageAdapter.notifyDataSetChanged();

		viewpager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
				case MotionEvent.ACTION_DOWN:
					isContinue = false;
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
		// 自动轮播线程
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

	};
	
	/**
	 * Runs on the main thread, where the pager may be changed. Each message's what field is the
	 * page to show.
	 */
	private final Handler viewHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			viewpager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};
	private AtomicInteger what = new AtomicInteger(0);
	private boolean isContinue = true;

	/**
	 * Advances the shared index and wraps it back past the last page. With 3 pages the sequence is
	 * 0, 1, 2, then 3 minus 3 = 0. Then it sleeps three seconds.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() > pointImages.length - 1) {
			what.getAndAdd(-ad_PageViews.size());
		}
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
	}
	/**
	 * Serves the prebuilt views in ad_PageViews as pages. Each page object is its own view, which
	 * isViewFromObject relies on.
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

		public void setPosition(int openPosition) {
			
		}
	}
	
	/**
	 * Html.fromHtml calls this for each img tag, on the worker thread from startHtmlImg. It
	 * downloads the bitmap and sets the drawable bounds to the image's own width and height.
	 */
	final Html.ImageGetter imageGetter = new Html.ImageGetter() {
	public Drawable getDrawable(String source) {
		Log.d("Image Path", source);
		Drawable drawable = null;
		try {
			Bitmap bitmap = YidongApplication.AsyncImageLoader.loadImageFromUrl(source);
			drawable = new BitmapDrawable(bitmap);
		} catch (Exception e) {
			return drawable;
		}
		
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
		drawable.getIntrinsicHeight());
		return drawable;
	}
};
}
