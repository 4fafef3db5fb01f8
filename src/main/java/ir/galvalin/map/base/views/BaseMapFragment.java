/*
 * Shows clustered map objects and the user's position on a Google map, and opens a bottom window
 * with chat, route and thumbnail actions for a tapped object. A GoogleApiClient, connected between
 * onStart and onStop, supplies the last known location. The SupportMapFragment added in
 * onActivityCreated calls back into onMapReady, which installs listeners and starts a Handler loop
 * that asks the presenter for data every interval and again whenever the camera settles. Each
 * response redraws every marker in showData, and each cluster marker carries its MapCluster as its
 * tag. currentCluster and currentMarker record the open window and are shared by showData, the
 * click handlers and hideStatusWindow.
 */
package ir.galvalin.map.base.views;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.galvalin.R;
import ir.galvalin.api.entities.CompanyAddress;
import ir.galvalin.api.entities.MapCluster;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.MapClusterResponse;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.conversation.views.ConversationFragment;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.map.IMapObjectData;
import ir.galvalin.map.base.presenters.IBaseMapPresenter;
import ir.galvalin.ui.mvp.view.BaseActivity;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * A view showing current users location on a map
 */
public abstract class BaseMapFragment<Presenter extends IBaseMapPresenter> extends BaseMainFragment<MapClusterResponse, Presenter> implements IBaseMapView {

    @BindView(R.id.go_to_user_location)
    protected FloatingActionButton goToUserLocationFab;
    @BindView(R.id.map_item_window)
    protected View mapItemWindow;
    @BindView(R.id.thumbnail)
    protected ImageView thumbnail;
    @BindView(R.id.status_icon)
    protected ImageView statusIcon;
    @BindView(R.id.name)
    protected TextView name;
    @BindView(R.id.address)
    protected TextView address;
    @BindView(R.id.geostatus_text_container)
    protected View geoStatusTextContainer;
    @BindView(R.id.geostatus_text)
    protected TextView geostatusText;
    @BindView(R.id.go_to_chat)
    protected View goToChatButton;
    @BindView(R.id.buttons_text)
    protected TextView buttonsText;
    @BindString(R.string.chat_and_route)
    protected String chatAndRoute;
    @BindString(R.string.route_on_map)
    protected String routeOnMap;

    /**
     * Last known device location, null until fetchLocation obtains one; it gates the location
     * button, the user pin and the first camera move.
     */
    protected Location location;
    protected GoogleApiClient googleApiClient;
    /**
     * Null until onMapReady runs; onStart checks it to decide whether the polling loop may be
     * restarted.
     */
    protected GoogleMap map;

    /**
     * Cluster shown in the bottom window, or null when the window is closed; the window's buttons
     * read it without checks, so they work only while it is set.
     */
    private MapCluster currentCluster;
    /**
     * Marker whose alpha was lowered for the open window, so hideStatusWindow can restore it.
     */
    private Marker currentMarker;
    /**
     * Created in onActivityCreated and used from onStart, onStop and onMapReady to schedule the
     * polling runnable.
     */
    private Handler handler;

    /**
     * Polls for clusters: each run asks the presenter for data and then re-posts itself, so once
     * started it repeats every CLUSTERS_UPDATE_INTERVAL (1000 ms) until removed from the handler.
     */
    private final Runnable clustersUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            getPresenter().getData();
            handler.postDelayed(clustersUpdateRunnable, CLUSTERS_UPDATE_INTERVAL);
        }
    };

    @OnClick(R.id.go_to_user_location)
    protected void goToUserLocation() {
        moveToUserLocation();
    }

    @OnClick(R.id.thumbnail)
    protected void onThumbnailClick() {
        // Opens the URI of the object shown in the window; currentCluster is set whenever the
        // window is visible.
        onUriClick(currentCluster.getMapObjectData().getMapObjectUri());
    }

    @OnClick(R.id.go_to_chat)
    protected void goToChat() {
        // Chat applies only to User objects; for a CompanyAddress the chat button is hidden.
        if (currentCluster.getMapObjectData() instanceof User) {
            IMapObjectData mapObjectData = currentCluster.getMapObjectData();
            // If the user is already logged in
            if (((BaseActivity) getActivity()).getMode().equals(IBaseActivity.Mode.MAIN)) {
                // In MAIN mode a conversation with this user is added as a bottom item; otherwise
                // the guest start screen is launched for a result with request code 170.
                getMainActivity().addBottomItem(
                        ConversationFragment.getInstance(mapObjectData.getMapObjectUri(), mapObjectData.getName()));
            } else {
                getActivity().startActivityForResult(new Intent(getActivity(), GuestStartScreenActivity.class),
                        170);
            }
        }
    }

    @OnClick(R.id.go_to_route)
    protected void goToRoute() {
        // Locale.ENGLISH keeps any numeric placeholders in ASCII digits with a dot decimal
        // separator, whatever the device locale, so the geo URI stays parseable.
        String uri = String.format(Locale.ENGLISH, getString(R.string.geo_uri), currentCluster.getCoords().getLatAvg(),
                currentCluster.getCoords().getLonAvg());
        // A chooser lets the user pick which app opens the geo URI.
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)),
                getString(R.string.choose_map_app)));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment with the application context and this fragment as both the
        // connection and the failure listener; connect and disconnect follow onStart and onStop.
        googleApiClient = new GoogleApiClient.Builder(Application.getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connect to google location api
        googleApiClient.connect();
        // The loop is restarted only once the map exists; before that, onMapReady starts it.
        // Removing first leaves one pending runnable, so repeated starts never double the polling
        // rate.
        if (map != null) {
            handler.removeCallbacks(clustersUpdateRunnable);
            handler.postDelayed(clustersUpdateRunnable, CLUSTERS_UPDATE_INTERVAL);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
        // Stops polling while the fragment is stopped.
        handler.removeCallbacks(clustersUpdateRunnable);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Initialize and add map fragment to activity
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_container);
        // After recreation the child fragment manager already holds the map fragment, so a new one
        // is added only when it is missing; otherwise a second map would be stacked.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.map_container, mapFragment).commit();
        }

        // Request to receive event when map is ready
        mapFragment.getMapAsync(this);

        handler = new Handler();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // Disable all gestures that are not supported in the map
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(false);

        // Set listener
        map.setOnCameraIdleListener(() -> {
            // Each time panning or zooming stops, data is requested again for the new view.
            getPresenter().getData();
        });
        // This fragment handles both marker taps and taps on empty map.
        map.setOnMarkerClickListener(this);
        map.setOnMapClickListener(this);

        // Starts at DEFAULT_ZOOM (10) before any location is known.
        map.moveCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM));

        // Run cluster updater runnable
        handler.removeCallbacks(clustersUpdateRunnable);
        handler.postDelayed(clustersUpdateRunnable, CLUSTERS_UPDATE_INTERVAL);

        // If we already have access to user location
        if (location != null) {
            moveToUserLocation();
        } else {
            // Without a location the presenter is asked for the user's city, and the camera stays
            // at the default zoom here.
            getPresenter().getUserCity();
        }
    }

    @Override
    public void showData(MapClusterResponse data) {
        ArrayList<MapCluster> clusters = data.getItems();

        // Clean up
        map.clear();

        // map.clear above also removed the user pin and the marker of any open window, which is
        // why the pin is re-added at the end and the window is rebound to its new marker inside
        // this loop.
        for (MapCluster cluster : clusters) {
            // Markers sit at getLatW and getLonW, whereas the route and the zoom-in use getLatAvg
            // and getLonAvg.
            LatLng location =  new LatLng(cluster.getCoords().getLatW(), cluster.getCoords().getLonW());
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(location)
                    .icon(cluster.getIcon(getMainActivity()))
                    .anchor(PIN_ANCHOR_POSITION_HORIZONTAL, PIN_ANCHOR_POSITION_VERTICAL));

            // Add cluster as a tag to the marker
            marker.setTag(cluster);

            // Update open status window
            if (currentCluster != null && currentCluster.getUri().equals(cluster.getUri())) {
                // A matching URI rebinds the open window to the fresh marker, lowering its alpha
                // again and refreshing the texts; if the open cluster is absent from the response,
                // the window keeps its old values.
                updateMapItemWindow(marker, cluster);
            }
        }

        // Add location pin
        addLocationMarker();
    }

    @Override
    public boolean onMarkerClick(@NonNull Marker marker) {
        // Untagged markers, such as the user pin, are ignored, but the tap is still consumed.
        if (marker.getTag() != null) {
            // Hide bottom window
            hideStatusWindow();

            MapCluster cluster = (MapCluster) marker.getTag();
            // A cluster with a URI is a single object and opens the window. A cluster without one
            // is zoomed into instead: the camera animates to its average coordinates at
            // getNextZoom().
            if (cluster.getUri() != null) {
                // Update map item window info and show it
                updateMapItemWindow(marker, cluster);
            } else {
                // Animate move and zoom to location
                double latAvg = cluster.getCoords().getLatAvg();
                double lonAvg = cluster.getCoords().getLonAvg();
                float zoom = cluster.getCoords().getNextZoom();
                moveToLatLngZoomWithAnimation(new LatLng(latAvg, lonAvg), zoom);
            }
        }

        // Returning true consumes the tap, so the map neither shows its default info window nor
        // recenters on the marker.
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        hideStatusWindow();
    }

    /**
     * Updates data of map item window
     * @param marker Clicked marker on the map
     * @param cluster Corresponding cluster of the marker
     */
    private void updateMapItemWindow(Marker marker, MapCluster cluster) {
        // Decrease alpha of marker to signal that it is currently opened
        marker.setAlpha(CLUSTER_PUSH_ALPHA);

        // Cache current marker and current cluster
        currentMarker = marker;
        currentCluster = cluster;

        if (currentCluster != null) {
            IMapObjectData mapObjectData = currentCluster.getMapObjectData();

            name.setText(mapObjectData.getName());

            // Load thumbnail image
            Drawable thumbnailPlaceholderDrawable = ContextCompat.getDrawable(getActivity(), mapObjectData.getThumbnailPlaceholder());
            // The placeholder comes from the object's own resource and shows until the thumbnail
            // loads.
            ImageUtils.loadImage(mapObjectData.getThumbnail(), thumbnail, thumbnailPlaceholderDrawable, "s");

            // Only User and CompanyAddress change the geo status and the buttons; for any other
            // type those views keep whatever the previous window set.
            if (currentCluster.getMapObjectData() instanceof User) {
                // Check if geo status is available
                String geoStatusText = ((User) mapObjectData).getGeoStatus().getGeoStatusText();
                // The geo status row is hidden when the text is null or empty.
                if (!Utils.isNullOrEmpty(geoStatusText)) {
                    geostatusText.setText(geoStatusText);
                    geoStatusTextContainer.setVisibility(View.VISIBLE);
                } else {
                    geoStatusTextContainer.setVisibility(View.GONE);
                }

                goToChatButton.setVisibility(View.VISIBLE);
                // Users get the chat-and-route caption, while company addresses get the route-only
                // one.
                buttonsText.setText(chatAndRoute);
            } else if (currentCluster.getMapObjectData() instanceof CompanyAddress) {
                // Hide geo status object
                geoStatusTextContainer.setVisibility(View.GONE);

                goToChatButton.setVisibility(View.GONE);
                buttonsText.setText(routeOnMap);
            }

            statusIcon.setImageResource(currentCluster.getIconResource());

            address.setText(currentCluster.getAddress());

            // The location button stays hidden while the window is open, and showFabs in
            // hideStatusWindow brings it back.
            hideFabs();

            // Show map item info window
            mapItemWindow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides bottom status window
     */
    @Override
    public void hideStatusWindow() {
        // Only start hiding if currently it's showing
        if (currentCluster != null) {
            // This runs only when the window is actually open, so the button is not shown again
            // needlessly.
            showFabs();

            // Hide map item window
            mapItemWindow.setVisibility(View.GONE);

            // Restore alpha of the previously opened marker
            if (currentMarker != null) {
                // Returns the marker from CLUSTER_PUSH_ALPHA (0.4) to CLUSTER_NORMAL_ALPHA (1).
                currentMarker.setAlpha(CLUSTER_NORMAL_ALPHA);
                currentMarker = null;
            }

            // Clearing marks the window as closed, so a second call does nothing.
            currentCluster = null;
        }
    }

    /**
     * Shows fabs
     */
    protected void showFabs() {
        // The button appears only when there is a location to go to.
        if (location != null) {
            goToUserLocationFab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides fabs
     */
    protected void hideFabs() {
        goToUserLocationFab.setVisibility(View.GONE);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // From Android 6.0 location is a runtime permission, so the last location is read only if
        // it has already been granted; no request is made here. Earlier versions fetch it
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionAndRequestIfPossible();
        } else {
            fetchLocation();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Try to re-connect
        googleApiClient.connect();
    }

    /**
     * Failures are ignored; location stays null and the map works without it.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Fetches last user location if location permission is already granted
     */
    private void checkPermissionAndRequestIfPossible() {
        // If user have already given location permission
        if (EasyPermissions.hasPermissions(requireContext(), Const.getLocationPermissions())) {
            // Get last known location
            fetchLocation();
        }
    }

    @Override
    public void fetchLocation() {
        // Runs only while no location is cached: a later call can retry after a miss, but a
        // location, once found, is never refreshed here.
        if (location == null) {
            // Get user location
            try {
                // getLastLocation returns null when there is no fix and throws SecurityException
                // without permission; both cases leave location null.
                location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            } catch (SecurityException e) {
                e.printStackTrace();
            }

            // If it is not null
            if (location != null) {
                // The button is shown and the camera jumps only when a location was actually
                // found.
                goToUserLocationFab.setVisibility(View.VISIBLE);
                moveToUserLocation();
            }
        }
    }

    /**
     * Add a marker to show current position of user
     */
    private void addLocationMarker() {
        // If it is not null
        if (location != null) {
            // The user pin gets no tag, so onMarkerClick ignores taps on it.
            LatLng userLocation = new LatLng(location.getLatitude(), location.getLongitude());
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_location);
            map.addMarker(new MarkerOptions().position(userLocation).icon(bitmapDescriptor));
        }
    }

    @Override
    public void moveToUserLocation() {
        // Go to this location without animation
        LatLng userLocation = new LatLng(location.getLatitude(), location.getLongitude());
        if (map != null) {
            // The camera jumps without animation and resets the zoom to DEFAULT_ZOOM.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(userLocation, DEFAULT_ZOOM));
        }

        // Update location marker
        addLocationMarker();
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public GoogleMap getMap() {
        return map;
    }

    @Override
    public void moveToLatLng(LatLng latLng) {
        // The zoom always resets to DEFAULT_ZOOM, whatever the current zoom.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
    }

    @Override
    public void switchMode() {
        // Nothing to do here
    }

    /**
     * Moves map to specific location smoothly with an animation
     * @param latLng Target location
     * @param zoom Target zoom of map
     */
    private void moveToLatLngZoomWithAnimation(LatLng latLng, float zoom) {
        // Animated, unlike moveToLatLng, and keeps the caller's zoom.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    @Override
    public String getUniqueTag() {
        // The class name followed by StringUtils.createUniqueString(), so two instances get
        // different tags.
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // This view has no list, so it returns null.
        return null;
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }
}
