/*
 * Shows a filterable list of merchants for one category of a shop, with three dropdown filters
 * (region, category and sort order) and a menu for business login, registration and logout. Most
 * filter changes rewrite the shared filter state (yfenlei, classid, hotSort and the app-wide
 * region) and then issue a getLife request tagged 40. Each response comes back through mHandler
 * into myHandleMessage, which appends the parsed LifeBean rows to mcAdapter. The category tree
 * (tag 34) and the region tree (tag 19) are fetched in onCreate and later fill the popups. A Baidu
 * location listener reverse-geocodes the device position and stores city and province in the
 * "area" preferences, which onCreate reads.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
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
import com.yd.ydjidongjiaoyu.adapter.CatRightAdapter;
import com.yd.ydjidongjiaoyu.adapter.LifeCatAdapter;
import com.yd.ydjidongjiaoyu.adapter.MerchantAdapter;
import com.yd.ydjidongjiaoyu.adapter.PopCityAdapter;
import com.yd.ydjidongjiaoyu.adapter.RegionLeftAdapter;
import com.yd.ydjidongjiaoyu.adapter.RegionListAdapter;
import com.yd.ydjidongjiaoyu.adapter.SortAdapter;
import com.yd.ydjidongjiaoyu.beans.AreaBean;
import com.yd.ydjidongjiaoyu.beans.BussinessBean;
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
import com.yd.ydjidongjiaoyu.tools.UnrecognizedCharacter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on inherited mHandler, showProgress/closeProgress, makeToast and net_isOK. The activity
 * itself handles the header buttons, which onClick routes by view id.
 */
public class ShopDetailActivity extends BaseActivity implements OnClickListener
{
	/**
	 * Layout of the "more" menu. initUI inflates it to bind username and zhuxiao. inithyPopuWindow
	 * inflates it again the first time it runs, so the popup shows that second copy.
	 */
	private View pophyView;
	private PopupWindow popuphyWindow;
	private AbsListView rightListView;
	private TextView location_city;
	private View regionView;
	private View catView;
	private LinearLayout location;
	private TextView tips_city;
	private TextView title;
	/**
	 * Application instance; it holds the Baidu map manager shared across activities.
	 */
	private YidongApplication app;
	private TextView mClearEditText2;
	private View citypopView;
	private PopupWindow citypopupWindow;
	private ArrayList<AreaBean> arrs;
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	private List<SortModel> dq;//地区列表
	private ListView lv_left_cat;//左边分类列表
	private ListView lv_right_cat;//右边分类列表
	private int childPosition;//接受到的一级列表的position
	private ArrayList<LifeCatBean> catBean;//左边的生活分类对象集合
	private LifeCatAdapter LefecatAdapter;//左边适配器
	/**
	 * Left column of the region popup, bound to leftAdapter, whose index 0 is the synthetic "全部"
	 * entry built in case 19.
	 */
	private AdapterView<ListAdapter> liftListView;
	private ShopDetailActivity mActivity;

	
	private ArrayList<CustomerNavigationBean> navigationDatas;// 导航数据
	private CustomerNavigationBean currentNavigaiton;// 当前选中的导航条对象
	/**
	 * Replaced in onCreate by the last seven characters of the app color, so it must parse as
	 * "#RRGGBB". Used to highlight whichever tab or sort option is active.
	 */
	private String themeColor = "blue";
	private MerchantAdapter mcAdapter;
	private RegionListAdapter regionAdapter = null;
	public int currentPage = 1;// 当前页
	private final int MES_END = 10;
	private TextView line1;
	private TextView line2;
	private TextView line3;
	private View juliview;
	private ListView listview;
	private LinearLayout zhuxiao;
	private static final int APP_PAGE_SIZE = 9;
	private TextView back;// 导航返回
	private PopupWindow popupWindow;// 左边分类的弹出框
	private View popView;
	private boolean isclick = false;
	private RelativeLayout nearby;
	private RelativeLayout sort;// 分类
	private RelativeLayout rank;// 排序
	/**
	 * Sort key sent with category, region and paging loads. It is null until a sort option is
	 * picked, empty for smart sort, and otherwise a key such as "visits" or its "_asc" variant.
	 */
	private String hotSort;
	/**
	 * Located city, read in onCreate from the "area" preferences that MyMKSearchListener writes
	 * after reverse geocoding. It is an empty string until a location has been saved.
	 */
	private String dwcity = null;
	private String provice = null;
	private TextView none;

	private TextView tv_nearby;
	private TextView tv_sort;
	private TextView tv_rank;
	private ImageView iv_nearby;
	private ImageView img_sort;
	private TextView username;
	/**
	 * Only compared with 1 in initCityPop. A match resets the region to the local one and closes
	 * the popup instead of loading sub-areas.
	 */
	private int position = 0;
	/**
	 * First-level category id sent as a filter; cleared to empty for all categories.
	 */
	private String yfenlei = "";
	private String lefetile = "";
	/**
	 * Second-level category id sent with yfenlei; empty means every subcategory of the chosen
	 * first level.
	 */
	private String classid = "";
	/**
	 * Last first-level category clicked in the category popup; getdata falls back to an empty bean
	 * while this is null.
	 */
	private LifeCatBean lefedata;
	private String calss_id="";
	private DiQuBean ct;
	private SideBar sideBar2;
	private TextView dialog2 ;
	private ImageView search;
	private ArrayList<LifeBean> lifeBeanLists;
	private ExpandableListView catelview;
	private ExpandableListView expandListView;
	private RegionLeftAdapter leftAdapter ;//左边的adapter
	private SortAdapter rightAdapter;
	private String sort_id="";
	/**
	 * Sorted sub-area entries currently in the region popup's right list. filterData searches this
	 * list and restores it when the search box is emptied.
	 */
	private List<SortModel> SourceDateList=new ArrayList<SortModel>();
	private PopCityAdapter cityAapter;
	private TextView l2;
	private TextView l3;
	private TextView l1;
	private ArrayList<RegionMoreAddressBeans> rmaBeans;
	/**
	 * First-level region picked in the region popup. It is combined with localRegion, and
	 * optionally a sub-area name, when setting the app region.
	 */
	private String reg_address;
	private List<RegionBean> rg;
	/**
	 * Sort popup; it is built and wired once, on its first opening.
	 */
	private PopupWindow pwfujin;
	private PopupWindow popujuli;
	private TextView tv_reorder;
	private View v_reorder;
	private TextView tv_price;
	private View v_price;
	private TextView tv_moods;
	private View v_moods;
	private TextView tv_px;
	private TextView tv_comment;
	private View v_comment;
	private TextView popwind_more;
	private View popfujin;
	private String prov;
	// 排序方向切换计数
	private int tag2 = 0;
	private int tag3 = 0;
	private int tag4 = 0;
	private int tag5 = 0;
	
	
	/**
	 * Reads the intent extras, starts the category (34), region (19) and first merchant (40)
	 * requests, sets up Baidu location and applies the theme color.
	 */
	protected void onCreate(Bundle savedInstanceState)
	{
		
		
		super.onCreate(savedInstanceState);
		mActivity=this;
		Log.w("Region", YidongApplication.App.getRegion());

		// 取得从初始化页面传递过来的导航集合
		childPosition = getIntent().getIntExtra("childPosition", 0);
		
		navigationDatas = (ArrayList<CustomerNavigationBean>) getIntent().getSerializableExtra("data");
		
		YidongApplication.App.setcc(currentNavigaiton);
		
		showProgress();
		// Tag 34 routes the category-tree reply to case 34 of myHandleMessage. The shop id comes
		// from the first shop held by the application, so that list must not be empty.
		HttpInterface.getShengHuoCat(mActivity, mHandler, 1, 34,YidongApplication.App.getShop().get(0).getBid_N());
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		// rightAdapter must exist first because RegionLeftAdapter takes it as a constructor
		// argument.
		rightAdapter = new SortAdapter(mActivity);
		leftAdapter = new RegionLeftAdapter(mActivity,rightAdapter);
		showProgress();
		// Tag 19 with "ZONE" fetches the region tree that case 19 turns into the left column of
		// the region popup.
		HttpInterface.getRegionLocal(mActivity, mHandler, 1, 19,"ZONE");
		app = (YidongApplication)mActivity.getApplication();
		// The manager lives on the application object, so it is created, initialised and given a
		// location listener only once per process. Every activity still calls start on it.
		if (app.mBMapManager == null)
		{
			app.mBMapManager = new BMapManager(mActivity);
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY", new YidongApplication.MyGeneralListener());
			app.mBMapManager.getLocationManager().requestLocationUpdates(
					new MyLocationListener());
		}
		app.mBMapManager.start();
		// Reads what MyMKSearchListener saved; before any location is stored, both defaults are
		// empty strings.
		SharedPreferences sp = getSharedPreferences("area", Context.MODE_APPEND);
		dwcity = sp.getString("city", "");// 定位保存的城市
		provice= sp.getString("provice", "");
		
		// 获取传递的值
		String cla = getIntent().getStringExtra("catname");
		// The intent's "sort_id" and "calss_id" extras seed the category filter used by this first
		// load and by later reloads.
		yfenlei = getIntent().getStringExtra("sort_id");
		classid = getIntent().getStringExtra("calss_id");
		// tv_sort and title must already be bound by initUI at this point, or these calls would
		// throw.
		tv_sort.setText(cla);
		title.setText(cla);
		showProgress();
		// First merchant load: tag 40, page one of ten rows, filtered by the incoming category and
		// the app's current region.
		HttpInterface.getLife(
				mActivity,
				mHandler,
				1,
				40,
				YidongApplication.App.getUid(),
				YidongApplication.App.getShop().get(
						0).getBid_N(), yfenlei, classid,
				YidongApplication.App.getRegion(), "", 1, 10,"");
		regionAdapter = new RegionListAdapter(mActivity, 6);
		mcAdapter = new MerchantAdapter(mActivity);
		// The adapter starts empty and fills as case 40 replies arrive.
		listview .setAdapter(mcAdapter);
		//区域地区布局
		regionView = LayoutInflater.from(this).inflate(R.layout.region_view, null);
		catView = LayoutInflater.from(this).inflate(R.layout.cat_view, null);
		catelview = (ExpandableListView) catView.findViewById(R.id.expandlist);
		 expandListView = (ExpandableListView) regionView
				.findViewById(R.id.expandlist);
		 
		 // Keeps the last seven characters of the app color; for example, a string ending in
		 // "#3399ff" yields "#3399ff". A value shorter than seven characters would make substring
		 // throw.
		 themeColor = YidongApplication.App.getColor().substring(
				 YidongApplication.App.getColor().length() - 7,
				 YidongApplication.App.getColor().length());
		// The category tab starts highlighted because the screen opens on a chosen category.
		tv_sort.setTextColor(Color.parseColor(themeColor));
		tv_rank.setTextColor(Color.parseColor("#4a4a4a"));
		tv_nearby.setTextColor(Color.parseColor("#4a4a4a"));
	}
	
	/**
	 * Binds the views and header listeners. onCreate reads several of these fields, so this
	 * binding must already have happened when it does.
	 */
	@Override
	protected void initUI() {
		//一级导航右边的icon
		img_sort=(ImageView) this.findViewById(R.id.img_sort);
		
		 line1 = (TextView) this.findViewById(R.id.line1);
		 line2 = (TextView) this.findViewById(R.id.line2);
		 line3 = (TextView) this.findViewById(R.id.line3);
		//显示列表的listview
		listview = (ListView) this.findViewById(R.id.listview);
		
		listview.setOnScrollListener(new MyOnScrollListener());
		
		//导航返回
		back = (TextView) this.findViewById(R.id.back);
		//地区
		nearby = (RelativeLayout) this.findViewById(R.id.nearby);
		//无数据提示
		none = (TextView) this.findViewById(R.id.none);
		// 分类
		sort = (RelativeLayout) this.findViewById(R.id.sort);
		//排序
		rank = (RelativeLayout) this.findViewById(R.id.rank);
		
		tv_nearby = (TextView) this.findViewById(R.id.tv_nearby);
		// Prefers the stored area text. Otherwise it shows the part after the first "-" of the
		// region, so "Province-City" shows "City", and a region without "-" is shown whole.
		if (YidongApplication.App.getDiquText() != null
				&& YidongApplication.App.getDiquText().length() > 0)
		{
			tv_nearby.setText(YidongApplication.App.getDiquText());
		} else
		{
			String[] split = YidongApplication.App.getRegion().split("-");
			if (split.length > 1)
			{
				tv_nearby.setText(split[1]);
			} else
			{
				tv_nearby.setText(split[0]);
			}
		}
		
		tv_sort = (TextView) this.findViewById(R.id.tv_sort);
		title = (TextView) this.findViewById(R.id.title);
		tv_rank = (TextView) this.findViewById(R.id.tv_rank);
		
		iv_nearby = (ImageView) this.findViewById(R.id.iv_nearby);
		
		//更多
		popwind_more = (TextView) this.findViewById(R.id.popwind_more);
		
		//更多的布局
		pophyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.popupwindow_more, null);

		username = (TextView) pophyView.findViewById(R.id.us);

		zhuxiao = (LinearLayout) pophyView.findViewById(R.id.pop_zhuxiao);

		//返回监听
		back.setOnClickListener(this);
		//地区监听
		nearby.setOnClickListener(this);
		//分类监听
		sort.setOnClickListener(this);
		//排序监听
		rank.setOnClickListener(this);
		//更多监听
		popwind_more.setOnClickListener(this);
		// Shows the business name and the logout row only when a business bean is held and the
		// name is non-empty.
		if (YidongApplication.App.getBsBean() != null
				&& YidongApplication.App.getCname().length() > 0)
		{
			username.setText(YidongApplication.App.getCname());
			zhuxiao.setVisibility(View.VISIBLE);

		} else
		{
			username.setText("登录");
			zhuxiao.setVisibility(View.GONE);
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
		
		return R.layout.activity_zjjn02;
	}
	/**
	 * Dispatches HTTP replies by request tag: 19 is the region tree, 34 the category tree and 40 a
	 * merchant page.
	 */
	@Override
	protected void myHandleMessage(Message msg) {
		
		super.myHandleMessage(msg);
		
		String content=msg.getData().getString("msg");
		//关闭等待款
		if(content==null||content.equals("")){
			closeProgress();
			return;
		}
		JSONArray array2;
		switch(msg.what)
		{
		
		// Rebuilds leftAdapter.mDatas as a synthetic "全部" entry at index 0 followed by one bean
		// per region. Each bean carries its "zone" strings in diqu.
		case 19:
			closeProgress();
			try {
				array2 = new JSONArray(content);
				if (array2.length() > 0) {
					rmaBeans = new ArrayList<RegionMoreAddressBeans>();
					RegionMoreAddressBeans regionMoreAddressBeans = new RegionMoreAddressBeans();
					regionMoreAddressBeans.setRegion("全部");
					// Clearing first means a repeated fetch, for example from more_city, replaces
					// the regions rather than duplicating them.
					leftAdapter.mDatas.clear();
					leftAdapter.mDatas.add(0,regionMoreAddressBeans);
					leftAdapter.mDatas.addAll(rmaBeans);
					for (int i = 0; i < array2.length(); i++) {
						JSONObject obj = array2.getJSONObject(i);
						RegionMoreAddressBeans region = (RegionMoreAddressBeans) new JsonObjectParse(obj.toString(), RegionMoreAddressBeans.class).getObj();
						ArrayList<String> dsize = new ArrayList<String>();
						JSONArray jsonArray;
						// A region without a "zone" array is still added, just with no sub-areas.
						if (obj.has("zone")) {
							jsonArray = obj.getJSONArray("zone");
							for (int j = 0; j < jsonArray.length(); j++) {
								String str = jsonArray.getString(j);
								dsize.add(str);
							}
						}
						region.diqu.addAll(dsize);
						leftAdapter.mDatas.add(region);
					}
					leftAdapter.notifyDataSetChanged();
				} else {
					makeToast("暂无地区数据!");
				}
			} catch (JSONException e) {
				
				e.printStackTrace();
				makeToast("暂无地区数据!");
			}
			break;
		
		// Each first-level bean gets its "catalog" children, prefixed by a synthetic "全部" child
		// whose position 0 RightCat treats as "no subcategory". A synthetic "全部" first-level bean
		// then goes to index 0, which LeftCat treats as "all categories".
		case 34:
			closeProgress();
			try
			{
				JSONArray array1 = new JSONArray(content);
				// catBean is replaced on every reply, but initViewPop reads it only when the
				// category popup is first built.
				catBean = new ArrayList<LifeCatBean>();
				if (array1.length() > 0)
				{
					JSONObject json;
					for (int i = 0; i < array1.length(); i++)
					{
						json = array1.getJSONObject(i);//最外面的json
						LifeCatBean bean = (LifeCatBean) new JsonObjectParse(json.toString(), LifeCatBean.class).getObj();
						//右边的列表
						if (json.has("catalog"))
						{
							JSONArray itemArray = json.getJSONArray("catalog");//二级的json
							ArrayList<LifeCatDetailBean> catList = new ArrayList<LifeCatDetailBean>();
							// An empty catalog still yields a one-item list holding only the "全部"
							// child, so such a category's right column is never empty.
							if (itemArray.length() > 0)
							{
								LifeCatDetailBean lifebean = new LifeCatDetailBean();
								lifebean.setId(0);
								lifebean.setId_N("111");
								lifebean.setTitle("全部");
								catList.add(lifebean);
								for (int j = 0; j < itemArray.length(); j++)
								{
									JSONObject itemJson = itemArray
											.getJSONObject(j);
									LifeCatDetailBean itemBean = (LifeCatDetailBean) new JsonObjectParse(
											itemJson.toString(),
											LifeCatDetailBean.class).getObj();
									catList.add(itemBean);
								}

							} else
							{
								LifeCatDetailBean lifebean = new LifeCatDetailBean();
								lifebean.setId(0);
								lifebean.setId_N("1111");
								lifebean.setTitle("全部");
								catList.add(lifebean);
							}
							bean.setCatBean(catList);
						}
						catBean.add(bean);
					}
					// 添加全部数据
					LifeCatBean moreBean = new LifeCatBean();
					moreBean.setBid_N("111");
					moreBean.setTitle("全部");
					// The leading "全部" bean is only added when at least one category arrived; an
					// empty array leaves catBean empty.
					catBean.add(0, moreBean);
				}
			} catch (JSONException e)
			{
				
				e.printStackTrace();
			}
			break;
		// Parses each row, computes its distance from the stored self position and appends the
		// rows to the current adapter. Any caller wanting a fresh list must clear lmDatas or swap
		// the adapter before requesting.
		case 40:
			closeProgress();
			try
			{
				lifeBeanLists = new ArrayList<LifeBean>();
				JSONArray array1 = new JSONArray(content);
					
					for (int i = 0; i < array1.length(); i++)
					{
						JSONObject json = (JSONObject) array1.get(i);
						LifeBean lfBean = (LifeBean) new JsonObjectParse(
								json.toString(), LifeBean.class).getObj();
						// Rows with both coordinates get a distance from MyUtil.gps2m. Rows
						// missing either get 0.001, so they pass any positive threshold in
						// getDistence and sort first there.
						if (lfBean.getMap_lat().length() > 0
								&& lfBean.getMap_lng().length() > 0)
						{
							// A coordinate that is not a number throws NumberFormatException,
							// which the JSONException handler below does not catch.
							double distance = MyUtil.gps2m(
									YidongApplication.App.getSelf_weidu(),
									YidongApplication.App.getSelf_jindu(),
									Double.parseDouble(lfBean.getMap_lat()),
									Double.parseDouble(lfBean.getMap_lng()));
							lfBean.setDistance(distance);

						} else
						{
							lfBean.setDistance(.001);

						}

						lifeBeanLists.add(lfBean);
					}
					
					// An empty page only shows a toast; the rows already shown stay, and the
					// "none" label is left as it was.
					if (lifeBeanLists.size() > 0 || "[]".equals(array1))
					{
						mcAdapter.lmDatas.addAll(lifeBeanLists);

						mcAdapter.notifyDataSetChanged();
						none.setVisibility(View.GONE);

					} else
					{
						makeToast("暂无更多数据");
					}
			} catch (JSONException e)
			{
				
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}


	/**
	 * Builds the category popup once, at full screen size, running initViewPop before the
	 * PopupWindow exists. Later calls just reshow it under v.
	 */
	public void initPopuWindow(View v)
	{
		if (popupWindow == null)
		{
			popView = LayoutInflater.from(this).inflate(R.layout.pop_cat, null);
			initViewPop();
			popupWindow = new PopupWindow(popView, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
		} 
		
		ColorDrawable cd = new ColorDrawable(0);
		
		popupWindow.setOutsideTouchable(true);
		// 设置弹出窗体可点击
		popupWindow.setFocusable(true);
		
		popupWindow.showAsDropDown(v);
		
		popupWindow.update();
		
		// The dismiss listener restores full window opacity.
		popupWindow.setOnDismissListener(new OnDismissListener()
		{
			
			@Override
			public void onDismiss()
			{
				
				WindowManager.LayoutParams lp = mActivity.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				mActivity.getWindow().setAttributes(lp);
				
		}
		
		});
		
		
	}
	
	/**
	 * Fills the two-column category popup from catBean and preselects the row at childPosition
	 * from the intent. It also seeds yfenlei, lefetile and classid from that row. Row height is
	 * one twelfth of the screen height.
	 */
	public void initViewPop()
	{
		
		LefecatAdapter = new LifeCatAdapter(catBean, mActivity,
				getWindowManager().getDefaultDisplay().getHeight() / 12);
		lv_left_cat = (ListView) popView.findViewById(R.id.left_cat);
		LinearLayout all_cat = (LinearLayout) popView.findViewById(R.id.all_cat);
		lv_right_cat = (ListView) popView.findViewById(R.id.right_cat);
		
		// Selection is set only when rows exist, yet getItem(childPosition) below runs regardless,
		// so childPosition must be a valid index into catBean.
		if (LefecatAdapter.data.size() >= 1)
		{
			LefecatAdapter.setSelectedPosition(childPosition);
			
		}
		lv_left_cat.setAdapter(LefecatAdapter);
		// If the chosen row has no children, the right column keeps no adapter and classid stays
		// empty.
		LifeCatBean rcat = (LifeCatBean) LefecatAdapter.getItem(childPosition);
		yfenlei = rcat.getId();
		lefetile = rcat.getTitle();
		ArrayList<LifeCatDetailBean> right = rcat.getCatBean();
		// When a catalog was present, the first right-hand entry is the synthetic "全部" child added
		// in case 34.
		classid = right != null && right.size() > 0 ? right.get(0).getClassid() : "";
		if (right != null && right.size() > 0)
		{
			CatRightAdapter = new CatRightAdapter(mActivity, right, 0,
					getWindowManager().getDefaultDisplay().getHeight() / 12);
			
			lv_right_cat.setAdapter(CatRightAdapter);
			lv_right_cat.setCacheColorHint(0);
			lv_right_cat.setDivider(null);
			
		}
		lv_left_cat.setVerticalScrollBarEnabled(true);
		lv_left_cat.setOnItemClickListener(new LeftCat());
		// RightCat dismisses through the popupWindow field, which is assigned right after this
		// method returns.
		lv_right_cat.setOnItemClickListener(new RightCat(popupWindow));
		all_cat.setOnClickListener(new allCat());
	}
	
	/**
	 * Returns the last clicked first-level category, or an empty bean, so callers can call getId
	 * without a null check.
	 */
	LifeCatBean getdata()
	{
		
		return lefedata != null ? lefedata : new LifeCatBean();
	}
	
	/**
	 * Adapter for the right column of the category popup, replaced on each left click. RightCat
	 * and MySubItemClickListener read the clicked item from whichever instance is current.
	 */
	private CatRightAdapter CatRightAdapter;
	
	/**
	 * Creates the region popup on first use (screen width, wrap height) or closes it if it is
	 * showing. It then rebinds it through initCityPop on every call, so the lists reflect the
	 * latest region data.
	 */
	public void initCityPopuWindow(View v)
	{
		if (citypopupWindow == null)
		{
			citypopView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.local_provice, null);
			citypopupWindow = new PopupWindow(citypopView, getWindowManager().getDefaultDisplay().getWidth(), LayoutParams.WRAP_CONTENT);
		} else
		{
			if (citypopupWindow.isShowing())
			{
				citypopupWindow.dismiss();
			}
		}
		initCityPop();
		
		citypopupWindow.setOutsideTouchable(true);
		// 设置弹出窗体可点击
		citypopupWindow.setFocusable(true);
		
		citypopupWindow.showAsDropDown(v);
		
		citypopupWindow.update();
		MyUtil.setLiftToRightAnilimol(citypopView);
		
		citypopupWindow.setOnDismissListener(new OnDismissListener()
		{
			
			@Override
			public void onDismiss()
			{
				
				WindowManager.LayoutParams lp = mActivity.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				mActivity.getWindow().setAttributes(lp);
				
			}
			
		});
		
		
		
	}
	
	/**
	 * Hides the nationwide and locate rows, selects the first real region and loads its sorted
	 * sub-areas on the right. It wires selection, the A–Z side bar and search filtering. Opening
	 * the popup also sets the app region to that first region.
	 */
	public void initCityPop()
	{
		LinearLayout quanguo = (LinearLayout) citypopView.findViewById(R.id.quanguo);
		quanguo.setVisibility(View.GONE);
		LinearLayout locationLayout = (LinearLayout) citypopView.findViewById(R.id.location);
		locationLayout.setVisibility(View.GONE);
		location_city = (TextView) citypopView.findViewById(R.id.location_city);
		LinearLayout location = (LinearLayout) citypopView.findViewById(R.id.location);
		liftListView = (ListView) citypopView
				.findViewById(R.id.liftListView);
		// A size above one means at least one real region follows the "全部" entry, so index 1 is
		// the first real region.
		if (leftAdapter.mDatas.size() > 1)
		{
			leftAdapter.setSelectItem(1);
			RegionMoreAddressBeans bean = (RegionMoreAddressBeans) leftAdapter
					.getItem(1);
			if (position == 1)
			{
				YidongApplication.App.setRegion(
						YidongApplication.App.localRegion, "", "");
				citypopupWindow.dismiss();
				tv_nearby.setText(YidongApplication.App.localRegion);
				return;
			} else
			{
				reg_address =  bean.getRegion();// 保存一级分类的地区
				rightAdapter.list.clear();
				ArrayList<String> list = bean.diqu;
				
				Log.w("localRegion", YidongApplication.App.localRegion);
				YidongApplication.App.setRegion(YidongApplication.App.localRegion, reg_address, "");
				// filledData puts an "A全部" entry in front, which the right list's click handler
				// treats as the whole first-level region.
				SourceDateList = filledData(list);
				Collections.sort(SourceDateList, pinyinComparator);
				rightAdapter.list.addAll(SourceDateList);
				rightAdapter.notifyDataSetChanged();
			}
		}
		rightListView = (ListView) citypopView.findViewById(R.id.rightListView);
		liftListView.setAdapter(leftAdapter);
		rightListView.setAdapter(rightAdapter);
		sideBar2=(SideBar)citypopView.findViewById(R.id.sidrbar);
		dialog2 = (TextView) citypopView.findViewById(R.id.dialog);
		sideBar2.setTextView(dialog2);
		// 设置右侧触摸监听
		sideBar2.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener()
		{
			@Override
			public void onTouchingLetterChanged(String s)
			{
				// 该字母首次出现的位置
				int position = rightAdapter.getPositionForSection(s.charAt(0));
				// -1 means no entry starts with that letter, so the list stays where it is.
				if (position != -1)
				{
					rightListView.setSelection(position);
				}
				
			}
		});
		liftListView.setOnItemClickListener(new OnItemClickListener()
		{
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3)
			{
				RegionMoreAddressBeans bean = (RegionMoreAddressBeans) leftAdapter
						.getItem(position);
				// Index 0 is the synthetic "全部" region. It clears both sub-levels, reloads page
				// one and shows only the part of localRegion before the first "-".
				if (position == 0)
				{
					YidongApplication.App
							.setRegion(YidongApplication.App.localRegion, "",
									"");
					showProgress();
					HttpInterface.getLife(
							mActivity,
							mHandler,
							1,
							40,
							YidongApplication.App.getUid(),
							YidongApplication.App
									.getShop().get(0).getBid_N(), yfenlei,
							classid, hotSort,
							YidongApplication.App.getRegion(), "", 1, 10,"");
					citypopupWindow.dismiss();
					String[] parts = YidongApplication.App.localRegion.split("-");
					tv_nearby.setText(parts[0]);
				} else
				{
					// Other regions only refill the right column; nothing loads until a sub-area
					// is tapped.
					reg_address = bean.getRegion();// 保存一级分类的地区
					rightAdapter.list.clear();
					ArrayList<String> list = bean.diqu;
					
					Log.w("localRegion", YidongApplication.App.localRegion);
					YidongApplication.App.setRegion(
							YidongApplication.App.localRegion, reg_address, "");
					SourceDateList = filledData(list);
					Collections.sort(SourceDateList, pinyinComparator);
					rightAdapter.list.addAll(SourceDateList);
					rightAdapter.notifyDataSetChanged();
					
				}
					
				
				
			}
		});
		rightListView.setOnItemClickListener(new OnItemClickListener()
		{
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3)
			{
				// The "A全部" entry keeps the region set when its parent was chosen and only changes
				// the label. Any other entry narrows the region to localRegion, reg_address and
				// that sub-area.
				SortModel bean = rightAdapter.list.get(position);
				//全部逻辑
				if (bean.getName().equals("A全部"))
				{
					makeToast("全部");
					tv_nearby.setText(reg_address);
				}
				 else
					{YidongApplication.App
							.setRegion(YidongApplication.App.localRegion,
									reg_address, bean.getName());
					tv_nearby.setText(bean.getName());
					}
				// Both branches reload page one with the updated region before the popup closes.
				showProgress();
				HttpInterface.getLife(
						mActivity,
						mHandler,
						1,
						40,
						YidongApplication.App.getUid(),
						YidongApplication.App
								.getShop().get(0).getBid_N(), yfenlei,
						classid, hotSort, YidongApplication.App.getRegion(),
						"", 1, 10,"");
				citypopupWindow.dismiss();
			}
		});
		rightListView.setAdapter(rightAdapter);
		mClearEditText2 = (ClearEditText) citypopView.findViewById(R.id.filter_edit);
		// 根据输入框输入值的改变来过滤搜索
		mClearEditText2.addTextChangedListener(new TextWatcher()
		{
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString(), rightAdapter);
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
				
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}
		});
		
		location.setOnClickListener(new LocationCity());
		tips_city = (TextView) citypopView.findViewById(R.id.tips_city);
		final TextView nomol_city = (TextView) citypopView
				.findViewById(R.id.nomol_city);
		// The label is the style bean's region with every "-" removed, or "全国" when that region is
		// empty.
		if (YidongApplication.App.getStyleBean().getRegion().length() > 0)
		{
			String replace = YidongApplication.App.getStyleBean().getRegion()
					.replace("-", "");
			nomol_city.setText(replace);
		} else
		{
			nomol_city.setText("全国");
		}
		nomol_city.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				String string = nomol_city.getText().toString();
				citypopupWindow.dismiss();
				YidongApplication.App
						.setRegion(YidongApplication.App.localRegion);
				showProgress();
				getAssidModel(string+"-");
				
			}
		});
		final TextView more_city = (TextView) citypopView
				.findViewById(R.id.more_city);
		more_city.setTextColor(Color.parseColor(YidongApplication.App.getColor()));
		more_city.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showProgress();
				citypopupWindow.dismiss();
				// Re-requests the region tree with tag 19; case 19 then rebuilds the left column
				// used at the next opening.
				HttpInterface.getRegion(mActivity, mHandler, 1, 19);
			}
		});
		
		quanguo.setOnClickListener(new QuanGuo());
		
	}
	
	/**
	 * 定位按钮
	 * 
	 */
	class LocationCity implements OnClickListener
	{
		
		/**
		 * Switches to the located city. It saves provice and dwcity in the "choosearea"
		 * preferences and reloads with the region provice + "-" + dwcity.
		 */
		@Override
		public void onClick(View v)
		{
			tv_nearby.setText(dwcity);
			SharedPreferences sp = getSharedPreferences("choosearea", Context.MODE_APPEND);
			Editor ed = sp.edit();
			ed.putString("cprov", provice);
			
			ed.putString("ccity", dwcity);
			ed.commit();
			// Rows are cleared and the adapter is replaced right after the request, so the
			// asynchronous reply lands in the new, empty adapter.
			mcAdapter.lmDatas.clear();
			
			HttpInterface.getLife(mActivity, mHandler, 1, 40, YidongApplication.App.getUid(),
					YidongApplication.App.getShop().get(0).getBid_N(), getdata().getId(),
					"", provice + "-" + dwcity, "", 1, 10,"");
			mcAdapter = new MerchantAdapter(mActivity);
			listview.setAdapter(mcAdapter);
			citypopupWindow.dismiss();
		}
		
	}
	
	/**
	 * 全国
	 * 
	 */
	class QuanGuo implements OnClickListener
	{
		
		/**
		 * Nationwide: stores an empty province and a "全国" city in "choosearea", then reloads with
		 * an empty region.
		 */
		@Override
		public void onClick(View v)
		{
			tv_nearby.setText("全国");
			SharedPreferences sp = getSharedPreferences("choosearea", Context.MODE_APPEND);
			Editor ed = sp.edit();
			ed.putString("cprov", "");
			ed.putString("ccity", "全国");
			ed.commit();
			mcAdapter.lmDatas.clear();
			HttpInterface.getLife(mActivity, mHandler, 1, 40, YidongApplication.App.getUid(),
					YidongApplication.App.getShop().get(0).getBid_N(), yfenlei, classid,
					"", "", 1, 10,"");
			mcAdapter = new MerchantAdapter(mActivity);
			listview.setAdapter(mcAdapter);
			citypopupWindow.dismiss();
			
		}
		
	}
	
	// 获取访问令牌
	public void checkLocalMsg()
	{
		
		// Requests an access token under tag 1 using the app's stored access id and key; the reply
		// arrives through mHandler.
		HttpInterface.getToken(this, mHandler, 1, 1, YidongApplication.App
				.getAccess_id(), YidongApplication.App.getAccess_key());
	}
	
	// //////////////弹出框2启//////////////
	public void initFujinpop(View v)
	{
		// initfujinPop must run before the PopupWindow is created because it binds the views the
		// row listeners use.
		if (pwfujin == null)
		{
			popfujin = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.popupwindow_fujin, null);
			initfujinPop();
			pwfujin = new PopupWindow(popfujin, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		
		pwfujin.setOutsideTouchable(true);
		// 设置弹出窗体可点击
		pwfujin.setFocusable(true);
		
		pwfujin.showAsDropDown(v);
		
		pwfujin.update();
		
		pwfujin.setOnDismissListener(new OnDismissListener()
		{
			
			@Override
			public void onDismiss()
			{
				
				WindowManager.LayoutParams lp = mActivity.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				mActivity.getWindow().setAttributes(lp);
				
			}
			
		});
		
	}
	
	/**
	 * Each of the five rows highlights itself in themeColor, greys the others, sets the tab label,
	 * picks a hotSort key and reloads into a fresh adapter.
	 */
	public void initfujinPop()
	{
		RelativeLayout rl_reorder = (RelativeLayout) popfujin
				.findViewById(R.id.reorder_rl);
		RelativeLayout rl_price = (RelativeLayout) popfujin.findViewById(R.id.rl_price);
		RelativeLayout rl_moods = (RelativeLayout) popfujin.findViewById(R.id.rl_moods);
		RelativeLayout  rl_comment= (RelativeLayout) popfujin.findViewById(R.id.rl_comment);
		RelativeLayout  rl_px= (RelativeLayout) popfujin.findViewById(R.id.px_rl);
		tv_reorder = (TextView) popfujin.findViewById(R.id.reorder_tv);
		v_reorder = popfujin.findViewById(R.id.reorder_view);
		tv_price=(TextView) popfujin.findViewById(R.id.tv_price);
		v_price=popfujin.findViewById(R.id.v_price);
		tv_moods=(TextView) popfujin.findViewById(R.id.tv_moods);
		v_moods =popfujin.findViewById(R.id.v_moods);
		tv_comment=(TextView) popfujin.findViewById(R.id.tv_comment);
		v_comment=popfujin.findViewById(R.id.view_comment);
		tv_px=(TextView) popfujin.findViewById(R.id.px_tv);
		// Smart sort is highlighted when the popup is first built.
		tv_reorder.setTextColor(Color.parseColor(themeColor));
		
		rl_reorder.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				tv_reorder.setTextColor(Color.parseColor(themeColor));
				v_reorder.setBackgroundColor(Color.parseColor(themeColor));
				tv_comment.setTextColor(Color.parseColor("#323232"));
				v_comment.setBackgroundColor(Color.parseColor("#ccd0d3"));
				tv_moods.setTextColor(Color.parseColor("#323232"));
				tv_price.setTextColor(Color.parseColor("#323232"));
				v_moods.setBackgroundColor(Color.parseColor("#ccd0d3"));
				v_price.setBackgroundColor(Color.parseColor("#ccd0d3"));
				tv_px.setTextColor(Color.parseColor("#323232"));
				tv_rank.setText("智能排序");
				mcAdapter.lmDatas.clear();
				// An empty hotSort means the server's default order; only this option turns on
				// distances in the list.
				hotSort="";
				showProgress();
				HttpInterface.getLife(
						mActivity,
						mHandler,
						1,
						40,
						YidongApplication.App.getUid(),
						YidongApplication.App.getShop().get(0).getBid_N(), yfenlei, classid,
						hotSort, YidongApplication.App.getRegion(), "", 1, 10,"");
				mcAdapter = new MerchantAdapter(mActivity);
				listview.setAdapter(mcAdapter);
				mcAdapter.setShowDistence(true);
				pwfujin.dismiss();
			}
		});
		rl_comment.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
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
				// Parity of tag2 alternates the direction. The first tap sends "comment" with the
				// down arrow, the second "comment_asc" with the up arrow, and the third "comment"
				// again.
				if (tag2%2==0)
				{
					img_sort.setBackgroundResource(R.drawable.xia);
					hotSort="comment";
					
				} else
				{
					img_sort.setBackgroundResource(R.drawable.shang);
					hotSort="comment_asc";
				}
				tag2++;
				showProgress();
				HttpInterface.getLife(
						mActivity,
						mHandler,
						1,
						40,
						YidongApplication.App.getUid(),
						YidongApplication.App.getShop().get(0).getBid_N(), yfenlei, classid,
						hotSort, YidongApplication.App.getRegion(), "", 1, 20,"");
				mcAdapter = new MerchantAdapter(mActivity);
				listview.setAdapter(mcAdapter);
				mcAdapter.setShowDistence(false);
				pwfujin.dismiss();
			}
		});
		rl_price.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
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
				// tag3 toggles "discount" and "discount_asc" the same way. Each sort row keeps its
				// own counter, so switching rows leaves the other rows' directions unchanged.
				if (tag3%2==0)
				{
					img_sort.setBackgroundResource(R.drawable.xia);
					hotSort="discount";
					
				} else
				{
					img_sort.setBackgroundResource(R.drawable.shang);
					hotSort="discount_asc";
				}
				tag3++;
				showProgress();
				HttpInterface.getLife(
						mActivity,
						mHandler,
						1,
						40,
						YidongApplication.App.getUid(),
						YidongApplication.App.getShop().get(0).getBid_N(), yfenlei, classid,
						hotSort, YidongApplication.App.getRegion(), "", 1, 20,"");
				mcAdapter = new MerchantAdapter(mActivity);
				listview.setAdapter(mcAdapter);
				mcAdapter.setShowDistence(false);
				pwfujin.dismiss();
			}
		});
		rl_moods.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				tv_reorder.setTextColor(Color.parseColor("#323232"));
				v_reorder.setBackgroundColor(Color.parseColor("#ccd0d3"));
				tv_moods.setTextColor(Color.parseColor(themeColor));
				tv_price.setTextColor(Color.parseColor("#323232"));
				tv_comment.setTextColor(Color.parseColor("#323232"));
				v_comment.setBackgroundColor(Color.parseColor("#ccd0d3"));
				v_moods.setBackgroundColor(Color.parseColor(themeColor));
				v_price.setBackgroundColor(Color.parseColor("#ccd0d3"));
				tv_px.setTextColor(Color.parseColor("#323232"));
				tv_rank.setText("人气指数");
				mcAdapter.lmDatas.clear();
				// Even counts send "visits" and odd counts "visits_asc".
				if (tag4%2==0)
				{
					img_sort.setBackgroundResource(R.drawable.xia);
					hotSort="visits";
					
				} else
				{
					img_sort.setBackgroundResource(R.drawable.shang);
					hotSort="visits_asc";
				}
				tag4++;
				showProgress();
				HttpInterface.getLife(
						mActivity,
						mHandler,
						1,
						40,
						YidongApplication.App.getUid(),
						YidongApplication.App.getShop().get(0).getBid_N(), yfenlei, classid,
						hotSort, YidongApplication.App.getRegion(), "", 1, 20,"");
				mcAdapter = new MerchantAdapter(mActivity);
				listview.setAdapter(mcAdapter);
				mcAdapter.setShowDistence(false);
				pwfujin.dismiss();
			}
		});
		rl_px.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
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
				// Even counts send "px" and odd counts "px_asc".
				if (tag5%2==0)
				{
					hotSort = "px";
					img_sort.setBackgroundResource(R.drawable.xia);
				} else
				{
					img_sort.setBackgroundResource(R.drawable.shang);
					hotSort="px_asc";
				}
				tag5++;
				showProgress();
				HttpInterface.getLife(
						mActivity,
						mHandler,
						1,
						40,
						YidongApplication.App.getUid(),
						YidongApplication.App.getShop().get(0).getBid_N(), yfenlei, classid,
						hotSort, YidongApplication.App.getRegion(), "", 1, 20,"");
				mcAdapter = new MerchantAdapter(mActivity);
				listview.setAdapter(mcAdapter);
				mcAdapter.setShowDistence(false);
				pwfujin.dismiss();
			}
		});
	}
	
	// //////////////弹出框3启//////////////
	public void inithyPopuWindow(View v)
	{
		// The menu is created once at wrap size, but inithyPop runs on every opening, so the login
		// state it shows is current.
		if (popuphyWindow == null)
		{
			pophyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.popupwindow_more, null);
			popuphyWindow = new PopupWindow(pophyView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		
		inithyPop();
		
		// PopupWindow needs a background drawable on many Android versions to dismiss on an
		// outside touch, so a transparent one is set.
		ColorDrawable cd = new ColorDrawable(0);
		popuphyWindow.setBackgroundDrawable(cd);
		// Dims the activity to 40% opacity while the menu is open; the dismiss listener restores
		// it to 1.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		
		popuphyWindow.setOutsideTouchable(true);
		// 设置弹出窗体可点击
		popuphyWindow.setFocusable(true);
		
		popuphyWindow.showAsDropDown(v);
		
		popuphyWindow.update();
		
		popuphyWindow.setOnDismissListener(new OnDismissListener()
		{
			
			@Override
			public void onDismiss()
			{
				
				WindowManager.LayoutParams lp = mActivity.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				mActivity.getWindow().setAttributes(lp);
				
			}
			
		});
		
	}
	
	/**
	 * Rebinds username and zhuxiao to the popup's views. It toggles the logout, register and
	 * business-center rows by whether a business bean with a non-empty name is held.
	 */
	public void inithyPop()
	{
		
		LinearLayout denglu = (LinearLayout) pophyView.findViewById(R.id.pop_denglu);
		LinearLayout zhuce = (LinearLayout) pophyView.findViewById(R.id.pop_zhuce);
		LinearLayout shangwu = (LinearLayout) pophyView.findViewById(R.id.pop_shangwu);
		
		username = (TextView) pophyView.findViewById(R.id.us);
		zhuxiao = (LinearLayout) pophyView.findViewById(R.id.pop_zhuxiao);
		if (YidongApplication.App.getBsBean() != null
				&& YidongApplication.App.getBsBean().getCname().length() > 0)
		{
			zhuxiao.setVisibility(View.VISIBLE);
			zhuce.setVisibility(View.GONE);
			shangwu.setVisibility(View.VISIBLE);
			username.setText(YidongApplication.App.getCname());
		} else
		{
			zhuxiao.setVisibility(View.GONE);
			username.setText("机构登录");
			shangwu.setVisibility(View.GONE);
			zhuce.setVisibility(View.VISIBLE);
			
		}
		denglu.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// net_isOK is an inherited connectivity flag; when it is false, the login row only
				// shows a network-error toast.
				if (net_isOK)
				{
					// When already logged in, this just refreshes the name and leaves the popup
					// open. Otherwise it opens LandActivity with both extras set to that
					// activity's class name.
					if (YidongApplication.App.getBsBean() != null
							&& YidongApplication.App.getBsBean().getCname() != null
							&& YidongApplication.App.getBsBean().getCname()
									.length() > 0)
					{
						BussinessBean bean = YidongApplication.App
								.getBsBean();
						username.setText(bean.getCname());
					} else
					{
						username.setText("登录");
						Intent intent = new Intent(mActivity,
								LandActivity.class);
						intent.putExtra("flag",
								LandActivity.class.getName());
						intent.putExtra("login_success_activity",
								LandActivity.class.getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin,
								R.anim.zoomin);
						popuphyWindow.dismiss();
					}
				} else
				{
					Toast.makeText(mActivity,
							mActivity.getString(R.string.net_error), 1).show();
					
				}
			}
		});
		
		shangwu.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// The business center needs a business bean; without one, a toast asks the user to
				// log in.
				if (YidongApplication.App.getBsBean() != null)
				{
					Intent intent = new Intent(mActivity, BusinessCenterActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin,
							R.anim.zoomout);
					popuphyWindow.dismiss();
				} else
				{
					Toast.makeText(mActivity, "请先登录!", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		zhuce.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				if (net_isOK)
				{
					Intent intent = new Intent(mActivity, BusinessRegisterActivity.class);
					intent.putExtra("sate", "0");
					intent.putExtra("titleName", "机构注册");
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin,
							R.anim.zoomout);
					popuphyWindow.dismiss();
				} else
				{
					Toast.makeText(mActivity,
							mActivity.getString(R.string.net_error), 1).show();
					
				}
			}
		});
		
		zhuxiao.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Logout drops the business bean first and then, if the network is up, opens the
				// business login screen. With no bean held, the tap does nothing.
				if (YidongApplication.App.getBsBean() != null)
				{
					YidongApplication.App.setBsBean(null);
					username.setText("登录");
					Toast.makeText(mActivity, "注销成功!", Toast.LENGTH_LONG).show();
					zhuxiao.setVisibility(View.GONE);
					if (net_isOK)
					{
						Intent intent = new Intent(mActivity,
								BusinessLoginActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin,
								R.anim.zoomout);
						popuphyWindow.dismiss();
					} else
					{
						Toast.makeText(mActivity,
								mActivity.getString(R.string.net_error), 1).show();
						
					}
					
				}
			}
		});
	}
	
	/**
	 * Refreshes the header name on return, for example from a login screen. It only switches to
	 * the logged-in state, never back.
	 */
	@Override
	protected void onResume()
	{
		
		super.onResume();
		String string = getSharedPreferences("bsBean", Context.MODE_APPEND).getString(
				"truename", "登录");
		if (YidongApplication.App.getBsBean() != null
				&& YidongApplication.App.getCname().length() > 0)
		{
			username.setText(YidongApplication.App.getCname());
			zhuxiao.setVisibility(View.VISIBLE);
			
		}
	}
	
	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v)
	{
		
		// Every header branch first checks connectivity and returns with a toast when offline, so
		// no popup opens and the back button does not finish.
		switch (v.getId())
		{
		// 导航条返回按钮
		case R.id.back:
			if (!MyUtil.checkNet(mActivity))
			{
				/**
				 * 进行网络判断
				 */
				makeToast("网络不给力，请检查网络");
				return;
			}
			
			finish();
			
			break;

		case R.id.popwind_more:
			if (!MyUtil.checkNet(mActivity))
			{
				/**
				 * 进行网络判断
				 */
				
				makeToast("网络不给力，请检查网络");
				return;
			}
			//更多弹窗
			inithyPopuWindow(popwind_more);
			
			break;
		case R.id.nearby:
			if (!MyUtil.checkNet(mActivity))
			{
				/**
				 * 进行网络判断
				 */
				
				makeToast("网络不给力，请检查网络");
				return;
			}
			
			tv_nearby.setTextColor(Color.parseColor(themeColor));
			tv_sort.setTextColor(Color.parseColor("#323232"));
			tv_rank.setTextColor(Color.parseColor("#323232"));
			iv_nearby.setFocusable(true);
			//商圈列表
			if ("全国".equals(tv_nearby.getText().toString()))
			{
				// When the nearby tab reads "全国", a nationwide reload is sent into a fresh adapter
				// before the region popup opens.
				mcAdapter.lmDatas.clear();
				HttpInterface.getLife(
						mActivity,
						mHandler,
						1,
						40,
						YidongApplication.App.getUid(),
						YidongApplication.App
								.getShop().get(0).getBid_N(), yfenlei,
						classid, getdata().getId(), "", 1, 6,"");
				mcAdapter = new MerchantAdapter(mActivity);
				listview.setAdapter(mcAdapter);
			}
			
			// Empties the current adapter while a region is picked; the next load refills it.
			mcAdapter.lmDatas.clear();
			//区域城市列表（带搜索框）
			initCityPopuWindow(line1);
			break;
		case R.id.sort:
			if (!MyUtil.checkNet(mActivity))
			{
				makeToast("网络不给力，请检查网络");
				return ;
			}
			tv_sort.setTextColor(Color.parseColor(themeColor));// 设置字体颜色
			tv_nearby.setTextColor(Color.parseColor("#323232"));
			tv_rank.setTextColor(Color.parseColor("#323232"));
			// 分类弹窗
			initPopuWindow(line1);
			break;
		case R.id.rank:
			if (!MyUtil.checkNet(mActivity))
			{
				makeToast("网络不给力，请检查网络");
				
				return;
			}
			tv_rank.setTextColor(Color.parseColor(themeColor));
			tv_sort.setTextColor(Color.parseColor("#323232"));
			tv_nearby.setTextColor(Color.parseColor("#323232"));
			
			// The sort popup is anchored under line3; the region and category popups hang under
			// line1.
			initFujinpop(line3);
			break;
		default:
			
			break;
		
		}
		
	}
	
	/**
	 * 为ListView填充数据
	 * 
	 * @param date
	 * @return
	 */
	private List<SortModel> filledData(ArrayList<String> date)
	{
		// Builds side-bar-sortable entries from sub-area names. The input list is modified in
		// place, so the insertion below persists in the region bean's diqu.
		List<SortModel> mSortList = new ArrayList<SortModel>();
		
		// Puts "A全部" first unless it already is. For example, ["X","Y"] becomes ["A全部","X","Y"] on
		// the first pass, and later passes add nothing. An empty list stays empty, and reopening
		// the popup finds the entry already first.
		for (int i = 0; i < date.size(); i++)
		{
			if(!date.get(0).equals("A全部")){
				date.add(0, "A全部");
			}
		}
		
		for (int i = 0; i < date.size(); i++)
		{
			SortModel sortModel = new SortModel();
			sortModel.setName(date.get(i));
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(date.get(i));
			// The sort letter is the upper-cased first character of what
			// UnrecognizedCharacter.toCharacter returns for the name and its pinyin. Anything
			// outside A–Z becomes "#".
			String sortString = UnrecognizedCharacter
					.toCharacter(sortModel.getName(), pinyin)
					.substring(0, 1).toUpperCase();
			
			// 正则表达式，判断首字母是否是英文字母
			
			if (sortString.matches("[A-Z]"))
			{
				
				sortModel.setSortLetters(sortString.toUpperCase());
			} else
			{
				sortModel.setSortLetters("#");
			}
			
			mSortList.add(sortModel);
		}
		return mSortList;
		
	}
	
	/**
	 * 输入关键字进行过滤
	 * 
	 * @param filterStr
	 * @param adapter
	 */
	private void filterData(String filterStr, SortAdapter adapter)
	{
		
		// Empty input restores SourceDateList itself. Otherwise it keeps entries whose name
		// contains the text or whose full pinyin starts with it; for example, "nan" matches any
		// name whose pinyin begins with "nan".
		List<SortModel> filterDateList = new ArrayList<SortModel>();
		
		if (TextUtils.isEmpty(filterStr))
		{
			filterDateList = SourceDateList;
		} else
		{
			filterDateList.clear();
			for (SortModel sortModel : SourceDateList)
			{
				String name = sortModel.getName();
				if (!(name.indexOf(filterStr.toString()) == -1)
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString()))
				{
					filterDateList.add(sortModel);
				}
			}
		}
		
		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// The list is sorted by pinyinComparator first; with empty input, this sorts
		// SourceDateList in place.
		adapter.updateListView(filterDateList);
		
	}
	
	/**
	 * Only reverse-geocode results are used; the other callbacks are required by MKSearchListener
	 * and left empty.
	 */
	class MyMKSearchListener implements MKSearchListener
	{
		
		@Override
		public void onGetAddrResult(MKAddrInfo addrInfo, int errorCode)
		{
			// A null result only shows a failure toast and leaves the saved city untouched.
			if (addrInfo == null)
			{
				Toast.makeText(mActivity, "定位失败!", Toast.LENGTH_SHORT).show();
			} else
			{
				
			
				GeoPoint geoPt = addrInfo.geoPt;
				String gpcity = addrInfo.addressComponents.city;
				String gpprovince = addrInfo.addressComponents.province;
				SharedPreferences sp = getSharedPreferences("area", Context.MODE_APPEND);
				Editor ed = sp.edit();
				// Drops the last character of city and province, so "南京市" becomes "南京". An empty
				// name would make substring throw.
				ed.putString("city", gpcity.substring(0, gpcity.length() - 1));
				ed.putString("provice", gpprovince.substring(0, gpprovince.length() - 1));
				ed.commit();
			}
			
		}
		
		@Override
		public void onGetBusDetailResult(MKBusLineResult arg0, int arg1)
		{
			
			
		}
		
		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1)
		{
			
			
		}
		
		@Override
		public void onGetPoiDetailSearchResult(int arg0, int arg1)
		{
			
			
		}
		
		@Override
		public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2)
		{
			
			
		}
		
		@Override
		public void onGetRGCShareUrlResult(String arg0, int arg1)
		{
			
			
		}
		
		@Override
		public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1)
		{
			
			
		}
		
		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1)
		{
			
			
		}
		
		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1)
		{
			
			
		}
		
	}
	
	/**
	 * 滑动到底部时加载更多
	 * 
	 */
	class MyOnScrollListener implements OnScrollListener
	{
		
		/**
		 * Recomputed from the row count before each load rather than incremented.
		 */
		private int pageIndex = 1;
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount)
		{
			
			
		}
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState)
		{
			
			
			// 判断是否停止滑，并判断最后一个可见的条目，当最后一条的position=总条目数则进行加载下一页
			if (scrollState == 0
					&& view.getLastVisiblePosition() == (view.getCount() - 1))
			{
				// Reached only when scrolling has stopped (state 0) with the last row visible, so
				// each such stop at the bottom sends another request.
				showProgress();
				// Next page from the rows held, at ten per page: 10 rows give (10+9)/10+1 = 2, 15
				// rows give (15+9)/10+1 = 3, and 0 rows give 1.
				pageIndex = (mcAdapter.lmDatas.size() + 9) / 10 + 1;
				HttpInterface.getLife(
						mActivity,
						mHandler,
						1,
						40,
						YidongApplication.App.getUid(),
						YidongApplication.App
								.getShop().get(0).getBid_N(), yfenlei,
						classid, hotSort, YidongApplication.App.getRegion(),
						"", pageIndex, 10,"");
				
			}
			
		}
		
	}
	
	class LeftCat implements OnItemClickListener
	{
		/**
		 * Left-column click in the category popup; position 0 is the synthetic all-categories bean
		 * from case 34.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int lposition, long id)
		{
			LefecatAdapter.notifyDataSetInvalidated();
			if (lposition > 0)//如果左边的position大于0，说明不是全部数据，指的是除全部之外的所有帅选字段
			{
				LefecatAdapter.setSelectedPosition(lposition);//保存当前选中的分类项
				lefedata = (LifeCatBean) LefecatAdapter.getItem(lposition);//获取被选中的对象
				// 生成yfenlei 参数
				yfenlei = lefedata.getId();
				lefetile = lefedata.getTitle();
				// classid starts at the first child's class id. The right list is replaced, but
				// nothing loads until a right-hand item or "all" is tapped.
				classid = lefedata.getCatBean().size() > 0 ? lefedata.getCatBean().get(0).getClassid() : "";
				ArrayList<LifeCatDetailBean> rightdata = lefedata.getCatBean();//获取右边的列表集合
				CatRightAdapter = new CatRightAdapter(mActivity, rightdata,
						lposition, getWindowManager().getDefaultDisplay()
								.getHeight() / 12);//初始化右边的列表项数据
				CatRightAdapter.notifyDataSetChanged();
				lv_right_cat.setAdapter(CatRightAdapter);//设置右边的列表项
			} else//否则选择的是全部项，不属于上面的分类
			{
				LefecatAdapter.setSelectedPosition(lposition);
				//左边对象
				lefedata = (LifeCatBean) LefecatAdapter.getItem(lposition);
				//右边的
				ArrayList<LifeCatDetailBean> rightdata = lefedata.getCatBean();
				CatRightAdapter = new CatRightAdapter(mActivity, rightdata,
						lposition, getWindowManager().getDefaultDisplay()
								.getHeight() / 12);
				CatRightAdapter.notifyDataSetChanged();
				lv_right_cat.setAdapter(CatRightAdapter);
				yfenlei = "";//置空不属于确定分类的分类id
				classid = "";//置空不属于确定分类的分类排序id
				tv_sort.setText("全部分类");//设置第二顶部导航条文字
				title.setText("全部分类");//设置第一顶部导航条文字
				mcAdapter.lmDatas.clear();
				mcAdapter.notifyDataSetChanged();
				showProgress();//显示加载框
				// Loads every category in the current region with the current sort, then closes
				// the popup.
				HttpInterface.getLife(
						mActivity,
						mHandler,
						1,
						40,
						YidongApplication.App.getUid(),
						YidongApplication.App
								.getShop().get(0).getBid_N(), "", "", hotSort,
						YidongApplication.App.getRegion(), "", 1, 10,"");//重新加载数据
				popupWindow.dismiss();//销毁弹窗
			}
			
		}
	}
	
	/**
	 * 全部分类
	 * 
	 */
	class allCat implements OnClickListener
	{
		
		@Override
		public void onClick(View v)
		{
			// Clears both category filters and reloads page one, keeping the sort and the region.
			classid = "";
			yfenlei = "";
			tv_sort.setText("全部");
			title.setText("全部");
			mcAdapter.lmDatas.clear();
			mcAdapter.notifyDataSetChanged();
			showProgress();
			HttpInterface.getLife(
					mActivity,
					mHandler,
					1,
					40,
					YidongApplication.App.getUid(),
					YidongApplication.App.getShop()
							.get(0).getBid_N(), yfenlei, classid, hotSort,
					YidongApplication.App.getRegion(), "", 1, 10,"");
			
			popupWindow.dismiss();
		}
	}
	
	class RightCat implements OnItemClickListener
	{
		PopupWindow pop;
		
		public RightCat(PopupWindow pop)
		{
			
			this.pop = pop;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id)
		{
			// Position 0 is the synthetic "全部" child: it keeps the first-level filter and clears
			// only classid. Any other position filters by that child's Id_N.
			LifeCatDetailBean rigdata = (LifeCatDetailBean) CatRightAdapter
					.getItem(position);
			CatRightAdapter.setrightSelectedPosition(position);
			if (position == 0)
			{
				classid = "";
				tv_sort.setText(lefetile);
				title.setText(lefetile);
				mcAdapter.lmDatas.clear();
				showProgress();
				HttpInterface.getLife(
						mActivity,
						mHandler,
						1,
						40,
						YidongApplication.App.getUid(),
						YidongApplication.App
								.getShop().get(0).getBid_N(), yfenlei,
						classid, hotSort, YidongApplication.App.getRegion(),
						"", 1, 10,"");
			} 
			else
			{
				classid = rigdata.getId_N();
				tv_sort.setText(rigdata.getTitle());
				title.setText(rigdata.getTitle());
				mcAdapter.lmDatas.clear();
				showProgress();
				HttpInterface.getLife(
						mActivity,
						mHandler,
						1,
						40,
						YidongApplication.App.getUid(),
						YidongApplication.App
								.getShop().get(0).getBid_N(), yfenlei,
						classid, hotSort, YidongApplication.App.getRegion(),
						"", 1, 10,"");
			}
			// After either branch, stores the clicked title and the first-level id on the
			// application.
			YidongApplication.App.setSort(rigdata.getTitle());
			YidongApplication.App.setSort_id(yfenlei);
			popupWindow.dismiss();
		}
	}
	
	class MySubItemClickListener implements OnItemClickListener
	{
		PopupWindow pop;
		LinearLayout btn;
		
		/**
		 * Keeps the popup to dismiss later; the view passed in must be a LinearLayout, or the cast
		 * throws.
		 */
		public MySubItemClickListener(View v, PopupWindow pop)
		{
			
			btn = (LinearLayout) v;
			this.pop = pop;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id)
		{
			// Reads the item from the category popup's current right adapter and filters by its
			// Id_N, but writes the title into the nearby label.
			LifeCatDetailBean rigdata = (LifeCatDetailBean) CatRightAdapter
					.getItem(position);
			tv_nearby.setText(rigdata.getTitle());
			mcAdapter.lmDatas.clear();
			classid = rigdata.getId_N();
			HttpInterface.getLife(
					mActivity,
					mHandler,
					1,
					40,
					YidongApplication.App.getUid(),
					YidongApplication.App.getShop()
							.get(0).getBid_N(), yfenlei, classid, hotSort,
					YidongApplication.App.getRegion(), "", 1, 10,"");
			pop.dismiss();
		}
	}
	
	class citydistane implements OnItemClickListener
	{
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id)
		{
			// Position 0 reloads from the server with localRegion. Other positions filter the last
			// loaded page locally by distance instead of asking the server.
			ct = (DiQuBean) cityAapter.getItem(position);
			cityAapter.setrightSelectedPosition(position);
			if (position == 0)
			{
				if(ct.getDiqu()!=null){
				tv_nearby.setText(ct.getDiqu());
				}else{
					tv_nearby.setText("全国");	
				}
				HttpInterface.getLife(
						mActivity,
						mHandler,
						1,
						40,
						YidongApplication.App.getUid(),
						YidongApplication.App
								.getShop().get(0).getBid_N(), yfenlei,
						classid, hotSort, YidongApplication.App.localRegion,
						"", 1, 10,"");
				mcAdapter = new MerchantAdapter(mActivity);
			} 
			else
			{
				tv_nearby.setText(ct.getDiqu());
				String diqu = ct.getDiqu();
				
				mcAdapter = new MerchantAdapter(mActivity);
				mcAdapter.lmDatas.clear();
				// The threshold is the text before "米" in the label, so "500米" gives 500.0. A
				// label without "米" makes indexOf return -1 and substring throw.
				ArrayList<LifeBean> sw = getDistence(lifeBeanLists,
						Double.parseDouble((diqu.substring(0, diqu.indexOf("米")))));
				mcAdapter.lmDatas.addAll(sw);
			}
			listview.setAdapter(mcAdapter);
			citypopupWindow.dismiss();
			
		}
		
	}
	
	class cityitem implements OnItemClickListener
	{
		PopupWindow pop;
		
		public cityitem(PopupWindow pop)
		{
			
			this.pop = pop;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id)
		{
			// Position 0 selects the whole province by setting the region to prov + "-". Other
			// positions set "prov-area".
			DiQuBean ct = (DiQuBean) cityAapter.getItem(position);
			cityAapter.setrightSelectedPosition(position);
			if (position == 0)
			{
				tv_nearby.setText(prov);
				mcAdapter.lmDatas.clear();
				YidongApplication.App.setRegion(prov + "-");
				HttpInterface.getLife(
						mActivity,
						mHandler,
						1,
						40,
						YidongApplication.App.getUid(),
						YidongApplication.App
								.getShop().get(0).getBid_N(), yfenlei,
						classid, hotSort, YidongApplication.App.getRegion(),
						"", 1, 10,"");
				
			} else
			{
				tv_nearby.setText(ct.getDiqu());
				mcAdapter.lmDatas.clear();
				YidongApplication.App.setRegion(prov + "-" + ct.getDiqu());
				HttpInterface.getLife(
						mActivity,
						mHandler,
						1,
						40,
						YidongApplication.App.getUid(),
						YidongApplication.App
								.getShop().get(0).getBid_N(), yfenlei,
						classid, hotSort, YidongApplication.App.getRegion(),
						"", 1, 10,"");
			}
			// The adapter is swapped after the request, so the reply fills the new, empty adapter.
			mcAdapter = new MerchantAdapter(mActivity);
			listview.setAdapter(mcAdapter);
			citypopupWindow.dismiss();
		}
	}
	
	/**
	 * 筛选距离小于给定值的对象，并按距离升序排列
	 * 
	 * @param listBean
	 *            列表集合
	 * @param distence
	 *            距离
	 * @return 集合
	 */
	public ArrayList<LifeBean> getDistence(ArrayList<LifeBean> listBean,
			double distence)
	{
		// Keeps beans strictly closer than the threshold, then orders them by ascending distance.
		// For example, a threshold of 1000 with distances 1200, 300 and 800 gives [300, 800]. Rows
		// holding the 0.001 placeholder pass any positive threshold.
		ArrayList<LifeBean> beans = new ArrayList<LifeBean>();
		
		for (int i = 0; i < listBean.size(); i++)
		{
			double distance2 = listBean.get(i).getDistance();
			if (listBean.get(i).getDistance() < distence)
			{
				beans.add(listBean.get(i));
			}
		}
		// 冒泡排序
		for (int i = 0; i < beans.size(); i++)
		{
			for (int j = i + 1; j < beans.size(); j++)
			{
				// Swapping whenever the earlier bean is farther leaves the smallest remaining
				// distance at position i after each inner pass.
				if (beans.get(i).getDistance() > beans.get(j).getDistance())
				{
					LifeBean bean = beans.get(i);// 大于时，小数居前
					beans.set(i, beans.get(j));
					beans.set(j, bean);
				}
			}
		}
		return beans;
	}
	
	/**
	 * 查询地址详细信息
	 */
	class MyLocationListener implements LocationListener
	{
		
		/**
		 * Converts the fix to integer microdegrees for GeoPoint, so 32.05 becomes 32050000. jindu
		 * holds the latitude and weidu the longitude, matching GeoPoint's latitude-first order.
		 * The reverse-geocode result is saved by MyMKSearchListener.
		 */
		@Override
		public void onLocationChanged(Location location)
		{
			
			double jindu1 = location.getLatitude();
			double weidu1 = location.getLongitude();
			int jindu = (int) (jindu1 * 1e6);
			int weidu = (int) (weidu1 * 1e6);
			// A new MKSearch is created for each fix and initialised against the shared manager.
			MKSearch search = new MKSearch();
			search.init(app.mBMapManager, new MyMKSearchListener());
			search.reverseGeocode(new GeoPoint(jindu, weidu));
			
		}
		
	}
	
}
