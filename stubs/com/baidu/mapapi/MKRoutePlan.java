// Stand-in for the Baidu map SDK 1.x MKRoutePlan: one plan of a route search answer, made of routes.
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKRoutePlan {

	private ArrayList<MKRoute> routes = new ArrayList<MKRoute>();

	public MKRoute getRoute(int index) {
		return routes.get(index);
	}
}
