/*
 * Serves the map screen's data by delegating to the API services, the tracking repositories and
 * the fused location client, and converts their location types to LatLng. Route info is fetched by
 * one id and reduced to the first route plus the response's points. Track segments are read again
 * whenever the current track or its segmentation changes, and status calls pass straight to the
 * shared IStatusModel.
 */
package ir.galvalin.routes.startedroutetabs.tabs.map.model;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import ir.galvalin.api.Extends;
import ir.galvalin.api.entities.responses.MapObjectResponse;
import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.api.services.DirectionsService;
import ir.galvalin.api.services.MapService;
import ir.galvalin.api.services.RoutesService;
import ir.galvalin.routes.startedroutetabs.model.IStatusModel;
import ir.galvalin.tracking.entity.TrackSegment;
import ir.galvalin.tracking.repository.TrackingLocationRepository;
import ir.galvalin.tracking.repository.TrackingRepository;
import ir.galvalin.utils.LocationUtils;
import ir.galvalin.utils.reactivex.onoptional.FlowableSwitchOnOptional;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class StartedRouteMapModel implements IStartedRouteMapModel {

    /**
     * Cap sent with every map-objects request.
     */
    private static final long MAX_OBJECTS = 100L;
    private final IStatusModel statusModel;
    private final MapService mapService;
    private final RoutesService routesService;
    private final DirectionsService directionsService;
    private final TrackingRepository trackingRepository;
    private final TrackingLocationRepository trackingLocationRepository;
    private final FusedLocationProviderClient fusedLocationProviderClient;

    public StartedRouteMapModel(IStatusModel statusModel, MapService mapService, RoutesService routesService, DirectionsService directionsService, TrackingRepository trackingRepository, TrackingLocationRepository trackingLocationRepository, FusedLocationProviderClient fusedLocationProviderClient) {
        this.statusModel = statusModel;
        this.mapService = mapService;
        this.routesService = routesService;
        this.directionsService = directionsService;
        this.trackingRepository = trackingRepository;
        this.trackingLocationRepository = trackingLocationRepository;
        this.fusedLocationProviderClient = fusedLocationProviderClient;
    }

    @Override
    public Single<MapObjectResponse> getMapObjects(LatLngBounds bounds, float zoom) {
        // Only the four bounds corners and the cap are set; the other filter arguments are null,
        // and the extends list names the extra fields wanted in the response.
        return mapService.getMapObjects(
                null,
                null,
                null,
                bounds.southwest.latitude,
                bounds.southwest.longitude,
                bounds.northeast.latitude,
                bounds.northeast.longitude,
                null,
                MAX_OBJECTS,
                Extends.create()
                        .add("map_objects.uri")
                        .add("company_addresses.company_id")
                        .add("companies.sub_uri")
                        .add("companies.description")
                        .add("companies.logo_id")
                        .add("club_addresses.club_id")
                        .add("clubs.description")
                        .add("clubs.logo_id")
                        .add("users.geostatus")
                        .add("users.pic_id")
                        .buildMap()
        );
    }

    @Override
    public Single<RouteAndPointsInfo> getRouteInfo(long routeId) {
        // Asks for one route with its point ids and ways. If the response holds no routes, get(0)
        // throws, and null points fail requireNonNull; both happen inside map, so the Single
        // fails.
        return routesService.getRoutesByIds(
                Collections.singletonList(routeId),
                Extends.create()
                        .add("routes.point_ids")
                        .add("routes.ways")
                        .buildMap()
        )
                .map(r -> RouteAndPointsInfo.create(
                        r.routes().get(0),
                        Objects.requireNonNull(r.points())
                ));
    }

    @Override
    public Single<List<com.akexorcist.googledirection.model.Route>> getDirectionsForLatLng(List<LatLng> points) {
        return directionsService.getLegsDirectionFromLatLng(points);
    }

    @Override
    public Single<LatLng> getLocationNow() {
        // A single location reading converted to LatLng, not a stream.
        return LocationUtils
                .getLocationOnce(fusedLocationProviderClient)
                .map((l) -> new LatLng(l.getLatitude(), l.getLongitude()));
    }

    @Override
    public Observable<LatLng> observeNewLocations() {
        // Uses snapped locations from the tracking location repository rather than one-off fixes.
        return trackingLocationRepository.observeNewSnappedLocations().map(l -> new LatLng(l.latitude(), l.longitude()));
    }

    @Override
    public Flowable<List<TrackSegment>> observeTrackSegments() {
        // The current-track stream is passed to FlowableSwitchOnOptional with two branches: one
        // emits the track id at once and again on every segmentation change, the other is an empty
        // Flowable. switchMapSingle then takes the first list from observeSnappedTrackSegments for
        // each emission and drops a lookup still pending when a newer one starts. A segments
        // stream that completes without a list makes that Single fail.
        return trackingRepository
                .observeCurrentTrackId()
                .compose(FlowableSwitchOnOptional.create(
                        trackId -> Flowable.concat(
                                Flowable.just(trackId),
                                trackingLocationRepository.observeSegmentationChange().map((i) -> trackId)
                        ),
                        Flowable::empty
                ))
                .switchMapSingle(trackId -> trackingLocationRepository.observeSnappedTrackSegments(trackId).elementAtOrError(0));
    }

    @Override
    public Completable stopTracking() {
        // Reads only the first tracking state. It pauses the current track when tracking and
        // otherwise completes at once; a state stream that ends without a value makes this fail.
        return trackingRepository.observeTrackingState().firstOrError()
                .flatMapCompletable(isTracking -> {
                    if (isTracking) {
                        return trackingRepository.pauseCurrentTrack();
                    } else {
                        return Completable.complete();
                    }
                });
    }

    /**
     * Status reads and writes go straight to the shared status model.
     */
    @Override
    public Flowable<RouteTrackStatus> observeStatus() {
        return statusModel.observeStatus();
    }

    @Override
    public Completable updateStatus(RouteTrackStatus status) {
        return statusModel.updateStatus(status);
    }
}
