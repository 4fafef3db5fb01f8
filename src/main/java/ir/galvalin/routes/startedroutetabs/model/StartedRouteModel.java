/*
 * Implements the started-route model on top of the tracking, stats and speed repositories, keyed
 * by the current track id. Most per-track streams switch to new data whenever that id changes.
 * When there is no track, they emit nothing or an empty value. Two pieces of state live here: the
 * time of the last speed graph order raise, used to throttle raises, and a subject that caches the
 * route track status between reads and updates.
 */
package ir.galvalin.routes.startedroutetabs.model;

import android.content.Context;

import androidx.annotation.Nullable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.db.model.PartStartAndEnd;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.module.routetracker.TrackingService;
import ir.galvalin.tracking.entity.GnssStatus;
import ir.galvalin.tracking.entity.TrackPart;
import ir.galvalin.tracking.entity.TrackSpeed;
import ir.galvalin.tracking.repository.TrackingRepository;
import ir.galvalin.tracking.repository.TrackingSpeedRepository;
import ir.galvalin.tracking.repository.TrackingStatsRepository;
import ir.galvalin.utils.reactivex.onoptional.FlowableSwitchOnOptional;
import ir.galvalin.utils.reactivex.onoptional.FlowableUnwrapOptional;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class StartedRouteModel implements IStartedRouteModel {
	/**
	 * Minimum gap between two accepted graph order raises: 10 * 1000 = 10 000 ms.
	 */
	private static final long GRAPH_COMPRESSION_ORDER_TIME_LIMIT_MS = 10 * 1000;
	private final Context context;
	private final TrackingStatsRepository trackingStatsRepository;
	private final TrackingSpeedRepository trackingSpeedRepository;
	private final TrackingRepository trackingRepository = TrackingRepository.getInstance();
	/**
	 * Time in ms of the last accepted raise. Starting at 0 lets the first call through, since the
	 * current time is far past 10 000 ms.
	 */
	private final AtomicLong lastOrderBump = new AtomicLong(0);

	/**
	 * Holds the cached status, empty until the first fetch or update. A BehaviorSubject replays
	 * the latest value to new subscribers, and toSerialized makes onNext calls from several
	 * threads arrive one at a time.
	 */
	private final Subject<Optional<RouteTrackStatus>> statusSubject = BehaviorSubject.createDefault(Optional.<RouteTrackStatus>empty()).toSerialized();

	public StartedRouteModel(Context context, TrackingStatsRepository trackingStatsRepository, TrackingSpeedRepository trackingSpeedRepository) {
		this.context = context;
		this.trackingStatsRepository = trackingStatsRepository;
		this.trackingSpeedRepository = trackingSpeedRepository;
	}

	@Override
	public Flowable<Long> observeTimeFromTrackStart(long interval) {
		// Emits nothing while there is no current track. The sum is computed again every interval
		// from the latest part times.
		return trackingRepository.observeCurrentTrackId()
				.compose(FlowableSwitchOnOptional.create(trackingStatsRepository::observeTrackPartTimes, Flowable::empty))
				.switchMap(list -> Flowable.interval(0, interval, TimeUnit.MILLISECONDS).map(tick -> {
					// A list with no parts gives 0 ms of elapsed time.
					if (list.isEmpty())
						return 0L;

					long sum = 0;
					for (PartStartAndEnd timePair : list) {
						@Nullable
						Long end = timePair.partEndTimestamp();

						// A part with no end is still open and counts up to now. Example: parts
						// 1000–4000 and 9000–open at now = 10 000 give 3000 + 1000 = 4000 ms.
						sum += (end == null ? System.currentTimeMillis() : end) - timePair.partStartTimestamp();
					}

					return sum;
				}))
				.subscribeOn(Schedulers.io());
	}

	@Override
	public Flowable<Optional<TrackPart>> observeLatestTrackPart() {
		return trackingStatsRepository.observeLatestTrackPartInRealtime();
	}

	@Override
	public Flowable<TrackPart> observeUnifiedTrackPart() {
		// switchMap drops the previous track's part stream each time the current track id changes.
		return trackingRepository.observeCurrentTrackId()
				.compose(FlowableUnwrapOptional.create())
				.switchMap(trackingStatsRepository::observeUnifiedTrackPart);
	}

	@Override
	public Flowable<Optional<TrackSpeed>> observeAbbreviatedTrackSpeed() {
		// With no current track, this emits one empty Optional instead of nothing, so subscribers
		// still get a value that means no speed data.
		return trackingRepository.observeCurrentTrackId()
				.compose(FlowableSwitchOnOptional.create(
						trackId -> trackingSpeedRepository.observeAbbreviatedSpeedList(trackId)
										.map(Optional::of),
						() -> Flowable.just(Optional.empty())));
	}

	@Override
	public Completable bumpSpeedGraphOrder() {
		final long now = System.currentTimeMillis();
		// The throttle is checked and the time stored when the method is called. Example: last
		// raise at 50 000 and a call at 55 000 gives a gap of 5000, under 10 000, so it completes
		// at once. A call at 61 000 passes and stores 61 000.
		if (now - lastOrderBump.get() < GRAPH_COMPRESSION_ORDER_TIME_LIMIT_MS)
			return Completable.complete();
		else
			lastOrderBump.set(now);

		// take(1) reads the current track id once. With a track, the stored compression order is
		// raised by one up to 30, so 29 becomes 30 and 30 stays. With no track, the call completes
		// without change.
		return trackingRepository.observeCurrentTrackId().take(1)
				.compose(FlowableSwitchOnOptional.create(
						trackId -> trackingSpeedRepository
								.getTrackGraphCompressionOrder(trackId)
								.flatMapCompletable(order -> order < 30 ?
										trackingSpeedRepository.setTrackGraphCompressionOrder(trackId, order + 1)
										: Completable.complete())
								.toFlowable(),
						Flowable::empty))
				.ignoreElements();
	}

	@Override
	public Completable toggleTracking(int trackType) {
		// firstOrError reads the tracking state once. A running track is paused; otherwise
		// tracking restarts with the given track type.
		return trackingRepository.observeTrackingState()
				.firstOrError()
				.flatMapCompletable(tracking -> {
					if (tracking)
						return trackingRepository.pauseCurrentTrack();
					else
						return trackingRepository.restartTrack(context, trackType);
				});
	}

	@Override
	public Completable stopTracking() {
		// Unlike toggleTracking, this never restarts. When tracking is not running, it completes
		// without action.
		return trackingRepository.observeTrackingState()
				.firstOrError()
				.flatMapCompletable(tracking -> {
					if (tracking)
						return trackingRepository.pauseCurrentTrack();
					else
						return Completable.complete();
				});
	}

	@Override
	public Flowable<Boolean> observeCurrentTrackExists() {
		// Maps a present track id to true and an absent one to false.
		return trackingRepository.observeCurrentTrackId()
				.compose(FlowableUnwrapOptional.create(v -> true, () -> false));
	}

	@Override
	public Flowable<Boolean> observeTrackerRunning() {
		// The running flag keeps only its latest value under backpressure.
		return TrackingService.observeRunning().toFlowable(BackpressureStrategy.LATEST);
	}

	@Override
	public Flowable<RouteTrackStatus> observeStatus() {
		// A cached status is emitted directly. With an empty cache, the current track is fetched
		// once and the status of the first track in the response is stored in the subject, so
		// later reads come from the cache.
		return statusSubject.toFlowable(BackpressureStrategy.LATEST)
				.compose(FlowableSwitchOnOptional.create(
						Flowable::just,
						() -> trackingRepository.observeCurrentTrackId().elementAtOrError(0)
								.flatMap(optional -> trackingRepository.getTrack(optional.get(), true))
								.map(response -> response.tracks().get(0).status())
								.doOnSuccess(status -> statusSubject.onNext(Optional.of(status)))
								.toFlowable()));
	}

	@Override
	public Completable updateStatus(RouteTrackStatus status) {
		// The cache changes only after the repository update completes, so a failed update leaves
		// the old status in place.
		return trackingRepository.updateStatus(status)
				.doOnComplete(() -> statusSubject.onNext(Optional.of(status)));
	}

	@Override
	public Flowable<Float> observeUnifiedDistance() {
		// Emits nothing while there is no current track, and switches to the new track's distance
		// when the id changes.
		return trackingRepository.observeCurrentTrackId()
				.compose(FlowableSwitchOnOptional.create(trackingStatsRepository::observeDistance, Flowable::empty));
	}

	@Override
	public Flowable<GnssStatus> observeGnssStatus() {
		return trackingRepository.observeGnssStatus();
	}
}
