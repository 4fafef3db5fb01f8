/*
 * Defines the calls a map tab presenter makes on its screen. Enums name the top, bottom and
 * general layout modes. The methods place the user's marker, move the camera, draw map points and
 * route starts, and fill the info card for a tapped point. Others show the geo status card and its
 * countdown, handle location permission, and open other screens.
 */
package ir.galvalin.mapnew.views;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.galvalin.geostatus.model.GeoStatusWithTime;
import ir.galvalin.mapnew.models.ITabMapModel;
import ir.galvalin.mapnew.models.MapPoint;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

import java.util.List;

public interface ITabMapView extends IBaseMVPView<Void> {

    enum StateTop {
        Default,
        Extended
    }

    enum StateBottom {
        WindowInfo,
        BottomSheet
    }

    enum StateGeneral {
        Default,
        Routes,
        Places,
        Bikers
    }

    void setStateTop(@NonNull StateTop state);
    void setStateBottom(@NonNull StateBottom state);

    void changeStateFabMenu();

    void setLocationMarker(Location location);
    void moveCameraOver(Location location, boolean needZoom);
    void showRouteNewActivity();
    void goToGeoStatus();
    void requestLocationPermissions();

    void setRoutesCardInfoWithDistance(MapPoint routesPointData);
    void setUserCardInfoWithDistance(MapPoint userPointData);
    void setPlaceCardInfoWithAdditionalData(MapPoint placesPointData);
    void showRoutes(ITabMapModel.MapRoutesInfo mapRoutesInfo);
    /**
     * In the implementation, a point whose uri equals selectionUri is drawn active and the others
     * inactive. A null selectionUri draws every point in its default state.
     */
    void showMapObjects(List<MapPoint> points, @Nullable String selectionUri);

    void showPermissionsDialog();

    void setSearchQuery(@NonNull String text);

    void showGeoStatusCard(GeoStatusWithTime geoStatusWithTime);
    /**
     * A value of -1 hides the time line; any other value is shown as hours and minutes.
     */
    void showGeoStatusCardTime(long remainingSeconds);

    void goToConversation(String userId, String userName);
}
