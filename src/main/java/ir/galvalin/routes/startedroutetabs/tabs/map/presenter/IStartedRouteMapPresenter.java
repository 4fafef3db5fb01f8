/*
 * Declares the callbacks the started-route map view sends its presenter: map readiness, camera
 * bounds and idle events, the finish decision, and status taps and choices.
 */
package ir.galvalin.routes.startedroutetabs.tabs.map.presenter;

import com.google.android.gms.maps.model.LatLngBounds;

import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IStartedRouteMapPresenter extends IBasePresenter {

    void onMapReady();

    void onMapBoundsSet(LatLngBounds bounds, float zoom);

    void onMapCameraIdle();

    void onFinishDecision(boolean finish);

    void onStatusClick();

    void onNewStatus(RouteTrackStatus status);
}
