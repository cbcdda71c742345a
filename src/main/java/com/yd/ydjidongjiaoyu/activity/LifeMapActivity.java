/*
 * Shows one place from the incoming intent on a Baidu map, with a marker, a popup giving its name
 * and address, and the app's shared bottom navigation bar. onCreate reads a serialized
 * LifeDetailBean, turns its map data into a GeoPoint, adds the marker overlay and popup, and
 * centres the map there. Tapping the popup opens a merchant detail screen, and the phone icon
 * opens the dialer. onResume and onPause start and stop location updates, the location overlay and
 * the application-wide BMapManager, and onDestroy destroys that manager and clears it. The bottom
 * menus read column beans and the selected column index from the YidongApplication singleton, and
 * choose the next activity from the type code of each column's first item.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.adapter.MapAdapter;
import com.yd.ydjidongjiaoyu.adapter.NavigationGridAdapter;
import com.yd.ydjidongjiaoyu.beans.CustomerNavigationBean;
import com.yd.ydjidongjiaoyu.beans.LifeDetailBean;
import com.yd.ydjidongjiaoyu.beans.LifeMapDetail;
import com.yd.ydjidongjiaoyu.beans.MapBean;
import com.yd.ydjidongjiaoyu.google.core.CaptureActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;
import java.util.List;

public class LifeMapActivity extends MapActivity implements OnClickListener {
	TextView headTitleTv;
	TextView backBtn;
	HorizontalScrollView horizontalScrollView;
	Button topRightBtn;
	// Baidu Related param
	double latitude;// 纬度
	/**
	 * Both coordinates are filled in initUI from the intent's map data and stay 0.0 when no
	 * matching item exists, which puts the marker at latitude 0, longitude 0.
	 */
	double longtitude;// 经度
	ListView mListView;
	/**
	 * The listener itself only records the latest fix, in YidongApplication's static current
	 * coordinates and in pt.
	 */
	LocationListener mLocationListener = null; // onResume时注册此listener，onPause时需要Remove
	MyLocationOverlay mLocationOverlay = null; // 定位图层
	GridView gd;
	/**
	 * These views and clickBean are static so that code outside an instance can reach them. Each
	 * onCreate overwrites them with the newest screen's views.
	 */
	static MapView mapView;
	GeoPoint pt;
	private LifeMapActivity mActivity;
	/**
	 * Holds the single marker position built in onCreate. The whole list goes to the marker
	 * overlay, and its first entry is used to centre the map.
	 */
	public List<GeoPoint> listGeoPoints = new ArrayList<GeoPoint>();
	LinearLayout botto;
	CustomerNavigationBean currentNavigaiton;
	static TextView nameTxt;
	static TextView addressTxt;
	static ImageView telBtn;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	/**
	 * Inflated in initUI, attached to the MapView in onCreate, hidden at first and then made
	 * visible once its texts are set.
	 */
	static View mPopView = null;
	/**
	 * Only read here, by the phone button handler. Nothing in this class assigns it, so while it
	 * is null a tap shows a toast instead of dialing.
	 */
	static LifeDetailBean clickBean;
	// Bottom Layout
	LinearLayout menu0;
	LinearLayout menu1;
	LinearLayout menu2;
	LinearLayout menu3;
	LinearLayout menu4;
	LinearLayout menu5;
	public ImageView icon0;
	public ImageView icon1;
	public ImageView icon2;
	public ImageView icon3;
	public ImageView icon4;
	public ImageView icon5;
	public TextView tv0;
	public TextView tv1;
	public TextView tv2;
	public TextView tv3;
	public TextView tv4;
	public TextView tv5;
	
	
	
	
	String titleName;
	MapAdapter mAdapter;
	Drawable marker;
	/**
	 * The place passed in under the "currentBean" extra. It is also forwarded when a bottom menu
	 * of type "6" opens another map screen.
	 */
	private LifeDetailBean currentBean;
	int modelFlag=1;
	
	/**
	 * Holds only currentBean. Index 0 is what the popup and the overlay show.
	 */
	ArrayList<LifeDetailBean> mDatas=new ArrayList<LifeDetailBean>();
	/**
	 * Must run after mActivity is set, because the popup is inflated through it. The
	 * getSerializableExtra result is cast without a check, so a missing extra fails as soon as
	 * getMapData is called.
	 */
	protected void initUI() {
		RelativeLayout mLr=(RelativeLayout)findViewById(R.id.lr);
		mLr.setVisibility(View.GONE);
		currentBean = (LifeDetailBean) getIntent().getSerializableExtra(
				"currentBean");
		// Item id "0" carries the longitude and id "1" the latitude, both as text in item_name. A
		// duplicate id lets the last one win, and a non-numeric name makes parseDouble throw
		// NumberFormatException.
		ArrayList<LifeMapDetail> list = currentBean.getMapData();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getItem_id().equals("0"))
				longtitude = Double.parseDouble(list.get(i).getItem_name());
			else if (list.get(i).getItem_id().equals("1"))
				latitude = Double.parseDouble(list.get(i).getItem_name());
		}
		mDatas.add(currentBean);
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText("地图");
		// Inflated with no parent; its layout params come later from MapView.LayoutParams when
		// onCreate adds it to the map.
		mPopView = LayoutInflater.from(mActivity).inflate(
				R.layout.sportke_gym_address, null);
		telBtn = (ImageView) mPopView.findViewById(R.id.tel);
		nameTxt = (TextView) mPopView.findViewById(R.id.gym_name);
		addressTxt = (TextView) mPopView.findViewById(R.id.gym_address);
		topRightBtn = (Button) findViewById(R.id.top_right);
		topRightBtn.setVisibility(View.INVISIBLE);
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.title_lay);
		horizontalScrollView.setVisibility(View.GONE);
		backBtn = (TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(this);
		telBtn.setOnClickListener(this);
	}


	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the activity, and the key is still passed to super so the default handling
		// also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			
		}
		
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Applies the saved theme colour to whichever header, bottom bar, login header and submit
	 * button exist in the current layout. With flag 1 it first hides the area text and icon, but
	 * only for the listed local class names. findViewById returns null for views this layout
	 * lacks, which is why each one is null-checked before it is coloured.
	 */
	public  void inintWhichC(int flag){
		TextView area = (TextView) findViewById(R.id.area);
		ImageView are = (ImageView) findViewById(R.id.are);
		if (flag==1){
			if(mActivity.getLocalClassName().equals("SindexActivity")||mActivity.getLocalClassName().equals("IndexActivity")||mActivity.getLocalClassName().equals("ImgindexActivity")||mActivity.getLocalClassName().equals("TextIndexActivity")||mActivity.getLocalClassName().equals("LindexActivity")){
				
				area.setVisibility(View.GONE);
				are.setVisibility(View.GONE);
			}
			if(mActivity.getLocalClassName().equals("ListActivity")){
				
				area.setVisibility(View.GONE);
				are.setVisibility(View.GONE);
			}
			
		}
		SharedPreferences preferences = mActivity.getSharedPreferences(
				"app_setting_msg", Context.MODE_PRIVATE);
		// 设置app的主题色
		String appColor = preferences.getString("themeColor", "");
		YidongApplication.App.setColor(appColor);
		RelativeLayout head = (RelativeLayout) findViewById(R.id.head);
		LinearLayout load = (LinearLayout) findViewById(R.id.load);
		botto = (LinearLayout) findViewById(R.id.botto);
		LinearLayout ui_bottom = (LinearLayout)findViewById(R.id.bottom);
		RelativeLayout login_head = (RelativeLayout)findViewById(R.id.login_head);
		Button submit = (Button)findViewById(R.id.submit);

		// Takes the colour branch only for a stored, non-empty value. Otherwise the orange
		// resource colour is used.
		if (YidongApplication.App.getColor().isEmpty() != true
				&& YidongApplication.App.getColor() != null && YidongApplication.App.getColor().length() > 0) {
			// Only the last seven characters are parsed. For example, "#FF8800" yields "#FF8800",
			// and "color:#336699" yields "#336699". A value shorter than seven characters makes
			// substring throw, and a tail that is not a colour makes Color.parseColor throw
			// IllegalArgumentException.
			String ok = YidongApplication.App.getColor().substring(
					YidongApplication.App.getColor().length() - 7,
					YidongApplication.App.getColor().length());
			Log.w("getColor————>", ok);
			if (head != null) {
				head.setBackgroundColor(Color.parseColor(ok));
			}

			if (botto != null) {
				botto.setBackgroundColor(Color.parseColor(ok));
			}
			if (ui_bottom != null) {
				ui_bottom.setBackgroundColor(Color.parseColor(ok));
			}
			if (login_head != null) {
				login_head.setBackgroundColor(Color.parseColor(ok));
			}
			if (submit != null) {
				submit.setBackgroundColor(Color.parseColor(ok));
			}

		} else {
			if (head != null) {
				head.setBackgroundColor(mActivity.getResources().getColor(
						R.color.orange));
			}
			if (botto != null) {
				botto.setBackgroundColor(mActivity.getResources()
						.getColor(R.color.orange));
			}
			
		}
	}
	/**
	 * Highlights the bottom menu whose column's first item id equals the current event id from the
	 * application, and sets the other menus transparent. The first, second and third columns are
	 * checked in that order, and the first match wins. Nothing changes when the id is null.
	 */
	public void	initb(){
		String id=YidongApplication.App.geteventid();
		if (id!=null) {
			if (YidongApplication.App.getIndexOneBean().getCustomerData()!=null&&YidongApplication.App.getIndexOneBean().getCustomerData().size()>0&&id.equals(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getId_N())) {
				Log.e("haoiiiiii", id+"++++++++"+YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getId_N());
				if (id.equals(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getId_N())) {
					menu0.setBackgroundColor(Color.TRANSPARENT);
					menu4.setBackgroundColor(Color.TRANSPARENT);
					menu2.setBackgroundColor(Color.TRANSPARENT);
					menu3.setBackgroundColor(Color.TRANSPARENT);
					menu1.setBackgroundResource(R.drawable.beijing);
				}
			}else if (YidongApplication.App.getIndexTwoBean().getCustomerData()!=null&&YidongApplication.App.getIndexTwoBean().getCustomerData().size()>0&&id.equals(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getId_N())) {
				if (id.equals(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getId_N())) {
					Log.e("haoiiiiii", id+"++++++++"+YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getId_N());
					menu0.setBackgroundColor(Color.TRANSPARENT);
					menu1.setBackgroundColor(Color.TRANSPARENT);
					menu4.setBackgroundColor(Color.TRANSPARENT);
					menu3.setBackgroundColor(Color.TRANSPARENT);
					menu2.setBackgroundResource(R.drawable.beijing);
				}
			}else if (YidongApplication.App.getIndexThreeBean().getCustomerData()!=null&&YidongApplication.App.getIndexThreeBean().getCustomerData().size()>0&&id.equals(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getId_N())) {
				if (id.equals(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getId_N())) {
					Log.e("haoiiiiii", id+"++++++++"+YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getId_N());
					menu0.setBackgroundColor(Color.TRANSPARENT);
					menu1.setBackgroundColor(Color.TRANSPARENT);
					menu2.setBackgroundColor(Color.TRANSPARENT);
					menu4.setBackgroundColor(Color.TRANSPARENT);
					menu3.setBackgroundResource(R.drawable.beijing);
				}
			}else if (YidongApplication.App.getIndexFourBean().getCustomerData()!=null&&YidongApplication.App.getIndexFourBean().getCustomerData().size()>0) {
				if (id.equals(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getId_N())) {
					Log.e("haoiiiiii", id+"++++++++"+YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getId_N());
					menu0.setBackgroundColor(Color.TRANSPARENT);
					menu1.setBackgroundColor(Color.TRANSPARENT);
					menu2.setBackgroundColor(Color.TRANSPARENT);
					menu3.setBackgroundColor(Color.TRANSPARENT);
					menu4.setBackgroundResource(R.drawable.beijing);
				}
				else
				{
					menu0.setBackgroundColor(Color.TRANSPARENT);
					menu1.setBackgroundColor(Color.TRANSPARENT);
					menu2.setBackgroundColor(Color.TRANSPARENT);
					menu3.setBackgroundColor(Color.TRANSPARENT);
					menu4.setBackgroundColor(Color.TRANSPARENT);
				}
			}
			
			
		}
		
	}
	/**
	 * The order matters: mActivity before initUI, and initBottomLayout before refreshBottomLay,
	 * initBottomButtonData and initb, since those use the menu and text fields it looks up. The
	 * map manager must be started and initMapActivity called before the MapView is configured.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_life_map);
		mActivity = this;
		initUI();
		initBottomLayout();// 底部栏目

		// The layout-dependent visibility of the home menu is applied only when the application is
		// not on its first entry.
		if(!YidongApplication.App.isFirstComeIn){
			refreshBottomLay();
		}
		initBottomButtonData();// 底部栏目按钮的文字
		inintWhichC(1);
		initb();
		YidongApplication app = (YidongApplication) this.getApplication();
		// init start
		app.init();
		// Registers this screen in the application's shared activity list. Nothing in this class
		// removes it again.
		YidongApplication.App.activities.add(mActivity);
		Log.e("activity", mActivity.toString());
		// One BMapManager lives on the application and is shared by map screens. It is created
		// here only when absent, for example after an earlier map screen's onDestroy cleared it.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(this.getApplication());
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new YidongApplication.MyGeneralListener());
		}
		app.mBMapManager.start();
		super.initMapActivity(app.mBMapManager);
		// end
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		mapView.setDrawOverlayWhenZooming(true);
		// Level 14 is the starting zoom; the built-in controls let the user change it.
		mapView.getController().setZoom(14);
		// Created here but not registered. onResume registers it with the manager's location
		// manager, and onPause removes it.
		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
					YidongApplication.currentLongitude = location
							.getLongitude();
					YidongApplication.currentLatitude = location.getLatitude();
					// GeoPoint takes integer microdegrees: a latitude of 31.2304 becomes 31230400.
					// The cast truncates any fraction beyond six decimal places.
					pt = new GeoPoint(
							(int) (location.getLatitude() * 1E6),
							(int) (location.getLongitude() * 1E6));
					System.out.println("pt--坐标+++->"+pt.toString());
					

				}
			}
		};
		mLocationOverlay = new MyLocationOverlay(mActivity, mapView);
		mapView.getOverlays().add(mLocationOverlay);
		
			// Same conversion for the place itself. For example, 39.915, 116.404 becomes
			// GeoPoint(39915000, 116404000). With no map data this is GeoPoint(0, 0).
			GeoPoint point = new GeoPoint(
					(int) (latitude * 1E6),
					(int) (longtitude * 1E6));
			listGeoPoints.add(point);
		
		marker = this.getResources().getDrawable(
				R.drawable.location);
		// A Drawable draws nothing while its bounds are empty, so the marker gets its intrinsic
		// size with the top-left corner at the origin.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight());
		// The popup is added with a null GeoPoint and TOP_LEFT alignment and kept invisible until
		// its texts are filled below.
		mapView.addView(mPopView,new MapView.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.TOP_LEFT));
		mPopView.setVisibility(View.INVISIBLE);
		// The overlay gets the same point list and data list, so index 0 in both refers to the one
		// place shown.
		OverItemT_LifeMap moOverlay = new OverItemT_LifeMap(
				marker, this, listGeoPoints,mDatas);
		mapView.getOverlays().add(moOverlay);
		// Centres on the place only when a point exists. With the single point always added above,
		// this animates to it.
		if (listGeoPoints != null && listGeoPoints.size() > 0) {
			mapView.getController().animateTo(listGeoPoints.get(0));
		}
		OverItemT_LifeMap.showPop(0);
		nameTxt.setText(mDatas.get(0).getCname());
		addressTxt.setText(mDatas.get(0).getAddress());
				// Kept final so that the click listener below can capture it.
				final LifeDetailBean bean=mDatas.get(0);
				nameTxt.setText(bean.getCname());
				addressTxt.setText(bean.getAddress());
				mPopView.setVisibility(View.VISIBLE);
				// Tapping the popup copies the place's address, coordinates, phone, content and
				// name into a MapBean. It then opens MerchantsActivity with "titlename" and
				// "clickedBean" and closes this map screen.
				mPopView.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MapBean mapBean=new MapBean();
						mapBean.setAddress(bean.getAddress());
						mapBean.setLatiLongtiBean(bean.getMapData());
						mapBean.setPhone(bean.getTelno());
						mapBean.setMemo(bean.getContent());
						mapBean.setTitle(bean.getCname());
						Intent intent=new Intent(mActivity,MerchantsActivity.class);
						intent.putExtra("titlename", bean.getCname());
						Bundle b=new Bundle();
						b.putSerializable("clickedBean", mapBean);
						Log.d("地图信息", bean.toString());
						intent.putExtras(b);
						mActivity.startActivity(intent);
						mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}
				});
	}
	/**
	 * Shows a short toast raised 50 pixels above the bottom edge.
	 */
	protected void makeToast(String str) {
		Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0, 50);
		toast.show();
	}
	/**
	 * showDialog(1) calls onCreateDialog(1) only the first time, and that call assigns the
	 * progressDialog field. The field is therefore set before setContentView swaps in the refresh
	 * layout.
	 */
	public void showProgress() {
		showDialog(1);
		progressDialog.setContentView(R.layout.refreshicon);
	}

	/**
	 * Dismisses only a dialog that exists and is showing, so calling it before showProgress or
	 * twice is harmless.
	 */
	public void closeProgress() {
		if (progressDialog != null && progressDialog.isShowing())
			dismissDialog(1);
	}

	/**
	 * Only id 1 yields a dialog, and it is stored in the field as well as returned. Other ids
	 * return null. The AlertDialog builder is never used.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog progressDialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case 1:
			this.progressDialog = new ProgressDialog(this);
			progressDialog = this.progressDialog;
			break;
		default:
			progressDialog = null;
		}
		return progressDialog;
	}
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Undoes what onResume set up: removes the location listener, turns off the location and
	 * compass layers and stops the shared manager. It runs before super.onPause.
	 */
	@Override
	protected void onPause() {
		YidongApplication app = (YidongApplication) this.getApplication();
		if (mLocationListener != null) {
			app.mBMapManager.getLocationManager().removeUpdates(
					mLocationListener);
		}
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		app.mBMapManager.stop();
		super.onPause();
	}

	/**
	 * Rebuilds the shared manager if onDestroy of a map screen cleared it. It then registers
	 * location updates and turns on the location and compass layers.
	 */
	@Override
	protected void onResume() {
		YidongApplication app = (YidongApplication) this.getApplication();
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(this.getApplication());
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new YidongApplication.MyGeneralListener());
		}
		app.mBMapManager.start();
		if (mLocationListener != null) {
			app.mBMapManager.getLocationManager().requestLocationUpdates(
					mLocationListener);
		}
		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass();
		app.mBMapManager.start();
		super.onResume();
	}

	/**
	 * Destroys the shared manager and nulls it, so the next map screen's onCreate or onResume
	 * creates and initialises a fresh one.
	 */
	@Override
	protected void onDestroy() {
		if (YidongApplication.App.mBMapManager != null) {
			YidongApplication.App.mBMapManager.destroy();
			YidongApplication.App.mBMapManager = null;
		}
		super.onDestroy();
	}

	/**
	 * Sizes a single-row GridView so that all items of its NavigationGridAdapter fit side by side,
	 * then sets one column per item. The cast fails if the grid has another adapter type; with no
	 * adapter it returns at once.
	 */
	public void setListViewWidthBasedOnChildren(GridView gridview) {

		// get gridview's adapter
		NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview
				.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalWidth = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) {
			View listItem = listAdapter.getView(i, null, gridview);
			listItem.measure(0, 0);

			// Each item adds its unconstrained measured width plus 20 pixels. Three items of 100
			// pixels give 360, and the grid's own measured width times two is then added to set
			// the final width.
			totalWidth += listItem.getMeasuredWidth() + 20;
		}
		ViewGroup.LayoutParams params = gridview.getLayoutParams();
		params.width = totalWidth
				+ (gridview.getMeasuredWidth() * (listAdapter.getCount() - 1));
		gridview.setLayoutParams(params);
		gridview.setNumColumns(listAdapter.getCount());
	}
	/**
	 * The switch has only a default branch, so the same labelling runs for every value of which.
	 * tv0 always reads the fixed home label, and tv1 to tv4 take the names of columns one to four.
	 * Each step is skipped when its column bean is null.
	 */
	public void initBottomButtonData() {

		switch (YidongApplication.App.which) {
		default:
			// 一级栏目
			if (YidongApplication.App.getIndexOneBean() != null) {
				tv0.setText("主页");
				
				if (YidongApplication.App.getIndexOneBean().getIcon() != null) {
					YidongApplication.App.getIndexOneBean().getIcon().length();
				}
				tv1.setText(YidongApplication.App.getIndexOneBean().getName());
			}
			// 二级栏目
			if (YidongApplication.App.getIndexTwoBean() != null) {
				if (YidongApplication.App.getIndexTwoBean().getIcon() != null) {
					YidongApplication.App.getIndexTwoBean().getIcon().length();
				}
				tv2.setText(YidongApplication.App.getIndexTwoBean().getName());
			}
			// 三级栏目
			if (YidongApplication.App.getIndexThreeBean() != null) {
				if (YidongApplication.App.getIndexThreeBean().getIcon() != null) {
					YidongApplication.App.getIndexThreeBean().getIcon().length();
				}
				tv3.setText(YidongApplication.App.getIndexThreeBean().getName());
			}
			// 四级栏目
			if (YidongApplication.App.getIndexFourBean() != null) {
				if (YidongApplication.App.getIndexFourBean().getIcon() != null) {
					YidongApplication.App.getIndexFourBean().getIcon().length();
				}
				tv4.setText(YidongApplication.App.getIndexFourBean().getName());
			}
			// 五级栏目
			if (YidongApplication.App.getIndexFiveBean() != null
					&& YidongApplication.App.getIndexFiveBean().getIcon() != null) {
				YidongApplication.App.getIndexFiveBean().getIcon().length();
			}
			break;
		}
	}
	/**
	 * Looks up the six menu containers, icons and labels, and fills the labels. onCreate calls
	 * initBottomButtonData again afterwards, which repeats the same work. menu5 gets no click
	 * handler.
	 */
	private void initBottomLayout() {
		menu0 = (LinearLayout) findViewById(R.id.menu0);
		menu1 = (LinearLayout) findViewById(R.id.menu1);
		menu2 = (LinearLayout) findViewById(R.id.menu2);
		menu3 = (LinearLayout) findViewById(R.id.menu3);
		menu4 = (LinearLayout) findViewById(R.id.menu4);
		menu5 = (LinearLayout) findViewById(R.id.menu5);

		icon0 = (ImageView) findViewById(R.id.icon0);
		icon1 = (ImageView) findViewById(R.id.icon1);
		icon2 = (ImageView) findViewById(R.id.icon2);
		icon3 = (ImageView) findViewById(R.id.icon3);
		icon4 = (ImageView) findViewById(R.id.icon4);
		icon5 = (ImageView) findViewById(R.id.icon5);

		tv0 = (TextView) findViewById(R.id.text0);
		tv1 = (TextView) findViewById(R.id.text1);
		tv2 = (TextView) findViewById(R.id.text2);
		tv3 = (TextView) findViewById(R.id.text3);
		tv4 = (TextView) findViewById(R.id.text4);
		tv5 = (TextView) findViewById(R.id.text5);

		initBottomButtonData();
		// The home menu sets which to 0 and hands LoadingActivity.getIndex to a new thread,
		// keeping that call off the UI thread.
		menu0.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				YidongApplication.App.which = 0 + 0;
				// 底部导航栏0、主页
				new Thread() {
					public void run() {
						// Looper.prepare gives the worker thread a looper for code inside getIndex
						// that needs one. quit is requested before loop, so loop returns at once
						// and the thread ends.
						Looper.prepare();
						LoadingActivity.getIndex(mActivity);
						Looper.myLooper().quit();
						Looper.loop();
					}
					
				}.start();
			}
		});
		// Menus 1 to 4 share one routing pattern. Each sets which to its column, reads the Tid_N
		// of the column's first item, and picks a target activity. When an intent was built, the
		// column's item list goes under "data", its name under "name", the activity starts, and
		// this screen finishes.
		menu1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String cartkey;
				String shareMsg;
				Intent intent = null;
				YidongApplication.App.which = 1 + 0;

				// A null or empty item list skips routing and shows a toast saying the module has
				// no data. A null column bean would throw here instead.
				if (YidongApplication.App.getIndexOneBean().getCustomerData() != null
						&& YidongApplication.App.getIndexOneBean()
								.getCustomerData().size() > 0) {
					// 底部导航栏1
					if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("1")) {
						intent = new Intent(mActivity, NewsActivity.class);
					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);
					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("3")) {
						intent = new Intent(mActivity, CommodityActivity.class);

					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("4")) {
						intent = new Intent(mActivity, SignUpActivity.class);
					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("5")) {
						intent = new Intent(mActivity, CouponListActivity.class);
					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("6")) {
						// Type "6" opens another map screen and passes this screen's currentBean
						// along, so the new screen shows the same place.
						intent = new Intent(mActivity, LifeMapActivity.class);
						intent.putExtra("currentBean", currentBean);
					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("7")) {
						intent = new Intent(mActivity, MessageActivity.class);
					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("8")) {
						intent = new Intent(mActivity, AboutUsActivity.class);
					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("9")) {
						// 类型9不跳转
					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("10")) {
						intent = new Intent(mActivity, AskActivity.class);
					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("11")) {
						intent = new Intent(mActivity,
								OnlineServiceActivity.class);
					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("12")) {
						intent = new Intent(mActivity,
								NewsCommentActivity.class);
					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("13")) {
						intent = new Intent(mActivity, FAQActivity.class);
					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("17")) {
						intent = new Intent(mActivity, OnePagerActivity.class);
					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("18")) {
						intent = new Intent(mActivity, AdListActivity.class);
					}else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("24")) {
						intent = new Intent(mActivity, ThreeAlbumActivity.class);
					}else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("21")) {

						// Type "21" shares instead of navigating. The message is the download
						// prefix plus the style bean's wxurl when a style bean exists, and the
						// share_content string otherwise. No intent is set, so this screen stays
						// open.
						if (YidongApplication.App.getStyleBean()!=null) {
							shareMsg="APP下载地址:"+YidongApplication.App.getStyleBean().getWxurl();
							
						}else {
							shareMsg = mActivity.getResources().getString(
									R.string.share_content);
						}
						MyUtil.share(mActivity.getResources().getString(
								R.string.share_title), shareMsg, mActivity);
					} else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("22")) {
						// 类型22不跳转
					}else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("25")) {
						// Types "25", "23" and "20" start their screens directly and leave intent
						// null, so this screen stays open beneath them. Types "9" and "22", and
						// any code not listed, do nothing.
						Intent intent_capture = new Intent(mActivity,
								CaptureActivity.class);
						startActivity(intent_capture);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("23")) {
						Intent intent_demencode=null;
						intent_demencode = new Intent(mActivity,
								DemensionalCodeActivity.class);
						startActivity(intent_demencode);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
					else if (YidongApplication.App.getIndexOneBean()
							.getCustomerData().get(0).getTid_N().equals("20")) {
						// The shopping cart screen gets a newly generated key under "cartkey" each
						// time this menu is tapped.
						cartkey = MyUtil.generateCarKey();
						Intent intent_cart = new Intent(mActivity, ShoppingCarActivity.class);
						intent_cart.putExtra("cartkey", cartkey);
						startActivity(intent_cart);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
					// Only the types that assigned intent reach this block, and they are the only
					// ones that close the map screen.
					if (intent != null) {
						Bundle b = new Bundle();
						b.putSerializable("data", YidongApplication.App
								.getIndexOneBean().getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", YidongApplication.App
								.getIndexOneBean().getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}
				} else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG)
							.show();
				}
			}
		});
		// Same routing as menu1, but driven by the second column bean, with which set to 2.
		menu2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				YidongApplication.App.which = 2 + 0;
				Intent intent = null;
				String cartkey;
				String shareMsg;
				if (YidongApplication.App.getIndexTwoBean().getCustomerData() != null
						&& YidongApplication.App.getIndexTwoBean()
								.getCustomerData().size() > 0) {
					// 底部栏目2
					if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("1")) {
						intent = new Intent(mActivity, NewsActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("3")) {
						intent = new Intent(mActivity, CommodityActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("4")) {
						intent = new Intent(mActivity, SignUpActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("5")) {
						intent = new Intent(mActivity, CouponListActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("6")) {
						intent = new Intent(mActivity, LifeMapActivity.class);
						intent.putExtra("currentBean", currentBean);
					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("7")) {
						intent = new Intent(mActivity, MessageActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("8")) {
						intent = new Intent(mActivity, AboutUsActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("9")) {
						// 类型9不跳转
					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("10")) {
						intent = new Intent(mActivity, AskActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("11")) {
						intent = new Intent(mActivity,
								OnlineServiceActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("12")) {
						intent = new Intent(mActivity,
								NewsCommentActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("13")) {
						intent = new Intent(mActivity, FAQActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("17")) {
						intent = new Intent(mActivity, OnePagerActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("18")) {
						intent = new Intent(mActivity, AdListActivity.class);
					}else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("24")) {
						intent = new Intent(mActivity, ThreeAlbumActivity.class);
					}else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("21")) {
						if (YidongApplication.App.getStyleBean()!=null) {
							shareMsg="APP下载地址:"+YidongApplication.App.getStyleBean().getWxurl();
						}else {
							shareMsg = mActivity.getResources().getString(
									R.string.share_content);
						}
						MyUtil.share(mActivity.getResources().getString(
								R.string.share_title), shareMsg, mActivity);
					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("22")) {
						// 类型22不跳转
					} else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("25")) {
						Intent intent_capture = new Intent(mActivity,
								CaptureActivity.class);
						startActivity(intent_capture);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("23")) {
						Intent intent_demencode = new Intent(mActivity,
								DemensionalCodeActivity.class);
						startActivity(intent_demencode);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
					else if (YidongApplication.App.getIndexTwoBean()
							.getCustomerData().get(0).getTid_N().equals("20")) {
						cartkey = MyUtil.generateCarKey();
						Intent intent_cart = new Intent(mActivity, ShoppingCarActivity.class);
						intent_cart.putExtra("cartkey", cartkey);
						startActivity(intent_cart);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
					if (intent != null) {
						Bundle b = new Bundle();
						b.putSerializable("data", YidongApplication.App
								.getIndexTwoBean().getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", YidongApplication.App
								.getIndexTwoBean().getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}
				} else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG)
							.show();
				}
			}
		});
		// Same routing as menu1, but driven by the third column bean, with which set to 3.
		menu3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				YidongApplication.App.which = 3 + 0;
				String cartkey;
				String shareMsg;
				Intent intent = null;
				if (YidongApplication.App.getIndexThreeBean()
						.getCustomerData() != null
						&& YidongApplication.App.getIndexThreeBean()
								.getCustomerData().size() > 0) {
					// 底部导航栏3
					if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("1")) {
						intent = new Intent(mActivity, NewsActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("3")) {
						intent = new Intent(mActivity, CommodityActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("4")) {
						intent = new Intent(mActivity, SignUpActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("5")) {
						intent = new Intent(mActivity, CouponListActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("6")) {
						intent = new Intent(mActivity, LifeMapActivity.class);
						intent.putExtra("currentBean", currentBean);
					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("7")) {
						intent = new Intent(mActivity, MessageActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("8")) {
						intent = new Intent(mActivity, AboutUsActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("9")) {
						// 类型9不跳转
					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("10")) {
						intent = new Intent(mActivity, AskActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("11")) {
						intent = new Intent(mActivity,
								OnlineServiceActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("12")) {
						intent = new Intent(mActivity,
								NewsCommentActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("13")) {
						intent = new Intent(mActivity, FAQActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("17")) {
						intent = new Intent(mActivity, OnePagerActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("18")) {
						intent = new Intent(mActivity, AdListActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("24")) {
						intent = new Intent(mActivity, ThreeAlbumActivity.class);
					}else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("21")) {
						if (YidongApplication.App.getStyleBean()!=null) {
							shareMsg="APP下载地址:"+YidongApplication.App.getStyleBean().getWxurl();
						}else {
							shareMsg = mActivity.getResources().getString(
									R.string.share_content);
						}
						MyUtil.share(mActivity.getResources().getString(
								R.string.share_title), shareMsg, mActivity);
					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("22")) {
						// 类型22不跳转
					}else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("25")) {
						Intent intent_capture = new Intent(mActivity,
								CaptureActivity.class);
						startActivity(intent_capture);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					} else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("23")) {
						Intent intent_demencode = new Intent(mActivity,
								DemensionalCodeActivity.class);
						startActivity(intent_demencode);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
					else if (YidongApplication.App.getIndexThreeBean()
							.getCustomerData().get(0).getTid_N().equals("20")) {
						cartkey = MyUtil.generateCarKey();
						Intent intent_cart = new Intent(mActivity, ShoppingCarActivity.class);
						intent_cart.putExtra("cartkey", cartkey);
						startActivity(intent_cart);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}

					if (intent != null) {
						Bundle b = new Bundle();
						b.putSerializable("data", YidongApplication.App
								.getIndexThreeBean().getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", YidongApplication.App
								.getIndexThreeBean().getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}
				} else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG)
							.show();
				}

			}
		});
		// Same routing as menu1, but driven by the fourth column bean, with which set to 4.
		menu4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				YidongApplication.App.which = 4 + 0;
				String cartkey;
				String shareMsg;
				Intent intent = null;
				if (YidongApplication.App.getIndexFourBean().getCustomerData() != null
						&& YidongApplication.App.getIndexFourBean()
								.getCustomerData().size() > 0) {
					if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("1")) {
						intent = new Intent(mActivity, NewsActivity.class);
					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);
					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("3")) {
						intent = new Intent(mActivity, CommodityActivity.class);
					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("4")) {
						intent = new Intent(mActivity, SignUpActivity.class);
					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("5")) {
						intent = new Intent(mActivity, CouponListActivity.class);
					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("6")) {
						intent = new Intent(mActivity, LifeMapActivity.class);
						intent.putExtra("currentBean", currentBean);
					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("7")) {
						intent = new Intent(mActivity, MessageActivity.class);
					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("8")) {
						intent = new Intent(mActivity, AboutUsActivity.class);
					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("9")) {
						// 类型9不跳转
					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("10")) {
						intent = new Intent(mActivity, AskActivity.class);
					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("11")) {
						intent = new Intent(mActivity,
								OnlineServiceActivity.class);
					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("12")) {
						intent = new Intent(mActivity,
								NewsCommentActivity.class);
					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("13")) {
						intent = new Intent(mActivity, FAQActivity.class);
					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("17")) {
						intent = new Intent(mActivity, OnePagerActivity.class);
					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("18")) {
						intent = new Intent(mActivity, AdListActivity.class);
					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("24")) {
						intent = new Intent(mActivity, ThreeAlbumActivity.class);
					}else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("21")) {
						
						if (YidongApplication.App.getStyleBean()!=null) {
							shareMsg="APP下载地址:"+YidongApplication.App.getStyleBean().getWxurl();
						}else {
							shareMsg = mActivity.getResources().getString(
									R.string.share_content);
						}
						MyUtil.share(mActivity.getResources().getString(
								R.string.share_title), shareMsg, mActivity);
					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("22")) {
						// 类型22不跳转
					}else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("25")) {
						Intent intent_capture = new Intent(mActivity,
								CaptureActivity.class);
						startActivity(intent_capture);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					} else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("23")) {
						Intent intent_demencode = new Intent(mActivity,
								DemensionalCodeActivity.class);
						startActivity(intent_demencode);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
					else if (YidongApplication.App.getIndexFourBean()
							.getCustomerData().get(0).getTid_N().equals("20")) {
						cartkey = MyUtil.generateCarKey();
						Intent intent_cart = new Intent(mActivity, ShoppingCarActivity.class);
						intent_cart.putExtra("cartkey", cartkey);
						startActivity(intent_cart);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}

					if (intent != null) {
						Bundle b = new Bundle();
						b.putSerializable("data", YidongApplication.App.getIndexFourBean().getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", YidongApplication.App
								.getIndexFourBean().getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}
				} else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG)
							.show();
				}
			}
		});


	}
	/**
	 * Handles the two views registered in initUI: the back label closes the screen, and the phone
	 * icon in the popup dials clickBean's number.
	 */
	@Override
	public void onClick(View v) {
		Intent intent_phone;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tel:
			if (clickBean==null) {
				makeToast("该地点没有数据!");
				return;
			}
			// A null or empty phone number stops here with a toast, so no dial intent is built.
			if (clickBean.getTelno()==null||clickBean.getTelno().length()<=0) {
				makeToast("对不起,电话为空!");
				return;
			}
			intent_phone = new Intent();
			// The DIAL action opens the dialer with the number filled in; the user still has to
			// place the call.
			intent_phone.setAction("android.intent.action.DIAL");
			intent_phone.setData(Uri.parse("tel:" + clickBean.getTelno()));
			mActivity.startActivity(intent_phone);
			mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		default:
			break;
		}
	}
	/**
	 * Shows the home menu for style layouts "1", "2" and "3" and hides it for "4". Any other
	 * value, or a missing style bean, leaves its visibility unchanged. A style bean whose layout
	 * is null would throw on equals.
	 */
	public void refreshBottomLay(){
		if(YidongApplication.App.getStyleBean()!=null){
			if(YidongApplication.App.getStyleBean().getLayout().equals("1")){
				menu0.setVisibility(View.VISIBLE);
			}else if(YidongApplication.App.getStyleBean().getLayout().equals("2")){
				menu0.setVisibility(View.VISIBLE);
			}else if(YidongApplication.App.getStyleBean().getLayout().equals("3")){
				menu0.setVisibility(View.VISIBLE);
			}else if(YidongApplication.App.getStyleBean().getLayout().equals("4")){
				menu0.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Stays null until showProgress first runs, because onCreateDialog assigns it. closeProgress
	 * relies on this null check.
	 */
	public ProgressDialog progressDialog = null;
}
