/*
 * Turns an ordered list of stops into driving routes from the Google Directions service, wrapped
 * in RxJava 2 Singles. Point lists are first mapped to LatLng. Then feedPoints makes the first
 * stop the origin, the last stop the destination and the rest waypoints in their given order. The
 * asynchronous callback is bridged into Single.create, and the result is either one flattened list
 * of overview-polyline points or the raw Route objects with alternatives requested. The API key is
 * read once at construction and shared by every request.
 */
package ir.galvalin.api.services;

import android.content.res.Resources;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Route;
import com.akexorcist.googledirection.request.DirectionDestinationRequest;
import com.akexorcist.googledirection.request.DirectionOriginRequest;
import com.akexorcist.googledirection.request.DirectionRequest;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import ir.galvalin.R;
import ir.galvalin.api.entities.mapping.RoutesMapping;
import ir.galvalin.api.entities.routes.point.Point;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.IteratorUtils;

public final class DirectionsService {

    private final String googleApiKey;

    /**
     * The key is read from string resources only once, so a changed resource value needs a new
     * instance.
     */
    public DirectionsService(Resources resources) {
        googleApiKey = resources.getString(R.string.google_api_key);
    }

    public Single<List<LatLng>> getDirectionsFromPoint(List<Point> points) {
        // Empty input completes at once with an empty list and never contacts the service, because
        // feedPoints would fail on get(0) of an empty list.
        if (points.isEmpty()) {
            return Single.just(Collections.<LatLng>emptyList());
        } else {
            List<LatLng> locations = extractCoordinates(points);
            return getDirectionsFromLatLng(locations);
        }
    }

    public Single<List<LatLng>> getDirectionsFromLatLng(List<LatLng> locations) {
        if (locations.isEmpty()) {
            return Single.just(Collections.<LatLng>emptyList());
        } else {
            // The request starts only when something subscribes, and subscribeOn runs it on the io
            // scheduler; the callback then emits either success or an error.
            return Single.create((SingleEmitter<List<LatLng>> emitter) -> {
                DirectionOriginRequest request = GoogleDirection.withServerKey(googleApiKey);

                feedPoints(request, locations)
                        .optimizeWaypoints(false)
                        .transportMode("driving")
                        .unit("metric")
                        .execute(new DirectionCallback() {
                            @Override
                            public void onDirectionSuccess(Direction direction) {
                                List<LatLng> route = extractSmoothRoute(direction);
                                emitter.onSuccess(route);
                            }

                            @Override
                            public void onDirectionFailure(Throwable t) {
                                // tryOnError does not throw if the subscriber has already
                                // disposed, so a late failure is dropped rather than sent to the
                                // global error handler.
                                emitter.tryOnError(t);
                            }
                        });
            }).subscribeOn(Schedulers.io());
        }
    }

    private List<LatLng> extractCoordinates(List<Point> points) {
        return IteratorUtils.toList(IteratorUtils.transformedIterator(points.iterator(), RoutesMapping::pointToLatLng));
    }

    // First point is the origin, last is the destination, everything between is a waypoint
    private DirectionRequest feedPoints(DirectionOriginRequest request, List<LatLng> locations) {
        DirectionDestinationRequest destinationRequest = request.from(locations.get(0));
        // Math.max keeps the end index at least 1. With one or two locations, subList(1, 1) is
        // empty and there are no waypoints; with four locations it is subList(1, 3), which holds
        // indices 1 and 2. With a single location, the origin and destination are the same point.
        List<LatLng> waypoints = locations.subList(1, Math.max(1, locations.size() - 1));
        for (LatLng location : waypoints) {
            destinationRequest.and(location);
        }
        return destinationRequest.to(locations.get(locations.size() - 1));
    }

    /**
     * Concatenates the overview polyline points of every returned route in route order, giving one
     * flat list; per-leg step detail is not used.
     */
    final List<LatLng> extractSmoothRoute(Direction direction) {
        List<Iterator<? extends LatLng>> groups =
                IteratorUtils.toList(IteratorUtils.transformedIterator(
                    direction.getRouteList().iterator(),
                    route -> route.getOverviewPolyline().getPointList().iterator()));

        return IteratorUtils.toList(IteratorUtils.chainedIterator(groups));
    }


    /**
     * Unlike getDirectionsFromLatLng, this call requests alternative routes, sets the language
     * parameter from the device's default locale and emits the Route objects without merging them.
     */
    public Single<List<Route>> getLegsDirectionFromLatLng(List<LatLng> locations) {
        if (locations.isEmpty()) {
            return Single.just(Collections.<Route>emptyList());
        } else {
            return Single.create((SingleEmitter<List<Route>> emitter) -> {
                DirectionOriginRequest request = GoogleDirection.withServerKey(googleApiKey);
                feedPoints(request, locations)
                        .alternativeRoute(true)
                        .optimizeWaypoints(false)
                        .language(Locale.getDefault().getLanguage())
                        .transportMode("driving")
                        .unit("metric")
                        .execute(new DirectionCallback() {
                            @Override
                            public void onDirectionSuccess(Direction direction) {
                                emitter.onSuccess(direction.getRouteList());
                            }

                            @Override
                            public void onDirectionFailure(Throwable t) {
                                emitter.tryOnError(t);
                            }
                        });
            }).subscribeOn(Schedulers.io());
        }
    }
}
