/*
 * Lists what the routes map presenter asks of its screen: permission prompts, the device location,
 * the GoogleMap itself, and drawing the fetched map objects and route info.
 */
package ir.galvalin.routes.more._map.view;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;

import ir.galvalin.api.entities.MapObject;
import ir.galvalin.routes.more._map.model.IMapRoutesInfoModel;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

import java.util.List;

public interface IMapRoutesInfoView extends IBaseMVPView<Void> {

    int CLUSTERS_UPDATE_INTERVAL = 5000;

    void requestLocationPermissions();

    void showPermissionsDialog();

    void setLocation(Location location);

    GoogleMap getMap();

    void showMapObjects(List<MapObject> mapObjects);

    void showRoutes(IMapRoutesInfoModel.RouteInfo routeInfo);

}
