/*
 * Shows one route on an embedded Google map inside a list row, plus a label with the distance to
 * the route start. The constructor starts creating the map asynchronously, and bind stores the
 * item. updateMap runs from both paths and draws only once a map and an item with smooth points
 * both exist; isMapInitializedWithData stops it from drawing twice. Drawing clears the map, adds
 * the smooth line, then the pins and the start and finish banners from the item's points, and fits
 * the camera to those points. dispose drops the item and resets the flag, so nothing is drawn
 * until the next bind.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;

import ir.galvalin.R;
import ir.galvalin.api.entities.mapping.RoutesMapping;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.app.Application;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoMapItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;
import ir.galvalin.utils.MapBitmapDescriptorCache;
import ir.galvalin.utils.Utils;

import java.util.List;

import org.apache.commons.collections4.IteratorUtils;
import org.apache.commons.collections4.ListUtils;
import org.jetbrains.annotations.NotNull;

import static java.util.Objects.requireNonNull;

public final class RouteInfoMapItemViewHolder extends BaseViewHolder {
    /**
     * These z-indices stack the layers: the line at 10, regular pins at 20, the finish oval at 30,
     * and both banners at 40, so a higher layer always covers a lower one.
     */
    private static final float POINTS_Z = 20;
    private static final float END_POINTS_Z = POINTS_Z + 10;
    private static final float LINE_Z = POINTS_Z - 10;
    private static final float BANNERS_Z = END_POINTS_Z + 10;

    @BindView(R.id.km_to_start) TextView kmToStart;
    @BindView(R.id.location_group) Group locationGroup;
    @BindView(R.id.map_view) MapView mapView;

    @NotNull private final MapBitmapDescriptorCache bitmapCache;

    @NotNull private final Consumer<Integer> mapClickCallback;

    /**
     * Set once the current item has been drawn. bind and dispose reset it so that the next
     * updateMap call draws again.
     */
    private boolean isMapInitializedWithData = false;
    @Nullable private GoogleMap googleMap = null;
    @Nullable private RouteInfoMapItem item = null;

    {
        bitmapCache = Application.getMapBitmapDescriptorCache();
    }

    public RouteInfoMapItemViewHolder(View view, @Nullable Consumer<Integer> mapClickCallback) {
        super(view);

        // A null callback is replaced by a no-op, so the map click listener can call it without a
        // null check.
        if (mapClickCallback == null)
            this.mapClickCallback = (index -> {});
        else
            this.mapClickCallback = mapClickCallback;

        // mapView is dereferenced here, so the bound view fields must already be set by the time
        // super(view) returns.
        startMapViewInitialization();
    }

    private void startMapViewInitialization() {
        // Once a map is attached, there is nothing more to create.
        if (googleMap != null)
            return;

        mapView.onCreate(null);
        // This callback may fire before or after bind, and calling updateMap here draws an item
        // that was bound while the map was still loading. Example: bind runs first and updateMap
        // skips because googleMap is null; this callback then sets the map and draws.
        mapView.getMapAsync(googleMap -> {
            this.googleMap = googleMap;
            initializeMapView(googleMap);
            updateMap();
        });
    }

    private void initializeMapView(GoogleMap googleMap) {
        // The value reported is the row's adapter position read at click time, not the tapped
        // coordinates.
        googleMap.setOnMapClickListener(position -> mapClickCallback.accept(getAdapterPosition()));

        // Returning true consumes marker taps, and the empty listeners below absorb the other map
        // events, so only plain map taps reach the callback.
        googleMap.setOnMarkerClickListener(marker -> true);
        googleMap.setOnCircleClickListener(circle -> {});
        googleMap.setOnPolygonClickListener(polygon -> {});
        googleMap.setOnMapLongClickListener(position -> {});
        googleMap.setOnPolylineClickListener(polyline -> {});
        googleMap.setOnInfoWindowClickListener(marker -> {});
        googleMap.setOnMyLocationClickListener(location -> {});

        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setIndoorLevelPickerEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
    }

    public void bind(RouteInfoMapItem item) {
        this.item = item;
        isMapInitializedWithData = false;
        updateMap();
        bindNonMapData();
    }

    private void updateMap() {
        // Drawing waits for the map, an item and non-null smooth points. If smoothRoutePoints is
        // null the flag stays false, so a later call can still draw.
        if (!isMapInitializedWithData && googleMap != null && item != null && item.smoothRoutePoints() != null) {
            bindMapData();
            isMapInitializedWithData = true;
        }
    }

    private void bindMapData() {
        // Clearing removes the previous item's shapes, because a recycled holder keeps its map.
        requireNonNull(googleMap).clear();
        // A null points list becomes an empty one, which gives no pins and no camera move.
        List<LatLng> points = IteratorUtils.toList(IteratorUtils.transformedIterator(
                ListUtils.emptyIfNull(requireNonNull(item).points()).iterator(),
                RoutesMapping::pointToLatLng
        ));
        drawRouteLine();
        drawRoutePoints(points);
        // LatLngBounds.Builder.build throws when no point was included, so the camera moves only
        // when there are points.
        if (!points.isEmpty())
            setCameraPosition(points);
    }

    private void drawRouteLine() {
        requireNonNull(item);
        requireNonNull(googleMap);
        // updateMap has already checked that this is non-null. An empty list draws no line.
        List<LatLng> smoothPoints = requireNonNull(item.smoothRoutePoints());
        if (smoothPoints.isEmpty())
            return;

        PolylineOptions polylineOptions = new PolylineOptions()
                .addAll(smoothPoints)
                .color(ContextCompat.getColor(getContext(), R.color.route_black))
                .geodesic(true)
                .startCap(new RoundCap())
                .jointType(JointType.ROUND)
                .width(itemView.getResources().getDimension(R.dimen.route_map_line_width))
                .zIndex(LINE_Z);
        googleMap.addPolyline(polylineOptions);
    }

    private void drawRoutePoints(List<LatLng> routePoints) {
        if (routePoints.isEmpty())
            return;
        // Pins are added before banners, but the z-indices, not this order, decide which one shows
        // on top.
        drawRegularPins(routePoints);
        drawBanners(routePoints.get(0), routePoints.get(routePoints.size() - 1));
    }

    private void drawRegularPins(List<LatLng> routePoints) {
        requireNonNull(googleMap);
        for (int i = 0; i < routePoints.size(); i++) {
            float zIndex;
            @DrawableRes int iconRes;
            // The last index is tested before index 0, so a one-point route gets a finish oval
            // instead of being skipped. For three points: index 0 is skipped because the start
            // banner marks it, index 1 gets a black oval at 20, and index 2 gets the finish oval
            // at 30.
            if (i == routePoints.size() - 1) {
                zIndex = END_POINTS_Z;
                iconRes = R.drawable.ic_oval_finish;
            } else if (i == 0) {
                continue;
            } else {
                zIndex = POINTS_Z;
                iconRes = R.drawable.ic_oval_black;
            }

            // The 0.5/0.5 anchor centres each oval on its point.
            googleMap.addMarker(new MarkerOptions()
                    .icon(bitmapCache.getBitmapDescriptor(iconRes))
                    .anchor(0.5f, 0.5f)
                    .draggable(false)
                    .position(routePoints.get(i))
                    .zIndex(zIndex)
            );
        }
    }

    private void drawBanners(LatLng start, LatLng finish) {
        requireNonNull(googleMap);
        // Anchors are fractions of the icon size. The start banner is centred horizontally with
        // its point 83% of the way down. The finish banner is fixed at its bottom edge, 8.8% in
        // from the left.
        googleMap.addMarker(new MarkerOptions()
                .icon(bitmapCache.getBitmapDescriptor(R.drawable.ic_pin_start))
                .anchor(0.5f, 0.83f)
                .draggable(false)
                .position(start)
                .zIndex(BANNERS_Z));
        googleMap.addMarker(new MarkerOptions()
                .icon(bitmapCache.getBitmapDescriptor(R.drawable.ic_pin_finish))
                .anchor(0.088f, 1.0f)
                .draggable(false)
                .position(finish)
                .zIndex(BANNERS_Z));
    }

    private void setCameraPosition(List<LatLng> routePoints) {
        requireNonNull(googleMap);
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (LatLng point : routePoints) {
            boundsBuilder.include(point);
        }
        LatLngBounds bounds = boundsBuilder.build();
        // The padding is a dimension resource converted to whole pixels and is kept between the
        // outermost points and the map edge.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, itemView.getResources().getDimensionPixelSize(R.dimen.route_map_padding));
        googleMap.moveCamera(cameraUpdate);
    }

    /**
     * Bind values not relating to google map. Includes:
     * The following should not be shown if user location is not available.
     * - Distance to start of the route from here
     */
    private void bindNonMapData() {
        requireNonNull(item);
        List<Point> points = ListUtils.emptyIfNull(item.points());

        // Only the first point's distance is read. If the list is empty or any value along the way
        // is null, the location group is hidden and kmToStart is left unchanged.
        Point firstPoint = points.isEmpty() ? null : points.get(0);
        boolean userDistanceAvailable = firstPoint != null
                && firstPoint.distanceFromUser() != null
                && firstPoint.distanceFromUser().distance() != null;
        Utils.setViewVisibleOrGone(locationGroup, userDistanceAvailable);
        if (!userDistanceAvailable)
            return;
        Integer userDistanceFromRouteStart = firstPoint.distanceFromUser().distance();

        // The value is divided by 1000 before formatting, and anything under 0.1 uses the on-start
        // text. Example: 2500 becomes 2.5 and goes into the km format; 80 becomes 0.08 and shows
        // the on-start text.
        float userDistanceFromRouteStartInKm = userDistanceFromRouteStart / 1000f;
        String kmToStartString = userDistanceFromRouteStartInKm < 0.1f
                ? getString(R.string.route_info_on_start)
                : getString(R.string.route_info_km_before_start, userDistanceFromRouteStartInKm);
        kmToStart.setText(kmToStartString);
    }

    @Override
    public void dispose() {
        // Clearing item makes a map callback that arrives after disposal draw nothing. Resetting
        // the flag makes the next bind draw again.
        super.dispose();
        item = null;
        isMapInitializedWithData = false;
    }
}
