/*
 * Builds a location pin at a position. With no zoom given, the inherited BaseMarker anchor keeps
 * the image centred.
 */
package ir.galvalin.utils.map.marker;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.galvalin.R;

public class LocationMarker extends BaseMarker {

	public MarkerOptions getMarkerOptions(LatLng position)
	{
		return createOptions(position, null).icon(getBitmapCache().getBitmapDescriptor(R.drawable.ic_pin_location));
	}

}
