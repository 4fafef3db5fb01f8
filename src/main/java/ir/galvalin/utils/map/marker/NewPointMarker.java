/*
 * Builds new-point markers in three ways: a plus pin chosen by state and zoom, or an icon
 * generated by the cache from an active flag and a count, optionally with a routed flag. The zoom
 * form anchors according to zoom. Both Context forms pass no zoom, so they always get the
 * zoomed-in anchor.
 */
package ir.galvalin.utils.map.marker;

import android.content.Context;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.galvalin.R;

public class NewPointMarker extends BaseRouteMarker {

    public MarkerOptions getMarkerOptions(LatLng position, MarkerState markerState, float zoom) {
        return createOptions(position, zoom).icon(getIcon(markerState, zoom));
    }

    public MarkerOptions getMarkerOptions(Context context, LatLng position, boolean active, int count) {
        // With a null zoom, getAnchorY sees infinity and returns 0.9.
        return createOptions(position, null).icon(getIcon(context, active,count));
    }
    /**
     * The group argument is handed to getIcon as its count.
     */
    public MarkerOptions getMarkerOptions(Context context, LatLng position, boolean active, boolean routed,  int group) {
        return createOptions(position, null).icon(getIcon(context, active, routed, group));
    }

    public BitmapDescriptor getIcon(MarkerState markerState ,float zoom) {

        // Below zoom 13 the small black pin replaces the plus icons. This path uses
        // getIconBitmapDescriptor rather than getBitmapDescriptor.
        int res = (zoom < ZOOM_THRESHOLD)
                ? R.drawable.ic_pin_small_black
                : imageIcon(markerState);
        return getBitmapCache().getIconBitmapDescriptor(res);
    }

    private int imageIcon(MarkerState markerState){
        switch (markerState){
            case Active:
                return R.drawable.ic_pin_plus_active;
            case Inactive:
                return R.drawable.ic_pin_plus_inactive;
            default:
                return R.drawable.ic_pin_plus;
        }
    }

    public BitmapDescriptor getIcon(Context context, boolean active ,int count) {
        return getBitmapCache().getIconNewPointOrNumbered(context, active, count);
    }

    public BitmapDescriptor getIcon(Context context, boolean active,boolean routed, int count) {
        return getBitmapCache().getIconNewPointOrNumbered(context, active,routed, count);
    }


    @Override
    protected float getAnchorY(float zoom) {
        // Below zoom 13 the small pin is centred; otherwise the image is anchored at 90% of its
        // height. For example, zoom 14 gives (0.5, 0.9).
        return zoom < ZOOM_THRESHOLD ? 0.5f:  0.9f;
    }



}
