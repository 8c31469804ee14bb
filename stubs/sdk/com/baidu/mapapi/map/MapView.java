package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's map view. It draws no map (that needs Baidu's engine and tiles): it keeps
 * what the app sets on it, its centre, zoom and overlays, and keeps them across a saved state.
 */
public class MapView extends FrameLayout {
	private final MapController controller = new MapController(this);
	private final List overlays = new ArrayList();
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 12;

	public MapView(Context context) {
		super(context);
	}

	public MapController getController() {
		return controller;
	}

	public List getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	/** Its zoom buttons: none drawn here. */
	public void setBuiltInZoomControls(boolean on) {
	}

	/** Redraws the overlays: nothing to draw here. */
	public void refresh() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void destroy() {
		overlays.clear();
	}

	public void onSaveInstanceState(Bundle state) {
		state.putInt("baidu_map_lat", center.getLatitudeE6());
		state.putInt("baidu_map_lon", center.getLongitudeE6());
		state.putInt("baidu_map_zoom", zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		center = new GeoPoint(state.getInt("baidu_map_lat"), state.getInt("baidu_map_lon"));
		zoom = state.getInt("baidu_map_zoom", zoom);
	}

	/** Where a child view stands: at a point of the map, aligned to it as alignment says. */
	public static class LayoutParams extends FrameLayout.LayoutParams {
		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
