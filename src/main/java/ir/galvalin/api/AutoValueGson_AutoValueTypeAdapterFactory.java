/*
 * Picks the Gson type adapter for a requested type from a fixed list of entity classes. Gson calls
 * create with the requested type, and its raw class is tested against each entity class in turn.
 * The first entity class that is the same class or a supertype supplies the adapter through its
 * static typeAdapter(gson) method. When nothing matches, null is returned, which under Gson's
 * factory contract lets Gson try its other factories. Instances come from the parent's static
 * create method, so callers register that factory with Gson rather than naming this class.
 */
package ir.galvalin.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import ir.galvalin.api.entities.Favorite;
import ir.galvalin.api.entities.MapObject;
import ir.galvalin.api.entities.Picture;
import ir.galvalin.api.entities.PictureData;
import ir.galvalin.api.entities.RouteIdData;
import ir.galvalin.api.entities.comments.Comment;
import ir.galvalin.api.entities.responses.CommentsResponse2;
import ir.galvalin.api.entities.responses.FavoriteListResponse;
import ir.galvalin.api.entities.responses.FavoritesResponse;
import ir.galvalin.api.entities.responses.ImageResponse;
import ir.galvalin.api.entities.responses.PlacesResponse;
import ir.galvalin.api.entities.responses.PointIdResponse;
import ir.galvalin.api.entities.responses.PointsResponse;
import ir.galvalin.api.entities.responses.RankResponse;
import ir.galvalin.api.entities.responses.RatingsResponse;
import ir.galvalin.api.entities.responses.RoadTypesListResponse;
import ir.galvalin.api.entities.responses.RoadTypesResponse;
import ir.galvalin.api.entities.responses.RoutesDataResponse;
import ir.galvalin.api.entities.responses.RoutesResponse;
import ir.galvalin.api.entities.responses.TrackIdResponse;
import ir.galvalin.api.entities.responses.TrackSearchResponse;
import ir.galvalin.api.entities.responses.TrackStatsResponse;
import ir.galvalin.api.entities.responses.TrackStatsSearchResponse;
import ir.galvalin.api.entities.responses.TracksResponse;
import ir.galvalin.api.entities.routes.Coordinates;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.Metrics;
import ir.galvalin.api.entities.routes.Rating;
import ir.galvalin.api.entities.routes.RoadType;
import ir.galvalin.api.entities.routes.place.Place;
import ir.galvalin.api.entities.routes.placetype.PlaceType;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.route.Flags;
import ir.galvalin.api.entities.routes.route.Route;
import ir.galvalin.api.entities.routes.track.Counters;
import ir.galvalin.api.entities.routes.track.Track;
import ir.galvalin.api.entities.routes.trackstats.TrackStats;
import ir.galvalin.api.entities.routes.user.SummedMetrics;
import ir.galvalin.geostatus.model.GeoStatusWithTime;

/**
 * Package-private and final, so code outside this package reaches it only through
 * AutoValueTypeAdapterFactory.create(). It holds no fields, so one instance can be shared by any
 * number of Gson instances.
 */
final class AutoValueGson_AutoValueTypeAdapterFactory extends AutoValueTypeAdapterFactory {

    /**
     * Because of erasure, the cast from each class's adapter to TypeAdapter<T> cannot be checked
     * at run time. It rests on the raw type having passed the isAssignableFrom test just before
     * it.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Only the erased class is compared, so a parameterized type is matched by its class alone
        // and its type arguments are ignored.
        Class<? super T> rawType = type.getRawType();
        // isAssignableFrom matches the entity class itself and any subclass of it, so a request
        // for a concrete subclass of Comment still gets Comment's adapter. The checks run top to
        // bottom and the first match returns, so if one listed class extended another, whichever
        // is tested first would win.
        if (Comment.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Comment.typeAdapter(gson);
        }
        // Each branch passes the same gson that called create on to the matched class's static
        // typeAdapter method.
        if (CommentsResponse2.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) CommentsResponse2.typeAdapter(gson);
        }
        if (Coordinates.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Coordinates.typeAdapter(gson);
        }
        // The unqualified Counters is the one imported from routes.track. The three checks after
        // it use fully qualified names because classes in other packages share that simple name.
        if (Counters.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Counters.typeAdapter(gson);
        }
        if (ir.galvalin.api.entities.routes.route.Counters.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ir.galvalin.api.entities.routes.route.Counters.typeAdapter(gson);
        }
        if (ir.galvalin.api.entities.routes.place.Counters.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ir.galvalin.api.entities.routes.place.Counters.typeAdapter(gson);
        }
        if (ir.galvalin.api.entities.comments.Counters.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ir.galvalin.api.entities.comments.Counters.typeAdapter(gson);
        }
        if (Distance.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Distance.typeAdapter(gson);
        }
        if (Favorite.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Favorite.typeAdapter(gson);
        }
        if (FavoriteListResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) FavoriteListResponse.typeAdapter(gson);
        }
        if (FavoritesResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) FavoritesResponse.typeAdapter(gson);
        }
        // This follows the same pattern as Counters: the imported Flags is routes.route.Flags, and
        // the place and comments variants below are written out in full.
        if (Flags.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Flags.typeAdapter(gson);
        }
        if (ir.galvalin.api.entities.routes.place.Flags.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ir.galvalin.api.entities.routes.place.Flags.typeAdapter(gson);
        }
        if (ir.galvalin.api.entities.comments.Flags.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ir.galvalin.api.entities.comments.Flags.typeAdapter(gson);
        }
        // GeoStatusWithTime lives in the geostatus.model package rather than among the api
        // entities, yet this same factory serves it.
        if (GeoStatusWithTime.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) GeoStatusWithTime.typeAdapter(gson);
        }
        if (ImageResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ImageResponse.typeAdapter(gson);
        }
        // The test is on the nested Coords class, and MapObject itself is not among the tested
        // classes.
        if (MapObject.Coords.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) MapObject.Coords.typeAdapter(gson);
        }
        if (Metrics.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Metrics.typeAdapter(gson);
        }
        if (Picture.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Picture.typeAdapter(gson);
        }
        if (PictureData.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PictureData.typeAdapter(gson);
        }
        if (Place.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Place.typeAdapter(gson);
        }
        if (PlaceType.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PlaceType.typeAdapter(gson);
        }
        if (PlacesResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PlacesResponse.typeAdapter(gson);
        }
        if (Point.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Point.typeAdapter(gson);
        }
        if (PointIdResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PointIdResponse.typeAdapter(gson);
        }
        if (PointsResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PointsResponse.typeAdapter(gson);
        }
        if (RankResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) RankResponse.typeAdapter(gson);
        }
        if (Rating.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Rating.typeAdapter(gson);
        }
        if (RatingsResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) RatingsResponse.typeAdapter(gson);
        }
        if (RoadType.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) RoadType.typeAdapter(gson);
        }
        if (RoadTypesListResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) RoadTypesListResponse.typeAdapter(gson);
        }
        if (RoadTypesResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) RoadTypesResponse.typeAdapter(gson);
        }
        if (Route.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Route.typeAdapter(gson);
        }
        if (RouteIdData.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) RouteIdData.typeAdapter(gson);
        }
        if (RoutesDataResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) RoutesDataResponse.typeAdapter(gson);
        }
        if (RoutesResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) RoutesResponse.typeAdapter(gson);
        }
        if (SummedMetrics.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) SummedMetrics.typeAdapter(gson);
        }
        if (Track.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Track.typeAdapter(gson);
        }
        if (TrackIdResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) TrackIdResponse.typeAdapter(gson);
        }
        if (TrackSearchResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) TrackSearchResponse.typeAdapter(gson);
        }
        if (TrackStats.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) TrackStats.typeAdapter(gson);
        }
        if (TrackStatsResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) TrackStatsResponse.typeAdapter(gson);
        }
        if (TrackStatsSearchResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) TrackStatsSearchResponse.typeAdapter(gson);
        }
        if (TracksResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) TracksResponse.typeAdapter(gson);
        }
        // Null means no listed class matched, and Gson then asks its next registered factory. Take
        // List<Comment> as an example: the raw type List matches nothing here, so Gson's
        // collection adapter takes over. That adapter asks again for Comment, which the first
        // branch then serves.
        return null;
    }
}
