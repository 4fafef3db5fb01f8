/*
 * Turns a stream of sensor readings into stored track data, running the work on the IO scheduler.
 * accept() subscribes to the stream, and processSensorData() handles one reading at a time. It
 * copies the shared TrackPart held in the AtomicReference, updates the fields for that reading
 * type, stores the new part and writes it through the stats repository. Only then does it write
 * location or GNSS state. Speed readings reach the one-second windowing pipeline built in the
 * constructor only after their part write succeeds. That ordering is why close() can flush the
 * last window by writing the part and then completing the subject.
 */
package ir.galvalin.tracking.dataconsumer;

import android.os.SystemClock;

import androidx.core.util.Consumer;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import ir.galvalin.module.routetracker.noplatform.model.CalculatedAccelerationAndSpeed;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedAngles;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedDistance;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedGnssLocation;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedGnssPresence;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedJumpData;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedTurnCount;
import ir.galvalin.module.routetracker.noplatform.model.ISensorData;
import ir.galvalin.tracking.TrackDataMapping;
import ir.galvalin.tracking.entity.TrackJump;
import ir.galvalin.tracking.entity.TrackPart;
import ir.galvalin.tracking.entity.TrackPartKey;
import ir.galvalin.tracking.exception.NoTrackException;
import ir.galvalin.tracking.repository.TrackingLocationRepository;
import ir.galvalin.tracking.repository.TrackingRepository;
import ir.galvalin.tracking.repository.TrackingSpeedRepository;
import ir.galvalin.tracking.repository.TrackingStatsRepository;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

/**
 * Folds every incoming sensor reading into one running TrackPart and persists that part after each
 * relevant reading. Speed samples are also averaged per time window and written as a separate
 * series. close() writes the part a last time, then the last speed window.
 */
public final class TrackingDataConsumer implements Consumer<Flowable<ISensorData<?>>>, AutoCloseable {

    /**
     * Length of one speed averaging window; each non-empty window produces exactly one stored
     * speed sample.
     */
    private static final long SPEED_WRITE_PERIOD_SEC = 1;

    /**
     * Collects the constructor's speed subscription and every subscription made by accept(),
     * through untilDestroy().
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Carries speed readings whose track part has already been written into the windowing
     * pipeline; completing it flushes the open window.
     */
    private final PublishSubject<CalculatedAccelerationAndSpeed> speedWriteSubject = PublishSubject.create();

    private final TrackingRepository trackingRepository;
    private final TrackingLocationRepository trackingLocationRepository;
    private final TrackingSpeedRepository trackingSpeedRepository;
    private final TrackingStatsRepository trackingStatsRepository;

    private final TrackPartKey trackPartKey;
    /**
     * Latest accumulated part. Each reading copies it, changes some fields and replaces it, so
     * later readings keep the fields earlier ones set.
     */
    private final AtomicReference<TrackPart> trackPart;
    /**
     * Nanoseconds to add to an elapsed-realtime timestamp to get wall-clock nanoseconds, fixed at
     * construction. Example: at 1000 ms wall time with 400_000_000 ns elapsed, the diff is
     * 600_000_000, so a reading stamped 450_000_000 is stored as 1_050_000_000.
     */
    private final long timestampDiff = System.currentTimeMillis() * 1_000_000 - SystemClock.elapsedRealtimeNanos();

    TrackingDataConsumer(TrackingRepository trackingRepository,
                         TrackingLocationRepository trackingLocationRepository,
                         TrackingSpeedRepository trackingSpeedRepository,
                         TrackingStatsRepository trackingStatsRepository,
                         long trackId) {

        this.trackingRepository = trackingRepository;
        this.trackingLocationRepository = trackingLocationRepository;
        this.trackingSpeedRepository = trackingSpeedRepository;
        this.trackingStatsRepository = trackingStatsRepository;

        // Part start is the creation time. This one key tags every location and speed written by
        // this instance.
        trackPartKey = TrackPartKey.create(trackId, System.currentTimeMillis());
        trackPart = new AtomicReference<>(makeDefaultTrackPart(trackId, trackPartKey.partStartTimestamp()));

        // Readings pass to IO; if the window stage lags, LATEST keeps only the newest. Each
        // one-second window is collected into a list, averaged and written. A NoTrackException
        // ends only that window's write, so later windows still run. Any other error ends the
        // whole speed subscription and is logged.
        untilDestroy(speedWriteSubject
                             .observeOn(Schedulers.io())
                             .toFlowable(BackpressureStrategy.LATEST)
                             .window(SPEED_WRITE_PERIOD_SEC, TimeUnit.SECONDS)
                             .flatMapSingle(Flowable::toList)
                             .flatMapCompletable(values -> reduceAndWriteSpeed(values)
                                     .onErrorComplete(error -> error instanceof NoTrackException)) //no track to write speed to yet
                             .subscribe(() -> {}, Timber::e));
    }

    /**
     * Empty part carrying only the track id and start time, used until the first reading arrives.
     */
    private static TrackPart makeDefaultTrackPart(long trackId, long partStartTimestamp) {
        return TrackPart.empty().toBuilder()
                .setTrackId(trackId)
                .setPartStartTimestamp(partStartTimestamp)
                .build();
    }

    /**
     * Readings are made unmodifiable before they cross to the IO thread. They are buffered without
     * bound when processing lags. flatMapCompletable may run several readings' writes at once. The
     * first error stops this stream's subscription and is logged; each call to accept() adds its
     * own subscription.
     */
    @Override
    public void accept(Flowable<ISensorData<?>> sensorDataStream) {
        untilDestroy(sensorDataStream
                             .map(ISensorData::toUnmodifiableInstance)
                             .onBackpressureBuffer()
                             .observeOn(Schedulers.io())
                             .flatMapCompletable(this::processSensorData)
                             .subscribeOn(Schedulers.io())
                             .subscribe(() -> {}, Timber::e));
    }

    /**
     * Every handled reading moves the part's end timestamp to now. Reading types not matched below
     * return early and cause no write at all.
     */
    private Completable processSensorData(ISensorData<?> sensorData) {
        TrackPart.Builder trackPartBuilder = trackPart.get().toBuilder()
                .setPartEndTimestamp(System.currentTimeMillis());

        if (sensorData instanceof CalculatedAccelerationAndSpeed) {
            CalculatedAccelerationAndSpeed accelerationAndSpeed = (CalculatedAccelerationAndSpeed) sensorData;
            trackPartBuilder
                    .setMaxForwardAcceleration(accelerationAndSpeed.maxAccelerationForward())
                    .setMaxBackwardAcceleration(accelerationAndSpeed.maxAccelerationBackward())
                    .setMaxSpeed(accelerationAndSpeed.maxSpeed())
                    .setAverageSpeed(accelerationAndSpeed.averageSpeed())
                    .setCurrentSpeed(accelerationAndSpeed.currentSpeed());
        } else if (sensorData instanceof CalculatedAngles) {
            CalculatedAngles angles = (CalculatedAngles) sensorData;
            trackPartBuilder
                    .setLeftSlope(angles.maxLeftAngleDeg())
                    .setRightSlope(angles.maxRightAngleDeg())
                    .setCurrentAngle(-angles.currentAngleDeg());
        } else if (sensorData instanceof CalculatedJumpData) {
            CalculatedJumpData jumps = (CalculatedJumpData) sensorData;
            trackPartBuilder
                    .setHighestJump(mapNullableJump(jumps.highestJump()))
                    .setLongestJump(mapNullableJump(jumps.longestJump()))
                    .setAverageJump(mapNonNullJump(jumps.averageJump()))
                    .setJumpCount((int) jumps.jumpCount());
        } else if (sensorData instanceof CalculatedTurnCount) {
            trackPartBuilder
                    .setTurnCount((int) ((CalculatedTurnCount) sensorData).turnCount());
        } else if (sensorData instanceof CalculatedDistance) {
            trackPartBuilder
                    .setDistanceTravelled((float) ((CalculatedDistance) sensorData).distance());
        } else if (!(sensorData instanceof CalculatedGnssLocation) && !(sensorData instanceof CalculatedGnssPresence)) {
            return Completable.complete();
        }

        // The new part is stored before its write completes, so the next reading builds on it even
        // if this write fails.
        TrackPart modifiedTrackPart = trackPartBuilder.build();
        trackPart.set(modifiedTrackPart);

        Completable updateAndWriteTrackLocation;
        if (sensorData instanceof CalculatedGnssLocation) {
            CalculatedGnssLocation location = (CalculatedGnssLocation) sensorData;
            // Converts the location's timestamp to wall-clock nanoseconds with timestampDiff
            // before writing it.
            updateAndWriteTrackLocation = trackingLocationRepository.writeLocation(trackPartKey,
                                                                                   location.latitude(), location.longitude(), location.altitude(),
                                                                                   location.timestampNanos() + timestampDiff);
        } else {
            updateAndWriteTrackLocation = Completable.complete();
        }

        Completable updateGnssState;
        if (sensorData instanceof CalculatedGnssPresence) {
            CalculatedGnssPresence gnssPresence = (CalculatedGnssPresence) sensorData;
            updateGnssState = trackingRepository.updateGnssState(TrackDataMapping.gnssStatusFromTracker(gnssPresence.status()));
        } else {
            updateGnssState = Completable.complete();
        }

        // The stats write runs first. The speed reading is published only after it succeeds, and
        // then the location and GNSS writes run together. If the stats write fails, none of these
        // follow.
        return trackingStatsRepository.writeTrackPart(modifiedTrackPart)
                .doOnComplete(() -> {
                    if (sensorData instanceof CalculatedAccelerationAndSpeed) {
                        speedWriteSubject.onNext((CalculatedAccelerationAndSpeed) sensorData);
                    }
                })
                .andThen(Completable.merge(Arrays.asList(updateAndWriteTrackLocation, updateGnssState)));
    }

    /**
     * Returns null when the reading marks the jump as missing; the average jump is always mapped.
     */
    private TrackJump mapNullableJump(CalculatedJumpData.Jump jump) {
        return jump.timestampNanos() == -1 ? null : mapNonNullJump(jump); //timestamp -1 marks a missing jump
    }

    private TrackJump mapNonNullJump(CalculatedJumpData.Jump jump) {
        return TrackJump.create(jump.height(), jump.length(), jump.duration(), jump.timestampNanos());
    }

    /**
     * Empty windows write nothing. Dividing each term by the count gives the mean: speeds 2, 4 and
     * 6 give 2/3 + 4/3 + 6/3 = 4. The timestamp is the midpoint of the first and last readings,
     * e.g. 100 and 900 give 500, then shifted by timestampDiff.
     */
    private Completable reduceAndWriteSpeed(List<CalculatedAccelerationAndSpeed> speedData) {
        if (speedData.isEmpty()) {
            return Completable.complete();
        }
        double speed = 0;
        for (CalculatedAccelerationAndSpeed value : speedData) {
            speed += value.currentSpeed() / speedData.size();
        }

        CalculatedAccelerationAndSpeed firstValue = speedData.get(0);
        CalculatedAccelerationAndSpeed lastValue = speedData.get(speedData.size() - 1);
        long timestampOfMidPoint = (firstValue.timestampNanos() + lastValue.timestampNanos()) / 2;
        long timestampWithSensorOffset = timestampOfMidPoint + timestampDiff;

        return trackingSpeedRepository.writeSpeed(trackPartKey, timestampWithSensorOffset, speed);
    }

    /**
     * Blocks the calling thread until the part, with its end time set to now, is written. A write
     * failure is thrown here before the speed subject is completed.
     */
    @Override
    public void close() {
        TrackPart finalTrackPart = trackPart.get().toBuilder()
                .setPartEndTimestamp(System.currentTimeMillis())
                .build();

        trackingStatsRepository.writeTrackPart(finalTrackPart).blockingAwait();
        // The final write also ends the writes still pending, which pass their speeds on. Ending
        // the speeds then writes the open window at once and stops the window timer.
        speedWriteSubject.onComplete();
    }

    /**
     * Keeps the subscription in the shared composite.
     */
    private void untilDestroy(Disposable disposable) {
        disposables.add(disposable);
    }
}
