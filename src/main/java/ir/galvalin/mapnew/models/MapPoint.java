/*
 * Describes one marker on the map: a position, a distance, a Type, and detail for a route, place
 * or user, each held in its matching nested value. MapPoint and its nested classes are abstract
 * immutable values; each is obtained from a static builder() and changed by copying through
 * toBuilder(). The with... methods return points rebuilt that way. uri() and the require...
 * methods pick the detail object that fits the point and throw when it is absent.
 */
package ir.galvalin.mapnew.models;

import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.R;
import ir.galvalin.api.entities.GeoStatus;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.route.Route;

import java.util.Objects;

/**
 * A point to be shown on the map. It contains additional details as well as the position itself
 */
public abstract class MapPoint {

    /**
     * A route on the map
     */
    public static abstract class RouteInfo {
        public abstract String uri();
        public abstract Long routeId();
        public abstract String name();
        public abstract Route route();
        public abstract String regions();
        public abstract String roadTypes();
        public abstract Media cover();
        public abstract Distance distance();
        public abstract Boolean isFavorite();

        public static Builder builder() {
            return new AutoValue_MapPoint_RouteInfo.Builder();
        }

        /**
         * The argument must be non-null, because equals is called on it.
         */
        public boolean isRouteId(Long routeId) {
            return routeId.equals(routeId());
        }

        public abstract Builder toBuilder();

        public static abstract class Builder {
            public abstract Builder setUri(String uri);
            public abstract Builder setRouteId(Long routeId);
            public abstract Builder setName(String name);
            public abstract Builder setRoute(Route route);
            public abstract Builder setRegions(String regions);
            public abstract Builder setRoadTypes(String roadTypes);
            public abstract Builder setCover(Media cover);
            public abstract Builder setDistance(Distance distance);
            public abstract Builder setIsFavorite(Boolean isFavorite);

            public abstract RouteInfo build();
        }

        /**
         * A package-private helper used by MapPoint.withFavoritesStatus. It returns a copy in
         * which only isFavorite is replaced.
         */
        RouteInfo withFavoritesStatus(Boolean isFavorite) {
            return toBuilder()
                    .setIsFavorite(isFavorite)
                    .build();
        }
    }

    /**
     * A place on the map
     */
    public static abstract class PlaceInfo {
        /**
         * Values compared against statusId(), which for places holds one of these kind ids;
         * MapPointMapper sets COMPANY_ID or CLUB_ID.
         */
        public final static String LANDMARK_ID = "1";
        public final static String COMPANY_ID = "2";
        public final static String CLUB_ID = "3";

        public abstract String uri();
        public abstract String companyUri();
        public abstract String name();
        public abstract String address();
        public abstract Integer subCount();
        public abstract Media avatar();
        public abstract String statusId();
        public abstract String statusText();
        public abstract Boolean isFollow();

        public static Builder builder() {
            return new AutoValue_MapPoint_PlaceInfo.Builder();
        }

        /**
         * String.valueOf turns a null statusId into the text "null" instead of throwing.
         */
        public String getType() {
            return String.valueOf(statusId());
        }
        /**
         * The null check is needed because a switch on a null String throws NullPointerException.
         * Ids that match no case return 0. For example, a place built with COMPANY_ID yields
         * R.drawable.ic_oval_company.
         */
        public int getOvalIconResource() {
            if (statusId() == null)
                return 0;
            switch (statusId()) {
                case LANDMARK_ID:
                    return R.drawable.ic_oval_landmark;
                case COMPANY_ID:
                    return R.drawable.ic_oval_company;
                case CLUB_ID:
                    return R.drawable.ic_oval_club;
            }
            return 0;
        }

        public abstract Builder toBuilder();

        public static abstract class Builder {
            public abstract Builder setUri(String uri);
            public abstract Builder setCompanyUri(String uri);
            public abstract Builder setName(String name);
            public abstract Builder setAddress(String address);
            public abstract Builder setSubCount(Integer subCount);
            public abstract Builder setAvatar(Media avatar);
            public abstract Builder setStatusId(String statusId);
            public abstract Builder setStatusText(String statusText);
            public abstract Builder setIsFollow(Boolean isFollow);

            public abstract PlaceInfo build();
        }

        /**
         * Package-private; withDistanceAndFollowState uses it to copy the place with a new
         * isFollow.
         */
        PlaceInfo withFollowStatus(Boolean followStatus) {
            return toBuilder()
                    .setIsFollow(followStatus)
                    .build();
        }
    }

    /**
     * A user on the map
     */
    public static abstract class UserInfo {
        public abstract String userId();
        public abstract String uri();
        public abstract String name();
        public abstract String address();
        public abstract String description();
        public abstract Media avatar();
        public abstract Long statusId();
        public abstract String statusText();

        public static Builder builder() {
            return new AutoValue_MapPoint_UserInfo.Builder();
        }

        /**
         * statusId is unboxed to long below, so a null would throw; this check returns 0 instead.
         * Ids equal to none of the four GeoStatus constants also give 0.
         */
        public int getOvalIconResource() {
            if (statusId() == null)
                return 0;
            long id = statusId();
            if (id == GeoStatus.TRIP_ID)
                return R.drawable.ic_oval_trip;
            if (id == GeoStatus.GROUP_RIDE_ID)
                return R.drawable.ic_oval_group_skating;
            if (id == GeoStatus.CRASH_ID)
                return R.drawable.ic_oval_accident;
            if (id == GeoStatus.BREAK_ID)
                return R.drawable.ic_oval_breakage;
            return 0;
        }

        public abstract Builder toBuilder();

        public static abstract class Builder {
            public abstract Builder setUserId(String userId);
            public abstract Builder setUri(String uri);
            public abstract Builder setName(String name);
            public abstract Builder setAddress(String address);
            public abstract Builder setDescription(String description);
            public abstract Builder setAvatar(Media avatar);
            public abstract Builder setStatusId(Long statusId);
            public abstract Builder setStatusText(String statusText);

            public abstract UserInfo build();
        }
    }

    /**
     * routeInfo, placeInfo, userInfo and distance may be null, as MapPointMapper sets them. uri()
     * and the require... methods expect the detail that matches type() to be present.
     */
    public abstract LatLng position();
    public abstract MapPoint.Type type();
    public abstract Distance distance();
    public abstract MapPoint.RouteInfo routeInfo();
    public abstract MapPoint.PlaceInfo placeInfo();
    public abstract MapPoint.UserInfo userInfo();

    /**
     * Redeclared as abstract so that every concrete subclass must supply its own hashCode rather
     * than inherit Object's.
     */
    @Override
    public abstract int hashCode();

    public static MapPoint.Builder builder() {
        return new $AutoValue_MapPoint.Builder();
    }

    public abstract MapPoint.Builder toBuilder();

    public static abstract class Builder {
        public abstract Builder setPosition(LatLng position);
        public abstract Builder setDistance(Distance distance);
        public abstract MapPoint.Builder setType(MapPoint.Type type);
        public abstract MapPoint.Builder setRouteInfo(RouteInfo routeInfo);
        public abstract MapPoint.Builder setPlaceInfo(PlaceInfo placeInfo);
        public abstract MapPoint.Builder setUserInfo(UserInfo userInfo);

        public abstract MapPoint build();
    }

    public enum Type {
        Route, // MapPoint.RouteInfo
        Place, // MapPoint.PlaceInfo
        User   // MapPoint.UserInfo
    }

    /**
     * Chooses the detail object by type(). requireNonNull throws NullPointerException when that
     * detail is null, for example a User point built without userInfo. The throw after the switch
     * is needed for the method to compile, because a switch statement over an enum does not count
     * as covering every constant.
     */
    public String uri() {
        switch (type()) {
            case Place:
                return Objects.requireNonNull(placeInfo()).uri();
            case User:
                return Objects.requireNonNull(userInfo()).uri();
            case Route:
                return Objects.requireNonNull(routeInfo()).uri();
        }
        throw new IllegalArgumentException("unknown MapPoint.Type: " + type());
    }

    public PlaceInfo requirePlaceInfo() {
        return Objects.requireNonNull(placeInfo());
    }

    public UserInfo requireUserInfo() {
        return Objects.requireNonNull(userInfo());
    }

    /**
     * Copies this point with only the distance changed.
     */
    public MapPoint withDistance(Distance distance) {
        return toBuilder()
                .setDistance(distance)
                .build();
    }

    /**
     * Needs a place point, because requirePlaceInfo throws when placeInfo is null. The updated
     * PlaceInfo is built first and then put into the copied point along with the new distance.
     */
    public MapPoint withDistanceAndFollowState(Distance distance, Boolean follow) {
        MapPoint.PlaceInfo placeInfo = requirePlaceInfo()
                .withFollowStatus(follow);

        return toBuilder()
                .setDistance(distance)
                .setPlaceInfo(placeInfo)
                .build();
    }

    /**
     * Needs a non-null routeInfo. The updated RouteInfo replaces the old one in the copied point.
     */
    public MapPoint withFavoritesStatus(Boolean isFavorite) {
        MapPoint.RouteInfo routeInfo = Objects.requireNonNull(routeInfo())
                .withFavoritesStatus(isFavorite);

        return toBuilder()
                .setRouteInfo(routeInfo)
                .build();
    }

    /**
     * Copies this point with only the position changed.
     */
    public MapPoint withPosition(LatLng position) {
        return toBuilder()
                .setPosition(position)
                .build();
    }
}
