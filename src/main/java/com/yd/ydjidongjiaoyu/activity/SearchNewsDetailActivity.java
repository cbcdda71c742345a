/*
 * Shows the detail of one news item opened from search results. onCreate reads the intent extras
 * and sends one of two HTTP requests, depending on whether a SearchBean was passed. The reply
 * comes back through the base class's handler into myHandleMessage as the "msg" string of the
 * message data. That method parses the reply into a NewsDetailBean and fills in the title, the
 * tag-stripped text, the picture and the date. When the item has a source URL, it hides those
 * views and loads a page in the WebView instead. It uses the views that initUI looked up.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.NewsDetailBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.beans.SearchBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.ReduceHtml2Text;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchNewsDetailActivity extends BaseActivity implements View.OnClickListener{
	
	ImageView shareBtn;
	ImageView commentBtn;
	ImageView favBtn;
	String navigationTitle;
	TextView backBtn;
	SearchNewsDetailActivity mActivity;
	TextView titleTxt;
	TextView titleSubTxt;
	TextView contentTxt;
	ImageView picImg;
	NewsListBean newsListBean;
	SearchBean SearchBean;
	CustomerNavigationBean currentNavigaiton;
	ArrayList<CustomerNavigationBean> navigationDatas =	new ArrayList<CustomerNavigationBean>();
	NewsDetailBean currentBean;
	String url = "";
	TextView timeTxt;
	private WebView wb_webview;
	private RelativeLayout rl_link;
	private String zXing_Result;
	private String mContent;
	private SearchBean searchBean2;
	private String id_N;
	private String bid_N;
    private String eventid = "";
	/**
	 * Fetches each image by URL on the calling thread and sizes it to its own width and height. If
	 * loading throws, it returns null, so Html shows no picture for that tag.
	 */
	final Html.ImageGetter imageGetter = new Html.ImageGetter() {
		public Drawable getDrawable(String source) {
			Drawable drawable = null;
			try {
				Bitmap bm=YidongApplication.AsyncImageLoader.loadImageFromUrl(source);
				drawable = new BitmapDrawable(bm);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			return drawable;
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// Whether this extra is present decides which request getNewsDetail sends; the id_N, bid_N
		// and eventid extras are only for the path where it is absent.
		this.searchBean2 = (SearchBean)getIntent().getSerializableExtra("SearchBean");
		this.id_N=getIntent().getExtras().getString("id_N");
		this.bid_N=getIntent().getExtras().getString("bid_N");
		this.eventid=getIntent().getExtras().getString("eventid");
		// Falls back to the "noeventid" marker so the search request always gets a non-null event
		// id.
		if(eventid==null)eventid="noeventid";
		getNewsDetail();
	}
	@Override
	protected void initUI() {
		titleTxt = (TextView) findViewById(R.id.head_title);
		titleSubTxt = (TextView) findViewById(R.id.title_sub);
		contentTxt = (TextView) findViewById(R.id.content);
		timeTxt = (TextView) findViewById(R.id.time);
		backBtn = ((TextView)findViewById(R.id.back));
		backBtn.setOnClickListener(this);
		rl_link = (RelativeLayout) findViewById(R.id.rl_link);
		wb_webview = (WebView) findViewById(R.id.wb_webview);
		wb_webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// JavaScript and DOM storage are turned on for the linked page, while every kind of file
		// access is turned off.
		wb_webview.getSettings().setJavaScriptEnabled(true);    
		wb_webview.getSettings().setAllowFileAccess(false);
		wb_webview.getSettings().setAllowFileAccessFromFileURLs(false);
		wb_webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
		wb_webview.getSettings().setBuiltInZoomControls(true);
		// Wide viewport together with overview mode shows the page zoomed out to the screen width,
		// and the built-in controls let the user zoom back in.
		wb_webview.getSettings().setUseWideViewPort(true);
		wb_webview.getSettings().setLoadWithOverviewMode(true);
		wb_webview.getSettings().setDomStorageEnabled(true);
		wb_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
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
		return R.layout.activity_searchnewsdetail;
	}
	
	/**
	 * Closes the screen without the network check that onClick performs.
	 */
	public void back(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
		case R.id.back:
			// The back button closes the screen only when the network check passes; otherwise it
			// shows a toast and the screen stays open.
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else
				finish();
			break;

		default:
			break;
		}
	}

	public void getNewsDetail(){
		showProgress();
		// With a SearchBean, the request uses its bid and id together with the app's uid; without
		// one, it uses the eventid and id_N extras.
		if(searchBean2!=null)
		HttpInterface.getNewsDetail(this, mHandler, 1, 1, YidongApplication.App.getUid()
				,searchBean2.getBid_N(),searchBean2.getId_N());
		else{
			HttpInterface.getSearchNewsDetail(this, mHandler, 1, 1, eventid
					,id_N);
		}
	}

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		final String  content = msg.getData().getString("msg");
		try {
			// A reply that lacks a "State" key throws a JSONException here. The exception is
			// caught, so that reply still goes on to normal parsing below.
			JSONObject strJson = new JSONObject(content);
			// A reply of "{}", or one whose State is "301", counts as expired and closes the
			// screen before any parsing.
			if(content!=null&&(content.equals("")||content.equals("{}")||strJson.getString("State").equals("301"))){
				makeToast("信息已经过期");
				this.closeProgress();
				this.finish();
				return;
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Only what value 1 is handled; any other message is ignored once the expiry check has
		// run.
		switch (msg.what) {
		case 1:
			this.closeProgress();
			JSONObject json;
			try {
				json = new JSONObject(content);
				if(json!=null&&json.length()>0){
					JsonObjectParse parse = new JsonObjectParse(json.toString(),NewsDetailBean.class);
					currentBean = (NewsDetailBean)parse.getObj();
					picImg = (ImageView)findViewById(R.id.pic);
					if(currentBean!=null){
						titleSubTxt.setText(currentBean.getTitle());
						if(currentBean.getContent()!=null&&currentBean.getContent().length()>0){
							picImg.setVisibility(View.VISIBLE);
							// The HTML tags are stripped because contentTxt shows plain text.
							mContent = ReduceHtml2Text.removeHtmlTag(currentBean.getContent());
							contentTxt.setText(mContent);
						}
						// A non-empty fromurl switches the screen to link mode, where only rl_link
						// and the WebView stay visible.
						if(currentBean.getFromurl().length() > 0){
							contentTxt.setVisibility(View.GONE);
							rl_link.setVisibility(View.VISIBLE);
							titleSubTxt.setVisibility(View.GONE);
							picImg.setVisibility(View.GONE);
							timeTxt.setVisibility(View.GONE);
							
							zXing_Result = currentBean.getFromurl();
							// If the web_app string resource holds any value other than the
							// "isnowebapp" marker, that value is loaded in place of the item's own
							// URL.
							if(!getResources().getString(R.string.web_app).equals("isnowebapp")){
								zXing_Result = getResources().getString(R.string.web_app);
							}
							wb_webview.loadUrl(zXing_Result);
						}
						if(currentBean.getIspic().equalsIgnoreCase("Y")){
							//设置图片
							if(currentBean.getImgurl()!=null&& currentBean.getImgurl().length()>0&&currentBean.getImgurl().contains("http://")){
								YidongApplication.ImageLoader.setUSBackground(currentBean.getImgurl(),picImg);
							}else{
								picImg.setVisibility(View.GONE);
							}
						}else{
							picImg.setVisibility(View.GONE);
						}
						timeTxt.setText(currentBean.getCreatedate_D());
					}
				}else{
					makeToast("暂无数据!");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}


}
