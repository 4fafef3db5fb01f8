/*
 * Decides whether a GNSS location event should be rejected, reading the five-slot layout that
 * SensorEventMapping.fillFromLocation builds.
 */
package ir.galvalin.module.routetracker.noplatform.math;

import ir.galvalin.module.routetracker.noplatform.Const;
import ir.galvalin.module.routetracker.noplatform.model.ISimpleConsumerSensorEvent;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorType;

public final class GnssEventNotGoodEnoughCriterion
{
    private GnssEventNotGoodEnoughCriterion() {}

    public static boolean calculate(ISimpleConsumerSensorEvent ev, boolean withNaN, boolean withAccel)
    {
        if(ev.sensorType() != SimpleSensorType.TYPE_GNSS_LOCATION_AND_SPEED)
            throw new IllegalArgumentException("wrong argument type: " + ev.sensorType() + " instead of " + SimpleSensorType.TYPE_GNSS_LOCATION_AND_SPEED);
        double[] values = ev.doubleValues();
        double latitude = values[0];
        double longitude = values[1];
        double altitude = values[2];
        double speed = values[3];
        // A NaN satellite count rounds to 0, which is below the minimum, so a fix without
        // satellite data is always rejected.
        int satellitesCount = (int) Math.round(values[4]);
        // True means reject: too few satellites, or, when withNaN is set, a missing coordinate or
        // altitude, or, when withAccel is set, a missing speed.
        return satellitesCount < Const.MIN_SATELLITE_COUNT
                || (withNaN && (Double.isNaN(latitude) || Double.isNaN(longitude) || Double.isNaN(altitude))
                    || (withAccel && Double.isNaN(speed)));
    }
}
