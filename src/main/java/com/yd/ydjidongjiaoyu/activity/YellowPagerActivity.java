/*
 * Shows a filterable list of stores for the first yellow-page entry the application holds,
 * narrowed by category, region and sort option. Each request goes through HttpInterface with this
 * activity's mHandler, and myHandleMessage routes replies by code: 19 fills the region lists, 34
 * the category tree, 40 the store list. Three tabs open drop-down popups whose listeners rewrite
 * the shared filter fields (yfenlei, classid, the application region) and call getStore again.
 * Scrolling to the bottom asks for the next page of 20, and a separate location lookup stores the
 * device's city and province in the "area" preferences.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.elfin.jsonparse.JsonObjectParse;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.CatRightAdapter;
import com.yd.ydjidongjiaoyu.adapter.LifeCatAdapter;
import com.yd.ydjidongjiaoyu.adapter.PopCityAdapter;
import com.yd.ydjidongjiaoyu.adapter.ProviceAdapter;
import com.yd.ydjidongjiaoyu.adapter.RegionLeftAdapter;
import com.yd.ydjidongjiaoyu.adapter.RegionListAdapter;
import com.yd.ydjidongjiaoyu.adapter.SortAdapter;
import com.yd.ydjidongjiaoyu.adapter.YellowPagerAdapter;
import com.yd.ydjidongjiaoyu.beans.AreaBean;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.DiQuBean;
import com.yd.ydjidongjiaoyu.beans.LifeBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatBean;
import com.yd.ydjidongjiaoyu.beans.LifeCatDetailBean;
import com.yd.ydjidongjiaoyu.beans.RegionBean;
import com.yd.ydjidongjiaoyu.beans.RegionMoreAddressBeans;
import com.yd.ydjidongjiaoyu.http.HttpInterface;
import com.yd.ydjidongjiaoyu.model.BaseActivity;
import com.yd.ydjidongjiaoyu.model.CharacterParser;
import com.yd.ydjidongjiaoyu.model.ClearEditText;
import com.yd.ydjidongjiaoyu.model.PinyinComparator;
import com.yd.ydjidongjiaoyu.model.SideBar;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind the yellow-page list; it acts as its own click listener, so the tab layouts,
 * back, search and more buttons are all routed through onClick by view id.
 */
public class YellowPagerActivity extends BaseActivity implements View.OnClickListener {
	private ListView listview;
	private ImageView  img_sort;
	/**
	 *  返回键    黄页选择类别    搜索
	 */
	private TextView back,popwind_more;
	private ImageView search;
	/**
	 * 地区    排序      附近商家
	 */
	private RelativeLayout nearby, sort, rank;
	private TextView tv_nearby, tv_sort, tv_rank;
	private ImageView iv_nearby;
	private TextView line1, line2, line3;
	private TextView l1, l2, l3;
	private LinearLayout location;

	
	/**
	 * Default colour name used until onCreate replaces it with the last seven characters of the
	 * application colour; every highlight in the tabs and sort popup is parsed from this value.
	 */
	private String themeColor = "blue";
	CustomerNavigationBean currentNavigaiton;
	/**
	 *  地区弹出框
	 */
	private PopupWindow citypopupWindow;
	private PopupWindow popupWindow,popuphyWindow,pwfujin;
	private View popView,popfujin,pophyView;
	private View citypopView;
	private PopCityAdapter cityAapter;

	private ListView lv_left_cat, lv_right_cat; // 黄页列表

	private DiQuBean ct;

	private CatRightAdapter CatRightAdapter;
	private LifeCatAdapter LefecatAdapter; // 黄页设置
	private YellowPagerAdapter mcAdapter;
	RegionListAdapter regionAdapter = null;
	public int currentPage = 1;  // 第一版显示黄页数据 
	private final int MES_END = 10;
	private YellowPagerActivity mActivity;
	private boolean isclick = false;
	/**
	 * True while a next-page request is pending; case 40 reads it to decide whether to append to
	 * or replace the shown stores, then resets it.
	 */
	private boolean loadingMore = false;
	/**
	 * dwcity and provice come from the "area" preferences in onCreate and are what LocationCity
	 * writes back under "choosearea"; hotSort records the last chosen sort key.
	 */
	private String  hotSort,id_n = null, dwcity = null, provice = null;
	private TextView username = null; // 我的登陆名称
	/**
	 * Category id passed to every store request; an empty string means no category filter.
	 */
	private String yfenlei = "" ; // 左侧菜单类别
	private String lefetile ="" ;
	/**
	 * Region name chosen in the left list of the city popup, kept so the street list click can
	 * build the full region and show it in the nearby tab.
	 */
	private String reg_address;   // 地区值  
	/**
	 * Subcategory id sent with yfenlei in store requests; empty means all subcategories of the
	 * chosen category.
	 */
	private String classid="" ;   // 右侧菜单类别   
	private YidongApplication app;
	private TextView none,location_city,tips_city,settled; //暂无数据
	private ArrayList<CustomerNavigationBean> navigationDatas;
	private LinearLayout zhuxiao;
	private ArrayList<LifeBean> lifeBeanLists;
	/************  右侧地区参数 *********/
	private String prov ;
	private PinyinComparator pinyinComparator;
	private CharacterParser characterParser;
	/**
	 * Full pinyin-sorted street list for the selected region; filterData always searches this
	 * list, not what the adapter currently shows.
	 */
	private List<SortModel> SourceDateList = new ArrayList<SortModel>();
	private SortAdapter rightAdapter;// 黄页设置
	private RegionLeftAdapter leftAdapter;
	private ListView plistView,liftListView,rightListView; // 黄页列表
	private SideBar sideBar2;
	private TextView dialog2;
	private LifeCatBean lefedata;

	private ClearEditText mClearEditText2;
	private ArrayList<AreaBean> arrs;
	private ArrayList<RegionMoreAddressBeans> rmaBeans ;
	private List<RegionBean> rg ;
	private View regionView;
	private ArrayList<LifeCatBean> catBean;
	private View catView;
	private ProviceAdapter ProviceAdapter;
	private ListView pcity;
	/**
	 * Read only by initCityPop to choose between resetting to the local region and preloading the
	 * first real region.
	 */
	private int position = 0;
	/**
	 * Parity counters for the sort options: an even value picks the descending key and an odd one
	 * the "_asc" key, and each click adds one, so repeated clicks alternate direction.
	 */
	private int tag2 = 0;
	private int tag3 = 0;
	private int tag4 = 0;
	private int tag5 = 0;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// Log.w is given the region string directly, so getRegion must not return null here.
		Log.w("Region", YidongApplication.App.getRegion());
		// Navigation beans passed by the caller under the "data" extra.
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		YidongApplication.App.setcc(currentNavigaiton);
		showProgress();
		// Asks for the category tree (reply code 34) of the first yellow-page entry; the reply
		// fills catBean, which the category popup reads when first opened.
		HttpInterface.getStoreCat(mActivity, mHandler, 1,34,YidongApplication.App.getYellow().get(0).getBid_N()); // 类别和黄页列表
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		// rightAdapter holds the streets of a region and leftAdapter the regions themselves;
		// leftAdapter is given rightAdapter so both lists in the city popup stay tied together.
		rightAdapter = new SortAdapter(mActivity);   //黄页设置
		leftAdapter = new RegionLeftAdapter(mActivity,rightAdapter);  // 黄页设置
		// Requests the local region list with reply code 19; that reply fills leftAdapter.mDatas,
		// which initCityPop reads.
		HttpInterface.getRegionLocal(mActivity, mHandler, 1, 19, "ZONE"); // 地区设置  
		app = (YidongApplication)mActivity.getApplication();
		// The map manager lives on the application, so it is built, initialised and given the
		// location listener only once per process; later instances of this activity just call
		// start on it.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(mActivity);
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new YidongApplication.MyGeneralListener());
			app.mBMapManager.getLocationManager().requestLocationUpdates(
					new MyLocationListener());
		}
		app.mBMapManager.start();
		// City and province saved by MyMKSearchListener on an earlier fix; both default to an
		// empty string when no fix has been stored yet.
		SharedPreferences sp = getSharedPreferences("area",
				Context.MODE_APPEND);
		dwcity = sp.getString("city", "");
		provice = sp.getString("provice", "");
		// The caller's category name, category id and subcategory id; catname must be present
		// because equals is called on it directly.
		String cla =  getIntent().getStringExtra("catname");
		yfenlei = getIntent().getStringExtra("sort_id");
		classid = getIntent().getStringExtra("calss_id");
		
		// The "更多" (more) entry opens the list unfiltered by category and labels the tab as all
		// categories; any other name filters by sort_id and calss_id and is shown as is.
		if(cla.equals("更多")){
			tv_sort.setText("全部分类");
			// Arguments after the yellow-page id are category, subcategory, region, two empty
			// values, page "1" and page size "20"; getStore builds the same call from the current
			// fields.
			HttpInterface.getStore(mActivity, mHandler, 1, 40, "",YidongApplication.App.getYellow().get(0).getBid_N(), "", "", YidongApplication.App.getRegion(), "", "", "1", "20", "", "");
		}else{
			tv_sort.setText(cla);
			HttpInterface.getStore(mActivity, mHandler, 1, 40, "",YidongApplication.App.getYellow().get(0).getBid_N(), yfenlei, classid, YidongApplication.App.getRegion(), "", "", "1", "20", "", "");
		}

		// Region list adapter built with the value 6, then the store adapter is attached to the
		// main list before any reply arrives, so case 40 always has an adapter to fill.
		regionAdapter = new RegionListAdapter(mActivity, 6);
		mcAdapter = new YellowPagerAdapter(mActivity);
		listview.setAdapter(mcAdapter);
		regionView = LayoutInflater.from(this).inflate(R.layout.region_view,
				null);
		catView = LayoutInflater.from(this).inflate(R.layout.cat_view, null);
		//设置主色调
		themeColor= YidongApplication.App.getColor().substring(YidongApplication.App.getColor().length()-7,YidongApplication.App.getColor().length());
		line1.setBackgroundColor(Color.parseColor("#d6d9dd"));
		line3.setBackgroundColor(Color.parseColor("#d6d9dd"));
		// The category tab starts highlighted: its underline and text use the theme colour while
		// the other two tabs stay grey.
		line2.setBackgroundColor(Color.parseColor(themeColor));
		tv_sort.setTextColor(Color.parseColor(themeColor));
		tv_rank.setTextColor(Color.parseColor("#4a4a4a"));
		tv_nearby.setTextColor(Color.parseColor("#4a4a4a"));
		
	}
	
	@Override
	protected void initUI() {
		img_sort = (ImageView) findViewById(R.id.img_sort);
		listview = (ListView) findViewById(R.id.listview);
		listview.setClickable(false);
		listview.setOnScrollListener(new MyOnScrollListener());
		back = (TextView) findViewById(R.id.back);
		nearby = (RelativeLayout) findViewById(R.id.nearby);
		none = (TextView) findViewById(R.id.none);
		sort = (RelativeLayout) findViewById(R.id.sort);
		rank = (RelativeLayout) findViewById(R.id.rank);
		tv_nearby = (TextView) findViewById(R.id.tv_nearby);
		// The nearby tab shows the saved district text when there is one; otherwise it shows the
		// part of the region after the first dash, so "广东-广州" shows "广州" and "广东" shows "广东".
		if( YidongApplication.App.getDiquText()!=null && YidongApplication.App.getDiquText().length()>0 ){
			tv_nearby.setText(YidongApplication.App.getDiquText());
		}else{
			String[] split = YidongApplication.App.getRegion().split("-");
			if(split.length>1){
				tv_nearby.setText(split[1]);
			}else{
				tv_nearby.setText(split[0]);
			}
		}
		
		tv_sort = (TextView) findViewById(R.id.tv_sort);
		tv_rank = (TextView) findViewById(R.id.tv_rank);
		search = (ImageView) findViewById(R.id.search);
		line1 = (TextView) findViewById(R.id.line1);
		line2 = (TextView) findViewById(R.id.line2);
		line3 = (TextView) findViewById(R.id.line3);
		iv_nearby = (ImageView) findViewById(R.id.iv_nearby);
		popwind_more = (TextView) findViewById(R.id.popwind_more);
		
		// This popup view supplies the login name and logout row checked below and in onResume;
		// inithyPopuWindow later replaces pophyView with another layout on its first call.
		pophyView = ((LayoutInflater) YellowPagerActivity.this
				.getSystemService(YellowPagerActivity.this.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popupwindow_more, null);
		username = (TextView) pophyView.findViewById(R.id.us);
		zhuxiao = (LinearLayout) pophyView.findViewById(R.id.pop_zhuxiao);
		// A logged-in user with a non-empty name gets their name and the logout row; otherwise the
		// row is hidden and "登录" (login) is shown.
		if(YidongApplication.App.getBsBean() != null  && YidongApplication.App.getCname().length()>0){
			username.setText(YidongApplication.App.getCname());
			zhuxiao.setVisibility(View.VISIBLE);
		}else{
			username.setText("登录");
			zhuxiao.setVisibility(View.GONE);
		}
		back.setOnClickListener(this);
		nearby.setOnClickListener(this);
		sort.setOnClickListener(this);
		rank.setOnClickListener(this);
		search.setOnClickListener(this);
		popwind_more.setOnClickListener(this);

	}

	@Override
	protected int getTitleType() {
		return 1;
	}

	@Override
	protected int getTitleLayout() {
		return 0;
	}

	/**
	 * Returns only the beans whose distance is below min, ordered nearest first; the input list is
	 * left unchanged.
	 */
	public ArrayList<LifeBean> getDistence(ArrayList<LifeBean> list ,double min){
		ArrayList<LifeBean> beans = new ArrayList<LifeBean>();

	// Filter pass: a bean at exactly min is left out, so with distances 5, 0.001 and 3 and min 4
	// the result holds 0.001 and 3.
	for(int i=0 ;i<list.size();i++){
		list.get(i).getDistance();
		
		if(list.get(i).getDistance()<min){
			beans.add(list.get(i));	
		}
	}

// 距离从小到大排序
	for(int i=0;i< beans.size();i++){
		for(int j=i+1;j< beans.size();j++){
			if(beans.get(i).getDistance()>beans.get(j).getDistance()){
				LifeBean b = beans.get(i);
				beans.set(i, beans.get(j));
				beans.set(j, b);
			}
		}
	}
	// The swap sort above compares every pair, so the result is ascending; for 3 and 0.001 the
	// pair is swapped to give 0.001 then 3.
	return beans;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_yellowpager;
	}

	/**
	 * Dispatches the HTTP replies sent to mHandler; the JSON body arrives in the bundle under
	 * "msg".
	 */
	@Override
	protected void myHandleMessage(Message msg) {
		super.myHandleMessage(msg);
		Bundle bundle = msg.getData();
		String content = bundle.getString("msg");
		// An empty, missing or "[]" body is treated as no data for every request code: the
		// progress dialog closes and a pending next-page load is cancelled so later scrolls can
		// load again.
		if (content == null || content.equals("") || content.equals("[]")) {
			makeToast("暂无数据!");
			closeProgress();
			loadingMore = false;
		} else {
			switch (msg.what) {
		
			// Builds the region list shown in the left column of the city popup from a JSON array
			// of region objects.
			case 19: // 获取更多地区数据开始
				closeProgress();
				try {
					JSONArray array = new JSONArray(content);				
					if(array.length()>0){
						rmaBeans = new ArrayList<RegionMoreAddressBeans>();					
						// Earlier regions are dropped first, so repeated replies replace the list
						// rather than grow it.
						leftAdapter.mDatas.clear();
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						RegionMoreAddressBeans region = (RegionMoreAddressBeans) new JsonObjectParse(obj.toString(), RegionMoreAddressBeans.class).getObj();
						
						ArrayList<String> dl = new ArrayList<String>();
						// A region's "zone" array holds its street names; without that key the
						// region gets an empty street list.
						if(obj.has("zone")){
							JSONArray jsonArray = obj.getJSONArray("zone");
							for (int j = 0; j < jsonArray.length(); j++) {
								 String string = jsonArray.getString(j);
									dl.add(string);
							}
						}						
						region.diqu.addAll(dl);

						leftAdapter.mDatas.add(region);
					}
					// A "全部" (all) region is put at index 0, so real regions start at index 1;
					// initCityPop and the left list click both rely on this layout.
					RegionMoreAddressBeans regionMoreAddressBeans = new RegionMoreAddressBeans();
					regionMoreAddressBeans.setRegion("全部");
					leftAdapter.mDatas.add(0,regionMoreAddressBeans);
					leftAdapter.notifyDataSetChanged();
					}else{
						makeToast("暂无地区数据!");
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("暂无地区数据!");
				}
				break;			
			// Builds the category tree for the category popup; this case leaves the progress
			// dialog open.
			case 34:
				try {
					/**
					 *  菜单数据填充
					 */
					JSONArray jsonArray = new JSONArray(content);
					// catBean is replaced on every reply, so the popup built from it sees only the
					// newest tree.
					catBean = new ArrayList<LifeCatBean>() ;
					if(jsonArray.length()>0){

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						LifeCatBean bean = (LifeCatBean) new JsonObjectParse(
								json.toString(), LifeCatBean.class).getObj();
					// A category without a "catalog" key never gets a subcategory list set; one
					// with a catalog always gets a "全部" entry first.
					if(json.has("catalog")){
						JSONArray itemArray = json.getJSONArray("catalog");
						ArrayList<LifeCatDetailBean> catList = new ArrayList<LifeCatDetailBean>() ;
						if(itemArray.length()>0){
							
						// Leading "全部" subcategory with id 0; the right list click treats position
						// 0 as "all subcategories of this category".
						LifeCatDetailBean lifebean2 =new LifeCatDetailBean();
						lifebean2.setId(0);
						lifebean2.setId_N("111");
						lifebean2.setTitle("全部");
						catList.add(lifebean2);
						
							for (int j = 0; j < itemArray.length(); j++) {
								JSONObject itemJson = itemArray.getJSONObject(j);
								LifeCatDetailBean itemBean = (LifeCatDetailBean) new JsonObjectParse(itemJson.toString(),LifeCatDetailBean.class).getObj();
								catList.add(itemBean);
							}

						}else{
							// An empty catalog still gets a single "全部" entry, so the right list
							// always has a position 0.
							LifeCatDetailBean lifebean =new LifeCatDetailBean();
							lifebean.setId(0);
							lifebean.setId_N("1111");
							lifebean.setTitle("全部");
							catList.add(lifebean);
						}
						bean.setCatBean(catList);
					}
						catBean.add(bean);}
						// A "全部" category is inserted at index 0, so with two categories from the
						// server the list has three entries and the first real one sits at index
						// 1.
						LifeCatBean lifebean =new LifeCatBean();
						lifebean.setBid_N("111");
						lifebean.setTitle("全部");
						catBean.add(0,lifebean);
					}
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// 获取暂无服务商家数据
			case 40:
				// Fills the store list; the store-list request is issued from onCreate, getStore,
				// the scroll listener and every filter listener.
				closeProgress();
				try {
					// 黄页列表数据
					if (!loadingMore) {
						// A fresh query replaces the shown stores, while a next-page load keeps
						// them and appends below.
						mcAdapter.lmDatas.clear();
					}
					loadingMore = false;
					// Kept as a field because the distance options in citydistane filter this
					// latest page instead of asking the server.
					lifeBeanLists = new ArrayList<LifeBean>();
					
					JSONArray array = new JSONArray(content);
					for (int i = 0; i < array.length(); i++) {

						JSONObject json = (JSONObject) array.get(i);
						LifeBean lfBean = (LifeBean) new JsonObjectParse(json.toString(), LifeBean.class).getObj();
						// Every parsed store gets distance 0.001, so getDistence with any
						// threshold above 0.001 keeps all of them.
						lfBean.setDistance(0.001);
						lifeBeanLists.add(lfBean);
					}	

					// 黄页列表刷新
					if(lifeBeanLists.size() > 0 || "[]".equals(array)){

					// Stores are appended to whichever adapter mcAdapter refers to when the reply
					// is handled, and the "no data" view is hidden.
					mcAdapter.lmDatas.addAll(lifeBeanLists);
					mcAdapter.notifyDataSetChanged();
					none.setVisibility(View.GONE);
					}else{
						// A reply that parses to zero stores shows the "no data" view and leaves
						// the list as cleared above.
						none.setVisibility(View.VISIBLE);
					}

				} catch (JSONException e) {				
					e.printStackTrace();
				}
				break;
			}
		}

	}

	/**
	 * 初始化一级菜单
	 * 
	 */
	public void initPopuWindow(View v) {
		// The category popup and its lists are built once and reused; later calls only show it
		// again.
		if (popupWindow == null) {
			// 获取LayoutInflater实例
			popView = LayoutInflater.from(this).inflate(R.layout.pop_cat, null);
			// 开启渲染
			initViewPop();			
			// 设置附近商家PopupWindow的宽高
			popupWindow = new PopupWindow(popView, getWindowManager().getDefaultDisplay().getWidth(),getWindowManager().getDefaultDisplay().getHeight()/2);
		}
		// 设置popwindow外部颜色变化
		ColorDrawable cd = new ColorDrawable(0x0000000);
		// A transparent background drawable lets the popup be dismissed by a touch outside it and
		// the back key, while the window behind is dimmed to 40%.
		popupWindow.setBackgroundDrawable(cd);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		// Outside touches are not passed through, and focus lets the lists inside take clicks.
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		// 显示
		popupWindow.showAsDropDown(v);
		// update applies the settings above to the popup that is already showing.
		popupWindow.update();
		// 添加下拉式
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {				
					// Restores full opacity of the activity window when the popup closes, undoing
					// the 0.4 dim set when it opened.
					WindowManager.LayoutParams lp = YellowPagerActivity.this.mActivity
							.getWindow().getAttributes();
					lp.alpha = 1.0f;
					YellowPagerActivity.this.mActivity.getWindow().setAttributes(lp);
			}
		});
	}
	/**
	 * Clears both category filters and reloads page 1 for the whole yellow page.
	 */
	class allCat implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			classid = "";
			yfenlei = "";
			tv_sort.setText("全部");
			HttpInterface.getStore(mActivity, mHandler, 1, 40, "",YidongApplication.App.getYellow().get(0).getBid_N(), "", "", YidongApplication.App.getRegion(), "", "", "1", "20", "", "");
			popupWindow.dismiss();
		
		}
	}
	/** 
	 * 数据初始化 取出一级菜单数据
	 */
	public void initViewPop(){
			// Row height for the category lists is one twelfth of the screen height.
			LefecatAdapter =new LifeCatAdapter(catBean, mActivity,getWindowManager().getDefaultDisplay().getHeight()/12); // 左级菜单适配器
			lv_left_cat = (ListView) popView.findViewById(R.id.left_cat);
			LinearLayout all_cat =(LinearLayout)popView.findViewById(R.id.all_cat);
			lv_right_cat = (ListView) popView.findViewById(R.id.right_cat);
			// Preselects index 1, the first real category after the "全部" entry added in case 34.
			if(LefecatAdapter.data.size()>=1){
				LefecatAdapter.setSelectedPosition(1);
			}
									
				lv_left_cat.setAdapter(LefecatAdapter);
				// getItem(1) needs at least two entries, so case 34 must have delivered at least
				// one real category before this popup is first opened.
				LifeCatBean rcat = (LifeCatBean) LefecatAdapter.getItem(1);
				yfenlei = rcat.getId();
				lefetile = rcat.getTitle();
				// Defaults classid to the first subcategory of that category, which is the "全部"
				// entry added in case 34.
				classid = rcat.getCatBean().size() > 0 ? rcat.getCatBean().get(0).getClassid() : "";
				ArrayList<LifeCatDetailBean> right = rcat.getCatBean();
				// 判断一级加载有数据那么进行右侧对应数据显示;
												
				if(right.size()>0){
					// The right list is only filled when the preselected category has
					// subcategories; its selected row starts at 0.
					CatRightAdapter =new CatRightAdapter(mActivity,right, 0,getWindowManager().getDefaultDisplay().getHeight()/12);
					lv_right_cat.setAdapter(CatRightAdapter);// 初始化加载
					lv_right_cat.setCacheColorHint(0);
	 				lv_right_cat.setDivider(null);
				}
				lv_left_cat.setVerticalScrollBarEnabled(true); // 拖动滚动条
				
			// popupWindow is still null at this point because this method runs before it is
			// created, so RightCat dismisses through the field rather than the value stored here.
			lv_left_cat.setOnItemClickListener(new LeftCat());
			lv_right_cat.setOnItemClickListener(new RightCat(popupWindow));

			all_cat.setOnClickListener(new allCat());
	}

	/**
	 * Returns the last category clicked in the left list, or a new empty bean if none has been
	 * clicked yet.
	 */
	LifeCatBean getdata() {
		if (lefedata != null) {
			return lefedata;
		}
		LifeCatBean cbBean = new LifeCatBean();
		return cbBean;
	}
	
	/**
	 * 左侧菜单监听
	 */
	
	class LeftCat implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int lposition,
				long id) {

			// Position 0 is the "全部" category: it clears both filters, reloads everything and
			// closes the popup, while any other position only switches the right list and waits
			// for a subcategory click.
			LefecatAdapter.notifyDataSetInvalidated();
			if(lposition>0){
				LefecatAdapter.setSelectedPosition(lposition);
				lefedata = (LifeCatBean) LefecatAdapter.getItem(lposition);
				yfenlei = lefedata.getId();
				lefetile = lefedata.getTitle();
				
				// A category without a subcategory list is shown with an empty right list and an
				// empty classid.
				ArrayList<LifeCatDetailBean> rightdata = lefedata.getCatBean() != null ? lefedata.getCatBean() : new ArrayList<LifeCatDetailBean>();
				classid = rightdata.size() > 0 ? rightdata.get(0).getClassid() : "";
							
				CatRightAdapter = new CatRightAdapter(mActivity, rightdata,lposition,getWindowManager().getDefaultDisplay().getHeight()/12);
	            CatRightAdapter.notifyDataSetChanged();	 
				lv_right_cat.setAdapter(CatRightAdapter);
				
			}else{
				// For the "全部" category the right list is rebuilt from its subcategory list, which
				// case 34 never sets.
				LefecatAdapter.setSelectedPosition(lposition);
				lefedata = (LifeCatBean) LefecatAdapter.getItem(lposition);
				ArrayList<LifeCatDetailBean> rightdata = lefedata.getCatBean();
							
				CatRightAdapter = new CatRightAdapter(mActivity, rightdata,lposition,getWindowManager().getDefaultDisplay().getHeight()/12);
	            CatRightAdapter.notifyDataSetChanged();	 
				lv_right_cat.setAdapter(CatRightAdapter);
				yfenlei = "";
				classid = "";
				tv_sort.setText("全部分类");
			// Same unfiltered first-page request as the allCat handler.
			HttpInterface.getStore(mActivity, mHandler, 1, 40, "",YidongApplication.App.getYellow().get(0).getBid_N(), "", "", YidongApplication.App.getRegion(), "", "", "1", "20", "", "");
				popupWindow.dismiss();
			}
		
			
		}
	}

	/**
	 * 右侧菜单监听
	 */
	class RightCat implements AdapterView.OnItemClickListener {
		PopupWindow pop;

		public RightCat(PopupWindow pop) {
			this.pop = pop;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Reads the clicked subcategory and the first real category (index 1) as a fallback
			// when no category has been picked.
			LifeCatDetailBean rigdata = (LifeCatDetailBean) CatRightAdapter.getItem(position);
			
			CatRightAdapter.setrightSelectedPosition(position);
			LifeCatBean rcat = (LifeCatBean) LefecatAdapter.getItem(1);
			// Position 0 is the "全部" subcategory: classid is cleared so the request covers the
			// whole selected category, and the tab shows that category's title.
			if(position==0){
				classid = "";
				tv_sort.setText(lefetile);
				mcAdapter.lmDatas.clear();
				mcAdapter.notifyDataSetChanged();
				// With no category chosen, the first real category's id is used so the request is
				// still scoped to a category.
				if(yfenlei.equals("")){
					yfenlei = rcat.getId();
					HttpInterface.getStore(mActivity, mHandler, 1, 40,"" ,YidongApplication.App.getYellow().get(0).getBid_N(), yfenlei, classid, YidongApplication.App.getRegion(), "","", "1", "20", "", "");
				}

				HttpInterface.getStore(mActivity, mHandler, 1, 40, "",YidongApplication.App.getYellow().get(0).getBid_N(), yfenlei, classid, YidongApplication.App.getRegion(), "", "", "1", "20", "", "");
			}else{
				// A specific subcategory filters by its Id_N and shows its title in the category
				// tab.
				classid = rigdata.getId_N() ;
				tv_sort.setText(rigdata.getTitle());
				mcAdapter.lmDatas.clear();
				mcAdapter.notifyDataSetChanged();
				HttpInterface.getStore(mActivity, mHandler, 1, 40,"" ,YidongApplication.App.getYellow().get(0).getBid_N(), yfenlei, classid, YidongApplication.App.getRegion(), "","", "1", "20", "", "");
			}
			// The chosen title and category id are also stored on the application.
			YidongApplication.App.setSort(rigdata.getTitle());
			YidongApplication.App.setSort_id(yfenlei);
			
				popupWindow.dismiss();
		}
		
		
	}

	/***** 地区弹出模块 --start */
	public void initCityPopuWindow(View v) {
		// 获取LayoutInflater实例
		if (citypopupWindow == null) {
			// The city popup is built once at full screen width; a copy already showing is closed
			// before it is reinitialised.
			LayoutInflater mLayoutInflater = (LayoutInflater) YellowPagerActivity.this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			citypopView = mLayoutInflater.inflate(R.layout.local_provice, null);
			citypopupWindow = new PopupWindow(citypopView, getWindowManager()
					.getDefaultDisplay().getWidth(),
					LayoutParams.WRAP_CONTENT);
		} else {
			if (citypopupWindow.isShowing()) {
				citypopupWindow.dismiss();
			}

		}
		// Runs on every open, so the region and street lists and all listeners are set again each
		// time.
		initCityPop();
		// 设置popwindow外部颜色变化
		ColorDrawable cd = new ColorDrawable(0x0000000);
		citypopupWindow.setBackgroundDrawable(cd);
		// Unlike the other popups this one does not dim the window, though its dismiss listener
		// still resets the alpha to 1.0.
		citypopupWindow.setOutsideTouchable(true);
		citypopupWindow.setFocusable(true);
		// 显示
		citypopupWindow.showAsDropDown(v);
		citypopupWindow.update();
		// 添加下拉式
		MyUtil.setLiftToRightAnilimol(citypopView);
		// Resets the window opacity to full when the city popup closes.
		citypopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = YellowPagerActivity.this.mActivity
						.getWindow().getAttributes();
				lp.alpha = 1.0f;
				YellowPagerActivity.this.mActivity.getWindow().setAttributes(lp);
			}
		});
	}

	/**
	 * 函数作用：初始化省份popu
	 */

	
	public void initCityPop() {
		// 界面初始化
		LinearLayout quanguo = (LinearLayout) citypopView.findViewById(R.id.quanguo);
		// The nationwide and location rows are hidden in this popup, though listeners are still
		// attached to them below.
		quanguo.setVisibility(View.GONE);
		LinearLayout locationLayout = (LinearLayout) citypopView.findViewById(R.id.location);
		locationLayout.setVisibility(View.GONE);
		location_city = (TextView) citypopView.findViewById(R.id.location_city);
		LinearLayout location = (LinearLayout) citypopView.findViewById(R.id.location);
		liftListView = (ListView) citypopView.findViewById(R.id.liftListView);

		// With region data loaded, index 1, the first real region after "全部", is preselected.
		if (leftAdapter.mDatas.size() > 0) {
			// Both this and getItem(1) need at least two entries, which the "全部" entry added in
			// case 19 plus one server region provide.
			leftAdapter.setSelectItem(1);
			RegionMoreAddressBeans bean = (RegionMoreAddressBeans) leftAdapter.getItem(1);
			
			// When the position field is 1, the region is reset to the local region, the popup
			// closes and initialisation stops here.
			if(position == 1){ 
				
				YidongApplication.App.setRegion(YidongApplication.App.localRegion,"","");
				citypopupWindow.dismiss();
				tv_nearby.setText(YidongApplication.App.localRegion);
				return;
			}else{
				// 默认加载数据默认加载第一条数据
				reg_address = bean.getRegion();
				// Preloads the streets of the first real region and records that region on the
				// application alongside the local region.
				rightAdapter.list.clear();
				// 分城市信息
				final ArrayList<String> list = bean.diqu;
				Log.w("localRegion", YidongApplication.App.localRegion);
				YidongApplication.App.setRegion(YidongApplication.App.localRegion,reg_address,"");
			
				// Converts the street names to sort models with pinyin initials and sorts them by
				// letter before showing them.
				SourceDateList = filledData(list);
				Collections.sort(SourceDateList, pinyinComparator);
				rightAdapter.list.addAll(SourceDateList);
				rightAdapter.notifyDataSetChanged();
			}
		}
		// The adapters are attached after the preload above, so the first view already shows the
		// chosen region's streets.
		liftListView.setAdapter(leftAdapter);
		rightListView = (ListView) citypopView.findViewById(R.id.rightListView);
		rightListView.setAdapter(rightAdapter);
		sideBar2 = (SideBar) citypopView.findViewById(R.id.sidrbar);
		dialog2 = (TextView) citypopView.findViewById(R.id.dialog);
		sideBar2.setTextView(dialog2);
		// Touching a letter in the side bar scrolls the street list to the first street under that
		// letter; -1 means no street starts with it.
		sideBar2.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
					@Override
					public void onTouchingLetterChanged(String s) {
						int position = rightAdapter.getPositionForSection(s
								.charAt(0));
						if (position != -1) {
							rightListView.setSelection(position);
						}
					}
				});
		

		// 左侧事件处理 --开始
	liftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Position 0 is the "全部" entry added in case 19.
				RegionMoreAddressBeans bean = (RegionMoreAddressBeans) leftAdapter.getItem(position);
				
				// Choosing "全部" falls back to the local region: the tab shows its part before the
				// first dash and page 1 is reloaded with the current category filters.
				if(position == 0){
					// 默认位置的
					YidongApplication.App.setRegion(YidongApplication.App.localRegion,"","");
					String[] a = YidongApplication.App.localRegion.split("-");
					tv_nearby.setText(a[0]);
					HttpInterface.getStore(mActivity, mHandler, 1, 40,"" ,YidongApplication.App.getYellow().get(0).getBid_N(), yfenlei, classid, YidongApplication.App.localRegion, "","", "1", "20", "", "");
					citypopupWindow.dismiss();
				}else {
					
					// 点击某个城市

					reg_address = bean.getRegion();
					// Any other region replaces the street list with its own streets, sorted, and
					// is recorded on the application; no store request is sent until a street is
					// picked.
					rightAdapter.list.clear();
					// 分城市信息
					final ArrayList<String> list = bean.diqu;
					Log.w("localRegion", YidongApplication.App.localRegion);
					YidongApplication.App.setRegion(YidongApplication.App.localRegion,reg_address,"");
				
					SourceDateList = filledData(list);
					Collections.sort(SourceDateList, pinyinComparator);
					rightAdapter.list.addAll(SourceDateList);
					rightAdapter.notifyDataSetChanged();
				}
				}
		});
	// A street click finishes the region choice, reloads page 1 and closes the popup.
	rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1,
				int position, long arg3) {
			// Reads from the adapter's list, so after filtering the position maps to the filtered
			// entry.
			SortModel bean = rightAdapter.list
					.get(position);
			// The "A全部街道" row, which filledData puts first, keeps the whole region and shows the
			// region name; any other street is added as the third region part and shown in the
			// tab.
			if(bean.getName().equals("A全部街道")){
				makeToast("全部街道");
				tv_nearby.setText(reg_address);
			}else{
			YidongApplication.App.setRegion(YidongApplication.App.localRegion,reg_address,bean.getName());
			
			tv_nearby.setText(bean.getName());}

				getStore("");
				citypopupWindow.dismiss();
				showProgress();
			}
	});
	rightListView.setAdapter(rightAdapter);
		
		// Typing in the search box filters the streets of the current region by name or pinyin
		// prefix.
		mClearEditText2 = (ClearEditText) citypopView.findViewById(R.id.filter_edit);
		// 搜索
		mClearEditText2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				filterData(s.toString(),rightAdapter);// 过滤联系人
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Binds the location listener to the first "location" view found at the top of this
		// method.
		location.setOnClickListener(new LocationCity());
		tips_city =(TextView) citypopView.findViewById(R.id.tips_city);
		
		
		final TextView nomol_city = (TextView) citypopView.findViewById(R.id.nomol_city);
	// The label shows the style region with its dashes removed, or "全国" (nationwide) when that
	// region is empty.
	if(YidongApplication.App.getStyleBean().getRegion().length()>0){
	    String replace = YidongApplication.App.getStyleBean().getRegion().replace("-", "");
		nomol_city.setText(replace);
	}else{
		  nomol_city.setText("全国");
	}
	
      nomol_city.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The label text is read at click time and passed with a trailing dash, so "广东"
			// becomes "广东-".
			String string = nomol_city.getText().toString();
			citypopupWindow.dismiss();
			// Resets the application region to the local region before handing the chosen text to
			// getAssidModel.
			YidongApplication.App.setRegion(YidongApplication.App.localRegion);
			showProgress();
			getAssidModel(string+"-");
			
		}
	});
	// The "more cities" link uses the full application colour, not the seven-character themeColor.
	TextView more_city =(TextView) citypopView.findViewById(R.id.more_city);
	more_city.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
	more_city.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showProgress();
			citypopupWindow.dismiss();
		    // Requests the full region list with reply code 19, which replaces leftAdapter's
		    // regions when it arrives.
		    HttpInterface.getRegion(mActivity, mHandler, 1, 19);
		}
	});
		quanguo.setOnClickListener(new QuanGuo());
	}
	
	
     /**
      * Requests a token with the application's access id and key, with reply code 1.
      */
     public void checkLocalMsg(){
    	 HttpInterface.getToken(this, mHandler, 1, 1, YidongApplication.App.getAccess_id(),YidongApplication.App.getAccess_key());
     }

	/*****
	 * 地区弹出模块 --end
	 */

	class MySubItemClickListener implements AdapterView.OnItemClickListener {
		LinearLayout btn;
		PopupWindow pop;

		/**
		 * Keeps the clicked view as a layout and the popup so the listener can close it after a
		 * choice.
		 */
		public MySubItemClickListener(View v, PopupWindow pop) {
			this.btn = (LinearLayout) v;
			this.pop = pop;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Takes the subcategory from the current right-hand adapter, shows its title in the
			// nearby tab and filters by its Id_N before reloading.
			LifeCatDetailBean rigdata = (LifeCatDetailBean) CatRightAdapter.getItem(position);

			tv_nearby.setText(rigdata.getTitle());
			mcAdapter.lmDatas.clear();
			mcAdapter.notifyDataSetChanged();
			classid = rigdata.getId_N();
			getStore("");
			pop.dismiss();

		}

	}
	/**
	 * 地区   ----  全国模块
	 */
	class QuanGuo implements View.OnClickListener{
		/**
		 * Sets the nationwide choice: stores an empty province and "全国" under "choosearea", then
		 * reloads page 1.
		 */
		@Override
		public void onClick(View v) {
			tv_nearby.setText("全国");
			SharedPreferences sp = getSharedPreferences("choosearea",Context.MODE_APPEND);
			SharedPreferences.Editor ed = sp.edit();
			ed.putString("cprov","");
			ed.putString("ccity", "全国");		
			ed.commit();
			// The old adapter is cleared and a new one attached after the request; the reply fills
			// whichever adapter mcAdapter refers to when it is handled.
			mcAdapter.lmDatas.clear();

			getStore("");
			mcAdapter = new YellowPagerAdapter(
					YellowPagerActivity.this.mActivity);
			listview.setAdapter(mcAdapter);
			citypopupWindow.dismiss();
			
		}	
	}

	/**
	 * Uses the located city and province read in onCreate; both are empty strings if no location
	 * was ever saved.
	 */
	class LocationCity implements View.OnClickListener{
		@Override
		public void onClick(View v) {
				
					// The same city and province are saved under "choosearea" before the list is
					// reloaded.
					tv_nearby.setText(dwcity);
					SharedPreferences sp = getSharedPreferences("choosearea",Context.MODE_APPEND);
					SharedPreferences.Editor ed = sp.edit();
					ed.putString("cprov", provice);
					ed.putString("ccity", dwcity);		
					ed.commit();
					mcAdapter.lmDatas.clear();

					getStore("");
					mcAdapter = new YellowPagerAdapter(
							YellowPagerActivity.this.mActivity);
					listview.setAdapter(mcAdapter);
					citypopupWindow.dismiss();
				
		}
		
	}

	/**
	 * 距离选项点击：按所选距离筛选已加载的商家
	 */
	class citydistane implements AdapterView.OnItemClickListener {
		/**
		 * Position 0 reloads from the server; any other position filters the stores already
		 * loaded, without a request.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long iid) {
			// ct is kept in a field, so the last chosen distance entry outlives this click.
			ct = (DiQuBean) cityAapter.getItem(position);
			cityAapter.setrightSelectedPosition(position);
			// The first entry shows its own name, or "全国" when it has none, and asks for page 1
			// again.
			if(position == 0){
				if(ct.getDiqu() != null){
					tv_nearby.setText(ct.getDiqu());
				}else{
					tv_nearby.setText("全国");
				}
				getStore("");
				mcAdapter = new YellowPagerAdapter(mActivity);
			}else{
				tv_nearby.setText(ct.getDiqu());
				String diqu = ct.getDiqu();
				mcAdapter = new YellowPagerAdapter(mActivity);
				// The label must contain "米"; the number before it is the threshold, so "500米"
				// keeps the loaded stores closer than 500.0.
				mcAdapter.lmDatas.clear();
				// 距离文字形如 "xxx米"，取数字部分
				ArrayList<LifeBean> sw = getDistence(lifeBeanLists, Double.parseDouble(diqu.substring(0, diqu.indexOf("米"))));
				mcAdapter.lmDatas.addAll(sw);
			}
			// Both branches attach a new adapter and close the city popup.
			listview.setAdapter(mcAdapter);
			citypopupWindow.dismiss();
		}
	}

	/**
	 * 城市选项点击：第一项为整个省份
	 */
	class cityitem implements AdapterView.OnItemClickListener {
		PopupWindow pop;

		public cityitem(PopupWindow pop) {
			this.pop = pop;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Position 0 stands for the whole province, and any other position for one city in it.
			DiQuBean ct = (DiQuBean) cityAapter.getItem(position);
			cityAapter.setrightSelectedPosition(position);
			if(position == 0){
				tv_nearby.setText(prov);
				mcAdapter.lmDatas.clear();
				// A province alone is stored with a trailing dash, such as "广东-", while a city is
				// joined with a dash, such as "广东-广州".
				YidongApplication.App.setRegion(prov + "-");
				getStore("");
			}else{
				tv_nearby.setText(ct.getDiqu());
				mcAdapter.lmDatas.clear();
				YidongApplication.App.setRegion(prov + "-" + ct.getDiqu());
				getStore("");
			}
			// The adapter is replaced after the request; the reply fills whichever adapter
			// mcAdapter refers to when handled.
			mcAdapter = new YellowPagerAdapter(mActivity);
			listview.setAdapter(mcAdapter);
			citypopupWindow.dismiss();
		}
	}

	/**
	 * 排序弹出框
	 */
	public void initFujinpop(View v) {
		// The sort popup and its listeners are built once; later calls only dim the window and
		// show it again.
		if (pwfujin == null) {
			LayoutInflater mLayoutInflater = (LayoutInflater) YellowPagerActivity.this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			popfujin = mLayoutInflater.inflate(R.layout.popupwindow_fujin, null);
			// 开启渲染
			initfujinPop();
			// Sized to its content, unlike the category popup, which takes the full width and half
			// the height.
			pwfujin = new PopupWindow(popfujin, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		}
		// 设置popwindow外部颜色变化
		ColorDrawable cd = new ColorDrawable(0x0000000);
		// Transparent background plus outside touch lets a tap outside close the popup; the window
		// behind is dimmed to 40% while it is open.
		pwfujin.setBackgroundDrawable(cd);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		pwfujin.setOutsideTouchable(true);
		pwfujin.setFocusable(true);
		// 显示
		pwfujin.showAsDropDown(v);
		pwfujin.update();
		// 添加下拉式
		pwfujin.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = YellowPagerActivity.this.mActivity
						.getWindow().getAttributes();
				lp.alpha = 1.0f;
				YellowPagerActivity.this.mActivity.getWindow().setAttributes(lp);
			}
		});
	}
	/**
	 * Text and underline views of the five sort options, shared by all their click handlers so
	 * each can reset the others to grey.
	 */
	private TextView tv_reorder,tv_price,tv_moods,tv_comment,tv_px;
	private View  v_price,v_moods,v_reorder,v_comment;
	/**
	 * Each option highlights itself, greys the others, sets the rank tab title, picks a sort key,
	 * reloads page 1 and closes the popup.
	 */
	public void initfujinPop() {
		RelativeLayout rl_reorder = (RelativeLayout)popfujin.findViewById(R.id.reorder_rl);
		RelativeLayout rl_price = (RelativeLayout)popfujin.findViewById(R.id.rl_price);
		RelativeLayout rl_moods = (RelativeLayout)popfujin.findViewById(R.id.rl_moods);
		RelativeLayout rl_comment = (RelativeLayout)popfujin.findViewById(R.id.rl_comment);
		RelativeLayout rl_px = (RelativeLayout)popfujin.findViewById(R.id.px_rl);
		
		tv_reorder = (TextView)popfujin.findViewById(R.id.reorder_tv);
		v_reorder = popfujin.findViewById(R.id.reorder_view);
		tv_price = (TextView)popfujin.findViewById(R.id.tv_price);
		v_price = popfujin.findViewById(R.id.v_price);
		tv_moods = (TextView)popfujin.findViewById(R.id.tv_moods);
		v_moods = popfujin.findViewById(R.id.v_moods);
		tv_comment = (TextView)popfujin.findViewById(R.id.tv_comment);
		v_comment = popfujin.findViewById(R.id.view_comment);
		tv_px = (TextView)popfujin.findViewById(R.id.px_tv);
		// Default ordering: hotSort is cleared, the arrow is left unchanged, and the new adapter
		// shows distances.
		rl_reorder.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				 tv_reorder.setTextColor(Color.parseColor(themeColor));
				 v_reorder.setBackgroundColor(Color.parseColor(themeColor));
				 tv_comment.setTextColor(Color.parseColor("#323232"));
				 v_comment.setBackgroundColor(Color.parseColor("#ccd0d3"));
				 tv_moods.setTextColor(Color.parseColor("#323232"));
				 tv_price.setTextColor(Color.parseColor("#323232"));
				 v_moods.setBackgroundColor(Color.parseColor("#ccd0d3"));
				 tv_px.setTextColor(Color.parseColor("#323232"));
				 // The tab title shows the option chosen, here "智能排序" (smart sort).
				 tv_rank.setText("智能排序");	
				mcAdapter.lmDatas.clear();
				hotSort ="";
				getStore("");
				
				// A new adapter replaces the one just cleared; distance display is turned on only
				// for this option.
				mcAdapter = new YellowPagerAdapter(YellowPagerActivity.this.mActivity);
				listview.setAdapter(mcAdapter);
				mcAdapter.setShowDistence(true);
				pwfujin.dismiss();
		         					
			}
		});
		// Comment count ordering: tag2 parity chooses the direction.
		rl_comment.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				                         tv_reorder.setTextColor(Color.parseColor("#323232"));
										 v_reorder.setBackgroundColor(Color.parseColor("#ccd0d3"));	
										 tv_comment.setTextColor(Color.parseColor(themeColor));
										 v_comment.setBackgroundColor(Color.parseColor(themeColor));
										 tv_moods.setTextColor(Color.parseColor("#323232"));
										 tv_price.setTextColor(Color.parseColor("#323232"));
										 v_moods.setBackgroundColor(Color.parseColor("#ccd0d3"));
										 v_price.setBackgroundColor(Color.parseColor("#ccd0d3"));
										 tv_px.setTextColor(Color.parseColor("#323232"));
										 tv_rank.setText("点评数量");	
										 mcAdapter.lmDatas.clear();
										 // First click (tag2 0) sets "comment" with the down
										 // arrow, second (tag2 1) "comment_asc" with the up arrow,
										 // third back to "comment".
										 if(tag2%2==0){
											 img_sort.setBackgroundResource(R.drawable.xia);
											 hotSort="comment";
										 }else{
											 img_sort.setBackgroundResource(R.drawable.shang);
											 hotSort="comment_asc";
										 }
										 // The counter only grows, so the direction flips on each
										 // click of this option and is kept separately from the
										 // other options.
										 tag2 = tag2+1;
										 getStore("");
										 mcAdapter = new YellowPagerAdapter(YellowPagerActivity.this.mActivity);
											// The other options hide the distance on the new
											// adapter.
											listview.setAdapter(mcAdapter);mcAdapter.setShowDistence(false);
											pwfujin.dismiss();
									         
					
			}
		});
		// Discount ordering with the same parity toggle, using tag3 and the keys "discount" and
		// "discount_asc".
		rl_price.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				                         tv_reorder.setTextColor(Color.parseColor("#323232"));
										 v_reorder.setBackgroundColor(Color.parseColor("#ccd0d3"));
										 tv_price.setTextColor(Color.parseColor(themeColor));
										 tv_moods.setTextColor(Color.parseColor("#323232"));
										 tv_comment.setTextColor(Color.parseColor("#323232"));
										 v_comment.setBackgroundColor(Color.parseColor("#ccd0d3"));
										 v_price.setBackgroundColor(Color.parseColor(themeColor));
										 v_moods.setBackgroundColor(Color.parseColor("#ccd0d3"));
										 tv_rank.setText("优惠额度");	
										 tv_px.setTextColor(Color.parseColor("#323232"));
										 mcAdapter.lmDatas.clear();
										 if(tag3%2==0){
											 img_sort.setBackgroundResource(R.drawable.xia);
											 hotSort="discount";
										 }else{
											 img_sort.setBackgroundResource(R.drawable.shang);
											 hotSort="discount_asc";	
										 }
										 tag3 = tag3+1;
										 getStore("");
										 mcAdapter = new YellowPagerAdapter(YellowPagerActivity.this.mActivity);
											listview.setAdapter(mcAdapter);
											mcAdapter.setShowDistence(false);
											pwfujin.dismiss();
									         
					
			}
		});
		// Visit-count ordering with the same toggle, using tag4 and the keys "visits" and
		// "visits_asc".
		rl_moods.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				                         tv_reorder.setTextColor(Color.parseColor("#323232"));
										 v_reorder.setBackgroundColor(Color.parseColor("#ccd0d3"));
										 tv_moods.setTextColor(Color.parseColor(themeColor));
										 tv_price.setTextColor(Color.parseColor("#323232"));
										 tv_comment.setTextColor(Color.parseColor("#323232"));
										 v_comment.setBackgroundColor(Color.parseColor("#ccd0d3"));
										 v_moods.setBackgroundColor(Color.parseColor(themeColor));
										 v_price.setBackgroundColor(Color.parseColor("#ccd0d3"));
										 tv_rank.setText("人气指数");	
										 tv_px.setTextColor(Color.parseColor("#323232"));
										 mcAdapter.lmDatas.clear();
										 if(tag4%2==0){
											 img_sort.setBackgroundResource(R.drawable.xia);
											 hotSort="visits";
										 }else{
											 img_sort.setBackgroundResource(R.drawable.shang);
											 hotSort="visits_asc";
										 }
										 tag4=tag4+1;
										 getStore("");
										 mcAdapter = new YellowPagerAdapter(YellowPagerActivity.this.mActivity);
											listview.setAdapter(mcAdapter);
											mcAdapter.setShowDistence(false);
											pwfujin.dismiss();
									         
					
			}
		});
		// Publish date ordering with the same toggle on tag5 and the keys "px" and "px_asc".
		rl_px.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				                         
				                         tv_reorder.setTextColor(Color.parseColor("#323232"));
										 v_reorder.setBackgroundColor(Color.parseColor("#ccd0d3"));
										 tv_price.setTextColor(Color.parseColor("#323232"));
										 tv_comment.setTextColor(Color.parseColor("#323232"));
										 tv_moods.setTextColor(Color.parseColor("#323232"));
										 v_moods.setBackgroundColor(Color.parseColor("#ccd0d3"));
										 v_price.setBackgroundColor(Color.parseColor("#ccd0d3"));
										 v_comment.setBackgroundColor(Color.parseColor("#ccd0d3"));
										 tv_px.setTextColor(Color.parseColor(themeColor));
										 tv_rank.setText("发布日期");
										 mcAdapter.lmDatas.clear();
										 if(tag5%2==0){
										  hotSort= "px";
										  img_sort.setBackgroundResource(R.drawable.xia);
										 }else{
											 img_sort.setBackgroundResource(R.drawable.shang);
											 hotSort= "px_asc";	 
										 }
										 tag5=tag5+1;
										 getStore("");
										 mcAdapter = new YellowPagerAdapter(YellowPagerActivity.this.mActivity);
											listview.setAdapter(mcAdapter);
											mcAdapter.setShowDistence(false);
											pwfujin.dismiss();
									         
					
			}
		});
	}
	/**
	 * 注册
	 */
	public void inithyPopuWindow(View v) {
		// 获取LayoutInflater实例
		if (popuphyWindow == null) {
			// On first use pophyView is replaced with the register layout, so from then on
			// inithyPop looks up its row in this view instead of the one from initUI.
			LayoutInflater mLayoutInflater = (LayoutInflater) YellowPagerActivity.this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			// Built once and sized to its content.
			pophyView = mLayoutInflater.inflate(R.layout.popupwindow_yellow, null);
			popuphyWindow = new PopupWindow(pophyView, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		}
		// 数据初始化 ....
		inithyPop();
		// 设置popwindow外部颜色变化
		ColorDrawable cd = new ColorDrawable(0x0000000);
		// Same dim and outside-touch setup as the sort popup.
		popuphyWindow.setBackgroundDrawable(cd);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		popuphyWindow.setOutsideTouchable(true);
		popuphyWindow.setFocusable(true);
		// 显示
		popuphyWindow.showAsDropDown(v);
		popuphyWindow.update();

		// 添加下拉式
		popuphyWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Restores full window opacity when the register popup closes.
				WindowManager.LayoutParams lp = YellowPagerActivity.this.mActivity
						.getWindow().getAttributes();
				lp.alpha = 1.0f;
				YellowPagerActivity.this.mActivity.getWindow().setAttributes(lp);
			}
		});
	}
	/**
	 * Binds the register row each time the popup opens.
	 */
	public void inithyPop() {
		
		LinearLayout zhuce =(LinearLayout)pophyView.findViewById(R.id.pop_zhuce);
		zhuce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the business registration screen with "sate" set to "1" only when the
				// inherited network flag is set; otherwise it shows the network error text.
				if (net_isOK) {
					Intent intent = new Intent(mActivity,BusinessRegisterActivity.class)
					.putExtra("sate", "1").putExtra("titleName", "黄页注册");
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					popuphyWindow.dismiss();
				} else {
					Toast.makeText(
							mActivity,
							mActivity.getString(R.string.net_error),
							Toast.LENGTH_LONG).show();
				}
			}
		});
		
	}
	
	/**
	 * Refreshes the login name when returning from another screen, such as after logging in.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getSharedPreferences("bsBean", Context.MODE_APPEND).getString("truename", "登录");
		// 首页填充
		if(YidongApplication.App.getBsBean() != null  && YidongApplication.App.getCname().length()>0){
			// Only the logged-in case is refreshed here; after a logout the name and row keep
			// whatever they showed before.
			username.setText(YidongApplication.App.getCname());
			zhuxiao.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Every case first checks the network and returns with a toast when it is down, so no
		// popup or request runs offline.
		case R.id.back:
			// 查询判断网络
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;

			}
			finish();
			break;
			
		case R.id.search:
			// 查询判断网络
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;

			}

			// Opens search with TAG "0" and no input text.
			Intent in = new Intent(mActivity, SearchActivity.class);
			if (in != null) {
				new Bundle();
				String inpurStr = null;
				in.putExtra("TAG", "0");
				in.putExtra("input", inpurStr);
				mActivity.startActivity(in);
				mActivity.overridePendingTransition(R.anim.zoomin,
						R.anim.zoomout);
			}
			break;
		
		// Opens the popup anchored under the more button.
		case R.id.popwind_more:
			// 查询判断网络
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;

			}
			inithyPopuWindow(popwind_more);
			break;
		// 地区
		case R.id.nearby:
			// 查询判断网络
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;

			}
			// Highlights the nearby tab and greys the other two.
			line2.setBackgroundColor(Color.parseColor("#d6d9dd"));
			line1.setBackgroundColor(Color.parseColor(themeColor));
			line3.setBackgroundColor(Color.parseColor("#d6d9dd"));
			tv_nearby.setTextColor(Color.parseColor(themeColor));
			tv_sort.setTextColor(Color.parseColor("#323232"));
			tv_rank.setTextColor(Color.parseColor("#323232"));
			iv_nearby.setFocusable(true);
			// With the tab reading "全国", page 1 is requested and a new adapter is attached before
			// the list is cleared below.
			if("全国".equals(tv_nearby.getText().toString())){
				mcAdapter.lmDatas.clear();
				getStore("");
				mcAdapter = new YellowPagerAdapter(YellowPagerActivity.this.mActivity);
				listview.setAdapter(mcAdapter);
				
			}
			
			// The list is emptied while the popup is open; stores come back only after a new
			// request replies.
			mcAdapter.lmDatas.clear();
			mcAdapter.notifyDataSetChanged();
			// Anchored under the first underline.
			initCityPopuWindow(line1);
			break;
//分类
		case R.id.sort:
			// 查询判断网络
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;

			}
			// Highlights the category tab, empties the list and opens the category popup under the
			// first underline.
			line1.setBackgroundColor(Color.parseColor("#d6d9dd"));
			line2.setBackgroundColor(Color.parseColor(themeColor));
			line3.setBackgroundColor(Color.parseColor("#d6d9dd"));
			tv_sort.setTextColor(Color.parseColor(themeColor));
			tv_nearby.setTextColor(Color.parseColor("#323232"));
			tv_rank.setTextColor(Color.parseColor("#323232"));
			mcAdapter.lmDatas.clear();
			mcAdapter.notifyDataSetChanged();
			initPopuWindow(line1);
			break;
		case R.id.rank:
			// 查询判断网络
			if (!MyUtil.checkNet(mActivity)) {
				makeToast("网络不给力，请检查网络");
				return;

			}
			// Highlights the rank tab, empties the list and opens the sort popup under the third
			// underline.
			line1.setBackgroundColor(Color.parseColor("#d6d9dd"));
			line3.setBackgroundColor(Color.parseColor(themeColor));
			line2.setBackgroundColor(Color.parseColor("#d6d9dd"));
			tv_rank.setTextColor(Color.parseColor(themeColor));
			tv_sort.setTextColor(Color.parseColor("#323232"));
			tv_nearby.setTextColor(Color.parseColor("#323232"));
			mcAdapter.lmDatas.clear();
			mcAdapter.notifyDataSetChanged();
			initFujinpop(line3);
			break;
		}

	}
	private static final int APP_PAGE_SIZE = 9;

	/**
	 * Requests one page of 20 stores with the current category, subcategory and application
	 * region; an empty or null page index means page "1".
	 */
	private void getStore(String pageIndex) {
		// Reply code 40 is handled in myHandleMessage, which appends when loadingMore is set and
		// replaces the list otherwise.
		HttpInterface.getStore(mActivity, mHandler, 1, 40, "",YidongApplication.App.getYellow().get(0).getBid_N(), yfenlei, classid, YidongApplication.App.getRegion(), "","", TextUtils.isEmpty(pageIndex) ? "1" : pageIndex, "20", "", "");
	}
	
	
	/**
	 * Loads the next page when the user stops scrolling at the last row.
	 */
	class MyOnScrollListener implements AbsListView.OnScrollListener {
		/**
		 * Recomputed before each use, so its starting value is never sent.
		 */
		private int pageIndex = 1;

		@Override
		public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				// 0 is the idle scroll state, so loading starts only once scrolling has stopped.
				if(scrollState==0){
					
			 // True when the last row is visible; with an empty list, count minus one is -1, which
			 // matches the last visible position of an empty view.
			 if (absListView.getLastVisiblePosition()==absListView.getCount()-1) {
				showProgress();

				// Set before the request so case 40 appends the page instead of clearing the list.
				loadingMore = true;
				// Counts the pages already shown, rounding up, then adds one: 20 stores gives
				// (20+19)/20+1 = 2, 35 gives 54/20+1 = 3, and 0 gives 1.
				pageIndex = (mcAdapter.lmDatas.size() + 19) / 20 + 1;
				getStore(String.valueOf(pageIndex));

			} 
			
			 }
		
		}	

		@Override
		public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			
		}			

	}
	//**********位置定位**********	
		class MyLocationListener implements LocationListener {
			@Override
			public void onLocationChanged(Location arg0) {
				// jindu1 holds the latitude and weidu1 the longitude, in degrees.
				double jindu1 = arg0.getLatitude();
				double weidu1 = arg0.getLongitude();
				
				// Scales to whole millionths of a degree for GeoPoint, so 39.9 becomes 39900000;
				// the cast drops any finer fraction.
				int jindu = (int) (jindu1 * 1000000);
				int weidu = (int) (weidu1 * 1000000);
				
				// Each fix starts a new reverse geocode bound to the shared map manager; its
				// result arrives in MyMKSearchListener.
				MKSearch mkSearch = new MKSearch();
				mkSearch.init(app.mBMapManager, new MyMKSearchListener());	
				mkSearch.reverseGeocode(new GeoPoint(jindu, weidu));		
			}			
		}
		/**
		 * Only the address result is used; every other search callback does nothing.
		 */
		class MyMKSearchListener implements MKSearchListener {
			@Override
			public void onGetAddrResult(MKAddrInfo arg0, int arg1) {
				// A null address shows a short failure toast and leaves the saved city unchanged.
				if (arg0 == null) {
					Toast.makeText(mActivity, "定位失败!", Toast.LENGTH_SHORT).show();
				}else {					
					GeoPoint geoPt = arg0.geoPt;
					String gpcity = arg0.addressComponents.city;			
					String gpprovince = arg0.addressComponents.province;
					SharedPreferences sp = getSharedPreferences("area",Context.MODE_APPEND);
					SharedPreferences.Editor ed = sp.edit();
					// Drops the last character of the city and province, such as "广州市" to "广州";
					// both names must be non-null and non-empty for substring to work.
					ed.putString("city", gpcity.substring(0, gpcity.length() - 1));
					ed.putString("provice", gpprovince.substring(0, gpprovince.length() - 1));
					ed.commit();					
				}
			}
			
			
			@Override
			public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {
				
			}		
			
			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {
				
			}

			
			@Override
			public void onGetPoiDetailSearchResult(int arg0, int arg1) {
				
			}

			
			@Override
			public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {
				
			}
			@Override
			public void onGetRGCShareUrlResult(String arg0, int arg1) {
				
			}
			@Override
			public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
				
			}
			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {
				
			}
			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {
				
			}		
		}
		
		private List<SortModel> filledData(ArrayList<String> date) {

			int a= 0 ;
			List<SortModel> mSortList = new ArrayList<SortModel>();
			// For a non-empty list, ensures "A全部街道" is the first entry; the check stops inserting
			// once it is at index 0, and an empty list gets nothing.
			for (a = 0; a < date.size(); a++) {
				// The list passed in is changed in place, so a region's own street list keeps the
				// entry for later calls.
				if(!date.get(0).equals("A全部街道")){
					date.add(0, "A全部街道");
				}				
			}

			for (int i = 0; i < date.size(); i++) {
				SortModel sortModel = new SortModel();

				// Each name becomes a sort model whose letter is the upper-cased first pinyin
				// character, such as "A" for "A全部街道".
				sortModel.setName(date.get(i));
				// 拼音转化
				String pinyin = characterParser.getSelling(date.get(i));
				// 拼音首字母大写
				String sortString = (pinyin.substring(0, 1)).toUpperCase();

				// true:代表区间内参数 取sortString
				if (sortString.matches("[A-Z]")) {
					// Anything outside A to Z is grouped under "#".
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
				mSortList.add(sortModel);
			}
			return mSortList;
		}

		/**
		 * 根据输入框中的值来过滤数据并更新ListView
		 * 
		 * @param filterStr1
		 */
		private void filterData(String filterStr1,SortAdapter a) {
			// Returns nothing; the filtered and sorted list is handed to the given adapter.
			List<SortModel> filterDateList = new ArrayList<SortModel>();

			// An empty filter shows the full list again, reusing SourceDateList itself rather than
			// a copy.
			if (TextUtils.isEmpty(filterStr1)) {
				filterDateList = SourceDateList;
			} else {
				filterDateList.clear();
				for (SortModel sortModel : SourceDateList) {
					String name = sortModel.getName();
					// A name matches when it contains the filter text or its pinyin starts with
					// it, so "gz" can match a name whose pinyin begins with "gz".
					if (name.indexOf(filterStr1.toString()) != -1
							|| characterParser.getSelling(name).startsWith(
									filterStr1.toString())) {
						filterDateList.add(sortModel);
					}
				}
			}

			// 根据a-z进行排序
			Collections.sort(filterDateList, pinyinComparator);
			// The list is sorted by pinyin letter before it reaches the adapter.
			a.updateListView(filterDateList);
		}

	
		
}
