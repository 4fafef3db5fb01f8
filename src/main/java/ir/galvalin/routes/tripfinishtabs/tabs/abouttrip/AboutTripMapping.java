/*
 * Converts a route's best Metrics from the API into a TrackPart, so the about-trip tab can show
 * best values in the same form as the user's own track. Missing numbers become zero, speeds go
 * from km/h to m/s, and speeds and accelerations are stored with their sign flipped.
 */
package ir.galvalin.routes.tripfinishtabs.tabs.abouttrip;

import ir.galvalin.api.entities.routes.Metrics;
import ir.galvalin.tracking.entity.TrackJump;
import ir.galvalin.tracking.entity.TrackPart;

import static ir.galvalin.routes.utils.UnitUtils.kmphToMps;
import static ir.galvalin.utils.MappingUtils.nullToZero;

public final class AboutTripMapping {

    private AboutTripMapping() {
    }

    public static TrackPart metricsToTrackPart(Metrics metrics) {
        // A null metrics object gives an empty part rather than one filled with zeros.
        if (metrics == null) return TrackPart.empty();

        // The jump keeps only height and length from the metrics, with NaN and -1L filling its
        // other two values.
        return TrackPart.empty().toBuilder()
            .setAverageSpeed(-kmphToMps(nullToZero(metrics.averageSpeed())))
            .setMaxSpeed(-kmphToMps(nullToZero(metrics.maxSpeed())))
            .setMaxForwardAcceleration(-nullToZero(metrics.maxForwardAcceleration()))
            .setMaxBackwardAcceleration(-nullToZero(metrics.maxBackwardAcceleration()))
            .setLeftSlope(nullToZero(metrics.maxLeftLeanAngle()))
            .setRightSlope(nullToZero(metrics.maxRightLeanAngle()))
            .setTurnCount(nullToZero(metrics.turnCount()))
            .setAverageJump(TrackJump.create(nullToZero(metrics.jumpHeight()), nullToZero(metrics.jumpLength()), Double.NaN, -1L))
            .setDistanceTravelled(nullToZero(metrics.length()))
            .setDurationOverride(makeDurationOverride(metrics))
            .build();
    }

    /**
     * Returns null when the metrics have no time, so no duration override is set. The time comes
     * in seconds and the override is in milliseconds.
     */
    private static Long makeDurationOverride(Metrics metrics) {
        if (metrics.time() == null) return null;

        // For example, 95 seconds gives 95000 ms; multiplying by a long literal keeps the product
        // in long.
        return metrics.time() * 1000L;
    }
}
