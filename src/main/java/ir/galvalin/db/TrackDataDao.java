/*
 * Room data access for recorded tracks: tracks, track parts, locations, speeds, abbreviated
 * speeds, significant points with their extension rows, and one preferences record. Reads are
 * RxJava streams and most writes are Completables. The concrete methods join package-private
 * primitives into blocking steps, such as insert-then-update upserts, a clear-then-write rewrite
 * and a read-modify-write of preferences. Three SQL texts are public so callers can build raw
 * queries for segment boundaries, significant points closed by a synthetic TRACK_END point, and
 * locations tagged with segment indices.
 */
package ir.galvalin.db;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteQuery;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import ir.galvalin.db.entity.DbAbbreviatedTrackSpeed;
import ir.galvalin.db.entity.DbSignificantPointExt;
import ir.galvalin.db.entity.DbTrack;
import ir.galvalin.db.entity.DbTrackLocation;
import ir.galvalin.db.entity.DbTrackPart;
import ir.galvalin.db.entity.DbTrackPreferences;
import ir.galvalin.db.entity.DbTrackSignificantPoint;
import ir.galvalin.db.entity.DbTrackSpeed;
import ir.galvalin.db.model.AbbreviatedSpeedList;
import ir.galvalin.db.model.DbTrackPartKey;
import ir.galvalin.db.model.LocationWithSegmentIndex;
import ir.galvalin.db.model.PartStartAndEnd;
import ir.galvalin.db.model.SegmentationPointPair;
import ir.galvalin.db.model.SignificantPointWithExt;
import ir.galvalin.db.model.TrackLocationList;
import ir.galvalin.db.model.TrackSpeedList;

import java.util.List;

public abstract class TrackDataDao {
    /**
     * Lists each segment of a track as a start and end pair of dividing significant points; the
     * track id is bound once to the single ? in trackIdArg and reused by every sub-select.
     * Dividing points are numbered by time and each is joined to the next. A final synthetic row
     * runs from the last dividing point to the newest location and is tagged TRACK_END, but it is
     * dropped when there is no dividing point or when that point has the newest location's time.
     * Example: dividing points at 10 and 20 with the newest location at 50 give (10,20) and
     * (20,50,TRACK_END).
     */
    public static final String GET_SEGMENT_METADATA_QUERY = "WITH trackIdArg AS(SELECT ?),"
            + "lastLocation AS(SELECT *"
            + "FROM DbTrackLocation "
            + "WHERE timestampNanos = "
            + "(SELECT max(timestampNanos) FROM DbTrackLocation WHERE trackId = (SELECT * FROM trackIdArg))"
            + "AND trackId = (SELECT * FROM trackIdArg)),"
            + "lastSegmentationPoint AS(SELECT *"
            + "FROM DbTrackSignificantPoint "
            + "WHERE timestampNanos = " +
            "(SELECT max(timestampNanos)" +
            "FROM DbTrackSignificantPoint " +
            "WHERE isDividingSegments = 1 AND trackId = (SELECT * FROM trackIdArg))" +
            "AND trackId = (SELECT * FROM trackIdArg)),"
            + "subquery AS("
            + "SELECT *,"
            + "row_number() OVER (ORDER BY timestampNanos ASC) AS row_n "
            + "FROM DbTrackSignificantPoint "
            + "WHERE trackId = (SELECT * FROM trackIdArg)"
            + "AND isDividingSegments = 1)"
            // Pairs each dividing point with the next one as the start and end of a segment
            + "SELECT s.trackId AS s_trackId,s.timestampNanos AS s_timestampNanos,"
            + "s.pointReason AS s_pointReason,s.isDividingSegments AS s_isDividingSegments,"
            + "e.trackId AS e_trackId,e.timestampNanos AS e_timestampNanos,"
            + "e.pointReason AS e_pointReason,e.isDividingSegments AS e_isDividingSegments "
            + "FROM subquery s JOIN subquery e ON s.row_n = e.row_n - 1"
            + " UNION "
            // The last segment ends with TRACK_END, as it is not ended by an actual DbTrackSignificantPoint
            + "SELECT"
            + " (SELECT * FROM trackIdArg) AS s_trackId,"
            + "(SELECT timestampNanos FROM lastSegmentationPoint) AS s_timestampNanos,"
            + "(SELECT pointReason FROM lastSegmentationPoint) AS s_pointReason,"
            + "1 as s_isDividingSegments,"
            + "(SELECT * FROM trackIdArg) AS e_trackId,"
            + "(SELECT timestampNanos FROM lastLocation) AS e_timestampNanos,"
            + "'TRACK_END' AS e_pointReason,"
            + "1 as e_isDividingSegments"
            + " WHERE s_timestampNanos IS NOT NULL"
            + " AND s_pointReason IS NOT NULL"
            + " AND s_timestampNanos <> e_timestampNanos"
            + " ORDER BY s.timestampNanos ASC";
    /**
     * Lists every significant point of the track with its extension row id, NULL when it has none,
     * through a left join on trackId and timestampNanos. A synthetic dividing TRACK_END point at
     * the newest location's time follows, and all rows are ordered by time. UNION ALL keeps that
     * synthetic row even when a real point shares its timestamp.
     */
    public static final String GET_SIGNIFICANT_POINTS_QUERY = "WITH trackIdArg AS(SELECT ?),"
            + "lastLocation AS(SELECT *"
            + "FROM DbTrackLocation "
            + "WHERE timestampNanos = "
            + "(SELECT max(timestampNanos) FROM DbTrackLocation WHERE trackId = (SELECT * FROM trackIdArg))"
            + "AND trackId = (SELECT * FROM trackIdArg))"
            + "SELECT point.trackId,point.timestampNanos,point.pointReason,point.isDividingSegments,ext.extDataId FROM DbTrackSignificantPoint point LEFT JOIN DbSignificantPointExt ext USING (trackId, timestampNanos)"
            + "WHERE trackId = (SELECT * FROM trackIdArg)"
            // The last segment ends with TRACK_END, as it is not ended by an actual DbTrackSignificantPoint
            + "UNION ALL SELECT"
            + "(SELECT * FROM trackIdArg)AS trackId,"
            + "(SELECT timestampNanos FROM lastLocation) AS timestampNanos,"
            + "'TRACK_END' AS pointReason,"
            + "1 AS isDividingSegments,"
            + "NULL AS extDataId"
            + " ORDER BY timestampNanos";

    public abstract Maybe<DbTrack> getTrack(long trackId);

    public abstract Completable insertTrack(DbTrack track);

    public abstract Completable clearTracks();

    public abstract Completable deleteTrack(long trackId);


    abstract Completable upsertAbbreviatedSpeeds(List<DbAbbreviatedTrackSpeed> abbreviatedTrackSpeeds);

    abstract Completable clearAbbreviatedSpeeds(long trackId);

    /**
     * andThen subscribes the upsert only after the clear completes, and blockingAwait holds the
     * calling thread until both finish, rethrowing any error.
     */
    public void rewriteAbbreviatedSpeedsSynchronous(long trackId, List<DbAbbreviatedTrackSpeed> abbreviatedTrackSpeeds) {
        clearAbbreviatedSpeeds(trackId).andThen(upsertAbbreviatedSpeeds(abbreviatedTrackSpeeds)).blockingAwait();
    }

    /**
     * A result of -1 from the insert is taken to mean the row already exists, so the part is
     * written with an update instead; any other result skips the update.
     */
    public void upsertTrackPartSynchronous(DbTrackPart trackPart) {
        long result = insertTrackPartSynchronous(trackPart);
        if (result == -1)
            updateTrackPartSynchronous(trackPart);
    }

    abstract long insertTrackPartSynchronous(DbTrackPart trackPart);

    abstract void updateTrackPartSynchronous(DbTrackPart trackPart);

    public abstract Flowable<List<DbTrackPartKey>> getLatestPartKey(long trackId);

    public abstract Single<List<Long>> getTrackParts(long trackId);

    public abstract Flowable<List<PartStartAndEnd>> getTrackPartsTime(long trackId);

    public abstract Flowable<List<DbTrackPart>> observePartsForTrack(long trackId);

    public abstract Flowable<Float> observeDistance(long trackId);

    public abstract Flowable<AbbreviatedSpeedList> observeAbbreviatedTrackSpeeds(long trackId);

    public abstract Maybe<TrackSpeedList> getTrackPartSpeeds(long trackId, long partStartTimestamp);

    public abstract Completable upsertLocation(DbTrackLocation location);

    public abstract Completable upsertSpeed(DbTrackSpeed... speeds);

    public abstract Flowable<TrackLocationList> observeTrackLocations(long trackId);

    abstract Maybe<DbTrackPreferences> getPreferences();

    public abstract Flowable<DbTrackPreferences> observePreferences();

    public abstract Completable setPreferences(DbTrackPreferences preferences);

    /**
     * Blocking read-modify-write of the single preferences record. The stored value, or a freshly
     * saved default when none exists, is passed to the function, and the result is written only if
     * it differs by equals. Example: a function returning its input causes no write, apart from
     * the default save on first use. The function's result must not be null, since equals is
     * called on it.
     */
    public void updatePreferences(Function<DbTrackPreferences, DbTrackPreferences> preference) {
        this.getPreferences()
                .switchIfEmpty(Single.defer(() -> {
                    DbTrackPreferences defaultPreferences = DbTrackPreferences.builder().build();
                    return this.setPreferences(defaultPreferences).toSingle(() -> defaultPreferences);
                }))
                .flatMapCompletable(currentPreferences -> {
                    DbTrackPreferences newPreferences = preference.apply(currentPreferences);
                    if (newPreferences.equals(currentPreferences)) {
                        return Completable.complete();
                    }
                    return this.setPreferences(newPreferences);
                }).blockingAwait();
    }

    /**
     * Upserts the point the same way as upsertTrackPartSynchronous, then syncs its extension row.
     * A null ext deletes any row stored under the point's trackId and timestampNanos. A matching
     * ext is upserted and blocked on. An ext keyed to another point is ignored, and the stored row
     * is left as is.
     */
    public void upsertSignificantPointWithExtSynchronous(DbTrackSignificantPoint significantPoint, DbSignificantPointExt significantPointExt) {
        long result = insertSignificantPointSynchronous(significantPoint);
        if (result == -1)
            updateSignificantPointSynchronous(significantPoint);

        if (significantPointExt == null) {
            deleteSignificantPointExtSynchronous(significantPoint.trackId(), significantPoint.timestampNanos());
        } else if (significantPointExt.trackId() == significantPoint.trackId()
                && significantPointExt.timestampNanos() == significantPoint.timestampNanos()) {
            upsertSignificantPointExt(significantPointExt).blockingAwait();
        }
    }

    abstract long insertSignificantPointSynchronous(DbTrackSignificantPoint significantPoint);

    abstract void updateSignificantPointSynchronous(DbTrackSignificantPoint significantPoint);

    abstract void deleteSignificantPointExtSynchronous(long trackId, long timestampNanos);

    public abstract Completable upsertSignificantPointExt(DbSignificantPointExt sPExt);

    public abstract Flowable<List<SignificantPointWithExt>> observeSignificantPoints(SupportSQLiteQuery query);

    /**
     * Base of a query assembled as START, then CLAUSE once per segment, then END. The track id
     * binds the ? here, and the base SELECT yields no rows because NULL = NULL is never true in
     * SQL, so it only fixes the column list. Each CLAUSE binds three more values in order: segment
     * index, then start and end timestamps, both inclusive through BETWEEN.
     */
    public static final String GET_LOCATIONS_WITH_SEGMENT_INDICES_QUERY_START = "WITH trackLocations AS (SELECT" +
            " * FROM DbTrackLocation WHERE trackId = ?)" +
            "SELECT" +
            " *, NULL AS segmentIndex FROM trackLocations WHERE NULL = NULL ";
    // Use to add any number of segments
    public static final String GET_LOCATIONS_WITH_SEGMENT_INDICES_QUERY_CLAUSE = "UNION ALL SELECT" +
            "*, ? AS segmentIndex FROM trackLocations WHERE timestampNanos BETWEEN ? AND ? ";
    /**
     * Rows sort by time, then by segment index. A location on a boundary shared by two ranges
     * appears once per range: with segment 0 as 10..20 and segment 1 as 20..50, a location at 20
     * comes out with index 0, then 1.
     */
    public static final String GET_LOCATIONS_WITH_SEGMENT_INDICES_QUERY_END = "ORDER BY timestampNanos, segmentIndex ASC";

    public abstract Flowable<List<LocationWithSegmentIndex>> observeLocationsWithSegmentIndices(SupportSQLiteQuery query);

    public abstract Flowable<List<SegmentationPointPair>> getSegmentMetadata(
            SupportSQLiteQuery queryWithSegments);

    public abstract Completable deleteSignificantPoint(long trackId, long timestampNanos);

    public abstract Completable setSpeedGraphCompressionOrder(long trackId, int compressionOrder);

    public abstract void clearSpeed(long trackId, long timestampNanos);
}
