/*
 * Tracks GNSS availability as OK, WEAK or NONE from GNSS location-and-speed events, and posts a
 * CalculatedGnssPresence whenever the status changes. Each GNSS event restarts a 10-second RxJava
 * timer, and if that timer fires the status is forced to NONE. An event that fails the quality
 * criterion either moves NONE straight to WEAK or arms a 5-second timer that can move OK to WEAK.
 * A good event cancels that timer and restores OK. The status is held in an AtomicReference
 * because the event path and the timer callbacks, which run on RxJava's computation scheduler,
 * both read and change it.
 */
package ir.galvalin.module.routetracker.noplatform.processor;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import ir.galvalin.module.routetracker.noplatform.Utils;
import ir.galvalin.module.routetracker.noplatform.math.GnssEventNotGoodEnoughCriterion;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedGnssPresence;
import ir.galvalin.module.routetracker.noplatform.model.ISimpleConsumerSensorEvent;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorType;
import ir.galvalin.module.routetracker.noplatform.processor.base.SensorDataProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.container.IProcessorProvider;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class GnssPresenceProcessor extends SensorDataProcessor<CalculatedGnssPresence> {
    private static final long NO_GNSS_TIMEOUT_NS = TimeUnit.NANOSECONDS.convert(10, TimeUnit.SECONDS);
    private static final long WEAK_GNSS_TIMEOUT_NS = TimeUnit.NANOSECONDS.convert(5, TimeUnit.SECONDS);

    private Disposable noGnssTimeoutDisposable = null;
    private Disposable weakGnssTimeoutDisposable = null;

    /**
     * Starts as OK, which matches the OK result that onCreate posts.
     */
    private final AtomicReference<CalculatedGnssPresence.GnssStatus> status = new AtomicReference<>(CalculatedGnssPresence.GnssStatus.OK);

    public GnssPresenceProcessor() {
        super(0L);
    }

    @Override
    public void onCreate(IProcessorProvider processorProvider) {
        super.onCreate(processorProvider);

        // Posts OK with timestamp -1 before any GNSS data has arrived, then arms the NONE timer.
        // If no GNSS event comes within 10 seconds, NONE is posted with timestamp -1 + 10 s in
        // nanoseconds.
        postThreadedUnsafe(CalculatedGnssPresence.create(CalculatedGnssPresence.GnssStatus.OK, -1L));
        restartNoGnssTimer(-1L);
    }

    @Override
    public boolean processSensorEvent(ISimpleConsumerSensorEvent event, float[] lastValues) {
        final SimpleSensorType sensorType = event.sensorType();
        if (sensorType == SimpleSensorType.TYPE_GNSS_LOCATION_AND_SPEED) {
            processGnssEvent(event);
            return true;
        } else {
            return false;
        }
    }

    private void processGnssEvent(ISimpleConsumerSensorEvent event) {
        long timestampNanos = event.timestampNanos();

        restartNoGnssTimer(timestampNanos);
        // A true result from the criterion marks the event as weak.
        if (GnssEventNotGoodEnoughCriterion.calculate(event, true, true)) {
            processWeak(timestampNanos);
        } else {
            processOk(timestampNanos);
        }
    }

    private void processWeak(long timestampNanos) {
        // A change happens here only from NONE, which goes straight to WEAK and is posted. From OK
        // or WEAK nothing is posted now, and the downgrade is left to the delayed timer.
        if (!improveStatusAndPostIfSucceeded(CalculatedGnssPresence.GnssStatus.WEAK,
                CalculatedGnssPresence.GnssStatus.NONE::equals, timestampNanos)) {
            scheduleWeakGnssPost(timestampNanos);
        }
    }

    private void processOk(long timestampNanos) {
        // Cancelling the pending downgrade means a good event within 5 seconds of a weak one keeps
        // the status at OK.
        disposeWeakGnss();
        improveStatusAndPostIfSucceeded(CalculatedGnssPresence.GnssStatus.OK,
                status -> status != CalculatedGnssPresence.GnssStatus.OK, timestampNanos);
    }

    private void disposeWeakGnss() {
        if (weakGnssTimeoutDisposable != null) weakGnssTimeoutDisposable.dispose();
        weakGnssTimeoutDisposable = null;
    }

    private boolean improveStatusAndPostIfSucceeded(CalculatedGnssPresence.GnssStatus newStatus,
                                                    StatusCondition shouldChangeFrom, long timestampNanos) {
        // getAndUpdate returns the old status, so testing the condition on it again tells whether
        // the update replaced it. For example, with old NONE, new WEAK and the condition
        // NONE::equals, the test is true: the status becomes WEAK and is posted. With old OK the
        // test is false and nothing changes.
        boolean isChanged = shouldChangeFrom.test(Utils.getAndUpdate(status, oldStatus ->
                shouldChangeFrom.test(oldStatus) ? newStatus : oldStatus));
        if (isChanged) {
            postThreadedUnsafe(CalculatedGnssPresence.create(newStatus, timestampNanos));
        }
        return isChanged;
    }

    @FunctionalInterface
    private interface StatusCondition {
        boolean test(CalculatedGnssPresence.GnssStatus status);
    }

    /**
     * Disposing first keeps at most one NONE timer alive. The NONE timestamp is the last event's
     * timestamp plus 10 s; an event at 5_000_000_000 ns gives 15_000_000_000.
     */
    private void restartNoGnssTimer(long eventTimestampNanos) {
        disposeNoGnss();
        noGnssTimeoutDisposable = Completable.timer(NO_GNSS_TIMEOUT_NS, TimeUnit.NANOSECONDS).subscribe(() -> {
            status.set(CalculatedGnssPresence.GnssStatus.NONE);
            postThreadedUnsafe(CalculatedGnssPresence.create(CalculatedGnssPresence.GnssStatus.NONE, eventTimestampNanos + NO_GNSS_TIMEOUT_NS));
        });
    }

    private void disposeNoGnss() {
        if (noGnssTimeoutDisposable != null) noGnssTimeoutDisposable.dispose();
        noGnssTimeoutDisposable = null;
    }

    private void scheduleWeakGnssPost(long eventTimestampNanos) {
        // A timer that is already pending is not re-armed. The WEAK timestamp therefore comes from
        // the first weak event after the last good one, and the field is only cleared by
        // processOk.
        if (isWeakGnssEventScheduled()) return;
        else weakGnssTimeoutDisposable =
                Completable.timer(WEAK_GNSS_TIMEOUT_NS, TimeUnit.NANOSECONDS).subscribe(() -> {
                    // compareAndSet downgrades only from OK. If the status has become NONE or WEAK
                    // in the meantime, nothing is posted.
                    if (status.compareAndSet(CalculatedGnssPresence.GnssStatus.OK,
                            CalculatedGnssPresence.GnssStatus.WEAK)) {
                        postThreadedUnsafe(CalculatedGnssPresence.create(CalculatedGnssPresence.GnssStatus.WEAK,
                                eventTimestampNanos + WEAK_GNSS_TIMEOUT_NS));
                    }
                });
    }

    private boolean isWeakGnssEventScheduled() {
        return weakGnssTimeoutDisposable != null;
    }


    @Override
    public boolean isProviding(Class<?> dataClass) {
        // True for CalculatedGnssPresence itself or any of its supertypes, because of the
        // direction of isAssignableFrom.
        return dataClass.isAssignableFrom(CalculatedGnssPresence.class);
    }
}
