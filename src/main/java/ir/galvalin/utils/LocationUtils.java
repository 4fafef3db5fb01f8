/*
 * Wraps the fused location provider in RxJava streams: a continuous stream of location updates and
 * a single-shot read. The context variants check location permissions first. When they are
 * missing, these variants return an error stream without creating a provider client. The
 * single-shot read tries the last known location and, only if there is none, subscribes to the
 * continuous stream and takes its first update. Disposing that stream then stops the updates.
 */
package ir.galvalin.utils;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import ir.galvalin.app.Const;

import java.util.concurrent.atomic.AtomicBoolean;

import pub.devrel.easypermissions.EasyPermissions;

public final class LocationUtils {
    public static Single<Location> getLocationOnce(Context context) {
        if (!hasPermissions(context)) {
            return Single.error(new IllegalStateException("no location access permissions"));
        }
        return getLocationOnce(new FusedLocationProviderClient(context));
    }

    /**
     * The last-location task completes the Maybe empty on a null result or on cancellation, which
     * switches to a live request. A task failure becomes the error. getOnRequest is built here but
     * starts no updates until the empty case subscribes to it.
     */
    public static Single<Location> getLocationOnce(FusedLocationProviderClient client) {
        return Maybe.<Location>create(emitter -> client.getLastLocation()
                .addOnSuccessListener(location -> {
                    if (location == null) emitter.onComplete();
                    else emitter.onSuccess(location);
                })
                .addOnFailureListener(emitter::tryOnError)
                .addOnCanceledListener(emitter::onComplete))
                .switchIfEmpty(getOnRequest(client))
                .cast(Location.class);
    }

    /**
     * Takes the first update and then disposes the stream, which removes the update request. It
     * errors if the stream ends with no element.
     */
    private static Single<Location> getOnRequest(FusedLocationProviderClient client) {
        return observeLocationLatest(client)
                .elementAtOrError(0);
    }

    public static Flowable<Location> observeLocationLatest(Context context) {
        if (!hasPermissions(context)) {
            return Flowable.error(new IllegalStateException("no location access permissions"));
        }
        return observeLocationLatest(new FusedLocationProviderClient(context));
    }

    public static Observable<Location> observeLocation(Context context) {
        if (!hasPermissions(context)) {
            return Observable.error(new IllegalStateException("no location access permissions"));
        }
        return observeLocation(new FusedLocationProviderClient(context));
    }

    /**
     * With LATEST, a slow consumer sees only the newest location rather than a growing backlog.
     */
    public static Flowable<Location> observeLocationLatest(FusedLocationProviderClient locationClient) {
        return observeLocation(locationClient)
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public static Observable<Location> observeLocation(FusedLocationProviderClient locationClient) {
        // Subscription runs on the main thread. The updates are requested there and delivered
        // through the main looper.
        return Observable.<Location>create(emitter -> {
            LocationCallback locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult result) {
                    Location lastLocation = result.getLastLocation();
                    // Results without a last location are skipped rather than emitted as null,
                    // which RxJava does not accept.
                    if (lastLocation != null) {
                        emitter.onNext(lastLocation);
                    }
                }

                @Override
                public void onLocationAvailability(LocationAvailability availability) {
                }
            };

            AtomicBoolean isDisposed = new AtomicBoolean(false);
            Disposable disposable = new Disposable() {
                @Override
                public void dispose() {
                    // marked as disposed at once; the updates are removed later on the main thread

                    isDisposed.set(true);
                    // Removing the same callback object that was registered is what ends the
                    // request for this subscriber.
                    AndroidSchedulers.mainThread().scheduleDirect(() ->
                            locationClient.removeLocationUpdates(locationCallback));
                }

                @Override
                public boolean isDisposed() {
                    return isDisposed.get();
                }
            };

            // The disposable is set before the request, so a dispose arriving after registration
            // removes the callback.
            emitter.setDisposable(disposable);

            // High-accuracy updates are requested every 3000 ms, with delivery of batched updates
            // delayed by at most 5000 ms.
            locationClient
                    .requestLocationUpdates(
                            new LocationRequest()
                                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                                    .setInterval(3000)
                                    .setMaxWaitTime(5000),
                            locationCallback,
                            Looper.getMainLooper()
                    );
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private static boolean hasPermissions(Context context) {
        return EasyPermissions.hasPermissions(context, Const.getLocationPermissions());
    }
}
