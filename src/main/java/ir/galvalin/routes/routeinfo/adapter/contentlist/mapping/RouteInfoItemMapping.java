/*
 * Turns API entities (routes, users, cities, avatars, comments and point lists) into the immutable
 * item models of the route info content list, with one static factory per item kind. Each factory
 * reads the fields it needs and hands them to that item's builder, so the class holds no state and
 * its methods can be called in any order. The comment factories work as a pair for posting:
 * newComment builds a placeholder marked as being sent, and fillNewCommentItem later copies it
 * with the server's id and uri.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.mapping;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.comments.Comment;
import ir.galvalin.api.entities.routes.Metrics;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.route.Route;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoCommentBlockHeaderItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoCommentItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoGeneralItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoMapItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoMyStatsActionItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoMyStatsItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoStatsItem;
import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;

import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.ListUtils;

public class RouteInfoItemMapping {

    /**
     * Builds the header item by combining the route with its author, the author's city and the
     * avatar media; any of the four arguments being null fails with a NullPointerException at its
     * first dereference, while userAvatar alone is passed on unread.
     */
    public static RouteInfoGeneralItem routeToRouteInfoGeneralItem(
            final Route route,
            final User user,
            final Geo geo,
            final Media userAvatar) {
        // A null placeIds list becomes an empty list, and creationDate is multiplied by 1000 as a
        // long (1500 becomes 1500000). Each rating is rounded half up before the int cast, so 3.5
        // gives 4 and 2.49 gives 2.
        return RouteInfoGeneralItem.builder()
                .setRouteId(route.routeId())
                .setRouteUri(route.uri())
                .setLikedThatRoute(route.flags().isLikedByCurrentUser().toBool())
                .setLikeCount(route.counters().likeCount())
                .setCommentCount(route.counters().commentCount())
                .setRouteTitle(route.name())
                .setRouteDistance(route.getOverallDistanceKm())
                .setRoutePlaceIds(ListUtils.emptyIfNull(route.placeIds()))
                .setRouteAddresses(null)

                .setAuthorUri(user.getUri())
                .setAuthorAvatarMedia(userAvatar)
                .setAuthorName(user.getDisplayableName())
                .setRouteCreationDate(route.creationDate() * 1000L)
                .setAuthorCity(geo.getName())
                .setRouteDescription(route.description())
                .setRouteDifficultyRating((int) Math.round(route.counters().difficultyRating().doubleValue()))
                .setRouteSurfaceRating((int) Math.round(route.counters().surfaceRating().doubleValue()))
                .setRouteSceneryRating((int) Math.round(route.counters().sceneryRating().doubleValue()))

                .build();
    }

    /**
     * Produces the map item from the route's identifiers and place ids, which become empty when
     * null. The caller's points are passed through as given, and the smoothed points are left
     * null.
     */
    public static RouteInfoMapItem routeToRouteInfoMapItem(
            final Route route,
            final List<Point> points) {
        return RouteInfoMapItem.builder()
                .setRouteId(route.routeId())
                .setRouteUri(route.uri())
                .setPlaceIds(ListUtils.emptyIfNull(route.placeIds()))
                .setPoints(points)
                .setSmoothRoutePoints(null)

                .build();
    }

    public static RouteInfoStatsItem routeToRouteInfoStatsItem(final Route route) {
        // Fails fast with a NullPointerException when the route has no metrics, before any builder
        // call is made. The tracked user count and the example users are left null, and the route
        // time comes from the route's overall duration rather than from the metrics.
        final Metrics stats = Objects.requireNonNull(route.stats());

        return RouteInfoStatsItem.builder()
                .setRouteId(route.routeId())
                .setRouteUri(route.uri())
                .setAverageSpeed(stats.averageSpeed())
                .setTurnCount(stats.turnCount())
                .setMaxSpeed(stats.maxSpeed())
                .setJumpHeight(stats.jumpHeight())
                .setJumpLength(stats.jumpLength())
                .setAcceleration(stats.maxForwardAcceleration())
                .setSlopeDegreesLeft(stats.maxLeftLeanAngle())
                .setSlopeDegreesRight(stats.maxRightLeanAngle())
                .setTrackedUserCount(null)
                .setRouteTime(route.getOverallDuration())
                .setExampleTrackedUsers(null)

                .build();
    }

    /**
     * Carries only identifiers: the route's id and uri plus the current user's id and uri supplied
     * by the caller.
     */
    public static RouteInfoMyStatsItem routeToRouteInfoMyStatsItem(final long selfUserId, final String selfUserUri, final Route route) {
        return RouteInfoMyStatsItem.builder()
                .setRouteId(route.routeId())
                .setRouteUri(route.uri())
                .setSelfUserId(selfUserId)
                .setSelfUserUri(selfUserUri)

                .build();
    }

    /**
     * The only value read is whether the current user has passed this route, converted from the
     * flag type with toBool().
     */
    public static RouteInfoMyStatsActionItem routeToRouteInfoMyStatsActionItem(final Route route) {
        return RouteInfoMyStatsActionItem.builder()
                .setDoesMyTrackExist(route.flags().isPassedByCurrentUser().toBool())

                .build();
    }

    /**
     * Only the route uri is set here; the comment count and any other header values are not filled
     * by this factory.
     */
    public static RouteInfoCommentBlockHeaderItem routeToCommentBlockHeaderItem(final Route route) {
        return RouteInfoCommentBlockHeaderItem.builder()
                .setRouteUri(route.uri())

                .build();
    }

    /**
     * Maps a server comment written by the given user. The user's id is boxed to Long and compared
     * with equals against the comment's author id, so isOwnComment is true only when that user
     * wrote it. isBeingSent is false because the comment already exists on the server.
     */
    public static RouteInfoCommentItem commentToCommentItem(
            final Comment comment,
            final User user,
            final Media userAvatar,
            final Geo userCity) {
        return RouteInfoCommentItem.builder()
                .setCommentId(comment.commentId())
                .setCommentUri(comment.uri())
                .setCommentedUri(comment.commentedObjectUri())
                .setAvatar(userAvatar)
                .setUserName(user.getDisplayableName())
                .setUserCity(userCity.getName())
                .setComment(comment.text())
                .setLikeCount(comment.counters().likeCount())
                .setHasLiked(comment.flags().isLikedByCurrentUser().toBool())
                .setIsOwnComment(Long.valueOf(user.getUserId()).equals(comment.userId()))
                .setIsBeingSent(false)

                .build();
    }

    /**
     * Builds the optimistic placeholder shown while a new comment is posted: no comment id or uri
     * yet, zero likes, not liked, owned by the current user and marked as being sent. The text is
     * stored as the String that toString() returns at this moment.
     */
    public static RouteInfoCommentItem newComment(
            final String routeUri,
            final IViewRouteInfoModel.UserNameAvatarCity userNameAvatarCity,
            final CharSequence newComment) {
        return RouteInfoCommentItem.builder()
                .setCommentedUri(routeUri)
                .setAvatar(userNameAvatarCity.avatar())
                .setUserName(userNameAvatarCity.userName())
                .setUserCity(userNameAvatarCity.city())
                .setComment(newComment.toString())
                .setLikeCount(0L)
                .setHasLiked(false)
                .setIsOwnComment(true)
                .setIsBeingSent(true)

                .build();
    }

    /**
     * Starts from a copy of the placeholder, so its name, avatar, city, text and counts are kept.
     * Only the server-assigned id and uri are added, and the sending mark is cleared; for example,
     * a placeholder with a null id becomes an item with the id from actual and isBeingSent false.
     */
    public static RouteInfoCommentItem fillNewCommentItem(
            final RouteInfoCommentItem newComment,
            final Comment actual) {
        return newComment.toBuilder()
                .setCommentId(actual.commentId())
                .setCommentUri(actual.uri())
                .setIsBeingSent(false)

                .build();
    }
}
