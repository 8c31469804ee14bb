package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.CListGMapView;

/**
 * 地图当前位置点击事件Listener
 * 
 */
public final class MapLocateClickListener implements View.OnClickListener
{
	/**
	 * MapView
	 */
	final CListGMapView mapView;

	/**
	 * 构造方法
	 * 
	 * @param map
	 *            MapView
	 */
	public MapLocateClickListener(CListGMapView map)
	{
		this.mapView = map;
	}

	/**
	 * Called when a view has been clicked.
	 * 
	 * @param v The view that was clicked.
	 */
	@Override
	public final void onClick(View v)
	{
		// The toggle is posted to the map view's handler as a Runnable instead of running inside
		// the click callback.
		mapView.handler.post(new MapLocateRunnable(this));
	}
}
