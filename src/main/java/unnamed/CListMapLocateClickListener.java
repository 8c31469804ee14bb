/*
 * Handles a tap on the locate control by posting a MapLocateTask to the map view's handler, which
 * toggles location tracking. The task reaches the view through mapView.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.CListMapView;

public final class CListMapLocateClickListener
  implements View.OnClickListener
{
  final CListMapView mapView;

  public CListMapLocateClickListener(CListMapView view)
  {
    this.mapView = view;
  }

  @Override
  public final void onClick(View view)
  {
    CListMapView.handler(this.mapView).post(new MapLocateTask(this));
  }
}
