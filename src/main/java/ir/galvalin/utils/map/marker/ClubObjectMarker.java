/*
 * Picks a club icon from zoom, tracking and state and returns the descriptor for BaseObjectMarker
 * to attach. Unlike the accident and breakage markers, tracking changes the icon both zoomed out
 * and zoomed in.
 */
package ir.galvalin.utils.map.marker;

import com.google.android.gms.maps.model.BitmapDescriptor;

import ir.galvalin.R;

public class ClubObjectMarker extends BaseObjectMarker {

    @Override
    public BitmapDescriptor getIcon(float zoom, boolean tracking,MarkerState markerState) {

        // When zoomed out, tracking gives the small black pin and otherwise the small blue one.
        // For example, zoom 12 with tracking true yields ic_pin_small_black for any state.
        int res = (zoom < ZOOM_THRESHOLD)
                ? (tracking ? R.drawable.ic_pin_small_black : R.drawable.ic_pin_small_blue)
                : imageIcon(tracking,markerState);
        return getBitmapCache().getBitmapDescriptor(res);
    }

    private int imageIcon(boolean tracking, MarkerState markerState){
        switch (markerState)
        {
            case Active:
                return (tracking ? R.drawable.ic_pin_club_routed_active: R.drawable.ic_pin_club_active);
            case Inactive:
                // Inactive ignores tracking. Active and Default each have a routed variant that is
                // used while tracking.
                return R.drawable.ic_pin_club_inactive;
            default:
                return (tracking ? R.drawable.ic_pin_club_routed : R.drawable.ic_pin_club);
        }
    }
}
