/*
 * Manages the lifecycle of recorded tracks by coordinating three things: the backend track
 * service, the local track DAO, and the TrackingService that does the recording. To start a track,
 * the code checks device features, creates the track on the backend, stores it locally, and marks
 * it as current in the preferences. It then starts the service on the main thread and waits for
 * the first location so it can record a TRACK_START point. Pause, restart, reset and delete each
 * stop or start the service and then update or remove local and remote data in a fixed order. The
 * GNSS status is held in a subject and is reported as OK whenever recording is off; init must run
 * before getInstance.
 */
package ir.galvalin.tracking.repository;

import android.content.Context;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import ir.galvalin.R;
import ir.galvalin.api.Extends;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.YesNo;
import ir.galvalin.api.entities.responses.TrackIdResponse;
import ir.galvalin.api.entities.responses.TracksResponse;
import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.api.services.TrackService;
import ir.galvalin.db.GalvalinDatabase;
import ir.galvalin.db.TrackDataDao;
import ir.galvalin.db.entity.DbTrack;
import ir.galvalin.db.entity.DbTrackPreferences;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.module.routetracker.TrackingService;
import ir.galvalin.module.routetracker.noplatform.model.StartEvent;
import ir.galvalin.tracking.dataconsumer.TrackingDataConsumerProvider;
import ir.galvalin.tracking.entity.GnssStatus;
import ir.galvalin.tracking.entity.PointReason;
import ir.galvalin.tracking.entity.TrackSignificantPoint;
import ir.galvalin.tracking.exception.NoDeviceFeatureException;
import ir.galvalin.tracking.exception.NoTrackException;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TrackingRepository {

    /**
     * Passed to DbTrack.create for every new track; mergeSpeeds in TrackingSpeedRepository turns a
     * compression order n into groups of 1 << n samples, so 0 gives groups of one sample.
     */
    private static final int INITIAL_SPEED_GRAPH_COMPRESSION_ORDER = 0;

    private final TrackDataDao trackDataDao;
    private final TrackService trackService;
    private final TrackingLocationRepository trackingLocationRepository;

    /**
     * Only the first init call assigns this; later init calls leave the existing instance in
     * place.
     */
    private static TrackingRepository INSTANCE;

    /**
     * Set once the identity preference update in observePreferences has completed, so later
     * subscriptions go straight to observing.
     */
    private final AtomicBoolean arePreferencesInitialized = new AtomicBoolean(false);

    /**
     * Starts at OK and replays the latest value to each new subscriber; toSerialized makes onNext
     * calls from different threads reach subscribers one at a time.
     */
    private final Subject<GnssStatus> gnssStatus = BehaviorSubject.createDefault(GnssStatus.OK).toSerialized();

    private TrackingRepository(TrackDataDao trackDataDao, TrackService trackService, TrackingLocationRepository trackingLocationRepository) {
        this.trackDataDao = trackDataDao;
        this.trackService = trackService;
        this.trackingLocationRepository = trackingLocationRepository;
    }

    public static void init(GalvalinDatabase database, TrackService trackService, TrackingLocationRepository trackingLocationRepository) {
        if (INSTANCE == null) {
            INSTANCE = new TrackingRepository(database.trackDataDao(), trackService, trackingLocationRepository);
        }
    }

    public static TrackingRepository getInstance() {
        // Throws NullPointerException if init has not been called yet.
        return Objects.requireNonNull(INSTANCE);
    }

    public Flowable<Optional<Long>> observeCurrentTrackId() {
        // Yields an empty Optional whenever the preferences hold no current track id, for example
        // after resetCurrentTrack.
        return observePreferences()
                .map(preferences -> Optional.ofNullable(preferences.currentTrackId()))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns a publisher which emits true or false every time track recording state is changed
     */
    public Flowable<Boolean> observeTrackingState() {
        // LATEST keeps only the newest running flag if the subscriber falls behind.
        return TrackingService.observeRunning().toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * Creates the track on the backend and if successful, starts recording it
     */
    public Completable startNewTrack(Context context, int serviceNotificationId, Long routeId, Long bikeId, RouteTrackStatus status) {
        // The features are checked before any network call, so a device that lacks one fails
        // without creating a backend track.
        TrackingService.DeviceFeatureError error = TrackingService.checkRequiredFeatures(context);
        if (error != null) {
            return Completable.error(new NoDeviceFeatureException(error.getFeatureName()));
        }

        // The track is created with null optional arguments and both YesNo flags set to N. Its
        // returned id then drives the chain: a local row, the current-id preference, a service
        // start, the first location, and finally the TRACK_START point.
        return trackService.createTrack(routeId, bikeId, null, null, status,
                        YesNo.N, YesNo.N, Extends.defaults())
                .map(TrackIdResponse::id)
                // On success, start tracking service with new ID
                .flatMapCompletable(trackId ->
                        // First, store track ID
                        trackDataDao.insertTrack(DbTrack.create(trackId, INITIAL_SPEED_GRAPH_COMPRESSION_ORDER))
                                .andThen(Completable.fromRunnable(() ->
                                        trackDataDao.updatePreferences(prefs ->
                                                prefs.toBuilder()
                                                        .setCurrentTrackId(trackId)
                                                        .build())
                                ))
                                .subscribeOn(Schedulers.io())
                                // Start tracking service
                                .andThen(Observable.defer(() -> startTrackingService(context, serviceNotificationId, trackId))
                                        .subscribeOn(AndroidSchedulers.mainThread()))
                                // Now, wait for the first location to arrive
                                .flatMap(startEvent -> trackingLocationRepository.observeNewLocations())
                                .firstElement()
                                .flatMapCompletable(location ->
                                        // Add track start significant point
                                        trackingLocationRepository.addSignificantPoint(
                                                TrackSignificantPoint.builder()
                                                        .setTrackId(trackId)
                                                        .setTimestampNanos(location.timestampNanos())
                                                        .setPointReason(PointReason.TRACK_START)
                                                        .setIsDividingSegments(true)
                                                        .build()))
                                // Delete track if startTrackingService failed due to missing device features
                                .onErrorResumeNext(throwable -> {
                                    // Only a missing device feature triggers deletion of the local
                                    // track row; any other error is passed on and leaves the local
                                    // row and the current-id preference as they are.
                                    if (throwable instanceof NoDeviceFeatureException) {
                                        return trackDataDao.deleteTrack(trackId)
                                                .andThen(Completable.error(throwable));
                                    }
                                    return Completable.error(throwable);
                                }));
    }

    public Completable pauseCurrentTrack() {
        // Only the service is stopped; the current track id stays in the preferences so
        // restartTrack can resume the same track.
        return TrackingService.stop()
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    public Completable restartTrack(Context context, int serviceNotificationId) {
        // Takes the current id once and restarts the service for it, discarding the StartEvent
        // values so only completion or error reaches the caller.
        return observeCurrentTrackId()
                .firstOrError()
                .map(Optional::get)
                .flatMapCompletable(trackId ->
                        startTrackingService(context, serviceNotificationId, trackId)
                                .ignoreElements()
                )
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stops recording and clears the current track ID.
     */
    public Completable resetCurrentTrack() {
        // The service is stopped first, and only after that completes is the current track id set
        // to null in the preferences.
        return TrackingService.stop()
                .subscribeOn(AndroidSchedulers.mainThread())
                .andThen(Completable.fromRunnable(() ->
                        trackDataDao.updatePreferences(prefs ->
                                prefs.toBuilder()
                                        .setCurrentTrackId(null)
                                        .build())
                ))
                .subscribeOn(Schedulers.io());
    }

    public Completable deleteCurrentTrackLocalData() {
                                return TrackingService.stop()
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .andThen(trackDataDao.observePreferences().firstElement()
                                                .flatMapCompletable(prefs -> {
                                                    Long currentTrackId = prefs.currentTrackId();
                                                    // With no current track there is nothing to delete,
                                                    // and the operation completes at once.
                                                    return currentTrackId == null
                                                            ? Completable.complete()
                                                            : deleteTrackLocalData(currentTrackId);
                                                }))
                        .subscribeOn(Schedulers.io());
    }

    /**
     * The server deletion comes before the local one, so if the backend call fails, the local data
     * is kept.
     */
    public Completable deleteTrack(long trackId) {
        // Stop recording if it is still on
        return TrackingService.stop()
                .subscribeOn(AndroidSchedulers.mainThread())
                // First, delete track on server
                .andThen(trackService.deleteTrack(trackId, Extends.defaults()))
                // Next, remove local track data
                .flatMapCompletable(tracksResponse -> deleteTrackLocalData(trackId))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Used by both deleteTrack and deleteCurrentTrackLocalData, so local removal always goes
     * through the single DAO delete.
     */
    private Completable deleteTrackLocalData(long trackId) {
        return trackDataDao.deleteTrack(trackId);
    }

    public Single<TracksResponse> getTrack(long trackId) {
        return getTrack(trackId, false);
    }

    public Single<TracksResponse> getTrack(long trackId, boolean useDefaults) {
        // Unless defaults are requested, the backend is asked to include the related route, bike,
        // vendor and model fields, which the bike filling below relies on.
        Map<String, String> extendsMap = useDefaults
                ? Extends.defaults()
                : Extends.create()
                        .add("tracks.route_id")
                        .add("tracks.bike_id")
                        .add("bikes.vendor_id")
                        .add("bikes.model_id")
                        .add("routes.distance")
                        .add("routes.stats")
                        .buildMap();
        return trackService.getTracks(Collections.singletonList(trackId),
                        null, null, extendsMap)
                .doOnSuccess(tracksResponse -> {
                    // Exactly one track must come back for the single requested id; zero or
                    // several raise NoTrackException with a null part timestamp.
                    if (tracksResponse.tracks().size() != 1) {
                        throw new NoTrackException(trackId, null);
                    }
                    // When bikes are included, the first bike is filled with the model and vendor
                    // lists from the same response.
                    if (tracksResponse.bikes() != null) {
                        Bike bike = tracksResponse.bikes().get(0);
                        //noinspection ConstantConditions
                        bike.fillModel(tracksResponse.models());
                        //noinspection ConstantConditions
                        bike.fillVendor(tracksResponse.vendors());
                    }
                });
    }

    public Flowable<DbTrackPreferences> observePreferences() {
        // Until the flag is set, each subscription first passes an identity function to
        // updatePreferences and then observes; the flag is set only after that write completes.
        return (arePreferencesInitialized.get()
                ? Completable.complete()
                : Completable.fromRunnable(() -> trackDataDao.updatePreferences(prefs -> prefs))
                        .doOnComplete(() -> arePreferencesInitialized.set(true)))
                .andThen(
                        trackDataDao.observePreferences()
                ).subscribeOn(Schedulers.io());
    }

    public Completable updateStatus(RouteTrackStatus status) {
        // Sends a modify request that carries only the new status, with every other field null,
        // for the current track, and ignores the response body.
        return observeCurrentTrackId()
                .firstOrError()
                .map(Optional::get)
                .flatMapCompletable(trackId ->
                        trackService.modifyTrack(
                                trackId, null, null, null, null,
                                status, null, null, Extends.defaults())
                                .ignoreElement());
    }

    public Flowable<Boolean> observeDivergedFromRoute(long routeId) {
        // Placeholder: emits a random value
        return Flowable.just(new Random().nextBoolean());
    }

    public Completable updateGnssState(GnssStatus gnssStatus) {
        // Nothing is pushed until the returned Completable is subscribed.
        return Completable.fromRunnable(() -> this.gnssStatus.onNext(gnssStatus));
    }

    public Flowable<GnssStatus> observeGnssStatus() {
        // Each new status re-subscribes to the tracking state through switchMap. A non-OK status
        // therefore shows as OK while recording is off, and shows again if recording restarts
        // while it is still the latest value.
        return gnssStatus
                .toFlowable(BackpressureStrategy.LATEST)
                .switchMap(gnssStatus ->
                        observeTrackingState()
                                .map(isOn -> isOn
                                        ? gnssStatus
                                        : GnssStatus.OK));
    }

    /**
     * Starts the service with the route tracking notification channel, text and bike icon, and a
     * data consumer provider bound to this track id.
     */
    private Observable<StartEvent> startTrackingService(Context context, int serviceNotificationId, long trackId) {
        return TrackingService.start(context, serviceNotificationId,
                        R.string.route_tracking_notification_channel,
                        R.string.route_tracking_notification_text,
                R.drawable.ic_bike,
                        new TrackingDataConsumerProvider(trackId))
                .onErrorResumeNext(throwable -> {
                    // Converting DeviceFeatureError into NoDeviceFeatureException is what lets the
                    // error handler in startNewTrack recognise the failure and delete the local
                    // track.
                    if (throwable instanceof TrackingService.DeviceFeatureError) {
                        return Observable.error(new NoDeviceFeatureException(
                                ((TrackingService.DeviceFeatureError) throwable).getFeatureName()));
                    }
                    return Observable.error(throwable);
                });
    }
}
