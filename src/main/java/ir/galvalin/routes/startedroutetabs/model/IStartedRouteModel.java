/*
 * Declares what the started-route screens read and do. It exposes the current track's elapsed
 * time, latest and unified track parts, speed, distance, and tracking, tracker and GNSS state. It
 * adds commands to pause, resume or stop tracking and to raise the speed graph order. Status reads
 * and updates come from IStatusModel.
 */
package ir.galvalin.routes.startedroutetabs.model;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import ir.galvalin.module.optional.Optional;
import ir.galvalin.tracking.entity.GnssStatus;
import ir.galvalin.tracking.entity.TrackPart;
import ir.galvalin.tracking.entity.TrackSpeed;
import ir.galvalin.ui.mvp.model.IBaseModel;

public interface IStartedRouteModel extends IBaseModel<Void>, IStatusModel
{
	Flowable<Long> observeTimeFromTrackStart(long interval);

	Flowable<Optional<TrackPart>> observeLatestTrackPart();

	Flowable<Optional<TrackSpeed>> observeAbbreviatedTrackSpeed();

	Completable bumpSpeedGraphOrder();

	Completable toggleTracking(int trackType);

	Completable stopTracking();

	Flowable<Boolean> observeCurrentTrackExists();

	Flowable<Boolean> observeTrackerRunning();

	Flowable<TrackPart> observeUnifiedTrackPart();

	Flowable<Float> observeUnifiedDistance();

	Flowable<GnssStatus> observeGnssStatus();
}
