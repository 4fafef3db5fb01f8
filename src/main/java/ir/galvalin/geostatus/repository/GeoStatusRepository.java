package ir.galvalin.geostatus.repository;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import ir.galvalin.api.services.UserService;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.geostatus.model.GeoStatusWithTime;
import ir.galvalin.geostatus.service.service.GeoStatusService;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.utils.map.AddressUtils;

import java.util.Objects;

import timber.log.Timber;

/**
 * Singleton that holds the current geo status in memory and writes every change to Preferences.
 */
public final class GeoStatusRepository {
    private static GeoStatusRepository INSTANCE = null;

    /**
     * Initializes {@code GeoStatusRepository} singleton instance. Once initialized, following
     * calls to this function would have no effect.
     *
     * @param userService instance of {@code UserService} for communication with the server.
     * @param gson instance of {@code Gson} to map JSON strings to model objects.
     */
    public static void init(UserService userService, Gson gson) {
        // Later calls keep the first instance and ignore their arguments.
        if (INSTANCE == null) {
            INSTANCE = new GeoStatusRepository(userService, gson);
        }
    }

    /**
     * @throws NullPointerException if the singleton instance is not initialized.
     * @return {@code GeoStatusRepository} singleton instance.
     */
    public static GeoStatusRepository getInstance() {
        // Throws if init has not run yet.
        return Objects.requireNonNull(INSTANCE);
    }

    private final UserService userService;
    private final Gson gson;

    private final BehaviorSubject<Optional<GeoStatusWithTime>> geoStatus;
    private final Disposable geoStatusWriting;

    private GeoStatusRepository(UserService userService, Gson gson) {
        // Starts without a value, so the first read loads the status saved by an earlier process.
        geoStatus = BehaviorSubject.create();
        this.userService = userService;

        this.gson = gson;
        // Every emitted value, including empty, is saved as JSON. LATEST keeps only the newest
        // pending value if saving lags. This subscription lives as long as the singleton.
        geoStatusWriting = geoStatus
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribe(opGeoStatus -> Preferences.saveUserGeoStatus(opGeoStatus.map(gson::toJson)),
                        Timber::e);
    }

    /**
     * Sends a {@code GeoStatus} data to server while informing other parts of app and starts the
     * {@code GeoStatusService}.
     *
     * @param context context for starting the {@code GeoStatusService} instance.
     * @param geoStatusId value of selected {@code GeoStatus}.
     * @param geoStatusText value of custom {@code GeoStatus} message.
     * @param statusEndTimestamp time which selected {@code GeoStatus} would end.
     * @return a Completable which will emit items on Main thread.
     */
    public Completable setGeoStatus(Context context, long geoStatusId, String geoStatusText,
            long statusEndTimestamp) {
        // Only the status fields are sent and the location fields stay null. Local state and the
        // service change only after the server call completes, on the main thread.
        return userService
                .updateGeoStatus(null, null, null, geoStatusId, geoStatusText)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    GeoStatusWithTime geoStatusWithTime = GeoStatusWithTime
                            .builder()
                            .setGeoStatusId(geoStatusId)
                            .setGeoStatusText(geoStatusText)
                            .setStatusEndTimestamp(statusEndTimestamp)
                            .build();
                    // Replaces the whole held status, so any earlier location and address are
                    // dropped.
                    geoStatus.onNext(Optional.of(geoStatusWithTime));
                    // Starts the service, or updates its notification if it is already running.
                    GeoStatusService.start(context, geoStatusId, geoStatusText);
                });
    }

    /**
     * Sends a {@code Location} data to server while changing location data locally and additionally informing other parts of app.
     *
     * @param location {@code LatLng} representing the new location.
     * @return a Completable which will emit items on Main thread.
     */
    public Completable setLocation(LatLng location) {
        // A failed address lookup is logged and becomes an empty address, so the location is still
        // sent.
        return AddressUtils.getAddressFromLocation(Application.getContext(), location)
                .map(address -> Optional.of(AddressUtils.getStreetWithNumberFromAddress(address)))
                .onErrorReturn(error -> {
                    Timber.e(error);
                    return Optional.empty();
                })
                .flatMap(opAddress -> userService
                        .updateGeoStatus(location.latitude, location.longitude,
                                opAddress.orElse(null), null, null)
                        .toSingleDefault(opAddress))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(opAddress -> {
                    // Merges the new location and address into the status already held, keeping
                    // its id, text and end time.
                    GeoStatusWithTime currentGeoStatus = Objects.requireNonNull(geoStatus.getValue()).get();
                    geoStatus.onNext(Optional.of(currentGeoStatus
                            .toBuilder()
                            .setLocation(location)
                            .setGeoStatusAddress(opAddress.orElse(null))
                            .build()));
                }).ignoreElement();
    }

    /**
     * @return an Observable that emits GeoStatus whenever its value changes
     */
    public Observable<Optional<GeoStatusWithTime>> observeGeoStatus() {
        // Loads the last status before subscribing, so the subject already has a value.
        // Subscribers then get that value and every later change.
        return Completable.fromRunnable(this::getLastSavedGeoStatus)
                .andThen(geoStatus)
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @return Currently active {@code GeoStatus}. If there is no current active {@code GeoStatus}
     * then empty value will be returned.
     */
    public Optional<GeoStatusWithTime> getLastSavedGeoStatus() {
        // The in-memory value takes precedence over the stored one.
        if (geoStatus.hasValue()) {
            return geoStatus.getValue();
        }

        Optional<GeoStatusWithTime> opGeoStatus;
        Optional<String> opGeoStatusJson = Preferences.loadUserGeoStatus();
        try {
            // A missing entry gives null JSON, which Gson maps to null and so to empty. Malformed
            // JSON also becomes empty.
            opGeoStatus = Optional.ofNullable(gson.fromJson(opGeoStatusJson.orElse(null), GeoStatusWithTime.class));
        } catch (JsonParseException e) {
            opGeoStatus = Optional.empty();
        }

        // Caches the loaded value, which also writes it back to Preferences.
        geoStatus.onNext(opGeoStatus);
        return opGeoStatus;
    }

    /**
     * Removes current active {@code GeoStatus} from the {@code GeoStatusRepository}.
     * <p>
     * Note that calling this function does not send remove {@code GeoStatus} request to server.
     *
     * @return a Completable that completes once the {@code GeoStatus} is removed.
     */
    public Completable removeGeoStatus() {
        // The status is cleared when the Completable is subscribed, not when this method is
        // called. Nothing is sent to the server.
        return Completable.fromRunnable(() -> geoStatus.onNext(Optional.empty()));
    }

}
