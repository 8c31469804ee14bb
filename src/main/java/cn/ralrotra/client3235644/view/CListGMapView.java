/*
 * An activity that puts a map filling the content layout and a locate button at the bottom right.
 * The location client is connected in onStart and disconnected in onStop, so it is connected only
 * while the activity is started. The locate button's click listener reaches the map, button,
 * client and shown flag through the static accessors. isProviderEnabled is true when either GPS or
 * network location is on.
 */
package cn.ralrotra.client3235644.view;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.ralrotra.client3235644.BaseActivity;
import cn.ralrotra.client3235644.R;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import unnamed.MapLocateClickListener;

/**
 * Google's map, the app's map when Baidu's refuses the app's key, with the locate button: on, it
 * shows the user's location and moves there, the compass on (or asks for location to be switched
 * on); off, it hides it.
 */
public final class CListGMapView extends BaseActivity {
	public Handler handler = new Handler();
	private GoogleMap map;
	private Button locateButton;
	private LocationClient locationClient;
	private boolean locationShown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without an action item the header title is left as it is.
		if (actionItem != null) {
			setHeaderTitle(actionItem.title);
		}
		MapView mapView = new MapView(this);
		contentLayout.addView(mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		map = mapView.getMap();
		locateButton = new Button(this);
		locateButton.setText(R.string.map_locate);
		// The button starts with its off background, matching locationShown's initial false.
		locateButton.setBackgroundResource(R.drawable.map_locate_off);
		locateButton.setOnClickListener(new MapLocateClickListener(this));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		contentLayout.addView(locateButton, params);
		// Made once; onStart and onStop connect and disconnect it each time.
		locationClient = new LocationClient(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		locationClient.connect();
	}

	@Override
	protected void onStop() {
		// Disconnects before the superclass stops.
		locationClient.disconnect();
		super.onStop();
	}

	/** Whether the device can locate: by satellite or by network. */
	public static boolean isProviderEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Either provider is enough: GPS off but network on still gives true.
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public static GoogleMap getMap(CListGMapView view) {
		return view.map;
	}

	public static View getLocateButton(CListGMapView view) {
		return view.locateButton;
	}

	public static LocationClient getLocationClient(CListGMapView view) {
		return view.locationClient;
	}

	public static boolean isLocationShown(CListGMapView view) {
		return view.locationShown;
	}

	public static void setLocationShown(CListGMapView view, boolean shown) {
		view.locationShown = shown;
	}
}
