/*
 * Turns API responses into UI and map models. toMapObjects and toPointPlus receive flat lists of
 * related entities and link them with fill calls in dependency order: companies and clubs first,
 * then their addresses, then the map objects or points. toMapPoint builds on toMapObjects by
 * turning each linked object into a MapPoint by its data type. The remaining methods format
 * Android Address values, assemble route summaries by resolving region, road type and cover ids
 * against the response's lists, and filter checkpoint lists.
 */
package ir.galvalin.api.mapper;

import android.location.Address;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.CompanyAddress;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.MapObject;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.MapObjectResponse;
import ir.galvalin.api.entities.responses.PointsResponse;
import ir.galvalin.api.entities.responses.RoutesResponse;
import ir.galvalin.api.entities.routes.RoadType;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.route.Route;
import ir.galvalin.club.info.models.ClubAddress;
import ir.galvalin.mapnew.models.ITabMapModel;
import ir.galvalin.mapnew.models.MapPoint;
import ir.galvalin.mapnew.models.MapPointMapper;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.routes.more._map.model.IMapRoutesInfoModel;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections4.ListUtils;

public final class MapMapper {

    private MapMapper() {
    }

    /**
     * Links every entity in the response before returning the map objects, so callers get objects
     * whose company address, club address or user has already been resolved from the same
     * response.
     */
    public static List<MapObject> toMapObjects(MapObjectResponse mapObjectResponse) {
        final List<MapObject> mapObjects = Utils.copyListOrEmpty(MapObjectResponse::getItems, mapObjectResponse);
        final List categories = Utils.copyListOrEmpty(MapObjectResponse::getCategories, mapObjectResponse);
        final List<Media> mediaList = Utils.copyListOrEmpty(MapObjectResponse::getMedia, mapObjectResponse);
        final List<CompanyAddress> companyAddresses = Utils.copyListOrEmpty(MapObjectResponse::getCompanyAddresses, mapObjectResponse);
        final List<Company> companies = Utils.copyListOrEmpty(MapObjectResponse::getCompanies, mapObjectResponse);
        final List<ClubAddress> clubAddresses = Utils.copyListOrEmpty(MapObjectResponse::getClubAddresses, mapObjectResponse);
        final List<Club> clubs = Utils.copyListOrEmpty(MapObjectResponse::getClubs, mapObjectResponse);
        final List<User> users = Utils.copyListOrEmpty(MapObjectResponse::getUsers, mapObjectResponse);

        // These loops run in dependency order: companies and clubs are filled before the address
        // loops call fillCompany and fillClub, and all of these run before map objects look up
        // addresses, so each step sees entities that earlier steps have already filled.
        for (int i = 0; i < companies.size(); i++) {
            companies.get(i).fillCategory(categories);
            companies.get(i).fillLogo(mediaList);
        }
        for (int i = 0; i < companyAddresses.size(); i++)
            companyAddresses.get(i).fillCompany(companies);

        for (int i = 0; i < clubs.size(); i++)
            clubs.get(i).fillLogo(mediaList);
        for (int i = 0; i < clubAddresses.size(); i++)
            clubAddresses.get(i).fillClub(clubs);
        for (int i = 0; i < users.size(); i++)
            users.get(i).fillMedia(mediaList);


        // Each object tries a company address, a club address and a user; toMapPoint later checks
        // which kind ended up in getMapObjectData.
        for (int i = 0; i < mapObjects.size(); i++) {
            mapObjects.get(i).fillCompanyAddress(companyAddresses);
            mapObjects.get(i).fillClubAddress(clubAddresses);
            mapObjects.get(i).fillUser(users);
        }

        return mapObjects;
    }

    public static List<MapPoint> toMapPoint(MapObjectResponse mapObjectResponse) {
        final List<MapPoint> mapPoints = new ArrayList<>();
        final List<MapObject> mapObjects = toMapObjects(mapObjectResponse);
        for (MapObject obj : mapObjects) {
            final MapPoint point;
            // Dispatches on the runtime type of the object's data; data of any other type, or null
            // (instanceof is false for null), yields no point and is skipped.
            if (obj.getMapObjectData() instanceof CompanyAddress)
                point = MapPointMapper.companyAddressToMapPoint(obj);
            else if (obj.getMapObjectData() instanceof ClubAddress)
                point = MapPointMapper.clubAddressToMapPoint(obj);
            else if (obj.getMapObjectData() instanceof User)
                point = MapPointMapper.userToMapPoint(obj);
            else point = null;
            if (point != null) mapPoints.add(point);
        }
        return mapPoints;
    }


    /**
     * Produces exactly one PointPlus per point, in point order, pairing each with a MapObject
     * built from the linked company and club addresses.
     */
    public static List<PointPlus> toPointPlus(PointsResponse pointsResponse) {
        final List<Point> points = Utils.copyListOrEmpty(PointsResponse::points, pointsResponse);
        final List<Media> media = Utils.copyListOrEmpty(PointsResponse::media, pointsResponse);
        final List categories = Utils.copyListOrEmpty(PointsResponse::categories, pointsResponse);
        final List<Geo> geos = Utils.copyListOrEmpty(PointsResponse::geo, pointsResponse);
        final List<CompanyAddress> companyAddresses = Utils.copyListOrEmpty(PointsResponse::companyAddresses, pointsResponse);
        final List<Company> companies = Utils.copyListOrEmpty(PointsResponse::companies, pointsResponse);
        final List<ClubAddress> clubAddresses = Utils.copyListOrEmpty(PointsResponse::clubAddresses, pointsResponse);
        final List<Club> clubs = Utils.copyListOrEmpty(PointsResponse::clubs, pointsResponse);

        // Both lists are sized to the point count, because the two loops below fill them
        // index-aligned.
        final List<PointPlus> pointPlusList = new ArrayList<>(points.size());
        final List<MapObject> mapObjects = new ArrayList<>(points.size());
        for (int i = 0; i < companies.size(); i++) {
            companies.get(i).fillLogo(media);
            companies.get(i).fillCategory(categories);
        }
        for (int i = 0; i < companyAddresses.size(); i++) {
            companyAddresses.get(i).fillCompany(companies);
        }

        for (int i = 0; i < clubs.size(); i++)
            clubs.get(i).fillLogo(media);
        for (int i = 0; i < clubAddresses.size(); i++) {
            clubAddresses.get(i).fillClub(clubs);
        }

        // Both ids come from the same groupUris, so a single id is looked up among company
        // addresses and among club addresses, and both results are passed to fillMapObjectData on
        // the same object.
        for (int i = 0; i< points.size();i++){
            final String companyId = StringUtils.getIdFromUri(points.get(i).groupUris());
            final String clubId = StringUtils.getIdFromUri(points.get(i).groupUris());
            final MapObject mapObject = new MapObject();
            mapObject.fillMapObjectData(APIUtils.getCompanyAddressById(companyAddresses, companyId));
            mapObject.fillMapObjectData(APIUtils.getClubAddressById(clubAddresses,clubId));
            mapObjects.add(mapObject);
        }
        // Every PointPlus gets the response's first Geo, or null when there is none;
        // mapObjects.get(i) is valid because the loop above added one object per point.
        for (int i = 0; i < points.size(); i++) {
            final Geo geo = (geos.size() > 0 ? geos.get(0) : null);
            pointPlusList.add(PointPlus.builder().setGeo(geo).setPoint(points.get(i)).setMapObject(mapObjects.get(i)).build());
        }

        return pointPlusList;
    }


    /**
     * Returns an empty string for a null address. For example, thoroughfare "Main St" with feature
     * name "12" gives "Main St, 12", and an empty thoroughfare leaves only the feature name.
     */
    public static String toStringAddress(Address address) {
        String addressString = "";
        if (address != null) {
            final String streetName = !Utils.isNullOrEmpty(address.getThoroughfare()) ? address.getThoroughfare() + ", " : "";
            final String buildingNumber = address.getFeatureName();
            addressString += streetName + buildingNumber;
        }
        return addressString;
    }

    /**
     * Joins only the non-empty parts with ", ": city "City", street "Road", number "7" gives
     * "City, Road, 7", and all-empty parts give "". The address must not be null, because it is
     * dereferenced directly.
     */
    public static String toStringAddressWithCity(Address address) {
        final List<String> allAddress = new ArrayList<>();
        String city = address.getLocality();
        String streetName = address.getThoroughfare();
        String buildingNumber = address.getFeatureName();
        if (!Utils.isNullOrEmpty(city)) allAddress.add(city);
        if (!Utils.isNullOrEmpty(streetName)) allAddress.add(streetName);
        if (!Utils.isNullOrEmpty(buildingNumber)) allAddress.add(buildingNumber);
        return TextUtils.join(", ", allAddress);
    }

    public static LatLng toLatLngAddress(Address address) {
        return new LatLng(address.getLatitude(), address.getLongitude());
    }

    /**
     * Builds one RouteInfo per route in routes() order, resolving names and the cover against the
     * response's own lists. Favorite state is left null, and a null points list is passed on as an
     * empty list.
     */
    public static ITabMapModel.MapRoutesInfo toRouteInfo(RoutesResponse routesResponse) {
        final List<MapPoint.RouteInfo> routeInfo = new ArrayList<>();
        for (Route route : routesResponse.routes()) {
            final MapPoint.RouteInfo info = MapPoint.RouteInfo.builder()
                    .setUri(route.uri())
                    .setRouteId(route.routeId())
                    .setName(route.name())
                    .setRoute(route)
                    .setRegions(getRegions(routesResponse.geo(), route))
                    .setRoadTypes(getRoadTypes(routesResponse.roadTypes(), route))
                    .setCover(getCover(routesResponse.media(), route))
                    .setDistance(route.distance())
                    .setIsFavorite(null)
                    .build();
            routeInfo.add(info);
        }
        return ITabMapModel.MapRoutesInfo.create(routeInfo, ListUtils.emptyIfNull(routesResponse.points()));
    }

    /**
     * Output follows route.geoIds order: ids [3, 7] with regions "7"→A and "3"→B give "B, A". Ids
     * are compared as strings, and a null or empty list on either side gives "".
     */
    private static String getRegions(List<Geo> geo, Route route) {
        final List<String> geoList = new ArrayList<>();
        if (!Utils.isNullOrEmpty(geo) && !Utils.isNullOrEmpty(route.geoIds())) {
            for (Long geoId : route.geoIds())
                for (Geo region : geo)
                    if (region.getGeoId().equals(String.valueOf(geoId)))
                        geoList.add(region.getName());
        }
        return TextUtils.join(", ", geoList);
    }

    private static String getRoadTypes(List<RoadType> roadTypes, Route route) {
        final List<String> type = new ArrayList<>();
        // Null id or type lists are treated as empty, so a route without road types yields ""
        // rather than failing.
        for (long id : ListUtils.emptyIfNull(route.roadTypeIds()))
            for (RoadType rt : ListUtils.emptyIfNull(roadTypes))
                if (rt.roadTypeId() == id)
                    type.add(rt.name());
        return TextUtils.join(", ", type);
    }

    /**
     * Only the route's first media id is used as the cover; a route without media ids gets null.
     */
    private static Media getCover(List<Media> media, Route route) {
        Media m;
        if (!Utils.isNullOrEmpty(route.mediaIds())) {
            final long id = route.mediaIds().get(0);
            m = APIUtils.getMediaById(media, String.valueOf(id));
        } else m = null;
        return m;
    }

    public static IMapRoutesInfoModel.RouteInfo toMapRoutesModelRouteInfo(RoutesResponse routesResponse) {
        // Routes are passed through unchanged, a null points list becomes empty, and the last two
        // arguments are empty strings.
        return IMapRoutesInfoModel.RouteInfo.create(routesResponse.routes(), ListUtils.emptyIfNull(routesResponse.points()), "", "");
    }

    /**
     * Returns an empty list when the pair is null, its list is null or empty, or showAllPoints is
     * null. Otherwise the pair's list is returned, filtered only in the pivot case below.
     */
    public static List<Point> checkCheckpoints(Pair<List<Point>, Long> pointsPair, Boolean showAllPoints) {
        if (pointsPair == null || Utils.isNullOrEmpty(pointsPair.first()) || showAllPoints == null)
            return Collections.emptyList();

        // Only a positive second value counts as a pivot; null, 0 and negative values do not.
        boolean isPivotPoint = (pointsPair.second() != null && pointsPair.second() > 0);

        // drop points that belong to a route
        if (isPivotPoint && showAllPoints) {
            // Removal happens in place through the iterator, so the caller's list inside the pair
            // is changed too. For example, routeIds [0, 12, 0] leave the two points with routeId
            // 0.
            final List<Point> points = pointsPair.requireFirst();
            Iterator<Point> iterator = points.iterator();
            while (iterator.hasNext())
                if (iterator.next().routeId() > 0)
                    iterator.remove();

            return points;
        }
        return pointsPair.first();
    }

}
