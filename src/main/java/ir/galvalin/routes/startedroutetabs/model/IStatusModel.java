/*
 * Exposes a route track's status as a stream and writes a new status as a completable.
 */
package ir.galvalin.routes.startedroutetabs.model;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import ir.galvalin.api.entities.routes.RouteTrackStatus;

public interface IStatusModel {
	Flowable<RouteTrackStatus> observeStatus();

	Completable updateStatus(RouteTrackStatus status);
}
