/*
 * Serves a map tab's data by passing each request straight to one of six injected collaborators:
 * five API services and a geo-status repository. Every method returns an RxJava Single,
 * Completable or Flowable and keeps no state beyond these final references. The favorite and
 * follow lookups send one id as a single-element list and read only the first item of the reply,
 * and getDistanceToPlacePointAndCheckFollow joins a distance request with a follow lookup.
 */
package ir.galvalin.mapnew.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import ir.galvalin.api.Extends;
import ir.galvalin.api.entities.responses.MapObjectResponse;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.mapper.MapMapper;
import ir.galvalin.api.services.FavoritesService;
import ir.galvalin.api.services.FollowersService;
import ir.galvalin.api.services.GeoService;
import ir.galvalin.api.services.MapService;
import ir.galvalin.api.services.RoutesService;
import ir.galvalin.geostatus.model.GeoStatusWithTime;
import ir.galvalin.geostatus.repository.GeoStatusRepository;
import ir.galvalin.module.optional.Optional;

import java.util.Collections;
import java.util.HashMap;

public class TabMapModel implements ITabMapModel {

    private final FavoritesService favoritesService;
    private final FollowersService followersService;
    private final MapService mapService;
    private final RoutesService routesService;
    private final GeoService geoService;

    private final GeoStatusRepository geoStatusRepository;

    /**
     * All six dependencies are stored as given with no null checks, so a missing one only fails
     * when a method that uses it is called.
     */
    public TabMapModel(FavoritesService favoritesService,
                       FollowersService followersService,
                       MapService mapService,
                       RoutesService routesService,
                       GeoService geoService,
                       GeoStatusRepository geoStatusRepository) {
        this.favoritesService = favoritesService;
        this.followersService = followersService;
        this.mapService = mapService;
        this.routesService = routesService;
        this.geoService = geoService;
        this.geoStatusRepository = geoStatusRepository;
    }

    @Override
    public Single<MapObjectResponse> getMapObjects(HashMap<String, String> options) {
        return mapService.getMapObjects(options);
    }

    @Override
    public Single<MapRoutesInfo> getRoutes(LatLngBounds bounds) {
        // The bounds go out as south-west latitude and longitude, then north-east latitude and
        // longitude, together with the options map built from the seven listed keys. The reply is
        // converted by MapMapper.toRouteInfo.
        return routesService.searchRoute(
                bounds.southwest.latitude, bounds.southwest.longitude,
                bounds.northeast.latitude, bounds.northeast.longitude,
                Extends
                        .create()
                        .add("routes.point_ids")
                        .add("routes.road_type_ids")
                        .add("routes.geo_ids")
                        .add("routes.distance")
                        .add("geo.parent_id")
                        .add("routes.ways")
                        .add("routes.media_ids")
                        .buildMap())
                .map(MapMapper::toRouteInfo);
    }

    @Override
    public Single<Boolean> checkFavorites(String id) {
        // Only the first favorite of the reply is read; if that list is empty, get(0) throws
        // inside map and the Single ends with that error instead of a value.
        return favoritesService.getFavorites(Collections.singletonList(id), Extends.defaults())
                .map(response -> response.favorites().get(0).isFavorited().toBool());
    }

    @Override
    public Single<PlacePointInfo> getDistanceToPlacePointAndCheckFollow(LatLng userLocation, LatLng mapPointLocation, String id) {
        // Single.zip waits for both the distance and the follow status and builds the
        // PlacePointInfo from the pair; if either fails, the combined Single fails.
        return Single.zip(
                getDistance(userLocation, mapPointLocation),
                getFollowStatus(id),
                PlacePointInfo::create);
    }

    @Override
    public Single<Distance> getDistance(LatLng from, LatLng to) {
        return geoService.getDistance(from.latitude, from.longitude, to.latitude, to.longitude, Extends.defaults());
    }

    /**
     * Same single-id pattern as checkFavorites: only the first returned item's isFollow value is
     * used.
     */
    private Single<Boolean> getFollowStatus(String id) {
        return this.followersService
                .getFollowers(Collections.singletonList(id), Extends.defaults())
                .map(response -> response.getItems().get(0).isFollow());
    }

    @Override
    public Completable setFollow(String id, boolean follow) {
        // The flag picks the add or remove endpoint; ignoreElement drops the reply body, so
        // callers only learn success or failure.
        if (follow) {
            return this.followersService.addToFollowers(id, Collections.emptyMap()).ignoreElement();
        } else {
            return this.followersService.removeFromFollowers(id, Collections.emptyMap()).ignoreElement();
        }
    }

    @Override
    public Completable setFavorite(String id, boolean favorite) {
        if (favorite) {
            return this.favoritesService.addToFavorites(id, Collections.emptyMap()).ignoreElement();
        } else {
            return this.favoritesService.removeFromFavorites(id, Collections.emptyMap()).ignoreElement();
        }
    }

    @Override
    public Flowable<Optional<GeoStatusWithTime>> observeGeoStatus() {
        // BackpressureStrategy.LATEST keeps only the newest geo status while the subscriber is
        // behind, dropping older unread ones.
        return this.geoStatusRepository.observeGeoStatus().toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public Completable removeGeoStatus() {
        return this.geoStatusRepository.removeGeoStatus();
    }
}
