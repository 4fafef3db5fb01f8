/*
 * Returns a group skating pin for a state, or the small green pin when zoomed out, as a descriptor
 * from the cache.
 */
package ir.galvalin.utils.map.marker;

import com.google.android.gms.maps.model.BitmapDescriptor;

import ir.galvalin.R;

public class GroupObjectMarker extends BaseObjectMarker {


    @Override
    public BitmapDescriptor getIcon(float zoom, boolean tracking, MarkerState markerState)
    {
        // Below zoom 13 the small green pin is used for every state. tracking is not read anywhere
        // in this class.
        int res = (zoom < ZOOM_THRESHOLD)
                ? R.drawable.ic_pin_small_green
                : imageIcon(tracking,markerState);
        return getBitmapCache().getBitmapDescriptor(res);
    }

    private int imageIcon(boolean tracking, MarkerState markerState){
        switch (markerState){
            case Active:
                return R.drawable.ic_pin_group_skating_active;
            case Inactive:
                return R.drawable.ic_pin_group_skating_inactive;
            default:
                return R.drawable.ic_pin_group_skating;
        }
    }
}
