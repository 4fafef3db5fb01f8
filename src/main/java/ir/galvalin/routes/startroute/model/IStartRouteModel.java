/*
 * Declares the data operations of the start-route screen: starting a track, watching for a running
 * track and for bike removals, loading a route with its points, and requesting directions along
 * coordinates.
 */
package ir.galvalin.routes.startroute.model;

import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.ui.mvp.model.IBaseModel;

import java.util.List;

public interface IStartRouteModel extends IBaseModel<Void> {

	Completable startTracking(Long routeId, Long bikeId, RouteTrackStatus status, int screenRotation);

	Flowable<Boolean> observeCurrentTrackExists();

	Observable<Long> observeBikeRemoval();

	Single<RouteInfo> getRoute(Long routeId);

	Single<List<Route>> getPathToStart(List<LatLng> footprint);

	abstract class RouteInfo {

		/**
		 * Takes the API route type, not the directions-library Route that getPathToStart returns.
		 */
		public static RouteInfo create(ir.galvalin.api.entities.routes.route.Route route, List<Point> points) {
			return new AutoValue_IStartRouteModel_RouteInfo(route, points);
		}

		public abstract ir.galvalin.api.entities.routes.route.Route route();

		public abstract List<Point> points();
	}

}
