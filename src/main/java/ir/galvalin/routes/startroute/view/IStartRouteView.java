/*
 * Declares the screen operations a presenter uses to drive the route-start screen: asking for
 * location permission, drawing route points, paths and the user's position, placing the map
 * camera, showing the chosen route, bike and status, and opening the dialogs and screens that
 * follow.
 */
package ir.galvalin.routes.startroute.view;

import android.location.Location;

import androidx.core.util.Consumer;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.routes.Coordinates;
import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

import java.util.List;

public interface IStartRouteView extends IBaseMVPView<Void> {

    /**
     * The flag lets the implementation pick a request code, so a later grant or denial can be
     * reported as coming from a user action or not.
     */
    void requestLocationPermissions(boolean requestedFromAction);

    void setPoints(List<Point> points, List<List<Coordinates>> linePoints);

    void navigateToBikeSelection(Bike selectedBike);

    void drawLocation(Location location);

    void setReadyToStart(boolean readyToStart);

    void moveCameraOverUserAndPoints(Location location, List<Point> points);

    void setSelectedRouteLabel(String routeLabel);

    void setBikeSelection(String bikeLabel);

    void setStatusSelection(RouteTrackStatus routeTrackStatus);

    void moveCameraToLocation(Location selfLocation);

    void showNotOnStartMessage();

    void navigateToRouteSelection();

    void navigateToStatusSelection(RouteTrackStatus selectedStatus, Consumer<RouteTrackStatus> onSet);

    void navigateToStartedRouteScreen();

    void showEnableGpsDialog();

    void navigateToGpsSettings();

    void showGivePermissionsDialog();

    void navigateToLocationPermissions();

    void showNoDeviceFeaturesError();
}
