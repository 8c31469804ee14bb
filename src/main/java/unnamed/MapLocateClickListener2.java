package unnamed;

import android.view.View;

import cn.ralrotra.client3235644.view.CListMapView;

/**
 * Posts the locate toggle to the handler instead of running it inside the click.
 */
public final class MapLocateClickListener2
  implements View.OnClickListener
{
  final CListMapView mapView;

  public MapLocateClickListener2(CListMapView paramCListMapView)
  {
    this.mapView = paramCListMapView;
  }

  @Override
  public final void onClick(View paramView)
  {
    CListMapView.handler(this.mapView).post(new MapLocateTask(this));
  }
}
