/*
 * Chooses and builds Google Maps marker options and icons for map objects, users and route points,
 * and swaps icons on markers already on the map. The creation methods pick a marker class by data
 * type, user status or PointType, and return Optional.empty when nothing matches. The
 * icon-changing methods read the PointPlus stored as the marker tag, so they need markers tagged
 * that way, as createMarkerCircleNumbered does. createStartMarker and createFinishMarker instead
 * tag the bare PointType.
 */
package ir.galvalin.utils.map;

import static ir.galvalin.api.entities.routes.point.PointType.FINISH;
import static ir.galvalin.api.entities.routes.point.PointType.START;
import static ir.galvalin.api.entities.routes.point.PointType.WAY;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.collections.MarkerManager;

import ir.galvalin.api.entities.CompanyAddress;
import ir.galvalin.api.entities.GeoStatus;
import ir.galvalin.api.entities.MapObject;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.app.Application;
import ir.galvalin.club.info.models.ClubAddress;
import ir.galvalin.map.IMapObjectData;
import ir.galvalin.mapnew.models.MapPoint;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;
import ir.galvalin.utils.MapBitmapDescriptorCache;
import ir.galvalin.utils.Utils;
import ir.galvalin.utils.map.marker.AccidentObjectMarker;
import ir.galvalin.utils.map.marker.BreakageObjectMarker;
import ir.galvalin.utils.map.marker.ClubObjectMarker;
import ir.galvalin.utils.map.marker.CompanyObjectMarker;
import ir.galvalin.utils.map.marker.FinishMarker;
import ir.galvalin.utils.map.marker.FinishRouteMarker;
import ir.galvalin.utils.map.marker.GroupObjectMarker;
import ir.galvalin.utils.map.marker.LocationMarker;
import ir.galvalin.utils.map.marker.MarkerState;
import ir.galvalin.utils.map.marker.NewPointMarker;
import ir.galvalin.utils.map.marker.NumberedMarker;
import ir.galvalin.utils.map.marker.PolylineMarker;
import ir.galvalin.utils.map.marker.StartMarker;
import ir.galvalin.utils.map.marker.StartRouteMarker;
import ir.galvalin.utils.map.marker.TripObjectMarker;
import ir.galvalin.utils.map.marker.WayRouteMarker;

import java.util.Objects;

public class MapMarkerUtils {
    /**
     * Taken from Application when each instance is created and used only for polyline label
     * bitmaps.
     */
    private final MapBitmapDescriptorCache bitmapCache = Application.getMapBitmapDescriptorCache();
    /**
     * Anchor fractions for a pin: centred horizontally and at the bottom edge vertically, so the
     * pin's tip sits on the coordinate.
     */
    public static final float PIN_ANCHOR_POSITION_VERTICAL = 1.0f;
    public static final float PIN_ANCHOR_POSITION_HORIZONTAL = 0.5f;

    @NonNull
    public MarkerOptions getLocationMarkerOptions(@NonNull LatLng latLng){
        return new LocationMarker().getMarkerOptions(latLng);
    }

    /**
     * Only CompanyAddress and ClubAddress data get a marker; any other data type returns empty so
     * the caller can skip it. The position is built from the object's lat and lon coords.
     */
    @NonNull
    public Optional<MarkerOptions> getMapObjectMarkerOptions(MapObject mapObject, boolean isRoutePoint, MarkerState markerState, float markerScale){
        LatLng position = new LatLng(mapObject.getCoords().lat(), mapObject.getCoords().lon());

        if(mapObject.getMapObjectData() instanceof CompanyAddress)
            return Optional.of(new CompanyObjectMarker().getMarkerOptions(position, isRoutePoint, markerState, markerScale));

        if(mapObject.getMapObjectData() instanceof ClubAddress)
            return Optional.of(new ClubObjectMarker().getMarkerOptions(position, isRoutePoint, markerState, markerScale));

        return Optional.empty();
    }

    /**
     * The place lookup runs first, and the user lookup is handed to Utils.fallback as a supplier.
     * Each helper returns empty unless the point's type matches its own, so at most one of them
     * can yield options.
     */
    @NonNull
    public Optional<MarkerOptions> getMapObjectMarkerOptions(MapPoint mapObject, boolean isRoutePoint, MarkerState markerState, float markerScale) {
        return Utils.fallback(getPlaceMarker(mapObject, isRoutePoint, markerState, markerScale),
                () -> getUserMarker(mapObject, isRoutePoint, markerState, markerScale));
    }

    private Optional<MarkerOptions> getPlaceMarker(MapPoint mapObject, boolean isRoutePoint, MarkerState markerState, float markerScale) {
        if (mapObject.type() != MapPoint.Type.Place) {
            return Optional.empty();
        }
        // Place type codes are strings: "2" gives a company marker, "3" gives a club marker, and
        // any other code gives empty.
        switch (mapObject.requirePlaceInfo().getType()) {
            case "2":
                return Optional.of(new CompanyObjectMarker().getMarkerOptions(mapObject.position(), isRoutePoint, markerState, markerScale));
            case "3":
                return Optional.of(new ClubObjectMarker().getMarkerOptions(mapObject.position(), isRoutePoint, markerState, markerScale));
            default:
                return Optional.empty();
        }
    }

    private Optional<MarkerOptions> getUserMarker(MapPoint mapObject, boolean isRoutePoint, MarkerState markerState, float markerScale) {
        if (mapObject.type() != MapPoint.Type.User) {
            return Optional.empty();
        }
        MarkerOptions markerOptions = null;
        // requireNonNull throws when the user has no status id, so no default marker is picked.
        long statusId = Objects.requireNonNull(mapObject.requireUserInfo().statusId()).longValue();
        // Statuses other than trip, group ride, crash and break leave markerOptions null, which
        // gives an empty Optional.
        if(statusId == GeoStatus.TRIP_ID) {
            markerOptions = new TripObjectMarker().getMarkerOptions(mapObject.position(), isRoutePoint, markerState, markerScale);
        } else if (statusId == GeoStatus.GROUP_RIDE_ID){
            markerOptions = new GroupObjectMarker().getMarkerOptions(mapObject.position(), isRoutePoint, markerState, markerScale);
        } else if (statusId == GeoStatus.CRASH_ID){
            markerOptions = new AccidentObjectMarker().getMarkerOptions(mapObject.position(), isRoutePoint, markerState, markerScale);
        } else if (statusId == GeoStatus.BREAK_ID){
            markerOptions = new BreakageObjectMarker().getMarkerOptions(mapObject.position(), isRoutePoint, markerState, markerScale);
        }
        return Optional.ofNullable(markerOptions);
    }

    public Marker changeObjectMarkerIcon(Marker marker, MarkerState markerState, float markerScale){
        // The tag must be a PointPlus that wraps a map object; its selected type decides whether
        // route-point styling is used.
        PointPlus pointPlus = (PointPlus) marker.getTag();
        IMapObjectData data = pointPlus.mapObject().getMapObjectData();
        // Only company and club data get a new icon; for any other data the marker keeps its
        // current icon.
        boolean isRoutePoint = pointPlus.getType() == PointPlus.PointTypeSelected.MapObjectRouted?true:false;
        BitmapDescriptor icon = null;
        if(data instanceof CompanyAddress){
            icon = new CompanyObjectMarker().getIcon(markerScale,isRoutePoint,markerState);
        }else if(data instanceof ClubAddress){
            icon = new ClubObjectMarker().getIcon(markerScale,isRoutePoint,markerState);
        }
        if(icon!=null)
            marker.setIcon(icon);
        return marker;
    }

    /**
     * Stores the PointPlus returned by withPointType as the new tag before redrawing, so this
     * redraw and later icon changes read the new type.
     */
    public Marker changeRouteMarker(Context context, Marker marker, PointType newPointType, MarkerState markerState){
        PointPlus pointPlus = ((PointPlus) Objects.requireNonNull(marker.getTag())).withPointType(newPointType);
        marker.setTag(pointPlus);
        return changeRouteMarkerIcon(context, marker, markerState);
    }

    public Marker changeRouteMarkerIcon(Context context, Marker marker, MarkerState markerState) {
        PointPlus pointPlus = (PointPlus) marker.getTag();
        // START, WAY and FINISH each map to their own icon; the WAY icon is built from the point's
        // position, and any other type leaves the icon unchanged.
        PointType pointType = pointPlus.pointType();

        BitmapDescriptor bitmapDescriptor = null;

        if(pointType== START){
            bitmapDescriptor = StartMarker.get().getIcon(markerState);
        }
        if(pointType== WAY){
            bitmapDescriptor = NumberedMarker.get().getIcon(context, pointPlus.point().position(), markerState);
        }
        if(pointType== FINISH){
            bitmapDescriptor = FinishMarker.get().getIcon(markerState);
        }
        if(bitmapDescriptor!=null)
            marker.setIcon(bitmapDescriptor);
        return marker;
    }

    /**
     * Builds options from a route Point rather than from a tagged marker. WAY points use a plain
     * marker that ignores state and scale, and an unmatched type returns empty.
     */
    public Optional<MarkerOptions> getRouteMarkerIcon(Point routePoint, MarkerState markerState, boolean isRoutePoint, float markerScale){
        PointType pointType = routePoint.type();
        LatLng latLng = routePoint.coordinates().getLatLng();
        MarkerOptions markerOptions = null;

        if(pointType== START){
            markerOptions = new StartRouteMarker().getMarkerOptions(latLng, markerState, markerScale);
        }
        if(pointType== WAY){
            markerOptions = new WayRouteMarker().getMarkerOptions(latLng);
        }
        if(pointType== FINISH){
            markerOptions = new FinishRouteMarker().getMarkerOptions(latLng, markerState, isRoutePoint, markerScale);
        }
        return Optional.ofNullable(markerOptions);
    }

    @CheckResult
    public Marker changeIcon(Marker marker) {
        PointType type = ((PointPlus) marker.getTag()).point().type();
        if (type == PointType.FINISH){
            marker.setIcon(FinishMarker.get().getIcon(MarkerState.Default));
        }

        if (type == PointType.START) {
            marker.setIcon(StartMarker.get().getIcon(MarkerState.Default));
        }
        return marker;
    }

    /**
     * Sets the Default start icon without reading the tag, so it works whatever the marker's tag
     * holds.
     */
    public void setStartMarker(Marker marker){
        marker.setIcon(StartMarker.get().getIcon(MarkerState.Default));
    }

    public void setFinishMarker(Marker marker){
        marker.setIcon(FinishMarker.get().getIcon(MarkerState.Default));
    }

    @NonNull
    public MarkerOptions getPolylineInfoMarkerOptions(@NonNull Context context, @NonNull LatLng latLng, int layoutRes, @NonNull String text){
        return new PolylineMarker().getMarkerOptions(context, latLng, layoutRes, text);
    }

    @NonNull
    public MarkerOptions getNewPointMarkerOptions(@NonNull LatLng latLng, @NonNull MarkerState markerState, float markerScale) {
        return new NewPointMarker().getMarkerOptions(latLng, markerState, markerScale);
    }

    /**
     * Both branches use the Inactive state. currentPointPosition goes only to the numbered marker,
     * and markerScale affects only the new-point marker.
     */
    @CheckResult
    public MarkerOptions getNewPointOrNumbered(Context context, @NonNull LatLng latLng, boolean isNewPoint, @IntRange(from = 0) int currentPointPosition, float markerScale) {
        return isNewPoint ? getNewPointMarkerOptions(latLng, MarkerState.Inactive, markerScale) : NumberedMarker.get().getMarkerOptions(context, latLng, currentPointPosition, MarkerState.Inactive);
    }

    /**
     * create new marker on the points layer & store the point with marker.setTag(pointPlus)
     *
     * @param context     context
     * @param pointsLayer route layer
     * @param pointPlus   point to show, also set as the marker tag
     * @param markerState marker state
     * @return marker, or empty if the point has no known type
     */
    @CheckResult
    public Optional<Marker> createMarkerCircleNumbered(Context context, MarkerManager.Collection pointsLayer, PointPlus pointPlus, MarkerState markerState) {
        // point() is checked with requireNonNull before type is checked for null, so a missing
        // point throws even when type is null.
        PointType type = pointPlus.pointType();
        LatLng latLng = Objects.requireNonNull(pointPlus.point()).coordinates().getLatLng();
        Integer currentPointPosition = pointPlus.point().position();
        if(type == null) {
            return Optional.empty();
        }
        MarkerOptions markerOptions = null;
        // There is no default branch: a type outside START, FINISH and WAY leaves markerOptions
        // null, and nothing is added to the layer.
        switch (type) {
            case START: {
                markerOptions = StartMarker.get().getMarkerOptions(latLng, markerState);
                break;
            }
            case FINISH: {
                markerOptions = FinishMarker.get().getMarkerOptions(latLng, markerState);
                break;
            }
            case WAY: {
                markerOptions = NumberedMarker.get().getMarkerOptionsCircle(context, latLng, currentPointPosition, markerState);
                break;
            }
        }
        // The marker is added and tagged only when options exist; the PointPlus tag is what the
        // icon-changing methods later cast back.
        return Optional.ofNullable(markerOptions).map(options -> {
            Marker marker = pointsLayer.addMarker(options);
            marker.setTag(pointPlus);
            return marker;
        });
    }

    @CheckResult
    public Marker createStartMarker(MarkerManager.Collection pointsLayer, @NonNull LatLng latLng, MarkerState markerState) {
        Marker startMarker = pointsLayer.addMarker(StartMarker.get().getMarkerOptions(latLng, markerState));
        // The tag is the PointType constant START, not a PointPlus as createMarkerCircleNumbered
        // stores.
        startMarker.setTag(START);
        return startMarker;
    }

    @CheckResult
    public Marker createFinishMarker(MarkerManager.Collection pointsLayer, @NonNull LatLng latLng, MarkerState markerState) {
        Marker finishMarker = pointsLayer.addMarker(FinishMarker.get().getMarkerOptions(latLng, markerState));
        // The tag is the bare FINISH constant, as with the start marker.
        finishMarker.setTag(FINISH);
        return finishMarker;
    }

    @CheckResult
    public BitmapDescriptor getPolylineBitmapDescriptor(@NonNull Context context, int layoutRes, @NonNull String text){
        // Rendering is delegated to the shared cache, keyed by layout and text.
        return bitmapCache.getLayoutBitmapDescriptor(context, layoutRes, text);
    }
}
