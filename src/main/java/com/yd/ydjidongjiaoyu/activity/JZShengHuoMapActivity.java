/*
 * Shows one place on a map, taken from the "currentBean" extra, with a popup for its name and
 * address, a themed header and a bottom menu bar. onCreate sets the order: initUI reads the bean,
 * its coordinates and the popup views, then the bottom-bar methods bind and label the menus,
 * inintWhichC applies the stored theme color and initb highlights the menu that matches the
 * application's event id. After that, the BMapManager held by the application is started and the
 * map, location overlay, marker overlay and popup are attached. Tapping the popup opens
 * MerchantsActivity with the place's details, while menus 1 to 4 route by the first customer
 * item's Tid_N code. onPause, onResume and onDestroy stop, restart and destroy the manager that
 * lives on the application object.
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
import com.yd.ydjidongjiaoyu.beans.LatiLongtiBean;
import com.yd.ydjidongjiaoyu.beans.MapBean;
import com.yd.ydjidongjiaoyu.beans.ShengHuoDetailBean;
import com.yd.ydjidongjiaoyu.google.core.CaptureActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends MapActivity, whose initMapActivity is given the started BMapManager in onCreate before
 * the MapView is looked up. The class is also its own click listener for the back text and the
 * popup's phone icon.
 */
public class JZShengHuoMapActivity extends MapActivity implements OnClickListener{

	/**
	 * Popup views are static, so they are shared by every instance of this activity and replaced
	 * whenever a new instance runs initUI. The popup is inflated from sportke_gym_address and its
	 * text is filled in onCreate.
	 */
	static TextView nameTxt;
	static TextView addressTxt;
	static ImageView telBtn;
	static View mPopView = null;
	/**
	 * This is read only by onClick for the phone icon. While it is null, the icon shows a toast
	 * instead of opening the dialer.
	 */
	static ShengHuoDetailBean clickBean;
	TextView headTitleTv;
	Button topRightBtn;
	TextView backBtn;
	/**
	 * These are the bottom bar items. menu0 to menu4 get click listeners and take part in initb's
	 * highlighting, while menu5 is only bound.
	 */
	LinearLayout	menu0;
	LinearLayout	menu1;
	LinearLayout	menu2;
	LinearLayout	menu3;
	LinearLayout	menu4;
	LinearLayout	menu5;
	LinearLayout botto;
	public ImageView	icon0;
	public ImageView	icon1;
	public ImageView	icon2;
	public ImageView	icon3;
	public ImageView	icon4;
	public ImageView	icon5;
	/**
	 * tv0 gets a fixed label and tv1 to tv4 get the names of index beans one to four in
	 * initBottomButtonData; tv5 keeps its layout text.
	 */
	public TextView	tv0;
	public TextView	tv1;
	public TextView	tv2;
	public TextView	tv3;
	public TextView	tv4;
	public TextView	tv5;
	/**
	 * Holds the latest device position in microdegrees, rebuilt by the location listener on each
	 * non-null fix.
	 */
	GeoPoint pt;
	/**
	 * Registered with the manager's location manager in onResume and removed in onPause, so it
	 * only receives fixes while the screen is in front.
	 */
	LocationListener mLocationListener = null;
	MyLocationOverlay mLocationOverlay = null;
	/**
	 * Static, so it is shared across instances and reassigned by each onCreate.
	 */
	static MapView mapView;
	String titleName;
	/**
	 * These are degrees parsed from the bean in initUI. They stay 0.0 when the bean has no
	 * coordinate item with the matching id.
	 */
	double latitude;
	double longtitude;
	GridView gd;
	ListView mListView;
	/**
	 * Set to this at the start of onCreate, before initUI, which uses it as the inflater context.
	 */
	JZShengHuoMapActivity mActivity;
	/**
	 * Marker positions handed to the overlay, kept index-for-index with mDatas. onCreate adds
	 * exactly one point, the bean's location.
	 */
	public List<GeoPoint> listGeoPoints = new ArrayList<GeoPoint>();
	Drawable marker;
	HorizontalScrollView horizontalScrollView;
	MapAdapter mAdapter;
	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();
	CustomerNavigationBean currentNavigaiton;
	int modelFlag = 1;
	ShengHuoDetailBean currentBean;
	/**
	 * Places parallel to listGeoPoints. Index 0 is currentBean, which onCreate reads back for the
	 * popup text and the popup click.
	 */
	ArrayList<ShengHuoDetailBean> mDatas = new ArrayList<ShengHuoDetailBean>();
	/**
	 * Hides the lr block and the title scroll strip, reads currentBean and its coordinates,
	 * inflates the popup and wires the back and phone clicks. A missing "currentBean" extra makes
	 * getLatiLongtiBeans throw NullPointerException. A coordinate item_name that is not a decimal
	 * number throws NumberFormatException.
	 */
	protected void initUI() {
		RelativeLayout lr=(RelativeLayout)findViewById(R.id.lr);
		lr.setVisibility(View.GONE);
		currentBean = (ShengHuoDetailBean) getIntent().getSerializableExtra("currentBean");
		ArrayList<LatiLongtiBean> list = currentBean.getLatiLongtiBeans();
		// Item id "0" carries the longitude and "1" the latitude, both as decimal strings in
		// item_name, and any other id is ignored. With duplicates, the last matching entry wins.
		// For example, items ("0","116.40") and ("1","39.90") give longtitude 116.40 and latitude
		// 39.90.
		for(int j=0;j<list.size();j++){
			if(list.get(j).getItem_id().equals("0")){
				longtitude = Double.parseDouble(list.get(j).getItem_name());
			}else if(list.get(j).getItem_id().equals("1")){
				latitude = Double.parseDouble(list.get(j).getItem_name());
			}
		}

		// The displayed place is always element 0 of mDatas, matching the single point that
		// onCreate later adds to listGeoPoints.
		mDatas.add(currentBean);

		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText("地图");
		
		// Inflated with no parent so that onCreate can add it to the MapView with
		// MapView.LayoutParams. mActivity must already be set here, or the inflater gets a null
		// context.
		mPopView = LayoutInflater.from(mActivity).inflate(R.layout.sportke_gym_address, null);

		telBtn = (ImageView) mPopView.findViewById(R.id.tel);
		nameTxt = (TextView) mPopView.findViewById(R.id.gym_name);
		addressTxt = (TextView) mPopView.findViewById(R.id.gym_address);
		topRightBtn = (Button) findViewById(R.id.top_right);
		// INVISIBLE keeps the button's space in the header, unlike the GONE used for the scroll
		// strip, which frees its space.
		topRightBtn.setVisibility(View.INVISIBLE);
		horizontalScrollView=(HorizontalScrollView)findViewById(R.id.title_lay);
		horizontalScrollView.setVisibility(View.GONE);

		backBtn = (TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(this);

		telBtn.setOnClickListener(this);

	}
	
	/**
	 * Back finishes the activity explicitly, then still passes the key to the superclass so its
	 * default handling runs as well.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only flag 1 does anything beyond the theme step: it hides the area and are views when
	 * mActivity's local class name matches one of the listed index or list activity names. Every
	 * flag then reads the theme color and paints the header, the bottom bars, the login header and
	 * the submit button with it.
	 */
	public void inintWhichC(int flag) {

		TextView area = (TextView) findViewById(R.id.area);
		TextView are = (TextView) findViewById(R.id.are);

		switch (flag) {
		case 0:
			break;
		case 1:
			if (mActivity.getLocalClassName().equals("SindexActivity")
					|| mActivity.getLocalClassName().equals("IndexActivity")||mActivity.getLocalClassName().equals("ImgindexActivity")||
					mActivity.getLocalClassName().equals("TextIndexActivity")||mActivity.getLocalClassName().equals("LindexActivity")) {
				area.setVisibility(View.GONE);
				are.setVisibility(View.GONE);
			}
			if (mActivity.getLocalClassName().equals("ListActivity")) {
				area.setVisibility(View.GONE);
				are.setVisibility(View.GONE);
			}
		default:
			break;
		}
		// The color string is read from the "app_setting_msg" preferences under "themeColor", with
		// an empty default. It is stored on the application so the checks below read it back
		// through App.getColor.
		SharedPreferences preferences = mActivity.getSharedPreferences("app_setting_msg", Context.MODE_PRIVATE);
		String getColor = preferences.getString("themeColor", "");
		YidongApplication.App.setColor(getColor);

		RelativeLayout head = (RelativeLayout) findViewById(R.id.head);
		LinearLayout layout = (LinearLayout) findViewById(R.id.load);
		botto = (LinearLayout) findViewById(R.id.botto);
		LinearLayout ui_bottom = (LinearLayout) findViewById(R.id.bottom);
		RelativeLayout login_head = (RelativeLayout) findViewById(R.id.login_head);
		Button themeButton = (Button) findViewById(R.id.submit);
		// A non-empty value takes the themed branch. Otherwise only the header and botto fall back
		// to R.color.orange, and ui_bottom, the login header and the submit button keep their
		// layout colors.
		if (!YidongApplication.App.getColor().isEmpty() && YidongApplication.App.getColor() != null && YidongApplication.App.getColor().length() > 0) {

			// Only the last seven characters are kept, so the stored value must end in a #RRGGBB
			// color; for example, "color:#FF8800" yields "#FF8800". A value shorter than seven
			// characters throws StringIndexOutOfBoundsException, and a tail that Color.parseColor
			// cannot read throws IllegalArgumentException.
			String themeColor = YidongApplication.App.getColor().substring(YidongApplication.App.getColor().length() - 7, YidongApplication.App.getColor().length());
			Log.w("getColor————>", themeColor);
			// Each of these views may be absent from the current layout, which is why every one is
			// null-checked before it is colored.
			if (head != null) {
				head.setBackgroundColor(Color.parseColor(themeColor));
			}
			if (botto != null) {
				botto.setBackgroundColor(Color.parseColor(themeColor));
			}
			if (ui_bottom != null) {
				ui_bottom.setBackgroundColor(Color.parseColor(themeColor));
			}
			if (login_head != null) {
				login_head.setBackgroundColor(Color.parseColor(themeColor));
			}
			if (themeButton != null) {
				themeButton.setBackgroundColor(Color.parseColor(themeColor));
			}
		} else {
			if (head != null) {
				head.setBackgroundColor(mActivity.getResources().getColor(R.color.orange));
			}
			if (botto != null) {
				botto.setBackgroundColor(mActivity.getResources().getColor(R.color.orange));
			}

		}

	}

	/**
	 * Highlights the bottom menu whose index bean's first customer item has an id equal to the
	 * application's event id. That menu gets the beijing drawable and the others are cleared with
	 * color 0, which is transparent. Nothing changes when the event id is null.
	 */
	public void initb() {
		String eventId = YidongApplication.App.geteventid();

		if (eventId != null) {
			// Index beans one to three are tested in order and the first match wins. Each
			// getIndex...Bean() must be non-null; only the customer data list is checked for null
			// and emptiness.
			if (YidongApplication.App.getIndexOneBean().getCustomerData() != null && YidongApplication.App.getIndexOneBean().getCustomerData().size() > 0 && eventId.equals(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getId_N()) ) {
				Log.e("haoiiiiii", eventId + "++++++++" + YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getId_N());
				if (eventId.equals(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getId_N())) {
					menu0.setBackgroundColor(0);
					menu4.setBackgroundColor(0);
					menu2.setBackgroundColor(0);
					menu3.setBackgroundColor(0);
					menu1.setBackgroundResource(R.drawable.beijing);
				}
			} else if (YidongApplication.App.getIndexTwoBean().getCustomerData() != null && YidongApplication.App.getIndexTwoBean().getCustomerData().size() > 0 && eventId.equals(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getId_N()) ) {
				if (eventId.equals(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getId_N())) {
					Log.e("haoiiiiii", eventId + "++++++++" + YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getId_N());
					menu0.setBackgroundColor(0);
					menu1.setBackgroundColor(0);
					menu4.setBackgroundColor(0);
					menu3.setBackgroundColor(0);
					menu2.setBackgroundResource(R.drawable.beijing);
				}
			} else if (YidongApplication.App.getIndexThreeBean().getCustomerData() != null && YidongApplication.App.getIndexThreeBean().getCustomerData().size() > 0 && eventId.equals(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getId_N())) {
				if (eventId.equals(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getId_N())) {
					Log.e("haoiiiiii", eventId + "++++++++" + YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getId_N());
					menu0.setBackgroundColor(0);
					menu1.setBackgroundColor(0);
					menu2.setBackgroundColor(0);
					menu4.setBackgroundColor(0);
					menu3.setBackgroundResource(R.drawable.beijing);

				}
			} else if (YidongApplication.App.getIndexFourBean().getCustomerData() != null && YidongApplication.App.getIndexFourBean().getCustomerData().size() > 0) {
				if (eventId.equals(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getId_N())) {
					Log.e("haoiiiiii", eventId + "++++++++" + YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getId_N());
					menu0.setBackgroundColor(0);
					menu1.setBackgroundColor(0);
					menu2.setBackgroundColor(0);
					menu3.setBackgroundColor(0);
					menu4.setBackgroundResource(R.drawable.beijing);

				} else {
					menu0.setBackgroundColor(0);
					menu1.setBackgroundColor(0);
					menu2.setBackgroundColor(0);
					menu3.setBackgroundColor(0);
					menu4.setBackgroundColor(0);
				}
			}
		}
	}

	/**
	 * The order here matters. The content view must come before any findViewById, mActivity before
	 * initUI, and initUI before the map setup, which reads latitude, longtitude, mPopView and
	 * mDatas.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_map);

		mActivity = this;
		initUI();

		initBottomLayout();
		// Bottom-menu visibility from the style bean is applied only when the application's
		// isFirstComeIn flag is false.
		if (!YidongApplication.App .isFirstComeIn) {
			refreshBottomLay();
		}
		initBottomButtonData();
		inintWhichC(1);
		initb();
		YidongApplication app = (YidongApplication) this.getApplication();
		app.init();
		YidongApplication.App.activities.add(mActivity);
		Log.e("activity", mActivity.toString());
		// The map manager lives on the application and is shared by map screens. It is created and
		// initialised here only when absent, for example after a map screen's onDestroy has set it
		// to null.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplication());
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY", new YidongApplication.MyGeneralListener());
		}
		app.mBMapManager.start();
		// initMapActivity gets the started manager before the MapView is found and configured
		// below.
		super.initMapActivity(app.mBMapManager);

		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		mapView.setDrawOverlayWhenZooming(true);
		mapView.getController().setZoom(14);

		// Publishes each non-null fix in degrees to the static YidongApplication.currentLongitude
		// and currentLatitude fields, and keeps it as a microdegree GeoPoint in pt.
		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
					YidongApplication.currentLongitude = location.getLongitude();
					YidongApplication.currentLatitude = location.getLatitude();
					// Degrees are scaled by a million and truncated toward zero by the int cast.
					// For example, latitude 39.9 becomes 39900000, and 116.4074999 becomes
					// 116407499.
					pt = new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6));
					System.out.println("pt--坐标+++->" + pt.toString());

				}
			}
		};
		// Draws the device's own position on the map. Its location and compass updates are
		// switched on in onResume and off in onPause.
		mLocationOverlay = new MyLocationOverlay(mActivity, mapView);
		mapView.getOverlays().add(mLocationOverlay);

		// The place's point, built the same way as pt. When the bean carried no coordinates, this
		// is (0, 0).
		GeoPoint point = new GeoPoint((int) (latitude * 1e6), (int) (longtitude * 1e6));
		listGeoPoints.add(point);

		marker = getResources().getDrawable(R.drawable.location);
		// A Drawable's bounds default to empty, so they are set to the intrinsic size to give the
		// marker an area to draw in.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
		// top-left gravity (Gravity.TOP | Gravity.LEFT)
		mapView.addView(mPopView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.TOP_LEFT));
		// The popup was added to the MapView with no GeoPoint and TOP_LEFT alignment, and stays
		// hidden until its text is filled below.
		mPopView.setVisibility(View.INVISIBLE);
		// The overlay receives the marker, this activity and the two parallel lists, so the point
		// at index i pairs with mDatas.get(i).
		mapView.getOverlays().add(new OverItemT_ShengHuoMap(marker, this, listGeoPoints, mDatas));

		// True here, since one point was just added, so the map pans to the place.
		if (listGeoPoints != null && listGeoPoints.size() > 0) {
			mapView.getController().animateTo(listGeoPoints.get(0));
		}
		// Asks the overlay class, through a static method, to show the popup for item 0, the only
		// item.
		OverItemT_ShengHuoMap.showPop(0);
		nameTxt.setText(mDatas.get(0).getCname());
		addressTxt.setText(mDatas.get(0).getAddress());
		// Held in a final local so the click listener below can capture it; it is the same object
		// as currentBean.
		final ShengHuoDetailBean bean = mDatas.get(0);
		nameTxt.setText(bean.getCname());
		addressTxt.setText(bean.getAddress());
		mPopView.setVisibility(View.VISIBLE);

		// Tapping the popup copies the address, coordinates, phone, content and name into a
		// MapBean. It passes that bean as "clickedBean" and the name as "titlename" to
		// MerchantsActivity, then finishes the map screen.
		mPopView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MapBean bean1 = new MapBean();
				bean1.setAddress(bean.getAddress());
				bean1.setLatiLongtiBeans(bean.getLatiLongtiBeans());
				bean1.setPhone(bean.getTelno());
				bean1.setMemo(bean.getContent());
				bean1.setTitle(bean.getCname());
				Intent intent = new Intent(mActivity, MerchantsActivity.class);
				intent.putExtra("titlename", bean.getCname());
				Bundle b = new Bundle();
				// The cast throws ClassCastException at run time unless MapBean implements
				// Serializable.
				b.putSerializable("clickedBean", (Serializable) bean1);
				Log.d("地图信息", bean.toString());
				intent.putExtras(b);
				mActivity.startActivity(intent);
				mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				finish();
			}
		});

	}

	/**
	 * Shows a short toast anchored to the bottom of the screen, raised 50 pixels above the bottom
	 * edge.
	 */
	protected void makeToast(String msg) {
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0, 50);
		toast.show();
	}

	/**
	 * Created by onCreateDialog(1) the first time showDialog(1) runs. Later showDialog(1) calls
	 * reuse the same managed dialog.
	 */
	public ProgressDialog progressDialog = null;

	/**
	 * The first showDialog(1) calls onCreateDialog before returning, so progressDialog is set by
	 * the time setContentView replaces the dialog's content with the refreshicon layout.
	 */
	public void showProgress() {

		showDialog(1);
		progressDialog.setContentView(R.layout.refreshicon);

	}

	/**
	 * Does nothing if the dialog was never created or is already hidden. dismissDialog(1) hides it
	 * but keeps it managed for the next showProgress.
	 */
	public void closeProgress() {

		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				dismissDialog(1);
			}
		}

	}

	/**
	 * Only id 1 maps to a dialog, a ProgressDialog that is also kept in progressDialog; every
	 * other id gets null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		new AlertDialog.Builder(this);
		switch (id) {
		case 1:
			progressDialog = new ProgressDialog(this);
			return progressDialog;
		default:
			return null;
		}

	}

	/**
	 * Returns false, telling the map framework that no route is being shown.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Mirrors onResume in reverse: it stops listener updates, turns off the location and compass
	 * overlay, and stops the shared manager before the superclass pauses. It expects the
	 * application's mBMapManager to be non-null.
	 */
	@Override
	protected void onPause() {
		YidongApplication app = (YidongApplication) this.getApplication();
		if (mLocationListener != null) {

			app.mBMapManager.getLocationManager().removeUpdates(mLocationListener);
		}
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		app.mBMapManager.stop();
		super.onPause();
	}

	/**
	 * Rebuilds and initialises the shared manager if an onDestroy has cleared it, then starts it.
	 * It registers the location listener and enables the location and compass overlay before the
	 * superclass resumes.
	 */
	@Override
	protected void onResume() {
		YidongApplication app = (YidongApplication) this.getApplication();

		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplication());
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY", new YidongApplication.MyGeneralListener());
		}
		app.mBMapManager.start();

		if (mLocationListener != null) {
			app.mBMapManager.getLocationManager().requestLocationUpdates(mLocationListener);
		}
		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass();

		app.mBMapManager.start();
		super.onResume();
	}

	/**
	 * Destroys the application-wide manager and sets it to null, so the next onCreate or onResume
	 * on a map screen builds a fresh one.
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
	 * Sizes a grid so all its items sit in a single row. Each item is measured, 20 pixels are
	 * added per item, then the grid's measured width times (count − 1) is added, and the column
	 * count is set to the item count. For example, three items of 80px with a grid measured at 0
	 * give 3 × (80 + 20) + 0 × 2 = 300. The adapter must be a NavigationGridAdapter or the cast
	 * throws; a null adapter leaves the grid unchanged.
	 */
	public void setListViewWidthBasedOnChildren(GridView gridview) {

		NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview.getAdapter();
		if (listAdapter != null) {
			int totalWidth = 0;
			int len = listAdapter.getCount();
			for (int i = 0; i < len; i++) {
				View listItem = listAdapter.getView(i, null, gridview);
				// A MeasureSpec of 0 means UNSPECIFIED with size 0, so each item reports its
				// natural, unconstrained width.
				listItem.measure(0, 0);
				totalWidth += listItem.getMeasuredWidth() + 20;
			}

			ViewGroup.LayoutParams params = gridview.getLayoutParams();
			params.width = totalWidth + gridview.getMeasuredWidth() * (listAdapter.getCount() - 1);
			gridview.setLayoutParams(params);
			gridview.setNumColumns(listAdapter.getCount());
		}
	}

	/**
	 * The switch has only a default branch, so every value of App.which takes the same path. tv0
	 * gets a fixed home label, and tv1 to tv4 get the names of index beans one to four, each
	 * skipped when its bean is null.
	 */
	public void initBottomButtonData() {
		switch (YidongApplication.App.which) {
		default:
			if (YidongApplication.App.getIndexOneBean() != null) {
				tv0.setText("主页");
				if (YidongApplication.App.getIndexOneBean().getIcon() != null) {
					int len = YidongApplication.App.getIndexOneBean().getIcon().length();
				}
				tv1.setText(YidongApplication.App.getIndexOneBean().getName());
			}
			if (YidongApplication.App.getIndexTwoBean() != null) {
				if (YidongApplication.App.getIndexTwoBean().getIcon() != null) {
					int len = YidongApplication.App.getIndexTwoBean().getIcon().length();
				}
				tv2.setText(YidongApplication.App.getIndexTwoBean().getName());
			}
			if (YidongApplication.App.getIndexThreeBean() != null) {
				if (YidongApplication.App.getIndexThreeBean().getIcon() != null) {
					int len = YidongApplication.App.getIndexThreeBean().getIcon().length();
				}
				tv3.setText(YidongApplication.App.getIndexThreeBean().getName());
			}
			if (YidongApplication.App.getIndexFourBean() != null) {
				if (YidongApplication.App.getIndexFourBean().getIcon() != null) {
					int len = YidongApplication.App.getIndexFourBean().getIcon().length();
				}
				tv4.setText(YidongApplication.App.getIndexFourBean().getName());
			}
			if (YidongApplication.App.getIndexFiveBean() != null) {
				if (YidongApplication.App.getIndexFiveBean().getIcon() != null) {
					int len = YidongApplication.App.getIndexFiveBean().getIcon().length();
				}
			}
			break;

		}
	}

	/**
	 * Binds the bottom bar views, fills their labels and attaches listeners to menu0 to menu4.
	 * Menus 1 to 4 share one routing pattern: set App.which, then pick a target screen from the
	 * first customer item's Tid_N code if that index bean's list is non-empty, or show a long
	 * toast otherwise.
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

		menu0.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Menu 0 records which = 0 and runs LoadingActivity.getIndex on a new thread that
				// has first prepared its own Looper, so the work runs off the UI thread.
				YidongApplication.App.which = 0;
				new Thread() {
					@Override
					public void run() {
						Looper.prepare();
						LoadingActivity.getIndex(mActivity);
						Looper.myLooper().quit();
						Looper.loop();
					}
				}.start();

			}
		});

		menu1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				YidongApplication.App.which = 1;
				// getIndexOneBean() must be non-null. Only a null or empty customer data list
				// falls through to the toast.
				if (YidongApplication.App.getIndexOneBean().getCustomerData() != null && YidongApplication.App.getIndexOneBean().getCustomerData().size() > 0) {
					Intent intent = null;
					// The target is chosen by string equality on the Tid_N code, and "6" reopens
					// this map screen with the same currentBean. For "9" and "22", and for any
					// code not listed, such as "19" in this menu, intent stays null and nothing
					// starts.
					if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("1")) {
						intent = new Intent(mActivity, NewsActivity.class);
					} else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);
					} else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("3")) {
						intent = new Intent(mActivity, CommodityActivity.class);
					} else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("4")) {
						intent = new Intent(mActivity, SignUpActivity.class);
					} else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("5")) {
						intent = new Intent(mActivity, CouponListActivity.class);
					} else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("6")) {
						intent = new Intent(mActivity, JZShengHuoMapActivity.class);
						intent.putExtra("currentBean", currentBean);
					} else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("7")) {
						intent = new Intent(mActivity, MessageActivity.class);
					} else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("8")) {
						intent = new Intent(mActivity, AboutUsActivity.class);
					} else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("9")) {
					} else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("10")) {
						intent = new Intent(mActivity, AskActivity.class);
					} else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("11")) {
						intent = new Intent(mActivity, OnlineServiceActivity.class);
					} else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("12")) {
						intent = new Intent(mActivity, NewsCommentActivity.class);
					} else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("13")) {
						intent = new Intent(mActivity, FAQActivity.class);
					} else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("17")) {
						intent = new Intent(mActivity, OnePagerActivity.class);

					} else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("18")) {
						intent = new Intent(mActivity, AdListActivity.class);
					} else if(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("24")){
						intent=new Intent(mActivity,ThreeAlbumActivity.class);
					}
else if(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("21")){
						String shareMsg="";
						if(YidongApplication.App.getStyleBean()!=null){
							shareMsg=("APP下载地址:")+YidongApplication.App.getStyleBean().getWxurl();
						}else{
							shareMsg=mActivity.getResources().getString(R.string.share_content);
						}
						MyUtil.share(mActivity.getResources().getString(R.string.share_title), shareMsg, mActivity);
					}else if(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("22")){
					}else if(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("25")){
						// Codes "25", "23" and "20" start their screens directly, with "20"
						// passing a fresh cart key from MyUtil.generateCarKey. These paths skip
						// the block below, so they get no "data" or "name" extras and this
						// activity stays open.
						Intent intent3=new Intent(mActivity,CaptureActivity.class);
						startActivity(intent3);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}else if(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("23")){
						Intent intent3=new Intent(mActivity,DemensionalCodeActivity.class);
						startActivity(intent3);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}else if(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("20")){
						String cartkey=MyUtil.generateCarKey();
						Intent intent2=new Intent(mActivity,ShoppingCarActivity.class);
						intent2.putExtra("cartkey", cartkey);
						startActivity(intent2);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
					// Screens chosen through intent receive the whole customer data list as "data"
					// and the index bean's name as "name". This activity then finishes, so going
					// back from the target does not return here.
					if (intent != null) {
						Bundle b = new Bundle();
						b.putSerializable("data", (Serializable) YidongApplication.App.getIndexOneBean().getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", YidongApplication.App.getIndexOneBean().getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}
				} else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
				}
			}
		});

		// Same routing as menu 1, but driven by index bean two and setting which = 2.
		// getIndexTwoBean() must be non-null.
		menu2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				YidongApplication.App.which = 2;
				if (YidongApplication.App.getIndexTwoBean().getCustomerData() != null && YidongApplication.App.getIndexTwoBean().getCustomerData().size() > 0) {
					Intent intent = null;
					if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("1")) {
						intent = new Intent(mActivity, NewsActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);
					}  else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("3")) {
						intent = new Intent(mActivity, CommodityActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("4")) {
						intent = new Intent(mActivity, SignUpActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("5")) {
						intent = new Intent(mActivity, CouponListActivity.class);
					}  else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("6")) {
						intent = new Intent(mActivity, JZShengHuoMapActivity.class);
						intent.putExtra("currentBean", currentBean);
					} else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("7")) {
						intent = new Intent(mActivity, MessageActivity.class);
					}  else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("8")) {
						intent = new Intent(mActivity, AboutUsActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("9")) {
					} else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("10")) {
						intent = new Intent(mActivity, AskActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("11")) {
						intent = new Intent(mActivity, OnlineServiceActivity.class);
					}else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("12")) {
						intent = new Intent(mActivity, NewsCommentActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("13")) {
						intent = new Intent(mActivity, FAQActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("17")) {
						intent = new Intent(mActivity, OnePagerActivity.class);
					} else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("18")) {
						intent = new Intent(mActivity, AdListActivity.class);
					}else if(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("24")){
						intent=new Intent(mActivity,ThreeAlbumActivity.class);
					}
else if(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("21")){
						String shareMsg="";
						if(YidongApplication.App.getStyleBean()!=null){
							shareMsg=("APP下载地址:")+YidongApplication.App.getStyleBean().getWxurl();
						}else{
							shareMsg=mActivity.getResources().getString(R.string.share_content);
						}
						MyUtil.share(mActivity.getResources().getString(R.string.share_title), shareMsg, mActivity);
					}else if(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("22")){
					}else if(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("25")){
						Intent intent3=new Intent(mActivity,CaptureActivity.class);
						startActivity(intent3);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}else if(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("23")){
						Intent intent3=new Intent(mActivity,DemensionalCodeActivity.class);
						startActivity(intent3);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}else if(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("20")){
						String cartkey=MyUtil.generateCarKey();
						Intent intent2=new Intent(mActivity,ShoppingCarActivity.class);
						intent2.putExtra("cartkey", cartkey);
						startActivity(intent2);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}

					if (intent != null) {
						Bundle b = new Bundle();
						b.putSerializable("data", (Serializable) YidongApplication.App.getIndexTwoBean().getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", YidongApplication.App.getIndexTwoBean().getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}
				} else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
				}
			}
		});

		// Same routing, driven by index bean three. This menu also maps "19" to
		// IndividualCenterActivity but has no branch for "24", so code "24" starts nothing here.
		menu3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				YidongApplication.App.which = 3;
				if (YidongApplication.App.getIndexThreeBean().getCustomerData() != null && YidongApplication.App.getIndexThreeBean().getCustomerData().size() > 0) {
					Intent intent = null;
					if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("1")) {
						intent = new Intent(mActivity, NewsActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("3")) {
						intent = new Intent(mActivity, CommodityActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("4")) {
						intent = new Intent(mActivity, SignUpActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("5")) {
						intent = new Intent(mActivity, CouponListActivity.class);
					}  else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("6")) {
						intent = new Intent(mActivity, JZShengHuoMapActivity.class);
						intent.putExtra("currentBean", currentBean);
					} else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("7")) {
						intent = new Intent(mActivity, MessageActivity.class);
					}  else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("8")) {
						intent = new Intent(mActivity, AboutUsActivity.class);
					}else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("9")) {
					} else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("10")) {
						intent = new Intent(mActivity, AskActivity.class);
					}else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("11")) {
						intent = new Intent(mActivity, OnlineServiceActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("12")) {
						intent = new Intent(mActivity, NewsCommentActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("13")) {
						intent = new Intent(mActivity, FAQActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("17")) {
						intent = new Intent(mActivity, OnePagerActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("18")) {
						intent = new Intent(mActivity, AdListActivity.class);
					} else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("19")) {
						intent = new Intent(mActivity, IndividualCenterActivity.class);
					} else if(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("21")){
						String shareMsg="";
						if(YidongApplication.App.getStyleBean()!=null){
							shareMsg=("APP下载地址:")+YidongApplication.App.getStyleBean().getWxurl();
						}else{
							shareMsg=mActivity.getResources().getString(R.string.share_content);
						}
						MyUtil.share(mActivity.getResources().getString(R.string.share_title), shareMsg, mActivity);
					}else if(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("22")){
					}else if(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("25")){
						Intent intent3=new Intent(mActivity,CaptureActivity.class);
						startActivity(intent3);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}else if(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("23")){
						Intent intent3=new Intent(mActivity,DemensionalCodeActivity.class);
						startActivity(intent3);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}else if(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("20")){
						String cartkey=MyUtil.generateCarKey();
						Intent intent2=new Intent(mActivity,ShoppingCarActivity.class);
						intent2.putExtra("cartkey", cartkey);
						startActivity(intent2);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
					if (intent != null) {
						Bundle b = new Bundle();
						b.putSerializable("data", (Serializable) YidongApplication.App.getIndexThreeBean().getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", YidongApplication.App.getIndexThreeBean().getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}
				} else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
				}
			}
		});

		// Same routing, driven by index bean four. Both "19" (IndividualCenterActivity) and "24"
		// (ThreeAlbumActivity) are handled here.
		menu4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				YidongApplication.App.which = 4;
				if (YidongApplication.App.getIndexFourBean().getCustomerData() != null && YidongApplication.App.getIndexFourBean().getCustomerData().size() > 0) {

					Intent intent = null;
					if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("1")) {
						intent = new Intent(mActivity, NewsActivity.class);
					} else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);
					} else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("3")) {
						intent = new Intent(mActivity, CommodityActivity.class);
					} else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("4")) {
						intent = new Intent(mActivity, SignUpActivity.class);
					}  else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("5")) {
						intent = new Intent(mActivity, CouponListActivity.class);
					}  else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("6")) {
						intent = new Intent(mActivity, JZShengHuoMapActivity.class);
						intent.putExtra("currentBean", currentBean);
					} else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("7")) {
						intent = new Intent(mActivity, MessageActivity.class);
					}  else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("8")) {
						intent = new Intent(mActivity, AboutUsActivity.class);
					} else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("9")) {
					} else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("10")) {
						intent = new Intent(mActivity, AskActivity.class);
					} else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("11")) {
						intent = new Intent(mActivity, OnlineServiceActivity.class);
					}else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("12")) {
						intent = new Intent(mActivity, NewsCommentActivity.class);
					} else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("13")) {
						intent = new Intent(mActivity, FAQActivity.class);
					} else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("17")) {
						intent = new Intent(mActivity, OnePagerActivity.class);
					} else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("18")) {
						intent = new Intent(mActivity, AdListActivity.class);
					} else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("19")) {
						intent = new Intent(mActivity, IndividualCenterActivity.class);
					} else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("24")) {
						intent = new Intent(mActivity, ThreeAlbumActivity.class);

					}else if(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("21")){
						String shareMsg="";
						if(YidongApplication.App.getStyleBean()!=null){
							shareMsg=("APP下载地址:")+YidongApplication.App.getStyleBean().getWxurl();
						}else{
							shareMsg=mActivity.getResources().getString(R.string.share_content);
						}
						MyUtil.share(mActivity.getResources().getString(R.string.share_title), shareMsg, mActivity);
					}else if(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("22")){
					}else if(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("25")){
						Intent intent3=new Intent(mActivity,CaptureActivity.class);
						startActivity(intent3);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}else if(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("23")){
						Intent intent3=new Intent(mActivity,DemensionalCodeActivity.class);
						startActivity(intent3);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}else if(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("20")){
						String cartkey=MyUtil.generateCarKey();
						Intent intent2=new Intent(mActivity,ShoppingCarActivity.class);
						intent2.putExtra("cartkey", cartkey);
						startActivity(intent2);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}

					if (intent != null) {
						Bundle b = new Bundle();
						b.putSerializable("data", (Serializable) YidongApplication.App.getIndexFourBean().getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", YidongApplication.App.getIndexFourBean().getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						finish();
					}
				} else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
				}

			}
		});


	}

	/**
	 * The back text simply finishes. The phone icon needs a non-null clickBean with a non-empty
	 * telno; each missing piece gets its own toast instead.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tel:
			if (clickBean != null) {
				if (clickBean.getTelno() != null && clickBean.getTelno().length() > 0) {

					Intent intent_phone = new Intent();
					intent_phone.setAction(Intent.ACTION_DIAL);
					// ACTION_DIAL with a "tel:" URI opens the dialer with the number filled in and
					// places no call, so no call permission is involved. For example, telno
					// "12345" becomes "tel:12345".
					intent_phone.setData(Uri.parse("tel:" + clickBean.getTelno()));
					mActivity.startActivity(intent_phone);
					mActivity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

				} else {
					makeToast("对不起,电话为空!");
				}
			} else {
				makeToast("该地点没有数据!");
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Style layouts "1", "2" and "3" show menu0 and layout "4" hides it with GONE. Any other
	 * value, or a null style bean, leaves it unchanged. getLayout() must be non-null or equals
	 * throws NullPointerException.
	 */
	public void refreshBottomLay() {

		if (YidongApplication.App.getStyleBean() != null) {
			if (YidongApplication.App.getStyleBean().getLayout().equals("1")) {
				menu0.setVisibility(View.VISIBLE);
			} else if (YidongApplication.App.getStyleBean().getLayout().equals("2")) {
				menu0.setVisibility(View.VISIBLE);
			} else if (YidongApplication.App.getStyleBean().getLayout().equals("3")) {
				menu0.setVisibility(View.VISIBLE);
			} else if (YidongApplication.App.getStyleBean().getLayout().equals("4")) {
				menu0.setVisibility(View.GONE);
			}
		}
	}
}
