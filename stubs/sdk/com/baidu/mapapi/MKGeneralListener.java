package com.baidu.mapapi;

/** Stand-in for Baidu's map SDK: the engine's callback for network and key (permission) state. */
public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
