// Stand-in for the Baidu map SDK 1.x PoiOverlay: draws the places of a POI search as dots.
package com.baidu.mapapi;

import java.util.ArrayList;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

public class PoiOverlay extends Overlay {

	private ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

	public PoiOverlay(Activity activity, MapView mapView) {
	}

	public void setData(ArrayList<MKPoiInfo> data) {
		pois = data != null ? data : new ArrayList<MKPoiInfo>();
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow) {
			return;
		}
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		for (MKPoiInfo poi : pois) {
			if (poi.pt != null) {
				Point p = mapView.getProjection().toPixels(poi.pt, null);
				canvas.drawCircle(p.x, p.y, 6, paint);
			}
		}
	}
}
