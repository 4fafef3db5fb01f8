/*
 * Loads and changes the data behind a route detail screen by wrapping remote services from
 * ServiceFabric in RxJava Single, Maybe and Completable results. Most read methods ask for related
 * users, media and geo through Extends keys in the same request. The mapping code then joins those
 * side lists to the main items, either by matching ids or by list position. Write actions such as
 * like, favorite, repost and comment deletion discard the response body and report only completion
 * or error. The model's only state is the service references; mapTrackStats changes the User
 * objects it receives by setting their avatars.
 */
package ir.galvalin.routes.routeinfo.model;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.collection.LongSparseArray;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import ir.galvalin.api.Extends;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Direction;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.comments.Comment;
import ir.galvalin.api.entities.responses.PlacesResponse;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.api.entities.routes.Rating;
import ir.galvalin.api.entities.routes.RatingType;
import ir.galvalin.api.entities.routes.TrackOrdering;
import ir.galvalin.api.entities.routes.place.Place;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.track.Track;
import ir.galvalin.api.entities.routes.trackstats.TrackStats;
import ir.galvalin.api.services.CommentsService;
import ir.galvalin.api.services.DirectionsService;
import ir.galvalin.api.services.FavoritesService;
import ir.galvalin.api.services.LikeService;
import ir.galvalin.api.services.MediaService;
import ir.galvalin.api.services.PointService;
import ir.galvalin.api.services.RoutesService;
import ir.galvalin.api.services.TopicService;
import ir.galvalin.api.services.TrackService;
import ir.galvalin.api.services.UserService;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.utils.MappingUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.IteratorUtils;
import org.apache.commons.collections4.ListUtils;

public final class ViewRouteInfoModel implements IViewRouteInfoModel {

    // Services

    private final RoutesService routesService = ServiceFabric.getRoutesService();
    /**
     * Each service reference is fetched from ServiceFabric once, when the model is constructed,
     * and kept for the model's lifetime.
     */
    private final PointService pointService = ServiceFabric.getPointService();
    private final TrackService trackService = ServiceFabric.getTrackService();
    private final FavoritesService favoritesService = ServiceFabric.getFavoritesService();
    private final MediaService mediaService = ServiceFabric.getMediaService();
    private final LikeService likeService = ServiceFabric.getLikeService();
    private final DirectionsService directionsService = ServiceFabric.getDirectionsService();
    private final UserService userService = ServiceFabric.getUserService();
    private final CommentsService commentsService = ServiceFabric.getCommentsService();
    private final TopicService topicService = ServiceFabric.getTopicService();

    @Override
    public Single<MostViewRouteInfo> getRouteRoadTypesAndUsers(long routeId) {
        // Only index 0 of routes, users, geo and media is read. A missing users, geo or media list
        // fails requireNonNull, and an empty one fails get(0); inside map, either becomes an error
        // on the Single. Road types and points fall back to empty lists instead.
        return routesService.getRoutesByIds(
                Collections.singletonList(routeId),
                null,null,
                Extends.create()
                        .add("routes.user_id")
                        .add("routes.description")
                        .add("routes.road_type_ids")
                        .add("routes.media_ids")
                        .add("routes.point_ids")
                        .add("routes.distance")
                        .add("routes.stats")
                        .add("routes.flags")
                        .add("users.geo_id")
                        .add("users.pic_id")
                        .buildMap()
        ).map(response -> MostViewRouteInfo.create(
                response.routes().get(0),
                ListUtils.emptyIfNull(response.roadTypes()),
                Objects.requireNonNull(response.users()).get(0),
                Objects.requireNonNull(response.geo()).get(0),
                Objects.requireNonNull(response.media()).get(0),
                ListUtils.emptyIfNull(response.points())
        ));
    }

    @Override
    public Single<List<Media>> getPhotos(List<Long> mediaIds){
        // An empty id list returns an empty result at once, with no service call.
        if(mediaIds.isEmpty()) {
            return Single.just(Collections.emptyList());
        }else {

            // A null item list in the response is turned into an empty list, so subscribers never
            // receive null.
            return mediaService.getMediasInfo(mediaIds,null,Collections.emptyMap())
                    .map(response -> ListUtils.emptyIfNull(response.getItems()));

        }
    }

    @Override
    public Completable setFavorite(@NonNull String routeUri, boolean favorite) {
        // true adds the route to favorites and false removes it; ignoreElement drops the response
        // and keeps only completion or error.
        if(favorite){
            return favoritesService.addToFavorites(routeUri, Collections.emptyMap()).ignoreElement();
        }else {
            return favoritesService.removeFromFavorites(routeUri, Collections.emptyMap()).ignoreElement();
        }
    }

    @Override
    public Single<List<Place>> getPlaces(List<Long> routeIds,boolean withUserDistance) {
        // An empty id list short-circuits to an empty result, as in getPhotos.
        if(routeIds.isEmpty()) {
            return Single.just(Collections.emptyList());
        }else {
            Map<String, String> options = new HashMap<>();
            // addIntoMap writes the user_distance key into options; without the flag, options
            // stays empty and the request carries no extensions.
            if (withUserDistance) {
                Extends.create().add("places.user_distance").addIntoMap(options);
            }
            return routesService.getPlaces(routeIds, null, null, options).map(PlacesResponse::places);


        }
    }

    @Override
    public Completable like(@NonNull String uniqueId) {
         // The response body is discarded, so callers learn only whether the like succeeded.
         return likeService.addLike(uniqueId,Collections.emptyMap()).ignoreElement();
    }

    @Override
    public Completable unlike(@NonNull String uniqueId) {
        return likeService.removeLike(uniqueId,Collections.emptyMap()).ignoreElement();
    }

    @Override
    public Single<List<Point>> getPoints(List<Long> pointIds, Double latitude, Double longitude) {

        Map<String, String> options;

        // Options stay empty only when both coordinates are null. If only one is null,
        // user_distance is still requested and the null coordinate is passed through.
        if(latitude == null && longitude == null){
            options = Collections.emptyMap();
        }else {
            options = Extends.create()
                    .add("points.user_distance")
                    .buildMap();
        }

        return pointService.getCheckpointsInfo(
                pointIds,
                latitude,
                longitude,
                options
        ).map(response -> {

            // Sorting happens on a copy, so response.points() is never reordered. Points are
            // ordered by ascending position(), so positions 3, 1, 2 come out as 1, 2, 3; a null
            // position makes compareTo throw, and the Single then fails.
            List<Point> points = new ArrayList<>(response.points());
            Collections.sort(points, (p1, p2) -> p1.position().compareTo(p2.position()));
            return points;
        });
    }

    @Override
    public Single<List<LatLng>>getDirectionsForPoints(List<Point> points) {
        // This passes straight through to the directions service; the returned LatLng list is not
        // changed.
        return directionsService.getDirectionsFromPoint(points);
    }

    @Override
    public Single<List<UserNameAvatarCity>> getAvatarsAndNamesForUsers(List<Long>userIds){
        // Avatar and city extensions are requested so that the shared mapping below finds media
        // and geo lists in the response.
        return userService.getUsers(userIds,
                Extends.create()
                        .add("users.pic_id")
                        .add("users.geo_id")
                        .buildMap())
                .map(this::getAvatarAndNameForUsersMapping);

    }

    @Override
    public Single<UserNameAvatarCity>getAvatarAndNameForCurrentUser(){
        // Only the first mapped entry is returned, so an empty users list in the response fails
        // with IndexOutOfBoundsException.
        return userService.getCurrentUser(Extends.create()
                .add("users.pic_id")
                .add("users.geo_id").buildMap())
                .map(response -> getAvatarAndNameForUsersMapping(response).get(0));
    }

    /**
     * Users are paired with media by position, so user i gets media i: three users need at least
     * three media entries, or get(i) throws. Every user is given the name of the first geo entry.
     * Long.valueOf throws NumberFormatException for a non-numeric user id.
     */
    private List<UserNameAvatarCity> getAvatarAndNameForUsersMapping(UsersResponse usersResponse){
        List<Media> media = Objects.requireNonNull(usersResponse.getMedia()) ;
        List<User> users = Objects.requireNonNull(usersResponse.getUsers());
        List<UserNameAvatarCity> result = new ArrayList<>(users.size());
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            result.add(UserNameAvatarCity.create(Long.valueOf(user.getUserId()),user.getUri() ,user.getName(),media.get(i) ,
                    usersResponse.getGeo().get(0).getName()));

        }
        return result;

    }
    @Override
    public Single<TracksCountAndUsers> getTracksWithStatsAndUsers(@NonNull String routeUri,
        Long currentUserId) {
        // This searches tracks on the single route URI, newest first by date, and asks for each
        // track's user with that user's avatar and city.
        return trackService.searchTracks(
                Collections.singletonList(routeUri),
                null,null,null,null,null,null,
                currentUserId,
                TrackOrdering.DATE,
                Direction.DESCENDING,
                null,null,
                Extends.create()
                        .add("tracks.user_id")
                            .add("users.pic_id")
                            .add("users.geo_id")
                        .buildMap()
        ).map(response -> TracksCountAndUsers.create(
                mapTrackStats(
                        response.tracks(),
                        Objects.requireNonNull(response.users()),
                        Objects.requireNonNull(response.media())),
                response.count()));
    }

    /**
     * The join runs in two steps. First, each user's avatar id is matched to a media id and the
     * avatar is set on the user object in place. Then each track is matched to its user by userId.
     * The avatar step has to run first so that each TrackItem holds a user that already has its
     * avatar. Long.parseLong throws on non-numeric ids.
     */
    private static List<TracksCountAndUsers.TrackItem> mapTrackStats(@NonNull List<Track> tracks, @NonNull List<User> users, @NonNull List<Media> media) {

        for(Pair<User, Media> combo : MappingUtils.combineByIds(users, media, u -> Long.parseLong(u.getAvatarId()), m -> Long.parseLong(m.getMediaID()))){
            combo.requireFirst().setNewAvatar(combo.requireSecond());
        }

        return MappingUtils.combineByIds(
                tracks, users,
                Track::userId,
                u -> Long.parseLong(u.getUserId()),
                t -> TracksCountAndUsers.TrackItem.create(t.requireFirst(), t.requireSecond())
        );
    }

    @Override
    public Maybe<TrackStats> getLatestRouteStats(@NonNull String userUri, @NonNull String routeUri) {
        // The user and route URIs both go in the first argument, with 1L where
        // getTracksWithStatsAndUsers passes the current user id. Only the track_stat_id extension
        // is requested.
        return trackService.searchTracks(
                Arrays.asList(userUri, routeUri),
                null,null,null,null,null,null,
                1L,
                TrackOrdering.DATE,
                Direction.DESCENDING,
                null,null,
                Extends.create().add("tracks.track_stat_id").buildMap()
        ).flatMapMaybe(response -> {
            List<TrackStats> stats = response.trackStats();
            // A null or empty stats list completes the Maybe with no value instead of failing, so
            // callers should handle the empty case separately from errors.
            if(stats == null || stats.isEmpty()){
                return Maybe.empty();
            }else{
                return Maybe.just(stats.get(0));
            }
        });
    }

    @Override
    public Single<List<Rating>> getRatingsForRoute(@NonNull String routeUri) {
        // One request is sent for each of the three rating types. flatMapSingle merges the
        // responses as they arrive, so the final list follows completion order, not this type
        // order.
        return Observable.fromArray(RatingType.ROUTE_DIFFICULTY, RatingType.ROUTE_SURFACE, RatingType.ROUTE_SCENERY)
                .flatMapSingle(type -> routesService.getRatingsForUri(
                        Collections.singletonList(routeUri),
                        type,
                        Collections.emptyMap()
                ))
                .flatMapMaybe(response -> {

                    // indexOf finds the first rating the current user voted on. A type with no
                    // vote adds nothing, so the list holds between zero and three ratings.
                    int index = ListUtils.indexOf(response.ratings(), input -> input.hasCurrentUserVoted().toBool());
                    if(index == -1){
                        return Maybe.empty();
                    }else{
                        return Maybe.just(response.ratings().get(index));
                    }
                })
                .toList();

    }

    @Override
    public Single<Pair<Long, List<CommentAndUserInfo>>> getCommentsForRouteWithCount(@NonNull String routeUri, Long itemOffset, Long searchLimit) {
        return commentsService.listComments(
                routeUri,
                null,null,
                null,
                itemOffset,searchLimit,
                ir.galvalin.api.entities.Direction.DESCENDING,
                Extends.create()
                        .add("comments.user_id")
                        .add("users.geo_id")
                        .add("users.pic_id")
                        .buildMap()
        ).map(response -> {

            // No comments returns the count with an empty list before any side list is read, so
            // absent users, media or geo lists cannot fail requireNonNull here.
            if(response.comments().isEmpty()){
                return Pair.create(response.count(), Collections.emptyList());
            }else{
                // Users, avatars and cities are indexed by id, so each comment can look up its
                // related entries without searching the lists.
                LongSparseArray<User> users = toIdKeyedMap(Objects.requireNonNull(response.users()), user -> Long.valueOf(user.getUserId()));
                LongSparseArray<Media> picture = toIdKeyedMap(Objects.requireNonNull(response.media()), m -> Long.valueOf(m.getMediaID()));
                LongSparseArray<Geo> geo = toIdKeyedMap(Objects.requireNonNull(response.geo()), g -> Long.valueOf(g.getGeoId()));

                // Each comment must have a userId whose user is present, and that user's avatar
                // media and city geo must also be present. Otherwise requireNonNull throws inside
                // map and the whole Single fails. Long.valueOf also throws on non-numeric avatar
                // or city ids.
                List<CommentAndUserInfo> retVal = IteratorUtils.toList(IteratorUtils.transformedIterator(response.comments().iterator(), c -> {
                    User u = Objects.requireNonNull(users.get(Objects.requireNonNull(c.userId())));

                    return CommentAndUserInfo.create(c, u ,
                            Objects.requireNonNull(picture.get(Long.valueOf(u.getAvatarId()))),
                            Objects.requireNonNull(geo.get(Long.valueOf(u.getCityId()))));
                }));

                return Pair.create(response.count(), retVal);
            }
        });
    }

    /**
     * The array is sized to the source list. append is quickest when ids arrive in ascending order
     * and otherwise falls back to a sorted insert. A duplicate id replaces the earlier item, and a
     * null id fails when it is unboxed.
     */
    private <T>LongSparseArray<T> toIdKeyedMap(List<T> src, Function<T, Long> idFun){

        LongSparseArray<T> retVal = new LongSparseArray<>(src.size());
        for(T item : src){
            retVal.append(idFun.apply(item), item);
        }

        return retVal;
    }

    @Override
    public Completable deleteComment(@NonNull String routeUri, long commentId) {
        // The comment is deleted under its route URI; the response body is ignored.
        return commentsService.deleteComment(routeUri, commentId, Collections.emptyMap()).ignoreElement();
    }

    @Override
    public Completable repostRoute(@NonNull String postUri) {
        // The repost passes null as the first argument and uses the default extension options;
        // only completion or error reaches the caller.
        return topicService.repostTopic(null, postUri, Extends.defaults()).ignoreElement();
    }

    @Override
    public Single<Comment> sendComment(@NonNull String routeUri, @NonNull CharSequence commentText) {
        // The text is converted to a String, and the first comment in the response is returned as
        // the created one; an empty comment list throws IndexOutOfBoundsException.
        return commentsService.addComment(routeUri, null, commentText.toString(), null, Extends.defaults())
                .map(response -> response.comments().get(0));
    }
}
