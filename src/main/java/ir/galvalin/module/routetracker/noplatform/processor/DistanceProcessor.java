/*
 * Adds up travelled distance from consecutive GNSS location events and posts the running total, at
 * most every 5 s. processSensorEvent takes latitude, longitude, altitude, speed and satellite
 * count from doubleValues indexes 0 to 4. processGnssCoordinates then rejects poor fixes and keeps
 * the last accepted one. From the second accepted fix on, postDistance adds to the total whichever
 * is shorter: the geometric segment length or the distance the reported speeds allow.
 */
package ir.galvalin.module.routetracker.noplatform.processor;

import ir.galvalin.module.routetracker.noplatform.Const;
import ir.galvalin.module.routetracker.noplatform.math.Utils;
import ir.galvalin.module.routetracker.noplatform.math.VectorUtils;
import ir.galvalin.module.routetracker.noplatform.math.Wgs84Calculator;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedDistance;
import ir.galvalin.module.routetracker.noplatform.model.ISimpleConsumerSensorEvent;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorType;
import ir.galvalin.module.routetracker.noplatform.processor.base.SensorDataProcessor;

/**
 * <p>Consumes the following events:</p>
 * <ul>
 * <li>{@link SimpleSensorType#TYPE_GNSS_LOCATION_AND_SPEED}</li>
 * </ul>
 * Produces the following events:
 * <ul>
 * <li>{@link CalculatedDistance}</li>
 * </ul>
 */
public final class DistanceProcessor extends SensorDataProcessor<CalculatedDistance> {

    private static final long POSTING_PERIOD_NS = (long) (5e9); // 0.2 Hz

    private final Wgs84Calculator distanceCalculator;
    /**
     * Holds the axis differences between two fixes, with index 1 as the vertical axis and indexes
     * 0 and 2 as the horizontal ones.
     */
    private final double[] pointDiffYUp;
    private double prevLatitude;
    private double prevLongitude;
    private double prevAltitude;
    private double prevSpeed;
    private long prevTimestamp;
    private double distanceSum;

    public DistanceProcessor() {
        super(POSTING_PERIOD_NS);

        distanceCalculator = new Wgs84Calculator();
        distanceSum = 0.0;
        prevLatitude = prevLongitude = prevAltitude = prevSpeed = Double.NaN;
        prevTimestamp = -1;
        pointDiffYUp = new double[3];
    }

    @Override
    public boolean processSensorEvent(ISimpleConsumerSensorEvent event, float[] vector) {
        // The method returns true only for GNSS location events, which are the only type it
        // handles.
        if (event.sensorType() == SimpleSensorType.TYPE_GNSS_LOCATION_AND_SPEED) {
            var doubleValues = event.doubleValues();
            processGnssCoordinates(doubleValues[0], doubleValues[1], doubleValues[2],
                    doubleValues[3], doubleValues[4], event.timestampNanos());
            return true;
        }
        return false;
    }

    private void processGnssCoordinates(double lat, double lng, double alt, double speed,
                                        double satellites, long timestampNanos) {
        // A missing altitude counts as 0 m, so the fix is still accepted instead of being
        // rejected.
        if (Double.isNaN(alt))
            alt = 0.0;

        // Fixes with satellites below 5.0 are rejected, as are non-finite lat or lng and infinite alt. A
        // NaN satellites passes, because NaN < 5.0 is false.
        if (satellites < Const.MIN_SATELLITE_COUNT || Double.isNaN(lat) || Double.isInfinite(lat) ||
                Double.isNaN(lng) || Double.isInfinite(lng) ||
                Double.isInfinite(alt))
            return;

        // -1 marks that no fix has been accepted yet, so the first accepted fix only seeds the
        // previous values. Rejected fixes leave those values alone, so the next segment starts at
        // the last accepted fix.
        if (prevTimestamp != -1) {
            postDistance(lat, lng, alt, speed, timestampNanos);
        }

        prevLatitude = lat;
        prevLongitude = lng;
        prevAltitude = alt;
        prevSpeed = speed;
        prevTimestamp = timestampNanos;
    }

    private void postDistance(double lat, double lng, double alt, double speed, long timestampNanos) {
        distanceCalculator.getApproximateDistanceByAxesWithYUp(
                prevLatitude, prevLongitude, prevAltitude,
                lat, lng, alt, pointDiffYUp
        );
        // Segments steeper than 35 degrees use only their horizontal length, from axes 0 and 2, so
        // climbs add no vertical distance. Example: differences of 3 m and 4 m on those axes give
        // 5 m.
        boolean isSlope = Math.toDegrees(Math.abs(VectorUtils.getPitchWithYUp(pointDiffYUp))) > 35.0;
        double ellipsoidalDist;
        if (isSlope) {
            ellipsoidalDist = Math.hypot(pointDiffYUp[0], pointDiffYUp[2]);
        } else {
            ellipsoidalDist = distanceCalculator.coordinatesToDistanceMeters(
                    prevLatitude, prevLongitude, prevAltitude, lat, lng, alt);
        }

        // MAX_VALUE stands for no speed limit, so when neither fix has a speed, the min below
        // picks the geometric distance.
        double actualSpeed = Double.MAX_VALUE;
        if (!Double.isNaN(prevSpeed) || !Double.isNaN(speed)) {
            if (Double.isNaN(prevSpeed)) { // prevSpeed is not available
                actualSpeed = speed; // so take equal to speed
            } else if (!Double.isNaN(speed)) { // both prevSpeed and speed are available
                actualSpeed = Math.max(prevSpeed, speed); // take the higher one
            } // else speed is not available
        } // else both are not available
        // The absolute time difference keeps the bound positive whatever order the timestamps come
        // in. Example: fixes 2 s apart with speeds 3 and 5 m/s give 5 x 2 = 10 m, so a 14 m
        // geometric segment adds only 10 m.
        double distanceBySpeed = Utils.nanosToSeconds(Math.abs(prevTimestamp - timestampNanos)) * actualSpeed;

        double dist = Math.min(distanceBySpeed, ellipsoidalDist);
        distanceSum += dist;

        // The total grows on every accepted segment, but posts are limited by the 5 s period given
        // to the base class.
        postIfNeeded(CalculatedDistance.create(distanceSum, timestampNanos));
    }

    @Override
    public boolean isProviding(Class<?> type) {
        return type.isAssignableFrom(CalculatedDistance.class);
    }
}
