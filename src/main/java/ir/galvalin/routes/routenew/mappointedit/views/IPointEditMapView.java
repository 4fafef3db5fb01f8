package ir.galvalin.routes.routenew.mappointedit.views;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.ui.mvp.view.IBaseMVPView;

/**
 * Interface of the point edit class.
 */
public interface IPointEditMapView extends IBaseMVPView<Void> {

    /**
     * listener for the position chosen on the map
     */
    interface PositionCallback {
        /**
         * Receives the map's camera centre at confirmation, not the marker's position.
         */
        void onPositionSent(LatLng lastPosition);
    }

    void backToPointEdit();

    /**
     * Returns null until the map has loaded asynchronously.
     */
    GoogleMap getMap();
}
