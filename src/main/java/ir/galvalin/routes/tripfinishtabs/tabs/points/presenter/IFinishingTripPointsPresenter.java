/*
 * Events a view forwards to the finishing-trip points presenter: marker and free-marker clicks,
 * card close, map readiness, and the change and delete actions of a point's menu.
 */
package ir.galvalin.routes.tripfinishtabs.tabs.points.presenter;

import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IFinishingTripPointsPresenter extends IBasePresenter {

    void onMarkerClick(final PointPlus pointPlus);

    void onCardCloseClick();

    void onFreeMarkerClick(LatLng coordinates, PointType type);

    void onGoogleMapReady();

    void onChangePointClick();

    void onDeletePointClick();
}
