/*
 * Supplies the geo status service delegate with its data by wrapping the geo status repository and
 * a fused location client. Each repository emission becomes the remaining time of the active
 * status. Device fixes are converted to LatLng. Sending a location and removing the status go
 * straight to the repository.
 */
package ir.galvalin.geostatus.service.model;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;

import ir.galvalin.geostatus.repository.GeoStatusRepository;
import ir.galvalin.utils.LocationUtils;
import ir.galvalin.utils.MappingUtils;
import ir.galvalin.utils.reactivex.onoptional.FlowableUnwrapOptional;

public final class GeoStatusServiceModel implements IGeoStatusServiceModel {
    private final GeoStatusRepository geoStatusRepository;
    private final FusedLocationProviderClient locationProviderClient;

    /**
     * Creates a new {@code GeoStatusServiceModel} instance.
     *
     * @param geoStatusRepository instance of {@code GeoStatusRepository}, to make use of app HTTP server API.
     * @param context Context for location updates.
     */
    public GeoStatusServiceModel(GeoStatusRepository geoStatusRepository, Context context) {
        this.geoStatusRepository = geoStatusRepository;
        // The client is built from the context passed in, which is the service itself when
        // GeoStatusService creates this model.
        locationProviderClient = new FusedLocationProviderClient(context);
    }

    @Override
    public Flowable<Long> observeTimeToGeoStatusTermination() {
        // The repository stream starts by loading any saved status, so a status from an earlier
        // process is timed as well.
        return geoStatusRepository.observeGeoStatus()
                .toFlowable(BackpressureStrategy.LATEST)
                .compose(FlowableUnwrapOptional.create(geoStatus -> {
                    long currentTime = System.currentTimeMillis();
                    // A missing end timestamp counts as zero and so always yields a negative
                    // difference. Example: an end at 10,000 ms and a current time of 4,000 ms give
                    // 6,000 ms left.
                    long timeDiff = MappingUtils.nullToZero(geoStatus.statusEndTimestamp()) - currentTime;
                    // Past or current end times clamp to 0, which the delegate takes as the signal
                    // to stop the service.
                    return timeDiff <= 0 ? 0L : timeDiff;
                }, () -> 0L));
    }

    @Override
    public Flowable<LatLng> observeLocation() {
        return LocationUtils.observeLocationLatest(locationProviderClient)
                .map(location -> new LatLng(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public Completable sendLocation(LatLng location) {
        // The repository first tries to find a street address for the point; the location is still
        // sent if that lookup fails.
        return geoStatusRepository.setLocation(location);
    }

    @Override
    public Completable removeGeoStatus() {
        // Clears only the local status; no request goes to the server.
        return geoStatusRepository.removeGeoStatus();
    }
}
