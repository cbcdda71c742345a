// Stand-in for the Baidu map SDK 1.x MKLocationManager: keeps the registered LocationListeners.
// No device position exists here: a listener gets a location only when deliverLocation(location) is called.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

import android.location.Location;

public class MKLocationManager {

	private final List<LocationListener> listeners = new ArrayList<LocationListener>();
	private Location lastLocation;

	public void requestLocationUpdates(LocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeUpdates(LocationListener listener) {
		listeners.remove(listener);
	}

	public Location getLocationInfo() {
		return lastLocation;
	}

	// 把一个位置交给所有已注册的监听者
	public void deliverLocation(Location location) {
		lastLocation = location;
		for (LocationListener l : new ArrayList<LocationListener>(listeners)) {
			l.onLocationChanged(location);
		}
	}
}
