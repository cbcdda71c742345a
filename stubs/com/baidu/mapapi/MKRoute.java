// Stand-in for the Baidu map SDK 1.x MKRoute: one route, as its points.
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKRoute {

	private ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();

	public ArrayList<GeoPoint> getArrayPoints() {
		return points;
	}
}
