// Stand-in for the Baidu map SDK 1.x RouteOverlay: draws a route as a line through its points.
package com.baidu.mapapi;

import java.util.ArrayList;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

public class RouteOverlay extends Overlay {

	private MKRoute route;

	public RouteOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKRoute route) {
		this.route = route;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow || route == null) {
			return;
		}
		Paint paint = new Paint();
		paint.setColor(Color.BLUE);
		paint.setStrokeWidth(4);
		ArrayList<GeoPoint> pts = route.getArrayPoints();
		Point last = null;
		for (GeoPoint g : pts) {
			Point p = mapView.getProjection().toPixels(g, null);
			if (last != null) {
				canvas.drawLine(last.x, last.y, p.x, p.y, paint);
			}
			last = p;
		}
	}
}
