/*
 * Drives the city-confirm step in a fallback chain: device location first, then a geo-IP lookup,
 * then the city-search screen. After the user confirms a city, getData saves it as the profile's
 * geo_id. Each request shows the wait screen before subscribing and overwrites the shared
 * subscription field. Callbacks touch the view directly because the model delivers results on the
 * main thread.
 */
package ir.galvalin.profile.create.presenters;

import android.location.Location;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.responses.GeoResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.profile.create.models.ICityConfirmModel;
import ir.galvalin.profile.create.views.ICityConfirmView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;

import java.util.HashMap;

import rx.Subscriber;

public class CityConfirmPresenter extends BasePresenter<UsersResponse, ICityConfirmView, ICityConfirmModel>
        implements ICityConfirmPresenter {

    public CityConfirmPresenter(ICityConfirmView view, ICityConfirmModel model) {
        super(view, model);
    }

    @Override
    public void getData() {
        getView().showWaitScreen();
        // On success the wait screen stays up while the view moves on to nickname creation. Only
        // an empty data payload hides it and shows the generic error. A transport error just hides
        // it, so the user stays on this step and can retry.
        subscription = getModel().getData(createRequestParams()).subscribe(new Subscriber<ResponseBase<UsersResponse>>() {
            @Override
            public void onCompleted() {
                //do nothing
            }

            @Override
            public void onError(Throwable e) {
                getView().hideWaitScreen();
            }

            @Override
            public void onNext(ResponseBase<UsersResponse> responseBase) {
                if (responseBase.getData() != null) {
                    getView().goToNickCreate();
                } else {
                    getView().hideWaitScreen();
                    getView().showUnknownErrorMessage();
                }
            }
        });
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        // The geo_id is read from the view, so the view must hold the chosen city's id before
        // getData runs.
        params.put("geo_id", getView().getCityId());
        params.put("return", "object");
        return params;
    }

    @Override
    public void getCity(Location location) {
        getView().showWaitScreen();
        // Unlike getData, this map skips the base parameters and holds only the coordinates and
        // the city type.
        HashMap<String, String> params = new HashMap<>();
        // Coordinates become strings by concatenation with an empty string; for example, latitude
        // 12.5 is sent as "12.5".
        params.put("lat", "" + location.getLatitude());
        params.put("lon", "" + location.getLongitude());
        params.put("type", "city");

        subscription = getModel().getCity(params).subscribe(new Subscriber<ResponseBase<GeoResponse>>() {
            @Override
            public void onCompleted() {
                //do nothing
            }

            // A failed location lookup is not shown to the user. It falls through to the IP-based
            // lookup, which shows its own wait screen.
            @Override
            public void onError(Throwable e) {
                getView().hideWaitScreen();
                getCityByIp();
            }

            @Override
            public void onNext(ResponseBase<GeoResponse> responseBase) {
                getView().hideWaitScreen();
                // Only the first returned item is offered for confirmation, so the code relies on
                // the data holding at least one item.
                if (responseBase.getData() != null) {
                    getView().showCityConfirmDialog(responseBase.getData().getItems().get(0));
                } else {
                    getCityByIp();
                }
            }
        });

    }

    @Override
    public void getCityByIp() {
        getView().showWaitScreen();
        HashMap<String, String> params = new HashMap<>();
        params.put("is_geoip", "y");
        params.put("type", "city");

        subscription = getModel().getCity(params).subscribe(new Subscriber<ResponseBase<GeoResponse>>() {
            // Here onCompleted hides the wait screen, because onNext does not hide it on either
            // branch.
            @Override
            public void onCompleted() {
                getView().hideWaitScreen();
            }

            // When the IP lookup also fails, the flow ends at manual city search.
            @Override
            public void onError(Throwable e) {
                getView().hideWaitScreen();
                getView().goToCitySearch();
            }

            @Override
            public void onNext(ResponseBase<GeoResponse> responseBase) {
                if (responseBase.getData() != null) {
                    getView().showCityConfirmDialog(responseBase.getData().getItems().get(0));
                } else {
                    getView().goToCitySearch();
                }
            }
        });
    }
}
