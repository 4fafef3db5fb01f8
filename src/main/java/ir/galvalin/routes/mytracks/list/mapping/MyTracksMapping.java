/*
 * Turns stored track parts and user statistics into the list's row models. A track row copies one
 * part's fields, and null counts and durations become zero. The header row mixes the user's summed
 * totals with the per-track averages, and it is absent when the averages are missing.
 */
package ir.galvalin.routes.mytracks.list.mapping;

import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.routes.Metrics;
import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.api.entities.routes.user.SummedMetrics;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksHeaderItem;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksTrackItem;
import ir.galvalin.routes.utils.UnitUtils;
import ir.galvalin.tracking.entity.TrackPart;
import ir.galvalin.utils.MappingUtils;

import org.joda.time.Duration;

public final class MyTracksMapping {

    private MyTracksMapping() {
    }

    /**
     * A track row's duration is read as milliseconds, while the header further down reads its
     * total duration as seconds.
     */
    public static MyTracksTrackItem trackItemFromPart(TrackPart trackPart) {

        return MyTracksTrackItem.builder()
            .setTrackId(trackPart.trackId())
            .setTimestamp(trackPart.partStartTimestamp())
            .setDistance(trackPart.distanceTravelled())
            .setDuration(Duration.millis(MappingUtils.nullToZero(trackPart.partDuration())))
            .setPlaceCount(MappingUtils.nullToZero(trackPart.associatedPlaceCount()))
            .setIsAssociatedWithRoute(trackPart.associatedRouteId() != null)
            .setIsAssociatedWithBike(trackPart.associatedBikeId() != null)
            .setStatus(MappingUtils.nullTo(trackPart.associatedStatus(), RouteTrackStatus.EMPTY))
            .build();
    }

    /**
     * An empty result means the list shows no global header. Callers in this code turn it into a
     * null header item.
     */
    public static Optional<MyTracksHeaderItem> headerItemFromUser(User user) {

        if (user.getAverageStats() == null) {
            return Optional.empty();
        }

        Metrics avgStats = user.getAverageStats();
        SummedMetrics summedStats = user.getSummedStats();

        // Without summed stats, every header value is zero, even though averages exist. The
        // averages are not used in that case.
        if (summedStats == null) {
            return Optional.of(MyTracksHeaderItem.builder()
                .setDistance(0)
                .setTrackCount(0)
                .setDuration(Duration.ZERO)
                .setAverageSpeed(0)
                .setTurnCount(0)
                .setMaxSpeed(0)
                .setHighestJumpHeight(0)
                .setLongestJumpLength(0)
                .setMaxForwardAcceleration(0)
                .setMaxLeftLeanAngle(0)
                .setMaxRightLeanAngle(0)
                .build()
            );
        }

        // Distance, track count and duration come from the summed stats. Speeds, turns, jumps,
        // acceleration and lean angles come from the averages. For example, a summed duration of
        // 3600 gives Duration.standardSeconds(3600), one hour. Average and max speed pass through
        // UnitUtils.kmphToMps before they are stored.
        return Optional.of(MyTracksHeaderItem.builder()
            .setDistance(MappingUtils.nullToZero(summedStats.allTracksLength()))
            .setTrackCount(MappingUtils.nullToZero(summedStats.trackCount()))
            .setDuration(Duration.standardSeconds(MappingUtils.nullToZero(summedStats.allTracksDuration())))
            .setAverageSpeed(UnitUtils.kmphToMps(MappingUtils.nullToZero(avgStats.averageSpeed())))
            .setTurnCount(MappingUtils.nullToZero(avgStats.turnCount()))
            .setMaxSpeed(UnitUtils.kmphToMps(MappingUtils.nullToZero(avgStats.maxSpeed())))
            .setHighestJumpHeight(MappingUtils.nullToZero(avgStats.jumpHeight()))
            .setLongestJumpLength(MappingUtils.nullToZero(avgStats.jumpLength()))
            .setMaxForwardAcceleration(MappingUtils.nullToZero(avgStats.maxForwardAcceleration()))
            .setMaxLeftLeanAngle(MappingUtils.nullToZero(avgStats.maxLeftLeanAngle()))
            .setMaxRightLeanAngle(MappingUtils.nullToZero(avgStats.maxRightLeanAngle()))
            .build()
        );
    }
}
