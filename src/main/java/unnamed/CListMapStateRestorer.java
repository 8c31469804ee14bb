/*
 * Passes a saved Bundle to CListMapView's static map view; the constructor argument is discarded.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3235644.view.CListMapView;

public class CListMapStateRestorer {

    public CListMapStateRestorer(CListMapView listMapView) {
    }

    public void restoreState(Bundle state) {
        CListMapView.mapView().onRestoreInstanceState(state);
    }
}
