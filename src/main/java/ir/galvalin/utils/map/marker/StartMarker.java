/*
 * Single shared builder for the start pin. The state picks one of three drawables, and the anchor
 * does not vary because no zoom is passed.
 */
package ir.galvalin.utils.map.marker;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.galvalin.R;

public class StartMarker extends BaseRouteMarker {

    /**
     * Created once when the class loads. Callers reach it through get().
     */
    private final static StartMarker INSTANCE = new StartMarker();

    public static StartMarker get() {

        return INSTANCE;
    }

    private StartMarker() {
    }

    public MarkerOptions getMarkerOptions(LatLng position, MarkerState markerState) {
        return createOptions(position, null).icon(getIcon(markerState));
    }

    public BitmapDescriptor getIcon(MarkerState markerState) {
        int res;
        // Each state sets res before the single cache lookup below.
        switch (markerState){
            case Active:
                res = R.drawable.ic_pin_start_active;
                break;
            case Inactive:
                res = R.drawable.ic_pin_start_inactive;
                break;
            default:
                res = R.drawable.ic_pin_start;
                break;
        }
        return getBitmapCache().getBitmapDescriptor(res);
    }

    @Override
    protected float getAnchorY(float zoom) {
        // Only the vertical anchor is overridden. x stays at BaseMarker's 0.5, so the image sits
        // at (0.5, 0.9) at every zoom.
        return 0.9f;
    }


}
