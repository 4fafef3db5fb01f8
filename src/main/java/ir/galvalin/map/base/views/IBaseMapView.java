/*
 * Contract for the map view: the map, location and window calls, together with the Google API,
 * map-ready, marker-click and map-click callbacks that BaseMapFragment implements, and the shared
 * display constants.
 */
package ir.galvalin.map.base.views;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.api.entities.responses.MapClusterResponse;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.main.views.IBaseMainView;

/**
 * An interface for {@link BaseMapFragment}
 */

public interface IBaseMapView extends IBaseMainView<MapClusterResponse>, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener, IBaseBottomTabItem {

    /**
     * Delay in milliseconds between polling runs, which is about once a second.
     */
    int CLUSTERS_UPDATE_INTERVAL = 1000;

    // Constants to customize markers appearance
    float PIN_ANCHOR_POSITION_HORIZONTAL = .5f;
    float PIN_ANCHOR_POSITION_VERTICAL = .5f;
    /**
     * Alpha of the marker whose window is open; CLUSTER_NORMAL_ALPHA restores it.
     */
    float CLUSTER_PUSH_ALPHA = 0.4f;
    float CLUSTER_NORMAL_ALPHA = 1f;
    float DEFAULT_ZOOM = 10f;

    GoogleMap getMap();

    Location getLocation();

    void fetchLocation();

    void moveToUserLocation();

    void moveToLatLng(LatLng latLng);

    void hideStatusWindow();

}
