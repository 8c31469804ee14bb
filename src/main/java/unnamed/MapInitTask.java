/*
 * Sets up the map once page data is present. It centres the map on the first grid item's location,
 * adds a PoiOverlay with one marker per located item, and adds the POI card view hidden until a
 * marker is tapped. PoiOverlay's constructor fills poiItems, so the overlay must be built before
 * addItem is called.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapInitTask
  implements Runnable
{
  private CListMapView mapView;

  public MapInitTask(CListMapView view)
  {
    this.mapView = view;
  }

  @Override
  public final void run()
  {
    // The map takes integer microdegrees, so each coordinate string is parsed and multiplied by
    // 1000000; for example, 39.915 becomes 39915000. The first grid item must exist and have
    // numeric coordinates.
    GeoPoint center = new GeoPoint((int)(Double.parseDouble(((GridItem)CListMapView.pageData(this.mapView).gridItems.get(0)).detail.location.latitude) * 1000000.0D), (int)(Double.parseDouble(((GridItem)CListMapView.pageData(this.mapView).gridItems.get(0)).detail.location.longitude) * 1000000.0D));
    CListMapView.mapController(this.mapView).setZoom(14);
    CListMapView.mapController(this.mapView).setCenter(center);
    CListMapView.mapController(this.mapView).enableClick(true);
    CListMapView.mapView().setBuiltInZoomControls(true);
    Drawable marker = this.mapView.getResources().getDrawable(R.drawable.map_poi_marker);
    // A drawable has empty bounds by default, so they are set to its intrinsic size before the
    // overlay uses it.
    marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
    CListMapView.setOverlay(this.mapView, new PoiOverlay(this.mapView, marker, CListMapView.pageData(this.mapView).gridItems, CListMapView.mapView()));
    CListMapView.mapView().getOverlays().add(CListMapView.poiOverlay(this.mapView));
    CListMapView.poiOverlay(this.mapView).addItem(CListMapView.poiItems(this.mapView));
    CListMapView.mapView().refresh();
    CListMapView.setPoiCard(CListMapView.activity(this.mapView).getLayoutInflater().inflate(R.layout.map_poi_card, null));
    // With a null point the card is not yet anchored; PoiOverlay.onTap later moves it to the
    // tapped marker.
    CListMapView.mapView().addView(CListMapView.poiCard(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, 0));
    CListMapView.poiCard().setVisibility(View.GONE);
  }
}
