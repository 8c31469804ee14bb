package com.baidu.location;

/** Stand-in for Baidu's location SDK: how a LocationClient locates. */
public class LocationClientOption {
	boolean openGps;

	/** true: by satellite (the device's GPS fix); false: by network (its network fix). */
	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** The coordinates' system; the device's fixes are taken as they are. */
	public void setCoorType(String type) {
	}
}
