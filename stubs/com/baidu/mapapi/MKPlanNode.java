// Stand-in for the Baidu map SDK 1.x MKPlanNode: the start or end of a route search (a point or a name).
package com.baidu.mapapi;

public class MKPlanNode {

	public GeoPoint pt;
	public String name;
}
