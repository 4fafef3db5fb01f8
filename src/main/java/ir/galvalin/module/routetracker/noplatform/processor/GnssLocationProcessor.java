/*
 * Posts latitude, longitude and altitude from GNSS location events, taken from doubleValues
 * indexes 0 to 2, at most every half second. Events that GnssEventNotGoodEnoughCriterion rejects
 * are dropped before posting. processSensorEvent returns true only for GNSS location events.
 */
package ir.galvalin.module.routetracker.noplatform.processor;

import ir.galvalin.module.routetracker.noplatform.math.GnssEventNotGoodEnoughCriterion;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedGnssLocation;
import ir.galvalin.module.routetracker.noplatform.model.ISimpleConsumerSensorEvent;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorType;
import ir.galvalin.module.routetracker.noplatform.processor.base.SensorDataProcessor;

/**
 * Produces the following events:
 * <ul>
 *     <li>{@link CalculatedGnssLocation}</li>
 * </ul>
 */
public final class GnssLocationProcessor extends SensorDataProcessor<CalculatedGnssLocation> {

    /**
     * Given in nanoseconds, 5e8 is half a second between posts.
     */
    private static final long POSTING_PERIOD = (long) 5e8;

    public GnssLocationProcessor() {
        super(POSTING_PERIOD);
    }

    @Override
    public boolean processSensorEvent(ISimpleConsumerSensorEvent event, float[] vector) {
        if (event.sensorType() == SimpleSensorType.TYPE_GNSS_LOCATION_AND_SPEED) {
            processGnssLocationAndSpeedEvent(event);
            return true;
        } else {
            return false;
        }
    }

    private void processGnssLocationAndSpeedEvent(ISimpleConsumerSensorEvent event) {
        // When the criterion returns true, the event is dropped and nothing is posted for it.
        boolean excludedDueToNotGoodEnough =
                GnssEventNotGoodEnoughCriterion.calculate(event, true, false);

        if (excludedDueToNotGoodEnough)
            return;

        var doubleValues = event.doubleValues();
        postIfNeeded(CalculatedGnssLocation.create(doubleValues[0],
                doubleValues[1], doubleValues[2], event.timestampNanos()));
    }

    @Override
    public boolean isProviding(Class<?> type) {
        return type.isAssignableFrom(CalculatedGnssLocation.class);
    }
}
