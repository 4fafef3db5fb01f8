/*
 * Hosts a MapView and forwards the fragment's lifecycle callbacks to it. Its saved state is kept
 * in a nested bundle under MAP_VIEW_BUNDLE_KEY. When getMapAsync delivers the map, initMap turns
 * off the built-in controls and registers a camera-idle listener. That listener asks the presenter
 * to reload data for the visible region. Results come back through showMapObjects and showRoutes,
 * and each clears its own list of markers before drawing new ones. Until the map arrives
 * mGoogleMap is null, so getMap returns null and both show methods drop their results.
 */
package ir.galvalin.routes.more._map.view;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.Marker;

import ir.galvalin.R;
import ir.galvalin.api.entities.MapObject;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.route.Route;
import ir.galvalin.routes.more._map.model.IMapRoutesInfoModel;
import ir.galvalin.routes.more._map.model.MapRoutesInfoModel;
import ir.galvalin.routes.more._map.presenter.IMapRoutesInfoPresenter;
import ir.galvalin.routes.more._map.presenter.MapRoutesInfoPresenter;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;
import ir.galvalin.utils.map.MapMarkerUtils;
import ir.galvalin.utils.map.marker.MarkerState;
import ir.galvalin.utils.map.marker.StartRouteMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MapRoutesInfoFragment extends BaseMVPFragment<Void, IMapRoutesInfoPresenter> implements IMapRoutesInfoView {

    private static final float DEFAULT_ZOOM = 10;
    private GoogleMap mGoogleMap;
    @BindView(R.id.mapview)
    protected MapView mMapView;
    /**
     * Carries the MapView's saved state from onCreate to onCreateView, where it is passed to
     * mMapView.onCreate. It stays null on a fresh start.
     */
    private Bundle mapViewBundle = null;
    private static final String MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey";
    private final MapMarkerUtils markerUtils = new MapMarkerUtils();
    /**
     * Object markers and route-start markers are kept in separate lists, so each reload removes
     * only its own kind.
     */
    private final ArrayList<Marker> markers = new ArrayList<>();
    private final ArrayList<Marker> routeMarkers = new ArrayList<>();

    @Override
    public IMapRoutesInfoPresenter createPresenter() {
        // Each call builds a presenter with a new model bound to this fragment as its view.
        return new MapRoutesInfoPresenter(this, new MapRoutesInfoModel());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_routes_info_map;
    }

    @Override
    public void requestLocationPermissions() {
    }
    @Override
    public void showPermissionsDialog() {

    }

    @Override
    public GoogleMap getMap() {
        return mGoogleMap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // getBundle returns null when the key is absent, and then mapViewBundle stays null.
            mapViewBundle = savedInstanceState.getBundle(MAP_VIEW_BUNDLE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The Maps SDK requires MapView.onCreate, given the restored bundle, before getMapAsync or
        // the other forwarded lifecycle calls.
        mMapView.onCreate(mapViewBundle);
        return root;
    }

    @Override
    protected void adjustView(View rootView) {
        super.adjustView(rootView);
    }

    @Override
    public void setUpView(Bundle savedInstanceState) {
        super.setUpView(savedInstanceState);
        // The map arrives asynchronously, so mGoogleMap can still be null when presenter results
        // come in.
        mMapView.getMapAsync(googleMap -> {
            mGoogleMap = googleMap;
            initMap();
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An existing nested bundle under the key is reused, otherwise a new one is attached. The
        // MapView writes only into that nested bundle, keeping its keys apart from the fragment's
        // own.
        Bundle mapViewBundle = outState.getBundle(MAP_VIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle);
        }
        mMapView.onSaveInstanceState(mapViewBundle);
    }

    private void initMap() {
        // initMap runs only from the getMapAsync callback, right after mGoogleMap is assigned.
        Objects.requireNonNull(mGoogleMap);
        UiSettings uiSettings = mGoogleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setIndoorLevelPickerEnabled(false);
        uiSettings.setCompassEnabled(false);
        // Every time the camera stops after a pan or zoom, routes and objects are reloaded for the
        // new visible region. The first idle after the map loads triggers the first load.
        mGoogleMap.setOnCameraIdleListener(()-> getPresenter().getMapObjects(mGoogleMap));
    }
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
    }


    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Runs before super, while the bound field is still set; unbinding nulls it.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void setLocation(Location location) {
    }

    @Override
    public void showRoutes(IMapRoutesInfoModel.RouteInfo routeInfo) {
        // As with the objects: dropped before the map is ready, the previous load's markers go
        // first. Each route is a marker at its first point.
        if (mGoogleMap == null)
            return;
        // Route markers from the previous load are removed from the map and the list before new
        // ones are added.
        for (Marker marker : routeMarkers) marker.remove();
        routeMarkers.clear();
        // For each route, the points are scanned for the one whose id equals the route's first
        // point id. For example, pointIds [7, 3] against points with ids [3, 7] puts the marker at
        // point 7. A route with no point ids, or whose first id matches no point, gets no marker.
        // break keeps it to one marker even if a point id repeats.
        for (Route route : routeInfo.routes()) {
            for (Point point : routeInfo.points()) {
                if (!route.pointIds().isEmpty() && point.pointId().equals(route.pointIds().get(0))) {
                    // The current camera zoom is passed into the marker options, so markers are
                    // built for the zoom at draw time.
                    Marker marker = mGoogleMap.addMarker(new StartRouteMarker().getMarkerOptions(
                            point.coordinates().getLatLng(), MarkerState.Default, mGoogleMap.getCameraPosition().zoom));
                    // The tag keeps the Route on its marker so later marker handling can find it.
                    marker.setTag(route);
                    routeMarkers.add(marker);
                    break;
                }
            }
        }
    }

    @Override
    public void showMapObjects(List<MapObject> mapObjectsList) {
        if (mGoogleMap == null)
            return;
        for (Marker marker : markers) marker.remove();
        markers.clear();
        for (MapObject mapObject : mapObjectsList) {
            float currZoom = mGoogleMap.getCameraPosition().zoom;
            // The helper returns an Optional. An object for which it yields no options gets no
            // marker and is not added to the list.
            markerUtils.getMapObjectMarkerOptions(
                    mapObject, false, MarkerState.Default, currZoom).ifPresent(markerOptions -> {
                Marker marker = mGoogleMap.addMarker(markerOptions);
                marker.setTag(mapObject);
                markers.add(marker);
            });
        }
    }
}
