// Stand-in for the Baidu map SDK 1.x MKSearch: the map search service. No map server is reachable here,
// so every search answers its listener with no result (null) and an error code, later on the main looper as a network answer would.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

public class MKSearch {

	// 网络错误 (没有地图服务器)
	public static final int E_NETWORK_ERROR = 2;

	private MKSearchListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int reverseGeocode(GeoPoint point) {
		handler.post(new Runnable() {
			public void run() {
				listener.onGetAddrResult(null, E_NETWORK_ERROR);
			}
		});
		return 0;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		handler.post(new Runnable() {
			public void run() {
				listener.onGetDrivingRouteResult(null, E_NETWORK_ERROR);
			}
		});
		return 0;
	}

	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		handler.post(new Runnable() {
			public void run() {
				listener.onGetTransitRouteResult(null, E_NETWORK_ERROR);
			}
		});
		return 0;
	}

	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		handler.post(new Runnable() {
			public void run() {
				listener.onGetWalkingRouteResult(null, E_NETWORK_ERROR);
			}
		});
		return 0;
	}
}
