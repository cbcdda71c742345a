/*
 * Shows the detail page for one entry. onCreate reads the "id" and "bid_N" extras, shows a
 * progress indicator and asks HttpInterface for the data, with replies going to mHandler.
 * myHandleMessage handles reply type 1: it parses the "company" object into currentBean, reads its
 * coordinate list into latitude and longtitude, and fills the text, price and picture views. It
 * then renders the HTML introduction on a worker thread through imageGetter. The address and phone
 * click handlers read currentBean, so they depend on that reply having been parsed. The two
 * generateDynamicCommentLayout overloads inflate comment rows into commentLay, showing at most
 * five followed by a "more" row.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.CommentBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.JZShengHuoCommentBean;
import com.yd.ydjidongjiaoyu.beans.LatiLongtiBean;
import com.yd.ydjidongjiaoyu.beans.ShengHuoDetailBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchJZShengHuoDetailActivity extends BaseActivity implements View.OnClickListener{

	LinearLayout locationLay,shareLay,favLay;
	LinearLayout telLay,commentLay;
	TextView shopNameTxt,priceTxt,telTxt,addressTxt,introduceTxt,pinglunTxt;
	RatingBar ratingBar;
	ImageView shopPic;
	Button shareBtn,favBtn;
	TextView head_title,backBtn;
	String title,id;
	SearchJZShengHuoDetailActivity mActivity;
	Button Button1,Button2,Button3,commentBtn;
	EditText comentEdit,inputEdit;
	ShengHuoDetailBean currentBean;
	Button commentLabelBtn,commentLabel;
	String keyword="";
	int currenPage = 0;
	int pageSize = 0 ;
	String commentId = "";
	/**
	 * Comment rows read by the no-argument generateDynamicCommentLayout; nothing in this class
	 * fills it.
	 */
	ArrayList<JZShengHuoCommentBean> mDatas = new ArrayList<JZShengHuoCommentBean>();
	/**
	 * Both coordinates stay 0.0 until myHandleMessage finds the matching item_id entries, and in
	 * that case the map screen receives 0.0.
	 */
	double latitude=0.0;
	double longtitude=0.0;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean currentNavigaiton;
	ArrayList<CommentBean> commentList = new ArrayList<CommentBean>() ;
	String url = "";
	private ScrollView scrollView;
	String tid_N="" ;
	String bid_N="";
	String infoid_N="";
	String userName="";
	String score1="";
	String score2="";
	String score3="";
	String score4="";
	String score;
	int currentPage = 1 ;
	boolean isDianPin = false ;
	
	 private Button sh_phone, sh_map;
	@Override
	protected void initUI() {
		head_title =  (TextView) findViewById(R.id.head_title);
		backBtn = (TextView) findViewById(R.id.back);
		telTxt = (TextView) findViewById(R.id.tel);
		addressTxt = (TextView) findViewById(R.id.address);
		addressTxt.setOnClickListener(this);
		inputEdit = (EditText) findViewById(R.id.input);
		commentLay=(LinearLayout) findViewById(R.id.comment_lay);
		comentEdit = (EditText) findViewById(R.id.content_e);
		shopPic = (ImageView) findViewById(R.id.shop_pic);
		telLay = (LinearLayout) findViewById(R.id.tel_lay);
		telLay.setOnClickListener(this);
		commentLabelBtn = (Button) findViewById(R.id.comment_label);
		Button1 = (Button) findViewById(R.id.shop_introduce_label);
		Button2 = (Button) findViewById(R.id.shop_introduce_label2);
		Button3 = (Button) findViewById(R.id.shop_introduce_label3);
		introduceTxt = (TextView) findViewById(R.id.introduce);
		ratingBar = (RatingBar) findViewById(R.id.shop_detail_rb);
		shopNameTxt = (TextView) findViewById(R.id.shop_name);
		priceTxt = (TextView) findViewById(R.id.price);
		shareBtn=(Button)findViewById(R.id.share);
		favBtn=(Button) findViewById(R.id.fav);
		commentBtn=(Button) findViewById(R.id.comment_btn);
		commentBtn.setOnClickListener(this);
		scrollView=(ScrollView) findViewById(R.id.scrollview);
		commentLabel=(Button) findViewById(R.id.comment_label);
		pinglunTxt=(TextView) findViewById(R.id.tv_news_comment);
		// With focus disabled, touching the comment box does not raise the soft keyboard.
		comentEdit.setFocusable(false);
		favBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		shareBtn.setOnClickListener(this);
		Button1.setOnClickListener(this);
		Button2.setOnClickListener(this);
		Button3.setOnClickListener(this);

		// Button1 starts in the selected style (underline2 background, dark text) and the other
		// two in the unselected style, matching the shop_introduce_label branch of onClick.
		Button1.setBackgroundResource(R.drawable.shopunderline2);
		Button1.setPadding(15, 10, 15, 10);
		Button1.setTextSize(16);
		Button1.setTextColor(Color.parseColor("#4a4a4a"));

		Button2.setBackgroundResource(R.drawable.shopunderline1);
		Button2.setPadding(15, 10, 15, 10);
		Button2.setTextSize(16);
		Button2.setTextColor(Color.parseColor("#ffffff"));

		Button3.setBackgroundResource(R.drawable.shopunderline1);
		Button3.setPadding(15, 10, 15, 10);
		Button3.setTextSize(16);
		Button3.setTextColor(Color.parseColor("#ffffff"));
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
		return R.layout.activity_search_jz_detail;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity=this;
		id=getIntent().getStringExtra("id");
		String eventid=getIntent().getStringExtra("bid_N");
		// The progress indicator is closed in myHandleMessage, either on an empty message or when
		// reply type 1 arrives.
		showProgress();
		// Asks for a single record by id, with an empty keyword and page and size both 0;
		// myHandleMessage treats what == 1 as the reply to this request.
		HttpInterface.getShengHuoList(mActivity, mHandler, 1, 1, YidongApplication.App.getUid(),eventid , keyword, currenPage, pageSize,id);
		
	}
	
	/**
	 * Inflates one row per CommentBean into commentLay. Rows whose text wraps past one line get a
	 * toggle arrow that switches between 2 lines and 100 lines, and the CommentBean clicked flag
	 * records the current state.
	 */
	public void generateDynamicCommentLayout(final ArrayList<CommentBean> list){
		for (int i = 0; i < list.size(); i++) {
			// Copied into a final local so the arrow listener created inside the loop can index
			// the list.
			final int position=i;
			View itemView = LayoutInflater.from(this).inflate(
					R.layout.comment_listview_item, null);
			TextView titleTxt = (TextView) itemView.findViewById(R.id.name); // 评论名称
			final TextView timeTxt = (TextView) itemView.findViewById(R.id.time); // 时间
			final TextView contentTxt = (TextView) itemView.findViewById(R.id.content);	//评论内容
			titleTxt.setTextColor(Color.parseColor("#6A6A6A"));
			contentTxt.setTextColor(Color.parseColor("#6A6A6A"));
			timeTxt.setTextColor(Color.parseColor("#6A6A6A"));
			final ImageView arrowImg  = (ImageView) itemView.findViewById(R.id.expand_icon) ;
			final ImageView lineImg  = (ImageView) itemView.findViewById(R.id.line) ;
			final CommentBean bean = list.get(i);
			titleTxt.setText(bean.getUsername());
			timeTxt.setText(bean.getCreatedate_D());
			contentTxt.setText(bean.getNote());
			// getLineCount is only valid after the TextView has been laid out, so the check is
			// posted to run after layout rather than right after setText.
			contentTxt.post(new Runnable() {
				public void run() {
					//获取textview的行数
					int count = contentTxt.getLineCount();
					Log.i("chen", "count:"+count);
					// A multi-line comment starts expanded: arrow up, clicked true, up to 100
					// lines. A single-line comment hides the arrow and stays capped at 2 lines.
					if (count > 1) { 
						arrowImg.setImageResource(R.drawable.arrow_up);
						bean.setClicked(true)  ;
						contentTxt.setMaxLines(100);
						arrowImg.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The toggle reads the captured bean but writes through
								// list.get(position); both refer to the same object, so the flag
								// stays consistent.
								if (bean.isClicked()) {
									arrowImg.setImageResource(R.drawable.arrow_down);
									list.get(position).setClicked(false) ;
									contentTxt.setMaxLines(2);
								} else {
									list.get(position).setClicked(true) ;
									contentTxt.setMaxLines(100);
									arrowImg.setImageResource(R.drawable.arrow_up);
								}
							}
						}) ;
					} else { 
						arrowImg.setVisibility(View.GONE) ;
						bean.setClicked(false)  ;
						contentTxt.setMaxLines(2) ;
					} 
				}
			});
			
			// The last row hides its divider. With more than six comments that row is never added,
			// so every shown row keeps its divider.
			if(i == list.size() -1){
				lineImg.setVisibility(View.GONE) ;
			}
			
			//表示只显示前五项，其他的都折叠起来
			if(i < 5){
				commentLay.addView(itemView);
			} else if(i == 5){
				View moreItemView = LayoutInflater.from(this).inflate(R.layout.more_item , null) ;
				commentLay.addView(moreItemView);
				moreItemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mActivity , NewsCommentActivity.class);
						Bundle b = new Bundle() ;
						b.putSerializable("data", navigationDatas);
						b.putSerializable("currentNavigaiton", currentNavigaiton);
						// NewsCommentActivity receives the navigation list, the current navigation
						// entry and this comment, plus the record id as "infoid".
						b.putSerializable("bean", bean);
						intent.putExtras(b) ;
						intent.putExtra("infoid", id);
						intent.putExtra("name", currentNavigaiton.getTitle());
						startActivity(intent) ;
						overridePendingTransition(0, 0);
					}
				});
			}
		}
		commentLay.invalidate() ;
	}
	
	/**
	 * Same five-row cap as the other overload, but it reads mDatas and uses the jz_shenghuo row
	 * layout, with no expand arrows and no time field.
	 */
	public void generateDynamicCommentLayout(){
		for (int i = 0; i < mDatas.size(); i++) {
			View itemView = LayoutInflater.from(this).inflate(R.layout.jz_shenghuo_listview_item, null);
			TextView titleTxt = (TextView) itemView.findViewById(R.id.name); // 评论名称
			final TextView contentTxt = (TextView) itemView.findViewById(R.id.content);	//评论内容
			final ImageView lineImg  = (ImageView) itemView.findViewById(R.id.line) ;
			final JZShengHuoCommentBean bean = mDatas.get(i);
			titleTxt.setText(bean.getuName());
			contentTxt.setText(bean.getComment());
			
			if(i == mDatas.size() -1){
				lineImg.setVisibility(View.GONE) ;
			}
			
			//表示只显示前五项，其他的都折叠起来
			if(i < 5){
				commentLay.addView(itemView);
			} else if(i == 5){
				View moreItemView = LayoutInflater.from(this).inflate(R.layout.more_item , null) ;
				commentLay.addView(moreItemView);
				moreItemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opening the full comment list needs the detail record; before
						// myHandleMessage has parsed it, the user gets a toast instead.
						if(currentBean!=null){
							Intent intent = new Intent(mActivity , NewsCommentActivity.class);
							Bundle b = new Bundle() ;
							b.putSerializable("data", navigationDatas);
							b.putSerializable("currentNavigaiton", currentNavigaiton);
							b.putSerializable("bean", bean);
							b.putSerializable("currentBean", currentBean) ;
							intent.putExtras(b) ;
							intent.putExtra("name", currentNavigaiton.getTitle());
							startActivity(intent) ;
							overridePendingTransition(0, 0);
						}else{
							Toast.makeText(mActivity, "后台无数据", Toast.LENGTH_LONG).show();
						}
						
					}
				});
			}
		}
		commentLay.invalidate() ;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Every branch first checks connectivity. When offline, even the back button only
			// shows a toast and the screen stays open.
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
				// The map opens only after a reply has set currentBean and its coordinate list is
				// non-empty; it receives both the whole bean and the parsed latitude and
				// longtitude.
				if(currentBean!=null && currentBean.getLatiLongtiBeans().size()>0){
					Intent intent=new Intent(mActivity,JZShengHuoMapActivity.class);
					Bundle b=new Bundle();
					b.putSerializable("currentBean", currentBean);
					intent.putExtra("latitude", latitude);
					intent.putExtra("longtitude", longtitude);
					intent.putExtras(b);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}else{
					makeToast("没有标记地址~");
				}
			}
			break;
			
		case R.id.tel_lay:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			}else{
				// Reads currentBean directly for the dialog message and in the confirm handler, so
				// it assumes the detail reply has already been handled.
				new AlertDialog.Builder(mActivity)
						.setTitle("是否拨打")
						.setMessage(currentBean.getTelno())
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										String inputStr = currentBean.getTelno();
										// A blank or whitespace-only phone number shows a toast
										// instead of starting a call.
										if (inputStr.trim().length() == 0)
											Toast.makeText(mActivity, "很遗憾，无联系方式！",
													Toast.LENGTH_LONG).show();
										else {
											// ACTION_CALL dials at once without showing the
											// dialer, which on Android needs the CALL_PHONE
											// permission.
											Intent phoneIntent = new Intent(
													"android.intent.action.CALL", Uri
															.parse("tel:" + inputStr));
											
											mActivity.startActivity(phoneIntent);
										}
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).create().show();
			}
			break;
		// The three label branches differ only in which button gets the selected style. They
		// change the tab styling and leave introduceTxt untouched.
		case R.id.shop_introduce_label:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			}else{
				Button1.setBackgroundResource(R.drawable.shopunderline2);
				Button1.setPadding(15, 10, 15, 10);
				Button1.setTextSize(16);
				Button1.setTextColor(Color.parseColor("#4a4a4a"));

				Button2.setBackgroundResource(R.drawable.shopunderline1);
				Button2.setPadding(15, 10, 15, 10);
				Button2.setTextSize(16);
				Button2.setTextColor(Color.parseColor("#ffffff"));

				Button3.setBackgroundResource(R.drawable.shopunderline1);
				Button3.setPadding(15, 10, 15, 10);
				Button3.setTextSize(16);
				Button3.setTextColor(Color.parseColor("#ffffff"));
			}
			break;
		case R.id.shop_introduce_label2:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			}else{
				Button1.setBackgroundResource(R.drawable.shopunderline1);
				Button1.setPadding(15, 10, 15, 10);
				Button1.setTextSize(16);
				Button1.setTextColor(Color.parseColor("#ffffff"));

				Button2.setBackgroundResource(R.drawable.shopunderline2);
				Button2.setPadding(15, 10, 15, 10);
				Button2.setTextSize(16);
				Button2.setTextColor(Color.parseColor("#4a4a4a"));

				Button3.setBackgroundResource(R.drawable.shopunderline1);
				Button3.setPadding(15, 10, 15, 10);
				Button3.setTextSize(16);
				Button3.setTextColor(Color.parseColor("#ffffff"));
			}
			break;
		case R.id.shop_introduce_label3:
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
			}else{
	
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

		}
	}
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		String content = msg.getData().getString("msg");
		// Only a non-null empty message takes this early exit. A null message goes on to the
		// switch.
		if(content!=null&&content.equals("")){
			makeToast(content);
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 1:
			closeProgress();
			try {
				JSONObject obj=new JSONObject(content);
				// If the reply has no "company" key, nothing on screen changes and currentBean
				// keeps its previous value, null on first load.
				if(obj.has("company")){
					JSONObject companyObj = obj.getJSONObject("company");
					JsonObjectParse parse=new JsonObjectParse(companyObj.toString(),ShengHuoDetailBean.class);
					currentBean=(ShengHuoDetailBean) parse.getObj();
					if(companyObj.has("map")){
						// Each element of "map" becomes a LatiLongtiBean; the list then replaces
						// the one the parser set on currentBean.
						JSONArray array=companyObj.getJSONArray("map");
						ArrayList<LatiLongtiBean> longtiLatitudeArray=new ArrayList<LatiLongtiBean>();
						for(int i=0;i<array.length();i++){
							JSONObject itemObj = array.getJSONObject(i);
							JsonObjectParse itemParse=new JsonObjectParse(itemObj.toString(),LatiLongtiBean.class);
							LatiLongtiBean bean=(LatiLongtiBean) itemParse.getObj();
							longtiLatitudeArray.add(bean);
						}
						currentBean.setLatiLongtiBeans(longtiLatitudeArray);
					}
					telTxt.setText(currentBean.getTelno());
					addressTxt.setText(currentBean.getAddress());
					if(currentBean.getContent() !=null && currentBean.getContent().length() > 0){
						final String html=currentBean.getContent();
						//图片在后台线程里下载, 再在界面线程里显示
						new Thread(new Runnable() {
							public void run() {
								// Html.fromHtml calls imageGetter synchronously for each img tag,
								// so the images download on this worker thread. The result has to
								// go back through runOnUiThread because views may only be changed
								// on the UI thread.
								final Spanned sp=Html.fromHtml(html, imageGetter, null);
								runOnUiThread(new Runnable() {
									public void run() {
										introduceTxt.setText(sp);
									}
								});
							}
						}).start();
					}
					// Names longer than 16 characters are cut. For example, a 20-character name
					// shows its first 16 characters followed by "...".
					if(currentBean.getCname().length()>16)
						shopNameTxt.setText(currentBean.getCname().substring(0, 16)+"...");
					else
						shopNameTxt.setText(currentBean.getCname());
					if(currentBean.getAdded1().contains("元")){
						priceTxt.setText("￥"+currentBean.getAdded1());
					}else{
						priceTxt.setText("￥"+currentBean.getAdded1());
					}
					
					// A picture loads only from an absolute http or https URL; a null, empty or
					// relative URL shows the broken-image placeholder.
					if(currentBean.getImgurl()!=null && currentBean.getImgurl().length()>0){
						if(!currentBean.getImgurl().startsWith("http://") && !currentBean.getImgurl().startsWith("https://")){
							shopPic.setImageResource(R.drawable.product_broken_image);
						}else{
							AsyncImageLoader.ShowView(currentBean.getImgurl(),shopPic);
						}
					}else{
						shopPic.setImageResource(R.drawable.product_broken_image);
					}
					// item_id "0" carries the longitude, "1" the latitude
					ArrayList<LatiLongtiBean> list=currentBean.getLatiLongtiBeans();
					// The loop overwrites on each match, so if several entries share item_id "0"
					// or "1", the last one wins.
					for(int j=0;j<list.size();j++){
						if(list.get(j).getItem_id().equals("0")){
							longtitude=Double.parseDouble(list.get(j).getItem_name());
						}else if(list.get(j).getItem_id().equals("1")){
							latitude=Double.parseDouble(list.get(j).getItem_name());
						}
					}
				}	
				
			} catch (JSONException e) {
				e.printStackTrace();
				// Malformed reply JSON lands here: the user sees a network toast and the progress
				// indicator closes.
				makeToast("网络不给力，请检查网络!");
				closeProgress();
				
			}
			break;
		}
	}
	 /**
	  * Called by Html.fromHtml on the worker thread for each image source. It downloads the bitmap
	  * synchronously and sizes the drawable to the bitmap's natural width and height.
	  */
	 final Html.ImageGetter imageGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			Log.d("Image Path", source);
			Drawable drawable = null;
			try {
				Bitmap account_img = AsyncImageLoader.loadImageFromUrl(source);
				drawable = new BitmapDrawable(account_img);
			} catch (Exception e) {
				// On any exception while loading, it returns the still-null drawable without
				// setting bounds.
				return drawable;
			}
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			return drawable;
		}
	};
	
}
