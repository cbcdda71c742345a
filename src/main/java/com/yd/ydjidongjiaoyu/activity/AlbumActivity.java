/*
 * Shows the albums of one navigation entry as two-column image tiles, with a drop-down category
 * panel and paging that loads more on scroll. Startup runs in this order: initUI reads the
 * navigation list and current entry from the intent. onCreate then asks AlbumAdapter for the
 * categories, and the reply arrives in myHandleMessage as what 34, which then requests the first
 * album page. Each album reply (what 1) appends beans to mAdapter.mDatas, and processGenerateView
 * rebuilds every tile row from that whole list. Scrolling to the bottom of the scroll view asks
 * for the next page, and tapping a tile opens AlbumDetailActivity with the list and current
 * position.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.adapter.AlbumAdapter;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.adapter.NewsCatListAdapter;
import com.yd.ydjidongjiaoyu.adapter.NewsExpandableListAdapter;
import com.yd.ydjidongjiaoyu.beans.AlbumBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.NewsCatBean;
import com.yd.ydjidongjiaoyu.beans.NewsCateLongBean;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.ACache;
import com.yd.ydjidongjiaoyu.tools.MyUtil;
import com.yd.ydjidongjiaoyu.widget.MyScrollViews;
import com.yd.ydjidongjiaoyu.widget.ScrollLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumActivity extends BaseActivity implements View.OnClickListener{


	ListView mListView;
	String titleName;
	AlbumActivity mActivity;
	AlbumAdapter mAdapter;
	/**
	 * The intent's "data" extra replaces this list in initUI, so the empty list here only applies
	 * if that extra is absent.
	 */
	public ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();//菜单集合，已点击的菜单项会被自动添加
	/**
	 * Page number sent with each album request; it starts at 1 and only grows when the scroll
	 * listener reaches the bottom.
	 */
	public int currentPage=1;
	public int n=0;
	/**
	 * Index of the last clicked navigation entry, used to scroll the title strip so that entry is
	 * in view.
	 */
	int Which =0;
	
	public CustomerNavigationBean currentNavigaiton;
	
	boolean hasMore=true;
	
	
	GridView gd;
	TextView headTitleTv;
	TextView backBtn;
	private ACache	aCache;
	
	private NewsExpandableListAdapter adapter;
	
	private NewsCatListAdapter newslistadapter;
	private LinearLayout searchBtn;
	
	private static final float APP_PAGE_SIZE = 9.0f;
	private DataLoading dataLoad;
	
	private RelativeLayout cat_rl;
	private ExpandableListView listview_cat;
	private TextView mDefaultTv;
	private ImageView arrow;
	
	private HorizontalScrollView scrollView;
	
	MyScrollViews mv;
	
	boolean Bottom;
	
	int rows=0;
	
	int leftNum = 0;
	boolean isLeft = false;
	
	LinearLayout horizontalLay;
	
	LinearLayout mainView;
	
	
	/**
	 * Number of albums in the most recent album reply; 10 or more means the page was full and
	 * another page may exist.
	 */
	int lastPageCount;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Each step of onCreate after this depends on mActivity, mListView, listview_cat and
		// currentNavigaiton, which are set only in initUI.
		aCache = ACache.get(AlbumActivity.this);
		
		mAdapter=new AlbumAdapter(this);
		// The progress shown here is closed when the category reply arrives (what 34) with at
		// least one entry, or by an empty-string message.
		showProgress();
		
		newslistadapter = new NewsCatListAdapter(mActivity, mHandler, currentNavigaiton, mAdapter);
	 	adapter = new NewsExpandableListAdapter(mActivity, newslistadapter);
	 	
	 	mListView.setAdapter(newslistadapter);
	 	listview_cat.setAdapter(adapter);
		
		// Starts the chain: the category reply comes back as what 34, which then requests album
		// page currentPage with 10 per page.
		mAdapter.getAlbumCat(currentNavigaiton.getId_N());
		scrollView = (HorizontalScrollView) findViewById(R.id.title_lay);
		// If no entry is current, the first one becomes current and is marked clicked. Otherwise
		// the loop leaves Which at the index of the last clicked entry, or at 0 if none is
		// clicked.
		if(currentNavigaiton == null){
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		} else {
			for(int i=0;i<navigationDatas.size();i++){
		 		CustomerNavigationBean bean = navigationDatas.get(i);
		 		if(bean.isClicked()){
		 			Which = i;
		 		}
		 	}
		}
		
		scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {  
            @Override  
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {  
            	// Scrolls 200 pixels per entry to the left of the current one; for example, Which
            	// 3 gives an x offset of 600.
            	scrollView.smoothScrollTo(Which*200, 0);
            }  
        });  

	}

	public void back(View view){
		finish();
	}
	@Override
	public void onClick(View v) {
		
		// Both buttons check the network first and stop with a toast when it is down.
		switch (v.getId()) {
		case R.id.back:
			if(!MyUtil.checkNet(mActivity)){
				makeToast("网络不给力，请检查网络");
				return;
			}
			// The back button asks LoadingActivity to go to the index screen instead of simply
			// finishing.
			LoadingActivity.getIndex(mActivity);
			
			break;
		case R.id.search:
			if(!MyUtil.checkNet(mActivity)){
        		makeToast("网络不给力，请检查网络");
				return;
        	}
			// Toggles the category panel only when categories exist. A hidden panel is shown with
			// the drop-down arrow, and a visible one is hidden with the icon_down_1 arrow;
			// bringToFront keeps it above the tiles.
			if(adapter.mDatas.size()>0){
				arrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_drop_down));
				if(cat_rl.getVisibility()==View.GONE){
					arrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_drop_down));
					if(cat_rl.getVisibility()==View.GONE){
						MyUtil.setRightVisibleView(cat_rl);
						cat_rl.bringToFront();
					}else{
						MyUtil.setRightGoneView(cat_rl);
						cat_rl.bringToFront();
					}
				}else{
					arrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_down_1));
					MyUtil.setRightGoneView(cat_rl);
					cat_rl.bringToFront();
				}
			}else{
				makeToast("暂无分类信息");
			}
			
			break;
		default:
			break;
		}
		
	}
	
	
	
	
	@Override
	protected void initUI() {
		
		mActivity=this;
		searchBtn=(LinearLayout) findViewById(R.id.search);
		cat_rl = (RelativeLayout) findViewById(R.id.cat_rl);
		cat_rl.bringToFront();
		arrow = (ImageView) findViewById(R.id.arrow);
		searchBtn.setOnClickListener(this);
		// getExtras() must be non-null here, so this activity expects to be started with a "name"
		// extra.
		titleName=getIntent().getExtras().getString("name");
		
		
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		currentNavigaiton = (CustomerNavigationBean) getIntent().getSerializableExtra("currentNavigaiton");
		
		// Falls back to the first navigation entry, which needs "data" to hold at least one
		// element.
		if(currentNavigaiton == null){
			currentNavigaiton = navigationDatas.get(0);
			navigationDatas.get(0).setClicked(true);
		}
		
		backBtn = (TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(this);
		mDefaultTv = (TextView) findViewById(R.id.default_tv);
		listview_cat = (ExpandableListView) findViewById(R.id.listview_cat);
		
		// The expandable list is sized from its children here, before its adapter is set in
		// onCreate.
		MyUtil.setListViewHeightBasedOnChildren(listview_cat);
		//去除自带箭头
		listview_cat.setGroupIndicator(null);
		
		mainView = (LinearLayout) findViewById(R.id.main_view);
		
		gd =(GridView) findViewById(R.id.gd);
		RelativeLayout lr = (RelativeLayout) findViewById(R.id.lr);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText(titleName);
		mListView=(ListView) findViewById(R.id.listview);
		
		// Style "2" hides the navigation grid row. Otherwise the grid gets one column per entry
		// and is widened to fit them all.
		if("2".equals(YidongApplication.App.getStyleBean().getStyle())){
			lr.setVisibility(View.GONE);
		}else{
			NavigationGridAdapter ngd = new NavigationGridAdapter(mHandler, AlbumActivity.this, navigationDatas, titleName);
			gd.setAdapter(ngd);
			setListViewWidthBasedOnChildren(gd);
		}
		
		// A single navigation entry needs no selector, so its row is hidden whatever the style.
		if(navigationDatas.size()==1){
			lr.setVisibility(View.GONE);
		}
		
		mv = (MyScrollViews)findViewById(R.id.mv);
		mv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					// 取得当前滑动的Y坐标
					int scrolly = v.getScrollY();
					// ScrollView控件的高度
					int height = v.getHeight();
					// ScrollView滑动范围的高度 也就是可见ScrollView中子view的高度
					int scrollheight = mv.getChildAt(0).getMeasuredHeight();
					// The bottom test compares the scroll offset plus the visible height with the
					// child's height; for example, scrollY 1400 plus height 600 equals a child
					// height of 2000.
					if (scrolly == 0) {
						System.out.println("滑动到了顶端 view.getScrollY()=" + scrolly);
					}
					if ((scrolly + height) == scrollheight) {
						System.out.println("滑动到了底部 scrollY=" + scrolly);
						System.out.println("滑动到了底部 height=" + height);
						// Requests the next page only when the last page was full. Setting
						// lastPageCount to 0 stops further move events from requesting again
						// before the reply arrives and sets it anew.
						if(lastPageCount>=10){
							showProgress();
							lastPageCount=0;
							currentPage++;
			            	mAdapter.getAlbumList(YidongApplication.App.getUid(), currentNavigaiton.getId_N(), currentPage,10, YidongApplication.App.getRegion());
			            	hasMore=true;
						}
					}
					break;
				}
				// Returning false leaves the touch to the scroll view, so scrolling itself is
				// unaffected.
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
		return R.layout.activity_album;
	}

	

	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		// Replies carry their text under the "msg" key. An empty string just closes the progress
		// and ends handling, while null falls through to the switch.
		String content = msg.getData().getString("msg");
		if(content!=null&&content.equals("")){
			closeProgress();
			return;
		}
		switch (msg.what) {
		case 1:													//相册列表
			closeProgress();
			try {
				
				// A new album page closes the category panel if it is open.
				if(cat_rl.getVisibility()==View.VISIBLE){
					
					MyUtil.setRightGoneView(cat_rl);
					cat_rl.bringToFront();
				}
				
				JSONArray jsonArray = new JSONArray(content);
				// Saved before parsing so the scroll listener can decide whether to ask for
				// another page.
				lastPageCount = jsonArray.length();
				if(jsonArray.length() > 0){
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject json = jsonArray.getJSONObject(i);
						AlbumBean bean=(AlbumBean) new JsonObjectParse(json.toString(), AlbumBean.class).getObj();
						// Beans are appended and never cleared here, so the list grows across
						// pages and processGenerateView redraws all of them.
						mAdapter.mDatas.add(bean);
						
						mAdapter.notifyDataSetChanged();
						
						YidongApplication.App.setTid("2");
					}
					processGenerateView();
				}else{
					// An empty page leaves the tiles unchanged; lastPageCount is now 0, so
					// scrolling will not request again.
					makeToast("暂无 更多数据!");
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

			case 34:												//新闻分类列表
				try {
					JSONArray jsons = new JSONArray(content);
					ArrayList<NewsCatBean> newsCatLists = new ArrayList<NewsCatBean>();
					if(jsons.length() > 0){
						for (int i = 0; i < jsons.length(); i++) {

							JSONObject json = jsons.getJSONObject(i);
							NewsCatBean bean = (NewsCatBean) new JsonObjectParse(json.toString(), NewsCatBean.class).getObj();
							// A category may carry a "catalog" array of sub-entries, which become
							// the children of its group in the expandable list.
							if(json.has("catalog")){
								JSONArray jsonArray = json.getJSONArray("catalog");
								ArrayList<NewsCateLongBean> longBeans = new ArrayList<NewsCateLongBean>();
								if(jsonArray.length() > 0){
									for (int j = 0; j < jsonArray.length(); j++) {

										JSONObject jsonObject = jsonArray.getJSONObject(j);
										NewsCateLongBean longBean = (NewsCateLongBean) new JsonObjectParse(jsonObject.toString(), NewsCateLongBean.class).getObj();
										longBeans.add(longBean);
									}
								}
								bean.setmBeans(longBeans);
							}
							adapter.mDatas.add(bean);
							adapter.notifyDataSetChanged();
							// Marks the first category as clicked after each addition, so the
							// first group is always the selected one.
							adapter.mDatas.get(0).setClicked(true);
						}
						closeProgress();
					}
					// Runs whether or not any categories came back, so album loading starts even
					// with no categories; a JSONException skips it.
					mAdapter.getAlbumList(YidongApplication.App.getUid(), currentNavigaiton.getId_N(), currentPage,10, YidongApplication.App.getRegion());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		
		
		
		
		default:
			
			break;
		}
	}

	/**
	 * Lays albums out two per row. An even count gives size/2 full rows, and an odd count gives
	 * size/2 + 1 rows, the last holding one album and a blank spacer; for example, 5 albums give
	 * rows 3, with indices 0 to 3 in two full rows and index 4 in the last.
	 */
	public void processGenerateView(){
		
		Log.i("chen", "size: ====="+mAdapter.mDatas.size());
		if(mAdapter.mDatas.size()%2==0){
			rows = mAdapter.mDatas.size()/2 ;
			Log.i("chen", "0000000000000000000");
			isLeft = false;
		}else{
			rows = mAdapter.mDatas.size()/2  +1;
			leftNum = mAdapter.mDatas.size()%2;
			Log.i("chen", "11111111111111111111111111");
			isLeft = true;
		}
		// The whole grid is rebuilt from scratch on every page, so views from earlier pages are
		// discarded first.
		mainView.removeAllViews();
		// Local index into mAdapter.mDatas that walks the albums in row order; it hides the field
		// of the same name.
		int n = 0;
		// With one or two albums everything fits in one row. Width 0 with weight 1 means a lone
		// album stretches across the full row, while two albums share it.
		if(mAdapter.mDatas.size()<=2){
			LinearLayout layitem = new LinearLayout(mActivity);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(5, 0, 5, 0);
			layitem.setLayoutParams(param);
			layitem.setOrientation(LinearLayout.HORIZONTAL);
			for(int j = 0;j<mAdapter.mDatas.size();j++){
				final AlbumBean bean = mAdapter.mDatas.get(n);
				n++;
				View view = LayoutInflater.from(mActivity).inflate(R.layout.album_item, null);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1);
				view.setLayoutParams(layoutParams);
				ImageView img = (ImageView) view.findViewById(R.id.lay1_img);
				img.setScaleType(ImageView.ScaleType.FIT_XY);
				TextView txt = (TextView) view.findViewById(R.id.lay1_txt);
				// Alpha 150 out of 255 makes the caption background partly see-through so the
				// image shows beneath it.
				txt.getBackground().setAlpha(150);//0~255透明度值
				txt.setText(bean.getTitle());
				txt.setTextColor(mActivity.getResources().getColor(R.color.white));
				
				if(bean.getImgurl()!=null && bean.getImgurl().length()>0 ){
					YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), img);
					
				}
				
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The full album list is stored on the application object, so the detail
						// screen can page through the same albums that are shown here.
						YidongApplication.App.setAlbumList(mAdapter.mDatas);
								
								
						Intent intent=new Intent(mActivity,AlbumDetailActivity.class);
						Bundle b=new Bundle();
						b.putSerializable("data", navigationDatas);
						b.putSerializable("currentNavigaiton", currentNavigaiton);
						intent.putExtras(b);
						intent.putExtra("id", bean.getId_N());
						intent.putExtra("bid_N", bean.getBid_N());
						// currentPage is passed along so the detail screen knows how many pages
						// have been loaded.
						intent.putExtra("currentPage", currentPage);
						mActivity.startActivity(intent);
						mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
				});
				layitem.addView(view);
			}
			mainView.addView(layitem);
		}else{
				if(isLeft){
					// Fills rows - 1 full rows here; the remaining odd album is placed after the
					// loop.
					for(int i = 0;i<rows-1;i++){
						LinearLayout layitem = new LinearLayout(mActivity);
						LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						param.setMargins(5, 0, 5, 0);
						layitem.setLayoutParams(param);
						layitem.setOrientation(LinearLayout.HORIZONTAL);
						for(int j = 0;j<2;j++){
							final AlbumBean bean = mAdapter.mDatas.get(n);
							n++;
							View view = LayoutInflater.from(mActivity).inflate(R.layout.album_item, null);
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1);
							view.setLayoutParams(layoutParams);
							ImageView img = (ImageView) view.findViewById(R.id.lay1_img);
							img.setScaleType(ImageView.ScaleType.FIT_XY);
							TextView txt = (TextView) view.findViewById(R.id.lay1_txt);
							txt.getBackground().setAlpha(150);//0~255透明度值
							txt.setText(bean.getTitle());
							txt.setTextColor(mActivity.getResources().getColor(R.color.white));
							
							if(bean.getImgurl()!=null && bean.getImgurl().length()>0 ){
								YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), img);
								
							}
							
							view.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
											YidongApplication.App.setAlbumList(mAdapter.mDatas);
											
											
											Intent intent=new Intent(mActivity,AlbumDetailActivity.class);
											Bundle b=new Bundle();
											b.putSerializable("data", navigationDatas);
											b.putSerializable("currentNavigaiton", currentNavigaiton);
											intent.putExtras(b);
											intent.putExtra("id", bean.getId_N());
											intent.putExtra("bid_N", bean.getBid_N());
											intent.putExtra("currentPage", currentPage);
											mActivity.startActivity(intent);
											mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
								}
							});
							layitem.addView(view);
						}
						mainView.addView(layitem);
					}
					// In the odd case the last element is always the single leftover album.
					final AlbumBean lastBean = mAdapter.mDatas.get(mAdapter.mDatas.size()-1);
					LinearLayout layitem = new LinearLayout(mActivity);
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					param.setMargins(5, 0, 5, 0);
					layitem.setLayoutParams(param);
					layitem.setOrientation(LinearLayout.HORIZONTAL);
					for(int j = 0;j<2;j++){
						
						View view = LayoutInflater.from(mActivity).inflate(R.layout.album_item, null);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1);
						view.setLayoutParams(layoutParams);
						ImageView img = (ImageView) view.findViewById(R.id.lay1_img);
						img.setScaleType(ImageView.ScaleType.FIT_XY);
						TextView txt = (TextView) view.findViewById(R.id.lay1_txt);
						txt.getBackground().setAlpha(150);
						
						// The second cell of the last row stays visible but shows no image or text
						// and has no click listener. It takes half the row so the last album keeps
						// the same width as the others.
						if(j ==1){
							
							view.setVisibility(View.VISIBLE);
							img.setVisibility(View.GONE);
							txt.setVisibility(View.GONE);
						}else{
							
							txt.setText(lastBean.getTitle());
							txt.setTextColor(mActivity.getResources().getColor(R.color.white));
							if(lastBean.getImgurl()!=null && lastBean.getImgurl().length()>0 ){
								YidongApplication.AsyncImageLoader.ShowView(lastBean.getImgurl(), img);
								
							}
							view.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
											YidongApplication.App.setAlbumList(mAdapter.mDatas);
											
											
											Intent intent=new Intent(mActivity,AlbumDetailActivity.class);
											Bundle b=new Bundle();
											b.putSerializable("data", navigationDatas);
											b.putSerializable("currentNavigaiton", currentNavigaiton);
											intent.putExtras(b);
											intent.putExtra("id", lastBean.getId_N());
											intent.putExtra("bid_N", lastBean.getBid_N());
											intent.putExtra("currentPage", currentPage);
											mActivity.startActivity(intent);
											mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
								}
							});
						}
						
						layitem.addView(view);
					}
					mainView.addView(layitem);
				
				}else{
					// With an even count every row is full, so this loop reads exactly 2 × rows
					// albums.
					for(int i = 0;i<rows;i++){
						LinearLayout layitem = new LinearLayout(mActivity);
						LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						param.setMargins(5, 0, 5, 0);
						layitem.setLayoutParams(param);
						layitem.setOrientation(LinearLayout.HORIZONTAL);
						for(int j = 0;j<2;j++){
							final AlbumBean bean = mAdapter.mDatas.get(n);
							n++;
							View view = LayoutInflater.from(mActivity).inflate(R.layout.album_item, null);
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1);
							view.setLayoutParams(layoutParams);
							ImageView img = (ImageView) view.findViewById(R.id.lay1_img);
							img.setScaleType(ImageView.ScaleType.FIT_XY);
							TextView txt = (TextView) view.findViewById(R.id.lay1_txt);
							txt.getBackground().setAlpha(150);//0~255透明度值
							txt.setText(bean.getTitle());
							txt.setTextColor(mActivity.getResources().getColor(R.color.white));
							
							if(bean.getImgurl()!=null && bean.getImgurl().length()>0 ){
								YidongApplication.AsyncImageLoader.ShowView(bean.getImgurl(), img);
								
							}
							
							view.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
											YidongApplication.App.setAlbumList(mAdapter.mDatas);
											
											
											Intent intent=new Intent(mActivity,AlbumDetailActivity.class);
											Bundle b=new Bundle();
											b.putSerializable("data", navigationDatas);
											b.putSerializable("currentNavigaiton", currentNavigaiton);
											intent.putExtras(b);
											intent.putExtra("id", bean.getId_N());
											intent.putExtra("bid_N", bean.getBid_N());
											intent.putExtra("currentPage", currentPage);
											mActivity.startActivity(intent);
											mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
								}
							});
							layitem.addView(view);
						}
						mainView.addView(layitem);
					}
				}
			}	
	}


	/**
	 * 按子项宽度动态设置GridView的宽度和列数
	 * @param gridview
	 */
	@Override
	public void setListViewWidthBasedOnChildren(GridView gridview) {
		// The cast requires the grid to hold a NavigationGridAdapter; a grid with no adapter is
		// left untouched.
		NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview.getAdapter();
		 if (listAdapter == null) {

		    return;

		    }

		    int totalWidth = 0;

		    int len = listAdapter.getCount();

		    for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目

		        View listItem = listAdapter.getView(i, null, gridview);

		        // measure(0, 0) measures each item with no size limit, giving its natural width.
		        listItem.measure(0, 0); // 计算子项View 的宽高

		        totalWidth += listItem.getMeasuredWidth()+2; // 统计所有子项的总宽度

		    }
		    ViewGroup.LayoutParams params = gridview.getLayoutParams();

		    // Adds the summed item widths to the grid's measured width times one less than the
		    // item count; for example, three items of 100 pixels give 306 plus twice the grid's
		    // measured width.
		    params.width = totalWidth + gridview.getMeasuredWidth() * (listAdapter.getCount() - 1);

		    gridview.setLayoutParams(params);
		    // One column per item puts every navigation entry in a single horizontal row inside
		    // the scroll strip.
		    gridview.setNumColumns(listAdapter.getCount());

		}


/**
 * Waits 3 seconds on its own thread, then calls myHandleMessage directly with a bundle holding
 * "rmsg". Because it sets no "msg" key and what stays 0, myHandleMessage reads null content and
 * takes the default branch after the base handler runs.
 */
class MyThread implements Runnable {
	@Override
	public void run() {
		// A looper is prepared for this thread before the message is handled and is quit before
		// loop is entered.
		Looper.prepare();
		
		try
		{
			Thread.sleep(3000);
		} 
		catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		String msglist="ConstantData.ALBUM_CAT_GET";
		Message msg = new Message();
		Bundle b=new Bundle();
		
		b.putString("rmsg", msglist);
		msg.setData(b);
		myHandleMessage(msg);
		Looper.myLooper().quit();
		Looper.loop();
	}
}

/**
 * Links a ScrollLayout to this activity: it records the layout's child count and passes each new
 * screen index to generatePageControl.
 */
class DataLoading {
	private int count;
	
	public void bindScrollViewGroup(ScrollLayout scrollViewGroup) {
		this.count = scrollViewGroup.getChildCount();
		scrollViewGroup.setOnScreenChangeListenerDataLoad(new ScrollLayout.OnScreenChangeListenerDataLoad() {
			
			@Override
			public void onScreenChange(int currentIndex) {
				
				generatePageControl(currentIndex);
			}
		});
	}
	/**
	 * The body is empty, so a screen change reported by the ScrollLayout has no effect here.
	 */
	private void generatePageControl(int currentIndex) {
	}
}

}
