package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Stand-in for Baidu's map SDK: moves its map view; an animation ends at once. */
public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
	}

	public int setZoom(int zoom) {
		mapView.zoom = zoom;
		return zoom;
	}

	/** Whether taps reach the overlays: they reach them here always. */
	public void enableClick(boolean on) {
	}

	/** Moves to point, then sends message (when given) as the animation's end. */
	public void animateTo(GeoPoint point, Message message) {
		mapView.center = point;
		if (message != null) {
			message.sendToTarget();
		}
	}
}
