// Stand-in for the Baidu map SDK 1.x MapController: sets the centre and zoom of its MapView.
package com.baidu.mapapi;

public class MapController {

	private MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.setMapCenter(point);
	}

	public void animateTo(GeoPoint point) {
		mapView.setMapCenter(point);
	}

	public int setZoom(int zoom) {
		return mapView.setZoomLevel(zoom);
	}

	public boolean zoomIn() {
		return setZoom(mapView.getZoomLevel() + 1) > 0;
	}

	public boolean zoomOut() {
		return setZoom(mapView.getZoomLevel() - 1) > 0;
	}
}
