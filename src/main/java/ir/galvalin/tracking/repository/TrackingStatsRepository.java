/*
 * Keeps track statistics for tracks. Each TrackPart that is written is first pushed to an
 * in-memory BehaviorSubject for its part key, for live listeners, and then handed to a throttler
 * whose write action upserts it in the database. Readers can watch the stored parts of a track,
 * merged into one summary part on every database emission. They can also watch the latest part of
 * the current track through the subject for that part's key. Finishing a track posts the merged
 * stats to the backend, updates the track and then clears local data. The single instance must be
 * created with init before getInstance is called.
 */
package ir.galvalin.tracking.repository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import ir.galvalin.api.Extends;
import ir.galvalin.api.entities.Direction;
import ir.galvalin.api.entities.YesNo;
import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.api.entities.routes.TrackOrdering;
import ir.galvalin.api.entities.routes.track.RangeFilters;
import ir.galvalin.api.entities.routes.trackstats.TrackStats;
import ir.galvalin.api.services.TrackService;
import ir.galvalin.api.services.TrackStatsService;
import ir.galvalin.db.GalvalinDatabase;
import ir.galvalin.db.TrackDataDao;
import ir.galvalin.db.model.PartStartAndEnd;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.routes.utils.UnitUtils;
import ir.galvalin.tracking.TrackDataMapping;
import ir.galvalin.tracking.entity.TrackJump;
import ir.galvalin.tracking.entity.TrackPart;
import ir.galvalin.tracking.entity.TrackPartKey;
import ir.galvalin.utils.MappingUtils;
import ir.galvalin.utils.MinMax;
import ir.galvalin.utils.Throttler;
import ir.galvalin.utils.reactivex.listtooptional.FlowableListToOptional;
import ir.galvalin.utils.reactivex.onoptional.FlowableMapOnOptional;
import ir.galvalin.utils.reactivex.onoptional.FlowableSwitchOnOptional;

import java.io.Flushable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.IteratorUtils;
import org.apache.commons.collections4.MapUtils;

public final class TrackingStatsRepository implements Flushable {
	/**
	 * Set once by init and read by getInstance.
	 */
	static private TrackingStatsRepository INSTANCE;

	private final TrackDataDao trackDataDao;
	private final TrackingRepository trackingRepository;
	private final TrackStatsService trackStatsService;
	private final TrackService trackService;
	/**
	 * Holds one subject per part key, created on first use by obtainSubjectForPartKey under its
	 * lock; no entries are removed anywhere in this class.
	 */
	private final Map<TrackPartKey, Subject<TrackPart>> latestTrackParts = new HashMap<>();
	/**
	 * Built with writeTrackPartOperation as its write action, so every database upsert of a part
	 * goes through this throttler and is never called directly.
	 */
	private final Throttler<TrackPartKey, TrackPart> partWriteThrottler = new Throttler<>(CACHE_WRITE_TIMEOUT_MS, this::writeTrackPartOperation);
	private static final long CACHE_WRITE_TIMEOUT_MS = 1000l;

	private TrackingStatsRepository(GalvalinDatabase database, TrackingRepository trackingRepository, TrackService trackService, TrackStatsService trackStatsService) {
		this.trackDataDao = database.trackDataDao();
		this.trackingRepository = trackingRepository;
		this.trackService = trackService;
		this.trackStatsService = trackStatsService;
	}

	/**
	 * Only the first call creates the instance; later calls are ignored, even if they pass
	 * different dependencies.
	 */
	static public void init(GalvalinDatabase database, TrackingRepository trackingRepository, TrackService trackService, TrackStatsService trackStatsService) {
		if (INSTANCE == null) {
			INSTANCE = new TrackingStatsRepository(database, trackingRepository, trackService, trackStatsService);
		}
	}

	static public TrackingStatsRepository getInstance() {
		// Throws NullPointerException if init has not run yet.
		return Objects.requireNonNull(INSTANCE);
	}

	//////////////
	// TrackParts

	/**
	 * Stores track part to disk cache and notifies real-time subscribers.
	 * 
	 * @param trackPart Track part to store
	 */
	public Completable writeTrackPart(final TrackPart trackPart) {
		// The live subject is updated before the part is queued for disk, so real-time subscribers
		// see it without waiting for the throttled write; nothing happens until the returned
		// Completable is subscribed.
		return publishLatest(trackPart)
				.andThen(partWriteThrottler.add(TrackDataMapping.extractKey(trackPart), trackPart));
	}

	/**
	 * Stores track part to disk cache.
	 * 
	 * @param trackPart Track part to store
	 */
	private Completable writeTrackPartOperation(final TrackPart trackPart) {
		// Runs the blocking upsert on the io scheduler.
		return Completable.fromRunnable(() -> trackDataDao.upsertTrackPartSynchronous(TrackDataMapping.trackPartToDb(trackPart)))
			.subscribeOn(Schedulers.io());
	}

	/**
	 * Publishes the track part to the real-time listeners
	 */
	private Completable publishLatest(final TrackPart trackPart) {
		// Looks up or creates the subject for the part's key and emits the part; the
		// BehaviorSubject keeps it as the value replayed to later subscribers.
		return Completable.fromRunnable(() -> obtainSubjectForPartKey(TrackDataMapping.extractKey(trackPart)).onNext(trackPart))
			.subscribeOn(Schedulers.io());
	}

	/**
	 * Aggregates all track parts of a track
	 * 
	 * @param trackId Track for which the stats are to be retrieved
	 */
	public Flowable<TrackPart> observeUnifiedTrackPart(final long trackId) {
		// Each database emission is merged using the current time as the merge timestamp, so parts
		// that are still open are measured up to the moment of that emission.
		return observeTrackPartsForTrack(trackId)
				.map(it -> mergeTrackParts(it, System.currentTimeMillis()))
				.subscribeOn(Schedulers.computation());
	}

	/**
	 * Retrieves all the `TrackPart`s for a track `trackId`
	 * 
	 * @param trackId TrackId for which the track parts must be retrieved
	 * @return List of track parts
	 */
	private Flowable<List<TrackPart>> observeTrackPartsForTrack(long trackId) {
		// Converts each database row with trackPartFromDb, and an empty result short-circuits to
		// an immutable empty list; the size argument is only an initial capacity hint.
		return trackDataDao.observePartsForTrack(trackId)
				.map(it -> it.isEmpty() ? Collections.<TrackPart>emptyList() :
					IteratorUtils.toList(IteratorUtils.transformedIterator(it.iterator(), TrackDataMapping::trackPartFromDb),
							it.size() > 0 ? it.size() : 1))
				.subscribeOn(Schedulers.io());
	}

	/**
	 * Merges multiple `TrackPart`s to a unified one.
	 * 
	 * @param trackParts List of `TrackPart`s to merge.
	 */
	private TrackPart mergeTrackParts(final List<TrackPart> trackParts, final long mergeTimestamp) {
		// With no parts at all the result is TrackPart.empty() rather than a partial summary.
		if (trackParts.isEmpty()) {
			return emptyTrackPart();
		}

		// Starts at Long.MAX_VALUE so that the first part's start always replaces it through
		// Math.min.
		Long trackStartTime = Long.MAX_VALUE;
		Long trackEndTime = null;
		Long trackDuration = null;
		float totalDistance = 0.0f;
		float maxSpeed = 0.0f;
		float maxForwardAcceleration = 0.0f;
		float maxBackwardAcceleration = 0.0f;
		float maxLeftSlope = 0.0f;
		float maxRightSlope = 0.0f;
		int totalTurns = 0;
		TrackJump highestJump = null;
		TrackJump longestJump = null;
		double averageJumpHeight = 0.0;
		double averageJumpLength = 0.0;
		double averageJumpDuration = 0.0;
		int numJumps = 0;

		for (TrackPart trackPart : trackParts) {
			trackStartTime = Math.min(trackStartTime, trackPart.partStartTimestamp());
			// A part with no end time yet is treated as ending at mergeTimestamp.
			final Long partEndTime = trackPart.partEndTimestamp() == null ? mergeTimestamp : trackPart.partEndTimestamp();
			trackEndTime = Math.max(MappingUtils.nullToZero(trackEndTime), partEndTime);
			if (trackDuration == null) {
				trackDuration = 0l;
			}
			// Durations are summed rather than measured from first start to last end, so gaps
			// between parts are excluded: parts covering 0–10 s and 20–30 s give 20 000 ms while
			// the start/end span is 0–30 s. An open part adds mergeTimestamp minus its start, e.g.
			// a start of 1000 with a merge at 6000 adds 5000.
			trackDuration += trackPart.partDuration() == null ? (mergeTimestamp - trackPart.partStartTimestamp()) : trackPart.partDuration();
			totalDistance += trackPart.distanceTravelled();
			// Speeds and accelerations are stored negated, so Math.min picks the largest
			// magnitude: max speeds of -8 and -12 give -12.
			maxSpeed = Math.min(maxSpeed, trackPart.maxSpeed());
			maxForwardAcceleration = Math.min(maxForwardAcceleration, trackPart.maxForwardAcceleration());
			maxBackwardAcceleration = Math.min(maxBackwardAcceleration, trackPart.maxBackwardAcceleration());
			maxLeftSlope = Math.max(maxLeftSlope, trackPart.leftSlope());
			maxRightSlope = Math.max(maxRightSlope, trackPart.rightSlope());
			totalTurns += trackPart.turnCount();
			// The first part's jump is taken even if it is null. After that, a part's jump
			// replaces the current one only when it is non-null and strictly higher (or strictly
			// longer on the next line), so ties keep the earlier part's jump.
			highestJump = highestJump == null || (trackPart.highestJump() != null && trackPart.highestJump().height() > highestJump.height()) ? trackPart.highestJump() : highestJump;
			longestJump = longestJump == null || (trackPart.longestJump() != null && trackPart.longestJump().length() > longestJump.length()) ? trackPart.longestJump() : longestJump;
			// Per-part averages are weighted by jump count to give an overall average: an average
			// of 2 over 3 jumps and 4 over 1 jump sum to 10, which divided by 4 below gives 2.5.
			averageJumpHeight += trackPart.averageJump().height() * trackPart.jumpCount();
			averageJumpLength += trackPart.averageJump().length() * trackPart.jumpCount();
			averageJumpDuration += trackPart.averageJump().duration() * trackPart.jumpCount();
			numJumps += trackPart.jumpCount();
		}

		if (trackStartTime == Long.MAX_VALUE) {
			trackStartTime = 0l;
		}

		// The track id of the result is taken from the first part.
		TrackPart exampleTrack = Objects.requireNonNull(trackParts.get(0));

		// Speeds are kept negated
		final float averageSpeed = trackDuration == 0 ? 0.0f : -totalDistance * 1000.0f / trackDuration;
		// Dividing by 1 when there are no jumps keeps the averages at zero instead of NaN.
		final TrackJump combinedAverageJump = TrackJump.create(
				averageJumpHeight / (numJumps == 0 ? 1.0 : numJumps),
				averageJumpLength / (numJumps == 0 ? 1.0 : numJumps),
				averageJumpDuration / (numJumps == 0 ? 1.0 : numJumps),
				-1l);

		// The average is distance per second from the millisecond duration, negated: 500 over 100
		// 000 ms gives -5.0. Because the values are negative, the check below caps the average's
		// magnitude at the max speed. The summed duration is passed as the override, and current
		// speed and angle are zeroed.
		return TrackPart.builder()
			.setTrackId(exampleTrack.trackId())
			.setPartStartTimestamp(trackStartTime)
			.setPartEndTimestamp(trackEndTime)
			.setAverageSpeed(averageSpeed < maxSpeed ? maxSpeed : averageSpeed)
			.setMaxSpeed(maxSpeed)
			.setMaxForwardAcceleration(maxForwardAcceleration)
			.setMaxBackwardAcceleration(maxBackwardAcceleration)
			.setLeftSlope(maxLeftSlope)
			.setRightSlope(maxRightSlope)
			.setTurnCount(totalTurns)
			.setHighestJump(highestJump)
			.setLongestJump(longestJump)
			.setAverageJump(combinedAverageJump)
			.setJumpCount(numJumps)
			.setDistanceTravelled(totalDistance)
			.setCurrentSpeed(0.0f)
			.setCurrentAngle(0.0f)
			.setDurationOverride(trackDuration)
			.build();
	}

	private TrackPart emptyTrackPart() {
		return TrackPart.empty();
	}

	/**
	 * Provides real-time updates of the latest track part of the current running track
	 */
	public Flowable<Optional<TrackPart>> observeLatestTrackPartInRealtime() {
		// Each preferences emission is mapped to the current track id. With a track id, the latest
		// part key stored for that track selects the matching live subject, read with LATEST
		// backpressure so that a slow consumer gets only the newest part. The supplier given last
		// emits a single empty Optional for the case where there is no current track.
		return trackingRepository.observePreferences()
			.map(it -> Optional.ofNullable(it.currentTrackId()))
			.compose(FlowableSwitchOnOptional.create(trackId -> trackDataDao.getLatestPartKey(trackId)
				.compose(FlowableListToOptional.create())
				.compose(FlowableMapOnOptional.create(TrackDataMapping::partKeyFromDb))
				.compose(FlowableSwitchOnOptional.create(key -> obtainSubjectForPartKey(key)
					.toFlowable(BackpressureStrategy.LATEST)
					.map(Optional::of))),
				() -> Flowable.just(Optional.<TrackPart>empty())))
			.subscribeOn(Schedulers.io());
	}

	/**
	 * Returns a `Subject` (which is also an `Observable`) that will propagate any value
	 */
	synchronized private Subject<TrackPart> obtainSubjectForPartKey(final TrackPartKey key) {
		// Being synchronized makes the lookup and insert atomic, so two threads asking for the
		// same new key share one subject.
		Subject<TrackPart> subject = latestTrackParts.get(key);

		if (subject == null) {
			// toSerialized lets onNext be called from different io threads without breaking the
			// subject's sequential-emission contract.
			subject = BehaviorSubject.<TrackPart>create().toSerialized();
			latestTrackParts.put(key, subject);
		}

		return subject;
	}

	/**
	 * Provides real-time updates of track part start and end times
	 */
	public Flowable<List<PartStartAndEnd>> observeTrackPartTimes(long trackId) {
		// Passes the DAO stream through on the io scheduler and emits whenever the DAO stream
		// emits.
		return trackDataDao.getTrackPartsTime(trackId).subscribeOn(Schedulers.io());
	}

	/**
	 * @return Provides a real-time distance updates of a track
	 */
	public Flowable<Float> observeDistance(long trackId) {
		return trackDataDao.observeDistance(trackId).subscribeOn(Schedulers.io());
	}

	//////////////////
	// Track Stats

	/**
	 * Finalize the current track with finalized stats
	 * 
	 * @param finalTrackPart Finalized track stats
	 */
	public Completable finalizeTrackWithTrackingStat(final TrackPart finalTrackPart) {
		// Nullable jump fields and the duration stay null rather than defaulting to zero; the
		// duration is converted from milliseconds to seconds, e.g. 90 000 becomes 90.0.
		final Float highestJumpHeight = finalTrackPart.highestJump() == null ? null : (float) finalTrackPart.highestJump().height();
		final Float longestJumpLength = finalTrackPart.longestJump() == null ? null : (float) finalTrackPart.longestJump().length();
		final Double trackDurationSeconds = finalTrackPart.partDuration() == null ? null : (finalTrackPart.partDuration() / 1000.0);
		// Speeds and accelerations are negated back to positive, speeds are converted with
		// mpsToKmph, and distance is rounded to a whole number. The track is modified only after
		// the stats post succeeds, and local data is deleted only after both calls succeed; an
		// error in either call ends the chain before deletion.
		return trackStatsService.postTrackStats(finalTrackPart.trackId(),
				-UnitUtils.mpsToKmph(finalTrackPart.averageSpeed()),
				-UnitUtils.mpsToKmph(finalTrackPart.maxSpeed()),
				-finalTrackPart.maxForwardAcceleration(),
				-finalTrackPart.maxBackwardAcceleration(),
				finalTrackPart.leftSlope(),
				finalTrackPart.rightSlope(),
				(long)finalTrackPart.turnCount(),
				highestJumpHeight,
				longestJumpLength,
				trackDurationSeconds,
				(long) Math.round(finalTrackPart.distanceTravelled()),
				Extends.defaults())
				.flatMap(response -> trackService.modifyTrack(finalTrackPart.trackId(),
						null, null, null,
						null, null,
						YesNo.Y,
						YesNo.Y,
						Extends.defaults()))
				.flatMapCompletable(response -> trackingRepository.deleteCurrentTrackLocalData())
				.subscribeOn(Schedulers.io());
	}

	/**
	 * @return Retrieves the rank on the given route of a ride of the given time, in seconds, from the API
	 */
	public Single<Optional<Long>> getRankForTime(final long routeId, final long time) {
		// A rank that is missing from the response becomes an empty Optional.
		return trackStatsService.getRank(routeId, time, Extends.defaults())
				.map(response -> Optional.ofNullable(response.rank()));
	}

	/**
	 * Fetches a specific user's tracks from the backend.
	 */
	public Single<ir.galvalin.module.pair.Pair<List<TrackPart>, Long>> getTracksForUser(final String uid, final boolean includeRoutes, final RouteTrackStatus activity, final MinMax<Float> lengthRange, final MinMax<Float> durationRange, final long offset, final long limit) {
		// The search tags are always the user id, plus a route wildcard when routes are included
		// and the activity's uri when an activity is given.
		final List<String> tags;
		{
			final List<String> tmp = new ArrayList<>();
			tmp.add(uid);
			if (includeRoutes) {
				tmp.add("route://*");
			}
			if (activity != null) {
				tmp.add(activity.uri());
			}
			tags = tmp;
		}

		final Map<String, String> extendsMap;
		{
			final Map<String, String> tmp = new HashMap<>();
			// Asks the backend to extend tracks with their stat id, and adds the length and
			// duration range filters to the same query map.
			Extends.create().add("tracks.track_stat_id").addIntoMap(tmp);
			RangeFilters.create()
					.setLength(lengthRange)
					.setDuration(durationRange)
					.addIntoMap(tmp);
			extendsMap = tmp;
		}

		// Results come newest first, and offset and limit page through them.
		return trackStatsService.searchTracks(tags, null, null, null, null, null, offset, limit, TrackOrdering.DATE, Direction.DESCENDING, null, null, extendsMap)
			.map(response -> {
				// An empty page returns a count of 0, whatever count the response itself carries.
				if (response.tracks().isEmpty()) {
					return Pair.create(Collections.<TrackPart>emptyList(), 0l);
				}
				// Index the stats by track so that tracks without stats can be skipped
				final List<TrackStats> trackStats = Objects.requireNonNull(response.trackStats());
				final Map<Long, TrackStats> statsByTrackId = new HashMap<>(trackStats.size());
				// The map is keyed by trackId; if two stats share a track id, the later one in the
				// list wins.
				MapUtils.populateMap(statsByTrackId, trackStats, TrackStats::trackId);
				// Tracks with no matching stats are dropped, so the list can be shorter than the
				// page, while the second value is the backend's count exactly as returned.
				return Pair.create(
						IteratorUtils.toList(IteratorUtils.transformedIterator(
							IteratorUtils.filteredIterator(response.tracks().iterator(), trackInfo -> statsByTrackId.containsKey(trackInfo.trackId())),
							trackInfo -> TrackDataMapping.trackPartFromBackend(trackInfo, Objects.requireNonNull(statsByTrackId.get(trackInfo.trackId())))),
							response.tracks().size()),
						response.count());
			});
	}

	///////////////
	// Flushable

	@Override
	public void flush() throws IOException {
		// Blocks the calling thread until the throttler's flush Completable completes.
		partWriteThrottler.flush().blockingAwait();
	}
}
