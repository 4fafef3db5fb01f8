/*
 * Publishes device locations only while the app process is at least STARTED and the caller has not
 * paused updates. Two inputs feed the stream: the process lifecycle and manualPauseSubject. Their
 * latest values are combined, and the location source is switched on or off from that pair.
 * Locations are pushed into locationSubject, which observeLocation exposes. Call
 * onLocationPermissionsGranted to start, setPaused at any time, and dispose to stop.
 */
package ir.galvalin.mapnew;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.location.FusedLocationProviderClient;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import ir.galvalin.module.pair.Pair;
import ir.galvalin.utils.LocationUtils;
import ir.galvalin.utils.reactivex.lifecycle.RxLifecycle;

/**
 * Observes location updates while the process is at least started.
 * <p>
 * Updates stop when the process goes to the background or when
 * paused manually with {@link #setPaused(boolean)}.
 * The initial manual pause state is given by the {@code pause} argument.
 */
public final class ForegroundLocationDelegate {

    private final FusedLocationProviderClient client;
    /**
     * Holds the last location and replays it to each new subscriber of observeLocation. An error
     * from the source terminates it, and subscribers then receive that error.
     */
    private final Subject<Location> locationSubject = BehaviorSubject.create();
    /**
     * Seeded with the initial pause flag, so combineLatest has a pause value before setPaused is
     * ever called.
     */
    private final Subject<Boolean> manualPauseSubject;

    /**
     * Non-null only while the combined stream is subscribed; used to make starting idempotent.
     */
    private Disposable disposable = null;

    public ForegroundLocationDelegate(FusedLocationProviderClient client) {
        this(client, false);
    }

    public ForegroundLocationDelegate(Context context, boolean pause) {
        this(new FusedLocationProviderClient(context), pause);
    }

    public ForegroundLocationDelegate(Context context) {
        this(context, false);
    }

    public ForegroundLocationDelegate(FusedLocationProviderClient client, boolean pause) {
        this.client = client;
        manualPauseSubject = BehaviorSubject.createDefault(pause);
    }

    /**
     * Does nothing if already started; after dispose, calling it again resubscribes.
     */
    public void onLocationPermissionsGranted() {
        if (disposable != null) {
            return;
        }
        // The combined stream emits a (started, paused) pair whenever either input changes;
        // distinctUntilChanged drops a pair equal to the previous one, as judged by Pair's equals.
        disposable = Flowable.combineLatest(
                RxLifecycle.observeProcessLifecycle()
                        .map(state -> state.isAtLeast(Lifecycle.State.STARTED))
                        .toFlowable(BackpressureStrategy.LATEST),
                manualPauseSubject.toFlowable(BackpressureStrategy.LATEST), Pair::create)
                .distinctUntilChanged()
                .switchMap(pair -> {
                    final boolean resumed = pair.requireFirst();
                    final boolean paused = pair.requireSecond();
                    // Returning empty makes switchMap cancel the running location stream, so
                    // updates stop in the background or while paused; e.g. (true, true) yields
                    // nothing, (true, false) starts listening.
                    if (paused || !resumed) return Flowable.empty();
                    return LocationUtils.observeLocationLatest(this.client);
                })
                .subscribe(locationSubject::onNext, locationSubject::onError);
    }

    public Flowable<Location> observeLocation() {
        // LATEST keeps only the newest location for a slow consumer.
        return locationSubject.toFlowable(BackpressureStrategy.LATEST);
    }

    public void setPaused(boolean paused) {
        manualPauseSubject.onNext(paused);
    }

    /**
     * Stops the location stream; the subject is not completed, so existing subscribers just stop
     * receiving.
     */
    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

}
