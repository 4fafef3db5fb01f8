package ir.galvalin.utils.map.marker;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class PolylineMarker extends BaseMarker{

    public MarkerOptions getMarkerOptions(Context context, LatLng position,int layoutRes, String text) {
        // The layout is a resource id passed with the text to the cache. Null zoom keeps the
        // anchor centered.
        return createOptions(position, null).icon(getBitmapCache().getLayoutBitmapDescriptor(context, layoutRes, text));

    }
}
