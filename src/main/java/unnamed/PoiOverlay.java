package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import cn.ralrotra.client3235644.MapCardActivity;
import cn.ralrotra.client3235644.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * One marker per grid item with a location; a tap shows the card, a second tap on the same marker
 * opens its action.
 */
public final class PoiOverlay extends ItemizedOverlay
{
  private GeoPoint[] points;
  private CListMapView mapView;
  /** The grid items that have a marker, in marker order: a tap's index is one of theirs. */
  private ArrayList items = new ArrayList();
  private TextView titleView;

  public PoiOverlay(CListMapView paramCListMapView, Drawable paramDrawable, ArrayList paramArrayList, MapView paramMapView)
  {
    super(paramDrawable, paramMapView);
    this.mapView = paramCListMapView;

    // points keeps item indices; an item with an empty latitude or longitude leaves a null slot
    // and adds no OverlayItem.
    this.points = new GeoPoint[paramArrayList.size()];
    for (int i = 0; ; i++)
    {
      if (i >= this.points.length)
        return;
      if ((((GridItem)paramArrayList.get(i)).detail.location.latitude.equals("")) || (((GridItem)paramArrayList.get(i)).detail.location.longitude.equals("")))
        continue;
      // A non-empty value that does not parse throws NumberFormatException out of the constructor.
      this.points[i] = new GeoPoint((int)(Double.parseDouble(((GridItem)paramArrayList.get(i)).detail.location.latitude) * 1000000.0D), (int)(Double.parseDouble(((GridItem)paramArrayList.get(i)).detail.location.longitude) * 1000000.0D));
      CListMapView.poiItems(paramCListMapView).add(new OverlayItem(this.points[i], "", ""));
      this.items.add(paramArrayList.get(i));
    }
  }

  @Override
  protected final boolean onTap(int paramInt)
  {
    // A second tap on the selected item opens it, a first tap shows its card
    if (CListMapView.selectedIndex(this.mapView) == paramInt)
    {
      GridItem localGridItem = (GridItem)this.items.get(CListMapView.selectedIndex(this.mapView));
      if ((localGridItem.actions != null) && (localGridItem.actions.size() > 0))
      {
        // The first action is the default; the first one flagged primary replaces it.
        ActionItem localActionItem = (ActionItem)localGridItem.actions.get(0);
        for (int i = 0; i < localGridItem.actions.size(); i++)
        {
          if (((ActionItem)localGridItem.actions.get(i)).primary)
          {
            localActionItem = (ActionItem)localGridItem.actions.get(i);
            break;
          }
        }
        if (localActionItem != null)
        {
          // Selection is cleared before opening, so the next tap on this marker shows the card
          // again.
          CListMapView.setSelectedIndex(this.mapView, -1);
          // Type 16 opens MapCardActivity with the location under "mapitem" instead of launching
          // the action.
          if (localActionItem.actionType == 16)
          {
            Intent localIntent = new Intent(CListMapView.activity(this.mapView), MapCardActivity.class);
            localIntent.putExtra("isExtends", true);
            localIntent.addFlags(268435456);
            Bundle localBundle = new Bundle();
            localBundle.putSerializable("mapitem", localGridItem.detail.location);
            localIntent.putExtras(localBundle);
            CListMapView.activity(this.mapView).startActivity(localIntent);
            return true;
          }
          ActionLauncher.launch(CListMapView.activity(this.mapView), localActionItem, null);
        }
        // An item with no actions keeps its selection; the tap is consumed either way.
        return true;
      }
    }
    else
    {
      GeoPoint localGeoPoint = ((OverlayItem)CListMapView.poiItems(this.mapView).get(paramInt)).getPoint();
      // The card is moved to the tapped point and made VISIBLE; its title comes from the marker's
      // item.
      CListMapView.mapView().updateViewLayout(CListMapView.poiCard(), new MapView.LayoutParams(-2, -2, localGeoPoint, 1));
      CListMapView.poiCard().setVisibility(0);
      this.titleView = ((TextView)CListMapView.poiCard().findViewById(2131362008));
      this.titleView.setText(((GridItem)this.items.get(paramInt)).detail.location.name);
      CListMapView.setSelectedIndex(this.mapView, paramInt);
    }
    return true;
  }

  @Override
  public final boolean onTap(GeoPoint paramGeoPoint, MapView paramMapView)
  {
    // A tap on the map hides the card before normal handling; the selected index is kept.
    CListMapView.poiCard().setVisibility(8);
    return super.onTap(paramGeoPoint, paramMapView);
  }
}
