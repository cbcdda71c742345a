/*
 * Shows the points-mall home screen: a banner carousel, a grid of point items and the signed-in
 * user's points and avatar. onCreate sends three requests through HttpInterface, and each reply
 * comes back to myHandleMessage, which picks its branch from msg.what (1, 5 or 74). The banner
 * pager is filled by initViewPager and advanced every 3 seconds by a background thread that posts
 * TIME_VPAGER to timeHandler. currItem is shared by the timer handler and the page listener, and
 * onDestroy stops the thread and drops pending ticks. The Points, Invite and Items buttons need a
 * network connection and a signed-in user, and send others to the login screen.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.IntegralAdapter;
import com.yd.ydjidongjiaoyu.adapter.ViewPagerCommdiyAdapter;
import com.yd.ydjidongjiaoyu.beans.AddressBean;
import com.yd.ydjidongjiaoyu.beans.CommodiyIndexBean;
import com.yd.ydjidongjiaoyu.beans.DescBean;
import com.yd.ydjidongjiaoyu.beans.HotProductsBean;
import com.yd.ydjidongjiaoyu.beans.ShoppointBaen;
import com.yd.ydjidongjiaoyu.beans.UserBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/******************************
 * 
 * @function	积分首页
 * @file_name	IntegralIndexActivity.java
 *
 ******************************
 */
public class IntegralIndexActivity extends BaseActivity implements 
	View.OnClickListener{
	private LinearLayout mObtainLL,mLandLL,mGoodsLL;// 获取，收入，物品
	private TextView mBack ,mIntegral,mTv ,integral;// 返回，我的积分
	private ImageView integralTop;//头像
	private IntegralAdapter mAdater;
	private GridView gd;
	private Intent intent;
	private ScrollView mScrollview;
	private IntegralIndexActivity mActivity ;
	/**
	 * Used for both the login screen and the items screen, so onActivityResult cannot tell which
	 * one returned and reloads user info for either.
	 */
	private static final int REQUEST_CODE = 0;
	private ShoppointBaen shoppointBaen;
	
	private DescBean descBean;
	private ViewPager vPager;// 商品分类图片轮播
	private ViewPagerCommdiyAdapter vAdapter;// 商品分类图片轮播适配器
	private ImageView iv_tips1,// 商品分类图片轮播  原点
	iv_tips2,
	iv_tips3,
	iv_tips4,
    iv_tips5;

	/**
	 * Holds the five dot views in page order; every loop over it is also bounded by its length, so
	 * banners past the fifth get a page but no dot.
	 */
	private ImageView[] imgvs;
	protected static final int TIME_VPAGER=0x00;// viewpager自动轮播
	private CommodiyIndexBean indexBean;				// 商城首页bean 
	/**
	 * Index of the next page the timer will show; the page listener also writes it, so a swipe
	 * moves where the timer carries on from.
	 */
	private int currItem = 0;// 广告轮播（0，1，2...）
	private Thread timeThread;
	/**
	 * Volatile because the timer thread reads it while onDestroy writes it on the UI thread.
	 */
	private volatile boolean isRunning = true;
	/**
	 * Runs on the UI thread, so the pager is touched only here and not on the timer thread.
	 */
	Handler timeHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIME_VPAGER:
				// Wraps to the start: with 3 banners currItem goes 0, 1, 2, reaches 3 and is reset
				// to 0. After a swipe to page 2 the next tick reselects page 2, and the tick after
				// that wraps to 0.
				if (currItem >= vAdapter.getListViews().size()) {
					currItem = 0;
				}
				vPager.setCurrentItem(currItem);// 通过Handler更新UI
				currItem++;
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// gd is assigned only in initUI, so this depends on super.onCreate having already called
		// initUI.
		mAdater = new IntegralAdapter(mActivity,mHandler);
		gd.setAdapter(mAdater);
		showProgress();
		/**
		 * 首页
		 * 商城患者积分
		 */
		HttpInterface.getShoppoint(mActivity, mHandler, 1, 1, "","", YidongApplication.App.getRegion(), "", "");
		/**
		 * 首页
		 * 商城首页
		 */
		HttpInterface.getShop_mall(mActivity, mHandler, 1, 5);
		// With no signed-in user no user-info request is made, so the labels get placeholder text
		// instead.
		if(YidongApplication.App.getCurrentBean() !=null){
			// 用户信息
			HttpInterface.getGroupsUserinfo(mActivity, mHandler, 1, 74, YidongApplication.App.getCurrentBean().getUid()); 
		}else{
			mIntegral.setText("请登录");
			integral.setText("火星来客 ");
		}
	}
	
	/**
	 * 初始化viewPager及数据
	 */
	private void initViewPager(final ArrayList<AddressBean> adsBeans) {
		for (int i = 0; i < adsBeans.size(); i++) {
			ImageView img = new ImageView(mActivity);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			// Made final so each click listener keeps its own banner rather than the last one in
			// the loop.
			final AddressBean addressBean = adsBeans.get(i);
			if (addressBean.getAd() != null&& addressBean.getAd().length() > 0) {
				YidongApplication.AsyncImageLoader.ShowView(addressBean.getAd(),img);
				}
			vAdapter.getListViews().add(img);
			// Pages are added to the adapter's own list, so the timer's wrap check in timeHandler
			// sees the new size.
			vAdapter.notifyDataSetChanged();
			img.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity,MyWebViewActivity.class);
					// The banner's link URL is sent under the key the web view screen reads.
					intent.putExtra("ZXing_Result", addressBean.getAdUrl());
					intent.putExtra("titlename", "");
					intent.putExtra("img", addressBean.getAd());
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				
			}});
		}
	}
	@Override
	protected void initUI() {
		gd = (GridView) findViewById(R.id.gd);
		mBack = (TextView) findViewById(R.id.back);
		mObtainLL = (LinearLayout) findViewById(R.id.obtain_ll); //　邀请id
		mObtainLL.setOnClickListener(this);
		mLandLL = (LinearLayout) findViewById(R.id.land_ll); //　收入id
		mLandLL.setOnClickListener(this);
		mGoodsLL = (LinearLayout) findViewById(R.id.goods_ll);  //　物品id
		mGoodsLL.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mIntegral = (TextView) findViewById(R.id.integral);
		mTv = (TextView) findViewById(R.id.tv);
		mTv.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
		integral = (TextView) findViewById(R.id.integral_tv);
		vPager = (ViewPager) findViewById(R.id.vPager);// 商品分类图片轮播
		iv_tips1 = (ImageView) findViewById(R.id.iv_tips1);// 商品分类图片轮播  原点
		iv_tips2= (ImageView) findViewById(R.id.iv_tips2);	// 商品分类图片轮播  原点
		iv_tips3= (ImageView) findViewById(R.id.iv_tips3);	// 商品分类图片轮播  原点
		iv_tips4= (ImageView) findViewById(R.id.iv_tips4); // 商品分类图片轮播  原点
		iv_tips5= (ImageView) findViewById(R.id.iv_tips5);	// 商品分类图片轮播  原点
		// 轮播原点	
	    imgvs = new ImageView[] {iv_tips1,iv_tips2,iv_tips3,iv_tips4,iv_tips5};
		integralTop = (ImageView) findViewById(R.id.integral_top);
		vAdapter = new ViewPagerCommdiyAdapter();
		vPager.setAdapter(vAdapter);// 商品分类图片轮播非适配器
		vPager.setCurrentItem(0);
		mScrollview = (ScrollView) findViewById(R.id.scrollview);
		
		// viewPager触摸监听
		vPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float arg1, int arg2) {
				
			}
			// 选择页面时触发
			@Override
			public void onPageSelected(int positon) {
				// Keeps the timer in step with manual swipes, because the timer selects currItem
				// on its next tick.
				currItem = positon;
				// Lights the dot for the selected page and dims the rest, up to the number of
				// pages or dots, whichever is smaller.
				for(int i =0 ;i<vAdapter.getListViews().size() && i < imgvs.length;i++){
					if(positon == i){
						imgvs[i].setImageResource(R.drawable.icon_on);
					}else{
						imgvs[i].setImageResource(R.drawable.icon_off);
					}
				}
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}});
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
		return R.layout.activity_integralindex;
	}
	
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		// A reply with null or empty content only closes the progress dialog, whatever the request
		// was.
		if(content == null || content.equals("")){
			closeProgress();
		}else{
		switch (msg.what) {
		case 1://商城患者积分
			closeProgress();
			// Clears the old list first, so a repeated reply replaces the grid instead of adding
			// to it.
			mAdater.getmDatas().clear();
			JSONArray array = null;
	         try {
	             array = new JSONArray(content);
				for(int i =0;i<array.length();i++){
				     JSONObject json = (JSONObject) array.get(i);
				     shoppointBaen = (ShoppointBaen) new JsonObjectParse(json.toString(),ShoppointBaen.class).getObj();
				     mAdater.getmDatas().add(shoppointBaen);
				    mAdater.notifyDataSetChanged();
				 }
				// Scrolls back to the top after the grid grows, since new content can push the
				// view down.
				mScrollview.smoothScrollTo(0, 0);
				} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 5://商城首页
			indexBean = new CommodiyIndexBean();
			try {
				JSONObject json = new JSONObject(content);
				if(json.has("Ads")){//商城首页广告Ads
					JSONArray arrayAds = json.getJSONArray("Ads");
					for(int i =0;i<arrayAds.length();i++){
						JSONObject jsonAds = (JSONObject) arrayAds.get(i);
						AddressBean adsBean = (AddressBean) new JsonObjectParse(jsonAds.toString(),AddressBean.class).getObj();
						// Banners with no image address are dropped, so they never get a page or a
						// dot.
						if(adsBean.getAd() != null && !adsBean.getAd().equals("")){
							indexBean.getAds().add(adsBean);
						}
					}
					// The pager and timer start only when at least one banner is left; otherwise
					// the carousel stays empty and no thread runs.
					if(indexBean.getAds().size() !=0){
						for(int i =0;i<indexBean.getAds().size() && i < imgvs.length;i++){
							imgvs[i].setVisibility(View.VISIBLE);
						}
						initViewPager(indexBean.getAds());
						// Sleeps 3000 ms between ticks and exits when isRunning goes false or the
						// sleep is interrupted.
						timeThread = new Thread() {
							public void run() {
								while (isRunning) {
									try {
										Thread.sleep(3000);// 线程暂停3秒，单位毫秒
										Message msg = new Message();// Message消息对象
										msg.what = TIME_VPAGER;
										timeHandler.sendMessage(msg);
									} catch (InterruptedException e) {
										e.printStackTrace();
										return;
									}
								}
							};
						};
						timeThread.start();
					}
				}
				// Desc, hot products and new products are parsed into indexBean, but this class
				// reads back only the banners.
				if(json.has("Desc")){//商城首页描述Desc
					JSONObject jsonDesc = json.getJSONObject("Desc");
					descBean = (DescBean) new JsonObjectParse(jsonDesc.toString(),DescBean.class).getObj();
					indexBean.setDesc(descBean);
				}
				if(json.has("HotProducts")){//商城首页热门产品数据
					JSONArray arrayHot = json.getJSONArray("HotProducts");
					for(int i =0;i<arrayHot.length();i++){
						JSONObject jsonHot = (JSONObject) arrayHot.get(i);
						HotProductsBean hotBean = (HotProductsBean) new JsonObjectParse(jsonHot.toString(),HotProductsBean.class).getObj();
						indexBean.getHotProducts().add(hotBean);
					}
					indexBean.getHotProducts().size();
				}
				if(json.has("NewProducts")){//　商城首页新品
					JSONArray arrayNew = json.getJSONArray("NewProducts");
					for(int i =0;i<arrayNew.length();i++){
						JSONObject jsonNew = (JSONObject) arrayNew.get(i);
						HotProductsBean newBean = (HotProductsBean) new JsonObjectParse(jsonNew.toString(),HotProductsBean.class).getObj();
						indexBean.getNewProducts().add(newBean);
					}
					indexBean.getNewProducts().size();
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			break;
		case 74: //　(集团app)获取会员信息
			try {
				JSONObject memberJson = new JSONObject(content);
				UserBean memberBean = (UserBean) new JsonObjectParse(memberJson.toString(), UserBean.class).getObj();
				// Shows the user's point balance from the member record.
				mIntegral.setText(memberBean.getPoint());
				// An empty avatar address falls back to the built-in integral_my image.
				if(memberBean.getFace().length() > 0){
				  	YidongApplication.AsyncImageLoader.ShowView(memberBean.getFace(), integralTop);
				}else{
					integralTop.setBackgroundResource(R.drawable.integral_my);
				}
				} catch (JSONException e1) {
				e1.printStackTrace();
			}
			break;
		default:
			break;
		}
	 }
	}
	@Override
	public void onClick(View v) {
		// Every button first checks the network and only shows a toast when it is offline.
		switch (v.getId()) {
		case R.id.back:
					// 判断网络状态
					if(!MyUtil.checkNet(mActivity)){
						makeToast("网络不给力，请检查网络");
					}else{
						// Goes back to the personal center and closes this screen rather than
						// returning to whatever screen was below it.
						Intent intent = new Intent(mActivity,PersonalCenterActivity.class);
						startActivity(intent);
						finish();
				}
			break;
		case R.id.land_ll: // 收入
			// 判断网络状态
			if(!MyUtil.checkNet(mActivity)){
				 makeToast("网络不给力，请检查网络");
			}else{
				if(YidongApplication.App.getCurrentBean() !=null){
				 	// Opens the log screen on its fourth tab, index 3.
				 	Intent intetnt = new Intent(mActivity,FanXianLogActivity.class);
					intetnt.putExtra("postion", 3);
					startActivity(intetnt);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}else{
					Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(mActivity,LandActivity.class);
					intent.putExtra("flag", IntegralIndexActivity.class.getName());
					intent.putExtra("login_success_activity", IntegralIndexActivity.class.getName());
					// Started for a result, so a successful login returns RESULT_OK to
					// onActivityResult, which reloads the points and avatar.
					startActivityForResult(intent, REQUEST_CODE);
				}
			 }
			break;
		case R.id.obtain_ll://邀请
			// 判断网络状态
			if(!MyUtil.checkNet(mActivity)){
				  makeToast("网络不给力，请检查网络");
			}else{
				if(YidongApplication.App.getCurrentBean() !=null){
					intent = new Intent(mActivity,MyInviteActivity.class);
			        startActivity(intent);
				}else{
					Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(mActivity,LandActivity.class);
					intent.putExtra("flag", IntegralIndexActivity.class.getName());
					intent.putExtra("login_success_activity", IntegralIndexActivity.class.getName());
					// Started without a result, so logging in from here does not refresh this
					// screen's user info.
					startActivity(intent);
				}
			}
			break;
		case R.id.goods_ll: //物品
			// 判断网络状态
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else{
				if(YidongApplication.App.getCurrentBean() !=null){
					intent = new Intent(mActivity,IntegralGoodsActivity.class);
					intent.putExtra("titleName", "我的物品");
			        // Started for a result, so RESULT_OK from the items screen also triggers a
			        // user-info reload.
			        startActivityForResult(intent,REQUEST_CODE);
				}else{
					Toast.makeText(mActivity, "请先登陆", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(mActivity,LandActivity.class);
					intent.putExtra("flag", IntegralIndexActivity.class.getName());
					intent.putExtra("login_success_activity", IntegralIndexActivity.class.getName());
					startActivity(intent);
					// This screen closes after opening login, so onActivityResult never runs for
					// this path.
					finish();
				}
			}	
			break;		
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Stops the loop, interrupts a sleeping timer thread so it returns at once, and removes
		// queued ticks so no page change reaches a destroyed pager.
		isRunning = false;
		if (timeThread != null) {
			timeThread.interrupt();
		}
		timeHandler.removeMessages(TIME_VPAGER);
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads user info only for REQUEST_CODE with RESULT_OK and a signed-in user; its reply
		// is handled by case 74.
		if (requestCode == REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				if(YidongApplication.App.getCurrentBean() !=null){
					// 用户信息
					HttpInterface.getGroupsUserinfo(mActivity, mHandler, 1, 74, YidongApplication.App.getCurrentBean().getUid());  
				}
			}
		}
	}

}
