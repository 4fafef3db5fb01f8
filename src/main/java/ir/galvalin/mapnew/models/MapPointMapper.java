/*
 * Turns MapObject entries into MapPoint values, with one static method for each kind of object
 * data: company address, club address and user. Each method casts getMapObjectData() to the class
 * it expects, builds the matching detail value, and wraps it in a MapPoint. That point's type
 * names the detail, and its other detail slots and its distance are null. Callers must pick the
 * method that fits the data, because a wrong choice fails with ClassCastException.
 */
package ir.galvalin.mapnew.models;

import ir.galvalin.api.entities.CompanyAddress;
import ir.galvalin.api.entities.GeoStatus;
import ir.galvalin.api.entities.MapObject;
import ir.galvalin.api.entities.User;
import ir.galvalin.club.info.models.ClubAddress;

public class MapPointMapper {

    public static MapPoint companyAddressToMapPoint(MapObject mapObject) {
        CompanyAddress object = (CompanyAddress) mapObject.getMapObjectData();

        // statusId is COMPANY_ID, so getOvalIconResource picks the company icon, and subCount is
        // the company's follower count. isFollow is left null; withDistanceAndFollowState can fill
        // it in later.
        MapPoint.PlaceInfo placeInfo = MapPoint.PlaceInfo.builder()
                .setUri(object.getUri())
                .setCompanyUri(object.getCompany().getUri())
                .setName(object.getName())
                .setAddress(object.getAddress())
                .setSubCount(object.getCompany().getCounters().getFollower())
                .setAvatar(object.getThumbnail())
                .setStatusId(MapPoint.PlaceInfo.COMPANY_ID)
                .setStatusText(object.getCompany().getCategory().getName())
                .setIsFollow(null)
                .build();
        return MapPoint.builder()
                .setType(MapPoint.Type.Place)
                .setPosition(object.getCoords().getLatLng())
                .setDistance(null)
                .setRouteInfo(null)
                .setPlaceInfo(placeInfo)
                .setUserInfo(null)
                .build();
    }

    public static MapPoint clubAddressToMapPoint(MapObject mapObject) {
        ClubAddress object = (ClubAddress) mapObject.getMapObjectData();

        // Follows the company case, except that companyUri and subCount come from the club and its
        // member count, and statusId is CLUB_ID.
        MapPoint.PlaceInfo placeInfo = MapPoint.PlaceInfo.builder()
                .setUri(object.getUri())
                .setCompanyUri(object.getClub().getUri())
                .setName(object.getName())
                .setAddress(object.getAddress())
                .setSubCount(object.getClub().getCounters().getMember())
                .setAvatar(object.getThumbnail())
                .setStatusId(MapPoint.PlaceInfo.CLUB_ID)
                .setStatusText("")
                .setIsFollow(null)
                .build();
        return MapPoint.builder()
                .setType(MapPoint.Type.Place)
                .setPosition(object.getCoords().getLatLng())
                .setDistance(null)
                .setRouteInfo(null)
                .setPlaceInfo(placeInfo)
                .setUserInfo(null)
                .build();
    }

    public static MapPoint userToMapPoint(MapObject mapObject) {
        User object = (User) mapObject.getMapObjectData();

        // userId and uri must be non-null, or the builder throws. The address is taken from the
        // map object, not the user, and statusText is derived from the geo status id by
        // GeoStatus.getMapNameIcon.
        MapPoint.UserInfo userInfo = MapPoint.UserInfo.builder()
                .setUserId(object.getUserId())
                .setUri(object.getUri())
                .setName(object.getName())
                .setAddress(mapObject.getAddress())
                .setDescription(object.getGeoStatus().getGeoStatusText())
                .setAvatar(object.getAvatar())
                .setStatusId(object.getGeoStatus().getGeoStatusId())
                .setStatusText(GeoStatus.getMapNameIcon(object.getGeoStatus().getGeoStatusId()))
                .build();

        // The position comes from the user's geo status coordinates rather than from the map
        // object.
        return MapPoint.builder()
                .setType(MapPoint.Type.User)
                .setPosition(object.getGeoStatus().getCoords().getLatLng())
                .setDistance(null)
                .setRouteInfo(null)
                .setPlaceInfo(null)
                .setUserInfo(userInfo)
                .build();

    }
}
