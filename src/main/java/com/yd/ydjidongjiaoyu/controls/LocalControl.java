/*
 * Builds the content of the local-area screen held in LocalView. getContent shows a progress
 * indicator and fires HttpInterface requests that carry mHandler and a message code. getMessage
 * turns handler messages into views by switching on msg.what: 1 for the banner, 59 for member shop
 * items, 78 for local circle categories, 81 for weather and 82 for store and service categories.
 * The adapters built in case 78, together with position, are later used by setSpeedView, the
 * category pop-up and the horizontal grid. The same object also handles banner page changes, view
 * clicks and category grid clicks, which open other activities.
 */
package com.yd.ydjidongjiaoyu.controls;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.activity.IntegralIndexActivity;
import com.yd.ydjidongjiaoyu.activity.LocalActivity;
import com.yd.ydjidongjiaoyu.activity.MyWebViewActivity;
import com.yd.ydjidongjiaoyu.activity.NewsDetailActivity;
import com.yd.ydjidongjiaoyu.activity.R;
import com.yd.ydjidongjiaoyu.activity.SearchActivity;
import com.yd.ydjidongjiaoyu.activity.SelectRegionActivity;
import com.yd.ydjidongjiaoyu.activity.ShopDetailActivity;
import com.yd.ydjidongjiaoyu.activity.YellowPagerActivity;
import com.yd.ydjidongjiaoyu.adapter.ForumCatAdapter;
import com.yd.ydjidongjiaoyu.adapter.IntegralAdapter;
import com.yd.ydjidongjiaoyu.adapter.JiFenViewPagerAdapter;
import com.yd.ydjidongjiaoyu.adapter.LocalCircleAdapter;
import com.yd.ydjidongjiaoyu.adapter.MoldePagerAdapter;
import com.yd.ydjidongjiaoyu.adapter.PopForumCatAdapter;
import com.yd.ydjidongjiaoyu.adapter.ViewPagerChildGridVAdapter;
import com.yd.ydjidongjiaoyu.beans.CircleBeans;
import com.yd.ydjidongjiaoyu.beans.GroupListBean;
import com.yd.ydjidongjiaoyu.beans.Id_NandTitleBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.beans.ShoppointBaen;
import com.yd.ydjidongjiaoyu.beans.StoreGetBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.view.HorScrollGridView;
import com.yd.ydjidongjiaoyu.view.LocalPopWindow;
import com.yd.ydjidongjiaoyu.view.LocalView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalControl implements ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {
   
	private final String WEATHER_KEY = "YOUR_WEATHER_API_KEY";
	LocalView mLocalView;
	Context mContext;
	Handler mHandler;
	/**
	 * Sent as the action argument of the banner request in getContent.
	 */
	private String action = "NEWSLIST";
	/**
	 * Collects every case-82 item from both category requests in getContent, since both reply with
	 * code 82; it is appended to and never cleared, so each reply rebuilds the grids from all
	 * items received so far.
	 */
	private ArrayList<StoreGetBean> mDatas2 = new ArrayList<StoreGetBean>();
	//选择地区
	public static int REQUEST_CODE = 0;
	private String nightTQ;
	private String dayTQ;
	private String nightWD;
	private String dayWD;
	private String [] nights;
	private String [] day;
	//获取服务的ID
	public static String GET_STORE_CAT = "511735";
	private ForumCatAdapter mForumAdapter;
	/**
	 * Index of the circle category to highlight; case 78 uses it to index the adapter lists, so it
	 * must name an existing category.
	 */
	private int position= 0;
	private HorScrollGridView speedView;
	/**
	 * Filled by case 78; onClick only opens the category pop-up when this list is non-empty.
	 */
	ArrayList<CircleBeans> mDatas = new  ArrayList<CircleBeans>();
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	/**
	 * Attaches mForumAdapter to the given grid only if case 78 has already created it; otherwise
	 * the grid stays empty.
	 */
	public void setSpeedView(HorScrollGridView speedView) {
		this.speedView = speedView;
		setDatasSpeedView();
	}
	
	/**
	 * Does nothing until setSpeedView has supplied a grid.
	 */
	public void setSpeedViewSeltion() {
		if(speedView!=null){
			this.speedView.setGridToTop(position);
		}
	}

	private PopForumCatAdapter m2ForumAdapter;
	private View popView;
	private PopupWindow popupWindow;
	public LocalControl(LocalView mLocalView, Context mContext) {
		super();
		this.mLocalView = mLocalView;
		this.mContext = mContext;
		
	}
	/**
	 * The context must be a LocalActivity, because this constructor and later methods cast it; the
	 * start category comes from the "position" extra and defaults to 0.
	 */
	public LocalControl(LocalView mLocalView, Context mContext, Handler mHandler) {
		super();
		this.mLocalView = mLocalView;
		this.mContext = mContext;
		this.mHandler = mHandler;
		this.position=((LocalActivity)mContext).getIntent().getIntExtra("position", 0);
	}
	private LocalPopWindow showLocalPopWindow;
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	/**
	 * Moves the banner indicator to the selected page.
	 */
	@Override
	public void onPageSelected(int position) {
		mLocalView.setTipsCurrentState1(position);
	}
	
	/**
	 * The reply text is read from the "msg" entry; a null or empty reply is ignored whatever the
	 * message code.
	 */
	public void getMessage(Message msg) {
		Bundle data = msg.getData();
		String content = data.getString("msg");
		if (content == null || content.equals("")) {
		} else {
			switch (msg.what) {
			case 1:
				try {
					JSONArray newsJsonArray = new JSONArray(content);
					if (newsJsonArray.length() > 0) {
						ArrayList<View> mImageViews = new ArrayList<View>();
						//默认加载五张图片
						for (int i = 0; i < newsJsonArray.length(); i++) {
							// Every item is visited, but only the first five become banner pages.
							if (i<5) {
								ImageView img = new ImageView(mContext);
								img.setScaleType(ImageView.ScaleType.FIT_XY);
								JSONObject obj = newsJsonArray.getJSONObject(i);
								final NewsListBean hotBean = (NewsListBean)new JsonObjectParse(obj.toString(),NewsListBean.class).getObj();
								AsyncImageLoader.ShowView(hotBean.getImgurl(), img);
								mImageViews.add(img);
								img.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View view) {
										// With no source URL the news detail screen opens with the
										// app's news list; otherwise the URL opens in the web view
										// with the item title.
										if(hotBean.getFromurl()==null||hotBean.getFromurl().equals("")){
											Intent intent = new Intent(mContext,NewsDetailActivity.class);
											Bundle b = new Bundle();
											b.putSerializable("data", YidongApplication.App.getNews());
											b.putSerializable("newsList", hotBean);
											intent.putExtras(b);
											intent.putExtra("title", "" );
											mContext.startActivity(intent);
										}else{
											Intent intent = new Intent(mContext,MyWebViewActivity.class);
											intent.putExtra("ZXing_Result", hotBean.getFromurl());
											intent.putExtra("titlename", hotBean.getTitle());
											mContext.startActivity(intent);
										}
									}
								});
							}
						}
						mLocalView.setImgViewPagerAdapter(new JiFenViewPagerAdapter(mImageViews));
						// One dot per page, at most five: 3 items give 3 dots, 8 items give 5.
						if (newsJsonArray.length() <= 5) {
							mLocalView.setTipsImgViewGroup(newsJsonArray.length());
						} else {
							mLocalView.setTipsImgViewGroup(5);
						}
					}else{
						// An empty array or unparseable JSON hides the banner pager.
						mLocalView.setViePager1Visi(false);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mLocalView.setViePager1Visi(false);
				}
				break;
			//同城会员
			case 59:
				try {
					JSONArray arraysHot = new JSONArray(content);
					if (arraysHot.length() > 0) {
						// This local list shadows the mDatas field; each reply builds a new
						// IntegralAdapter from its own items alone.
						ArrayList<ShoppointBaen> mDatas = new ArrayList<ShoppointBaen>();
						for (int i = 0; i < arraysHot.length(); i++) {
							JSONObject jsonObject = arraysHot.getJSONObject(i);
							ShoppointBaen shoppointBaen = (ShoppointBaen) new JsonObjectParse(jsonObject.toString(),ShoppointBaen.class).getObj();
							mDatas.add(shoppointBaen);
						}
						mLocalView.getmLVHView().setGridAdapter(new IntegralAdapter(mContext, mDatas));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				break;
			//本地圈列表
			case 78:
				// The shared list adapter and both category adapters are created and bound even
				// when the reply array is empty.
				try {
					JSONArray arrays = new JSONArray(content);
					
					LocalCircleAdapter mAdapter = new LocalCircleAdapter(mContext);
					 m2ForumAdapter = new PopForumCatAdapter(mContext,mHandler,mAdapter);
					mLocalView.getmLVHView().setRightListViewAdapter(mAdapter);
					
					//水平的adapter
					mForumAdapter = new ForumCatAdapter(mContext, mHandler,mAdapter);
					mLocalView.getmLVHView().getHorscroll_gridview().setGridView(mForumAdapter);
					mForumAdapter.setmLocalControl(this);
					mForumAdapter.setmLcView(mLocalView.getmLVHView());
					m2ForumAdapter.setmLocalControl(this);
					m2ForumAdapter.setmLcView(mLocalView.getmLVHView());
					// Each category may carry a "bbslist" array, parsed into its group list; an
					// empty or missing array leaves the group list unset.
					if (arrays.length() > 0) {
						for (int i = 0; i < arrays.length(); i++) {
							JSONObject json = (JSONObject) arrays.get(i);
							CircleBeans gBean = (CircleBeans) new JsonObjectParse(json.toString(), CircleBeans.class).getObj();
							if (json.has("bbslist")) {
								JSONArray itemArray = json.getJSONArray("bbslist");
								if (itemArray.length() > 0) {
									ArrayList<GroupListBean> groupList = new ArrayList<GroupListBean>();
									for (int j = 0; j < itemArray.length(); j++) {
										JSONObject itemJson = itemArray.getJSONObject(j);
										GroupListBean itemBean = (GroupListBean) new JsonObjectParse(itemJson.toString(),GroupListBean.class).getObj();
										groupList.add(itemBean);
									}
									gBean.setGroupListBean(groupList);
								}
							}
							// The same bean goes into three lists, so setClicked on it is seen by
							// both category adapters.
							mForumAdapter.mDatas.add(gBean);
							m2ForumAdapter.mDatas.add(gBean);
							mDatas.add(gBean);
						}
						
						// The sizes are set after all categories are added, so the measurements
						// include every item.
						mLocalView.getmLVHView().setListViewHeightChild();
						mLocalView.getmLVHView().getHorscroll_gridview().setGridViewWidthBasedOnChildren();
						// The category at position is marked in both adapters before they are
						// notified, so both show the same selection.
						mForumAdapter.mDatas.get(position).setClicked(true);
						mForumAdapter.setPositionClicked(position);
						
						m2ForumAdapter.mDatas.get(position).setClicked(true);
						m2ForumAdapter.setPositionClicked(position);
						mLocalView.setScrollViewHeight();
						((LocalActivity)mContext).removeSuspend();
						mLocalView.getmLVHView().getHorscroll_gridview().setGridToTop(position);
						
						m2ForumAdapter.notifyDataSetChanged();
						mForumAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			//获取天气情况
			case 81:
				// A reply counts only when "reason" is "successed!"; the code then reads
				// result.data.weather[0].info.
				try {
					JSONObject jsonObj = new JSONObject(content);
					String reason = jsonObj.getString("reason");
					if(reason.equals("successed!")){
						JSONObject jsonObject = jsonObj.getJSONObject("result");
						
						JSONObject jsonData = jsonObject.getJSONObject("data");
						
						JSONArray jsonArray = jsonData.getJSONArray("weather");
						
						JSONObject jsonObject2 = jsonArray.getJSONObject(0);
						
						JSONObject jsonObject3 = jsonObject2.getJSONObject("info");
						
						// In both the night and day arrays, entry 0 is the weather code and entry
						// 2 the temperature, so each needs at least three string entries.
						JSONArray jsonArray2 = jsonObject3.getJSONArray("night");
						nights = new String[jsonArray2.length()];
						for (int i = 0; i < jsonArray2.length(); i++) {
							nights[i]	= (String) jsonArray2.get(i);
						}
						nightWD = nights[2];
						nightTQ = nights[0];
						//天气白天
						JSONArray jsonArray3 = jsonObject3.getJSONArray("day");
						day = new String[jsonArray3.length()];
						for (int i = 0; i < jsonArray3.length(); i++) {
							day[i]	= (String) jsonArray3.get(i);
						}
						dayWD = day[2];
						dayTQ = day[0];
						
						// With a night temperature of 12 and a day temperature of 20, the text is
						// "12~20℃".
						mLocalView.setWeatherText(nightWD+"~"+dayWD+"℃");
						// Only the day code chooses the icon; codes 0 and 2, and any code not
						// listed, leave the current image unchanged.
						if (dayTQ.equals("0")||dayTQ.equals("2")) {
							
						}else if(dayTQ.equals("1")){
							
							mLocalView.setWeatherImg(R.drawable.weather_img);
						}else if(dayTQ.equals("3")||dayTQ.equals("4")||dayTQ.equals("7")||dayTQ.equals("8")||dayTQ.equals("9")||dayTQ.equals("10")
								||dayTQ.equals("11")||dayTQ.equals("12")||dayTQ.equals("21")||dayTQ.equals("22")){
							mLocalView.setWeatherImg(R.drawable.rain);
						}else if(dayTQ.equals("14")||dayTQ.equals("15")||dayTQ.equals("16")||dayTQ.equals("17")){
							mLocalView.setWeatherImg(R.drawable.snow);
						}else if(dayTQ.equals("6")||dayTQ.equals("5")){
							mLocalView.setWeatherImg(R.drawable.snowshower);
						}else if(dayTQ.equals("30")){
							mLocalView.setWeatherImg(R.drawable.duststorms);
						}
					}else{
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			//获取营销点的服务数据
			case 82:
				// Each category may hold a "catalog" array of sub-items; a missing "catalog"
				// throws JSONException, which hides the section, but items already added stay in
				// mDatas2.
				try {
					JSONArray storeArray = new JSONArray(content);
					if (storeArray.length() > 0) {
						mLocalView.setRlName2Visiable(true);
						for (int i = 0; i < storeArray.length(); i++) {
							JSONObject jsonObject = storeArray.getJSONObject(i);
							StoreGetBean bean = (StoreGetBean) new JsonObjectParse(jsonObject.toString(),StoreGetBean.class).getObj();
							//先判断二级是否有数据
							if(jsonObject.getJSONArray("catalog").length()>0){
								JSONArray jsonArray = jsonObject.getJSONArray("catalog");
								for (int j = 0; j < jsonArray.length(); j++) {
									JSONObject jsonObject2 = jsonArray.getJSONObject(j);
									Id_NandTitleBean titleBean = (Id_NandTitleBean) new JsonObjectParse(jsonObject2.toString(),Id_NandTitleBean.class).getObj();
									bean.getDatas().add(titleBean);
								}
							}
							// setAdapter runs after each item, so the pager is rebuilt once per
							// item.
							mDatas2.add(bean);
							setAdapter();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mLocalView.setRlName2Visiable(false);
				}
				break;
			}
		}
	}

	/**
	 * Returns a new listener that drives the second indicator.
	 */
	public MyImgOnPagerChangListener getOnPagerChangListener() {
		return new MyImgOnPagerChangListener();
	}
	
	/**
	 * The banner reply uses code 1; both category requests share 82, which is why case 82 appends;
	 * the weather request passes the current region.
	 */
	public void getContent() {
		((LocalActivity)mContext).showProgress();
		//个人中心的广告
		HttpInterface.getindexhot(mContext, mHandler, 1, 1, "3", "noeventid", "",
				action, "", "");
		//营销点分类
		HttpInterface.getStoreCat(mContext, mHandler, 1, 82, "noeventid");
		//生活服务
		HttpInterface.getShengHuoCat(mContext, mHandler, 1, 82, "noeventid");
		//同城会员
		HttpInterface.getShoppoint(mContext, mHandler, 1, 59, "1", "20",
				YidongApplication.App.getRegion(), "", "");// 查询积分商城商品列表分页模式
		//本地圈
		HttpInterface.getindexhot(mContext, mHandler, 1, 78,
				"", "", "", "GROUPSLIST", "","");
		String [] str = YidongApplication.App.getRegion().split("[-]");
		//请求天气的状况
		HttpInterface.getWeather(mContext, mHandler, 1, 81,YidongApplication.App.getRegion());
	}
	//关于积分商城相关
	private int pageindex = 1;
	/**
	 * Holds -1, the same value as Activity.RESULT_OK, which getActivityResult checks.
	 */
	private int RESULT_OK = -1;
	
	/**
	 * With isRefesh true the page number goes up by one, otherwise it resets to 1; each page asks
	 * for 20 items with message code 59.
	 */
	public void getPointShop(boolean isRefesh) {
		if (isRefesh) {
			pageindex= pageindex + 1;
		} else {
			pageindex = 1;
		}
		HttpInterface.getShoppoint(mContext, mHandler, 1, 59, pageindex + "", "20",
				YidongApplication.App.getRegion(), "", "");// 查询积分商城商品列表分页模式
	}
	//营销点分类
	private void setAdapter() {
		// The page count is the number of items divided by eight, rounded up: 11 items give 2
		// pages holding 8 and 3, and no items give no pages.
		int mLength = mDatas2.size();
		int pagers = 0;
		if(mLength%8==0&&mLength>0){
			pagers = mLength / 8;
		}else if(mLength%8!=0&&mLength>0){
			pagers = (mLength/8)+1;
		}
		ArrayList<GridView> viewPagers = new ArrayList<GridView>();
		for (int x = 0; x < pagers; x++) {
			GridView gd = new GridView(mContext);
			// Four columns give two rows for a full page of eight.
			gd.setNumColumns(4);
			gd.setCacheColorHint(R.color.transparent);
			gd.setSelector(R.color.transparent);
			gd.setBackgroundResource(R.color.white);
			ViewPagerChildGridVAdapter childAdapter = new ViewPagerChildGridVAdapter(mContext);
			// Page x takes items x*8 up to (x+1)*8-1, stopping at the end of the list.
			for (int i = x * 8; i < (x + 1) * 8; i++) {
				if (i < mLength) {
					childAdapter.getmDatas().add(mDatas2.get(i));
					childAdapter.setDataChanges();
				}
			}
			// onItemClick reads a StoreGetBean with getItemAtPosition, so the child adapter must
			// return the bean.
			gd.setOnItemClickListener(this);
			gd.setAdapter(childAdapter);
			viewPagers.add(gd);
		}
		// Both the pager and its indicator dots are replaced, with one dot for each page.
		MoldePagerAdapter molde2PagerAdapter = new MoldePagerAdapter(viewPagers);
		mLocalView.setMCatViewPagerAdapter(molde2PagerAdapter);
		mLocalView.setTipsImgViewGroup2(viewPagers.size());
	}

	public class MyImgOnPagerChangListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			mLocalView.setTipsCurrentState2(position);
		}
	}
     
	/**
	 * Each handled view calls removeSuspend on the activity after starting its action.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.serch_ll:
			intent = new Intent(mContext,SearchActivity.class);
			intent.putExtra("TAG", "0");
			mContext.startActivity(intent);
			((LocalActivity)mContext).removeSuspend();
			break;
		case R.id.rl_are:
			((LocalActivity)mContext).startActivityForResult((new Intent(mContext,SelectRegionActivity.class)), REQUEST_CODE);
			((LocalActivity)mContext).removeSuspend();
			break;
		//商家入驻
		case R.id.comit_add:
			mLocalView.showBusinessPopWindow();
			((LocalActivity)mContext).removeSuspend();
			break;
		case R.id.rl_titlehot:
			mContext.startActivity(new Intent(mContext,IntegralIndexActivity.class));
			((LocalActivity)mContext).removeSuspend();
			break;
		// The pop-up is shown only after case 78 has loaded categories; it reuses m2ForumAdapter,
		// so its selection matches the horizontal grid.
		case R.id.ll_grid_down:
			if(mDatas.size()>0){
				showLocalPopWindow = mLocalView.showLocalPopWindow();
				showLocalPopWindow.setAdapter(m2ForumAdapter);
			}
			((LocalActivity)mContext).removeSuspend();
			break;
		default : 
			break;
		}
	}
	
	/**
	 * Needs a pop-up opened earlier through ll_grid_down; before that showLocalPopWindow is null.
	 */
	public void closeLocalCatPopWindow() {
		showLocalPopWindow.onDismissPopWindow();
	}
	
	/**
	 * 当调用另外一个页面，需要调用此方法和结果更新页面
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void getActivityResult(int requestCode, int resultCode, Intent data) {
		// 选择地区之后的实现
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			// After a new region is picked, the activity closes and restarts with its own intent
			// and "position" extra, so the screen is built again.
			Intent intent = ((LocalActivity)mContext).getIntent();
			((LocalActivity)mContext).finish();
			((LocalActivity)mContext).startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Items whose eventid_N equals GET_STORE_CAT open YellowPagerActivity with the id as
		// "sort"; all others open ShopDetailActivity with it as "sort_id".
		StoreGetBean sGBean = (StoreGetBean) parent.getItemAtPosition(position);
		if(sGBean.getEventid_N().equals(GET_STORE_CAT)){
			Intent intent = new Intent(mContext,YellowPagerActivity.class);
			intent.putExtra("catname", sGBean.getTitle());
			intent.putExtra("sort", sGBean.getId());
			((LocalActivity)mContext).startActivity(intent);
		}else{
			Intent intent = new Intent(mContext,ShopDetailActivity.class);
			intent.putExtra("catname", sGBean.getTitle());
			intent.putExtra("sort_id", sGBean.getId());
			((LocalActivity)mContext).startActivity(intent);
		}
	}

	/**
	 * Called only from setSpeedView after speedView is assigned, so only the adapter needs a null
	 * check.
	 */
	private void setDatasSpeedView() {
		if(mForumAdapter!=null){
			speedView.setGridView(mForumAdapter);
		}
	}
	
}
