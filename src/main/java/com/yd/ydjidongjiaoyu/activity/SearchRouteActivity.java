/*
 * Shows a Baidu map and plans a route from the position stored on the application object to a
 * destination passed in the intent extras "latitude", "longtitude" and "addresss". onCreate reads
 * the extras, wires the views, makes sure the shared BMapManager exists, centers the map, and
 * calls searchRoute to build the fixed start and end nodes and the MKSearch. The mode buttons only
 * set opt. The search button shows a progress dialog and starts the matching search. Its callback
 * closes the dialog and draws the first route as the only overlay. onResume and onPause register
 * and remove the location listener, and onDestroy destroys the shared manager.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.RouteOverlay;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.beans.ShengHuoDetailBean;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

public class SearchRouteActivity extends MapActivity implements View.OnClickListener {

	LocationListener mLocationListener = null;// onResume时注册此listener，onPause时需要Remove
	/**
	 * Filled from the intent extras in onCreate, defaulting to 0 when an extra is absent.
	 * searchRoute turns the pair into the end node.
	 */
	double latitude = 0.0;// 纬度
	double longtitude = 0.0;// 经度
	
	
	
	Button driveBtn;
	Button busBtn;
	Button walkingBtn;
	Button searchBtn;
	MKPlanNode end;
	MKPlanNode start;
	static MapView mapView = null;
	GeoPoint pt = null;
	MKSearch mMKSearch;
	
	String endAddress;
	EditText endAddressEdit;
	TextView headTitleTv;
	private LinearLayout top_lay;
	/**
	 * Travel mode read by the search button: 1 driving, 2 transit, 3 walking. It starts at 1 so a
	 * search without choosing a mode plans a driving route.
	 */
	int opt = 1;
	YidongApplication app;
	SearchRouteActivity mActivity;
	// 进度对话框
	public ProgressDialog progressDialog = null;
	
	private ShengHuoDetailBean shbean;
	private String activity_name;
	private TextView searches;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("ACTIVITY", "SearchRouteActivity");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_search_route);
		
		top_lay=(LinearLayout) findViewById(R.id.top_lay);
		searches=(TextView) findViewById(R.id.searches);
		searches.setOnClickListener(this);
		
		
		mActivity = this;
		// With both extras missing, the end node becomes (0, 0).
		latitude = this.getIntent().getDoubleExtra("latitude", 0);
		longtitude = this.getIntent().getDoubleExtra("longtitude", 0);
		endAddress = this.getIntent().getStringExtra("addresss");

		initUI();
		app = (YidongApplication) this.getApplication();
		YidongApplication.App.activities.add(mActivity);
		// The manager is shared on the application object, and onDestroy sets it back to null. A
		// later activity therefore recreates and initialises it here before start and
		// initMapActivity use it.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(this.getApplication());
			/*
			 * 如果BMapManager没有初始化则初始化BMapManager
			 */
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new YidongApplication.MyGeneralListener());
		}
		
		app.mBMapManager.start();
		super.initMapActivity(app.mBMapManager);
		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.setBuiltInZoomControls(true);
		mapView.setDrawOverlayWhenZooming(true);
		MapController mMapController = mapView.getController();
		mMapController.setZoom(14);
		// Baidu GeoPoints take integer microdegrees, so the stored degrees are multiplied by 1E6
		// and truncated. For example, 31.2304 becomes 31230400.
		mMapController.setCenter(new GeoPoint((int) (YidongApplication.App
				.getSelf_weidu() * 1E6), (int) (YidongApplication.App
				.getSelf_jindu() * 1E6)));
		// Updates the position stored on the application object. searchRoute has already copied
		// the start point in onCreate, so a new fix does not move the start of later searches.
		mLocationListener = new LocationListener() {

			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
					YidongApplication.App.setSelf_weidu(location.getLatitude());
					YidongApplication.App
							.setSelf_jindu(location.getLongitude());
					pt = new GeoPoint((int) (location.getLatitude() * 1E6),
							(int) (location.getLongitude() * 1E6));
					System.out.println("pt--->" + pt.toString());
				}
			}
		};
		searchRoute();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			
			// After this call the method still falls through to super.onKeyDown, so the default
			// back handling also runs.
			LoadingActivity.getIndex(mActivity);
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 使用地图sdk提供的路线规划方案进行查询
	 */
	public void searchRoute() {

		// Both nodes are built once, from the values held when onCreate runs. Every later search
		// reuses them.
		start = new MKPlanNode();
		end = new MKPlanNode();

		start.pt = new GeoPoint((int) (YidongApplication.App.getSelf_weidu() * 1E6), (int) (YidongApplication.App.getSelf_jindu() * 1E6));

		end.pt = new GeoPoint((int) (latitude * 1E6),
				(int) (longtitude * 1E6));

		mMKSearch = new MKSearch();
		mMKSearch.init(app.mBMapManager, new MKSearchListener() {

			@Override
			public void onGetPoiDetailSearchResult(int type, int iError) {

			}

			@Override
			public void onGetPoiResult(MKPoiResult res, int type, int error) {

			}

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
											int error) {
				closeProgress();

				// A null result ends with a toast and leaves the existing overlays on the map. A
				// non-null result draws only plan 0, route 0.
				if (res == null) {
					Toast.makeText(mActivity, "没有路线!", Toast.LENGTH_LONG)
							.show();
					return;
				}
				RouteOverlay routeOverlay = new RouteOverlay(mActivity,
						mapView);
				Log.w("ROUTE", res.getPlan(0).getRoute(0) + "");
				// 此处仅展示一个方案作为示例
				routeOverlay.setData(res.getPlan(0).getRoute(0));
				// Clearing before adding leaves the new route as the only overlay. Without the
				// clear, routes from earlier searches would pile up.
				mapView.getOverlays().clear();
				mapView.getOverlays().add(routeOverlay);
				mapView.invalidate();

			}

			// Works like the driving callback. The only difference is that the overlays are
			// cleared before the new overlay is built.
			public void onGetTransitRouteResult(MKTransitRouteResult res,
												int error) {
				closeProgress();
				if (res == null) {
					Toast.makeText(mActivity, "没有路线!", Toast.LENGTH_LONG)
							.show();
					return;
				}
				mapView.getOverlays().clear();
				RouteOverlay routeOverlay = new RouteOverlay(mActivity,
						mapView);
				// 此处仅展示一个方案作为示例
				routeOverlay.setData(res.getPlan(0).getRoute(0));
				mapView.getOverlays().add(routeOverlay);
				mapView.invalidate();

			}

			// Same flow as the transit callback, for walking results.
			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult res,
												int error) {
				closeProgress();
				if (res == null) {
					Toast.makeText(mActivity, "没有路线!", Toast.LENGTH_LONG)
							.show();
					return;
				}
				mapView.getOverlays().clear();
				RouteOverlay routeOverlay = new RouteOverlay(mActivity,
						mapView);
				// 此处仅展示一个方案作为示例
				routeOverlay.setData(res.getPlan(0).getRoute(0));
				mapView.getOverlays().add(routeOverlay);
				mapView.invalidate();

			}

			@Override
			public void onGetAddrResult(MKAddrInfo res, int error) {

			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult result, int iError) {

			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {

			}

			@Override
			public void onGetRGCShareUrlResult(String s, int i) {

			}
		});

	}

	protected void initUI() {
		TextView back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		driveBtn = (Button) findViewById(R.id.drive);
		busBtn = (Button) findViewById(R.id.bus);
		walkingBtn = (Button) findViewById(R.id.walking);
		searchBtn = (Button) findViewById(R.id.search);
		endAddressEdit = (EditText) findViewById(R.id.end_address);
		headTitleTv = (TextView) findViewById(R.id.head_title);

		// endAddress is null when the "addresss" extra is missing. The field then shows no text.
		endAddressEdit.setText(endAddress);
		headTitleTv.setText("路线查询");

		driveBtn.setOnClickListener(this);
		busBtn.setOnClickListener(this);
		walkingBtn.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onPause() {
		// A local variable shadows the field. The manager may already have been destroyed, so it
		// is recreated if needed before getLocationManager is called on it.
		YidongApplication app = (YidongApplication) this.getApplication();
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(this.getApplication());
			/*
			 * 如果BMapManager没有初始化则初始化BMapManager
			 */
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new YidongApplication.MyGeneralListener());
		}
		app.mBMapManager.start();
		// 移除listener
		app.mBMapManager.getLocationManager().removeUpdates(mLocationListener);
		app.mBMapManager.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		YidongApplication app = (YidongApplication) this.getApplication();
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(this.getApplication());
			/*
			 * 如果BMapManager没有初始化则初始化BMapManager
			 */
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new YidongApplication.MyGeneralListener());
		}
		app.mBMapManager.start();
		// 注册定位事件
		if (mLocationListener != null) {
			app.mBMapManager.getLocationManager().requestLocationUpdates(
					mLocationListener);
		}
		app.mBMapManager.start();
		super.onResume();
	}

	
	@Override
	protected void onDestroy() {
		// Uses the field set in onCreate. Nulling it makes the next map activity rebuild the
		// manager in its own onCreate.
		if(app.mBMapManager!=null){
			app.mBMapManager.destroy();
			app.mBMapManager = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			
			LoadingActivity.getIndex(mActivity);
			break;
		case R.id.drive:
			opt = 1;// 驾车
			driveBtn.setBackgroundResource(R.drawable.map_route_drive_touch);
			busBtn.setBackgroundResource(R.drawable.map_route_transit);
			walkingBtn.setBackgroundResource(R.drawable.map_route_walk);
			break;
		case R.id.bus:
			opt = 2;// 公交
			driveBtn.setBackgroundResource(R.drawable.map_route_drive);
			busBtn.setBackgroundResource(R.drawable.map_route_transit_touch);
			walkingBtn.setBackgroundResource(R.drawable.map_route_walk);
			break;
		case R.id.walking:
			opt = 3;// 步行
			driveBtn.setBackgroundResource(R.drawable.map_route_drive);
			busBtn.setBackgroundResource(R.drawable.map_route_transit);
			walkingBtn.setBackgroundResource(R.drawable.map_route_walk_touch);
			break;
		case R.id.search:
			// Hides the top layout while the search runs. The searches label then becomes the way
			// to bring it back.
			top_lay.setVisibility(View.GONE);
			searches.setVisibility(View.VISIBLE);
		
			showProgress();
			// An opt value other than 1, 2 or 3 starts no search, and the progress dialog stays
			// open.
			if (opt == 1) {// 驾车
				mMKSearch.drivingSearch(null, start, null, end);
			} else if (opt == 2) {// 公交
				// Transit search is limited to the city named by this string, while driving and
				// walking pass null for the cities.
				mMKSearch.transitSearch("上海市", start, end);
			} else if (opt == 3) {// 步行
				mMKSearch.walkingSearch(null, start, null, end);
			}
			break;
		case R.id.searches:
			searches.setVisibility(View.GONE);
			top_lay.setVisibility(View.VISIBLE);
		}
	}
	public void showProgress() {
			// The first showDialog(1) runs onCreateDialog, which assigns progressDialog. That is
			// why the field is non-null on the next line. The custom layout replaces the dialog's
			// default content.
			showDialog(1);
			progressDialog.setContentView(R.layout.refreshicon);
	}
	public void closeProgress() {
		// dismissDialog throws for an id that was never shown. The guard also skips dismissing
		// when a result arrives and the dialog is not showing.
		if (progressDialog != null && progressDialog.isShowing()) {
			dismissDialog(1);
		}
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		switch (id) {
		case 1:
			// Activity-managed dialogs are created once per id and then reused. The field
			// therefore keeps pointing at the same dialog on later calls.
			progressDialog = new ProgressDialog(this);
			return progressDialog;
			
		default:
			break;
		}
		// Any other id returns null, so showDialog would show nothing for it.
		return null;
	}
}
