package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Google's map SDK: the map's state (camera, my-location layer, controls); it draws nothing. */
public final class GoogleMap {
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
	private boolean myLocation;

	GoogleMap() {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocation = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocation;
	}

	/** Moves the camera; the animation ends at once. */
	public void animateCamera(CameraUpdate update) {
		camera = update.position;
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}
}
