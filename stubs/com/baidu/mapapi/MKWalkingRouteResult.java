// Stand-in for the Baidu map SDK 1.x MKWalkingRouteResult: the answer of a walking route search: its plans.
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKWalkingRouteResult {

	private ArrayList<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

	public MKRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
