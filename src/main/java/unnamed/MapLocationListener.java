/*
 * Receives location fixes and shows them on the map. Each fix is copied into the view's location
 * data and passed to the compass, and the map is refreshed and animated to it.
 */
package unnamed;

import cn.ralrotra.client3235644.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener
  implements BDLocationListener
{
  private CListMapView mapView;

  public MapLocationListener(CListMapView view)
  {
    this.mapView = view;
  }

  @Override
  public final void onReceiveLocation(BDLocation location)
  {
    // A null fix is ignored, and the previous location data stays.
    if (location != null)
    {
      CListMapView.locationData(this.mapView).latitude = location.getLatitude();
      CListMapView.locationData(this.mapView).longitude = location.getLongitude();
      // The fix's radius is stored as accuracy, and its direction comes from getDerect.
      CListMapView.locationData(this.mapView).accuracy = location.getRadius();
      CListMapView.locationData(this.mapView).direction = location.getDerect();
      CListMapView.compass(this.mapView).setData(CListMapView.locationData(this.mapView));
      CListMapView.mapView().refresh();
      // Degrees become microdegrees as in MapInitTask, and a handler message with what 1 is passed
      // along with the animation.
      CListMapView.mapController(this.mapView).animateTo(new GeoPoint((int)(CListMapView.locationData(this.mapView).latitude * 1000000.0D), (int)(CListMapView.locationData(this.mapView).longitude * 1000000.0D)), CListMapView.handler(this.mapView).obtainMessage(1));
    }
  }

  @Override
  public final void onReceivePoi(BDLocation location)
  {
  }
}
