package com.baidu.location;

/** Stand-in for Baidu's location SDK: one fix, in degrees; radius in metres, direction in degrees. */
public class BDLocation {
	private double latitude;
	private double longitude;
	private float radius;
	private float direction;

	BDLocation(double latitude, double longitude, float radius, float direction) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.direction = direction;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getDerect() {
		return direction;
	}
}
