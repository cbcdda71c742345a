// Stand-in for the Baidu map SDK 1.x LocationListener: receives the positions the location manager delivers.
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {

	void onLocationChanged(Location location);
}
