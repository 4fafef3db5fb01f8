package ir.galvalin.geostatus.service.delegate;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import ir.galvalin.geostatus.service.model.IGeoStatusServiceModel;
import ir.galvalin.geostatus.service.service.IGeoStatusService;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Reports location while a status is active and stops the service when the status expires.
 */
public final class GeoStatusServiceDelegate implements IGeoStatusServiceDelegate {
    /**
     * Each new location is resent every 4 minutes until a newer one arrives.
     */
    private static final long LOCATION_REPEAT_INTERVAL_MIN = 4;
    /**
     * At most one send per 10 seconds, and sends run one at a time in order.
     */
    private static final long LOCATION_SEND_INTERVAL_SEC = 10;
    private static final long SERVER_GEOSTATUS_RESET_TIMEOUT_MIN = 10;

    private final IGeoStatusService service;
    private final IGeoStatusServiceModel model;

    /**
     * Connects the termination pipeline, which pushes locations, to the sending pipeline.
     */
    private final PublishSubject<LatLng> locationSubject = PublishSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Creates a new {@code GeoStatusServiceDelegate} instance.
     *
     * @param service an instance of service that would use this delegate.
     * @param model model for delegate to access app data
     */
    public GeoStatusServiceDelegate(IGeoStatusService service, IGeoStatusServiceModel model) {
        this.service = service;
        this.model = model;
    }

    @Override
    public void onStart() {
        // geoStatus location and notification updating
        untilDestroy(locationSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .switchMap(location -> Flowable
                        .interval(0, LOCATION_REPEAT_INTERVAL_MIN, TimeUnit.MINUTES)
                        .map(time -> location))
                .throttleLatest(LOCATION_SEND_INTERVAL_SEC, TimeUnit.SECONDS)
                .concatMapCompletable(model::sendLocation)
                .subscribe(() -> {}, Timber::e));

        // geoStatus timeout and removal updating
        untilDestroy(model
                .observeTimeToGeoStatusTermination()
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap(time -> {
                    // Zero means expired or no status, so the service stops. A positive time
                    // switches to fresh location updates until it runs out, and the previous
                    // stream is dropped on each change.
                    if (time == 0) {
                        service.finish();
                        return Flowable.empty();
                    }
                    return model.observeLocation()
                            .takeUntil(Flowable
                                    .timer(time, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                    .doOnNext(t -> service.finish()));
                }).subscribe(locationSubject::onNext, Timber::e));
    }

    /**
     * Clears the local status, then disposes all subscriptions, including this one. The server is
     * not told.
     */
    @Override
    public void onDestroy() {
        // local geoStatus removal
        untilDestroy(model.removeGeoStatus()
                .doFinally(disposables::dispose)
                .subscribe(() -> {}, Timber::e));
    }

    private void untilDestroy(Disposable disposable) {
        disposables.add(disposable);
    }
}
