/*
 * Shows a shop detail screen: a bottom tab bar switches between an HTML shop description and a QR
 * image, and a carousel cycles through ad images. onCreate reads the views as soon as
 * super.onCreate returns, so initUI must already have bound them by then. For the carousel, a
 * background thread posts a tick every three seconds. The main-thread handler then moves the
 * ViewPager to currItem. onPageSelected keeps currItem and the five indicator dots matched to the
 * page on screen. onDestroy stops the thread and drops any queued ticks.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.ViewPagerCommdiyAdapter;
import com.yd.ydjidongjiaoyu.beans.AddressBean;
import com.yd.ydjidongjiaoyu.beans.CommodiyIndexBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;

public class ShangJiaDetailActivity extends BaseActivity implements OnClickListener {
	private TextView head_title,back,shangpinTV,dianpudescriptionTV,erweimaTv,shareTv;
	private ShangJiaDetailActivity mActivity;
	private LinearLayout shangpin,dianpudescription,erweima,share,bottom;
	private ImageView shangpinImg,dianpudescriptionImg,erweimaImg,shareImg;
	private ArrayList<CustomerNavigationBean> navigationDatas;
	
	private String titleName;
	
	private TextView tv_description;
	private ImageView iv_img;
	private CommodiyIndexBean bean;
	
	//轮播
	private RelativeLayout rl_viewpager;
	private ViewPager vPager;
	/**
	 * Indicator dots in page order. Every loop over them is capped at imgvs.length, so ads past
	 * the fifth get no dot.
	 */
	private ImageView [] imgvs;
	private ViewPagerCommdiyAdapter vAdapter;
	private ImageView iv_tips1;
	private ImageView iv_tips2;
	private ImageView iv_tips3;
	private ImageView iv_tips4;
	private ImageView iv_tips5;
	final int TIME_VPAGER = 0;
	private Thread timeThread;
	/**Viewpager的当前页**/
	int currItem = 0;
	/**
	 * Each tick shows page currItem and then increments it. When currItem reaches the page count
	 * it wraps to zero. With 3 pages the pages shown go 0, 1, 2, 0. setCurrentItem also fires
	 * onPageSelected, which sets currItem to that position before the increment runs.
	 */
	Handler timeHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIME_VPAGER:
				if(currItem >= vAdapter.getListViews().size()){
					currItem = 0;
				}
				vPager.setCurrentItem(currItem);
				currItem++;
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// The title extra also picks the first tab. It must be present, because it is compared
		// with equals below.
		titleName=getIntent().getStringExtra("titleName");
		head_title.setText(titleName);
		navigationDatas=(ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		// The bean and its description are read without a null check, so the caller must supply
		// both.
		bean=(CommodiyIndexBean) getIntent().getExtras().getSerializable("dataBean");
		Spanned spanned =  Html.fromHtml(bean.getDesc().getContent());
		tv_description.setText(spanned);
		// The QR image is loaded whichever tab opens first. Switching to the QR tab later only
		// changes visibility.
		YidongApplication.ImageLoader.setUSBackground(bean.getDesc().getQr(), iv_img);
		// Opening on the description tab hides the QR image and highlights that tab. Any other
		// title opens on the QR tab instead.
		if(titleName.equals("店铺介绍")){
			iv_img.setVisibility(View.GONE);
			dianpudescriptionImg.setBackgroundResource(R.drawable.ert_16);
			dianpudescriptionTV.setTextColor(getResources().getColor(R.color.pink_tv));
		}else {
			tv_description.setVisibility(View.GONE);
			erweimaImg.setBackgroundResource(R.drawable.ert_22);
			erweimaTv.setTextColor(getResources().getColor(R.color.pink_tv));
		}
		vAdapter = new ViewPagerCommdiyAdapter();
		vPager.setAdapter(vAdapter);
		vPager.setOnPageChangeListener(new OnPageChangeListener() {
            
            public void onPageSelected(int positon) {
                currItem = positon;
                // Highlights only the dot at the selected position and resets the others. The loop
                // is bounded by both the page count and the number of dots.
                for (int i = 0; i < vAdapter.getListViews().size() && i < imgvs.length; i++) {
                    if(positon == i){
                        imgvs[i].setImageResource(R.drawable.er_1);
                    }else{
                        imgvs[i].setImageResource(R.drawable.er_2);
                    }
                }
            }
            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
            	
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
			// The carousel and its timer exist only when there is at least one ad. Otherwise the
			// whole carousel area is hidden.
			if(bean.getAds().size()!=0){
				initViewPager(bean.getAds());
				// Reveals min(ads, 5) dots. For example, 3 ads make the first three dots visible.
				for (int i = 0; i < bean.getAds().size() && i < imgvs.length; i++) {
					imgvs[i].setVisibility(View.VISIBLE);
				}
				// Sleeps 3000 ms and then sends one tick, looping until it is interrupted.
				timeThread = new Thread(){
					@Override
					public void run() {
						while(true){
							try {
								Thread.sleep(3000);
								Message msg = new Message();
								msg.what = TIME_VPAGER;
								timeHandler.sendMessage(msg);
							} catch (InterruptedException e) {
								e.printStackTrace();
								// Returning here is the only way the loop ends. onDestroy depends
								// on it through interrupt.
								return;
							}
						}
					};
				};
				timeThread.start();
			}else {
				rl_viewpager.setVisibility(View.GONE);
			}
	}
	
	@Override
	protected void initUI() {
		rl_viewpager=(RelativeLayout) findViewById(R.id.rl_viewpager);
		vPager = (ViewPager) findViewById(R.id.vPager);
		iv_tips1 = (ImageView) findViewById(R.id.iv_tips1);
        iv_tips2 = (ImageView) findViewById(R.id.iv_tips2);
        iv_tips3 = (ImageView) findViewById(R.id.iv_tips3);
        iv_tips4 = (ImageView) findViewById(R.id.iv_tips4);
        iv_tips5 = (ImageView) findViewById(R.id.iv_tips5);
        // The array order must match page indexes, because onPageSelected uses the position
        // directly as the dot index.
        imgvs=new ImageView[]{iv_tips1,iv_tips2,iv_tips3,iv_tips4,iv_tips5};
        back=(TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		head_title=(TextView) findViewById(R.id.head_title);
		shangpin=(LinearLayout) findViewById(R.id.shangpin);
		shangpinImg=(ImageView) findViewById(R.id.shangpin_img);
		shangpinTV=(TextView)findViewById(R.id.shangpin_tv);
		shangpin.setOnClickListener(this);
		dianpudescription=(LinearLayout) findViewById(R.id.dianpudescription);
		dianpudescriptionImg=(ImageView) findViewById(R.id.dianpudescription_img);
		dianpudescriptionTV=(TextView)findViewById(R.id.dianpudescription_tv);
		dianpudescription.setOnClickListener(this);
		erweima=(LinearLayout) findViewById(R.id.erweima);
		erweimaImg=(ImageView) findViewById(R.id.erweima_img);
		erweimaTv=(TextView)findViewById(R.id.erweima_tv);
		erweima.setOnClickListener(this);
		share=(LinearLayout) findViewById(R.id.share);
		shareImg=(ImageView) findViewById(R.id.share_img);
		shareTv=(TextView)findViewById(R.id.share_tv);
		share.setOnClickListener(this);
		
		tv_description=(TextView) findViewById(R.id.tv_description);
		iv_img=(ImageView) findViewById(R.id.iv_img);
		bottom=(LinearLayout) findViewById(R.id.bottom);
		// The bottom tab bar is hidden when the access_id string resource equals the literal
		// "YOUR_ACCESS_ID".
		if(getResources().getString(R.string.access_id).equals("YOUR_ACCESS_ID")){
			bottom.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 轮播
	 */
	private void initViewPager(final ArrayList<AddressBean> adsBeans) {
		// Each ad becomes one full-stretch page. An image loads only when the ad path is
		// non-empty, so an entry with no path still adds a blank page.
		for (int i = 0; i < adsBeans.size(); i++) {
			ImageView img = new ImageView(mActivity);
			img.setScaleType(ScaleType.FIT_XY);
			// Declared final so each page's click listener keeps its own ad entry.
			final AddressBean addressBean = adsBeans.get(i);
			if (addressBean.getAd()!= null
					&& addressBean.getAd().length() > 0) {
				YidongApplication.AsyncImageLoader.ShowView(addressBean.getAd(), img);
			}
			vAdapter.getListViews().add(img);
			vAdapter.notifyDataSetChanged();
			img.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
						Intent intent = new Intent(mActivity,
								MyWebViewActivity.class);
						// A tap opens the web view with this ad's link, passed under the
						// "ZXing_Result" key.
						intent.putExtra("ZXing_Result", addressBean.getAdUrl());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			});
		}
	}
	
	@Override
	protected void onDestroy() {
		// The thread is null when there were no ads.
		if (timeThread != null) {
			timeThread.interrupt();
		}
		// Drops ticks already queued, so the handler does not move the pager after the activity is
		// destroyed.
		timeHandler.removeMessages(TIME_VPAGER);
		super.onDestroy();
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
		return R.layout.activity_shangjiadetail;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Back does not finish this screen here. It delegates to LoadingActivity.getIndex.
			LoadingActivity.getIndex(mActivity);
			break;
		case R.id.shangpin:
			shangpinTV.setTextColor(getResources().getColor(R.color.pink_tv));
			shangpinImg.setBackgroundResource(R.drawable.ert_12);
			shareImg.setBackgroundResource(R.drawable.ert_18);
			shareTv.setTextColor(getResources().getColor(R.color.textcolor));
			// The goods tab returns to the goods list with the navigation data that came in. This
			// screen then finishes, so it does not stay on the back stack.
			Intent intent=new Intent(mActivity, CommdiyIndexActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("data", navigationDatas);
			intent.putExtras(b);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			finish();
			break;
		case R.id.dianpudescription:
			// Each in-page tab resets every other tab's icon and text colour before highlighting
			// itself, so exactly one tab looks selected.
			shangpinTV.setTextColor(getResources().getColor(R.color.textcolor));
			shangpinImg.setBackgroundResource(R.drawable.ert_19);
			dianpudescriptionImg.setBackgroundResource(R.drawable.ert_16);
			dianpudescriptionTV.setTextColor(getResources().getColor(R.color.pink_tv));
			erweimaImg.setBackgroundResource(R.drawable.ert_15);
			erweimaTv.setTextColor(getResources().getColor(R.color.textcolor));
			shareImg.setBackgroundResource(R.drawable.ert_18);
			shareTv.setTextColor(getResources().getColor(R.color.textcolor));
			// The description tab shows the HTML text and hides the QR image.
			head_title.setText("店铺介绍");
			tv_description.setVisibility(View.VISIBLE);
			iv_img.setVisibility(View.GONE);
			break;
		case R.id.erweima:
			shangpinTV.setTextColor(getResources().getColor(R.color.textcolor));
			shangpinImg.setBackgroundResource(R.drawable.ert_19);
			dianpudescriptionImg.setBackgroundResource(R.drawable.ert_09);
			dianpudescriptionTV.setTextColor(getResources().getColor(R.color.textcolor));
			erweimaImg.setBackgroundResource(R.drawable.ert_22);
			erweimaTv.setTextColor(getResources().getColor(R.color.pink_tv));
			shareImg.setBackgroundResource(R.drawable.ert_18);
			shareTv.setTextColor(getResources().getColor(R.color.textcolor));
			// The QR tab does the reverse: it hides the text and shows the image loaded in
			// onCreate.
			head_title.setText("店铺二维码");
			tv_description.setVisibility(View.GONE);
			iv_img.setVisibility(View.VISIBLE);
			break;
		case R.id.share:
			shangpinTV.setTextColor(getResources().getColor(R.color.textcolor));
			shangpinImg.setBackgroundResource(R.drawable.ert_19);
			dianpudescriptionImg.setBackgroundResource(R.drawable.ert_09);
			dianpudescriptionTV.setTextColor(getResources().getColor(R.color.textcolor));
			erweimaImg.setBackgroundResource(R.drawable.ert_15);
			erweimaTv.setTextColor(getResources().getColor(R.color.textcolor));
			// The share tab only changes highlighting and opens the share panel. The title and the
			// description/QR visibility stay as they were.
			shareImg.setBackgroundResource(R.drawable.ert_25);
			shareTv.setTextColor(getResources().getColor(R.color.pink_tv));
			showShareMore();
			break;
		default:
			break;
		}
	}
}
