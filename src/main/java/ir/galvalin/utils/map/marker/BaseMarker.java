/*
 * Base for the map marker builders. createOptions turns a position and an optional zoom into
 * MarkerOptions with an anchor that subclasses set by overriding one of two getAnchor overloads.
 * getBitmapCache supplies the icon descriptors they attach.
 */
package ir.galvalin.utils.map.marker;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.galvalin.app.Application;
import ir.galvalin.utils.MapBitmapDescriptorCache;

public abstract class BaseMarker {

    /**
     * The zoom level where subclasses switch from small icons to detailed pins; every check is
     * written as zoom < 13.
     */
    protected static final float ZOOM_THRESHOLD = 13f;

    protected MapBitmapDescriptorCache getBitmapCache() {
        return Application.getMapBitmapDescriptorCache();
    }

    protected MarkerOptions createOptions(LatLng position, Float zoom) {
        return createOptions(position, zoom, null);
    }

    protected MarkerOptions createOptions(LatLng position, Float zoom, Object extra) {
        float zoomValue;
        // A null zoom becomes positive infinity, so every later zoom < ZOOM_THRESHOLD test is
        // false and the marker is anchored as if fully zoomed in.
        if (zoom == null) zoomValue = Float.POSITIVE_INFINITY;
        else zoomValue = zoom;
        return new MarkerOptions().position(position)
                .anchor(getAnchorX(zoomValue, extra), getAnchorY(zoomValue, extra));
    }

    /**
     * This overload receives the extra passed to createOptions, which is null from the
     * two-argument form. By default it drops extra and falls through to the zoom-only overload,
     * which returns the image centre.
     */
    protected float getAnchorX(float zoom, Object extra) {
        return getAnchorX(zoom);
    }

    protected float getAnchorY(float zoom, Object extra) {
        return getAnchorY(zoom);
    }

    protected float getAnchorX(float zoom) {
        return 0.5f;
    }

    protected float getAnchorY(float zoom) {
        return 0.5f;
    }

}
