/*
 * Process-wide singleton over the track DAO and a road-snapping service. Writes of locations and
 * significant points return Completables that run on the io scheduler. A stored location is also
 * pushed to an in-memory subject for live observers, and a change to significant points fires a
 * segmentation-change event. Segment reads query the segment bounds first, then tag each location
 * with its segment index through a UNION query built at run time. An LRU cache of snapped
 * coordinates is shared by the live snapping path and the per-segment snapping path. init must run
 * before getInstance.
 */
package ir.galvalin.tracking.repository;

import android.database.sqlite.SQLiteConstraintException;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.model.SnappedPoint;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import ir.galvalin.api.services.RoadsService;
import ir.galvalin.db.GalvalinDatabase;
import ir.galvalin.db.TrackDataDao;
import ir.galvalin.db.entity.DbSignificantPointExt;
import ir.galvalin.db.entity.DbTrackLocation;
import ir.galvalin.db.entity.DbTrackSignificantPoint;
import ir.galvalin.db.model.LocationWithSegmentIndex;
import ir.galvalin.db.model.SegmentationPointPair;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.tracking.TrackDataMapping;
import ir.galvalin.tracking.entity.PointReason;
import ir.galvalin.tracking.entity.TrackLocation;
import ir.galvalin.tracking.entity.TrackPartKey;
import ir.galvalin.tracking.entity.TrackSegment;
import ir.galvalin.tracking.entity.TrackSignificantPoint;
import ir.galvalin.tracking.exception.NoTrackException;
import ir.galvalin.utils.KeyReturningMap;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.IteratorUtils;

import timber.log.Timber;

public final class TrackingLocationRepository {

    /**
     * Gives a capacity of 60 * 60 * 3 = 10800 cached points.
     */
    private static final int IN_MEMORY_SNAP_CACHE_HOURS = 3;

    private static TrackingLocationRepository INSTANCE;

    /**
     * Only the first call creates the instance. Later calls are ignored, even if they pass a
     * different database or service.
     */
    public static void init(GalvalinDatabase db, RoadsService roadsService) {
        if (INSTANCE == null)
            INSTANCE = new TrackingLocationRepository(db, roadsService);
    }

    /**
     * Throws NullPointerException if init has not yet run.
     */
    public static TrackingLocationRepository getInstance() {
        return Objects.requireNonNull(INSTANCE);
    }

    private final TrackDataDao trackDataDao;

    private final RoadsService roadsService;

    /**
     * Hot and serialized, so emissions from different io threads reach subscribers one at a time.
     * A subscriber sees only locations written after it subscribed.
     */
    private final Subject<TrackLocation> newLocationsSubject =
            PublishSubject.<TrackLocation>create().toSerialized();

    /**
     * The emitted value is always 0; only the arrival of an event matters.
     */
    private final Subject<Integer> segmentationChangeEvent =
            PublishSubject.<Integer>create().toSerialized();

    /**
     * Maps raw coordinates to snapped coordinates. snapSegmentPoints may double its maxSize.
     */
    private final LruCache<LatLng, LatLng> snappedPointCache =
            new LruCache<>(60 * 60 * IN_MEMORY_SNAP_CACHE_HOURS);

    private TrackingLocationRepository(GalvalinDatabase database, RoadsService roadsService) {
        trackDataDao = database.trackDataDao();
        this.roadsService = roadsService;
    }

    /**
     * The row is keyed by track id and part start timestamp. The location is published to
     * newLocationsSubject only after the upsert completes, so observers never see unsaved points.
     * A SQLiteConstraintException is turned into NoTrackException for this track and part; any
     * other error passes through unchanged.
     */
    public Completable writeLocation(TrackPartKey trackPartKey, double latitude, double longitude,
                                     double altitude, long timestampNanos) {
        return trackDataDao
                .upsertLocation(DbTrackLocation.create(trackPartKey.trackId(),
                        trackPartKey.partStartTimestamp(), timestampNanos,
                        latitude, longitude, altitude))
                .doOnComplete(() -> newLocationsSubject.onNext(
                        TrackLocation.create(trackPartKey.trackId(), latitude, longitude, altitude,
                                timestampNanos)
                ))
                .onErrorResumeNext(throwable -> Completable.error(
                        (throwable instanceof SQLiteConstraintException
                                ? new NoTrackException(trackPartKey.trackId(),
                                trackPartKey.partStartTimestamp(), throwable)
                                : throwable)))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Emits a newly mapped list every time the DAO flowable emits.
     */
    public Flowable<List<TrackLocation>> observeLocations(long trackId) {
        return trackDataDao.observeTrackLocations(trackId)
                .map(TrackDataMapping::trackLocationListFromDb)
                .subscribeOn(Schedulers.io());
    }

    public Observable<TrackLocation> observeNewLocations() {
        return newLocationsSubject;
    }

    /**
     * Each location is snapped with its own one-point roads request. An empty reply or an error
     * yields the raw location, so a roads failure never ends the stream. flatMapSingle can deliver
     * results out of input order. Each snapped point is added to the cache, so later segment
     * snapping can reuse it.
     */
    public Observable<TrackLocation> observeNewSnappedLocations() {
        return newLocationsSubject
                .flatMapSingle(trackLocation -> {
                    LatLng latLng = new LatLng(
                            trackLocation.latitude(), trackLocation.longitude());
                    return roadsService.getLatLng(Collections.singletonList(latLng))
                            .map(results -> {
                                if (results.isEmpty()) return trackLocation;
                                SnappedPoint snappedPoint = results.get(0);
                                LatLng result = new LatLng(
                                        snappedPoint.location.lat, snappedPoint.location.lng);
                                snappedPointCache.put(latLng, result);
                                return trackLocation.withCoordinates(
                                        result.latitude, result.longitude);
                            })
                            .onErrorReturnItem(trackLocation);
                });
    }

    /**
     * The TRACK_END check runs when the method is called, not on subscription. The point and its
     * ext row are written together, and the segmentation event fires only if that write returns
     * normally.
     */
    @NonNull
    public Completable addSignificantPoint(@NonNull TrackSignificantPoint significantPoint) {
        if (significantPoint.pointReason() == PointReason.TRACK_END)
            throw new IllegalArgumentException("track end point is always virtual");
        return Completable.fromRunnable(() -> {
            Pair<DbTrackSignificantPoint, DbSignificantPointExt> dbPoint =
                    TrackDataMapping.trackSignificantPointToDb(significantPoint);
            trackDataDao.upsertSignificantPointWithExtSynchronous(
                    dbPoint.requireFirst(), dbPoint.second());
            emitSegmentationChanged();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Writes only the ext row, which does not change segment bounds, so no segmentation event is
     * emitted. requireNonNull throws at call time if the mapping yields no ext row.
     */
    @NonNull
    public Completable writeSignificantPointExtData(
            @NonNull TrackSignificantPoint significantPoint) {
        if (significantPoint.pointReason() == PointReason.TRACK_END)
            throw new IllegalArgumentException("track end point is virtual");
        return trackDataDao.upsertSignificantPointExt(
                Objects.requireNonNull(TrackDataMapping.trackSignificantPointExtToDb(significantPoint)))
                .subscribeOn(Schedulers.io());
    }

    /**
     * The segmentation event fires only after the delete succeeds.
     */
    @NonNull
    public Completable deleteSignificantPoint(long trackId, long timestampNanos) {
        return trackDataDao.deleteSignificantPoint(trackId, timestampNanos)
                .doOnComplete(this::emitSegmentationChanged)
                .subscribeOn(Schedulers.io());
    }

    private void emitSegmentationChanged() {
        segmentationChangeEvent.onNext(0);
    }

    /**
     * switchMap drops the location query for outdated bounds whenever new metadata arrives. Each
     * location list is paired with the metadata that produced it, so the mapping always uses
     * matching bounds.
     */
    public Flowable<List<TrackSegment>> observeTrackSegments(final long trackId) {
        return getSegmentMetadata(trackId)
                .switchMap(metadata -> getLocationsWithSegmentIndex(trackId, metadata)
                        .map(locations -> Pair.create(metadata, locations)))
                .map(pair -> TrackDataMapping.trackSegmentsFromDb(trackId, pair.requireFirst(), pair.requireSecond()))
                .subscribeOn(Schedulers.io());
    }

    private Flowable<List<SegmentationPointPair>> getSegmentMetadata(long trackId) {
        return trackDataDao.getSegmentMetadata(
                new SimpleSQLiteQuery(TrackDataDao.GET_SEGMENT_METADATA_QUERY, new Object[]{trackId}));
    }

    /**
     * The CTE limits rows to the track. The first SELECT has WHERE NULL = NULL, which is never
     * true in SQL, so it adds no rows but sets the column shape. The loop then appends one UNION
     * ALL branch per segment.
     */
    private Flowable<List<LocationWithSegmentIndex>> getLocationsWithSegmentIndex(
            long trackId, List<SegmentationPointPair> segmentationPointPairs) {

        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("WITH trackLocations AS (SELECT * FROM DbTrackLocation WHERE trackId = ?)");
        queryBuilder.append("SELECT *, NULL AS segmentIndex FROM trackLocations WHERE NULL = NULL ");
        // One slot for trackId plus three per segment. With two pairs, the 7 params are [trackId,
        // 0, s0, e0, 1, s1, e1].
        Object[] queryParams = new Object[1 + segmentationPointPairs.size() * 3];
        queryParams[0] = trackId;
        int paramIndex = 1;
        for (int segmentIndex = 0; segmentIndex < segmentationPointPairs.size(); segmentIndex++) {
            SegmentationPointPair pointPair = segmentationPointPairs.get(segmentIndex);
            // BETWEEN is inclusive, so a location whose timestamp equals a shared boundary is
            // returned once for each segment it bounds.
            queryBuilder.append("UNION ALL SELECT*, ? AS segmentIndex "
                    + "FROM trackLocations WHERE timestampNanos BETWEEN ? AND ? ");
            queryParams[paramIndex++] = segmentIndex;
            queryParams[paramIndex++] = pointPair.start().timestampNanos();
            queryParams[paramIndex++] = pointPair.end().timestampNanos();
        }
        // Sorts by time, and ties at a boundary by segment index, so the earlier segment's copy
        // comes first.
        queryBuilder.append("ORDER BY timestampNanos, segmentIndex ASC");

        return trackDataDao.observeLocationsWithSegmentIndices(
                new SimpleSQLiteQuery(queryBuilder.toString(), queryParams));
    }

    /**
     * IteratorUtils.toList throws on an estimated size below 1, hence Math.max(1, ...) for an
     * empty result.
     */
    public Flowable<List<TrackSignificantPoint>> observeSignificantPoints(long trackId) {
        return trackDataDao.observeSignificantPoints(
                new SimpleSQLiteQuery(TrackDataDao.GET_SIGNIFICANT_POINTS_QUERY, new Object[]{trackId}))
                .map(points -> IteratorUtils.toList(IteratorUtils.transformedIterator(points.iterator(), TrackDataMapping::trackSignificantPointFromDb), Math.max(1, points.size())))
                .subscribeOn(Schedulers.io());
    }

    /**
     * switchMapSingle drops a pending snapping request when newer segments arrive. Each location
     * takes its snapped coordinates if pointMap has them and keeps its own otherwise.
     */
    public Flowable<List<TrackSegment>> observeSnappedTrackSegments(long trackId) {
        return observeTrackSegments(trackId)
                .switchMapSingle(this::snapSegmentPoints)
                .map(result -> {
                    List<TrackSegment> segments = result.requireFirst();
                    Map<LatLng, LatLng> pointMap = result.requireSecond();
                    // Returning early avoids IteratorUtils.toList, which rejects an estimated size
                    // of 0.
                    if (segments.isEmpty()) return Collections.emptyList();
                    return IteratorUtils.toList(IteratorUtils.transformedIterator(segments.iterator(), segment ->
                            segment.withLocations(IteratorUtils.toList(IteratorUtils.transformedIterator(segment.locations().iterator(), location -> {
                                LatLng point = new LatLng(location.latitude(), location.longitude());
                                LatLng snapped = pointMap.get(point);
                                if (snapped != null) {
                                    point = snapped;
                                }
                                return location.withCoordinates(point.latitude, point.longitude);
                            }), segment.locations().size()))), segments.size());
                });
    }

    /**
     * Collects points missing from the cache into one roads request. Cached hits and new answers
     * go into a map keyed by raw coordinates. If the request fails, the error is logged and a new
     * KeyReturningMap replaces the map, so cached hits are not used.
     */
    private Single<Pair<List<TrackSegment>, Map<LatLng, LatLng>>> snapSegmentPoints(
            List<TrackSegment> segments) {
        int requestPointCount = countPoints(segments);
        int oldCacheSize = snappedPointCache.maxSize();
        // Doubles the capacity at most once: 12000 points against 10800 gives 21600, while 30000
        // points would still exceed it.
        if (oldCacheSize <= requestPointCount) {
            snappedPointCache.resize(oldCacheSize * 2);  // non-atomic
        }

        Map<LatLng, LatLng> result = new ConcurrentHashMap<>(requestPointCount);
        List<LatLng> toSnapPoints = new ArrayList<>(requestPointCount);
        for (LatLng latLng : iterateOverSegmentPoints(segments)) {
            LatLng cached = snappedPointCache.get(latLng);
            if (cached == null) {
                toSnapPoints.add(latLng);
            } else {
                result.put(latLng, cached);
            }
        }

        return roadsService.getLatLng(toSnapPoints)
                .doOnSuccess(snappedPoints -> {
                    for (SnappedPoint snappedPoint : snappedPoints) {
                        // originalIndex is the position in the request list, which leads back to
                        // the raw point used as the key.
                        LatLng point = toSnapPoints.get(snappedPoint.originalIndex);
                        if (point == null) {
                            Timber.e("not requested point returned: %s", snappedPoint.location);
                            continue;
                        }
                        LatLng snappedResult = new LatLng(
                                snappedPoint.location.lat, snappedPoint.location.lng);
                        result.put(point, snappedResult);
                        snappedPointCache.put(point, snappedResult);
                    }
                })
                .map(snappedPoints -> Pair.create(segments, result))
                .onErrorReturn(e -> {
                    Timber.e(e);
                    return Pair.create(segments, new KeyReturningMap<>());
                });
    }

    /**
     * Total location count across all segments, used to size the collections and the cache check.
     */
    private int countPoints(List<TrackSegment> segments) {
        int size = 0;
        for (TrackSegment segment : segments) size += segment.locations().size();
        return size;
    }

    /**
     * Yields points lazily in segment order, then location order. The empty check is needed
     * because IteratorUtils.toList rejects an estimated size of 0.
     */
    private Iterable<LatLng> iterateOverSegmentPoints(List<TrackSegment> segments) {
        if (segments.isEmpty()) return Collections.emptyList();
        return IteratorUtils.asIterable(IteratorUtils.chainedIterator(IteratorUtils.toList(
                IteratorUtils.transformedIterator(segments.iterator(), segment ->
                        iterateOverLocationPoints(segment.locations())),
                segments.size())));
    }

    private Iterator<LatLng> iterateOverLocationPoints(List<TrackLocation> locations) {
        return IteratorUtils.transformedIterator(locations.iterator(), location ->
                new LatLng(location.latitude(), location.longitude()));
    }

    /**
     * LATEST keeps only the newest event for a slow consumer; that is enough because the events
     * carry no data.
     */
    public Flowable<Integer> observeSegmentationChange() {
        return segmentationChangeEvent.toFlowable(BackpressureStrategy.LATEST);
    }

}
