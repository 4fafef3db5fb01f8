/*
 * Lists the events a map tab forwards to its presenter: taps on buttons, floating action buttons,
 * map points and geo-status items, the location permission result, map readiness, camera idle and
 * bounds changes, visibility changes, and follow or favorite requests that carry the id and the
 * info card involved.
 */
package ir.galvalin.mapnew.presenters;

import com.google.android.gms.maps.model.LatLngBounds;

import ir.galvalin.mapnew.models.MapPoint;
import ir.galvalin.mapnew.views.info_card.PlaceInfoCard;
import ir.galvalin.mapnew.views.info_card.RouteInfoCard;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface ITabMapPresenter extends IBasePresenter {
    void onRoutesButtonClick();
    void onBikersButtonClick();
    void onPlacesButtonClick();
    void onLocationPermissions(boolean hasPermission);
    void onMapBoundsSet(LatLngBounds bounds, float zoom);
    void fabMenuClick();
    void onHiddenChanged(boolean hidden);
    void setFollow(String mapPointId, PlaceInfoCard placeInfoCard);
    void setFavorite(String mapPointId, RouteInfoCard routeInfoCard);
    void onMapCameraIdle();
    void onMapPointClick(MapPoint mapPoint);
    void onGoogleMapReady();
    void onSelectionDropped();
    void onLocationFabClick();
    void onPlacesFabClick();
    void onUserGeoStatusClick();
    void onRouteFabClick();
    void onGeoStatusCardClick();
    void onRequestPermissionsButtonClick();
    void onRemoveGeoStatusClick();
}
