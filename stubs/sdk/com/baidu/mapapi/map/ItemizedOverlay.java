package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's map SDK: an overlay of markers, each at an item's point. It draws nothing, so
 * a tap hits an item only at its very point; the hit item's index goes to onTap(int).
 */
public class ItemizedOverlay {
	private final List items = new ArrayList();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
	}

	public void addItem(List items) {
		this.items.addAll(items);
	}

	/** An item tapped: false, nothing done. */
	protected boolean onTap(int index) {
		return false;
	}

	/** A tap on the map at point: the item there, if any, is tapped. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		for (int i = 0; i < items.size(); i++) {
			GeoPoint at = ((OverlayItem) items.get(i)).getPoint();
			if (at.getLatitudeE6() == point.getLatitudeE6() && at.getLongitudeE6() == point.getLongitudeE6()) {
				return onTap(i);
			}
		}
		return false;
	}
}
