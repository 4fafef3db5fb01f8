/*
 * Stores raw speed samples per track part and keeps a derived, down-sampled copy for the speed
 * graph. writeSpeed upserts one sample and then hands the track id to a throttler, whose callback
 * is rebuildAbbreviatedSpeed. A rebuild loads every part's speeds in part order, reads the track's
 * compression order, and averages runs of up to 1 << order samples, never merging across a part
 * boundary. It then replaces the stored abbreviated rows, which observeAbbreviatedSpeedList
 * streams to subscribers. init must run before getInstance.
 */
package ir.galvalin.tracking.repository;

import android.database.sqlite.SQLiteConstraintException;

import androidx.core.math.MathUtils;
import androidx.core.util.Pair;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import ir.galvalin.db.GalvalinDatabase;
import ir.galvalin.db.TrackDataDao;
import ir.galvalin.db.entity.DbTrack;
import ir.galvalin.db.entity.DbTrackSpeed;
import ir.galvalin.tracking.TrackDataMapping;
import ir.galvalin.tracking.entity.TrackPartKey;
import ir.galvalin.tracking.entity.TrackSpeed;
import ir.galvalin.tracking.entity.TrackSpeedItem;
import ir.galvalin.tracking.exception.NoTrackException;
import ir.galvalin.utils.Throttler;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.IteratorUtils;

public final class TrackingSpeedRepository {

    private static final long ABBR_SPEED_REBUILD_TIMEOUT_MS = 5000;

    private final TrackDataDao trackDataDao;

    private final Throttler<Long, Long> rebuildAbbreviatedSpeedThrottler;


    /**
     * Only the first init call assigns this; later init calls leave the existing instance in
     * place.
     */
    private static TrackingSpeedRepository INSTANCE;

    private TrackingSpeedRepository(GalvalinDatabase database) {
        // The throttler is built with the 5000 ms timeout, and its callback rebuilds the
        // abbreviated speeds for the track id it receives.
        rebuildAbbreviatedSpeedThrottler = new Throttler<>(ABBR_SPEED_REBUILD_TIMEOUT_MS,
                trackId -> rebuildAbbreviatedSpeed(trackId));
        this.trackDataDao = database.trackDataDao();
    }

    public static void init(GalvalinDatabase database) {
        if (INSTANCE == null) {
            INSTANCE = new TrackingSpeedRepository(database);
        }
    }

    public static TrackingSpeedRepository getInstance() {
        return Objects.requireNonNull(INSTANCE);
    }

    public Flowable<TrackSpeed> observeAbbreviatedSpeedList(long trackId) {
        return trackDataDao.observeAbbreviatedTrackSpeeds(trackId)
                .map(TrackDataMapping::abbreviatedTrackSpeedListFromDb)
                .subscribeOn(Schedulers.io());
    }

    public Completable writeSpeed(TrackPartKey trackPartKey, long timestampNanos, double speed) {
        return trackDataDao.upsertSpeed(DbTrackSpeed.create(
                trackPartKey.trackId(), trackPartKey.partStartTimestamp(), timestampNanos, speed))
                .doOnComplete(() ->
                        rebuildAbbreviatedSpeedThrottler.add(trackPartKey.trackId(), trackPartKey.trackId()))
                .onErrorResumeNext(throwable ->
                        /* A constraint violation is reported as a missing track */
                        Completable.error(throwable instanceof SQLiteConstraintException
                                ? new NoTrackException(trackPartKey.trackId(), trackPartKey.partStartTimestamp())
                                : throwable))
                .subscribeOn(Schedulers.io());
    }

    private Completable rebuildAbbreviatedSpeed(long trackId) {
        // If the track row is missing, getTrack yields an empty Maybe, so flatMapCompletable
        // completes without rewriting anything.
        return getTrackSpeeds(trackId)
                .flatMapMaybe(trackSpeedList ->
                        trackDataDao.getTrack(trackId)
                                .map(dbTrack -> Pair.create(dbTrack, trackSpeedList)))
                .flatMapCompletable(dbTrackAndTrackSpeeds ->
                        Completable.fromRunnable(() -> {
                            DbTrack dbTrack = Objects.requireNonNull(dbTrackAndTrackSpeeds.first);
                            List<TrackSpeed> trackSpeeds = Objects.requireNonNull(dbTrackAndTrackSpeeds.second);
                            // The order comes from the stored track, so changing it with
                            // setTrackGraphCompressionOrder affects the next rebuild.
                            TrackSpeed abbreviatedSpeed = mergeSpeeds(trackId, trackSpeeds, dbTrack.orderOfSpeedGraphCompression());
                            trackDataDao.rewriteAbbreviatedSpeedsSynchronous(
                                    trackId, TrackDataMapping.abbreviatedTrackSpeedsToDb(abbreviatedSpeed));
                        })
                )
                .subscribeOn(Schedulers.io());
    }

    /**
     * Worked example with order 1 (groups of 2), where part A has samples at 10, 20 and 30 and
     * part B has one at 40. The flattened input is 10, 20, 30, null, 40, null. The output is three
     * points: 15 (average of 10 and 20), 30 (alone, closed by the part gap) and 40.
     */
    private TrackSpeed mergeSpeeds(long trackId, List<TrackSpeed> trackSpeeds, int graphCompressionOrder) {
        // Prevent overflow
        graphCompressionOrder = MathUtils.clamp(graphCompressionOrder, 0, 30);

        // After clamping, the largest group is 1 << 30 = 1073741824 samples, which still fits in
        // an int.
        int maxGroupSize = 1 << graphCompressionOrder;
        List<TrackSpeed> nonEmptyTrackSpeeds = weedOutEmpties(trackSpeeds);

        // Early return if there's no data to work with
        if (nonEmptyTrackSpeeds.isEmpty()) {
            return TrackSpeed.create(trackId, null, Collections.emptyList());
        }

        Iterator<TrackSpeedItem> flattened =
                getFlatIterator(nonEmptyTrackSpeeds);
        List<TrackSpeedItem> mergedItems = new ArrayList<>();
        List<Double> speedGroup = new ArrayList<>();
        Long firstItemTimestamp = null;
        long lastItemTimestamp = 0;
        while (flattened.hasNext()) {
            TrackSpeedItem item = flattened.next();
            // A gap between parts or a full group closes the current group
            if ((item == null || speedGroup.size() == maxGroupSize)) {
                mergedItems.add(TrackSpeedItem.create(
                        (Objects.requireNonNull(firstItemTimestamp) + lastItemTimestamp) / 2,
                        Utils.averageList(speedGroup)));
                speedGroup.clear();
                firstItemTimestamp = null;
            }
            if (item != null) {
                if (firstItemTimestamp == null) {
                    firstItemTimestamp = item.timestampNanos();
                }
                lastItemTimestamp = item.timestampNanos();
                speedGroup.add(item.speed());
            }
        }
        return TrackSpeed.create(trackId, null, mergedItems);
    }

    private List<TrackSpeed> weedOutEmpties(List<TrackSpeed> trackSpeeds) {
        // The size of the input list is passed only as the initial capacity for the result list.
        return IteratorUtils.toList(IteratorUtils.filteredIterator(trackSpeeds.iterator(),
                trackSpeed -> !trackSpeed.speeds().isEmpty()), trackSpeeds.size());
    }

    private Iterator<TrackSpeedItem> getFlatIterator(List<TrackSpeed> trackSpeeds) {
        // Yields each part's items in order, followed by a single null marking the gap after that
        // part, including after the last part.
        class FlatSpeedIterator implements Iterator<TrackSpeedItem> {

            int partIndex = 0;
            int itemIndex = 0;
            boolean isOnEdge = false;

            @Override
            public boolean hasNext() {
                // hasNext looks only at partIndex, so the trailing null of the last part is still
                // emitted before iteration ends.
                return partIndex < trackSpeeds.size();
            }

            @Override
            public TrackSpeedItem next() {
                TrackSpeedItem found = !isOnEdge
                        ? getPart(partIndex).get(itemIndex)
                        : null;
                step();
                return found;
            }

            /**
             * Trace for one part of two items: item 0, then item 1 sets isOnEdge, then null moves
             * partIndex to 1 and resets itemIndex, and hasNext becomes false.
             */
            void step() {
                // isOnEdge marks the gap emitted after each part
                List<TrackSpeedItem> partItems = getPart(partIndex);
                // itemIndex is advanced even on the edge step, but it is reset to 0 right after,
                // so the next part starts at its first item.
                int thisItemIndex = itemIndex++;
                if (isOnEdge) {
                    itemIndex = 0;
                    partIndex++;
                } else {
                    if (thisItemIndex == partItems.size() - 1) {
                        isOnEdge = true;
                        return;
                    }
                }
                isOnEdge = false;
            }

            List<TrackSpeedItem> getPart(int partIndex) {
                // Parts are non-empty because of weedOutEmpties call
                return trackSpeeds.get(partIndex).speeds();
            }

        }
        return new FlatSpeedIterator();
    }

    private Single<List<TrackSpeed>> getTrackSpeeds(long trackId) {
        // concatEager subscribes to all the part queries together but emits their results in the
        // order of the part list. Each Maybe is turned into a Single, so a part with no speed row
        // fails the whole load.
        return trackDataDao.getTrackParts(trackId)
                .flatMapPublisher(trackParts -> Single.concatEager(
                        IteratorUtils.asIterable(
                                IteratorUtils.transformedIterator(
                                        trackParts.iterator(),
                                        partStartTimestamp -> trackDataDao.getTrackPartSpeeds(trackId, partStartTimestamp)
                                                .subscribeOn(Schedulers.io())
                                                .toSingle()))
                ))
                .map(TrackDataMapping::trackSpeedListFromDb)
                .toList()
                .subscribeOn(Schedulers.computation());
    }

    public Maybe<Integer> getTrackGraphCompressionOrder(long trackId) {
        // Yields empty rather than an error when the track does not exist.
        return trackDataDao.getTrack(trackId)
                .map(DbTrack::orderOfSpeedGraphCompression)
                .subscribeOn(Schedulers.io());
    }

    public Completable setTrackGraphCompressionOrder(long trackId, int order) {
        return trackDataDao.setSpeedGraphCompressionOrder(trackId, order)
                .subscribeOn(Schedulers.io());
    }

}
