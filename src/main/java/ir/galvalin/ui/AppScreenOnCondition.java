package ir.galvalin.ui;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

import ir.galvalin.tracking.repository.TrackingRepository;

import java.util.Objects;

/**
 * Process-wide holder. Its stream starts as false, then follows the tracking state of the
 * repository passed to the first init call.
 */
public final class AppScreenOnCondition {

    private static AppScreenOnCondition INSTANCE;
    private final BehaviorSubject<Boolean> isScreenOn = BehaviorSubject.createDefault(false);

    /**
     * LATEST keeps only the newest value when a subscriber falls behind. replay(1).refCount()
     * makes all observers use one upstream subscription and gives each new one the latest value.
     */
    private final Flowable<Boolean> isScreenOnFlowable = isScreenOn
        .toFlowable(BackpressureStrategy.LATEST)
        .replay(1)
        .refCount();

    private AppScreenOnCondition(TrackingRepository trackingRepository) {
        trackingRepository.observeTrackingState().toObservable()
            .subscribe(isScreenOn);
    }

    static public void init(TrackingRepository trackingRepository) {
        // Only the first call wires a repository. Later calls are ignored, even with a different
        // repository.
        if(INSTANCE == null)
            INSTANCE = new AppScreenOnCondition(trackingRepository);
    }

    static public AppScreenOnCondition getInstance() {
        // Throws NullPointerException if init has not run yet.
        return Objects.requireNonNull(INSTANCE);
    }

    public Flowable<Boolean> observe() {
        return isScreenOnFlowable;
    }
}
