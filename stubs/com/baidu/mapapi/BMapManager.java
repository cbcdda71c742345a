// Stand-in for the Baidu map SDK 1.x BMapManager: the SDK engine (key, start/stop, location manager). Nothing runs outside the app.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	private Context context;
	private String key;
	private MKGeneralListener listener;
	private boolean started;
	private MKLocationManager locationManager = new MKLocationManager();

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(String strKey, MKGeneralListener listener) {
		this.key = strKey;
		this.listener = listener;
		return true;
	}

	public boolean start() {
		started = true;
		return true;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	public void destroy() {
		started = false;
	}


	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
