/*
 * Toggles location tracking each time it runs. Switching on starts the location client if needed,
 * requests a fix, enables the compass and shows the active button. Switching off stops the client
 * and compass and shows the inactive button.
 */
package unnamed;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CListMapView;

final class MapLocateTask
  implements Runnable
{
  private CListMapLocateClickListener owner;

  MapLocateTask(CListMapLocateClickListener listener)
  {
    this.owner = listener;
  }

  @Override
  public final void run()
  {
    // The flag is flipped first, and its new value decides which branch runs.
    CListMapView.setLocating(this.owner.mapView, !CListMapView.isLocating(this.owner.mapView));
    if (CListMapView.isLocating(this.owner.mapView))
    {
      // The isStarted checks keep start and stop from being called twice on the same client.
      if (!CListMapView.locationClient(this.owner.mapView).isStarted())
        CListMapView.locationClient(this.owner.mapView).start();
      CListMapView.prepareLocation(this.owner.mapView);
      CListMapView.locationClient(this.owner.mapView).requestLocation();
      CListMapView.compass(this.owner.mapView).enableCompass();
      CListMapView.locateButton(this.owner.mapView).setBackgroundResource(R.drawable.map_locate_on);
    }
    else
    {
      if (CListMapView.locationClient(this.owner.mapView).isStarted())
        CListMapView.locationClient(this.owner.mapView).stop();
      CListMapView.compass(this.owner.mapView).disableCompass();
      CListMapView.locateButton(this.owner.mapView).setBackgroundResource(R.drawable.map_locate_off);
    }
  }
}
