/*
 * Declares what a route-checkpoints map screen offers its presenter. The presenter can place and
 * select markers, move the camera, add, change and delete points, and draw route paths from the
 * direction library's Route objects. It can also toggle the address label, floating buttons and
 * permission prompts. Nearly every call flows from presenter to view; getMapObjectsInRoute is the
 * one that hands data back, as a list of String–Point pairs.
 */
package ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.view;

import android.location.Location;

import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

import java.util.List;

public interface IRouteCheckpointsView extends IBaseMVPView<Void> {

    void setLocationMarker(Location location);

    void setSelectedMarker(Marker marker);

    void checkPermissionAndRequestIfPossible();

    void showPermissionsDialog();

    void moveToLatLng(LatLng latLng);

    /**
     * Overload of the single-argument form that also takes an explicit zoom level and a force
     * flag.
     */
    void moveToLatLng(LatLng latLng, float zoom, boolean force);

    void addPoint(Point point);

    void goEditPoint();

    void updateVisibleBottomStaff();

    void showMarkerInfoWindow(Marker marker);

    void setTargetMarkerVisible(boolean targetMarkerVisible);

    void addPoint(Point point, String routeName);

    void deletePoint();

    void switchStartFabToFinish();

    void setAddressVisibility(boolean isVisible);

    void showAddress(String address);

    void showFabMenu(boolean show);

    void updateMarkers();

    void redrawPathActive();

    void changePoint(Point point);

    List<Pair<String, Point>> getMapObjectsInRoute();

    /**
     * The duration is a boxed Integer, so implementations must be ready for a null value.
     */
    void changePath(List<Route> paths, Integer durationTime);

    void addMapObjectMarker(MarkerOptions markerOptions, PointPlus point);

    void navigateToPointEdit(int pointId);

    void updatePoints(Long nodeId, Boolean isStart);

    void clearMapObjectMarkers();

    /**
     * pathIndex is boxed as well and can likewise arrive as null.
     */
    void addPathOnMap(List<Route> paths, Integer pathIndex);

    void hideNoInternetMessage();

    void showRoutePointCard(ExtendedPointInfo extendedPointInfo);

    void showCheckpointsInfo(List<PointPlus> pointPlusList);

    void updateDistanceAndDurationTime(int durationTime);
}
