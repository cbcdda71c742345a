// Stand-in for the Baidu map SDK 1.x MKAddrInfo: the answer of a (reverse) geocode search.
package com.baidu.mapapi;

public class MKAddrInfo {

	public int type;
	public String strAddr;
	public GeoPoint geoPt;
	public MKGeocoderAddressComponent addressComponents;
}
