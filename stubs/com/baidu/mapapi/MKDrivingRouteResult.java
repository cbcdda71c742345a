// Stand-in for the Baidu map SDK 1.x MKDrivingRouteResult: the answer of a driving route search: its plans.
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKDrivingRouteResult {

	private ArrayList<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

	public MKRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
