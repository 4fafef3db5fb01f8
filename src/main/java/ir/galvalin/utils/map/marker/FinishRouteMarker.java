/*
 * Builds a route's finish marker, shown as either a flag pin or an oval depending on state, the
 * transformed flag and zoom. getMarkerOptions packs state and transformed into a Pair and hands it
 * to createOptions as extra, so the anchor overrides can read them back. getIcon picks the
 * drawable separately from the same inputs plus zoom. The flag and circle anchors are kept as
 * constants so each icon shape gets a consistent anchor.
 */
package ir.galvalin.utils.map.marker;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.galvalin.R;
import ir.galvalin.module.pair.Pair;

import java.util.Objects;

public class FinishRouteMarker extends BaseRouteMarker {

    /**
     * Flag anchor fractions, identical to FinishMarker's. The circle anchor below is the image
     * centre.
     */
    private final static float FLAG_ANCHOR_X = 0.22222222f;
    private final static float FLAG_ANCHOR_Y = 0.8181818f;
    private final static float CIRCLE_ANCHOR_X = 0.5f;
    private final static float CIRCLE_ANCHOR_Y = 0.5f;


    public MarkerOptions getMarkerOptions(LatLng position, MarkerState markerState, boolean transformed, float zoom) {
        return createOptions(position, zoom, Pair.create(markerState, transformed)).icon(getIcon(markerState, transformed, zoom));
    }

    public BitmapDescriptor getIcon(MarkerState markerState, boolean transformed, float zoom) {

        // Below zoom 13 the oval is used for every state and transformed value.
        int res = (zoom < ZOOM_THRESHOLD)
                ? R.drawable.ic_oval_finish
                : imageIcon(transformed, markerState);
        return getBitmapCache().getBitmapDescriptor(res);
    }

    private int imageIcon(boolean transformed, MarkerState markerState) {
        switch (markerState) {
            case Active:
                return R.drawable.ic_pin_finish_active;
            case Inactive:
                // Inactive with transformed set shows the grey oval; otherwise it shows the
                // inactive flag.
                return transformed ? R.drawable.ic_oval_finish_grey : R.drawable.ic_pin_finish_inactive;
            default:
                return transformed ? R.drawable.ic_oval_finish : R.drawable.ic_pin_finish;
        }
    }

    @Override
    protected float getAnchorX(float zoom, Object extra) {
        // extra must be the Pair built in getMarkerOptions. A null extra, such as from the
        // two-argument createOptions, throws NullPointerException here.
        Pair<MarkerState, Boolean> pairValue = Objects.requireNonNull((Pair<MarkerState, Boolean>) extra);
        MarkerState markerState = pairValue.requireFirst();
        boolean transformed = pairValue.requireSecond();
        // Active always uses the flag anchor, and other states use the circle anchor only when
        // transformed. Zoom is not read, so Inactive, transformed, at zoom 15 anchors at (0.5,
        // 0.5) under the grey oval.
        switch (markerState) {
            case Active:
                return FLAG_ANCHOR_X;
            default:
                return transformed ? CIRCLE_ANCHOR_X : FLAG_ANCHOR_X;
        }
    }

    @Override
    protected float getAnchorY(float zoom, Object extra) {
        Pair<MarkerState, Boolean> pairValue = Objects.requireNonNull((Pair<MarkerState, Boolean>) extra);
        MarkerState markerState = pairValue.requireFirst();
        boolean transformed = pairValue.requireSecond();
        // Mirrors getAnchorX so both coordinates come from the same state and transformed branch.
        switch (markerState) {
            case Active:
                return FLAG_ANCHOR_Y;
            default:
                return transformed ? CIRCLE_ANCHOR_Y : FLAG_ANCHOR_Y;
        }
    }
}
