// Stand-in for the Baidu map SDK 1.x MKTransitRouteResult: the answer of a transit route search: its plans.
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKTransitRouteResult {

	private ArrayList<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

	public MKRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
