/*
 * Lets the user pick a business location on a Baidu map. The map opens on a fixed point. Each map
 * tap and each location fix sends a reverse-geocode request. MySearchListener saves the result in
 * add and geo and posts message 1 to mHandler, which moves a popup to geo and fills in the
 * coordinates and address. Confirm writes the address and a "lat|lng" string into application
 * state and opens UpdateInformationActivity. Location updates are registered in onResume and
 * removed in onPause, and the map manager is destroyed in onDestroy.
 */
package com.yd.ydjidongjiaoyu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.yd.ydjidongjiaoyu.R;
import com.yd.ydjidongjiaoyu.model.YidongApplication;

/**
 * @描述   ：selects address base on baidumap  
 */
public class ChooseMapActivity extends MapActivity {
	public static MapView mapView = null;
	private BMapManager bMapManager;
	private String Key = "YOUR_BAIDU_MAP_KEY";
	private MapController mapController;
	// 定位监听
	private LocationListener mLocationListener = null;
	ImageButton imageView;
	private GeoPoint pt;
	private MyMapOverlay mOverlay;
	/**
	 * Point and address of the latest reverse-geocode result; onGetAddrResult writes them and the
	 * handler and confirm button read them. geo is null until the first result.
	 */
	GeoPoint geo;
	String add;
	private MKSearch mMKSearch;
	private View mPopView;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cwz_route);
		RelativeLayout login_head = (RelativeLayout) findViewById(R.id.login_head);
		// 设置主题颜色
		if (YidongApplication.App.getColor() == null || YidongApplication.App.getColor().isEmpty()
				|| YidongApplication.App.getColor().length() <= 0) {
			if (login_head != null) {
				login_head.setBackgroundColor(getResources().getColor(
						R.color.orange));
			}
		} else {

			// Keeps the last seven characters, e.g. "...#FF8800" becomes "#FF8800", the form
			// Color.parseColor accepts. A stored color shorter than seven characters would make
			// substring throw.
			String substring = YidongApplication.App.getColor().substring(
					YidongApplication.App.getColor().length() - 7, YidongApplication.App.getColor().length());
			Log.w("getColor————>", substring);
			if (login_head != null) {
				login_head.setBackgroundColor(Color.parseColor(substring));
			}
		}
			
		
		Button back = (Button)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back starts a new UpdateInformationActivity instead of finishing this screen.
				Intent mintent = new Intent(ChooseMapActivity.this,UpdateInformationActivity.class);
				startActivity(mintent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});
		getMap();
	}

	private void getMap() {
		bMapManager = new BMapManager(this);
		// The manager must be initialised before initMapActivity and before MKSearch.init, which
		// both take it.
		bMapManager.init(Key, null);
		super.initMapActivity(bMapManager);
		mapView = (MapView) this.findViewById(R.id.bmapView);
		mapView.removeViewAt(1);
		mapView.setTraffic(true);
		mapView.setBuiltInZoomControls(true);
		// GeoPoint takes integer microdegrees, so 22.562947 becomes 22562947 and 113.880705
		// becomes 113880705.
		GeoPoint point = new GeoPoint((int) (22.562947 * 1E6),
				(int) (113.880705 * 1E6));
		mapController = mapView.getController();
		mapController.setCenter(point);
		mapController.setZoom(16);
		// 搜索类，注册
		mMKSearch = new MKSearch();
		mMKSearch.init(bMapManager, new MySearchListener());
		// 获取点击事件
		mOverlay = new MyMapOverlay() {
			@Override
			public void changePoint(GeoPoint newPoint,int type) {
				// onTap always passes type 2, so every tap is reverse-geocoded.
				if(type==2){
					// 根据经纬度获取地址
					mMKSearch.reverseGeocode(newPoint);
					
				}
			}
		};
		mapView.getOverlays().add(mOverlay);
		/**
		 * 定位我的位置
		 * */
		mLocationListener = new LocationListener() {
			// 手机位置
			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
					// Same 1E6 scaling as the start point; zoom goes to 17 on a fix.
					pt = new GeoPoint((int) (location.getLatitude() * 1E6),
							(int) (location.getLongitude() * 1E6));
					
					mapController = mapView.getController();
					mapController.setZoom(17);
					mapController.setCenter(pt);
					mapView.getController().animateTo(pt);//移动到中心位置
					// Every fix also geocodes, so the popup moves to the current position as well
					// as to tapped points.
					mMKSearch.reverseGeocode(pt);
				}
			}
		};
		mPopView = getLayoutInflater().inflate( R.layout.popview, null);
		
		// 将View 添加在MapView中，设置类型为LayoutParam.
		mapView.addView(mPopView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, geo, 0, 0, MapView.LayoutParams.TOP));
		mPopView.setVisibility(View.GONE);
		

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the manager makes the later onResume and onPause null checks skip location
		// calls.
		if (bMapManager != null) {
			bMapManager.destroy();
			bMapManager = null;
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// 注册定位事件：bMapManager.getLocationManager()返回LocationManager对象，requestLocationUpdates添加监听
		if (bMapManager != null) {
			// Paired with removeUpdates in onPause, so location fixes arrive only while the screen
			// is in the foreground.
			bMapManager.getLocationManager().requestLocationUpdates(mLocationListener);
			bMapManager.start();
		}

	};

	@Override
	protected void onPause() {
		super.onPause();
		// 取消定位
		if (bMapManager != null) {
			bMapManager.getLocationManager().removeUpdates(mLocationListener);
			bMapManager.stop();
		}
	};

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * @描述 ： 触摸事件
	 */
	
	public abstract class MyMapOverlay extends Overlay {
		public abstract void changePoint(GeoPoint newPoint,int type);

		@Override
		public boolean onTap(GeoPoint geo, MapView mapView) {
			
			// 获取点击点的经纬度
			double userLongitude = geo.getLongitudeE6();  
            // The E6 values are read as doubles only for the log line.
            double userLatitude =geo.getLatitudeE6();  
             
            System.out.println((int)userLongitude+"经度"+(int)userLatitude+"维度");
			changePoint(geo,2);
			return false;
		}

	}

	/**
	 * @描述 ：接收地址信息的监听器
	 */
	public class MySearchListener implements MKSearchListener {
		@Override
		public void onGetAddrResult(MKAddrInfo result, int error) {
			
			System.out.println("result=" + result);
			// A null result is dropped, so the popup keeps its last state.
			if (result != null) {
				add = result.strAddr;
				geo = result.geoPt;
				// Hands the result to mHandler; the popup is updated in handleMessage.
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result.strAddr;
				mHandler.sendMessage(msg);
			}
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
		public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

		}

		@Override
		public void onGetRGCShareUrlResult(String arg0, int arg1) {

		}
	}

	private Handler mHandler = new Handler() {
		private Button queding;
		private Button cancle;

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Re-anchors the popup bottom-centre on geo, the point just geocoded.
				mapView.updateViewLayout(mPopView,
			                new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
			                		geo, 0,0,MapView.LayoutParams.BOTTOM_CENTER));
				mPopView.setVisibility(View.VISIBLE);
				
				TextView jingdu = (TextView) mPopView.findViewById(R.id.jingdu);
				TextView weidu = (TextView) mPopView.findViewById(R.id.weidu);
				TextView bs_adress = (TextView) mPopView.findViewById(R.id.bs_adress); // 地址
				// Shows raw microdegree values; the jingdu view gets latitude and the weidu view
				// gets longitude.
				jingdu.setText(geo.getLatitudeE6()+"");
				weidu.setText(geo.getLongitudeE6()+"");
				bs_adress.setText(add);
				queding = (Button) findViewById(R.id.queding);
				cancle = (Button) findViewById(R.id.cancle);

				// The listeners are set again on each message. They read add and geo at click
				// time, so confirm uses the latest result.
				queding.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						YidongApplication.App.getBsBean().setAddress(add);//商家信息中的地址
						// Stored as latitude and longitude in microdegrees joined by "|", e.g.
						// "22562947|113880705".
						YidongApplication.App.setJwdu(geo.getLatitudeE6()+"|"+geo.getLongitudeE6());//商家的经纬度
						mPopView.setVisibility(View.GONE);
						
						Intent mintent = new Intent(ChooseMapActivity.this,UpdateInformationActivity.class);
						startActivity(mintent);
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
				});
				cancle.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mPopView.setVisibility(View.GONE);
					}
				});
				break;
			default:
				break;
			}

		};
	};
	
}
