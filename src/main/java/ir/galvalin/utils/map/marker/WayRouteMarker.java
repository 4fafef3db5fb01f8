/*
 * Builds a way-point marker at a position using the small black pin. The pin is centred because no
 * zoom is given.
 */
package ir.galvalin.utils.map.marker;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.galvalin.R;

public class WayRouteMarker extends BaseRouteMarker{

    public MarkerOptions getMarkerOptions(LatLng position) {
        return createOptions(position, null).icon(getBitmapCache().getBitmapDescriptor(R.drawable.ic_pin_small_black));
    }
}
