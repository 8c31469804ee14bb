package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for Baidu's map engine. Its key check needs Baidu's key server, which is not here, so
 * every key is refused: init always answers false.
 */
public class BMapManager {
	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		return false;
	}
}
