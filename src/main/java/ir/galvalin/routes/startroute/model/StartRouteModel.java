/*
 * Implements the start-route data operations. Each method hands its work to one source: the
 * tracking repository, the routes or directions service from ServiceFabric, or the bike-removal
 * event bus. It passes that source's result through or reshapes it.
 */
package ir.galvalin.routes.startroute.model;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import ir.galvalin.api.Extends;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.api.services.DirectionsService;
import ir.galvalin.api.services.RoutesService;
import ir.galvalin.events.reactivex.RxBuses;
import ir.galvalin.events.reactivex.entity.BikeRemovedFromGarageEvent;
import ir.galvalin.tracking.repository.TrackingRepository;
import ir.galvalin.utils.reactivex.onoptional.FlowableUnwrapOptional;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.ListUtils;

public final class StartRouteModel implements IStartRouteModel {

	private final Context context;
	private final RoutesService routesService = ServiceFabric.getRoutesService();
	private final DirectionsService directionsService = ServiceFabric.getDirectionsService();
	private final TrackingRepository trackingRepository;

	public StartRouteModel(Context context, TrackingRepository trackingRepository) {
		this.context = context;
		this.trackingRepository = trackingRepository;
	}

	@Override
	public Completable startTracking(Long routeId, Long bikeId, RouteTrackStatus status, int screenRotation) {
		return trackingRepository.startNewTrack(context, screenRotation, routeId, bikeId, status);
	}

	@Override
	public Flowable<Boolean> observeCurrentTrackExists() {
		// Turns the optional current track id into a plain flag: true when an id is present, false
		// when it is empty.
		return trackingRepository.observeCurrentTrackId()
				.compose(FlowableUnwrapOptional.create(trackId -> true, () -> false));
	}

	@Override
	public Observable<Long> observeBikeRemoval() {
		// Emits only the id of each removed bike, dropping the rest of the event.
		return RxBuses.bikeRemovedFromGarageBus.observe().map(BikeRemovedFromGarageEvent::bikeId);
	}

	@Override
	public Single<RouteInfo> getRoute(Long routeId) {
		// The extends map asks the service to include the route's point ids and ways. Only the
		// first route of the response is used, so an empty routes list makes map throw and fails
		// the Single. A missing points list becomes an empty list, which create accepts.
		return routesService.getRoutesByIds(Collections.singletonList(routeId), null, null, Extends.create()
				.add("routes.point_ids")
				.add("routes.ways")
				.buildMap())
				.map(response -> RouteInfo.create(response.routes().get(0), ListUtils.emptyIfNull(response.points())));
	}

	@Override
	public Single<List<com.akexorcist.googledirection.model.Route>> getPathToStart(List<LatLng> footprint) {
		return directionsService.getLegsDirectionFromLatLng(footprint);
	}

}
