/*
 * Builds the map marker options that show the user's own position, using icons from a shared
 * bitmap descriptor cache. get() lazily creates one instance and returns it on every later call.
 */
package ir.galvalin.routes.startroute.mapping;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.utils.MapBitmapDescriptorCache;

public final class StartRouteMapping {

	private static final float SELF_LOCATION_Z = 10;

	private static StartRouteMapping INSTANCE;

	/**
	 * The cache is read from Application only on the first call. Every later call reuses that
	 * instance and its cache.
	 */
	public static StartRouteMapping get() {
		if (INSTANCE == null) {
			INSTANCE = new StartRouteMapping(Application.getMapBitmapDescriptorCache());
		}
		return INSTANCE;
	}

	private final MapBitmapDescriptorCache bitmapCache;

	private StartRouteMapping(MapBitmapDescriptorCache bitmapCache) {
		this.bitmapCache = bitmapCache;
	}

	/**
	 * Anchor 0.5,0.5 centres the pin on the position instead of on its bottom edge. zIndex 10
	 * draws it above markers with a lower z-index.
	 */
	public MarkerOptions selfLocationToMapMarkerOptions(Location location) {
		return new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude()))
				.icon(bitmapCache.getBitmapDescriptor(R.drawable.ic_pin_location))
				.anchor(0.5f, 0.5f)
				.zIndex(SELF_LOCATION_Z);
	}

}
