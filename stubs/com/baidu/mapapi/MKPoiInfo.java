// Stand-in for the Baidu map SDK 1.x MKPoiInfo: one place of a POI search answer.
package com.baidu.mapapi;

public class MKPoiInfo {

	public String name;
	public String address;
	public String city;
	public String phoneNum;
	public GeoPoint pt;
}
