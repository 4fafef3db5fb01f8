/*
 * Converts tracking data between four shapes: database rows and query models, the domain entities
 * in ir.galvalin.tracking.entity, the route tracker's GNSS status enum, and backend track
 * statistics. Every method builds its result only from its arguments, and no state is shared
 * between calls. Reading and writing come in pairs, such as trackPartFromDb with trackPartToDb and
 * trackJumpFromDb with trackJumpToDb, so fields saved by one are restored by the other. Lists are
 * mapped lazily with commons-collections transformed iterators and then collected with toList.
 */
package ir.galvalin.tracking;

import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.api.entities.routes.Metrics;
import ir.galvalin.api.entities.routes.track.Track;
import ir.galvalin.api.entities.routes.trackstats.TrackStats;
import ir.galvalin.db.entity.DbAbbreviatedTrackSpeed;
import ir.galvalin.db.entity.DbJump;
import ir.galvalin.db.entity.DbSignificantPointExt;
import ir.galvalin.db.entity.DbTrackPart;
import ir.galvalin.db.entity.DbTrackSignificantPoint;
import ir.galvalin.db.model.AbbreviatedSpeedList;
import ir.galvalin.db.model.DbTrackPartKey;
import ir.galvalin.db.model.LocationListItem;
import ir.galvalin.db.model.LocationWithSegmentIndex;
import ir.galvalin.db.model.SegmentationPointPair;
import ir.galvalin.db.model.SignificantPointWithExt;
import ir.galvalin.db.model.SpeedListItem;
import ir.galvalin.db.model.TrackLocationList;
import ir.galvalin.db.model.TrackSpeedList;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedGnssPresence;
import ir.galvalin.routes.utils.UnitUtils;
import ir.galvalin.tracking.entity.GnssStatus;
import ir.galvalin.tracking.entity.TrackJump;
import ir.galvalin.tracking.entity.TrackLocation;
import ir.galvalin.tracking.entity.TrackPart;
import ir.galvalin.tracking.entity.TrackPartKey;
import ir.galvalin.tracking.entity.TrackSegment;
import ir.galvalin.tracking.entity.TrackSignificantPoint;
import ir.galvalin.tracking.entity.TrackSpeed;
import ir.galvalin.tracking.entity.TrackSpeedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import static ir.galvalin.utils.MappingUtils.nullToZero;
import static org.apache.commons.collections4.IteratorUtils.toList;
import static org.apache.commons.collections4.IteratorUtils.transformedIterator;

/**
 * Holds only mapping methods and keeps no fields, so its methods can be called in any order.
 */
public final class TrackDataMapping {

    /**
     * Copies each stored statistic into the builder one to one; each of the three jump values goes
     * through trackJumpFromDb, so a missing jump stays null.
     */
    public static TrackPart trackPartFromDb(DbTrackPart dbTrackPart) {
        return TrackPart.builder()
                .setTrackId(dbTrackPart.trackId())
                .setPartStartTimestamp(dbTrackPart.partStartTimestamp())
                .setPartEndTimestamp(dbTrackPart.partEndTimestamp())
                .setAverageSpeed(dbTrackPart.averageSpeed())
                .setMaxSpeed(dbTrackPart.maxSpeed())
                .setMaxForwardAcceleration(dbTrackPart.maxForwardAcceleration())
                .setMaxBackwardAcceleration(dbTrackPart.maxBackwardAcceleration())
                .setLeftSlope(dbTrackPart.leftSlope())
                .setRightSlope(dbTrackPart.rightSlope())
                .setTurnCount(dbTrackPart.turnCount())
                .setHighestJump(trackJumpFromDb(dbTrackPart.highestJump()))
                .setLongestJump(trackJumpFromDb(dbTrackPart.longestJump()))
                .setAverageJump(trackJumpFromDb(dbTrackPart.averageJump()))
                .setJumpCount(dbTrackPart.jumpCount())
                .setDistanceTravelled(dbTrackPart.distanceTravelled())
                .build();
    }

    /**
     * A null jump maps to null rather than to an empty jump, which matches trackJumpToDb and lets
     * an absent jump survive a save and reload.
     */
    private static TrackJump trackJumpFromDb(DbJump jump) {
        if (jump == null) {
            return null;
        }

        return TrackJump.create(
                jump.height(), jump.length(), jump.duration(), jump.timestampNanos()
        );
    }

    /**
     * The part key is built from the speed list's own track id and part start, so each item
     * belongs to that one part.
     */
    public static TrackSpeed trackSpeedListFromDb(TrackSpeedList input) {
        return TrackSpeed.create(
                input.trackId(),
                TrackPartKey.create(input.trackId(), input.partStartTimestamp()),
                trackSpeedItemsFromDb(input.speeds())
        );
    }

    /**
     * The part key is left null, which marks the list as abbreviated; abbreviatedTrackSpeedsToDb
     * only accepts lists with this null key.
     */
    public static TrackSpeed abbreviatedTrackSpeedListFromDb(AbbreviatedSpeedList input) {
        return TrackSpeed.create(input.trackId(), null, trackSpeedItemsFromDb(input.speeds()));
    }

    private static List<TrackSpeedItem> trackSpeedItemsFromDb(List<SpeedListItem> input) {
        // Empty input returns the shared Collections.emptyList, which cannot be modified, instead
        // of a new list.
        if (input.isEmpty()) {
            return Collections.emptyList();
        }

        // The input size is passed to toList as the capacity of the result list.
        return toList(transformedIterator(input.iterator(), TrackDataMapping::trackSpeedItemFromDb),
                input.size());
    }

    private static TrackSpeedItem trackSpeedItemFromDb(SpeedListItem input) {
        return TrackSpeedItem.create(
                input.timestampNanos(), input.speed()
        );
    }

    public static TrackPartKey partKeyFromDb(DbTrackPartKey input) {
        return TrackPartKey.create(input.trackId(), input.partStartTimestamp());
    }

    /**
     * Each location is tagged with the list's track id, because a location item has no track id of
     * its own.
     */
    public static List<TrackLocation> trackLocationListFromDb(TrackLocationList input) {
        return toList(
                transformedIterator(input.locations().iterator(),
                        location -> trackLocationFromDb(input.trackId(), location)),
                input.locations().size()
        );
    }

    private static TrackLocation trackLocationFromDb(long trackId, LocationListItem location) {
        return TrackLocation.create(
                trackId, location.latitude(), location.longitude(), location.altitude(),
                location.timestampNanos()
        );
    }

    /**
     * Expects locations ordered so that all rows of one segment are next to each other, and uses
     * each segmentIndex as a position in segmentationPointPairs. For indexes 0,0,1,1,1 it returns
     * two segments holding 2 and 3 locations. A pair with no locations produces no segment, and an
     * index that comes back after a gap produces a second segment for the same pair.
     */
    public static List<TrackSegment> trackSegmentsFromDb(
            long trackId,
            List<SegmentationPointPair> segmentationPointPairs,
            List<LocationWithSegmentIndex> locations) {

        var trackSegments = new ArrayList<TrackSegment>(segmentationPointPairs.size());

        // -1 means no segment has been seen yet, so the first location starts a group without
        // flushing an empty one.
        int lastIndex = -1;
        var buffer = new ArrayList<LocationWithSegmentIndex>(locations.size());
        for (var loc : locations) {
            if (lastIndex != loc.segmentIndex()) {
                if (lastIndex != -1) {
                    // The buffer is copied because it is cleared and reused for the next group;
                    // passing it directly would empty the finished segment.
                    trackSegments.add(
                            trackSegmentFromDb(trackId,
                                    segmentationPointPairs.get(lastIndex), new ArrayList<>(buffer))
                    );
                }

                buffer.clear();
                lastIndex = loc.segmentIndex();
            }

            buffer.add(loc);
        }

        // Flushes the last group, which the loop never closes itself; with no locations lastIndex
        // stays -1 and the result is empty.
        if (lastIndex != -1) {
            trackSegments.add(
                    trackSegmentFromDb(trackId, segmentationPointPairs.get(lastIndex),
                            new ArrayList<>(buffer))
            );
        }

        return trackSegments;
    }

    /**
     * The start and end points are mapped without extension data, because a segmentation pair
     * carries only the point rows.
     */
    private static TrackSegment trackSegmentFromDb(
            long trackId,
            SegmentationPointPair input,
            List<LocationWithSegmentIndex> locationWithSegmentIndexList) {

        return TrackSegment.builder()
                .setStartPoint(trackSignificantPointFromDb(input.start(), null))
                .setEndPoint(trackSignificantPointFromDb(input.end(), null))
                .setLocations(
                        toList(
                                transformedIterator(locationWithSegmentIndexList.iterator(),
                                        loc -> trackLocationFromDb(trackId, loc.location())),
                                locationWithSegmentIndexList.size()
                        )
                )
                .build();
    }

    /**
     * Only the first extension row is used and any others are ignored; with no rows the point's
     * ext is null.
     */
    public static TrackSignificantPoint trackSignificantPointFromDb(SignificantPointWithExt input) {
        var extRows = input.ext();
        return trackSignificantPointFromDb(
                input.significantPoint(), extRows.isEmpty() ? null : extRows.get(0)
        );
    }

    private static TrackSignificantPoint trackSignificantPointFromDb(
            DbTrackSignificantPoint input, DbSignificantPointExt ext) {

        return TrackSignificantPoint.builder()
                .setTrackId(input.trackId())
                .setTimestampNanos(input.timestampNanos())
                .setPointReason(input.pointReason())
                .setIsDividingSegments(input.isDividingSegments())
                .setExt(trackSignificantPointExtFromDb(ext))
                .build();
    }

    /**
     * A null extension row gives a null Ext.
     */
    private static TrackSignificantPoint.Ext trackSignificantPointExtFromDb(DbSignificantPointExt input) {
        if (input == null) {
            return null;
        }

        return TrackSignificantPoint.Ext.builder()
                .setExtDataId(input.extDataId())
                .setDescription(input.description())
                .setAddress(input.address())
                .setPosition(input.position())
                .setMediaIds(input.mediaIds())
                .setGroupUris(input.groupUris())
                .setLatitude(input.latitude())
                .setLongitude(input.longitude())
                .build();
    }

    /**
     * Requires a finished part: a null partEndTimestamp throws NullPointerException before any row
     * is built.
     */
    public static DbTrackPart trackPartToDb(TrackPart input) {
        return DbTrackPart.create(
                input.partStartTimestamp(),
                input.trackId(),
                Objects.requireNonNull(input.partEndTimestamp()),
                input.averageSpeed(),
                input.maxSpeed(),
                input.maxForwardAcceleration(),
                input.maxBackwardAcceleration(),
                input.leftSlope(),
                input.rightSlope(),
                input.turnCount(),
                trackJumpToDb(input.highestJump()),
                trackJumpToDb(input.longestJump()),
                trackJumpToDb(input.averageJump()),
                input.jumpCount(),
                input.distanceTravelled()
        );
    }

    private static DbJump trackJumpToDb(TrackJump jump) {
        if (jump == null) {
            return null;
        }

        return DbJump.create(
                jump.height(), jump.length(), jump.duration(), jump.timestampNanos()
        );
    }

    public static List<DbAbbreviatedTrackSpeed> abbreviatedTrackSpeedsToDb(TrackSpeed input) {
        // Speed lists tied to a part key belong to a whole part, not to the abbreviated table, so
        // they are rejected instead of losing the key.
        if (input.partKey() != null) {
            throw new IllegalArgumentException("non-abbreviated speed list not expected");
        }

        // No size is passed, so the list grows as items are added.
        return toList(
                transformedIterator(input.speeds().iterator(),
                        trackSpeedItem -> abbreviatedTrackSpeedToDb(input.trackId(), trackSpeedItem))
        );
    }

    private static DbAbbreviatedTrackSpeed abbreviatedTrackSpeedToDb(long trackId, TrackSpeedItem input) {
        return DbAbbreviatedTrackSpeed.create(
                trackId, input.timestampNanos(), input.speed()
        );
    }

    public static TrackPartKey extractKey(TrackPart input) {
        return TrackPartKey.create(input.trackId(), input.partStartTimestamp());
    }

    /**
     * Each tracker status maps to the domain value with the same name; a status not listed here
     * throws IllegalArgumentException, and a null input throws NullPointerException at the switch.
     */
    public static GnssStatus gnssStatusFromTracker(CalculatedGnssPresence.GnssStatus input) {
        switch (input) {
            case OK:
                return GnssStatus.OK;

            case WEAK:
                return GnssStatus.WEAK;

            case NONE:
                return GnssStatus.NONE;

            default:
                throw new IllegalArgumentException("unknown status: " + input);
        }
    }


    /**
     * The second element of the pair is null when the point has no extension, so callers must
     * check it before saving.
     */
    public static Pair<DbTrackSignificantPoint, DbSignificantPointExt> trackSignificantPointToDb(
            TrackSignificantPoint input) {

        return Pair.create(
                DbTrackSignificantPoint.create(
                        input.trackId(),
                        input.timestampNanos(),
                        input.pointReason(),
                        input.isDividingSegments()
                ),
                trackSignificantPointExtToDb(input)
        );
    }

    public static DbSignificantPointExt trackSignificantPointExtToDb(TrackSignificantPoint input) {
        var ext = input.ext();
        if (ext == null) {
            return null;
        }


        // The extension row takes its track id and timestamp from the point itself, which ties the
        // row to that point.
        return DbSignificantPointExt.create(
                ext.extDataId(),
                input.trackId(),
                input.timestampNanos(),
                ext.description(),
                ext.address(),
                ext.position(),
                ext.mediaIds(),
                ext.groupUris(),
                ext.latitude(),
                ext.longitude()
        );
    }

    /**
     * Start time is the stats timestamp times 1000, and when metrics.time is present the duration
     * is time times 1000 and the end is start plus duration. For timestamp 1000 and time 60 this
     * gives start 1,000,000, duration 60,000 and end 1,060,000; without time both end and duration
     * stay null. Other metrics are passed through nullToZero before use.
     */
    public static TrackPart trackPartFromBackend(Track track, TrackStats trackStats) {
        var metrics = trackStats.metrics();
        var startTimestamp = trackStats.timestamp() * 1000L;

        Long endTimestamp;
        Long duration;

        if (metrics.time() == null) {
            endTimestamp = null;
            duration = null;
        } else {
            duration = metrics.time() * 1000L;
            endTimestamp = duration + startTimestamp;
        }

        var averageSpeed = -UnitUtils.kmphToMps(nullToZero(metrics.averageSpeed()));
        var distanceTravelled = nullToZero(metrics.length());

        // The backend sends only jump height and length, so the other jump fields are NaN with
        // timestamp -1, the average jump is TrackJump.invalid() and the jump count is -1.
        return TrackPart.builder()
                .setTrackId(trackStats.trackId())
                .setPartStartTimestamp(startTimestamp)
                .setPartEndTimestamp(endTimestamp)
                .setAverageSpeed(averageSpeed)
                .setMaxSpeed(-UnitUtils.kmphToMps(nullToZero(metrics.maxSpeed())))
                .setMaxForwardAcceleration(-nullToZero(metrics.maxForwardAcceleration()))
                .setMaxBackwardAcceleration(-nullToZero(metrics.maxBackwardAcceleration()))
                .setLeftSlope(nullToZero(metrics.maxLeftLeanAngle()))
                .setRightSlope(nullToZero(metrics.maxRightLeanAngle()))
                .setTurnCount(nullToZero(metrics.turnCount()))
                .setHighestJump(TrackJump.create(nullToZero(metrics.jumpHeight()), Double.NaN, Double.NaN, -1L))
                .setLongestJump(TrackJump.create(Double.NaN, nullToZero(metrics.jumpLength()), Double.NaN, -1L))
                .setAverageJump(TrackJump.invalid())
                .setJumpCount(-1)
                .setCurrentSpeed(0f)
                .setCurrentAngle(0f)
                .setDistanceTravelled(distanceTravelled)
                .setDurationOverride(duration)
                .setAssociatedRouteId(track.routeId())
                .setAssociatedBikeId(track.bikeId())
                .setAssociatedStatus(track.status())
                .setAssociatedPlaceCount(nullToZero(track.counters().placeCount()))
                .build();
    }

    /**
     * Returns one list of coordinates per segment, in segment order, keeping only each location's
     * latitude and longitude; an empty input gives the shared empty list.
     */
    public List<List<LatLng>> segmentListToLatLngList(List<TrackSegment> input) {
        if (input.isEmpty()) {
            return Collections.emptyList();
        }

        return toList(
                transformedIterator(input.iterator(),
                        segment -> toList(
                                transformedIterator(segment.locations().iterator(),
                                        loc -> new LatLng(loc.latitude(), loc.longitude())),
                                segment.locations().size())),
                input.size()
        );
    }
}
