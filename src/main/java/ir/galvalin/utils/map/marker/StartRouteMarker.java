/*
 * Builds the route start marker. Zoom and state choose the icon, and the same zoom chooses the
 * anchor, so the icon and anchor switch together at zoom 13.
 */
package ir.galvalin.utils.map.marker;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.galvalin.R;

public class StartRouteMarker extends BaseRouteMarker {

    public MarkerOptions getMarkerOptions(LatLng position, MarkerState markerState, float zoom) {
        return createOptions(position, zoom).icon(getIcon(markerState, zoom));

    }

    public BitmapDescriptor getIcon(MarkerState markerState, float zoom) {

        // Below zoom 13 the state is ignored and the small black pin is used.
        int res = (zoom < ZOOM_THRESHOLD)
                ? R.drawable.ic_pin_small_black
                : imageIcon(markerState);
        return getBitmapCache().getBitmapDescriptor(res);
    }

    private int imageIcon(MarkerState markerState){
        switch (markerState){
            case Active:
                return R.drawable.ic_pin_route_active;
            case Inactive:
                return R.drawable.ic_pin_route_inactive;
            default:
                return R.drawable.ic_pin_route;
        }
    }

    @Override
    protected float getAnchorY(float zoom) {
        // Uses the same threshold as the icon. Zoom 12 gives the centred small pin at (0.5, 0.5),
        // and zoom 13 gives the route pin at (0.5, 0.9).
        return zoom < ZOOM_THRESHOLD ? 0.5f:  0.9f;
    }
}
