/*
 * Presenter shared by map screens. It loads clusters for the area on screen and centres the map on
 * the user's city. Both getData and getUserCity check connectivity first and show a no-internet
 * placeholder instead of calling the model. Otherwise they subscribe and store the subscription in
 * the inherited field, so a later call overwrites the stored one. createRequestParams turns the
 * camera zoom and visible region into the query the model sends.
 */
package ir.galvalin.map.base.presenters;

import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.responses.GeoResponse;
import ir.galvalin.api.entities.responses.MapClusterResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.map.base.models.IBaseMapModel;
import ir.galvalin.map.base.views.IBaseMapView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

public class BaseMapPresenter<View extends IBaseMapView, Model extends IBaseMapModel> extends BasePresenter<MapClusterResponse, View, Model> implements IBaseMapPresenter {

    public BaseMapPresenter(View view, Model model) {
        super(view, model);
    }

    @Override
    public void getUserCity() {
        if (!Utils.isOnline()) {
            getView().showNoInternetPlaceHolder();
        } else {
            subscription = getModel().getUserCity()
                    .subscribe(new Subscriber<ResponseBase<GeoResponse>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ResponseBase<GeoResponse> response) {
                            // Center on the user's city only if no location is known yet
                            if (response.getData() != null) {
                                if (getView().getLocation() == null) {
                                    // Takes the coordinates of the first geo item returned.
                                    Geo geo = response.getData().getItems().get(0);
                                    LatLng latLng = new LatLng(geo.getCoords().getLat(), geo.getCoords().getLon());
                                    getView().moveToLatLng(latLng);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void getData() {
        if (!Utils.isOnline()) {
            getView().showNoInternetPlaceHolder();
        } else {
            getView().showWaitScreen();
            // Subclasses may override getClustersObservable while the view handling below stays
            // the same.
            subscription = getClustersObservable().subscribe(new Subscriber<ResponseBase<MapClusterResponse>>() {
                @Override
                public void onCompleted() {
                    // The wait screen is hidden on completion and on error, so it is taken down
                    // whichever way the request ends.
                    getView().hideWaitScreen();
                }

                @Override
                public void onError(Throwable e) {
                    getView().hideWaitScreen();
                    getView().showNoServerConnectionPlaceHolder();
                }

                @Override
                public void onNext(ResponseBase<MapClusterResponse> response) {
                    // Any earlier error placeholder is cleared on every response, even one with no
                    // items, which leaves the shown data unchanged.
                    getView().hideDataErrorLoadPlaceHolder();
                    if (response.getData() != null && response.getData().getItems() != null) {
                        getView().showData(response.getData());
                    }
                }
            });
        }
    }

    protected Observable<ResponseBase<MapClusterResponse>> getClustersObservable() {
        return getModel().getData(createRequestParams());
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        // Zoom is rounded to the nearest whole level, e.g. 14.6 becomes "15".
        params.put("zoom", Integer.toString(Math.round(getView().getMap().getCameraPosition().zoom)));
        // farLeft is the top-left corner and nearRight the bottom-right; each latitude and
        // longitude comes from the corner that holds it, e.g. farLeft (35.8, 51.2) and nearRight
        // (35.6, 51.5) give lb (35.6, 51.2) and rt (35.8, 51.5).
        LatLng topLeft = getView().getMap().getProjection().getVisibleRegion().farLeft;
        LatLng bottomRight = getView().getMap().getProjection().getVisibleRegion().nearRight;
        params.put("lb_latitude", Double.toString(bottomRight.latitude));
        params.put("lb_longitude", Double.toString(topLeft.longitude));
        params.put("rt_latitude", Double.toString(topLeft.latitude));
        params.put("rt_longitude", Double.toString(bottomRight.longitude));

        return params;
    }
}
