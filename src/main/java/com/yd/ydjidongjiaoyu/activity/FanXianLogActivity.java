/*
 * Displays four server-loaded lists of CashBackInfoBean records as pages of a ViewPager, with four
 * tab labels and a header title that follow the selected page. initUI inflates one list page per
 * tab and selects the page passed in the launching intent. onCreate then fires four HTTP requests
 * whose replies come back through myHandleMessage, each tagged with its own message code. That
 * handler parses the reply as a JSON array and fills the ListView on the matching page. Tab clicks
 * and swipes both end in the pager's page-change listener, which recolors the tabs and retitles
 * the header.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.FanXianLogAdapter;
import com.yd.ydjidongjiaoyu.adapter.JiFenViewPagerAdapter;
import com.yd.ydjidongjiaoyu.beans.CashBackInfoBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FanXianLogActivity extends BaseActivity implements View.OnClickListener{
	private FanXianLogActivity mActivity;
	/**
	 * Left inset that centers the indicator bitmap inside one tab, computed in initImageView.
	 */
	private int offsetX;// 动画图片偏移量 
	private int postion = 0;
	private int tabWidth;// 每个tab页的宽度 
	/**
	 * Starts at 4 but is overwritten with the page count in initViewPager, which runs before
	 * initImageView divides the screen width by it.
	 */
	int tabLenth = 4;
	private TextView fanxianjilu, tixianjilu, yuexiaofei, head_title, jifenduihuan;
	private LayoutInflater lInflater;
	private ViewPager vPager;
	/**
	 * Reassigned by every reply handled in myHandleMessage, so it holds only the adapter of the
	 * most recently filled page.
	 */
	private FanXianLogAdapter adapter1;
	private JiFenViewPagerAdapter mAdapter;
	private Bitmap bmp;
	private View view1, view2, view3, view4;
	private int width;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showProgress();
		// mActivity is assigned only in initUI, so these calls pass a set reference only if initUI
		// has already run. The last argument is the message code the reply carries back: 54 fills
		// page 0, 62 page 1, 63 page 2 and 55 page 3.
		HttpInterface.getCashBack(mActivity, mHandler, 1, 54);
		HttpInterface.getPoint(mActivity, mHandler, 1, 55);
		HttpInterface.getMoneyLog(mActivity, mHandler, 1, 62);
		HttpInterface.getConsumeGet(mActivity, mHandler, 1, 63);
	}
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		closeProgress();
		String content = msg.getData().getString("msg");
		// A null or empty body ends handling here, leaving that page's list without an adapter.
		if(content==null || content.equals("")){
			Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show();
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 54:
			final ListView listview1 = (ListView) view1
			.findViewById(R.id.lv_listview);
			// The adapter's type argument is 1 for page 0, and likewise 2, 3 and 4 for pages 1, 2
			// and 3.
			adapter1 = new FanXianLogAdapter(mActivity, 1);
			listview1.setAdapter(adapter1);
			try {
				// Beans are collected in a local list first, so a JSONException part-way through
				// the array adds nothing to the adapter and the page stays empty rather than half
				// filled.
				ArrayList<CashBackInfoBean> cBeans = new ArrayList<CashBackInfoBean>();
				JSONArray array = new JSONArray(content);
				for (int i = 0; i < array.length(); i++) {
					// Every array element must be a JSON object; any other element fails this cast
					// with ClassCastException, which the JSONException catch does not handle.
					JSONObject json = (JSONObject) array.get(i);
					JsonObjectParse parse = new JsonObjectParse(json.toString(),
							CashBackInfoBean.class);
					CashBackInfoBean bean = (CashBackInfoBean) parse.getObj();
					cBeans.add(bean);
				}
				adapter1.mDatas.addAll(cBeans);
				adapter1.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 55:
			// Code 55 fills the last page, view4, even though its number lies between the codes
			// for pages 0 and 1.
			final ListView listview4 = (ListView) view4
			.findViewById(R.id.lv_listview);
			adapter1 = new FanXianLogAdapter(mActivity, 4);
			listview4.setAdapter(adapter1);
			try {
				ArrayList<CashBackInfoBean> cBeans = new ArrayList<CashBackInfoBean>();
				JSONArray array = new JSONArray(content);
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = (JSONObject) array.get(i);
					JsonObjectParse parse = new JsonObjectParse(json.toString(),
							CashBackInfoBean.class);
					CashBackInfoBean bean = (CashBackInfoBean) parse.getObj();
					cBeans.add(bean);
				}
				adapter1.mDatas.addAll(cBeans);
				adapter1.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 62:
			final ListView listview2 = (ListView) view2
			.findViewById(R.id.lv_listview);
			adapter1 = new FanXianLogAdapter(mActivity, 2);
			listview2.setAdapter(adapter1);
			try {
				ArrayList<CashBackInfoBean> cBeans = new ArrayList<CashBackInfoBean>();
				JSONArray array = new JSONArray(content);
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = (JSONObject) array.get(i);
					JsonObjectParse parse = new JsonObjectParse(json.toString(),
							CashBackInfoBean.class);
					CashBackInfoBean bean = (CashBackInfoBean) parse.getObj();
					cBeans.add(bean);
				}
				adapter1.mDatas.addAll(cBeans);
				adapter1.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 63:
			final ListView listview3 = (ListView) view3
			.findViewById(R.id.lv_listview);
			adapter1 = new FanXianLogAdapter(mActivity, 3);
			listview3.setAdapter(adapter1);
			try {
				ArrayList<CashBackInfoBean> cBeans = new ArrayList<CashBackInfoBean>();
				JSONArray array = new JSONArray(content);
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = (JSONObject) array.get(i);
					JsonObjectParse parse = new JsonObjectParse(json.toString(),
							CashBackInfoBean.class);
					CashBackInfoBean bean = (CashBackInfoBean) parse.getObj();
					cBeans.add(bean);
				}
				adapter1.mDatas.addAll(cBeans);
				adapter1.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		default:
			break;
		}
	}
	@Override
	protected void initUI() {
		mActivity = this;
		// The extra key is spelled "postion". ViewPager clamps an out-of-range value when
		// selecting the page, but setTitleColor ignores it, leaving the header text and tab colors
		// as set here.
		postion = getIntent().getIntExtra("postion", 0);
		Log.w("postion", postion +"");
		lInflater = LayoutInflater.from(this);
		head_title = (TextView) findViewById(R.id.head_title);
		vPager = (ViewPager) findViewById(R.id.vPager);
		fanxianjilu = (TextView) findViewById(R.id.fanxianjilu);
		fanxianjilu.setTextColor(getResources().getColor(R.color.bbs_selected));
		tixianjilu = (TextView) findViewById(R.id.tixianjilu);
		yuexiaofei = (TextView) findViewById(R.id.yuexiaofei);
		jifenduihuan = (TextView) findViewById(R.id.jifenduihuan);
		// Each listener carries a page index, so the tab order 0 to 3 must match the order the
		// views are added in initViewPager.
		fanxianjilu.setOnClickListener(new MyOnclickListener(0));
		tixianjilu.setOnClickListener(new MyOnclickListener(1));
		yuexiaofei.setOnClickListener(new MyOnclickListener(2));
		jifenduihuan.setOnClickListener(new MyOnclickListener(3));
		// initViewPager must run before initImageView because it sets tabLenth, the divisor for
		// the tab width.
		initViewPager();
		initImageView();
		
		TextView back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
	}
	private void initViewPager(){
		final ArrayList<View> lists = new ArrayList<View>();
		view1 = lInflater.inflate(R.layout.listview_adapter, null);
		view2 = lInflater.inflate(R.layout.listview_adapter, null);
		view3 = lInflater.inflate(R.layout.listview_adapter, null);
		view4 = lInflater.inflate(R.layout.listview_adapter, null);
		lists.add(view1);
		lists.add(view2);
		lists.add(view3);
		lists.add(view4);
		getTabLenth(lists);
		mAdapter = new JiFenViewPagerAdapter(lists);
		vPager.setAdapter(mAdapter);
		// The page is selected before the change listener is attached, so the listener does not
		// fire for it; the explicit setTitleColor call below sets the initial title and tab colors
		// instead.
		vPager.setCurrentItem(postion);
		vPager.setOnPageChangeListener(new MyOnPageChangeListener());
		setTitleColor(postion);
	}
	@Override
	public void setTitleColor(int position){
		switch (position) {
		case 0:
			head_title.setText("返现记录");
			fanxianjilu.setTextColor(getResources().getColor(R.color.bbs_selected));
			tixianjilu.setTextColor(getResources().getColor(R.color.titleColor));
			yuexiaofei.setTextColor(getResources().getColor(R.color.titleColor));
			jifenduihuan.setTextColor(getResources().getColor(R.color.titleColor));
			break;
		case 1:
			head_title.setText("提现记录");
			tixianjilu.setTextColor(getResources().getColor(R.color.bbs_selected));
			fanxianjilu.setTextColor(getResources().getColor(R.color.titleColor));
			yuexiaofei.setTextColor(getResources().getColor(R.color.titleColor));
			jifenduihuan.setTextColor(getResources().getColor(R.color.titleColor));
			break;
		case 2:
			head_title.setText("余额消费");
			yuexiaofei.setTextColor(getResources().getColor(R.color.bbs_selected));
			tixianjilu.setTextColor(getResources().getColor(R.color.titleColor));
			jifenduihuan.setTextColor(getResources().getColor(R.color.titleColor));
			fanxianjilu.setTextColor(getResources().getColor(R.color.titleColor));
			break;
		case 3:
			head_title.setText("积分兑换");
			jifenduihuan.setTextColor(getResources().getColor(R.color.bbs_selected));
			fanxianjilu.setTextColor(getResources().getColor(R.color.titleColor));
			tixianjilu.setTextColor(getResources().getColor(R.color.titleColor));
			yuexiaofei.setTextColor(getResources().getColor(R.color.titleColor));
			break;
		default:
			break;
		}
	}
	/**
	 * Sizes the tab indicator: its width is the x_14 bitmap's width capped at one tab, and offsetX
	 * centers it. For a 1080-pixel-wide screen with 4 pages, tabWidth is 270; a 120-pixel bitmap
	 * gives offsetX (270 - 120) / 2 = 75, while a 300-pixel bitmap is capped to 270 and gives 0.
	 */
	private void initImageView(){
		bmp = BitmapFactory.decodeResource(getResources(), R.drawable.x_14);
		width = bmp.getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度 
		tabWidth = screenW / tabLenth;
		if (width > tabWidth) {
			width = tabWidth;
		}
		offsetX = (tabWidth - width) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offsetX, 0);
	}
	/**
	 * Ties tabLenth to the page list, so the tab width follows the number of pages rather than the
	 * initial constant.
	 */
	private int getTabLenth(ArrayList<View> lists) {
		tabLenth = lists.size();
		return tabLenth;
	}
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Starts at 0 whatever page the intent selected, then tracks the last selected page.
		 */
		private int currIndex = 0;
		@Override
		public void onPageScrollStateChanged(int position) {
			
		}
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			
		}
		@Override
		public void onPageSelected(int position) {
			// Runs from the previous tab's indicator position to the new one. With tabWidth 270
			// and offsetX 75, going from page 0 to page 2 goes from x 75 to 615.
			Animation animation = new TranslateAnimation(tabWidth * currIndex	+ offsetX, tabWidth * position + offsetX, 0, 0);
			currIndex = position;
			animation.setFillAfter(true);
			animation.setDuration(350);
			setTitleColor(position);
		}
	}
	class MyOnclickListener implements View.OnClickListener {
		int index = 0;
		public MyOnclickListener (int index) {
			this.index = index;
		}
		@Override
		public void onClick(View v) {
			// Tab clicks only change the pager page. Recoloring happens in onPageSelected, which
			// the pager calls when the page actually changes.
			vPager.setCurrentItem(index);
		}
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
		return R.layout.activity_jilu;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}else {
				finish();
			}
			break;

		default:
			break;
		}
	}
	
}
