// Stand-in for the Baidu map SDK 1.x Projection: a plain linear mapping between micro-degrees and the MapView's pixels around its centre and zoom.
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {

	private MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	// 每个微度对应的像素: 256 像素 * 2^zoom 对应 360 度
	private double scale() {
		return 256.0 * Math.pow(2, mapView.getZoomLevel()) / 360.0 / 1E6;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		GeoPoint c = mapView.getMapCenter();
		double s = scale();
		out.x = (int) Math.round(mapView.getWidth() / 2.0 + (in.getLongitudeE6() - c.getLongitudeE6()) * s);
		out.y = (int) Math.round(mapView.getHeight() / 2.0 - (in.getLatitudeE6() - c.getLatitudeE6()) * s);
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		GeoPoint c = mapView.getMapCenter();
		double s = scale();
		return new GeoPoint((int) Math.round(c.getLatitudeE6() - (y - mapView.getHeight() / 2.0) / s),
				(int) Math.round(c.getLongitudeE6() + (x - mapView.getWidth() / 2.0) / s));
	}
}
