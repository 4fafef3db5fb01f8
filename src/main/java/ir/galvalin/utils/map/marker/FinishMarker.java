/*
 * Single shared builder for a finish flag marker. State alone picks the icon, and the options are
 * created without a zoom, so the anchor is the same fixed pair of fractions at every zoom.
 */
package ir.galvalin.utils.map.marker;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.galvalin.R;

public class FinishMarker extends BaseRouteMarker {

    /**
     * Created once when the class loads. The private constructor makes get() the only way to reach
     * it.
     */
    private final static FinishMarker INSTANCE = new FinishMarker();

    public static FinishMarker get()
    {
        return INSTANCE;
    }

    private FinishMarker()
    {
    }

    public MarkerOptions getMarkerOptions(LatLng position, MarkerState markerState) {
        return createOptions(position, null).icon(getIcon(markerState));
    }

    public BitmapDescriptor getIcon(MarkerState markerState)
    {
        // Three states map to three finish drawables. A null state would throw
        // NullPointerException at the switch.
        switch (markerState){
            case Active:
                return getBitmapCache().getBitmapDescriptor(R.drawable.ic_pin_finish_active);
            case Inactive:
            return getBitmapCache().getBitmapDescriptor(R.drawable.ic_pin_finish_inactive);
            default:
                return getBitmapCache().getBitmapDescriptor(R.drawable.ic_pin_finish);

        }

    }

    @Override
    protected float getAnchorX(float zoom)
    {
        // Fixed horizontal anchor fraction. FinishRouteMarker uses the same value for its flag.
        return 0.22222222f;
    }

    @Override
    protected float getAnchorY(float zoom)
    {
        return 0.8181818f;
    }

}
