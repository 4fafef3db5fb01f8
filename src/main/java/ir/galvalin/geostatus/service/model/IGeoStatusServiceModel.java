package ir.galvalin.geostatus.service.model;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * The delegate's data access: status timing, device location and repository updates. A value of
 * zero from observeTimeToGeoStatusTermination, or the end of a positive one, makes the delegate
 * stop the service.
 */
public interface IGeoStatusServiceModel {
    /**
     * Observe remaining time until termination of current active {@code GeoStatus} whenever it changes.
     *
     * @return remaining time in milliseconds until termination of current active {@code GeoStatus},
     * or zero if it has ended or there is none
     */
    Flowable<Long> observeTimeToGeoStatusTermination();

    /**
     * Observe location updates
     *
     * @return {@code LatLng} representing new location
     */
    Flowable<LatLng> observeLocation();

    /**
     * Sends a new location update
     *
     * @param location {@code LatLng} representing the new location.
     * @return a {@code Completable} to observe for send location request result.
     */
    Completable sendLocation(LatLng location);

    /**
     * removes the current active {@code GeoStatus} from the application.
     * <p>
     * Note that this does not send a remove {@code GeoStatus} request to server.
     *
     * @return a {@code Completable} to observe for removing current active {@code GeoStatus}.
     */
    Completable removeGeoStatus();
}
