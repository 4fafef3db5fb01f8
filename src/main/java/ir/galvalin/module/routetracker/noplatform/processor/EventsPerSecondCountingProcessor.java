/*
 * Counts the events of each sensor type in a window of at least one second that starts at the
 * first event of the window. When a window rolls over, the count of the finished window is posted
 * for every known type. Entries are immutable CountAndTimestamp values that are replaced through
 * toBuilder on every event. processSensorEvent returns false for every event.
 */
package ir.galvalin.module.routetracker.noplatform.processor;

import ir.galvalin.module.routetracker.noplatform.model.CalculatedEventFrequency;
import ir.galvalin.module.routetracker.noplatform.model.ISimpleConsumerSensorEvent;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorType;
import ir.galvalin.module.routetracker.noplatform.processor.base.SensorDataProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts how many events have been received of each type in the latest second.
 */
public final class EventsPerSecondCountingProcessor extends SensorDataProcessor<CalculatedEventFrequency> {

    private static final long ACCOUNTING_PERIOD_NS = (long) (1e9); // 1 s
    private final Map<SimpleSensorType, CountAndTimestamp> data;

    public EventsPerSecondCountingProcessor() {
        // A posting period of 0 is passed, and the one-second pacing comes from the rollover check
        // instead.
        super(0);

        data = new HashMap<>();
    }

    @Override
    public boolean processSensorEvent(ISimpleConsumerSensorEvent event, float[] vector) {
        if (data.containsKey(event.sensorType())) {
            processKnownSensorType(event);
        } else {
            processNewSensorType(event);
        }
        return false;
    }

    private void processNewSensorType(ISimpleConsumerSensorEvent event) {
        data.put(event.sensorType(), CountAndTimestamp.builder()
                .setCount(1)
                .setPreviousPeriodCount(0)
                .setPeriodStartTimestamp(event.timestampNanos())
                .build());
    }

    private void processKnownSensorType(ISimpleConsumerSensorEvent event) {
        CountAndTimestamp prevCountAndTS = data.get(event.sensorType());
        // The window restarts at the event that closes it, not on a fixed second boundary.
        // Example: events of one type at 0, 0.3, 0.6 and 1.2 s give a previous count of 3 and a
        // new window starting at 1.2 s. If the next event comes at 3.0 s, the 1.8 s window before
        // it reports 1.
        if (event.timestampNanos() - prevCountAndTS.periodStartTimestamp() >= ACCOUNTING_PERIOD_NS) {
            data.put(event.sensorType(), prevCountAndTS.toBuilder()
                    .setPreviousPeriodCount(prevCountAndTS.count())
                    .setCount(1)
                    .setPeriodStartTimestamp(event.timestampNanos())
                    .build());

            // A post happens only on a rollover. It carries every type's last finished count, so
            // types that haven't rolled over yet report their older count, and new types report 0.
            postIfNeeded(CalculatedEventFrequency.create(collect(), event.timestampNanos()));
        } else {
            data.put(event.sensorType(), prevCountAndTS.toBuilder()
                    .setCount(prevCountAndTS.count() + 1)
                    .build());
        }
    }

    private Map<SimpleSensorType, Long> collect() {
        var integerData = new HashMap<SimpleSensorType, Long>(data.size());
        for (Map.Entry<SimpleSensorType, CountAndTimestamp> entry : data.entrySet()) {
            integerData.put(entry.getKey(), entry.getValue().previousPeriodCount());
        }
        return integerData;
    }

    @Override
    public boolean isProviding(Class<?> type) {
        return type.isAssignableFrom(CalculatedEventFrequency.class);
    }

    abstract static class CountAndTimestamp {

        static Builder builder() {
            return new AutoValue_EventsPerSecondCountingProcessor_CountAndTimestamp.Builder();
        }

        abstract long count();

        abstract long previousPeriodCount();

        abstract long periodStartTimestamp();

        abstract Builder toBuilder();

        abstract static class Builder {

            abstract Builder setCount(long value);

            abstract Builder setPreviousPeriodCount(long value);

            abstract Builder setPeriodStartTimestamp(long value);

            abstract CountAndTimestamp build();
        }
    }
}
