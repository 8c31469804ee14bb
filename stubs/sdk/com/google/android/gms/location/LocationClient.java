package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for Google's location client. Connected, it gives the device's own last fix, as
 * Android's LocationManager has it (GPS, else network); null without one.
 */
public class LocationClient {
	private final Context context;
	private boolean connected;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public Location getLastLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		return fix != null ? fix : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}
}
