package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3235644.view.CListMapView;

public final class MapSaveStateCallback
  implements MapSaveStateListener
{
  public MapSaveStateCallback(CListMapView paramCListMapView)
  {
  }

  @Override
  public final void onMapSaveState(Bundle paramBundle)
  {
    // Saves the shared map view's state into the given bundle; the constructor argument is not
    // kept.
    CListMapView.mapView().onSaveInstanceState(paramBundle);
  }
}
