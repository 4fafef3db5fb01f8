/*
 * Fills a reusable SimpleSensorEvent from either a platform sensor reading or a location fix.
 * Platform readings keep their float values and timestamp. A fix is packed into a five-slot double
 * array, which the caller passes back in on the next call so no new array is needed.
 */
package ir.galvalin.module.routetracker.mapping;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.location.Location;
import android.os.Bundle;

import ir.galvalin.module.routetracker.noplatform.Const;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorEvent;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorType;

public final class SensorEventMapping
{
    public static final SimpleSensorType LOCATION_SENSOR_TYPE = SimpleSensorType.TYPE_GNSS_LOCATION_AND_SPEED;

    public static void fillFromPlatformSensorEvent(SimpleSensorEvent event, SensorEvent platformSensorEvent)
    {
        event.sensorType = fromPlatformSensorType(platformSensorEvent.sensor.getType());
        // The event gets the platform array itself and doubleValues is set to null, so only one of
        // the two value fields is populated.
        event.values = platformSensorEvent.values;
        event.doubleValues = null;
        event.timestampNanos = platformSensorEvent.timestamp;
        event.minDelayUs = platformSensorEvent.sensor.getMinDelay();
    }

    public static SimpleSensorType fromPlatformSensorType(int platformSensorType)
    {
        switch(platformSensorType)
        {
            case Sensor.TYPE_ACCELEROMETER:
                return SimpleSensorType.TYPE_RAW_ACCELERATION;
            case Sensor.TYPE_GRAVITY:
                return SimpleSensorType.TYPE_GRAVITY;
            case Sensor.TYPE_LINEAR_ACCELERATION:
                return SimpleSensorType.TYPE_LINEAR_ACCELERATION;
            default:
                // Any other platform type maps to null, and fillFromPlatformSensorEvent stores
                // that null as the event's sensor type.
                return null;
        }
    }

    public static double[] fillFromLocation(SimpleSensorEvent event, double[] tmpArray, Location location, int minDelayUs)
    {
        if(tmpArray == null)
            tmpArray = new double[5];
        tmpArray[0] = location.getLatitude();
        tmpArray[1] = location.getLongitude();
        tmpArray[2] = location.hasAltitude() ? location.getAltitude() : Double.NaN;
        tmpArray[3] = location.hasSpeed() ? location.getSpeed() : Double.NaN;
        Bundle extras = location.getExtras();
        int satellites = extras != null ? extras.getInt("satellites", -1) : -1;
        // The layout is latitude, longitude, altitude, speed and satellite count. A missing
        // altitude, speed or satellite extra becomes NaN, which GnssEventNotGoodEnoughCriterion
        // checks for.
        tmpArray[4] = satellites == -1 ? Double.NaN : satellites;

        event.sensorType = LOCATION_SENSOR_TYPE;
        event.values = null;
        event.doubleValues = tmpArray;
        // Location time is in milliseconds, so multiplying by 1,000,000 gives nanoseconds: for
        // example, 1500 ms becomes 1,500,000,000 ns.
        event.timestampNanos = location.getTime() * Const.MSECOND_NS;
        event.minDelayUs = minDelayUs;

        return tmpArray;
    }
}
