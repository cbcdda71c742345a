// Stand-in for the Baidu map SDK 1.x MapActivity: an Activity that hosts a MapView.
package com.baidu.mapapi;

import android.app.Activity;

public class MapActivity extends Activity {

	private BMapManager mapManager;

	public boolean initMapActivity(BMapManager manager) {
		mapManager = manager;
		return manager != null;
	}

	protected boolean isRouteDisplayed() {
		return false;
	}
}
