/*
 * Shows a map centred on the user's stored position, with a themed header and a bottom bar of
 * module buttons that open other screens. onCreate builds the views first: initUI,
 * initBottomLayout, then the bottom-bar texts, theme colour and highlight. It then makes sure the
 * application-wide BMapManager exists, starts it, and adds a my-location overlay plus an item
 * overlay holding one point made from the coordinates saved in YidongApplication.App. The location
 * listener writes each new fix back into that shared App state, and several methods read and write
 * App fields such as which and the colour. onResume and onPause register and unregister the
 * listener and start and stop the manager, and onDestroy destroys the shared manager and nulls it.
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
import com.yd.ydjidongjiaoyu.google.core.CaptureActivity;
import com.yd.ydjidongjiaoyu.model.YidongApplication;
import com.yd.ydjidongjiaoyu.tools.MyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Map screen activity; it implements OnClickListener itself only for the back view, while the
 * bottom menus get their own anonymous listeners in initBottomLayout.
 */
public class MyLocationMapActivity extends MapActivity implements OnClickListener {

	/**
	 * Stays null until showDialog(1) first triggers onCreateDialog, which assigns it;
	 * closeProgress relies on this null check.
	 */
	public ProgressDialog progressDialog = null;

	/**
	 * Set to this in onCreate before any init method runs, and used as the Context by the inner
	 * listeners and the background thread.
	 */
	MyLocationMapActivity mActivity;

	// 定位相关
	LocationListener mLocationListener = null;
	/**
	 * Created in onCreate; onResume and onPause call it without a null check, so they depend on
	 * onCreate having finished.
	 */
	MyLocationOverlay mLocationOverlay = null;
	/**
	 * The list passed to the item overlay; onCreate adds exactly one entry, the starting point, at
	 * index 0, and both animateTo and showPop(0) use that index.
	 */
	public List<GeoPoint> listGeoPoints = new ArrayList<GeoPoint>();
	/**
	 * Static, so it is shared by every instance of this activity; a newer instance's onCreate
	 * overwrites the reference held for an older one.
	 */
	static MapView mapView;
	TextView backBtn;
	static ImageView telBtn;
	/**
	 * Title text inside the popup view, found by initUI in the inflated popup layout rather than
	 * in the activity layout.
	 */
	static TextView nameTxt;
	TextView headTitleTv;
	String titleName;
	ListView mListView;
	MapAdapter mAdapter;
	/**
	 * Popup view inflated by initUI with no parent; onCreate attaches it to the map as a child
	 * view and keeps it hidden.
	 */
	static View mPopView = null;

	ArrayList<CustomerNavigationBean> navigationDatas = new ArrayList<CustomerNavigationBean>();

	CustomerNavigationBean currentNavigaiton;
	GridView gd;

	/**
	 * Title strip that initUI hides with GONE, so it takes no space on this screen.
	 */
	HorizontalScrollView horizontalScrollView;

	Button topRightBtn;

	int modelFlag = 1;

	/**
	 * Must run after setContentView, because it looks up views in the activity layout, and before
	 * the map setup in onCreate, which uses mPopView and nameTxt.
	 */
	protected void initUI() {
		headTitleTv = (TextView) findViewById(R.id.head_title);
		headTitleTv.setText("地图");
		// The null parent means the popup is not attached anywhere yet; onCreate adds it to the
		// map view later.
		mPopView = LayoutInflater.from(mActivity).inflate(R.layout.myself_address, null);
		nameTxt = (TextView) mPopView.findViewById(R.id.gym_name);

		topRightBtn = (Button) findViewById(R.id.top_right);
		// INVISIBLE keeps the button's space in the header layout, unlike the GONE used for the
		// title strip below.
		topRightBtn.setVisibility(View.INVISIBLE);

		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.title_lay);
		horizontalScrollView.setVisibility(View.GONE);
		backBtn = (TextView) this.findViewById(R.id.back);
		backBtn.setOnClickListener(this);

	}

	/**
	 * Back finishes this screen, and the event is still passed to the superclass, whose result is
	 * returned, so other keys behave normally.
	 */
	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		if (paramInt == KeyEvent.KEYCODE_BACK)
			finish();
		return super.onKeyDown(paramInt, paramKeyEvent);
	}

	/**
	 * Only argument 1 changes anything: the area views are hidden when the activity's local class
	 * name matches one of the listed names, and 0 or any other value skips the switch. After the
	 * switch, every call reloads the theme colour and paints the header and bottom views.
	 */
	public void inintWhichC(int int_cd) {
		TextView area = (TextView) findViewById(R.id.area);
		TextView are = (TextView) findViewById(R.id.are);
		switch (int_cd) {
			case 0:

				break;
			case 1:

				if (mActivity.getLocalClassName().equals("SindexActivity") || mActivity.getLocalClassName().equals("IndexActivity")
						|| mActivity.getLocalClassName().equals("ImgindexActivity") || mActivity.getLocalClassName().equals("TextIndexActivity")
						|| mActivity.getLocalClassName().equals("LindexActivity")) {
					area.setVisibility(View.GONE);
					are.setVisibility(View.GONE);
				}
				if (mActivity.getLocalClassName().equals("ListActivity")) {
					area.setVisibility(View.GONE);
					are.setVisibility(View.GONE);
				}

				break;
		}
		// Reads the saved theme colour, defaulting to an empty string, and copies it into App, so
		// App's colour is replaced on every call.
		SharedPreferences preferences = mActivity.getSharedPreferences("app_setting_msg", Context.MODE_PRIVATE);
		String appColor = preferences.getString("themeColor", "");
		YidongApplication.App.setColor(appColor);

		// Any of these views may be missing from the current layout, which is why each one is
		// null-checked before it is painted.
		RelativeLayout head = (RelativeLayout) findViewById(R.id.head);
		LinearLayout layout = (LinearLayout) findViewById(R.id.load);
		// This also assigns the botto field, so botto stays null until this method has run.
		botto = (LinearLayout) findViewById(R.id.botto);
		LinearLayout ui_bottom = (LinearLayout) findViewById(R.id.bottom);
		RelativeLayout login_head = (RelativeLayout) findViewById(R.id.login_head);
		Button themeButton = (Button) findViewById(R.id.submit);
		// With no stored colour, only the header and botto get the orange resource; the other
		// views keep their layout backgrounds.
		if (YidongApplication.App.getColor().isEmpty() || YidongApplication.App.getColor() == null || YidongApplication.App.getColor().length() <= 0) {
			if (head != null) {
				head.setBackgroundColor(mActivity.getResources().getColor(R.color.orange));
			}

			if (botto != null) {
				botto.setBackgroundColor(mActivity.getResources().getColor(R.color.orange));
			}
		}
		else {
			// Keeps the last 7 characters, which must form a #RRGGBB value for Color.parseColor,
			// for example a stored "theme#1E90FF" gives "#1E90FF". A shorter string makes
			// substring throw, and other text makes parseColor throw IllegalArgumentException.
			String themeColor = YidongApplication.App.getColor().substring(YidongApplication.App.getColor().length() - 7, YidongApplication.App.getColor().length());
			Log.w("getColor————>", themeColor);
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
		}
	}

	/**
	 * Highlights the bottom button whose module's first customer item id equals App's event id,
	 * giving it the beijing drawable and making the other buttons transparent. The menu fields
	 * must already be set by initBottomLayout. Modules one to four are checked in order and the
	 * first match wins; a null event id changes nothing.
	 */
	public void initb() {
		String eventId = YidongApplication.App.geteventid();
		if (eventId != null) {
			// Example: event id "12" with module one's first item id "12" gives menu1 the
			// highlight and clears menu0, 2, 3 and 4. A null or empty list skips to the next
			// module.
			if (YidongApplication.App.getIndexOneBean().getCustomerData() != null && YidongApplication.App.getIndexOneBean().getCustomerData().size() > 0 && eventId.equals(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getId_N())) {
				Log.e("haoiiiiii", eventId + "++++++++" + YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getId_N());
				if (eventId.equals(YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getId_N())) {
					menu0.setBackgroundColor(Color.TRANSPARENT);
					menu4.setBackgroundColor(Color.TRANSPARENT);
					menu2.setBackgroundColor(Color.TRANSPARENT);
					menu3.setBackgroundColor(Color.TRANSPARENT);
					menu1.setBackgroundResource(R.drawable.beijing);
				}

			}
			else if (YidongApplication.App.getIndexTwoBean().getCustomerData() != null && YidongApplication.App.getIndexTwoBean().getCustomerData().size() > 0 && eventId.equals(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getId_N())) {
				if (eventId.equals(YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getId_N())) {
					Log.e("haoiiiiii", eventId + "++++++++" + YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getId_N());
					menu0.setBackgroundColor(Color.TRANSPARENT);
					menu1.setBackgroundColor(Color.TRANSPARENT);
					menu4.setBackgroundColor(Color.TRANSPARENT);
					menu3.setBackgroundColor(Color.TRANSPARENT);
					menu2.setBackgroundResource(R.drawable.beijing);
				}

			}
			else if (YidongApplication.App.getIndexThreeBean().getCustomerData() != null && YidongApplication.App.getIndexThreeBean().getCustomerData().size() > 0 && eventId.equals(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getId_N())) {
				if (eventId.equals(YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getId_N())) {
					Log.e("haoiiiiii", eventId + "++++++++" + YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getId_N());
					menu0.setBackgroundColor(Color.TRANSPARENT);
					menu1.setBackgroundColor(Color.TRANSPARENT);
					menu2.setBackgroundColor(Color.TRANSPARENT);
					menu4.setBackgroundColor(Color.TRANSPARENT);
					menu3.setBackgroundResource(R.drawable.beijing);
				}

			}
			else if (YidongApplication.App.getIndexFourBean().getCustomerData() != null && YidongApplication.App.getIndexFourBean().getCustomerData().size() > 0) {
				if (eventId.equals(YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getId_N())) {
					Log.e("haoiiiiii", eventId + "++++++++" + YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getId_N());
					menu0.setBackgroundColor(Color.TRANSPARENT);
					menu1.setBackgroundColor(Color.TRANSPARENT);
					menu2.setBackgroundColor(Color.TRANSPARENT);
					menu3.setBackgroundColor(Color.TRANSPARENT);
					menu4.setBackgroundResource(R.drawable.beijing);
				}
				else {
					// Reached when no module matched the event id, so no button stays highlighted.
					menu0.setBackgroundColor(Color.TRANSPARENT);
					menu1.setBackgroundColor(Color.TRANSPARENT);
					menu2.setBackgroundColor(Color.TRANSPARENT);
					menu3.setBackgroundColor(Color.TRANSPARENT);
					menu4.setBackgroundColor(Color.TRANSPARENT);

				}
			}
		}

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views and bottom bar are set up before the map, so the theme and highlight are in place
		// even if map setup is slow.
		super.onCreate(savedInstanceState);
		Log.d("ACTIVITY", MyLocationMapActivity.class.getName());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_map);
		mActivity = this;
		initUI();
		initBottomLayout();
		// The style-based visibility of menu0 is applied only when App reports this is not the
		// first entry.
		if (!YidongApplication.App.isFirstComeIn) {
			refreshBottomLay();
		}
		// initBottomLayout has already called this once; the second call sets the same texts from
		// App's current beans.
		initBottomButtonData();
		// Runs after initBottomLayout and before initb; it also assigns botto.
		inintWhichC(1);
		// Needs the menu fields from initBottomLayout, so it must follow that call.
		initb();

		YidongApplication app = (YidongApplication) this.getApplication();
		app.init();
		// Registers this instance in the application's shared activity list.
		YidongApplication.App.activities.add(this);
		Log.e("activity", mActivity.toString());
		// The manager lives on the application object and is shared; it is built and initialised
		// only when null, for example after another map screen's onDestroy cleared it.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplication());
			/**
			 * 如果BMapManager没有初始化则初始化BMapManager
			 */
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY", new YidongApplication.MyGeneralListener());
		}
		// The manager is started before initMapActivity, which is given this same manager.
		app.mBMapManager.start();
		/**
		 * 如果使用地图SDK，请初始化地图Activity
		 */
		super.initMapActivity(app.mBMapManager);

		// The MapView comes from the layout set in setContentView and is stored in the static
		// field.
		mapView = (MapView) findViewById(R.id.mapview);
		// 设置启用内置的缩放控件
		mapView.setBuiltInZoomControls(true);
		// 设置在缩放动画过程中也显示overlay(标注物),默认为不绘制
		mapView.setDrawOverlayWhenZooming(true);
		// 得到mMapView的控制权,可以用它控制和驱动平移和缩放
		int j = 14;
		// Fixed starting zoom level of 14.
		mapView.getController().setZoom(j);

		// 顯示用戶位置
		mLocationListener = new LocationListener() {
			// Runs only while registered, that is between onResume and onPause, when the manager
			// delivers a fix.
			@Override
			public void onLocationChanged(Location location) {
				// A null fix is ignored, so the stored coordinates keep their previous values.
				if (location != null) {
					// Both fixes go into shared App state, so other screens reading these getters
					// see the latest position.
					YidongApplication.App.setSelf_jindu(location.getLongitude());
					YidongApplication.App.setSelf_weidu(location.getLatitude());

					// GeoPoint takes integer microdegrees: latitude 39.915 becomes 39915000, and
					// the int cast drops any fraction beyond six decimals.
					pt = new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6));
					System.out.println("pt--坐标+++->" + pt.toString());
					// Rebuilt from the values just stored, so it equals pt; listGeoPoints and the
					// item overlay still hold the point added in onCreate.
					point = new GeoPoint((int) (YidongApplication.App.getSelf_weidu() * 1e6), (int) (YidongApplication.App.getSelf_jindu() * 1e6));
				}
			}
		};
		// Starting point from whatever coordinates App already holds, converted to microdegrees
		// the same way as in the listener.
		point = new GeoPoint((int) (YidongApplication.App.getSelf_weidu() * 1e6), (int) (YidongApplication.App.getSelf_jindu() * 1e6));
		// The my-location overlay is added first, so the item overlay added later is on top of it
		// in the overlay list.
		mLocationOverlay = new MyLocationOverlay(mActivity, mapView);
		mapView.getOverlays().add(mLocationOverlay);

		// 当前位置的坐标
		listGeoPoints.add(point);
		// Marker drawable used for every item in the item overlay.
		marker = getResources().getDrawable(R.drawable.location);

		// A Drawable with empty bounds draws nothing, so the bounds are set to its natural size
		// with the top-left at the origin.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
		// The popup is added as a map child with no geographic anchor, aligned top-left, and
		// hidden right away so it does not show at start.
		mapView.addView(mPopView, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.TOP_LEFT));
		mPopView.setVisibility(View.GONE);
		// The overlay gets the marker, this activity, the point list, and the same latitude and
		// longitude used for the starting point.
		OverItemT_MyLocationMap itemOverlay = new OverItemT_MyLocationMap(marker, MyLocationMapActivity.this, listGeoPoints, YidongApplication.App.getSelf_weidu(),
				YidongApplication.App.getSelf_jindu());

		mapView.getOverlays().add(itemOverlay);

		// The list always has one entry at this point, so the map always pans to the starting
		// point.
		if (listGeoPoints != null && listGeoPoints.size() > 0) {
			mapView.getController().animateTo(listGeoPoints.get(0));
		}
		// Called on the class for item index 0; the popup title is then set and the popup is
		// hidden again, so it does not show when the screen opens.
		OverItemT_MyLocationMap.showPop(0);
		nameTxt.setText("你的位置");
		mPopView.setVisibility(View.GONE);

	}

	/**
	 * Short toast placed at the bottom, raised 50 pixels from the edge.
	 */
	protected void makeToast(String text) {
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0, 50);
		toast.show();
	}

	/**
	 * 显示进度框
	 */

	public void showProgress() {
		// The first showDialog(1) goes through onCreateDialog, which assigns progressDialog, so
		// setContentView can only come after it; the content is then replaced with the refreshicon
		// layout.
		showDialog(1);
		progressDialog.setContentView(R.layout.refreshicon);
	}

	/**
	 * 关闭进度框
	 */
	public void closeProgress() {
		// Does nothing if the dialog was never created or is not showing.
		if (progressDialog != null) {
			if (progressDialog.isShowing())
				dismissDialog(1);
		}
	}

	/**
	 * 弹窗
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		switch (id) {
			// Id 1 builds and stores the progress dialog; the activity keeps it per id, so it is
			// built once per instance, and any other id returns null.
			case 1:
				progressDialog = new ProgressDialog(this);
				return progressDialog;

			default:
				break;
		}
		return null;
	}

	/**
	 * Required by the map activity base class; no route is drawn on this screen.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onPause() {
		// This undoes onResume: it removes the listener, turns off the location and compass
		// overlays, then stops the shared manager. It assumes the manager is non-null, as onCreate
		// or onResume left it.
		YidongApplication app = (YidongApplication) this.getApplication();
		if (mLocationListener != null) {
			app.mBMapManager.getLocationManager().removeUpdates(mLocationListener);
		}
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass(); // 关闭指南针
		app.mBMapManager.stop();
		super.onPause();
	}

	/**
	 * Rebuilds the manager if it was cleared, for example when another map screen's onDestroy ran
	 * while this one was paused; then it starts the manager, registers the listener and turns on
	 * the location and compass overlays.
	 */
	@Override
	protected void onResume() {
		// 获取全局变量
		YidongApplication app = (YidongApplication) this.getApplication();

		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplication());
			/**
			 * 如果BMapManager没有初始化则初始化BMapManager
			 */
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY", new YidongApplication.MyGeneralListener());
		}
		app.mBMapManager.start();
		if (mLocationListener != null) {
			app.mBMapManager.getLocationManager().requestLocationUpdates(mLocationListener);
		}
		mLocationOverlay.enableMyLocation(); // 启动定位
		mLocationOverlay.enableCompass(); // 启动指南针
		app.mBMapManager.start();
		super.onResume();
	}

	/**
	 * Destroys and nulls the shared manager. Any other activity that still uses it gets a new one
	 * on its next onCreate or onResume, through the null checks there.
	 */
	@Override
	protected void onDestroy() {
		// app final tear down
		if (YidongApplication.App.mBMapManager != null) {
			YidongApplication.App.mBMapManager.destroy();
			YidongApplication.App.mBMapManager = null;
		}

		super.onDestroy();
	}

	/**
	 * Each item is measured with unspecified size, and its width plus 20 is added up. The grid's
	 * own measured width times (count minus 1) is then added, and the number of columns is set to
	 * the item count. Example: three items 60px wide with a grid measured at 0 give 3 × 80 =
	 * 240px. The adapter must be a NavigationGridAdapter or the cast throws, and a null adapter
	 * returns with no change.
	 */
	public void setListViewWidthBasedOnChildren(GridView gridview) {
		NavigationGridAdapter listAdapter = (NavigationGridAdapter) gridview.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalWidth = 0;
		int len = listAdapter.getCount();// 统计gridview的子项的总宽度
		for (int i = 0; i < len; i++) {
			View listItem = listAdapter.getView(i, null, gridview);

			listItem.measure(0, 0);
			totalWidth += listItem.getMeasuredWidth() + 20;
		}

		ViewGroup.LayoutParams params = gridview.getLayoutParams();
		params.width = totalWidth + gridview.getMeasuredWidth() * (listAdapter.getCount() - 1);
		gridview.setLayoutParams(params);
		gridview.setNumColumns(listAdapter.getCount());
	}

	public void initBottomButtonData() {
		// Case 0 and default share one body, so every value of which sets the same texts.
		switch (YidongApplication.App.which) {
			case 0:
			default:
				if (YidongApplication.App.getIndexOneBean() != null) {
					// The fixed home label is set only when module one exists; the texts for
					// modules one to four come from each bean's name.
					tv0.setText("主页");
					if (YidongApplication.App.getIndexOneBean().getIcon() != null && YidongApplication.App.getIndexOneBean().getIcon().length() > 0) {
					}
					tv1.setText(YidongApplication.App.getIndexOneBean().getName());
				}

				if (YidongApplication.App.getIndexTwoBean() != null) {

					if (YidongApplication.App.getIndexTwoBean().getIcon() != null && YidongApplication.App.getIndexTwoBean().getIcon().length() > 0) {
					}
					tv2.setText(YidongApplication.App.getIndexTwoBean().getName());
				}

				if (YidongApplication.App.getIndexThreeBean() != null) {

					if (YidongApplication.App.getIndexThreeBean().getIcon() != null && YidongApplication.App.getIndexThreeBean().getIcon().length() > 0) {
					}
					tv3.setText(YidongApplication.App.getIndexThreeBean().getName());
				}
				if (YidongApplication.App.getIndexFourBean() != null) {

					if (YidongApplication.App.getIndexFourBean().getIcon() != null && YidongApplication.App.getIndexFourBean().getIcon().length() > 0) {
					}
					tv4.setText(YidongApplication.App.getIndexFourBean().getName());
				}

				// Module five gets no text here, and tv5 is never set by this method.
				if (YidongApplication.App.getIndexFiveBean() != null) {

					if (YidongApplication.App.getIndexFiveBean().getIcon() != null && YidongApplication.App.getIndexFiveBean().getIcon().length() > 0) {
					}
				}

				break;
		}

	}

	/**
	 * Back finishes only when MyUtil.checkNet returns true; otherwise a toast is shown and the
	 * screen stays open.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.back:
				if (!MyUtil.checkNet(mActivity)) {
					makeToast("网络不给力，请检查网络");
				}
				else {

					this.finish();
				}
			default:
				break;

		}

	}

	/**
	 * Bottom-bar containers assigned in initBottomLayout; initb and the click handlers rely on
	 * them being non-null.
	 */
	LinearLayout menu0;
	LinearLayout menu1;

	LinearLayout menu2;
	LinearLayout menu3;
	LinearLayout menu4;
	LinearLayout menu5;
	LinearLayout botto;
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
	/**
	 * Last fix recorded by the location listener, in microdegrees; it stays null until a fix
	 * arrives.
	 */
	GeoPoint pt;
	private GeoPoint point;
	Drawable marker;

	/**
	 * Must run after setContentView. It binds the six menus with their icons and texts, fills the
	 * texts, and gives menu0 to menu4 click handlers; menu5 gets no handler.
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
		// The home button sets which to 0 and runs LoadingActivity.getIndex on a new thread. The
		// thread prepares a Looper first so it has a message queue.
		menu0.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				YidongApplication.App.which = 0;
				new Thread() {
					@Override
					public void run() {
						Looper.prepare();// 给当前线程初始化Looper
						LoadingActivity.getIndex(mActivity);// 处理子线程中的业务逻辑代码
						Looper.myLooper().quit();
						Looper.loop(); // Looper.loop()查看消息队列的content，

					}

				}.start();

			}
		});

		// Sets which to 1 and then uses module one's bean without a null check. It opens a screen
		// chosen by the tid string of the first customer item, for example "3" opens
		// CommodityActivity and "7" opens MessageActivity. Tids "9", "22" and any unlisted value
		// do nothing.
		menu1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				YidongApplication.App.which = 1;

				if (YidongApplication.App.getIndexOneBean().getCustomerData() != null && YidongApplication.App.getIndexOneBean().getCustomerData().size() > 0) {
					Intent intent = null;

					// The tid of item 0 must be non-null, since equals is called on it; each test
					// is an exact string match.
					if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("1")) {
						// 新闻
						intent = new Intent(mActivity, NewsActivity.class);
					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);
					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("3")) {
						// 商城
						intent = new Intent(mActivity, CommodityActivity.class);
					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("4")) {
						// 我要报名
						intent = new Intent(mActivity, SignUpActivity.class);
					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("5")) {
						// 优惠券
						intent = new Intent(mActivity, CouponListActivity.class);
					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("6")) {
						// 地图
						intent = new Intent(mActivity, MyLocationMapActivity.class);
					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("7")) {
						// 留言板
						intent = new Intent(mActivity, MessageActivity.class);
					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("8")) {
						// 关于我们
						intent = new Intent(mActivity, AboutUsActivity.class);
					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("9")) {
						// 无操作
					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("10")) {
						// 我要提问
						intent = new Intent(mActivity, AskActivity.class);
					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("11")) {
						// 官方客服
						intent = new Intent(mActivity, OnlineServiceActivity.class);
					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("12")) {
						// 新闻评论
						intent = new Intent(mActivity, NewsCommentActivity.class);
					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("13")) {
						// 常见问题
						intent = new Intent(mActivity, FAQActivity.class);
					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("17")) {
						// 单页内容
						intent = new Intent(mActivity, OnePagerActivity.class);
					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("18")) {
						// 广告
						intent = new Intent(mActivity, AdListActivity.class);
					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("24")) {
						// 相册
						intent = new Intent(mActivity, ThreeAlbumActivity.class);

					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("26")) {
						// 圈子
						intent = new Intent(mActivity, CircleActivity.class);

					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("27")) {
						// 视频模块
						intent = new Intent(mActivity, VideoModelActivity.class);

					}

					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("21")) {
						// 分享

						String sharemessage = "";
						// With a style bean, the share text is a label followed by its Wx url;
						// otherwise it falls back to the share_content string resource.
						if (YidongApplication.App.getStyleBean() != null) {
							sharemessage = "APP下载地址:" + YidongApplication.App.getStyleBean().getWxurl();
						}
						else {
							sharemessage = mActivity.getResources().getString(R.string.share_content);
						}
						MyUtil.share(mActivity.getResources().getString(R.string.share_title), sharemessage, mActivity);
					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("22")) {
						// 无操作

					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("25")) {
						// 二维码识别

						Intent intents = new Intent(mActivity, CaptureActivity.class);
						// Scan, QR, cart and share actions start their screens directly and leave
						// intent null, so this map screen is not finished for them.
						startActivity(intents);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

					}
					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("23")) {
						// 二维码生成

						Intent intents = new Intent(mActivity, DemensionalCodeActivity.class);
						startActivity(intents);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

					}

					else if (YidongApplication.App.getIndexOneBean().getCustomerData().get(0).getTid_N().equals("20")) {
						// 购物车

						String cartkey = MyUtil.generateCarKey();
						// A new cart key is generated on each click and passed to the cart screen
						// under "cartkey".
						Intent intents = new Intent(mActivity, ShoppingCarActivity.class);
						intents.putExtra("cartkey", cartkey);
						startActivity(intents);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

					}

					// Only the branches that set intent reach this step. The target gets the whole
					// customer list under "data" and the module name under "name", and the map
					// screen finishes so it leaves the back stack.
					if (intent != null) {
						Bundle b = new Bundle();
						b.putSerializable("data", YidongApplication.App.getIndexOneBean().getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", YidongApplication.App.getIndexOneBean().getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						MyLocationMapActivity.this.finish();
					}
				}
				else {
					// A null or empty customer list shows this toast, and which has already been
					// changed to 1.
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
				}
			}
		});

		// Same mapping as menu1 but for module two. The branch order differs, but with exact
		// matches at most one branch runs, so the result is the same.
		menu2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				YidongApplication.App.which = 2;

				// Module two's bean is used without a null check; only its customer list is
				// checked for null or empty.
				if (YidongApplication.App.getIndexTwoBean().getCustomerData() != null && YidongApplication.App.getIndexTwoBean().getCustomerData().size() > 0) {
					Intent intent = null;

					if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("1")) {
						// 新闻
						intent = new Intent(mActivity, NewsActivity.class);
					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("26")) {
						// 圈子
						intent = new Intent(mActivity, CircleActivity.class);

					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("27")) {
						// 视频模块
						intent = new Intent(mActivity, VideoModelActivity.class);

					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);
					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("3")) {
						// 商城
						intent = new Intent(mActivity, CommodityActivity.class);
					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("4")) {
						// 我要报名
						intent = new Intent(mActivity, SignUpActivity.class);
					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("5")) {
						// 優惠券
						intent = new Intent(mActivity, CouponListActivity.class);
					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("6")) {
						// 地图
						intent = new Intent(mActivity, MyLocationMapActivity.class);
					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("7")) {
						// 留言板
						intent = new Intent(mActivity, MessageActivity.class);
					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("8")) {
						// 关于我们
						intent = new Intent(mActivity, AboutUsActivity.class);
					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("9")) {
						// 无操作
					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("10")) {
						// 我要提问
						intent = new Intent(mActivity, AskActivity.class);
					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("11")) {
						// 官方客服
						intent = new Intent(mActivity, OnlineServiceActivity.class);
					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("12")) {
						// 新闻评论
						intent = new Intent(mActivity, NewsCommentActivity.class);
					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("13")) {
						// 常见问题
						intent = new Intent(mActivity, FAQActivity.class);
					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("17")) {
						// 单页内容
						intent = new Intent(mActivity, OnePagerActivity.class);
					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("18")) {
						// 广告
						intent = new Intent(mActivity, AdListActivity.class);
					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("24")) {
						// 相册
						intent = new Intent(mActivity, ThreeAlbumActivity.class);

					}

					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("21")) {
						// 分享

						String sharemessage = "";
						if (YidongApplication.App.getStyleBean() != null) {
							sharemessage = "APP下载地址:" + YidongApplication.App.getStyleBean().getWxurl();
						}
						else {
							sharemessage = mActivity.getResources().getString(R.string.share_content);
						}
						MyUtil.share(mActivity.getResources().getString(R.string.share_title), sharemessage, mActivity);

					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("22")) {
						// 无操作

					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("25")) {
						// 二维码识别

						Intent intents = new Intent(mActivity, CaptureActivity.class);
						startActivity(intents);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

					}
					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("23")) {
						// 二维码生成

						Intent intents = new Intent(mActivity, DemensionalCodeActivity.class);
						startActivity(intents);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

					}

					else if (YidongApplication.App.getIndexTwoBean().getCustomerData().get(0).getTid_N().equals("20")) {
						// 购物车

						String cartkey = MyUtil.generateCarKey();
						Intent intents = new Intent(mActivity, ShoppingCarActivity.class);
						intents.putExtra("cartkey", cartkey);
						startActivity(intents);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

					}

					// Same hand-off as menu1: list and name are passed in extras, then this screen
					// finishes.
					if (intent != null) {
						Bundle b = new Bundle();
						b.putSerializable("data", YidongApplication.App.getIndexTwoBean().getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", YidongApplication.App.getIndexTwoBean().getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						MyLocationMapActivity.this.finish();
					}
				}
				else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
				}
			}
		});

		// Same mapping as menu1 for module three, after setting which to 3.
		menu3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				YidongApplication.App.which = 3;

				if (YidongApplication.App.getIndexThreeBean().getCustomerData() != null && YidongApplication.App.getIndexThreeBean().getCustomerData().size() > 0) {
					Intent intent = null;

					if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("1")) {
						// 新闻
						intent = new Intent(mActivity, NewsActivity.class);
					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("26")) {
						// 圈子
						intent = new Intent(mActivity, CircleActivity.class);

					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("27")) {
						// 视频模块
						intent = new Intent(mActivity, VideoModelActivity.class);

					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);
					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("3")) {
						// 商城
						intent = new Intent(mActivity, CommodityActivity.class);
					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("4")) {
						// 我要报名
						intent = new Intent(mActivity, SignUpActivity.class);
					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("5")) {
						// 優惠券
						intent = new Intent(mActivity, CouponListActivity.class);
					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("6")) {
						// 地图
						intent = new Intent(mActivity, MyLocationMapActivity.class);
					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("7")) {
						// 留言板
						intent = new Intent(mActivity, MessageActivity.class);
					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("8")) {
						// 关于我们
						intent = new Intent(mActivity, AboutUsActivity.class);
					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("9")) {
						// 无操作
					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("10")) {
						// 我要提问
						intent = new Intent(mActivity, AskActivity.class);
					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("11")) {
						// 官方客服
						intent = new Intent(mActivity, OnlineServiceActivity.class);
					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("12")) {
						// 新闻评论
						intent = new Intent(mActivity, NewsCommentActivity.class);
					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("13")) {
						// 常见问题
						intent = new Intent(mActivity, FAQActivity.class);
					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("17")) {
						// 单页内容
						intent = new Intent(mActivity, OnePagerActivity.class);
					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("18")) {
						// 广告
						intent = new Intent(mActivity, AdListActivity.class);
					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("24")) {
						// 相册
						intent = new Intent(mActivity, ThreeAlbumActivity.class);

					}

					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("21")) {
						// 分享

						String sharemessage = "";
						if (YidongApplication.App.getStyleBean() != null) {
							sharemessage = "APP下载地址:" + YidongApplication.App.getStyleBean().getWxurl();
						}
						else {
							sharemessage = mActivity.getResources().getString(R.string.share_content);
						}
						MyUtil.share(mActivity.getResources().getString(R.string.share_title), sharemessage, mActivity);

					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("22")) {
						// 无操作

					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("25")) {
						// 二维码识别

						Intent intents = new Intent(mActivity, CaptureActivity.class);
						startActivity(intents);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

					}
					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("23")) {
						// 二维码生成

						Intent intents = new Intent(mActivity, DemensionalCodeActivity.class);
						startActivity(intents);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

					}

					else if (YidongApplication.App.getIndexThreeBean().getCustomerData().get(0).getTid_N().equals("20")) {
						// 购物车

						String cartkey = MyUtil.generateCarKey();
						Intent intents = new Intent(mActivity, ShoppingCarActivity.class);
						intents.putExtra("cartkey", cartkey);
						startActivity(intents);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

					}

					// List and name of module three are passed to the target, then this screen
					// finishes.
					if (intent != null) {
						Bundle b = new Bundle();
						b.putSerializable("data", YidongApplication.App.getIndexThreeBean().getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", YidongApplication.App.getIndexThreeBean().getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						MyLocationMapActivity.this.finish();
					}
				}
				else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
				}
			}
		});

		// Same mapping as menu1 for module four, after setting which to 4.
		menu4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				YidongApplication.App.which = 4;

				if (YidongApplication.App.getIndexFourBean().getCustomerData() != null && YidongApplication.App.getIndexFourBean().getCustomerData().size() > 0) {
					Intent intent = null;

					if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("1")) {
						// 新闻
						intent = new Intent(mActivity, NewsActivity.class);
					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("26")) {
						// 圈子
						intent = new Intent(mActivity, CircleActivity.class);

					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("27")) {
						// 视频模块
						intent = new Intent(mActivity, VideoModelActivity.class);

					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("2")) {
						intent = new Intent(mActivity, AlbumActivity.class);
					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("3")) {
						// 商城
						intent = new Intent(mActivity, CommodityActivity.class);
					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("4")) {
						// 我要报名
						intent = new Intent(mActivity, SignUpActivity.class);
					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("5")) {
						// 優惠券
						intent = new Intent(mActivity, CouponListActivity.class);
					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("6")) {
						// 地图
						intent = new Intent(mActivity, MyLocationMapActivity.class);
					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("7")) {
						// 留言板
						intent = new Intent(mActivity, MessageActivity.class);
					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("8")) {
						// 关于我们
						intent = new Intent(mActivity, AboutUsActivity.class);
					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("9")) {
						// 无操作
					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("10")) {
						// 我要提问
						intent = new Intent(mActivity, AskActivity.class);
					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("11")) {
						// 官方客服
						intent = new Intent(mActivity, OnlineServiceActivity.class);
					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("12")) {
						// 新闻评论
						intent = new Intent(mActivity, NewsCommentActivity.class);
					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("13")) {
						// 常见问题
						intent = new Intent(mActivity, FAQActivity.class);
					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("17")) {
						// 单页内容
						intent = new Intent(mActivity, OnePagerActivity.class);
					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("18")) {
						// 广告
						intent = new Intent(mActivity, AdListActivity.class);
					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("24")) {
						// 相册
						intent = new Intent(mActivity, ThreeAlbumActivity.class);

					}

					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("21")) {
						// 分享

						String sharemessage = "";
						if (YidongApplication.App.getStyleBean() != null) {
							sharemessage = "APP下载地址:" + YidongApplication.App.getStyleBean().getWxurl();
						}
						else {
							sharemessage = mActivity.getResources().getString(R.string.share_content);
						}
						MyUtil.share(mActivity.getResources().getString(R.string.share_title), sharemessage, mActivity);

					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("22")) {
						// 无操作

					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("25")) {
						// 二维码识别

						Intent intents = new Intent(mActivity, CaptureActivity.class);
						startActivity(intents);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

					}
					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("23")) {
						// 二维码生成

						Intent intents = new Intent(mActivity, DemensionalCodeActivity.class);
						startActivity(intents);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

					}

					else if (YidongApplication.App.getIndexFourBean().getCustomerData().get(0).getTid_N().equals("20")) {
						// 购物车

						String cartkey = MyUtil.generateCarKey();
						Intent intents = new Intent(mActivity, ShoppingCarActivity.class);
						intents.putExtra("cartkey", cartkey);
						startActivity(intents);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

					}

					// List and name of module four are passed to the target, then this screen
					// finishes.
					if (intent != null) {
						Bundle b = new Bundle();
						b.putSerializable("data", YidongApplication.App.getIndexFourBean().getCustomerData());
						intent.putExtras(b);
						intent.putExtra("name", YidongApplication.App.getIndexFourBean().getName());
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
						MyLocationMapActivity.this.finish();
					}
				}
				else {
					Toast.makeText(mActivity, "该模块没有数据", Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/**
	 * Layout "4" hides the home button; "1", "2" and "3" show it; any other value, or a null style
	 * bean, leaves it as it is. getLayout must be non-null when the style bean exists.
	 */
	public void refreshBottomLay() {
		if (YidongApplication.App.getStyleBean() != null) {
			if (YidongApplication.App.getStyleBean().getLayout().equals("1")) {
				menu0.setVisibility(View.VISIBLE);
			}
			else if (YidongApplication.App.getStyleBean().getLayout().equals("2")) {
				menu0.setVisibility(View.VISIBLE);
			}
			else if (YidongApplication.App.getStyleBean().getLayout().equals("3")) {
				menu0.setVisibility(View.VISIBLE);
			}
			else if (YidongApplication.App.getStyleBean().getLayout().equals("4")) {
				menu0.setVisibility(View.GONE);
			}
		}
	}
}
