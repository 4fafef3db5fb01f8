/*
 * Turns a track segment's stored locations into map coordinates lazily: the result wraps a single
 * iterator, so each LatLng is made as it is read and the iterable can be walked only once.
 */
package ir.galvalin.routes.startedroutetabs.tabs.map.mapping;

import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.tracking.entity.TrackSegment;

import org.apache.commons.collections4.IteratorUtils;

public final class StartedRouteMapMapping {

    private StartedRouteMapMapping() {
    }

    public static Iterable<LatLng> segmentToLatLng(TrackSegment segment) {
        return IteratorUtils.asIterable(IteratorUtils.transformedIterator(segment.locations().iterator(), location -> new LatLng(location.latitude(), location.longitude())));
    }
}
