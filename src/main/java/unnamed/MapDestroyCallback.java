/*
 * Teardown for the map screen: it stops the location client when one exists, then destroys the
 * shared map view.
 */
package unnamed;

import cn.ralrotra.client3235644.view.CListMapView;

public final class MapDestroyCallback
  implements MapDestroyListener
{
  private CListMapView mapView;

  public MapDestroyCallback(CListMapView view)
  {
    this.mapView = view;
  }

  @Override
  public final void onMapDestroy()
  {
    if (CListMapView.locationClient(this.mapView) != null)
      CListMapView.locationClient(this.mapView).stop();
    CListMapView.mapView().destroy();
  }
}
