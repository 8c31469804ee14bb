package com.baidu.mapapi.map;

/** Stand-in for Baidu's map SDK: the overlay of the user's own location, with its compass. */
public class MyLocationOverlay {
	private LocationData data;
	private boolean compass;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public boolean enableCompass() {
		compass = true;
		return true;
	}

	public void disableCompass() {
		compass = false;
	}
}
