/*
 * Builds MarkerOptions for map objects. BaseMarker supplies the position and anchor and the
 * subclass's getIcon supplies the icon, and both are driven by the same zoom value.
 */
package ir.galvalin.utils.map.marker;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public abstract class BaseObjectMarker extends BaseMarker {

    protected abstract BitmapDescriptor getIcon(float zoom, boolean tracking,MarkerState markerState);

    public MarkerOptions getMarkerOptions(LatLng position,boolean tracking,MarkerState markerState, float zoom) {
        return createOptions(position,zoom).icon(getIcon(zoom, tracking,markerState));

    }

    @Override
    protected float getAnchorX(float zoom)
    {
        return 0.5f;
    }

    @Override
    protected float getAnchorY(float zoom)
    {
        // Below zoom 13 the small icon is centred. From 13 up the bottom centre of the image (0.5,
        // 1.0) sits on the position.
        return (zoom < ZOOM_THRESHOLD) ? 0.5f : 1.0f;
    }

}
