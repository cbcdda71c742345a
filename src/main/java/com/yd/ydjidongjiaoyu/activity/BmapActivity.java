/*
 * Shows a map with a labeled marker at the device's last GPS fix, or at fixed fallback coordinates
 * when none exists. onCreate uses the BMapManager held by the application, creating and
 * initialising it if absent, then starts it and binds this activity to it. It then computes the
 * position in myself() before building the marker overlay, because that overlay reads dLat and
 * dLon in its constructor. onPause and onResume stop and start the manager together with the
 * location overlay. onDestroy destroys the shared manager and clears the application's reference
 * to it.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.PoiOverlay;
import com.baidu.mapapi.Projection;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

import java.util.ArrayList;
import java.util.List;

public class BmapActivity extends MapActivity {
	private MapController mapController = null;
	private MapView map = null;
	LocationListener mLocationListener = null;
	MyLocationOverlay mLocationOverlay = null; //定位图层
	private YidongApplication app;
	private double dLat;
	private double dLon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		app = (YidongApplication) this.getApplication();
		app.init();
		// Registers this activity in the application's activity list.
		YidongApplication.App.activities.add(this);
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplication());
			/**
			 * 如果BMapManager没有初始化则初始化BMapManager
			 */
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new YidongApplication.MyGeneralListener());
		}
		app.mBMapManager.start();
		/**
		 * 如果使用地图SDK，请初始化地图Activity
		 */
		super.initMapActivity(app.mBMapManager);
		map = (MapView) findViewById(R.id.map);
		map.setBuiltInZoomControls(true); // 设置启用内置的缩放控件
		map.displayZoomControls(true);
		map.setDrawOverlayWhenZooming(true);
		mapController = map.getController();
		mapController.setZoom(16);// 设置地图zoom级别
		// Must run before MyItemizedOverlay is built, because its constructor reads dLat and dLon.
		myself();
		// 定位自己并添加图标
		
		 // 创建定位图层
        mLocationOverlay = new MyLocationOverlay(this, map);
        //添加定位图层
        map.getOverlays().add(mLocationOverlay);
		Drawable marker = getResources().getDrawable(R.drawable.location);
		// Bounds are set to the drawable's own size so that boundCenterBottom can anchor its
		// bottom centre on the point.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight());
		map.getOverlays().add(new MyItemizedOverlay(marker, this));
	}

	/**
	 * Reads the last cached GPS location without asking for a new fix. With none cached, it shows
	 * a toast, stores fixed fallback coordinates and recenters the map on them. Otherwise it only
	 * stores the coordinates and leaves the map where it is.
	 */
	public void myself() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null){
			Toast.makeText(this, "无法获取自己的位置", Toast.LENGTH_SHORT).show();
			dLat = 31.305166;
			dLon = 121.536579;
			// GeoPoint takes microdegrees, so degrees are multiplied by 1E6 and truncated; for
			// example 31.305166 becomes 31305166.
			GeoPoint p = new GeoPoint((int) (dLat * 1E6), (int) (dLon * 1E6));
			mapController.setCenter(p);
		}else {
			dLat = location.getLatitude();
			dLon = location.getLongitude();
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Holds a single item titled "P1" at the position that myself() stored.
	 */
	class MyItemizedOverlay extends ItemizedOverlay<OverlayItem> {
		private List<OverlayItem> geoList = new ArrayList<OverlayItem>();
		private Drawable marker;
		private Context mContext;

		public MyItemizedOverlay(Drawable marker, Context context) {
			super(boundCenterBottom(marker));
			this.marker = marker;
			mContext = context;
			GeoPoint p1 = new GeoPoint((int) (dLat * 1E6),
					(int) (dLon * 1E6));
			geoList.add(new OverlayItem(p1, "P1", "这是我的当前位置"));
			// Must follow filling geoList, since it makes the base class read size() and
			// createItem().
			populate();
		}

		@Override
		protected OverlayItem createItem(int i) {
			return geoList.get(i);
		}

		@Override
		public int size() {
			return geoList.size();
		}

		// 处理当点击事件
		@Override
		public boolean onTap(int i) {
			setFocus(geoList.get(i));
			// Tapping the marker focuses it and shows its snippet text.
			Toast.makeText(mContext, geoList.get(i).getSnippet(),Toast.LENGTH_LONG).show();
			return true;
		}

		@Override
		public boolean onTap(GeoPoint arg0, MapView arg1) {
			return super.onTap(arg0, arg1);
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			Projection pj = mapView.getProjection();
			// Titles are drawn from the last item to the first, then super.draw paints the markers
			// over them; each title starts 30 px left of and 25 px above the projected point.
			for (int index = size() - 1; index >= 0; index--) {
				// 得到每一个OverlayItem
				OverlayItem overLayItem = getItem(index);
				String title = overLayItem.getTitle();
				// 把经纬度变换到相对于MapView左上角的屏幕像素坐标
				Point point = pj.toPixels(overLayItem.getPoint(), null);
				Paint painttext = new Paint();
				painttext.setColor(Color.BLACK);
				painttext.setTextSize(15);
				canvas.drawText(title, point.x - 30, point.y - 25, painttext); // 绘制文本
			}
			super.draw(canvas, mapView, shadow);
			boundCenterBottom(marker);
		}
	}

	@Override
	protected void onDestroy() {
		// Destroying the application's manager here means the next onCreate creates and
		// initialises a new one.
		if (app.mBMapManager != null) {
			app.mBMapManager.destroy();
			app.mBMapManager = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Skipped when the manager has already been cleared.
		if (app.mBMapManager != null) {
			app.mBMapManager.getLocationManager().removeUpdates(
					mLocationListener);
			mLocationOverlay.disableMyLocation(); // 禁用定位图层
			mLocationOverlay.disableCompass(); // 禁用指南针
			app.mBMapManager.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (app.mBMapManager != null) {
			app.mBMapManager.getLocationManager().requestLocationUpdates(
					mLocationListener);
			mLocationOverlay.enableMyLocation(); // 启动定位图层
			mLocationOverlay.enableCompass(); // 启动指南针
			app.mBMapManager.start();
		}
		super.onResume();
	}

	/**
	 * 回调函数， 当查询到poi后会调用这个方法
	 * 
	 * @param res
	 * @param type
	 * @param error
	 */
	public void onGetPoiResult(MKPoiResult res, int type, int error) {
		// Adds an overlay holding every POI in the result; a null result is ignored.
		if (res != null) {
			PoiOverlay poioverlay = new PoiOverlay(this, map);
			poioverlay.setData(res.getAllPoi());
			map.getOverlays().add(poioverlay);
		}
	}

}
