/*
 * Pauses the map held statically by CListMapView; the constructor argument is ignored.
 */
package unnamed;

import cn.ralrotra.client3235644.view.CListMapView;

public class CListMapPauseHelper {

    public CListMapPauseHelper(CListMapView listMapView) {
    }

    public void pause() {
        CListMapView.mapView().onPause();
    }
}
