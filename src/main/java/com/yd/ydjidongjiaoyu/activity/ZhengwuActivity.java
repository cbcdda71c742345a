/*
 * Shows a news screen for one navigation category: a grid of categories, a vertical list of news
 * rows and a paging banner of hot news. onCreate reads the category list and the selected category
 * from the Intent extras, fills the grid and asks HttpInterface for the first page of news. The
 * reply comes back to myHandleMessage, which parses the JSON into NewsListBean and HotNewsListBean
 * objects and builds the row views and the banner pages. AdPageAdapter and GuidePageChangeListener
 * share ad_PageViews and hotNewsListDatas with the handler, which fills both before the adapter is
 * set.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.adapter.NewsAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.HotNewsListBean;
import com.yd.ydjidongjiaoyu.beans.NewsListBean;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.AsyncImageLoader;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyViewPager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhengwuActivity extends BaseActivity implements View.OnClickListener{


	
	/**
	 * Kept so that anonymous listeners can use the activity as a Context without a qualified this.
	 */
	ZhengwuActivity mActivity;

	
	String eventId = "";
	String offset = "";
	LinearLayout bottomLay;
	/**
	 * Grows with each parsed news reply and is never cleared here, so every row built in
	 * myHandleMessage comes from this list.
	 */
	ArrayList<NewsListBean> mDatas = new ArrayList<NewsListBean>();
	NewsAdapter mAdapter;
	GridView gd;
	RelativeLayout mainLay;
	TextView headTitleTv;
	String [] contentList,titleList;
	String[] navigationList;
	TextView backBtn;
	RelativeLayout viewPageLay;
	//轮播
	private ViewGroup group; 
	private TextView pointTxt;
	private TextView[] pointTxts;
	ArrayList<HotNewsListBean> hotNewsListDatas = new ArrayList<HotNewsListBean>();
	private MyViewPager viewPager; 
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>(); 
	String titleName;
	/**
	 * The category whose news is loaded, taken from the Intent or else the first grid entry.
	 */
	CustomerNavigationBean currentNavigaiton;
	private HorizontalScrollView scrollView;
	/**
	 * Page number sent with the news request, starting at 1.
	 */
	int currentPage = 1;
	
	TextView headTitle,hotTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		
		titleName = getIntent().getExtras().getString("name");
		// "data" must be present and non-empty whenever "currentNavigaiton" is missing, because
		// get(0) is then called on it.
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigaiton =  (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		if(currentNavigaiton==null){
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		gd = (GridView) findViewById(R.id.gd);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText(titleName);
		NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler,this,navigationDatas,titleName);
		gd.setAdapter(ngd);
		setListViewWidthBasedOnChildren(gd);
		
		
		// headTitle is assigned only in initUI, so this line needs initUI to have run before it.
		headTitle.setText(titleName);

		showProgress();
		// Flag 6 matches the only case that myHandleMessage handles; the request asks for page 1
		// with 10 items and an empty last argument.
		getNewsList(6,currentNavigaiton.getId_N(),currentPage,10,"");
		scrollView = (HorizontalScrollView) findViewById(R.id.title_lay);
		// currentNavigaiton was already made non-null above, so this branch only records in Which
		// the index of the grid entry marked clicked, the last one if several are marked.
		if(currentNavigaiton==null){
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}else{
			for(int i = 0;i<navigationDatas.size();i++){
				if(navigationDatas.get(i).isClicked()){
					Which = i;
				}
			}
		}
		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
			
			@Override
			public void onGlobalFocusChanged(View oldFocus, View newFocus) {
				// Scrolls the category strip to 200 px per entry; for example Which = 3 scrolls to
				// x = 600.
				scrollView.smoothScrollTo(Which*200, 0);
			}
		});
		
	}
	
	public void back(View view){
		finish();
	}
	//加载新闻列表
	public void getNewsList(int flag,String eventId,int page,int pageSize,String nId){
		showProgress();
		HttpInterface.getNewsList(this,mHandler,1,flag,YidongApplication.App.getUid(), eventId, page,pageSize,"","","");
	}
	
	@Override
	protected void initUI() {
		headTitle = (TextView) findViewById(R.id.head_title);
		navigationList = getResources().getStringArray(R.array.news_navigation_names);
		bottomLay = (LinearLayout) findViewById(R.id.bottom_lay);
		mainLay = (RelativeLayout) findViewById(R.id.main);
		titleList = getResources().getStringArray(R.array.news_title);
		contentList = getResources().getStringArray(R.array.news_msg);
		viewPageLay = (RelativeLayout) findViewById(R.id.myView);
		group = (ViewGroup) findViewById(R.id.viewGroup);
		viewPager = (MyViewPager) findViewById(R.id.viewPager_home_top);
		hotTitle = (TextView) findViewById(R.id.hot_title);
		backBtn = (TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(this);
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
		return R.layout.activity_zhengwu;
	}


	
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		if(content!=null&&!content.equals("")){
			switch (msg.what) {
			case 6:
					try {
						JSONObject jObj = new JSONObject(content);
						if(jObj.has("newslist")){
							JSONArray jsonArray = jObj.getJSONArray("newslist");
							if(jsonArray.length() > 0){
								JSONObject json;
								// Each array element is turned back into a string so that
								// JsonObjectParse can map it onto NewsListBean.
								for(int i=0;i<jsonArray.length();i++){
									json = jsonArray.getJSONObject(i);
									NewsListBean bean = (NewsListBean) new JsonObjectParse(json.toString(),NewsListBean.class).getObj();
									mDatas.add(bean);
								}
								// Inflates one row per entry in mDatas and appends it to
								// bottomLay; the click listener captures the row's own bean
								// through the final local.
								for(int i=0;i<mDatas.size();i++){
									View v = LayoutInflater.from(this).inflate(R.layout.news_listview_item,null);
									TextView title,contentTxt;
									ImageView pic,line;
									title = (TextView) v.findViewById(R.id.title);
									contentTxt = (TextView) v.findViewById(R.id.content);
									pic = (ImageView) v.findViewById(R.id.pic);
									line = (ImageView) v.findViewById(R.id.line);
									final NewsListBean bean = mDatas.get(i);
									title.setText(bean.getTitle());
									contentTxt.setText(bean.getSummary());
									if(bean.getImgurl()!=null&&bean.getImgurl().length()>0&&bean.getImgurl().contains("http://")){
										YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), pic);
									}else{
										pic.setVisibility(View.GONE);
									}
									// Hides the divider below the last row; with 10 entries only
									// index 9 loses it.
									if(i==mDatas.size()-1){
										line.setVisibility(View.GONE);
									}
									else{
										line.setVisibility(View.VISIBLE);
									}
									bottomLay.addView(v);
									v.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											Intent intent = new Intent(mActivity,NewsDetailActivity.class);
											Bundle b = new Bundle();
											b.putSerializable("newsList",bean);
											intent.putExtras(b);
											// The detail screen gets the category title as well as
											// the clicked bean.
											intent.putExtra("title", currentNavigaiton.getTitle());
											startActivity(intent);
											overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
										}
									});
								}
								
							}else{
								makeToast("暂无新闻列表数据!");
							}
						}
						// Hot news is read from the same reply and replaces the earlier banner
						// data, unlike the news list, which is appended to.
						if(jObj.has("hotnews")){
							JSONArray jsonArray = jObj.getJSONArray("hotnews");
							if(jsonArray.length() > 0){
								hotNewsListDatas.clear();
								JSONObject json;
								for(int i=0;i<jsonArray.length();i++){
									json = jsonArray.getJSONObject(i);
									HotNewsListBean bean = (HotNewsListBean) new JsonObjectParse(json.toString(),HotNewsListBean.class).getObj();
									hotNewsListDatas.add(bean);
								}
								viewPageLay.setVisibility(View.VISIBLE);
								ad_PageViews.clear();
								for(int i=0;i<hotNewsListDatas.size();i++){
									// One full-width ImageView is made per hot item; items without
									// a URL still get an empty page, so page positions stay equal
									// to indexes in hotNewsListDatas.
									ImageView appPage = new ImageView(mActivity);
									appPage.setLayoutParams(new RelativeLayout.LayoutParams(
											RelativeLayout.LayoutParams.FILL_PARENT,
											RelativeLayout.LayoutParams.WRAP_CONTENT));
									HotNewsListBean hotBean = hotNewsListDatas.get(i);
									if(hotBean.getImgurl()!=null&&hotBean.getImgurl().length()>0){
										YidongApplication.AsyncImageLoader.ShowView(hotBean.getImgurl(), appPage);													
									}
									ad_PageViews.add(appPage);
								}
								pointTxts = new TextView[ad_PageViews.size()];
								group.removeAllViews();
								MyUtil.setViwScroll(viewPager, 2000);
								// A new adapter is set on every reply so that the pager reads the
								// rebuilt ad_PageViews.
								adPageAdapter = new AdPageAdapter();
								viewPager.setAdapter(adPageAdapter);
								adPageAdapter.notifyDataSetChanged();
								// The listener gets the same list object as hotNewsListDatas, so
								// page indexes line up with titles.
								viewPager.setOnPageChangeListener(new GuidePageChangeListener(hotTitle,hotNewsListDatas));
							}else{
								viewPageLay.setVisibility(View.GONE);
							}
						}
						closeProgress();
						mainLay.invalidate();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				
				break;
			default:
				break;
			}
		}else{
			closeProgress();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// The back control closes the screen only when MyUtil.checkNet reports a connection;
			// otherwise it shows a toast and stays.
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
			}else{
				finish();
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Index of the selected category, used for the strip scroll offset.
	 */
	int Which = 0;

	/**
	 * Banner pages in display order; shared by the handler, which fills it, and by the adapter,
	 * which shows it.
	 */
	ArrayList<View> ad_PageViews = new ArrayList<View>();
	AdPageAdapter adPageAdapter = null;

	
	/************** 广告轮播 ********************/
	class AdPageAdapter extends PagerAdapter 
	{ 

		@Override 
		public int getCount() 
		{ 
			// The count follows ad_PageViews, so a reply with no hot news leaves the banner with
			// its old pages but hidden.
			if (ad_PageViews != null) 
			{ 
				return ad_PageViews.size(); 
			} 
			else 
			{ 
				return 0; 
			} 
		} 

		@Override 
		public boolean isViewFromObject(View arg0, Object arg1) 
		{ 
			// instantiateItem returns the page view itself as its key, so identity is enough to
			// match them.
			return arg0 == arg1; 
		} 

		@Override 
		public int getItemPosition(Object object) 
		{ 
			return super.getItemPosition(object); 
		} 

		@Override 
		public void destroyItem(View arg0, int arg1, Object arg2) 
		{ 
			((ViewPager) arg0).removeView(ad_PageViews.get(arg1)); 
		} 

		@Override 
		public Object instantiateItem(View arg0, int arg1) 
		{ 
			((ViewPager)arg0).addView(ad_PageViews.get(arg1)); 
			// The same stored view is returned as the key for this position.
			return ad_PageViews.get(arg1); 
		} 

		@Override 
		public void restoreState(Parcelable arg0, ClassLoader arg1) 
		{ 

		} 

		@Override 
		public Parcelable saveState() 
		{ 
			return null; 
		} 

		@Override 
		public void startUpdate(View arg0) 
		{ 

		} 

		@Override 
		public void finishUpdate(View arg0) 
		{ 

		} 

		public void setPosition(int position) 
		{ 

		} 

	} 
	/**
	 * Shows the title of the banner item that was selected in the hotTitle text view.
	 */
	public class GuidePageChangeListener implements ViewPager.OnPageChangeListener { 
		TextView tv;
		/**
		 * Refers to the hot-news list passed in, not to the activity's news list of the same name.
		 */
		ArrayList<HotNewsListBean> mDatas;
		public GuidePageChangeListener(TextView tv,ArrayList<HotNewsListBean> data){
			this.tv = tv;
			mDatas = data;
		}

		@Override 
		public void onPageScrollStateChanged(int arg0) 
		{ 
		} 

		@Override 
		public void onPageScrolled(int arg0, float arg1, int arg2) 
		{ 
		} 

		@Override 
		public void onPageSelected(int arg0) 
		{ 
			// Whatever the loop does, the text ends as the title of the selected index arg0, which
			// must be within the list.
			for (int i = 0; i <mDatas.size(); i++) { 
				tv.setText(mDatas.get(arg0).getTitle());
				if (arg0==i){ 
					tv.setText(mDatas.get(i).getTitle());
				}
			} 

		} 
	} 

}
