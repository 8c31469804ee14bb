package com.baidu.mapapi.map;

/** Stand-in for Baidu's map SDK: the fix a location overlay shows. */
public class LocationData {
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
