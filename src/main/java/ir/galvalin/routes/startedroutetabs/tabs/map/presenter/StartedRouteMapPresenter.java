/*
 * Drives the started-route map screen. On attach it subscribes to track segments, the user's
 * location and the saved status, and hands each to the view on the main thread. Map-object loading
 * starts only in onMapReady: each camera-idle event goes into a subject that ForcedThrottle paces
 * with a five-second interval. Each fetch uses the bounds and zoom last given to onMapBoundsSet,
 * so that call must come before the first idle event. Finishing pauses tracking before navigating,
 * and a chosen status is saved through the model before the view shows it.
 */
package ir.galvalin.routes.startedroutetabs.tabs.map.presenter;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.api.mapper.MapMapper;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.routes.startedroutetabs.tabs.map.model.IStartedRouteMapModel;
import ir.galvalin.routes.startedroutetabs.tabs.map.view.IStartedRouteMapView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.Ignore;
import ir.galvalin.utils.reactivex.forcedthrottle.ForcedThrottle;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public final class StartedRouteMapPresenter extends BasePresenter<Void, IStartedRouteMapView, IStartedRouteMapModel> implements IStartedRouteMapPresenter {

    /**
     * Seconds passed to ForcedThrottle as the interval between map-object fetches.
     */
    private static final int UPDATE_INTERVAL_SEC = 5;
    private boolean isMapInitialized = false;
    private RouteTrackStatus status = RouteTrackStatus.EMPTY;
    private LatLngBounds mapBounds = null;
    /**
     * NaN means no zoom has been set yet; getMapObjects checks for it.
     */
    private float mapZoom = Float.NaN;
    /**
     * Carries camera-idle events; the value sent has no meaning.
     */
    private final Subject<Integer> updateMapSubject = PublishSubject.create();
    /**
     * False until the first location is handled, then true for every later moveMapCamera call.
     */
    private boolean didCameraMove = false;

    public StartedRouteMapPresenter(IStartedRouteMapView view, IStartedRouteMapModel model) {
        super(view, model);
    }

    @Override
    public void onAttach() {
        super.onAttach();

        untilDispose(
                getModel().observeTrackSegments()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                s -> getView().showTrack(s),
                                Timber::e
                        )
        );

        // A one-element array, so the subscriber lambda can change the flag; it records that a
        // snapped location has arrived.
        final boolean[] receivedNewLocation = { false };
        untilDispose(
                Observable.merge(
                        getModel().getLocationNow().map((r) -> Pair.create(false, r)).toObservable(),
                        getModel().observeNewLocations()
                                .map((r) -> Pair.create(true, r))
                )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (t) -> {
                                    final boolean isNew = t.requireFirst();
                                    // The one-off current location is tagged false and snapped
                                    // ones true. If getLocationNow answers after a snapped
                                    // location was shown, its result is dropped so it cannot move
                                    // the marker back, and only snapped locations extend the last
                                    // segment.
                                    if (!isNew && receivedNewLocation[0]) {
                                        return;
                                    }
                                    final LatLng location = t.requireSecond();
                                    if (isNew) {
                                        receivedNewLocation[0] = true;
                                        getView().addPointToLastSegment(location);
                                    }
                                    getView().showLocationMarker(location);
                                    getView().moveMapCamera(location, didCameraMove);
                                    didCameraMove = true;
                                },
                                Timber::e
                        )
        );

        untilDispose(
                getModel().observeStatus()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(savedStatus -> {
                            // Keeps the field current so onStatusClick shows the latest saved
                            // status.
                            status = savedStatus;
                            getView().showStatus(savedStatus);
                        }, Timber::e)
        );
    }

    @Override
    public void onMapReady() {
        // Set before subscribing, so fetches started below no longer return early.
        isMapInitialized = true;

        // LATEST keeps only the newest idle event while a fetch is under way.
        Flowable<Integer> flowable = updateMapSubject.toFlowable(BackpressureStrategy.LATEST);
        untilDispose(
                ForcedThrottle
                        .create(i -> getMapObjects().toFlowable(), flowable, UPDATE_INTERVAL_SEC, TimeUnit.SECONDS)
                        .subscribe(Ignore::it, Timber::e)
        );
    }

    @Override
    public void onMapBoundsSet(LatLngBounds bounds, float zoom) {
        mapBounds = bounds;
        mapZoom = zoom;
    }

    @Override
    public void onMapCameraIdle() {
        updateMapSubject.onNext(0);
    }

    private Completable getMapObjects() {
        // Before the map is ready there is nothing to draw, so nothing is fetched.
        if (!isMapInitialized) {
            return Completable.complete();
        }

        // will throw if map is initialized but bounds were not set
        final LatLngBounds bounds = Objects.requireNonNull(mapBounds);
        // A NaN zoom means onMapBoundsSet has not run; this throws directly rather than returning
        // a failed Completable.
        if (Float.isNaN(mapZoom)) {
            throw new IllegalStateException();
        }

        // Failures are logged and then completed, so an error in one fetch never reaches the
        // throttled subscriber.
        return getModel()
                .getMapObjects(bounds, mapZoom)
                .observeOn(AndroidSchedulers.mainThread())
                .map(MapMapper::toMapObjects)
                .doOnSuccess(getView()::showMapObjects)
                .doOnError(Timber::e)
                .ignoreElement()
                .onErrorComplete();
    }

    @Override
    public void onFinishDecision(boolean finish) {
        // Declining leaves tracking and the screen as they are.
        if (!finish) {
            return;
        }
        // Navigation waits until tracking is paused or found already stopped.
        untilDispose(
                getModel()
                        .stopTracking()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getView()::navigateToFinishTrack, Timber::e)
        );
    }

    @Override
    public void onStatusClick() {
        // Shows the last status the model reported or onNewStatus saved, which is EMPTY until then.
        getView().showStatusDialog(status);
    }

    @Override
    public void onNewStatus(RouteTrackStatus status) {
        untilDispose(
                getModel()
                        .updateStatus(status)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> {
                                    // The field and the view change only after the model saves the
                                    // status; on failure the previous status stays and an error
                                    // message is shown.
                                    this.status = status;
                                    getView().showStatus(status);
                                },
                                e -> {
                                    Timber.e(e);
                                    getView().showUnknownErrorMessage();
                                }
                        )
        );
    }
}
