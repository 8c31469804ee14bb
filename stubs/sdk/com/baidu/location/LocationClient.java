package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for Baidu's location client. It reports the device's own last fix, as Android's
 * LocationManager has it (GPS or network, as the option says), to its listeners on the main
 * thread; without a fix it reports null.
 */
public class LocationClient {
	private final Context context;
	private final ArrayList listeners = new ArrayList();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** Asks for a fix; 0 when asked, 1 when the client is not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location fix = manager.getLastKnownLocation(option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
		final BDLocation location = fix == null ? null : new BDLocation(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(), fix.getBearing());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (Object listener : listeners) {
					((BDLocationListener) listener).onReceiveLocation(location);
				}
			}
		});
		return 0;
	}
}
