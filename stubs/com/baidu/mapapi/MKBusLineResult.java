// Stand-in for the Baidu map SDK 1.x MKBusLineResult: the answer of a bus line search.
package com.baidu.mapapi;

public class MKBusLineResult {

	public String busName;
	public MKRoute route;
}
