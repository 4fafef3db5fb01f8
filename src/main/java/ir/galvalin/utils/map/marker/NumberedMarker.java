/*
 * Single shared builder for numbered markers in two shapes, a pin and a circle. In each shape the
 * state picks the drawable and the cache's getIconNumbered draws the number on it. The boolean
 * passed to createOptions as extra marks the circle form, and getAnchorY reads it back to choose
 * the anchor.
 */
package ir.galvalin.utils.map.marker;

import android.content.Context;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.galvalin.R;

import java.util.Objects;

public class NumberedMarker extends BaseRouteMarker {

	/**
	 * Created eagerly. get() is the only access because the constructor is private.
	 */
	private final static NumberedMarker INSTANCE = new NumberedMarker();

	public static NumberedMarker get() {
		return INSTANCE;
	}

	private NumberedMarker() {
	}

	public MarkerOptions getMarkerOptions(Context context, LatLng position, int group, MarkerState markerState) {
		// false marks the pin form, so getAnchorY returns 0.9. The group argument becomes the
		// count drawn on the icon.
		return createOptions(position, null,false).icon(getIcon(context, group, markerState));
	}

	public BitmapDescriptor getIcon(Context context, int count,MarkerState markerState) {
		int res;
		switch (markerState){
			case Active:
				res = R.drawable.ic_pin_numbered_active;
				break;
			case Inactive:
				res = R.drawable.ic_pin_numbered_inactive;
				break;
			default:
				res = R.drawable.ic_pin_numbered;
		}

		return getBitmapCache().getIconNumbered(context, res, count);
	}


	public MarkerOptions getMarkerOptionsCircle(Context context, LatLng position, int group,MarkerState markerState)
	{
		// true marks the circle form, which getAnchorY centres at 0.5.
		return createOptions(position, null,true).icon(getIconCircle(context, group,markerState));
	}

	private BitmapDescriptor getIconCircle(Context context, int count,MarkerState markerState) {
		switch (markerState){
			case Active:
				return  getBitmapCache().getIconNumbered(context, R.drawable.ic_pin_place_number_active, count);
			case Inactive:
				return  getBitmapCache().getIconNumbered(context, R.drawable.ic_pin_place_number_inactive, count);
			default:
				return  getBitmapCache().getIconNumbered(context, R.drawable.ic_pin_place_number, count);
		}
	}

	@Override
	protected float getAnchorY(float zoom, Object extra) {
		// extra must be a Boolean; null throws NullPointerException. getAnchorX is not overridden,
		// so x stays 0.5 for both shapes.
		boolean circle = Objects.requireNonNull((Boolean) extra);
		return circle ? 0.5f:  0.9f;
	}
}
