/*
 * Saves the shared map view's state into the bundle given to onMapSaveState; the view passed to
 * the constructor is not stored.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3235644.view.CListMapView;

public final class MapSaveStateCallback
  implements MapSaveStateListener
{
  public MapSaveStateCallback(CListMapView view)
  {
  }

  @Override
  public final void onMapSaveState(Bundle outState)
  {
    CListMapView.mapView().onSaveInstanceState(outState);
  }
}
