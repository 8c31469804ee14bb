/*
 * Forwards the load callback to the shared map view's onResume; the constructor's view argument is
 * not kept.
 */
package unnamed;

import cn.ralrotra.client3235644.view.CListMapView;

public final class MapResumeCallback
  implements LoadCallback
{
  public MapResumeCallback(CListMapView view)
  {
  }

  @Override
  public final void onLoad()
  {
    CListMapView.mapView().onResume();
  }
}
