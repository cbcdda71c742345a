// Stand-in for the Baidu map SDK 1.x ItemizedOverlay: keeps the items that its subclass creates
// (populate() asks createItem(i) for each i < size()), draws their markers and passes a tap on a marker to onTap(index).
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private final Drawable defaultMarker;
	private final List<Item> items = new ArrayList<Item>();
	private Item focus;

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	public final Item getItem(int position) {
		return items.get(position);
	}

	public void setFocus(Item item) {
		focus = item;
	}

	// 把标记的锚点放在底部中间
	protected static Drawable boundCenterBottom(Drawable balloon) {
		if (balloon != null) {
			int w = width(balloon), h = height(balloon);
			balloon.setBounds(-w / 2, -h, w - w / 2, 0);
		}
		return balloon;
	}

	// 没有固有大小的图 (纯色) 用它现在的大小
	private static int width(Drawable d) {
		return d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : d.getBounds().width();
	}

	private static int height(Drawable d) {
		return d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : d.getBounds().height();
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow) {
			return;
		}
		Projection pj = mapView.getProjection();
		for (int i = items.size() - 1; i >= 0; i--) {
			// Every item is drawn with the default marker, even where the SDK would use an item's
			// own marker.
			Drawable d = defaultMarker;
			if (d == null) {
				continue;
			}
			Point p = pj.toPixels(items.get(i).getPoint(), null);
			canvas.save();
			canvas.translate(p.x, p.y);
			d.draw(canvas);
			canvas.restore();
		}
	}

	// 点到某个标记上就交给 onTap(index)
	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		Projection pj = mapView.getProjection();
		Point tap = pj.toPixels(point, null);
		for (int i = 0; i < items.size(); i++) {
			Drawable d = defaultMarker;
			Point p = pj.toPixels(items.get(i).getPoint(), null);
			Rect r = d != null ? d.copyBounds() : new Rect(-10, -10, 10, 10);
			if (r.isEmpty()) {
				r.set(-10, -10, 10, 10);
			}
			r.offset(p.x, p.y);
			if (r.contains(tap.x, tap.y)) {
				return onTap(i);
			}
		}
		return false;
	}

	protected boolean onTap(int index) {
		return false;
	}
}
