/*
 * Map overlay of the grid items that have coordinates. The constructor turns each located item
 * into a marker, appending it both to the view's poiItems and to items so that both share indices.
 * A first tap on a marker moves the shared POI card there and selects it. A second tap on the
 * selected marker runs the item's primary action, or its first action if none is primary. A tap on
 * the map itself hides the card.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3235644.MapCardActivity;
import cn.ralrotra.client3235644.R;
import cn.ralrotra.client3235644.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class PoiOverlay extends ItemizedOverlay
{
  /**
   * Indexed like gridItems, so entries for items without coordinates stay null.
   */
  private GeoPoint[] points;
  private CListMapView listMapView;
  /** The grid items that have a marker, in marker order: a tap's index is one of theirs. */
  private ArrayList items = new ArrayList();
  private TextView titleView;

  public PoiOverlay(CListMapView listMapView, Drawable marker, ArrayList gridItems, MapView mapView)
  {
    super(marker, mapView);
    this.listMapView = listMapView;

    this.points = new GeoPoint[gridItems.size()];
    // The loop ends only through the return, once every grid item has been checked.
    for (int i = 0; ; i++)
    {
      if (i >= this.points.length)
        return;
      // Items with an empty latitude or longitude get no marker. For grid items A, B and C where B
      // lacks a latitude, items becomes A and C, and a tap on marker 1 means C.
      if ((((GridItem)gridItems.get(i)).detail.location.latitude.equals("")) || (((GridItem)gridItems.get(i)).detail.location.longitude.equals("")))
        continue;
      // Coordinates become microdegrees; for example, 31.2 becomes 31200000.
      this.points[i] = new GeoPoint((int)(Double.parseDouble(((GridItem)gridItems.get(i)).detail.location.latitude) * 1000000.0D), (int)(Double.parseDouble(((GridItem)gridItems.get(i)).detail.location.longitude) * 1000000.0D));
      CListMapView.poiItems(listMapView).add(new OverlayItem(this.points[i], "", ""));
      this.items.add(gridItems.get(i));
    }
  }

  @Override
  protected final boolean onTap(int index)
  {
    // A second tap on the selected item opens it, a first tap shows its card
    if (CListMapView.selectedIndex(this.listMapView) == index)
    {
      GridItem item = (GridItem)this.items.get(CListMapView.selectedIndex(this.listMapView));
      // An item without actions falls through to the final return and keeps its selection.
      if ((item.actions != null) && (item.actions.size() > 0))
      {
        ActionItem action = (ActionItem)item.actions.get(0);
        // The first action flagged primary wins; without one, the first action is used.
        for (int i = 0; i < item.actions.size(); i++)
        {
          if (((ActionItem)item.actions.get(i)).primary)
          {
            action = (ActionItem)item.actions.get(i);
            break;
          }
        }
        if (action != null)
        {
          // The selection is cleared, so the next tap on this marker shows the card again instead
          // of reopening the item.
          CListMapView.setSelectedIndex(this.listMapView, -1);
          // Action type 16 opens MapCardActivity with this item's location as a new task, instead
          // of going through ActionLauncher.
          if (action.actionType == 16)
          {
            Intent intent = new Intent(CListMapView.activity(this.listMapView), MapCardActivity.class);
            intent.putExtra("isExtends", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle extras = new Bundle();
            extras.putSerializable("mapitem", item.detail.location);
            intent.putExtras(extras);
            CListMapView.activity(this.listMapView).startActivity(intent);
            return true;
          }
          ActionLauncher.launch(CListMapView.activity(this.listMapView), action, null);
        }
        return true;
      }
    }
    else
    {
      // The marker position comes from poiItems, which uses the same indices the overlay's taps
      // report.
      GeoPoint point = ((OverlayItem)CListMapView.poiItems(this.listMapView).get(index)).getPoint();
      // The card is moved to the tapped point and made VISIBLE; its title comes from the marker's
      // item.
      CListMapView.mapView().updateViewLayout(CListMapView.poiCard(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, 1));
      CListMapView.poiCard().setVisibility(View.VISIBLE);
      this.titleView = ((TextView)CListMapView.poiCard().findViewById(R.id.map_poi_card_title));
      this.titleView.setText(((GridItem)this.items.get(index)).detail.location.name);
      // Recording the index arms the second-tap branch for this marker.
      CListMapView.setSelectedIndex(this.listMapView, index);
    }
    return true;
  }

  @Override
  public final boolean onTap(GeoPoint point, MapView mapView)
  {
    // Any tap on the map hides the card first; the result then comes from the base class.
    CListMapView.poiCard().setVisibility(View.GONE);
    return super.onTap(point, mapView);
  }
}
