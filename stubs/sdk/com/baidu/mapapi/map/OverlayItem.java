package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Stand-in for Baidu's map SDK: one marker of an ItemizedOverlay, at its point. */
public class OverlayItem {
	private final GeoPoint point;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	public GeoPoint getPoint() {
		return point;
	}
}
