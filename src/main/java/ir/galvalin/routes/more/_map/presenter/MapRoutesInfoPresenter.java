/*
 * Drives the routes map screen from two sources: device location and the map's visible region. A
 * granted permission or a shown screen starts a one-shot location request whose result goes to the
 * view, and hiding the screen cancels it. The single locationDisposable field stops overlapping
 * requests and is cleared when a request ends or is cancelled. Map loads go through getMapObjects,
 * which first starts a route query for the visible corners and then an object query built from the
 * map. Both run on the computation scheduler and are delivered on the main thread, and each
 * subscription is handed to untilDispose.
 */
package ir.galvalin.routes.more._map.presenter;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.galvalin.api.mapper.MapMapper;
import ir.galvalin.api.request_param.MapRequestParams;
import ir.galvalin.app.Application;
import ir.galvalin.routes.more._map.model.IMapRoutesInfoModel;
import ir.galvalin.routes.more._map.view.IMapRoutesInfoView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.LocationUtils;

import java.util.HashMap;

import timber.log.Timber;

public class MapRoutesInfoPresenter extends BasePresenter<Void, IMapRoutesInfoView, IMapRoutesInfoModel>
        implements IMapRoutesInfoPresenter {

    private static final int LOCATION_RETRY_COUNT = 5;
    /**
     * A non-null value means a location request is still running, so initLocation returns early.
     * doFinally and disposeLocation set it back to null.
     */
    private Disposable locationDisposable = null;

    public MapRoutesInfoPresenter(IMapRoutesInfoView view, IMapRoutesInfoModel model) {
        super(view, model);
    }

    @Override
    public void onLocationPermissions(boolean permitted) {
        if (permitted) {
            initLocation();
        } else {
            getView().showPermissionsDialog();
        }
    }

    private void initLocation() {
        if (locationDisposable != null)
            return;

        // After an error, retry subscribes again up to LOCATION_RETRY_COUNT times, which allows at
        // most six attempts. doOnError logs each failure, and only the last failure reaches the
        // subscriber's Timber::e. doFinally clears the field on success, on error or on dispose,
        // so a later show or permission grant can start a new request.
        locationDisposable = LocationUtils.getLocationOnce(Application.getContext())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e)
                .retry(LOCATION_RETRY_COUNT)
                .doFinally(() -> locationDisposable = null)
                .subscribe(location -> getView().setLocation(location), Timber::e);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden)
            disposeLocation();
        else
            initLocation();
    }

    private void disposeLocation() {
        if (locationDisposable != null) {
            locationDisposable.dispose();
            locationDisposable = null;
        }
    }

    @Override
    public void getMapObjects(GoogleMap map) {
        // Routes are requested first as their own stream. The object request below does not wait
        // for them, so the two results can arrive in either order.
        getRoutes(map);
        HashMap<String, String> params = MapRequestParams.getAllObjectsRequestParams(map);
        untilDispose(getModel().getMapObjects(params)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(MapMapper::toMapObjects)
                .subscribe(getView()::showMapObjects, Throwable::printStackTrace));
    }

    @Override
    public void getRoutes(GoogleMap map) {
        // farLeft and nearRight are opposite corners of what the camera shows, and together they
        // bound the route query.
        LatLng farLeft = map.getProjection().getVisibleRegion().farLeft;
        LatLng nearRight = map.getProjection().getVisibleRegion().nearRight;
        untilDispose(getModel().getRoutes(farLeft, nearRight)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(routeInfo -> getView().showRoutes(routeInfo), Timber::e));
    }

}
