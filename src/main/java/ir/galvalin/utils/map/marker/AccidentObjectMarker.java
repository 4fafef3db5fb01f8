/*
 * Picks an accident pin drawable from zoom and marker state and returns it as a map icon
 * descriptor. BaseObjectMarker attaches it to options that already hold the position and anchor.
 */
package ir.galvalin.utils.map.marker;

import com.google.android.gms.maps.model.BitmapDescriptor;

import ir.galvalin.R;

public class AccidentObjectMarker extends BaseObjectMarker {


    @Override
    public BitmapDescriptor getIcon(float zoom, boolean tracking,MarkerState markerState)
    {
        // Below zoom 13 every state shares the small red pin. From 13 up the state alone picks the
        // icon, so the tracking flag never changes the result.
        int res = (zoom < ZOOM_THRESHOLD)
                ? R.drawable.ic_pin_small_red
                : imageIcon(tracking,markerState);
        return getBitmapCache().getBitmapDescriptor(res);
    }

    private int imageIcon(boolean tracking, MarkerState markerState){
        switch (markerState){
            case Active:
              return R.drawable.ic_pin_accident_active;
            case Inactive:
                return R.drawable.ic_pin_accident_inactive;
            default:
                return R.drawable.ic_pin_accident;
        }
    }
}
