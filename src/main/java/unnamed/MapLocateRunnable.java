package unnamed;

import android.content.Intent;
import android.provider.Settings;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

/**
 * 地图当前位置点击事件
 * 
 */
final class MapLocateRunnable implements Runnable
{

	/** MapLocateClickListener */
	private MapLocateClickListener listener;

	/**
	 * Constructor
	 * 
	 * @param listener MapLocateClickListener
	 */
	MapLocateRunnable(MapLocateClickListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Starts executing the active part of the class' code. This method is called when a thread is started that has been
	 * created with a class which implements {@code Runnable}.
	 */
	@Override
	public final void run()
	{
		// Each run flips the my-location state, so two clicks return the map to where it started.
		// The layer, button background, compass and flag always change together.
		if (CListGMapView.isLocationShown(this.listener.mapView)) // 如果打开了位置信息
		{
			CListGMapView.getMap(this.listener.mapView).setMyLocationEnabled(false);
			CListGMapView.getLocateButton(this.listener.mapView).setBackgroundResource(R.drawable.map_locate_off);
			CListGMapView.getMap(this.listener.mapView).getUiSettings().setCompassEnabled(false);
			// The shown flag is updated last, after the map and button already reflect the new
			// state.
			CListGMapView.setLocationShown(this.listener.mapView, false);
		}
		else
		{
			CListGMapView.getMap(this.listener.mapView).setMyLocationEnabled(true);
			CListGMapView.getLocateButton(this.listener.mapView).setBackgroundResource(R.drawable.map_locate_on);
			CListGMapView.getMap(this.listener.mapView).getUiSettings().setCompassEnabled(true);
			CListGMapView.setLocationShown(this.listener.mapView, true);
			
			// After switching on, the location settings screen opens only when no provider is
			// enabled. The camera moves only when a connected client has a location.
			if (!CListGMapView.isProviderEnabled(this.listener.mapView))
			{
				Intent iGps = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				this.listener.mapView.startActivity(iGps);
			}
			else if (CListGMapView.getLocationClient(this.listener.mapView) != null && CListGMapView.getLocationClient(this.listener.mapView).isConnected()
					&& CListGMapView.getLocationClient(this.listener.mapView).getLastLocation() != null)
			{
				// 用动画将Camera移动到当前位置
				CListGMapView.getMap(this.listener.mapView).animateCamera(
						CameraUpdateFactory.newLatLngZoom(new LatLng(CListGMapView.getLocationClient(this.listener.mapView).getLastLocation()
								.getLatitude(), CListGMapView.getLocationClient(this.listener.mapView).getLastLocation().getLongitude()), 14));
			}
		}
	}
}
